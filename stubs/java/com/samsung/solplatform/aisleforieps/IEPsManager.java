// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.aisleforieps;

public class IEPsManager {
	public static void callback(IEPs arg0) {
	}
	public static void registerObject(String arg0, IReceiveEvent arg1) {
	}
	public static void unRegisterObject(String arg0) {
	}
}
