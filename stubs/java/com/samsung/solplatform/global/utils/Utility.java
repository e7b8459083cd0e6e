// Stand-in for the vendor platform library: small string helpers and the temperature text of
// the control screens (in the display scale, formatted by SystemConfig.tempInterval).
package com.samsung.solplatform.global.utils;

import com.samsung.solplatform.global.config.SystemConfig;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class Utility {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public static String booleanToString(boolean b) {
		return b ? "true" : "false";
	}

	public static boolean stringToBoolean(String s) {
		if (s == null) {
			return false;
		}
		s = s.trim();
		return s.equalsIgnoreCase("true") || s.equals("1");
	}

	// fillZeroNumber(5, 2) gives "05"
	public static String fillZeroNumber(int n, int width) {
		StringBuffer sb = new StringBuffer(String.valueOf(Math.abs(n)));
		while (sb.length() < width) {
			sb.insert(0, '0');
		}
		if (n < 0) {
			sb.insert(0, '-');
		}
		return sb.toString();
	}

	public static String removeChar(String s, char c) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) != c) {
				sb.append(s.charAt(i));
			}
		}
		return sb.toString();
	}

	// plain text replacement, no patterns ("^" is a character here)
	public static String replaceAll(String s, String from, String to) {
		if (s == null || from == null || from.length() == 0) {
			return s;
		}
		if (to == null) {
			to = "";
		}
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int idx;
		while ((idx = s.indexOf(from, start)) >= 0) {
			sb.append(s.substring(start, idx)).append(to);
			start = idx + from.length();
		}
		sb.append(s.substring(start));
		return sb.toString();
	}

	// a unit's Celsius value in the display scale: "24" with a step of 1, "24.5" with 0.5 or 0.1,
	// whole degrees in Fahrenheit, then "°C" or "°F" when withUnit; -1000 (no value) gives "-"
	public static String setTempToString(double temp, boolean withUnit) {
		if (temp == -1000) {
			return "-";
		}
		String text;
		if (SystemConfig.temperatureScale == 1) {
			text = Temperature.toTemperatureString(Temperature.toFahrenheit(temp), 1.0);
		} else {
			text = Temperature.toTemperatureString(temp, SystemConfig.tempInterval);
		}
		if (withUnit) {
			text = text + (SystemConfig.temperatureScale == 1 ? "\u00B0F" : "\u00B0C");
		}
		return text;
	}

	// two upper-case hex digits
	public static String toHexString(byte b) {
		return new String(new char[] { HEX[(b >> 4) & 0x0F], HEX[b & 0x0F] });
	}

	public static int countOccurrences(String s, char c) {
		if (s == null) {
			return 0;
		}
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == c) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Writes an XML document to a file of the data folder: written beside and renamed, so a failed
	 * save never leaves half a file.
	 */
	public static void writeXml(Document doc, File f) throws Exception {
		if (f.getParentFile() != null && !f.getParentFile().isDirectory()) {
			f.getParentFile().mkdirs();
		}
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		File tmp = new File(f.getPath() + ".tmp");
		t.transform(new DOMSource(doc), new StreamResult(tmp));
		f.delete();
		if (!tmp.renameTo(f))
			throw new IOException("cannot write " + f);
	}
}
