// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.common;

public class NasaMessageSet {
	public byte[] getData() {
		return null;
	}
	public int getMessageId() {
		return 0;
	}
	public void setData(int arg0, int arg1, byte[] arg2) {
	}
	public void setData(int arg0, int arg1, int arg2) {
	}
}
