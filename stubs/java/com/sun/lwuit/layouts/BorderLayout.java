// Stands in for LWUIT's layouts.BorderLayout (used by Tabs): NORTH and SOUTH take their preferred
// height, CENTER the rest.
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class BorderLayout extends Layout {
	public static final String NORTH = "North";
	public static final String SOUTH = "South";
	public static final String CENTER = "Center";
	public static final String EAST = "East";
	public static final String WEST = "West";

	private Component north;
	private Component south;
	private Component center;

	public void addLayoutComponent(Object constraint, Component cmp, Container parent) {
		if (NORTH.equals(constraint)) {
			north = cmp;
		} else if (SOUTH.equals(constraint)) {
			south = cmp;
		} else {
			// EAST, WEST and any other constraint land here in this stub and replace the center;
			// LWUIT places EAST and WEST at the sides.
			center = cmp;
		}
	}

	public void removeLayoutComponent(Component cmp) {
		if (cmp == north) {
			north = null;
		} else if (cmp == south) {
			south = null;
		} else if (cmp == center) {
			center = null;
		}
	}

	public void layoutContainer(Container parent) {
		int x = pad(parent, Component.LEFT);
		int y = pad(parent, Component.TOP);
		int w = parent.getLayoutWidth();
		int h = parent.getLayoutHeight();
		int top = 0;
		int bottom = 0;
		if (north != null) {
			top = outerH(north);
			place(north, x, y, w, top);
		}
		if (south != null) {
			bottom = outerH(south);
			place(south, x, y + h - bottom, w, bottom);
		}
		if (center != null) {
			place(center, x, y + top, w, h - top - bottom);
		}
	}

	public Dimension getPreferredSize(Container parent) {
		int w = 0;
		int h = 0;
		Component[] all = { north, center, south };
		for (int i = 0; i < all.length; i++) {
			if (all[i] != null) {
				w = Math.max(w, outerW(all[i]));
				h += outerH(all[i]);
			}
		}
		return padded(parent, w, h);
	}
}
