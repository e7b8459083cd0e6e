// Stand-in for the vendor platform library: runs shell commands (board paths under /opt run from
// ./target on a PC), keeps copies of saved files in app_rw2 beside the data folder and reboots (here: ends the program).
package com.samsung.solplatform.global.utils;

import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.config.DevelopConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class ShellEx {

	// runs "/bin/sh -c cmd", waits for it, prints and returns its standard output
	public static String shellExecute(String cmd) {
		if (cmd == null || cmd.trim().length() == 0) {
			return "";
		}
		cmd = cmd.trim();
		if (DevelopConfig.pcEnv && cmd.startsWith("/opt/")) {
			cmd = "./target" + cmd;
			// a copied script may have lost its execute bit
			int end = cmd.indexOf(' ');
			File script = new File(end < 0 ? cmd : cmd.substring(0, end));
			if (script.isFile() && !script.canExecute()) {
				cmd = "/bin/sh " + cmd;
			}
		}
		StringBuffer out = new StringBuffer();
		try {
			ProcessBuilder pb = new ProcessBuilder(new String[] { "/bin/sh", "-c", cmd });
			pb.redirectError(ProcessBuilder.Redirect.INHERIT);
			Process p = pb.start();
			p.getOutputStream().close();
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				System.out.println(line);
				out.append(line).append('\n');
			}
			in.close();
			p.waitFor();
		} catch (IOException e) {
			System.out.println("shellExecute failed : " + cmd + " : " + e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return out.toString();
	}

	// copies a saved file (a name in the data folder, or a path) to the folder app_rw2 beside its own
	public static void pBackupFile(String name) {
		if (name == null || name.length() == 0) {
			return;
		}
		File src = new File(name);
		if (name.indexOf('/') < 0) {
			src = new File(TargetSystemConst.getDataPath() + name);
		}
		if (!src.isFile()) {
			return;
		}
		File dst = backupOf(src);
		dst.getParentFile().mkdirs();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	// the copy of a saved file: app_rw1/name is kept as app_rw2/name, where Recovery takes it back from
	public static File backupOf(File file) {
		return new File(new File(file.getAbsoluteFile().getParentFile().getParentFile(), "app_rw2"), file.getName());
	}

	// nothing would start the program again and this machine is not rebooted (board mode too), so it just ends
	public static void rebootSystem() {
		System.out.println("Reboot system");
		System.exit(0);
	}
}
