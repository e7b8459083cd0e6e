// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service.schedule.comparator;

import java.util.Comparator;

public class EventInfoCompare implements Comparator {
	public int compare(Object arg0, Object arg1) {
		return 0;
	}
}
