/*
 * Builds a popup panel that lets the user step one temperature limit of an indoor unit up or down
 * between bounds supplied by the device. The constructor uses opt and setTempReference to choose
 * which limit and which bounds to read from the IndoorUnit. It then places a right (up) button, a
 * value display and a left (down) button on a 400x400 coordinate layout. Each change to
 * currentTemp goes through displaySetTempText, which rounds the value, checks its range, switches
 * the buttons at the bounds and redraws it. getTemp returns the result.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.longpress.IFluctuation;
import com.samsung.touch.ui.lib.longpress.LongPressButton;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * increase and decrease are the IFluctuation operations, and the two buttons' action listeners
 * call them with an argument of 0.
 */
public class TempSettingContainer extends Container implements IFluctuation {

	IndoorUnit oDevice;

	double currentTemp;
	/**
	 * These are fallback bounds only, because every branch of setButtonComponents overwrites both
	 * from the device before they are used.
	 */
	double minV = 18, maxV = 30;

	Button btnUp;
	Button btnDown;
	TempDisplayButton labelCurrentTemp;

	/**
	 * Selects the limit: 0 is cooling low, 1 cooling high, 2 heating low, and any other value
	 * heating high. It also chooses the cool or heat icons and text colour.
	 */
	int opt = 0;

	/**
	 * When setTempReference is true the plain limits are read; when it is false the WaterOut
	 * variants are read. Transparency, border and scrolling are set before the child components
	 * are added.
	 */
	public TempSettingContainer(IndoorUnit oDev, int opt, boolean setTempReference) {
		this.oDevice = oDev;
		this.opt = opt;

		this.setLayout(new CoordinateLayout(400, 400));

		getStyle().setBgTransparency(0);
		getStyle().setBorder(null, false);
		this.setScrollable(false);
		setButtonComponents(setTempReference);
	}

	private void setButtonComponents(boolean setTempReference) {
		if(opt == 0){ // cooling low controller
			if(setTempReference){
				currentTemp =  oDevice.getIndoorCoolLowTempLimit();
				minV = oDevice.getIndoorMinCoolLowTempLimit();
				maxV = oDevice.getIndoorMaxCoolLowTempLimit();
			}else{
				currentTemp =  oDevice.getIndoorCoolLowTempLimitWaterOut();
				minV = oDevice.getIndoorMinCoolLowTempLimitWaterOut();
				maxV = oDevice.getIndoorMaxCoolLowTempLimitWaterOut();
			}
		}else if (opt == 1){ // cooling high controller
			if(setTempReference){
				currentTemp =  oDevice.getIndoorCoolHighTempLimit();
				minV = oDevice.getIndoorMinCoolHighTempLimit();
				maxV = oDevice.getIndoorMaxCoolHighTempLimit();
			}else{
				currentTemp =  oDevice.getIndoorCoolHighTempLimitWaterOut();
				minV = oDevice.getIndoorMinCoolHighTempLimitWaterOut();
				maxV = oDevice.getIndoorMaxCoolHighTempLimitWaterOut();
			}
		}else if (opt == 2){ // heating low controller
			if(setTempReference){
				currentTemp = oDevice.getIndoorHeatLowTempLimit();
				minV = oDevice.getIndoorMinHeatLowTempLimit();
				maxV = oDevice.getIndoorMaxHeatLowTempLimit();
			}else{
				currentTemp = oDevice.getIndoorHeatLowTempLimitWaterOut();
				minV = oDevice.getIndoorMinHeatLowTempLimitWaterOut();
				maxV = oDevice.getIndoorMaxHeatLowTempLimitWaterOut();
			}
		}else{ // heating high controller
			if(setTempReference){
				currentTemp = oDevice.getIndoorHeatHighTempLimit();
				minV = oDevice.getIndoorMinHeatHighTempLimit();
				maxV = oDevice.getIndoorMaxHeatHighTempLimit();
			}else {
				currentTemp = oDevice.getIndoorHeatHighTempLimitWaterOut();
				minV = oDevice.getIndoorMinHeatHighTempLimitWaterOut();
				maxV = oDevice.getIndoorMaxHeatHighTempLimitWaterOut();
			}
		}
		// ensure the 1st round decimal precision.
		minV = (double)Math.round(minV * 10) / 10;
		maxV = (double)Math.round(maxV * 10) / 10;
		setComponents(setTempReference);
	}

