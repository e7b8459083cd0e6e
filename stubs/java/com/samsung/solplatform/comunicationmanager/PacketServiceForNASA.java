// Stand-in for the vendor platform library: the packet service of a NASA channel, with this
// controller's setup address (what it asks for) and confirmed address (what auto addressing on the
// bus stand-in gave it). Layer 1: the address number is data1.
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.comunicationmanager.data.IEPsDataAssignAddress;
import com.samsung.solplatform.comunicationmanager.sim.UnitBus;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.common.NasaPacket;
import com.samsung.solplatform.global.config.SerialInfo;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.log.Logger;

public class PacketServiceForNASA extends SerialBasePacketService {
	public static final int CONTROLLER_GROUP = 101;

	private Address setupAddress;
	private Address confirmAddress;
	private int myLayer = 1;

	public PacketServiceForNASA(int channelNo, int setupNumber) {
		super(channelNo, 2);
		setupAddress = new Address(channelNo, CONTROLLER_GROUP, setupNumber & 0xFF, 0xFF);
	}

	public Address getConfirmAddress() {
		return confirmAddress;
	}

	public Address getSetupAddress() {
		return setupAddress;
	}

	public int getMyLayer() {
		return myLayer;
	}

	/** Asks the bus for this address (0xFF in the layer's byte: any free one); IEPs 10 tells the result. */
	public void changeMySetupAddress(int data1, int data2) {
		setupAddress = new Address(channelNo, CONTROLLER_GROUP, data1, data2);
		int number = myLayer == 1 ? data1 : data2;
		if (number != 0xFF) {
			SystemConfig.myAddress = number;
		} else {
			SystemConfig.myAddress = 0xFF;
		}
		SystemConfig.writeXML();
		startAddressing(true);
	}

	/** Sets the layer's byte of the setup address, nothing sent. */
	public void setMySetupAddress(int number) {
		if (myLayer == 1) {
			setupAddress.setData1(number);
		} else {
			setupAddress.setData2(number);
		}
	}

	/** Runs auto addressing on the bus thread; report: send IEPs 10 with the result. */
	public void startAddressing(final boolean report) {
		UnitBus.getInstance().post(1000, new Runnable() {
			public void run() {
				UnitBus bus = UnitBus.getInstance();
				int wanted = myLayer == 1 ? setupAddress.getData1() : setupAddress.getData2();
				// the request to the other controllers on the channel
				NasaPacket p = UnitBus.packet(setupAddress, new Address(channelNo, CONTROLLER_GROUP, 0xFF, 0xFF), 1);
				UnitBus.add(p, UnitBus.MSG_ADDRESS, wanted);
				dataSend(p.toByte(), false);
				boolean success;
				int number;
				SerialInfo info = SystemConfig.getSerialInfo(channelNo);
				int confirmed = info == null ? 0xFF : (myLayer == 1 ? info.getConfirmData1() : info.getConfirmData2());
				if (wanted == 0xFF && confirmed != 0xFF && bus.addressFree(channelNo, confirmed)) {
					// auto addressing keeps the address it confirmed before
					number = confirmed;
					success = true;
				} else if (wanted == 0xFF) {
					number = bus.firstFreeAddress(channelNo);
					success = number != 0xFF;
				} else {
					number = wanted;
					success = bus.addressFree(channelNo, wanted);
				}
				if (success) {
					confirmAddress = new Address(channelNo, CONTROLLER_GROUP, myLayer == 1 ? number : setupAddress.getData1(),
							myLayer == 1 ? 0xFF : number);
					if (info != null && (info.getConfirmData1() != confirmAddress.getData1() || info.getConfirmData2() != confirmAddress.getData2())) {
						info.setConfirmAddress(confirmAddress.getData1(), confirmAddress.getData2());
						SystemConfig.writeXML();
					}
				}
				Logger.log(success ? 2 : 3, "addressing ch" + channelNo + ": " + (success ? "confirmed " + confirmAddress.toDisplayString()
						: "address " + wanted + " is taken"));
				if (report) {
					// the screen shows a popup for the result: not on the bus thread
					UnitBus.sendAsync("COMPONENT_CHANGEADDRESS_UI", 10, new IEPsDataAssignAddress(success, channelNo));
				}
			}
		});
	}

	public void dataSend(byte[] frame, boolean flag) {
		UnitBus.getInstance().frameSent(this, frame);
	}
}
