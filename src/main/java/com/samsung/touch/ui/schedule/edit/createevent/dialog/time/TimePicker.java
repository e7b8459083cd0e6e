/*
 * Lays out hour and minute pickers at fixed coordinates, plus an AM/PM picker in 12-hour mode, and
 * converts between them and a 24-hour "HH:mm" string. In 24-hour mode setTime splits the string
 * directly. In 12-hour mode it reformats the string with the pattern "a:h:m" and spreads the
 * tokens over the three pickers, and getTime works the other way. The mode comes from
 * SystemConfig.use24HourFormat, which the child pickers also read when they are constructed.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog.time;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class TimePicker extends Container{
	Dimension TEXT_SIZE = new Dimension(115,20);
	static Dimension TIMEPICKER_SIZE = new Dimension(384,265);
	/**
	 * The US locale makes the marker "AM" or "PM", which matches AmPmSelect's text and the check
	 * in setTime.
	 */
	SimpleDateFormat format12Hour = new SimpleDateFormat("a:h:m", new Locale("en","US"));
	SimpleDateFormat format24Hour = new SimpleDateFormat("HH:mm");
	
	Label labelTime = new Label((String)ResourceManager.locale.get("HOUR"));
	Label labelMin = new Label((String)ResourceManager.locale.get("MIN"));
	AmPmSelect amPmSelect = new AmPmSelect();
	TimeSelect hourSelect = new TimeSelect(TimeSelect.TIMEMODE);
	TimeSelect minSelect = new TimeSelect(TimeSelect.MINMODE);
	
	public TimePicker(){
		
		super(new CoordinateLayout(TIMEPICKER_SIZE));
		setPreferredSize(TIMEPICKER_SIZE);
		setScrollable(false);
		
		labelTime.setPreferredSize(TEXT_SIZE);
		labelTime.setX(144);
		labelTime.setY(53);
		labelMin.setPreferredSize(TEXT_SIZE);
		labelMin.setX(260);
		labelMin.setY(53);
		labelTime.getStyle().setFont(ResourceManager.SVD_20N);
		labelTime.getDisabledStyle().setFgColor(0x565656);
		labelMin.getStyle().setFont(ResourceManager.SVD_20N);
		labelMin.getDisabledStyle().setFgColor(0x565656);
		
		if (SystemConfig.use24HourFormat) {
			hourSelect.setX(144);
			hourSelect.setY(81);
			minSelect.setX(260);
			minSelect.setY(81);
		} else {
			amPmSelect.setX(28);
			amPmSelect.setY(81);
			hourSelect.setX(144);
			hourSelect.setY(81);
			minSelect.setX(260);
			minSelect.setY(81);
			// AM, so that getTime has a marker to parse before setTime is called.
			amPmSelect.setValue(1);
			this.addComponent(amPmSelect);
		}
		
		this.addComponent(labelTime);
		this.addComponent(labelMin);
		this.addComponent(hourSelect);
		this.addComponent(minSelect);
	}
	
	public String getTime(){
		int h = hourSelect.getValue();
		int m = minSelect.getValue();
		if (SystemConfig.use24HourFormat) {
			// Pads each part to two digits, so hour 7 and minute 5 give "07:05".
			return (h < 10 ? "0" + h : h + "") + ":"
					+ (m < 10 ? "0" + m : m + "");
		} else {
			// Example: PM, hour 3 and minute 5 give "PM:3:5", which is parsed and reformatted as
			// "15:05".
			String timeString = this.amPmSelect.toString() + ":" + h + ":" + m;
			Date date = null;
			try {
				date = format12Hour.parse(timeString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return format24Hour.format(date);
		}
	}

	public void setTime(String time) {
		int hour, min;
		if (SystemConfig.use24HourFormat) {
			// Expects at least two colon-separated integers; for example, "07:30" gives 7 and 30.
			StringTokenizer tokenizer = new StringTokenizer(time, ":");

			hour = Integer.parseInt(tokenizer.nextToken());
			min = Integer.parseInt(tokenizer.nextToken());
		} else {
			// 24->12
			Date date = null;
			try {
				date = format24Hour.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Example: "00:10" formats as "AM:12:10", giving AM, hour 12 and minute 10, which
			// stays within hourSelect's range of 1 to 12.
			String timeString = format12Hour.format(date);
			StringTokenizer tokenizer = new StringTokenizer(timeString, ":");
			// first token is the AM/PM marker
			amPmSelect.setValue("AM".equals(tokenizer.nextToken()) ? 1 : 0);
			hour = Integer.parseInt(tokenizer.nextToken());
			min = Integer.parseInt(tokenizer.nextToken());
		}
		hourSelect.setValue(hour);
		minSelect.setValue(min);
	}
}
