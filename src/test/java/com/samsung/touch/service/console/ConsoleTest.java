/*
 * Drives the program's text console from JUnit. The program is started once for the class, with
 * stdin piped in. Each test writes batches of menu entries, then polls the captured output, the
 * saved XML files, static config fields or the JNI layer for the effect. Every test types into the
 * same running console, so the menu position and data one test leaves are where the next one
 * starts.
 */
package com.samsung.touch.service.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.config.UserInfo;
import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConsts;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.service.TouchServiceManager;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.text.NumberFormat;

import org.junit.BeforeClass;
import org.junit.Test;

/** K1-K4: maintenance commands typed into the console of the program started with "console". */
public class ConsoleTest {

	@BeforeClass
	public static void startWithConsole() throws Exception {
		TouchRun.clean();
		// Emptied here so the capture tool's file is the only one k4 counts.
		new File("target/capture").mkdirs();
		File[] old = new File("target/capture").listFiles();
		for (int i = 0; i < old.length; i++)
			old[i].delete();
		TouchRun.startConsole();
		// the units are installed once the main menu has started the services
		until(new Check() {
			public boolean ok() {
				return TouchServiceManager.getInstance().getSortedIndoorList().size() > 0;
			}
		});
	}

	@Test
	public void k1InformationAndDiagnostics() throws Exception {
		int from = type(new String[] { "0" });
		// The expected version comes from the same JNI call, not from a fixed string.
		await(from, "uboot version : " + TouchJNI.getSystemVersion(0));
		await(from, "Application Version : 1.3.82");

		from = type(new String[] { "3", "2", "5" });
		await(from, "Installed indoor units: " + InstallationDataMgr.getInstance().getHtIndoorList().size());
		// the validation's line is info: seen with the console log on
		type(new String[] { "6", "3", "5" });
		from = type(new String[] { "9", "1", "2" });
		await(from, "Zone structure validated");
		// The position is taken again before 12, so the line the previous entries printed cannot
		// satisfy this await.
		from = type(new String[] { "12" });
		await(from, "Zone structure validated");
		type(new String[] { "6", "4", "5" });
		from = type(new String[] { "41", "1", "3" });
		await(from, "PID");
		from = type(new String[] { "75" });
		// Whole megabytes come from integer division and are grouped by the default locale; for
		// example, 3817865216 bytes gives 3641, shown as 3,641 in an English locale.
		await(from, "max memory: " + NumberFormat.getInstance().format(Runtime.getRuntime().maxMemory() / 1024 / 1024) + " MB");
		from = type(new String[] { "" });
		await(from, "98 or exit : program exit");
	}

	@Test
	public void k2Configuration() throws Exception {
		// 1: the confirm address, typed in hexadecimal, is saved for the channel
		type(new String[] { "1", "1", "1", "1A", "2", "x" });
		// 1A in hexadecimal is 26, the value expected as ConfirmData1.
		awaitFile("target/opt/app_rw1/systemsetting.xml", "ConfirmData1=\"26\" ConfirmData2=\"2\"");

		// 2: options
		SystemConfig.changePassword("admin", "1234");
		// All entries go out in one write, and only the last result line is awaited before the
		// files are read.
		int from = type(new String[] { "2", "3", "1", "5", "7", "3", "9", "10", "8", "1", "14" });
		await(from, "Current Tx Setting: true");
		String system = read("target/opt/app_rw1/systemsetting.xml");
		assertTrue(system.indexOf("CommType=\"0\"") >= 0);
		assertTrue(system.indexOf("SilentControl=\"true\"") >= 0);
		assertTrue(read("target/opt/app_rw1/touchconfig.xml").indexOf("localDateFormat='MM/dd/yyyy'") >= 0);
		assertEquals("0000", ((UserInfo) SystemConfig.htUserInfo.get("admin")).getPassword());
		assertTrue(new File("target/opt/app_conf1/firstRun").isFile());

		// 6: console log on
		from = type(new String[] { "6", "3", "5" });
		await(from, "Touch/Log# ");
		until(new Check() {
			public boolean ok() {
				return DevelopConfig.consolLogEnable;
			}
		});
		type(new String[] { "6", "4", "5" });

		// 8: the RTC is set field by field
		from = type(new String[] { "8", "3", "2030", "1", "2", "3", "4", "5", "2", "4" });
		// Seconds are left out of the match because the clock keeps running after it is set.
		await(from, "2030-1-2 3:4:");
		assertEquals(2030, TouchJNI.getRtcTime()[0]);

		// 11: the company and its logo
		new File("target/bootLogo").delete();
		type(new String[] { "11", "2", "4" });
		awaitFile("target/bootLogo", "trane");
		assertEquals("trane", TouchConsts.company);
		assertEquals(1, SystemConfig.temperatureScale);
	}

