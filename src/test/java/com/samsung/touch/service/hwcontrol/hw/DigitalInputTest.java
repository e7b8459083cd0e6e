/*
 * Sets the digital input pattern and the input levels through the console's menu 33, then checks
 * unit power, remote levels and the emergency stop popup. The console enters that menu once and
 * stays there. Each entry is followed by a fixed pause instead of a wait for output. Results are
 * polled for up to 5 s through the sorted indoor list and the current form.
 */
package com.samsung.touch.service.hwcontrol.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.PopupDlg;
import com.sun.lwuit.Form;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** H3: the digital inputs, set as a PC user does through console 33, act on the simulated units. */
public class DigitalInputTest {

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		TouchRun.startConsole();
		// Entered once; every later type in this class assumes the console is still in this menu.
		type("33");
	}

	private static void type(String line) throws Exception {
		TouchRun.consoleWrite(line + "\n");
		// Nothing is awaited, so this 300 ms pause orders the entries and adds to the pulse
		// lengths timed in the pattern 4 test.
		Thread.sleep(300);
	}

	/** Waits until every unit's power is on (0) or off (1). */
	private static void waitPower(int power) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!allPower(power) && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertTrue("all units " + (power == 0 ? "on" : "off"), allPower(power));
	}

	private static boolean allPower(int power) {
		List units = TouchServiceManager.getInstance().getSortedIndoorList();
		for (int i = 0; i < units.size(); i++)
			if (((IndoorUnit) units.get(i)).getPowerStatus() != power)
				return false;
		// An empty list counts as not reached, so waitPower fails while no units are installed.
		return units.size() > 0;
	}

	/** True while the screen shows the emergency stop popup. */
	private static boolean stopPopup() throws Exception {
		TouchRun.settle();
		Form f = TouchRun.current();
		// settle lets queued UI work land first; the popup must then be the current form and carry
		// the localized warning among its labels.
		return f instanceof PopupDlg && TouchRun.texts(f).contains(TouchRun.text("WARNING_EMERGENCY_STOP"));
	}

	private static void waitStopPopup(boolean shown) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (stopPopup() != shown && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals("emergency stop popup", shown, stopPopup());
	}

	private static boolean allRemoteLevel(int level) {
		List units = TouchServiceManager.getInstance().getSortedIndoorList();
		for (int i = 0; i < units.size(); i++)
			if (((IndoorUnit) units.get(i)).getRemoteLevel() != level)
				return false;
		// Unlike allPower, an empty list passes here.
		return true;
	}

	@Test
	public void pattern2StopsEveryUnitWhileDi0IsLow() throws Exception {
		type("7");
		assertEquals(2, TouchConfig.diPattern);
		type("2");
		type("1");
		waitPower(1);
		waitStopPopup(true);
		type("2");
		waitStopPopup(false);
		// DI1 has no part in it
		type("3");
		type("4");
		type("3");
		Thread.sleep(1000);
		assertTrue(!stopPopup());
	}

	@Test
	public void pattern3FollowsTheLevels() throws Exception {
		type("8");
		type("1");
		type("2");
		waitPower(0);
		type("1");
		waitPower(1);

		type("3");
		type("4");
		long end = System.currentTimeMillis() + 5000;
		while (!allRemoteLevel(2) && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertTrue(allRemoteLevel(2));
		type("3");
		end = System.currentTimeMillis() + 5000;
		while (!allRemoteLevel(0) && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertTrue(allRemoteLevel(0));
	}

	@Test
	public void pattern4TakesPulsesOfHalfASecondToASecondAndAHalf() throws Exception {
		type("9");
		type("4");
		type("3");
		Thread.sleep(500);
		type("4");
		waitPower(1);

		// too long and too short: nothing happens
		type("1");
		Thread.sleep(1700);
		type("2");
		Thread.sleep(1000);
		assertTrue(allPower(1));
		type("1");
		type("2");
		Thread.sleep(1000);
		assertTrue(allPower(1));

		// About 800 ms (500 plus 300) falls inside the range, so the units turn on.
		type("1");
		Thread.sleep(500);
		type("2");
		waitPower(0);
	}

	@Test
	public void pattern1IgnoresTheInputs() throws Exception {
		type("8");
		type("1");
		type("2");
		waitPower(0);
		// After 6, the entry that stops units under pattern 2 leaves them on, and the pattern
		// reads 1.
		type("6");
		type("1");
		Thread.sleep(1000);
		assertTrue(allPower(0));
		assertEquals(1, TouchConfig.diPattern);
	}
}
