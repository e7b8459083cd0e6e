// Stand-in for the vendor platform library: Celsius/Fahrenheit conversion, rounding to the step
// of SystemConfig.tempInterval, and temperature text by scale and step.
package com.samsung.solplatform.global.utils;

import com.samsung.solplatform.global.config.SystemConfig;

public class Temperature {

	// "24°C" with a step of 1, "24.5°C" with a smaller step
	public static String toCelsiusString(double celsius, double interval) {
		return toTemperatureString(celsius, interval) + "\u00B0C";
	}

	// Fahrenheit is shown in whole degrees: "75°F"
	public static String toFahenheitString(double fahrenheit) {
		return String.valueOf(Math.round(fahrenheit)) + "\u00B0F";
	}

	// a Celsius value shown in the given scale (0 = C, 1 = F); -1000 (no value) gives "-"
	public static String toTempString2(double celsius, int scale, double interval) {
		if (celsius == -1000) {
			return "-";
		}
		if (scale == 1) {
			return toFahenheitString(toFahrenheit(celsius));
		}
		return toCelsiusString(celsius, interval);
	}

	// the number alone: whole degrees with a step of 1 or more, one decimal otherwise
	public static String toTemperatureString(double temp, double interval) {
		if (interval >= 0.99) {
			return String.valueOf(Math.round(temp));
		}
		long tenths = Math.round(temp * 10);
		String sign = tenths < 0 ? "-" : "";
		tenths = Math.abs(tenths);
		return sign + (tenths / 10) + "." + (tenths % 10);
	}

	// rounds to the nearest step of SystemConfig.tempInterval (24.3 with 0.5 gives 24.5)
	public static double clearTempValue(double temp) {
		double step = SystemConfig.tempInterval;
		if (step <= 0) {
			step = 1.0;
		}
		double value = Math.round(temp / step) * step;
		return round1(value);
	}

	public static double toCelsius(double fahrenheit) {
		return round1((fahrenheit - 32.0) * 5.0 / 9.0);
	}

	public static double toFahrenheit(double celsius) {
		return round1(celsius * 9.0 / 5.0 + 32.0);
	}

	private static double round1(double value) {
		return Math.round(value * 10.0) / 10.0;
	}
}
