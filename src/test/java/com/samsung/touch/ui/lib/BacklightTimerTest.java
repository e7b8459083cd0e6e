package com.samsung.touch.ui.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.service.hwcontrol.HWControlService;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.Test;

/**
 * H1: after the saved timeout (counted from the last touch) the LCD goes off; the button wakes it
 * and the screen lock shows.
 */
public class BacklightTimerTest {

	@Test
	public void lcdGoesOffATimeoutAfterTheLastTouchAndWakesToTheScreenLock() throws Exception {
		TouchRun.clean();
		PipedOutputStream console = new PipedOutputStream();
		System.setIn(new PipedInputStream(console));
		TouchRun.start(new String[] { "console" });
		DisplayManager display = ((HWControlService) TouchServiceManager.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL)).getDisplayManager();

		// as the settings forms save them; the wait running since the start (5 min) goes on
		TouchConfig.changeScreenLock(true);
		TouchConfig.changeScreenSetting(100, 1);
		// the touch starts the wait again, now of 1 min
		TouchRun.tap(400, 460);
		long touched = System.currentTimeMillis();

		while (display.isBacklightEnable() && System.currentTimeMillis() < touched + 70000)
			Thread.sleep(200);
		assertFalse("LCD off", display.isBacklightEnable());
		assertTrue("not before the timeout", System.currentTimeMillis() - touched >= 59000);

		// the button (console 33, 5 on a PC) wakes it
		console.write("33\n5\n".getBytes("UTF-8"));
		console.flush();
		TouchRun.waitFor(ScreenLockUserCheckForm.class);
		assertTrue(display.isBacklightEnable());
	}
}
