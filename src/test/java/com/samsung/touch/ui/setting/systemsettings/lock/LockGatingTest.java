/*
 * Checks that the control lock chosen on the Menu lock form is written only after the password
 * dialog accepts. The test selects Lock in the control combo, then presses Save twice: first it
 * cancels the check dialog, then it enters a wrong password and dismisses the refusal popup. After
 * each path TouchConfig.bControlLock must stay false, both in memory and after rereading the XML.
 */
package com.samsung.touch.ui.setting.systemsettings.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.Button;
import com.sun.lwuit.TextField;

import org.junit.Test;

/** Lock settings are saved only past the password check: Cancel or a wrong password saves nothing. */
public class LockGatingTest {

	@Test
	public void noSaveWithoutThePassword() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(176, 157); // Lock
		TouchRun.tap(652, 270); // Menu lock
		MenuLock form = (MenuLock) TouchRun.waitFor(MenuLock.class);
		TouchRun.tap(560, 159); // control combo
		TouchRun.tap(450, 199); // Lock
		// The combo's text shows the choice took on screen, so a false flag later cannot come from
		// a missed tap.
		assertEquals(ResourceManager.locale.get("LOCK"), form.cbControlLock.getButtonText());

		TouchRun.tap(733, 450); // Save
		TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap(733, 450); // Cancel
		assertSame(form, TouchRun.waitFor(MenuLock.class));
		assertFalse(TouchConfig.bControlLock);

		TouchRun.tap(733, 450); // Save
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type("9999");
		TouchRun.tap(598, 450);
		PopupDlg refused = (PopupDlg) TouchRun.waitFor(PopupDlg.class);
		TouchRun.tap((Button) TouchRun.find(refused.getContentPane(), Button.class).get(0));
		TouchRun.tap(35, 30); // give up: home
		TouchRun.settle();
		assertFalse(TouchConfig.bControlLock);
		// Rereading the file catches a save that reached disk without updating the in-memory flag.
		TouchConfig.readXML();
		assertFalse(TouchConfig.bControlLock);
	}
}
