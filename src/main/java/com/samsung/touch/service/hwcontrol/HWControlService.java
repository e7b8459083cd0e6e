/*
 * Drives the panel's physical inputs and outputs. startService registers the class for platform
 * events and starts four threads: two digital-input pollers, a hardware-button reader and a
 * display manager. It also creates the micom event handler. Power and error LEDs follow two
 * address sets: hsOns holds units reported on, and hsErrors holds units with a nonzero error code.
 * Events 15 and 16 update a set and then set the LED through TouchJNI, or only print when
 * DevelopConfig.pcEnv is set. Lighting the error LED forces the power LED off, and clearing all
 * errors calls refreshPowerLED to restore it.
 */
package com.samsung.touch.service.hwcontrol;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.datamanager.IEPsDataChangePower;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.IService;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.service.hwcontrol.hw.CommunicationMicom;
import com.samsung.touch.service.hwcontrol.hw.DigitalInput;
import com.samsung.touch.service.hwcontrol.hw.HwButton;
import com.samsung.touch.ui.lib.DisplayManager;

import java.util.HashSet;

public class HWControlService implements IService, IReceiveEvent {

	/**
	 * Set by startService and nulled by destroy; nothing else assigns these three threads.
	 */
	public HwButton hwButton = null;
	public DigitalInput di0 = null;
	public DigitalInput di1 = null;

	private DisplayManager displayManager = null;
	private Thread displayManagerThread = null;

	private CommunicationMicom micom = null;
	/**
	 * Last power LED state this class chose; in the pcEnv branches it is the only record of the
	 * LED, while on the device refreshPowerLED reads the real LED instead.
	 */
	private boolean currentPowerButtonSatus;
	/**
	 * Addresses of units currently reported on; an empty set means the power LED and DO go off.
	 * Removal relies on Address equality.
	 */
	private HashSet hsOns = new HashSet();
	/**
	 * Addresses of units whose last reported error code was nonzero; any entry keeps the error LED
	 * lit.
	 */
	private HashSet hsErrors = new HashSet();
	private boolean currentErrorButtonSatus;

	public DisplayManager getDisplayManager() {
		return displayManager;
	}

	/**
	 * Interrupting wakes the display thread if it is blocked in sleep or wait; before startService
	 * or after destroy the null check makes this a no-op.
	 */
	public void displayInterrupt() {
		if (displayManagerThread != null) {
			displayManagerThread.interrupt();
		}
	}

	/**
	 * Registers for events before starting any thread. The backlight is enabled before the display
	 * thread runs. On the device both LEDs start off to match the empty sets and false caches.
	 */
	public void startService() {

		Logger.log(2, "start - HWControl Service");

		IEPsManager.registerObject("COMPONENT_HW_CONTROL_SERVICE", this);

		di0 = new DigitalInput(0);
		di1 = new DigitalInput(1);
		di0.setName("DI0");
		di1.setName("DI1");

		di0.start();
		di1.start();

		hwButton = new HwButton(this);
		hwButton.setName("H/W Button");

		hwButton.start();

		displayManager = new DisplayManager();
		displayManager.setLCDBacklightEnabled(true);

		displayManagerThread = new Thread(displayManager);
		displayManagerThread.setName("displayManagerThread");
		displayManagerThread.start();

		// The constructor registers the micom handler for events, so micom commands are only
		// handled after this line.
		micom = new CommunicationMicom();

		// Start with power and error LEDs off
		if (!DevelopConfig.pcEnv) {
			TouchJNI.setLEDStatus(0);
			TouchJNI.setLEDErrorStatus(0);	
		}	
	}

	public void checkScreenLock() {
		if (displayManager != null) {
			displayManager.checkScreenLock();
		}
	}

	public void stopService() {
		IEPsManager.unRegisterObject("COMPONENT_HW_CONTROL_SERVICE");

		destroy();
	}

	/**
	 * Precondition: startService has run, since every field is dereferenced without a null check.
	 * Each live thread gets terminate, to end its loop, and then interrupt, to wake it from a
	 * sleep, before its reference is dropped.
	 */
	public void destroy() {
		micom.destroy();

		if (hwButton.isAlive()) {
			hwButton.terminate();
			hwButton.interrupt();
		}
		hwButton = null;

		if (di0.isAlive()) {
			di0.terminate();
			di0.interrupt();
		}
		di0 = null;

		if (di1.isAlive()) {
			di1.terminate();
			di1.interrupt();
		}
		di1 = null;

		if (displayManagerThread.isAlive()) {
			displayManager.terminate();
			displayManagerThread.interrupt();
		}
		displayManager = null;
		displayManagerThread = null;
	}

