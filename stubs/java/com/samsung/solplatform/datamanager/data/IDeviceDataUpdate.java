// Stand-in for the vendor platform library: listener told when a unit's data changes.
package com.samsung.solplatform.datamanager.data;

public interface IDeviceDataUpdate {
	void onDataUpdate(BaseUnit arg0);
	void onDataUpdate(BaseUnit arg0, int arg1);
}
