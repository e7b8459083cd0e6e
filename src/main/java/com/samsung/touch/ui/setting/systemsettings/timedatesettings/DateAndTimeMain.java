/*
 * A settings screen for editing the date, time, 12/24-hour format, date order and time zone, which
 * then sets the system clock and saves the configuration. The constructor first builds every
 * widget in setComponent, then loads the zone and hour format, and then fills the selectors from
 * the current time. Changing the year or month runs adjustDate, which caps the day selector and
 * refreshes the zone labels. Save runs changeTime, which writes the config and sets the clock
 * either through shell commands on a PC or through the RTC via JNI. In first-run mode the form
 * shows a numbered heading and a Previous button, and Save reboots the device.
 */
package com.samsung.touch.ui.setting.systemsettings.timedatesettings;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.service.error.ErrorService;
import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.touch.common.FirstRunInformation;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.setting.component.DateSelectButton;
import com.samsung.touch.ui.setting.systemsettings.timedatesettings.component.TimeZoneInfo;
import com.samsung.touch.ui.setting.systemsettings.timedatesettings.component.UpDownButton;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateAndTimeMain extends DefaultForm implements ActionListener {

	/**
	 * X coordinates for the AM/PM, hour and minute selectors, in that order; they are passed
	 * through Time.convertTimePosition before use.
	 */
	static final int POSITION_X[] = { 415, 535, 655 };
	private ImageTextButton btnSave;

	private UpDownButton yearButton;
	private UpDownButton monthButton;
	private UpDownButton dateButton;
	private UpDownButton hourButton;
	private UpDownButton minButton;

	private DateSelectButton amPmButton;

	ImageTextButton btnTimezone;
	ImageTextButton btnDateFormat;

	/**
	 * Hour format being edited on this form; it can differ from SystemConfig.use24HourFormat until
	 * changeTime copies it back.
	 */
	boolean use24HourFormat;
	/**
	 * Zone being edited; it starts as TouchConfig.timeZone and changes only through the time zone
	 * dialog. Every Calendar built on this form, except in changeTime, uses it.
	 */
	TimeZone currentTimezone;

	Label labelTimeZoneID;
	Label labelTimeZoneName;

	Label labelYear;
	Label labelMonth;
	Label labelDate;

	/**
	 * True when the form is part of first-run setup: the DefaultForm flags are off, the title is
	 * replaced by a numbered heading, and Save reboots instead of going back.
	 */
	boolean firstRun = false;

	/**
	 * All four DefaultForm flags are the negation of firstRun, so they are turned off during first
	 * run.
	 */
	public DateAndTimeMain(Form prevForm, boolean firstRun) {
		super(prevForm, !firstRun, !firstRun, !firstRun, !firstRun);
		this.firstRun = firstRun;
		if (firstRun == false)
			setTitle((String) ResourceManager.locale.get("DATE_AND_TIME"));
		// Must come before the next lines, because setUse24HourFormat and initialize write into
		// selectors that setComponent creates.
		setComponent();

		currentTimezone = TouchConfig.timeZone;
		setUse24HourFormat(SystemConfig.use24HourFormat);
		initialize();

	}

	/**
	 * Switches the hour selector range (0–23 or 1–12) and shows or hides the AM/PM selector. It
	 * does not convert the hour already shown, so callers follow it with set24HourFormatToView or
	 * change24HourFormat.
	 */
	private void setUse24HourFormat(boolean use24HourFormat) {
		this.use24HourFormat = use24HourFormat;
		if (use24HourFormat) {
			hourButton.setMinMaxValue(0, 23);
			amPmButton.setTextVisible(false);
			amPmButton.setEnabled(false);
		} else {
			hourButton.setMinMaxValue(1, 12);
			amPmButton.setTextVisible(true);
			amPmButton.setEnabled(true);
		}
	}

	/**
	 * Reloads every selector from the current time in currentTimezone. It runs at construction and
	 * after a new zone is chosen. Example: 14:05 in 12-hour mode gives hour 2, AM/PM 1 (PM),
	 * minute 5.
	 */
	public void initialize() {
		Calendar c = Calendar.getInstance(currentTimezone);
		c.setTime(new Date());

		yearButton.setValue(c.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, while the selector uses 1–12.
		monthButton.setValue(c.get(Calendar.MONTH) + 1);
		dateButton.setValue(c.get(Calendar.DATE));

		// The raw 24-hour value is overwritten on the next line by set24HourFormatToView, which
		// converts it when 12-hour mode is on.
		hourButton.setValue(c.get(Calendar.HOUR_OF_DAY));
		set24HourFormatToView(c.get(Calendar.HOUR_OF_DAY));
		minButton.setValue(c.get(Calendar.MINUTE));

		// adjustDate caps the day selector for the loaded month, and adjustButtonPosition orders
		// the date selectors to match the date format.
		adjustDate();
		adjustButtonPosition();
	}

	/**
	 * Places every component at absolute positions on an 800×420 coordinate layout.
	 */
	private void setComponent() {
		setScrollable(false);

		Container formContainer = getContentPane();
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));
		formContainer.setScrollable(false);

		// background title
		Image titleLineImage = ResourceManager.settingsRes.getImage("settings_title_line.png");
		Label labelForLine = new Label(titleLineImage);
		// The same style is used for every state, so the line image looks the same when pressed or
		// disabled; a second copy sits above the time section.
		Style aStyle = labelForLine.getStyle();
		labelForLine.setDisabledStyle(aStyle);
		labelForLine.setUnselectedStyle(aStyle);
		labelForLine.setSelectedStyle(aStyle);
		labelForLine.setPressedStyle(aStyle);
		labelForLine.setX(85);
		labelForLine.setY(70);
		formContainer.addComponent(labelForLine);

		labelForLine = new Label(titleLineImage);
		labelForLine.setDisabledStyle(aStyle);
		labelForLine.setUnselectedStyle(aStyle);
		labelForLine.setSelectedStyle(aStyle);
		labelForLine.setPressedStyle(aStyle);
		labelForLine.setX(471);
		labelForLine.setY(70);
		formContainer.addComponent(labelForLine);

		if (firstRun) {
			MultiLineLabel labelOfTitle = new MultiLineLabel("2. "
					+ (String) ResourceManager.locale.get("TIMEDATESETTINGS"), true);
			labelOfTitle.setTextFont(ResourceManager.SVD_30N);
			labelOfTitle.setTextEffect(16);
			labelOfTitle.setLabelTextAlign(Label.LEFT);
			labelOfTitle.setPosition(10, -5, 780, 35);
			formContainer.addComponent(labelOfTitle);
		}

		MultiLineLabel labelDateSetting = new MultiLineLabel((String) ResourceManager.locale
				.get("DATESETTINGS"), true);
		labelDateSetting.setTextFont(ResourceManager.SVD_30N);
		labelDateSetting.setTextEffect(16);
		labelDateSetting.setLabelTextAlign(Label.LEFT);
		labelDateSetting.setPosition(29, 35, 354, 35);
		formContainer.addComponent(labelDateSetting);

		MultiLineLabel labelTimeSetting = new MultiLineLabel((String) ResourceManager.locale
				.get("TIMESETTINGS"), true);
		labelTimeSetting.setTextFont(ResourceManager.SVD_30N);
		labelTimeSetting.setTextEffect(16);
		labelTimeSetting.setLabelTextAlign(Label.LEFT);
		labelTimeSetting.setPosition(415, 35, 354, 35);
		formContainer.addComponent(labelTimeSetting);

		labelYear = new Label((String) ResourceManager.locale.get("YEAR"));
		labelYear.setPreferredSize(new Dimension(115, 25));
		labelYear.getStyle().setAlignment(CENTER);
		labelYear.getStyle().setFont(ResourceManager.SVD_20N);
		labelYear.setX(29);
		labelYear.setY(89);
		formContainer.addComponent(labelYear);

		labelMonth = new Label((String) ResourceManager.locale.get("MONTH"));
		labelMonth.setPreferredSize(new Dimension(115, 25));
		labelMonth.getStyle().setAlignment(CENTER);
		labelMonth.getStyle().setFont(ResourceManager.SVD_20N);
		labelMonth.setX(148);
		labelMonth.setY(89);
		formContainer.addComponent(labelMonth);

		labelDate = new Label((String) ResourceManager.locale.get("DATE"));
		labelDate.setPreferredSize(new Dimension(115, 25));
		labelDate.getStyle().setAlignment(CENTER);
		labelDate.getStyle().setFont(ResourceManager.SVD_20N);
		labelDate.setX(268);
		labelDate.setY(89);
		formContainer.addComponent(labelDate);

		// Only indexes 1 and 2 are used, because the AM/PM selector has no caption label.
		int[] positionLableX = { 416, 535, 654 };
		positionLableX = Time.convertTimePosition(positionLableX);

		Label labelHour = new Label((String) ResourceManager.locale.get("HOUR"));
		labelHour.setPreferredSize(new Dimension(115, 25));
		labelHour.getStyle().setAlignment(CENTER);
		labelHour.getStyle().setFont(ResourceManager.SVD_20N);
		labelHour.setX(positionLableX[1]);
		labelHour.setY(89);
		formContainer.addComponent(labelHour);

		Label labelMin = new Label((String) ResourceManager.locale.get("MIN"));
		labelMin.setPreferredSize(new Dimension(115, 25));
		labelMin.getStyle().setAlignment(CENTER);
		labelMin.getStyle().setFont(ResourceManager.SVD_20N);
		labelMin.setX(positionLableX[2]);
		labelMin.setY(89);
		formContainer.addComponent(labelMin);

		// Only the year and month selectors use this listener. Changing the day, hour or minute
		// does not refresh the zone labels until the next year or month change.
		ActionListener al = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				adjustDate();
			}
		};

		yearButton = new UpDownButton();
		yearButton.setX(30);
		yearButton.setY(121);
		// This range limits which years can be saved.
		yearButton.setMinMaxValue(2013, 2036);
		yearButton.addActionListener(al);
		formContainer.addComponent(yearButton);

		monthButton = new UpDownButton();
		monthButton.setX(150);
		monthButton.setY(121);
		monthButton.setMinMaxValue(1, 12);
		monthButton.addActionListener(al);
		formContainer.addComponent(monthButton);

		dateButton = new UpDownButton();
		dateButton.setX(270);
		dateButton.setY(121);
		// The upper bound of 31 is replaced by adjustDate with the real length of the selected
		// month.
		dateButton.setMinMaxValue(1, 31);
		formContainer.addComponent(dateButton);

		int[] positionX = Time.convertTimePosition(POSITION_X);

		// Value 0 means AM and 1 means PM, which matches how getHour24Format reads it.
		amPmButton = new DateSelectButton(true);
		amPmButton.setPosition(positionX[0], 121);
		amPmButton.setmaxValue(1);
		amPmButton.setminValue(0);
		amPmButton.setMinMaxValueText("AM", "PM");
		formContainer.addComponent(amPmButton);

		hourButton = new UpDownButton();
		hourButton.setX(positionX[1]);
		hourButton.setY(121);
		// This initial range is reset by setUse24HourFormat in the constructor.
		hourButton.setMinMaxValue(0, 23);
		formContainer.addComponent(hourButton);

		minButton = new UpDownButton();
		minButton.setX(positionX[2]);
		minButton.setY(121);
		minButton.setMinMaxValue(0, 59);
		formContainer.addComponent(minButton);

		Image selectTimeImage = ResourceManager.settingsRes
				.getImage("settings_selecttimezone_btn_n.png");
		Image selectTimePressedImage = ResourceManager.settingsRes
				.getImage("settings_selecttimezone_btn_p.png");
		Image selectTimeDisableImage = ResourceManager.settingsRes
				.getImage("settings_selecttimezone_btn_dis.png");

		btnTimezone = new ImageTextButton(selectTimeImage, selectTimePressedImage,
				selectTimeDisableImage, (String) ResourceManager.locale.get("SELECT_TIME_ZONE"),
				true);
		btnTimezone.setTextFont(ResourceManager.SVD_20N);
		btnTimezone.setX(469);
		btnTimezone.setY(290);
		btnTimezone.addActionListener(this);
		formContainer.addComponent(btnTimezone);

		btnDateFormat = new ImageTextButton(selectTimeImage, selectTimePressedImage,
				selectTimeDisableImage, (String) ResourceManager.locale.get("DATE_TIME_FORMAT"),
				true);
		btnDateFormat.setTextFont(ResourceManager.SVD_20N);
		btnDateFormat.setX(83);
		btnDateFormat.setY(290);
		btnDateFormat.addActionListener(this);
		formContainer.addComponent(btnDateFormat);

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

		// In first run, Save gets its own listener. Otherwise the form handles Save in
		// actionPerformed, which also returns to the previous form.
		if (firstRun) {
			ImageTextButton btnPrevious = new ImageTextButton(commImage, commonPressedImage,
					commonDisableImage, (String) ResourceManager.locale.get("PREVIOUS"), false);
			btnPrevious.setTextFont(ResourceManager.SVD_20N);
			btnPrevious.setX(534);
			btnPrevious.setY(360);
			btnPrevious.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					if (prevForm != null)
						prevForm.showBack();
				}
			});
			formContainer.addComponent(btnPrevious);

			btnSave = new ImageTextButton(commImage, commonPressedImage, commonDisableImage,
					(String) ResourceManager.locale.get("SAVE"), false);
			btnSave.setTextFont(ResourceManager.SVD_20N);
			btnSave.setX(668);
			btnSave.setY(360);
			btnSave.addActionListener(new ActionListener() {
				// Applies the time, clears the first-run flag and file, then reboots; the form is
				// never left through backButtonAction.
				public void actionPerformed(ActionEvent evt) {
					changeTime();
					FirstRunInformation.setFirstRun(false);
					FirstRunInformation.removeFirstRunFile();
					ShellEx.rebootSystem();
				}
			});
		} else {
			btnSave = new ImageTextButton(commImage, commonPressedImage, commonDisableImage,
					(String) ResourceManager.locale.get("SAVE"), true);
			btnSave.setTextFont(ResourceManager.SVD_20N);
			btnSave.setX(668);
			btnSave.setY(360);
			btnSave.addActionListener(this);
		}
		formContainer.addComponent(btnSave);

		// The placeholder texts are replaced by updateTimZoneInfoText during the first adjustDate
		// call.
		labelTimeZoneID = new Label("TimeZoneName");
		labelTimeZoneID.setPreferredSize(new Dimension(500, 25));
		labelTimeZoneID.getStyle().setAlignment(LEFT);
		labelTimeZoneID.getStyle().setFont(ResourceManager.SVD_20N);
		labelTimeZoneID.setX(31);
		labelTimeZoneID.setY(369);
		formContainer.addComponent(labelTimeZoneID);

		labelTimeZoneName = new Label("SummerTime");
		labelTimeZoneName.setPreferredSize(new Dimension(500, 25));
		labelTimeZoneName.getStyle().setAlignment(LEFT);
		labelTimeZoneName.getStyle().setFont(ResourceManager.SVD_20N);
		labelTimeZoneName.setX(31);
		labelTimeZoneName.setY(390);
		formContainer.addComponent(labelTimeZoneName);
	}

	/**
	 * Sets the day selector's maximum to the length of the selected month. Example: year 2024 and
	 * month 2 set c to 1 Feb 2024, so getActualMaximum gives 29. The day is fixed at 1 so the
	 * lenient calendar cannot roll into the next month before the maximum is read.
	 */
	protected void adjustDate() {
		int year = yearButton.getValue();
		int month = monthButton.getValue();
		Calendar c = Calendar.getInstance(currentTimezone);

		c.set(year, month - 1, 1);
		int actualMax = c.getActualMaximum(Calendar.DATE);
		dateButton.setMaxValue(actualMax);

		updateTimZoneInfoText();
	}

	/**
	 * Shows the zone ID and the long display name, using the daylight or standard variant
	 * depending on whether the selected date and time falls in daylight time for currentTimezone.
	 */
	private void updateTimZoneInfoText() {
		Calendar c = Calendar.getInstance(currentTimezone);
		c.set(yearButton.getValue(), monthButton.getValue() - 1, dateButton.getValue(),
				getHour24Format(), minButton.getValue());

		labelTimeZoneID.setText(currentTimezone.getID());
		labelTimeZoneName.setText(currentTimezone.getDisplayName(
				currentTimezone.inDaylightTime(c.getTime()), TimeZone.LONG));
	}

	/**
	 * Copies the zone and hour format into config, sets the clock, and saves both config files;
	 * outside first run it also refreshes today's error list and schedules. Any exception is
	 * printed and skips every later step, including the XML writes.
	 */
	private void changeTime() {
		try {
			TouchConfig.timeZone = currentTimezone;
			SystemConfig.use24HourFormat = use24HourFormat;

			int hour = getHour24Format();
			// On a PC environment, the date and time go to the Windows cmd date and time commands
			// without zero padding, e.g. "2024-3-7 " and "9:5"; no seconds are sent.
			if (DevelopConfig.pcEnv) {
				String stDate = String.valueOf(yearButton.getValue()) + "-"
						+ String.valueOf(monthButton.getValue()) + "-"
						+ String.valueOf(dateButton.getValue()) + " ";
				String stTime = String.valueOf(hour) + ":" + String.valueOf(minButton.getValue());

				Runtime runtime = Runtime.getRuntime();
				runtime.exec("cmd /C date " + stDate);
				runtime.exec("cmd /C time " + stTime);
			} else {
				System.out.println("setTime Zone ");
				// The default zone is set before localCal is created, so localCal reads the
				// selector fields as time in the chosen zone.
				TimeZone.setDefault(currentTimezone);
				Calendar localCal = Calendar.getInstance();
				localCal.set(Calendar.YEAR, yearButton.getValue());
				localCal.set(Calendar.MONTH, monthButton.getValue() - 1);
				localCal.set(Calendar.DATE, dateButton.getValue());
				localCal.set(Calendar.HOUR_OF_DAY, hour);
				localCal.set(Calendar.MINUTE, minButton.getValue());
				localCal.set(Calendar.SECOND, 0);

				// The same instant is read back as UTC fields for the RTC. Example: 09:30 in a
				// +09:00 zone becomes 00:30 UTC, and the date can move back one day.
				Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				utcCal.setTime(localCal.getTime());

				// Month is converted back to 1-based, and seconds are always sent as 0.
				TouchJNI.setRtcTime(utcCal.get(Calendar.YEAR), utcCal.get(Calendar.MONTH) + 1,
						utcCal.get(Calendar.DATE), utcCal.get(Calendar.HOUR_OF_DAY),
						utcCal.get(Calendar.MINUTE), 0);
				TouchJNI.setRtcSyncSystemTime();
			}

			// Config is written only after the clock has been set.
			TouchConfig.setClockTimeFormat();
			SystemConfig.writeXML();
			TouchConfig.writeXML();
			// Today's error list and schedules are rebuilt against the new clock. In first run
			// this is skipped, because that Save handler reboots afterwards.
			if (firstRun == false) {
				ErrorService errorService = (ErrorService) TouchServiceManager.getInstance()
						.getService(2);
				if (errorService != null)
					errorService.refreshTodayErrorList();

				ScheduleManager.getInstance().createTodaySchedules();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Converts the hour selector to a 0–23 value. In 24-hour mode it is returned unchanged. In
	 * 12-hour mode, PM adds 12 except to 12 (3 PM gives 15, 12 PM gives 12), and AM turns 12 into
	 * 0.
	 */
	private int getHour24Format() {
		int hour = hourButton.getValue();

		if (use24HourFormat == false && amPmButton.getValue() == 1) {
			if (hour < 12) {
				hour += 12;
			}
		} else if (use24HourFormat == false && amPmButton.getValue() == 0) {
			if (hour == 12) {
				hour = 0;
			}
		}
		return hour;
	}

	/**
	 * Converts the shown hour after setUse24HourFormat has already changed the flag. If the form
	 * is now in 24-hour mode, the selector still holds a 12-hour value with AM/PM, so the
	 * getHour24Format rule applies (12 AM gives 0). If it is now in 12-hour mode, the 0–23 value
	 * is split into hour and AM/PM: 0 gives 12 AM, 12 gives 12 PM, 15 gives 3 PM, and 9 gives 9
	 * AM.
	 */
	private void change24HourFormat() {
		int hour = hourButton.getValue();
		int amPmField = 0;

		if (use24HourFormat == true && amPmButton.getValue() == 1) {
			if (hour < 12) {
				hour += 12;
			}
		} else if (use24HourFormat == true && amPmButton.getValue() == 0) {
			if (hour == 12) {
				hour = 0;
			}
		} else if (use24HourFormat == false) {
			if (hour > 12) {
				hour = hour - 12;
				amPmField = 1;
			} else if (hour == 0) {
				hour = 12;
				amPmField = 0;
			} else if (hour == 12) {
				amPmField = 1;
			} else {
				amPmField = 0;
			}
		}
		// The AM/PM selector is written only in 12-hour mode.
		if (use24HourFormat) {
			hourButton.setValue(hour);
		} else {
			hourButton.setValue(hour);
			amPmButton.setValue(amPmField);
		}
	}

	/**
	 * Shows a 0–23 hour in the current format, using the same split as the 12-hour branch of
	 * change24HourFormat. In 24-hour mode the hour is shown unchanged and AM/PM is left alone.
	 */
	private void set24HourFormatToView(int hour) {
		int amPmField = 0;

		if (use24HourFormat == false) {
			if (hour > 12) {
				hour = hour - 12;
				amPmField = 1;
			} else if (hour == 0) {
				hour = 12;
				amPmField = 0;
			} else if (hour == 12) {
				amPmField = 1;
			} else {
				amPmField = 0;
			}
		}

		hourButton.setValue(hour);
		if (use24HourFormat == false) {
			amPmButton.setValue(amPmField);
		}
	}

	/**
	 * Reorders the year, month and day labels and selectors into three slots at x 30, 150 and 270,
	 * matching TouchConfig.localDateFormat without regard to case. yyyy/MM/dd gives
	 * year-month-day, dd/MM/yyyy gives day-month-year, and any other value gives month-day-year.
	 */
	private void adjustButtonPosition() {
		// format yyyy/MM/dd
		if (TouchConfig.localDateFormat.equalsIgnoreCase("yyyy/MM/dd")) {
			labelYear.setX(29);
			labelMonth.setX(148);
			labelDate.setX(268);

			yearButton.setX(30);
			monthButton.setX(150);
			dateButton.setX(270);
		} else if (TouchConfig.localDateFormat.equalsIgnoreCase("dd/MM/yyyy")) {
			labelYear.setX(268);
			labelMonth.setX(148);
			labelDate.setX(29);

			yearButton.setX(270);
			monthButton.setX(150);
			dateButton.setX(30);
		} else {
			labelYear.setX(268);
			labelMonth.setX(29);
			labelDate.setX(148);

			yearButton.setX(270);
			monthButton.setX(30);
			dateButton.setX(150);
		}

		repaint();
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Save outside first run applies the changes, then leaves through backButtonAction.
		if (evt.getComponent() == btnSave) {
			changeTime();
			backButtonAction();
		} else if (evt.getComponent() == btnDateFormat) {
			// The format is read back from SystemConfig after the dialog returns, then the hour is
			// converted if the hour format changed and the date selectors reordered.
			DateFormatDialog dateFormatDlg = new DateFormatDialog();
			dateFormatDlg.show();
			// The comparison must happen before setUse24HourFormat overwrites the field; after
			// that, a change could no longer be detected.
			boolean hourFormatChanged = use24HourFormat != SystemConfig.use24HourFormat;
			setUse24HourFormat(SystemConfig.use24HourFormat);
			if (hourFormatChanged)
				change24HourFormat();
			adjustButtonPosition();
		} else if (evt.getComponent() == btnTimezone) {
			// The current zone is passed to the dialog, and the selection is read once show
			// returns. A different zone replaces currentTimezone, and initialize reloads every
			// selector from the current time, which discards any unsaved date and time edits.
			TimeZoneInfo timeZoneInfo = new TimeZoneInfo(currentTimezone.getDisplayName(),
					currentTimezone.getID());
			TimeZoneDialog timezoneDialog = new TimeZoneDialog(timeZoneInfo);
			timezoneDialog.show(16, 15, 15, 15, false, true);

			if (timeZoneInfo.isSameTimeZone(timezoneDialog.getSelectedTimeZone()) == false) {
				TimeZoneInfo selectedTimeZone = timezoneDialog.getSelectedTimeZone();
				currentTimezone = selectedTimeZone.getTimeZone();
				initialize();
			}
		}
	}
}
