package com.samsung.touch.ui.control;

import static org.junit.Assert.assertEquals;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.TouchRun;

import java.util.List;

import org.junit.Test;

/** C4: the selected units powered on, then off. */
public class PowerOnOffTest {

	@Test
	public void powersTheSelectedUnitsOnAndOff() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		TouchRun.tap(163, 300);
		ControlAndMonitoring form = (ControlAndMonitoring) TouchRun.waitFor(ControlAndMonitoring.class);
		List icons = TouchRun.find(form.getContentPane(), IndoorIcon.class);
		IndoorUnit office = ZoneListTest.unit(1);
		IndoorUnit ventilation = ZoneListTest.unit(5);

		// the office and the ERV are off: the button offers On for them
		TouchRun.tap((IndoorIcon) icons.get(1));
		TouchRun.tap((IndoorIcon) icons.get(5));
		TouchRun.tap(ZoneUnitsTest.button("On"));
		ZoneListTest.afterBus();
		assertEquals(0, office.getIndoorOnOff());
		assertEquals(0, ventilation.getErvOnOff());

		TouchRun.tap(ZoneUnitsTest.button("Off"));
		ZoneListTest.afterBus();
		assertEquals(1, office.getIndoorOnOff());
		assertEquals(1, ventilation.getErvOnOff());
		// the lobby, not selected, stays on
		assertEquals(0, ZoneListTest.unit(0).getIndoorOnOff());
	}
}
