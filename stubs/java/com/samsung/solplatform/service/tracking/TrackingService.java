// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service.tracking;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import java.util.Hashtable;
import java.util.LinkedList;

public class TrackingService {
	public BaseUnit searchDevice(Address arg0) {
		return null;
	}
	public Hashtable getTrackingDevices() {
		return null;
	}
	public LinkedList getSortedIndoorList() {
		return null;
	}
}
