package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.TouchRun;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.setting.systemsettings.SystemSettings;
import com.sun.lwuit.Form;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import org.junit.Test;

/** T9 reorder: zones dragged into a new order keep working on the zone that was opened. */
public class ZoneOrderTest {

	@Test
	public void reorderedZonesOpenTheirOwnPages() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(176, 395); // Zone setting & editing
		Form form = TouchRun.waitFor(ZoneSettingAndEdit.class);
		TouchRun.tap(198, 450); // Create zone
		drag(308, 160, 100, 162); // the new zone first

		TouchRun.tap(308, 160); // the first zone, now second
		TouchRun.tap(66, 450); // Open zone
		TouchRun.tap(441, 397); // N: new page
		TouchRun.tap(320, 397); // page 1
		TouchRun.tap(100, 155); // its first unit
		TouchRun.tap(284, 450); // Move page
		TouchRun.waitFor(MovePageDlg.class);
		TouchRun.tap(296, 203); // page 2
		TouchRun.tap(550, 438); // OK
		assertSame(form, TouchRun.waitFor(ZoneSettingAndEdit.class));
		TouchRun.tap(105, 30); // back to the zone list
		TouchRun.tap(732, 450); // Save
		TouchRun.waitFor(SystemSettings.class);

		ArrayList zones = ((OneDepthZonePageService) TouchServiceManager.getInstance().getService(4)).getLeafZoneList();
		assertEquals("Zone Name#2", ((DataNode) zones.get(0)).getName());
		DataNode first = (DataNode) zones.get(1);
		assertEquals("Zone Name#1", first.getName());
		assertEquals(2, first.getChildNodeSize());
		assertEquals(1, ((DataNode) first.getChildNodes().get(1)).getChildNodeSize());
	}

	/** A finger drag on the touch panel. */
	private void drag(int x1, int y1, int x2, int y2) throws Exception {
		Component surface = Frame.getFrames()[0].getComponent(0);
		post(surface, MouseEvent.MOUSE_PRESSED, x1, y1);
		Thread.sleep(300);
		for (int i = 1; i <= 4; i++) {
			post(surface, MouseEvent.MOUSE_DRAGGED, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
			Thread.sleep(100);
		}
		post(surface, MouseEvent.MOUSE_RELEASED, x2, y2);
		TouchRun.settle();
	}

	private void post(Component c, int id, int x, int y) {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(c, id, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}
}
