package com.samsung.touch.service.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.samsung.touch.TouchRun;

import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** K4 97: "reboot" (any case) reboots the board; on a PC the program ends. */
public class ConsoleRebootTest {

	private PipedOutputStream console;

	private final StringBuffer out = new StringBuffer();

	@Test
	public void rebootEndsTheProgramOnAPc() throws Exception {
		start();
		type("REBOOT", "Reboot system");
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
