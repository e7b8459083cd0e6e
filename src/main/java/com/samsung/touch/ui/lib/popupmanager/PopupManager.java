/*
 * Tracks warning flags per channel from incoming events and keeps one popup dialog showing the
 * highest-priority active warning. Command set 7 raises a flag, 8 clears one, and 9 clears indices
 * 2 to 4. After each handled event checkPopupMessages merges the flags of all channels. It then
 * shows or updates the dialog through a PopupManagerThread, or disposes it. A screen lock request
 * made while a dialog is up is held in nextScreenLock and replayed once all flags clear.
 */
package com.samsung.touch.ui.lib.popupmanager;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForPopup;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ScreenLockUserCheckForm;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class PopupManager implements IReceiveEvent{
  

    /**
     * Pending screen lock request; it stays true until a lock form has been handled with no dialog
     * showing.
     */
    boolean nextScreenLock = false;
    
    /**
     * Maps message index 1 to 4 to localized warning text; indexes outside that range yield null
     * text.
     */
    Hashtable htMessageTexts = new Hashtable();
    /**
     * Non-null while a dialog is active and set back to null on disposal; isDialogPopup and
     * showScreenLock rely on this.
     */
    PopupManagerThread popupDialogThread = null;
    /**
     * Channel Integer to boolean[6], where the array index is the message index;
     * checkPopupMessages reads only indices 1 to 4.
     */
    private Hashtable htPopMessages = new Hashtable();
    
    public boolean isDialogPopup()
    {
        if(popupDialogThread != null)
        {
            return true;
        }
        return false;
    }

    public PopupManager() {
    	loadPopupText();
		IEPsManager.registerObject("COMPONENT_POPUPMANAGER", this);
		setupHtPopMessages();
    }
    
    /**
	 * setup popup monitoring hashtable
	 * 
	 * one flag array per serial channel, indexed by message index:
	 * 1 emergency stop, 2 downloading, 3 tracking, 4 auto addressing
	 */
	public void setupHtPopMessages() {
		// Clearing drops any active warnings and any channels added on demand.
		htPopMessages.clear();
		
		Iterator itr = SystemConfig.htSerialInfo.entrySet().iterator();
		while(itr.hasNext()) {
			Map.Entry entry = (Map.Entry)itr.next();
			Integer key = (Integer)entry.getKey();
			// Six slots, so message indexes 0 to 5 are valid; onReceiveEvent filters out indexes
			// of 6 and above.
			htPopMessages.put(key, new boolean[6]);
		}
	}

	public void loadPopupText(){  	
    	htMessageTexts.put(new Integer(4), (String)ResourceManager.locale.get("WARNING_AUTO_ADDRESSING"));
    	htMessageTexts.put(new Integer(1), (String)ResourceManager.locale.get("WARNING_EMERGENCY_STOP"));
    	htMessageTexts.put(new Integer(2), (String)ResourceManager.locale.get("WARNING_BUSY_DOWNLOADING"));
    	htMessageTexts.put(new Integer(3), (String)ResourceManager.locale.get("WARNING_BUSY_TRACKING"));
    }

	/**
	 * setup popup monitoring hashtable
	 * 
	 * [occureChannel]
	 * 0xfe			-> all device
	 * other		-> device index
	 */
	public boolean setupPopMessage(int occureChannel, int msgIndex, boolean bSetOnOff) {		 
		// True only if at least one flag actually flipped; setting flag 2 on a channel where it is
		// already true returns false.
		boolean bChanged = false;
		// 0xfe touches only channels already in the table and never adds new ones.
		if(occureChannel == 0xfe) { // 0xfe : all
			boolean[] booleanPopMessageMap = null;
			Iterator itr = htPopMessages.entrySet().iterator();
			while(itr.hasNext()) {
				Map.Entry entry = (Map.Entry)itr.next();
				booleanPopMessageMap = (boolean[])entry.getValue();
				if(booleanPopMessageMap != null && booleanPopMessageMap[msgIndex] != bSetOnOff) {
					booleanPopMessageMap[msgIndex] = bSetOnOff;
					bChanged = true;
				}
			}
		} else {
			// get popup message map
			boolean[] booleanPopMessageMap = 
				(boolean[])htPopMessages.get(new Integer(occureChannel));
			// add pop map, if not exist
			if(booleanPopMessageMap == null)  {
				// An unknown channel gets a fresh all-false array, so setting a flag to false
				// still leaves bChanged false.
				booleanPopMessageMap = new boolean[6];
				htPopMessages.put(new Integer(occureChannel), booleanPopMessageMap);
			}
			if(booleanPopMessageMap != null && booleanPopMessageMap[msgIndex] != bSetOnOff) {
				booleanPopMessageMap[msgIndex] = bSetOnOff;
				bChanged = true;
			}
		} 
		return bChanged;
	}
		
	public void onReceiveEvent(IEPs ieps) {
		switch (ieps.getCommandSet())  {
			case 7 : {
				IEPsDataForPopup popData = (IEPsDataForPopup)ieps.getData();
				int occureChannel = popData.getOccureChannel();
				int msgIndex = popData.getMessageIndex();
				if(msgIndex < 6) {
					// An unchanged flag returns early, skipping checkPopupMessages, so repeated
					// identical events do not touch the dialog. An index of 6 or more skips the
					// update but still reaches the check.
					if(setupPopMessage(occureChannel, msgIndex, true) == false) return;
				}
			}
				break;
				
			case 8 : {
				IEPsDataForPopup popData = (IEPsDataForPopup)ieps.getData();
				int occureChannel = popData.getOccureChannel();
				int msgIndex = popData.getMessageIndex();
				if(msgIndex < 6) {
					if(setupPopMessage(occureChannel, msgIndex, false) == false) return;
				}
			}
				break;
				
			// Clears downloading, tracking and auto addressing but leaves emergency stop set. It
			// always rechecks, because no change is tracked; an unknown channel is left alone.
			case 9 : {
				IEPsDataForPopup popData = (IEPsDataForPopup)ieps.getData();
				int occureChannel = popData.getOccureChannel();
				if(occureChannel == 0xfe) { // 0xfe : all
					boolean[] booleanPopMessageMap;
					Iterator itr = htPopMessages.entrySet().iterator();
					while(itr.hasNext()) {
						Map.Entry entry = (Map.Entry)itr.next();
						booleanPopMessageMap = (boolean[])entry.getValue();
						if(booleanPopMessageMap != null) {
							booleanPopMessageMap[4] = false;
							booleanPopMessageMap[2] = false;
							booleanPopMessageMap[3] = false;
						}
					}
				} else {
					// get popup message map
					boolean[] booleanPopMessageMap = 
						(boolean[])htPopMessages.get(new Integer(occureChannel));
					if(booleanPopMessageMap != null) {
						booleanPopMessageMap[4] = false;
						booleanPopMessageMap[2] = false;
						booleanPopMessageMap[3] = false;
					}
				}
			}
				break;
				
			// Other command sets change no flags but still run checkPopupMessages.
			default :
		}	
		checkPopupMessages();
	}
	
	/**
	 * Flags are ORed across channels, so one channel with a warning is enough to keep the dialog
	 * up.
	 */
	public void checkPopupMessages() {	
		// check all channels for active messages
		int msgIndex = -1;
		boolean[] booleanPopMessageMap;
		boolean	bEmergencyStop = false;
		boolean	bDownload = false;
		boolean	bTracking = false;
		boolean	bCorrectPosition = false;
		Iterator itr = htPopMessages.entrySet().iterator();
		while(itr.hasNext()) {
			Map.Entry entry = (Map.Entry)itr.next();
			booleanPopMessageMap = (boolean[])entry.getValue();
			if(booleanPopMessageMap[1]) {
				bEmergencyStop = true;
			}
			if(booleanPopMessageMap[2]) {
				bDownload = true;
			}
			if(booleanPopMessageMap[3]) {
				bTracking = true;
			}
			if(booleanPopMessageMap[4]) {
				bCorrectPosition = true;
			}
		}
		
		// find highest priority
		if(bEmergencyStop) {
			msgIndex = 1;
		}
		else if(bDownload) {
			msgIndex = 2;
		}
		else if(bTracking) {
			msgIndex = 3;
		}
		else if(bCorrectPosition) {
			msgIndex = 4;
		}
	
		// A msgIndex of -1 means no channel has any flag from 1 to 4 set.
		if(msgIndex != -1) {
			showDialog(msgIndex);
		} else {
			disposeDialog();
			// Blocks the calling thread for 100 ms after disposal before replaying a deferred
			// screen lock; an interrupt is ignored.
			try {Thread.sleep(100L); } catch (InterruptedException e1) {}
             if(nextScreenLock) {
            	 showScreenLock();
             }
		}
	}
	
	private void showDialog(int index){

		// The text is swapped in place only while the existing thread is still running; otherwise
		// a new thread and dialog are started.
		if(popupDialogThread != null && popupDialogThread.isAlive()){
			popupDialogThread.setMessage((String)htMessageTexts.get(new Integer(index)));
		}else{
			popupDialogThread = new PopupManagerThread((String)htMessageTexts.get(new Integer(index)));
			popupDialogThread.start();
		}
		
	}
	
	/**
	 * Nulling the reference after disposal is what lets isDialogPopup report false and
	 * showScreenLock proceed.
	 */
	private void disposeDialog(){
		if(this.popupDialogThread != null){
			this.popupDialogThread.popupDispose();
			this.popupDialogThread = null;
		}
	}
	
	 /**
	  * Records the request first. If screen lock is enabled and no dialog is shown, it shows the
	  * lock form unless that form is already current, then clears the request. Otherwise the
	  * request waits for checkPopupMessages.
	  */
	 public void showScreenLock() {
	    	nextScreenLock = true;
	    	if(TouchConfig.screenLock) {
	    		if( popupDialogThread == null){
	    			Form currentForm = Display.getInstance().getCurrent();
	    			if( !( currentForm instanceof ScreenLockUserCheckForm ) ){	
	    				ScreenLockUserCheckForm screenLockForm = new ScreenLockUserCheckForm(currentForm, false, true, true);
	    				screenLockForm.show();	
	    			}
	    			nextScreenLock = false;
	    		}
	    	}
	    
	    }
}
