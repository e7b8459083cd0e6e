// Stands in for LWUIT's TextArea: text on one line or wrapped over many, read-only or typed into
// from the keyboard after a tap; a long text scrolls by dragging.
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

public class TextArea extends Component {
	public static final int ANY = 0;
	public static final int EMAILADDR = 1;
	public static final int NUMERIC = 2;
	public static final int PHONENUMBER = 3;
	public static final int URL = 4;
	public static final int DECIMAL = 5;
	public static final int PASSWORD = 0x10000;

	private String text = "";
	private int columns;
	private int rows;
	private boolean editable = true;
	boolean singleLine;
	private boolean growByContent = true;
	private int maxSize = 124;
	private int constraint = ANY;
	private int valign = TOP;
	private int scroll;
	private int dragY;
	private int dragScroll;

	public TextArea() {
		this("", 3, 20);
	}

	public TextArea(String text, int rows, int columns) {
		this.text = text == null ? "" : text;
		this.rows = rows;
		this.columns = columns;
		maxSize = Math.max(maxSize, this.text.length());
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		scroll = 0;
		repaint();
	}

	public String getText() {
		return text;
	}

	public void setEditable(boolean b) {
		editable = b;
	}

	public void setSingleLineTextArea(boolean b) {
		singleLine = b;
	}

	public void setGrowByContent(boolean b) {
		growByContent = b;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public void setConstraint(int constraint) {
		this.constraint = constraint;
	}

	public void setVerticalAlignment(int valign) {
		this.valign = valign;
	}

	boolean showsSelected() {
		return editable;
	}

	private String shown() {
		if ((constraint & PASSWORD) != 0) {
			StringBuffer b = new StringBuffer();
			for (int i = 0; i < text.length(); i++) {
				b.append('*');
			}
			return b.toString();
		}
		return text;
	}

	/** The text cut into lines no wider than w: at newlines, then at spaces where possible. */
	private Vector lines(Font f, int w) {
		Vector v = new Vector();
		String t = shown();
		if (singleLine) {
			v.addElement(t);
			return v;
		}
		int start = 0;
		while (start <= t.length()) {
			int nl = t.indexOf('\n', start);
			String para = nl < 0 ? t.substring(start) : t.substring(start, nl);
			wrap(para, f, w, v);
			if (nl < 0) {
				break;
			}
			start = nl + 1;
		}
		return v;
	}

	private static void wrap(String s, Font f, int w, Vector v) {
		while (s.length() > 0 && f.stringWidth(s) > w && w > 0) {
			int end = 1;
			while (end < s.length() && f.stringWidth(s.substring(0, end + 1)) <= w) {
				end++;
			}
			int space = s.lastIndexOf(' ', end);
			if (space > 0 && end < s.length()) {
				end = space;
			}
			v.addElement(s.substring(0, end));
			s = s.substring(end);
			if (s.startsWith(" ")) {
				s = s.substring(1);
			}
		}
		v.addElement(s);
	}

	protected Dimension calcPreferredSize() {
		Style s = getStyle();
		Font f = s.getFont();
		int w = Math.max(columns, 1) * f.charWidth('W');
		int h = f.getHeight() * (singleLine ? 1 : Math.max(rows, 1));
		if (!singleLine && growByContent) {
			h = Math.max(h, f.getHeight() * lines(f, w).size());
		}
		Image bg = s.getBgImage();
		if (bg != null) {
			// an unsized field takes the size of its background image
			return new Dimension(bg.getWidth(), Math.max(bg.getHeight(), h));
		}
		return new Dimension(w + s.getPadding(LEFT) + s.getPadding(RIGHT), h + s.getPadding(TOP) + s.getPadding(BOTTOM));
	}

	private int innerWidth() {
		Style s = getStyle();
		return getWidth() - s.getPadding(LEFT) - s.getPadding(RIGHT);
	}

	private int innerHeight() {
		Style s = getStyle();
		return getHeight() - s.getPadding(TOP) - s.getPadding(BOTTOM);
	}

	public void paint(Graphics g) {
		Style s = getStyle();
		Font f = s.getFont();
		int left = getX() + s.getPadding(LEFT);
		int top = getY() + s.getPadding(TOP);
		int w = innerWidth();
		Vector v = lines(f, w);
		int lh = f.getHeight();
		int y = top - scroll;
		if (v.size() * lh < innerHeight()) {
			if (valign == CENTER) {
				y = top + (innerHeight() - v.size() * lh) / 2;
			} else if (valign == BOTTOM) {
				y = top + innerHeight() - v.size() * lh;
			}
		}
		g.setFont(f);
		g.setColor(s.getFgColor());
		int x = left;
		for (int i = 0; i < v.size(); i++) {
			String line = (String) v.elementAt(i);
			int lw = f.stringWidth(line);
			x = left;
			if (s.getAlignment() == CENTER) {
				x = left + (w - lw) / 2;
			} else if (s.getAlignment() == RIGHT) {
				x = left + w - lw;
			}
			if (y + lh > getY() && y < getY() + getHeight()) {
				g.drawString(line, x, y, s.getTextDecoration());
			}
			if (i < v.size() - 1) {
				y += lh;
			} else {
				x += lw;
			}
		}
		if (editable && hasFocus()) {
			// the caret after the last character
			g.fillRect(x + 1, y + 2, 2, lh - 4, 0xff000000 | s.getFgColor());
		}
	}

	boolean handlesDrag() {
		return !singleLine;
	}

	public void pointerPressed(int x, int y) {
		dragY = y;
		dragScroll = scroll;
	}

	public void pointerDragged(int x, int y) {
		if (singleLine) {
			return;
		}
		Font f = getStyle().getFont();
		int max = Math.max(0, lines(f, innerWidth()).size() * f.getHeight() - innerHeight());
		scroll = Math.max(0, Math.min(max, dragScroll - (y - dragY)));
		repaint();
	}

	void keyTyped(char c, int code) {
		if (!editable || !isEnabled()) {
			return;
		}
		if (c == '\b' || c == 127) {
			if (text.length() > 0) {
				setText(text.substring(0, text.length() - 1));
			}
		} else if (c >= ' ' && c != 0xffff) {
			// Typed characters are not checked against the constraint in this stub, so a NUMERIC
			// field still takes letters; in LWUIT the constraint limits what the native editor
			// accepts.
			if (text.length() < maxSize) {
				setText(text + c);
			}
		} else if ((c == '\n' || c == '\r') && !singleLine && text.length() < maxSize) {
			setText(text + '\n');
		}
	}
}
