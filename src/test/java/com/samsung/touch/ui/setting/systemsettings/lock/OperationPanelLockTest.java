package com.samsung.touch.ui.setting.systemsettings.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.ui.control.ControlAndMonitoring;
import com.samsung.touch.ui.control.ControlPanel;
import com.samsung.touch.ui.lib.ControlPanelOnOffButton;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextField;

import java.util.List;

import org.junit.Test;

/** T2: the on/off lock is saved and the control panel's power buttons are disabled by it. */
public class OperationPanelLockTest {

	@Test
	public void onOffLockDisablesThePowerButtons() throws Exception {
		TouchRun.clean();
		Form main = TouchRun.start(new String[0]);
		assertEquals(0, disabledPowerButtons());

		TouchRun.tap(733, 450); // Cancel
		TouchRun.waitFor(ControlAndMonitoring.class);
		TouchRun.tap(35, 30); // home
		TouchRun.waitFor(main.getClass());
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(176, 157); // Lock
		TouchRun.tap(400, 270); // Operation panel lock
		TouchRun.waitFor(OperationPanelLock.class);
		TouchRun.tap(560, 103); // on/off combo
		TouchRun.tap(450, 143); // Lock
		TouchRun.tap(733, 450); // Save
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type("0000");
		TouchRun.tap(598, 450);
		TouchRun.waitFor(LockMain.class);

		TouchConfig.bOnOffLock = false;
		TouchConfig.readXML();
		assertTrue(TouchConfig.bOnOffLock);
		assertTrue(!TouchConfig.bFanSpeedLock);
		TouchRun.tap(35, 30); // home
		assertTrue(disabledPowerButtons() > 0);
		assertEquals(0, enabledPowerButtons);
	}

	int enabledPowerButtons;

	/** Opens the control panel for all units from the main menu and counts its disabled power buttons. */
	private int disabledPowerButtons() throws Exception {
		TouchRun.tap(164, 300); // Control & Monitoring
		TouchRun.waitFor(ControlAndMonitoring.class);
		TouchRun.tap(465, 450); // Select all (one zone: its units are shown)
		TouchRun.tap(731, 450); // Control
		Form panel = TouchRun.waitFor(ControlPanel.class);
		List buttons = TouchRun.find(panel.getContentPane(), ControlPanelOnOffButton.class);
		int disabled = 0;
		for (int i = 0; i < buttons.size(); i++)
			if (!((ControlPanelOnOffButton) buttons.get(i)).isEnabled())
				disabled++;
		enabledPowerButtons = buttons.size() - disabled;
		assertTrue(buttons.size() > 0);
		return disabled;
	}
}
