// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.log;

public class Logger {
	public static void log(int arg0, String arg1) {
	}
	public static void log(int arg0, Throwable arg1) {
	}
	public static void setLogLevel(int arg0) {
	}
	public static void startLogServer() {
	}
	public static void stopLogServer() {
	}
}
