/*
 * Caches images for one resource folder, keyed by bare file name such as "ok.png". open picks the
 * source from DevelopConfig.pcEnv: a classpath directory listing on a PC, or else a scan of the
 * jar this class was loaded from. Both routes pass each .png or .bmp path to loadImageFiles, which
 * decodes it into htImages for getImage.
 */
package com.samsung.touch.resourcemanager;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.sun.lwuit.Image;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ImageResource {

	public Hashtable htImages;

	public ImageResource() {
		htImages = new Hashtable();
	}

	public Image getImage(String key) {
		return (Image) htImages.get(key);
	}

	/**
	 * The path is resolved through the system class loader, so it has no leading slash. A missing
	 * resource is skipped silently, and a repeated key replaces the earlier image.
	 */
	public void loadImageFiles(String key, String path) throws IOException {
		URL url = ClassLoader.getSystemResource(path);
		if (url != null) {
			InputStream in = url.openStream();
			try {
				htImages.put(key, Image.createImage(in));
			} finally {
				in.close();
			}
		}
	}

	public void open(String path) throws IOException {
		if (DevelopConfig.pcEnv)
			loadImageFromDesktop(path);
		else
			loadImageFromJar(path);
	}

	private void loadImageFromDesktop(String path) throws IOException {
		URL url = ClassLoader.getSystemResource(path);
		File dir = new File(url.getPath());
		File[] list = dir.listFiles();
		// listFiles returns null when the URL is not a plain directory, such as a folder inside a
		// jar, so that case falls back to the jar scan.
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				String key = list[i].getName();
				if (key.endsWith(".png") || key.endsWith(".bmp")) {
					// path must end in a slash: "res/image/common/" plus "ok.png" gives the
					// resource path.
					String filePath = new StringBuffer(String.valueOf(path)).append(key).toString();
					loadImageFiles(key, filePath);
				}
			}
		} else
			loadImageFromJar(path);
	}

	private void loadImageFromJar(String path) throws IOException {
		URL url = getClass().getProtectionDomain().getCodeSource().getLocation();
		JarFile jar = new JarFile(url.getPath());
		Enumeration entries = jar.entries();
		try {
			while (entries.hasMoreElements()) {
				JarEntry entry = (JarEntry) entries.nextElement();
				String temp = entry.getName();
				if (temp.startsWith(path)) {
					if (temp.endsWith(".png") || temp.endsWith(".bmp")) {
						// Entries in subfolders below path also match, and only the name after the
						// last slash becomes the key.
						String key = temp.substring(temp.lastIndexOf("/") + 1, temp.length());
						loadImageFiles(key, temp);
					}
				}
			}
		} catch (Exception e) {
		} finally {
			if (jar != null)
				jar.close();
		}
	}

}
