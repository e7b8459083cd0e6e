// Stand-in for the vendor platform library: a unit on the bus (address, group, type, names,
// visibility, error state) with its data-update listener and observers.
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.observer.IObserver;
import com.samsung.solplatform.global.observer.IObserverable;
import com.samsung.solplatform.service.schedule.ScheduleManager;

import java.util.Vector;

public class BaseUnit implements Cloneable, IObserverable {
	protected Address addr;
	protected int deviceGroup;
	protected int unitType;
	protected String name = "";
	protected String realDeviceName = "";
	protected boolean visible = true;
	protected boolean networkError;
	protected boolean scheduleTarget;
	protected int errorCode;

	protected IDeviceDataUpdate dataUpdateListener;
	protected Vector observers = new Vector();

	public BaseUnit() {
	}

	public BaseUnit(Address addr, int deviceGroup, int unitType, String name) {
		this.addr = addr;
		this.deviceGroup = deviceGroup;
		this.unitType = unitType;
		this.name = name;
		this.realDeviceName = name;
	}

	public Address getAddr() {
		return addr;
	}

	/** An independent copy of the state; listeners and observers are not copied. */
	public Object clone() {
		try {
			BaseUnit u = (BaseUnit) super.clone();
			u.addr = addr == null ? null : (Address) addr.clone();
			u.dataUpdateListener = null;
			u.observers = new Vector();
			return u;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRealDeviceName() {
		return realDeviceName;
	}

	public void setRealDeviceName(String realDeviceName) {
		this.realDeviceName = realDeviceName;
	}

	/** Always false in demo mode (DevelopConfig.networkErrorEnable off). */
	public boolean isNetworkError() {
		return networkError && DevelopConfig.networkErrorEnable;
	}

	public void setNetworkError(boolean networkError) {
		this.networkError = networkError;
	}

	/** True when set, or when a running schedule has events for the unit today. */
	public boolean isScheduleTarget() {
		return scheduleTarget || (addr != null && ScheduleManager.getInstance().getTodayEventCount(addr) > 0);
	}

	public void setScheduleTarget(boolean scheduleTarget) {
		this.scheduleTarget = scheduleTarget;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getDeviceGroup() {
		return deviceGroup;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getUnitType() {
		return unitType;
	}

	public void register(IObserver o) {
		if (!observers.contains(o)) {
			observers.addElement(o);
		}
	}

	public void unregister(IObserver o) {
		observers.removeElement(o);
	}

	public void setDataUpdateListener(IDeviceDataUpdate listener) {
		dataUpdateListener = listener;
	}

	/** Reports a change (controlFactor: the control id or state that changed) to the listener and the observers. */
	public void notifyUpdate(int controlFactor) {
		IDeviceDataUpdate l = dataUpdateListener;
		if (l != null) {
			try {
				l.onDataUpdate(this, controlFactor);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		Object[] list = observers.toArray();
		for (int i = 0; i < list.length; i++) {
			try {
				((IObserver) list[i]).update(this, controlFactor);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
