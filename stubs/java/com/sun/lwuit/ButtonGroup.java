// Stands in for LWUIT's ButtonGroup: at most one selected RadioButton.
package com.sun.lwuit;

import java.util.Vector;

public class ButtonGroup {
	private Vector buttons = new Vector();

	public void add(RadioButton rb) {
		if (rb != null && !buttons.contains(rb)) {
			buttons.addElement(rb);
			rb.group = this;
			if (rb.isSelected()) {
				deselectOthers(rb);
			}
		}
	}

	public int getButtonCount() {
		return buttons.size();
	}

	/** null for an index out of range, such as getSelectedIndex() with nothing selected. */
	public RadioButton getRadioButton(int index) {
		if (index < 0 || index >= buttons.size()) {
			return null;
		}
		return (RadioButton) buttons.elementAt(index);
	}

	public int getSelectedIndex() {
		for (int i = 0; i < buttons.size(); i++) {
			if (getRadioButton(i).isSelected()) {
				return i;
			}
		}
		return -1;
	}

	public boolean isSelected() {
		return getSelectedIndex() >= 0;
	}

	public void clearSelection() {
		for (int i = 0; i < buttons.size(); i++) {
			RadioButton b = getRadioButton(i);
			if (b.isSelected()) {
				b.setSelected(false);
			}
		}
	}

	public void setSelected(RadioButton rb) {
		if (rb != null && buttons.contains(rb)) {
			rb.setSelected(true);
		} else {
			clearSelection();
		}
	}

	/**
	 * An index out of range clears the selection in this stub, whereas LWUIT throws
	 * IllegalArgumentException.
	 */
	public void setSelected(int index) {
		if (index >= 0 && index < buttons.size()) {
			setSelected(getRadioButton(index));
		} else {
			clearSelection();
		}
	}

	void deselectOthers(RadioButton rb) {
		for (int i = 0; i < buttons.size(); i++) {
			RadioButton b = getRadioButton(i);
			if (b != rb && b.isSelected()) {
				b.setSelected(false);
			}
		}
	}
}
