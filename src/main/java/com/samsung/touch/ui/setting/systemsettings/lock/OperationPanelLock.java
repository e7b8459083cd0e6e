/*
 * Builds a settings form that shows six operation lock switches, lets the user edit them, and
 * saves them together. The constructor lays out six label and combo-button rows, then copies the
 * current states from TouchConfig into six boolean fields and shows each one as the localized LOCK
 * or UNLOCK text. Pressing a combo opens a two-entry popup, and a confirmed choice updates both
 * the matching field and the button text. Save opens a user-check dialog whose callback,
 * userCheckFinished, passes all six fields to TouchConfig.changeOperationPanelLock. setComponent
 * must run before initialization, because initialization writes text into the buttons that
 * setComponent creates.
 */
package com.samsung.touch.ui.setting.systemsettings.lock;

import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ComboPopupDialog;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.IUserCheck;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * Registers itself as the IUserCheck listener, so the user-check dialog reports its result back to
 * this form through userCheckFinished.
 */
public class OperationPanelLock extends DefaultForm implements IUserCheck {
	ImageTextButton btnSave;

	/**
	 * One combo per lock, each placed at the same y as its label so that the two form a row.
	 */
	ImageTextButton cbOnOffLock;
	ImageTextButton cbModeLock;
	ImageTextButton cbSetTempLock;
	ImageTextButton cbFanSpeedLock;
	ImageTextButton cbAdOperationLock;
	ImageTextButton cbRCLock;
	
	/**
	 * A single popup slot shared by all six combo listeners, so at most one of these popups is
	 * kept alive at a time.
	 */
	ComboPopupDialog comboPopupDialog;
	
	/**
	 * Pending lock states, true meaning locked. Popups change them, but TouchConfig only sees them
	 * once the save passes the user check.
	 */
	boolean bOnOffLock;
	boolean bOpModeLock;
	boolean bSetTempLock;
	boolean bFanSpeedLock;
	boolean bAdvancedOperationLock;
	boolean bRemoteControlLock;
	
