// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.global.common;

import java.util.LinkedList;

public class NasaPacket {
	public NasaPacket() {
	}
	public NasaPacket(byte[] arg0, int arg1) {
	}
	public LinkedList getMessageSetList() {
		return null;
	}
	public NasaCommandField getCommandSet() {
		return null;
	}
	public byte[] toByte() {
		return null;
	}
	public void addData(NasaMessageSet arg0) {
	}
	public void setCommandSet(NasaCommandField arg0) {
	}
	public void setDa(Address arg0) {
	}
	public void setSa(Address arg0) {
	}
}
