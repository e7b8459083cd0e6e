/*
 * Answers inspection requests that arrive as NASA packets, running each requested hardware check
 * and replying on the same packet service. parse(byte[]) wraps raw bytes into a NasaPacket for the
 * service's channel, then parse(NasaPacket) maps the request data type to a reply type, reads the
 * first message's id and runs the matching TouchJNI action. Replies go through the int or
 * byte-array respond overload. Every handler runs on the caller's thread and several block: the
 * output test takes about three seconds, the LED test about six, and the input tests wait until
 * the input has toggled.
 */
package com.samsung.touch.service.inspection;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.comunicationmanager.PacketServiceForNASA;
import com.samsung.solplatform.global.common.NasaCommandField;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.common.NasaPacket;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.touch.common.InspectionInformation;
import com.samsung.touch.jni.TouchJNI;

public class InspectionParser {
	/**
	 * Supplies the channel number for incoming packets and sends every reply.
	 */
	PacketServiceForNASA packetService;

	public InspectionParser(PacketServiceForNASA sender) {
		this.packetService = sender;
	}

	public void parse(byte[] rowData) {
		NasaPacket packet = new NasaPacket(rowData, this.packetService.getChannelNo());
		parse(packet);
	}

	public void parse(NasaPacket packet) {
		NasaCommandField command = packet.getCommandSet();
		// Only packet type 4 is handled; any other packet is dropped without a reply.
		if (command.getPT() == 4) {
			byte DataType = getResponseDataType(command.getDT());
			// 7 is the fallback from getResponseDataType for an unrecognised request type, so such
			// requests get no reply.
			if (DataType == 7) {
				return;
			}
			// Only the first message set is read; any further messages in the packet are ignored.
			NasaMessageSet messageSet = (NasaMessageSet) packet.getMessageSetList().getFirst();
			int hexcode = messageSet.getMessageId();
			byte[] data = messageSet.getData();
			
			switch (hexcode) {
			case InspectionConstants.START:
				respond(DataType, hexcode, 1);
				break;

			case InspectionConstants.DEPARTURE_INFO:
				// Packs the two locale selects into one number, select0 weighted by two, so
				// readings 1 and 0 give 2.
				respond(DataType, hexcode, TouchJNI.getLocaleSelect0() * 2 + TouchJNI.getLocaleSelect1());
				break;

			case InspectionConstants.DO_TEST:
				// Pulses the output three times, 500 ms on then 500 ms off, before acknowledging
				// with 1; an interrupt is only printed and the loop continues.
				for(int i=0; i<3; i++)
				{
					 try {
						TouchJNI.setDO(1);
						Thread.sleep(500);
						TouchJNI.setDO(0);
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				respond(DataType, hexcode, 1);
				break;

			case InspectionConstants.LED_TEST:
				// Blinks the error LED three times, then the status LED three times with the same
				// timing, then acknowledges with 1.
				for(int i=0; i<3; i++)
				{
					 try {
						 TouchJNI.setLEDErrorStatus(1);
						 Thread.sleep(500);
						 TouchJNI.setLEDErrorStatus(0);
						 Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				for(int i=0; i<3; i++)
				{
					 try {
						 TouchJNI.setLEDStatus(1);
						 Thread.sleep(500);
						 TouchJNI.setLEDStatus(0);
						 Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				respond(DataType, hexcode, 1);
				break;
				
			case InspectionConstants.DI1_TEST:
				// 255 tells the tester the input test has begun; each later change of the input is
				// reported with its new value.
				respond(DataType, hexcode, 255);
				int oldValueDI0=0;
				int newValueDI0=0;
				boolean lowDI0=false;
				boolean highDI0=false;
				// Polls every 100 ms with no timeout. Because the previous value starts at 0, a
				// first read of 0 is not a change, so the loop ends only after the input reads 1
				// and later 0; values other than 0 and 1 are reported but set neither flag.
				for(;;)
				{
					 newValueDI0=TouchJNI.getDI0();
					if(newValueDI0!=oldValueDI0)
					{
						oldValueDI0=newValueDI0;
						respond(DataType, hexcode, newValueDI0);
						if(newValueDI0==1){
							highDI0=true;
							System.out.println("DI0 : HIGH");
						} else if(newValueDI0==0){
							lowDI0=true;
							System.out.println("DI0 : LOW");
						}
					}
					 try {
						 Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if(highDI0&&lowDI0)
						break;
				}
				// 2 tells the tester the input test is complete.
				respond(DataType, hexcode, 2);
				break;
			case InspectionConstants.DI2_TEST:
				// Same procedure as the previous case, reading TouchJNI.getDI1 instead.
				respond(DataType, hexcode, 255);
				int oldValueDI1=0;
				int newValueDI1=0;
				boolean lowDI1=false;
				boolean highDI1=false;
				for(;;)
				{
					 newValueDI1=TouchJNI.getDI1();
					if(newValueDI1!=oldValueDI1)
					{
						oldValueDI1=newValueDI1;
						respond(DataType, hexcode, newValueDI1);
						if(newValueDI1==1){
							highDI1=true;
							System.out.println("DI1 : HIGH");
						} else if(newValueDI1==0){
							lowDI1=true;
							System.out.println("DI1 : LOW");
						}
					}
					 try {
						 Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if(highDI1&&lowDI1)
						break;
				}
				respond(DataType, hexcode, 2);
				break;

			case InspectionConstants.SERIAL_INFO:
				StringBuffer buffer=new StringBuffer();
				// Keeps only ASCII digits and uppercase letters, so a payload of "AB-12" followed
				// by a zero byte gives "AB12"; the reply echoes the raw payload unchanged.
				for(int i=0; i<data.length; i++)
				{
					if((data[i]>='0'&& data[i]<='9')||(data[i]>='A'&&data[i]<='Z'))
						buffer.append((char)data[i]);
				}
				InspectionInformation.setMySerialNo(buffer.toString());
				System.out.println(InspectionInformation.mySerialNo);
				respond(DataType, hexcode, data);
				break;

			case InspectionConstants.VERSION_INFO:
				// Reply is 10 bytes: 4 bytes of dBCode, then 3 app version bytes, then 3 OS
				// version bytes.
				byte[] byteMicomCode=new byte[10];
				System.arraycopy(DevelopConfig.dBCode, 0, byteMicomCode, 0, 4);

				byte[] myAppVersion =new byte[3];
				byte[] myOsVersion =new byte[3];
				System.arraycopy(DevelopConfig.appVersion, 0, myAppVersion, 0, 3);
				System.arraycopy(DevelopConfig.osVersion, 0, myOsVersion, 0, 3);

				// Each byte's decimal text is reparsed as hex, so a version byte of 12 is sent as
				// 0x12 and shows the same digits on the wire.
				myAppVersion[0]=Integer.valueOf(new StringBuffer().append(myAppVersion[0]).toString(),16).byteValue();
				myAppVersion[1]=Integer.valueOf(new StringBuffer().append(myAppVersion[1]).toString(),16).byteValue();
				myAppVersion[2]=Integer.valueOf(new StringBuffer().append(myAppVersion[2]).toString(),16).byteValue();
				myOsVersion[0]=Integer.valueOf(new StringBuffer().append(myOsVersion[0]).toString(),16).byteValue();
				myOsVersion[1]=Integer.valueOf(new StringBuffer().append(myOsVersion[1]).toString(),16).byteValue();
				myOsVersion[2]=Integer.valueOf(new StringBuffer().append(myOsVersion[2]).toString(),16).byteValue();

				System.arraycopy(myAppVersion, 0, byteMicomCode,4, 3);
				System.arraycopy(myOsVersion, 0, byteMicomCode,7, 3);

				respond(DataType, hexcode, byteMicomCode);
				break;

			case InspectionConstants.TEST_END_TIME:
				// Needs at least 7 payload bytes, and byte 0 is skipped. Each of bytes 1 to 6 is
				// printed in hex without zero padding, so 0x09 appears as 9 and 0x12 as 12.
				String historyDate=new StringBuffer("20").append(Integer.toHexString((int)data[1])).append("-").append(Integer.toHexString((int)data[2]))
																							   .append("-").append(Integer.toHexString((int)data[3]))
																							   .append(" ").append(Integer.toHexString((int)data[4]))
																							   .append("-").append(Integer.toHexString((int)data[5]))
																							   .append("-").append(Integer.toHexString((int)data[6]))
																							   .toString();

				InspectionInformation.setMyhistoryDate(historyDate);
				System.out.println(InspectionInformation.myhistoryDate);

				// Acknowledges first, then writes the collected inspection data, runs sync, and
				// sends IEPs command 13 to the inspection UI component.
				respond(DataType, hexcode, data);
				InspectionInformation.writeInspectionData();
				ShellEx.shellExecute("sync");
				ShellEx.shellExecute("sync");
				ShellEx.shellExecute("sync");
				IEPs ieps=new IEPs("COMPONENT_INSPECTION_SERVICE","COMPONENT_INSPECTION_UI", 13);
		        IEPsManager.callback(ieps);
				break;
			}
		}

	}

	/**
	 * Maps a request data type to the reply type: 1 or 2 give 5, 3 gives 6, 4 gives 4, and
	 * anything else gives 7, which parse treats as no reply.
	 */
	private byte getResponseDataType(int commandDT) {
		byte responseDT = 7;
		switch(commandDT){
		case 1:
		case 2:
			responseDT = 5;
			break;
		case 3:
			responseDT = 6;
			break;
		case 4:
			responseDT = 4;
			break;
		}
		return responseDT;
	}

	/**
	 * Builds a reply from SA to DA whose command field carries the mapped data type, holding one
	 * int under the request's message id.
	 */
	public void respond(byte responseDT, int hexCode, int data) {
		NasaPacket nasaPacket = new NasaPacket();
		nasaPacket.setSa(InspectionConstants.SA);
		nasaPacket.setDa(InspectionConstants.DA);
		NasaCommandField nasaCommandField = new NasaCommandField((byte)1,(byte)2,(byte)0,(byte)4,responseDT);
		nasaPacket.setCommandSet(nasaCommandField);
		NasaMessageSet sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(hexCode,1,data);
		nasaPacket.addData(sendMessageSet);
		this.packetService.dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * Same packet layout as the int overload, but the message carries a byte array and passes 3
	 * instead of 1 as the second setData argument.
	 */
	public void respond(byte responseDT, int hexCode, byte[] data) {
		NasaPacket nasaPacket = new NasaPacket();
		nasaPacket.setSa(InspectionConstants.SA);
		nasaPacket.setDa(InspectionConstants.DA);
		NasaCommandField nasaCommandField = new NasaCommandField((byte)1,(byte)2,(byte)0,(byte)4,responseDT);
		nasaPacket.setCommandSet(nasaCommandField);
		NasaMessageSet sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(hexCode,3,data);
		nasaPacket.addData(sendMessageSet);
		this.packetService.dataSend(nasaPacket.toByte(), false);
	}
}
