/*
 * Builds and shows the home screen on an 800x480 coordinate layout: a company logo, a product
 * title and three image buttons that open the control-and-monitoring, schedule and settings forms.
 * The constructor does everything through startApp, which lays out the components, shows the form,
 * starts the service manager and calls checkScreenLock on the hardware-control service. Each
 * button reads its TouchConfig lock flag when clicked; if locked it opens a UserCheckDlg with this
 * object as callback and the button's name, and userCheckFinished maps that name back to the form
 * to open. reloadText and resetComponentEnable refresh captions and lock icons on the components
 * already built.
 */
package com.samsung.touch.ui;

import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.common.TouchConsts;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.service.hwcontrol.HWControlService;
import com.samsung.touch.ui.control.ControlAndMonitoring;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.IUserCheck;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.samsung.touch.ui.schedule.main.ScheduleMainForm;
import com.samsung.touch.ui.setting.SettingsMain;
import com.sun.lwuit.Display;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.CoordinateLayout;

public class TouchApplication implements ActionListener, IUserCheck {

	/**
	 * Parent of every dialog and form opened from the menu; null until startApp runs.
	 */
	private DefaultForm mainForm;
	MultiLineLabel productName;
	ImageTextButton buttonControl;
	ImageTextButton buttonSchedule;
	ImageTextButton buttonSetting;

	/**
	 * Re-reads the locale strings into the title and button captions, so it only works after
	 * setComponent has created these components. A caption's line count is its number of '^'
	 * characters plus one: "A^B" gives 2 lines and text at y 104, a single line puts it at y 110.
	 */
	public void reloadText() {
		productName.setTextFont(ResourceManager.SVD_28N);
		if (TouchConsts.company.equalsIgnoreCase("samsung"))
			productName.setLabelText((String) ResourceManager.locale
					.get("PRODUCTNAME"), false);
		else
			productName.setLabelText("VRF System Touchscreen", false);

		String newText = (String) ResourceManager.locale
				.get("CONTROLANDMONITORING");

		int lineCount = Utility.countOccurrences(newText, '^') + 1;

		if (lineCount > 1)
			buttonControl.setTextPos(0, 104);
		else
			buttonControl.setTextPos(0, 110);

		buttonControl.setTextFont(ResourceManager.SVD_22N);
		buttonControl.setButtonText(newText, true);

		newText = (String) ResourceManager.locale.get("SCHEDULE2");

		lineCount = Utility.countOccurrences(newText, '^') + 1;

		if (lineCount > 1)
			buttonSchedule.setTextPos(0, 104);
		else
			buttonSchedule.setTextPos(0, 110);

		buttonSchedule.setTextFont(ResourceManager.SVD_22N);
		buttonSchedule.setButtonText(newText, true);

		newText = (String) ResourceManager.locale.get("SETTING");

		lineCount = Utility.countOccurrences(newText, '^') + 1;

		if (lineCount > 1)
			buttonSetting.setTextPos(0, 104);
		else
			buttonSetting.setTextPos(0, 110);

		buttonSetting.setTextFont(ResourceManager.SVD_22N);
		buttonSetting.setButtonText(newText, true);
	}

	/**
	 * Shows the lock icon on each button exactly when its TouchConfig flag is set; call it after
	 * the flags change, since the click handlers read the flags but never update the icons.
	 */
	public void resetComponentEnable() {
		if (TouchConfig.bControlLock)
			buttonControl.showSpecialIcon(true);
		else
			buttonControl.showSpecialIcon(false);

		if (TouchConfig.bScheduleLock)
			buttonSchedule.showSpecialIcon(true);
		else
			buttonSchedule.showSpecialIcon(false);

		if (TouchConfig.bSettingLock)
			buttonSetting.showSpecialIcon(true);
		else
			buttonSetting.showSpecialIcon(false);
	}

