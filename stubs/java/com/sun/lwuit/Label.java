// Stands in for LWUIT's Label: an icon and a line of text beside it (over it when the label is sized to
// its icon), drawn with the style's font, colour, alignment and text decoration. Not focusable.
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

public class Label extends Component {
	private String text = "";
	private Image icon;
	private int gap = 2;
	private int valign = CENTER;
	private boolean endsWith3Points = true;

	public Label() {
		focusable = false;
	}

	public Label(String text) {
		this.text = text;
		focusable = false;
	}

	public Label(Image icon) {
		this.icon = icon;
		focusable = false;
	}

	public void setText(String text) {
		this.text = text;
		repaint();
	}

	public String getText() {
		return text;
	}

	public void setIcon(Image icon) {
		this.icon = icon;
		repaint();
	}

	public Image getIcon() {
		return icon;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	public int getGap() {
		return gap;
	}

	public void setVerticalAlignment(int valign) {
		this.valign = valign;
	}

	public void setEndsWith3Points(boolean b) {
		endsWith3Points = b;
	}

	public boolean isEndsWith3Points() {
		return endsWith3Points;
	}

	/** The icon painted in the current state. */
	Image iconToPaint() {
		return icon;
	}

	protected Dimension calcPreferredSize() {
		Style s = getStyle();
		Image i = iconToPaint();
		int w = 0;
		int h = 0;
		if (i != null) {
			w = i.getWidth();
			h = i.getHeight();
		}
		if (text != null && text.length() > 0) {
			Font f = s.getFont();
			w += (i != null ? gap : 0) + f.stringWidth(text);
			h = Math.max(h, f.getHeight());
		}
		return new Dimension(w + s.getPadding(LEFT) + s.getPadding(RIGHT), h + s.getPadding(TOP) + s.getPadding(BOTTOM));
	}

	public void paint(Graphics g) {
		Style s = getStyle();
		Font f = s.getFont();
		Image i = iconToPaint();
		String t = text == null ? "" : text;
		int left = getX() + s.getPadding(LEFT);
		int top = getY() + s.getPadding(TOP);
		int w = getWidth() - s.getPadding(LEFT) - s.getPadding(RIGHT);
		int h = getHeight() - s.getPadding(TOP) - s.getPadding(BOTTOM);
		int iw = i != null ? i.getWidth() : 0;
		int room = w - (i != null ? iw + gap : 0);
		// a label sized to its icon (Styler) has no room beside it: the text goes over the icon
		boolean over = i != null && room <= 0;
		if (over) {
			room = w;
		}
		if (t.length() > 0 && endsWith3Points && f.stringWidth(t) > room) {
			while (t.length() > 0 && f.stringWidth(t + "...") > room) {
				t = t.substring(0, t.length() - 1);
			}
			t = t + "...";
		}
		int tw = t.length() > 0 ? f.stringWidth(t) : 0;
		int cw = over ? Math.max(iw, tw) : iw + (i != null && tw > 0 ? gap : 0) + tw;
		int x = left;
		int a = s.getAlignment();
		if (a == CENTER) {
			x = left + (w - cw) / 2;
		} else if (a == RIGHT) {
			x = left + w - cw;
		}
		if (i != null) {
			g.drawImage(i, over ? x + (cw - iw) / 2 : x, align(top, h, i.getHeight()));
			x += over ? (cw - tw) / 2 : iw + gap;
		}
		if (tw > 0) {
			g.setFont(f);
			g.setColor(s.getFgColor());
			g.drawString(t, x, align(top, h, f.getHeight()), s.getTextDecoration());
		}
	}

	private int align(int top, int h, int ch) {
		if (valign == TOP) {
			return top;
		}
		if (valign == BOTTOM) {
			return top + h - ch;
		}
		return top + (h - ch) / 2;
	}
}
