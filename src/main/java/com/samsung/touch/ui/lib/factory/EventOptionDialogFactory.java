/*
 * Builds the selection dialogs that edit one field of a schedule event: operating mode, fan speed,
 * ERV mode, DHW mode, remote control, and two kinds of temperature. Each option factory follows
 * the same sequence. It creates an OptionSelectDialog titled with a localized string, gives it an
 * array of button x positions and one y position, and attaches the event item. It then builds
 * OptionRadioButtons, each with an id, a localized label, three icons from
 * ResourceManager.controlRes and a gap, and hands the list to setOptions. Every call makes a new
 * dialog and new buttons, so calls share nothing but ResourceManager and the
 * SystemConfig.bAutoModeLock flag read by makeMode.
 */
package com.samsung.touch.ui.lib.factory;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.schedule.edit.createevent.button.IEventItem;
import com.samsung.touch.ui.schedule.edit.createevent.button.TemperatureButton;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.OptionRadioButton;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.OptionSelectDialog;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature.DualTemperatureDialog;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature.SingleTemperatureDialog;

import java.util.ArrayList;

/**
 * a class to produce different option dialog classes.
 *
 */
public class EventOptionDialogFactory {

	/**
	 * Produces operation mode option.
	 * @param eventItem event item the dialog edits
	 * @return mode option dialog
	 */
	public static OptionSelectDialog makeMode(IEventItem eventItem) {
		// Used as the gap on all seven mode buttons. The four-option dialogs below use 9 and the
		// remote control dialog uses 24.
		int gap = 20;

		// Each array holds exactly as many entries as buttons that end up in the list under the
		// same flag: six when bAutoModeLock is true and seven when false. The spacing is 120 in
		// the first case (50 to 650) and 110 in the second (13 to 673).
		int[] modeButtonX;
		// The same y of 103 is used by the fan speed and remote control dialogs; ERV uses 108 and
		// DHW uses 105.
		int modeButtonY = 103;

		// without the auto button the remaining six buttons are spread wider
		if (SystemConfig.bAutoModeLock)
			modeButtonX = new int[] { 50, 170, 290, 410, 530, 650 };
		else
			modeButtonX = new int[] { 13, 123, 233, 343, 453, 563, 673 };

		// The title is looked up by key in ResourceManager.locale and cast to String; every button
		// label below is fetched the same way.
		OptionSelectDialog modeDialog = new OptionSelectDialog((String) ResourceManager.locale.get("SCHEDULE.MODE"));
		modeDialog.setButtonX(modeButtonX);
		modeDialog.setButtonY(modeButtonY);
		// Positions and the event item are set on the dialog first, and setOptions is called only
		// at the end; every option factory in this class keeps that order.
		modeDialog.setEventItem(eventItem);

		// The first constructor argument is an id that doesn't follow list position. Cool comes
		// right after auto and carries 1, then heat carries 4, fan 3 and dry 2, and the two
		// storage options carry 15 and 16.
		OptionRadioButton autoBtn = new OptionRadioButton(0, (String) ResourceManager.locale.get("AUTO"));
		OptionRadioButton coolBtn = new OptionRadioButton(1, (String) ResourceManager.locale.get("COOL"));
		OptionRadioButton heatBtn = new OptionRadioButton(4, (String) ResourceManager.locale.get("HEAT"));
		OptionRadioButton fanBtn = new OptionRadioButton(3, (String) ResourceManager.locale.get("FAN"));
		OptionRadioButton dryBtn = new OptionRadioButton(2, (String) ResourceManager.locale.get("DRY"));
		OptionRadioButton stCoolBtn = new OptionRadioButton(15, (String) ResourceManager.locale.get("STORAGE_COOL"));
		OptionRadioButton stHeatBtn = new OptionRadioButton(16, (String) ResourceManager.locale.get("STORAGE_HEAT"));
		// Each button gets three images in a fixed order: the plain file, the _s file and the _dis
		// file of the same icon name. Every button in this class follows this pattern.
		autoBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_auto.png"),
				ResourceManager.controlRes.getImage("control_option_icon_auto_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_auto_dis.png"));
		coolBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_cool.png"),
				ResourceManager.controlRes.getImage("control_option_icon_cool_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_cool_dis.png"));
		heatBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_heat.png"),
				ResourceManager.controlRes.getImage("control_option_icon_heat_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_heat_dis.png"));
		fanBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_fan.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fan_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fan_dis.png"));
		dryBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_dry.png"),
				ResourceManager.controlRes.getImage("control_option_icon_dry_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_dry_dis.png"));
		stCoolBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_coolstorage.png"),
				ResourceManager.controlRes.getImage("control_option_icon_coolstorage_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_coolstorage_dis.png"));
		// The storage heat button takes the hotwater icon files rather than a name built from its
		// label.
		stHeatBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_hotwater.png"),
				ResourceManager.controlRes.getImage("control_option_icon_hotwater_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_hotwater_dis.png"));
		
		// All seven buttons get the gap, including auto, even when auto is left out of the list
		// below.
		autoBtn.setGap(gap);
		coolBtn.setGap(gap);
		heatBtn.setGap(gap);
		fanBtn.setGap(gap);
		dryBtn.setGap(gap);
		stCoolBtn.setGap(gap);
		stHeatBtn.setGap(gap);

		ArrayList<OptionRadioButton> modeOptionButtonList = new ArrayList<OptionRadioButton>();
		// Auto joins the list only when bAutoModeLock is false. With the lock on, the list holds
		// six buttons, matching the six x positions chosen above.
		if (!SystemConfig.bAutoModeLock) {
			modeOptionButtonList.add(autoBtn);
		}
		modeOptionButtonList.add(coolBtn);
		modeOptionButtonList.add(heatBtn);
		modeOptionButtonList.add(fanBtn);
		modeOptionButtonList.add(dryBtn);
		modeOptionButtonList.add(stCoolBtn);
		modeOptionButtonList.add(stHeatBtn);

		// The list reaches the dialog only after every image and gap has been set.
		modeDialog.setOptions(modeOptionButtonList);

		return modeDialog;
	}

	/**
	 * Produces FanSpeed option.
	 * @param eventItem event item the dialog edits
	 * @return fan speed option dialog
	 */
	public static OptionSelectDialog makeFanSpeed(IEventItem eventItem) {
		// Four x positions, 143 apart (125, 268, 411, 554), one for each button added below.
		int[] optionX = { 125, 268, 411, 554 };
		int optionY = 103;
		// d is the gap for all four buttons, the same 9 used by the ERV and DHW dialogs.
		int d = 9;
		
		OptionSelectDialog fanSpeedModeDialog = new OptionSelectDialog(
				(String) ResourceManager.locale.get("SCHEDULE.FANSPEED"));
		fanSpeedModeDialog.setButtonX(optionX);
		fanSpeedModeDialog.setButtonY(optionY);
		fanSpeedModeDialog.setEventItem(eventItem);

		// The ids run 0, 4, 3, 2 for auto, low, mid and high, so they fall from low to high while
		// the list order rises.
		OptionRadioButton autoBtn = new OptionRadioButton(0,
				(String) ResourceManager.locale.get("AUTO"));
		OptionRadioButton lowBtn = new OptionRadioButton(4,
				(String) ResourceManager.locale.get("LOW"));
		OptionRadioButton middleBtn = new OptionRadioButton(3,
				(String) ResourceManager.locale.get("MID"));
		OptionRadioButton highBtn = new OptionRadioButton(2,
				(String) ResourceManager.locale.get("HIGH"));
		
		autoBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_fs_auto.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fs_auto_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fs_auto_dis.png"));
		lowBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_fs_low.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fs_low_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fs_low_dis.png"));
		middleBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_fs_mid.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fs_mid_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fs_mid_dis.png"));
		highBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_fs_high.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fs_high_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fs_high_dis.png"));
		
		autoBtn.setGap(d);
		lowBtn.setGap(d);
		middleBtn.setGap(d);
		highBtn.setGap(d);

		// The list is filled in the order auto, low, mid, high, the same order as the x positions
		// above.
		ArrayList<OptionRadioButton> modeOptionButtonList = new ArrayList<OptionRadioButton>();
		modeOptionButtonList.add(autoBtn);
		modeOptionButtonList.add(lowBtn);
		modeOptionButtonList.add(middleBtn);
		modeOptionButtonList.add(highBtn);

		fanSpeedModeDialog.setOptions(modeOptionButtonList);

		return fanSpeedModeDialog;
	}

	/**
	 * Produces ERV mode option.
	 * @param eventItem event item the dialog edits
	 * @return ERV mode option dialog
	 */
	public static OptionSelectDialog makeERVMode(IEventItem eventItem) {
		int d = 9;
		OptionSelectDialog ERVModeDialog = new OptionSelectDialog(
				(String) ResourceManager.locale.get("SCHEDULE.ERVMODE"));
		// The x positions step by 144 (128 to 560). The y of 108 is five more than in the mode and
		// fan speed dialogs.
		int[] optionX = { 128, 272, 416, 560 };
		int optionY = 108;
		ERVModeDialog.setButtonX(optionX);
		ERVModeDialog.setButtonY(optionY);
		ERVModeDialog.setEventItem(eventItem);

		// These ids are 5, 6, 9 and 8. The variable names match the fan speed factory, but the
		// labels shown are AUTO, HEATEX, BYPASS and SLEEP, and the icons come from the erv_ files.
		OptionRadioButton autoBtn = new OptionRadioButton(5,
				(String) ResourceManager.locale.get("AUTO"));
		OptionRadioButton lowBtn = new OptionRadioButton(6,
				(String) ResourceManager.locale.get("HEATEX"));
		OptionRadioButton middleBtn = new OptionRadioButton(9,
				(String) ResourceManager.locale.get("BYPASS"));
		OptionRadioButton highBtn = new OptionRadioButton(8,
				(String) ResourceManager.locale.get("SLEEP"));
		
		autoBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_erv_auto.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_auto_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_auto_dis.png"));
		lowBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_erv_he.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_he_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_he_dis.png"));
		middleBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_erv_bp.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_bp_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_bp_dis.png"));
		highBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_erv_sl.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_sl_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_sl_dis.png"));

		autoBtn.setGap(d);
		lowBtn.setGap(d);
		middleBtn.setGap(d);
		highBtn.setGap(d);

		// The list order is AUTO, HEATEX, BYPASS, SLEEP, while the ids go 5, 6, 9, 8; the last two
		// ids are not in list order.
		ArrayList<OptionRadioButton> modeOptionButtonList = new ArrayList<OptionRadioButton>();
		modeOptionButtonList.add(autoBtn);
		modeOptionButtonList.add(lowBtn);
		modeOptionButtonList.add(middleBtn);
		modeOptionButtonList.add(highBtn);

		ERVModeDialog.setOptions(modeOptionButtonList);

		return ERVModeDialog;
	}

	/**
	 * Produces DHW mode option.
	 * @param eventItem event item the dialog edits
	 * @return DHW mode option dialog
	 */
	public static OptionSelectDialog makeDHWMode(IEventItem eventItem) {
		int d = 9;
		// The x positions step by 145 (119 to 554), with a y of 105.
		int[] optionX = { 119, 264, 409, 554 };
		int optionY = 105;
		
		OptionSelectDialog DHWDialog = new OptionSelectDialog(
				(String) ResourceManager.locale.get("DHW_OPMODE"));
		DHWDialog.setButtonX(optionX);
		DHWDialog.setButtonY(optionY);
		DHWDialog.setEventItem(eventItem);

		// Ids 11 to 14 rise in list order. No other option dialog in this class has ids that
		// follow list order.
		OptionRadioButton ecoBtn = new OptionRadioButton(11,
				(String) ResourceManager.locale.get("MODE_ECO"));
		OptionRadioButton stdBtn = new OptionRadioButton(12,
				(String) ResourceManager.locale.get("MODE_STD"));
		OptionRadioButton powerBtn = new OptionRadioButton(13,
				(String) ResourceManager.locale.get("MODE_POWER"));
		OptionRadioButton forceBtn = new OptionRadioButton(14,
				(String) ResourceManager.locale.get("MODE_FORCE"));
		
		// The DHW icons use the ehs_ file prefix, with the same plain, _s and _dis triplet.
		ecoBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_ehs_eco.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_eco_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_eco_dis.png"));
		stdBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_ehs_std.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_std_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_std_dis.png"));
		powerBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_ehs_pw.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_pw_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_pw_dis.png"));
		forceBtn.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_ehs_fc.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_fc_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_fc_dis.png"));
		
		ecoBtn.setGap(d);
		stdBtn.setGap(d);
		powerBtn.setGap(d);
		forceBtn.setGap(d);

		ArrayList<OptionRadioButton> modeOptionButtonList = new ArrayList<OptionRadioButton>();
		modeOptionButtonList.add(ecoBtn);
		modeOptionButtonList.add(stdBtn);
		modeOptionButtonList.add(powerBtn);
		modeOptionButtonList.add(forceBtn);

		DHWDialog.setOptions(modeOptionButtonList);

		return DHWDialog;
	}

	/**
	 * Produces RC option.
	 * @param eventItem event item the dialog edits
	 * @return remote control option dialog
	 */
	public static OptionSelectDialog makeRemoteControl(IEventItem eventItem) {
		// Three x positions, 163 apart (182, 345, 508), one for each of the three buttons.
		int[] optionX = { 182, 345, 508 };
		int optionY = 103;

		OptionSelectDialog RCDialog = new OptionSelectDialog(
				(String) ResourceManager.locale.get("SCHEDULE.REMOTE_CONTROL"));
		RCDialog.setButtonX(optionX);
		RCDialog.setButtonY(optionY);
		RCDialog.setEventItem(eventItem);

		// The list order is prohibit, permit, conditional, but the ids are 2, 0, 1, so the first
		// button does not carry id 0.
		OptionRadioButton prohibitRC = new OptionRadioButton(2,
				(String) ResourceManager.locale.get("DISABLERC"));
		OptionRadioButton permitRC = new OptionRadioButton(0,
				(String) ResourceManager.locale.get("ENABLERC"));
		OptionRadioButton condRC = new OptionRadioButton(1,
				(String) ResourceManager.locale.get("CONDRC"));
		
		prohibitRC.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_rc_proh.png"),
				ResourceManager.controlRes.getImage("control_option_icon_rc_proh_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_rc_proh_dis.png"));
		permitRC.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_rc_per.png"),
				ResourceManager.controlRes.getImage("control_option_icon_rc_per_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_rc_per_dis.png"));
		condRC.setRadioButtonImages(
				ResourceManager.controlRes.getImage("control_option_icon_rc_cond.png"),
				ResourceManager.controlRes.getImage("control_option_icon_rc_cond_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_rc_cond_dis.png"));
		
		// The gap of 24 is written inline rather than through a local variable as in the other
		// factories.
		prohibitRC.setGap(24);
		permitRC.setGap(24);
		condRC.setGap(24);

		// Three buttons are added, matching the three x positions above.
		ArrayList<OptionRadioButton> modeOptionButtonList = new ArrayList<OptionRadioButton>();
		modeOptionButtonList.add(prohibitRC);
		modeOptionButtonList.add(permitRC);
		modeOptionButtonList.add(condRC);

		RCDialog.setOptions(modeOptionButtonList);

		return RCDialog;
	}
	
	/**
	 * Produces Desired Temperature option.
	 * @param eventButton temperature button the dialog edits
	 * @return desired temperature dialog
	 */
	public static DualTemperatureDialog makeDualTemperature(TemperatureButton eventButton) {
		// No positions, options or event item are set on this dialog; instead it is tied to the
		// TemperatureButton it edits.
		DualTemperatureDialog temperatureDialog = new DualTemperatureDialog(
				(String) ResourceManager.locale.get("SCHEDULE.DESIREDTEMP"));
		// Unlike the DHW dialog, this one gets no setTempPeriod call, so it keeps whatever period
		// DualTemperatureDialog sets itself.
		temperatureDialog.setTemperatureButton(eventButton);
		
		return temperatureDialog;
	}
	
	/**
	 * Produces DHW Temperature option.
	 * @param eventButton temperature button the dialog edits
	 * @return DHW temperature dialog
	 */
	public static SingleTemperatureDialog makeDHWTemperature(TemperatureButton eventButton) {
		// The title comes from the SCHEDULE.DHW_TEMPERATURE locale key, cast to String like the
		// other titles.
		SingleTemperatureDialog DHWTemperatureDialog = new SingleTemperatureDialog(
				(String) ResourceManager.locale.get("SCHEDULE.DHW_TEMPERATURE"));
		
		// Calls setTempPeriod with 30.0 and 75.0 before binding the button.
		DHWTemperatureDialog.setTempPeriod(30.0, 75.0);
		DHWTemperatureDialog.setTemperatureButton(eventButton);
		
		return DHWTemperatureDialog;
	}
}
