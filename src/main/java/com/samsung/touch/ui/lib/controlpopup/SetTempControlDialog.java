/*
 * Shows a popup that lets the user step one temperature between a lower and an upper bound: the
 * set temperature of an indoor unit or DHW tank, or one of their temperature limits. Each
 * constructor reads the starting value and the bounds from the IndoorUnit, rounds the bounds to
 * one decimal, and then calls setComponents. setComponents builds the arrow buttons and three
 * value labels and draws them once through displaySetTempText. The arrows and side labels call
 * increase or decrease, which move currentTemp by one step and redraw. displaySetTempText pulls
 * the value back into range and enables or disables each side; getCurrentTemp returns the chosen
 * value.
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
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

/*!
 * \Class SetTempControlDialog
 * \Description Set temp popup for indoor unit and DHW tank.
 * \ingroup com.samsung.touch.ui.lib.controlpopup
 */
public class SetTempControlDialog extends ControlDialog implements IFluctuation {
	public static final int INDOOR = 0;
	public static final int EHS = 1;
	public boolean isEhsTempLimit = false;
	double currentTemp;
	double upTemp;
	double downTemp;
	int thisType = INDOOR;
	
	/**
	 * These bounds stay in force when no branch below replaces them, for example an INDOOR op mode
	 * that the first constructor does not test.
	 */
	double minV = 18;
	double maxV = 30;
	
	Button btnUp;
	Button btnDown;
	TempDisplayButton labelUpTemp;
	TempDisplayButton labelDownTemp;
	TempDisplayButton labelCurrentTemp;
	
	boolean displayBlue = true;
	
	public double getCurrentTemp() {
		return currentTemp;
	}	
	
	/**
	 * Edits a set temperature. For INDOOR, isSetTempReference chooses between the room getters and
	 * the water-out getters. When isControledTempLimit is true, op mode 1, 2 or 15 takes the Cool
	 * limit getters and op mode 4 or 16 takes the Heat limit getters. Otherwise each op mode reads
	 * its own min and max getters. With a controlled limit, op mode 2 takes the Cool limits and
	 * never reaches its own Dry branch.
	 */
	public SetTempControlDialog(IndoorUnit dev, String strtitle, int type) {
	super(dev, strtitle);
	thisType = type;
	if(type == INDOOR){
		if(oDevice.isSetTempReference()){currentTemp = oDevice.getIndoorSetTemp();}
		else{currentTemp = oDevice.getIndoorSetTempWaterOut();}
		
		if ( (oDevice.isControledTempLimit() && ( (oDevice.getIndoorOpMode() == 1)||(oDevice.getIndoorOpMode() == 2)||(oDevice.getIndoorOpMode() == 15) ) ) ){
			if(oDevice.isSetTempReference()){//controlled temp limit, set temp reference is room
			minV = oDevice.getIndoorCoolLowTempLimit();
			maxV = oDevice.getIndoorCoolHighTempLimit();
			}
			else{//controlled temp limit, set temp reference is water out
			minV = oDevice.getIndoorCoolLowTempLimitWaterOut();
			maxV = oDevice.getIndoorCoolHighTempLimitWaterOut();
			}
		}
		else if( oDevice.isControledTempLimit() && ( (oDevice.getIndoorOpMode() == 4) || (oDevice.getIndoorOpMode() == 16) ) ){
			if(oDevice.isSetTempReference()){//controlled temp limit, set temp reference is room
			minV = oDevice.getIndoorHeatLowTempLimit();
			maxV = oDevice.getIndoorHeatHighTempLimit();
			}
			else{//controlled temp limit, set temp reference is water out
			minV = oDevice.getIndoorHeatLowTempLimitWaterOut();
			maxV = oDevice.getIndoorHeatHighTempLimitWaterOut();
			}
		}
		else if((oDevice.getIndoorOpMode() == 4)||(oDevice.getIndoorOpMode() == 16)){
			minV = oDevice.getIndoorHeatModeMinTemp();
			maxV = oDevice.getIndoorHeatModeMaxTemp();
		}
		else if((oDevice.getIndoorOpMode() == 1)||(oDevice.getIndoorOpMode() == 15)){
			minV = oDevice.getIndoorCoolModeMinTemp();
			maxV = oDevice.getIndoorCoolModeMaxTemp();
		}
		else if(oDevice.getIndoorOpMode() == 0){
			minV = oDevice.getIndoorAutoModeMinTemp();
			maxV = oDevice.getIndoorAutoModeMaxTemp();
		}
		else if(oDevice.getIndoorOpMode() == 2){
			minV = oDevice.getIndoorDryModeMinTemp();
			maxV = oDevice.getIndoorDryModeMaxTemp();
		}
	}
	else if (type == EHS) {
		currentTemp = oDevice.getDhwSetTemp();
		minV = oDevice.getDhwLowTempLimit();
		maxV = oDevice.getDhwHighTempLimit();
	}
		
	// Rounds the bounds to one decimal so they compare cleanly with the equally rounded
	// currentTemp: 17.96 gives Math.round(179.6) = 180, so the bound becomes 18.0.
	minV = ((double)Math.round(minV*10d))/10d;
	maxV = ((double)Math.round(maxV*10d))/10d;
	// Must come last, because displaySetTempText reads the currentTemp, minV and maxV assigned
	// above.
	setComponents();
	}
	
