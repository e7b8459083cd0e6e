/*
 * Connects IEPs events to InspectionParser. The constructor takes the lowest-sorted key in the
 * communicator table, builds the parser on that packet service and sends one fixed packet on it.
 * startService registers this object for events, and onReceiveEvent hands the byte data of command
 * 12 events to the parser.
 */
package com.samsung.touch.service.inspection;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.comunicationmanager.PacketServiceForNASA;
import com.samsung.solplatform.rs485.IEPsDataForSerial;
import com.samsung.solplatform.service.IService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class InspectionService implements IService, IReceiveEvent {
    private InspectionParser parser;
    private Hashtable htCommunicators = new Hashtable();

    public InspectionService(Hashtable htCommunicators) {
        this.htCommunicators = htCommunicators;
        List channelList = new ArrayList();
        channelList.addAll(htCommunicators.keySet());
        // Sorting fixes which channel is used regardless of Hashtable order; an empty table makes
        // get(0) throw.
        Collections.sort(channelList);
        System.out.println(new StringBuffer("channel name : ").append(channelList.get(0)).toString());
        System.out.println(new StringBuffer("channel size : ").append(channelList.size()).toString());
        PacketServiceForNASA packetServiceForNASA = (PacketServiceForNASA)this.htCommunicators.get(channelList.get(0));
        this.parser = new InspectionParser(packetServiceForNASA);
        // fixed raw NASA packet sent once on the first channel at startup
        byte[] data = {0x32,0x00,0x11,0x65,0x00,(byte)0xff,(byte)0x80,(byte)0xef,(byte)0xff,(byte)0xa0,0x55,0x25,0x01,0x00,0x01,0x01,(byte)0xa9,0x18,0x34 };
        packetServiceForNASA.dataSend(data,false);
    }

    @Override
    public void startService() {
        IEPsManager.registerObject("COMPONENT_JIGTEST_PARSER", this);
    }
    @Override
    public void stopService() {
        IEPsManager.unRegisterObject("COMPONENT_JIGTEST_PARSER");
        // Drops only the table reference; the parser keeps its own packet service.
        destroy();
    }

    @Override
    public void destroy() {
        this.htCommunicators = null;
    }

    public void onReceiveEvent(IEPs ieps){
        switch(ieps.getCommandSet()){
        // Parsing runs inside this callback, so the blocking inspection tests hold it until they
        // finish.
        case 12 :
            IEPsDataForSerial iepsData=(IEPsDataForSerial)ieps.getData();
            byte[] pData = iepsData.getByteData();
            parse(pData);
            break;
        default :
                break;
        }
    }
    public void parse(byte[] data) {
        this.parser.parse(data);
    }

}
