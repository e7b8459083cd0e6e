// Stand-in for the vendor platform library: network tracking (service 6). It scans the bus
// stand-in for the units that answer, telling COMPONENT_TRACKING_UI of each change (IEPs 5) and
// of the end (IEPs 6); the result stays in getTrackingDevices() until it is dropped or the next scan.
package com.samsung.solplatform.service.tracking;

import com.samsung.solplatform.comunicationmanager.sim.SimUnit;
import com.samsung.solplatform.comunicationmanager.sim.UnitBus;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.IService;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

public class TrackingService implements IService {
	public static final int STATUS_NORMAL = 1;
	public static final int STATUS_TRACKING = 3;
	public static final int STATUS_FINISHED = 4;

	/** Time the simulated scan spends on each bus address. */
	public static final int STEP_TIME = 400;

	private Hashtable trackingDevices = new Hashtable();	// Address -> BaseUnit
	private volatile int status = STATUS_NORMAL;
	private volatile Thread scanThread;	// the running scan; a scan whose thread is no longer this one stops

	public void startService() {
	}

	public void stopService() {
		cancelTracking();
	}

	public void destroy() {
		cancelTracking();
		trackingDevices.clear();
	}

	public int getStatus() {
		return status;
	}

	public void startTracking() {
		cancelTracking();
		trackingDevices.clear();
		status = STATUS_TRACKING;
		Thread t = new Thread("Network tracking") {
			public void run() {
				scan();
			}
		};
		t.setDaemon(true);
		scanThread = t;
		t.start();
	}

	private void scan() {
		Thread me = Thread.currentThread();
		Vector units = UnitBus.getInstance().getUnits();
		for (int i = 0; i < units.size() && scanThread == me; i++) {
			sleep(STEP_TIME);
			SimUnit su = (SimUnit) units.elementAt(i);
			if (scanThread != me || !UnitBus.getInstance().isReceiving() || !UnitBus.getInstance().poll(su)) {
				continue;
			}
			trackingDevices.put(su.unit.getAddr(), su.unit);
			int indoor = count(1);
			UnitBus.send("COMPONENT_TRACKING_UI", 5, new int[] {count(2), indoor});
		}
		if (scanThread != me) {
			return;
		}
		sleep(STEP_TIME);
		if (scanThread != me) {
			return;
		}
		scanThread = null;
		status = count(1) > 0 ? STATUS_FINISHED : STATUS_NORMAL;
		Logger.log(2, "tracking finished: " + count(1) + " indoor, " + count(2) + " outdoor units");
		UnitBus.send("COMPONENT_TRACKING_UI", 6, null);
	}

	public void cancelTracking() {
		Thread t = scanThread;
		scanThread = null;
		if (t != null) {
			t.interrupt();
		}
		if (status == STATUS_TRACKING) {
			status = STATUS_NORMAL;
		}
	}

	/** Drops the result. */
	public void clear() {
		cancelTracking();
		trackingDevices.clear();
		status = STATUS_NORMAL;
	}

	private int count(int group) {
		int n = 0;
		for (Enumeration e = trackingDevices.elements(); e.hasMoreElements();) {
			if (((BaseUnit) e.nextElement()).getDeviceGroup() == group) {
				n++;
			}
		}
		return n;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	public BaseUnit searchDevice(Address addr) {
		return addr == null ? null : (BaseUnit) trackingDevices.get(addr);
	}

	public Hashtable getTrackingDevices() {
		return trackingDevices;
	}

	public LinkedList getSortedIndoorList() {
		LinkedList list = new LinkedList();
		for (Enumeration e = trackingDevices.elements(); e.hasMoreElements();) {
			BaseUnit u = (BaseUnit) e.nextElement();
			if (u.getDeviceGroup() == 1) {
				list.add(u);
			}
		}
		Collections.sort(list, InstallationDataMgr.ADDRESS_ORDER);
		return list;
	}
}
