package com.samsung.touch.ui.lib.factory;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultButton;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.setting.component.BasicRadioButton;
import com.sun.lwuit.Container;
import com.sun.lwuit.Font;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

/**
 * A class to produce components.
 */
public class ComponentFactory {

	/**
	 * Produces a bottom area button.
	 * 
	 * @param textId
	 *            resource id for text.
	 * @return a bottom area button
	 */
	public static DefaultButton makeBottomButton(String textId) {
		// Uses the same font as makeBottomButtonSmall. The two methods differ only in their normal
		// and pressed background images.
		DefaultButton button = makeDefaultButton(textId, ResourceManager.SVD_20N);

		Styler.setIconImage(button, ResourceManager.commonRes.getImage("common_bl_btn_166_n.png"), 
											   ResourceManager.commonRes.getImage("common_bl_btn_166_p.png"));

		return button;
	}

	/**
	 * Returns the button is located at the bottom of the screen.
	 * 
	 * @param textId
	 *            button text
	 * @return button is located at bottom of the screen
	 */
	public static DefaultButton makeBottomButtonSmall(String textId) {
		DefaultButton button = makeDefaultButton(textId, ResourceManager.SVD_20N);

		Styler.setIconImage(button, ResourceManager.commonRes.getImage("common_bl_btn_n.png"), 
											   ResourceManager.commonRes.getImage("common_bl_btn_p.png"));
		return button;
	}

	/**
	 * Produces a container for bottom area.
	 * 
	 * @return a containter whose size is 800x62
	 */
	public static Container makeBottomAreaContainer() {
		// Children of this container are placed in an 800 by 62 coordinate space. CoordinateLayout
		// scales those positions to the container's actual size.
		Container bottomArea = new Container(new CoordinateLayout(800, 62));

		Image bgImg = ResourceManager.commonRes.getImage("common_bl_bg.png");
		Styler.setBackgroundImage(bottomArea, bgImg);

		return bottomArea;
	}

	/**
	 * Produces an option button.
	 * 
	 * @param textId
	 *            resource id for text.
	 * @param font
	 *            font of text.
	 * @return an option button
	 */
	public static DefaultButton makeOptionButton(String textId,Font font) {
		DefaultButton button = makeDefaultButton(textId,font);

		Styler.setIconImage(button, ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png"), 
											   ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png"));

		return button;
	}

	/**
	 * Produces a default button.
	 * 
	 * @param textId
	 *            resource id for text.
	 * @param font
	 *            font of text.
	 * @return a default button.
	 */
	public static DefaultButton makeDefaultButton(String textId, Font font) {
		// The locale value is cast to String, so a non-String entry under textId throws
		// ClassCastException here.
		DefaultButton button = new DefaultButton((String) ResourceManager.locale.get(textId));

		Style style;

		// Each LWUIT state has its own Style, so the font is set on all four. Otherwise the text
		// would switch font when the button gains focus, is pressed or is disabled.
		style = button.getUnselectedStyle();
		style.setFont(font);

		style = button.getSelectedStyle();
		style.setFont(font);

		style = button.getDisabledStyle();
		style.setFont(font);

		style = button.getPressedStyle();
		style.setFont(font);

		return button;
	}

	/**
	 * Produces a label for excluded day name.
	 * 
	 * @param textId
	 *            resource id for text.
	 * @return a label for excluded day name.
	 */
	public static Label makeLabelExcludedDayName(String textId) {
		Label label = new Label((String) ResourceManager.locale.get(textId));

		// Only the unselected and disabled styles get this font. If the label is ever made
		// focusable, its selected style keeps the theme font.
		Style style = label.getUnselectedStyle();
		style.setFont(ResourceManager.SVD_18N);

		style = label.getDisabledStyle();
		style.setFont(ResourceManager.SVD_18N);
		return label;
	}

	/**
	 * Produces a radio button for settings context.
	 * 
	 * @param id
	 *            button id.
	 * @param textId
	 *            resource id for text.
	 * @return a basic radio button.
	 */
	public static RadioButton makeBasicRadioButton(int id, String textId) {
		// The off image is for the unchecked state, the on image for the checked state, and the
		// off_dis image for the disabled state.
		Image radioImg_n = ResourceManager.settingsRes.getImage("settings_radio_off.png");
		Image radioImg_p = ResourceManager.settingsRes.getImage("settings_radio_on.png");
		Image radioImg_dis = ResourceManager.settingsRes.getImage("settings_radio_off_dis.png");

		RadioButton radioButton = new BasicRadioButton(id, textId);
		
		// Leaves 8 pixels between the radio image and its text.
		radioButton.setGap(8);

		Styler.setFont(radioButton, ResourceManager.SVD_25N);

		Styler.setRadioButtonImage(radioButton, radioImg_n, radioImg_p, radioImg_dis);

		return radioButton;
	}
}
