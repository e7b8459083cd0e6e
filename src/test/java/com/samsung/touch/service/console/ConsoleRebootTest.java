package com.samsung.touch.service.console;

import static org.junit.Assert.assertEquals;

import com.samsung.touch.TouchRun;

import org.junit.Test;

/** K4 97: "reboot" (any case) reboots the board; on a PC the program ends. */
public class ConsoleRebootTest {

	@Test
	public void rebootEndsTheProgramOnAPc() throws Exception {
		TouchRun.clean();
		TouchRun.startConsole();
		TouchRun.console("REBOOT", "Reboot system");
		assertEquals(new Integer(0), TouchRun.awaitExit());
	}
}
