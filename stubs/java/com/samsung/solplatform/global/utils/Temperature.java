// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.utils;

public class Temperature {
	public static String toCelsiusString(double arg0, double arg1) {
		return null;
	}
	public static String toFahenheitString(double arg0) {
		return null;
	}
	public static String toTempString2(double arg0, int arg1, double arg2) {
		return null;
	}
	public static String toTemperatureString(double arg0, double arg1) {
		return null;
	}
	public static double clearTempValue(double arg0) {
		return 0;
	}
	public static double toCelsius(double arg0) {
		return 0;
	}
	public static double toFahrenheit(double arg0) {
		return 0;
	}
}
