/*
 * Opens the control and monitoring form once for the class, then sets the advanced operation of
 * three units from the fixture: address data2 2, 6 and 7. Each test first calls openAdvanced,
 * which leaves only the wanted unit selected and opens its control panel and then the advanced
 * panel. The test taps fixed screen coordinates and finishes with send, which returns to the form
 * and waits until the bus has handled the controls. Only then are the IndoorUnit fields read back.
 * Every test shares the form and the unit objects, so values set by one test stay set afterwards.
 */
package com.samsung.touch.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.TouchRun;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** C6: the advanced operation of an indoor unit, a hot water unit and a chiller. */
public class AdvancedOperationTest {

	/**
	 * Set once in start and used by openAdvanced to find the unit icons.
	 */
	private static ControlAndMonitoring form;

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		// Every start in these tests passes "noLCDOff".
		TouchRun.start(new String[] { "noLCDOff" });
		// The tap at (163, 300) opens the control and monitoring form, which waitFor then returns.
		TouchRun.tap(163, 300);
		form = (ControlAndMonitoring) TouchRun.waitFor(ControlAndMonitoring.class);
	}

	@Test
	public void setsMotionDetectionSpiModeLimitAndTemperatureLimits() throws Exception {
		// The unit is looked up by address (1, 1, 0, 2) and is the same object the bus updates, so
		// it can be read after send.
		IndoorUnit meeting = ZoneListTest.unit(2);
		openAdvanced(2, true);
		TouchRun.tap(305, 177);						// motion detection
		TouchRun.tap(340, 193);						// on
		TouchRun.tap(247, 275);						// direct flow
		// (551, 377) is the confirm tap that closes each option dialog, the same tap
		// ControlPanelTest.choose uses.
		TouchRun.tap(551, 377);
		TouchRun.tap(340, 239);						// SPI on
		TouchRun.tap(305, 312);						// operation mode limit: cool only
		TouchRun.tap(219, 220);
		TouchRun.tap(551, 377);
		TouchRun.tap(706, 177);						// cool limit: lower 20, upper 29
		TouchRun.tap(570, 290);
		TouchRun.tap(570, 290);
		TouchRun.tap(330, 195);
		TouchRun.tap(551, 377);
		TouchRun.tap(706, 243);						// heat limit: upper 28
		TouchRun.tap(330, 195);
		TouchRun.tap(330, 195);
		TouchRun.tap(551, 377);
		TouchRun.tap(551, 377);						// OK
		send();
		// The unit was switched on through openAdvanced(2, true). In these tests an on/off value
		// of 0 follows switching a unit on.
		assertEquals(0, meeting.getIndoorOnOff());
		assertTrue(meeting.isHumanSensor());
		assertEquals(1, meeting.getMdsOption());
		assertTrue(meeting.isSpi());
		assertEquals(2, meeting.getOpModeLimit());
		assertEquals(20, meeting.getIndoorCoolLowTempLimit(), 0);
		assertEquals(29, meeting.getIndoorCoolHighTempLimit(), 0);
		assertEquals(28, meeting.getIndoorHeatHighTempLimit(), 0);
		// The heat lower limit was never tapped, so it keeps 16 while the three limits that were
		// set change.
		assertEquals(16, meeting.getIndoorHeatLowTempLimit(), 0);
	}

	@Test
	public void setsTheHotWaterLimitAndCancelKeepsIt() throws Exception {
		IndoorUnit ehs = ZoneListTest.unit(6);
		openAdvanced(6, false);
		TouchRun.tap(706, 315);						// hot water limit: upper 69
		TouchRun.tap(330, 195);
		TouchRun.tap(551, 377);
		TouchRun.tap(551, 377);						// OK
		send();
		assertEquals(69, ehs.getDhwHighTempLimit(), 0);
		// Only the upper limit was stepped, so the lower hot water limit stays at 30.
		assertEquals(30, ehs.getDhwLowTempLimit(), 0);

		openAdvanced(6, false);
		TouchRun.tap(706, 315);
		TouchRun.tap(330, 195);
		TouchRun.tap(551, 377);
		// (703, 377) cancels the whole advanced panel. The dialog's new upper value is therefore
		// dropped and the limit remains 69 after send.
		TouchRun.tap(703, 377);						// the advanced operation cancelled
		send();
		assertEquals(69, ehs.getDhwHighTempLimit(), 0);
	}

	@Test
	public void setsTheChillersDemandWaterLawNightSilentAndSnowProtection() throws Exception {
		IndoorUnit chiller = ZoneListTest.unit(7);
		openAdvanced(7, false);
		TouchRun.tap(250, 172);						// demand off
		TouchRun.tap(340, 239);						// water law on
		TouchRun.tap(340, 308);						// night silent on
		TouchRun.tap(740, 171);						// snow protection on
		TouchRun.tap(551, 377);
		send();
		assertFalse(chiller.isUseDemandControl());
		assertTrue(chiller.isUseWaterLawControl());
		assertTrue(chiller.isUseChillerSilentControl());
		assertTrue(chiller.isUseProtectSnowControl());
	}

	/** Selects just this unit, opens its panel (powering it on first if asked) and its advanced operation. */
	private static void openAdvanced(int unit, boolean powerOn) throws Exception {
		List icons = TouchRun.find(form.getContentPane(), IndoorIcon.class);
		for (int i = 0; i < icons.size(); i++) {
			IndoorIcon icon = (IndoorIcon) icons.get(i);
			// Taps every icon whose selection differs from whether it is the target, so exactly
			// the target ends up selected whatever was selected before. For example, with unit 6
			// still selected and target 7, icon 6 (selected, not target) is tapped off and icon 7
			// (not selected, target) is tapped on.
			if (icon.isSelected() != (icon.oDeviceDtNode.getAddr().getData2() == unit))
				TouchRun.tap(icon);
		}
		// (730, 450) opens the control panel for the selection.
		TouchRun.tap(730, 450);
		TouchRun.waitFor(ControlPanel.class);
		// Powering on happens in the control panel before the advanced panel is opened.
		if (powerOn)
			TouchRun.tap(345, 97);
		// (597, 387) opens the advanced operation panel from the control panel.
		TouchRun.tap(597, 387);
		TouchRun.waitFor(AdvancedControlPanel.class);
	}

	private static void send() throws Exception {
		// (597, 450) sends the settings. Waiting for the form and then calling afterBus ensures
		// the bus has applied the controls before the caller asserts.
		TouchRun.tap(597, 450);
		TouchRun.waitFor(ControlAndMonitoring.class);
		ZoneListTest.afterBus();
	}
}
