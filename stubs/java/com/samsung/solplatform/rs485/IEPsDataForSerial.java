// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.rs485;

public class IEPsDataForSerial {
	public byte[] getByteData() {
		return null;
	}
}
