// Stand-in for the vendor platform library: orders schedule events by their time.
package com.samsung.solplatform.service.schedule.comparator;

import com.samsung.solplatform.service.schedule.data.EventInfo;
import java.util.Comparator;

public class EventInfoCompare implements Comparator {
	public int compare(Object o1, Object o2) {
		int t1 = ((EventInfo) o1).getTime();
		int t2 = ((EventInfo) o2).getTime();
		return t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
	}
}
