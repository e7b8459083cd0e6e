/*
 * Both tests share one app started once in @BeforeClass, so every path ends with a home tap to
 * leave the next test at the main menu. Each test reads the current password through admin()
 * rather than assuming one, so they pass in either order. The first test changes the admin
 * password, rereads it from the XML, then turns the settings lock on to see the check refuse the
 * old password and accept the new one. The second test tries a wrong old password, a short one and
 * a mismatched confirmation; each is refused with its own message and the stored password stays
 * the same.
 */
package com.samsung.touch.ui.setting.systemsettings.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.config.UserInfo;
import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.samsung.touch.ui.setting.SettingsMain;
import com.samsung.touch.ui.setting.systemsettings.SystemSettings;
import com.sun.lwuit.Button;
import com.sun.lwuit.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** T4: the admin password is changed on the Password screen; the checks then take the new one. */
public class PasswordTest {

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
	}

	@Test
	public void newPasswordIsSavedAndAccepted() throws Exception {
		String old = admin();
		change(old, "12345", "12345");
		TouchRun.waitFor(SystemSettings.class);

		// Clearing the cached users makes the assertion depend only on what readXML loads from the
		// file.
		SystemConfig.htUserInfo.clear();
		SystemConfig.readXML();
		assertEquals("12345", admin());
		// the settings lock's check now takes the new password only
		TouchRun.tap(35, 30);
		// The flag is set in memory only, never saved, and is reset at the end so later steps
		// reach Settings without a check.
		TouchConfig.bSettingLock = true;
		TouchRun.tap(635, 300);
		check(old);
		refused("PASSWORD_MSG4");
		check("12345");
		TouchRun.waitFor(SettingsMain.class);
		TouchConfig.bSettingLock = false;
		TouchRun.tap(35, 30);
	}

	@Test
	public void wrongOldShortOrMismatchedPasswordsAreRefused() throws Exception {
		String old = admin();
		// Appending a digit makes the old password wrong whatever it currently is.
		change(old + "9", "5678", "5678");
		refused("PASSWORD_MSG4");
		TouchRun.tap(35, 30);

		// New and confirm values match here, so only the length can cause the refusal.
		change(old, "567", "567");
		refused("PASSWORD_MSG1_DIALOG");
		TouchRun.tap(35, 30);
		change(old, "5678", "5679");
		refused("ENTERED_PASSWORD_MISMATCH");
		TouchRun.tap(35, 30);
		assertEquals(old, admin());
	}

	private static String admin() {
		return ((UserInfo) SystemConfig.htUserInfo.get("admin")).getPassword();
	}

	/** From the main menu: Settings, System settings, Password, the three fields and Save. */
	private void change(String old, String pw, String confirm) throws Exception {
		TouchRun.tap(635, 300);
		TouchRun.tap(135, 265);
		TouchRun.tap(400, 157);
		TouchRun.waitFor(Password.class);
		TouchRun.tap(560, 138);
		TouchRun.type(old);
		TouchRun.tap(560, 204);
		TouchRun.type(pw);
		TouchRun.tap(560, 270);
		TouchRun.type(confirm);
		TouchRun.tap(733, 450);
	}

	private void check(String pw) throws Exception {
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type(pw);
		TouchRun.tap(598, 450);
	}

	private void refused(String key) throws Exception {
		PopupDlg popup = (PopupDlg) TouchRun.waitFor(PopupDlg.class);
		// The popup's texts are searched for the localized message under key, so the check holds
		// in any language.
		assertTrue(String.valueOf(TouchRun.texts(popup)).indexOf((String) ResourceManager.locale.get(key)) >= 0);
		TouchRun.tap((Button) TouchRun.find(popup.getContentPane(), Button.class).get(0));
	}
}