	/**
	 * Edits a limit instead of the set temperature. For INDOOR, bCoolTempLimit true takes the cool
	 * low limit and false takes the heat high limit, each bounded by its own min and max getters;
	 * EHS takes the DHW high limit. The same flag picks blue or orange styling through
	 * displayBlue.
	 */
	public SetTempControlDialog(IndoorUnit dev, String strtitle, boolean bCoolTempLimit, int type) {
		super(dev, strtitle);
		thisType = type;
		displayBlue = bCoolTempLimit;
		
		// For these unit types every step is 1 degree instead of SystemConfig.tempInterval. The
		// first constructor leaves this flag false, so during construction it steps by the
		// interval.
		if((oDevice.getUnitType() == 59) || (oDevice.getUnitType() == 58) || (oDevice.getUnitType() == 63) || (oDevice.getUnitType() == 64) || (oDevice.getUnitType() == 65) || (oDevice.getUnitType() == 66) )
		{
			isEhsTempLimit = true;
		}
		
		if (type == INDOOR) {
			if (bCoolTempLimit) {
				if (oDevice.isSetTempReference()) {
					currentTemp = oDevice.getIndoorCoolLowTempLimit(); //indoor unit cool mode low temp limit
					minV = oDevice.getIndoorMinCoolLowTempLimit();
					maxV = oDevice.getIndoorMaxCoolLowTempLimit();
				} else {
					currentTemp = oDevice.getIndoorCoolLowTempLimitWaterOut();
					minV = oDevice.getIndoorMinCoolLowTempLimitWaterOut();
					maxV = oDevice.getIndoorMaxCoolLowTempLimitWaterOut();
				}
			}
			else {
				if(oDevice.isSetTempReference()){
					currentTemp = oDevice.getIndoorHeatHighTempLimit(); //indoor unit heat mode high temp limit
					minV = oDevice.getIndoorMinHeatHighTempLimit();
					maxV = oDevice.getIndoorMaxHeatHighTempLimit();
				}
				else{   //set temp reference type is "water out"
					currentTemp = oDevice.getIndoorHeatHighTempLimitWaterOut();
					minV = oDevice.getIndoorMinHeatHighTempLimitWaterOut();
					maxV = oDevice.getIndoorMaxHeatHighTempLimitWaterOut();
				}
			}
		}
		else if (type == EHS) {
			currentTemp = oDevice.getDhwHighTempLimit();
			minV = oDevice.getMinDhwHighTempLimit();
			maxV = oDevice.getMaxDhwHighTempLimit();
		}
		minV = ((double)Math.round(minV*10d))/10d;
		maxV = ((double)Math.round(maxV*10d))/10d;
		setComponents();
	}
	/**
	 * Drops the device reference and lets the centre label release its font and text.
	 */
	public void destroyComponent(){
		oDevice = null;
		if(labelCurrentTemp != null) labelCurrentTemp.destroyComponent();
		labelCurrentTemp = null;
	}
	
