package com.samsung.touch.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.service.TouchServiceManager;

import java.util.LinkedList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** C5: the control panel for the selected units and for all, with the rules it follows. */
public class ControlPanelTest {

	private static ControlAndMonitoring form;

	// the panel's rows (screen y) and columns (screen x of the buttons)
	private static final int LEFT = 310, RIGHT = 706;
	private static final int[] ROW = { 97, 171, 243, 315, 387 };

	@BeforeClass
	public static void startWithTwoZones() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		// the indoor units in the first zone, the ERV, hot water and chillers in the second
		OneDepthZonePageService zones = (OneDepthZonePageService) TouchServiceManager.getInstance().getService(4);
		zones.createZone("Plant", zones.getRootNode());
		DataNode page = (DataNode) ((DataNode) zones.getLeafZoneList().get(0)).getChildNodes().get(0);
		LinkedList plant = new LinkedList();
		for (int i = 5; i <= 8; i++)
			plant.add(zones.searchDataNode(new Address(1, 1, 0, i)));
		zones.moveZone(page, (DataNode) zones.getLeafZoneList().get(1), plant);
		TouchRun.tap(163, 300);
		form = (ControlAndMonitoring) TouchRun.waitFor(ControlAndMonitoring.class);
	}

	@Test
	public void sendsWhatIsSetAndCancelSendsNothing() throws Exception {
		IndoorUnit lobby = ZoneListTest.unit(0);
		lobby.filterSign = true;
		openPanel(0, new int[] { 0 });
		TouchRun.tap(250, ROW[0]);					// operation off
		choose(LEFT, ROW[1], 691, 220);				// mode: heat
		choose(LEFT, ROW[2], 570, 245);				// set temperature: one step up
		choose(LEFT, ROW[3], 262, 220);				// fan speed: low
		choose(LEFT, ROW[4], 470, 220);				// air flow: middle stop
		choose(RIGHT, ROW[0], 241, 220);			// remote control: prohibit
		TouchRun.tap(RIGHT, ROW[1]);				// filter reset
		send();
		assertEquals(1, lobby.getIndoorOnOff());
		assertEquals(4, lobby.getIndoorOpMode());
		assertEquals(25, lobby.getIndoorSetTemp(), 0);
		assertEquals(4, lobby.getFanSpeed());
		assertEquals(4, lobby.getAirFlow());
		assertEquals(2, lobby.getRemoteLevel());
		assertFalse(lobby.filterSign);

		openPanel(0, new int[] { 0 });
		choose(LEFT, ROW[1], 262, 220);				// mode: cool
		TouchRun.tap(730, 450);
		TouchRun.waitFor(ControlAndMonitoring.class);
		ZoneListTest.afterBus();
		assertEquals(4, lobby.getIndoorOpMode());

		// a unit with all seven modes: the last button, storage heat, at the row's right end
		lobby.ableIndoorOpMode = 0x7F;
		try {
			openPanel(0, new int[] { 0 });
			choose(LEFT, ROW[1], 705, 220);
			send();
			assertEquals(16, lobby.getIndoorOpMode());
		} finally {
			lobby.ableIndoorOpMode = 0x1F;
		}
	}

	@Test
	public void sendsTheCodesOfHotWaterErvAndChiller() throws Exception {
		IndoorUnit erv = ZoneListTest.unit(5);
		IndoorUnit ehs = ZoneListTest.unit(6);
		IndoorUnit chiller = ZoneListTest.unit(7);

		openPanel(1, new int[] { 5 });
		TouchRun.tap(345, ROW[0]);					// ERV operation on
		choose(LEFT, ROW[1], 470, 220);				// ERV mode: bypass
		choose(LEFT, ROW[2], 525, 220);				// fan speed: high
		send();
		assertEquals(0, erv.getErvOnOff());
		assertEquals(9, erv.getErvOpMode(false));
		assertEquals(2, erv.getFanSpeed());

		openPanel(1, new int[] { 6 });
		choose(LEFT, ROW[2], 570, 245);				// water out: one step up
		TouchRun.tap(650, ROW[1]);					// hot water operation off
		choose(RIGHT, ROW[2], 525, 220);			// hot water mode: power
		choose(RIGHT, ROW[3], 255, 245);			// hot water temperature: one step down
		send();
		assertEquals(36, ehs.getIndoorSetTempWaterOut(), 0);
		assertEquals(1, ehs.getDhwOnOff());
		assertEquals(13, ehs.getDhwOpMode());
		assertEquals(47, ehs.getDhwSetTemp(), 0);

		openPanel(1, new int[] { 7 });
		choose(LEFT, ROW[2], 255, 245);				// water out: one step down
		choose(LEFT, ROW[3], 412, 220);				// MCC mode: rotation
		choose(RIGHT, ROW[1], 330, 245);			// demand: 95%
		send();
		assertEquals(6, chiller.getIndoorSetTempWaterOut(), 0);
		assertEquals(1, chiller.getGroupMcc());
		assertEquals(95, chiller.getDemandControlValue());
		// a chiller with a module number and no group gets the module's MCC mode
		openPanel(1, new int[] { 8 });
		choose(LEFT, ROW[3], 585, 220);				// MCC mode: efficiency
		send();
		assertEquals(2, ZoneListTest.unit(8).getModuleMcc());
		assertEquals(1, chiller.getGroupMcc());

		// the ERV and the hot water together: the shared panel's ERV switch goes to both
		openPanel(1, new int[] { 5, 6 });
		assertTrue(panel().isCommonControlPanel);
		TouchRun.tap(250, 244);						// ERV operation off
		send();
		assertEquals(1, erv.getErvOnOff());
	}

	@Test
	public void setsAirSwingThenStillAirOnACoolingUnit() throws Exception {
		IndoorUnit office = ZoneListTest.unit(1);
		ControlPanel p = openPanel(0, new int[] { 1 });
		TouchRun.tap(345, ROW[0]);					// operation on
		choose(LEFT, ROW[1], 262, 220);				// mode: cool
		assertTrue(p.btnStillAir.isEnabled());
		choose(LEFT, ROW[4], 470, 220);				// air swing: vertical
		TouchRun.tap(LEFT, ROW[4]);					// reopened and confirmed as it is
		TouchRun.tap(551, 377);
		TouchRun.tap(740, ROW[0]);					// still air on
		assertFalse(p.btnFanSpeed.isEnabled());
		assertFalse(p.btnAirSwing.isEnabled());
		send();
		assertEquals(0, office.getIndoorOnOff());
		assertEquals(1, office.getIndoorOpMode());
		assertEquals(1, office.getAirSwingUD());
		assertTrue(office.isStillAirControl());
	}

	@Test
	public void offersTheControlsOfTheUnitsKind() throws Exception {
		ControlPanel p = openPanel(0, new int[] { 1 });
		assertNotNull(p.btnStillAir);
		assertNotNull(p.btnAirSwing);
		assertNull(p.btnAirFlow);
		p = closeAndOpen(0, new int[] { 0 });
		assertNotNull(p.btnAirFlow);
		assertNull(p.btnStillAir);
		p = closeAndOpen(1, new int[] { 5 });
		assertNull(p.btnIndoorOnOff);
		assertNotNull(p.btnErvOpMode);
		assertFalse(p.isIndoorFanSpeed);
		p = closeAndOpen(1, new int[] { 6 });
		assertNull(p.btnIndoorSetTemp);
		assertNotNull(p.btnIndoorSetTempWaterOut);
		assertNotNull(p.btnDhwSetTemp);
		assertNull(p.btnFilterReset);
		p = closeAndOpen(1, new int[] { 7 });
		assertNotNull(p.btnMccMode);
		assertNotNull(p.btnChillerDemand);
		assertNull(p.btnFanSpeed);

		// a chiller with still air and a filter fills the right column's four rows
		IndoorUnit chiller = ZoneListTest.unit(7);
		chiller.useStillAirControl = true;
		chiller.supportFilterReset = true;
		try {
			p = closeAndOpen(1, new int[] { 7 });
			assertNotNull(p.btnStillAir);
			assertNotNull(p.btnFilterReset);
			assertNotNull(p.btnChillerDemand);
		} finally {
			chiller.useStillAirControl = false;
			chiller.supportFilterReset = false;
		}
		TouchRun.tap(730, 450);
	}

	@Test
	public void locksDisableTheirControls() throws Exception {
		TouchConfig.bOpModeLock = true;
		TouchConfig.bSetTempLock = true;
		TouchConfig.bRemoteControlLock = true;
		TouchConfig.bAdvancedOperationLock = true;
		IndoorUnit lobby = ZoneListTest.unit(0);
		lobby.controlLock = IndoorUnit.LOCK_FANSPEED | IndoorUnit.LOCK_AIRSWING;
		try {
			ControlPanel p = openPanel(0, new int[] { 0 });
			assertFalse(p.btnIndoorOpMode.isEnabled());
			assertFalse(p.btnIndoorSetTemp.isEnabled());
			assertFalse(p.btnRemoteControl.isEnabled());
			assertFalse(p.btnAdvancedOperation.isEnabled());
			assertFalse(p.btnFanSpeed.isEnabled());
			assertFalse(p.btnAirFlow.isEnabled());
			assertTrue(p.btnIndoorOnOff.isEnabled());
			TouchRun.tap(LEFT, ROW[1]);
			assertTrue(TouchRun.current() == p);
			TouchRun.tap(730, 450);
			TouchRun.waitFor(ControlAndMonitoring.class);

			TouchConfig.bOnOffLock = true;
			p = openPanel(0, new int[] { 0 });
			assertFalse(p.btnIndoorOnOff.isEnabled());
			TouchRun.tap(730, 450);
			TouchRun.waitFor(ControlAndMonitoring.class);
			assertFalse(ZoneUnitsTest.button(lobby.getIndoorOnOff() == 0 ? "Off" : "On").isEnabled());
			TouchRun.tap(105, 30);
			assertFalse(ZoneUnitsTest.button("Turn All Off").isEnabled());
		} finally {
			TouchConfig.bOnOffLock = false;
			TouchConfig.bOpModeLock = false;
			TouchConfig.bSetTempLock = false;
			TouchConfig.bRemoteControlLock = false;
			TouchConfig.bAdvancedOperationLock = false;
			lobby.controlLock = 0;
		}
	}

	@Test
	public void controlAllSendsToEveryUnit() throws Exception {
		TouchRun.tap(105, 30);
		TouchRun.tap(698, 450);
		ControlPanel p = (ControlPanel) TouchRun.waitFor(ControlPanel.class);
		assertEquals(10, p.selectedDeviceList.size());
		TouchRun.tap(345, ROW[0]);					// operation on
		send();
		int[] indoor = { 0, 1, 2, 3, 4, 6, 7, 8, 9 };
		for (int i = 0; i < indoor.length; i++)
			assertEquals(0, ZoneListTest.unit(indoor[i]).getIndoorOnOff());
	}

	/** Shows the zone (from the zone list), selects just these units and opens their panel. */
	private static ControlPanel openPanel(int zone, int[] units) throws Exception {
		TouchRun.tap(105, 30);
		TouchRun.tap((DirIcon) TouchRun.find(form.getContentPane(), DirIcon.class).get(zone));
		List icons = TouchRun.find(form.getContentPane(), IndoorIcon.class);
		for (int u = 0; u < units.length; u++) {
			for (int i = 0; i < icons.size(); i++) {
				IndoorIcon icon = (IndoorIcon) icons.get(i);
				if (icon.oDeviceDtNode.getAddr().getData2() == units[u])
					TouchRun.tap(icon);
			}
		}
		assertEquals(units.length, form.getSelectedDevices().size());
		TouchRun.tap(730, 450);
		return (ControlPanel) TouchRun.waitFor(ControlPanel.class);
	}

	private static ControlPanel closeAndOpen(int zone, int[] units) throws Exception {
		TouchRun.tap(730, 450);
		TouchRun.waitFor(ControlAndMonitoring.class);
		return openPanel(zone, units);
	}

	private static ControlPanel panel() {
		return (ControlPanel) TouchRun.current();
	}

	/** Opens a control's dialog, taps a choice and confirms it. */
	private static void choose(int x, int y, int choiceX, int choiceY) throws Exception {
		TouchRun.tap(x, y);
		assertTrue(TouchRun.current() instanceof com.sun.lwuit.Dialog);
		TouchRun.tap(choiceX, choiceY);
		TouchRun.tap(551, 377);
	}

	private static void send() throws Exception {
		TouchRun.tap(597, 450);
		TouchRun.waitFor(ControlAndMonitoring.class);
		ZoneListTest.afterBus();
	}
}