	/**
	 * Called from the HwButton thread. The press length is only logged; every press toggles the
	 * backlight, and the interrupt makes the display thread see the change without waiting out a
	 * sleep.
	 */
	public void controlButtonInput(int keyPressedTime) {

		Logger.log(2, "push Button : " + keyPressedTime + " sec");
		if (!displayManager.isBacklightEnable()) {
			displayManager.turnOnDisplay();
		} else if (displayManager.isBacklightEnable()) {
			displayManager.turnOffDisplay();
		}

		displayInterrupt();

	}

	/**
	 * Empties the set and forces the power LED off, but leaves DO as it was.
	 */
	public void initPowerLED() {
		hsOns.clear();
		currentPowerButtonSatus = false;
		if (DevelopConfig.pcEnv) {
			System.out.println("Power LED OFF & DO FALSE");
		} else {
			TouchJNI.setLEDStatus(0);
		}
	}

	/**
	 * Recomputes the power LED from hsOns without changing the set. On the device it compares
	 * against the LED state read back through TouchJNI rather than the cache, so it also relights
	 * an LED that refreshErrorLED or updateErrorLED turned off.
	 */
	public void refreshPowerLED() {

		if (DevelopConfig.pcEnv) {
			if (hsOns.size() == 0) {
				if (currentPowerButtonSatus) {
					System.out.println("Power LED OFF & DO FALSE");
					currentPowerButtonSatus = false;
				}
			} else {
				if (!currentPowerButtonSatus) {
					System.out.println("Power LED ON & DO TRUE");
					currentPowerButtonSatus = true;
				}
			}
		} else {
			if (hsOns.size() == 0) {
				if (TouchJNI.getLEDStatus() == 1) {
					TouchJNI.setLEDStatus(0);
					currentPowerButtonSatus = false;
				}
			} else {
				if (TouchJNI.getLEDStatus() == 0) {
					TouchJNI.setLEDStatus(1);
					currentPowerButtonSatus = true;
				}
			}
		}
	}

	/**
	 * Power 0 adds the address. Any other value removes it only if the unit is found and its
	 * on/off flags all read 1. Example: a type 58 unit with indoor at 1 but DHW at 0 stays in
	 * hsOns, so the LED stays lit. A unit that searchDevice cannot find keeps its address in the
	 * set.
	 */
	public void updatePowerLED(Address addr, int power) {
		if (power == 0) { // 0 : ON, 1 : OFF
			hsOns.add(addr);
		} else {
			BaseUnit unit = InstallationDataMgr.getInstance().searchDevice(addr);
			if (unit != null) {
				// For these unit types both the indoor and DHW flags must be 1 before the address
				// is dropped.
				if (unit.getUnitType() == 58 || unit.getUnitType() == 59 || unit.getUnitType() == 63 || unit.getUnitType() == 64 || unit.getUnitType() == 65 || unit.getUnitType() == 66) {
					if (((IndoorUnit) unit).getIndoorOnOff() == 1 && ((IndoorUnit) unit).getDhwOnOff() == 1) {
						hsOns.remove(addr);
					}
				} else if (unit.getUnitType() == 51 || unit.getUnitType() == 54) { // ERV
					if (((IndoorUnit) unit).getErvOnOff() == 1) {
						hsOns.remove(addr);
					}
				} else {
					if (((IndoorUnit) unit).getIndoorOnOff() == 1) {
						hsOns.remove(addr);
					}
				}
			}
		}

		// Same transition logic as refreshPowerLED's pcEnv branch, acting only when the cache
		// disagrees with the set.
		if (DevelopConfig.pcEnv) {
			if (hsOns.size() == 0) {
				if (currentPowerButtonSatus) {
					System.out.println("Power LED OFF & DO FALSE");
					currentPowerButtonSatus = false;
				}
			} else {
				if (!currentPowerButtonSatus) {
					System.out.println("Power LED ON & DO TRUE");
					currentPowerButtonSatus = true;
				}
			}
		} else {
			//** All Power Off -> LED Off, DO False **//
			if (hsOns.size() == 0) {
				// DO follows the units, not the power LED cache, which stays false while the error
				// LED is lit: it is set to 0 on every update while no unit is on, to 1 while any is.
				if (currentPowerButtonSatus) {
					TouchJNI.setLEDStatus(0);
					currentPowerButtonSatus = false;
				}
				TouchJNI.setDO(0);
			} else {
				// While the error LED is lit, the power LED is held off and the cache stays false,
				// so each later update with units on checks the error LED again.
				if (!currentPowerButtonSatus) {
					if (TouchJNI.getLEDErrorStatus() == 0) {
						TouchJNI.setLEDStatus(1);
						currentPowerButtonSatus = true;
					} else {
						TouchJNI.setLEDStatus(0);
						currentPowerButtonSatus = false;
					}
				}

				//** DO output **//
				TouchJNI.setDO(1);

			}
		}
	}

