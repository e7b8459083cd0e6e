// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service.zone.data;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;

public class DevInfor {
	public DevInfor(BaseUnit arg0) {
	}
	public DevInfor(Address arg0, boolean arg1) {
	}
	public Address getAddr() {
		return null;
	}
	public String getName() {
		return null;
	}
	public boolean isCentralControlDisable() {
		return false;
	}
	public boolean isShow() {
		return false;
	}
	public int getDeviceType() {
		return 0;
	}
	public int getGroupNo() {
		return 0;
	}
	public int getModuleNo() {
		return 0;
	}
	public int getUnitType() {
		return 0;
	}
	public void setShow(boolean arg0) {
	}
}
