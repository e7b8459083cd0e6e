// Stands in for LWUIT's layouts.BoxLayout: children in one column (Y_AXIS) or one row (X_AXIS).
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class BoxLayout extends Layout {
	public static final int X_AXIS = 1;
	public static final int Y_AXIS = 2;

	private int axis;

	public BoxLayout(int axis) {
		this.axis = axis;
	}

	public void layoutContainer(Container parent) {
		int x = pad(parent, Component.LEFT);
		int y = pad(parent, Component.TOP);
		int w = parent.getLayoutWidth();
		int h = parent.getLayoutHeight();
		int n = parent.getComponentCount();
		for (int i = 0; i < n; i++) {
			Component c = parent.getComponentAt(i);
			if (axis == Y_AXIS) {
				int ch = outerH(c);
				place(c, x, y, w, ch);
				y += ch;
			} else {
				int cw = outerW(c);
				place(c, x, y, cw, h);
				x += cw;
			}
		}
	}

	public Dimension getPreferredSize(Container parent) {
		int w = 0;
		int h = 0;
		int n = parent.getComponentCount();
		for (int i = 0; i < n; i++) {
			Component c = parent.getComponentAt(i);
			if (axis == Y_AXIS) {
				w = Math.max(w, outerW(c));
				h += outerH(c);
			} else {
				w += outerW(c);
				h = Math.max(h, outerH(c));
			}
		}
		return padded(parent, w, h);
	}
}
