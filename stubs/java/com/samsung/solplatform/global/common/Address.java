// Stand-in for the vendor platform library: a bus address (channel, device group, data1, data2),
// equal by group and data, so a saved address finds its unit whatever channel it was read with.
package com.samsung.solplatform.global.common;

public class Address implements Cloneable {
	private int channel;
	private int deviceGroup;
	private int data1;
	private int data2;

	public Address(int channel, int deviceGroup, int data1, int data2) {
		this.channel = channel;
		this.deviceGroup = deviceGroup;
		this.data1 = data1;
		this.data2 = data2;
	}

	public Object clone() {
		return new Address(channel, deviceGroup, data1, data2);
	}

	/** "GG.D1.D2" in hex, e.g. "01.00.05". */
	public String toDisplayString() {
		return hex(deviceGroup) + "." + hex(data1) + "." + hex(data2);
	}

	private static String hex(int v) {
		String s = Integer.toHexString(v & 0xFF).toUpperCase();
		return s.length() < 2 ? "0" + s : s;
	}

	public int getChannel() {
		return channel;
	}

	public int getData1() {
		return data1;
	}

	public int getData2() {
		return data2;
	}

	public int getDeviceGroup() {
		return deviceGroup;
	}

	public void setData1(int data1) {
		this.data1 = data1;
	}

	public void setData2(int data2) {
		this.data2 = data2;
	}

	public boolean equals(Object o) {
		if (!(o instanceof Address)) {
			return false;
		}
		Address a = (Address) o;
		return a.deviceGroup == deviceGroup && a.data1 == data1 && a.data2 == data2;
	}

	public int hashCode() {
		return (deviceGroup << 16) | ((data1 & 0xFF) << 8) | (data2 & 0xFF);
	}

	public String toString() {
		return toDisplayString();
	}
}
