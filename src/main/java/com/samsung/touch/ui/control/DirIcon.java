/*
 * Draws one grid button for a directory node: the button's own icon, a status image chosen by the
 * node's device status, the name cut to fit 166 pixels, and a localized device count. The
 * constructor sets this icon as the data-update listener on devices two and three levels below the
 * node, loads seven status images and caches the status and today's schedule count. onDataUpdate
 * compares fresh values with that cache and repaints only on a change. destroyComponent clears the
 * node, so later paints and updates skip the custom drawing.
 */
package com.samsung.touch.ui.control;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IDeviceDataUpdate;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.plaf.Style;

import java.util.Iterator;

public class DirIcon extends Button implements IDeviceDataUpdate {
	/**
	 * Status images indexed by prevDevStatus in paint; slot order follows the suffixes loaded in
	 * setModelIcon, from off in slot 0 to defr in slot 6.
	 */
	Image[] imageModelIcons = new Image[7];
	DataNode oDeviceDtNode = null;
	Font namefont = null;
	Font statusfont = null;
	/**
	 * Device count read once in the constructor; nothing in this class changes it afterwards.
	 */
	int nCnt = 0;
	int textColor = 0x868686;
	/**
	 * Last seen status and schedule count; onDataUpdate repaints only when either differs from the
	 * node's current value.
	 */
	int prevDevStatus;
	int prevDevTodayScheduleCount;
	/**
	 * Widest name in pixels before paint cuts it and adds an ellipsis.
	 */
	int iconWidth = 166;

	public DirIcon(DataNode oDeviceDtNode) {
		super();
		this.oDeviceDtNode = oDeviceDtNode;
		this.namefont = ResourceManager.SVD_19N;
		this.statusfont = ResourceManager.SVD_16N;
		setIcon(ResourceManager.controlRes.getImage("control_zone_n.png"));
		setPressedIcon(ResourceManager.controlRes.getImage("control_zone_p.png"));
		setDisabledIcon(ResourceManager.controlRes.getImage("control_zone_dis.png"));
		nCnt = oDeviceDtNode.getDeviceCount();
		// Walks children, then grandchildren: each grandchild's device gets this as its listener
		// without a null check, and each great-grandchild with a non-null device does too, so
		// updates from any of them reach onDataUpdate.
		Iterator xItr = oDeviceDtNode.getChildNodes().iterator();
		while (xItr.hasNext()) {
			DataNode xDtNode = (DataNode) xItr.next();
			if (xDtNode.getChildNodeSize() > 0) {
				Iterator yItr = xDtNode.getChildNodes().iterator();
				while (yItr.hasNext()) {
					DataNode yDtNode = (DataNode) yItr.next();
					yDtNode.getDevice().setDataUpdateListener(this);
					if (yDtNode.getChildNodeSize() > 0) {
						Iterator childItr = yDtNode.getChildNodes().iterator();
						while (childItr.hasNext()) {
							DataNode pChildDevDtNode = (DataNode) childItr.next();
							if (pChildDevDtNode.getDevice() != null) pChildDevDtNode.getDevice().setDataUpdateListener(this);
						}
					}
				}
			}
		}
		resetStyle();
		// prevDevStatus indexes imageModelIcons in paint, so its usable values are 0 to 6.
		this.prevDevStatus = oDeviceDtNode.getDevStatus();
		this.prevDevTodayScheduleCount = oDeviceDtNode.getDevTodayScheduleCount();
		setModelIcon();
	}
	
	/**
	 * Builds seven file names from a prefix looked up in ResourceManager.imageKeys, e.g. prefix P
	 * gives P + "off.png" in slot 0 through P + "defr.png" in slot 6. A missing or empty key, or
	 * one mapped to no non-empty prefix, falls back to ZONE_ICON_STATUS_DEFAULT and writes that
	 * key back to the node, so later getImageKey calls return the default.
	 */
	private void setModelIcon() {
		String imageNameKey = oDeviceDtNode.getImageKey();
		if (imageNameKey != null && imageNameKey.length() > 0) {
			String imageNamePrefix = (String) ResourceManager.imageKeys.get(imageNameKey);
			if (imageNamePrefix != null && imageNamePrefix.length() > 0) {
				String imageName = imageNamePrefix + "off.png";
				imageModelIcons[0] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "erro.png";
				imageModelIcons[1] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "ne.png";
				imageModelIcons[2] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "on.png";
				imageModelIcons[3] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "fw.png";
				imageModelIcons[4] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "peak.png";
				imageModelIcons[5] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "defr.png";
				imageModelIcons[6] = ResourceManager.controlRes.getImage(imageName);
			} else {
				oDeviceDtNode.setImageKey("ZONE_ICON_STATUS_DEFAULT");
				imageNamePrefix = (String) ResourceManager.imageKeys.get("ZONE_ICON_STATUS_DEFAULT");
				String imageName = imageNamePrefix + "off.png";
				imageModelIcons[0] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "erro.png";
				imageModelIcons[1] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "ne.png";
				imageModelIcons[2] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "on.png";
				imageModelIcons[3] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "fw.png";
				imageModelIcons[4] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "peak.png";
				imageModelIcons[5] = ResourceManager.controlRes.getImage(imageName);
				imageName = imageNamePrefix + "defr.png";
				imageModelIcons[6] = ResourceManager.controlRes.getImage(imageName);
			}
		} else {			
			oDeviceDtNode.setImageKey("ZONE_ICON_STATUS_DEFAULT");
			String imageNamePrefix = (String)ResourceManager.imageKeys.get("ZONE_ICON_STATUS_DEFAULT");
			String imageName = imageNamePrefix + "off.png";
			imageModelIcons[0] = ResourceManager.controlRes.getImage(imageName);
			imageName = imageNamePrefix + "erro.png";
			imageModelIcons[1] = ResourceManager.controlRes.getImage(imageName);
			imageName = imageNamePrefix + "ne.png";
			imageModelIcons[2] = ResourceManager.controlRes.getImage(imageName);
			imageName = imageNamePrefix + "on.png";			
			imageModelIcons[3] = ResourceManager.controlRes.getImage(imageName);
			imageName = imageNamePrefix + "fw.png";
			imageModelIcons[4] = ResourceManager.controlRes.getImage(imageName);
			imageName = imageNamePrefix + "peak.png";
			imageModelIcons[5] = ResourceManager.controlRes.getImage(imageName);
			imageName = imageNamePrefix + "defr.png";
			imageModelIcons[6] = ResourceManager.controlRes.getImage(imageName);
		}
	}	