	public void setComponent() {
		// Any company value other than the two matched below keeps this default logo.
		String companyImageName = "main_samsung_logo.png";

		if (TouchConsts.company.equalsIgnoreCase("trane"))
			companyImageName = "main_tr_logo.png";
		else if (TouchConsts.company.equalsIgnoreCase("american_standard"))
			companyImageName = "main_as_logo.png";

		Image iconSamsung = ResourceManager.mainRes.getImage(companyImageName);
		Label labelSamsung = new Label(iconSamsung);
		labelSamsung.setX(289);
		labelSamsung.setY(0);
		labelSamsung.getStyle().setAlignment(4);
		// A background transparency of 0 lets the form background show behind the logo.
		labelSamsung.getStyle().setBgTransparency(0);

		mainForm.addComponent(labelSamsung);

		// Only one company value shows the localized PRODUCTNAME; every other value shows the
		// fixed English title.
		if (TouchConsts.company.equalsIgnoreCase("samsung"))
			productName = new MultiLineLabel((String) ResourceManager.locale
					.get("PRODUCTNAME"), false);
		else
			productName = new MultiLineLabel("VRF System Touchscreen", false);

		// Spans the full 800-pixel width at y 68, above the buttons at y 191.
		productName.setPosition(0, 68, 800, 40);
		productName.setTextFont(ResourceManager.SVD_28N);
		productName.setTextColor(0x565656);
		productName.setTextEffect(16);
		productName.setLabelTextAlign(1);

		mainForm.addComponent(productName);

		Image btnBgNormal = ResourceManager.mainRes.getImage("main_btn_n.png");
		Image btnBgPress = ResourceManager.mainRes.getImage("main_btn_p.png");
		Image btnBgDisable = ResourceManager.mainRes
				.getImage("main_btn_dis.png");

		buttonControl = new ImageTextButton(btnBgNormal, btnBgPress,
				btnBgDisable,
				(String) ResourceManager.locale.get("CONTROLANDMONITORING"),
				true);

		buttonControl.setButtonIcon(ResourceManager.mainRes
				.getImage("main_btn_icon_control_monitoring.png"), null, null);

		buttonControl.setButtonIcon(ResourceManager.mainRes
				.getImage("main_btn_icon_control_monitoring.png"), null, null);

		buttonControl.setIconPos(62, 25);

		if (buttonControl.getLineCount() > 1)
			buttonControl.setTextPos(0, 104);
		else
			buttonControl.setTextPos(0, 110);

		buttonControl.setTextColor(0x565656);
		// The three buttons sit 236 pixels apart, at x 71, 307 and 543.
		buttonControl.setPosition(71, 191);

		buttonControl.setSpecialIcon(162, 9, ResourceManager.mainRes
				.getImage("main_lock.png"));

		// These names are the keys userCheckFinished compares, so they must stay distinct.
		buttonControl.setName("buttonControl");
		buttonControl.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				// The flag is read on each click, so a lock set after startup applies to the next
				// tap.
				if (TouchConfig.bControlLock) {
					userCheck(buttonControl.getName());
				} else {
					showTheControlForm();
				}
			}
		});

		if (TouchConfig.bControlLock)
			buttonControl.showSpecialIcon(true);
		else
			buttonControl.showSpecialIcon(false);

		buttonSchedule = new ImageTextButton(btnBgNormal, btnBgPress,
				btnBgDisable, (String) ResourceManager.locale.get("SCHEDULE2"),
				true);
		buttonSchedule.setButtonIcon(ResourceManager.mainRes
				.getImage("main_btn_icon_schedule.png"), null, null);

		buttonSchedule.setIconPos(62, 25);

		if (buttonSchedule.getLineCount() > 1)
			buttonSchedule.setTextPos(0, 104);
		else
			buttonSchedule.setTextPos(0, 110);

		buttonSchedule.setTextColor(0x565656);
		buttonSchedule.setPosition(307, 191);
		buttonSchedule.setSpecialIcon(162, 9, ResourceManager.mainRes
				.getImage("main_lock.png"));
		buttonSchedule.setName("buttonSchedule");
		buttonSchedule.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if (TouchConfig.bScheduleLock) {
					userCheck(buttonSchedule.getName());
				} else {
					showTheScheduleForm();
				}

			}
		});

		if (TouchConfig.bScheduleLock)
			buttonSchedule.showSpecialIcon(true);
		else
			buttonSchedule.showSpecialIcon(false);

		buttonSetting = new ImageTextButton(btnBgNormal, btnBgPress,
				btnBgDisable, (String) ResourceManager.locale.get("SETTING"),
				true);
		buttonSetting.setButtonIcon(ResourceManager.mainRes
				.getImage("main_btn_icon_settings.png"), null, null);

		buttonSetting.setIconPos(62, 25);

		if (buttonSetting.getLineCount() > 1)
			buttonSetting.setTextPos(0, 104);
		else
			buttonSetting.setTextPos(0, 110);

		buttonSetting.setTextColor(0x565656);
		buttonSetting.setPosition(543, 191);
		buttonSetting.setName("buttonSetting");
		buttonSetting.setSpecialIcon(162, 9, ResourceManager.mainRes
				.getImage("main_lock.png"));

		buttonSetting.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if (TouchConfig.bSettingLock) {
					userCheck(buttonSetting.getName());
				} else {
					showTheSettingForm();
				}
			}
		});

		if (TouchConfig.bSettingLock)
			buttonSetting.showSpecialIcon(true);
		else
			buttonSetting.showSpecialIcon(false);

		mainForm.addComponent(buttonControl);
		mainForm.addComponent(buttonSchedule);
		mainForm.addComponent(buttonSetting);

		resetComponentEnable();
	}

	public void startApp() {
		// create our first form
		mainForm = new DefaultForm(null, false, true, false);
		CoordinateLayout cl = new CoordinateLayout(800, 480);
		mainForm.setLayout(cl);

		setComponent();

		// The form is shown before services start, so the menu is visible while they come up.
		mainForm.show();

		// Start Service
		TouchServiceManager.getInstance().startServiceManager();

		// Lock Control에 따라서 Screen Lock.
		HWControlService hwControlService = (HWControlService) TouchServiceManager
				.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL);
		// If getService returns null, startup goes on without the screen-lock check.
		if (hwControlService != null)
			hwControlService.checkScreenLock();
	}

	/**
	 * Exits through LWUIT's Display on any action event this object receives; the buttons use
	 * their own anonymous listeners.
	 */
	public void actionPerformed(ActionEvent ae) {
		Display.getInstance().exitApplication();
	}

	/**
	 * Creating an instance runs the whole startup, so no separate start call is needed.
	 */
	public TouchApplication() {
		startApp();
	}

	/**
	 * The dialog gets the button name and this object as IUserCheck, so its result comes back to
	 * userCheckFinished with that same name.
	 */
	private void userCheck(String name) {
		UserCheckDlg ucDialog = new UserCheckDlg(mainForm, true, true, true,
				name);
		ucDialog.setIUserCheck(this);
		ucDialog.show();
	}

	/**
	 * Each open builds a new form with the menu form as its parent.
	 */
	private void showTheControlForm() {
		ControlAndMonitoring controlForm = new ControlAndMonitoring(mainForm,
				true, true);
		controlForm.show();
	}

	private void showTheScheduleForm() {
		ScheduleMainForm scheduleForm = new ScheduleMainForm(mainForm);
		scheduleForm.show();
	}

	private void showTheSettingForm() {
		SettingsMain settingForm = new SettingsMain(mainForm);
		settingForm.show();
	}

	/**
	 * Opens the form whose button name the dialog reports; a failed check or an unknown name
	 * leaves the menu as it is.
	 */
	public void userCheckFinished(Object obj, String name, boolean result) {
		if (result) {
			if (name.equals(buttonControl.getName())) {
				showTheControlForm();
			} else if (name.equals(buttonSchedule.getName())) {
				showTheScheduleForm();
			} else if (name.equals(buttonSetting.getName())) {
				showTheSettingForm();
			}
		}
	}

}
