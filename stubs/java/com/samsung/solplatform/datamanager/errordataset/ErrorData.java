// Stand-in for the vendor platform library: one entry of the error history: which unit and code,
// when it occurred ("yyyy-MM-dd HH:mm:ss") and whether it has cleared.
package com.samsung.solplatform.datamanager.errordataset;

public class ErrorData {
	private ErrorKey key;
	private String occuredDate;
	private boolean resolved;

	public ErrorData() {
	}

	public ErrorData(ErrorKey key, String occuredDate, boolean resolved) {
		this.key = key;
		this.occuredDate = occuredDate;
		this.resolved = resolved;
	}

	public ErrorKey getKey() {
		return key;
	}

	public String getOccuredDate() {
		return occuredDate;
	}

	public boolean isResolved() {
		return resolved;
	}

	public void setResolved(boolean resolved) {
		this.resolved = resolved;
	}

	public int getErrorCode() {
		return key == null ? 0 : key.errorCode;
	}
}