	@Test
	public void k3BoardTests() throws Exception {
		int from = type(new String[] { "30", "1", "3", "5", "7" });
		await(from, "get LED Status : 1");
		assertEquals(1, TouchJNI.getLEDErrorStatus());

		// Created because clean removed target/mnt, and the console must report the card as
		// inserted.
		new File("target/mnt/SD1").mkdirs();
		from = type(new String[] { "31", "2", "7" });
		await(from, "SD Card is inserted : true");

		from = type(new String[] { "32", "1", "4" });
		await(from, "Flash memory total size APP_RW1: " + TouchJNI.getFlashTotalSize(1));

		// 33: the DI pattern is saved (what the inputs do: DigitalInputTest, HwButtonTest)
		type(new String[] { "33", "7", "10" });
		awaitFile("target/opt/app_rw1/touchconfig.xml", "DiPattern='2'");

		type(new String[] { "35", "2", "55", "5" });
		awaitFile("target/opt/app_rw1/touchconfig.xml", "Brightness='55'");

		// The entries for 36 must find this file holding 1; the finally removes it even when the
		// await fails.
		File locale = new File("target/touchjni/locale1");
		locale.getParentFile().mkdirs();
		FileWriter w = new FileWriter(locale);
		w.write("1\n");
		w.close();
		from = type(new String[] { "36", "1", "2" });
		try {
			await(from, "Locale Select 1 : 1");
		} finally {
			locale.delete();
		}
	}

	@Test
	public void k4Services() throws Exception {
		// 4: backup to the SD card, init, restore
		new File("target/mnt/SD1").mkdirs();
		final File saved = new File("target/opt/app_rw1/systemsetting.xml");
		type(new String[] { "4", "1", "3" });
		until(new Check() {
			public boolean ok() {
				// The backup must be on the card and the local settings file gone before the next
				// entries are typed.
				return new File("target/mnt/SD1/touchBackup/systemsetting.xml").isFile() && !saved.exists();
			}
		});
		type(new String[] { "2", "4" });
		until(new Check() {
			public boolean ok() {
				return saved.isFile();
			}
		});

		// 7: tracking finds the units and its result is applied
		type(new String[] { "7", "1" });
		until(new Check() {
			public boolean ok() {
				// Polls the application status until it reads 4 before typing the next entries.
				return TouchServiceManager.getInstance().getCurrentApplicationStatus() == 4;
			}
		});
		File devices = new File("target/opt/app_rw1/deviceinformation.xml");
		// Deleted so that its presence after the prompt shows these entries wrote it.
		devices.delete();
		int from = type(new String[] { "2", "4" });
		await(from, "Touch# ");
		assertTrue(devices.isFile());

		// (10 and 43: PopupManagerTest; 42: AutoTestJobTest)

		// 44: the console hears the units' changes
		from = type(new String[] { "44" });
		await(from, "Touch# ");
		IndoorUnit office = (IndoorUnit) InstallationDataMgr.getInstance().searchDevice(new Address(1, 1, 0, 1));
		ControlParam power = new ControlParam(5);
		// Subtracting the status from 1 flips it, so a change follows whatever state the unit was
		// in.
		power.addControl(1, 1 - office.getPowerStatus());
		power.addTarget(office);
		TouchServiceManager.getInstance().controlDevices(power);
		await(from, "Event Test: 01.00.01 indoor Power");
		type(new String[] { "45" });

		// 77, 96: the capture tool and the daemon kill script run
		from = type(new String[] { "77", "96" });
		await(from, "killdaemon: no daemon runs on a PC");
		// One file is expected, since the folder was emptied at class start.
		assertEquals(1, new File("target/capture").list().length);
	}

	/** Types command lines into the console; gives the output position before them. */
	private static int type(String[] lines) throws Exception {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < lines.length; i++)
			text.append(lines[i] + "\n");
		return TouchRun.consoleWrite(text.toString());
	}

	/** Waits until the console output after from holds text. */
	private static void await(final int from, final String text) throws Exception {
		until(new Check() {
			public boolean ok() {
				return TouchRun.consoleOut.indexOf(text, from) >= 0;
			}
		});
	}

	private static void awaitFile(final String path, final String text) throws Exception {
		until(new Check() {
			public boolean ok() throws Exception {
				// isFile comes first so that read does not throw while the file is still missing.
				return new File(path).isFile() && read(path).indexOf(text) >= 0;
			}
		});
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}

	private interface Check {
		boolean ok() throws Exception;
	}

	/**
	 * Polls every 100 ms and fails after 15 s, showing the last 600 characters of console output.
	 */
	private static void until(Check check) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!check.ok()) {
			if (System.currentTimeMillis() > end)
				fail("not reached; console output ends with: " + TouchRun.consoleOut.substring(Math.max(0, TouchRun.consoleOut.length() - 600)));
			Thread.sleep(100);
		}
	}
}
