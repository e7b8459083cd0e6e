package com.samsung.touch.ui.setting.installationsettings.systeminitialization;

import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.touch.common.FirstRunInformation;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.IUserCheck;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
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
*    Screen for reset all of the settings.
*/
public class SystemInitialization extends DefaultForm implements IUserCheck {

	private ImageTextButton btnInitialization;
	
	
	/**
	*    Sets the component.
	*/
	private void setComponent(){

		// Fixed 800x420 coordinate layout with no margin, padding, border or scrolling, so the
		// positions below are exact pixels.
		Container formContainer = getContentPane();

		/************************** 1. Set Form ***********************************/

		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));
		formContainer.getStyle().setMargin(0, 0, 0, 0);
		formContainer.getStyle().setPadding(0, 0, 0, 0);
		formContainer.setScrollable(false);
		formContainer.getStyle().setBorder(null, false);

		/*********************** 2. Set Button for SystemInitialization ****************************************/		
				
		Image settingImage = ResourceManager.settingsRes
				.getImage("Settings_SystemInitialization_btn_n.png");
		Image settingPressedImage = ResourceManager.settingsRes
				.getImage("Settings_SystemInitialization_btn_p.png");
		// The disabled state reuses the normal image, so a disabled button looks the same as an
		// enabled one.
		Image settingDisableImage = ResourceManager.settingsRes
				.getImage("Settings_SystemInitialization_btn_n.png");

		btnInitialization = new ImageTextButton(settingImage,
				settingPressedImage, settingDisableImage,
				(String) ResourceManager.locale.get("INITIALIZATION"), true);
		btnInitialization.setTextFont(ResourceManager.SVD_25N);
		btnInitialization.setX(571);
		btnInitialization.setY(105);
		btnInitialization.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				initButtonClickEvent();		
			}
		});

		formContainer.addComponent(btnInitialization);	
		
		/************************** 3. Set Label for first label ********************************************/
		
		MultiLineLabel labelSystemInit = new MultiLineLabel(
				(String) ResourceManager.locale.get("SYSTEM_INITIALIZATION"),
				true);
		labelSystemInit.setTextFont(ResourceManager.SVD_30N);
		labelSystemInit.setTextEffect(16);
		labelSystemInit.setPosition(51, 63, 400, 44);
		formContainer.addComponent(labelSystemInit);	
		
		/************************* 4. Set Label for Caution message *******************************************/
		
		MultiLineLabel labelCautionMsg = new MultiLineLabel(
				(String) ResourceManager.locale.get("SYSTEM_INITIALIZATION_ALL_SETTING"), true);
		labelCautionMsg.setTextFont(ResourceManager.SVD_20N);
		labelCautionMsg.setTextEffect(16);
		labelCautionMsg.setPosition(51, 109, 440, 44);
		formContainer.addComponent(labelCautionMsg);	
				
		// add background image
		Label blBgImage = new Label(
				ResourceManager.commonRes
						.getImage("common_bl_bg.png"));
		blBgImage.setX(0);
		blBgImage.setY(358);
		// The background strip starts 62 px above the bottom of the 420 px pane.
		formContainer.addComponent(blBgImage);		

	}
	/**
	*    Constructor
	*
	*  @sign  public SystemInitialization(Form prevForm)
	*  @param  prevForm Previous form
	*/
	public SystemInitialization(Form prevForm) {
		super(prevForm, true, true, true, true);

		setTitle((String) ResourceManager.locale.get("SYSTEM_INITIALIZATION"));

		// Sets the component.
		setComponent();
	}

	/**
	*    Event Handler for Initialization button
	*
	*  @sign  private void initButtonClickEvent()
	*  @return  void
	*/
	private void initButtonClickEvent() {
		// Nothing is reset here. The reset runs only from userCheckFinished, after the dialog
		// reports the answer.
		UserCheckDlg ucDialog = new UserCheckDlg(getComponentForm(), true,
				true, true, "", getTitle());
		// This form is the callback target, so the answer comes back to userCheckFinished.
		ucDialog.setIUserCheck(this);

		ucDialog.show();		
	}

	/**
	*    Check the answer of Yes or No in order to execute next action.
	*
	*  @sign  public void userCheckFinished(Object obj, String targetObject, boolean result)
	*  @param  obj Call the proper action for the sender.
	*  @param  result true if the user confirmed the initialization
	*  @return  void
	*/
	public void userCheckFinished(Object obj, String targetObject, boolean result) {
		// Only the answer is used. obj and targetObject are ignored, and a declined answer changes
		// nothing.
		if(result){
			// The first-run information is written first, and only then is the reset script
			// started.
			FirstRunInformation.writeFirstRunInformation();
			ShellEx.shellExecute("/opt/app_ro1/utils/initScript.sh");
		}
	}
}
