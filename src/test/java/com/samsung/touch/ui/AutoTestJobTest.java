/*
 * Drives the auto test job through console lines against one application started once for the
 * class. The test methods share that application, the main form and any running AutoTest thread.
 * NAME_ASCENDING fixes their order (a…, g…, r…), so the random-tap test runs last. The type helper
 * writes a line and pauses, and running finds the live AutoTest thread by scanning every thread.
 * Results are checked through that thread, the forms shown and the coordinates file written on
 * disk.
 */
package com.samsung.touch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.sun.lwuit.Component;
import com.sun.lwuit.Form;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** H10: console 42 stops a replay of nothing, gathers the taps into a file, replays them, and taps at random (last: it leaves any form). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AutoTestJobTest {

	/**
	 * The form returned by startConsole, which the gathering test taps from and expects to return
	 * to.
	 */
	private static Form main;

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		main = TouchRun.startConsole();
		type("42");
	}

	private static void type(String line) throws Exception {
		TouchRun.consoleWrite(line + "\n");
		// Nothing acknowledges a console line, so the 300 ms pause is the only time given for it
		// to be handled before the next step.
		Thread.sleep(300);
	}

	private static AutoTest running() {
		// Scans the keys of getAllStackTraces, which holds every live thread. It returns the first
		// AutoTest that is still alive, or null when none runs.
		for (Iterator it = Thread.getAllStackTraces().keySet().iterator(); it.hasNext();) {
			Object t = it.next();
			if (t instanceof AutoTest && ((Thread) t).isAlive())
				return (AutoTest) t;
		}
		return null;
	}

	@Test
	public void aReplayWithNothingGatheredEndsOnStop() throws Exception {
		type("2");
		AutoTest test = running();
		assertTrue(test != null);
		Thread.sleep(1000);
		type("3");
		test.join(2000);
		assertFalse(test.isAlive());
	}

	@Test
	public void gatheredTapsAreReplayed() throws Exception {
		type("4");
		// Index 2 of the ImageTextButton components found in the main form's content pane. Tapping
		// it must leave main, as the next assertion checks.
		Component settingsButton = (Component) TouchRun.find(main.getContentPane(), ImageTextButton.class).get(2);
		TouchRun.tap(settingsButton);
		Class settings = TouchRun.current().getClass();
		assertTrue(TouchRun.current() != main);
		TouchRun.tap(30, 30);
		assertTrue(TouchRun.current() == main);
		type("5");

		List lines = new ArrayList();
		// The gathered file must hold exactly two lines. The second, "30,30", is the tap at x 30,
		// y 30 that brought the form back to main.
		BufferedReader r = new BufferedReader(new FileReader("target/opt/app_conf1/testCoordinates"));
		for (String l = r.readLine(); l != null; l = r.readLine())
			lines.add(l);
		r.close();
		assertEquals(2, lines.size());
		assertEquals("30,30", lines.get(1));

		type("2");
		// The replay must show the same form class that the recorded tap opened and then come back
		// to main, reproducing the gathered navigation.
		TouchRun.waitFor(settings);
		TouchRun.waitFor(main.getClass());
		type("3");
		Thread.sleep(1000);
		assertTrue(running() == null);
	}

	@Test
	public void randomTapsGoOnUntilStopped() throws Exception {
		type("1");
		Thread.sleep(2000);
		AutoTest test = running();
		// After 2 s of random tapping the thread must exist and its count must have reached at
		// least 2.
		assertTrue(test != null && test.count >= 2);
		type("3");
		Thread.sleep(1000);
		assertFalse(test.isAlive());
	}
}
