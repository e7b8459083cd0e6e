// Stand-in for the vendor platform library: one schedule (name, run flag, repeat days Sunday first,
// unit addresses and its event lists).
package com.samsung.solplatform.service.schedule.data;

import java.util.ArrayList;

public class ScheduleInfo {
	private String name = "";
	// a new schedule runs once saved; the list's run button stops it
	private boolean run = true;
	private boolean[] repeat = new boolean[7];
	private ArrayList unitList = new ArrayList();
	private ArrayList eventLists = new ArrayList();

	public ArrayList getEvents(int index) {
		while (eventLists.size() <= index)
			eventLists.add(new ArrayList());
		return (ArrayList) eventLists.get(index);
	}
	public ArrayList getUnitList() {
		return unitList;
	}
	public String getName() {
		return name;
	}
	public boolean isRun() {
		return run;
	}
	// the live array: index 0 is Sunday
	public boolean[] getRepeat() {
		return repeat;
	}
	public void setEvents(int index, ArrayList events) {
		getEvents(index);
		eventLists.set(index, events == null ? new ArrayList() : events);
	}
	public void setName(String name) {
		this.name = name == null ? "" : name;
	}
	public void setRun(boolean run) {
		this.run = run;
	}
	public void setUnitList(ArrayList units) {
		unitList = units == null ? new ArrayList() : units;
	}
}
