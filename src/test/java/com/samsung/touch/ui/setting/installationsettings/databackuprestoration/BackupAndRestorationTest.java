/*
 * Covers backup to the SD card and restore from it on the Data backup & restoration screen. Both
 * tests use the same form opened once in the class setup. The restore test first makes a fresh
 * backup, then changes the data so that it differs from it. After the restore-triggered exit it
 * checks that the data directory matches the backup exactly and that the saved-data check reports
 * nothing wrong.
 */
package com.samsung.touch.ui.setting.installationsettings.databackuprestoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.touch.TouchRun;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.TextField;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** T13 and T14: backup of the saved data to the SD card; restore from it, then the reboot, whose saved-data check keeps it. */
public class BackupAndRestorationTest {

	/**
	 * The directory whose files are backed up and restored.
	 */
	private static final File DATA = new File("target/opt/app_rw1");
	/**
	 * Where a backup is written on the card.
	 */
	private static final File CARD = new File("target/mnt/SD1/touchBackup");
	private static BackupAndRestoration form;

	@BeforeClass
	public static void openBackupAndRestore() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(388, 265); // Installation settings
		TouchRun.tap(530, 215); // Data backup & restoration
		form = (BackupAndRestoration) TouchRun.waitFor(BackupAndRestoration.class);
		new File("target/mnt/SD1").mkdirs(); // the card inserted
	}

	@Test
	public void backsUpTheSavedDataToTheCard() throws Exception {
		backup();
		assertTrue(new File(DATA, "deviceinformation.xml").isFile());
		assertEquals(read(new File(DATA, "deviceinformation.xml")), read(new File(CARD, "deviceinformation.xml")));
		assertEquals(read(new File(DATA, "systemsetting.xml")), read(new File(CARD, "systemsetting.xml")));
	}

	@Test
	public void restoresFromTheCardAndReboots() throws Exception {
		backup();
		// Taken before the data changes, so it is the content that the restore must bring back.
		String devices = read(new File(CARD, "deviceinformation.xml"));
		new File(DATA, "deviceinformation.xml").delete();
		// A file that is not in the backup; its absence afterwards shows that the restore replaces
		// the directory and does not merge into it.
		new File(DATA, "later.xml").createNewFile();
		// a setting saved after the backup: its copy, which the board's check compares against, differs
		Files.write(new File("target/opt/app_rw2/systemsetting.xml").toPath(), "later".getBytes());

		TouchRun.tap(670, 336); // Restore
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type("0000");
		TouchRun.tap(598, 450);
		// Waits up to 100 × 100 ms, about 10 s, for the program to exit after the restore.
		for (int i = 0; i < 100 && TouchRun.exitStatus == null; i++)
			Thread.sleep(100);
		assertEquals(new Integer(0), TouchRun.exitStatus);
		assertEquals(devices, read(new File(DATA, "deviceinformation.xml")));
		assertFalse(new File(DATA, "later.xml").exists());
		// Each count of the check's output must be 0, so the copy that was written after the
		// backup no longer differs.
		assertEquals("no_crc:0\nno_data:0\nmismatch:0\n", ShellEx.shellExecute("/opt/sal/bin/PCheck -f -d" + DATA));
	}

	/** Backup, then the progress popup closes by itself. */
	private void backup() throws Exception {
		TouchRun.waitFor(BackupAndRestoration.class);
		// Removed first so the wait below ends only when this backup has written a new copy.
		new File(CARD, "deviceinformation.xml").delete();
		TouchRun.tap(670, 162);
		// Ends once the file is on the card and the form is current again, or after about 10 s;
		// the assertion that follows fails if the popup is still showing.
		for (int i = 0; i < 100 && !(new File(CARD, "deviceinformation.xml").isFile() && TouchRun.current() == form); i++)
			Thread.sleep(100);
		assertTrue(TouchRun.current() == form);
	}

	private String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}
}
