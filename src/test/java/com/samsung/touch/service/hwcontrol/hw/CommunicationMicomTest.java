package com.samsung.touch.service.hwcontrol.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SerialInfo;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.TouchRun;
import com.samsung.touch.jni.TouchJNI;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * H5: the micom link events from the bus set the channel's polarity and, on the board
 * (DevelopConfig.pcEnv false), micom control line 0.
 */
public class CommunicationMicomTest {

	private static void list(File f, String unit) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(unit + "\n");
		w.close();
	}

	@Test
	public void aSilentLineTogglesThePolarityAndTheBusSetsIt() throws Exception {
		TouchRun.clean();
		File devices = new File("target/micom-devices.txt");
		list(devices, "01.00.00 idu 50 \"Lobby\" power=on offline=1");
		System.setProperty("touch.devices", devices.getPath());
		TouchRun.start(new String[0]);
		DevelopConfig.pcEnv = false;
		SerialInfo line = SystemConfig.getSerialInfo(1);

		// no unit answers: within 5 s the polarity turns, again and again
		boolean polar = line.isPolar();
		long end = System.currentTimeMillis() + 7000;
		while (line.isPolar() == polar && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertTrue(line.isPolar() != polar);
		Thread.sleep(700);
		assertEquals(line.isPolar() ? 1 : 0, TouchJNI.getMicomControl0());

		// the unit answers again: the bus sets the polarity it found (data1 1: negative)
		list(devices, "01.00.00 idu 50 \"Lobby\" power=on");
		Thread.sleep(1500);
		IEPsManager.callback(new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 20, new IEPsDataForHwControl(1, 1)));
		assertTrue(!line.isPolar());
		assertEquals(0, TouchJNI.getMicomControl0());
		IEPsManager.callback(new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 20, new IEPsDataForHwControl(1, 0)));
		assertTrue(line.isPolar());
		assertEquals(1, TouchJNI.getMicomControl0());
	}
}
