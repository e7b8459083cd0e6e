// Stand-in for the vendor platform library: event payload sent after auto addressing (IEPs 10):
// whether it succeeded and on which channel.
package com.samsung.solplatform.comunicationmanager.data;

public class IEPsDataAssignAddress {
	private boolean success;
	private int channelNo;

	public IEPsDataAssignAddress() {
	}

	public IEPsDataAssignAddress(boolean success, int channelNo) {
		this.success = success;
		this.channelNo = channelNo;
	}

	public boolean isSuccess() {
		return success;
	}

	public int getChannelNo() {
		return channelNo;
	}
}
