// Stands in for LWUIT's layouts.FlowLayout: children at their preferred size, left to right,
// wrapping into rows; the default layout of a Container.
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class FlowLayout extends Layout {
	private int align = Component.LEFT;
	private int valign = Component.TOP;

	public FlowLayout() {
	}

	public FlowLayout(int align) {
		this.align = align;
	}

	public void setValign(int valign) {
		this.valign = valign;
	}

	public void layoutContainer(Container parent) {
		int left = pad(parent, Component.LEFT);
		int top = pad(parent, Component.TOP);
		int w = parent.getLayoutWidth();
		int n = parent.getComponentCount();
		int y = 0;
		int start = 0;
		while (start < n) {
			// one row: as many children as fit the width (at least one)
			int end = start;
			int rowW = 0;
			int rowH = 0;
			while (end < n) {
				Component c = parent.getComponentAt(end);
				int cw = outerW(c);
				if (end > start && rowW + cw > w && !parent.isScrollableX()) {
					break;
				}
				rowW += cw;
				rowH = Math.max(rowH, outerH(c));
				end++;
			}
			int x = 0;
			if (align == Component.CENTER) {
				x = (w - rowW) / 2;
			} else if (align == Component.RIGHT) {
				x = w - rowW;
			}
			for (int i = start; i < end; i++) {
				Component c = parent.getComponentAt(i);
				int cw = outerW(c);
				int ch = outerH(c);
				int cy = y;
				if (valign == Component.CENTER) {
					cy += (rowH - ch) / 2;
				} else if (valign == Component.BOTTOM) {
					cy += rowH - ch;
				}
				place(c, left + x, top + cy, cw, ch);
				x += cw;
			}
			y += rowH;
			start = end;
		}
		if (valign == Component.CENTER && y < parent.getLayoutHeight()) {
			// a single block is centred vertically as a whole
			int dy = (parent.getLayoutHeight() - y) / 2;
			for (int i = 0; i < n; i++) {
				Component c = parent.getComponentAt(i);
				c.setY(c.getY() + dy);
			}
		}
	}

	public Dimension getPreferredSize(Container parent) {
		int w = parent.getWidth();
		if (w > 0) {
			w -= pad(parent, Component.LEFT) + pad(parent, Component.RIGHT);
		}
		int n = parent.getComponentCount();
		int maxW = 0;
		int rowW = 0;
		int rowH = 0;
		int h = 0;
		for (int i = 0; i < n; i++) {
			Component c = parent.getComponentAt(i);
			int cw = outerW(c);
			if (w > 0 && rowW > 0 && rowW + cw > w && !parent.isScrollableX()) {
				h += rowH;
				rowW = 0;
				rowH = 0;
			}
			rowW += cw;
			rowH = Math.max(rowH, outerH(c));
			maxW = Math.max(maxW, rowW);
		}
		return padded(parent, maxW, h + rowH);
	}
}
