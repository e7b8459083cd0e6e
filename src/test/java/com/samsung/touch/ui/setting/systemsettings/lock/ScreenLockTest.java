/*
 * Turns the screen lock on through Settings, Lock and Screen lock, confirms it with the password,
 * and checks the flag in memory and after rereading the XML. It then presses the hardware button
 * through the service to turn the backlight off and on again, which must bring up the screen lock
 * form. A wrong password there gives a refusal popup and returns to the form. The home tap leaves
 * the form in place, and only the right password reaches LockMain.
 */
package com.samsung.touch.ui.setting.systemsettings.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.service.hwcontrol.HWControlService;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.ScreenLockUserCheckForm;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.Button;
import com.sun.lwuit.TextField;

import org.junit.Test;

/** T1: the screen lock is set in Settings, saved, and asks for the password when the display wakes. */
public class ScreenLockTest {

	@Test
	public void lockIsSavedAndShownWhenTheDisplayWakes() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(176, 157); // Lock
		TouchRun.tap(148, 270); // Screen lock
		TouchRun.waitFor(ScreenLock.class);
		TouchRun.tap(560, 215); // combo
		TouchRun.tap(450, 256); // Lock
		TouchRun.tap(733, 450); // Save
		password("0000", 598);
		TouchRun.waitFor(LockMain.class);

		assertTrue(TouchConfig.screenLock);
		TouchConfig.screenLock = false;
		TouchConfig.readXML();
		assertTrue(TouchConfig.screenLock);

		// the hardware button turns the display off, a second press wakes it
		HWControlService hw = (HWControlService) TouchServiceManager.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL);
		// A press time of 1 is set; the loop then waits up to 30 steps of 100 ms for the backlight
		// to go off before asserting.
		hw.hwButton.setKeyPressedTime(1);
		for (int i = 0; i < 30 && hw.getDisplayManager().isBacklightEnable(); i++)
			Thread.sleep(100);
		assertFalse(hw.getDisplayManager().isBacklightEnable());
		hw.hwButton.setKeyPressedTime(1);
		TouchRun.waitFor(ScreenLockUserCheckForm.class);

		password("1234", 733);
		PopupDlg refused = (PopupDlg) TouchRun.waitFor(PopupDlg.class);
		TouchRun.tap((Button) TouchRun.find(refused.getContentPane(), Button.class).get(0));
		TouchRun.waitFor(ScreenLockUserCheckForm.class);
		TouchRun.tap(35, 30); // no way home past the lock
		TouchRun.waitFor(ScreenLockUserCheckForm.class);
		password("0000", 733);
		TouchRun.waitFor(LockMain.class);
	}

	/**
	 * okX differs between calls: the settings check dialog takes OK at 598, the screen lock form
	 * at 733.
	 */
	private void password(String text, int okX) throws Exception {
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type(text);
		TouchRun.tap(okX, 450);
	}
}
