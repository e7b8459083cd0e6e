package com.samsung.touch.ui.lib;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.config.UserInfo;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.util.Hashtable;

/**
 * Form that asks for the admin password. OK with the right password and Cancel both go back to
 * prevForm first and then report to the IUserCheck, so the listener may show another form.
 */
public class UserCheckDlg extends DefaultForm {
	TextField taPassword;
	EdgeButton btnOk;
	EdgeButton btnCancel;

	/**
	 * Passed back unchanged in userCheckFinished so the listener knows what was asked for.
	 */
	String name;
	IUserCheck iUserCheck;

	public UserCheckDlg(Form prevForm, boolean useHomeButton, boolean useClock,
			boolean useTitleBg, String name) {
		this(prevForm, useHomeButton, useClock, useTitleBg, name,
				(String) ResourceManager.locale.get("PASSWORD"));
	}

	public UserCheckDlg(Form prevForm, boolean useHomeButton, boolean useClock,
			boolean useTitleBg, String name, String title) {
		this(prevForm, useHomeButton, useClock, useTitleBg, name, title, true);
	}

	/**
	 * Without useCancel only OK is offered, at Cancel's place.
	 */
	protected UserCheckDlg(Form prevForm, boolean useHomeButton, boolean useClock,
			boolean useTitleBg, String name, String title, boolean useCancel) {
		super(prevForm, useHomeButton, useClock, useTitleBg);
		this.name = name;

		setTitle(title);
		setComponent(useCancel);
	}

	public void setIUserCheck(IUserCheck iUserCheck) {
		this.iUserCheck = iUserCheck;
	}

	private void setComponent(boolean useCancel) {
		Container formContainer = getContentPane();
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));
		formContainer.getStyle().setMargin(0, 0, 0, 0);
		formContainer.getStyle().setPadding(0, 0, 0, 0);
		formContainer.getStyle().setBorder(null, false);
		formContainer.setScrollable(false);

		MultiLineLabel labelPassword = new MultiLineLabel((String) ResourceManager.locale.get("PASSWORD"), true);
		labelPassword.setTextFont(ResourceManager.SVD_30N);
		labelPassword.setPosition(52, 54, 330, 48);
		formContainer.addComponent(labelPassword);

		taPassword = new TextField();
		Styler.setBackgroundImage(taPassword,
				ResourceManager.settingsRes.getImage("settings_input_txt_n.png"),
				ResourceManager.settingsRes.getImage("settings_input_txt_p.png"),
				ResourceManager.settingsRes.getImage("settings_input_txt_p.png"),
				ResourceManager.settingsRes.getImage("settings_input_txt_n.png"));
		taPassword.getSelectedStyle().setFont(ResourceManager.SVD_23B);
		taPassword.getUnselectedStyle().setFont(ResourceManager.SVD_23B);
		taPassword.setSingleLineTextArea(true);
		taPassword.setPreferredSize(new Dimension(342, 48));
		taPassword.setEditable(true);
		taPassword.setVerticalAlignment(Component.CENTER);
		taPassword.setConstraint(TextField.PASSWORD);
		taPassword.setMaxSize(8);
		taPassword.setX(396);
		taPassword.setY(54);
		formContainer.addComponent(taPassword);

		Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
		blBgImage.setX(0);
		blBgImage.setY(358);
		formContainer.addComponent(blBgImage);

		// OK sits left of Cancel (532 + 134 = 666); alone it takes Cancel's place.
		btnOk = new EdgeButton((String) ResourceManager.locale.get("OK"), false, new Dimension(134, 61), true);
		btnOk.setBgImage(ResourceManager.commonRes.getImage("common_bl_btn_n.png"),
				ResourceManager.commonRes.getImage("common_bl_btn_p.png"),
				null);
		btnOk.setTextColor(0x565656);
		btnOk.setPosition(useCancel ? 532 : 666, 359);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okButtonClickEvent();
			}
		});
		formContainer.addComponent(btnOk);

		if (useCancel) {
			btnCancel = new EdgeButton((String) ResourceManager.locale.get("CANCEL"), false, new Dimension(134, 61), true);
			btnCancel.setBgImage(ResourceManager.commonRes.getImage("common_bl_btn_n.png"),
					ResourceManager.commonRes.getImage("common_bl_btn_p.png"),
					null);
			btnCancel.setTextColor(0x565656);
			btnCancel.setPosition(666, 359);
			btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					backButtonAction();
				}
			});
			formContainer.addComponent(btnCancel);
		}
	}

	/**
	 * A wrong password is refused with a message and the field is cleared for another try.
	 */
	private void okButtonClickEvent() {
		Hashtable htUser = SystemConfig.htUserInfo;
		UserInfo adminInfo = (UserInfo) htUser.get("admin");

		if (adminInfo == null) {
			PopupDlg popupDlg = new PopupDlg((String) ResourceManager.locale
					.get("NO_USER_INFORMATION"), 1, 5000);
			popupDlg.show(77, 86, 135, 135, false, true);
			return;
		}

		String password = adminInfo.getPassword();
		if (password != null && password.equals(taPassword.getText())) {
			finish(true);
		} else {
			taPassword.setText("");
			PopupDlg popupDlg = new PopupDlg((String) ResourceManager.locale
					.get("PASSWORD_MSG4"), 1, 5000);
			popupDlg.show(77, 86, 135, 135, false, true);
		}
	}

	/**
	 * prevForm is shown before the listener runs, so a form the listener shows stays on top.
	 */
	protected void finish(boolean result) {
		if (prevForm != null) {
			prevForm.showBack();
		}
		if (iUserCheck != null) {
			iUserCheck.userCheckFinished(this, name, result);
		}
	}

	/**
	 * Cancel and the back path report false.
	 */
	public void backButtonAction() {
		finish(false);
	}

	/**
	 * Home leaves without the password, so it reports false too.
	 */
	public void showHome() {
		super.showHome();
		if (iUserCheck != null) {
			iUserCheck.userCheckFinished(this, name, false);
		}
	}
}
