// Stand-in for the toolkit's resource file: the theme file is a java.util.Properties text file
// holding one theme, "Touch". An absent file gives an empty theme.
package com.sun.lwuit.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class Resources {

	private static final String THEME_NAME = "Touch";

	private Hashtable theme = new Hashtable();

	private Resources() {
	}

	public static Resources open(String path) throws IOException {
		Resources res = new Resources();
		InputStream in = Resources.class.getResourceAsStream(path);
		if (in == null) {
			System.out.println("Resources: " + path + " not found, empty theme");
			return res;
		}
		try {
			Properties props = new Properties();
			props.load(new InputStreamReader(in, "UTF-8"));
			Enumeration keys = props.propertyNames();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				res.theme.put(key, props.getProperty(key));
			}
		} finally {
			in.close();
		}
		return res;
	}

	public String[] getThemeResourceNames() {
		return new String[] { THEME_NAME };
	}

	public Hashtable getTheme(String name) {
		return theme;
	}
}
