/*
 * Toggle button built on the LWUIT CheckBox that keeps its own selected flag and paints everything
 * itself. It draws the selected, normal or disabled background with the matching text color, then
 * the text lines. calulateText splits and measures the text into texts and textMaxWidth, which
 * paint reads, so font and text changes go through it. Selection lives in the selected field: the
 * overridden setSelected and isSelected read and write it, and paint uses it to pick selectBg.
 */
package com.samsung.touch.ui.lib;

import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.CheckBox;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.StringTokenizer;

public class ImageTextToggleButton extends CheckBox {
	
	protected Image normalBg = null;
	/**
	 * Drawn while the button is selected and enabled; it comes from the second image argument.
	 */
	protected Image selectBg = null;
	protected Image disableBg = null;
	
	public static final int CENTER = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	
	protected String[] texts = null;
	protected int lineCount = 0;
	protected int textMaxWidth = 0;
	protected boolean bMultiline = false;
	protected String orgText = "";
	
	protected boolean btextCenter = true;

	protected int textEffect = 16;
	protected int normalTextColor = 0x565656;
	protected int pressedTextColor = 0x565656;
	protected int disableTextColor = 0x9c9c9c;

	protected Font textFont = ResourceManager.SVD_30N;
	protected int textHAlign = CENTER;

	protected int textX = 0;
	protected int textY = 0;
	
	/**
	 * Selection state read by paint; setSelected and isSelected use it in place of the CheckBox
	 * state.
	 */
	boolean selected;

	public Object tag;

	public ImageTextToggleButton(String text, boolean bMultiLine, Dimension size) {
		calulateText(text, bMultiLine);
		setPreferredSize(size);
		resetStyle();
	}

	public ImageTextToggleButton(Image nbg, Image psbg, Image disbg) {
		setBgImage(nbg, psbg, disbg);
		resetStyle();
	}
	
	public ImageTextToggleButton(Image nbg, Image psbg, Image disbg, String text, boolean bMultiLine) {
		setBgImage(nbg, psbg, disbg);
		calulateText(text, bMultiLine);
		resetStyle();
	}
	
	/**
	 * Takes the size from the normal, then the selected, then the disabled background; if all are
	 * null, the preferred size is left as it was.
	 */
	private void setAutoSize() {
		if (normalBg != null) {
			setPreferredSize(new Dimension(normalBg.getWidth(), normalBg.getHeight()));
		}
		else if (selectBg != null) {
			setPreferredSize(new Dimension(selectBg.getWidth(), selectBg.getHeight()));
		}
		else if (disableBg != null) {
			setPreferredSize(new Dimension(disableBg.getWidth(), disableBg.getHeight()));
		}
	}

	

	/**
	 * Stores the flag and repaints, so the background and text color switch at once.
	 */
	public void setSelected(boolean b) {
		selected = b;
		repaint();
	}

	
	public boolean isSelected() {
		return selected;
	}
	
	/**
	 * Unlike ImageTextButton, this reset puts no font or color on the style; paint sets both on
	 * the Graphics directly.
	 */
	protected void resetStyle() {
		Style style = getStyle();

		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 0, 0, 0);
		style.setBgTransparency(0);
		style.setBorder(null, false);
		style.setTextDecoration(8);

