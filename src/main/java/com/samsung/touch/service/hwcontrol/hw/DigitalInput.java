/*
 * Polling thread for one digital input. It reads DI0 or DI1 through TouchJNI, or, in the PC
 * environment, uses the value given to setInputValue. It sleeps 100 ms between unchanged readings.
 * On each change it acts by TouchConfig.diPattern: pattern 1 does nothing, and pattern 2 enters or
 * releases emergency stop from DI0. Patterns 3 and 4 send a ControlParam to every visible indoor
 * unit in InstallationDataMgr through TouchServiceManager. terminate followed by interrupt ends
 * the loop.
 */
package com.samsung.touch.service.hwcontrol.hw;

import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.log.Logger;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.service.TouchServiceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DigitalInput extends Thread {

	/**
	 * Volatile because terminate runs on another thread than run.
	 */
	private volatile boolean terminated = false;

	int diNum;
	/**
	 * -1 marks "no reading yet", so the first reading is stored without acting and the level
	 * present at startup triggers nothing.
	 */
	int prevData = -1;
	int pattern = 2;
	/**
	 * Time of the last change to 0, used by pattern 4 to measure how long the input stayed low.
	 */
	long initTime = 0;
	int inputValue = 0;

	/**
	 * Only has effect in the PC environment; on the device run overwrites inputValue with the
	 * hardware reading on every pass.
	 */
	public void setInputValue(int x) {
		inputValue = x;
	}

	public DigitalInput(int diNum) {
		this.diNum = diNum;
	}

	public int getDiNum() {
		return diNum;
	}

	public int getPatternNum() {
		return pattern;
	}

	public void setPatternNum(int pattern) {
		this.pattern = pattern;
	}

	public void terminate() {
		terminated = true;
	}

	public void run() {
		while (!terminated) {
			try {
				if (!DevelopConfig.pcEnv) {
					if (diNum == 0)
						inputValue = TouchJNI.getDI0();
					else if (diNum == 1)
						inputValue = TouchJNI.getDI1();
				}

				// Sleep happens only when the value is unchanged; after handling a change the loop
				// reads again at once.
				if (inputValue != prevData) {

					if (prevData == -1) {
						prevData = inputValue;
						continue;
					}

					Logger.log(2, "**** Change Value :: Digital Input : DI" + (diNum + 1));

					prevData = inputValue;

					switch (TouchConfig.diPattern) {
					case 1:

						break;

					case 2:

						if (diNum == 0) {
							if (inputValue == 0) {
								// All Group Stop
								TouchServiceManager.getInstance().enterEmergencyStop();
								System.out.println("\n******* Emergency Stop!!! *******\n");

							} else {
								TouchServiceManager.getInstance().releaseEmergencyStop();
								System.out.println("\n*** Release Emergency Stop!!! ***\n");
							}

						}
						break;

					case 3:
						controlPattern3(diNum, inputValue);
						break;

					case 4:

						// Pattern 4 reacts to a low pulse: 0 records the start time, and the
						// return to 1 measures it. Example: low at t and back high at t+800 ms
						// gives 800, so controlPattern4 runs. If the input was already 0 at
						// startup, initTime is still 0, so the difference is the full clock value
						// and the pulse is ignored.
						if (inputValue == 0) {
							initTime = System.currentTimeMillis();
						} else if (inputValue == 1) {
							long lCurrentTime = System.currentTimeMillis();

							long diffTime = lCurrentTime - initTime;

							// Only a pulse of 0.5 to 1.5 seconds triggers the control
							if (diffTime < 500L || diffTime > 1500L) {
								continue;
							}
							controlPattern4(diNum, inputValue);
						}
						break;

					default:
						System.out.println("Error - Dip Value is not Expected");
						break;
					}
				} else {
					// The usual place an interrupt from destroy lands.
					Thread.sleep(100);
				}
			} catch (InterruptedException e) {
				// An interrupt ends the thread even if terminate was not called.
				break;
			} catch (Exception e) {
				// Any other exception is printed and polling continues, so one failing control
				// does not stop the input.
				e.printStackTrace();
				System.out.println("Error - Exception occures while executing DI pattern");
			}
		}
	}

	/**
	 * Level-driven: the current input level decides the command. DI0 at 1 sends the power-on
	 * control and at 0 the power-off control. The other input at 1 moves units to remote level 2
	 * and at 0 to level 0. Only visible units are targeted.
	 */
	protected void controlPattern3(int diNum, int value) {
		if (diNum == 0) {
			if (value == 1) {
				ControlParam paramPowerOn = new ControlParam(5);
				paramPowerOn.addControl(1, 0);

				HashMap htIndoorList = InstallationDataMgr.getInstance().getHtIndoorList();

				Set entries = htIndoorList.entrySet();

				Iterator it = entries.iterator();

				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry) it.next();
					IndoorUnit pDev = (IndoorUnit) pairs.getValue();

					if (pDev != null) {
						if (pDev.isVisible()) {
							paramPowerOn.addTarget(pDev);
						}
					}
				}

				TouchServiceManager.getInstance().controlDevices(paramPowerOn);

				System.out.println("\n******* DI1 pattern 3: All Indoor Power ON *******\n");

			} else {
				ControlParam paramPowerOff = new ControlParam(5);
				paramPowerOff.addControl(1, 1);

				HashMap htIndoorList = InstallationDataMgr.getInstance().getHtIndoorList();

				Set entries = htIndoorList.entrySet();

				Iterator it = entries.iterator();

				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry) it.next();
					IndoorUnit pDev = (IndoorUnit) pairs.getValue();

					if (pDev != null) {
						if (pDev.isVisible()) {
							paramPowerOff.addTarget(pDev);
						}
					}
				}

				TouchServiceManager.getInstance().controlDevices(paramPowerOff);
				System.out.println("\n******* DI1 pattern 3: All Indoor Power OFF *******\n");

			}
		} else {
			if (value == 1) {
				ControlParam paramLevel2 = new ControlParam(5);
				paramLevel2.addControl(17, 2, 2);

				HashMap htIndoorList = InstallationDataMgr.getInstance().getHtIndoorList();

				Set entries = htIndoorList.entrySet();

				Iterator it = entries.iterator();

				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry) it.next();
					IndoorUnit pDev = (IndoorUnit) pairs.getValue();

					if (pDev != null) {
						// Units already at the requested level are skipped, so only units that
						// would change are commanded.
						if (pDev.isVisible() && pDev.getRemoteLevel() != 2) {
							paramLevel2.addTarget(pDev);
						}
					}
				}

				TouchServiceManager.getInstance().controlDevices(paramLevel2);
				System.out.println("\n******* DI2 pattern 3: All Indoor Remote Level2 *******\n");

			} else {
				ControlParam paramLevel0 = new ControlParam(5);
				paramLevel0.addControl(17, 0, 0);

				HashMap htIndoorList = InstallationDataMgr.getInstance().getHtIndoorList();

				Set entries = htIndoorList.entrySet();

				Iterator it = entries.iterator();

				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry) it.next();
					IndoorUnit pDev = (IndoorUnit) pairs.getValue();

					if (pDev != null) {
						if (pDev.isVisible() && pDev.getRemoteLevel() != 0) {
							paramLevel0.addTarget(pDev);
						}
					}
				}

				TouchServiceManager.getInstance().controlDevices(paramLevel0);
				System.out.println("\n******* DI2 pattern 3: All Indoor Remote Level0 *******\n");
			}
		}
	}

	/**
	 * Called only after a 0.5 to 1.5 s low pulse, so value is 1. A DI0 pulse turns all visible
	 * indoor units on, and a pulse on the other input turns them all off.
	 */
	protected void controlPattern4(int diNum, int value) {
		if (diNum == 0) {
			if (value == 1) {

				ControlParam paramPowerOn = new ControlParam(5);
				paramPowerOn.addControl(1, 0);

				HashMap htIndoorList = InstallationDataMgr.getInstance().getHtIndoorList();

				Set entries = htIndoorList.entrySet();

				Iterator it = entries.iterator();

				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry) it.next();
					IndoorUnit pDev = (IndoorUnit) pairs.getValue();

					if (pDev != null) {
						if (pDev.isVisible()) {
							paramPowerOn.addTarget(pDev);
						}
					}
				}

				TouchServiceManager.getInstance().controlDevices(paramPowerOn);

				System.out.println("\n******* DI1 pattern 4: All Indoor Power ON *******\n");
			}
		} else {
			if (value == 1) {
				ControlParam paramPowerOff = new ControlParam(5);
				paramPowerOff.addControl(1, 1);

				HashMap htIndoorList = InstallationDataMgr.getInstance().getHtIndoorList();

				Set entries = htIndoorList.entrySet();

				Iterator it = entries.iterator();

				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry) it.next();
					IndoorUnit pDev = (IndoorUnit) pairs.getValue();

					if (pDev != null) {
						if (pDev.isVisible()) {
							paramPowerOff.addTarget(pDev);
						}
					}
				}

				TouchServiceManager.getInstance().controlDevices(paramPowerOff);
				System.out.println("\n******* DI2 pattern 4: All Indoor Power OFF *******\n");

			}
		}
	}
}
