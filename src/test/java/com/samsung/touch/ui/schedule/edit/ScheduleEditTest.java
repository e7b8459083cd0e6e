/*
 * Drives the schedule edit form with TouchRun taps and typing, and reads ScheduleManager to see
 * what was stored. One app instance serves the whole class, and the schedule list is emptied and
 * written out before each test. The tests cover Save refusing each missing part in turn before it
 * saves, a question about saving when going back after edits, view-only opening of a running
 * schedule, and dropping an unsavable new schedule on back without asking. Helpers find controls
 * by type and index, so a change in layout order breaks them.
 */
package com.samsung.touch.ui.schedule.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.solplatform.service.schedule.data.ScheduleInfo;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.touch.TouchRun;
import com.samsung.touch.ui.schedule.component.MessageDialog;
import com.samsung.touch.ui.schedule.edit.component.DayButton;
import com.samsung.touch.ui.schedule.edit.component.EventElement;
import com.samsung.touch.ui.schedule.edit.createevent.EventDialog;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.time.TimeSelectDialog;
import com.samsung.touch.ui.schedule.edit.selectunit.SelectUnitMainDialog;
import com.samsung.touch.ui.schedule.edit.selectunit.UnitButton;
import com.samsung.touch.ui.schedule.edit.selectunit.ZoneButton;
import com.samsung.touch.ui.schedule.main.ScheduleMainForm;
import com.samsung.touch.ui.schedule.main.component.OperationButton;
import com.samsung.touch.ui.schedule.main.component.ScheduleElement;
import com.sun.lwuit.Button;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** S3 create a schedule and S4 open, edit and rename one, read-only while it runs. */
public class ScheduleEditTest {

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
	}

	@Before
	public void noSchedules() throws Exception {
		// Writing the emptied list keeps one test's schedules out of the next, since the app
		// instance is shared.
		ScheduleManager.getInstance().getSchedules().clear();
		ScheduleManager.getInstance().writeSchedules();
	}

	@Test
	public void createRefusesEachMissingPartWithItsMessageThenSaves() throws Exception {
		TouchRun.tap(TouchRun.button(TouchRun.openScheduleList(), TouchRun.text("NEW")));
		EditScheduleForm form = (EditScheduleForm) TouchRun.waitFor(EditScheduleForm.class);

		// The refusals come in a fixed order: event, day, device, then name. Each step supplies
		// one part so that the next Save shows the next message.
		saveRefused(form, "CREATE_EVENT");
		TouchRun.tap(form.createEventButton);
		EventDialog event = (EventDialog) TouchRun.waitFor(EventDialog.class);
		TouchRun.tap(timeButton(event));
		// OK on the time dialog accepts its preset time, which is enough to make an event.
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(TimeSelectDialog.class), TouchRun.text("OK")));
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(EventDialog.class), TouchRun.text("OK")));
		TouchRun.waitFor(EditScheduleForm.class);

		saveRefused(form, "SELECT_DAY");
		// Day button 1; after saving, repeat[1] must be set and repeat[2] clear.
		TouchRun.tap(day(form, 1));

		saveRefused(form, "SELECT_DEVICE");
		TouchRun.tap(form.unitSelectButton);
		SelectUnitMainDialog units = (SelectUnitMainDialog) TouchRun.waitFor(SelectUnitMainDialog.class);
		TouchRun.tap((Button) TouchRun.find(units, ZoneButton.class).get(0));
		// First unit of the first zone, whose address is checked as 1.0.0 after saving.
		TouchRun.tap((Button) TouchRun.find(units, UnitButton.class).get(0));
		TouchRun.tap(TouchRun.button(units, TouchRun.text("ADD")));
		TouchRun.tap(TouchRun.button(units, TouchRun.text("OK")));
		TouchRun.waitFor(EditScheduleForm.class);
		assertTrue(TouchRun.texts(form).contains("1"));

		TouchRun.tap(name(form));
		// Eight backspaces then two spaces; the ENTER_NAME refusal that follows shows that a name
		// of only spaces counts as missing.
		TouchRun.type("\b\b\b\b\b\b\b\b  ");
		saveRefused(form, "ENTER_NAME");
		TouchRun.tap(name(form));
		// Two backspaces remove the spaces first, so the name is saved as exactly Office.
		TouchRun.type("\b\bOffice");
		TouchRun.tap(form.saveButton);
		TouchRun.waitFor(ScheduleMainForm.class);

		assertEquals(1, ScheduleManager.getInstance().getSchedules().size());
		ScheduleInfo saved = (ScheduleInfo) ScheduleManager.getInstance().getSchedules().get(0);
		assertEquals("Office", saved.getName());
		assertTrue(saved.getRepeat()[1]);
		assertFalse(saved.getRepeat()[2]);
		assertEquals(OneDepthZonePageService.textToAddress("1.0.0"), saved.getUnitList().get(0));
		assertEquals(1, saved.getEvents(0).size());
		assertTrue(((EventInfo) saved.getEvents(0).get(0)).getTime() >= 0);
		assertEquals(1, TouchRun.find(TouchRun.current().getContentPane(), ScheduleElement.class).size());
	}

	@Test
	public void renamesOnBackAfterAskingAndIsReadOnlyWhileRunning() throws Exception {
		// Built and added directly, not running, with one event at 800, in the same
		// hours-times-100-plus-minutes form that reads back 10:01 as 1001 elsewhere.
		ScheduleInfo info = new ScheduleInfo();
		info.setName("Office");
		info.setRun(false);
		info.getRepeat()[1] = true;
		info.getUnitList().add(OneDepthZonePageService.textToAddress("1.0.0"));
		EventInfo e = new EventInfo();
		e.setTime(800);
		info.getEvents(0).add(e);
		ScheduleManager.getInstance().addSchedule(info);

		EditScheduleForm form = open(TouchRun.openScheduleList());
		assertEquals("Office", name(form).getText());
		TouchRun.tap(name(form));
		// Typing appends to the existing text, giving Office 2.
		TouchRun.type(" 2");
		TouchRun.tap(day(form, 5));
		// The name and day 5 have changed, so going back asks Q_SAVE_SCHEDULE instead of leaving.
		TouchRun.tap(106, 30); // back
		MessageDialog ask = (MessageDialog) TouchRun.waitFor(MessageDialog.class);
		assertTrue(TouchRun.texts(ask).contains(TouchRun.text("Q_SAVE_SCHEDULE")));
		TouchRun.tap(TouchRun.button(ask, TouchRun.text("YES")));
		ScheduleMainForm list = (ScheduleMainForm) TouchRun.waitFor(ScheduleMainForm.class);
		// YES writes the edits into the same info object, so its name and repeat flags are checked
		// directly.
		assertEquals("Office 2", info.getName());
		assertTrue(info.getRepeat()[5]);
		assertTrue(TouchRun.texts(list).contains("Office 2"));

		// running: opened for viewing only
		TouchRun.tap((Button) TouchRun.find(list.getContentPane(), OperationButton.class).get(0));
		form = open(list);
		assertNull(form.saveButton);
		assertNull(form.createEventButton);
		// Taps have no effect while viewing: the day stays unselected, and at the end repeat[2] is
		// still false.
		TouchRun.tap(day(form, 2));
		assertFalse(day(form, 2).isSelected());
		TouchRun.tap(291, 263); // the units
		SelectUnitMainDialog units = (SelectUnitMainDialog) TouchRun.waitFor(SelectUnitMainDialog.class);
		TouchRun.tap((Button) TouchRun.find(units, ZoneButton.class).get(0));
		UnitButton unit = (UnitButton) TouchRun.find(units, UnitButton.class).get(1);
		TouchRun.tap(unit);
		assertFalse(unit.isSelected());
		TouchRun.tap(TouchRun.button(units, TouchRun.text("OK"))); // back to the zones
		TouchRun.tap(TouchRun.button(units, TouchRun.text("OK")));
		TouchRun.waitFor(EditScheduleForm.class);
		// Opening an event of a running schedule shows its time button disabled.
		TouchRun.tap((EventElement) TouchRun.find(form.getContentPane(), EventElement.class).get(0));
		EventDialog view = (EventDialog) TouchRun.waitFor(EventDialog.class);
		assertFalse(timeButton(view).isEnabled());
		TouchRun.tap(TouchRun.button(view, TouchRun.text("OK")));
		// The wait is for the list itself, so going back here must not raise a question.
		TouchRun.tap(106, 30);
		TouchRun.waitFor(ScheduleMainForm.class);
		assertFalse(info.getRepeat()[2]);
	}

	@Test
	public void backWithoutChangesOrWithUnsavableOnesAsksNothing() throws Exception {
		TouchRun.tap(TouchRun.button(TouchRun.openScheduleList(), TouchRun.text("NEW")));
		EditScheduleForm form = (EditScheduleForm) TouchRun.waitFor(EditScheduleForm.class);
		TouchRun.tap(day(form, 3)); // changed, but no unit and no event: dropped
		TouchRun.tap(106, 30);
		TouchRun.waitFor(ScheduleMainForm.class);
		// Nothing is stored, because a new schedule without unit or event is dropped on back.
		assertEquals(0, ScheduleManager.getInstance().getSchedules().size());
	}

	/**
	 * Taps Save, expects a MessageDialog holding the key's text, dismisses it and returns to the
	 * form, then checks that nothing was stored; the zero count relies on the clearing before each
	 * test.
	 */
	private static void saveRefused(EditScheduleForm form, String key) throws Exception {
		TouchRun.tap(form.saveButton);
		MessageDialog msg = (MessageDialog) TouchRun.waitFor(MessageDialog.class);
		assertTrue(key, TouchRun.texts(msg).contains(TouchRun.text(key)));
		TouchRun.tap(TouchRun.button(msg, TouchRun.text("OK")));
		TouchRun.waitFor(EditScheduleForm.class);
		assertEquals(0, ScheduleManager.getInstance().getSchedules().size());
	}

	private static EditScheduleForm open(Form list) throws Exception {
		// Taps 200 px across and 34 px down inside the first row, which opens it in the edit form.
		ScheduleElement row = (ScheduleElement) TouchRun.find(list.getContentPane(), ScheduleElement.class).get(0);
		TouchRun.tap(row.getAbsoluteX() + 200, row.getAbsoluteY() + 34);
		return (EditScheduleForm) TouchRun.waitFor(EditScheduleForm.class);
	}

	// the event dialog's first button
	private static Button timeButton(EventDialog d) {
		// Found by order only, so it depends on the dialog's button order.
		return (Button) TouchRun.find(d, Button.class).get(0);
	}

	private static DayButton day(EditScheduleForm form, int index) {
		// Index in layout order; the tests use the same index for getRepeat(), e.g. day 5 sets
		// repeat[5].
		return (DayButton) TouchRun.find(form.getContentPane(), DayButton.class).get(index);
	}

	private static TextField name(EditScheduleForm form) {
		// The name is the content pane's first text field.
		return (TextField) TouchRun.find(form.getContentPane(), TextField.class).get(0);
	}
}
