// Stand-in for the vendor platform library: the static system settings, serial channels and users,
// saved by writeXML() to systemsetting.xml in APP_SAVE_DATA_DEFAULT_PATH and read back by readXML().
package com.samsung.solplatform.global.config;

import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.global.utils.Utility;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SystemConfig {
	public static final String FILE_NAME = "systemsetting.xml";

	public static boolean bAutoModeLock = false;
	public static Hashtable htSerialInfo = new Hashtable();
	public static Hashtable htUserInfo = new Hashtable();
	public static String language = "en";
	public static int myAddress = 0xFF;
	public static String myName = "";
	public static boolean silentControl = false;
	public static double tempInterval = 1.0;
	public static int temperatureScale = 0;
	public static int topRemoteControlLv = 101;
	public static boolean use24HourFormat = false;
	public static int weekFormat = 0;

	public static String SN = "";
	public static int topRemoteSettingLv = 101;
	public static boolean displayRealDeviceName = false;
	public static boolean doingTracking = false;

	public static SerialInfo getSerialInfo(int channelNo) {
		return (SerialInfo) htSerialInfo.get(new Integer(channelNo));
	}

	public static boolean existSerialInfoSetting() {
		return !htSerialInfo.isEmpty();
	}

	public static boolean existUserInfoSetting() {
		return !htUserInfo.isEmpty();
	}

	public static boolean isDisplayRealDeviceName() {
		return displayRealDeviceName;
	}

	// adds or replaces the user and saves
	public static void addUser(UserInfo userInfo) {
		if (userInfo == null || userInfo.getId() == null) {
			return;
		}
		htUserInfo.put(userInfo.getId(), userInfo);
		writeXML();
	}

	public static void changeLanguage(String code) {
		if (code == null || code.length() == 0) {
			return;
		}
		language = code;
		writeXML();
	}

	public static void changePassword(String id, String password) {
		UserInfo userInfo = (UserInfo) htUserInfo.get(id);
		if (userInfo == null) {
			htUserInfo.put(id, new UserInfo(id, password));
		} else {
			userInfo.setPassword(password);
		}
		writeXML();
	}

	// type 2 = NASA, 0 = the other protocol
	public static void setCommSeting(int channelNo, int commType) {
		SerialInfo serialInfo = getSerialInfo(channelNo);
		if (serialInfo == null) {
			htSerialInfo.put(new Integer(channelNo), new SerialInfo(channelNo, commType));
		} else {
			serialInfo.setCommType(commType);
		}
	}

	public static void setDisplayRealDeviceName(boolean b) {
		displayRealDeviceName = b;
	}

	public static void setDoingTracking(boolean b) {
		doingTracking = b;
	}

	public static void setMyName(String name) {
		myName = name;
	}

	public static void setSN(String sn) {
		SN = sn;
	}

	public static void setTemperatureInterval(double interval) {
		tempInterval = interval;
	}

	public static void setTopRemoteControlLv(int level) {
		topRemoteControlLv = level;
	}

	public static void setTopRemoteSettingLv(int level) {
		topRemoteSettingLv = level;
	}

	public static void setUse24HourFormat(boolean b) {
		use24HourFormat = b;
	}

	public static void setWeekFormat(int format) {
		weekFormat = format;
	}

	public static void setbAutoModeLock(boolean b) {
		bAutoModeLock = b;
	}

	private static String getFilePath() {
		return TargetSystemConst.getDataPath() + FILE_NAME;
	}

	public static synchronized void readXML() {
		File file = new File(getFilePath());
		if (file.isFile()) {
			if (!readFile(file)) {
				// a damaged file: take the copy kept by the last save
				readFile(ShellEx.backupOf(file));
			}
		}
		if (language == null || language.length() == 0) {
			language = "en";
		}
	}

	private static boolean readFile(File file) {
		if (!file.isFile()) {
			return false;
		}
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			System.out.println("Can't read " + file.getPath() + " : " + e.getMessage());
			return false;
		}
		Element root = doc.getDocumentElement();

		NodeList list = root.getElementsByTagName("Default");
		if (list.getLength() > 0) {
			Element e = (Element) list.item(0);
			language = getString(e, "Language", language);
			temperatureScale = getInt(e, "TemperatureScale", temperatureScale);
			tempInterval = getDouble(e, "TempInterval", tempInterval);
			use24HourFormat = getBoolean(e, "Use24HourFormat", use24HourFormat);
			weekFormat = getInt(e, "WeekFormat", weekFormat);
			bAutoModeLock = getBoolean(e, "AutoModeLock", bAutoModeLock);
			myName = getString(e, "MyName", myName);
			SN = getString(e, "SN", SN);
			myAddress = getInt(e, "MyAddress", myAddress);
			topRemoteControlLv = getInt(e, "TopRemoteControlLv", topRemoteControlLv);
			topRemoteSettingLv = getInt(e, "TopRemoteSettingLv", topRemoteSettingLv);
			silentControl = getBoolean(e, "SilentControl", silentControl);
			displayRealDeviceName = getBoolean(e, "DisplayRealDeviceName", displayRealDeviceName);
			doingTracking = getBoolean(e, "DoingTracking", doingTracking);
		}

		list = root.getElementsByTagName("Serial");
		if (list.getLength() > 0) {
			htSerialInfo.clear();
		}
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			int channelNo = getInt(e, "Channel", -1);
			if (channelNo < 0) {
				continue;
			}
			SerialInfo serialInfo = new SerialInfo(channelNo, getInt(e, "CommType", 2));
			serialInfo.setPolar(getBoolean(e, "Polar", true));
			serialInfo.setConfirmAddress(getInt(e, "ConfirmData1", 0xFF), getInt(e, "ConfirmData2", 0xFF));
			htSerialInfo.put(new Integer(channelNo), serialInfo);
		}

		list = root.getElementsByTagName("User");
		if (list.getLength() > 0) {
			htUserInfo.clear();
		}
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			String id = getString(e, "Id", null);
			if (id == null || id.length() == 0) {
				continue;
			}
			htUserInfo.put(id, new UserInfo(id, getString(e, "Password", "")));
		}
		return true;
	}

	public static synchronized void writeXML() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("SystemConfig");
			doc.appendChild(root);

			Element e = doc.createElement("Default");
			e.setAttribute("Language", language == null ? "en" : language);
			e.setAttribute("TemperatureScale", String.valueOf(temperatureScale));
			e.setAttribute("TempInterval", String.valueOf(tempInterval));
			e.setAttribute("Use24HourFormat", Utility.booleanToString(use24HourFormat));
			e.setAttribute("WeekFormat", String.valueOf(weekFormat));
			e.setAttribute("AutoModeLock", Utility.booleanToString(bAutoModeLock));
			e.setAttribute("MyName", myName == null ? "" : myName);
			e.setAttribute("SN", SN == null ? "" : SN);
			e.setAttribute("MyAddress", String.valueOf(myAddress));
			e.setAttribute("TopRemoteControlLv", String.valueOf(topRemoteControlLv));
			e.setAttribute("TopRemoteSettingLv", String.valueOf(topRemoteSettingLv));
			e.setAttribute("SilentControl", Utility.booleanToString(silentControl));
			e.setAttribute("DisplayRealDeviceName", Utility.booleanToString(displayRealDeviceName));
			e.setAttribute("DoingTracking", Utility.booleanToString(doingTracking));
			root.appendChild(e);

			Vector channels = new Vector(htSerialInfo.keySet());
			Collections.sort(channels);
			for (int i = 0; i < channels.size(); i++) {
				SerialInfo serialInfo = (SerialInfo) htSerialInfo.get(channels.elementAt(i));
				e = doc.createElement("Serial");
				e.setAttribute("Channel", String.valueOf(serialInfo.getChannelNo()));
				e.setAttribute("CommType", String.valueOf(serialInfo.getCommType()));
				e.setAttribute("Polar", Utility.booleanToString(serialInfo.isPolar()));
				e.setAttribute("ConfirmData1", String.valueOf(serialInfo.getConfirmData1()));
				e.setAttribute("ConfirmData2", String.valueOf(serialInfo.getConfirmData2()));
				root.appendChild(e);
			}

			Enumeration users = htUserInfo.elements();
			while (users.hasMoreElements()) {
				UserInfo userInfo = (UserInfo) users.nextElement();
				e = doc.createElement("User");
				e.setAttribute("Id", userInfo.getId());
				e.setAttribute("Password", userInfo.getPassword() == null ? "" : userInfo.getPassword());
				root.appendChild(e);
			}

			Utility.writeXml(doc, new File(getFilePath()));
			ShellEx.pBackupFile(FILE_NAME);
		} catch (Exception ex) {
			System.out.println("Can't write " + FILE_NAME + " : " + ex.getMessage());
		}
	}

	private static String getString(Element e, String name, String def) {
		if (!e.hasAttribute(name)) {
			return def;
		}
		return e.getAttribute(name);
	}

	private static int getInt(Element e, String name, int def) {
		try {
			return Integer.parseInt(e.getAttribute(name).trim());
		} catch (NumberFormatException ex) {
			return def;
		}
	}

	private static double getDouble(Element e, String name, double def) {
		try {
			return Double.parseDouble(e.getAttribute(name).trim());
		} catch (NumberFormatException ex) {
			return def;
		}
	}

	private static boolean getBoolean(Element e, String name, boolean def) {
		if (!e.hasAttribute(name)) {
			return def;
		}
		return Utility.stringToBoolean(e.getAttribute(name));
	}
}
