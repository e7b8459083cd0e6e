/*
 * Lets the user pick one of four DI pattern numbers from a combo popup and save it after a user
 * check. The constructor builds the controls, then initialization loads TouchConfig.diPattern into
 * selectedDiPattern and shows it on the combo button as "<PATTERN>-n". A combo selection updates
 * selectedDiPattern through setPattern, which parses the number back out of that same text. Save
 * opens a UserCheckDlg with this form as its IUserCheck. userCheckFinished then calls
 * TouchConfig.changeDiPattern and goes back on success, or shows a message popup on failure.
 */
package com.samsung.touch.ui.setting.systemsettings.dipattern;

import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ComboPopupDialog;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.IUserCheck;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class DiPattern extends DefaultForm implements IUserCheck {

	/**
	 * Holds the pattern number to save; it is set from TouchConfig.diPattern on construction and
	 * from the combo text afterwards, with no range check.
	 */
	int selectedDiPattern;

	public int getSelectedDiPattern() {
		return selectedDiPattern;
	}

	public void setSelectedDiPattern(int selectedDiPattern) {
		this.selectedDiPattern = selectedDiPattern;
	}

	// The pattern number is the last character of the combo text, e.g. "...-3"
	public void setPattern(String diPattern) {

		// Only one character is read, so the number must be a single digit. An empty string throws
		// StringIndexOutOfBoundsException, and a non-digit last character makes parseInt throw
		// NumberFormatException. For "<PATTERN>-3", s is "3" and the pattern becomes 3.
		String s = diPattern.substring(diPattern.length() - 1, diPattern
				.length());
		int pattern = Integer.parseInt(s);

		setSelectedDiPattern(pattern);
	}

	ImageTextButton btnSave;
	private ImageTextButton cbPatternSelect;

	ComboPopupDialog comboPopupDialog;

	private void setComponent() {

		Container formContainer = getContentPane();

		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));

		formContainer.getStyle().setMargin(0, 0, 0, 0);
		formContainer.getStyle().setPadding(0, 0, 0, 0);

		formContainer.setScrollable(false);

		formContainer.getStyle().setBorder(null, false);

		MultiLineLabel labelPattern = new MultiLineLabel(
				(String) ResourceManager.locale
				.get("PATTERN"), true);
		labelPattern.setTextFont(ResourceManager.SVD_30N);
		labelPattern.setPosition(52, 132, 325, 35);
		formContainer.addComponent(labelPattern);

		Image comboBoxImage = ResourceManager.settingsRes
		.getImage("settings_combobox.png");
		Image comboBoxPressedImage = ResourceManager.settingsRes
		.getImage("settings_combobox_p.png");
		Image comboBoxDisableImage = ResourceManager.settingsRes
		.getImage("settings_combobox_dis.png");

		cbPatternSelect = new ImageTextButton(comboBoxImage,
				comboBoxPressedImage, comboBoxDisableImage,
				(String) ResourceManager.locale
				.get("PATTERN"), false);

		cbPatternSelect.setTextFont(ResourceManager.SVD_28N);
		cbPatternSelect.setTextColor(5658198);
		cbPatternSelect.setDisableTextColor(10263708);

		cbPatternSelect.setTextPos(0, 0);
		cbPatternSelect.setX(396);
		cbPatternSelect.setY(132);

		cbPatternSelect.setTextPos(25, 3);
		cbPatternSelect
		.setButtonTextAlign(1);

		cbPatternSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				// Any earlier popup is destroyed before a new one is built, so at most one is held
				// in comboPopupDialog.
				if (comboPopupDialog != null) {
					comboPopupDialog.destroyComponent();
				}
				comboPopupDialog = null;
				comboPopupDialog = new ComboPopupDialog(4);
				// Each entry's text ends in its digit, which setPattern later reads back as the
				// pattern number.
				comboPopupDialog
				.addData(
						(String) ResourceManager.locale
						.get("PATTERN")
						+ "-1",
						true);
				comboPopupDialog
				.addData(
						(String) ResourceManager.locale
						.get("PATTERN")
						+ "-2",
						true);
				comboPopupDialog
				.addData(
						(String) ResourceManager.locale
						.get("PATTERN")
						+ "-3",
						true);
				comboPopupDialog
				.addData(
						(String) ResourceManager.locale
						.get("PATTERN")
						+ "-4",
						true);

				comboPopupDialog.show(232, 10, 392, 64, false, true);

				// The result is read right after show returns, and only an OK result changes
				// selectedDiPattern and the caption; a cancelled popup leaves both as they were.
				if (comboPopupDialog.isRetOK()) {
					setPattern(comboPopupDialog.getRetString());
					cbPatternSelect.setButtonText(comboPopupDialog
							.getRetString(), false);
				}

			}
		});

		formContainer.addComponent(cbPatternSelect);

		Label blBgImage = new Label(ResourceManager.commonRes
				.getImage("common_bl_bg.png"));

		blBgImage.setX(0);
		blBgImage.setY(358);
		formContainer.addComponent(blBgImage);

		Label blLine = new Label(ResourceManager.commonRes
				.getImage("common_bl_line.png"));

		blLine.setX(666);
		blLine.setY(358);
		formContainer.addComponent(blLine);

		// Save Button
		Image commImage = ResourceManager.commonRes
		.getImage("common_bl_btn_n.png");
		Image commonPressedImage = ResourceManager.commonRes
		.getImage("common_bl_btn_p.png");
		Image commonDisableImage = ResourceManager.commonRes
		.getImage("common_bl_btn_n.png");

		btnSave = new ImageTextButton(commImage, commonPressedImage,
				commonDisableImage, (String) ResourceManager.locale
				.get("SAVE"), true);

		btnSave.setTextFont(ResourceManager.SVD_20N);
		btnSave.setTextColor(5658198);
		btnSave.setDisableTextColor(10263708);
		btnSave.setX(668);
		btnSave.setY(360);

		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveButtonClickEvent();
			}
		});
		formContainer.addComponent(btnSave);
	}

	private void initialization() {

		// Must run after setComponent, since cbPatternSelect is created there; the caption uses
		// the same "-n" suffix as the popup entries, so it matches what setPattern parses.
		setSelectedDiPattern(TouchConfig.diPattern);

		cbPatternSelect

		.setButtonText(
				(String) ResourceManager.locale
				.get("PATTERN")
				+ "-" + getSelectedDiPattern(), false);
	}

	public DiPattern(Form prevForm) {

		super(prevForm, true, true, true, true);

		setTitle("DI "
				+ ((String) ResourceManager.locale
						.get("PATTERN")));
		setComponent();
		initialization();
	}

	private void saveButtonClickEvent() {

		// The form title built in the constructor is passed to UserCheckDlg as its name argument.
		userCheck(getTitle());
	}

	private void userCheck(String name) {

		UserCheckDlg ucDialog = new UserCheckDlg(getComponentForm(), true,
				true, true, name);

		// Registering this form makes the dialog report its outcome through userCheckFinished.
		ucDialog.setIUserCheck(this);

		ucDialog.show();

	}

	/**
	 * A false result does nothing, leaving the form open with the unsaved choice, and obj and
	 * targetObject are not used. On a true result, backButtonAction runs only if changeDiPattern
	 * returns true. Otherwise the COMMON_MSG6 popup appears and the user can save again.
	 */
	public void userCheckFinished(Object obj, String targetObject, boolean result) {

		if (result) {
			boolean b = TouchConfig.changeDiPattern(getSelectedDiPattern());

			if (b) {

				backButtonAction();
			} else {

				PopupDlg popupDlg = new PopupDlg(
						(String) ResourceManager.locale
						.get("COMMON_MSG6"),
						1,
						5000);
				popupDlg.show(77, 86, 135, 135, false, true);

			}
		}

	}

}
