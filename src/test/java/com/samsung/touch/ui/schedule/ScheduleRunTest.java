/*
 * Checks end to end that a schedule built on the schedule screens switches unit 1.0.1 on at the
 * event's minute. The test confirms the unit is off and creates a new schedule for just that unit.
 * It ticks the day of the event's minute and adds one event one or two minutes ahead with power
 * on, then saves. After that it sleeps until one second before the minute, checks the unit is
 * still off, and polls up to ten seconds past the minute for it to turn on.
 */
package com.samsung.touch.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.touch.TouchRun;
import com.samsung.touch.ui.schedule.edit.EditScheduleForm;
import com.samsung.touch.ui.schedule.edit.component.DayButton;
import com.samsung.touch.ui.schedule.edit.createevent.EventDialog;
import com.samsung.touch.ui.schedule.edit.selectunit.SelectUnitMainDialog;
import com.samsung.touch.ui.schedule.edit.selectunit.UnitButton;
import com.samsung.touch.ui.schedule.edit.selectunit.ZoneButton;
import com.samsung.touch.ui.schedule.main.ScheduleMainForm;
import com.sun.lwuit.Button;
import com.sun.lwuit.Form;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/** S9: a schedule made on the schedule screens sends its event to its units at the event's minute. */
public class ScheduleRunTest {

	@Test
	public void theEventReachesTheUnitsAtItsMinute() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		IndoorUnit office = (IndoorUnit) InstallationDataMgr.getInstance().searchDevice(OneDepthZonePageService.textToAddress("1.0.1"));
		assertEquals(1, office.getIndoorOnOff()); // off

		TouchRun.tap(TouchRun.button(TouchRun.openScheduleList(), TouchRun.text("NEW")));
		Form form = TouchRun.waitFor(EditScheduleForm.class);
		TouchRun.tap((Button) TouchRun.field(form, "unitSelectButton"));
		SelectUnitMainDialog units = (SelectUnitMainDialog) TouchRun.waitFor(SelectUnitMainDialog.class);
		TouchRun.tap((Button) TouchRun.find(units, ZoneButton.class).get(0));
		List tiles = TouchRun.find(units, UnitButton.class);
		// Only the tile whose address matches office is tapped, so the schedule holds that one
		// unit.
		for (int i = 0; i < tiles.size(); i++)
			if (((UnitButton) tiles.get(i)).getDevice().getAddr().equals(office.getAddr()))
				TouchRun.tap((Button) tiles.get(i));
		TouchRun.tap(TouchRun.button(units, TouchRun.text("ADD")));
		TouchRun.tap(TouchRun.button(units, TouchRun.text("OK")));
		TouchRun.waitFor(EditScheduleForm.class);

		// the next minute, or the one after when too little of this one is left to save the schedule
		Calendar at = Calendar.getInstance();
		// Example: at 10:15:20 the event is set for 10:16:00, and at 10:15:45 it is set for
		// 10:17:00, which leaves at least 30 s to finish the screens.
		at.add(Calendar.MINUTE, at.get(Calendar.SECOND) < 30 ? 1 : 2);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		// Uses the event's own day, not today's, so an event that rolls past midnight ticks the
		// next day; DAY_OF_WEEK 1 to 7 becomes index 0 to 6.
		TouchRun.tap((DayButton) TouchRun.find(form.getContentPane(), DayButton.class).get(at.get(Calendar.DAY_OF_WEEK) - 1));
		TouchRun.tap(TouchRun.button(form, TouchRun.text("SCHEDULE.CREATEEVENT")));
		List b = TouchRun.find(TouchRun.waitFor(EventDialog.class), Button.class);
		TouchRun.eventTime((Button) b.get(0), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
		Button power = (Button) b.get(1);
		// Three quarters across the width hits the right half of the power button.
		TouchRun.tap(power.getAbsoluteX() + power.getWidth() * 3 / 4, power.getAbsoluteY() + power.getHeight() / 2); // on
		TouchRun.tap(TouchRun.button(TouchRun.current(), TouchRun.text("OK")));
		TouchRun.waitFor(EditScheduleForm.class);
		TouchRun.tap(TouchRun.button(form, TouchRun.text("SAVE")));
		TouchRun.waitFor(ScheduleMainForm.class);
		assertTrue("saved before the event's minute", System.currentTimeMillis() < at.getTimeInMillis());

		// Math.max keeps the sleep at zero when less than a second is left before the minute.
		Thread.sleep(Math.max(0, at.getTimeInMillis() - 1000 - System.currentTimeMillis()));
		// Still off one second before the minute, so the event did not fire early.
		assertEquals(1, office.getIndoorOnOff());
		long end = at.getTimeInMillis() + 10000;
		// Polls every 100 ms until 10 s past the minute; 0 reads as on, as 1 read as off.
		while (office.getIndoorOnOff() != 0 && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals(0, office.getIndoorOnOff());
	}
}
