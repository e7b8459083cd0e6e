// Stands in for LWUIT's layouts.GridLayout: equal cells filled row by row.
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class GridLayout extends Layout {
	private int rows;
	private int columns;

	public GridLayout(int rows, int columns) {
		// Counts below 1 become 1 in this stub, unlike LWUIT, which throws
		// IllegalArgumentException for them.
		this.rows = Math.max(1, rows);
		this.columns = Math.max(1, columns);
	}

	private int rowCount(Container parent) {
		int n = parent.getComponentCount();
		return Math.max(rows, (n + columns - 1) / columns);
	}

	public void layoutContainer(Container parent) {
		int left = pad(parent, Component.LEFT);
		int top = pad(parent, Component.TOP);
		int r = rowCount(parent);
		int cw = (parent.getLayoutWidth()) / columns;
		int ch = (parent.getLayoutHeight()) / r;
		int n = parent.getComponentCount();
		for (int i = 0; i < n; i++) {
			place(parent.getComponentAt(i), left + (i % columns) * cw, top + (i / columns) * ch, cw, ch);
		}
	}

	public Dimension getPreferredSize(Container parent) {
		int w = 0;
		int h = 0;
		int n = parent.getComponentCount();
		for (int i = 0; i < n; i++) {
			Component c = parent.getComponentAt(i);
			w = Math.max(w, outerW(c));
			h = Math.max(h, outerH(c));
		}
		return padded(parent, w * columns, h * rowCount(parent));
	}
}
