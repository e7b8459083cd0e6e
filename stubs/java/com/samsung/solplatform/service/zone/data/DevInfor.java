// Stand-in for the vendor platform library: a unit's line in the network tracking list (address,
// name, kind, show/hide, central control disabled).
package com.samsung.solplatform.service.zone.data;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;

public class DevInfor {
	private Address addr;
	private String name = "";
	private boolean show;
	private int deviceType;
	private int unitType;
	private int groupNo = -1;
	private int moduleNo = -1;
	private boolean centralControlDisable;

	public DevInfor(BaseUnit unit) {
		addr = unit.getAddr();
		show = unit.isVisible();
		readUnit(unit);
	}

	public DevInfor(Address addr, boolean show) {
		this.addr = addr;
		this.show = show;
		BaseUnit unit = addr == null ? null : InstallationDataMgr.getInstance().searchDevice(addr);
		if (unit != null)
			readUnit(unit);
	}

	private void readUnit(BaseUnit unit) {
		name = unit.getName() == null ? "" : unit.getName();
		deviceType = unit.getDeviceGroup();
		unitType = unit.getUnitType();
		if (unit instanceof IndoorUnit) {
			groupNo = ((IndoorUnit) unit).getGroupNo();
			moduleNo = ((IndoorUnit) unit).getModuleNo();
			centralControlDisable = ((IndoorUnit) unit).centralControlDisable;
		}
	}

	public Address getAddr() {
		return addr;
	}
	public String getName() {
		return name;
	}
	public boolean isCentralControlDisable() {
		return centralControlDisable;
	}
	public boolean isShow() {
		return show;
	}
	public int getDeviceType() {
		return deviceType;
	}
	public int getGroupNo() {
		return groupNo;
	}
	public int getModuleNo() {
		return moduleNo;
	}
	public int getUnitType() {
		return unitType;
	}
	public void setShow(boolean show) {
		this.show = show;
	}
}
