package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import static org.junit.Assert.assertEquals;

import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.TouchRun;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.control.ControlAndMonitoring;
import com.samsung.touch.ui.control.DirIcon;
import com.samsung.touch.ui.setting.systemsettings.SystemSettings;
import com.sun.lwuit.Form;

import java.util.ArrayList;

import org.junit.Test;

/** T9: zones created, renamed, given an icon and filled from another zone; Save; control shows them. */
public class ZoneSettingAndEditTest {

	@Test
	public void editedZonesAreSavedAndShownInControl() throws Exception {
		TouchRun.clean();
		Form main = TouchRun.start(new String[0]);
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(176, 395); // Zone setting & editing
		TouchRun.waitFor(ZoneSettingAndEdit.class);

		TouchRun.tap(198, 450); // Create zone
		TouchRun.tap(308, 160); // the new zone
		TouchRun.tap(598, 450); // Rename
		TouchRun.waitFor(RenameForm.class);
		TouchRun.tap(560, 138);
		TouchRun.type(" East");
		TouchRun.tap(598, 450); // OK
		TouchRun.waitFor(ZoneSettingAndEdit.class);
		TouchRun.tap(308, 160);
		TouchRun.tap(466, 450); // Change icon
		TouchRun.waitFor(ChangeIconDlg.class);
		TouchRun.tap(297, 255); // third icon
		TouchRun.tap(300, 333); // OK

		TouchRun.tap(108, 160); // the first zone
		TouchRun.tap(66, 450); // Open zone
		TouchRun.tap(100, 155); // two units
		TouchRun.tap(290, 155);
		TouchRun.tap(170, 450); // Move zone
		TouchRun.waitFor(MoveZoneDlg.class);
		TouchRun.tap(305, 155); // the new zone
		TouchRun.tap(550, 438); // OK
		TouchRun.waitFor(ZoneSettingAndEdit.class);
		int units = ((DataNode) zones().get(0)).getDeviceCount();
		TouchRun.tap(743, 450); // Save
		TouchRun.waitFor(SystemSettings.class);

		ArrayList zones = zones();
		assertEquals(2, zones.size());
		DataNode east = (DataNode) zones.get(1);
		assertEquals("Zone Name#2 East", east.getName());
		assertEquals("ZONE_ICON_STATUS_MEET", east.getImageKey());
		assertEquals(2, east.getDeviceCount());
		assertEquals(units - 2, ((DataNode) zones.get(0)).getDeviceCount());

		// the zone service reads the saved file again
		OneDepthZonePageService saved = new OneDepthZonePageService();
		saved.startService();
		assertEquals("Zone Name#2 East", ((DataNode) saved.getLeafZoneList().get(1)).getName());

		TouchRun.tap(35, 30);
		TouchRun.waitFor(main.getClass());
		TouchRun.tap(164, 300); // Control & Monitoring
		Form control = TouchRun.waitFor(ControlAndMonitoring.class);
		assertEquals(2, TouchRun.find(control.getContentPane(), DirIcon.class).size());
	}

	private ArrayList zones() {
		return ((OneDepthZonePageService) TouchServiceManager.getInstance().getService(4)).getLeafZoneList();
	}
}
