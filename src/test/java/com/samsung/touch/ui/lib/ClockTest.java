package com.samsung.touch.ui.lib;

import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

/** H7: the title bar shows the time and, while the saved time zone is in summer time, the summer-time icon. */
public class ClockTest {

	/** True when a label of the title area shows the icon, and another the time of now. */
	private static boolean shows(Form f, Image icon) throws Exception {
		TouchRun.settle();
		String now = TouchConfig.getClockTimeFormat().format(new Date());
		boolean time = false;
		boolean iconShown = false;
		List labels = TouchRun.find(f.getTitleArea(), Label.class);
		labels.addAll(TouchRun.find(f.getContentPane(), Label.class));
		for (int i = 0; i < labels.size(); i++) {
			Label l = (Label) labels.get(i);
			time |= now.equals(l.getText());
			iconShown |= l.getIcon() == icon;
		}
		return time && iconShown;
	}

	@Test
	public void titleBarShowsTheTimeAndTheSummerTimeIcon() throws Exception {
		TouchRun.clean();
		Form main = TouchRun.start(new String[0]);

		// a zone in summer time now, whatever the season
		TimeZone summer = TimeZone.getTimeZone("Europe/Berlin");
		if (!summer.inDaylightTime(new Date()))
			summer = TimeZone.getTimeZone("Australia/Sydney");
		TouchConfig.timeZone = summer;
		TouchRun.tap((com.sun.lwuit.Component) TouchRun.find(main.getContentPane(), ImageTextButton.class).get(2));
		Form settings = TouchRun.current();
		assertTrue(settings != main);
		assertTrue(shows(settings, ResourceManager.commonRes.getImage("common_summertime.png")));

		// back on the main menu (no title background) in a zone without summer time
		TouchConfig.timeZone = TimeZone.getTimeZone("Etc/GMT");
		main.showBack();
		assertTrue(shows(main, ResourceManager.mainRes.getImage("main_time.png")));
	}
}
