// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.common;

public class NasaCommandField {
	public NasaCommandField(byte arg0, byte arg1, byte arg2, byte arg3, byte arg4) {
	}
	public int getDT() {
		return 0;
	}
	public int getPT() {
		return 0;
	}
}
