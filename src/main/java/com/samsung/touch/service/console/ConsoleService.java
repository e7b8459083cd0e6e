/*
 * Runs an interactive service console on its own thread: it reads UTF-8 lines from standard input,
 * sends each command typed at the main prompt to a handler, and most handlers open a submenu that
 * loops on its own prompt until its "Back" choice. Every menu shares the single reader `in` and
 * the field `input`, so each prompt overwrites the last line read, and all reading happens one
 * line at a time on this thread. Handlers act by changing static config fields and saving them
 * with writeXML, by calling native TouchJNI functions, by running shell scripts through ShellEx,
 * or by reaching services through TouchServiceManager. As an IObserver, the console can be
 * attached to every indoor unit so that update prints a line for selected change factors.
 */
package com.samsung.touch.service.console;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForPopup;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SerialInfo;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.config.UserInfo;
import com.samsung.solplatform.global.observer.IObserver;
import com.samsung.solplatform.global.observer.IObserverable;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.error.ErrorService;
import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.touch.common.FirstRunInformation;
import com.samsung.touch.common.InspectionInformation;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.common.TouchConsts;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.service.hwcontrol.HWControlService;
import com.samsung.touch.ui.AutoTest;
import com.samsung.touch.ui.serviceutil.ForOEM;
import com.sun.lwuit.Display;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Thread subclass whose run method never returns normally: it loops until a command or an
 * exception ends the process with Runtime.halt, so whoever starts it must not expect it to finish.
 */
public class ConsoleService extends Thread implements IObserver {

	/**
	 * Reader over System.in decoded as UTF-8. UTF-8 is a charset every Java platform must support,
	 * so the constructor's catch is not expected to run; if it did, the reader would stay null and
	 * the first readLine would throw a NullPointerException into run's RuntimeException branch.
	 */
	BufferedReader in = null;

	/**
	 * Last line read at any prompt. The main loop and every submenu write it, so its value is only
	 * meaningful right after the readLine that set it.
	 */
	String input;

