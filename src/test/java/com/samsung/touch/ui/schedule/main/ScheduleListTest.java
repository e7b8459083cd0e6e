/*
 * Drives the schedule list opened from the main menu. Schedules are added straight through the
 * schedule manager, then the test checks each row's name, its highlighted repeat days and its
 * check box. It also checks the run toggle and the delete flow, comparing the manager's state with
 * the schedule file on disk. Each test starts from an empty list that has also been written out,
 * so no schedule or saved file carries over between tests.
 */
package com.samsung.touch.ui.schedule.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.schedule.data.ScheduleInfo;
import com.samsung.touch.TouchRun;
import com.samsung.touch.ui.schedule.component.MessageDialog;
import com.samsung.touch.ui.schedule.main.component.CheckButton;
import com.samsung.touch.ui.schedule.main.component.OperationButton;
import com.samsung.touch.ui.schedule.main.component.ScheduleElement;
import com.sun.lwuit.Button;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** S1 list, S2 run or stop and S7 delete schedules, on the schedule list from the main menu. */
public class ScheduleListTest {

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
	}

	@Before
	public void noSchedules() throws Exception {
		// Clears the list in memory and then writes it, so the file read by `saved` starts without
		// earlier tests' schedules.
		ScheduleManager.getInstance().getSchedules().clear();
		ScheduleManager.getInstance().writeSchedules();
	}

	@Test
	public void listsNamesDaysAndWhetherRunning() throws Exception {
		ScheduleManager.getInstance().addSchedule(schedule("Morning", true, new int[] { 1, 3 }));
		ScheduleManager.getInstance().addSchedule(schedule("Weekend", false, new int[] { 0, 6 }));
		// The list is opened after the schedules are added, so its rows are built from both of
		// them, in the order they were added.
		Form list = TouchRun.openScheduleList();

		List rows = TouchRun.find(list.getContentPane(), ScheduleElement.class);
		assertEquals(2, rows.size());
		ScheduleElement morning = (ScheduleElement) rows.get(0);
		List labels = TouchRun.find(morning, Label.class);
		assertTrue(TouchRun.texts(list).contains("Morning"));
		assertTrue(TouchRun.texts(list).contains("Weekend"));
		// the repeat days stand out in their own colour: Monday and Wednesday, not Tuesday
		int mon = dayLabel(labels, "MON").getStyle().getFgColor();
		assertEquals(mon, dayLabel(labels, "WED").getStyle().getFgColor());
		assertTrue(mon != dayLabel(labels, "TUE").getStyle().getFgColor());
		// a running schedule can't be ticked for deletion, a stopped one can
		assertFalse(check(morning).isEnabled());
		assertTrue(check((ScheduleElement) rows.get(1)).isEnabled());
	}

	@Test
	public void runButtonStopsAndRunsTheScheduleAndSavesIt() throws Exception {
		ScheduleManager.getInstance().addSchedule(schedule("Office", true, new int[] { 1 }));
		Form list = TouchRun.openScheduleList();
		ScheduleElement row = (ScheduleElement) TouchRun.find(list.getContentPane(), ScheduleElement.class).get(0);
		Button run = (Button) TouchRun.find(row, OperationButton.class).get(0);

		// Each tap flips the run flag; the test checks the flag in memory, the attribute in the
		// saved file and the check box enabled state after both the first and the second tap.
		TouchRun.tap(run);
		assertFalse(row.getScheduleInfo().isRun());
		// `indexOf > 0` only requires the attribute to appear after the file's first character.
		assertTrue(saved().indexOf("run=\"false\"") > 0);
		assertTrue(check(row).isEnabled());

		TouchRun.tap(run);
		assertTrue(row.getScheduleInfo().isRun());
		assertTrue(saved().indexOf("run=\"true\"") > 0);
		assertFalse(check(row).isEnabled());
	}

	@Test
	public void deletesTheTickedSchedulesOnceConfirmed() throws Exception {
		ScheduleManager.getInstance().addSchedule(schedule("Old", false, new int[] { 2 }));
		ScheduleManager.getInstance().addSchedule(schedule("Keep", false, new int[] { 4 }));
		ScheduleMainForm list = (ScheduleMainForm) TouchRun.openScheduleList();
		// Delete stays disabled until at least one row is ticked.
		assertFalse(list.deleteButton.isEnabled());
		ScheduleElement old = (ScheduleElement) TouchRun.find(list.getContentPane(), ScheduleElement.class).get(0);
		TouchRun.tap(check(old));
		assertTrue(list.deleteButton.isEnabled());

		// "No" keeps it
		TouchRun.tap(list.deleteButton);
		// Answering No closes the question without removing anything, so both schedules stay.
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(MessageDialog.class), TouchRun.text("NO")));
		assertEquals(2, ScheduleManager.getInstance().getSchedules().size());

		TouchRun.tap(list.deleteButton);
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(MessageDialog.class), TouchRun.text("YES")));
		// After Yes the list form is current again, and its rows are rebuilt from the remaining
		// schedule.
		TouchRun.waitFor(ScheduleMainForm.class);
		assertEquals(1, ScheduleManager.getInstance().getSchedules().size());
		assertEquals(1, TouchRun.find(list.getContentPane(), ScheduleElement.class).size());
		assertTrue(saved().indexOf("Keep") > 0);
		// The deleted name must be gone from the file entirely, not just from the screen.
		assertEquals(-1, saved().indexOf("Old"));
	}

	/**
	 * `days` are indexes into the repeat array; in this class 0 and 6 are the weekend and 1 and 3
	 * show as MON and WED. An index past the array's end throws.
	 */
	private static ScheduleInfo schedule(String name, boolean run, int[] days) {
		ScheduleInfo info = new ScheduleInfo();
		info.setName(name);
		info.setRun(run);
		for (int i = 0; i < days.length; i++)
			info.getRepeat()[days[i]] = true;
		return info;
	}

	/**
	 * The first check box in the row is taken as the row's delete tick.
	 */
	private static CheckButton check(ScheduleElement row) {
		return (CheckButton) TouchRun.find(row, CheckButton.class).get(0);
	}

	/**
	 * Compares against the localized text of `key`, so the lookup follows the current language.
	 */
	private static Label dayLabel(List labels, String key) {
		for (int i = 0; i < labels.size(); i++)
			if (TouchRun.text(key).equals(((Label) labels.get(i)).getText()))
				return (Label) labels.get(i);
		throw new AssertionError("no " + key);
	}

	private static String saved() throws Exception {
		return new String(Files.readAllBytes(new File(ScheduleManager.getSavePath(), ScheduleManager.SCHEDULE_FILE).toPath()), "UTF-8");
	}
}
