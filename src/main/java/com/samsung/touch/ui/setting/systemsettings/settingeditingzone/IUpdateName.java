/*
 * Callback reporting whether a name change succeeded, with address, name and zone ID.
 */
package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import com.samsung.solplatform.global.common.Address;

interface IUpdateName 
{
	public void onChangeName( boolean isSuccess, Address address, String name, int zoneID );
}
