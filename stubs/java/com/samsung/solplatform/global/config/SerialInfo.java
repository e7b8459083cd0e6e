// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.config;

public class SerialInfo {
	public boolean isPolar() {
		return false;
	}
	public void setConfirmAddress(int arg0, int arg1) {
	}
	public void setPolar(boolean arg0) {
	}
}
