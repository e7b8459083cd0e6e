// Stands in for LWUIT's geom.Dimension: a width and a height.
package com.sun.lwuit.geom;

public class Dimension {
	private int width;
	private int height;

	public Dimension() {
	}

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
