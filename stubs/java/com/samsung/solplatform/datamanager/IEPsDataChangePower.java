// Stand-in for the vendor platform library: event payload for a unit's power change (IEPs 15):
// the unit's address and its power (0 = on).
package com.samsung.solplatform.datamanager;

import com.samsung.solplatform.global.common.Address;

public class IEPsDataChangePower {
	private Address address;
	private int power;

	public IEPsDataChangePower() {
	}

	public IEPsDataChangePower(Address address, int power) {
		this.address = address;
		this.power = power;
	}

	public Address getAddress() {
		return address;
	}

	public int getPower() {
		return power;
	}
}
