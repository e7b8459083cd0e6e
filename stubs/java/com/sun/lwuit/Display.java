// Stands in for LWUIT's Display and its AWT port: one 800x480 surface in the Frame given to init,
// the AWT event thread as the UI thread, mouse events as pointer events, the current form.
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

public final class Display {
	static final int WIDTH = 800;
	static final int HEIGHT = 480;
	private static final int LONG_PRESS_MS = 800;
	private static final int PRESS = 0, DRAG = 1, RELEASE = 2;

	private static final Display instance = new Display();

	private Surface surface;
	private volatile Form current;
	private Vector pressedListeners = new Vector();
	private javax.swing.Timer longPressTimer;
	private Form pressedForm;
	// how many times the current form changed
	volatile int changes;
	private boolean painting;

	private Display() {
	}

	public static Display getInstance() {
		return instance;
	}

	/** Puts the drawing surface into the Frame; later calls (with anything else) do nothing. */
	public static void init(Object o) {
		if (instance.surface != null || !(o instanceof Frame)) {
			return;
		}
		Surface s = new Surface();
		instance.surface = s;
		Frame f = (Frame) o;
		f.add(s, BorderLayout.CENTER);
	}

	public Form getCurrent() {
		return current;
	}

	public void exitApplication() {
		System.exit(0);
	}

	public void addPointerPressedListener(ActionListener l) {
		pressedListeners.addElement(l);
	}

	void setCurrent(Form f) {
		Form old = current;
		if (old == f) {
			repaint();
			return;
		}
		if (old != null) {
			final Form o = old;
			runOnEdt(new Runnable() {
				public void run() {
					o.cancelPress();
				}
			});
		}
		if (!(f instanceof Dialog)) {
			f.setX(0);
			f.setY(0);
			f.setWidth(WIDTH);
			f.setHeight(HEIGHT);
		}
		current = f;
		changes++;
		if (EventQueue.isDispatchThread()) {
			try {
				f.layoutContainer();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		repaint();
	}

	/** After d was disposed: the form beneath it is current again if d was on top. */
	void dialogClosed(Dialog d, Form beneath) {
		Form c = current;
		if (c == d) {
			if (beneath != null) {
				setCurrent(beneath);
			}
			return;
		}
		// d lies under other dialogs: take it out of their chain
		while (c instanceof Dialog) {
			Dialog above = (Dialog) c;
			if (above.getPreviousForm() == d) {
				above.setPreviousForm(beneath);
				break;
			}
			c = above.getPreviousForm();
		}
		repaint();
	}

	/** Repaints the whole screen; safe from any thread. Ignored from paint code. */
	public void repaint() {
		Surface s = surface;
		if (s != null && !(painting && EventQueue.isDispatchThread())) {
			s.repaint();
		}
	}

	// synthetic taps, from any thread

	public void pointerPressed(int[] x, int[] y) {
		queue(PRESS, x[0], y[0]);
	}

	public void pointerReleased(int[] x, int[] y) {
		queue(RELEASE, x[0], y[0]);
	}

	private void queue(final int type, final int x, final int y) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				pointer(type, x, y);
			}
		});
	}

	static void runOnEdt(Runnable r) {
		if (EventQueue.isDispatchThread()) {
			r.run();
		} else {
			EventQueue.invokeLater(r);
		}
	}

	/** Every pointer event passes here, on the event thread. */
	void pointer(int type, int x, int y) {
		try {
			if (type == PRESS) {
				Object[] ls = pressedListeners.toArray();
				for (int i = 0; i < ls.length; i++) {
					try {
						((ActionListener) ls[i]).actionPerformed(new ActionEvent(current, x, y));
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
				// a listener may have shown another form
				Form f = current;
				pressedForm = f;
				if (f != null) {
					startLongPress();
					f.pointerPressed(x, y);
				}
			} else {
				Form f = current;
				if (f == null || f != pressedForm) {
					// the press went to another form
					if (type == RELEASE) {
						stopLongPress();
					}
					return;
				}
				if (type == DRAG) {
					f.pointerDragged(x, y);
				} else {
					stopLongPress();
					pressedForm = null;
					f.pointerReleased(x, y);
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private void startLongPress() {
		stopLongPress();
		longPressTimer = new javax.swing.Timer(LONG_PRESS_MS, new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				stopLongPress();
				Form f = current;
				if (f != null && f == pressedForm) {
					try {
						f.longPress();
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			}
		});
		longPressTimer.setRepeats(false);
		longPressTimer.start();
	}

	private void stopLongPress() {
		if (longPressTimer != null) {
			longPressTimer.stop();
			longPressTimer = null;
		}
	}

	void keyTyped(char c, int code) {
		Form f = current;
		if (f != null && f.getFocused() != null) {
			f.getFocused().keyTyped(c, code);
		}
	}

	/** Paints f; a dialog is painted over the form beneath it, tinted with that form's tint. */
	void paintForm(Graphics g, Form f, int depth) {
		if (f instanceof Dialog) {
			Form beneath = ((Dialog) f).getPreviousForm();
			if (beneath != null && depth < 8) {
				paintForm(g, beneath, depth + 1);
				int tint = beneath.getTintColor();
				if ((tint >>> 24) != 0) {
					g.fillRect(0, 0, WIDTH, HEIGHT, tint);
				}
			}
			((Dialog) f).placeOnScreen();
		}
		f.layoutContainer();
		f.paintInternal(g);
		if (depth == 0) {
			f.paintDragged(g);
		}
	}

	/** The AWT component everything is drawn on, through an off-screen image. */
	static class Surface extends Canvas {
		private BufferedImage buffer = new BufferedImage(Display.WIDTH, Display.HEIGHT, BufferedImage.TYPE_INT_RGB);

		Surface() {
			setPreferredSize(new java.awt.Dimension(Display.WIDTH, Display.HEIGHT));
			setBackground(Color.BLACK);
			setFocusable(true);
			MouseAdapter m = new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					requestFocus();
					instance.pointer(PRESS, e.getX(), e.getY());
				}

				public void mouseDragged(MouseEvent e) {
					instance.pointer(DRAG, e.getX(), e.getY());
				}

				public void mouseReleased(MouseEvent e) {
					instance.pointer(RELEASE, e.getX(), e.getY());
				}
			};
			addMouseListener(m);
			addMouseMotionListener(m);
			addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					try {
						instance.keyTyped(e.getKeyChar(), e.getKeyCode());
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			});
		}

		public void update(java.awt.Graphics g) {
			paint(g);
		}

		public void paint(java.awt.Graphics awt) {
			Graphics2D g2 = buffer.createGraphics();
			instance.painting = true;
			try {
				g2.setColor(Color.BLACK);
				g2.fillRect(0, 0, Display.WIDTH, Display.HEIGHT);
				Form f = instance.current;
				if (f != null) {
					instance.paintForm(new Graphics(g2), f, 0);
				}
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				instance.painting = false;
				g2.dispose();
			}
			awt.drawImage(buffer, 0, 0, null);
		}
	}
}
