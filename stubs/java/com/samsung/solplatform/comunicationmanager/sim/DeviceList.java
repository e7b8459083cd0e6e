// Stand-in for the RS485 bus: reads the device list file that says which units the simulated
// bus holds (format described at the top of stubs/devices.txt).
package com.samsung.solplatform.comunicationmanager.sim;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class DeviceList {
	/** One parsed line: the unit (new, not yet on the bus) and its keys. */
	static class Entry {
		Address addr;
		String kind;
		int model;
		String name;
		Hashtable keys = new Hashtable();
	}

	static Vector read(File file) {
		Vector entries = new Vector();
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String line;
			int lineNo = 0;
			while ((line = in.readLine()) != null) {
				lineNo++;
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				Entry e = parse(line);
				if (e == null) {
					Logger.log(3, "device list " + file + ":" + lineNo + ": not understood: " + line);
				} else {
					entries.addElement(e);
				}
			}
		} catch (IOException e) {
			Logger.log(3, "device list " + file + " can't be read: " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return entries;
	}

	private static Entry parse(String line) {
		Vector words = split(line);
		if (words.size() < 4) {
			return null;
		}
		try {
			Entry e = new Entry();
			StringTokenizer st = new StringTokenizer((String) words.elementAt(0), ".");
			int g = Integer.parseInt(st.nextToken(), 16);
			int d1 = Integer.parseInt(st.nextToken(), 16);
			int d2 = Integer.parseInt(st.nextToken(), 16);
			e.kind = ((String) words.elementAt(1)).toLowerCase();
			e.model = Integer.parseInt((String) words.elementAt(2));
			e.name = (String) words.elementAt(3);
			for (int i = 4; i < words.size(); i++) {
				String w = (String) words.elementAt(i);
				int eq = w.indexOf('=');
				if (eq > 0) {
					e.keys.put(w.substring(0, eq).toLowerCase(), w.substring(eq + 1));
				}
			}
			e.addr = new Address(intKey(e, "ch", 1), g, d1, d2);
			return e;
		} catch (RuntimeException ex) {
			return null;
		}
	}

	/** Splits on blanks; "double quotes" keep a name with blanks together. */
	private static Vector split(String line) {
		Vector v = new Vector();
		StringBuffer cur = null;
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				quoted = !quoted;
				if (cur == null) {
					cur = new StringBuffer();
				}
			} else if ((c == ' ' || c == '\t') && !quoted) {
				if (cur != null) {
					v.addElement(cur.toString());
					cur = null;
				}
			} else {
				if (cur == null) {
					cur = new StringBuffer();
				}
				cur.append(c);
			}
		}
		if (cur != null) {
			v.addElement(cur.toString());
		}
		return v;
	}

	static String key(Entry e, String k) {
		return (String) e.keys.get(k);
	}

	static int intKey(Entry e, String k, int def) {
		String v = key(e, k);
		if (v == null) {
			return def;
		}
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException ex) {
			return def;
		}
	}

	static double tempKey(Entry e, String k, double def) {
		String v = key(e, k);
		if (v == null) {
			return def;
		}
		try {
			return Double.parseDouble(v);
		} catch (NumberFormatException ex) {
			return def;
		}
	}

	static boolean flagKey(Entry e, String k) {
		String v = key(e, k);
		return v != null && (v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("on") || v.equalsIgnoreCase("yes"));
	}

	/** Builds the unit of a line (null for kind ctrl, which is no unit). */
	static BaseUnit makeUnit(Entry e) {
		if (e.kind.equals("ctrl")) {
			return null;
		}
		if (e.kind.equals("odu")) {
			return new BaseUnit(e.addr, 2, intKey(e, "type", 0), e.name);
		}
		IndoorUnit u;
		if (e.kind.equals("erv")) {
			u = new IndoorUnit(e.addr, intKey(e, "type", 51), e.name);
			u.ableIndoorOpMode = 0;
			u.ableErvOpMode = 0x1B;
			u.ableFanSpeed = (byte) 0x87;
			u.supportIndoorSetTemp = false;
			u.roomTemp = -1000;
			u.setTemp = -1000;
			u.fanSpeed = 4;
		} else if (e.kind.equals("ervplus")) {
			// an ERV with a coil: indoor on/off and mode, the ERV's fan, no set temperature
			u = new IndoorUnit(e.addr, intKey(e, "type", 54), e.name);
			u.ableIndoorOpMode = 0x1B;
			u.ableErvOpMode = 0x1B;
			u.ableFanSpeed = (byte) 0x87;
			u.supportIndoorSetTemp = false;
			u.setTemp = -1000;
			u.fanSpeed = 4;
		} else if (e.kind.equals("ehs")) {
			u = new IndoorUnit(e.addr, intKey(e, "type", 58), e.name);
			u.ableIndoorOpMode = 0x13;
			u.ableDhwOpMode = 0x0E;
			u.ableFanSpeed = 0;
			u.setTempReference = false;
			u.setTempWaterOut = 35;
			u.indoorOpMode = 4;
			u.supportDhwSetTemp = true;
			u.dhwEnabled = true;
			u.supportFilterReset = false;
		} else if (e.kind.equals("chiller")) {
			u = new IndoorUnit(e.addr, intKey(e, "type", 67), e.name);
			u.ableIndoorOpMode = 0x12;
			u.ableFanSpeed = 0;
			u.setTempReference = false;
			u.setTempWaterOut = 7;
			u.supportFilterReset = false;
			u.enableChillerControl = true;
			u.canDemandControl = true;
			u.canWaterLawControl = true;
			u.canChillerSilentControl = true;
			u.canProtectSnowControl = true;
			u.useDemandControl = true;
			u.groupNo = intKey(e, "group", 0);
			u.moduleNo = intKey(e, "module", 0);
		} else {
			u = new IndoorUnit(e.addr, intKey(e, "type", 50), e.name);
		}
		u.indoorModelType = e.model;

		String v;
		if ((v = key(e, "modes")) != null) {
			u.ableIndoorOpMode = (byte) Integer.parseInt(v, 16);
		}
		if ((v = key(e, "fans")) != null) {
			u.ableFanSpeed = (byte) Integer.parseInt(v, 16);
		}
		if ((v = key(e, "swing")) != null) {
			u.supportUDSwing = v.toLowerCase().indexOf("ud") >= 0;
			u.supportLRSwing = v.toLowerCase().indexOf("lr") >= 0;
		}
		u.supportAirFlow = flagKey(e, "flow");
		u.useStillAirControl = flagKey(e, "stillair");
		u.useHumanSensor = flagKey(e, "mds");
		u.supportMdsOption = u.useHumanSensor;
		u.useSpi = flagKey(e, "spi");
		u.ghp = flagKey(e, "ghp");
		u.antiFreeze = flagKey(e, "antifreeze");
		u.centralControlDisable = flagKey(e, "nocentral");
		if ("0".equals(key(e, "filter"))) {
			u.supportFilterReset = false;
		}
		if ((v = key(e, "power")) != null) {
			int p = v.equalsIgnoreCase("on") ? 0 : 1;
			u.indoorOnOff = p;
			u.ervOnOff = p;
		}
		if ((v = key(e, "dhw")) != null) {
			u.dhwOnOff = v.equalsIgnoreCase("on") ? 0 : 1;
		}
		if ((v = key(e, "mode")) != null) {
			u.indoorOpMode = mode(v);
		}
		if ((v = key(e, "dhwmode")) != null) {
			u.dhwOpMode = dhwMode(v);
		}
		if ((v = key(e, "fan")) != null) {
			u.fanSpeed = fan(v);
		}
		if (u.setTempReference) {
			u.setTemp = tempKey(e, "set", u.setTemp);
		} else {
			u.setTempWaterOut = tempKey(e, "set", u.setTempWaterOut);
		}
		u.roomTemp = tempKey(e, "room", u.roomTemp);
		u.dhwSetTemp = tempKey(e, "dhwset", u.dhwSetTemp);
		u.remoteLevel = intKey(e, "remote", 0);
		if ((v = key(e, "limit")) != null) {
			u.opModeLimit = v.equalsIgnoreCase("cool") ? 1 : (v.equalsIgnoreCase("heat") ? 3 : 0);
		}
		if ((v = key(e, "lock")) != null) {
			String l = v.toLowerCase();
			u.controlLock = (l.indexOf("onoff") >= 0 ? IndoorUnit.LOCK_ONOFF : 0)
					| (l.indexOf("opmode") >= 0 ? IndoorUnit.LOCK_OPMODE : 0)
					| (l.indexOf("settemp") >= 0 ? IndoorUnit.LOCK_SETTEMP : 0)
					| (l.indexOf("fan") >= 0 ? IndoorUnit.LOCK_FANSPEED : 0)
					| (l.indexOf("remote") >= 0 ? IndoorUnit.LOCK_REMOTE : 0)
					| (l.indexOf("swing") >= 0 ? IndoorUnit.LOCK_AIRSWING : 0);
		}
		u.modifyIndoorSetTemp();
		return u;
	}

	static int mode(String v) {
		String[] names = {"auto", "cool", "dry", "fan", "heat"};
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(v)) {
				return i;
			}
		}
		return Integer.parseInt(v);
	}

	static int dhwMode(String v) {
		String[] names = {"eco", "std", "power", "force"};
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(v)) {
				return 11 + i;
			}
		}
		return Integer.parseInt(v);
	}

	static int fan(String v) {
		String[] names = {"auto", "turbo", "high", "mid", "low"};
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(v)) {
				return i;
			}
		}
		return Integer.parseInt(v);
	}
}
