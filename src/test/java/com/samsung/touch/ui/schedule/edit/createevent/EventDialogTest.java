/*
 * Edits the events of one schedule, Events, created in class setup: not running, day 3, unit
 * 1.0.0. The test adds a first event that sets every item, adds a second, and sees a clashing
 * third refused. It then edits the second, adds and deletes a third, saves, and reads the two
 * stored EventInfo objects. The dialog's buttons are used by index: 0 time, 1 indoor power, 2
 * indoor mode, 3 temperatures, 4 remote control, 5 ERV power, 6 ERV mode, 7 hot water power, 8 hot
 * water mode and 9 hot water temperature.
 */
package com.samsung.touch.ui.schedule.edit.createevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.solplatform.service.schedule.data.ScheduleInfo;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.touch.TouchRun;
import com.samsung.touch.ui.schedule.component.MessageDialog;
import com.samsung.touch.ui.schedule.edit.EditScheduleForm;
import com.samsung.touch.ui.schedule.edit.component.EventElement;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.OptionRadioButton;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.OptionSelectDialog;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature.DualTemperatureDialog;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature.SingleTemperatureDialog;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature.TemperatureContainer;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature.ThermometerButton;
import com.samsung.touch.ui.schedule.main.ScheduleMainForm;
import com.samsung.touch.ui.schedule.main.component.CheckButton;
import com.samsung.touch.ui.schedule.main.component.ScheduleElement;
import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Form;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** S6: events of every kind the event dialog offers added, edited and deleted; a duplicate time refused. */
public class EventDialogTest {

