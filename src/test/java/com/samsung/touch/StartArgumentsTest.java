/*
 * Starts the program with mixed-case arguments, one of them unknown, and checks the switch that
 * each argument sets in DevelopConfig or TouchConfig.
 */
package com.samsung.touch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.common.TouchConfig;

import org.junit.Test;

/** The start arguments: matched in any case, unknown ones ignored, the later of daemon/notDaemon wins. */
public class StartArgumentsTest {

	@Test
	public void argumentsSetTheirSwitches() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "LOG", "notDaemon", "Daemon", "noLCDOff", "NODIPSW", "tx", "rawrx", "demo",
				"noAddressing", "bogus" });

		assertTrue(DevelopConfig.consolLogEnable);
		// Daemon comes after notDaemon in the argument list, so it is expected to win.
		assertTrue(DevelopConfig.daemonServiceEnable);
		assertTrue(TouchConfig.noLCDOff);
		assertTrue(TouchConfig.noDipSW);
		assertTrue(DevelopConfig.displaySerialTxData);
		assertTrue(DevelopConfig.displayRawRxData);
		// Expected false while demo is given, which sets it apart from the unset switches below.
		assertFalse(DevelopConfig.networkErrorEnable);
		assertTrue(DevelopConfig.noAddressing);
		// not given
		assertFalse(DevelopConfig.displaySerialRxData);
		// These stay false because none of the arguments names them.
		assertFalse(DevelopConfig.consoleServiceEnable);
		assertFalse(DevelopConfig.remote12000LogEnable);
	}
}
