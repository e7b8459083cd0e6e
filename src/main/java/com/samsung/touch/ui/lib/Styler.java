package com.samsung.touch.ui.lib;

import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Font;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.geom.Dimension;

/**
 * Static helpers that put images, fonts and positions on a component and its four state styles.
 */
public class Styler {

	/**
	 * A label without text is sized by its icon; see fitText for one with text.
	 */
	public static void setIconImage(Label label, Image normal) {
		label.setIcon(normal);
		fitText(label, normal);
	}

	/**
	 * The pressed image is shown while the finger is down. A disabled button keeps the normal
	 * image.
	 */
	public static void setIconImage(Button button, Image normal, Image pressed) {
		setIconImage(button, normal, pressed, normal);
	}

	public static void setIconImage(Button button, Image normal, Image pressed, Image disabled) {
		button.setIcon(normal);
		button.setPressedIcon(pressed);
		button.setDisabledIcon(disabled);
		fitText(button, normal);
	}

	/**
	 * The off image is the unchecked state, the on image the checked state. The text stays beside
	 * the image, so the size is left to the button.
	 */
	public static void setRadioButtonImage(RadioButton radio, Image off, Image on, Image disabled) {
		radio.setIcon(off);
		radio.setPressedIcon(on);
		radio.setDisabledIcon(disabled);
	}

	public static void setBackgroundImage(Component component, Image image) {
		setBackgroundImage(component, image, image, image, image);
	}

	/**
	 * The unselected image also stands for the disabled state.
	 */
	public static void setBackgroundImage(Component component, Image unselected, Image selected,
			Image pressed) {
		setBackgroundImage(component, unselected, selected, pressed, unselected);
	}

	/**
	 * A component smaller than the image, such as an unsized text field (one line high) or an
	 * empty container, takes the image's size. A size the caller gave that fits the image is kept.
	 */
	public static void setBackgroundImage(Component component, Image unselected, Image selected,
			Image pressed, Image disabled) {
		component.getUnselectedStyle().setBgImage(unselected);
		component.getSelectedStyle().setBgImage(selected);
		component.getPressedStyle().setBgImage(pressed);
		component.getDisabledStyle().setBgImage(disabled);

		if (unselected != null) {
			Dimension d = component.getPreferredSize();
			if (d.getWidth() < unselected.getWidth() || d.getHeight() < unselected.getHeight()) {
				component.setPreferredSize(new Dimension(unselected.getWidth(), unselected.getHeight()));
			}
		}
	}

	public static void setFont(Component component, Font font) {
		component.getUnselectedStyle().setFont(font);
		component.getSelectedStyle().setFont(font);
		component.getPressedStyle().setFont(font);
		component.getDisabledStyle().setFont(font);
	}

	/**
	 * Coordinates are in the parent's CoordinateLayout space.
	 */
	public static void setPosition(Component component, int x, int y) {
		component.setX(x);
		component.setY(y);
	}

	/**
	 * A label with text draws the text over its icon, so it takes the icon's size; e.g. a 134x61
	 * button image with "Save" gives a 134x61 button.
	 */
	private static void fitText(Label label, Image icon) {
		String text = label.getText();
		if (icon != null && text != null && text.length() > 0) {
			label.setPreferredSize(new Dimension(icon.getWidth(), icon.getHeight()));
		}
	}
}
