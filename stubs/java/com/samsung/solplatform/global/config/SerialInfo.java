// Stand-in for the vendor platform library: the settings of one serial channel kept in
// SystemConfig.htSerialInfo: protocol type (2 = NASA, 0 = the other), polarity and confirm address.
package com.samsung.solplatform.global.config;

public class SerialInfo {
	private int channelNo;
	private int commType;
	private boolean polar = true;
	private int confirmData1 = 0xFF;
	private int confirmData2 = 0xFF;

	public SerialInfo() {
	}

	public SerialInfo(int channelNo, int commType) {
		this.channelNo = channelNo;
		this.commType = commType;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public int getCommType() {
		return commType;
	}

	public void setCommType(int commType) {
		this.commType = commType;
	}

	public boolean isPolar() {
		return polar;
	}

	public void setPolar(boolean polar) {
		this.polar = polar;
	}

	public int getConfirmData1() {
		return confirmData1;
	}

	public int getConfirmData2() {
		return confirmData2;
	}

	public void setConfirmAddress(int data1, int data2) {
		confirmData1 = data1;
		confirmData2 = data2;
	}
}
