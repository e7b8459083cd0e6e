/*
 * Starts the application in console mode with System.in swapped for a pipe the test writes into,
 * then checks the display backlight as console lines are fed in. Writing "33" and then "5" must
 * turn the backlight off, and a further "5" must turn it back on.
 */
package com.samsung.touch.service.hwcontrol.hw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.service.hwcontrol.HWControlService;
import com.samsung.touch.ui.lib.DisplayManager;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.Test;

/** H2: each press of the hardware button (console 33, 5 on a PC) toggles the backlight. */
public class HwButtonTest {

	/**
	 * Polls every 100 ms for at most 3000 ms until the backlight state equals on. It then returns
	 * the state as it actually is, so a timeout shows up as a failed assertion rather than a hang.
	 */
	private static boolean waitBacklight(DisplayManager display, boolean on) throws Exception {
		long end = System.currentTimeMillis() + 3000;
		while (display.isBacklightEnable() != on && System.currentTimeMillis() < end)
			Thread.sleep(100);
		return display.isBacklightEnable();
	}

	@Test
	public void eachPressTogglesTheBacklight() throws Exception {
		TouchRun.clean();
		PipedOutputStream console = new PipedOutputStream();
		// The pipe has to replace System.in before TouchRun.start, so the console mode started
		// there reads the lines written to console.
		System.setIn(new PipedInputStream(console));
		TouchRun.start(new String[] { "console" });
		DisplayManager display = ((HWControlService) TouchServiceManager.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL)).getDisplayManager();
		assertTrue(display.isBacklightEnable());

		console.write("33\n5\n".getBytes("UTF-8"));
		// Flushing pushes the bytes through the pipe at once, so the console reader sees the lines
		// without waiting for more output.
		console.flush();
		assertFalse(waitBacklight(display, false));
		console.write("5\n".getBytes("UTF-8"));
		console.flush();
		assertTrue(waitBacklight(display, true));
	}
}
