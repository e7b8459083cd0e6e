package com.samsung.touch.ui.lib.popupmanager;

import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.PopupDlg;
import com.sun.lwuit.Form;

import org.junit.BeforeClass;
import org.junit.Test;

/** H6: the bus events' popup shows the most urgent message while any is on and closes when all end. */
public class PopupManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		TouchRun.startConsole();
	}

	private static void type(String lines) throws Exception {
		TouchRun.consoleWrite(lines);
		Thread.sleep(300);
	}

	/** Waits for the popup with this text (key), or for none (null). */
	private static void waitPopup(String key) throws Exception {
		String text = key == null ? null : (String) ResourceManager.locale.get(key);
		long end = System.currentTimeMillis() + 8000;
		while (!text(text) && System.currentTimeMillis() < end)
			Thread.sleep(100);
		Form f = TouchRun.current();
		assertTrue(key + " on " + f + " " + TouchRun.texts(f), text(text));
	}

	private static boolean text(String text) throws Exception {
		TouchRun.settle();
		Form f = TouchRun.current();
		if (!(f instanceof PopupDlg))
			return text == null;
		return TouchRun.texts(f).contains(text);
	}

	@Test
	public void theMostUrgentMessageShowsUntilAllEnd() throws Exception {
		// console 10: emergency stop, tracking, auto addressing on and off as the bus sends them
		type("10\n5\n");
		waitPopup("WARNING_BUSY_TRACKING");
		type("1\n");
		waitPopup("WARNING_EMERGENCY_STOP");
		type("3\n");
		type("2\n");
		waitPopup("WARNING_BUSY_TRACKING");
		type("6\n");
		waitPopup("WARNING_AUTO_ADDRESSING");
		type("4\n");
		waitPopup(null);

		// all off (9) ends tracking and addressing but not the emergency stop
		type("1\n3\n5\n7\n");
		waitPopup("WARNING_EMERGENCY_STOP");
		type("2\n");
		waitPopup(null);
		type("8\n");
	}

	@Test
	public void aDownloadShowsItsPopupUntilItEnds() throws Exception {
		type("43\n");
		waitPopup("WARNING_BUSY_DOWNLOADING");
		waitPopup(null);
	}
}
