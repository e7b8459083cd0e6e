/*
 * Starts the UI in noLCDOff mode and clears DevelopConfig.pcEnv so the board's button path is
 * used. It then presses the button by writing "1" to a key file, which is deleted once the press
 * is read, and checks that the LCD stays on and touch stays unlocked.
 */
package com.samsung.touch.ui.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.TouchRun;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.service.hwcontrol.HWControlService;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/** noLCDOff: on the board (DevelopConfig.pcEnv false) the button's press leaves the LCD on and touch unlocked. */
public class NoLcdOffTest {

	@Test
	public void theButtonLeavesTheLcdOn() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		DisplayManager display = ((HWControlService) TouchServiceManager.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL)).getDisplayManager();
		// Set after start, so only code that reads it from here on sees the board setting.
		DevelopConfig.pcEnv = false;

		// the board's button, as the stand-in reads it
		File key = new File("target/touchjni/key");
		key.getParentFile().mkdirs();
		FileWriter w = new FileWriter(key);
		w.write("1");
		w.close();
		// The press counts as read once the file is gone; the loop waits up to 3 s for that.
		long end = System.currentTimeMillis() + 3000;
		while (key.exists() && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertFalse("press read", key.exists());
		// Gives the press handling 300 ms to act before the LCD and touch-lock state are read.
		Thread.sleep(300);
		assertTrue(display.isBacklightEnable());
		assertFalse(TouchJNI.getTouchLockState());
	}
}
