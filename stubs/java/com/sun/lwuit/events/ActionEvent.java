// Stands in for LWUIT's events.ActionEvent: a source and, for pointer events, absolute x and y.
package com.sun.lwuit.events;

import com.sun.lwuit.Component;

public class ActionEvent {
	private Object source;
	private int x = -1;
	private int y = -1;

	public ActionEvent(Object source) {
		this.source = source;
	}

	public ActionEvent(Object source, int x, int y) {
		this.source = source;
		this.x = x;
		this.y = y;
	}

	public Object getSource() {
		return source;
	}

	public Component getComponent() {
		if (source instanceof Component) {
			return (Component) source;
		}
		return null;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
