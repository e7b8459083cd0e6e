// Stands in for LWUIT's layouts.Layout: places the children of a container.
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public abstract class Layout {
	public abstract void layoutContainer(Container parent);

	public abstract Dimension getPreferredSize(Container parent);

	public void addLayoutComponent(Object constraint, Component cmp, Container parent) {
	}

	public void removeLayoutComponent(Component cmp) {
	}

	static int pad(Component c, int side) {
		return c.getStyle().getPadding(side);
	}

	static int margin(Component c, int side) {
		return c.getStyle().getMargin(side);
	}

	/** The preferred size plus the margins. */
	static int outerW(Component c) {
		return c.getPreferredSize().getWidth() + margin(c, Component.LEFT) + margin(c, Component.RIGHT);
	}

	static int outerH(Component c) {
		return c.getPreferredSize().getHeight() + margin(c, Component.TOP) + margin(c, Component.BOTTOM);
	}

	/** Places c so that its margin box starts at x, y and has the size w, h. */
	static void place(Component c, int x, int y, int w, int h) {
		int l = margin(c, Component.LEFT);
		int t = margin(c, Component.TOP);
		c.setX(x + l);
		c.setY(y + t);
		c.setWidth(Math.max(0, w - l - margin(c, Component.RIGHT)));
		c.setHeight(Math.max(0, h - t - margin(c, Component.BOTTOM)));
	}

	static Dimension padded(Container parent, int w, int h) {
		return new Dimension(w + pad(parent, Component.LEFT) + pad(parent, Component.RIGHT),
				h + pad(parent, Component.TOP) + pad(parent, Component.BOTTOM));
	}
}
