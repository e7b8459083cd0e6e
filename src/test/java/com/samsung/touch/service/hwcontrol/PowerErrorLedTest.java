/*
 * Checks the power LED, error LED and DO against unit power and error states. Both tests share one
 * program start with the copied device list. Units are switched through controlDevices, errors are
 * written into that list with TouchRun.unitError, and waitLeds polls the three outputs together.
 */
package com.samsung.touch.service.hwcontrol;

import static org.junit.Assert.assertEquals;

import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.TouchRun;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.service.TouchServiceManager;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * H4: on the board (DevelopConfig.pcEnv false; a PC only prints) the power LED and DO follow the
 * units that are on, and the error LED takes over while a unit reports an error.
 */
public class PowerErrorLedTest {

	/**
	 * Sends one control with this value to every unit in the list; as the expected outputs below
	 * show, 0 turns units on and 1 turns them off.
	 */
	private static void power(List units, int power) {
		ControlParam param = new ControlParam(5);
		param.addControl(1, power);
		for (int i = 0; i < units.size(); i++)
			param.addTarget((BaseUnit) units.get(i));
		TouchServiceManager.getInstance().controlDevices(param);
	}

	/**
	 * Waits up to 5 s for all three outputs to match at once, then asserts each one separately, so
	 * a failure names the output that differs.
	 */
	private static void waitLeds(int led, int errorLed, int digitalOut) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end && (TouchJNI.getLEDStatus() != led || TouchJNI.getLEDErrorStatus() != errorLed || TouchJNI.getDO() != digitalOut))
			Thread.sleep(100);
		assertEquals("power LED", led, TouchJNI.getLEDStatus());
		assertEquals("error LED", errorLed, TouchJNI.getLEDErrorStatus());
		assertEquals("DO", digitalOut, TouchJNI.getDO());
	}

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		TouchRun.devices();
		TouchRun.start(new String[0]);
		DevelopConfig.pcEnv = false;
	}

	@Test
	public void ledsFollowTheUnits() throws Exception {
		List units = TouchServiceManager.getInstance().getSortedIndoorList();
		BaseUnit first = (BaseUnit) units.get(0);

		power(units, 1);
		// Gives the all-off control a second before the first unit alone is switched on.
		Thread.sleep(1000);
		power(units.subList(0, 1), 0);
		waitLeds(1, 0, 1);

		TouchRun.unitError(first, 101);
		// An error on the one running unit darkens the power LED and lights the error LED, while
		// DO stays 1.
		waitLeds(0, 1, 1);
		TouchRun.unitError(first, 0);
		waitLeds(1, 0, 1);

		power(units.subList(0, 1), 1);
		waitLeds(0, 0, 0);
	}

	@Test
	public void aUnitTurnedOnDuringAnErrorLightsThePowerLedOnlyWhenTheErrorClears() throws Exception {
		List units = TouchServiceManager.getInstance().getSortedIndoorList();
		BaseUnit first = (BaseUnit) units.get(0);
		power(units, 1);
		TouchRun.unitError(first, 101);
		waitLeds(0, 1, 0);

		power(units.subList(0, 1), 0);
		// DO follows the unit at once, but the power LED stays dark until the error clears.
		waitLeds(0, 1, 1);
		power(units.subList(0, 1), 1);				// off again, with the error still lit
		waitLeds(0, 1, 0);
		power(units.subList(0, 1), 0);
		waitLeds(0, 1, 1);
		TouchRun.unitError(first, 0);
		waitLeds(1, 0, 1);
	}
}
