/*
 * Shows a dialog for editing a pair of temperature limits, lower and upper, for cooling, heating
 * or hot water on one indoor unit. The constructor reads the unit's current limits and, through
 * setMinMax, the allowed range for each. setComponents then builds arrow buttons and tappable
 * preview labels whose listeners all call increase or decrease, with opt 1 for the upper limit and
 * 0 for the lower. Each step changes lowerCurrentTemp or higherCurrentTemp, and displaySetTempText
 * redraws every label and enables or disables the controls. Callers read the edited values back
 * through getLowerCurrentTemp and getHigherCurrentTemp.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.longpress.IFluctuation;
import com.samsung.touch.ui.lib.longpress.LongPressButton;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

/**
 * Which limits are edited is fixed by the type passed to the constructor, one of COOL_LIMIT,
 * HEAT_LIMIT or DHW_LIMIT. The unit is read through oDevice, which is not declared in this class.
 */
public class TempLimitControlDialog extends ControlDialog implements IFluctuation {
	public static final int COOL_LIMIT = 0;
	public static final int HEAT_LIMIT = 1;
	public static final int DHW_LIMIT = 2;
	public boolean isEhsTempLimit = false; // EHS units step by whole degrees and use their own limit ranges
	
	/**
	 * Lower limit being edited, plus the values one step above and below it that the side preview
	 * labels show. The step is 1 for EHS units and SystemConfig.tempInterval otherwise.
	 */
	double lowerCurrentTemp;
	double lowerUpTemp;
	double lowerDownTemp;
	
	/**
	 * Same three values for the upper limit.
	 */
	double higherCurrentTemp;
	double higherUpTemp;
	double higherDownTemp;
	
	/**
	 * One of the three *_LIMIT constants, set in the constructor and used to pick which device
	 * getters, icons and text colours apply.
	 */
	int thisType = 0;
	
	/**
	 * Allowed range for the lower limit. The starting 18.0 and 30.0 stay in effect only when
	 * setMinMax finds no branch for the type, as with DHW_LIMIT on a unit that is not EHS.
	 */
	double lowerMinV = 18.0;
	double lowerMaxV = 30.0;
	
	double higherMinV = 18.0;
	double higherMaxV = 30.0;
	
	LongPressButton btnLowerUp;
	LongPressButton btnLowerDown;
	
	LongPressButton btnHigherUp;
	LongPressButton btnHigherDown;
	
	TempDisplayButton labelLowerUpTemp;
	TempDisplayButton labelLowerDownTemp;
	TempDisplayButton labelLowerCurrentTemp;
	
	TempDisplayButton labelHigherUpTemp;
	TempDisplayButton labelHigherDownTemp;
	TempDisplayButton labelHigherCurrentTemp;
	
	public double getLowerCurrentTemp() {
		return lowerCurrentTemp;
	}
	
	public double getHigherCurrentTemp() {
		return higherCurrentTemp;
	}
	
