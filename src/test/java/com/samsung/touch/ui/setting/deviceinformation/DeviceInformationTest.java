/*
 * Opens Device information from the main screen and checks that the app version appears among its
 * labels. It then opens the open-source dialog, checks that it shows the licence file's text, and
 * closes it with OK.
 */
package com.samsung.touch.ui.setting.deviceinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.TouchRun;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.TextArea;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** T17: device information with the versions, and the open-source licence text. */
public class DeviceInformationTest {

	@Test
	public void showsVersionsAndTheLicenceText() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(640, 265); // Device information
		DeviceInformation form = (DeviceInformation) TouchRun.waitFor(DeviceInformation.class);
		// Builds the version as its three parts joined by dots; for parts 1, 2 and 3 this is
		// "1.2.3".
		String version = DevelopConfig.appVersion[0] + "." + DevelopConfig.appVersion[1] + "." + DevelopConfig.appVersion[2];
		List labels = TouchRun.find(form.getContentPane(), MultiLineLabel.class);
		String texts = "";
		for (int i = 0; i < labels.size(); i++)
			texts += ((MultiLineLabel) labels.get(i)).getLabelOrgText() + "\n";
		// The joined label text is the failure message, so a missing version shows everything that
		// was on the screen.
		assertTrue(texts, texts.indexOf(version) > 0);

		TouchRun.tap(400, 357); // Opensource Info
		OpensourceInfoDlg dlg = (OpensourceInfoDlg) TouchRun.waitFor(OpensourceInfoDlg.class);
		String licence = new String(Files.readAllBytes(new File("target/opt/app_ro1/opensourceinfo/samsung.txt").toPath()), "UTF-8");
		String shown = ((TextArea) TouchRun.find(dlg.getContentPane(), TextArea.class).get(0)).getText();
		// Whitespace at either end is ignored; everything in between must match exactly.
		assertEquals(licence.trim(), shown.trim());
		TouchRun.tap(704, 437); // OK
		TouchRun.waitFor(DeviceInformation.class);
	}
}
