/*
 * Sets time zone, date format, week start and 24-hour clock on the Time & Date screens, saves, and
 * checks TouchConfig and SystemConfig after clearing their fields and rereading the XML. Along the
 * way it forces a PM hour on the 12-hour clock and checks that changing only the date order keeps
 * the hour and the PM value. Last it polls the system settings form until its texts show a 24-hour
 * time.
 */
package com.samsung.touch.ui.setting.systemsettings.timedatesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.ui.setting.component.DateSelectButton;
import com.samsung.touch.ui.setting.systemsettings.SystemSettings;
import com.samsung.touch.ui.setting.systemsettings.timedatesettings.component.TimeZoneElement;
import com.samsung.touch.ui.setting.systemsettings.timedatesettings.component.UpDownButton;
import com.sun.lwuit.Component;
import com.sun.lwuit.Form;

import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

/** T7: time zone, date format, week start and 24-hour clock are saved; the title clock follows. */
public class DateAndTimeTest {

	@Test
	public void dateAndTimeSettingsAreSaved() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(400, 276); // Time & Date
		TouchRun.waitFor(DateAndTimeMain.class);

		TouchRun.tap(596, 378); // Select time zone
		Form zones = TouchRun.waitFor(TimeZoneDialog.class);
		List elements = TouchRun.find(zones.getContentPane(), TimeZoneElement.class);
		// Every element is checked and the one whose zone id matches is tapped; if none matches,
		// nothing is tapped and the time zone assertion below fails.
		for (int i = 0; i < elements.size(); i++) {
			TimeZoneElement e = (TimeZoneElement) elements.get(i);
			if (e.getTimeZoneInfo().getTimeZone().getID().equals("America/Sao_Paulo"))
				TouchRun.tap(e);
		}
		TouchRun.tap(550, 435); // OK
		Form main = TouchRun.waitFor(DateAndTimeMain.class);

		// on the 12-hour clock, a PM hour stays as it is when only the date order changes
		UpDownButton hour = (UpDownButton) TouchRun.field(main, "hourButton");
		DateSelectButton amPm = (DateSelectButton) TouchRun.field(main, "amPmButton");
		// An hour of 12 is stepped down once so an ordinary hour is kept, and an amPm of 0 is
		// stepped up so it reads 1, the value asserted after the format change.
		if (hour.getValue() == 12)
			TouchRun.tap((Component) TouchRun.field(hour, "btnDown"));
		if (amPm.getValue() == 0)
			TouchRun.tap(amPm.btnUp);
		int shown = hour.getValue();
		TouchRun.tap(210, 378); // Date & time format
		TouchRun.waitFor(DateFormatDialog.class);
		TouchRun.tap(92, 346); // MM/DD/YYYY
		TouchRun.tap(550, 435); // OK
		TouchRun.waitFor(DateAndTimeMain.class);
		assertEquals(shown, hour.getValue());
		assertEquals(1, amPm.getValue());

		TouchRun.tap(210, 378); // Date & time format
		TouchRun.waitFor(DateFormatDialog.class);
		TouchRun.tap(92, 346); // MM/DD/YYYY
		TouchRun.tap(442, 226); // Monday first
		TouchRun.tap(442, 347); // 24-hour
		TouchRun.tap(550, 435); // OK
		TouchRun.waitFor(DateAndTimeMain.class);
		TouchRun.tap(733, 450); // Save
		Form settings = TouchRun.waitFor(SystemSettings.class);

		// Each field is nulled or reset before its readXML, so the asserts pass only on values
		// read from the saved files; week start 1 follows the Monday-first tap.
		TouchConfig.timeZone = null;
		TouchConfig.localDateFormat = null;
		TouchConfig.readXML();
		assertEquals(TimeZone.getTimeZone("America/Sao_Paulo"), TouchConfig.timeZone);
		assertEquals("MM/dd/yyyy", TouchConfig.localDateFormat);
		SystemConfig.use24HourFormat = false;
		SystemConfig.weekFormat = 0;
		SystemConfig.readXML();
		assertTrue(SystemConfig.use24HourFormat);
		assertEquals(1, SystemConfig.weekFormat);

		boolean clock24 = false;
		for (int i = 0; i < 30 && !clock24; i++) {
			TouchRun.settle();
			// The pattern needs a non-digit, an hour starting 0 to 2, a colon, minutes 00 to 59,
			// then a bracket or comma. For example, " 14:05," matches, but "12:05 PM," does not,
			// since a space follows the minutes. The check is retried for up to 30 settles.
			clock24 = TouchRun.texts(settings).toString().matches(".*[^0-9][0-2][0-9]:[0-5][0-9][],].*");
		}
		assertTrue(TouchRun.texts(settings).toString(), clock24);
	}
}
