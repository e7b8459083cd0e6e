/*
 * Thread that forwards each hardware-button press length to HWControlService.controlButtonInput.
 * On the device readKeyEventInfo supplies the length, and a negative result means no press. In the
 * PC environment setKeyPressedTime injects a press, which run picks up within 500 ms and resets to
 * 0.
 */
package com.samsung.touch.service.hwcontrol.hw;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.service.hwcontrol.HWControlService;

public class HwButton extends Thread {

	private volatile boolean terminated = false;
	HWControlService parent;

	int keyPressedTime = 0;

	public HwButton(HWControlService parent) {
		this.parent = parent;

	}

	public void setKeyPressedTime(int keyPressedTime) {
		this.keyPressedTime = keyPressedTime;
	}

	public void terminate() {
		terminated = true;
	}

	public void run() {
		while (!terminated) {
			if (DevelopConfig.pcEnv) {
				if (keyPressedTime > 0) {
					if (parent != null) {
						parent.controlButtonInput(keyPressedTime);
					}

					keyPressedTime = 0;
				}

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					// An interrupt here only prints; the loop ends through the terminated flag.
					e.printStackTrace();
				}
			} else {
				keyPressedTime = TouchJNI.readKeyEventInfo();
				if (keyPressedTime >= 0) {
					parent.controlButtonInput(keyPressedTime);
				}
			}
		}
	}

}
