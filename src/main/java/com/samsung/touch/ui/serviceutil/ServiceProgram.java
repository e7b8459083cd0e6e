/*
 * Service screen with three maintenance buttons in a row at y 128 and x 86, 310 and 535, plus an
 * OK button on the bottom bar. Initialize writes first-run information and then runs an init
 * script. Clear password adds an admin user with a fixed default password and saves the system
 * configuration. Restart reboots the system. OK returns to the previous form when there is one.
 */
package com.samsung.touch.ui.serviceutil;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.config.UserInfo;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.touch.common.FirstRunInformation;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class ServiceProgram extends DefaultForm
{

	ImageTextButton btnInitialize;
	ImageTextButton btnClearPassword;
	ImageTextButton btnReboot;

	public ServiceProgram(Form prevForm, boolean useHomeButton, boolean useClock)
	{
		super(prevForm, useHomeButton, useClock, true);
		
		setTitle((String)ResourceManager.locale.get("SERVICEPROGRAM"));
		
		setComponent();
	}
	
	private void setComponent()
	{
		Container formContainer = this.getContentPane();
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));
		// Zero margin and padding, no scrolling and no border keep the absolute positions below
		// aligned to the 800x420 layout area.
		formContainer.getStyle().setMargin(0, 0, 0, 0);
		formContainer.getStyle().setPadding(0, 0, 0, 0);
		formContainer.setScrollable(false);
		formContainer.getStyle().setBorder(null, false);
		
		int xPos = 86;
		int yPos = 128;
		Image img = ResourceManager.settingsRes.getImage("settings_btnx6_n.png");
		Image imgPressed = ResourceManager.settingsRes.getImage("settings_btnx6_p.png");
		Image imgDis = ResourceManager.settingsRes.getImage("settings_btnx6_dis.png");
		
		btnInitialize = new ImageTextButton(img, imgPressed, imgDis, (String)ResourceManager.locale.get("INITIALIZATION"), false);
		btnInitialize.setTextFont(ResourceManager.SVD_25N);
		btnInitialize.setTextColor(0x565656);
		btnInitialize.setPosition(xPos, yPos);

		btnInitialize.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// The first-run information is written before the init script is launched.
				FirstRunInformation.writeFirstRunInformation();
				ShellEx.shellExecute("/opt/app_ro1/utils/initScript.sh");
			}
		});
		formContainer.addComponent(btnInitialize);
		
		btnClearPassword = new ImageTextButton(img, imgPressed, imgDis, (String)ResourceManager.locale.get("INITIALIZE_THE_PASSWORD"), true);
		btnClearPassword.setTextFont(ResourceManager.SVD_25N);
		btnClearPassword.setTextColor(0x565656);
		btnClearPassword.setPosition(310, yPos);
		btnClearPassword.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				UserInfo userInfo = new UserInfo("admin", "0000");
				// writeXML runs straight after addUser so the admin entry is saved with the rest
				// of the system configuration.
				SystemConfig.addUser(userInfo);
				SystemConfig.writeXML();
			}
		});
		formContainer.addComponent(btnClearPassword);

		btnReboot = new ImageTextButton(img, imgPressed, imgDis, (String)ResourceManager.locale.get("RESTART"), true);
		btnReboot.setTextFont(ResourceManager.SVD_25N);
		btnReboot.setTextColor(0x565656);
		
		btnReboot.setPosition(535, yPos);
		btnReboot.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				ShellEx.rebootSystem();
			}
		});
		formContainer.addComponent(btnReboot);

		int xPos1 = 0;
		// 430 - 72 = 358, the same bottom-bar top used by the inspection screen.
		int yPos1 = 430 - 72;
				
		Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
		blBgImage.setX(xPos1);
		blBgImage.setY(yPos1);
		formContainer.addComponent(blBgImage);

		Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
		blLine.setX(666);
		blLine.setY(yPos1);
		formContainer.addComponent(blLine);

		Image commImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
		Image commonPressedImage = ResourceManager.commonRes.getImage("common_bl_btn_p.png");
		// The disabled state reuses the normal image, so a disabled OK button looks the same as an
		// enabled one.
		Image commonDisableImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
		ImageTextButton btnOk = new ImageTextButton(commImage, commonPressedImage, commonDisableImage, (String)ResourceManager.locale.get("OK"), false);
		btnOk.setTextFont(ResourceManager.SVD_20N);
		btnOk.setX(668);
		btnOk.setY(360);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// prevForm comes from DefaultForm. When it is null, OK does nothing.
				if(prevForm != null) prevForm.showBack();
			}
		});
		formContainer.addComponent(btnOk);

	}
	
}