	/**
	 * Uses fixed coordinates on an 800x420 content pane with no scrolling. Rows sit 56 px apart
	 * starting at y=20, which gives 20, 76, 132, 188, 244 and 300. Labels start at x=52 and combos
	 * at x=396.
	 */
	private void setComponent() {
		Container formContainer = getContentPane();
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));
		formContainer.getStyle().setMargin(0, 0, 0, 0);
		formContainer.getStyle().setPadding(0, 0, 0, 0);
		formContainer.setScrollable(false);
		formContainer.getStyle().setBorder(null, false);
		
		MultiLineLabel labelOnOff = new MultiLineLabel((String)ResourceManager.locale.get("ONOFF"), false);
		labelOnOff.setTextFont(ResourceManager.SVD_30N);
		labelOnOff.setPosition(52, 20, 325, 35);
		formContainer.addComponent(labelOnOff);
		
		MultiLineLabel labelMode = new MultiLineLabel((String)ResourceManager.locale.get("MODE"), false);
		labelMode.setTextFont(ResourceManager.SVD_30N);
		labelMode.setPosition(52, 76, 325, 35);
		formContainer.addComponent(labelMode);
		
		MultiLineLabel labelSetTemp= new MultiLineLabel((String)ResourceManager.locale.get("DESIREDTEMP"), false);
		labelSetTemp.setTextFont(ResourceManager.SVD_30N);
		labelSetTemp.setPosition(52, 132, 325, 35);
		formContainer.addComponent(labelSetTemp);
		
		MultiLineLabel labelFanSpeed = new MultiLineLabel((String)ResourceManager.locale.get("FANSPEED"), false);
		labelFanSpeed.setTextFont(ResourceManager.SVD_30N);
		labelFanSpeed.setPosition(52, 188, 325, 35);
		formContainer.addComponent(labelFanSpeed);
		
		MultiLineLabel labelAdOperation = new MultiLineLabel((String)ResourceManager.locale.get("ADOPERATION"), false);
		labelAdOperation.setTextFont(ResourceManager.SVD_30N);
		labelAdOperation.setPosition(52, 244, 325, 35);
		formContainer.addComponent(labelAdOperation);
		
		MultiLineLabel labelRemoteControl = new MultiLineLabel((String)ResourceManager.locale.get("REMOTECONTROL2"), false);
		labelRemoteControl.setTextFont(ResourceManager.SVD_30N);
		labelRemoteControl.setPosition(52, 300, 325, 35);
		formContainer.addComponent(labelRemoteControl);
		
		Image comboBoxImage = ResourceManager.settingsRes
		.getImage("settings_combobox.png");
		Image comboBoxPressedImage = ResourceManager.settingsRes
		.getImage("settings_combobox_p.png");
		Image comboBoxDisableImage = ResourceManager.settingsRes
		.getImage("settings_combobox_dis.png");

		//on/off
		cbOnOffLock = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "", false);
		cbOnOffLock.setTextFont(ResourceManager.SVD_23N);
		cbOnOffLock.setTextPos(0, 0);
		cbOnOffLock.setX(396);
		cbOnOffLock.setY(20);
		// This replaces the (0, 0) set just above, placing the text 25 px right of and 6 px below
		// the button's corner, left aligned.
		cbOnOffLock.setTextPos(25, 6);
		cbOnOffLock.setButtonTextAlign(Component.LEFT);
		cbOnOffLock.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// The popup from any earlier press, on this row or another, is destroyed before a
				// new one takes the shared slot.
				if(comboPopupDialog != null)
					comboPopupDialog.destroyComponent();

				comboPopupDialog = null;

				// The two entries are added in this order, LOCK then UNLOCK, and the returned
				// string is matched against the localized LOCK text.
				comboPopupDialog = new ComboPopupDialog(2);

				comboPopupDialog.addData((String) ResourceManager.locale.get("LOCK"), true);
				comboPopupDialog.addData((String) ResourceManager.locale.get("UNLOCK"), true);

				// The result is read as soon as show returns, so nothing changes unless isRetOK
				// reports a confirmed choice.
				comboPopupDialog.show(119, 10, 392, 64, false, true);

				if(comboPopupDialog.isRetOK()){
					// The field and the button both get the same returned string, which keeps what
					// is shown in step with what will be saved.
					setOnOffLock(comboPopupDialog.getRetString());

					cbOnOffLock.setButtonText(comboPopupDialog.getRetString(), false);				
				}				
			}
		});
		formContainer.addComponent(cbOnOffLock);
		
		//mode
		cbModeLock = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "", false);
		cbModeLock.setTextFont(ResourceManager.SVD_23N);
		cbModeLock.setTextPos(0, 0);
		cbModeLock.setX(396);
		cbModeLock.setY(76);
		cbModeLock.setTextPos(25, 6);
		cbModeLock.setButtonTextAlign(Component.LEFT);
		cbModeLock.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Same popup handling as the on/off row. Only the first show argument and the
				// field being updated differ.
				if(comboPopupDialog != null)
					comboPopupDialog.destroyComponent();

				comboPopupDialog = null;

				comboPopupDialog = new ComboPopupDialog(2);

				comboPopupDialog.addData((String) ResourceManager.locale.get("LOCK"), true);
				comboPopupDialog.addData((String) ResourceManager.locale.get("UNLOCK"), true);

				comboPopupDialog.show(175, 10, 392, 64, false, true);

				if(comboPopupDialog.isRetOK()){
					setModeLock(comboPopupDialog.getRetString());

					cbModeLock.setButtonText(comboPopupDialog.getRetString(), false);				
				}				
			}
		});
		formContainer.addComponent(cbModeLock);
		
		//set temp
		cbSetTempLock = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "", false);
		cbSetTempLock.setTextFont(ResourceManager.SVD_23N);
		cbSetTempLock.setTextPos(0, 0);
		cbSetTempLock.setX(396);
		cbSetTempLock.setY(132);
		cbSetTempLock.setTextPos(25, 6);
		cbSetTempLock.setButtonTextAlign(Component.LEFT);
		cbSetTempLock.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Same handling, updating bSetTempLock and this row's button.
				if(comboPopupDialog != null)
					comboPopupDialog.destroyComponent();

				comboPopupDialog = null;

				comboPopupDialog = new ComboPopupDialog(2);

				comboPopupDialog.addData((String) ResourceManager.locale.get("LOCK"), true);
				comboPopupDialog.addData((String) ResourceManager.locale.get("UNLOCK"), true);

				comboPopupDialog.show(232, 10, 392, 64, false, true);

				if(comboPopupDialog.isRetOK()){
					setSetTempLock(comboPopupDialog.getRetString());

					cbSetTempLock.setButtonText(comboPopupDialog.getRetString(), false);				
				}				
			}
		});
		formContainer.addComponent(cbSetTempLock);
		
		//fan speed
		cbFanSpeedLock = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "", false);
		cbFanSpeedLock.setTextFont(ResourceManager.SVD_23N);
		cbFanSpeedLock.setTextPos(0, 0);
		cbFanSpeedLock.setX(396);
		cbFanSpeedLock.setY(188);
		cbFanSpeedLock.setTextPos(25, 6);
		cbFanSpeedLock.setButtonTextAlign(Component.LEFT);
		cbFanSpeedLock.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Same handling, updating bFanSpeedLock.
				if(comboPopupDialog != null)
					comboPopupDialog.destroyComponent();

				comboPopupDialog = null;

				comboPopupDialog = new ComboPopupDialog(2);

				comboPopupDialog.addData((String) ResourceManager.locale.get("LOCK"), true);
				comboPopupDialog.addData((String) ResourceManager.locale.get("UNLOCK"), true);

				comboPopupDialog.show(288, 10, 392, 64, false, true);

				if(comboPopupDialog.isRetOK()){
					setFanSpeedLock(comboPopupDialog.getRetString());

					cbFanSpeedLock.setButtonText(comboPopupDialog.getRetString(), false);				
				}				
			}
		});
		formContainer.addComponent(cbFanSpeedLock);
		
		//ad operation
		cbAdOperationLock = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "", false);
		cbAdOperationLock.setTextFont(ResourceManager.SVD_23N);
		cbAdOperationLock.setTextPos(0, 0);
		cbAdOperationLock.setX(396);
		cbAdOperationLock.setY(244);
		cbAdOperationLock.setTextPos(25, 6);
		cbAdOperationLock.setButtonTextAlign(Component.LEFT);
		cbAdOperationLock.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Same handling, updating bAdvancedOperationLock.
				if(comboPopupDialog != null)
					comboPopupDialog.destroyComponent();

				comboPopupDialog = null;

				comboPopupDialog = new ComboPopupDialog(2);

				comboPopupDialog.addData((String) ResourceManager.locale.get("LOCK"), true);
				comboPopupDialog.addData((String) ResourceManager.locale.get("UNLOCK"), true);

				comboPopupDialog.show(344, 10, 392, 64, false, true);

				if(comboPopupDialog.isRetOK()){
					setAdOperationLock(comboPopupDialog.getRetString());

					cbAdOperationLock.setButtonText(comboPopupDialog.getRetString(), false);				
				}				
			}
		});
		formContainer.addComponent(cbAdOperationLock);
		
		//remote control
		cbRCLock = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "", false);
		cbRCLock.setTextFont(ResourceManager.SVD_23N);
		cbRCLock.setTextPos(0, 0);
		cbRCLock.setX(396);
		cbRCLock.setY(300);
		cbRCLock.setTextPos(25, 6);
		cbRCLock.setButtonTextAlign(Component.LEFT);
		cbRCLock.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Same handling, updating bRemoteControlLock. Its first show argument, 270, does
				// not follow the rising values of the rows above.
				if(comboPopupDialog != null)
					comboPopupDialog.destroyComponent();

				comboPopupDialog = null;

				comboPopupDialog = new ComboPopupDialog(2);

				comboPopupDialog.addData((String) ResourceManager.locale.get("LOCK"), true);
				comboPopupDialog.addData((String) ResourceManager.locale.get("UNLOCK"), true);

				comboPopupDialog.show(270, 10, 392, 64, false, true);

				if(comboPopupDialog.isRetOK()){
					setRCLock(comboPopupDialog.getRetString());

					cbRCLock.setButtonText(comboPopupDialog.getRetString(), false);				
				}				
			}
		});
		formContainer.addComponent(cbRCLock);
		
		
		// Bottom bar background
		Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
		// The bar starts at y=358, just below the last row, which ends at 300 + 35 = 335.
		blBgImage.setX(0);
		blBgImage.setY(358);
		formContainer.addComponent(blBgImage);
		// Line Image
		Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
		blLine.setX(666);
		blLine.setY(358);
		formContainer.addComponent(blLine);

		// Save button
		Image commImage = ResourceManager.commonRes
				.getImage("common_bl_btn_n.png");
		Image commonPressedImage = ResourceManager.commonRes
				.getImage("common_bl_btn_p.png");
		// The disabled state reuses the normal image, so a disabled Save looks the same as an
		// enabled one.
		Image commonDisableImage = ResourceManager.commonRes
				.getImage("common_bl_btn_n.png");

		btnSave = new ImageTextButton(commImage,
				commonPressedImage, commonDisableImage, (String) ResourceManager.locale.get("SAVE"), true);
		btnSave.setTextFont(ResourceManager.SVD_20N);
		btnSave.setX(668);
		btnSave.setY(360);
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Save does not write settings directly. It first asks for the user check, and the
				// actual commit happens in userCheckFinished.
				saveButtonClickEvent();
			}
		});
		formContainer.addComponent(btnSave);		
	}
	
	/**
	 * Each of these setters turns a popup string into its boolean field through isLock(String).
	 */
	private void setRCLock(String retString){
		bRemoteControlLock= isLock(retString);
	}
	
	private void setAdOperationLock(String retString){
		bAdvancedOperationLock= isLock(retString);
	}
	
	private void setFanSpeedLock(String retString){
		bFanSpeedLock= isLock(retString);
	}
	
	private void setSetTempLock(String retString){
		bSetTempLock= isLock(retString);
	}
	
	private void setModeLock(String retString){
		bOpModeLock = isLock(retString);
	}
	
	private void setOnOffLock(String retString){
		bOnOffLock = isLock(retString);
	}
	/**
	 * Returns true only when the text equals the localized LOCK string, so UNLOCK and any other
	 * text give false. A null argument throws NullPointerException from equals.
	 */
	private boolean isLock(String lockState){
		boolean retValue = false;

		if(lockState.equals((String) ResourceManager.locale.get("LOCK"))){
			retValue = true;
		}else{
			retValue = false;
		}

		return retValue;
	}
	
	/**
	 * The reverse of the overload above: true maps to the LOCK text and false to UNLOCK.
	 * Round-tripping a boolean through both overloads gives back the same value.
	 */
	private String isLock(boolean lockState){
		String retString = null;

		if(lockState) {
			retString = (String) ResourceManager.locale.get("LOCK");
		}else {
			retString = (String) ResourceManager.locale.get("UNLOCK");
		}

		return retString;
	}
	
	/**
	 * Loads the saved states, so every time the form opens it starts from TouchConfig and not from
	 * unsaved edits. The buttons must already exist, or setButtonText would fail on null.
	 */
	private void initialization() {
		bOnOffLock				= TouchConfig.bOnOffLock;
		bOpModeLock			= TouchConfig.bOpModeLock;
		bSetTempLock			= TouchConfig.bSetTempLock;
		bFanSpeedLock			= TouchConfig.bFanSpeedLock;
		bAdvancedOperationLock	= TouchConfig.bAdvancedOperationLock;
		bRemoteControlLock		= TouchConfig.bRemoteControlLock;
		
		
		// The initial button text comes from the same LOCK/UNLOCK strings the popups return, so a
		// later confirmed choice uses the same wording.
		cbOnOffLock.setButtonText(isLock(bOnOffLock), false);
		cbModeLock.setButtonText(isLock(bOpModeLock), false);
		cbSetTempLock.setButtonText(isLock(bSetTempLock), false);
		cbFanSpeedLock.setButtonText(isLock(bFanSpeedLock), false);
		cbAdOperationLock.setButtonText(isLock(bAdvancedOperationLock), false);
		cbRCLock.setButtonText(isLock(bRemoteControlLock), false); 
		
	}
	
	/**
	 * The order matters: the title is set first because userCheck later passes it as the dialog
	 * name, and setComponent has to come before initialization.
	 */
	public OperationPanelLock(Form prevForm) {
		super(prevForm, true, true, true, true);
		setTitle((String) ResourceManager.locale.get("LOCK"));
		setComponent();
		initialization();
	}
	
	/**
	 * The dialog is shown over the form that owns this component, and it reports back through
	 * setIUserCheck rather than through a return value.
	 */
	private void userCheck(String name) {
		UserCheckDlg ucDialog = new UserCheckDlg(this.getComponentForm(),
				true, true, true, name);
		ucDialog.setIUserCheck(this);
		ucDialog.show();
	}
	
	private void saveButtonClickEvent() {
		userCheck(this.getTitle());
	}
	
	@Override
	public void userCheckFinished(Object obj, String targetObject, boolean result) {
		if (result) {
			// The six fields are passed in a fixed order: on/off, mode, set temp, fan speed,
			// advanced operation, remote control. The call's boolean result decides what happens
			// next.
			if(TouchConfig.changeOperationPanelLock(this.bOnOffLock, 
					this.bOpModeLock, this.bSetTempLock, this.bFanSpeedLock, 
					this.bAdvancedOperationLock, this.bRemoteControlLock)){
				// Leaves this form only after TouchConfig has accepted the new states.
				backButtonAction();
			} else {
				// When the change is rejected, a COMMON_MSG6 popup is shown and the form keeps the
				// user's pending choices, so Save can be tried again.
				PopupDlg popupDlg = new PopupDlg((String) ResourceManager.locale.get("COMMON_MSG6"),
						1, 5000);
				popupDlg.show(77, 86, 135, 135, false, true);
			}
		}
	}

}
