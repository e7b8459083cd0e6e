package com.samsung.touch;

import static org.junit.Assert.assertTrue;

import com.samsung.touch.ui.serviceutil.InspectionForm;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/** A3: with the inspection marker the program starts the inspection form; the jig test saves the serial number. */
public class InspectionStartTest {

	@Test
	public void theJigTestWritesTheInspectionData() throws Exception {
		TouchRun.clean();
		TouchRun.mark("target/mnt/SD1/InspectionTest");
		TouchRun.start(new String[0]);
		TouchRun.waitFor(InspectionForm.class);

		// the operator switches each digital input on and off when the jig asks
		File data = new File("target/opt/app_conf1/InspectionData");
		long end = System.currentTimeMillis() + 40000;
		while (!data.exists() && System.currentTimeMillis() < end) {
			input("di0", System.currentTimeMillis() / 700 % 2);
			input("di1", System.currentTimeMillis() / 700 % 2);
			Thread.sleep(200);
		}
		Thread.sleep(500);
		assertTrue(new String(Files.readAllBytes(data.toPath())).indexOf("SerialNo=\"SIM") > 0);
	}

	private static void input(String name, long value) throws Exception {
		new File("target/touchjni").mkdirs();
		FileWriter w = new FileWriter("target/touchjni/" + name);
		w.write(value + "\n");
		w.close();
	}
}
