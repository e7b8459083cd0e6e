/*
 * Holds a serial number and history date in static fields, whose defaults stay in use until a
 * saved copy is read, and saves them as a small XML file. writeInspectionData builds a root
 * element with one Datas child that carries both values as attributes, then writes its text.
 * readInspectionData parses that file and copies back whichever attributes are present.
 * existInspectionTestFile separately checks for a marker file on the SD card mount.
 */
package com.samsung.touch.common;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.sun.lwuit.xml.Element;
import com.sun.lwuit.xml.XMLParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class InspectionInformation {

	public static String mySerialNo = "FFFFFFFFFFFFFFF";
	public static String myhistoryDate = "2013-01-01";

	public static void setMySerialNo(String p_mySerialNo) {
		mySerialNo = p_mySerialNo;
	}

	public static void setMyhistoryDate(String p_myhistoryDate) {
		myhistoryDate = p_myhistoryDate;
	}

	public static boolean existInspectionTestFile() {
		String filePathName = "";
		if (DevelopConfig.pcEnv) {
			// PC builds use a path under ./target, relative to the working directory.
			filePathName = "./target/mnt/SD1/InspectionTest";
		} else {
			filePathName = "/mnt/SD1/InspectionTest";
		}

		File f = new File(filePathName);
		// Only a regular file counts, so a directory of that name returns false.
		if (!f.isFile()) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean writeInspectionData() {
		boolean fRet = false;

		// The root tag is not checked on read; only its Datas child is looked up.
		Element root = new Element("InstpectionData");

		// SavedData
		Element element = new Element("Datas");
		root.addChild(element);
		element.setAttribute("SerialNo", InspectionInformation.mySerialNo);
		element.setAttribute("HistoryDate",
				InspectionInformation.myhistoryDate);

		String filePathName = "/opt/app_conf1/InspectionData";
		if (DevelopConfig.pcEnv) {
			filePathName = "./target" + filePathName;
		}

		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(filePathName), "UTF-8"));
			writer.write(root.toString());
			writer.flush();

			fRet = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return fRet;

	}

	public static boolean readInspectionData() {

		boolean fRet = false;

		String filePathName = "/opt/app_conf1/InspectionData";
		if (DevelopConfig.pcEnv) {
			filePathName = "./target" + filePathName;
		}

		File f = new File(filePathName);
		if (!f.isFile()) {
			// With no file, false is returned and the current values, defaults or last set, stay
			// untouched.
			return fRet;
		}

		FileInputStream fin = null;
		Reader fReader = null;
		BufferedReader xml = null;
		try {
			fin = new FileInputStream(filePathName);
			fReader = new InputStreamReader(fin, "UTF-8");
			xml = new BufferedReader(fReader);
			XMLParser reader = new XMLParser();
			Element root = reader.parse(xml);
			if (root != null) {

				Element element = root.getFirstChildByTagName("Datas");
				if (element != null) {

					// attribute names are looked up in lower case
					String attrValue = element.getAttribute("SerialNo"
							.toLowerCase());
					// A missing attribute keeps the current value, so a partial file overrides
					// only what it holds.
					if (attrValue != null) {
						InspectionInformation.setMySerialNo(attrValue);
					}

					attrValue = element.getAttribute("HistoryDate"
							.toLowerCase());
					if (attrValue != null) {
						InspectionInformation.setMyhistoryDate(attrValue);
					}
				}

				// True means the file parsed into a root, even if Datas or its attributes were
				// absent.
				fRet = true;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (xml != null) {
					xml.close();
				}
				if (fReader != null) {
					fReader.close();
				}
				if (fin != null) {
					fin.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return fRet;

	}

}
