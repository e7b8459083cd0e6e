/*
 * Starts the program with no arguments and checks what a normal start leaves behind: the form that
 * start returns, the services held by TouchServiceManager, and what is saved on disk.
 */
package com.samsung.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.sun.lwuit.Form;

import java.io.File;

import org.junit.Test;

/** A1: the normal start shows the main menu and starts the services. */
public class NormalStartTest {

	@Test
	public void showsTheMainMenuWithItsServicesRunning() throws Exception {
		TouchRun.clean();
		Form main = TouchRun.start(new String[0]);

		assertEquals(3, TouchRun.find(main.getContentPane(), ImageTextButton.class).size());
		assertTrue(TouchRun.texts(main).size() > 0);
		TouchServiceManager services = TouchServiceManager.getInstance();
		// Services 2, 4 and 6 are looked up by bare number; only the hardware control service has
		// a named constant here.
		assertNotNull(services.getService(2));
		assertNotNull(services.getService(4));
		assertNotNull(services.getService(6));
		assertNotNull(services.getService(TouchServiceManager.SERVICE_HWCONTROL));
		assertTrue(services.getSortedIndoorList().size() > 0);

		// the default admin user is saved for the next start
		assertEquals("0000", ((com.samsung.solplatform.global.config.UserInfo) SystemConfig.htUserInfo.get("admin")).getPassword());
		// Any entry in the directory passes; the test does not check which file was written.
		assertTrue(new File("target/opt/app_rw1").list().length > 0);
	}
}
