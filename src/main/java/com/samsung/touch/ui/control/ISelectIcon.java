/*
 * Callback given each icon's device node during select-all.
 */
package com.samsung.touch.ui.control;

import com.samsung.solplatform.service.zone.data.DataNode;

interface ISelectIcon {
	
	public void onSelectIcon(DataNode oDeviceDtNode);
	
}
