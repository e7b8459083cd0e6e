// Stands in for LWUIT's RadioButton: selected on release, which deselects the others of its
// ButtonGroup.
package com.sun.lwuit;

public class RadioButton extends Button {
	private boolean selected;
	ButtonGroup group;

	public RadioButton() {
		this("");
	}

	public RadioButton(String text) {
		super(text);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		if (selected && group != null) {
			group.deselectOthers(this);
		}
		repaint();
	}

	boolean showsSelection() {
		return true;
	}

	void released() {
		if (!isSelected()) {
			setSelected(true);
		}
	}
}
