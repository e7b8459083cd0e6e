/*
 * Drives the running app through Settings and System settings, then for each entry of LANGUAGES
 * opens the Language screen, taps that language's button and saves. After each save it rereads the
 * saved language from the XML file. It then compares the settings form's title, its lock button
 * text and font, and the main menu's settings button against that code's bundled properties. The
 * same settings form is used across all 14 rounds, so its texts must reload on that one object.
 */
package com.samsung.touch.ui.setting.systemsettings.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.TouchRun;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.touchApp;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.setting.SettingsMain;
import com.samsung.touch.ui.setting.systemsettings.SystemSettings;
import com.sun.lwuit.Form;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;

/** T6: each of the 14 language buttons saves its language; settings and main-menu texts and fonts reload. */
public class LanguageSettingTest {

	/** Code and button centre of each language, in the screen's order. */
	static final Object[][] LANGUAGES = {
		{ "nl", new int[] { 74, 150 } }, { "en", new int[] { 330, 150 } }, { "fr", new int[] { 586, 150 } },
		{ "de", new int[] { 74, 208 } }, { "el", new int[] { 330, 208 } }, { "hu", new int[] { 588, 208 } },
		{ "it", new int[] { 74, 266 } }, { "ko", new int[] { 330, 266 } }, { "pl", new int[] { 586, 266 } },
		{ "pt", new int[] { 74, 324 } }, { "sk", new int[] { 330, 324 } }, { "es", new int[] { 586, 324 } },
		{ "tr", new int[] { 74, 382 } }, { "zh", new int[] { 330, 382 } } };

	@Test
	public void everyLanguageIsSavedAndReloaded() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		Form settings = TouchRun.waitFor(SystemSettings.class);
		for (int i = 0; i < LANGUAGES.length; i++) {
			String code = (String) LANGUAGES[i][0];
			int[] at = (int[]) LANGUAGES[i][1];
			TouchRun.tap(176, 276); // Language
			TouchRun.waitFor(LanguageSetting.class);
			TouchRun.tap(at[0], at[1]);
			TouchRun.tap(733, 450); // Save
			// assertSame proves Save returns to the very form captured before the loop; the title
			// and button checks below read that object, so they pass only if its texts were
			// reloaded on it.
			assertSame(settings, TouchRun.waitFor(SystemSettings.class));

			// Nulling the cached value first means the assertion can pass only if readXML sets it
			// from the saved file, not from what the tap left in memory.
			SystemConfig.language = null;
			SystemConfig.readXML();
			assertEquals(code, SystemConfig.language);
			Properties texts = texts(code);
			assertEquals(texts.get("SYSTEMSETTINGS"), settings.getTitle());
			ImageTextButton lock = (ImageTextButton) TouchRun.field(settings, "btnLock");
			assertEquals(texts.get("LOCK"), lock.getButtonText());
			// The font is compared by identity with the shared ResourceManager constant, so every
			// language must end with that same font object.
			assertSame(ResourceManager.SVD_25N, TouchRun.field(lock, "textFont"));
			ImageTextButton mainSetting = (ImageTextButton) TouchRun.field(touchApp.getMainApp(), "buttonSetting");
			assertEquals(texts.get("SETTING"), mainSetting.getButtonText());
			// Only Korean gets the clock check, and koreanClock retries because the title text may
			// not be redrawn yet.
			if (code.equals("ko"))
				assertTrue("the title clock in Korean", koreanClock(settings));
		}
		// The loop ends on zh, the last entry, so the Settings screen reached by back must carry
		// the Chinese SETTING text.
		TouchRun.tap(105, 30); // back
		assertEquals(texts("zh").get("SETTING"), TouchRun.waitFor(SettingsMain.class).getTitle());
	}

	/** The 12-hour title clock reads its morning or afternoon mark in Korean. */
	private static boolean koreanClock(Form form) throws Exception {
		// Up to 20 rounds: each reads all of the form's texts and, if neither mark is there, lets
		// the UI settle before reading again; false after the last round fails the assertion.
		for (int i = 0; i < 20; i++) {
			String shown = TouchRun.texts(form).toString();
			if (shown.indexOf("\uC624\uC804") >= 0 || shown.indexOf("\uC624\uD6C4") >= 0)
				return true;
			TouchRun.settle();
		}
		return false;
	}

	private static Properties texts(String code) throws Exception {
		Properties p = new Properties();
		// A missing file for a code leaves in null, and Properties.load then throws, failing the
		// test.
		InputStream in = LanguageSettingTest.class.getResourceAsStream("/res/language/Language_" + code + ".properties");
		p.load(in);
		in.close();
		return p;
	}
}
