// Stand-in for the vendor platform library: an event time of the schedule service, packed in one int
// (hour of the day * 100 + minute, -1 = not set), read and written in 12- or 24-hour form.
package com.samsung.solplatform.service.schedule.comparator;

import com.samsung.solplatform.global.config.SystemConfig;
import java.util.Calendar;

public class Time {
	// 0..23, -1 when not set
	private int hour;
	private int min;

	// amPm: 1 AM, 0 PM (as the AM/PM selector counts); it is ignored in 24-hour form
	public Time(int amPm, int hour, int min) {
		if (SystemConfig.use24HourFormat) {
			this.hour = hour;
		} else {
			this.hour = hour % 12;
			if (amPm == 0)
				this.hour += 12;
		}
		this.min = min;
	}

	public Time(int rawTime) {
		if (rawTime < 0) {
			hour = -1;
			min = -1;
		} else {
			hour = (rawTime / 100) % 24;
			min = (rawTime % 100) % 60;
		}
	}

	// Calendar.DAY_OF_WEEK (1 = Sunday) to the calendar column, by the week start setting
	public static int convertFirstDayIndex(int dayOfWeek) {
		if (getDateTemplet() == 0)
			return dayOfWeek - 1;
		return (dayOfWeek + 5) % 7;
	}

	public static int getCurrentTime() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.HOUR_OF_DAY) * 100 + cal.get(Calendar.MINUTE);
	}

	// 0 = week starts on Sunday, 1 = on Monday
	public static int getDateTemplet() {
		return SystemConfig.weekFormat == 1 ? 1 : 0;
	}

	// x positions given Sunday first; returns the position of each day (index 0 = Sunday) in the shown order
	public static int[] convertDayPosition(int[] posX) {
		int[] ret = new int[posX.length];
		if (getDateTemplet() == 0 || posX.length != 7) {
			System.arraycopy(posX, 0, ret, 0, posX.length);
			return ret;
		}
		ret[0] = posX[6];
		for (int i = 1; i < 7; i++)
			ret[i] = posX[i - 1];
		return ret;
	}

	// x positions of AM/PM, hour and minute; AM/PM goes after the minute but in languages that write it first
	public static int[] convertTimePosition(int[] posX) {
		int[] ret = new int[posX.length];
		if (isAmPmFirst() || posX.length != 3) {
			System.arraycopy(posX, 0, ret, 0, posX.length);
			return ret;
		}
		ret[0] = posX[2];
		ret[1] = posX[0];
		ret[2] = posX[1];
		return ret;
	}

	private static boolean isAmPmFirst() {
		String lang = SystemConfig.language;
		return lang != null && (lang.startsWith("ko") || lang.startsWith("zh") || lang.startsWith("ja"));
	}

	public int getAmPm() {
		return (hour >= 0 && hour < 12) ? 1 : 0;
	}

	public int getHour() {
		if (hour < 0 || SystemConfig.use24HourFormat)
			return hour;
		return hour % 12 == 0 ? 12 : hour % 12;
	}

	public int getMin() {
		return min;
	}

	public int getRawTime() {
		if (hour < 0)
			return -1;
		return hour * 100 + min;
	}

	public String toString() {
		if (hour < 0)
			return "--:--";
		String mm = (min < 10 ? "0" : "") + min;
		if (SystemConfig.use24HourFormat)
			return (hour < 10 ? "0" : "") + hour + ":" + mm;
		int h = getHour();
		String hm = (h < 10 ? "0" : "") + h + ":" + mm;
		String ap = getAmPm() == 1 ? "AM" : "PM";
		// no space: the event list gives the 12-hour time little room
		if (isAmPmFirst())
			return ap + hm;
		return hm + ap;
	}
}
