// Stand-in for the vendor platform library: the levelled log (1 debug, 2 info, 3 error) and the
// remote log server that sends every log line to TCP clients on port 12000.
package com.samsung.solplatform.log;

import com.samsung.solplatform.global.config.DevelopConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

public class Logger {
	public static final int LOG_PORT = 12000;

	// a line is printed when its level is above this one, or always with the "log" argument
	private static int logLevel = 2;

	private static ServerSocket serverSocket = null;
	private static Thread acceptThread = null;
	private static Vector clients = new Vector();
	// lines waiting for the sender thread, so a slow client never blocks the program
	private static LinkedList queue = new LinkedList();
	private static final int MAX_QUEUE = 1000;

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static void log(int level, String text) {
		String line;
		synchronized (dateFormat) {
			line = "[" + dateFormat.format(new Date()) + "][" + level + "] " + text;
		}
		if (level > logLevel || DevelopConfig.consolLogEnable) {
			System.out.println(line);
		}
		sendRemote(line);
	}

	public static void log(int level, Throwable e) {
		if (e == null) {
			return;
		}
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		StringTokenizer st = new StringTokenizer(sw.toString(), "\r\n");
		while (st.hasMoreTokens()) {
			log(level, st.nextToken());
		}
	}

	public static void setLogLevel(int level) {
		logLevel = level;
	}

	public static synchronized void startLogServer() {
		if (serverSocket != null) {
			return;
		}
		try {
			serverSocket = new ServerSocket(LOG_PORT);
		} catch (IOException e) {
			serverSocket = null;
			System.out.println("Log server: can't open port " + LOG_PORT + " : " + e.getMessage());
			return;
		}
		final ServerSocket server = serverSocket;
		acceptThread = new Thread("Log Server") {
			public void run() {
				while (true) {
					try {
						Socket client = server.accept();
						client.setTcpNoDelay(true);
						clients.addElement(client);
					} catch (IOException e) {
						// closed by stopLogServer
						return;
					}
				}
			}
		};
		acceptThread.setDaemon(true);
		acceptThread.start();

		Thread sendThread = new Thread("Log Sender") {
			public void run() {
				while (true) {
					String line;
					synchronized (queue) {
						while (queue.isEmpty() && serverSocket == server) {
							try {
								queue.wait(1000);
							} catch (InterruptedException e) {
								return;
							}
						}
						if (serverSocket != server) {
							return;
						}
						line = (String) queue.removeFirst();
					}
					sendToClients(line);
				}
			}
		};
		sendThread.setDaemon(true);
		sendThread.start();
		System.out.println("Log server started on port " + LOG_PORT);
	}

	public static synchronized void stopLogServer() {
		if (serverSocket == null) {
			return;
		}
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		serverSocket = null;
		// the port is free only once the accepting thread has left accept()
		try {
			acceptThread.join(2000);
		} catch (InterruptedException e) {
		}
		acceptThread = null;
		synchronized (queue) {
			queue.clear();
			queue.notifyAll();
		}
		for (int i = 0; i < clients.size(); i++) {
			try {
				((Socket) clients.elementAt(i)).close();
			} catch (IOException e) {
			}
		}
		clients.removeAllElements();
		System.out.println("Log server stopped");
	}

	private static void sendRemote(String line) {
		if (serverSocket == null) {
			return;
		}
		synchronized (queue) {
			if (queue.size() >= MAX_QUEUE) {
				queue.removeFirst();
			}
			queue.addLast(line);
			queue.notifyAll();
		}
	}

	private static void sendToClients(String line) {
		byte[] data;
		try {
			data = (line + "\r\n").getBytes("UTF-8");
		} catch (IOException e) {
			return;
		}
		for (int i = clients.size() - 1; i >= 0; i--) {
			Socket client = (Socket) clients.elementAt(i);
			try {
				OutputStream out = client.getOutputStream();
				out.write(data);
				out.flush();
			} catch (IOException e) {
				// the client went away
				clients.removeElement(client);
				try {
					client.close();
				} catch (IOException e2) {
				}
			}
		}
	}
}
