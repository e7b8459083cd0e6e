// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.observer.IObserver;
import com.samsung.solplatform.global.observer.IObserverable;

public class BaseUnit implements Cloneable, IObserverable {
	public Address getAddr() {
		return null;
	}
	public Object clone() {
		return null;
	}
	public String getName() {
		return null;
	}
	public String getRealDeviceName() {
		return null;
	}
	public boolean isNetworkError() {
		return false;
	}
	public boolean isScheduleTarget() {
		return false;
	}
	public boolean isVisible() {
		return false;
	}
	public int getDeviceGroup() {
		return 0;
	}
	public int getErrorCode() {
		return 0;
	}
	public int getUnitType() {
		return 0;
	}
	public void register(IObserver arg0) {
	}
	public void setDataUpdateListener(IDeviceDataUpdate arg0) {
	}
	public void setVisible(boolean arg0) {
	}
	public void unregister(IObserver arg0) {
	}
}