	/**
	 * Kept so that the saved events can be read from this same object after Save.
	 */
	private static ScheduleInfo info;

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		info = new ScheduleInfo();
		info.setName("Events");
		info.setRun(false);
		info.getRepeat()[3] = true;
		info.getUnitList().add(OneDepthZonePageService.textToAddress("1.0.0"));
		ScheduleManager.getInstance().addSchedule(info);
	}

	@Test
	public void addsEditsAndDeletesEventsAndRefusesADuplicateTime() throws Exception {
		ScheduleElement row = (ScheduleElement) TouchRun.find(TouchRun.openScheduleList().getContentPane(), ScheduleElement.class).get(0);
		TouchRun.tap(row.getAbsoluteX() + 200, row.getAbsoluteY() + 34);
		EditScheduleForm form = (EditScheduleForm) TouchRun.waitFor(EditScheduleForm.class);

		// every item of the dialog
		List b = newEvent(1);
		// Stored as indoor operation 1, so 1 means off.
		tapHalf((Button) b.get(1), false); // indoor off
		option((Button) b.get(2), 4); // heat
		TouchRun.tap((Button) b.get(3));
		DualTemperatureDialog temps = (DualTemperatureDialog) TouchRun.waitFor(DualTemperatureDialog.class);
		TemperatureContainer room = (TemperatureContainer) TouchRun.find(temps, TemperatureContainer.class).get(0);
		TemperatureContainer waterOut = (TemperatureContainer) TouchRun.find(temps, TemperatureContainer.class).get(1);
		// One step up from the minimum, saved as INDOOR_MIN plus SystemConfig.tempInterval.
		TouchRun.tap((Button) TouchRun.find(room, Button.class).get(2)); // plus
		// Switching water out off is saved as NO_TEMP.
		tapHalf(waterOut.getOnButton(), false);
		TouchRun.tap(TouchRun.button(temps, TouchRun.text("OK")));
		// the room temperature switched off and cancelled: the next opening still has it
		TouchRun.tap((Button) b.get(3));
		// Room temperature switched off, then cancelled; the saved value still carries the raised
		// setpoint, so CANCEL discards the dialog's changes.
		tapHalf(room.getOnButton(), false);
		TouchRun.tap(TouchRun.button(temps, TouchRun.text("CANCEL")));
		TouchRun.tap((Button) b.get(3));
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(DualTemperatureDialog.class), TouchRun.text("OK")));
		option((Button) b.get(4), 0); // remote control permitted
		// ERV on is saved as ERV operation 0, while the untouched second event keeps -1.
		tapHalf((Button) b.get(5), true); // ERV on
		option((Button) b.get(6), 9); // bypass
		tapHalf((Button) b.get(7), true); // hot water on
		option((Button) b.get(8), 12); // standard
		TouchRun.tap((Button) b.get(9));
		// Accepts the preset hot water temperature, which reads back as 30.0.
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(SingleTemperatureDialog.class), TouchRun.text("OK")));
		// the thermometer cleared and cancelled: the next opening still has the temperature
		TouchRun.tap((Button) b.get(9));
		SingleTemperatureDialog dhwTemp = (SingleTemperatureDialog) TouchRun.waitFor(SingleTemperatureDialog.class);
		TouchRun.tap((Button) TouchRun.find(dhwTemp, ThermometerButton.class).get(0));
		TouchRun.tap(TouchRun.button(dhwTemp, TouchRun.text("CANCEL")));
		TouchRun.tap((Button) b.get(9));
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(SingleTemperatureDialog.class), TouchRun.text("OK")));
		// Closes the first event at 10:01, which is stored as time 1001.
		ok();

		// a second event; then one at the first one's time is refused
		newEvent(2);
		ok();
		// A new event at 10:01 clashes with the first, so OK brings up the EXIST_SELECTED_TIME
		// message instead of closing.
		newEvent(1);
		TouchRun.tap(TouchRun.button(TouchRun.current(), TouchRun.text("OK")));
		MessageDialog refused = (MessageDialog) TouchRun.waitFor(MessageDialog.class);
		assertTrue(TouchRun.texts(refused).contains(TouchRun.text("SCHEDULE.MESSAGE.EXIST_SELECTED_TIME")));
		TouchRun.tap(TouchRun.button(refused, TouchRun.text("OK")));
		// The dialog stays open after the message; cancelling it leaves two events.
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(EventDialog.class), TouchRun.text("CANCEL")));
		assertEquals(2, events(form).size());

		// editing the second one: a clashing time is refused and not kept, a mode is
		TouchRun.tap((EventElement) events(form).get(1));
		b = TouchRun.find(TouchRun.waitFor(EventDialog.class), Button.class);
		// Moving the second event to 10:01 clashes. The cool mode set along with it is lost on
		// cancel, since the stored mode ends up as 2 from the later edit.
		TouchRun.eventTime((Button) b.get(0), 10, 1);
		option((Button) b.get(2), 1); // cool
		TouchRun.tap(TouchRun.button(TouchRun.current(), TouchRun.text("OK")));
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(MessageDialog.class), TouchRun.text("OK")));
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(EventDialog.class), TouchRun.text("CANCEL")));
		TouchRun.tap((EventElement) events(form).get(1));
		b = TouchRun.find(TouchRun.waitFor(EventDialog.class), Button.class);
		option((Button) b.get(2), 2); // dry
		ok();

		// a third one, deleted
		newEvent(3);
		ok();
		// Ticks the third row's check button, then deletes the ticked events, leaving two.
		TouchRun.tap((CheckButton) TouchRun.find((EventElement) events(form).get(2), CheckButton.class).get(0));
		TouchRun.tap(TouchRun.button(form, TouchRun.text("SCHEDULE.DELETE_EVENT")));
		assertEquals(2, events(form).size());

		TouchRun.tap(TouchRun.button(form, TouchRun.text("SAVE")));
		TouchRun.waitFor(ScheduleMainForm.class);
		List saved = info.getEvents(0);
		assertEquals(2, saved.size());
		EventInfo e = (EventInfo) saved.get(0);
		// 10:01 reads back as 1001, that is, hours times 100 plus minutes.
		assertEquals(1001, e.getTime());
		assertEquals(1, e.getIndoorOperation());
		assertEquals(4, e.getIndoorMode());
		assertEquals(DualTemperatureDialog.INDOOR_MIN + SystemConfig.tempInterval, e.getIndoorTemp(), 0.01);
		assertEquals(EventInfo.NO_TEMP, e.getWaterOutTemp(), 0.01);
		assertEquals(0, e.getRemoteControlMode());
		assertEquals(0, e.getErvOperation());
		assertEquals(9, e.getErvMode());
		assertEquals(0, e.getDhwOperation());
		assertEquals(12, e.getDhwMode());
		assertEquals(30.0, e.getDhwTemp(), 0.01);
		e = (EventInfo) saved.get(1);
		assertEquals(1002, e.getTime());
		assertEquals(2, e.getIndoorMode());
		// Items never set keep -1 for ERV power and NO_TEMP for indoor temperature.
		assertEquals(-1, e.getErvOperation());
		assertEquals(EventInfo.NO_TEMP, e.getIndoorTemp(), 0.01);
	}

	// opens a new event at 10:0<minute>; the dialog's buttons
	private static List newEvent(int minute) throws Exception {
		// Opens a new event dialog from the current form and sets only the time through button 0;
		// the caller sets the rest.
		TouchRun.tap(TouchRun.button(TouchRun.current(), TouchRun.text("SCHEDULE.CREATEEVENT")));
		List b = TouchRun.find(TouchRun.waitFor(EventDialog.class), Button.class);
		TouchRun.eventTime((Button) b.get(0), 10, minute);
		return b;
	}

	/**
	 * Opens an item's list dialog and taps each radio whose getOption equals the wanted number,
	 * none if there is no match. It then confirms and waits until the event dialog is back.
	 */
	private static void option(Button item, int option) throws Exception {
		TouchRun.tap(item);
		OptionSelectDialog d = (OptionSelectDialog) TouchRun.waitFor(OptionSelectDialog.class);
		List options = TouchRun.find(d, OptionRadioButton.class);
		for (int i = 0; i < options.size(); i++)
			if (((OptionRadioButton) options.get(i)).getOption() == option)
				TouchRun.tap((Button) options.get(i));
		TouchRun.tap(TouchRun.button(d, TouchRun.text("OK")));
		TouchRun.waitFor(EventDialog.class);
	}

	// an on/off button: the right half is on, the left half off
	private static void tapHalf(Component c, boolean on) throws Exception {
		// Example: at x 100 with width 200 this taps x 250 for on and x 150 for off, at half the
		// height.
		TouchRun.tap(c.getAbsoluteX() + c.getWidth() * (on ? 3 : 1) / 4, c.getAbsoluteY() + c.getHeight() / 2);
	}

	/**
	 * Waits for the edit form after OK, so it fails if the event is refused.
	 */
	private static void ok() throws Exception {
		TouchRun.tap(TouchRun.button(TouchRun.waitFor(EventDialog.class), TouchRun.text("OK")));
		TouchRun.waitFor(EditScheduleForm.class);
	}

	private static List events(Form form) {
		// The form's event rows in display order, indexed by callers.
		return TouchRun.find(form.getContentPane(), EventElement.class);
	}
}
