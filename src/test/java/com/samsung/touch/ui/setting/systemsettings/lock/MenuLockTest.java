package com.samsung.touch.ui.setting.systemsettings.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.samsung.touch.ui.setting.SettingsMain;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextField;

import org.junit.Test;

/** T3 and A6: schedule and settings locks are saved; the main menu then asks for the password and opens the form. */
public class MenuLockTest {

	@Test
	public void lockedMenusAskForThePassword() throws Exception {
		TouchRun.clean();
		Form main = TouchRun.start(new String[0]);
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(176, 157); // Lock
		TouchRun.tap(652, 270); // Menu lock
		TouchRun.waitFor(MenuLock.class);
		TouchRun.tap(560, 215); // schedule combo
		TouchRun.tap(450, 255); // Lock
		TouchRun.tap(560, 271); // settings combo
		TouchRun.tap(450, 311); // Lock
		TouchRun.tap(733, 450); // Save
		password("0000");

		// with the settings lock on, Save goes home
		assertSame(main, TouchRun.waitFor(main.getClass()));
		TouchConfig.bScheduleLock = false;
		TouchConfig.bSettingLock = false;
		TouchConfig.readXML();
		assertTrue(TouchConfig.bScheduleLock && TouchConfig.bSettingLock);
		assertFalse(TouchConfig.bControlLock);

		TouchRun.tap(400, 300); // Schedule
		TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap(733, 450); // Cancel
		assertSame(main, TouchRun.waitFor(main.getClass()));
		TouchRun.tap(635, 300); // Settings
		password("0000");
		TouchRun.waitFor(SettingsMain.class);
	}

	private void password(String text) throws Exception {
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type(text);
		TouchRun.tap(598, 450);
	}
}
