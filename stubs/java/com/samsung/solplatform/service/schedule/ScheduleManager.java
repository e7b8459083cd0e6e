// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service.schedule;

import com.samsung.solplatform.service.schedule.data.ScheduleInfo;
import java.util.ArrayList;

public class ScheduleManager {
	public static ScheduleManager getInstance() {
		return null;
	}
	public ArrayList getExcludedDays() {
		return null;
	}
	public ArrayList getSchedules() {
		return null;
	}
	public void addSchedule(ScheduleInfo arg0) {
	}
	public void createTodaySchedules() {
	}
	public void displayTodaySchedules() {
	}
	public void setExcludedDays(ArrayList arg0) {
	}
	public void updateExcludedDays() {
	}
	public void updateSchedules() {
	}
	public void writeSchedules() {
	}
}
