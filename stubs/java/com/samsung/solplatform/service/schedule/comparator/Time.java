// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service.schedule.comparator;

public class Time {
	public Time(int arg0, int arg1, int arg2) {
	}
	public Time(int arg0) {
	}
	public static int convertFirstDayIndex(int arg0) {
		return 0;
	}
	public static int getCurrentTime() {
		return 0;
	}
	public static int getDateTemplet() {
		return 0;
	}
	public static int[] convertDayPosition(int[] arg0) {
		return null;
	}
	public static int[] convertTimePosition(int[] arg0) {
		return null;
	}
	public int getAmPm() {
		return 0;
	}
	public int getHour() {
		return 0;
	}
	public int getMin() {
		return 0;
	}
	public int getRawTime() {
		return 0;
	}
}
