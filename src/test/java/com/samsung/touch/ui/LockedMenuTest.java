package com.samsung.touch.ui;

import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.ui.control.ControlAndMonitoring;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.Button;
import com.sun.lwuit.TextField;

import org.junit.Test;

/** A6: a locked main-menu button asks for the admin password and opens its form only with it. */
public class LockedMenuTest {

	@Test
	public void lockedControlAsksForThePassword() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		TouchConfig.bControlLock = true;

		TouchRun.tap(160, 300);
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type("1234");
		TouchRun.tap(599, 449);
		PopupDlg refused = (PopupDlg) TouchRun.waitFor(PopupDlg.class);
		TouchRun.tap((Button) TouchRun.find(refused.getContentPane(), Button.class).get(0));

		assertTrue(TouchRun.waitFor(UserCheckDlg.class) == check);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type("0000");
		TouchRun.tap(599, 449);
		TouchRun.waitFor(ControlAndMonitoring.class);
	}
}
