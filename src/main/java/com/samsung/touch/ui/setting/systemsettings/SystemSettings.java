/*
 * Builds a system settings menu as a three-by-three grid of image buttons, each of which opens its
 * own sub-form with this form as the form to return to. All button clicks arrive in one
 * actionPerformed, which matches the event source by reference. When rePaintForText reloads the
 * captions from ResourceManager.locale, it also sets bLanguageChanged. showBack then asks the
 * previous SettingsMain form to refresh its own text before going back. The zone form is the only
 * sub-form kept in a field, so it can be released both before it is rebuilt and in
 * destroyComponent.
 */
package com.samsung.touch.ui.setting.systemsettings;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.setting.SettingsMain;
import com.samsung.touch.ui.setting.systemsettings.dipattern.DiPattern;
import com.samsung.touch.ui.setting.systemsettings.indoorunitoptions.IndoorUnitOption;
import com.samsung.touch.ui.setting.systemsettings.language.LanguageSetting;
import com.samsung.touch.ui.setting.systemsettings.lock.LockMain;
import com.samsung.touch.ui.setting.systemsettings.password.Password;
import com.samsung.touch.ui.setting.systemsettings.screensettings.ScreenSettings;
import com.samsung.touch.ui.setting.systemsettings.settingeditingzone.ZoneSettingAndEdit;
import com.samsung.touch.ui.setting.systemsettings.timedatesettings.DateAndTimeMain;
import com.samsung.touch.ui.setting.systemsettings.torublehistory.TroubleHistory;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * Acts as the ActionListener of all nine buttons, so adding a button means registering it in
 * setComponent and also adding a branch to actionPerformed.
 */
public class SystemSettings extends DefaultForm implements ActionListener {
	/**
	 * Button fields are assigned once in setComponent and nulled in destroyComponent;
	 * rePaintForText uses them without null checks, so it must not run after destroyComponent.
	 */
	ImageTextButton btnLock;
	ImageTextButton btnPassword;
	ImageTextButton btnIndoorUnitOption;

	ImageTextButton btnLanguage;
	ImageTextButton btnTimeDate;
	ImageTextButton btnScreenSetting;

	ImageTextButton btnZoneSetting;
	ImageTextButton btnErrorHistory;
	ImageTextButton btnDIPattern;

	/**
	 * Set only by rePaintForText and read in showBack; it is never reset, so once the language
	 * changes every later showBack refreshes the previous form.
	 */
	boolean bLanguageChanged = false;
	/**
	 * Holds the most recent zone form so it can be destroyed before a new one is made or when this
	 * form is destroyed; it is null when none has been opened.
	 */
	ZoneSettingAndEdit zoneSettingAndEdit = null;

