package com.samsung.touch.ui.lib;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Form;

/**
 * Screen lock: the admin password check with no Cancel, back or home. Only the right password
 * shows prevForm again.
 */
public class ScreenLockUserCheckForm extends UserCheckDlg {

	public ScreenLockUserCheckForm(Form prevForm, boolean useHomeButton, boolean useClock,
			boolean useTitleBg) {
		super(prevForm, useHomeButton, useClock, useTitleBg, "",
				(String) ResourceManager.locale.get("SCREENLOCK"), false);
	}

	public void backButtonAction() {
	}

	public void showHome() {
	}
}
