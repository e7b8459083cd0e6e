// Stands in for LWUIT's Form: a full-screen container with a title area above a content pane.
// It dispatches the pointer events Display hands it to the component under the pointer.
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.FlowLayout;
import com.sun.lwuit.layouts.Layout;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

public class Form extends Container {
	private static final int DRAG_THRESHOLD = 10;
	private static final int NONE = 0, FORWARD = 1, SCROLL = 2, SWIPE = 3, DND = 4;

	private Container titleArea = new Container(new FlowLayout(CENTER));
	Label title = new Label("");
	private Container contentPane = new Container(new FlowLayout());
	private int tintColor = 0x77000000;

	private Vector pressedListeners = new Vector();
	private Vector releasedListeners = new Vector();
	private Vector draggedListeners = new Vector();

	private Component focused;
	Component pressed;
	private int mode;
	private int pressX, pressY, lastX, lastY;
	private Container scrolled;
	private int scrollStart;
	private Tabs swiped;

	public Form() {
		title.getUnselectedStyle().setAlignment(CENTER);
		titleArea.addComponent(title);
		insert(0, titleArea);
		insert(1, contentPane);
	}

	public Container getContentPane() {
		return contentPane;
	}

	public Container getTitleArea() {
		return titleArea;
	}

	public Label getTitleComponent() {
		return title;
	}

