package com.samsung.touch.service.console;

import static org.junit.Assert.assertEquals;

import com.samsung.touch.TouchRun;

import org.junit.Test;

/** K4 99: "kill" (any case) runs the daemon kill script and ends the program. */
public class ConsoleKillTest {

	@Test
	public void killRunsTheDaemonKillScriptAndEndsTheProgram() throws Exception {
		TouchRun.clean();
		TouchRun.startConsole();
		TouchRun.console("Kill", "killdaemon: no daemon runs on a PC");
		assertEquals(new Integer(0), TouchRun.awaitExit());
	}
}
