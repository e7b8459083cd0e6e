package com.samsung.touch.ui.serviceutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.config.UserInfo;
import com.samsung.touch.TouchRun;
import com.samsung.touch.common.FirstRunInformation;
import com.samsung.touch.ui.setting.deviceinformation.DeviceInformation;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** T18: the corners of Device information in their order open the service program: password reset, initialize, reboot. */
public class ServiceProgramTest {

	@Test
	public void cornerTapsOpenTheServiceProgram() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		SystemConfig.addUser(new UserInfo("admin", "1234"));
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(640, 265); // Device information
		TouchRun.waitFor(DeviceInformation.class);

		// another order does nothing
		corners(new int[] { 40, 100, 40, 440, 760, 440, 760, 100 });
		TouchRun.waitFor(DeviceInformation.class);
		// top left, bottom right, bottom left, top right
		corners(new int[] { 40, 100, 760, 440, 40, 440, 760, 100 });
		TouchRun.waitFor(ServiceProgram.class);

		TouchRun.tap(400, 243); // Initialize the password
		assertEquals("0000", ((UserInfo) SystemConfig.htUserInfo.get("admin")).getPassword());
		String saved = new String(Files.readAllBytes(new File("target/opt/app_rw1/systemsetting.xml").toPath()), "UTF-8");
		assertTrue(saved.indexOf("<User Id=\"admin\" Password=\"0000\"/>") > 0);

		TouchRun.tap(176, 243); // Initialize
		assertTrue(FirstRunInformation.readFirstRunInformation());
		assertTrue(!new File("target/opt/app_rw1/systemsetting.xml").exists());

		TouchRun.tap(625, 243); // Restart
		assertEquals(new Integer(0), TouchRun.exitStatus);
	}

	private void corners(int[] xy) throws Exception {
		for (int i = 0; i < xy.length; i += 2)
			TouchRun.tap(xy[i], xy[i + 1]);
	}
}
