/*
 * Shows one zone as a button with its name, its device count and how many of its units appear in a
 * shared set of selected unit addresses. The caller owns the set, and this class only reads it.
 * countSelectedUnit walks the zone's pages and their units to recount it, and it must run again
 * after the set changes because paint only shows the stored count. A click asks the enclosing
 * SelectUnitMainDialog to open the unit picker for this zone.
 */
package com.samsung.touch.ui.schedule.edit.selectunit;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;

import java.util.HashSet;
import java.util.Iterator;

public class ZoneButton extends Button implements ActionListener {

	static final Image BUTTON_NORMAL_IMAGE = ResourceManager.controlRes
			.getImage("control_zone_n.png");

	static final Image BUTTON_PRESSED_IMAGE = ResourceManager.controlRes
			.getImage("control_zone_p.png");

	static final Dimension BUTTON_SIZE = new Dimension(146, 43);

	Font NAME_FONT = ResourceManager.SVD_19N;

	Font CONTENT_FONT = ResourceManager.SVD_15N;

	String COUNT_TEXT = (String) ResourceManager.locale.get("SCHEDULE.COUNT");

	String SCHEDUEL_TEXT = (String) ResourceManager.locale.get("SCHEDULE.SCHEDULETARGET");

	static final int MAX_NAME_WIDTH = 161;

	static final String END_STRING = "...";

	DataNode zoneDataNode;

	/**
	 * Taken once from getDeviceCount in the constructor; countSelectedUnit does not refresh it.
	 */
	int total;

	int selected;
	
	/**
	 * Shared by reference with the caller and holds the Address objects of the selected units.
	 */
	HashSet selectedUnitList;

	public ZoneButton(DataNode zoneDataNode, HashSet selectedUnitList) {
		this.total = 0;
		this.selected = 0;
		this.addActionListener(this);
		this.zoneDataNode = zoneDataNode;
		this.total = zoneDataNode.getDeviceCount();
		this.selectedUnitList = selectedUnitList;
		
		countSelectedUnit();
	}
	
	/**
	 * Resets the count and walks two levels, from the zone to its page nodes to their unit nodes,
	 * adding one for each unit whose device address is in the set. It stores the result for paint
	 * and also returns it. Every unit node needs a device, since getAddr is called on it.
	 */
	public int countSelectedUnit(){
		selected = 0;
		Iterator pageIter = zoneDataNode.getChildNodes().iterator();

		while (pageIter.hasNext()) {
			DataNode pageNode = (DataNode) pageIter.next();
			Iterator unitIter = pageNode.getChildNodes().iterator();
			while (unitIter.hasNext()) {
				DataNode unitNode = (DataNode) unitIter.next();
				Address addr = unitNode.getDevice().getAddr();
				// The set holds the selected units' addresses.
				if (selectedUnitList.contains(addr)) {
					selected++;
				}
			}
			
		}
		
		return selected;
	}

	/**
	 * Looks up the zone's image key in ResourceManager.imageKeys and appends "default.png" to the
	 * prefix it finds.
	 */
	private String getInfoIconName() {

		String iconfilekey = zoneDataNode.getImageKey();
		String prefix = (String) ResourceManager.imageKeys.get(iconfilekey);
		return prefix + "default.png";
	}

	public void paint(Graphics g) {

		Image backImage = null;
		Image infoIcon = null;

		int state = this.getState();

		switch (state) {
		case Button.STATE_PRESSED:
			backImage = BUTTON_PRESSED_IMAGE;
			break;
		case Button.STATE_ROLLOVER:
			backImage = BUTTON_NORMAL_IMAGE;
			break;
		case Button.STATE_DEFAULT:
			backImage = BUTTON_NORMAL_IMAGE;
			break;
		default:
			backImage = BUTTON_NORMAL_IMAGE;
			break;
		}

		// The icon is loaded on every paint, and a null image is skipped below.
		infoIcon = ResourceManager.controlRes.getImage(getInfoIconName());

		g.drawImage(backImage, this.getX(), this.getY());
		if (infoIcon != null) {
			g.drawImage(infoIcon, this.getX() + 21, this.getY() + 47);
		}

		String text = zoneDataNode.getName();

		if (text != null) {
			g.setFont(NAME_FONT);
			g.setColor(0x565656);

			// Shorten the name with an ellipsis when it is too wide
			int textWidth = NAME_FONT.stringWidth(text);
			if (textWidth > MAX_NAME_WIDTH) {
				char[] textchars = text.toCharArray();
				int totaltextWidth = 0;
				int endStringWidth = NAME_FONT.stringWidth(END_STRING);
				int subTextWidth = MAX_NAME_WIDTH - endStringWidth - 5;
				for (int i = 0; i < textchars.length; i++) {
					totaltextWidth += NAME_FONT.charWidth(textchars[i]);
					if (totaltextWidth >= subTextWidth) {
						String subText = text.substring(0, i);
						text = subText + END_STRING;
						break;
					}
				}
			}
			g.drawString(text, this.getX() + 21, this.getY() + 20, 16);
		}

		g.setFont(CONTENT_FONT);
		String tempText = COUNT_TEXT + ": " + total;
		g.drawString(tempText, this.getX() + 70, this.getY() + 45,
				16);
		// Shows the count stored by the last countSelectedUnit call.
		tempText = SCHEDUEL_TEXT + ": " + String.valueOf(selected);
		g.drawString(tempText, this.getX() + 70, this.getY() + 69,
				16);
	}

	public void actionPerformed(ActionEvent evt) {
		// The button must sit on a SelectUnitMainDialog, because the form is cast to that type
		// before it is asked to show this zone's units.
		SelectUnitMainDialog dlg = (SelectUnitMainDialog) getComponentForm();

		dlg.showUnitSelectContainer(zoneDataNode);
	}

}
