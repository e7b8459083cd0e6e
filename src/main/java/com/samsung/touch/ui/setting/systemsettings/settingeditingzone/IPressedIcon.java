/*
 * Callback pair for short and long presses on a zone icon, each passing its DataNode.
 */
package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import com.samsung.solplatform.service.zone.data.DataNode;

interface IPressedIcon
{
	public void onPressedIcon( boolean isDefaultZone, DataNode node );
	public void onLongPressedIcon( DataNode node );
}
