package com.samsung.touch.service.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.TouchRun;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.service.TouchServiceManager;

import java.io.File;
import java.io.FileWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * H8: on the board (DevelopConfig.pcEnv false) with "daemon", the client tells the daemon at
 * 127.0.0.1:656 it is alive, and resets the touch IC after three failed checks.
 */
public class DaemonClientTest {

	@Test
	public void sendsAliveAndResetsATouchIcThatStopsAnswering() throws Exception {
		TouchRun.clean();
		DatagramSocket daemon = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 656));
		daemon.setSoTimeout(5000);
		TouchRun.start(new String[] { "daemon" });
		// the start skips the daemon on a PC; as on the board:
		DevelopConfig.pcEnv = false;
		TouchRun.mark("target/touchjni/touchfail");
		FileWriter w = new FileWriter("target/touchjni/touchfail");
		w.write("1");
		w.close();
		TouchJNI.setTouchLock(true);
		TouchServiceManager.getInstance().startDaemonService();
		long started = System.currentTimeMillis();

		DatagramPacket p = new DatagramPacket(new byte[64], 64);
		daemon.receive(p);
		assertEquals("alive", new String(p.getData(), 0, p.getLength(), "UTF-8"));

		// checks at 0, 20 and 40 s fail: the third resets the IC, which releases the touch lock
		while (TouchJNI.getTouchLockState() && System.currentTimeMillis() < started + 45000)
			Thread.sleep(200);
		assertFalse(TouchJNI.getTouchLockState());
		assertTrue(System.currentTimeMillis() - started >= 39000);
		daemon.close();
		new File("target/touchjni/touchfail").delete();
	}
}
