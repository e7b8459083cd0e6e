// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.config;

public class DevelopConfig {
	public static byte[] appVersion;
	public static boolean autoTestGatherMode;
	public static boolean autoTesting;
	public static boolean consolLogEnable;
	public static boolean consoleServiceEnable;
	public static boolean controlCommMicomByGPIO;
	public static int controlParamWaitTime;
	public static boolean controlRemoteLevel1;
	public static String core;
	public static byte[] dBCode;
	public static boolean daemonServiceEnable;
	public static boolean displayRawRxData;
	public static boolean displaySerialRxData;
	public static boolean displaySerialTxData;
	public static boolean ethernetManager;
	public static boolean historyService;
	public static int logLineWidth;
	public static int maxIndoorDeviceNum;
	public static int minimalCommunicateMicomBufferSize;
	public static boolean networkErrorEnable;
	public static boolean noAddressing;
	public static String os;
	public static byte[] osVersion;
	public static boolean pcEnv;
	public static byte[] platformVersion;
	public static byte[] programBuildDate;
	public static boolean remote12000LogEnable;
	public static boolean sendDummyData;
	public static boolean supportLegacyDDC;
	public static boolean supportLegacyIndoor;
	public static boolean supportLegacyPeak;
	public static boolean supportLegacySIMPIM;
	public static boolean trendLogService;
	public static boolean useActiveStanbyMode;
	public static boolean useFileBackupUtility;
	public static boolean useMocomReset;
	public static void getSystemInformation() {
	}
	public static void setAppVersion(byte[] arg0) {
	}
	public static void setAutoTesting(boolean arg0) {
	}
	public static void setDbCode(byte[] arg0) {
	}
	public static void setPlatformResourceName(String arg0) {
	}
	public static void setProgramBuildDate(byte[] arg0) {
	}
	public static void setProjectDeviceNo(int arg0) {
	}
}
