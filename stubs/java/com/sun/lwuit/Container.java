// Stands in for LWUIT's Container: children placed by a Layout (FlowLayout by default), painted
// in the order they were added, optionally scrolled by dragging.
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.FlowLayout;
import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

public class Container extends Component {
	final Vector components = new Vector();
	private Layout layout;
	private boolean scrollableX;
	private boolean scrollableY;
	private int scrollX;
	private int scrollY;
	private Component toShow;

	public Container() {
		this(new FlowLayout());
	}

	public Container(Layout layout) {
		this.layout = layout;
		focusable = false;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	public Layout getLayout() {
		return layout;
	}

	public void addComponent(Component c) {
		insert(components.size(), c);
	}

	public void addComponent(Object constraint, Component c) {
		insert(components.size(), c);
		layout.addLayoutComponent(constraint, c, this);
	}

	void insert(int index, Component c) {
		if (c.parent != null) {
			c.parent.removeComponent(c);
		}
		synchronized (components) {
			components.insertElementAt(c, Math.min(index, components.size()));
		}
		c.parent = this;
		Display.getInstance().repaint();
	}

	public void removeComponent(Component c) {
		boolean removed;
		synchronized (components) {
			removed = components.removeElement(c);
		}
		if (removed) {
			layout.removeLayoutComponent(c);
			Form f = getComponentForm();
			if (f != null) {
				f.componentRemoved(c);
			}
			c.parent = null;
			repaint();
		}
	}

	public void removeAll() {
		Object[] all = components.toArray();
		for (int i = 0; i < all.length; i++) {
			removeComponent((Component) all[i]);
		}
	}

	public int getComponentCount() {
		return components.size();
	}

	public Component getComponentAt(int index) {
		return (Component) components.elementAt(index);
	}

	/** Whether c is this container's child or a descendant of one. */
	public boolean contains(Component c) {
		while (c != null) {
			if (c.parent == this) {
				return true;
			}
			c = c.parent;
		}
		return false;
	}

	Component[] children() {
		synchronized (components) {
			Component[] a = new Component[components.size()];
			components.copyInto(a);
			return a;
		}
	}

	// scrolling

	public void setScrollable(boolean b) {
		setScrollableY(b);
	}

	public void setScrollableX(boolean b) {
		scrollableX = b;
	}

	public void setScrollableY(boolean b) {
		scrollableY = b;
		if (!b) {
			scrollY = 0;
		}
	}

	public boolean isScrollableX() {
		return scrollableX;
	}

	public boolean isScrollableY() {
		return scrollableY;
	}

	public int getScrollX() {
		return scrollX;
	}

	public int getScrollY() {
		return scrollY;
	}

	void setScrollY(int y) {
		int max = Math.max(0, contentHeight() - getHeight());
		scrollY = Math.max(0, Math.min(max, y));
	}

	void setScrollX(int x) {
		scrollX = x;
	}

	int contentHeight() {
		int h = 0;
		Component[] cs = children();
		for (int i = 0; i < cs.length; i++) {
			h = Math.max(h, cs[i].getY() + cs[i].getHeight() + cs[i].getStyle().getMargin(BOTTOM));
		}
		return h + getStyle().getPadding(BOTTOM);
	}

	/** Scrolls the scrollable container holding c, at its next layout, so that c is in view. */
	public void scrollComponentToVisible(Component c) {
		Container p = c == null ? null : c.parent;
		while (p != null && !p.scrollableY) {
			p = p == this ? null : p.parent;
		}
		if (p != null) {
			p.toShow = c;
			repaint();
		}
	}

	private void showPending() {
		Component c = toShow;
		if (c == null || getHeight() <= 0) {
			return;
		}
		toShow = null;
		int top = c.getAbsoluteY() - getAbsoluteY() + scrollY;
		if (top < scrollY) {
			setScrollY(top);
		} else if (top + c.getHeight() > scrollY + getHeight()) {
			setScrollY(top + c.getHeight() - getHeight());
		}
	}

	// layout

	public int getLayoutWidth() {
		int w = getWidth();
		if (w <= 0) {
			w = getPreferredSize().getWidth();
		}
		return w - getStyle().getPadding(LEFT) - getStyle().getPadding(RIGHT);
	}

	public int getLayoutHeight() {
		int h = getHeight();
		if (h <= 0) {
			h = getPreferredSize().getHeight();
		}
		if (scrollableY) {
			// a scrolled container lays out its children at their full height
			h = Math.max(h, calcPreferredSize().getHeight());
		}
		return h - getStyle().getPadding(TOP) - getStyle().getPadding(BOTTOM);
	}

	protected Dimension calcPreferredSize() {
		return layout.getPreferredSize(this);
	}

	/** Lays out the children, then the children's children. */
	public void layoutContainer() {
		if (getWidth() <= 0 && getHeight() <= 0) {
			return;
		}
		// A RuntimeException from the layout is printed here, and the children are still laid out;
		// LWUIT's layoutContainer does not catch it, so it propagates to the caller.
		try {
			layout.layoutContainer(this);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		Component[] cs = children();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof Container) {
				((Container) cs[i]).layoutContainer();
			}
		}
		if (scrollableY) {
			setScrollY(scrollY);
			showPending();
		}
	}

	// painting

	public void paint(Graphics g) {
		int dx = getX() - scrollX;
		int dy = getY() - scrollY;
		g.translate(dx, dy);
		try {
			Component[] cs = children();
			for (int i = 0; i < cs.length; i++) {
				cs[i].paintInternal(g);
			}
		} finally {
			g.translate(-dx, -dy);
		}
	}

	// events

	/**
	 * The component under the absolute point x, y: the topmost enabled one in no disabled container,
	 * a focusable one being preferred to non-focusable ones that overlap it. This container if no
	 * child is hit.
	 */
	public Component getComponentAt(int x, int y) {
		Component c = find(x, y, true);
		if (c == null) {
			c = find(x, y, false);
		}
		return c != null ? c : this;
	}

	private Component find(int x, int y, boolean focusableOnly) {
		if (!contains(x, y)) {
			return null;
		}
		Component[] cs = children();
		for (int i = cs.length - 1; i >= 0; i--) {
			Component c = cs[i];
			if (!c.contains(x, y) || !c.isEnabled()) {
				continue;
			}
			if (c instanceof Container) {
				Component in = ((Container) c).find(x, y, focusableOnly);
				if (in != null) {
					return in;
				}
				if (!focusableOnly) {
					return c;
				}
			} else if (!focusableOnly || c.isFocusable()) {
				return c;
			}
		}
		return null;
	}

	/** Moves dragged to the place of the child under x, y. */
	public void drop(Component dragged, int x, int y) {
		if (dragged.parent != this) {
			return;
		}
		int i = components.size() - 1;
		Component[] cs = children();
		for (int j = 0; j < cs.length; j++) {
			if (cs[j].contains(x, y)) {
				i = j;
				break;
			}
		}
		synchronized (components) {
			components.removeElement(dragged);
			components.insertElementAt(dragged, Math.min(i, components.size()));
		}
		layoutContainer();
		repaint();
	}
}
