/*
 * Image-and-text button that can switch between two background sets: the ones given to the
 * constructor, and a selected set given through setSelectStateBgImage. setApply copies one set
 * into the display fields. paint reads those fields to draw the background, then draws the text
 * lines, the icon and the special icon on top, in that order.
 */
package com.samsung.touch.ui.lib;

import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;

public class ControlPanelButton extends ImageTextButton {
	Image select_normalBg = null;
	Image selected_pressedBg = null;
	boolean bApply = false;
	Image display_normalBg;
	Image display_pressedBg;
	Image display_disableBg;
	
	public boolean isApply() {
		return bApply;
	}

	public ControlPanelButton(Image normalBg, Image pressedBg, Image disableBg) {
		super(normalBg, pressedBg, disableBg);
		display_normalBg = normalBg;
		display_pressedBg = pressedBg;
		display_disableBg = disableBg;
		resetStyle();
	}
	
	public ControlPanelButton(Image normalBg, Image pressedBg, Image disableBg, String text, boolean bMultiLine) {
		super(normalBg, pressedBg, disableBg,text, bMultiLine);
		display_normalBg = normalBg;
		display_pressedBg = pressedBg;
		display_disableBg = disableBg;
		calulateText(text, bMultiLine);
		resetStyle();
	}
	/**
	 * Also replaces display_disableBg at once, whatever the current apply state.
	 */
	public void setSelectStateBgImage(Image normalbg, Image selectBg, Image disableBg) {
		select_normalBg = normalbg;
		selected_pressedBg = selectBg;
		display_disableBg = disableBg;
	}

	public void destroyComponent() {
		super.destroyComponent();
		select_normalBg = null;
		selected_pressedBg = null;
		display_normalBg = null;
		display_pressedBg = null;
		display_disableBg = null;
	}
	public void setApply(boolean fapply) {
		bApply = fapply;
		if(bApply) {
			display_normalBg = select_normalBg;
			display_pressedBg =selected_pressedBg;
		} else {
			// Restores the backgrounds from the images held by the parent class, undoing a swap
			// made by an earlier setApply(true).
			display_normalBg = normalBg;
			display_pressedBg = pressedBg;
			display_disableBg = disableBg;
		}
		repaint();
	}


	public void paint(Graphics g) {
		if (g == null) {
			return;
		}
		
		g.setFont(textFont);
		if(isEnabled()) {
			// State 1 draws the pressed background and text color; any other enabled state uses
			// the normal ones.
			if(getState() == 1) {
				if(display_pressedBg!= null) g.drawImage(display_pressedBg, getX(), getY());
				g.setColor(pressedTextColor);
			} else {
				if(display_normalBg!=null) g.drawImage(display_normalBg, getX(), getY());
				g.setColor(normalTextColor);
			}
		} else {
			if(display_disableBg != null) g.drawImage(display_disableBg,getX(),getY());
			g.setColor(disableTextColor);
		}
		
		
		if (texts != null) {
			int x = 0;
			// Centers the block of lines vertically: a height of 60, font size 20 and two lines
			// give y = 30 - 20 = 10, so the lines start at 10 and 30.
			int y = (int) ((getHeight() * 0.5) - textFont.getSize()*0.5* texts.length);
			int textheight = 0;
			if (btextCenter) {
				for (int i = 0; i < texts.length; i++) {
					// textHAlign 0 centers each line, 1 puts it at the left edge, and any other
					// value right-aligns it against textMaxWidth.
					if (textHAlign == 0) {
						x = (int) ((getWidth() * 0.5) - (textFont.stringWidth(texts[i])*0.5));
					} else if (textHAlign == 1) {
						x = 0;
					} else {
						x = (textMaxWidth - textFont.stringWidth(texts[i]));
					}

					textheight = i * textFont.getSize();
					g.drawString(texts[i], getX() + x, getY() + y + textheight, textEffect);
				}
			} else {
				// Without centering, the block starts at textY and each x is offset by textX.
				for (int i = 0; i < texts.length; i++) {
					textheight = i * textFont.getSize();
					if (textHAlign == 0) {
						x = (int) (textX + (getWidth() * 0.5) - (textFont.stringWidth(texts[i])* 0.5));
					} else if (textHAlign == 1) {
						x = textX;
					} else {
						x = textX + textMaxWidth - textFont.stringWidth(texts[i]);
					}

					g.drawString(texts[i], getX() + x, getY()+ textY + textheight, textEffect);
				}
			}

		}

		if (normalIcon != null) {
			Image drawIcon = null;
			// Disabled takes priority over pressed, and each falls back to normalIcon when its own
			// image is missing; without normalIcon no icon is drawn at all.
			if (!isEnabled() && disableIcon != null) {
				drawIcon = disableIcon;
			} else if (getState() == 1 && pressedIcon != null) {
				drawIcon = pressedIcon;
			} else {
				drawIcon = normalIcon;
			}

			int x = 0;
			int y = 0;
			if (bIconCenter) {
				x = (int) ((getWidth() * 0.5) - (drawIcon.getWidth() * 0.5));
				y = (int) ((getHeight() * 0.5) - (drawIcon.getHeight() * 0.5));
			} else {
				x = iconX;
				y = iconY;
			}

			g.drawImage(drawIcon, getX() + x, getY() + y);
		}

		if (specialIcon != null && showSpecialIcon) {
			g.drawImage(specialIcon, getX() + specialIconX, getY()
					+ specialIconY);
		}
	}

	
}
