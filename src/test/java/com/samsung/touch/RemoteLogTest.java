package com.samsung.touch;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

import org.junit.Test;

/** A4: with the remotelog argument a TCP client on port 12000 of this machine gets the log lines. */
public class RemoteLogTest {

	@Test
	public void aClientOnPort12000ReadsTheLog() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "remotelog" });
		Socket client = new Socket("127.0.0.1", 12000);
		client.setSoTimeout(10000);
		BufferedReader log = new BufferedReader(new InputStreamReader(client.getInputStream()));

		// power the first unit of Control & Monitoring: the control is logged
		TouchRun.tap(160, 300);
		TouchRun.tap(100, 150);
		TouchRun.tap(597, 452);
		String line = log.readLine();
		while (line.indexOf("control") < 0)
			line = log.readLine();
		assertTrue(line.indexOf("01.00.00") > 0);
		client.close();
	}
}
