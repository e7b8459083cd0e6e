/*
 * Draws one selectable unit as a fixed 186x77 tile with a background, a check box, the unit's icon
 * and its name, and flips its own selected flag on every click. The constructor that takes a
 * DataNode registers the button as its own action listener and loads the icon, and setUnitDtNode
 * reloads the icon for a new node. paint picks images from the button state, the enabled flag and
 * the selected flag, then shortens and centres the name.
 */
package com.samsung.touch.ui.schedule.edit.selectunit;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;

public class UnitButton extends Button implements ActionListener {

	private static final Dimension BUTTON_SIZE = new Dimension(186, 77);

	static final Image BUTTON_NORMAL = ResourceManager.scheduleRes.getImage("schedule_list_box_n.png");

	static final Image BUTTON_PRESSED = ResourceManager.scheduleRes.getImage("schedule_list_box_p.png");

	static final Image CHECK_NORMAL = ResourceManager.commonRes.getImage("common_checkbox_n.png");

	static final Image CHECK_PRESSED = ResourceManager.commonRes.getImage("common_checkbox_s.png");
	
	static final Image CHECK_NORMAL_DISABLE = ResourceManager.commonRes.getImage("common_checkbox_dis.png");

	static final Image CHECK_PRESSED_DISABLE = ResourceManager.commonRes.getImage("common_checkbox_s_dis.png");
	

	static final String END_STRING = "...";

	static final int MAX_NAME_WIDTH = 186;

	Image unitIcon = null;

	private DataNode unitDataNode = null;

	/**
	 * Flipped by actionPerformed on each click and read by paint to choose a checked or unchecked
	 * box; setSelected only stores the value.
	 */
	boolean selected = false;

	private Font font = ResourceManager.SVD_20N;

	public void setSelected(boolean value) {
		selected = value;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Leaves the node null, so paint draws nothing, and getDevice or setStatusIcons need
	 * setUnitDtNode to supply a node first.
	 */
	public UnitButton(){
	}
	public UnitButton(DataNode unit) {
		setPreferredSize(BUTTON_SIZE);
		this.unitDataNode = unit;
		this.addActionListener(this);
		setStatusIcons();
	}

	public void setUnitDtNode(DataNode unit) {
		this.unitDataNode = unit;
		setStatusIcons();
	}

	public DataNode getUnitDataNode() {
		return unitDataNode;
	}

	public BaseUnit getDevice() {
		return unitDataNode.getDevice();
	}

	/**
	 * Maps the node's image key through ResourceManager.imageKeys to a file-name prefix and loads
	 * prefix + "on.png"; a key with no entry uses the "4WAY" entry instead.
	 */
	private void setStatusIcons() {

		String iconFileName = "";
		String tempStr = "";
		String imageName = (String) ResourceManager.imageKeys
		.get(unitDataNode.getImageKey());
		if (imageName != null) {
			iconFileName = imageName + "on.png";
			unitIcon = ResourceManager.controlRes.getImage(iconFileName);
		} else {
			// Unknown unit types fall back to the 4-way icon
			tempStr = (String) ResourceManager.imageKeys
			.get("4WAY");
			iconFileName = tempStr + "on.png";
			unitIcon = ResourceManager.controlRes.getImage(iconFileName);
		}
	}

	public void paint(Graphics g) {

		if (unitDataNode == null) {
			return;
		}

		int state = this.getState();

		Image backImage = null;
		Image decButtonImage = null;

		// A disabled button ignores the press state and shows the greyed box that matches
		// selected; while pressed the box is drawn checked whatever selected holds.
		if (this.isEnabled()) {
			switch (state) {
			case Button.STATE_PRESSED:
				backImage = BUTTON_PRESSED;
				decButtonImage = CHECK_PRESSED;
				break;
			case Button.STATE_ROLLOVER:
				backImage = BUTTON_NORMAL;
				if (selected) {
					decButtonImage = CHECK_PRESSED;
				} else {
					decButtonImage = CHECK_NORMAL;
				}
				break;
			case Button.STATE_DEFAULT:
				backImage = BUTTON_NORMAL;
				if (selected) {
					decButtonImage = CHECK_PRESSED;
				} else {
					decButtonImage = CHECK_NORMAL;
				}
				break;
			default:
				backImage = BUTTON_NORMAL;
				decButtonImage = CHECK_NORMAL;
				break;
			}
		} else{
			backImage = BUTTON_NORMAL;
			if (selected) {
				decButtonImage = CHECK_PRESSED_DISABLE;
			} else {
				decButtonImage = CHECK_NORMAL_DISABLE;
			}
		}
		
		g.drawImage(backImage, this.getX(), this.getY());
		g.drawImage(decButtonImage, this.getX() + 1, this.getY() + 1);

		// The image lookup can yield null, in which case the tile shows no icon.
		if (unitIcon != null) {
			g.drawImage(unitIcon, this.getX() + 63, this.getY() + 3);
		}

		String text = unitDataNode.getName();

		if (text == null) {
			return;
		}

		g.setFont(font);
		g.setColor(0x565656);

		// Shorten the name with an ellipsis when it is too wide
		int textWidth = font.stringWidth(text);
		if (textWidth > MAX_NAME_WIDTH) {
			char[] textchars = text.toCharArray();
			int totaltextWidth = 0;
			int endStringWidth = font.stringWidth(END_STRING);
			int subTextWidth = MAX_NAME_WIDTH - endStringWidth - 5;
			for (int i = 0; i < textchars.length; i++) {
				totaltextWidth += font.charWidth(textchars[i]);
				if (totaltextWidth >= subTextWidth) {
					String subText = text.substring(0, i);
					text = subText + END_STRING;
					break;
				}
			}
		}

		textWidth = font.stringWidth(text);
		// Centres on the fixed 186 px tile width; a 100 px string starts 43 px from the left edge.
		int textX = (BUTTON_SIZE.getWidth() - textWidth) / 2;

		g.drawString(text, textX + this.getX(), this.getY() + 50, 16);
	}

	/**
	 * Each click toggles the flag, and paint shows the result on the next repaint.
	 */
	public void actionPerformed(ActionEvent evt) {
		selected = !selected;
	}

}
