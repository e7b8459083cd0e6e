package com.samsung.touch;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.schedule.edit.createevent.EventDialog;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.time.BasicUpDownButton;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.time.TimeSelectDialog;
import com.samsung.touch.ui.schedule.main.ScheduleMainForm;
import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;

import java.awt.EventQueue;
import java.io.File;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program in this JVM the way the README does (touchApp.main, from the project root, on
 * the stand-ins) and drives it the way a user does: taps through the toolkit's own pointer path.
 */
public class TouchRun {

	/** The exit status the program asked for, or null while it runs. */
	public static volatile Integer exitStatus;

	/** What the program printed since startConsole. */
	public static final StringBuffer consoleOut = new StringBuffer();

	private static PipedOutputStream consoleIn;

	private static Form first;

	/** Clears what earlier runs saved: the board's writable folders (saved data and its copies), the SD card and the board inputs. */
	public static void clean() {
		delete(new File("target/opt/app_rw1"), false);
		delete(new File("target/opt/app_rw2"), false);
		delete(new File("target/opt/app_conf1"), false);
		delete(new File("target/mnt"), true);
		delete(new File("target/touchjni"), true);
	}

	private static void delete(File f, boolean self) {
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i], true);
		if (self)
			f.delete();
	}

	/** Marks a file under target/ (a first-run or inspection marker, a setting). */
	public static void mark(String path) throws Exception {
		File f = new File(path);
		f.getParentFile().mkdirs();
		f.createNewFile();
	}

	/** The bus's device list: stubs/devices.txt copied under target/ and named by touch.devices (before start). */
	public static File devices() throws Exception {
		File f = new File("target/test-devices.txt");
		Files.copy(new File("stubs/devices.txt").toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("touch.devices", f.getPath());
		return f;
	}

	/** Writes error=code (0 clears) on the unit's line of that list; the bus reads the list again. */
	public static void unitError(BaseUnit unit, int code) throws Exception {
		Address a = unit.getAddr();
		String addr = String.format("%02X.%02X.%02X ", new Object[] { new Integer(a.getDeviceGroup()), new Integer(a.getData1()), new Integer(a.getData2()) });
		File f = new File(System.getProperty("touch.devices"));
		List lines = Files.readAllLines(f.toPath());
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.get(i);
			if (line.startsWith(addr))
				line = line.replaceAll(" error=\\S*", "") + " error=" + code;
			text.append(line).append('\n');
		}
		File changed = new File(f.getPath() + ".new");
		Files.write(changed.toPath(), text.toString().getBytes("UTF-8"));
		Files.move(changed.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Starts the program and waits for its first form. */
	public static Form start(String[] args) throws Exception {
		trapExit();
		touchApp.main(args);
		first = waitFor(Form.class);
		return first;
	}

	/** Starts the program with its console: stdin on a pipe, stdout also kept in consoleOut. */
	public static Form startConsole() throws Exception {
		PipedInputStream in = new PipedInputStream(65536);
		consoleIn = new PipedOutputStream(in);
		System.setIn(in);
		final PrintStream stdout = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				stdout.write(b);
				consoleOut.append((char) b);
			}

			public void write(byte[] b, int off, int len) throws java.io.IOException {
				stdout.write(b, off, len);
				consoleOut.append(new String(b, off, len, "ISO-8859-1"));
			}
		}, true));
		return start(new String[] { "console" });
	}

	/** Writes text as it is into the console; gives the output position before it. */
	public static int consoleWrite(String text) throws Exception {
		int from = consoleOut.length();
		consoleIn.write(text.getBytes("UTF-8"));
		consoleIn.flush();
		return from;
	}

	/** Types a line into the console and waits until its output after the line holds text. */
	public static void console(String line, String text) throws Exception {
		int from = consoleWrite(line + "\n");
		long end = System.currentTimeMillis() + 15000;
		while (consoleOut.indexOf(text, from) < 0) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no '" + text + "' after '" + line + "'; output ends with: "
						+ consoleOut.substring(Math.max(0, consoleOut.length() - 600)));
			Thread.sleep(100);
		}
	}

	/** Waits up to 15 s for the program to ask to end; gives the status it asked for, or null. */
	public static Integer awaitExit() throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (exitStatus == null && System.currentTimeMillis() < end)
			Thread.sleep(100);
		return exitStatus;
	}

	/** The platform ends the program on a PC where the board would reboot: record it instead. */
	private static void trapExit() {
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission p) {
			}

			public void checkExit(int status) {
				StackTraceElement[] stack = new Throwable().getStackTrace();
				for (int i = 0; i < stack.length; i++)
					if (stack[i].getClassName().startsWith("org.apache.maven.surefire"))
						return;
				exitStatus = new Integer(status);
				throw new SecurityException("exit " + status);
			}
		});
	}

	public static Form current() {
		return Display.getInstance().getCurrent();
	}

	/** Waits until the current form is of the given type. */
	public static Form waitFor(Class type) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			settle();
			Form f = current();
			if (type.isInstance(f))
				return f;
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getName() + " shown; current: " + current());
	}

	/** From the main menu (home first if elsewhere), the schedule list. */
	public static Form openScheduleList() throws Exception {
		if (current() != first) {
			tap(35, 30); // home
			waitFor(first.getClass());
		}
		tap(400, 300);
		return waitFor(ScheduleMainForm.class);
	}

	/** In a schedule's event dialog: the time button, the picker set to the time (hour 0-23), OK. */
	public static void eventTime(Button timeButton, int hour, int minute) throws Exception {
		tap(timeButton);
		// AM/PM, hour and minute
		List spinners = find(waitFor(TimeSelectDialog.class), BasicUpDownButton.class);
		if (!SystemConfig.use24HourFormat) {
			spin((BasicUpDownButton) spinners.get(0), hour < 12 ? 1 : 0);
			hour = hour % 12 == 0 ? 12 : hour % 12;
		}
		spin((BasicUpDownButton) spinners.get(1), hour);
		spin((BasicUpDownButton) spinners.get(2), minute);
		tap(button(current(), text("OK")));
		waitFor(EventDialog.class);
	}

	/** Taps a spinner's up or down button until it holds the value. */
	private static void spin(BasicUpDownButton spinner, int value) throws Exception {
		Button b = (Button) find(spinner, Button.class).get(spinner.getValue() < value ? 0 : 1);
		int[] x = { b.getAbsoluteX() + b.getWidth() / 2 };
		int[] y = { b.getAbsoluteY() + b.getHeight() / 2 };
		for (int i = Math.abs(value - spinner.getValue()); i > 0; i--) {
			Display.getInstance().pointerPressed(x, y);
			Display.getInstance().pointerReleased(x, y);
		}
		settle();
		if (spinner.getValue() != value)
			throw new AssertionError("spinner at " + spinner.getValue() + ", not " + value);
	}

	/** A tap at screen coordinates, as the touch panel gives it. */
	public static void tap(int x, int y) throws Exception {
		Display.getInstance().pointerPressed(new int[] { x }, new int[] { y });
		Display.getInstance().pointerReleased(new int[] { x }, new int[] { y });
		settle();
	}

	/** A tap in the middle of a component. */
	public static void tap(Component c) throws Exception {
		tap(c.getAbsoluteX() + c.getWidth() / 2, c.getAbsoluteY() + c.getHeight() / 2);
	}

	/** Types on the PC keyboard into the focused text field (tap the field first). */
	public static void type(String text) throws Exception {
		java.awt.Component surface = java.awt.Frame.getFrames()[0].getComponent(0);
		for (int i = 0; i < text.length(); i++)
			java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.KeyEvent(surface,
					java.awt.event.KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_UNDEFINED, text.charAt(i)));
		settle();
	}

	/** Lets the UI thread handle what is queued, dialogs included. */
	public static void settle() throws Exception {
		for (int i = 0; i < 3; i++) {
			Thread.sleep(100);
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
		}
	}

	/** Every component of a type under a container, in paint order. */
	public static List find(Container c, Class type) {
		List found = new ArrayList();
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponentAt(i);
			if (type.isInstance(child))
				found.add(child);
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	/** The texts of the labels on a form, title included. */
	public static List texts(Form f) {
		List texts = new ArrayList();
		List labels = find(f.getTitleArea(), Label.class);
		labels.addAll(find(f.getContentPane(), Label.class));
		for (int i = 0; i < labels.size(); i++)
			texts.add(((Label) labels.get(i)).getText());
		return texts;
	}

	/** The button with this text under a container. */
	public static Button button(Container c, String text) {
		List buttons = find(c, Button.class);
		for (int i = 0; i < buttons.size(); i++)
			if (text.equals(((Button) buttons.get(i)).getText()))
				return (Button) buttons.get(i);
		throw new AssertionError("no button " + text);
	}

	/** The text of a key in the current language. */
	public static String text(String key) {
		return (String) ResourceManager.locale.get(key);
	}

	/** A field's value, private ones and those of superclasses included. */
	public static Object field(Object o, String name) throws Exception {
		for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}
}