	/**
	 * After this, paint draws only the button itself and both onDataUpdate methods return at once.
	 */
	public void destroyComponent() {
		this.namefont = null;
		this.oDeviceDtNode = null;
	}

	/**
	 * Gives the disabled, unselected, selected and pressed states the same style: no margin,
	 * padding 0, 4, 0, 14, a transparent background and no border. Only the swapped icons show the
	 * state.
	 */
	private void resetStyle() {
		Style s = getStyle();
		s.setMargin(0, 0, 0, 0);
		s.setPadding(0, 4, 0, 14);
		s.setBgTransparency(0);
		s.setBorder(null, false);
		setDisabledStyle(s);
		setUnselectedStyle(s);
		setSelectedStyle(s);
		setPressedStyle(s);
	}

	public void paint(Graphics g) {
		if (g == null) return;
		super.paint(g);
		if (oDeviceDtNode != null) {
			g.setFont(this.namefont);
			g.setColor(textColor);
			// draw model icon
			if (imageModelIcons != null && imageModelIcons[prevDevStatus] != null) g.drawImage(imageModelIcons[prevDevStatus], getX() + 21, getY() + 47);
			String name = oDeviceDtNode.getName();
			StringBuffer displayName = new StringBuffer();
			// Appends one character at a time until the text is wider than iconWidth, then removes
			// the last two characters and adds an ellipsis. Example: if "ABCDEFGH" first overflows
			// when index 5 is appended, delete(4, 6) leaves "ABCD" and the result is "ABCD...".
			// Names that fit are drawn whole.
			if (name.length() > 0) {
				int x = 0;
				for (; x < name.length(); x++) {
					displayName.append(name.charAt(x));
					if (namefont.stringWidth(displayName.toString()) > iconWidth) {
						displayName.delete(x - 1, x + 1);
						displayName.append("...");
						break;
					}
				}
			}
			name = displayName.toString();
			g.drawString(name, getX() + 8, getY() + 17, 16);
			g.setFont(this.statusfont);
			// The count line is the localized COUNT text, a space, then nCnt, in the smaller
			// status font.
			g.drawString((String) ResourceManager.locale.get("COUNT") + " " + String.valueOf(this.nCnt), getX() + 75, getY() + 49, 16);
		}
	}
	
	/**
	 * Ignores its argument and rereads status and schedule count from the stored node, so an
	 * update from any device this icon listens to triggers the check.
	 */
	public void onDataUpdate(BaseUnit devIndex) {
		if (oDeviceDtNode == null) return;
		int currentDevStatus = oDeviceDtNode.getDevStatus();
		int currentDevTodayScheduleCount = oDeviceDtNode.getDevTodayScheduleCount();
		if (prevDevStatus != currentDevStatus || prevDevTodayScheduleCount != currentDevTodayScheduleCount) {
			prevDevStatus = currentDevStatus;
			prevDevTodayScheduleCount = currentDevTodayScheduleCount;
			this.repaint();
		}
	}

	/**
	 * Same check as the one-argument version; deviceCmd is not used.
	 */
	public void onDataUpdate(BaseUnit devIndex, int deviceCmd) {
		if (oDeviceDtNode == null) return;
		int currentDevStatus = oDeviceDtNode.getDevStatus();
		int currentDevTodayScheduleCount = oDeviceDtNode.getDevTodayScheduleCount();
		if (prevDevStatus != currentDevStatus || prevDevTodayScheduleCount != currentDevTodayScheduleCount) {
			prevDevStatus = currentDevStatus;
			prevDevTodayScheduleCount = currentDevTodayScheduleCount;
			this.repaint();
		}
	}
}
