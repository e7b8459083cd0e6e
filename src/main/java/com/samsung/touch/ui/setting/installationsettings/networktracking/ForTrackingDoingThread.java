/*
 * Calls the parent's trackingStart on a separate thread, and does nothing when the parent is null.
 */
package com.samsung.touch.ui.setting.installationsettings.networktracking;

class ForTrackingDoingThread extends Thread {
	NetworkTracking parent;
	
	public ForTrackingDoingThread(NetworkTracking parent){
		this.parent = parent;
	}
	
	 public void run()   {
		 if(parent != null){
			 parent.trackingStart();
		 }
	 }

}
