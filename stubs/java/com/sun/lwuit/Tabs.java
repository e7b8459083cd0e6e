// Stands in for LWUIT's Tabs: pages shown one at a time in the CENTER of a BorderLayout, changed
// by a horizontal swipe through setSelectedIndex. No tab buttons are drawn.
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

public class Tabs extends Container {
	private Container contents;
	private Vector titles = new Vector();
	private int selected = -1;
	private int placement;
	private int offset;

	public Tabs() {
		this(TOP);
	}

	public Tabs(int placement) {
		super(new BorderLayout());
		this.placement = placement;
		contents = new Container(new PageLayout());
		insert(0, contents);
		getLayout().addLayoutComponent(BorderLayout.CENTER, contents, this);
	}

	/** Each page fills the content pane; the selected one is in view, the others beside it. */
	class PageLayout extends Layout {
		public void layoutContainer(Container parent) {
			int w = parent.getWidth();
			int n = parent.getComponentCount();
			for (int i = 0; i < n; i++) {
				Component c = parent.getComponentAt(i);
				c.setX((i - selected) * w + offset);
				c.setY(0);
				c.setWidth(w);
				c.setHeight(parent.getHeight());
			}
		}

		public Dimension getPreferredSize(Container parent) {
			int w = 0;
			int h = 0;
			int n = parent.getComponentCount();
			for (int i = 0; i < n; i++) {
				Dimension d = parent.getComponentAt(i).getPreferredSize();
				w = Math.max(w, d.getWidth());
				h = Math.max(h, d.getHeight());
			}
			return new Dimension(w, h);
		}
	}

	public void addTab(String title, Component content) {
		titles.addElement(title);
		contents.addComponent(content);
		if (selected < 0) {
			selected = 0;
		}
	}

	public void removeTabAt(int index) {
		if (index < 0 || index >= getTabCount()) {
			return;
		}
		titles.removeElementAt(index);
		contents.removeComponent(contents.getComponentAt(index));
		if (selected >= getTabCount()) {
			selected = getTabCount() - 1;
		}
		repaint();
	}

	public int getTabCount() {
		return contents.getComponentCount();
	}

	public Component getTabComponentAt(int index) {
		return contents.getComponentAt(index);
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void setSelectedIndex(int index) {
		if (index < 0 || index >= getTabCount()) {
			return;
		}
		selected = index;
		offset = 0;
		repaint();
	}

	/**
	 * Only stored in this stub, and nothing reads it; LWUIT's Tabs moves its tab buttons to the
	 * given side.
	 */
	public void setTabPlacement(int placement) {
		this.placement = placement;
	}

	/**
	 * Empty in this stub; LWUIT's Tabs hides its row of tab buttons here.
	 */
	public void hideTabs() {
	}

	// swipe, from Form's pointer dispatch

	void dragged(int dx) {
		offset = dx;
		repaint();
	}

	void released(int dx) {
		offset = 0;
		int w = Math.max(1, contents.getWidth());
		if (dx < -w / 6 && selected < getTabCount() - 1) {
			setSelectedIndex(selected + 1);
		} else if (dx > w / 6 && selected > 0) {
			setSelectedIndex(selected - 1);
		}
		repaint();
	}
}
