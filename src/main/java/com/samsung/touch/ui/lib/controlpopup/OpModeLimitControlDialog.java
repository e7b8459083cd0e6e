/*
 * Builds a three-option popup that sets an operation-mode limit for one indoor unit: cool only,
 * heat only, or no limit. The constructor stores the unit's current limit and seeds controlValue
 * with it. setComponents then reads the device option to decide which options are enabled, and
 * creates them in the order cool, heat, none, each taking the next pos3X slot through
 * currentBtnCount. Clicking an option writes 0, 2 or 4 into controlValue and records that option
 * as the previous selection. The two public setters can re-enable or disable cool and heat after
 * construction.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

public class OpModeLimitControlDialog extends ControlDialog {
	/**
	 * Left x coordinates of the three option buttons, indexed by currentBtnCount; with the build
	 * order cool, heat, none, cool sits at 160, heat at 323 and none at 486.
	 */
	int[] pos3X = { 160, 323, 486 };
	/**
	 * Only read while building, to choose which option starts selected: 0 selects none, 1 or 2
	 * selects cool, 3 or 4 selects heat.
	 */
	int currentOpModeLimit = 0;

	/**
	 * Kept as fields, unlike the none option's locals, so the public enable setters can restyle
	 * them later; they stay null when setComponents creates no options.
	 */
	MultiLineLabel labelCoolOnly;
	ImageTextToggleButton btnCoolOnly;

	MultiLineLabel labelHeatOnly;
	ImageTextToggleButton btnHeatOnly;

	/**
	 *  
	 *  Controls the functionality of operation mode limitation. 
	 *  Users can enable or disable only heat or cool operation mode.
	 * 
	 * @param dev
	 *            current selected device object
	 * @param strtitle
	 *            title of the popup dialog
	 * @param currentLimit
	 *            current operation limit mode of specific device
	 */
	public OpModeLimitControlDialog(IndoorUnit dev, String strtitle,
			int currentLimit) {
		super(dev, strtitle);

		
		// Both are set before setComponents because the builders read currentOpModeLimit to
		// pre-select a button; controlValue keeps the raw value, for example 1, until a click
		// writes 0, 2 or 4.
		currentOpModeLimit = currentLimit;
		this.controlValue = currentOpModeLimit;
		setComponents();
	}
	/**
	 * Returns pos3X[currentBtnCount] only when totBtnCount is 3, otherwise 0; each builder calls
	 * it for both its label and its button before advancing currentBtnCount, so the pair shares
	 * one slot.
	 */
	private int getBtnX(){
		int retV = 0;
		switch(this.totBtnCount)
		{
		case 3:
			retV = pos3X[currentBtnCount];
		default:
			break;
		}
		return retV;
	}

	private void setOpModeLimitNone(boolean enableFlag) {
		final MultiLineLabel labelNone = new MultiLineLabel(
				(String)ResourceManager.locale.get("NONE_OPTION"), true);
		// The label is 150 wide and starts 30 left of its button at y 185, below the button row; a
		// button at 486 gets a label spanning 456 to 606.
		labelNone.setPosition(getBtnX()-30, 185, 150, 55);
		labelNone.setTextFont(ResourceManager.SVD_22N);
		labelNone.setTextEffect(16);
		labelNone.setLabelTextAlign(1);

		final ImageTextToggleButton btnNone = new ImageTextToggleButton(
				ResourceManager.controlRes
						.getImage("control_option_icon_op_nl.png"),
				ResourceManager.controlRes
						.getImage("control_option_icon_op_nl_s.png"),
				ResourceManager.controlRes
						.getImage("control_option_icon_op_nl_dis.png"));

		btnNone.setPosition(getBtnX(), 103);

		// Passes the old selection to unselectPrevSelectedButton before marking this option, then
		// records this pair so the next click acts on it.
		btnNone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 0;
				btnNone.setSelected(true);
				labelNone.setTextColor(0x99FF);
				labelNone.repaint();

				prevSelectedButton = btnNone;
				prevSelectedLabel = labelNone;
			}
		});

		// A current limit of 0 pre-selects none and makes it the tracked previous selection.
		if (this.currentOpModeLimit == 0) {
			btnNone.setSelected(true);
			prevSelectedButton = btnNone;
			prevSelectedLabel = labelNone;
		}

		// setEnabled is called only when the state actually changes.
		if (btnNone.isEnabled() != enableFlag)
			btnNone.setEnabled(enableFlag);

		// Runs after the selection and enable steps because the color depends on both: enabled and
		// selected gives 0x99FF, enabled but unselected 0x565656, disabled 0x9C9C9C.
		if (enableFlag) {
			if (btnNone.isSelected())
				labelNone.setTextColor(0x99FF);
			else
				labelNone.setTextColor(0x565656);
		} else
			labelNone.setTextColor(0x9C9C9C);

		this.getContentPane().addComponent(labelNone);
		this.getContentPane().addComponent(btnNone);
		// Moves to the next pos3X slot, so the order of builder calls in setComponents fixes each
		// option's position.
		currentBtnCount++;
	}

	/**
	 * Disable or Able operating mode limit COOL function
	 * 
	 * @param enableFlag
	 *            Disable -> false, Able -> true
	 */
	public void setOpModeLimitCoolOnlyEnable(boolean enableFlag) {
		// Unlike the builder, this always calls setEnabled and then applies the same three-color
		// rule; it does nothing if the device option was outside 1 to 4 and no cool button exists.
		if (btnCoolOnly != null) {
			btnCoolOnly.setEnabled(enableFlag);
			if (enableFlag) {
				if (btnCoolOnly.isSelected())
					labelCoolOnly.setTextColor(0x99FF);
				else
					labelCoolOnly.setTextColor(0x565656);
			} else
				labelCoolOnly.setTextColor(0x9C9C9C);
		}
	}

	private void setOpModeLimitCoolOnly(boolean enableFlag) {
		labelCoolOnly = new MultiLineLabel(
				(String)ResourceManager.locale.get("COOL_ONLY"), true);
		labelCoolOnly.setPosition(getBtnX()-30, 185, 150, 55);
		labelCoolOnly.setTextFont(ResourceManager.SVD_22N);
		labelCoolOnly.setTextEffect(16);
		labelCoolOnly.setLabelTextAlign(1);
		btnCoolOnly = new ImageTextToggleButton(
				ResourceManager.controlRes
						.getImage("control_option_icon_cool.png"),
				ResourceManager.controlRes
						.getImage("control_option_icon_cool_s.png"),
				ResourceManager.controlRes
						.getImage("control_option_icon_cool_dis.png"));
		btnCoolOnly.setPosition(getBtnX(), 103);

		btnCoolOnly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				// Cool writes 2 even when the dialog opened with a limit of 1.
				controlValue = 2;
				btnCoolOnly.setSelected(true);
				labelCoolOnly.setTextColor(0x99FF);
				labelCoolOnly.repaint();

				prevSelectedButton = btnCoolOnly;
				prevSelectedLabel = labelCoolOnly;
			}
		});

		// A limit of 1 or 2 pre-selects cool.
		if (this.currentOpModeLimit == 1 || this.currentOpModeLimit == 2) {
			btnCoolOnly.setSelected(true);
			prevSelectedButton = btnCoolOnly;
			prevSelectedLabel = labelCoolOnly;
		}

		if (btnCoolOnly.isEnabled() != enableFlag)
			btnCoolOnly.setEnabled(enableFlag);

		if (enableFlag) {
			if (btnCoolOnly.isSelected())
				labelCoolOnly.setTextColor(0x99FF);
			else
				labelCoolOnly.setTextColor(0x565656);
		} else
			labelCoolOnly.setTextColor(0x9C9C9C);

		this.getContentPane().addComponent(labelCoolOnly);
		this.getContentPane().addComponent(btnCoolOnly);
		currentBtnCount++;
	}

	/**
	 * Disable or Able operating mode limit HEAT function
	 * 
	 * @param enableFlag
	 *            Disable -> false, Able -> true
	 */
	public void setOpModeLimitHeatOnlyEnable(boolean enableFlag) {
		// Same as the cool setter; the null check covers device options for which no heat button
		// was built.
		if (btnHeatOnly != null) {
			btnHeatOnly.setEnabled(enableFlag);
			if (enableFlag) {
				if (btnHeatOnly.isSelected())
					labelHeatOnly.setTextColor(0x99FF);
				else
					labelHeatOnly.setTextColor(0x565656);
			} else
				labelHeatOnly.setTextColor(0x9C9C9C);
		}
	}

	private void setOpModeLimitHeatOnly(boolean enableFlag) {
		labelHeatOnly = new MultiLineLabel(
				(String)ResourceManager.locale.get("HEAT_ONLY"), true);
		labelHeatOnly.setPosition(getBtnX()-30, 185, 150, 55);
		labelHeatOnly.setTextFont(ResourceManager.SVD_22N);
		labelHeatOnly.setTextEffect(16);
		labelHeatOnly.setLabelTextAlign(1);
		btnHeatOnly = new ImageTextToggleButton(
				ResourceManager.controlRes
						.getImage("control_option_icon_heat.png"),
				ResourceManager.controlRes
						.getImage("control_option_icon_heat_s.png"),
				ResourceManager.controlRes
						.getImage("control_option_icon_heat_dis.png"));
		btnHeatOnly.setPosition(getBtnX(), 103);

		btnHeatOnly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				// Heat writes 4, while a starting limit of 3 or 4 pre-selects it.
				controlValue = 4;
				btnHeatOnly.setSelected(true);
				labelHeatOnly.setTextColor(0x99FF);
				labelHeatOnly.repaint();

				prevSelectedButton = btnHeatOnly;
				prevSelectedLabel = labelHeatOnly;
			}
		});

		if (this.currentOpModeLimit == 3 || this.currentOpModeLimit == 4) {
			btnHeatOnly.setSelected(true);
			prevSelectedButton = btnHeatOnly;
			prevSelectedLabel = labelHeatOnly;
		}

		if (btnHeatOnly.isEnabled() != enableFlag)
			btnHeatOnly.setEnabled(enableFlag);

		if (enableFlag) {
			if (btnHeatOnly.isSelected())
				labelHeatOnly.setTextColor(0x99FF);
			else
				labelHeatOnly.setTextColor(0x565656);
		} else
			labelHeatOnly.setTextColor(0x9C9C9C);

		this.getContentPane().addComponent(labelHeatOnly);
		this.getContentPane().addComponent(btnHeatOnly);
		currentBtnCount++;
	}

	/**
	 * Fixes three slots; for device options 1 to 4 none is always enabled, option 1 also enables
	 * cool and heat, 2 disables both, 3 enables only cool and 4 only heat. Any other option adds
	 * no buttons.
	 */
	private void setComponents() {
		totBtnCount = 3;


		switch (oDevice.getOpModeLimitDeviceOption()) {
		case 1:
			setOpModeLimitCoolOnly(true);
			setOpModeLimitHeatOnly(true);
			setOpModeLimitNone(true);
			break;
		case 2:
			setOpModeLimitCoolOnly(false);
			setOpModeLimitHeatOnly(false);
			setOpModeLimitNone(true);
			break;
		case 3:
			setOpModeLimitCoolOnly(true);
			setOpModeLimitHeatOnly(false);
			setOpModeLimitNone(true);
			break;
		case 4:
			setOpModeLimitCoolOnly(false);
			setOpModeLimitHeatOnly(true);
			setOpModeLimitNone(true);
			break;
		}

	}
}
