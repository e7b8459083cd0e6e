/*
 * Polls every 200 ms until setEndFlag(true) or an interrupt stops it. On each pass it calls the
 * parent's openUserConfirm or upDateProgressText when that feature's flag is set and its interval
 * has passed.
 */
package com.samsung.touch.ui.setting.installationsettings.networktracking;

class ForTrackingThread extends Thread{
	NetworkTracking parent;
	private volatile boolean endFlag = false;
	public void setEndFlag(boolean flag){
		endFlag = flag;
	}
	
	public ForTrackingThread(NetworkTracking parent){
		this.parent = parent;
	}

	long userConfirmTime;
	long updateProgressTime;
	long updateProgressPeriod = 1000;
	
	 public void run()   {
		 while(!endFlag){
			 long calValue;
			 
			 calValue = System.currentTimeMillis() - userConfirmTime;
			 if(parent != null && parent.startUserConfirmTimer
					 && (calValue < 0 || calValue > 300)) {
				parent.openUserConfirm();
			 }
			 
			 calValue = System.currentTimeMillis() - updateProgressTime;
			 if(parent != null && parent.startUpdateProgressTimer
					 && (calValue < 0 || calValue > updateProgressPeriod)){
				 parent.upDateProgressText();
				 // Resetting the timestamp spaces progress updates at a little over 1000 ms, which
				 // is about every sixth 200 ms pass.
				 updateProgressTime = System.currentTimeMillis();
			 }
			 try { 
				 sleep(200);
			 } catch (InterruptedException e) { 
				 break;
			 }
		 }
	 }
	
}
