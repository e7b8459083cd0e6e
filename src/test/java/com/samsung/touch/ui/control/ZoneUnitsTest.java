/*
 * Rearranges the fixture's zones before opening the control and monitoring form. The first zone
 * gets three pages: units 2–3 move to page two and unit 4 to page three. A new "Plant" zone takes
 * units 5–8. The one test then pages with the page-index buttons and a simulated swipe, steps
 * between zones with the top arrows and opens the legend. Positions are read back from
 * ControlIconTabs and PageIndexContainer. The package-level helper button looks up an edge button
 * by its text on whatever form is current.
 */
package com.samsung.touch.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.TouchRun;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.EdgeButton;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.PageIndexContainer;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;

import java.awt.EventQueue;
import java.util.LinkedList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** C2: a zone's units on pages, page dots and swipe, the zone arrows and the legend. */
public class ZoneUnitsTest {

	private static ControlAndMonitoring form;

	@BeforeClass
	public static void startWithAZoneOfThreePages() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
		// Floor: page 1 lobby and office, page 2 meeting room and reception, page 3 corridor;
		// Plant: the ERV, the hot water and the chillers
		OneDepthZonePageService zones = (OneDepthZonePageService) TouchServiceManager.getInstance().getService(4);
		DataNode floor = (DataNode) zones.getLeafZoneList().get(0);
		// Two new pages give the zone three child pages, indices 0–2. Units are then moved off
		// page1, which at first holds all ten.
		zones.createPage(floor);
		zones.createPage(floor);
		DataNode page1 = (DataNode) floor.getChildNodes().get(0);
		zones.movePage(page1, (DataNode) floor.getChildNodes().get(1), units(2, 3));
		zones.movePage(page1, (DataNode) floor.getChildNodes().get(2), units(4, 4));
		zones.createZone("Plant", zones.getRootNode());
		// Units 5–8 leave page1 for the new zone, so the first zone keeps units 0–4 across its
		// three pages.
		zones.moveZone(page1, (DataNode) zones.getLeafZoneList().get(1), units(5, 8));

		TouchRun.tap(163, 300);
		form = (ControlAndMonitoring) TouchRun.waitFor(ControlAndMonitoring.class);
	}

	@Test
	public void pagesThroughAZoneAndMovesBetweenZones() throws Exception {
		TouchRun.tap((DirIcon) TouchRun.find(form.getContentPane(), DirIcon.class).get(0));
		List pages = TouchRun.find(form.getContentPane(), IndoorIconContainer.class);
		assertEquals(3, pages.size());
		assertEquals(2, ((IndoorIconContainer) pages.get(1)).getDeviceIconList().size());
		IndoorIcon corridor = (IndoorIcon) ((IndoorIconContainer) pages.get(2)).getDeviceIconList().get(0);
		assertEquals("Corridor", corridor.oDeviceDtNode.getName());
		// The page number counts from zero, so 2 is the third page where the corridor was moved.
		assertEquals(2, corridor.getPageNo());

		// the third page's dot, then a swipe back to the second page
		TouchRun.tap(pageButton("3"));
		assertEquals(2, tabs().getSelectedIndex());
		// A drag from x 200 to x 600 goes left to right and moves the tabs back one page, from
		// index 2 to index 1. The page index follows it.
		swipe(200, 600, 250);
		assertEquals(1, tabs().getSelectedIndex());
		assertEquals(1, pageIndex().getSelectedPageIndex());

		// the next zone, and back
		TouchRun.tap(755, 80);
		assertEquals(1, TouchRun.find(form.getContentPane(), IndoorIconContainer.class).size());
		assertEquals(4, TouchRun.find(form.getContentPane(), IndoorIcon.class).size());
		// (44, 80) goes back to the first zone, which opens again at page index 0 even though page
		// 2 was being shown when it was left.
		TouchRun.tap(44, 80);
		assertEquals(3, TouchRun.find(form.getContentPane(), IndoorIconContainer.class).size());
		assertEquals(0, tabs().getSelectedIndex());

		// paged to the third page, back to the list and into the one-page zone: its page is page 0
		TouchRun.tap(pageButton("3"));
		TouchRun.tap(105, 30);
		TouchRun.tap((DirIcon) TouchRun.find(form.getContentPane(), DirIcon.class).get(1));
		// (464, 450) selects every unit of the shown zone. Plant's 4 units all get selected even
		// though the first zone was left on page index 2.
		TouchRun.tap(464, 450);
		assertEquals(4, form.getSelectedDevices().size());
		assertTrue(button("On").isEnabled());

		TouchRun.tap(66, 450);
		TouchRun.waitFor(IndoorLegend.class);
		TouchRun.tap(733, 450);
		assertTrue(TouchRun.current() == form);
	}

	/**
	 * Both bounds are inclusive. For example, units(5, 8) returns the four nodes at data2 5, 6, 7
	 * and 8.
	 */
	private static LinkedList units(int from, int to) {
		OneDepthZonePageService zones = (OneDepthZonePageService) TouchServiceManager.getInstance().getService(4);
		LinkedList list = new LinkedList();
		for (int i = from; i <= to; i++)
			list.add(zones.searchDataNode(new Address(1, 1, 0, i)));
		return list;
	}

	private static ControlIconTabs tabs() {
		return (ControlIconTabs) TouchRun.find(form.getContentPane(), ControlIconTabs.class).get(0);
	}

	private static PageIndexContainer pageIndex() {
		return (PageIndexContainer) TouchRun.find(form.getContentPane(), PageIndexContainer.class).get(0);
	}

	/**
	 * Finds the page-index button whose text matches. It throws AssertionError instead of
	 * returning null, so a missing page fails the test at once.
	 */
	private static ImageTextButton pageButton(String text) {
		List buttons = TouchRun.find(pageIndex(), ImageTextButton.class);
		for (int i = 0; i < buttons.size(); i++)
			if (text.equals(((ImageTextButton) buttons.get(i)).getButtonText()))
				return (ImageTextButton) buttons.get(i);
		throw new AssertionError("no page button " + text);
	}

	static EdgeButton button(String text) {
		// Searches the current form rather than the field form, so dialogs and other forms shown
		// at the time work too, and other test classes in the package can use it.
		List buttons = TouchRun.find(TouchRun.current().getContentPane(), EdgeButton.class);
		for (int i = 0; i < buttons.size(); i++)
			if (text.equals(((EdgeButton) buttons.get(i)).getButtonText()))
				return (EdgeButton) buttons.get(i);
		throw new AssertionError("no button " + text);
	}

	/** A horizontal swipe through the form's pointer path. */
	private static void swipe(final int fromX, final int toX, final int y) throws Exception {
		// The press and release go through Display, while the drags run on the AWT event queue,
		// and invokeAndWait holds the caller until they finish. For 200 to 600 the step is +40, so
		// the loop drags at 240, 280, … 560 (nine drags) and the final drag lands exactly on 600.
		Display.getInstance().pointerPressed(new int[] { fromX }, new int[] { y });
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				Form f = TouchRun.current();
				int step = toX > fromX ? 40 : -40;
				for (int x = fromX + step; (step > 0 ? x < toX : x > toX); x += step)
					f.pointerDragged(x, y);
				f.pointerDragged(toX, y);
			}
		});
		Display.getInstance().pointerReleased(new int[] { toX }, new int[] { y });
		// Lets the form finish reacting to the release before the caller reads the selected page.
		TouchRun.settle();
	}
}
