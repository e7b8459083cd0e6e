// Stand-in for the vendor platform library: event payload carrying raw bytes from the bus (IEPs 12).
package com.samsung.solplatform.rs485;

public class IEPsDataForSerial {
	private byte[] byteData;

	public IEPsDataForSerial() {
	}

	public IEPsDataForSerial(byte[] byteData) {
		this.byteData = byteData;
	}

	public byte[] getByteData() {
		return byteData;
	}
}
