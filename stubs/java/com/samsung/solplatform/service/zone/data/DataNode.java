// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service.zone.data;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import java.util.ArrayList;
import java.util.LinkedList;

public class DataNode {
	public Address getAddr() {
		return null;
	}
	public BaseUnit getDevice() {
		return null;
	}
	public DataNode getParentNode() {
		return null;
	}
	public ArrayList getChildNodes() {
		return null;
	}
	public String getImageKey() {
		return null;
	}
	public String getName() {
		return null;
	}
	public boolean isAntiFreezeStatus() {
		return false;
	}
	public boolean isErrorStatus() {
		return false;
	}
	public boolean isVisible() {
		return false;
	}
	public int getChildNodeSize() {
		return 0;
	}
	public int getDevStatus() {
		return 0;
	}
	public int getDevStatus3() {
		return 0;
	}
	public int getDevTodayScheduleCount() {
		return 0;
	}
	public int getDeviceCount() {
		return 0;
	}
	public int getDeviceGroup() {
		return 0;
	}
	public int getPowerStatus() {
		return 0;
	}
	public int getUnitType() {
		return 0;
	}
	public void setImageKey(String arg0) {
	}
	public void setName(String arg0) {
	}
}