	/**
	 * Clears every recorded error and turns the error LED off, but does not relight the power LED.
	 */
	public void initErrorLED() {
		hsErrors.clear();
		currentErrorButtonSatus = false;
		if (DevelopConfig.pcEnv) {
			System.out.println("Error LED Off");
		} else {
			TouchJNI.setLEDErrorStatus(0);
		}
	}

	/**
	 * Recomputes the error LED from hsErrors, comparing with the LED read through TouchJNI.
	 * Turning it on first switches the power LED off; turning it off does not restore the power
	 * LED, unlike updateErrorLED.
	 */
	public void refreshErrorLED() {
		if (DevelopConfig.pcEnv) {
			if (hsErrors.size() == 0) {
				if (currentErrorButtonSatus) {
					System.out.println("Error LED Off");
					currentErrorButtonSatus = false;
				}
			} else {
				if (!currentErrorButtonSatus) {
					System.out.println("Error LED On");
					currentErrorButtonSatus = true;
				}
			}
		} else {
			if (hsErrors.size() == 0) {
				if (TouchJNI.getLEDErrorStatus() == 1) {
					TouchJNI.setLEDErrorStatus(0);
					currentErrorButtonSatus = false;
				}
			} else {
				if (TouchJNI.getLEDErrorStatus() == 0) {
					if (TouchJNI.getLEDStatus() == 1) {
						TouchJNI.setLEDStatus(0);
					}
					TouchJNI.setLEDErrorStatus(1);
					currentErrorButtonSatus = true;
				}
			}
		}
	}

	/**
	 * Null payloads are ignored. Example: units A and B are in error and A reports code 0, leaving
	 * {B}, so the LED stays on. When B then reports 0 the set is empty, the LED goes off and
	 * refreshPowerLED relights power if hsOns is not empty.
	 */
	public void updateErrorLED(BaseUnit dev) {

		if (dev == null) {
			return;
		}

		if (dev.getErrorCode() == 0) {
			hsErrors.remove(dev.getAddr());
		} else {
			hsErrors.add(dev.getAddr());
		}

		if (DevelopConfig.pcEnv) {
			if (hsErrors.size() == 0) {
				if (currentErrorButtonSatus) {
					System.out.println("Error LED Off");
					currentErrorButtonSatus = false;
				}
				refreshPowerLED(); // ERROR LED가 꺼졌을때 PWR LED 나타나도록
			} else {
				if (!currentErrorButtonSatus) {
					System.out.println("Error LED On");
					currentErrorButtonSatus = true;
				}
			}
		} else {
			if (hsErrors.size() == 0) { //에러 없음

				if (currentErrorButtonSatus) {
					TouchJNI.setLEDErrorStatus(0); // Error LED OFF
					currentErrorButtonSatus = false;
				}
				// This runs on every update while no errors remain, not only when the error LED
				// changes, so the power LED is rechecked each time.
				refreshPowerLED(); // ERROR LED off되었을 때  PWR LED 나타나도록
			} else { //에러 있음 
				if (!currentErrorButtonSatus) { //에러 x였는데 에러 들어왔을때
					if (TouchJNI.getLEDStatus() == 1) {
						TouchJNI.setLEDStatus(0); // PWR LED OFF
					}
					TouchJNI.setLEDErrorStatus(1); // ERROR LED ON
					currentErrorButtonSatus = true;
				}
			}
		}
	}

	/**
	 * The payload type depends on the command set: 15 carries a power change, and 16 carries the
	 * unit itself. Any other set is ignored.
	 */
	public void onReceiveEvent(IEPs data) {
		switch (data.getCommandSet()) {

			case 15: // change power LED
				IEPsDataChangePower pData = (IEPsDataChangePower) data.getData();
				updatePowerLED(pData.getAddress(), pData.getPower());
				break;

			case 16: // change error LED
				updateErrorLED((BaseUnit) data.getData());
				break;

			case 17: // init error LED
				initErrorLED();
				break;

			default:
				break;

		}
	}
}
