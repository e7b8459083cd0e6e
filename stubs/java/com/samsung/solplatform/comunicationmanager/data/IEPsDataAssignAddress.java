// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.comunicationmanager.data;

public class IEPsDataAssignAddress {
	public boolean isSuccess() {
		return false;
	}
	public int getChannelNo() {
		return 0;
	}
}
