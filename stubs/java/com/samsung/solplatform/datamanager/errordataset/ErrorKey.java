// Stand-in for the vendor platform library: what identifies an error in the history: the unit's
// address and the error code.
package com.samsung.solplatform.datamanager.errordataset;

import com.samsung.solplatform.global.common.Address;

public class ErrorKey {
	public Address deviceAddr;
	public int errorCode;

	public ErrorKey() {
	}

	public ErrorKey(Address deviceAddr, int errorCode) {
		this.deviceAddr = deviceAddr;
		this.errorCode = errorCode;
	}

	// the same unit: same device group and address bytes
	public static boolean sameAddress(Address a, Address b) {
		if (a == null || b == null) {
			return a == b;
		}
		if (a == b || a.equals(b)) {
			return true;
		}
		return a.getDeviceGroup() == b.getDeviceGroup() && a.getData1() == b.getData1()
				&& a.getData2() == b.getData2();
	}

	public boolean equals(Object o) {
		if (!(o instanceof ErrorKey)) {
			return false;
		}
		ErrorKey k = (ErrorKey) o;
		return errorCode == k.errorCode && sameAddress(deviceAddr, k.deviceAddr);
	}

	public int hashCode() {
		if (deviceAddr == null) {
			return errorCode;
		}
		return ((deviceAddr.getDeviceGroup() * 31 + deviceAddr.getData1()) * 31 + deviceAddr.getData2()) * 31 + errorCode;
	}
}
