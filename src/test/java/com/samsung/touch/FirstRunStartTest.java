package com.samsung.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.ui.setting.systemsettings.language.LanguageSetting;
import com.samsung.touch.ui.setting.systemsettings.timedatesettings.DateAndTimeMain;

import java.io.File;

import org.junit.Test;

/** A2: with the first-run marker the program asks for the language, then the date and time; Save ends the first run. */
public class FirstRunStartTest {

	@Test
	public void languageThenDateAndTimeThenReboot() throws Exception {
		TouchRun.clean();
		TouchRun.mark("target/opt/app_conf1/firstRun");
		TouchRun.start(new String[0]);
		TouchRun.waitFor(LanguageSetting.class);

		TouchRun.tap(195, 208); // German
		TouchRun.tap(734, 450); // Next
		TouchRun.waitFor(DateAndTimeMain.class);
		TouchRun.tap(734, 450); // Save

		assertFalse(new File("target/opt/app_conf1/firstRun").exists());
		assertNotNull(TouchRun.exitStatus);
		SystemConfig.language = null;
		SystemConfig.readXML();
		assertEquals("de", SystemConfig.language);
	}
}
