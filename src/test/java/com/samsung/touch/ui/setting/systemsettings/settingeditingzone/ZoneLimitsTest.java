package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.TouchRun;
import com.sun.lwuit.Component;
import com.sun.lwuit.Form;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** T9 limits: at most 12 zones, a zone with units is not deleted, a zone keeps one page. */
public class ZoneLimitsTest {

	@Test
	public void zoneAndPageLimits() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(176, 395); // Zone setting & editing
		Form form = TouchRun.waitFor(ZoneSettingAndEdit.class);

		// the zone holding the units can't be deleted
		TouchRun.tap(108, 160);
		assertFalse(button(form, "btnZoneDelete").isEnabled());
		TouchRun.tap(332, 450);
		assertEquals(1, zones(form).size());

		for (int i = 0; i < 12; i++)
			TouchRun.tap(198, 450); // Create zone
		assertEquals(12, zones(form).size());
		assertFalse(button(form, "btnZoneNew").isEnabled());

		// an empty zone can
		List icons = TouchRun.find(form.getContentPane(), ZoneIconForZS.class);
		TouchRun.tap((Component) icons.get(icons.size() - 1));
		TouchRun.tap(332, 450); // Delete zone
		assertEquals(11, zones(form).size());
		assertTrue(button(form, "btnZoneNew").isEnabled());

		// a zone keeps one page: only an added, empty page can be deleted
		TouchRun.tap(108, 160);
		TouchRun.tap(66, 450); // Open zone
		assertFalse(button(form, "btnPageDelete").isEnabled());
		TouchRun.tap(441, 397); // N: new page
		assertEquals(2, ((DataNode) zones(form).get(0)).getChildNodeSize());
		assertTrue(button(form, "btnPageDelete").isEnabled());
		TouchRun.tap(56, 450); // Delete page
		assertEquals(1, ((DataNode) zones(form).get(0)).getChildNodeSize());
		assertFalse(button(form, "btnPageDelete").isEnabled());
	}

	private ArrayList zones(Form form) throws Exception {
		return (ArrayList) TouchRun.field(form, "zoneDatas");
	}

	private Component button(Form form, String name) throws Exception {
		return (Component) TouchRun.field(form, name);
	}
}
