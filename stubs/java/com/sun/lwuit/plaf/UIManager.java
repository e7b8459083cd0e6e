// Stands in for LWUIT's plaf.UIManager: keeps the theme's defaults (fgColor, bgColor,
// transparency, font) that every Style made afterwards starts from.
package com.sun.lwuit.plaf;

import com.sun.lwuit.Font;

import java.util.Hashtable;

public class UIManager {
	private static UIManager instance = new UIManager();

	int fgColor = 0;
	int bgColor = 0xffffff;
	int transparency = 0;
	Font font;

	public static UIManager getInstance() {
		return instance;
	}

	/**
	 * Only the four unprefixed keys are read; UIID-prefixed keys, which LWUIT applies per
	 * component, are ignored here.
	 */
	public void setThemeProps(Hashtable theme) {
		if (theme == null) {
			return;
		}
		try {
			Object v = theme.get("fgColor");
			if (v != null) {
				fgColor = Integer.parseInt(v.toString().trim(), 16);
			}
			v = theme.get("bgColor");
			if (v != null) {
				bgColor = Integer.parseInt(v.toString().trim(), 16);
			}
			v = theme.get("transparency");
			if (v != null) {
				transparency = Integer.parseInt(v.toString().trim());
			}
			v = theme.get("font");
			if (v instanceof Font) {
				font = (Font) v;
			} else if (v != null) {
				font = Font.create(v.toString().trim());
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
