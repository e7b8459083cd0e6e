// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service.schedule.data;

import java.util.ArrayList;

public class ScheduleInfo {
	public ArrayList getEvents(int arg0) {
		return null;
	}
	public ArrayList getUnitList() {
		return null;
	}
	public String getName() {
		return null;
	}
	public boolean isRun() {
		return false;
	}
	public boolean[] getRepeat() {
		return null;
	}
	public void setEvents(int arg0, ArrayList arg1) {
	}
	public void setName(String arg0) {
	}
	public void setRun(boolean arg0) {
	}
	public void setUnitList(ArrayList arg0) {
	}
}
