// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.global.common.Address;

public class PacketServiceForNASA extends SerialBasePacketService {
	public Address getConfirmAddress() {
		return null;
	}
	public Address getSetupAddress() {
		return null;
	}
	public int getChannelNo() {
		return 0;
	}
	public int getMyLayer() {
		return 0;
	}
	public void changeMySetupAddress(int arg0, int arg1) {
	}
	public void dataSend(byte[] arg0, boolean arg1) {
	}
	public void setMySetupAddress(int arg0) {
	}
}