	public ConsoleService() {
		try {
			in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores 0 as the communication setting of the given channel and saves the whole system config
	 * at once; the menu labels this choice IM. A channel the config does not know is handled, or
	 * not, inside SystemConfig.setCommSeting.
	 */
	private void commSettingIM(int channelNo) {
		SystemConfig.setCommSeting(channelNo , 0);
		SystemConfig.writeXML();
	}

	/**
	 * Same as commSettingIM but stores 2, the choice the menu labels NASA; the saved config is
	 * rewritten in full either way.
	 */
	private void commSettingNasa(int channelNo) {
		SystemConfig.setCommSeting(channelNo , 2);
		SystemConfig.writeXML();
	}

	/**
	 * Prints a banner once, then handles one command per loop pass. The try covers a single pass,
	 * so any exception that a handler lets escape ends the process instead of returning to the
	 * prompt.
	 */
	public void run() {
		System.out.println("\n\n--------------------------------------------------------");
		System.out.println("--------------------------------------------------------");
		System.out.println("Touch Central Controller Console Service - Version 1.8.2");
		System.out.println("Made by Example Corp in Korea");
		System.out.println(" ");

		while (true) {
			System.out.print("Touch# ");
			try {
				// Blocks until a full line arrives. At end of stream readLine returns null,
				// dispatch is skipped and the loop prompts again straight away.
				input = in.readLine();

				if (input != null) {
					// Commands 0 to 4 use equalsIgnoreCase and the rest use equals; for digits the
					// result is the same, and only the word aliases reboot, exit and kill really
					// depend on the ignore-case compare.
					if (input.equalsIgnoreCase("0")) {
						displayVersion();
					} else if (input.equalsIgnoreCase("1")) {
						changeAddress();
					} else if (input.equalsIgnoreCase("2")) {
						saveOption();
					} else if (input.equalsIgnoreCase("3")) {
						viewUserData();
					} else if (input.equalsIgnoreCase("4")) {
						backupAndRestore();
					} 
					else if (input.equals("6")) {
						logSetting();
					} else if (input.equals("7")) {
						trackingTest();
					} else if (input.equals("8")) {
						timeTest();
					} else if (input.equals("9")) {
						validateData();
					} else if (input.equals("10")) {
						popupTest();
					}
					else if (input.equals("11")) {
						logoTest();
					}
					else if (input.equals("12")) {
						zoneTest();
					}else if (input.equals("30")) {
						ledTest();
					} else if (input.equals("31")) {
						sdCardTest();
					} else if (input.equals("32")) {
						flashTest();
					} else if (input.equals("33")) {
						testDIOnPC();
					} else if (input.equals("34")) {
						testTouch();
					} else if (input.equals("35")) {
						testBrightness();
					} else if (input.equals("36")) {
						testLocaleSelect();
					}
					else if (input.equals("41")) {
						systemCommand();
					} else if (input.equals("42")) {
						autoTest();
					} else if (input.equals("43")) {
						// Command 43 has no submenu: it starts the download service directly and
						// goes back to the main prompt.
						TouchServiceManager.getInstance().startDownloadService();
					} else if (input.equals("44")) {
						registerListener();
					} else if (input.equals("45")) {
						unRegisterListener();
					} else if (input.equals("77")) {
						capture();
					}else if (input.equals("75")) {
						// Memory report built from Runtime figures in bytes. Each value is divided
						// by 1024 twice with integer division, so fractions are cut off: 3,670,016
						// bytes gives 3584 KB and then 3 MB, and 1,500,000 bytes gives 1464 KB and
						// then 1 MB.
						Runtime rt = Runtime.getRuntime();
						NumberFormat f = NumberFormat.getInstance();
						StringBuffer sb = new StringBuffer();

						long total = rt.totalMemory();
						long max = rt.maxMemory();
						long allocated = rt.totalMemory();
						long free = rt.freeMemory();

						sb.append("JVM\n");
						sb.append(new StringBuffer().append("total memory: ")
								.append(f.format(total / 1024 / 1024)).append(" MB\n").toString());
						sb.append(new StringBuffer().append("free memory: ")
								.append(f.format(free / 1024 / 1024)).append(" MB\n").toString());
						sb.append(new StringBuffer().append("used memory: ")
								.append(f.format((total - free) / 1024 / 1024)).append(" MB\n\n")
								.toString());

						sb.append("Attempt JVM\n");
						sb.append(new StringBuffer().append("max memory: ").append(f.format(max / 1024 / 1024))
								.append(" MB\n").toString());
						sb.append(new StringBuffer().append("allocated memory: ")
								.append(f.format(allocated / 1024 / 1024)).append(" MB\n").toString());
						// Free memory inside the current heap plus the room the heap may still
						// grow by: with max 64 MB, allocated 32 MB and free 10 MB this prints 10 +
						// (64 - 32) = 42 MB.
						sb.append(new StringBuffer().append("total free memory: ")
								.append(f.format((free + (max - allocated)) / 1024 / 1024)).append(" MB\n").toString());

						System.out.println(sb.toString());
					} else if (input.equalsIgnoreCase("96")) {
						// Runs the daemon kill script but leaves this program and the console
						// running.
						ShellEx.shellExecute("/opt/app_ro2/utils/killdaemon.sh");
					} else if (input.equalsIgnoreCase("97") || input.equalsIgnoreCase("reboot")) {
						// Reboots the whole system; no services are destroyed and no sync runs
						// first.
						ShellEx.rebootSystem();
					} else if (input.equalsIgnoreCase("98") || input.equalsIgnoreCase("exit")) {
						// Shutdown order matters here. Services are destroyed first, sync flushes
						// file system buffers, the UI is closed, and halt(0) ends the JVM at once
						// without shutdown hooks or finalizers, so anything not written before
						// that point is lost.
						TouchServiceManager.getInstance().destroy();
						System.out.println("Good Bye - Touch!!!");
						ShellEx.shellExecute("sync");
						Display.getInstance().exitApplication();
						Runtime.getRuntime().halt(0);
					} else if (input.equalsIgnoreCase("99") || input.equalsIgnoreCase("kill")) {
						// Same as exit, except that the daemon kill script also runs after the
						// services are destroyed and before sync.
						TouchServiceManager.getInstance().destroy();
						ShellEx.shellExecute("/opt/app_ro2/utils/killdaemon.sh");
						System.out.println("Good Bye - Touch!!!");
						ShellEx.shellExecute("sync");
						Display.getInstance().exitApplication();
						Runtime.getRuntime().halt(0);
					} else if (input.equalsIgnoreCase("")) {
						displayHelp();
					} else {
						System.out.println("Can't execute this command!!!");
					}
				}
			} catch (RuntimeException e) {
				// Any runtime error from a handler, for example an unguarded parse failure or a
				// null service, prints its stack trace and then shuts the application down.
				e.printStackTrace();
				Display.getInstance().exitApplication();
				Runtime.getRuntime().halt(0);

			} catch (IOException e) {
				// A failed read on standard input closes the UI and halts with no trace printed.
				Display.getInstance().exitApplication();
				Runtime.getRuntime().halt(0);

			} catch (Exception e) {
				// Catches any other checked exception a handler declares, again ending the process
				// without a trace.
				Display.getInstance().exitApplication();
				Runtime.getRuntime().halt(0);

			}
		 } 
	}

	/**
	 * The help text is kept by hand apart from the dispatch chain in run, so a new command must be
	 * added in both places for it to work and to be listed.
	 */
	private void displayHelp() {
		System.out.println("** command **");
		System.out.println("  *  0. Display Version");
		System.out.println("  *  1. Address");
		System.out.println("  *  2. Save & Change Setting");
		System.out.println("  *  3. View User Data");
		System.out.println("  *  4. Backup & Restore & Init");
		System.out.println("  *  6. Log");
		System.out.println("  *  7. Tracking");
		System.out.println("  *  8. Time");
		System.out.println("  *  9. Validate");
		System.out.println("  * 10. Popup");
		System.out.println("  * 11. Logo");		
		System.out.println("  * 12. Zone Service Test");
		System.out.println("  * 30. LED");
		System.out.println("  * 31. SD Card");
		System.out.println("  * 32. Flash");
		System.out.println("  * 33. DI/DO");
		System.out.println("  * 34. Touch");
		System.out.println("  * 35. LCD Brightness");
		System.out.println("  * 36. Locale Select");
		
		System.out.println("  * 41. Shell Command");		
		System.out.println("  * 42. AutoTest");
		System.out.println("  * 43. Download Test");
		System.out.println("  * 44. Register Event Listener");
		System.out.println("  * 45. Unregister Event Listener");
		System.out.println("  * 50. Peak Test");
		
		System.out.println("  * 75. Memory Status");		
		System.out.println("  * 77. Screen Capture");		
		System.out.println("  * 96. Kill Daemon");
		System.out.println("  * 97 or reboot : reboot system");
		System.out.println("  * 98 or exit : program exit");
		System.out.println("  * 99 or kill : Kill Daemon & program exit");
	}

	/**
	 * Prints the two locale select values read through TouchJNI until "2" is entered; any other
	 * line, including null at end of stream, just shows the menu again.
	 */
	private void testLocaleSelect() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("0. Locale Select 0");
			System.out.println("1. Locale Select 1");
			System.out.println("2. Back");
			System.out.println("#####################################");

			System.out.print("Touch/Test Locale Select# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("0")) {
						System.out.println(new StringBuffer()
								.append("Locale Select 0 : ")
								.append(TouchJNI.getLocaleSelect0()).toString());
				} else if (input.equals("1")) {
						System.out.println(new StringBuffer()
								.append("Locale Select 1 : ")
								.append(TouchJNI.getLocaleSelect1()).toString());
				} else if (input.equals("2")) {
					loop = true;
				}
			}
		}
	}
	
	/**
	 * Prints build and system version details. osVersion must hold at least four elements and
	 * platformVersion and appVersion at least three, because the indexes are fixed and a shorter
	 * array throws into run.
	 */
	private void displayVersion() throws IOException {
		System.out.println("-----------------------------------------");
		System.out.println("-----------------------------------------");
		System.out.println(new StringBuffer().append("Core : ").append(
				DevelopConfig.core).toString());
		System.out.println(new StringBuffer().append("OS Name : ").append(
				DevelopConfig.os).toString());
		System.out.println(new StringBuffer().append("OS Version : ").append(
				DevelopConfig.osVersion[0]).append(".").append(
				DevelopConfig.osVersion[1]).append(".").append(
				DevelopConfig.osVersion[2]).append(".").append(
				DevelopConfig.osVersion[3]).toString());
		System.out.println(new StringBuffer().append("CVM Version : ").append(
				System.getProperty("java.specification.version")).toString());
		System.out.println(new StringBuffer().append("Platform Version : ")
				.append(DevelopConfig.platformVersion[0]).append(".").append(
						DevelopConfig.platformVersion[1]).append(".").append(
						DevelopConfig.platformVersion[2]).toString());
		System.out.println(new StringBuffer().append("Application Version : ")
				.append(DevelopConfig.appVersion[0]).append(".").append(
				DevelopConfig.appVersion[1]).append(".").append(
				DevelopConfig.appVersion[2]).toString());
		
		// The fixed text "20" is printed before the first element, so that element holds only the
		// last two digits of the year.
		System.out.println(new StringBuffer().append("Build Date : 20").append(DevelopConfig.programBuildDate[0])
				.append(".").append(DevelopConfig.programBuildDate[1])
				.append(".").append(DevelopConfig.programBuildDate[2])
				.toString());
		// The DB code prints "DB", then the hex of byte 0, a dash, and then the hex of bytes 1 to
		// 3 run together with no separator, each converted by Utility.toHexString.
		System.out.println(new StringBuffer().append("Application DB Code : DB").append(
				Utility.toHexString(DevelopConfig.dBCode[0])).append("-")
			.append(Utility.toHexString(DevelopConfig.dBCode[1]))
			.append(Utility.toHexString(DevelopConfig.dBCode[2]))
			.append(Utility.toHexString(DevelopConfig.dBCode[3]))
			.toString());

		System.out.println(new StringBuffer().append("Inspection Date : ").append(
			InspectionInformation.myhistoryDate).toString());
		System.out.println(new StringBuffer().append("Serial No : ").append(
			InspectionInformation.mySerialNo).toString());

		// Indexes 0 to 3 of getSystemVersion are printed with the labels uboot, kernel, rootfs and
		// sal in that order; changing an index changes which component is reported under the
		// label.
		System.out.println(new StringBuffer().append("uboot version : ").append(
				TouchJNI.getSystemVersion(0)).toString());
		System.out.println(new StringBuffer().append("kernel version : ").append(
				TouchJNI.getSystemVersion(1)).toString());
		System.out.println(new StringBuffer().append("rootfs version : ").append(
				TouchJNI.getSystemVersion(2)).toString());
		System.out.println(new StringBuffer().append("sal version : ").append(
				TouchJNI.getSystemVersion(3)).toString());		

		System.out.println("-----------------------------------------");
		System.out.println("-----------------------------------------\n");

	}

	/**
	 * Address menu for one COM channel. The channel is asked for again on each pass, so even
	 * "Back" can only be reached after a channel number is entered.
	 */
	public void changeAddress() throws IOException {
		boolean loop = false;
		int channelNo = 0;

		while (!loop) {			
			System.out.println("#####################################");
			System.out.print("Select COM Channel# ");
			
			try {
				// A line that is not a number, or null at end of stream, throws in parseInt and
				// goes back to the main prompt instead of this menu.
				channelNo = Integer.parseInt(in.readLine());
			} catch (Exception e) {
				return;
			}
			
			System.out.println("#####################################");
			System.out.println(new StringBuffer().append("Select Channel : ").append(channelNo).toString());
			System.out.println("1. set Confirm Address");
			System.out.println("2. set Setup Address");
			System.out.println("3. My Address & State");
			System.out.println("4. Confirm Address List");
			System.out.println("5. Restart Addressing");
			System.out.println("6. Back");
			System.out.println("#####################################");

			System.out.print("Touch/Address# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					try {												
						System.out
								.println("Change My Confirm Address - Please enter the hexadecimal address data!!!");
						System.out.print("Touch/Confirm Addr# data1 : ");
						// Both bytes are read as hexadecimal, so "1A" becomes 26 and "ff" becomes
						// 255; nothing checks the range, so "1FF" becomes 511 and is passed on as
						// it is.
						int data1 = (int) Integer.parseInt(in.readLine(), 16);
						System.out.print("Touch/Confirm Addr# data2 : ");
						int data2 = (int) Integer.parseInt(in.readLine(), 16);

						// The confirm address is set only when the channel has a SerialInfo, but
						// the config is saved and auto addressing restarted in every case, so the
						// restart is what puts a new address into use.
						SerialInfo serialInfo = SystemConfig.getSerialInfo(channelNo);
						if(serialInfo != null) {
							serialInfo.setConfirmAddress(data1, data2);
						}
						SystemConfig.writeXML();
						
						TouchServiceManager.getInstance().restartAutoAddressing(channelNo);

					} catch (RuntimeException e) {
						System.out.println("wrong input data");
					} catch (Exception e) {
						System.out.println("wrong input data");
					}
				} else if (input.equals("2")) {
					try {
						System.out
								.println("Change My Setup Address - Please enter the hexadecimal address data!!!");
						System.out.print("Touch/Setup Addr# data1 : ");
						int data1 = (int) Integer.parseInt(in.readLine(), 16);
						System.out.print("Touch/Setup Addr# data2 : ");
						int data2 = (int) Integer.parseInt(in.readLine(), 16);

						// The setup address is handed to the service manager; unlike the confirm
						// address, nothing is saved to XML here.
						TouchServiceManager.getInstance().changeMySetupAddress(channelNo, data1, data2);
					} catch (RuntimeException e) {
						System.out.println("wrong input data");
					} catch (Exception e) {
						System.out.println("wrong input data");
					}
				} else if (input.equals("3")) {
					TouchServiceManager.getInstance().displayMyAddress(channelNo);
				} else if (input.equals("4")) {
					TouchServiceManager.getInstance().debugDisplayConfirmList(channelNo);
				} else if (input.equals("5")) {
					TouchServiceManager.getInstance().restartAutoAddressing(channelNo);
				} else if (input.equals("6")) {
					loop = true;
				}
			}
		}		
	}

	/**
	 * Starts and stops the AutoTest thread and switches gather mode. The thread reference is a
	 * local variable, so stop (3) only reaches a test started during the same visit to this menu,
	 * and a later visit starts with no reference.
	 */
	private void autoTest() throws IOException {
		boolean loop = false;

		AutoTest autoTest = null;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("Auto Test");
			System.out.println("1.Start - Random click auto test ");
			System.out.println("2.Start - Auto test from reading file");
			System.out.println("3.Stop - Auto Test");
			System.out.println("4.Start : Gather(Write File)");
			System.out.println("5.Stop : Gather");
			System.out.println("6.Back");
			System.out.println("#####################################");

			System.out.print("Touch/AutoTest# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {

					// The null check allows one test thread per visit; choosing 1 or 2 again while
					// a test runs does nothing.
					if (autoTest == null) {
						autoTest = new AutoTest("random");
						autoTest.setName("AutoTest Thread");
						autoTest.start();
						System.out.println("Start Auto Testing");
						DevelopConfig.autoTesting = true;
					}

				} else if (input.equals("2")) {
					if (autoTest == null) {
						autoTest = new AutoTest("file");
						autoTest.setName("AutoTest Thread");
						// Coordinates are loaded before start so the thread already has them in
						// file mode when it begins running.
						autoTest.loadTestCoordinates();
						autoTest.start();
						System.out.println("Start Auto Testing");
						DevelopConfig.autoTesting = true;
					}
				} else if (input.equals("3")) {
					if (autoTest != null) {
						// The end flag is set first and the thread is then interrupted, which
						// wakes it from any sleep or wait so that it sees the flag without waiting
						// out the delay.
						autoTest.setbEndFlag(true);
						if (autoTest.isAlive()) {
							autoTest.interrupt();
						}
						autoTest = null;
						System.out.println("End Auto Testing");
						DevelopConfig.autoTesting = false;
					}

				} else if (input.equals("4")) {					
					// Gather mode is only a shared flag; this menu writes no file, and whatever
					// reads the flag does the gathering.
					DevelopConfig.autoTestGatherMode = true;
					
					System.out.println("Start : gather coordinates for auto testing");
				} else if (input.equals("5")) {
					DevelopConfig.autoTestGatherMode = false;
					System.out.println("Stop : gather coordinates for auto testing");
				} else if (input.equals("6")) {
					loop = true;
				}
			}
		}
	}
	
	/**
	 * Test hooks that push values into the HW control service's digital inputs and button. di0 is
	 * labelled "DI 1" and di1 "DI 2" in the menu.
	 */
	private void testDIOnPC() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("System Command");
			System.out.println("1. DI 1 - value: 0");
			System.out.println("2. DI 1 - value: 1");
			System.out.println("3. DI 2 - value: 0");
			System.out.println("4. DI 2 - value: 1");
			System.out.println("5. push H/W Button");
			System.out.println("6. Set Pattern 1");
			System.out.println("7. Set Pattern 2");
			System.out.println("8. Set Pattern 3");
			System.out.println("9. Set Pattern 4");
			System.out.println("10. Back");
			System.out.println("#####################################");

			System.out.print("Touch/Test DI on PC# ");
			input = in.readLine();

			if (input != null) {
				// The service is looked up on every pass with a non-null line, even for choices
				// that do not use it; if it is missing, choices 1 to 5 do nothing.
				HWControlService hwControlService = (HWControlService) TouchServiceManager.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL);
				
				if (input.equals("1")) {
					if(hwControlService != null) {
						hwControlService.di0.setInputValue(0);
					}
				} else if (input.equals("2")) {
					if(hwControlService != null) {
						hwControlService.di0.setInputValue(1);
					}
				} else if (input.equals("3")) {
					if(hwControlService != null) {
						hwControlService.di1.setInputValue(0);
					}
				} else if (input.equals("4")) {
					if(hwControlService != null) {
						hwControlService.di1.setInputValue(1);
					}
				} else if (input.equals("5")) {
					if(hwControlService != null) {
						hwControlService.hwButton.setKeyPressedTime(1);
					}
				} else if (input.equals("6")) {
					// Choices 6 to 9 map to diPattern 1 to 4 and save TouchConfig right away,
					// without needing the HW control service.
					TouchConfig.diPattern = 1;
					TouchConfig.writeXML();
				} else if (input.equals("7")) {
					TouchConfig.diPattern = 2;
					TouchConfig.writeXML();
				} else if (input.equals("8")) {
					TouchConfig.diPattern = 3;
					TouchConfig.writeXML();
				} else if (input.equals("9")) {
					TouchConfig.diPattern = 4;
					TouchConfig.writeXML();
				} else if (input.equals("10")) {
					loop = true;
				}
			}
		}
	}

	
	
	/**
	 * Touch panel and backlight tests. When DevelopConfig.pcEnv is true every native call is
	 * skipped, so on a PC these choices silently do nothing.
	 */
	private void testTouch() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("0. touch lock");
			System.out.println("1. touch release");
			System.out.println("2. touch lock status");
			System.out.println("3. touch version");
			System.out.println("4. touch LCD back light ON");
			System.out.println("5. touch LCD back light OFF");
			System.out.println("6. touch micom status");
			System.out.println("7. touch micom reset");
			System.out.println("8. Back");
			System.out.println("#####################################");

			System.out.print("Touch/Test TouchLock# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("0")) {
					if (!DevelopConfig.pcEnv)
						TouchJNI.setTouchLock(true);
				} else if (input.equals("1")) {
					if (!DevelopConfig.pcEnv)
						TouchJNI.setTouchLock(false);
				} else if (input.equals("2")) {
					if (!DevelopConfig.pcEnv) {
						boolean status = TouchJNI.getTouchLockState();
						System.out.println(new StringBuffer().append(
								"Lock status : ").append(status).toString());
					}
				} else if (input.equals("3")) {
					if (!DevelopConfig.pcEnv) {
						String version = TouchJNI.getTouchVersion();
						System.out.println(new StringBuffer().append(
								"Touch version : ").append(version).toString());
					}
				} else if (input.equals("4")) {
					if (!DevelopConfig.pcEnv) {
						// Backlight ON restores the saved brightness value, not a fixed full
						// level, so with a saved brightness of 0 the screen stays dark.
						TouchJNI.setLCDBacklight(TouchConfig.brightness);
					}
				} else if (input.equals("5")) {
					if (!DevelopConfig.pcEnv) {
						TouchJNI.setLCDBacklight(0);
					}
				} else if (input.equals("6")) {
					if (!DevelopConfig.pcEnv) {
						System.out.println(new StringBuffer().append(
								"Get Touch Micom Status : ").append(TouchJNI.getTouchCheckCommResponse()).toString());
					}
				}  else if (input.equals("7")) {
					if (!DevelopConfig.pcEnv) {
						TouchJNI.setTouchResetTouchIC();
						System.out.println("Reset Touch Micom!!!");
					}
				} else if (input.equals("8")) {
					loop = true;
				}
			}
		}
	}

	/**
	 * Unlike testTouch, the native calls here are not gated by pcEnv.
	 */
	private void testBrightness() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("1. get brightness");
			System.out.println("2. set brightness");
			System.out.println("3. test backlight Off & Touch lock - APP");
			System.out.println("4. test backlight On & Touch unlock - APP");
			System.out.println("5. Back");
			System.out.println("#####################################");

			System.out.print("Touch/Test Brightness# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					System.out.println(TouchConfig.brightness);
				} else if (input.equals("2")) {
					try {
						System.out.println("Change Screen Brightness - Please enter data(0~100)");
						System.out.print("Touch/Test Brightness# value : ");
						// The value is not checked against the 0 to 100 range shown in the prompt.
						// It is stored, applied to the backlight and then saved, in that order,
						// and a parse failure leaves all three unchanged.
						int data = (int) Integer.parseInt(in.readLine());

						TouchConfig.brightness = data;
						TouchJNI.setLCDBacklight(data);
						TouchConfig.writeXML();
					} catch (RuntimeException e) {
						System.out.println("wrong input data");
					} catch (Exception e) {
						System.out.println("wrong input data");
					}
				} else if (input.equals("3")) {
					// Options 3 and 4 go through the display manager of the HW control service
					// rather than TouchJNI directly; if the service is missing nothing happens.
					HWControlService hwControlService = (HWControlService) TouchServiceManager.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL);

					if(hwControlService != null) {
						hwControlService.getDisplayManager().turnOffDisplay();	
					}
				} else if (input.equals("4")) {
					HWControlService hwControlService = (HWControlService) TouchServiceManager.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL);

					if(hwControlService != null) {
						hwControlService.getDisplayManager().turnOnDisplay();
					}
				} else if (input.equals("5")) {
					loop = true;
				}
			}
		}
	}
	
	/**
	 * Runs two fixed shell commands through ShellEx; nothing typed by the user reaches the shell.
	 */
	private void systemCommand() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("System Command");
			System.out.println("1. ps");
			System.out.println("2. ifconfig");
			System.out.println("3. Back");
			System.out.println("#####################################");

			System.out.print("Touch/System Command# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					ShellEx.shellExecute("ps");
				} else if (input.equals("2")) {
					ShellEx.shellExecute("ifconfig -a");
				} else if (input.equals("3")) {
					loop = true;
				}
			}
		}
	}

	private void backupAndRestore() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("Backup & Restore & Init");
			System.out.println("1. Backup Data");
			System.out.println("2. Restore");
			System.out.println("3. Init Data");
			System.out.println("4. Back");
			System.out.println("#####################################");

			System.out.print("Touch/Backup# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					ShellEx.shellExecute("/opt/app_ro1/utils/backupScript.sh touchBackup");
				} else if (input.equals("2")) {
					ShellEx.shellExecute("/opt/app_ro1/utils/restoreScript.sh touchBackup");
				} else if (input.equals("3")) {
					// First-run information is written before the init script runs, so the script
					// starts only after that write has been attempted.
					FirstRunInformation.writeFirstRunInformation();
					ShellEx.shellExecute("/opt/app_ro1/utils/initScript.sh");
				} else if (input.equals("4")) {
					loop = true;
				}
			}
		}
	}

	/**
	 * Runs the capture utility with the current time as its argument: at 14:05:09 it passes
	 * "14_05_09". The argument has no day in it, so captures taken at the same time of day, or
	 * twice within one second, get the same argument.
	 */
	public void capture() {

		SimpleDateFormat dtformat = new SimpleDateFormat("HH_mm_ss");
		String curTime = dtformat.format(new Date());
		ShellEx.shellExecute(new StringBuffer().append("/opt/app_ro1/utils/capture ").append(curTime).toString());
	}

	private void validateData() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("Validate Data");
			System.out.println("1. Validate Zone Data");
			System.out.println("2. Back");
			System.out.println("#####################################");

			System.out.print("Touch/Validate Data# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					// Service index 4 is cast to OneDepthZonePageService; if that index is not
					// registered the null check skips validation with no message.
					OneDepthZonePageService zoneService = (OneDepthZonePageService)TouchServiceManager.getInstance().getService(4);
					
					if (zoneService != null) {
						zoneService.validateZoneStruct();
					}
				} else if (input.equals("2")) {
					loop = true;
				}
			}
		}
	}

	/**
	 * Debug dumps of saved app data; each choice delegates to the owner of that data and prints
	 * nothing itself.
	 */
	private void viewUserData() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("View Data");
			System.out.println("1. View Zone Data");
			System.out.println("2. View Install Data");
			System.out.println("3. View Schedule Data");
			System.out.println("4. View Error History");
			System.out.println("5. Back");
			System.out.println("#####################################");

			System.out.print("Touch/View Saved APP Data# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					OneDepthZonePageService zoneService = (OneDepthZonePageService)TouchServiceManager.getInstance().getService(4);
					
					if (zoneService != null) {
						zoneService.forDebug();
					}
				} else if (input.equals("2")) {
					InstallationDataMgr.getInstance().forDebug();
				} else if (input.equals("3")) {
					ScheduleManager.getInstance().displayTodaySchedules();
				} else if (input.equals("4")) {
					// Service index 2 is cast to ErrorService, and the history dump is skipped
					// when it is absent.
					ErrorService errorService = (ErrorService) TouchServiceManager.getInstance().getService(2);

					if(errorService != null) {
						errorService.errorHistoryForDebug();
					}
				} else if (input.equals("5")) {
					loop = true;
				}
			}
		}
	}

	/**
	 * Menu that saves data or changes options. Most options change a static field and save the
	 * matching config file at once; the gap between 11 and 14 is simply not handled and redisplays
	 * the menu.
	 */
	private void saveOption() throws IOException {
		boolean loop = false;
		int channelNo = 0;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("1. Save - Error History");
			System.out.println("2. Save - Inspection Data");
			System.out.println("3. Change - IM Communication");
			System.out.println("4. Change - NASA Communication");
			System.out.println("5. Change - Silent Control");
			System.out.println("6. Change - Buzzer Control");
			System.out.println("7. Change - Local Date Format");
			System.out.println("8. Change - Tx & Rx Log");
			System.out.println("9. Change - Clear Password");
			System.out.println("10. Etc - Make FirstRun");
			System.out.println("11. Save - Devices Information");
			System.out.println("14. Back");
			System.out.println("#####################################");

			System.out.print("Touch/Set Option Data# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					ErrorService errorService = (ErrorService) TouchServiceManager.getInstance().getService(2);
					
					if(errorService != null) {
						errorService.writeErrorHistory();
					}
				} else if (input.equals("2")) {
					InspectionInformation.writeInspectionData();
				} else if (input.equals("3")) {
					System.out.print("Select COM Channel# ");
					
					try {
						// A bad channel number returns from the whole option menu to the main
						// prompt, not just from this choice.
						channelNo = Integer.parseInt(in.readLine());
					} catch (Exception e) {
						return;
					}
					
					commSettingIM(channelNo);
				} else if (input.equals("4")) {
					System.out.print("Select COM Channel# ");
					
					try {
						channelNo = Integer.parseInt(in.readLine());
					} catch (Exception e) {
						return;
					}
					
					commSettingNasa(channelNo);
				} else if (input.equals("5")) {
					// Choices 5 and 6 set the same silentControl flag to true and to false, and
					// the choice labelled Buzzer Control is the one that clears it.
					SystemConfig.silentControl = true;
					SystemConfig.writeXML();
				} else if (input.equals("6")) {
					SystemConfig.silentControl = false;
					SystemConfig.writeXML();
				} else if (input.equals("7")) {
					System.out.println(" 1: yyyy/MM/dd");
					System.out.println(" 2: dd/MM/yyyy");
					System.out.println(" 3: MM/dd/yyyy");					
					
					System.out.print("Touch/LocalDateFormat# ");
					// dataFormat starts at 0, so a line that fails to parse, including null which
					// parseInt rejects, reaches the default case and nothing is changed. Only
					// NumberFormatException is caught; an IOException from the read goes up to run
					// and ends the process.
					int dataFormat = 0;
					try {
						dataFormat = Integer.parseInt(in.readLine());
					} catch (NumberFormatException e) {
						System.out.println("wrong input data");
					}

					switch(dataFormat) {
						case 1:
							TouchConfig.localDateFormat = "yyyy/MM/dd";
							TouchConfig.writeXML();
							break;
						case 2:
							TouchConfig.localDateFormat = "dd/MM/yyyy";
							TouchConfig.writeXML();
							break;
						case 3:
							TouchConfig.localDateFormat = "MM/dd/yyyy";
							TouchConfig.writeXML();
							break;
						default:
							break;
					}
					
				} else if (input.equals("8")) {
					System.out.println("1. Change Tx Setting");
					System.out.println("2. Change Rx Setting");
					System.out.print("Touch/Tx & Rx Log# ");

					// This read overwrites the shared input; the outer else-if chain has already
					// been chosen, so the menu simply redisplays afterwards.
					input = in.readLine();

					if (input != null) {
						if (input.equals("1")) {
							// Each choice flips its flag and prints the new value, so choosing it
							// twice restores the old setting. The flag is not saved to any file
							// here.
							DevelopConfig.displaySerialTxData = !DevelopConfig.displaySerialTxData;
							
							boolean tmp = DevelopConfig.displaySerialTxData;
							System.out.println(new StringBuffer().append("Current Tx Setting: ").append(tmp).toString());
						} else if (input.equals("2")) {
							DevelopConfig.displaySerialRxData = !DevelopConfig.displaySerialRxData;
							
							boolean tmp = DevelopConfig.displaySerialRxData;
							System.out.println(new StringBuffer().append("Current Rx Setting: ").append(tmp).toString());
						}
					}
				} else if (input.equals("9")) {
					// Adds an "admin" user with the password "0000" through SystemConfig.addUser
					// and saves; how an existing admin entry is handled depends on addUser.
					UserInfo userInfo = new UserInfo("admin", "0000");
					SystemConfig.addUser(userInfo);
					SystemConfig.writeXML();
				} else if (input.equals("10")) {
					// Path of the first-run marker file; under pcEnv it is relative to the working
					// directory.
					String filePath = "/opt/app_conf1/firstRun";
					
					if (DevelopConfig.pcEnv) {
						filePath = "./target/opt/app_conf1/firstRun";
					}
					
					BufferedWriter bw = null;				
					// An empty string is written, so the file is created or truncated to zero
					// length and only its existence carries meaning.
					String content = "";
					
					try {
						bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath), "UTF-8"));						
						bw.write(content);
					} catch(FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// Close runs in finally so the stream is released even when opening the
						// file worked but the write failed.
						try {
							if (bw != null) {
								bw.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}						
					}
				} else if (input.equals("11")) {
					InstallationDataMgr.getInstance().writeDeviceInformation(true);
				} else if (input.equals("14")) {
					loop = true;
				}
			}
		}
	}

	/**
	 * Log switches. Each one updates its DevelopConfig flag before writeCompanyNameFile is called,
	 * and the port log choices also start or stop the log server afterwards.
	 */
	private void logSetting() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("Log Setting");
			System.out.println("1. Enable 12000 port log");
			System.out.println("2. Disable 12000 port log");
			System.out.println("3. Enable Console log");
			System.out.println("4. Disable Console log");

			System.out.println("5. Back");
			System.out.println("#####################################");

			System.out.print("Touch/Log# ");

			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {

					DevelopConfig.remote12000LogEnable = true;
					TouchConsts.writeCompanyNameFile();
					Logger.startLogServer();
				} else if (input.equals("2")) {
					DevelopConfig.remote12000LogEnable = false;
					TouchConsts.writeCompanyNameFile();
					Logger.stopLogServer();
				} else if (input.equals("3")) {
					DevelopConfig.consolLogEnable = true;
					TouchConsts.writeCompanyNameFile();
				} else if (input.equals("4")) {
					DevelopConfig.consolLogEnable = false;
					TouchConsts.writeCompanyNameFile();					
				} else if (input.equals("5")) {
					loop = true;
				}
			}
		}
	}
	
	/**
	 * Drives the tracking flow by hand: 1 starts tracking and 2 or 3 apply a success or failure
	 * result, always with false as the second argument.
	 */
	private void trackingTest() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("Tracking Test");
			System.out.println("1.Start Tracking");
			System.out.println("2.Tracking Success");
			System.out.println("3.Tracking Fail");
			System.out.println("4.Back");
			System.out.println("#####################################");

			System.out.print("Touch/Tracking Test# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					TouchServiceManager.getInstance().startTracking();
				} else if (input.equals("2")) {
					TouchServiceManager.getInstance().applyTrackingResult(true, false);
				} else if (input.equals("3")) {
					TouchServiceManager.getInstance().applyTrackingResult(false, false);
				} else if (input.equals("4")) {
					loop = true;
				}
			}
		}
	}

	/**
	 * Flash queries by partition index: 1 to 3 are labelled APP_RW1 to APP_RW3, and index 4,
	 * labelled exception, is only asked for its total size.
	 */
	private void flashTest() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("Flash memory TEST");
			System.out.println("1.Get flash memory total size");
			System.out.println("2.Get flash memory available size ");
			System.out.println("3.Get flash memory badBlocks");
			System.out.println("4.Back");
			System.out.println("#####################################");

			System.out.print("Touch/Flash memory# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					
					System.out.println(new StringBuffer().append("Flash memory total size APP_RW1: ")
							.append(TouchJNI.getFlashTotalSize(1)).toString());
					System.out.println(new StringBuffer().append("Flash memory total size APP_RW2: ")
							.append(TouchJNI.getFlashTotalSize(2)).toString());
					System.out.println(new StringBuffer().append("Flash memory total size APP_RW3: ")
							.append(TouchJNI.getFlashTotalSize(3)).toString());
					System.out.println(new StringBuffer().append("Flash memory total size exception: ")
							.append(TouchJNI.getFlashTotalSize(4)).toString());
				} else if (input.equals("2")) {
					System.out.println(new StringBuffer().append("Flash memory available size APP_RW1: ")
							.append(TouchJNI.getFlashAvailableSize(1)).toString());
					System.out.println(new StringBuffer().append("Flash memory available size APP_RW2: ")
							.append(TouchJNI.getFlashAvailableSize(2)).toString());
					System.out.println(new StringBuffer().append("Flash memory available size APP_RW3: ")
							.append(TouchJNI.getFlashAvailableSize(3)).toString());
				} else if (input.equals("3")) {
					System.out.println(new StringBuffer().append("Flash memory badBlocks : ")
							.append(TouchJNI.getFlashBadBlocks()).toString());
				} else if (input.equals("4")) {
					loop = true;
				}
			}
		}
	}

	/**
	 * Each choice prints one SD card value straight from TouchJNI; nothing is cached, so every
	 * query reads the current state.
	 */
	private void sdCardTest() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("SD Card TEST");
			System.out.println("1.Get SD Card mount path");
			System.out.println("2.Is SD Card inserted ?");
			System.out.println("3.Is SD Card mounted ?");
			System.out.println("4.Is SD Card Locked ?");
			System.out.println("5.Get SD Card available size");
			System.out.println("6.Get SD Card total size");
			System.out.println("7.Back");
			System.out.println("#####################################");

			System.out.print("Touch/SD Card# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					System.out.println(new StringBuffer().append("SD Card mount path : ")
							.append(TouchJNI.getSDCardMountPath()).toString());
				} else if (input.equals("2")) {
					System.out.println(new StringBuffer().append("SD Card is inserted : ")
							.append(TouchJNI.isSDCardInserted()).toString());
				} else if (input.equals("3")) {
					System.out.println(new StringBuffer().append("SD Card is mounted : ")
							.append(TouchJNI.isSDCardMounted()).toString());
				} else if (input.equals("4")) {
					System.out.println(new StringBuffer().append("SD Card is locked : ")
							.append(TouchJNI.isSDCardLocked()).toString());
				} else if (input.equals("5")) {
					System.out.println(new StringBuffer().append("SD Card available size : ")
								.append(TouchJNI.getSDCardAvailableSize()).toString());
				} else if (input.equals("6")) {
					System.out.println(new StringBuffer().append("SD Card total size : ")
							.append(TouchJNI.getSDCardTotalSize()).toString());
				} else if (input.equals("7")) {
					loop = true;
				}
			}
		}
	}

	/**
	 * LED test: 1 and 0 switch the normal LED and the error LED on and off, and the status choices
	 * read the value back from TouchJNI.
	 */
	public void ledTest() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("LED TEST");
			System.out.println("1.LED ON");
			System.out.println("2.LED OFF");
			System.out.println("3.LED Error ON");
			System.out.println("4.LED Error OFF");
			System.out.println("5.LED Status");
			System.out.println("6.LED Error Status");
			System.out.println("7.Back");
			System.out.println("#####################################");

			System.out.print("Touch/LED# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					TouchJNI.setLEDStatus(1);
				} else if (input.equals("2")) {
					TouchJNI.setLEDStatus(0);
				} else if (input.equals("3")) {
					TouchJNI.setLEDErrorStatus(1);
				} else if (input.equals("4")) {
					TouchJNI.setLEDErrorStatus(0);
				} else if (input.equals("5")) {
					System.out.println(new StringBuffer().append("get LED Status : ")
							.append(TouchJNI.getLEDStatus()).toString());
				} else if (input.equals("6")) {
					System.out.println(new StringBuffer().append("get LED Error Status : ")
							.append(TouchJNI.getLEDErrorStatus()).toString());
				} else if (input.equals("7")) {
					loop = true;
				}
			}
		}
	}

	/**
	 * Runs once without a submenu: it rebuilds the zone structure with false as the argument and
	 * validates it right away, then returns to the main prompt. With no zone service at index 4 it
	 * does nothing.
	 */
	public void zoneTest() {
		OneDepthZonePageService zoneService = (OneDepthZonePageService)TouchServiceManager.getInstance().getService(4);

		if (zoneService != null) {
			zoneService.makeZoneStruct(false);
			zoneService.validateZoneStruct();
		}
	}
	
	/**
	 * Each choice passes one of three fixed lowercase keys to ForOEM.changeCompany; any other line
	 * only redisplays the menu.
	 */
	public void logoTest() throws IOException {
		boolean loop = false;
		

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("Logo TEST");
			System.out.println("1.Samsung");
			System.out.println("2.Trane");
			System.out.println("3.American Standard");
			System.out.println("4.Back");
			System.out.println("#####################################");

			System.out.print("Touch/Logo Test# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					ForOEM.changeCompany("samsung");
				}				
				else if (input.equals("2")) {
					ForOEM.changeCompany("trane");
				}
				else if (input.equals("3")) {
					ForOEM.changeCompany("american_standard");					
				}
				else if (input.equals("4")) {
					loop = true;
				}
			}
		}
	}
	
	/**
	 * Each choice builds an IEPs message from the RS485 component to the popup manager and hands
	 * it to IEPsManager.callback. The on/off pairs 1/2, 3/4 and 5/6 share the second
	 * IEPsDataForPopup value and differ only in the message code, 7 or 8; choice 7 sends code 9.
	 */
	public void popupTest() throws IOException {
		boolean loop = false;		

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("Popup TEST");
			System.out.println("1.emergencyOn");
			System.out.println("2.emergencyOff");
			System.out.println("3.autoAddressOn");
			System.out.println("4.autoAddressOff");
			System.out.println("5.trackingOn");
			System.out.println("6.trackingOff");
			System.out.println("7.allPopupOff");
			System.out.println("8.Back");
			System.out.println("#####################################");
			
			System.out.print("Touch/Popup Test# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {										
					
					IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 7, new IEPsDataForPopup(254, 1));
					IEPsManager.callback(ieps);
				}
				else if (input.equals("2")) {
					IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 8, new IEPsDataForPopup(254, 1));					
					IEPsManager.callback(ieps);
				}
				else if (input.equals("3")) {
					IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 7, new IEPsDataForPopup(254, 4));										
					IEPsManager.callback(ieps);
				}
				else if (input.equals("4")) {
					IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 8, new IEPsDataForPopup(254, 4));										
					IEPsManager.callback(ieps);
				}
				else if (input.equals("5")) {
					IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 7, new IEPsDataForPopup(254, 3));										
					IEPsManager.callback(ieps);
				}
				else if (input.equals("6")) {
					IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 8, new IEPsDataForPopup(254, 3));										
					IEPsManager.callback(ieps);
				}
				else if (input.equals("7")) {
					IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 9, new IEPsDataForPopup(254, 4));										
					IEPsManager.callback(ieps);
				}
				else if (input.equals("8")) {
					loop = true;
				}
			}
		}
	}
	
	public void timeTest() throws IOException {
		boolean loop = false;

		while (!loop) {
			System.out.println("#####################################");
			System.out.println("Time TEST");
			System.out.println("1.get Linux System Time");
			System.out.println("2.get RTC Time");
			System.out.println("3.set RTC Time");
			System.out.println("4.Back");
			System.out.println("#####################################");

			System.out.print("Touch/Time# ");
			input = in.readLine();

			if (input != null) {
				if (input.equals("1")) {
					// The script is looked up by the key CURRENT_DATE_SCRIPT in
					// TargetSystemConst.htTargetSystem, so each target system supplies its own
					// date command.
					ShellEx.shellExecute((String) TargetSystemConst.htTargetSystem.get("CURRENT_DATE_SCRIPT"));
				} else if (input.equals("2")) {							
					// The array must hold at least six values, read as year, month, day, hour,
					// minute and second. They are printed with no zero padding, so a minute of 5
					// prints as "5"; a null result prints nothing.
					int[] rtcTime = TouchJNI.getRtcTime();
					
					if(rtcTime != null) {
						System.out.println(new StringBuffer().append(rtcTime[0]).append("-").append(rtcTime[1]).append("-").append(rtcTime[2])
								.append(" ").append(rtcTime[3]).append(":").append(rtcTime[4]).append(":").append(rtcTime[5]).toString());		
					}
					
				} else if (input.equals("3")) {					
										
					try{
						System.out.print("Touch/rtc# year : ");
						// All six fields are read before setRtcTime is called, so a parse failure
						// in any field leaves the RTC unchanged. The values are not range-checked
						// here.
						int year = (int)Integer.parseInt(in.readLine());
						System.out.print("Touch/rtc# month : ");
						int month = (int)Integer.parseInt(in.readLine());
						System.out.print("Touch/rtc# date : ");
						int date = (int)Integer.parseInt(in.readLine());
						System.out.print("Touch/rtc# hour : ");
						int hour = (int)Integer.parseInt(in.readLine());
						System.out.print("Touch/rtc# min : ");
						int min = (int)Integer.parseInt(in.readLine());
						System.out.print("Touch/rtc# sec : ");
						int sec = (int)Integer.parseInt(in.readLine());
						
						TouchJNI.setRtcTime(year, month, date, hour, min, sec);
					}catch (RuntimeException e) {
						System.out.println("wrong input data");						
					}catch (Exception e) {
						System.out.println("wrong input data");						
					}
					
				} else if (input.equals("4")) {
					loop = true;
				}
			}
		}
	}
	
	/**
	 * Attaches this console as an observer to every unit in the indoor list so that update is
	 * called on their changes. The list is read at call time, so units added later are not covered
	 * until this runs again.
	 */
	public void registerListener() {
		
		BaseUnit pDev = null;
		HashMap htIndoorDeviceList = InstallationDataMgr.getInstance().getHtIndoorList();

		Iterator it = htIndoorDeviceList.entrySet().iterator();
		while (it.hasNext()) {
			// Only the map values are used; each one is cast to BaseUnit, so a value of another
			// type would throw ClassCastException into run.
			Map.Entry pairs = (Map.Entry)it.next();	        	        
			pDev = (BaseUnit) pairs.getValue();
			
			pDev.register(this);
		}
	}
	
	/**
	 * Detaches this console from each unit that is in the indoor list at call time, mirroring
	 * registerListener.
	 */
	public void unRegisterListener() {
		
		BaseUnit pDev = null;
		HashMap htIndoorDeviceList = InstallationDataMgr.getInstance().getHtIndoorList();

		Iterator it = htIndoorDeviceList.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();	        	        
			pDev = (BaseUnit) pairs.getValue();
			
			pDev.unregister(this);
		}
	}

	/**
	 * Observer callback from a registered unit. The observable is cast to BaseUnit, and a line is
	 * printed only for device group 1 and the listed controlFactor codes.
	 */
	public void update(IObserverable o, int controlFactor) {		
		BaseUnit dev = null;
		
		dev = (BaseUnit) o;
		
		// device group 1: indoor units
		if(dev.getDeviceGroup() == 1){
			// Codes that share an output fall through to one print, for example 10 and 11 both
			// print "indoor FanSpeed"; any code not listed prints nothing, since the switch has no
			// default.
			switch(controlFactor) {
				case 1:
				case 2:
					System.out.println(new StringBuffer().append("Event Test: ").append(dev.getAddr().toDisplayString()).append(" indoor Power").toString());
					break;
				case 5:
					System.out.println(new StringBuffer().append("Event Test: ").append(dev.getAddr().toDisplayString()).append(" indoor OpMode").toString());
					break;
				case 8:
					System.out.println(new StringBuffer().append("Event Test: ").append(dev.getAddr().toDisplayString()).append(" indoor SetTemp").toString());
					break;
				case 10:
				case 11:
					System.out.println(new StringBuffer().append("Event Test: ").append(dev.getAddr().toDisplayString()).append(" indoor FanSpeed").toString());
					break;
				case 13:
				case 15:
				case 16:
					System.out.println(new StringBuffer().append("Event Test: ").append(dev.getAddr().toDisplayString()).append(" indoor AirSwing").toString());
					break;
				case 59:
					System.out.println(new StringBuffer().append("Event Test: ").append(dev.getAddr().toDisplayString()).append(" alternative Mode").toString());
					break;
				case 84:
					System.out.println(new StringBuffer().append("Event Test: ").append(dev.getAddr().toDisplayString()).append(" stillAir").toString());
					break;
			}
		}	
	}
	
}
