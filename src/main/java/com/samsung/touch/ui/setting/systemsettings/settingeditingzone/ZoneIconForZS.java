/*
 * Draws one zone as a toggle button: the button's frame image, a model icon resolved from the
 * node's image key, the name cut to fit 166 pixels, and a count line. Tapping flips the widget's
 * own selected flag, repaints, and reports the new state with the node to the IPressedIcon
 * listener. A long press reports the node through onLongPressedIcon. With a null node, only the
 * button image is drawn, and setModelIcon and destroyComponent must not be followed by painting it
 * as a zone.
 */
package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.plaf.Style;

/**
 * ZoneIcon
 */
public class ZoneIconForZS extends Button {
	Image imageModelIcons;
	DataNode oDeviceDtNode = null;
	Font namefont = null, statusfont = null;
	/**
	 * The node's device count, shown on the count line; stays 0 when no node is given.
	 */
	int nCnt = 0;

	int textColor = 0x868686;
	String displayName = null;

	/**
	 * Kept apart from the Button's own state; only the tap listener and setSelected change it, and
	 * listeners see this value.
	 */
	boolean selected = false;

	Image imageNormal = ResourceManager.controlRes
			.getImage("control_zone_n.png");
	Image imagePressed = ResourceManager.controlRes
			.getImage("control_zone_p.png");
	Image imageDiable = ResourceManager.controlRes
			.getImage("control_zone_dis.png");

	IPressedIcon onClick;
	/**
	 * Pixel limit for the drawn name before it is cut with "...".
	 */
	int iconWidth = 166;
	int nIndex;

	/**
	 * Constructor : ZoneIcon
	 * 
	 * @param deviceDtNode
	 *            -- (DataNode) information of device
	 */
	public ZoneIconForZS(int index, DataNode deviceDtNode) {
		nIndex = index;
		oDeviceDtNode = deviceDtNode;

		namefont = ResourceManager.SVD_19N;
		statusfont = ResourceManager.SVD_16N;

		// image set
		setIcon(imageNormal);
		setPressedIcon(imagePressed);
		setDisabledIcon(imageDiable);
		setToggle(true);
		resetStyle();
		setDraggable(true);

		// With a null node, displayName stays null and no model icon is loaded, and paint then
		// skips all overlay drawing.
		if (oDeviceDtNode != null) {
			displayName = oDeviceDtNode.getName();
			nCnt = oDeviceDtNode.getDeviceCount();

			// set each image icon
			setModelIcon();
		}

		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				
				// Each tap inverts the flag and passes the new value, so listeners see true on one
				// tap and false on the next.
				if(!selected) {
					setSelected(true, true);
					if (onClick != null)
						onClick.onPressedIcon(true, oDeviceDtNode);
				} else {
					setSelected(false, true);
					if (onClick != null)
						onClick.onPressedIcon(false, oDeviceDtNode);
				}
			}
		});
	}

	/**
	 * set modelIcons
	 */
	public void setModelIcon() {
		String imageNamePrefix = null;
		String tempName = null;

		// Dereferences the node directly, so this needs a non-null node; the constructor calls it
		// only in that case.
		String imageNameKey = oDeviceDtNode.getImageKey();

		if (imageNameKey != null && imageNameKey.length() > 0) {
			imageNamePrefix = (String) (ResourceManager.imageKeys
					.get(imageNameKey));

			if (imageNamePrefix != null && imageNamePrefix.length() > 0) {
				// The icon file name is the mapped prefix followed by "default.png".
				tempName = imageNamePrefix + "default.png";
				imageModelIcons = ResourceManager.controlRes.getImage(tempName);

			} else {
				// An image key with no mapping is replaced in the node itself with the default
				// key, so later reads of the node's key also give the default.
				oDeviceDtNode.setImageKey("ZONE_ICON_STATUS_DEFAULT");
				imageNamePrefix = (String) (ResourceManager.imageKeys
						.get("ZONE_ICON_STATUS_DEFAULT"));
				tempName = imageNamePrefix + "default.png";
				imageModelIcons = ResourceManager.controlRes.getImage(tempName);
			}

		} else {
			// A missing or empty key takes the same default path as an unmapped one.
			oDeviceDtNode.setImageKey("ZONE_ICON_STATUS_DEFAULT");
			imageNamePrefix = (String) (ResourceManager.imageKeys
					.get("ZONE_ICON_STATUS_DEFAULT"));
			tempName = imageNamePrefix + "default.png";
			imageModelIcons = ResourceManager.controlRes.getImage(tempName);
		}

	}

	/**
	 * Destroy all components
	 */
	public void destroyComponent() {

		namefont = null;
		statusfont = null;

		oDeviceDtNode = null;
	}

	private void resetStyle() {
		Style style = this.getStyle();
		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 4, 0, 14);
		style.setBgTransparency(0);
		style.setBorder(null, false);
		// The same Style object backs all four states, so padding and transparency stay the same
		// whether the button is pressed, selected or disabled.
		setDisabledStyle(style);
		setUnselectedStyle(style);
		setSelectedStyle(style);
		setPressedStyle(style);
	}

	public void setPressedIconListener(IPressedIcon iClick) {
		onClick = iClick;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public void setSelected(boolean selected, boolean repainted) {
		this.selected = selected;
		if(repainted)
			repaint();
	}
	public boolean isSelected() {
		return selected;
	}

	public void paint(Graphics g) {
		if (g == null)
			return;

		// The button and its frame image are painted first, then the icon and text are drawn over
		// it at offsets from the component's own x and y.
		super.paint(g);

		if (oDeviceDtNode != null) {
			String name = null;
			StringBuffer xStr = null;

			g.setFont(namefont);
			g.setColor(textColor);

			// Icon
			if (imageModelIcons != null) {
				g.drawImage(imageModelIcons, this.getX() + 21, this.getY() + 47);
			}

			// Truncate the name with "..." once it exceeds the icon width
			name = this.displayName;
			xStr = new StringBuffer();
			if (name.length() > 0) {
				for (int x = 0; x < name.length(); x++) {
					xStr.append(name.charAt(x));

					if (namefont.stringWidth(xStr.toString()) > iconWidth) {
						// Same cut as the zone dialog but against 166 pixels: if character 12
						// overflows, characters 11 and 12 are dropped and the name shows 11
						// characters plus "...".
						xStr.delete(x - 1, x + 1);
						xStr.append("...");
						break;
					}
				}
			}
			name = xStr.toString();

			g.drawString(name, this.getX() + 8, this.getY() + 20, 16);

			g.setFont(statusfont);
			// Writes the localized COUNT text, a space and the number, such as the COUNT text
			// followed by " 3" for three devices.
			g.drawString((String) ResourceManager.locale.get("COUNT") + " "
					+ String.valueOf(nCnt), this.getX() + 75, this.getY() + 45,
					16);
		}

	}

	/**
	 * Default long-press handling runs first, then the listener gets the node. The node is null if
	 * destroyComponent has already run.
	 */
	protected void longPointerPress(int x, int y) {
		super.longPointerPress(x, y);

		if (onClick != null) {
			onClick.onLongPressedIcon(oDeviceDtNode);
		}
	}
}
