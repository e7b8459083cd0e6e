/*
 * Edits three lock flags (control, schedule and setting) and saves them only after the user passes
 * a check dialog. Each flag has a combo-style button that opens a two-entry popup with the
 * localized LOCK and UNLOCK strings. The chosen text goes into a boolean field through
 * isLock(String) and is also shown as the button's text. The fields start as copies of the
 * TouchConfig values and stay local edits until Save succeeds. Save opens UserCheckDlg, which
 * calls back userCheckFinished; on a pass, the flags are written through
 * TouchConfig.changeMenuLock and the form navigates away, and on a failed write a message popup
 * appears.
 */
package com.samsung.touch.ui.setting.systemsettings.lock;

import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.touchApp;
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

/**
 * Implements IUserCheck so that the UserCheckDlg created in userCheck can report its result back
 * to this form.
 */
public class MenuLock extends DefaultForm implements IUserCheck {
    ImageTextButton cbControlLock;
    ImageTextButton cbScheduleLock;
    ImageTextButton cbSettingLock;
    /**
     * One popup reference is shared by all three combo buttons, so at most one popup built here is
     * live at a time.
     */
    ComboPopupDialog comboPopupDialog;
    ImageTextButton btnSave;
    
    /**
     * These are pending values edited through the popups, and they reach TouchConfig only in
     * userCheckFinished.
     */
    boolean bControlLock;
    boolean bScheduleLock;
    boolean bSettingLock;
    