		setDisabledStyle(style);
		setUnselectedStyle(style);
		setSelectedStyle(style);
		setPressedStyle(style);
	}

	public void setPosition(int x, int y) {
		this.setX(x);
		this.setY(y);
	}
	
	
	/**
	 * Null arguments keep the current images, and the preferred size is not recomputed.
	 */
	public void changeBgImage(Image nbg, Image psbg, Image disbg) {
		if (nbg != null) normalBg = nbg;
		if (psbg != null) selectBg = psbg;
		if (disbg != null) disableBg = disbg;
		repaint();
	}
	public void setBgImage(Image nbg, Image psbg, Image disbg) {
		normalBg = nbg;
		selectBg = psbg;
		disableBg = disbg;
		setAutoSize();
	}
	/**
	 * Sets the inherited disabled icon and style background; paint draws disableBg instead, so
	 * these do not feed the custom drawing.
	 */
	public void setDisableBgImage(Image dbg) {
		setDisabledIcon(dbg);
		getDisabledStyle().setBgImage(dbg);
	}
	public void setPressedBgImage(Image pbg) {
		setPressedIcon(pbg);
		getPressedStyle().setBgImage(pbg);
	}
	

	public int getLineCount() {
		return lineCount;
	}
	
	

	/**
	 * Null or empty text keeps the previous lines. Single-line mode removes '^'; multi-line mode
	 * splits on '^' and newline and drops empty tokens.
	 */
	protected void calulateText(String text, boolean bMultiLine) {
		if (text == null || text.length() == 0) {
			return;
		}

		bMultiline = bMultiLine;
		orgText = text;
		lineCount = Utility.countOccurrences(text, '^') + 1;
		if (lineCount == 1 || bMultiLine == false) {
			texts = null;
			texts = new String[1];
			texts[0] = Utility.removeChar(text, '^');
			textMaxWidth = textFont.stringWidth(texts[0]);
		} else {
			texts = null;
			int textCnt = 0;
			String Token;
			StringTokenizer tokenizer = new StringTokenizer(orgText, "\n^");
			texts = new String[tokenizer.countTokens()];
			textMaxWidth = 0;
			while (tokenizer.hasMoreTokens()) {
				Token = tokenizer.nextToken();
				if (Token != null && Token.length() > 0) {
					texts[textCnt] = Token;
					textMaxWidth = Math.max(textMaxWidth, textFont.stringWidth(Token));
					++textCnt;
				}
			}
		}
	}
	
	/**
	 * Splits the stored text again so that textMaxWidth matches the new font.
	 */
	public void setTextFont(Font pfont) {
		textFont = pfont;
		calulateText(orgText, bMultiline);
	}
	
	public Font getTextFont() {
		return textFont;
	}

	public void setTextPos(int x, int y) {
		btextCenter = false;
		textX = x;
		textY = y;
	}
	
	public void setTextCenter(boolean bCenter) {
		btextCenter = bCenter;
	}

	public void setButtonText(String text, boolean bMultiLine) {
		calulateText(text, bMultiLine);
		repaint();
	}

	public void setButtonText(String text, Font pfont) {
		textFont = pfont;
		calulateText(text, false);
		repaint();
	}

	public void setButtonText(String text, boolean bMultiLine, Font pfont) {
		textFont = pfont;
		calulateText(text, bMultiLine);
		repaint();
	}

	/**
	 * Joins the lines without separators, so "A^B" returns "AB".
	 */
	public String getButtonText() {
		StringBuffer strRet = new StringBuffer();
		for (int x = 0; texts != null && x < texts.length; ++x) {
			strRet.append(texts[x]);
		}
		return strRet.toString();
	}
	public void setButtonTextAlign(int bAlign) {
		textHAlign = bAlign;
	}

	public void setTextColor(int color) {
		normalTextColor = color;
	}

	public void setPressedTextColor(int color) {
		pressedTextColor = color;
	}

	public void setDisableTextColor(int color) {
		disableTextColor = color;
	}

	public void setTextEffect(int effect) {
		textEffect = effect;
		getStyle().setTextDecoration(effect);
	}

	/**
	 * Background and color depend on enabled first, then on selected; the pressed state plays no
	 * part. Text is centered vertically as in ImageTextButton: with height 60, font size 20 and
	 * two lines, it starts at y = 10.
	 */
	public void paint(Graphics g) {
		if (g == null) return;

		g.setFont(textFont);
		if (isEnabled()) {
			if(selected==true){
				if (selectBg != null) {
					g.drawImage(selectBg, getX(), getY());
				}
				g.setColor(pressedTextColor);
			} else {
				if (normalBg != null) {
					g.drawImage(normalBg, getX(), getY());
				}
				g.setColor(normalTextColor);
			}
		} else {
			if (disableBg != null) {
				g.drawImage(disableBg, getX(), getY());
			}
			g.setColor(disableTextColor);
		}

		int x = 0, y = 0;
		if (texts == null) {
			return;
		}
		y = (int) ((getHeight() * 0.5) - (textFont.getSize() * 0.5 * texts.length));
		int textheight = 0;
		if (btextCenter) {
			for (int i = 0; i < texts.length; ++i) {
				if (textHAlign == CENTER) {
					x = (int) ((getWidth() * 0.5) - (textFont.stringWidth(texts[i]) * 0.5));
				} else if (textHAlign == LEFT) {
					x = 2;
				} else {
					// Right alignment is measured against the widest line: with the widest line at
					// 80 and this line at 50, x = 30.
					x = textMaxWidth - textFont.stringWidth(texts[i]);
				}

				textheight = i * textFont.getSize();
				g.drawString(texts[i], getX() + x, getY() + y + textheight, textEffect);
			}
		}
		else {
			for (int i = 0; i < texts.length; ++i) {
				textheight = i * textFont.getSize();
				if (textHAlign == CENTER) {
					// textX offsets the centered position too.
					x = (int) (textX + (getWidth() * 0.5) - (textFont.stringWidth(texts[i]) * 0.5));
				} else if (textHAlign == LEFT) {
					x = textX;
				} else {
					x = textX + (textMaxWidth - textFont.stringWidth(texts[i]));
				}

				g.drawString(texts[i], getX() + x, getY() + textY + textheight, textEffect);
			}
	
		}
		
	}
	
	/**
	 * Releases the references; textFont becomes null here.
	 */
	public void destroyComponent() {
		normalBg = null;
		selectBg = null;
		disableBg = null;
		textFont = null;
		texts = null;
		orgText = null;
	}

}
