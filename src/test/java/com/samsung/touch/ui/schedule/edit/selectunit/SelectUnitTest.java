/*
 * Checks the unit picker of a new schedule, opened by tapping a fixed point on the edit form. ADD
 * must update the zone's selected count, while CANCEL must leave the form's count at 0. Select all
 * followed by OK must show the zone's total. On reopening, the tiles must start from the saved
 * choice.
 */
package com.samsung.touch.ui.schedule.edit.selectunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.ui.schedule.edit.EditScheduleForm;
import com.sun.lwuit.Container;

import org.junit.BeforeClass;
import org.junit.Test;

/** S5: the units of a schedule picked by zone, on the schedule's edit form. */
public class SelectUnitTest {

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
	}

	@Test
	public void picksUnitsByZoneAndCancelKeepsTheOldChoice() throws Exception {
		TouchRun.tap(TouchRun.button(TouchRun.openScheduleList(), TouchRun.text("NEW")));
		EditScheduleForm form = (EditScheduleForm) TouchRun.waitFor(EditScheduleForm.class);

		// two units ticked and added: the zone counts them; cancel drops them
		SelectUnitMainDialog dialog = openUnits(form);
		ZoneButton zone = (ZoneButton) TouchRun.find(dialog, ZoneButton.class).get(0);
		// Read straight from the zone button: 0 before, and 2 once the two ticked tiles are added.
		assertEquals(0, zone.selected);
		TouchRun.tap(zone);
		TouchRun.tap(unit(dialog, 0));
		TouchRun.tap(unit(dialog, 1));
		TouchRun.tap(TouchRun.button(dialog, TouchRun.text("ADD")));
		assertEquals(2, zone.selected);
		TouchRun.tap(TouchRun.button(dialog, TouchRun.text("CANCEL")));
		TouchRun.waitFor(EditScheduleForm.class);
		// CANCEL dropped both units, so the form still shows 0.
		assertTrue(TouchRun.texts(form).contains("0"));

		// select all, then OK
		dialog = openUnits(form);
		zone = (ZoneButton) TouchRun.find(dialog, ZoneButton.class).get(0);
		TouchRun.tap(zone);
		TouchRun.tap(TouchRun.button(dialog, TouchRun.text("SCHEDULE.SELECTALL")));
		TouchRun.tap(TouchRun.button(dialog, TouchRun.text("ADD")));
		// After select all and ADD, the count covers every unit of the zone.
		assertEquals(zone.total, zone.selected);
		TouchRun.tap(TouchRun.button(dialog, TouchRun.text("OK")));
		TouchRun.waitFor(EditScheduleForm.class);
		assertTrue(TouchRun.texts(form).contains(String.valueOf(zone.total)));

		// deselect all but one unit: the tiles start from the saved choice
		dialog = openUnits(form);
		TouchRun.tap((ZoneButton) TouchRun.find(dialog, ZoneButton.class).get(0));
		UnitButton third = unit(dialog, 2);
		// The third tile comes up selected from the choice saved by OK.
		assertTrue(third.isSelected());
		TouchRun.tap(TouchRun.button(dialog, TouchRun.text("SCHEDULE.DESELECT")));
		TouchRun.tap(third);
		TouchRun.tap(TouchRun.button(dialog, TouchRun.text("ADD")));
		// DESELECT clears every tile and the tap reselects only the third, so ADD keeps just that
		// address.
		assertEquals(1, dialog.getSelectedUnitList().size());
		assertTrue(dialog.getSelectedUnitList().contains(third.getDevice().getAddr()));
		TouchRun.tap(TouchRun.button(dialog, TouchRun.text("OK")));
		TouchRun.waitFor(EditScheduleForm.class);
		assertTrue(TouchRun.texts(form).contains("1"));
	}

	private static SelectUnitMainDialog openUnits(EditScheduleForm form) throws Exception {
		TouchRun.tap(291, 263); // the unit button beside the count
		return (SelectUnitMainDialog) TouchRun.waitFor(SelectUnitMainDialog.class);
	}

	private static UnitButton unit(Container c, int index) {
		return (UnitButton) TouchRun.find(c, UnitButton.class).get(index);
	}
}
