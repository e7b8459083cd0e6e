package com.samsung.touch;

import com.samsung.touch.ui.setting.systemsettings.language.LanguageSetting;

import org.junit.Test;

/** A2: with the first-run marker the program starts on the language screen. */
public class FirstRunStartTest {

	@Test
	public void startsOnTheLanguageScreen() throws Exception {
		TouchRun.clean();
		TouchRun.mark("target/opt/app_conf1/firstRun");
		TouchRun.start(new String[0]);
		TouchRun.waitFor(LanguageSetting.class);
	}
}
