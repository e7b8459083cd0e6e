// Stands in for LWUIT's Dialog: a form drawn over the form beneath it, in the part of the screen
// the four margins leave.
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;

/**
 * A modal show blocks until dispose: on the event thread in a nested event loop, on any other
 * thread by waiting.
 */
public class Dialog extends Form {
	private Form previousForm;
	private boolean disposeWhenPointerOutOfBounds;
	private int top, bottom, left, right;
	private boolean showing;
	private SecondaryLoop loop;
	private final Object lock = new Object();

	public Dialog() {
		this("");
	}

	public Dialog(String title) {
		this.title.setText(title);
	}

	public Style getDialogStyle() {
		return getUnselectedStyle();
	}

	public void setDisposeWhenPointerOutOfBounds(boolean b) {
		disposeWhenPointerOutOfBounds = b;
	}

	Form getPreviousForm() {
		return previousForm;
	}

	void setPreviousForm(Form f) {
		previousForm = f;
	}

	/** Shows the dialog in the middle of the screen, sized by its content. */
	public void show() {
		Dimension p = getPreferredSize();
		int w = Math.min(p.getWidth(), Display.WIDTH);
		int h = Math.min(p.getHeight(), Display.HEIGHT);
		int t = (Display.HEIGHT - h) / 2;
		int l = (Display.WIDTH - w) / 2;
		show(t, Display.HEIGHT - h - t, l, Display.WIDTH - w - l, true, true);
	}

	public void show(int top, int bottom, int left, int right, boolean includeTitle) {
		show(top, bottom, left, right, includeTitle, true);
	}

	public void show(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
		Display d = Display.getInstance();
		synchronized (lock) {
			if (showing) {
				return;
			}
			showing = true;
			loop = null;
			Form prev = d.getCurrent();
			previousForm = prev != this ? prev : null;
		}
		placeOnScreen();
		d.setCurrent(this);
		if (!modal) {
			return;
		}
		if (EventQueue.isDispatchThread()) {
			SecondaryLoop l;
			synchronized (lock) {
				if (!showing) {
					return;
				}
				l = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
				loop = l;
			}
			l.enter();
		} else {
			synchronized (lock) {
				while (showing) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}
	}

	/** Sets the bounds from the margins given to show. */
	void placeOnScreen() {
		setX(left);
		setY(top);
		setWidth(Math.max(0, Display.WIDTH - left - right));
		setHeight(Math.max(0, Display.HEIGHT - top - bottom));
	}

	/** Closes the dialog; the form beneath is current again and show returns. Any thread. */
	public void dispose() {
		SecondaryLoop l;
		synchronized (lock) {
			if (!showing) {
				return;
			}
			showing = false;
			l = loop;
			loop = null;
			lock.notifyAll();
		}
		Display.getInstance().dialogClosed(this, previousForm);
		if (l != null) {
			l.exit();
		}
	}

	public void pointerPressed(int x, int y) {
		if (disposeWhenPointerOutOfBounds && !contains(x, y)) {
			dispose();
			return;
		}
		super.pointerPressed(x, y);
	}
}
