package com.samsung.touch.service.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.jni.TouchJNI;

import org.junit.Test;

/** K4 98, and the console's input rules: a wrong entry changes nothing, an unknown command is answered. */
public class ConsoleExitTest {

	@Test
	public void wrongEntriesChangeNothingAnd98EndsTheProgram() throws Exception {
		TouchRun.clean();
		TouchRun.startConsole();
		int brightness = TouchConfig.brightness;
		TouchRun.console("35", "Touch/Test Brightness# ");
		TouchRun.console("2", "value : ");
		TouchRun.console("abc", "wrong input data");
		assertEquals(brightness, TouchConfig.brightness);
		TouchRun.console("5", "Touch# ");

		// a wrong RTC field aborts before anything is set
		TouchRun.console("8", "Touch/Time# ");
		TouchRun.console("3", "year : ");
		TouchRun.console("2031", "month : ");
		TouchRun.console("x", "wrong input data");
		assertTrue(TouchJNI.getRtcTime()[0] != 2031);
		TouchRun.console("4", "Touch# ");

		// a bad channel leaves the address menu; digit commands match exactly
		TouchRun.console("1", "Select COM Channel# ");
		TouchRun.console("-", "Touch# ");
		TouchRun.console(" 0", "Can't execute this command!!!");

		TouchRun.console("98", "Good Bye - Touch!!!");
		assertEquals(new Integer(0), TouchRun.awaitExit());
	}
}
