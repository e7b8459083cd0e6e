/*
 * Paints one device as a table row of three columns for type, address and name. Each text is
 * centred in its column over an optional pressed background, and a divider line is drawn at the
 * bottom. As a RadioButton, the row keeps its selected state, and that state controls the
 * background.
 */
package com.samsung.touch.ui.setting.installationsettings.networktracking;

import com.samsung.solplatform.service.zone.data.DevInfor;
import com.samsung.touch.resourcemanager.ConvertString;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.geom.Dimension;

public class DeviceElementTextButton extends RadioButton {
	private static final Dimension SIZE = new Dimension(508,46);
	static final Image BUTTON_PRESSED = ResourceManager.settingsRes.getImage("settings_nt_table_p.png");
	static final Image BUTTON_LINE = ResourceManager.settingsRes.getImage("settings_nt_table_line.png");
	static final int FIRST_WIDTH = 106;
	static final int SECOND_WIDTH = 106;
	static final int THIRD_WIDTH = 239;
	static final int HEIGHT = 44;
	static final int FIRST_START_X = 59; 
	/**
	 * The column starts work out to 59, 165 and 271 pixels, so the name column ends at 510.
	 */
	static final int SECOND_START_X = FIRST_START_X+FIRST_WIDTH; 
	static final int THIRD_START_X = SECOND_START_X + SECOND_WIDTH;
	
	DevInfor deviceInfo;
	
	public DeviceElementTextButton(DevInfor devInfor) {
		setPreferredSize(SIZE);
		deviceInfo = devInfor;
	}

	public void paint(Graphics g) {
		if (g == null) {
			return;
		}
		
		Image icon = null;
		Font font = ResourceManager.SVD_20N;

		g.setFont(font);
		g.setColor(0x565656);		
		
		int state = getState();
		int textDecoration = 16;
		int componentX = getX();
		int componentY = getY();

		// States 0 and 2 draw the pressed background only while the row is selected. State 1, the
		// pressed state, always draws it, so a held press looks the same as a selection.
		switch (state) {
		case 0 :
		case 2 :
			if (isSelected()) {
				icon = BUTTON_PRESSED;
			}
			break;
		case 1 :
			icon = BUTTON_PRESSED;
			break;
		default:
			break;
		}
		
		// Draw the pressed background and the line of list box		
		if (icon != null) {
			g.drawImage(icon, componentX, componentY);
		}

		// The line sits at y+44, which is the last 2 pixels of the 46-pixel row.
		g.drawImage(BUTTON_LINE, componentX, componentY+HEIGHT);
		
		// Device Type
		String str = ConvertString.deviceTypeToString(deviceInfo.getDeviceType());
		if(str != null && str.length() > 0){			
			int strWidth = font.stringWidth(str);
			// For example, a 40-pixel string gives (106-40)/2 = 33, so it is drawn 59+33 = 92
			// pixels from the row's left edge.
			int repeatX = (FIRST_WIDTH - strWidth) / 2;
			int repeatY = (HEIGHT - font.getSize()) / 2;

			g.drawString(str, componentX+repeatX+FIRST_START_X, componentY+repeatY, textDecoration);
		}
		
		// Address
		if(null != deviceInfo.getAddr()){
			str = deviceInfo.getAddr().toDisplayString();
			int strWidth = font.stringWidth(str);
			int repeatX = (SECOND_WIDTH - strWidth) / 2;
			int repeatY = (HEIGHT - font.getSize()) / 2;
				
			g.drawString(str, componentX+repeatX+SECOND_START_X, componentY+repeatY, textDecoration);
		}
		
		// Device Name
		str = deviceInfo.getName();
		if(str != null && str.length() > 0){
			int strWidth = font.stringWidth(str);
			// A name wider than 239 pixels starts at the column's left edge instead of being
			// centred.
			int repeatX = strWidth > THIRD_WIDTH 
				? 0 : (THIRD_WIDTH - strWidth) / 2;
			int repeatY = (HEIGHT - font.getSize()) / 2;
				
			g.drawString(str, componentX+repeatX+THIRD_START_X, componentY+repeatY, textDecoration);
		}
	}
}
