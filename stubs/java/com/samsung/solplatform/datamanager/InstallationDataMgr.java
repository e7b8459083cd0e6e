// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.datamanager;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import java.util.HashMap;

public class InstallationDataMgr {
	public static InstallationDataMgr getInstance() {
		return null;
	}
	public BaseUnit searchDevice(Address arg0) {
		return null;
	}
	public HashMap getHtIndoorList() {
		return null;
	}
	public void forDebug() {
	}
	public void writeDeviceInformation(boolean arg0) {
	}
}
