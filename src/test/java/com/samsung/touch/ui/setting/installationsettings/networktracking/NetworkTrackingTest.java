package com.samsung.touch.ui.setting.installationsettings.networktracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.comunicationmanager.sim.UnitBus;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.TouchRun;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.control.ControlAndMonitoring;
import com.samsung.touch.ui.control.IndoorIcon;
import com.samsung.touch.ui.lib.TextProgressDlg;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.TextField;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** T12: tracking with its progress popup, Stop, then a scan that ends by itself; a unit hidden and saved. */
public class NetworkTrackingTest {

	@Test
	public void scansTheBusAndSavesShownUnits() throws Exception {
		TouchRun.clean();
		File devices = TouchRun.devices();
		// the console shows when a stopped scan is over
		TouchRun.startConsole();
		// a unit connected after the units were installed: only tracking finds it
		for (int i = 0; i < 100 && TouchServiceManager.getInstance().getHtIndoorList().size() == 0; i++)
			Thread.sleep(100);
		int installed = TouchServiceManager.getInstance().getHtIndoorList().size();
		int before = UnitBus.getInstance().getUnits().size();
		FileOutputStream out = new FileOutputStream(devices, true);
		out.write("01.00.20 idu 40 \"Store room\"\n".getBytes("UTF-8"));
		out.close();
		for (int i = 0; i < 50 && UnitBus.getInstance().getUnits().size() == before; i++)
			Thread.sleep(100);

		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(388, 265); // Installation settings
		TouchRun.tap(268, 215); // Network tracking
		NetworkTracking form = (NetworkTracking) TouchRun.waitFor(NetworkTracking.class);

		// Stop drops the scan
		startTracking();
		int from = TouchRun.consoleOut.length();
		TouchRun.tap(400, 345); // Cancel (Stop)
		TouchRun.waitFor(NetworkTracking.class);
		for (int i = 0; i < 100 && TouchRun.consoleOut.indexOf("System is normal status", from) < 0; i++)
			Thread.sleep(100);
		assertTrue(TouchRun.consoleOut.indexOf("System is normal status", from) > 0);
		assertEquals(installed, TouchServiceManager.getInstance().getHtIndoorList().size());

		// a scan that ends by itself closes its popup, saves and lists what it found
		startTracking();
		TouchRun.waitFor(NetworkTracking.class);
		for (int i = 0; i < 100 && !form.ableExit; i++)
			Thread.sleep(100);
		assertTrue(TouchRun.texts(form).contains(String.valueOf(installed + 1)));
		assertTrue(saved().indexOf("Store room") > 0);

		// Lobby hidden and saved
		TouchRun.tap(44, 250);
		TouchRun.tap(733, 450); // Save
		assertTrue(saved().indexOf("name=\"Lobby\" realName=\"Lobby\" unitGroup=\"1\" unitType=\"50\" visible=\"false\"") > 0);

		// control and monitoring shows the new unit and not the hidden ones (Corridor, whose central
		// control is disabled, is hidden by the save too)
		TouchRun.tap(35, 30); // Home
		TouchRun.tap(164, 300);
		ControlAndMonitoring cm = (ControlAndMonitoring) TouchRun.waitFor(ControlAndMonitoring.class);
		assertEquals(installed - 1, TouchRun.find(cm.getContentPane(), IndoorIcon.class).size());
		List names = new ArrayList();
		OneDepthZonePageService zones = (OneDepthZonePageService) TouchServiceManager.getInstance().getService(4);
		for (Iterator it = zones.getRootNode().getUnitNodes().iterator(); it.hasNext();)
			names.add(((DataNode) it.next()).getName());
		assertTrue(names.contains("Store room"));
		assertFalse(names.contains("Lobby"));
		assertFalse(names.contains("Corridor"));
	}

	/** Tracking, OK to the question, the admin password: the progress popup shows. */
	private void startTracking() throws Exception {
		TouchRun.tap(673, 96);
		TouchRun.tap(290, 340); // OK
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type("0000");
		TouchRun.tap(598, 450);
		TouchRun.waitFor(TextProgressDlg.class);
	}

	private String saved() throws Exception {
		return new String(Files.readAllBytes(new File("target/opt/app_rw1/deviceinformation.xml").toPath()), "UTF-8");
	}
}
