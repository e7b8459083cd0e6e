// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.common;

public class Address implements Cloneable {
	public Address(int arg0, int arg1, int arg2, int arg3) {
	}
	public Object clone() {
		return null;
	}
	public String toDisplayString() {
		return null;
	}
	public int getData1() {
		return 0;
	}
	public int getData2() {
		return 0;
	}
	public int getDeviceGroup() {
		return 0;
	}
	public void setData1(int arg0) {
	}
	public void setData2(int arg0) {
	}
}
