package com.samsung.touch.service.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.jni.TouchJNI;

import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** K4 98, and the console's input rules: a wrong entry changes nothing, an unknown command is answered. */
public class ConsoleExitTest {

	private PipedOutputStream console;

	private final StringBuffer out = new StringBuffer();

	@Test
	public void wrongEntriesChangeNothingAnd98EndsTheProgram() throws Exception {
		start();
		int brightness = TouchConfig.brightness;
		type("35", "Touch/Test Brightness# ");
		type("2", "value : ");
		type("abc", "wrong input data");
		assertEquals(brightness, TouchConfig.brightness);
		type("5", "Touch# ");

		// a wrong RTC field aborts before anything is set
		type("8", "Touch/Time# ");
		type("3", "year : ");
		type("2031", "month : ");
		type("x", "wrong input data");
		assertTrue(TouchJNI.getRtcTime()[0] != 2031);
		type("4", "Touch# ");

		// a bad channel leaves the address menu; digit commands match exactly
		type("1", "Select COM Channel# ");
		type("-", "Touch# ");
		type(" 0", "Can't execute this command!!!");

		type("98", "Good Bye - Touch!!!");
		long end = System.currentTimeMillis() + 15000;
		while (TouchRun.exitStatus == null && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals(new Integer(0), TouchRun.exitStatus);
	}

	private void start() throws Exception {
		TouchRun.clean();
		PipedInputStream in = new PipedInputStream();
		console = new PipedOutputStream(in);
		System.setIn(in);
		final PrintStream stdout = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				stdout.write(b);
				out.append((char) b);
			}

			public void write(byte[] b, int off, int len) throws java.io.IOException {
				stdout.write(b, off, len);
				out.append(new String(b, off, len, "ISO-8859-1"));
			}
		}, true));
		TouchRun.start(new String[] { "console" });
	}

	/** Types a line into the console and waits until its output after the line holds text. */
	private void type(String line, String text) throws Exception {
		int from = out.length();
		console.write((line + "\n").getBytes("UTF-8"));
		console.flush();
		long end = System.currentTimeMillis() + 15000;
		while (out.indexOf(text, from) < 0) {
			if (System.currentTimeMillis() > end)
				fail("no '" + text + "' after '" + line + "'; output ends with: " + out.substring(Math.max(0, out.length() - 600)));
			Thread.sleep(100);
		}
	}
}
