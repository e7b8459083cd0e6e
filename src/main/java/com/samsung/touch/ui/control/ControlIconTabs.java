/*
 * Selecting a tab moves the previous tab's component off-screen to the left and the new one to x
 * 0, then reports the resulting index to a ControlAndMonitoring form.
 */
package com.samsung.touch.ui.control;

import com.sun.lwuit.Component;
import com.sun.lwuit.Tabs;

public class ControlIconTabs extends Tabs {
	public void setSelectedIndex(int index) {
		if (index > 0) {
			Component prevTab = getTabComponentAt(index - 1);
			prevTab.setX(-prevTab.getWidth());
		}
		Component currentTab = getTabComponentAt(index);
		currentTab.setX(0);
		super.setSelectedIndex(index);
		if (getComponentForm() instanceof ControlAndMonitoring) {
			((ControlAndMonitoring) getComponentForm()).tabChanged(getSelectedIndex());
		}
	}
}
