/*
 * Walks the excluded-day screen from the schedule list: it picks the 10th and 20th of this month,
 * then the 1st and the Sundays of the next month, deletes the first row and saves. It then checks
 * that the schedule manager's list and the saved file hold the same dates in date order. The
 * `month` calendar tracks which month is on screen, so each expected date is built from the month
 * shown when it was picked. A single program start in the class setup serves the whole test.
 */
package com.samsung.touch.ui.schedule.excludedday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.touch.TouchRun;
import com.samsung.touch.ui.schedule.excludedday.calendar.DateButton;
import com.samsung.touch.ui.schedule.excludedday.component.ExcludedDayElement;
import com.samsung.touch.ui.schedule.main.ScheduleMainForm;
import com.samsung.touch.ui.schedule.main.component.CheckButton;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** S8: excluded days picked on the calendar, added, deleted and saved. */
public class ExcludedDayTest {

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
	}

	@Test
	public void addsDaysAndSundaysOfTheShownMonthsDeletesOneAndSaves() throws Exception {
		TouchRun.tap(TouchRun.button(TouchRun.openScheduleList(), TouchRun.text("SCHEDULE.EXCLUDEDDAY")));
		ExcludedDayForm form = (ExcludedDayForm) TouchRun.waitFor(ExcludedDayForm.class);
		Calendar month = Calendar.getInstance();
		// Day 1 keeps later month arithmetic from rolling over: adding a month to the 31st could
		// skip a month.
		month.set(Calendar.DAY_OF_MONTH, 1);

		TouchRun.tap(date(form, "10"));
		TouchRun.tap(date(form, "20"));
		TouchRun.tap(form.addButton);
		// Adding the two picked dates gives exactly two rows, one per date.
		assertEquals(2, rows(form).size());
		// an excluded day can't be picked again
		assertFalse(date(form, "10").isEnabled());

		// next month: the first and every Sunday
		TouchRun.tap(307, 101);
		// Kept in step with the calendar's switch to the next month, so `day` builds dates in the
		// month now shown.
		month.add(Calendar.MONTH, 1);
		TouchRun.tap(date(form, "1"));
		TouchRun.tap(form.sunDayButton);
		TouchRun.tap(form.addButton);
		List expected = new ArrayList();
		expected.add(day(month, 1));
		// Starts at 2 so a month whose 1st is a Sunday does not list the 1st twice. If the 1st is
		// a Wednesday, the Sundays are the 5th, 12th, 19th and 26th, which gives five expected
		// dates.
		for (int d = 2; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
			month.set(Calendar.DAY_OF_MONTH, d);
			if (month.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
				expected.add(day(month, d));
		}
		// The two rows from this month plus every row just added; with the example above that is
		// 7.
		assertEquals(2 + expected.size(), rows(form).size());

		// the first row (the 10th) deleted
		TouchRun.tap((CheckButton) TouchRun.find((ExcludedDayElement) rows(form).get(0), CheckButton.class).get(0));
		TouchRun.tap(form.deleteButton);
		TouchRun.tap(form.saveButton);
		TouchRun.waitFor(ScheduleMainForm.class);

		// Back to this month for the 20th. `day` sets the day itself, so the day the loop left in
		// `month` does not matter.
		month.add(Calendar.MONTH, -1);
		expected.add(0, day(month, 20));
		// The manager's list must match in content and in order: the 20th first, then the next
		// month's dates ascending.
		assertEquals(expected, ScheduleManager.getInstance().getExcludedDays());
		// The file holds one date per line, in the same yyyy-MM-dd form that `day` produces.
		List lines = Files.readAllLines(new File(ScheduleManager.getSavePath(), ScheduleManager.EXCLUDED_DAY_FILE).toPath());
		assertEquals(expected, lines);
		assertTrue(((ExcludedDayElement) rows(form).get(0)).getExDay().endsWith("-20"));
	}

	/**
	 * Works on a clone so the caller's calendar keeps its day.
	 */
	private static String day(Calendar month, int d) {
		Calendar c = (Calendar) month.clone();
		c.set(Calendar.DAY_OF_MONTH, d);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * Finds a calendar button by its shown text and fails the test if none has it.
	 */
	private static DateButton date(ExcludedDayForm form, String text) {
		List dates = TouchRun.find(form.calendar, DateButton.class);
		for (int i = 0; i < dates.size(); i++)
			if (text.equals(((DateButton) dates.get(i)).getText()))
				return (DateButton) dates.get(i);
		throw new AssertionError("no date " + text);
	}

	private static List rows(ExcludedDayForm form) {
		return TouchRun.find(form.excludedDayListContainer, ExcludedDayElement.class);
	}
}
