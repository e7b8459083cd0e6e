// Stands in for LWUIT's plaf.Style: colours, font, background, alignment, margin and padding of
// one component state.
package com.sun.lwuit.plaf;

import com.sun.lwuit.Font;
import com.sun.lwuit.Image;

/**
 * A state style made by the toolkit falls back to the unselected style for every attribute it
 * never had set.
 */
public class Style {
	private static final int FG = 1, BG = 2, TRANSPARENCY = 4, FONT = 8, BG_IMAGE = 16, ALIGN = 32,
			DECORATION = 64, MARGIN = 128, PADDING = 256;

	private int fgColor;
	private int bgColor;
	private int transparency;
	private Font font;
	private Image bgImage;
	private int alignment = 1;
	private int textDecoration;
	private int[] margin = new int[4];
	private int[] padding = new int[4];

	private Style base;
	private int modified;

	public Style() {
		UIManager m = UIManager.getInstance();
		fgColor = m.fgColor;
		bgColor = m.bgColor;
		transparency = m.transparency;
		font = m.font;
	}

	/** A style whose unset attributes are read from base. */
	public Style(Style base) {
		this();
		this.base = base;
	}

	private boolean own(int bit) {
		return base == null || (modified & bit) != 0;
	}

	public int getFgColor() {
		return own(FG) ? fgColor : base.getFgColor();
	}

	public void setFgColor(int c) {
		fgColor = c & 0xffffff;
		modified |= FG;
	}

	public int getBgColor() {
		return own(BG) ? bgColor : base.getBgColor();
	}

	public int getBgTransparency() {
		return own(TRANSPARENCY) ? transparency : base.getBgTransparency();
	}

	public void setBgTransparency(int t) {
		transparency = Math.max(0, Math.min(255, t));
		modified |= TRANSPARENCY;
	}

	public Font getFont() {
		Font f = own(FONT) ? font : base.getFont();
		return f != null ? f : Font.getDefaultFont();
	}

	public void setFont(Font f) {
		font = f;
		modified |= FONT;
	}

	public Image getBgImage() {
		return own(BG_IMAGE) ? bgImage : base.getBgImage();
	}

	public void setBgImage(Image img) {
		bgImage = img;
		modified |= BG_IMAGE;
	}

	public int getAlignment() {
		return own(ALIGN) ? alignment : base.getAlignment();
	}

	public void setAlignment(int a) {
		alignment = a;
		modified |= ALIGN;
	}

	public int getTextDecoration() {
		return own(DECORATION) ? textDecoration : base.getTextDecoration();
	}

	public void setTextDecoration(int d) {
		textDecoration = d;
		modified |= DECORATION;
	}

	/** Sides are indexed top, bottom, left, right (Component.TOP, BOTTOM, LEFT, RIGHT). */
	public int getMargin(int side) {
		return own(MARGIN) ? margin[index(side)] : base.getMargin(side);
	}

	public void setMargin(int top, int bottom, int left, int right) {
		margin = new int[] { top, bottom, left, right };
		modified |= MARGIN;
	}

	public int getPadding(int side) {
		return own(PADDING) ? padding[index(side)] : base.getPadding(side);
	}

	public void setPadding(int top, int bottom, int left, int right) {
		padding = new int[] { top, bottom, left, right };
		modified |= PADDING;
	}

	public void setPadding(int side, int px) {
		copy(PADDING);
		padding[index(side)] = px;
		modified |= PADDING;
	}

	public void setBorder(Border b, boolean override) {
	}

	// before a single side is changed, the other sides take the inherited values
	private void copy(int bit) {
		if (!own(bit)) {
			padding = new int[] { base.getPadding(0), base.getPadding(2), base.getPadding(1), base.getPadding(3) };
		}
	}

	// Component.TOP=0, LEFT=1, BOTTOM=2, RIGHT=3 to the array order top, bottom, left, right
	private static int index(int side) {
		switch (side) {
		case 0:
			return 0;
		case 1:
			return 2;
		case 2:
			return 1;
		default:
			return 3;
		}
	}
}
