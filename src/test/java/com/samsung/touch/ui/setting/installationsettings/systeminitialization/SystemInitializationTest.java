/*
 * Runs system initialization after the admin password check and verifies that the saved device
 * file is gone. It also checks that the next start counts as a first run and that the saved-data
 * check finds nothing to recover.
 */
package com.samsung.touch.ui.setting.installationsettings.systeminitialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.touch.TouchRun;
import com.samsung.touch.common.FirstRunInformation;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.TextField;

import java.io.File;

import org.junit.Test;

/** T16: system initialization clears the saved data and its copies, and the next start is a first run with nothing to recover. */
public class SystemInitializationTest {

	@Test
	public void clearsTheSavedDataForAFirstRun() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		File devices = new File("target/opt/app_rw1/deviceinformation.xml");
		// Waits up to about 10 s for the device file, so that initialization has saved data to
		// clear.
		for (int i = 0; i < 100 && !devices.isFile(); i++)
			Thread.sleep(100);
		// Before initializing, the program must not report a first run.
		assertFalse(FirstRunInformation.readFirstRunInformation());

		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(388, 265); // Installation settings
		TouchRun.tap(530, 333); // System initialization
		TouchRun.waitFor(SystemInitialization.class);
		TouchRun.tap(670, 195); // Initialize
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type("0000");
		TouchRun.tap(598, 450);
		TouchRun.waitFor(SystemInitialization.class);

		assertFalse(devices.exists());
		assertTrue(FirstRunInformation.readFirstRunInformation());
		// Each count must be 0: no leftover copy or checksum for the cleared data.
		assertEquals("no_crc:0\nno_data:0\nmismatch:0\n", ShellEx.shellExecute("/opt/sal/bin/PCheck -f -d" + devices.getParent()));
	}
}
