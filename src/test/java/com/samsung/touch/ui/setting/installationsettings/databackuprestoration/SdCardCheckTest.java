package com.samsung.touch.ui.setting.installationsettings.databackuprestoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.TouchRun;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.TextProgressDlg;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.Button;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextField;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The board's SD card checks before a backup or restore (skipped on a PC, so they run here with the
 * board branch): each failure shows its message, and the screen is back when it is closed.
 */
public class SdCardCheckTest {

	private static final File CARD = new File("target/mnt/SD1");
	private static BackupAndRestoration form;

	@BeforeClass
	public static void openBackupAndRestore() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(388, 265); // Installation settings
		TouchRun.tap(530, 215); // Data backup & restoration
		form = (BackupAndRestoration) TouchRun.waitFor(BackupAndRestoration.class);
	}

	@AfterClass
	public static void pcAgain() {
		DevelopConfig.pcEnv = true;
		CARD.setWritable(true);
	}

	@Test
	public void backupWithoutACardOrWithALockedCardIsRefused() throws Exception {
		assertEquals("SD_NOT_MOUNTED", failure(670, 162));

		CARD.mkdirs();
		CARD.setWritable(false);
		assertEquals("SD_LOCKED", failure(670, 162));
		assertEquals(0, CARD.list().length);
	}

	@Test
	public void restoreWithoutACardIsRefused() throws Exception {
		CARD.setWritable(true);
		TouchRun.clean();
		TouchRun.tap(670, 336); // Restore
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type("0000");
		assertEquals("SD_NOT_MOUNTED", failure(598, 450));
		assertEquals(null, TouchRun.exitStatus);
	}

	/** Taps the button that starts the run on the board branch; the failure's reason, after OK closes it. */
	private String failure(int x, int y) throws Exception {
		DevelopConfig.pcEnv = false;
		try {
			TouchRun.tap(x, y);
			// the failure's popup comes over the progress popup
			Form popup = TouchRun.waitFor(PopupDlg.class);
			for (int i = 0; i < 50 && popup instanceof TextProgressDlg; i++)
				popup = TouchRun.waitFor(PopupDlg.class);
			DevelopConfig.pcEnv = true;
			List texts = TouchRun.texts(popup);
			String text = texts.toString();
			for (int i = 0; i < texts.size(); i++)
				if (((String) texts.get(i)).startsWith("Check the SD card."))
					text = (String) texts.get(i);
			assertTrue(text, text.startsWith("Check the SD card."));
			TouchRun.tap((Button) TouchRun.find(popup.getContentPane(), Button.class).get(0));
			assertTrue(TouchRun.waitFor(BackupAndRestoration.class) == form);
			return text.substring(text.indexOf("SD_")).trim();
		} finally {
			DevelopConfig.pcEnv = true;
		}
	}
}
