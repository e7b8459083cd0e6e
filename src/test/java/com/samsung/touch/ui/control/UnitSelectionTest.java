/*
 * Opens the control and monitoring form and checks selection across its 10 unit icons. Single taps
 * toggle an icon in and out of the form's selected devices. The same edge button reads "Deselect"
 * while anything is selected and "Select All" when nothing is. The "Control" button is enabled
 * only while the selection is not empty.
 */
package com.samsung.touch.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.touch.TouchRun;

import java.util.List;

import org.junit.Test;

/** C3: selecting units one by one, all of them, and none. */
public class UnitSelectionTest {

	@Test
	public void selectsUnitsAllAndNone() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		TouchRun.tap(163, 300);
		ControlAndMonitoring form = (ControlAndMonitoring) TouchRun.waitFor(ControlAndMonitoring.class);
		List icons = TouchRun.find(form.getContentPane(), IndoorIcon.class);
		// The fixture provides 10 units, all shown in the first zone, since nothing was moved.
		assertEquals(10, icons.size());

		IndoorIcon lobby = (IndoorIcon) icons.get(0);
		IndoorIcon office = (IndoorIcon) icons.get(1);
		TouchRun.tap(lobby);
		TouchRun.tap(office);
		assertEquals(2, form.getSelectedDevices().size());
		assertTrue(lobby.isSelected());
		assertTrue(ZoneUnitsTest.button("Control").isEnabled());
		TouchRun.tap(lobby);
		assertFalse(lobby.isSelected());
		// Once the lobby is tapped off, the office's node is the only one left, and so the first
		// in the selected list.
		assertEquals(office.oDeviceDtNode, form.getSelectedDevices().getFirst());

		// with a selection the button deselects; then it selects every unit
		TouchRun.tap(ZoneUnitsTest.button("Deselect"));
		assertEquals(0, form.getSelectedDevices().size());
		assertFalse(office.isSelected());
		assertFalse(ZoneUnitsTest.button("Control").isEnabled());
		TouchRun.tap(ZoneUnitsTest.button("Select All"));
		// Select All takes in all 10 units, and the loop checks that each icon shows itself
		// selected.
		assertEquals(10, form.getSelectedDevices().size());
		for (int i = 0; i < icons.size(); i++)
			assertTrue(((IndoorIcon) icons.get(i)).isSelected());
		TouchRun.tap(ZoneUnitsTest.button("Deselect"));
		assertEquals(0, form.getSelectedDevices().size());
		assertFalse(lobby.isSelected());
	}
}
