// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.aisleforieps.data;

public class IEPsDataForHwControl {
	public int getData0() {
		return 0;
	}
	public int getData1() {
		return 0;
	}
}
