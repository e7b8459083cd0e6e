// Stand-in for the vendor platform library: the static development flags and versions;
// getSystemInformation reads this machine; pcEnv is cleared by -Dtouch.board=true (board mode).
package com.samsung.solplatform.global.config;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DevelopConfig {
	public static byte[] appVersion = new byte[3];
	public static boolean autoTestGatherMode = false;
	public static boolean autoTesting = false;
	public static boolean consolLogEnable = false;
	public static boolean consoleServiceEnable = false;
	public static boolean controlCommMicomByGPIO = false;
	public static int controlParamWaitTime = 300;
	public static boolean controlRemoteLevel1 = false;
	public static String core = "";
	public static byte[] dBCode = new byte[4];
	public static boolean daemonServiceEnable = false;
	public static boolean displayRawRxData = false;
	public static boolean displaySerialRxData = false;
	public static boolean displaySerialTxData = false;
	public static boolean ethernetManager = false;
	public static boolean historyService = false;
	public static int logLineWidth = 0;
	public static int maxIndoorDeviceNum = 128;
	public static int minimalCommunicateMicomBufferSize = 16;
	public static boolean networkErrorEnable = true;
	public static boolean noAddressing = false;
	public static String os = "";
	public static byte[] osVersion = new byte[4];
	public static boolean pcEnv = true;
	public static byte[] platformVersion = { 1, 0, 0 };
	public static byte[] programBuildDate = new byte[3];
	public static boolean remote12000LogEnable = false;
	public static boolean sendDummyData = false;
	public static boolean supportLegacyDDC = false;
	public static boolean supportLegacyIndoor = false;
	public static boolean supportLegacyPeak = false;
	public static boolean supportLegacySIMPIM = false;
	public static boolean trendLogService = false;
	public static boolean useActiveStanbyMode = false;
	public static boolean useFileBackupUtility = false;
	public static boolean useMocomReset = false;

	public static int projectDeviceNo = 0;
	public static String platformResourceName = "";

	public static void getSystemInformation() {
		core = readMachine();
		os = System.getProperty("os.name", "");
		osVersion = parseVersion(System.getProperty("os.version", ""), 4);
		pcEnv = !Boolean.getBoolean("touch.board");
	}

	// "uname -m" names the CPU as the system does (x86_64, armv6l); the JVM's os.arch may not
	private static String readMachine() {
		String machine = null;
		try {
			Process p = Runtime.getRuntime().exec(new String[] { "uname", "-m" });
			p.getOutputStream().close();
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			machine = in.readLine();
			in.close();
			p.waitFor();
		} catch (Exception e) {
			machine = null;
		}
		if (machine == null || machine.trim().length() == 0) {
			machine = System.getProperty("os.arch", "");
		}
		return machine.trim();
	}

	// "6.1.0-18-amd64" gives {6, 1, 0, 18}
	private static byte[] parseVersion(String text, int size) {
		byte[] ret = new byte[size];
		int n = 0;
		int value = -1;
		for (int i = 0; i <= text.length() && n < size; i++) {
			char c = i < text.length() ? text.charAt(i) : ' ';
			if (c >= '0' && c <= '9') {
				value = (value < 0 ? 0 : value * 10) + (c - '0');
			} else if (value >= 0) {
				ret[n++] = (byte) value;
				value = -1;
			}
		}
		return ret;
	}

	public static void setAppVersion(byte[] version) {
		appVersion = version;
	}

	public static void setAutoTesting(boolean b) {
		autoTesting = b;
	}

	public static void setDbCode(byte[] code) {
		dBCode = code;
	}

	public static void setPlatformResourceName(String name) {
		platformResourceName = name;
	}

	public static void setProgramBuildDate(byte[] date) {
		programBuildDate = date;
	}

	public static void setProjectDeviceNo(int no) {
		projectDeviceNo = no;
	}
}
