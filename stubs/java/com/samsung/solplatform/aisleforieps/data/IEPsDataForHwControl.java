// Stand-in for the vendor platform library: event payload for the micom line control
// (IEPs 18 reset, 19 toggle polarity, 20 set polarity): data0 = channel, data1 = value.
package com.samsung.solplatform.aisleforieps.data;

public class IEPsDataForHwControl {
	private int data0;
	private int data1;

	public IEPsDataForHwControl() {
	}

	public IEPsDataForHwControl(int data0, int data1) {
		this.data0 = data0;
		this.data1 = data1;
	}

	public int getData0() {
		return data0;
	}

	public int getData1() {
		return data1;
	}
}