	/**
	 * Loads the allowed ranges from the device. EHS units have separate ranges for the lower and
	 * upper limit, taken from the set-temperature-reference getters or the WaterOut ones depending
	 * on isSetTempReference; the hot water range ignores that flag. Other units use one cooling or
	 * heating mode range for both limits.
	 */
	private void setMinMax() {
		if (isEhsTempLimit) {
			if (thisType == COOL_LIMIT) {
				if (oDevice.isSetTempReference()) {
					lowerMinV = oDevice.getIndoorMinCoolLowTempLimit();
					lowerMaxV = oDevice.getIndoorMaxCoolLowTempLimit();
					
					higherMinV = oDevice.getIndoorMinCoolHighTempLimit();
					higherMaxV = oDevice.getIndoorMaxCoolHighTempLimit();
				} else {
					lowerMinV = oDevice.getIndoorMinCoolLowTempLimitWaterOut();
					lowerMaxV = oDevice.getIndoorMaxCoolLowTempLimitWaterOut();
					
					higherMinV = oDevice.getIndoorMinCoolHighTempLimitWaterOut();
					higherMaxV = oDevice.getIndoorMaxCoolHighTempLimitWaterOut();
				}
			} else if (thisType == HEAT_LIMIT) {
				if (oDevice.isSetTempReference()) {
					lowerMinV = oDevice.getIndoorMinHeatLowTempLimit();
					lowerMaxV = oDevice.getIndoorMaxHeatLowTempLimit();
					
					higherMinV = oDevice.getIndoorMinHeatHighTempLimit();
					higherMaxV = oDevice.getIndoorMaxHeatHighTempLimit();
				} else {
					lowerMinV = oDevice.getIndoorMinHeatLowTempLimitWaterOut();
					lowerMaxV = oDevice.getIndoorMaxHeatLowTempLimitWaterOut();
					
					higherMinV = oDevice.getIndoorMinHeatHighTempLimitWaterOut();
					higherMaxV = oDevice.getIndoorMaxHeatHighTempLimitWaterOut();
				}
			} else if (thisType == DHW_LIMIT) {
				lowerMinV = oDevice.getMinDhwLowTempLimit();
				lowerMaxV = oDevice.getMaxDhwLowTempLimit();
				
				higherMinV = oDevice.getMinDhwHighTempLimit();
				higherMaxV = oDevice.getMaxDhwHighTempLimit();
			}
		} else {
			if (thisType == COOL_LIMIT) {
				lowerMinV = oDevice.getIndoorCoolModeMinTemp();
				lowerMaxV = oDevice.getIndoorCoolModeMaxTemp();
				
				higherMinV = oDevice.getIndoorCoolModeMinTemp();
				higherMaxV = oDevice.getIndoorCoolModeMaxTemp();
			} else if (thisType == HEAT_LIMIT) {
				lowerMinV = oDevice.getIndoorHeatModeMinTemp();
				lowerMaxV = oDevice.getIndoorHeatModeMaxTemp();
				
				higherMinV = oDevice.getIndoorHeatModeMinTemp();
				higherMaxV = oDevice.getIndoorHeatModeMaxTemp();
			}
		}
		
		// Rounds to one decimal so the bounds compare exactly with the rounded current values; for
		// example 17.96 gives Math.round(179.6) = 180, which becomes 18.0.
		lowerMinV = ((double) Math.round(lowerMinV * 10)) / 10;
		lowerMaxV = ((double) Math.round(lowerMaxV * 10)) / 10;
		
		higherMinV = ((double) Math.round(higherMinV * 10)) / 10;
		higherMaxV = ((double) Math.round(higherMaxV * 10)) / 10;
	}
	
	/**
	 * Order matters here. thisType and isEhsTempLimit must be set before setMinMax reads them, and
	 * setMinMax must run before setComponents, which ends with displaySetTempText checking the
	 * current values against the ranges.
	 */
	public TempLimitControlDialog(IndoorUnit dev, String strtitle, int type) {
		super(dev, strtitle);
		
		thisType = type;
		
		// These unit type codes mark the unit as EHS; every other code keeps the default false.
		if (oDevice.getUnitType() == 59 || oDevice.getUnitType() == 58 
				|| oDevice.getUnitType() == 63 || oDevice.getUnitType() == 64
				|| oDevice.getUnitType() == 65 || oDevice.getUnitType() == 66) {
			isEhsTempLimit = true;
		}
		
		// Current limits come from the set-temperature-reference getters or the WaterOut ones, the
		// same choice setMinMax makes on EHS units.
		if (thisType == COOL_LIMIT) {
			if (oDevice.isSetTempReference()) {
				lowerCurrentTemp = oDevice.getIndoorCoolLowTempLimit();
				higherCurrentTemp = oDevice.getIndoorCoolHighTempLimit();
			} else {
				lowerCurrentTemp = oDevice.getIndoorCoolLowTempLimitWaterOut();
				higherCurrentTemp = oDevice.getIndoorCoolHighTempLimitWaterOut();
			}
			
		} else if (thisType == HEAT_LIMIT) {
			if (oDevice.isSetTempReference()) {
				lowerCurrentTemp = oDevice.getIndoorHeatLowTempLimit();
				higherCurrentTemp = oDevice.getIndoorHeatHighTempLimit();
			} else {
				lowerCurrentTemp = oDevice.getIndoorHeatLowTempLimitWaterOut();
				higherCurrentTemp = oDevice.getIndoorHeatHighTempLimitWaterOut();
			}
		}
		else if (thisType == DHW_LIMIT) {
			lowerCurrentTemp = oDevice.getDhwLowTempLimit();
			higherCurrentTemp = oDevice.getDhwHighTempLimit();
		}
		
		setMinMax();
		setComponents();
	}
	
