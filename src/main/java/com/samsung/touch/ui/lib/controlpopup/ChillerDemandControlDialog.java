/*
 * Lets the user step a demand-control value between 50 and 100 in steps of 5, then read it back
 * after the dialog closes. The constructor reads the starting value from the device and then
 * builds the controls. Every press of an arrow button or a side label goes through increase or
 * decrease. These update currentValue and call displaySetTempText, which redraws the value, its
 * neighbours one step up and down, and the enabled state of the controls at each end. The caller
 * reads getCurrentValue together with the SEND or CANCEL code kept by ControlDialog.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.longpress.IFluctuation;
import com.samsung.touch.ui.lib.longpress.LongPressButton;
import com.sun.lwuit.Button;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

public class ChillerDemandControlDialog  extends ControlDialog  implements IFluctuation  {
	/**
	 * minV and maxV bound currentValue. upValue and downValue are recomputed as currentValue plus
	 * and minus 5 on every redraw.
	 */
	int minV = 50, maxV = 100;
	int currentValue, upValue, downValue;
	Button btnUp, btnDown;
	TempDisplayButton  labelUpValue, labelDownValue, labelCurrentValue;

	
	public ChillerDemandControlDialog(IndoorUnit dev, String strtitle){
		super(dev,strtitle);
		// oDevice is already set by the ControlDialog constructor. setComponents must come after
		// this read, because its final redraw clamps and shows currentValue.
		currentValue = oDevice.getDemandControlValue();
		setComponents();
	}
	
	/**
	 * Drops the device reference and destroys only the centre label; the arrow buttons and side
	 * labels are not touched here.
	 */
	public void destroyComponent(){
				
		oDevice = null;
		
		if(labelCurrentValue != null)
			labelCurrentValue.destroyComponent();
		labelCurrentValue = null;
		
	
}
	
	public int getCurrentValue(){
		return currentValue; 
	}
	
	/**
	 * Returns true when a step was taken and false when the value was already at the top, so
	 * nothing changed.
	 */
	public boolean increase(int opt) {
		boolean bRet = false;
		// Only the upper bound is checked before stepping, e.g. 95 becomes 100, and the redraw
		// then disables the up controls.
		if(currentValue < maxV){
			currentValue += 5;
			displaySetTempText();
			bRet = true;
		}
		return bRet;
	}

	public boolean decrease(int opt) {
		boolean bRet = false;
		if(currentValue > minV){
			// Clamping keeps the value on the floor when a step would cross it, e.g. 53 becomes 50
			// rather than 48.
			currentValue = Math.max(currentValue - 5, minV);
			displaySetTempText();
			bRet = true;
		}
		return bRet;
		
	}
	
	private void setComponents(){
		Label tempImage = new Label(ResourceManager.controlRes.getImage("control_option_icon_energysaver.png"));
		tempImage.setX(67);
		tempImage.setY(120);
		getContentPane().addComponent(tempImage);
		
		btnUp = new LongPressButton(1);
		btnUp.setX(535);
		btnUp.setY(143);
		Styler.setIconImage(btnUp, ResourceManager.controlRes.getImage("control_option_right.png"), 
				ResourceManager.controlRes.getImage("control_option_cool_right_s.png"), ResourceManager.controlRes.getImage("control_option_right_dis.png"));
		
		btnUp.addActionListener(new ActionListener() {		
			public void actionPerformed(ActionEvent evt) {
				increase(0);	
			}
		});
		getContentPane().addComponent(btnUp);
				
		// The down-side label is itself clickable and acts like the left arrow, showing the value
		// one step below.
		labelDownValue = new TempDisplayButton(2);
		labelDownValue.setTextFont(ResourceManager.SVD_56N);
		labelDownValue.setPosition(155, 130, 140, 60);
		labelDownValue.setTextColor(0x6C6A6B);
		labelDownValue.setDisableTextColor(0x9C9C9C);
		labelDownValue.setLabelTextAlign(2);
		labelDownValue.setTextEffect(16);
		labelDownValue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				decrease(0);				
			}
		});
		getContentPane().addComponent(labelDownValue);
		
		// The centre label shows currentValue and has no listener, so it only displays.
		labelCurrentValue = new TempDisplayButton(1);
		labelCurrentValue.setTextFont(ResourceManager.SVD_68N);
		labelCurrentValue.setDigitTextFont(ResourceManager.SVD_35N);
		labelCurrentValue.setPosition(340, 120, 200, 80);
		labelCurrentValue.setTextColor(0x0099FF);
		labelCurrentValue.setDisableTextColor(0x9C9C9C);
		labelCurrentValue.setLabelTextAlign(1);
		labelCurrentValue.setTextEffect(16);
		labelCurrentValue.setYOffset(5);		
		getContentPane().addComponent(labelCurrentValue);
			
		labelUpValue = new TempDisplayButton(1);
		labelUpValue.setTextFont(ResourceManager.SVD_56N);
		labelUpValue.setPosition(600, 130, 140, 60);
		labelUpValue.setTextColor(0x6C6A6B);
		labelUpValue.setDisableTextColor(0x9C9C9C);
		labelUpValue.setLabelTextAlign(0);
		labelUpValue.setTextEffect(16);
		labelUpValue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				increase(0);				
			}
		});
		getContentPane().addComponent(labelUpValue);	
		
		
		btnDown = new LongPressButton(2);
		btnDown.setX(297);
		btnDown.setY(143);		
		Styler.setIconImage(btnDown, ResourceManager.controlRes.getImage("control_option_left.png"), 
				ResourceManager.controlRes.getImage("control_option_cool_left_s.png"), ResourceManager.controlRes.getImage("control_option_left_dis.png"));
		btnDown.addActionListener(new ActionListener() {		
			public void actionPerformed(ActionEvent evt) {
				decrease(0);				
			}
		});
		
		getContentPane().addComponent(btnDown);

		// The first redraw uses every label and both arrow buttons, so it must run after all of
		// them are created.
		displaySetTempText();
	}
	
	private void displaySetTempText() {
		// an out-of-range value falls back to 100
		if(currentValue> maxV || currentValue<minV)
			currentValue = 100;		
		
		// At 100 this gives 105 and 95; the side labels show these numbers even when greyed out.
		upValue = currentValue + 5;
		downValue = currentValue -5 ;
		
		// At the top, both up controls are disabled so no further increase can be triggered from
		// the UI.
		if(currentValue>=maxV){					
			labelUpValue.setLabelText(new StringBuffer().append(upValue).toString(), 2);
			labelUpValue.setEnabled(false);
			btnUp.setEnabled(false);
		}else{				
			labelUpValue.setLabelText(new StringBuffer().append(upValue).toString(), 2);
			labelUpValue.setEnabled(true);
			// Moving off a limit re-enables that side's arrow and label.
			if(!btnUp.isEnabled()) btnUp.setEnabled(true);
			if(!labelUpValue.isEnabled()) labelUpValue.setEnabled(true);
		}
	
		// Same rule at the floor: at 50 the label shows 45, greyed, and the left arrow is
		// disabled.
		if(currentValue<=minV){		
			labelDownValue.setLabelText(new StringBuffer().append(downValue).toString(), 2);
			labelDownValue.setEnabled(false);
			btnDown.setEnabled(false);
		}else{
			labelDownValue.setLabelText(new StringBuffer().append(downValue).toString(), 2);
			labelDownValue.setEnabled(true);			
			if(!btnDown.isEnabled()) btnDown.setEnabled(true);
			if(!labelDownValue.isEnabled()) labelDownValue.setEnabled(true);
		}

		labelCurrentValue.setLabelText(new StringBuffer().append(currentValue).toString(), 2);	

	}	
	
	
}
