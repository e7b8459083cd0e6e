// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.utils;

public class ShellEx {
	public static String shellExecute(String arg0) {
		return null;
	}
	public static void pBackupFile(String arg0) {
	}
	public static void rebootSystem() {
	}
}
