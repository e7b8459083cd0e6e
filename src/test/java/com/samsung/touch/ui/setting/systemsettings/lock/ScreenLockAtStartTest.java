/*
 * Writes two config files before start so the app boots with the screen lock on and German as its
 * language. It then checks that the lock form appears with the localized SCREENLOCK text and that
 * the right password dismisses it.
 */
package com.samsung.touch.ui.setting.systemsettings.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ScreenLockUserCheckForm;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextField;

import java.io.FileOutputStream;

import org.junit.Test;

/** T1: a saved screen lock asks for the password at start, under its one-line title (German breaks the button text). */
public class ScreenLockAtStartTest {

	@Test
	public void savedLockAsksAtStart() throws Exception {
		TouchRun.clean();
		save("touchconfig.xml", "<Configuration>\n<Default ScreenLock='true' />\n</Configuration>");
		save("systemsetting.xml", "<SystemConfig><Default Language=\"de\"/></SystemConfig>");
		TouchRun.start(new String[0]);

		Form lock = TouchRun.waitFor(ScreenLockUserCheckForm.class);
		assertTrue(TouchRun.texts(lock).contains(ResourceManager.locale.get("SCREENLOCK")));
		TouchRun.tap((TextField) TouchRun.find(lock.getContentPane(), TextField.class).get(0));
		TouchRun.type("0000");
		TouchRun.tap(733, 450);
		// Polls up to 30 settles while the lock form is still current; the assertion after it
		// fails if the password did not dismiss it.
		for (int i = 0; i < 30 && TouchRun.current() == lock; i++)
			TouchRun.settle();
		assertFalse(TouchRun.current() instanceof ScreenLockUserCheckForm);
	}

	private void save(String name, String text) throws Exception {
		TouchRun.mark("target/opt/app_rw1/" + name);
		FileOutputStream out = new FileOutputStream("target/opt/app_rw1/" + name);
		// Written as UTF-8 bytes, so the file holds exactly the characters of the string.
		out.write(text.getBytes("UTF-8"));
		out.close();
	}
}
