/*
 * Callback taking a selection flag and the pressed icon's device node.
 */
package com.samsung.touch.ui.control;

import com.samsung.solplatform.service.zone.data.DataNode;

interface IPressedIndoorIcon {
	
	public void onPressedIcon(boolean bSelect, DataNode oDeviceDtNode);
	
}
