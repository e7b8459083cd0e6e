/*
 * Draws a temperature value followed by a °C or °F suffix on a long-press button, sized and
 * aligned by its direction. Directions 1 and 2 use smaller fonts in a 155 by 60 box; any other
 * direction uses larger fonts in a 176 by 69 box, centred in a highlight colour. setTemperature
 * stores the number and sets the button text through Temperature.toTemperatureString. paint then
 * draws that text with its own layout.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Temperature;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.longpress.LongPressButton;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.geom.Dimension;

public class TemperatureLongPressButton extends LongPressButton {

	public static final int FONT_COLOR_NORMAL = 0x6c6a6b;
	public static final int FONT_COLOR_DISABLE = 0x9c9c9c;
	public static final int FONT_COLOR_SELECTED = 0x0099ff;

	double temperature = 0D;
	/**
	 * Chosen once in the constructor from SystemConfig.temperatureScale.
	 */
	String scaleText;

	Font numberFont, scaleFont;

	public TemperatureLongPressButton() {
		this(0);
	}

	public TemperatureLongPressButton(int direction) {
		super(direction);
		if (SystemConfig.temperatureScale == 0) {
			this.scaleText = "°C";
		} else {
			this.scaleText = "°F";
		}
		if (direction == 2) {
			this.numberFont = ResourceManager.SVD_56N;
			this.scaleFont = ResourceManager.SVD_25N;
			this.setPreferredSize(new Dimension(155, 60));
		} else if (direction == 1) {
			this.numberFont = ResourceManager.SVD_56N;
			this.scaleFont = ResourceManager.SVD_25N;
			this.setPreferredSize(new Dimension(155, 60));
		} else {
			this.numberFont = ResourceManager.SVD_68N;
			this.scaleFont = ResourceManager.SVD_35N;
			this.setPreferredSize(new Dimension(176, 69));
		}
	}

	public void setTemperature(double temperature) {
		this.temperature = temperature;
		this.setText(Temperature.toTemperatureString(temperature,
				SystemConfig.tempInterval));
	}

	public void paint(Graphics g) {
		// -1000 marks a switched-off temperature, nothing is drawn then
		if (this.temperature != -1000.0) {
			g.setFont(numberFont);
			int cmpWidth = getWidth();
			int cmpHeight = getHeight();
			String temp = this.getText();
			int width = numberFont.stringWidth(temp);
			int height = numberFont.getSize();
			int totalWidth = width
					+ scaleFont.stringWidth(this.scaleText);
			int x, y;
			// The number is centred vertically, while the suffix drawn after it is aligned to the
			// bottom edge in the smaller font.
			y = (cmpHeight - height) / 2;
			if (direction == 2) {
				g.setColor(FONT_COLOR_NORMAL);
				// Direction 2 right-aligns the number and suffix together; direction 1 left-aligns
				// them.
				x = (cmpWidth - totalWidth);
			} else if (direction == 1) {
				g.setColor(FONT_COLOR_NORMAL);
				x = 0;
			} else {
				g.setColor(FONT_COLOR_SELECTED);
				// Centres as if the suffix were half its width: with a width of 176, a number 100
				// wide and a suffix 40 wide, x = (176 - 120) / 2 = 28.
				x = (cmpWidth - (width + scaleFont.stringWidth(this.scaleText) / 2)) / 2;
			}
			// The disabled colour overrides whichever colour was chosen above.
			if (this.isEnabled() == false) {
				g.setColor(FONT_COLOR_DISABLE);
			}

			// The component's own X and Y are added because x and y were computed relative to the
			// component.
			g.drawString(temp, x + this.getX(), y + this.getY(), 16);
			x += numberFont.stringWidth(temp);
			y = cmpHeight - scaleFont.getSize();
			g.setFont(scaleFont);
			g.drawString(this.scaleText, x + this.getX(), y + this.getY(), 16);
		}
	}
}
