// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.utils;

public class Utility {
	public static String booleanToString(boolean arg0) {
		return null;
	}
	public static String fillZeroNumber(int arg0, int arg1) {
		return null;
	}
	public static String removeChar(String arg0, char arg1) {
		return null;
	}
	public static String replaceAll(String arg0, String arg1, String arg2) {
		return null;
	}
	public static String setTempToString(double arg0, boolean arg1) {
		return null;
	}
	public static String toHexString(byte arg0) {
		return null;
	}
	public static boolean stringToBoolean(String arg0) {
		return false;
	}
	public static int countOccurrences(String arg0, char arg1) {
		return 0;
	}
}
