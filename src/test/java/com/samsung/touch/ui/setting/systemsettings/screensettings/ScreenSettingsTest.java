package com.samsung.touch.ui.setting.systemsettings.screensettings;

import static org.junit.Assert.assertEquals;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.ui.setting.systemsettings.SystemSettings;

import org.junit.Test;

/** T8: brightness and backlight timeout are set on their bars and saved. */
public class ScreenSettingsTest {

	@Test
	public void barsSetBrightnessAndTimeout() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(624, 276); // Screen settings
		TouchRun.waitFor(ScreenSettings.class);
		TouchRun.tap(435, 179); // brightness 40%
		TouchRun.tap(378, 311); // timeout bar at 30%: 3 minutes
		TouchRun.tap(733, 450); // Save
		TouchRun.waitFor(SystemSettings.class);
		assertSaved(40, 3);

		// the bar's left end is the shortest timeout, 1 minute; brightness is kept
		TouchRun.tap(624, 276);
		TouchRun.waitFor(ScreenSettings.class);
		TouchRun.tap(208, 311);
		TouchRun.tap(733, 450);
		TouchRun.waitFor(SystemSettings.class);
		assertSaved(40, 1);
	}

	private void assertSaved(int brightness, int timeout) {
		TouchConfig.brightness = -1;
		TouchConfig.backlightTimeOut = -1;
		TouchConfig.readXML();
		assertEquals(brightness, TouchConfig.brightness);
		assertEquals(timeout, TouchConfig.backlightTimeOut);
	}
}
