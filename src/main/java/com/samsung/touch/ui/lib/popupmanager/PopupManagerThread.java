/*
 * Shows one PopupDlg on its own thread and lets other threads change its text or dispose it. The
 * disposed flag is checked under the same lock that creates the dialog. This means a dispose
 * requested before run begins prevents the dialog from ever being shown.
 */
package com.samsung.touch.ui.lib.popupmanager;

import com.samsung.touch.ui.lib.PopupDlg;
import com.sun.lwuit.Display;

public class PopupManagerThread extends Thread {
	PopupDlg popupDlg = null;
	String  message = "";
	private boolean disposed = false;
	
	 public PopupManagerThread(String message){
		 this.message = message;
	 }

	public void run(){

	    synchronized(this){
	        if(disposed){
	            return;
	        }
	        popupDlg = new PopupDlg(message, 0, 2);
	    }
	    
	    popupDlg.show(77, 86, 135, 135, false, true);

	    //pass the touch from popup
	    int[] x = new int[1];
	    int[] y = new int[1];
	    x[0] = 80;
	    y[0] = 90;
	    // A synthetic press and release at (80, 90) is sent after show returns.
	    Display.getInstance().pointerPressed(x, y);
	    Display.getInstance().pointerReleased(x, y);

	}
	
	public synchronized void setMessage(String paramMessage){
		// The comparison ignores case, so text that differs only in letter case does not update
		// the dialog.
		if(message.equalsIgnoreCase(paramMessage) == false){
			message = paramMessage;
			if(popupDlg != null){
				popupDlg.setMessage(paramMessage);
			}
		}

	}

	public synchronized void popupDispose(){
		disposed = true;
		if(popupDlg != null){
			popupDlg.dispose();
		}

	}
}
