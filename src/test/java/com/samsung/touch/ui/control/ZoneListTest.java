package com.samsung.touch.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.comunicationmanager.sim.UnitBus;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.TouchRun;
import com.samsung.touch.service.TouchServiceManager;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/** C1: the zone list with its zones, turn all off and the legend. */
public class ZoneListTest {

	@BeforeClass
	public static void startWithThreeZones() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		// the plant units go to a zone of their own, and an empty zone is added
		OneDepthZonePageService zones = (OneDepthZonePageService) TouchServiceManager.getInstance().getService(4);
		zones.createZone("Plant", zones.getRootNode());
		zones.createZone("Empty", zones.getRootNode());
		DataNode page = (DataNode) ((DataNode) zones.getLeafZoneList().get(0)).getChildNodes().get(0);
		LinkedList plant = new LinkedList();
		for (int i = 5; i <= 8; i++)
			plant.add(zones.searchDataNode(new Address(1, 1, 0, i)));
		zones.moveZone(page, (DataNode) zones.getLeafZoneList().get(1), plant);
	}

	@Test
	public void showsTheZonesAndTurnsAllOff() throws Exception {
		TouchRun.tap(163, 300);
		ControlAndMonitoring form = (ControlAndMonitoring) TouchRun.waitFor(ControlAndMonitoring.class);

		List icons = TouchRun.find(form.getContentPane(), DirIcon.class);
		assertEquals(3, icons.size());
		DirIcon floor = (DirIcon) icons.get(0);
		DirIcon plant = (DirIcon) icons.get(1);
		assertEquals("Plant", plant.oDeviceDtNode.getName());
		assertEquals(6, floor.nCnt);
		assertEquals(4, plant.nCnt);
		assertEquals(0, ((DirIcon) icons.get(2)).nCnt);
		// a zone with a unit on shows the on status (the lobby and the hot water are on)
		assertEquals(3, floor.prevDevStatus);
		assertEquals(3, plant.prevDevStatus);

		TouchRun.tap(514, 450);
		afterBus();
		for (int i = 0; i <= 9; i++)
			assertEquals(1, unit(i).getPowerStatus());
		// the icons heard of it and show the zones off
		assertEquals(0, floor.prevDevStatus);
		assertEquals(0, plant.prevDevStatus);

		TouchRun.tap(66, 450);
		TouchRun.waitFor(ZoneLegend.class);
		TouchRun.tap(733, 450);
		assertTrue(TouchRun.current() == form);
	}

	static IndoorUnit unit(int data2) {
		return (IndoorUnit) InstallationDataMgr.getInstance().searchDevice(new Address(1, 1, 0, data2));
	}

	/** Waits until the bus has handled what was sent before (its controls are due after a fixed wait). */
	static void afterBus() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		UnitBus.getInstance().post(500, new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		TouchRun.settle();
	}
}
