package com.samsung.touch;

import static org.junit.Assert.assertNotNull;

import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.serviceutil.InspectionForm;

import org.junit.Test;

/** A3: with the inspection marker on the SD card the program starts the inspection form and jig test. */
public class InspectionStartTest {

	@Test
	public void startsTheInspectionForm() throws Exception {
		TouchRun.clean();
		TouchRun.mark("target/mnt/SD1/InspectionTest");
		TouchRun.start(new String[0]);
		TouchRun.waitFor(InspectionForm.class);
		assertNotNull(TouchServiceManager.getInstance().getService(9));
	}
}
