// Stands in for LWUIT's geom.Rectangle: a position and a size.
package com.sun.lwuit.geom;

public class Rectangle {
	private int x;
	private int y;
	private Dimension size;

	public Rectangle(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		size = new Dimension(w, h);
	}

	public boolean contains(int px, int py) {
		return px >= x && py >= y && px < x + size.getWidth() && py < y + size.getHeight();
	}
}
