/*
 * Boots the touch controller: main sets platform defaults, reads inspection and first-run state,
 * checks the saved-data files and restores them if needed, prints a version banner, applies
 * command-line switches, may switch the company profile from two hardware selector values, and
 * then builds the instance. The constructor creates the AWT frame, initializes the LWUIT Display,
 * loads configuration, time, a default user and resources, and then, on the AWT event thread,
 * starts the daemon service and opens one of three screens: the inspection form, the language
 * setting or the main application. Each of those branches calls runService, which routes pointer
 * presses to the hardware control service. The static flags bInspectionTest and bFirstRun carry
 * main's decisions into the deferred runnable, so main has to set them before it constructs the
 * instance.
 */
package com.samsung.touch;

import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.config.UserInfo;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.touch.common.FirstRunInformation;
import com.samsung.touch.common.InspectionInformation;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.common.TouchConsts;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.service.console.ConsoleService;
import com.samsung.touch.service.hwcontrol.HWControlService;
import com.samsung.touch.ui.TouchApplication;
import com.samsung.touch.ui.serviceutil.InspectionForm;
import com.samsung.touch.ui.setting.systemsettings.language.LanguageSetting;
import com.sun.lwuit.Display;
import com.sun.lwuit.awtport.AwtImpl;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class touchApp {

	/**
	 * Assigned only in the normal-start branch of the deferred runnable, so getMainApp returns
	 * null in inspection or first-run mode and before that runnable has run.
	 */
	private static TouchApplication app;

	/**
	 * Set when the inspection test file exists; the constructor checks it before bFirstRun, so
	 * inspection mode wins when both are set.
	 */
	private static boolean bInspectionTest = false;

	private static boolean bFirstRun = false;

	/**
	 * initPlatform must run first, because it loads the platform path properties that checkSysFile
	 * reads from TargetSystemConst.htTargetSystem.
	 */
	public static void main(String[] args) {

		System.out.println("-----------------------------------------");
		System.out.println("-----------------------------------------");
		System.out.println("Touch Application Start\n");

		initPlatform();

		// Also stays true when the test file exists, because readInspectionData is not called on
		// that path.
		boolean bInspectionData = true;

		if (InspectionInformation.existInspectionTestFile()) {
			System.out.println("Read inspection test file" + "\n");
			bInspectionTest = true;
		} else {
			if (InspectionInformation.readInspectionData() == false) {
				System.out.println("Can't read inspection data" + "\n");
				bInspectionData = false;
			}
		}

		// A false result does not mean "not first run"; the flag then comes from
		// FirstRunInformation.firstRun.
		if (FirstRunInformation.readFirstRunInformation() == true) {
			System.out.println("This App is first run" + "\n");
			bFirstRun = true;
		} else {
			bFirstRun = FirstRunInformation.firstRun;
		}

		checkSysFile();

		System.out.println("-----------------------------------------");
		System.out.println("-----------------------------------------");
		System.out.println("Core : " + DevelopConfig.core);
		System.out.println("OS Name : " + DevelopConfig.os);
		System.out.println("OS Version : " + DevelopConfig.osVersion[0] + "." + DevelopConfig.osVersion[1] + "."
				+ DevelopConfig.osVersion[2] + "." + DevelopConfig.osVersion[3]);
		System.out.println("CVM Version : " + System.getProperty("java.specification.version"));
		System.out.println("Platform Version : " + DevelopConfig.platformVersion[0] + "."
				+ DevelopConfig.platformVersion[1] + "." + DevelopConfig.platformVersion[2]);
		System.out.println("Application Version : " + DevelopConfig.appVersion[0] + "." + DevelopConfig.appVersion[1]
				+ "." + DevelopConfig.appVersion[2]);
		System.out.println("Build Date : 20" + DevelopConfig.programBuildDate[0] + "." + DevelopConfig.programBuildDate[1] + "." + DevelopConfig.programBuildDate[2]);
		System.out.println("Application DB Code : DB" + Utility.toHexString(DevelopConfig.dBCode[0]) + "-"
				+ Utility.toHexString(DevelopConfig.dBCode[1]) + Utility.toHexString(DevelopConfig.dBCode[2])
				+ Utility.toHexString(DevelopConfig.dBCode[3]));
		if (bInspectionData == true) {
			System.out.println("Inspection Date : " + InspectionInformation.myhistoryDate);
			System.out.println("Serial No : " + InspectionInformation.mySerialNo);
			SystemConfig.setSN(InspectionInformation.mySerialNo);
		}
		System.out.println("-----------------------------------------");
		System.out.println("-----------------------------------------" + "\n");

		// Switches are matched without regard to case, unknown ones are ignored, and a later
		// switch overrides an earlier one: "daemon notDaemon" leaves the daemon service disabled.
		// They are applied after initPlatform and checkSysFile, so they cannot affect those steps.
		for (int x = 0; x < args.length; x++) {
			if (args[x].equalsIgnoreCase("console")) {
				DevelopConfig.consoleServiceEnable = true;
			} else if (args[x].equalsIgnoreCase("remotelog")) {
				DevelopConfig.remote12000LogEnable = true;
			} else if (args[x].equalsIgnoreCase("log")) {
				DevelopConfig.consolLogEnable = true;
			} else if (args[x].equalsIgnoreCase("daemon")) {
				DevelopConfig.daemonServiceEnable = true;
			} else if (args[x].equalsIgnoreCase("notDaemon")) {
				DevelopConfig.daemonServiceEnable = false;
			} else if (args[x].equalsIgnoreCase("demo")) {
				DevelopConfig.networkErrorEnable = false;
			} else if (args[x].equalsIgnoreCase("tx")) {
				DevelopConfig.displaySerialTxData = true;
			} else if (args[x].equalsIgnoreCase("rx")) {
				DevelopConfig.displaySerialRxData = true;
			} else if (args[x].equalsIgnoreCase("rawRx")) {
				DevelopConfig.displayRawRxData = true;
			} else if (args[x].equalsIgnoreCase("dummy")) {
				DevelopConfig.sendDummyData = true;
			} else if (args[x].equalsIgnoreCase("noLCDOff")) {
				TouchConfig.noLCDOff = true;
			} else if (args[x].equalsIgnoreCase("noDipSW")) {
				TouchConfig.noDipSW = true;
			} else if (args[x].equalsIgnoreCase("noAddressing")) {
				DevelopConfig.noAddressing = true;
			}
		}

		// Must run before changeCompany, which compares the requested name with
		// TouchConsts.company to decide whether anything changes.
		TouchConsts.readCompanyNameFile();
		
		// The selector is read only on target hardware with the DIP switch enabled. The pairs 0,0
		// and 1,0 each name a profile and 0,1 keeps the current one; every other pair, such as 1,1
		// or any value other than 0 or 1, falls through to the last branch.
		if(TouchConfig.noDipSW == false && DevelopConfig.pcEnv == false) {
			
			int nG0 = TouchJNI.getLocaleSelect0();
			int nG1 = TouchJNI.getLocaleSelect1();
			
			System.out.println("getLocaleSelect0(): " + nG0 + " getLocaleSelect1(): " + nG1);
			
			// 설정이 변경되었다면 Company 변경 및 logo 변경
			if(nG0 == 0 && nG1 == 0) {
				changeCompany("samsung");
			} else if (nG0 == 0 && nG1 == 1) {
				// keep the current company
			} else if (nG0 == 1 && nG1 == 0) {
				changeCompany("american_standard");
			} else {
				changeCompany("trane");
			}
		}
		
		// Started before the frame is built, so the console is available while the UI is still
		// initializing.
		if (DevelopConfig.consoleServiceEnable) {
			ConsoleService consoleService = new ConsoleService();
			consoleService.setName("Console Service");
			consoleService.start();
		}

		new touchApp();
	}

	/**
	 * Sets the build identity and feature flags, loads the path properties file chosen by pcEnv,
	 * then reads the system XML and writes it back only when a missing default had to be filled
	 * in.
	 */
	private static void initPlatform() {
		DevelopConfig.getSystemInformation();

		byte[] myDBCode = { (byte) 0x91, 0x01, 0x53, 0x5A };
		DevelopConfig.setDbCode(myDBCode);

		byte[] myAppVersion = { 0x01, 0x03, 0x52 };
		DevelopConfig.setAppVersion(myAppVersion);
		
		byte[] buildDate = { 0x12, 0x03, 0x0D }; 
		DevelopConfig.setProgramBuildDate(buildDate);

		DevelopConfig.maxIndoorDeviceNum = 128;
		DevelopConfig.setProjectDeviceNo(101);
		DevelopConfig.setPlatformResourceName("Touch");
		DevelopConfig.trendLogService = false;
		DevelopConfig.ethernetManager = false;
		DevelopConfig.historyService = false;
		DevelopConfig.useFileBackupUtility = true;
		DevelopConfig.controlParamWaitTime = 300;
		// Control by Serial, GPIO
		DevelopConfig.controlCommMicomByGPIO = true;
		DevelopConfig.useMocomReset = true;
		DevelopConfig.minimalCommunicateMicomBufferSize = 16;
		DevelopConfig.logLineWidth = 0;
		DevelopConfig.controlRemoteLevel1 = true;
		DevelopConfig.supportLegacyIndoor = true;
		DevelopConfig.supportLegacySIMPIM = false;
		DevelopConfig.supportLegacyPeak = false;
		DevelopConfig.supportLegacyDDC = false;
		DevelopConfig.useActiveStanbyMode = false;
		Logger.setLogLevel(2);
		
		System.out.println("Loading Platform Path...\n");
		if (DevelopConfig.pcEnv) {
			TargetSystemConst.openProperties("/res/platform/PcPlatformPath.properties");
		} else {
			TargetSystemConst.openProperties("/res/platform/Aw4PlatformPath.properties");
		}

		SystemConfig.readXML();
		// The default comm setting (1, 2) is written only when none is stored, so an existing
		// setting survives restarts.
		if (SystemConfig.existSerialInfoSetting() == false) {
			SystemConfig.setCommSeting(1, 2);
			SystemConfig.writeXML();
		}
		// A null or empty name is replaced and saved; any other name is kept.
		if (SystemConfig.myName == null || SystemConfig.myName.length() == 0) {
			SystemConfig.setMyName("Touch Controller");
			SystemConfig.writeXML();
		}
		SystemConfig.setDisplayRealDeviceName(true);
	}

	/**
	 * Does nothing when the name already matches, ignoring case, so repeated boots with the same
	 * selector neither rewrite files nor rerun the logo script. Otherwise it saves the name,
	 * applies that profile's unit, language, date and time-zone settings, and switches the logo.
	 * An unrecognised name is saved but changes no settings, and changeLogo runs nothing for it.
	 */
	public static void changeCompany(String strCompany) {

		if (TouchConsts.company.equalsIgnoreCase(strCompany) == false) {
			TouchConsts.company = strCompany;
			TouchConsts.writeCompanyNameFile();

			if (strCompany.equalsIgnoreCase("trane") || strCompany.equalsIgnoreCase("american_standard")) {
				// Scale 1 is Fahrenheit and 0 is Celsius, as the inline comments mark; the time
				// zone set here is applied later as the JVM default by initializeTime.
				SystemConfig.temperatureScale = 1; //F
				SystemConfig.tempInterval = 1.0;
				SystemConfig.language = "en";
				SystemConfig.writeXML();

				TouchConfig.localDateFormat = "dd/MM/yyyy";
				TouchConfig.timeZone = TimeZone.getTimeZone("US/Central");
				TouchConfig.writeXML();		
			} else if (strCompany.equalsIgnoreCase("samsung")) {
				SystemConfig.temperatureScale = 0; //C
				SystemConfig.tempInterval = 1.0;
				SystemConfig.writeXML();
			}

			// Company Logo 설정
			changeLogo(strCompany);		
		}
	}

	/**
	 * Runs one shell script per known name; any other string runs nothing.
	 */
	public static void changeLogo(String strCompany) {

		if (strCompany.equalsIgnoreCase("trane")) {
			ShellEx.shellExecute("/opt/app_ro1/utils/changeTrane.sh");
		} else if (strCompany.equalsIgnoreCase("american_standard")) {
			ShellEx.shellExecute("/opt/app_ro1/utils/changeAs.sh");
		} else if (strCompany.equalsIgnoreCase("samsung")) {
			ShellEx.shellExecute("/opt/app_ro1/utils/changeSamsung.sh");
		}
	}

	public static TouchApplication getMainApp() {
		return app;
	}

	/**
	 * Skipped on PC. Runs the check command over the save-data path and, if findWrongFile reports
	 * a problem, runs the recovery command between the two data directories.
	 */
	private static void checkSysFile() {
		if (DevelopConfig.pcEnv)
			return;
		
		System.out.println("Start - check sys files");
		
		String cmd = null;
		// The path is appended directly after "-d", with no space between them.
		cmd = "/opt/sal/bin/PCheck -f -d" + (String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH");
		
		if (findWrongFile(ShellEx.shellExecute(cmd))) {
			System.out.println("Found wrong files");
			System.out.println("Start - restore the files");
			ShellEx.shellExecute("/opt/sal/bin/Recovery -f  /opt/app_rw2/  -t  /opt/app_rw1/");
			System.out.println("Success - restore the files");
		} else {
			System.out.println("All files are normal status");
		}
	}
	
	/**
	 * Scans the command output line by line. On a line containing no_crc, no_data or mismatch, the
	 * second ':'-separated token is a count, and any value other than "0" flags a problem. For
	 * example, "mismatch:2" splits into "mismatch" and "2", so x reaches 1 on "2" and the method
	 * returns true, while "mismatch:0" leaves the flag unchanged.
	 */
	private static boolean findWrongFile(String r) {
		boolean flag = false;
		StringTokenizer st = new StringTokenizer(r, "\n");
		String line, fnTxt;
		while(st.hasMoreTokens()) {
			line = st.nextToken();
			if (line == null || line.length() <= 0) {
				continue;
			}
			if (line.indexOf("no_crc") >= 0 || line.indexOf("no_data") >= 0 || line.indexOf("mismatch") >= 0) {
				int x = 0;
				StringTokenizer st2 = new StringTokenizer(line, ":");
				while(st2.hasMoreTokens()) {
					fnTxt = st2.nextToken();
					if (fnTxt.trim().equalsIgnoreCase("") == false) {
						if (x == 1 && fnTxt.equalsIgnoreCase("0") == false) {
							flag = true;
						}
					}
					// The index counts every token, including whitespace-only ones, so the count
					// is always taken from the second token.
					x++;
				}
			}
		}
		return flag;
	}
	
	public touchApp() {
		Frame f = new Frame("TOUCH");
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				Display.getInstance().exitApplication();
			}
		});
		f.setLayout(new BorderLayout());
		// The frame size has to be set before Display.init so that LWUIT picks up the final
		// dimensions.
		setFrameConfigration(f);
		// On PC, native input is turned off before Display.init.
		if (DevelopConfig.pcEnv)
			AwtImpl.setUseNativeInput(false);
		Display.init(f);
		f.validate();
		f.setVisible(true);

		// Must come before initializeTime, which uses TouchConfig.timeZone and the clock format
		// loaded here.
		TouchConfig.readXML();
		initializeTime();
		// Creates the default admin account only when no user information is stored.
		if (SystemConfig.existUserInfoSetting() == false) {
			UserInfo userInfo = new UserInfo("admin", "0000");
			SystemConfig.addUser(userInfo);
		}
		ResourceManager.loadResource();

		// Deferred to the AWT event thread, so the static mode flags are read there, after main
		// has set them.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				Display.init(this);
				TouchServiceManager.getInstance().startDaemonService();

				if (bInspectionTest) {
					TouchServiceManager.getInstance().runInspectionService();
					runService();
					InspectionForm testProgram = new InspectionForm(null, false, false);
					testProgram.show();
				} else if (bFirstRun) {
					TouchServiceManager.getInstance().startHWControlService();
					runService();
					LanguageSetting languageSettingForm = new LanguageSetting(null, true);
					languageSettingForm.show();
				} else {
					// The serial number is applied again here, even when the banner step skipped
					// it.
					SystemConfig.setSN(InspectionInformation.mySerialNo);
					app = new TouchApplication();
					runService();
				}
			}
		});
	}

	/**
	 * Registered by runService; it stays null when the hardware control service is not available.
	 */
	protected ActionListener displayTouchListener = null;
	private HWControlService hwControlService = null;

	/**
	 * Called once in each startup branch; a second call would register another pointer listener,
	 * so each press would be handled twice.
	 */
	public void runService() {
		if (DevelopConfig.remote12000LogEnable) {
			Logger.startLogServer();
		}
		// 4097: hardware control service id
		hwControlService = (HWControlService) TouchServiceManager.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL);
		if (hwControlService != null) {
			displayTouchListener = new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// The flag is checked on every press, so turning gather mode on or off takes
					// effect without registering the listener again.
					if (DevelopConfig.autoTestGatherMode) {
						saveCoordinateAutoTest(event.getX(), event.getY());
					}
					hwControlService.displayInterrupt();
				}
			};
			Display.getInstance().addPointerPressedListener(displayTouchListener);
		}
	}

	/**
	 * Appends one line per press and opens and closes the file each time, so every press is
	 * written out immediately. On PC the path is relative, under "./target".
	 */
	private void saveCoordinateAutoTest(int x, int y) {
		String filePathName = "/opt/app_conf1/testCoordinates";
		if (DevelopConfig.pcEnv)
			filePathName = "./target" + filePathName;
		BufferedWriter writer = null;
		try {
			// Each press adds one "x,y" line.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePathName, true), "UTF-8"));
			System.out.println("Gather coordinate x: " + x + ", y: " + y);
			String pos = String.valueOf(x) + "," + y + "\n";
			writer.write(pos);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (writer != null)
					writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * An os.name containing "Window" gets an 815x520 decorated, resizable frame; anything else
	 * gets a fixed, undecorated 800x480 frame.
	 */
	private void setFrameConfigration(Frame f) {
		String os = System.getProperty("os.name");
		if (os.indexOf("Window") > -1) {
			f.setSize(815, 520);
			f.setUndecorated(false);
			f.setResizable(true);
		} else {
			f.setSize(800, 480);
			f.setUndecorated(true);
			f.setResizable(false);
		}
	}

	/**
	 * On PC only the clock format is set. On the target, the system time is first synced from the
	 * RTC and the stored time zone, when present, becomes the JVM default before the clock format
	 * is applied.
	 */
	private void initializeTime() {
		if (DevelopConfig.pcEnv) {
			TouchConfig.setClockTimeFormat();
			return;
		}

		TouchJNI.setRtcSyncSystemTime();

		if (TouchConfig.timeZone != null) {
			TimeZone.setDefault(TouchConfig.timeZone);
		}
		TouchConfig.setClockTimeFormat();

		Logger.log(2, "Time initialization completed");
	}
}
