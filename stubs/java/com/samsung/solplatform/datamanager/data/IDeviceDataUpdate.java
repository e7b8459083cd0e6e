// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.datamanager.data;

public interface IDeviceDataUpdate {
	void onDataUpdate(BaseUnit arg0);
	void onDataUpdate(BaseUnit arg0, int arg1);
}
