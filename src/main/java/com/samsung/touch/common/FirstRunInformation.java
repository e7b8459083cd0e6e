/*
 * Keeps a first-run flag both in the static firstRun field and as a marker file whose presence is
 * the flag. Writing creates the empty file, reading sets firstRun to whether it exists, and
 * removing deletes it. Each method resolves the same path, prefixed with ./target when
 * DevelopConfig.pcEnv is set.
 */
package com.samsung.touch.common;

import com.samsung.solplatform.global.config.DevelopConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FirstRunInformation {

	public static boolean firstRun = true;

	public static void setFirstRun(boolean pfirstRun) {
		firstRun = pfirstRun;
	}

	// Creates an empty marker file that flags the first run
	public static boolean writeFirstRunInformation() {

		boolean fRet = false;

		String filePathName = "/opt/app_conf1/firstRun";
		if (DevelopConfig.pcEnv) {
			filePathName = "./target" + filePathName;
		}

		BufferedWriter writer = null;

		try {
			writer = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(filePathName), "UTF-8"));

			// Opening the stream creates the file or truncates it to zero length, and nothing is
			// written. If the parent directory is missing, the open throws and false is returned.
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

	public static boolean readFirstRunInformation() {

		String filePathName = "/opt/app_conf1/firstRun";
		if (DevelopConfig.pcEnv) {
			filePathName = "./target" + filePathName;
		}

		File f = new File(filePathName);
		if (f.isFile()) {

			firstRun = true;

			return true;
		} else {

			firstRun = false;

			return false;
		}
	}

	public static boolean removeFirstRunFile() {

		boolean fRet = false;

		String filePathName = "/opt/app_conf1/firstRun";
		if (DevelopConfig.pcEnv) {
			filePathName = "./target" + filePathName;
		}

		File f = new File(filePathName);
		if (f.isFile()) {
			fRet = f.delete();
		}

		return fRet;
	}

}
