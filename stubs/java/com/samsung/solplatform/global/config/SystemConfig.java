// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.config;

import java.util.Hashtable;

public class SystemConfig {
	public static boolean bAutoModeLock;
	public static Hashtable htSerialInfo;
	public static Hashtable htUserInfo;
	public static String language;
	public static int myAddress;
	public static String myName;
	public static boolean silentControl;
	public static double tempInterval;
	public static int temperatureScale;
	public static int topRemoteControlLv;
	public static boolean use24HourFormat;
	public static int weekFormat;
	public static SerialInfo getSerialInfo(int arg0) {
		return null;
	}
	public static boolean existSerialInfoSetting() {
		return false;
	}
	public static boolean existUserInfoSetting() {
		return false;
	}
	public static boolean isDisplayRealDeviceName() {
		return false;
	}
	public static void addUser(UserInfo arg0) {
	}
	public static void changeLanguage(String arg0) {
	}
	public static void changePassword(String arg0, String arg1) {
	}
	public static void readXML() {
	}
	public static void setCommSeting(int arg0, int arg1) {
	}
	public static void setDisplayRealDeviceName(boolean arg0) {
	}
	public static void setDoingTracking(boolean arg0) {
	}
	public static void setMyName(String arg0) {
	}
	public static void setSN(String arg0) {
	}
	public static void setTemperatureInterval(double arg0) {
	}
	public static void setTopRemoteControlLv(int arg0) {
	}
	public static void setTopRemoteSettingLv(int arg0) {
	}
	public static void setUse24HourFormat(boolean arg0) {
	}
	public static void setWeekFormat(int arg0) {
	}
	public static void setbAutoModeLock(boolean arg0) {
	}
	public static void writeXML() {
	}
}
