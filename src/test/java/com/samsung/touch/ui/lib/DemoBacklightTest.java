/*
 * Starts the UI in demo mode, sets a one-minute idle wait and touches once, then checks after 63
 * seconds that the backlight is still on.
 */
package com.samsung.touch.ui.lib;

import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.service.hwcontrol.HWControlService;

import org.junit.Test;

/** demo: the idle timer never turns the LCD off. */
public class DemoBacklightTest {

	@Test
	public void theLcdStaysOnPastTheTimeout() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "demo" });
		DisplayManager display = ((HWControlService) TouchServiceManager.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL)).getDisplayManager();
		TouchConfig.changeScreenSetting(100, 1);
		TouchRun.tap(400, 460);
		// 63 s is three seconds past the one-minute wait counted from the tap, so a timer that had
		// fired would already have switched the LCD off.
		Thread.sleep(63000);
		assertTrue(display.isBacklightEnable());
	}
}
