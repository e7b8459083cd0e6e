// Stands in for LWUIT's Button: a focusable label that is PRESSED while the pointer holds it and
// fires its action listeners when released over it.
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

public class Button extends Label {
	public static final int STATE_ROLLOVER = 0;
	public static final int STATE_PRESSED = 1;
	public static final int STATE_DEFAULT = 2;

	// read by threads the project starts while the button is held
	private volatile int state = STATE_DEFAULT;
	private Image pressedIcon;
	private Image disabledIcon;
	private boolean toggle;
	private boolean toggleSelected;
	private Vector listeners = new Vector();

	public Button() {
		this("");
	}

	public Button(String text) {
		super(text);
		focusable = true;
		centerText();
	}

	public Button(Image icon) {
		super(icon);
		focusable = true;
		centerText();
	}

	public void addActionListener(ActionListener l) {
		listeners.addElement(l);
	}

	public int getState() {
		return state;
	}

	boolean isPressedState() {
		return state == STATE_PRESSED || (showsSelection() && isSelected());
	}

	// a selected toggle, radio button or check box looks pressed
	boolean showsSelection() {
		return toggle;
	}

	public void setPressedIcon(Image i) {
		pressedIcon = i;
	}

	public Image getPressedIcon() {
		return pressedIcon;
	}

	public void setDisabledIcon(Image i) {
		disabledIcon = i;
	}

	public Image getDisabledIcon() {
		return disabledIcon;
	}

	/** The disabled icon when disabled, the pressed icon while pressed (or selected as a toggle). */
	public Image getIconFromState() {
		if (!isEnabled()) {
			return disabledIcon != null ? disabledIcon : getIcon();
		}
		if (isPressedState() && pressedIcon != null) {
			return pressedIcon;
		}
		return getIcon();
	}

	Image iconToPaint() {
		return getIconFromState();
	}

	public void setToggle(boolean toggle) {
		this.toggle = toggle;
	}

	/** For a toggle button: whether it is on. */
	public boolean isSelected() {
		return toggleSelected;
	}

	public void pointerPressed(int x, int y) {
		state = STATE_PRESSED;
		repaint();
	}

	public void pointerReleased(int x, int y) {
		if (state != STATE_PRESSED) {
			return;
		}
		state = STATE_DEFAULT;
		repaint();
		if (contains(x, y) && isEnabled()) {
			released();
			fireActionEvent(x, y);
		}
	}

	void pressCancelled() {
		state = STATE_DEFAULT;
		repaint();
	}

	/** What a release does before the action listeners run. */
	void released() {
		if (toggle) {
			toggleSelected = !toggleSelected;
		}
	}

	// the event carries the release point (an on/off button reads which half was tapped)
	void fireActionEvent(int x, int y) {
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++) {
			((ActionListener) ls[i]).actionPerformed(new ActionEvent(this, x, y));
		}
	}
}
