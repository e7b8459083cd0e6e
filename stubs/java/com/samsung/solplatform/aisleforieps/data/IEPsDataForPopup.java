// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.aisleforieps.data;

public class IEPsDataForPopup {
	public IEPsDataForPopup(int arg0, int arg1) {
	}
	public int getMessageIndex() {
		return 0;
	}
	public int getOccureChannel() {
		return 0;
	}
}
