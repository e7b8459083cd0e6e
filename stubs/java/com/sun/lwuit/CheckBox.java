// Stands in for LWUIT's CheckBox: a button that toggles its selection on release.
package com.sun.lwuit;

public class CheckBox extends Button {
	private boolean selected;

	public CheckBox() {
		this("");
	}

	public CheckBox(String text) {
		super(text);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		repaint();
	}

	boolean showsSelection() {
		return true;
	}

	// the checkbox's own state: a subclass that keeps its state in its own setSelected sets it itself
	void released() {
		selected = !selected;
		repaint();
	}
}