	public Style getTitleStyle() {
		return title.getStyle();
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public String getTitle() {
		return title.getText();
	}

	public void setTintColor(int argb) {
		tintColor = argb;
	}

	public int getTintColor() {
		return tintColor;
	}

	// the content pane takes the children

	public void addComponent(Component c) {
		contentPane.addComponent(c);
	}

	public void addComponent(Object constraint, Component c) {
		contentPane.addComponent(constraint, c);
	}

	public void removeComponent(Component c) {
		contentPane.removeComponent(c);
	}

	public void removeAll() {
		contentPane.removeAll();
	}

	public int getComponentCount() {
		return contentPane.getComponentCount();
	}

	public Component getComponentAt(int index) {
		return contentPane.getComponentAt(index);
	}

	public void setLayout(Layout layout) {
		contentPane.setLayout(layout);
	}

	public Layout getLayout() {
		return contentPane.getLayout();
	}

	public void setScrollable(boolean b) {
		contentPane.setScrollable(b);
	}

	public void setScrollableY(boolean b) {
		contentPane.setScrollableY(b);
	}

	/**
	 * In this stub show only makes the form current and repaints it, with no transition; LWUIT's
	 * Form.show plays the form's transition when one is set.
	 */
	public void show() {
		Display.getInstance().setCurrent(this);
	}

	public void showBack() {
		// Here this is the same as show; LWUIT's showBack plays the transition in reverse, for
		// back navigation.
		show();
	}

	// layout

	/** Height of the title area: nothing for an empty title with nothing else in the area. */
	int titleHeight() {
		if (!titleArea.hasPreferredH() && titleArea.getComponentCount() <= 1) {
			String t = title.getText();
			if (t == null || t.length() == 0) {
				return 0;
			}
		}
		return titleArea.getPreferredSize().getHeight();
	}

	public void layoutContainer() {
		int th = Math.min(titleHeight(), getHeight());
		titleArea.setX(0);
		titleArea.setY(0);
		titleArea.setWidth(getWidth());
		titleArea.setHeight(th);
		contentPane.setX(0);
		contentPane.setY(th);
		contentPane.setWidth(getWidth());
		contentPane.setHeight(getHeight() - th);
		titleArea.layoutContainer();
		contentPane.layoutContainer();
	}

	protected Dimension calcPreferredSize() {
		Dimension d = contentPane.getPreferredSize();
		return new Dimension(d.getWidth(), d.getHeight() + titleHeight());
	}

	public int getLayoutWidth() {
		return getWidth();
	}

	public int getLayoutHeight() {
		return getHeight();
	}

	// listeners

	public void addPointerPressedListener(ActionListener l) {
		pressedListeners.addElement(l);
	}

	public void addPointerReleasedListener(ActionListener l) {
		releasedListeners.addElement(l);
	}

	public void addPointerDraggedListener(ActionListener l) {
		draggedListeners.addElement(l);
	}

	void fire(Vector listeners, int x, int y) {
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++) {
			try {
				((ActionListener) ls[i]).actionPerformed(new ActionEvent(this, x, y));
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	// focus

	public Component getFocused() {
		return focused;
	}

	public void setFocused(Component c) {
		if (c == focused) {
			return;
		}
		Component old = focused;
		focused = c;
		if (old != null) {
			old.setFocus(false);
			old.fireFocus(false);
		}
		if (c != null) {
			c.setFocus(true);
			c.fireFocus(true);
		}
		repaint();
	}

	void componentRemoved(Component c) {
		if (focused != null && (focused == c || (c instanceof Container && ((Container) c).contains(focused)))) {
			focused.setFocus(false);
			focused = null;
		}
		if (pressed != null && (pressed == c || (c instanceof Container && ((Container) c).contains(pressed)))) {
			pressed = null;
			mode = NONE;
		}
	}

	// pointer dispatch, on the event thread; x and y are absolute

	public void pointerPressed(int x, int y) {
		int changes = Display.getInstance().changes;
		fire(pressedListeners, x, y);
		if (Display.getInstance().changes != changes) {
			// a listener showed another form or a dialog that is closed by now
			pressed = null;
			return;
		}
		layoutContainer();
		Component c = getComponentAt(x, y);
		pressX = lastX = x;
		pressY = lastY = y;
		mode = NONE;
		pressed = c;
		if (c == this) {
			return;
		}
		if (c.isFocusable()) {
			setFocused(c);
		}
		c.pointerPressed(x, y);
	}

	public void pointerDragged(int x, int y) {
		fire(draggedListeners, x, y);
		Component c = pressed;
		lastX = x;
		lastY = y;
		if (c == null || c == this) {
			return;
		}
		int dx = x - pressX;
		int dy = y - pressY;
		if (mode == NONE && (Math.abs(dx) > DRAG_THRESHOLD || Math.abs(dy) > DRAG_THRESHOLD)) {
			mode = FORWARD;
			if (c.isDraggable()) {
				mode = DND;
				c.pressCancelled();
			} else if (!c.handlesDrag()) {
				for (Component p = c; p != null && p != this; p = p.parent) {
					if (Math.abs(dy) > Math.abs(dx) && p instanceof Container && ((Container) p).isScrollableY()
							&& ((Container) p).contentHeight() > p.getHeight()) {
						scrolled = (Container) p;
						scrollStart = scrolled.getScrollY();
						mode = SCROLL;
						break;
					}
					if (Math.abs(dx) > Math.abs(dy) && p instanceof Tabs && ((Tabs) p).getTabCount() > 1) {
						swiped = (Tabs) p;
						mode = SWIPE;
						break;
					}
				}
				if (mode != FORWARD) {
					c.pressCancelled();
				}
			}
		}
		switch (mode) {
		case NONE:
		case FORWARD:
			c.pointerDragged(x, y);
			break;
		case SCROLL:
			scrolled.setScrollY(scrollStart - dy);
			repaint();
			break;
		case SWIPE:
			swiped.dragged(dx);
			break;
		case DND:
			repaint();
			break;
		}
	}

	public void pointerReleased(int x, int y) {
		fire(releasedListeners, x, y);
		Component c = pressed;
		pressed = null;
		int m = mode;
		mode = NONE;
		if (c == null || c == this) {
			return;
		}
		if (m == NONE || m == FORWARD) {
			c.pointerReleased(x, y);
		} else if (m == SWIPE) {
			swiped.released(x - pressX);
		} else if (m == DND) {
			Component t = getComponentAt(x, y);
			while (t != null && !t.isDropTarget()) {
				t = t.parent;
			}
			if (t != null) {
				t.drop(c, x, y);
			}
			repaint();
		}
	}

	/** The held component gets its long press, unless the press became a drag. */
	void longPress() {
		Component c = pressed;
		if (c != null && c != this && (mode == NONE || mode == FORWARD)) {
			c.longPointerPress(lastX, lastY);
		}
	}

	/** Ends a press that will get no release, as when another form is shown. */
	void cancelPress() {
		Component c = pressed;
		pressed = null;
		mode = NONE;
		if (c != null) {
			c.pressCancelled();
		}
	}

	/** Paints the dragged component where the pointer has taken it. */
	void paintDragged(Graphics g) {
		Component c = pressed;
		if (mode != DND || c == null || c.parent == null) {
			return;
		}
		int dx = c.parent.getAbsoluteX() + lastX - pressX;
		int dy = c.parent.getAbsoluteY() + lastY - pressY;
		g.translate(dx, dy);
		g.setAlpha(180);
		try {
			c.paintInternal(g);
		} finally {
			g.setAlpha(255);
			g.translate(-dx, -dy);
		}
	}
}
