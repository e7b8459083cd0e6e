// Stand-in for the vendor platform library: the installed units (what tracking found and the
// installer kept), with their names and visibility saved in deviceinformation.xml.
package com.samsung.solplatform.datamanager;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps one shared set of installed units in two maps keyed by address: units of device group 1 go
 * to the indoor map, all others to the outdoor map. install() clears and refills both maps, and
 * searchDevice() looks in the indoor map first. writeDeviceInformation() writes every unit as a
 * device element in an XML file under the data path, indoor units first and each side sorted with
 * ADDRESS_ORDER, and can also back the file up. readDeviceInformation() parses that file and
 * matches each saved address against the given bus map; an address not on the bus gets a new unit
 * marked in network error. Missing or non-numeric attributes fall back to defaults through num(),
 * and a failed read is logged and gives null.
 */
public class InstallationDataMgr {
	public static final String FILE_NAME = "deviceinformation.xml";

	private static InstallationDataMgr instance;

	private HashMap htIndoorList = new HashMap();	// Address -> IndoorUnit
	private HashMap htOutdoorList = new HashMap();	// Address -> BaseUnit

	/** Sorts units by group, then address. */
	public static final Comparator ADDRESS_ORDER = new Comparator() {
		public int compare(Object o1, Object o2) {
			Address a = ((BaseUnit) o1).getAddr();
			Address b = ((BaseUnit) o2).getAddr();
			return a.hashCode() - b.hashCode();
		}
	};

	public static synchronized InstallationDataMgr getInstance() {
		if (instance == null) {
			instance = new InstallationDataMgr();
		}
		return instance;
	}

	public synchronized BaseUnit searchDevice(Address addr) {
		if (addr == null) {
			return null;
		}
		BaseUnit u = (BaseUnit) htIndoorList.get(addr);
		return u != null ? u : (BaseUnit) htOutdoorList.get(addr);
	}

	public HashMap getHtIndoorList() {
		return htIndoorList;
	}

	public HashMap getHtOutdoorList() {
		return htOutdoorList;
	}

	public synchronized LinkedList getSortedIndoorList() {
		LinkedList list = new LinkedList(htIndoorList.values());
		Collections.sort(list, ADDRESS_ORDER);
		return list;
	}

	/** Makes these units the installed ones (indoor side: group 1, outdoor: group 2). */
	public synchronized void install(Vector units) {
		htIndoorList.clear();
		htOutdoorList.clear();
		for (int i = 0; i < units.size(); i++) {
			BaseUnit u = (BaseUnit) units.elementAt(i);
			if (u.getDeviceGroup() == 1) {
				htIndoorList.put(u.getAddr(), u);
			} else {
				htOutdoorList.put(u.getAddr(), u);
			}
		}
	}

	public void forDebug() {
		LinkedList list = getSortedIndoorList();
		System.out.println("Installed indoor units: " + list.size() + ", outdoor units: " + htOutdoorList.size());
		for (Iterator it = list.iterator(); it.hasNext();) {
			BaseUnit u = (BaseUnit) it.next();
			StringBuffer sb = new StringBuffer("  ").append(u.getAddr().toDisplayString()).append(" type ").append(u.getUnitType())
					.append(" \"").append(u.getName()).append("\"");
			if (u instanceof IndoorUnit) {
				IndoorUnit iu = (IndoorUnit) u;
				sb.append(" model ").append(iu.getIndoorModelType()).append(" power ").append(iu.getPowerStatus() == 0 ? "on" : "off")
						.append(" mode ").append(iu.getIndoorOpMode()).append(" set ").append(iu.getIndoorSetTemp())
						.append(" fan ").append(iu.getFanSpeed());
			}
			sb.append(u.isVisible() ? "" : " hidden").append(u.getErrorCode() != 0 ? " error " + u.getErrorCode() : "")
					.append(u.isNetworkError() ? " network error" : "");
			System.out.println(sb.toString());
		}
	}

	public static File deviceFile() {
		return new File(TargetSystemConst.getDataPath() + FILE_NAME);
	}

	/** Saves address, names and visibility of the installed units; backup also copies the file aside. */
	public synchronized void writeDeviceInformation(boolean backup) {
		File file = deviceFile();
		try {
			file.getParentFile().mkdirs();
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("devices");
			doc.appendChild(root);
			Vector all = new Vector(getSortedIndoorList());
			LinkedList outdoor = new LinkedList(htOutdoorList.values());
			Collections.sort(outdoor, ADDRESS_ORDER);
			all.addAll(outdoor);
			for (int i = 0; i < all.size(); i++) {
				BaseUnit u = (BaseUnit) all.elementAt(i);
				Element e = doc.createElement("device");
				e.setAttribute("channel", String.valueOf(u.getAddr().getChannel()));
				e.setAttribute("group", String.valueOf(u.getAddr().getDeviceGroup()));
				e.setAttribute("data1", String.valueOf(u.getAddr().getData1()));
				e.setAttribute("data2", String.valueOf(u.getAddr().getData2()));
				e.setAttribute("unitGroup", String.valueOf(u.getDeviceGroup()));
				e.setAttribute("unitType", String.valueOf(u.getUnitType()));
				e.setAttribute("name", u.getName() == null ? "" : u.getName());
				e.setAttribute("realName", u.getRealDeviceName() == null ? "" : u.getRealDeviceName());
				e.setAttribute("visible", String.valueOf(u.isVisible()));
				root.appendChild(e);
			}
			Utility.writeXml(doc, file);
			if (backup) {
				ShellEx.pBackupFile(file.getPath());
			}
		} catch (Exception e) {
			Logger.log(3, "can't write " + file + ": " + e);
		}
	}

	/**
	 * Reads the saved installation: for each saved unit, the unit on the bus with that address
	 * (found in busUnits, Address -> BaseUnit) gets the saved name and visibility; a saved unit not
	 * on the bus is kept as a unit in network error. Returns null when nothing is saved.
	 */
	public Vector readDeviceInformation(HashMap busUnits) {
		File file = deviceFile();
		if (!file.exists()) {
			return null;
		}
		Vector units = new Vector();
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			NodeList list = doc.getElementsByTagName("device");
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				Address addr = new Address(num(e, "channel", 1), num(e, "group", 1), num(e, "data1", 0), num(e, "data2", 0));
				BaseUnit u = (BaseUnit) busUnits.get(addr);
				if (u == null) {
					if (num(e, "unitGroup", 1) == 1) {
						u = new IndoorUnit(addr, num(e, "unitType", 50), e.getAttribute("realName"));
					} else {
						u = new BaseUnit(addr, 2, num(e, "unitType", 0), e.getAttribute("realName"));
					}
					u.setNetworkError(true);
				}
				if (e.getAttribute("realName").length() > 0) {
					u.setRealDeviceName(e.getAttribute("realName"));
				}
				u.setName(e.getAttribute("name"));
				u.setVisible(!"false".equals(e.getAttribute("visible")));
				units.addElement(u);
			}
		} catch (Exception ex) {
			Logger.log(3, "can't read " + file + ": " + ex);
			return null;
		}
		return units;
	}

	private static int num(Element e, String name, int def) {
		try {
			return Integer.parseInt(e.getAttribute(name));
		} catch (NumberFormatException ex) {
			return def;
		}
	}
}
