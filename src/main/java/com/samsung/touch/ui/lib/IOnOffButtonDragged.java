/*
 * Callback that reports a new on/off value together with its ControlPanelOnOffButton.
 */
package com.samsung.touch.ui.lib;

public interface IOnOffButtonDragged {
    public void setOnOffValueChanged(boolean on, ControlPanelOnOffButton target);
}
