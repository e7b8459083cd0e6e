// Stand-in for the vendor platform library: the target's paths (APP_SAVE_DATA_DEFAULT_PATH,
// CURRENT_DATE_SCRIPT), loaded from a properties file on the classpath.
package com.samsung.solplatform.global;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class TargetSystemConst {
	public static Hashtable htTargetSystem = new Hashtable();

	public static void openProperties(String path) {
		InputStream in = null;
		Properties props = new Properties();
		try {
			in = TargetSystemConst.class.getResourceAsStream(path);
			if (in == null && new File(path).isFile()) {
				in = new FileInputStream(path);
			}
			if (in == null) {
				System.out.println("Can't find platform path file : " + path);
				return;
			}
			props.load(in);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}

		Enumeration keys = props.propertyNames();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			htTargetSystem.put(key, props.getProperty(key).trim());
		}

		// the data folder must exist before anything is saved in it
		String dataPath = (String) htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH");
		if (dataPath != null) {
			File dir = new File(dataPath);
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
		}
	}

	// the data folder with a trailing "/", or "./" when no path file was loaded
	public static String getDataPath() {
		String dataPath = (String) htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH");
		if (dataPath == null || dataPath.length() == 0) {
			return "./";
		}
		if (!dataPath.endsWith("/")) {
			dataPath = dataPath + "/";
		}
		return dataPath;
	}
}