	/**
	 * Releases the device reference and the two large current-value labels, and sets those fields
	 * to null. The dialog must not be stepped afterwards, since displaySetTempText reads oDevice
	 * and these labels.
	 */
	@Override
	public void destroyComponent() {
		oDevice = null;
		
		if (labelLowerCurrentTemp != null)
			labelLowerCurrentTemp.destroyComponent();
		
		labelLowerCurrentTemp = null;
		
		if (labelHigherCurrentTemp != null)
			labelHigherCurrentTemp.destroyComponent();
		
		labelHigherCurrentTemp = null;
	}
	
	/**
	 * Builds two rows of controls, the upper limit near y 80 to 95 and the lower limit near y 165
	 * to 185. Each row has a down arrow at x 297, an up arrow at x 535, a down preview at x 155,
	 * the current value at x 340 and an up preview at x 600. Cool limits get the cool arrow images
	 * and colour, while heat and hot water get the heat ones. Every component must exist before
	 * the final displaySetTempText call, which writes into all of them.
	 */
	private void setComponents() {
		Label tempImage;
		
		 tempImage = new Label(ResourceManager.controlRes.getImage("control_option_icon_temp_upper_limit.png"));
		 tempImage.setX(59);
		 tempImage.setY(80);
		 getContentPane().addComponent(tempImage);
		 
		 tempImage = new Label(ResourceManager.controlRes.getImage("control_option_icon_temp_lower_limit.png"));
		 tempImage.setX(59);
		 tempImage.setY(170);
		 getContentPane().addComponent(tempImage);
		 
		 // The upper row's arrows and previews get setOpt(1) and their listeners pass 1. The lower
		 // row's listeners pass 0, matching the opt test in increase and decrease.
		 btnHigherUp = new LongPressButton(1);
		 btnHigherUp.setX(535);
		 btnHigherUp.setY(95);
		 btnHigherUp.setOpt(1);
		 
		 if (thisType == COOL_LIMIT) {
			 Styler.setIconImage(btnHigherUp, 
					 ResourceManager.controlRes.getImage("control_option_right.png"), 
					 ResourceManager.controlRes.getImage("control_option_cool_right_s.png"), 
					 ResourceManager.controlRes.getImage("control_option_right_dis.png"));
		}
		else {
			Styler.setIconImage(btnHigherUp, 
					 ResourceManager.controlRes.getImage("control_option_right.png"), 
					 ResourceManager.controlRes.getImage("control_option_heat_right_s.png"), 
					 ResourceManager.controlRes.getImage("control_option_right_dis.png"));
		}
		 btnHigherUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					increase(1);
				}
			});
		 getContentPane().addComponent(btnHigherUp);
		 
		 btnHigherDown = new LongPressButton(2);
		 btnHigherDown.setX(297);
		 btnHigherDown.setY(95);
		 btnHigherDown.setOpt(1);
		 
		if (thisType == COOL_LIMIT) {
			Styler.setIconImage(btnHigherDown, 
					 ResourceManager.controlRes.getImage("control_option_left.png"), 
					 ResourceManager.controlRes.getImage("control_option_cool_left_s.png"), 
					 ResourceManager.controlRes.getImage("control_option_left_dis.png"));
		}
		else {
			Styler.setIconImage(btnHigherDown, 
					 ResourceManager.controlRes.getImage("control_option_left.png"), 
					 ResourceManager.controlRes.getImage("control_option_heat_left_s.png"), 
					 ResourceManager.controlRes.getImage("control_option_left_dis.png"));
		}
		 btnHigherDown.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					decrease(1);
				}
			});
		 getContentPane().addComponent(btnHigherDown);
		 
		 btnLowerUp = new LongPressButton(1);
		 btnLowerUp.setX(535);
		 btnLowerUp.setY(185);
		 
		if (thisType == COOL_LIMIT) {
			Styler.setIconImage(btnLowerUp, 
					 ResourceManager.controlRes.getImage("control_option_right.png"), 
					 ResourceManager.controlRes.getImage("control_option_cool_right_s.png"), 
					 ResourceManager.controlRes.getImage("control_option_right_dis.png"));
		}
		else {
			Styler.setIconImage(btnLowerUp, 
					 ResourceManager.controlRes.getImage("control_option_right.png"), 
					 ResourceManager.controlRes.getImage("control_option_heat_right_s.png"), 
					 ResourceManager.controlRes.getImage("control_option_right_dis.png"));
		}
		 btnLowerUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					increase(0);
				}
			});
		 getContentPane().addComponent(btnLowerUp);
		 
		 btnLowerDown = new LongPressButton(2);
		 btnLowerDown.setX(297);
		 btnLowerDown.setY(185);
		 
		if (thisType == COOL_LIMIT) {
			Styler.setIconImage(btnLowerDown, 
					 ResourceManager.controlRes.getImage("control_option_left.png"), 
					 ResourceManager.controlRes.getImage("control_option_cool_left_s.png"), 
					 ResourceManager.controlRes.getImage("control_option_left_dis.png"));
		}
		else {
			Styler.setIconImage(btnLowerDown, 
					 ResourceManager.controlRes.getImage("control_option_left.png"), 
					 ResourceManager.controlRes.getImage("control_option_heat_left_s.png"), 
					 ResourceManager.controlRes.getImage("control_option_left_dis.png"));
		}
		 btnLowerDown.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					decrease(0);
				}
			});
		 getContentPane().addComponent(btnLowerDown);
		 
		 // Preview labels are tappable too. Tapping a down preview steps its limit down just as
		 // the arrow does, and tapping an up preview steps it up.
		 labelLowerDownTemp = new TempDisplayButton(2);
		 labelLowerDownTemp.setTextFont(ResourceManager.SVD_56N);
		 labelLowerDownTemp.setPosition(155, 165, 140, 60);
		 labelLowerDownTemp.setTextColor(7105131);
		 labelLowerDownTemp.setDisableTextColor(10263708);
		 labelLowerDownTemp.setLabelTextAlign(2);
		 labelLowerDownTemp.setTextEffect(16);
		 labelLowerDownTemp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					decrease(0);
				}
			});
		 getContentPane().addComponent(labelLowerDownTemp);
		 
		 labelHigherDownTemp = new TempDisplayButton(2);
		 labelHigherDownTemp.setTextFont(ResourceManager.SVD_56N);
		 labelHigherDownTemp.setPosition(155, 80, 140, 60);
		 labelHigherDownTemp.setTextColor(7105131);
		 labelHigherDownTemp.setDisableTextColor(10263708);
		 labelHigherDownTemp.setLabelTextAlign(2);
		 labelHigherDownTemp.setTextEffect(16);
		 labelHigherDownTemp.setOpt(1);
		 labelHigherDownTemp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					decrease(1);
				}
			});
		 getContentPane().addComponent(labelHigherDownTemp);
		 
		 // The two current-value labels get no listener, so only the arrows and previews change
		 // values.
		 labelLowerCurrentTemp = new TempDisplayButton(1);
		 labelLowerCurrentTemp.setTextFont(ResourceManager.SVD_68N);
		 labelLowerCurrentTemp.setDigitTextFont(ResourceManager.SVD_35N);
		 labelLowerCurrentTemp.setPosition(340, 155, 200, 80);
		 
		 if (thisType == COOL_LIMIT)
			 labelLowerCurrentTemp.setTextColor(39423);
		 else
			 labelLowerCurrentTemp.setTextColor(16742400);
			 
		 labelLowerCurrentTemp.setDisableTextColor(10263708);
		 labelLowerCurrentTemp.setLabelTextAlign(1);
		 labelLowerCurrentTemp.setTextEffect(16);
		 labelLowerCurrentTemp.setYOffset(5);
		 getContentPane().addComponent(labelLowerCurrentTemp);
		 
		 labelHigherCurrentTemp = new TempDisplayButton(1);
		 labelHigherCurrentTemp.setTextFont(ResourceManager.SVD_68N);
		 labelHigherCurrentTemp.setDigitTextFont(ResourceManager.SVD_35N);
		 labelHigherCurrentTemp.setPosition(340, 65, 200, 80);
		 
		 if (thisType == COOL_LIMIT)
			 labelHigherCurrentTemp.setTextColor(39423);
		 else
			 labelHigherCurrentTemp.setTextColor(16742400);
			 
		 labelHigherCurrentTemp.setDisableTextColor(10263708);
		 labelHigherCurrentTemp.setLabelTextAlign(1);
		 labelHigherCurrentTemp.setTextEffect(16);
		 labelHigherCurrentTemp.setYOffset(5);
		 getContentPane().addComponent(labelHigherCurrentTemp);
		 
		 labelLowerUpTemp = new TempDisplayButton(1);
		 labelLowerUpTemp.setTextFont(ResourceManager.SVD_56N);
		 labelLowerUpTemp.setPosition(600, 165, 140, 60);
		 labelLowerUpTemp.setTextColor(7105131);
		 labelLowerUpTemp.setDisableTextColor(10263708);
		 labelLowerUpTemp.setLabelTextAlign(0);
		 labelLowerUpTemp.setTextEffect(16);
		 labelLowerUpTemp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					increase(0);
				}
			});
		 getContentPane().addComponent(labelLowerUpTemp);
		 
		 labelHigherUpTemp = new TempDisplayButton(1);
		 labelHigherUpTemp.setTextFont(ResourceManager.SVD_56N);
		 labelHigherUpTemp.setPosition(600, 80, 140, 60);
		 labelHigherUpTemp.setTextColor(7105131);
		 labelHigherUpTemp.setDisableTextColor(10263708);
		 labelHigherUpTemp.setLabelTextAlign(0);
		 labelHigherUpTemp.setTextEffect(16);
		 labelHigherUpTemp.setOpt(1);
		 labelHigherUpTemp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					increase(1);
				}
			});
		 getContentPane().addComponent(labelHigherUpTemp);
		 
		 displaySetTempText();
	}
	
	/**
	 * Redraws after every change. It normalises both current values and recomputes the previews,
	 * then reloads the ranges. Finally it enables each direction only where the value stays within
	 * range and the lower limit stays at or below the upper.
	 */
	private void displaySetTempText() {
		
		// Rounding to one decimal removes drift from repeatedly adding a fractional step; for
		// example 20.499999 becomes 20.5.
		lowerCurrentTemp = ((double) Math.round(lowerCurrentTemp * 10)) / 10;
		higherCurrentTemp = ((double) Math.round(higherCurrentTemp * 10)) / 10;
		
		// A value outside its range, such as a limit of 35 against a maximum of 30, is replaced by
		// the device's default temperature, or the hot water default for DHW_LIMIT. This check
		// uses the ranges from the previous setMinMax call.
		if (lowerCurrentTemp > lowerMaxV || lowerCurrentTemp < lowerMinV) {
			if (thisType == DHW_LIMIT) {
				lowerCurrentTemp = oDevice.getDhwDefaultTemp();
			} else {
				lowerCurrentTemp = oDevice.getIndoorDefaultTemp();
			}
		}
		
		if (higherCurrentTemp > higherMaxV || higherCurrentTemp < higherMinV) {
			if (thisType == DHW_LIMIT) {
				higherCurrentTemp = oDevice.getDhwDefaultTemp();
			} else {
				higherCurrentTemp = oDevice.getIndoorDefaultTemp();
			}
		}
		
		// Preview values. With an EHS unit and a lower limit of 20, the previews show 21 and 19.
		if (isEhsTempLimit) {
			lowerUpTemp = lowerCurrentTemp + 1;
			lowerDownTemp = lowerCurrentTemp - 1;
			
			higherUpTemp = higherCurrentTemp + 1;
			higherDownTemp = higherCurrentTemp - 1;
		} else {
			lowerUpTemp = lowerCurrentTemp + SystemConfig.tempInterval;
			lowerDownTemp = lowerCurrentTemp - SystemConfig.tempInterval;
			
			higherUpTemp = higherCurrentTemp + SystemConfig.tempInterval;
			higherDownTemp = higherCurrentTemp - SystemConfig.tempInterval;
		}
		
		// tempScale is 1 only when SystemConfig.temperatureScale is 1, and it is passed to every
		// setLabelText call below.
		int tempScale = 0;
		
		if (SystemConfig.temperatureScale == 1)
			tempScale = 1;
		
		// Ranges are reloaded from the device on each redraw, so the enable checks below use the
		// device's latest bounds.
		setMinMax();
		
		// At the maximum, the up preview still shows the next value, but it and the up arrow are
		// disabled. For example, an upper limit of 30 with a maximum of 30 shows 31 greyed out.
		if (higherCurrentTemp >= higherMaxV) {
			labelHigherUpTemp.setLabelText(Utility.setTempToString(higherUpTemp, false), tempScale);
			labelHigherUpTemp.setEnabled(false);
			btnHigherUp.setEnabled(false);
		} else {
			labelHigherUpTemp.setLabelText(Utility.setTempToString(higherUpTemp, false), tempScale);
			labelHigherUpTemp.setEnabled(true);
			
			if (!btnHigherUp.isEnabled())
				btnHigherUp.setEnabled(true);
			
			if (!labelHigherUpTemp.isEnabled())
				labelHigherUpTemp.setEnabled(true);
		}
		
		// the upper limit may not go below the lower limit
		if (higherCurrentTemp <= higherMinV || higherCurrentTemp <= lowerCurrentTemp) {
			labelHigherDownTemp.setLabelText(Utility.setTempToString(higherDownTemp, false), tempScale);
			labelHigherDownTemp.setEnabled(false);
			btnHigherDown.setEnabled(false);
		} else {
			labelHigherDownTemp.setLabelText(Utility.setTempToString(higherDownTemp, false), tempScale);
			labelHigherDownTemp.setEnabled(true);
			
			if (!btnHigherDown.isEnabled())
				btnHigherDown.setEnabled(true);
			
			if (!labelHigherDownTemp.isEnabled())
				labelHigherDownTemp.setEnabled(true);
		}
		
		labelHigherCurrentTemp.setLabelText(Utility.setTempToString(higherCurrentTemp, false), tempScale);
		
		// the lower limit may not go above the upper limit
		if (lowerCurrentTemp >= lowerMaxV || lowerCurrentTemp >= higherCurrentTemp) {
			// When both limits are equal, say 24 and 24, this branch disables lower-up and the
			// earlier one disables upper-down, so the pair can only move apart.
			labelLowerUpTemp.setLabelText(Utility.setTempToString(lowerUpTemp, false), tempScale);
			labelLowerUpTemp.setEnabled(false);
			btnLowerUp.setEnabled(false);
		} else {
			labelLowerUpTemp.setLabelText(Utility.setTempToString(lowerUpTemp, false), tempScale);
			labelLowerUpTemp.setEnabled(true);
			
			if (!btnLowerUp.isEnabled())
				btnLowerUp.setEnabled(true);
			
			if (!labelLowerUpTemp.isEnabled())
				labelLowerUpTemp.setEnabled(true);
		}
		
		// Going down, the lower limit is checked only against its own minimum, since moving down
		// cannot pass the upper limit.
		if (lowerCurrentTemp <= lowerMinV) {
			labelLowerDownTemp.setLabelText(Utility.setTempToString(lowerDownTemp, false), tempScale);
			labelLowerDownTemp.setEnabled(false);
			btnLowerDown.setEnabled(false);
		} else {
			labelLowerDownTemp.setLabelText(Utility.setTempToString(lowerDownTemp, false), tempScale);
			labelLowerDownTemp.setEnabled(true);
			
			if (!btnLowerDown.isEnabled())
				btnLowerDown.setEnabled(true);
			
			if (!labelLowerDownTemp.isEnabled())
				labelLowerDownTemp.setEnabled(true);
		}
		labelLowerCurrentTemp.setLabelText(Utility.setTempToString(lowerCurrentTemp, false), tempScale);
	}
	
	/**
	 * Steps the lower limit up one step if it is below its maximum, redraws, and returns whether
	 * it moved. It does not compare with the upper limit itself; that ordering is kept by
	 * displaySetTempText disabling the controls.
	 */
	public boolean lowerIncrease() {
		boolean bRet = false;
		
        if (lowerCurrentTemp < lowerMaxV) {
        	if (isEhsTempLimit) {
        		lowerCurrentTemp += 1;
	  	  	} else {
	  	  		lowerCurrentTemp += SystemConfig.tempInterval;
	  	  	}
        	
        	displaySetTempText();
        	bRet = true;
        }
        
        return bRet;
	}
	
	/**
	 * Same as lowerIncrease, but for the upper limit against higherMaxV.
	 */
	public boolean higherIncrease() {
		boolean bRet = false;
		
        if (higherCurrentTemp < higherMaxV) {
        	if (isEhsTempLimit) {
        		higherCurrentTemp += 1;
	  	  	} else {
	  	  		higherCurrentTemp += SystemConfig.tempInterval;
	  	  	}
        	
        	displaySetTempText();
        	bRet = true;
        }
        
        return bRet;
	}
	
	/**
	 * Steps the lower limit down one step while it is above lowerMinV, then redraws. At the
	 * minimum it returns false and changes nothing.
	 */
	public boolean lowerDecrease() {
		boolean bRet = false;
		
		if (lowerCurrentTemp > lowerMinV) {
			if (isEhsTempLimit) {
				lowerCurrentTemp -= 1;
	  	  	} else {
	  	  		lowerCurrentTemp -= SystemConfig.tempInterval;
	  	  	}
        	
        	displaySetTempText();
        	bRet = true;
        }
		
		return bRet;
	}
	
	/**
	 * Upper-limit counterpart of lowerDecrease, bounded by higherMinV.
	 */
	public boolean higherDecrease() {
		boolean bRet = false;
		
		if (higherCurrentTemp > higherMinV) {
			if (isEhsTempLimit) {
				higherCurrentTemp -= 1;
	  	  	} else {
	  	  		higherCurrentTemp -= SystemConfig.tempInterval;
	  	  	}
        	
        	displaySetTempText();
        	bRet = true;
        }
		
		return bRet;
	}
	
	/**
	 * opt 1 selects the upper limit; any other value, including the 0 the lower controls pass,
	 * selects the lower limit. Returns true when the value changed.
	 */
	public boolean increase(int opt) {
		boolean bRet = false;
		
		if (opt == 1) 
			bRet = higherIncrease();
		else
			bRet = lowerIncrease();
		
		return bRet;
	}
	
	/**
	 * Same routing as increase, for stepping down.
	 */
	public boolean decrease(int opt) {
		boolean bRet = false;
		
		if (opt == 1)
			bRet = higherDecrease();
		else
			bRet = lowerDecrease();
		
		return bRet;
	}
	
}