	/**
	 * Fixed positions on the coordinate layout put the down button at x 30, the display from x 70
	 * to 270, and the up button at x 295.
	 */
	private void setComponents(boolean setTempReference) {

		// set up button
		btnUp = new LongPressButton(1);
		btnUp.setX(295);
		btnUp.setY(90);
		if (opt == 0 || opt == 1) {
			Styler.setIconImage(btnUp, 
					ResourceManager.controlRes.getImage("control_option_right.png"), 
					ResourceManager.controlRes.getImage("control_option_cool_right_s.png"),
					ResourceManager.controlRes.getImage("control_option_right_dis.png"));
		} else {
			Styler.setIconImage(btnUp,
					ResourceManager.controlRes.getImage("control_option_right.png"),
					ResourceManager.controlRes.getImage("control_option_heat_right_s.png"),
					ResourceManager.controlRes.getImage("control_option_right_dis.png"));
		}
		btnUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				increase(0);
			}
		});
		this.addComponent(btnUp);

		labelCurrentTemp = new TempDisplayButton(1);
		labelCurrentTemp.setTextFont(ResourceManager.SVD_68N);
		labelCurrentTemp.setDigitTextFont(ResourceManager.SVD_35N);
		labelCurrentTemp.setPosition(70, 20, 200, 80);
		if (opt == 0 || opt == 1) {
			labelCurrentTemp.setTextColor(0x99FF);
		} else {
			labelCurrentTemp.setTextColor(0xFF7800);
		}
		labelCurrentTemp.setDisableTextColor(0x9c9c9c);
		labelCurrentTemp.setLabelTextAlign(1);
		labelCurrentTemp.setTextEffect(16);
		labelCurrentTemp.setYOffset(5);
		this.addComponent(labelCurrentTemp);

		// set down button
		btnDown = new LongPressButton(2);
		btnDown.setX(30);
		btnDown.setY(90);
		if (opt == 0 || opt == 1) {
			Styler.setIconImage(btnDown, 
					ResourceManager.controlRes.getImage("control_option_left.png"),
					ResourceManager.controlRes.getImage("control_option_cool_left_s.png"), 
					ResourceManager.controlRes.getImage("control_option_left_dis.png"));
		} else {
			Styler.setIconImage(btnDown, 
					ResourceManager.controlRes.getImage("control_option_left.png"),
					ResourceManager.controlRes.getImage("control_option_heat_left_s.png"),
					ResourceManager.controlRes.getImage("control_option_left_dis.png"));
		}
		btnDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				decrease(0);
			}
		});
		this.addComponent(btnDown);

		// Called last, after btnUp, btnDown and labelCurrentTemp all exist, because
		// displaySetTempText uses all three.
		displaySetTempText();
	}
	private void displaySetTempText() {
		// treat currentTemp as float which have 1 round decimal precision 
		currentTemp = (double)Math.round(currentTemp * 10) / 10;
		// A value outside the bounds is replaced by the device default. The default itself is
		// clamped to the bounds.
		if( (currentTemp > maxV) || (currentTemp < minV) ){
			// For example, with bounds 18 to 20 and a device default of 24, the default is clamped
			// to 20.
			currentTemp = oDevice.getIndoorDefaultTemp();
			currentTemp = Math.max(minV, Math.min(maxV, currentTemp));
		}
		// 0 = Celsius, 1 = Fahrenheit
		int opt = 0;
		if (SystemConfig.temperatureScale == 1) {
			opt = 1;
		}
		// At or beyond a bound the matching button is disabled, and it is re-enabled once the
		// value moves back inside.
		if(currentTemp >= maxV){
			btnUp.setEnabled(false);
		}else{
			if(btnUp.isEnabled() == false){
				btnUp.setEnabled(true);
			}
		}
		if(currentTemp <= minV){
			btnDown.setEnabled(false);
		}else{
			if(btnDown.isEnabled() == false){
				btnDown.setEnabled(true);
			}
		}

		labelCurrentTemp.setLabelText(Utility.setTempToString(currentTemp, false), opt);
	}
	public double getTemp(){
		return currentTemp;
	}
	/**
	 * Steps only while below maxV, and returns true when a step was taken. The new value is not
	 * clamped here, so an overshoot is handled by displaySetTempText: with max 30, value 29.8 and
	 * interval 0.5, 30.3 is out of range and is replaced by the clamped device default.
	 */
	public boolean increase(int opt) {
		boolean bRet = false;
		if (currentTemp < maxV) {
			currentTemp = currentTemp + SystemConfig.tempInterval;
			displaySetTempText();
			bRet = true;
		}
		return bRet;
	}

	public boolean decrease(int opt) {
		boolean bRet = false;
		// Mirrors increase: a step below minV is likewise replaced by the clamped device default.
		if (currentTemp > minV) {
			currentTemp = currentTemp - SystemConfig.tempInterval;
			displaySetTempText();
			bRet = true;
		}
		return bRet;
	}
}
