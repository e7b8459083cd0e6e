/*
 * Builds a popup with three mode choices, concurrency, rotation and efficiency, side by side. Each
 * choice is a toggle button with a caption under it. The constructor stores the starting mode,
 * then setComponents fixes the button count and calls the three builders in order. Each builder
 * takes its x from getBtnX and then advances currentBtnCount, so the call order sets the
 * left-to-right order. A tap clears the previous pick through the inherited prevSelectedButton and
 * prevSelectedLabel, stores 0, 1 or 2 in controlValue and recolours the caption. The public enable
 * setters recolour a caption to match its button's state.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

public class MCCModeControlDialog extends ControlDialog {
	/**
	 * X positions of the three buttons, indexed by currentBtnCount when totBtnCount is 3. Captions
	 * start 45 to the left, so the first caption begins at x 125.
	 */
	int pos3X[] = {170,353,526};
	
	/**
	 * Each builder selects its own button only when this equals its code (0 concurrency, 1
	 * rotation, 2 efficiency), so any other value leaves all three unselected at the start.
	 */
	int currentMccMode = 0;
	
	MultiLineLabel labelConcurrency;
	ImageTextToggleButton btnConcurrency;
	
	MultiLineLabel labelRotation;
	ImageTextToggleButton btnRotation;

	MultiLineLabel labelEfficiency;
	ImageTextToggleButton btnEfficiency;

	public MCCModeControlDialog(IndoorUnit dev, String strtitle, int currentOpMode) {
		super(dev, strtitle);
		// Both fields are set before setComponents, because the builders read currentMccMode.
		// Setting controlValue here means it already holds the starting mode if no button is
		// tapped.
		currentMccMode = currentOpMode;
		controlValue = currentOpMode;
		setComponents();
	}
	
	/**
	 * Picks the x for the button being built from totBtnCount and currentBtnCount; for example,
	 * with three buttons and currentBtnCount 1 it returns 353. Any count other than 3 gives 0.
	 * With a count of 3, a currentBtnCount of 3 or more would index past pos3X, so at most three
	 * builders may run.
	 */
	private int getBtnX()
	{
		int retV = 0;
		
		switch(totBtnCount)
		{
			case 3:
				retV = pos3X[currentBtnCount];
				break;
			default:
				break;
		}
		return retV;
	}
	
	/**
	 * Recolours the caption to follow the state: 0x9c9c9c when disabled, 0x99ff when enabled and
	 * selected, and 0x565656 when enabled but not selected. The null check skips the work before
	 * the button has been built.
	 */
	public void setConcurrencyModeEnable(boolean btnEnable) {
		if (btnConcurrency != null) {
			btnConcurrency.setEnabled(btnEnable);
			if (btnEnable) {
				if (btnConcurrency.isSelected())
					labelConcurrency.setTextColor(0x99ff);
				else
					labelConcurrency.setTextColor(0x565656);
			}
			else {
				labelConcurrency.setTextColor(0x9c9c9c);
			}
		}
	}
	
	private void setMccModeConcurrency(boolean btnEnable) {
		labelConcurrency = new MultiLineLabel((String) ResourceManager.locale.get("MCC_MODE_CONCURRENCY"), true);
		// Both getBtnX calls, for this label and for the button, come before the currentBtnCount++
		// at the end, so label and button share one x. The label is 155 wide starting 45 to the
		// left of the button.
		labelConcurrency.setPosition(getBtnX()-45, 185, 150+5, 55);
		labelConcurrency.setTextFont(ResourceManager.SVD_23N);
		labelConcurrency.setTextEffect(16);
		labelConcurrency.setLabelTextAlign(1);
		
		btnConcurrency = new ImageTextToggleButton(ResourceManager.controlRes.getImage("control_option_icon_standard_off.png"),
				ResourceManager.controlRes.getImage("control_option_icon_standard_on.png"),
				ResourceManager.controlRes.getImage("control_option_icon_standard_disable.png"));
		btnConcurrency.setPosition(getBtnX(), 103);
		btnConcurrency.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The order matters: the previous pick is cleared first, then this button is
				// selected and recorded as the new previous pick, so a later tap on another button
				// clears this one.
				unselectPrevSelectedButton();
				// Code 0 is concurrency, matching the currentMccMode check below.
				controlValue = 0;
				btnConcurrency.setSelected(true);
				labelConcurrency.setTextColor(0x99ff);
				labelConcurrency.repaint();
				
				prevSelectedButton = (ImageTextToggleButton)btnConcurrency;
				prevSelectedLabel  = (MultiLineLabel)labelConcurrency;
			}
		});
		// Recording the pair as the previous pick here lets the first tap on another button clear
		// this initial selection.
		if(currentMccMode == 0)
		{
			btnConcurrency.setSelected(true);
			prevSelectedButton = (ImageTextToggleButton)btnConcurrency;
			prevSelectedLabel  = (MultiLineLabel)labelConcurrency;
		}
		
		// setEnabled is called only when the state actually differs.
		if (btnConcurrency.isEnabled() != btnEnable) {
			btnConcurrency.setEnabled(btnEnable);
		}
		if (btnEnable) {
			if (btnConcurrency.isSelected())
				labelConcurrency.setTextColor(0x99ff);
			else
				labelConcurrency.setTextColor(0x565656);
		}
		else {
			labelConcurrency.setTextColor(0x9c9c9c);
		}
		
		
		getContentPane().addComponent(labelConcurrency);
		getContentPane().addComponent(btnConcurrency);
		// Moves to the next slot, so the next builder gets the next pos3X entry.
		currentBtnCount++;
	}
	
	private void setMccModeRotation(boolean btnEnable) {
		labelRotation = new MultiLineLabel((String) ResourceManager.locale.get("MCC_MODE_ROTATION"), true);
		labelRotation.setPosition(getBtnX()-45, 185, 150+5, 55);
		labelRotation.setTextFont(ResourceManager.SVD_23N);
		labelRotation.setTextEffect(16);
		labelRotation.setLabelTextAlign(1);
		
		btnRotation = new ImageTextToggleButton(ResourceManager.controlRes.getImage("control_option_icon_rotation_off.png"),
				ResourceManager.controlRes.getImage("control_option_icon_rotation_on.png"),
				ResourceManager.controlRes.getImage("control_option_icon_rotation_disable.png"));
		btnRotation.setPosition(getBtnX(), 103);
		btnRotation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				// Code 1 is rotation, the value checked against currentMccMode below.
				controlValue = 1;
				btnRotation.setSelected(true);
				labelRotation.setTextColor(0x99ff);
				labelRotation.repaint();
				
				prevSelectedButton = (ImageTextToggleButton)btnRotation;
				prevSelectedLabel  = (MultiLineLabel)labelRotation;
			}
		});
		if(currentMccMode == 1)
		{
			btnRotation.setSelected(true);
			prevSelectedButton = (ImageTextToggleButton)btnRotation;
			prevSelectedLabel  = (MultiLineLabel)labelRotation;
		}
		
		if (btnRotation.isEnabled() != btnEnable) {
			btnRotation.setEnabled(btnEnable);
		}
		if (btnEnable) {
			if (btnRotation.isSelected())
				labelRotation.setTextColor(0x99ff);
			else
				labelRotation.setTextColor(0x565656);
		}
		else {
			labelRotation.setTextColor(0x9c9c9c);
		}
		
		getContentPane().addComponent(labelRotation);
		getContentPane().addComponent(btnRotation);
		currentBtnCount++;
	}
	
	public void setRotationModeEnable(boolean btnEnable) {
		if (btnRotation != null) {
			btnRotation.setEnabled(btnEnable);
			if (btnEnable) {
				if (btnRotation.isSelected())
					labelRotation.setTextColor(0x99ff);
				else
					labelRotation.setTextColor(0x565656);
			}
			else {
				labelRotation.setTextColor(0x9c9c9c);
			}
		}
	}
	
	private void setMccModeEfficiency(boolean btnEnable) {
		labelEfficiency = new MultiLineLabel((String) ResourceManager.locale.get("MCC_MODE_EFFICIENCY"), true);
		labelEfficiency.setPosition(getBtnX()-45, 185, 150+5, 55);
		labelEfficiency.setTextFont(ResourceManager.SVD_23N);
		labelEfficiency.setTextEffect(16);
		labelEfficiency.setLabelTextAlign(1);
		
		btnEfficiency = new ImageTextToggleButton(ResourceManager.controlRes.getImage("control_option_icon_efficiency_off.png"),
				ResourceManager.controlRes.getImage("control_option_icon_efficiency_on.png"),
				ResourceManager.controlRes.getImage("control_option_icon_efficiency_disable.png"));
		btnEfficiency.setPosition(getBtnX(), 103);
		btnEfficiency.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				// Code 2 is efficiency, the value checked against currentMccMode below.
				controlValue = 2;
				btnEfficiency.setSelected(true);
				labelEfficiency.setTextColor(0x99ff);
				labelEfficiency.repaint();
				
				prevSelectedButton = (ImageTextToggleButton)btnEfficiency;
				prevSelectedLabel  = (MultiLineLabel)labelEfficiency;
			}
		});
		if(currentMccMode == 2)
		{
			btnEfficiency.setSelected(true);
			prevSelectedButton = (ImageTextToggleButton)btnEfficiency;
			prevSelectedLabel  = (MultiLineLabel)labelEfficiency;
		}
		
		if (btnEfficiency.isEnabled() != btnEnable) {
			btnEfficiency.setEnabled(btnEnable);
		}
		if (btnEnable) {
			if (btnEfficiency.isSelected())
				labelEfficiency.setTextColor(0x99ff);
			else
				labelEfficiency.setTextColor(0x565656);
		}
		else {
			labelEfficiency.setTextColor(0x9c9c9c);
		}
		
		getContentPane().addComponent(labelEfficiency);
		getContentPane().addComponent(btnEfficiency);
		currentBtnCount++;
	}
	
	
	public void setEfficiencyModeEnable(boolean btnEnable) {
		if (btnEfficiency != null) {
			btnEfficiency.setEnabled(btnEnable);
			if (btnEnable) {
				if (btnEfficiency.isSelected())
					labelEfficiency.setTextColor(0x99ff);
				else
					labelEfficiency.setTextColor(0x565656);
			}
			else {
				labelEfficiency.setTextColor(0x9c9c9c);
			}
		}
	}
	
	/**
	 * The count is fixed at three, and getBtnX depends on it, so this runs before any builder.
	 */
	private void calulateUseOpMode()
	{
		//TODO: 두개나, 하나일 경우 추가, 세개중 하나라도 없다면 처리가 추가되어야함.
		totBtnCount = 3;
	}
	
	/**
	 * The builder order sets the layout: concurrency at 170, rotation at 353, efficiency at 526,
	 * all starting enabled.
	 */
	private void setComponents() {
		
		calulateUseOpMode();
		setMccModeConcurrency(true);
		
		setMccModeRotation(true);
		setMccModeEfficiency(true);
	}
}
