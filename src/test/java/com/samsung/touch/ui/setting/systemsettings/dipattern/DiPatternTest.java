package com.samsung.touch.ui.setting.systemsettings.dipattern;

import static org.junit.Assert.assertEquals;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.samsung.touch.ui.setting.systemsettings.SystemSettings;
import com.sun.lwuit.TextField;

import org.junit.Test;

/** T11: a DI pattern chosen on the screen is saved after the password check and shown again. */
public class DiPatternTest {

	@Test
	public void patternIsSaved() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(624, 395); // DI pattern
		TouchRun.waitFor(DiPattern.class);
		TouchRun.tap(560, 215); // pattern combo
		TouchRun.tap(450, 352); // Pattern-3
		TouchRun.tap(733, 450); // Save
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type("0000");
		TouchRun.tap(598, 450);
		TouchRun.waitFor(SystemSettings.class);

		TouchConfig.diPattern = 1;
		TouchConfig.readXML();
		assertEquals(3, TouchConfig.diPattern);
		TouchRun.tap(624, 395);
		DiPattern form = (DiPattern) TouchRun.waitFor(DiPattern.class);
		assertEquals(3, form.getSelectedDiPattern());
	}
}
