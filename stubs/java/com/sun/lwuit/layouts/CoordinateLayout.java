// Stands in for LWUIT's layouts.CoordinateLayout: children keep their own x and y, scaled once
// from the declared size to the parent's real size, and take their preferred size.
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

public class CoordinateLayout extends Layout {
	private int width;
	private int height;

	public CoordinateLayout(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public CoordinateLayout(Dimension d) {
		this(d.getWidth(), d.getHeight());
	}

	public void layoutContainer(Container parent) {
		int pw = parent.getLayoutWidth();
		int ph = parent.getLayoutHeight();
		boolean scale = pw > 0 && ph > 0 && width > 0 && height > 0 && (pw != width || ph != height);
		int n = parent.getComponentCount();
		for (int i = 0; i < n; i++) {
			Component c = parent.getComponentAt(i);
			Dimension d = c.getPreferredSize();
			if (scale) {
				c.setX(c.getX() * pw / width);
				c.setY(c.getY() * ph / height);
			}
			c.setWidth(d.getWidth());
			c.setHeight(d.getHeight());
		}
		if (pw > 0 && ph > 0) {
			width = pw;
			height = ph;
		}
	}

	public Dimension getPreferredSize(Container parent) {
		return padded(parent, width, height);
	}
}
