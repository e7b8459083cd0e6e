// Stand-in for the vendor platform library: the packet service of one serial channel. There is no
// serial port: frames go to the RS485 bus stand-in (comunicationmanager.sim.UnitBus).
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.comunicationmanager.sim.UnitBus;

public class SerialBasePacketService {
	protected int channelNo;
	protected int protocolType;

	/** protocolType: 2 = NASA, 0 = the older protocol. */
	public SerialBasePacketService(int channelNo, int protocolType) {
		this.channelNo = channelNo;
		this.protocolType = protocolType;
	}

	public int getProtocolType() {
		return protocolType;
	}

	public int getChannelNo() {
		return channelNo;
	}

	/** Stops (true) or resumes (false) taking in packets. */
	public void stopReceivePacket(boolean stop) {
		UnitBus.getInstance().setReceiving(!stop);
	}
}
