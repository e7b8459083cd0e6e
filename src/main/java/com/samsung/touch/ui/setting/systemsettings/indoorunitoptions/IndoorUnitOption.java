/*
 * Builds the indoor unit options screen, where the user picks the auto-mode lock, the temperature
 * step and the temperature scale from popup lists and saves them. The constructor lays out the
 * labels and combo buttons first, then copies the current SystemConfig values into three pending
 * fields. Each combo button's listener opens a popup held in one shared dialog field and, on OK,
 * updates the matching pending field and button text. SystemConfig is left untouched until Save
 * hands over all three values, writes the configuration and goes back.
 */
package com.samsung.touch.ui.setting.systemsettings.indoorunitoptions;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.ComboPopupDialog;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class IndoorUnitOption extends DefaultForm {

	// button
	ImageTextButton cbAutoMode, cbTempInterval, cbTempScale;
	ImageTextButton btnSave;

	/**
	 * Only one popup is kept at a time; each listener destroys the previous dialog before building
	 * a new one.
	 */
	ComboPopupDialog comboPopupDialog;

	/**
	 * Pending choices edited by the popups; they reach SystemConfig only in saveButtonClickEvent.
	 */
	private boolean bAutoModeLock;
	private double pTempInterval;
	private int ptemperatureScale;

	/**
	 * Index comes from the popup order ENABLE, DISABLE, so picking DISABLE (index 1) sets the lock
	 * and any other index clears it.
	 */
	private void setAutoMode(int autoMode) {
		if (autoMode == 1) {
			bAutoModeLock = true;
		} else {
			bAutoModeLock = false;
		}
	}

	/**
	 * Maps the popup index in list order "1.0", "0.5", "0.1": index 2 gives 0.1, index 1 gives
	 * 0.5, and 0 or any other value falls back to 1.0.
	 */
	private void setTempInterval(int tempInterval) {
		if (tempInterval == 2) {
			pTempInterval = 0.1;
		} else if (tempInterval == 1) {
			pTempInterval = 0.5;
		} else {
			pTempInterval = 1.0;
		}
	}

	// 화씨 선택 시 온도 간격은 1.0으로 고정
	private void setTempScale(int tempScale) {
		// Index 1 is Fahrenheit: the step is forced to 1.0 and its button greyed out. Any other
		// value counts as Celsius and re-enables the button with the current step, so Fahrenheit
		// then Celsius leaves the step at 1.0. Reads cbTempInterval, so setComponent must have run
		// first.
		if (tempScale == 1) {
			ptemperatureScale = 1;
			pTempInterval = 1.0;
			cbTempInterval.setButtonText(String.valueOf(pTempInterval), false);
			cbTempInterval.setEnabled(false);
		} else {
			ptemperatureScale = 0;
			cbTempInterval.setButtonText(String.valueOf(pTempInterval), false);
			cbTempInterval.setEnabled(true);
		}
	}
	
	// 컴포넌트를 만드는 함수
	private void setComponent() {

		// 컨텐츠 컨테이너 얻기
		Container formContainer = getContentPane();
		// Absolute positioning on an 800x420 area; every setPosition and setX/setY below is in
		// these coordinates.
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800,420));
		formContainer.getStyle().setMargin(0, 0, 0, 0);
		formContainer.getStyle().setPadding(0, 0, 0, 0);
		formContainer.setScrollable(false);
		formContainer.getStyle().setBorder(null, false);

		MultiLineLabel labelAutoMode = new MultiLineLabel(
				((String) ResourceManager.locale.get("AUTOMODE")), true);
		labelAutoMode.setTextFont(ResourceManager.SVD_28N);
		labelAutoMode.setPosition(30, 77, 335, 35);
		formContainer.addComponent(labelAutoMode);

		MultiLineLabel labelTempInterval = new MultiLineLabel(
				((String) ResourceManager.locale.get("TEMP_CONTROL_STEP")),
				true);
		// A label that wraps to more than one line gets the smaller 25 font so it fits the
		// 70-pixel-high slot.
		if (labelTempInterval.getLineCount() > 1)
			labelTempInterval.setTextFont(ResourceManager.SVD_25N);
		else
			labelTempInterval.setTextFont(ResourceManager.SVD_28N);
		labelTempInterval.setPosition(30, 115, 335, 70);
		formContainer.addComponent(labelTempInterval);

		MultiLineLabel labelTempScale = new MultiLineLabel(
				((String) ResourceManager.locale
						.get("TEMPERATURE_DISPLAY_UNIT")), true);
		if (labelTempScale.getLineCount() > 1)
			labelTempScale.setTextFont(ResourceManager.SVD_25N);
		else
			labelTempScale.setTextFont(ResourceManager.SVD_28N);
		labelTempScale.setPosition(30, 174, 335, 70);
		formContainer.addComponent(labelTempScale);

		Image comboBoxImage = ResourceManager.settingsRes
				.getImage("settings_combobox.png");
		Image comboBoxPressedImage = ResourceManager.settingsRes
				.getImage("settings_combobox_p.png");
		Image comboBoxDisableImage = ResourceManager.settingsRes
				.getImage("settings_combobox_dis.png");

		cbAutoMode = new ImageTextButton(comboBoxImage,
				comboBoxPressedImage, comboBoxDisableImage);
		cbAutoMode.setTextFont(ResourceManager.SVD_28N);
		cbAutoMode.setPosition(396, 76);
		// The lock flag shows as DISABLE when true, matching setAutoMode, where picking DISABLE
		// sets the lock.
		cbAutoMode.setButtonText(
				(SystemConfig.bAutoModeLock ? 
						(String) ResourceManager.locale.get("DISABLE") : 
						(String) ResourceManager.locale.get("ENABLE")), false);
		cbAutoMode.setTextPos(25,3);
		cbAutoMode.setButtonTextAlign(1);
		cbAutoMode.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if(comboPopupDialog != null)
					comboPopupDialog.destroyComponent();
				comboPopupDialog = null;
				// The count passed to the dialog matches the number of addData entries that
				// follow: 2 here, 3 for the step list.
				comboPopupDialog = new ComboPopupDialog(2);
				
				comboPopupDialog.addData((String) ResourceManager.locale.get("ENABLE"), true);
				comboPopupDialog.addData((String) ResourceManager.locale.get("DISABLE"), true);

				// The choice is read as soon as show returns; on cancel the pending field and
				// button text stay as they were. The first argument rises by 56 per row (175, 231,
				// 287), the same step as the buttons' Y (76, 132, 188).
				comboPopupDialog.show(175, 10, 392, 64, false, true);
				if(comboPopupDialog.isRetOK()){
					setAutoMode(comboPopupDialog.getSelectedIndex());
					cbAutoMode.setButtonText(comboPopupDialog.getRetString(), false);
				}
			}
		});
		formContainer.addComponent(cbAutoMode);

		cbTempInterval = new ImageTextButton(comboBoxImage,
				comboBoxPressedImage, comboBoxDisableImage);
		cbTempInterval.setTextFont(ResourceManager.SVD_28N);
		cbTempInterval.setPosition(396, 132);
		
		String buttonText = "1.0";
		// A tolerance is used instead of equality: 0.1f widened to double differs from 0.1 by
		// about 1.5e-9, well inside 1e-7, so either form matches. Any other value shows "1.0".
		// initialization later replaces this text through setTempScale.
		if(Math.abs(SystemConfig.tempInterval - 0.5) < 0.0000001) {
			buttonText = "0.5";
		} else if(Math.abs(SystemConfig.tempInterval - 0.1f) < 0.0000001) {
			buttonText = "0.1";
		}
	
		cbTempInterval.setButtonText(buttonText, false);
		cbTempInterval.setTextPos(25,3);
		cbTempInterval.setButtonTextAlign(1);
		cbTempInterval.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if(comboPopupDialog != null)
					comboPopupDialog.destroyComponent();
				comboPopupDialog = null;
				comboPopupDialog = new ComboPopupDialog(3);
				
				comboPopupDialog.addData("1.0", true);
				comboPopupDialog.addData("0.5", true);
				comboPopupDialog.addData("0.1", true);

				comboPopupDialog.show(231, 10, 392, 64, false, true);
				if(comboPopupDialog.isRetOK()){
					setTempInterval(comboPopupDialog.getSelectedIndex());
					cbTempInterval.setButtonText(comboPopupDialog.getRetString(), false);
				}
			}
		});
		formContainer.addComponent(cbTempInterval);

		cbTempScale = new ImageTextButton(comboBoxImage,
				comboBoxPressedImage, comboBoxDisableImage);
		cbTempScale.setTextFont(ResourceManager.SVD_28N);
		cbTempScale.setPosition(396, 188);
		cbTempScale.setButtonText(
				(SystemConfig.temperatureScale == 0 ? (String) ResourceManager.locale
						.get("CELSIUS")
						: (String) ResourceManager.locale.get("FAHRENHEIT")),
				false);
		cbTempScale.setTextPos(25,3);
		cbTempScale.setButtonTextAlign(1);
		cbTempScale.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if(comboPopupDialog != null)
					comboPopupDialog.destroyComponent();
				comboPopupDialog = null;
				comboPopupDialog = new ComboPopupDialog(2);
				
				comboPopupDialog.addData((String)ResourceManager.locale.get("CELSIUS"), true);
				comboPopupDialog.addData((String)ResourceManager.locale.get("FAHRENHEIT"), true);

				comboPopupDialog.show(287, 10, 392, 64, false, true);
				if(comboPopupDialog.isRetOK()){
					// Switching the scale can also change pTempInterval and the enabled state of
					// the step button.
					setTempScale(comboPopupDialog.getSelectedIndex());
					cbTempScale.setButtonText(comboPopupDialog.getRetString(), false);
				}
			}
		});
		formContainer.addComponent(cbTempScale);

		// /////////////////////////////////////////////////
		// bottom line
		// /////////////////////////////////////////////////
		
		Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
		blBgImage.setX(0);
		blBgImage.setY(358);
		formContainer.addComponent(blBgImage);
		Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
		blLine.setX(666);
		blLine.setY(358);
		formContainer.addComponent(blLine);
		
		Image commImage = ResourceManager.commonRes
				.getImage("common_bl_btn_n.png");
		Image commonPressedImage = ResourceManager.commonRes
				.getImage("common_bl_btn_p.png");
		// The normal image is reused as the disabled image.
		Image commonDisableImage = ResourceManager.commonRes
				.getImage("common_bl_btn_n.png");

		btnSave = new ImageTextButton(commImage, commonPressedImage,
				commonDisableImage, (String)ResourceManager.locale.get("SAVE"), true);
		btnSave.setTextFont(ResourceManager.SVD_20N);
		btnSave.setX(668);
		btnSave.setY(360);
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Saving happens only on this button; leaving any other way drops the pending
				// choices.
				saveButtonClickEvent();
			}
		});
		formContainer.addComponent(btnSave);
	}

	// 각 컴포넌트의 초기화 시작
	// 각 컴포넌트에 표시할 내용을 초기화
	private void initialization() {
		// ptemperatureScale is not copied directly; setTempScale sets it and also enforces the
		// Fahrenheit step rule. For example, a stored scale of 1 with a stored step of 0.5 shows
		// "1.0" with the step button disabled.
		bAutoModeLock = SystemConfig.bAutoModeLock;
		pTempInterval = SystemConfig.tempInterval;
		
		setTempScale(SystemConfig.temperatureScale);
	}

	// Constructor
	public IndoorUnitOption(Form prevForm) {
		// setComponent must come before initialization, since setTempScale writes to
		// cbTempInterval, which is null until the buttons exist.
		super(prevForm, true, true, true, true);
		setTitle((String)ResourceManager.locale.get("INDOORUNITOPTIONS"));
		setComponent();
		initialization();
	}
	
	/**
	 * 설정 파일 저장
	 */
	private void saveButtonClickEvent() {
		
		// Every value is handed over before writeXML is called; the scale goes through
		// TouchServiceManager rather than a SystemConfig setter.
		SystemConfig.setbAutoModeLock(bAutoModeLock);
		SystemConfig.setTemperatureInterval(pTempInterval);
		TouchServiceManager.getInstance().changeTempScale(ptemperatureScale);
		SystemConfig.writeXML();
		
		// Returns to the previous form only after the write call.
		backButtonAction();
	}
}
