// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.datamanager.errordataset;

public class ErrorData {
	public ErrorKey getKey() {
		return null;
	}
	public String getOccuredDate() {
		return null;
	}
	public boolean isResolved() {
		return false;
	}
	public int getErrorCode() {
		return 0;
	}
}
