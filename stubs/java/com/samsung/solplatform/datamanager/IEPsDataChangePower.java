// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.datamanager;

import com.samsung.solplatform.global.common.Address;

public class IEPsDataChangePower {
	public Address getAddress() {
		return null;
	}
	public int getPower() {
		return 0;
	}
}
