// Stands in for LWUIT's Component: bounds, preferred size, per-state styles, focus and the
// pointer hooks the toolkit calls. x and y are relative to the parent.
package com.sun.lwuit;

import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

public class Component {
	public static final int TOP = 0;
	public static final int LEFT = 1;
	public static final int BOTTOM = 2;
	public static final int RIGHT = 3;
	public static final int CENTER = 4;

	private int x;
	private int y;
	private int width;
	private int height;
	private int prefW = -1;
	private int prefH = -1;
	Container parent;
	private String name;
	private boolean enabled = true;
	boolean focusable = true;
	private boolean focused;
	private boolean draggable;
	private boolean dropTarget;
	private Vector focusListeners;

	private Style unselectedStyle;
	private Style selectedStyle;
	private Style pressedStyle;
	private Style disabledStyle;

	protected Component() {
		unselectedStyle = new Style();
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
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

	public void setSize(Dimension d) {
		width = d.getWidth();
		height = d.getHeight();
	}

	public int getAbsoluteX() {
		if (parent == null) {
			return x;
		}
		return parent.getAbsoluteX() + x - parent.getScrollX();
	}

	public int getAbsoluteY() {
		if (parent == null) {
			return y;
		}
		return parent.getAbsoluteY() + y - parent.getScrollY();
	}

	/** x and y are absolute. */
	public boolean contains(int px, int py) {
		int ax = getAbsoluteX();
		int ay = getAbsoluteY();
		return px >= ax && py >= ay && px < ax + width && py < ay + height;
	}

	public Dimension getPreferredSize() {
		Dimension d = null;
		if (prefW < 0 || prefH < 0) {
			d = calcPreferredSize();
		}
		return new Dimension(prefW >= 0 ? prefW : d.getWidth(), prefH >= 0 ? prefH : d.getHeight());
	}

	public void setPreferredSize(Dimension d) {
		if (d == null) {
			prefW = -1;
			prefH = -1;
		} else {
			prefW = d.getWidth();
			prefH = d.getHeight();
		}
	}

	public void setPreferredW(int w) {
		prefW = w;
	}

	public void setPreferredH(int h) {
		prefH = h;
	}

	boolean hasPreferredH() {
		return prefH >= 0;
	}

	/** The size without an explicit preferred size: padding only for a plain component. */
	protected Dimension calcPreferredSize() {
		Style s = getStyle();
		return new Dimension(s.getPadding(LEFT) + s.getPadding(RIGHT), s.getPadding(TOP) + s.getPadding(BOTTOM));
	}

	// styles

	public Style getStyle() {
		if (!enabled && disabledStyle != null) {
			return disabledStyle;
		}
		if (enabled && isPressedState() && pressedStyle != null) {
			return pressedStyle;
		}
		if (focused && showsSelected() && selectedStyle != null) {
			return selectedStyle;
		}
		return unselectedStyle;
	}

	boolean isPressedState() {
		return false;
	}

	// a touch screen draws no focus; only text fields being edited show their selected style
	boolean showsSelected() {
		return false;
	}

	// a button's text is centred unless its style says otherwise
	void centerText() {
		unselectedStyle.setAlignment(CENTER);
	}

	public Style getUnselectedStyle() {
		return unselectedStyle;
	}

	public Style getSelectedStyle() {
		if (selectedStyle == null) {
			selectedStyle = new Style(unselectedStyle);
		}
		return selectedStyle;
	}

	public Style getPressedStyle() {
		if (pressedStyle == null) {
			pressedStyle = new Style(unselectedStyle);
		}
		return pressedStyle;
	}

	public Style getDisabledStyle() {
		if (disabledStyle == null) {
			disabledStyle = new Style(unselectedStyle);
		}
		return disabledStyle;
	}

	public void setUnselectedStyle(Style s) {
		if (s != null) {
			unselectedStyle = s;
		}
	}

	public void setSelectedStyle(Style s) {
		selectedStyle = s;
	}

	public void setPressedStyle(Style s) {
		pressedStyle = s;
	}

	public void setDisabledStyle(Style s) {
		disabledStyle = s;
	}

	// state

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			repaint();
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public boolean isFocusable() {
		return focusable;
	}

	public void setFocus(boolean focused) {
		this.focused = focused;
	}

	public boolean hasFocus() {
		return focused;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** No scroll bars are drawn. */
	public void setScrollVisible(boolean b) {
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void setDropTarget(boolean dropTarget) {
		this.dropTarget = dropTarget;
	}

	public boolean isDropTarget() {
		return dropTarget;
	}

	public void addFocusListener(FocusListener l) {
		if (focusListeners == null) {
			focusListeners = new Vector();
		}
		focusListeners.addElement(l);
	}

	void fireFocus(boolean gained) {
		if (focusListeners == null) {
			return;
		}
		Object[] ls = focusListeners.toArray();
		for (int i = 0; i < ls.length; i++) {
			if (gained) {
				((FocusListener) ls[i]).focusGained(this);
			} else {
				((FocusListener) ls[i]).focusLost(this);
			}
		}
	}

	// tree

	public Container getParent() {
		return parent;
	}

	public Form getComponentForm() {
		Component c = this;
		while (c != null) {
			if (c instanceof Form) {
				return (Form) c;
			}
			c = c.parent;
		}
		return null;
	}

	/** Repaints the screen; safe from any thread. */
	public void repaint() {
		Display.getInstance().repaint();
	}

	/** Releases what a subclass holds; nothing here. */
	public void destroyComponent() {
	}

	// painting

	/** Paints the component; g is translated to the parent's origin. */
	public void paint(Graphics g) {
	}

	/** Paints the current style's background over the bounds. */
	void paintBackground(Graphics g) {
		Style s = getStyle();
		Image bg = s.getBgImage();
		if (bg != null) {
			g.drawImage(bg, x, y, width, height);
		} else if (s.getBgTransparency() > 0) {
			g.fillRect(x, y, width, height, (s.getBgTransparency() << 24) | s.getBgColor());
		}
	}

	/** Clips to the bounds, paints the background and then calls paint. */
	void paintInternal(Graphics g) {
		if (width <= 0 || height <= 0) {
			return;
		}
		java.awt.Shape clip = g.getClip();
		try {
			g.clipRect(x, y, width, height);
			java.awt.Rectangle r = g.g.getClipBounds();
			if (r != null && (r.width <= 0 || r.height <= 0)) {
				return;
			}
			paintBackground(g);
			paint(g);
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			g.setClip(clip);
		}
	}

	// pointer hooks; x and y are absolute

	public void pointerPressed(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	protected void longPointerPress(int x, int y) {
	}

	/** Called on the drop target when a dragged component is released over it. */
	public void drop(Component dragged, int x, int y) {
	}

	/** Whether a vertical drag on this component moves it rather than scrolling its parent. */
	boolean handlesDrag() {
		return false;
	}

	/** Ends a press without an action, when a drag turns into a scroll. */
	void pressCancelled() {
	}

	void keyTyped(char c, int code) {
	}

	public String toString() {
		String cls = getClass().getName();
		return cls.substring(cls.lastIndexOf('.') + 1) + "[x=" + x + " y=" + y + " width=" + width
				+ " height=" + height + " name=" + name + "]";
	}
}