	/**
	 * Places the widgets at fixed coordinates: down arrow and down label on the left, the current
	 * value in the centre, and the up label and up arrow on the right. The side labels step the
	 * value exactly as the arrows do. displaySetTempText runs at the end because it touches every
	 * widget created here.
	 */
	private void setComponents() {
		Label tempImage = new Label(ResourceManager.controlRes.getImage("control_option_icon_temp.png"));
		tempImage.setX(67);
		tempImage.setY(120);
		getContentPane().addComponent(tempImage);	
		
		btnUp = new LongPressButton(1);
		btnUp.setX(535);
		btnUp.setY(143);
		// Only the second image differs between cool and heat styling; the other two are shared.
		if(displayBlue){
		Styler.setIconImage(btnUp, ResourceManager.
				controlRes.getImage("control_option_right.png"), 
				ResourceManager.controlRes.getImage("control_option_cool_right_s.png"), ResourceManager.controlRes.getImage("control_option_right_dis.png"));
		}
		else{
		Styler.setIconImage(btnUp, ResourceManager.
				controlRes.getImage("control_option_right.png"), 
				ResourceManager.controlRes.getImage("control_option_heat_right_s.png"), ResourceManager.controlRes.getImage("control_option_right_dis.png"));
		}
		btnUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				increase(0);
			}
		});
		getContentPane().addComponent(btnUp);
		
		labelDownTemp = new TempDisplayButton(2);
		labelDownTemp.setTextFont(ResourceManager.SVD_56N);
		labelDownTemp.setPosition(155, 130, 140, 60);
		labelDownTemp.setTextColor(0x6C6A6B);
		labelDownTemp.setDisableTextColor(0x9C9C9C);
		labelDownTemp.setLabelTextAlign(TempDisplayButton.RIGHT);
		labelDownTemp.setTextEffect(16);
		labelDownTemp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				decrease(0);
			}
		});
		getContentPane().addComponent(labelDownTemp);
		
		// The centre label draws its scale suffix in a smaller font, shifted down 5 pixels by
		// setYOffset.
		labelCurrentTemp = new TempDisplayButton(1);
		labelCurrentTemp.setTextFont(ResourceManager.SVD_68N);
		labelCurrentTemp.setDigitTextFont(ResourceManager.SVD_35N);
		labelCurrentTemp.setPosition(340, 120, 200, 80);
		if(displayBlue)labelCurrentTemp.setTextColor(0x0099FF); 
		else labelCurrentTemp.setTextColor(0xFF7800);
		labelCurrentTemp.setDisableTextColor(0x9C9C9C);
		labelCurrentTemp.setLabelTextAlign(TempDisplayButton.CENTER);
		labelCurrentTemp.setTextEffect(16);
		labelCurrentTemp.setYOffset(5);
		getContentPane().addComponent(labelCurrentTemp);
		
		labelUpTemp = new TempDisplayButton(1);
		labelUpTemp.setTextFont(ResourceManager.SVD_56N);
		labelUpTemp.setPosition(600, 130, 140, 60);
		labelUpTemp.setTextColor(0x6C6A6B);
		labelUpTemp.setDisableTextColor(0x9C9C9C);
		labelUpTemp.setLabelTextAlign(TempDisplayButton.LEFT);
		labelUpTemp.setTextEffect(16);
		labelUpTemp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				increase(0);
			}
		});
		getContentPane().addComponent(labelUpTemp);
		
		
		btnDown = new LongPressButton(2);
		btnDown.setX(297);
		btnDown.setY(143);
		if(displayBlue){
		Styler.setIconImage(btnDown, ResourceManager.
				controlRes.getImage("control_option_left.png"), 
				ResourceManager.controlRes.getImage("control_option_cool_left_s.png"), ResourceManager.controlRes.getImage("control_option_left_dis.png"));
		}
		else{
		Styler.setIconImage(btnDown, ResourceManager.
				controlRes.getImage("control_option_left.png"), 
				ResourceManager.controlRes.getImage("control_option_heat_left_s.png"), ResourceManager.controlRes.getImage("control_option_left_dis.png"));
		}
		btnDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				decrease(0);
			}
		});
		getContentPane().addComponent(btnDown);
		
		displaySetTempText();
	}
	
	
	/**
	 * Rounds currentTemp to one decimal and brings it back into range if needed. It then shows the
	 * values one step up and one step down on the side labels and the value itself in the centre.
	 * The suffix follows SystemConfig.temperatureScale: 1 gives °F and any other value gives °C.
	 */
	private void displaySetTempText(){
		currentTemp=((double)Math.round(currentTemp*10d))/10d;
		// An out-of-range value is replaced by the device default, not clamped. This also catches
		// a step that overshoots: max 30, current 29.8, step 0.5 gives 30.3 and resets. The
		// default itself is clamped to the bounds.
		if(currentTemp>maxV || currentTemp < minV){
			if (thisType == EHS) {
				currentTemp = oDevice.getDhwDefaultTemp();
			} else {
				currentTemp = oDevice.getIndoorDefaultTemp();
			}
			currentTemp = Math.max(minV, Math.min(maxV, currentTemp));
		}
		
		// The neighbour values use the same step as increase and decrease, so each side label
		// previews exactly what a tap on it produces.
		if(isEhsTempLimit)
		{
		upTemp = currentTemp+1;
		downTemp = currentTemp-1;
		}
		else
		{
		upTemp = currentTemp + SystemConfig.tempInterval;
		downTemp = currentTemp - SystemConfig.tempInterval;
		}
		int tempScale= TempDisplayButton.CELSIUS;
		if(SystemConfig.temperatureScale == 1)	tempScale= TempDisplayButton.FAHRENHEIT;
				
		// At a bound the neighbour value is still shown, but its label and arrow are disabled, so
		// TempDisplayButton paints it in the disabled colour. For example, with a maximum of 30, a
		// current value of 30.0 and a step of 0.5, the up label shows 30.5 greyed out.
		if (currentTemp >= maxV) {
			labelUpTemp.setLabelText(Utility.setTempToString(upTemp, false), tempScale);
			labelUpTemp.setEnabled(false);
			btnUp.setEnabled(false);
		} else {
			labelUpTemp.setLabelText(Utility.setTempToString(upTemp, false), tempScale);
			labelUpTemp.setEnabled(true);
			if(btnUp.isEnabled()==false) btnUp.setEnabled(true);
			if(labelUpTemp.isEnabled()==false) labelUpTemp.setEnabled(true);
		}
					
		if (currentTemp <= minV) {
			labelDownTemp.setLabelText(Utility.setTempToString(downTemp, false), tempScale);
			labelDownTemp.setEnabled(false);
			btnDown.setEnabled(false);
		} else {
			labelDownTemp.setLabelText(Utility.setTempToString(downTemp, false), tempScale);
			labelDownTemp.setEnabled(true);
			if(btnDown.isEnabled()==false) btnDown.setEnabled(true);
			if(labelDownTemp.isEnabled()==false) labelDownTemp.setEnabled(true);
		}

		labelCurrentTemp.setLabelText(Utility.setTempToString(currentTemp, false), tempScale);
	}
	
	/**
	 * Required by IFluctuation; opt is ignored. Adds one step only while currentTemp is below maxV
	 * and returns whether it did. For example, with a step of 0.5, 29.5 becomes 30.0 and the call
	 * returns true; the next call returns false.
	 */
	public boolean increase(int opt) {
		boolean bRet = false;
		if (currentTemp < maxV){
			if(isEhsTempLimit ==true)
			{
				currentTemp = currentTemp+1;
			}
			else
			{
				currentTemp = currentTemp + SystemConfig.tempInterval;
			}
			displaySetTempText();
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Mirrors increase: subtracts one step while currentTemp is above minV and returns true only
	 * when it does. displaySetTempText then redraws and may reset a value that stepped past the
	 * bound.
	 */
	public boolean decrease(int opt) {
		boolean bRet = false;
		if(currentTemp> minV){
			if(isEhsTempLimit ==true)
			{
				currentTemp = currentTemp-1;
			}
			else
			{
				currentTemp = currentTemp - SystemConfig.tempInterval;
			}
			displaySetTempText();
			bRet = true;
		}		
		return bRet;
	}
}
