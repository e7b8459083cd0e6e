package com.samsung.touch;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;

import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program in this JVM the way the README does (touchApp.main, from the project root, on
 * the stand-ins) and drives it the way a user does: taps through the toolkit's own pointer path.
 */
public class TouchRun {

	/** The exit status the program asked for, or null while it runs. */
	public static volatile Integer exitStatus;

	/** Clears what earlier runs saved: the board's writable folders, the SD card and the board inputs. */
	public static void clean() {
		delete(new File("target/opt/app_rw1"), false);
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

	/** Starts the program and waits for its first form. */
	public static Form start(String[] args) throws Exception {
		trapExit();
		touchApp.main(args);
		return waitFor(Form.class);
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
}
