package com.samsung.touch.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.TouchRun;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.jni.TouchJNI;

import java.util.TimeZone;

import org.junit.Test;

/**
 * H9: the clock event from the bus (IEPs 25, local time of the saved zone) sets the board's RTC
 * in UTC (DevelopConfig.pcEnv false; a PC runs "cmd /C date|time" instead).
 */
public class BusClockTest {

	@Test
	public void theBusClockEventSetsTheRtc() throws Exception {
		TouchRun.clean();
		System.setProperty("touch.busclock", "2031-02-03_04:05:06");
		TouchRun.start(new String[0]);
		DevelopConfig.pcEnv = false;
		// the saved zone, in force as the board's start or the date settings put it
		TouchConfig.timeZone = TimeZone.getTimeZone("Asia/Seoul");
		TimeZone.setDefault(TouchConfig.timeZone);

		long end = System.currentTimeMillis() + 10000;
		while (TouchJNI.getRtcTime()[0] != 2031 && System.currentTimeMillis() < end)
			Thread.sleep(200);
		int[] rtc = TouchJNI.getRtcTime();
		// 04:05 in Seoul (UTC+9) is 19:05 UTC the day before; seconds are written as 0
		assertArrayEquals(new int[] { 2031, 2, 2, 19, 5 }, new int[] { rtc[0], rtc[1], rtc[2], rtc[3], rtc[4] });
		assertTrue(rtc[5] < 10);
	}
}
