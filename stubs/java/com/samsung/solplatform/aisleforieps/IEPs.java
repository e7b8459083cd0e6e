// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.aisleforieps;

public class IEPs {
	public IEPs(String arg0, String arg1, int arg2, Object arg3) {
	}
	public IEPs(String arg0, String arg1, int arg2) {
	}
	public Object getData() {
		return null;
	}
	public int getCommandSet() {
		return 0;
	}
}