	private void setComponent() {

		Container formContainer = getContentPane();

		// The layout and the preferred size share the same 800 by 420 area, so the setX and setY
		// values below are absolute positions within it.
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));

		formContainer.getStyle().setMargin(0, 0, 0, 0);
		formContainer.getStyle().setPadding(0, 0, 0, 0);

		formContainer.setScrollable(false);

		formContainer.getStyle().setBorder(null, false);

		// One set of normal, pressed and disabled images is shared by all nine buttons; the grid
		// uses columns at x 86, 310 and about 534, and rows at y 42, 161 and 280.
		Image settingsImage = ResourceManager.settingsRes
		.getImage("settings_btnx6_n.png");
		Image settingsPressedImage = ResourceManager.settingsRes
		.getImage("settings_btnx6_p.png");
		Image settingsDisableImage = ResourceManager.settingsRes
		.getImage("settings_btnx6_dis.png");
		// LOCK
		btnLock = new ImageTextButton(settingsImage, settingsPressedImage,
				settingsDisableImage, (String) ResourceManager.locale
				.get("LOCK"), true);

		btnLock.setTextFont(ResourceManager.SVD_25N);

		btnLock.setX(86);
		btnLock.setY(42);
		btnLock.addActionListener(this);
		formContainer.addComponent(btnLock);

		// PASSWORD
		btnPassword = new ImageTextButton(settingsImage, settingsPressedImage,
				settingsDisableImage, (String) ResourceManager.locale
				.get("PASSWORD2"), true);

		btnPassword.setTextFont(ResourceManager.SVD_25N);

		btnPassword.setX(310);
		btnPassword.setY(42);
		btnPassword.addActionListener(this);
		formContainer.addComponent(btnPassword);

		// INDOORUNIT OPTIONS
		btnIndoorUnitOption = new ImageTextButton(settingsImage,
				settingsPressedImage, settingsDisableImage,
				(String) ResourceManager.locale
				.get("INDOORUNIT_OPTIONS"),
				true);

		btnIndoorUnitOption.setTextFont(ResourceManager.SVD_25N);

		btnIndoorUnitOption.setX(534);
		btnIndoorUnitOption.setY(42);
		btnIndoorUnitOption.addActionListener(this);
		formContainer.addComponent(btnIndoorUnitOption);

		// LANGUAGE
		btnLanguage = new ImageTextButton(settingsImage, settingsPressedImage,
				settingsDisableImage, (String) ResourceManager.locale
				.get("LANGUAGE"), true);

		btnLanguage.setTextFont(ResourceManager.SVD_25N);

		btnLanguage.setX(86);
		btnLanguage.setY(161);
		btnLanguage.addActionListener(this);
		formContainer.addComponent(btnLanguage);

		// TIMEDATE
		btnTimeDate = new ImageTextButton(settingsImage, settingsPressedImage,
				settingsDisableImage, (String) ResourceManager.locale
				.get("TIMEDATE_SETTINGS"),
				true);

		btnTimeDate.setTextFont(ResourceManager.SVD_25N);

		btnTimeDate.setX(310);
		btnTimeDate.setY(161);
		btnTimeDate.addActionListener(this);
		formContainer.addComponent(btnTimeDate);

		// SCREENSETTINGS
		btnScreenSetting = new ImageTextButton(settingsImage,
				settingsPressedImage, settingsDisableImage,
				(String) ResourceManager.locale
				.get("SCREEN_SETTINGS"), true);

		btnScreenSetting.setTextFont(ResourceManager.SVD_25N);

		btnScreenSetting.setX(534);
		btnScreenSetting.setY(161);
		btnScreenSetting.addActionListener(this);
		formContainer.addComponent(btnScreenSetting);

		// SETTING AND EDIT ZONE
		btnZoneSetting = new ImageTextButton(settingsImage,
				settingsPressedImage, settingsDisableImage,
				(String) ResourceManager.locale
				.get("SETTINGEDITING_ZONE"),
				true);

		btnZoneSetting.setTextFont(ResourceManager.SVD_25N);

		btnZoneSetting.setX(86);
		btnZoneSetting.setY(280);
		btnZoneSetting.addActionListener(this);
		formContainer.addComponent(btnZoneSetting);

		// ERROR HISTORY
		btnErrorHistory = new ImageTextButton(settingsImage,
				settingsPressedImage, settingsDisableImage,
				(String) ResourceManager.locale
				.get("TROUBLE_HISTORY"),
				true);

		btnErrorHistory.setTextFont(ResourceManager.SVD_25N);

		btnErrorHistory.setX(310);
		btnErrorHistory.setY(280);
		btnErrorHistory.addActionListener(this);
		formContainer.addComponent(btnErrorHistory);

		// DI_PATTERN
		btnDIPattern = new ImageTextButton(settingsImage, settingsPressedImage,
				settingsDisableImage, (String) ResourceManager.locale
				.get("DI_PATTERN"), true);

		btnDIPattern.setTextFont(ResourceManager.SVD_25N);
		btnDIPattern.setPressedIcon(settingsPressedImage);
		btnDIPattern.setDisabledIcon(settingsDisableImage);
		btnDIPattern.setTextColor(5658198);

		btnDIPattern.setX(535);
		btnDIPattern.setY(280);
		btnDIPattern.addActionListener(this);
		formContainer.addComponent(btnDIPattern);

	}

	/**
	 * Re-reads the title and every caption from ResourceManager.locale, so it is meant to run
	 * after the locale table has changed. The font is reapplied before each caption, so a replaced
	 * ResourceManager.SVD_25N value is also picked up.
	 */
	public void rePaintForText() {

		// Raising the flag makes showBack pass the refresh on to SettingsMain later, because only
		// this form's own text is updated here.
		bLanguageChanged = true;

		setTitle((String) ResourceManager.locale
				.get("SYSTEMSETTINGS"));

		btnLock.setTextFont(ResourceManager.SVD_25N);
		btnLock.setButtonText((String) ResourceManager.locale
				.get("LOCK"), true);

		btnPassword.setTextFont(ResourceManager.SVD_25N);
		btnPassword.setButtonText((String) ResourceManager.locale
				.get("PASSWORD2"), true);

		btnIndoorUnitOption.setTextFont(ResourceManager.SVD_25N);
		btnIndoorUnitOption.setButtonText((String) ResourceManager.locale
				.get("INDOORUNIT_OPTIONS"), true);

		btnLanguage.setTextFont(ResourceManager.SVD_25N);
		btnLanguage.setButtonText((String) ResourceManager.locale
				.get("LANGUAGE"), true);

		btnTimeDate.setTextFont(ResourceManager.SVD_25N);
		btnTimeDate.setButtonText((String) ResourceManager.locale
				.get("TIMEDATE_SETTINGS"), true);

		btnScreenSetting.setTextFont(ResourceManager.SVD_25N);
		btnScreenSetting.setButtonText((String) ResourceManager.locale
				.get("SCREEN_SETTINGS"), true);

		btnZoneSetting.setTextFont(ResourceManager.SVD_25N);
		btnZoneSetting.setButtonText((String) ResourceManager.locale
				.get("SETTINGEDITING_ZONE"), true);

		btnErrorHistory.setTextFont(ResourceManager.SVD_25N);
		btnErrorHistory.setButtonText((String) ResourceManager.locale
				.get("TROUBLE_HISTORY"), true);

		btnDIPattern.setTextFont(ResourceManager.SVD_25N);
		btnDIPattern.setButtonText((String) ResourceManager.locale
				.get("DI_PATTERN"), true);

		// The repaint makes the new captions appear without waiting for another paint of the form.
		repaint();

	}

	/**
	 * Releases each button and the held zone form, nulling each field after its release, so a
	 * second call finds only nulls and does nothing more.
	 */
	public void destroyComponent() {

		if (btnLock != null) {
			btnLock.destroyComponent();
		}
		btnLock = null;

		if (btnPassword != null) {
			btnPassword.destroyComponent();
		}
		btnPassword = null;



		if (btnIndoorUnitOption != null) {
			btnIndoorUnitOption.destroyComponent();
		}
		btnIndoorUnitOption = null;

		if (btnLanguage != null) {
			btnLanguage.destroyComponent();
		}
		btnLanguage = null;

		if (btnTimeDate != null) {
			btnTimeDate.destroyComponent();
		}
		btnTimeDate = null;

		if (btnScreenSetting != null) {
			btnScreenSetting.destroyComponent();
		}
		btnScreenSetting = null;

		if (btnZoneSetting != null) {
			btnZoneSetting.destroyComponent();
		}
		btnZoneSetting = null;

		if (btnErrorHistory != null) {
			btnErrorHistory.destroyComponent();
		}
		btnErrorHistory = null;



		if (btnDIPattern != null) {
			btnDIPattern.destroyComponent();
		}
		btnDIPattern = null;

		// The zone form is released here because it is held in a field, unlike the other
		// sub-forms, which live only in local variables of actionPerformed.
		if (zoneSettingAndEdit != null) {
			zoneSettingAndEdit.destroyComponent();
		}
		zoneSettingAndEdit = null;
	}

	/**
	 * The title is set before setComponent builds the buttons; both read their text from
	 * ResourceManager.locale as it stands at construction time.
	 */
	public SystemSettings(Form prevForm) {
		super(prevForm, true, true, true, true);

		setTitle((String) ResourceManager.locale
				.get("SYSTEMSETTINGS"));
		setComponent();
	}

	/**
	 * When bLanguageChanged is set, prevForm must be a SettingsMain, or the cast throws
	 * ClassCastException. The refresh runs before super.showBack so that the previous form already
	 * shows the new captions when it reappears.
	 */
	public void showBack() {

		if (bLanguageChanged) {
			((SettingsMain) prevForm).rePaintForText();
		}
		super.showBack();
	}

	/**
	 * Each branch builds a new sub-form, passes getComponentForm() as its previous form and
	 * returns at once, so only one form opens per click. A source that matches none of the buttons
	 * is ignored.
	 */
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();

		if (source == btnLock) {
			LockMain lockMainForm = new LockMain(getComponentForm());
			lockMainForm.show();
			return;
		}

		if (source == btnPassword) {
			Password userManagementForm = new Password(getComponentForm());
			userManagementForm.show();
			return;
		}


		if (source == btnIndoorUnitOption) {
			IndoorUnitOption indoorUnitOptionForm = new IndoorUnitOption(
					getComponentForm());
			indoorUnitOptionForm.show();
			return;
		}

		if (source == btnLanguage) {
			LanguageSetting languageSettingForm = new LanguageSetting(
					getComponentForm(), false);
			languageSettingForm.show();
			return;
		}

		if (source == btnTimeDate) {
			DateAndTimeMain timeDateSettingsForm = new DateAndTimeMain(
					getComponentForm(), false);
			timeDateSettingsForm.show();
			return;
		}

		if (source == btnScreenSetting) {
			ScreenSettings screenSettingsForm = new ScreenSettings(
					getComponentForm());
			screenSettingsForm.show();
			return;
		}

		if (source == btnZoneSetting) {
			// An earlier zone form is destroyed before a new one replaces it, so at most one is
			// held; a second click on the zone button releases the first form and then opens a
			// fresh one.
			if(zoneSettingAndEdit != null){
				zoneSettingAndEdit.destroyComponent();
				zoneSettingAndEdit = null;
			}
			zoneSettingAndEdit = new ZoneSettingAndEdit(
					getComponentForm());
			zoneSettingAndEdit.show();
			return;
		}

		if (source == btnErrorHistory) {
			TroubleHistory errorHistoryForm = new TroubleHistory(
					getComponentForm());
			errorHistoryForm.show();
			return;
		}


		if (source == btnDIPattern) {
			DiPattern diDoSettingForm = new DiPattern(getComponentForm());
			diDoSettingForm.show();
			return;
		}
	}
}
