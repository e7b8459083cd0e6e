/*
 * Keeps a time label and a daylight-saving icon current from a loop meant to run on its own
 * thread. Each pass formats the time with the configured format, sets the icon for the current
 * date and checks the calendar year, then sleeps until the next minute boundary. Calling terminate
 * or interrupting the thread ends the loop.
 */
package com.samsung.touch.ui.lib;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Clock implements Runnable {
	private static final Image CLOCK_SUMMERTIME_INTITLE  		= ResourceManager.commonRes.getImage("common_summertime.png");
	private static final Image CLOCK_NORMAL_INTITLE 			= ResourceManager.commonRes.getImage("common_time.png");
	
	private static final Image CLOCK_SUMMERTIME_NOTITLE	= ResourceManager.mainRes.getImage("main_summertime.png");
	private static final Image CLOCK_NORMAL_NOTITLE		= ResourceManager.mainRes.getImage("main_time.png");
	
	private boolean useTitleBg = true;
	private Label clockIcon;
	private Label labelTime;
	/**
	 * Volatile so a terminate call from another thread is seen by the loop, which only checks it
	 * after the current sleep ends, up to a minute later.
	 */
	private volatile boolean run = true;
	Image currentIcon = null;

	
	
	public Clock(boolean useTitleBg, Label clockIcon, Label labelTime) {
			this.useTitleBg = useTitleBg;
			this.clockIcon = clockIcon;
			this.labelTime = labelTime;
			
	}
	public void run() {
		run = true;
		SimpleDateFormat timeFormat = TouchConfig.getClockTimeFormat();
		while (run) {
			Date date = new Date();
			// text format change
			labelTime.setText(timeFormat.format(date));
			changeSummerTimeIcon(date);
			adjustValidTime(date);
			try {
				// sleep until the start of the next minute
				long waitTime = 60*1000 - date.getTime() % (60*1000);
				Thread.sleep(waitTime);
				} catch (InterruptedException e) {
					run = false;
					return;
			}
		}
	}
	
	
	
	
	private void adjustValidTime(Date date) {
		Calendar c = Calendar.getInstance();
		// Uses a fresh Calendar for the current time rather than the date argument. When its year
		// is above 2036, the year is set to 2013 and the other fields are kept. The result is
		// converted to UTC and written to the RTC, and system time is then synced from it; when
		// pcEnv is set it only prints.
		if(c.get(Calendar.YEAR) > 2036) {
			c.set(Calendar.YEAR, 2013);
			Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			utcCal.setTime(c.getTime());
			if(!DevelopConfig.pcEnv) {
				TouchJNI.setRtcTime(utcCal.get(Calendar.YEAR), utcCal.get(Calendar.MONTH)+1, utcCal.get(Calendar.DAY_OF_MONTH), utcCal.get(Calendar.HOUR_OF_DAY), utcCal.get(Calendar.MINUTE), 0);
				TouchJNI.setRtcSyncSystemTime();
			} else {
				System.out.println("change Year");
			}
		}
	}
	public void changeSummerTimeIcon(Date date) {
		Image icon = null;
		if (useTitleBg) {
			if(TouchConfig.timeZone.inDaylightTime(date)) {
				icon = CLOCK_SUMMERTIME_INTITLE;
			} else {
				icon = CLOCK_NORMAL_INTITLE;
			}
		} else {
			if(TouchConfig.timeZone.inDaylightTime(date)) {
				icon = CLOCK_SUMMERTIME_NOTITLE;
			} else {
				icon = CLOCK_NORMAL_NOTITLE;
			}
		}
		
	
		
		// The icons are shared static images, so a reference check is enough, and setIcon runs
		// only when the daylight state changes.
		if((currentIcon==null) || (currentIcon != icon)) {
			currentIcon = icon;
			clockIcon.setIcon(icon);
		}

	}
	
	public void terminate() {
		run = false;
	}
	
}
