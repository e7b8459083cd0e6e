/*
 * Runnable that switches the LCD backlight off after a configured idle time and lets callers
 * switch it back on. run sleeps TouchConfig.backlightTimeOut minutes and then calls
 * turnOffDisplay. turnOnDisplay re-enables the backlight and may raise the screen lock popup.
 * backlightEnabled is written through synchronized methods, and terminate sets a volatile flag
 * that the loop checks before and after each sleep.
 */
package com.samsung.touch.ui.lib;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.log.Logger;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.ui.lib.popupmanager.PopupManager;

public class DisplayManager implements Runnable {
    
    static final long ONE_MIN = 60 * 1000;
    
    private long offTime = ONE_MIN;
    
    private volatile boolean terminated = false;
    
    private boolean backlightEnabled = true;

    public boolean isBacklightEnable(){
    	return backlightEnabled;
    }
    public static PopupManager popupManager = new PopupManager();

    /**
     * 스레드 종료 플래그 설정
     *
     */
    public void terminate() {
      terminated = true;
    }
    
    /**
     * 런쓰레드
     *
     */
    public void run() {
        backlightEnabled = true;

        while(true) {
            if (terminated) {
                return;
            }

            // Re-read every cycle, so a changed timeout applies from the next wait; a timeout of 3
            // gives 180000 ms.
            offTime = TouchConfig.backlightTimeOut * ONE_MIN;

            try {
                // An interrupt ends the wait early, skips turnOffDisplay and, unless terminate was
                // called, starts a fresh full wait.
                Thread.sleep(offTime);

                if(DevelopConfig.networkErrorEnable) {
                    turnOffDisplay();
                }
            } catch (InterruptedException e) {
            }

            // On termination the backlight is switched back on before the thread ends.
            if (terminated) {
                Logger.log(2, "DisplayManager thread terminated");
                setLCDBacklightEnabled(true);
                return;
            }
        }
    }

    /**
     * 화면저장 기능 설정 여부에 따른 팝업창 띄어주기
     *
     */
    public void checkScreenLock() {
        if (TouchConfig.screenLock) {
            popupManager.showScreenLock();
        }
    }

    /**
     * lcd off
     *
     */

    public synchronized void turnOffDisplay() {
        if (backlightEnabled) {
            Logger.log(2, "Turn off Display");

            setLCDBacklightEnabled(false);
        } 
    }
    /**
     * lcd on 
     *
     */
    public synchronized void turnOnDisplay() {
        if (!backlightEnabled) {
            Logger.log(2, "Turn on Display");

            setLCDBacklightEnabled(true);

            // Turning the display on shows the screen lock popup when TouchConfig.screenLock is on.
            checkScreenLock();
        }
    }

    /**
     * LCD Backlight ON/OFF
     * @param enabled backlight enabled
     */
    public synchronized void setLCDBacklightEnabled(boolean enabled) {
        // In the PC environment only the flag changes.
        backlightEnabled = enabled;

        //PC ENV....
        if(DevelopConfig.pcEnv) {
            return;
        }

        // With noLCDOff the configured brightness is kept and the flag is forced back to true, so
        // this path never darkens the panel.
        if(TouchConfig.noLCDOff) {
            TouchJNI.setLCDBacklight(TouchConfig.brightness);
            backlightEnabled = true;
        } else {
            int brightness = TouchConfig.brightness;

            // When switching on, brightness is raised to at least 5, so a setting of 2 gives 5;
            // switching off gives 0, and touch stays locked while the display is off.
            if(enabled) {
                if(brightness < 5) {
                    brightness = 5;
                }
            } else {
                brightness = 0;
            }

            TouchJNI.setLCDBacklight(brightness);
            TouchJNI.setTouchLock(!enabled);
        }
    }
}