	private void setComponent() {
		Container formContainer = this.getContentPane();
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));
		// Clearing the margin, padding and border and disabling scrolling keeps the absolute
		// coordinates below uncluttered by extra offsets.
		formContainer.getStyle().setMargin(0, 0, 0, 0);
		formContainer.getStyle().setPadding(0, 0, 0, 0);
		formContainer.setScrollable(false);
		formContainer.getStyle().setBorder(null, false);
		/*
		 * CONTROL
		 */
		MultiLineLabel labelControl = new MultiLineLabel((String) ResourceManager.locale.get("CONTROL"), true);
		labelControl.setTextFont(ResourceManager.SVD_30N);
		// The label rows sit at y 82, 136 and 192, which is 6 pixels below their combo buttons at
		// 76, 132 and 188.
		labelControl.setPosition(52, 82, 325, 35);
		formContainer.addComponent(labelControl);
		/*
		 * SCHEDULE
		 */
		MultiLineLabel labelSchedule = new MultiLineLabel((String) ResourceManager.locale.get("SCHEDULE.SCHEDULE"), true);
		labelSchedule.setTextFont(ResourceManager.SVD_30N);
		labelSchedule.setPosition(52, 136, 325, 35);
		formContainer.addComponent(labelSchedule);
		/*
		 * SETTING
		 */
		MultiLineLabel labelSetting = new MultiLineLabel((String) ResourceManager.locale.get("SETTING"), true);
		labelSetting.setTextFont(ResourceManager.SVD_30N);
		labelSetting.setPosition(52, 192, 325, 35);
		formContainer.addComponent(labelSetting);
		
		Image comboBoxImage = ResourceManager.settingsRes.getImage("settings_combobox.png");
        Image comboBoxPressedImage = ResourceManager.settingsRes.getImage("settings_combobox_p.png");
        Image comboBoxDisableImage = ResourceManager.settingsRes.getImage("settings_combobox_dis.png");
	    /*
	     * CONTROL combobox
	     */
        cbControlLock = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "", false);
        cbControlLock.setTextFont(ResourceManager.SVD_23N);
        cbControlLock.setTextPos(0, 0);
        cbControlLock.setX(396);
        cbControlLock.setY(76);
        cbControlLock.setTextPos(25, 6);
        cbControlLock.setButtonTextAlign(1);
        cbControlLock.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		// The previous popup is destroyed before a new one is built, so reopening a combo
        		// does not leave an old dialog behind.
        		if(comboPopupDialog != null) comboPopupDialog.destroyComponent();
        		comboPopupDialog = null;
        		
        		comboPopupDialog = new ComboPopupDialog(2);
        		comboPopupDialog.addData((String)ResourceManager.locale.get("LOCK"), true);
        		comboPopupDialog.addData((String)ResourceManager.locale.get("UNLOCK"), true);
        		
        		// The first argument is 175, 231 and 287 for the three combos, stepping by 56 just
        		// as the button y values do.
        		comboPopupDialog.show(175, 10, 392, 64, false, true);
        		// The result is read as soon as show returns. On cancel, isRetOK is false, so both
        		// the flag and the button text stay unchanged.
        		if (comboPopupDialog.isRetOK()) {
        			setControlLock(comboPopupDialog.getRetString());
        			cbControlLock.setButtonText(comboPopupDialog.getRetString(), false);
        		}
        	}
        });
        formContainer.addComponent(cbControlLock);
		/*
	     * SCHEDULE combobox
	     */
        cbScheduleLock = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "", false);
        cbScheduleLock.setTextFont(ResourceManager.SVD_23N);
        cbScheduleLock.setTextPos(0, 0);
        cbScheduleLock.setX(396);
        cbScheduleLock.setY(132);
        cbScheduleLock.setTextPos(25, 6);
        cbScheduleLock.setButtonTextAlign(1);
        cbScheduleLock.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if(comboPopupDialog != null) comboPopupDialog.destroyComponent();
        		comboPopupDialog = null;
        		
				comboPopupDialog = new ComboPopupDialog(2);
				comboPopupDialog.addData((String)ResourceManager.locale.get("LOCK"), true);
				comboPopupDialog.addData((String)ResourceManager.locale.get("UNLOCK"), true);
				
				comboPopupDialog.show(231, 10, 392, 64, false, true);
				if (comboPopupDialog.isRetOK()) {
					setScheduleLock(comboPopupDialog.getRetString());
					cbScheduleLock.setButtonText(comboPopupDialog.getRetString(), false);
				}
			}
		});
        
        formContainer.addComponent(cbScheduleLock);
        /*
	     * SETTING combobox
	     */
        cbSettingLock = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "", false);
        cbSettingLock.setTextFont(ResourceManager.SVD_23N);
        cbSettingLock.setTextPos(0, 0);
        cbSettingLock.setX(396);
        cbSettingLock.setY(188);
        cbSettingLock.setTextPos(25, 6);
        cbSettingLock.setButtonTextAlign(1);
        cbSettingLock.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if(comboPopupDialog != null) comboPopupDialog.destroyComponent();
        		comboPopupDialog = null;
        		
				comboPopupDialog = new ComboPopupDialog(2);
				comboPopupDialog.addData((String)ResourceManager.locale.get("LOCK"), true);
				comboPopupDialog.addData((String)ResourceManager.locale.get("UNLOCK"), true);
				
				comboPopupDialog.show(287, 10, 392, 64, false, true);
				if (comboPopupDialog.isRetOK()) {
					setSettingLock(comboPopupDialog.getRetString());
					cbSettingLock.setButtonText(comboPopupDialog.getRetString(), false);
				}
			}
		});
        
        formContainer.addComponent(cbSettingLock);
        
        // Builds the bottom bar at y 358, with a divider at x 666 and the Save button just right
        // of it at 668,360.
        Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
		blBgImage.setX(0);
		blBgImage.setY(358);
		formContainer.addComponent(blBgImage);
		
		Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
		blLine.setX(666);
		blLine.setY(358);
		formContainer.addComponent(blLine);
		
		Image commImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
        Image commonPressedImage = ResourceManager.commonRes.getImage("common_bl_btn_p.png");
        Image commonDisableImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
		
        btnSave = new ImageTextButton(commImage, commonPressedImage, commonDisableImage, (String)ResourceManager.locale.get("SAVE"), true);
		btnSave.setTextFont(ResourceManager.SVD_20N);
		btnSave.setX(668);
		btnSave.setY(360);
		// The listener only delegates to saveButtonClickEvent, which starts the user check.
		btnSave.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				saveButtonClickEvent();
			}
		});
		formContainer.addComponent(btnSave);
	}
	
	/**
	 * The three setters convert the popup's display text into a flag, so the stored state depends
	 * on the localized strings.
	 */
	private void setSettingLock(String retString) {
		bSettingLock = isLock(retString);
	}

	private void setScheduleLock(String retString) {
		bScheduleLock = isLock(retString);
	}

	private void setControlLock(String retString) {
		bControlLock = isLock(retString);
	}
	
	/**
	 * Any text other than the localized LOCK string, including UNLOCK, maps to false. A null
	 * argument throws NullPointerException when equals is called on it.
	 */
	private boolean isLock(String lockState) {
		boolean retValue = false;
		if(lockState.equals((String)ResourceManager.locale.get("LOCK"))) {
			retValue = true;
		}
		else {
			retValue = false;
		}
		
		return retValue;
	}

	/**
	 * This is the reverse mapping used for display: true gives LOCK and false gives UNLOCK, which
	 * round-trips with isLock(String) as long as those two strings differ.
	 */
	private String isLock(boolean lockState) {
		String retString = null;
		if(lockState) {
			retString = (String)ResourceManager.locale.get("LOCK");
		}
		else {
			retString = (String)ResourceManager.locale.get("UNLOCK");
		}
		
		return retString;
		
	}

	/**
	 * Must run after setComponent, because it writes text into the combo buttons created there.
	 * Otherwise they would still be null.
	 */
	private void initialization() {
		bControlLock = TouchConfig.bControlLock;
		bScheduleLock = TouchConfig.bScheduleLock;
		bSettingLock = TouchConfig.bSettingLock;
		
		cbControlLock.setButtonText(isLock(bControlLock), false);
		cbScheduleLock.setButtonText(isLock(bScheduleLock), false);
		cbSettingLock.setButtonText(isLock(bSettingLock), false);
	}

	public MenuLock(Form prevForm) {
		super(prevForm, true, true, true, true);
		this.setTitle((String) ResourceManager.locale.get("LOCK"));
		setComponent();
		initialization();
	}
	
    /**
     * The dialog is given the form title as its name and this form as the callback target.
     */
    private void userCheck(String name){
		UserCheckDlg ucDialog = new UserCheckDlg(getComponentForm(), true, true, true, name);
		ucDialog.setIUserCheck(this);
		ucDialog.show();
	}
	
	private void saveButtonClickEvent() {
		userCheck(this.getTitle());
	}

	/**
	 * When result is false, nothing happens, so the form stays open with the unsaved edits.
	 */
	public void userCheckFinished(Object obj, String targetObject, boolean result) {
		if(result){
			if(TouchConfig.changeMenuLock(bControlLock, bScheduleLock, bSettingLock)) {
				// The main app's component enable states are reset only after changeMenuLock
				// reports success.
				touchApp.getMainApp().resetComponentEnable();
				// When settings are now locked, the form goes to the home form instead of
				// returning to the previous form through backButtonAction.
				if (bSettingLock) {
					showHome();
				}
				else {
					backButtonAction();
				}
			}
			else {
				// A failed write shows the COMMON_MSG6 message, and the form stays open so the
				// user can try Save again.
				PopupDlg popupDlg = new PopupDlg((String) ResourceManager.locale.get("COMMON_MSG6"), 1, 50000);
				popupDlg.show(77, 86, 135, 135, false, true);
			}
		}
	}
}
