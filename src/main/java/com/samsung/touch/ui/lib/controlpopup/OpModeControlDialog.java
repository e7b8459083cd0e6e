/*
 * Builds a dialog for picking an operation mode, shown as one row of image toggle buttons with a
 * text label under each, for an INDOOR, ERV or DHW mode type. The constructor stores the current
 * mode and calls setComponents. setComponents first has calulateUseOpMode read a capability byte
 * from the device, which sets the use flags and the button count totBtnCount. It then calls one
 * setOpMode method for each supported mode, in a fixed order. Each of those methods places its
 * label and button at the x given by getBtnX and then advances currentBtnCount, so totBtnCount
 * must be final before the first of them runs.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

/**
 * Only one button is selected at a time, and this is kept by hand. Every click handler unselects
 * the button recorded in prevSelectedButton, selects itself, then records itself and its label as
 * the new prevSelectedButton and prevSelectedLabel.
 */
public class OpModeControlDialog extends ControlDialog{

	/**
	 * Values for opModeType. setComponents and calulateUseOpMode test only INDOOR and ERV, so any
	 * other value, DHW included, takes the DHW path.
	 */
	public static final int INDOOR = 1;
	public static final int ERV = 2;
	public static final int DHW = 3;
	
	/**
	 * Button x positions for one to seven buttons, chosen by totBtnCount. The 3-, 4- and 5-button
	 * rows step by 143, the 6- and 7-button rows by 120 and 100.
	 */
	int[] pos7X = {46,146,246,346,446,546,646};
	int[] pos6X = {46,166,286,406,526,646};
	int[] pos5X = {60,203,346,489,632};
	int[] pos4X = {125,268,411,554};
	int[] pos3X = {180,323,466};
	int[] pos2X = {203,411};
	int[] pos1X = {346};
	
	/**
	 * Mode code the device is in when the dialog opens. Each setOpMode method compares it with its
	 * own code to preselect its button: for example, 1 selects cool, and 0 or 5 selects auto. A
	 * code that matches no built button leaves nothing selected.
	 */
	int currentOpMode = 0;
	
	/**
	 * Capability flags filled by calulateUseOpMode from the device's bit mask; setComponents
	 * builds a button only where its flag is true. useAutoMode is shared by the INDOOR and ERV
	 * paths, and each path sets it from a different bit.
	 */
	boolean useAutoMode;
	boolean useCoolMode;
	boolean useDryMode;
	boolean useHeatMode;
	boolean useFanMode;

	// EHS
	boolean useStCoolMode;
	boolean useStHeatMode;
	boolean useForceMode;
	boolean useEcoMode;
	boolean useStandardMode;
	boolean usePowerMode;
	
	// ERV
	boolean useHeatExMode;
	/**
	 * ERV flags: sleep comes from bit 1, and useNormalMode comes from bit 3. useNormalMode is the
	 * flag that builds the BYPASS button, code 9.
	 */
	boolean useSleepMode;
	boolean useNormalMode; 
		
	/**
	 * These pairs are fields, unlike the locals used for the other modes, so the public enable
	 * methods can reach the auto, cool and storage cool pairs after construction. A field stays
	 * null when its mode is not built.
	 */
	MultiLineLabel labelCool, labelAuto, labelStCool, labelStHeat;
	ImageTextToggleButton btnCool, btnAuto, btnStCool, btnStHeat;
	
	/**
	 * controlValue starts at the current code, so it holds the current mode until a button is
	 * clicked.
	 */
	public OpModeControlDialog(IndoorUnit dev, String strtitle, int currentOpMode, int opModeType) {
		super(dev, strtitle);
		this.currentOpMode = currentOpMode;
		this.controlValue = currentOpMode;
		// Runs after both assignments because every setOpMode method reads currentOpMode to decide
		// which button to preselect.
		setComponents(opModeType);
	}
	
	/**
	 * Returns the x of the next button from the table picked by totBtnCount, indexed by
	 * currentBtnCount. Each setOpMode method calls this for its label and its button, then
	 * increments currentBtnCount, so the order of those calls is the left-to-right order.
	 * currentBtnCount must stay below totBtnCount or the array index fails, and a count outside 1
	 * to 7 gives 0. Example: with 3 buttons they land at 180, 323 and 466.
	 */
	private int getBtnX() {

		int btnX = 0;
		switch(totBtnCount) {
			case 1:
				btnX = pos1X[this.currentBtnCount];
				break;
			case 2:
				btnX = pos2X[this.currentBtnCount];
				break;
			case 3:
				btnX = pos3X[this.currentBtnCount];
				break;
			case 4:
				btnX = pos4X[this.currentBtnCount];
				break;
			case 5:
				btnX = pos5X[this.currentBtnCount];
				break;
			case 6:
				btnX = pos6X[this.currentBtnCount];
				break;
			case 7:
				btnX = pos7X[this.currentBtnCount];
				break;
		}
		return btnX;
	}
	
	/**
	 * Enables or disables the auto button after construction and recolors its label to match:
	 * 0x0099FF when enabled and selected, 0x565656 when enabled but not selected, 0x9C9C9C when
	 * disabled. The null check makes it a no-op when no auto button was built, for example when
	 * the mask lacks auto or the auto lock is set.
	 */
	public void setAutoOpModeEnable(boolean btnEnable) {
		if (btnAuto != null) {
			btnAuto.setEnabled(btnEnable);
			if (btnEnable == true) { 
				if (btnAuto.isSelected() == true) {
			    	labelAuto.setTextColor(0x0099FF);
			    } else {
			    	labelAuto.setTextColor(0x565656);
			    }
			} else {
				labelAuto.setTextColor(0x9C9C9C);
			}
		}
	}
	
	/**
	 * Builds the auto button. It is the only builder that takes opModeType, because its click code
	 * depends on the type: 0 for INDOOR and 5 for any other type. For example, on an ERV a click
	 * sets controlValue to 5. Preselection accepts either 0 or 5 for any type.
	 */
	private void setOpModeAuto(boolean btnEnable, final int opModeType) {

		labelAuto = new MultiLineLabel((String)ResourceManager.locale.get("AUTO"),true);

		// getBtnX is called here and again for the button before currentBtnCount is incremented at
		// the end, so both get the same slot. The 155-wide label starts 33 left of the button's x
		// and sits at y 185, below the button at y 103.
		labelAuto.setPosition(getBtnX()-33, 185, 155, 55);
		labelAuto.setTextFont(ResourceManager.SVD_23N);
		labelAuto.setTextEffect(16);
		labelAuto.setLabelTextAlign(1);

		btnAuto = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_auto.png"),
				ResourceManager.controlRes.getImage("control_option_icon_auto_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_auto_dis.png"));

		// Same x as the label's call above, because the counter has not moved yet.
		btnAuto.setPosition(getBtnX(), 103);
		btnAuto.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				// Clearing the old selection first is what keeps the row single-choice. Each code
				// a handler stores is the same value its builder tests against currentOpMode, so
				// opening the dialog with that code preselects the same button.
				unselectPrevSelectedButton();
				if(opModeType == INDOOR) 
					controlValue = 0;
				else
					controlValue = 5;
				btnAuto.setSelected(true);
				labelAuto.setTextColor(0x0099FF);
				labelAuto.repaint();
				prevSelectedButton = btnAuto;
				prevSelectedLabel = labelAuto;
			}
		});
		
		// Preselection also records the pair as the previous selection, so the first click on
		// another button unselects this one.
		if(currentOpMode == 0 || currentOpMode == 5) {
			btnAuto.setSelected(true);
			prevSelectedButton = btnAuto;
			prevSelectedLabel = labelAuto;
		}
		
		// The enable state is changed only when it differs from the requested one.
		if (btnAuto.isEnabled() != btnEnable) {
			btnAuto.setEnabled(btnEnable);
		}
		
		// The label color follows the same three-way rule as setAutoOpModeEnable. This step reads
		// isSelected, so it must come after the preselection above, or a preselected label would
		// get the unselected color.
		if (btnEnable == true) { 
			if (btnAuto.isSelected() == true) {
		    	labelAuto.setTextColor(0x0099FF);
		    } else {
		    	labelAuto.setTextColor(0x565656);
		    }
		} else {
			labelAuto.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelAuto);
		this.getContentPane().addComponent(btnAuto);
		// Advancing the counter moves the next mode to the next x. It has to stay the last step so
		// the label and button above share one slot.
		currentBtnCount++;
	}
	
	
	/**
	 * Builds the cool button, code 1, with the same steps as setOpModeAuto. setComponents passes
	 * false when the device's mode limit is 3 or 4, which shows the button disabled with its label
	 * in 0x9C9C9C.
	 */
	private void setOpModeCool(boolean btnEnable) {

		labelCool = new MultiLineLabel((String)ResourceManager.locale.get("COOL"),true);

		labelCool.setPosition(getBtnX()-33, 185, 155, 55);
		labelCool.setTextFont(ResourceManager.SVD_23N);		
		labelCool.setTextEffect(16);
		labelCool.setLabelTextAlign(1);

		btnCool = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_cool.png"),
				ResourceManager.controlRes.getImage("control_option_icon_cool_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_cool_dis.png"));

		btnCool.setPosition(getBtnX(), 103);
		btnCool.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 1;
				btnCool.setSelected(true);
				labelCool.setTextColor(0x0099FF);	
				labelCool.repaint();
				prevSelectedButton = btnCool;
				prevSelectedLabel = labelCool;
			}
		});
		
		if(currentOpMode == 1) {
			btnCool.setSelected(true);
			prevSelectedButton = btnCool;
			prevSelectedLabel = labelCool;
		}
		
		if (btnCool.isEnabled() != btnEnable) {
			btnCool.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnCool.isSelected() == true) {
		    	labelCool.setTextColor(0x0099FF);
		    } else {
		    	labelCool.setTextColor(0x565656);
		    }
		} else {
			labelCool.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelCool);
		this.getContentPane().addComponent(btnCool);
		currentBtnCount++;
	}
	
	/**
	 * Same as setAutoOpModeEnable, for the cool pair. It is a no-op when the device has no cool
	 * bit.
	 */
	public void setCoolOpModeEnable(boolean btnEnable) {
		if (btnCool != null) {
			btnCool.setEnabled(btnEnable);
			if (btnEnable == true) { 
				if (btnCool.isSelected() == true) {
			    	labelCool.setTextColor(0x0099FF);
			    } else {
			    	labelCool.setTextColor(0x565656);
			    }
			} else {
				labelCool.setTextColor(0x9C9C9C);
			}
		}
	}
	
	/**
	 * Builds the storage cool button, code 15, preselected when currentOpMode is 15. It is
	 * disabled under the same limits as cool.
	 */
	private void setOpModeStCool(boolean btnEnable) {

		labelStCool = new MultiLineLabel((String)ResourceManager.locale.get("STORAGE_COOL"),true);

		labelStCool.setPosition(getBtnX()-33, 185, 155, 55);
		labelStCool.setTextFont(ResourceManager.SVD_23N);
		labelStCool.setTextEffect(16);
		labelStCool.setLabelTextAlign(1);

		btnStCool = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_coolstorage.png"),
				ResourceManager.controlRes.getImage("control_option_icon_coolstorage_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_coolstorage_dis.png"));

		btnStCool.setPosition(getBtnX(), 103);
		btnStCool.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 15;
				btnStCool.setSelected(true);
				labelStCool.setTextColor(0x0099FF);
				labelStCool.repaint();
				prevSelectedButton = btnStCool;
				prevSelectedLabel = labelStCool;
			}
		});
		
		if(currentOpMode == 15) {
			btnStCool.setSelected(true);
			prevSelectedButton = btnStCool;
			prevSelectedLabel = labelStCool;
		}
		
		if (btnStCool.isEnabled() != btnEnable) {
			btnStCool.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnStCool.isSelected() == true) {
		    	labelStCool.setTextColor(0x0099FF);
		    } else {
		    	labelStCool.setTextColor(0x565656);
		    }
		} else {
			labelStCool.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelStCool);
		this.getContentPane().addComponent(btnStCool);
		currentBtnCount++;
	}
	
	/**
	 * Same as setCoolOpModeEnable, for the storage cool pair.
	 */
	public void setStCoolOpModeEnable(boolean btnEnable) {
		if (btnStCool != null) {
			btnStCool.setEnabled(btnEnable);
			if (btnEnable == true) { 
				if (btnStCool.isSelected() == true) {
			    	labelStCool.setTextColor(0x0099FF);
			    } else {
			    	labelStCool.setTextColor(0x565656);
			    }
			} else {
				labelStCool.setTextColor(0x9C9C9C);
			}
		}
	}
	
	/**
	 * Builds the heat button, code 4. Its label and button are final locals captured by the click
	 * handler, so no other method can reach them after construction. setComponents builds it
	 * disabled when the mode limit is 1 or 2.
	 */
	private void setOpModeHeat(boolean btnEnable) {

		final MultiLineLabel labelHeat = new MultiLineLabel((String)ResourceManager.locale.get("HEAT"),true);

		labelHeat.setPosition(getBtnX()-33, 185, 155, 55);
		labelHeat.setTextFont(ResourceManager.SVD_23N);
		labelHeat.setTextEffect(16);
		labelHeat.setLabelTextAlign(1);

		final ImageTextToggleButton btnHeat = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_heat.png"),
				ResourceManager.controlRes.getImage("control_option_icon_heat_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_heat_dis.png"));

		btnHeat.setPosition(getBtnX(), 103);
		btnHeat.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 4;
				btnHeat.setSelected(true);
				labelHeat.setTextColor(0x0099FF);
				labelHeat.repaint();
				prevSelectedButton = btnHeat;
				prevSelectedLabel = labelHeat;
			}
		});
		
		if(currentOpMode == 4) {
			btnHeat.setSelected(true);
			prevSelectedButton = btnHeat;
			prevSelectedLabel = labelHeat;
		}

		if (btnHeat.isEnabled() != btnEnable) {
			btnHeat.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnHeat.isSelected() == true) {
		    	labelHeat.setTextColor(0x0099FF);
		    } else {
		    	labelHeat.setTextColor(0x565656);
		    }
		} else {
			labelHeat.setTextColor(0x9C9C9C);
		}
		
		this.getContentPane().addComponent(labelHeat);
		this.getContentPane().addComponent(btnHeat);
		currentBtnCount++;
	}
	

	/**
	 * Builds the storage heat button, code 16, preselected when currentOpMode is 16. It is
	 * disabled under the same limits as heat.
	 */
	private void setOpModeStHeat(boolean btnEnable) {

		labelStHeat= new MultiLineLabel((String)ResourceManager.locale.get("STORAGE_HEAT"),true);

		labelStHeat.setPosition(getBtnX()-33, 185, 155, 55);
		labelStHeat.setTextFont(ResourceManager.SVD_23N);
		labelStHeat.setTextEffect(16);
		labelStHeat.setLabelTextAlign(1);

		btnStHeat = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_hotwater.png"),
				ResourceManager.controlRes.getImage("control_option_icon_hotwater_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_hotwater_dis.png"));

		btnStHeat.setPosition(getBtnX(), 103);
		btnStHeat.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 16;
				btnStHeat.setSelected(true);
				labelStHeat.setTextColor(0x0099FF);
				labelStHeat.repaint();
				prevSelectedButton = btnStHeat;
				prevSelectedLabel = labelStHeat;
			}
		});
		
		if(currentOpMode == 16) {
			btnStHeat.setSelected(true);
			prevSelectedButton = btnStHeat;
			prevSelectedLabel = labelStHeat;
		}
		
		if (btnStHeat.isEnabled() != btnEnable) {
			btnStHeat.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnStHeat.isSelected() == true) {
		    	labelStHeat.setTextColor(0x0099FF);
		    } else {
		    	labelStHeat.setTextColor(0x565656);
		    }
		} else {
			labelStHeat.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelStHeat);
		this.getContentPane().addComponent(btnStHeat);
		currentBtnCount++;
	}

	/**
	 * Builds the dry button, code 2, with the same steps as setOpModeHeat. It is disabled together
	 * with cool when the mode limit is 3 or 4.
	 */
	private void setOpModeDry(boolean btnEnable) {

		final MultiLineLabel labelDry = new MultiLineLabel((String)ResourceManager.locale.get("DRY"),true);

		labelDry.setPosition(getBtnX()-33, 185, 155, 55);
		labelDry.setTextFont(ResourceManager.SVD_23N);
		labelDry.setTextEffect(16);
		labelDry.setLabelTextAlign(1);
		final ImageTextToggleButton btnDry = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_dry.png"),
				ResourceManager.controlRes.getImage("control_option_icon_dry_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_dry_dis.png"));

		btnDry.setPosition(getBtnX(), 103);
		btnDry.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 2;
				btnDry.setSelected(true);
				labelDry.setTextColor(0x0099FF);
				labelDry.repaint();
				prevSelectedButton = btnDry;
				prevSelectedLabel = labelDry;
			}
		});
		
		if(currentOpMode == 2) {
			btnDry.setSelected(true);
			prevSelectedButton = btnDry;
			prevSelectedLabel = labelDry;
		}
		
		if (btnDry.isEnabled() != btnEnable) {
			btnDry.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnDry.isSelected() == true) {
		    	labelDry.setTextColor(0x0099FF);
		    } else {
		    	labelDry.setTextColor(0x565656);
		    }
		} else {
			labelDry.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelDry);
		this.getContentPane().addComponent(btnDry);
		currentBtnCount++;
	}

	/**
	 * Builds the fan button, code 3. setComponents builds it enabled under every mode limit.
	 */
	private void setOpModeFan(boolean btnEnable) {

		final MultiLineLabel labelFan= new MultiLineLabel((String)ResourceManager.locale.get("FAN"),true);

		labelFan.setPosition(getBtnX()-33, 185, 155, 55);
		labelFan.setTextFont(ResourceManager.SVD_23N);
		labelFan.setTextEffect(16);
		labelFan.setLabelTextAlign(1);
		final ImageTextToggleButton btnFan = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_fan.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fan_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_fan_dis.png"));

		btnFan.setPosition(getBtnX(), 103);
		btnFan.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 3;
				btnFan.setSelected(true);
				labelFan.setTextColor(0x0099FF);
				labelFan.repaint();
				prevSelectedButton = btnFan;
				prevSelectedLabel = labelFan;
			}
		});
		
		if(currentOpMode == 3) {
			btnFan.setSelected(true);
			prevSelectedButton = btnFan;
			prevSelectedLabel = labelFan;
		}
		
		if (btnFan.isEnabled() != btnEnable) {
			btnFan.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnFan.isSelected() == true) {
		    	labelFan.setTextColor(0x0099FF);
		    } else {
		    	labelFan.setTextColor(0x565656);
		    }
		} else {
			labelFan.setTextColor(0x9C9C9C);
		}

		
		this.getContentPane().addComponent(labelFan);
		this.getContentPane().addComponent(btnFan);
		currentBtnCount++;
	}

	/**
	 * Builds the ERV heat exchange button, code 6, only when bit 0 of the ERV mask is set.
	 */
	private void setOpModeHeatEx(boolean btnEnable) {

		final MultiLineLabel labelHeatEx = new MultiLineLabel((String)ResourceManager.locale.get("HEATEX"),true);

		labelHeatEx.setPosition(getBtnX()-33, 185, 155, 55);
		labelHeatEx.setTextFont(ResourceManager.SVD_23N);
		labelHeatEx.setTextEffect(16);
		labelHeatEx.setLabelTextAlign(1);
		final ImageTextToggleButton btnHeatEx = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_erv_he.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_he_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_he_dis.png"));

		btnHeatEx.setPosition(getBtnX(), 103);
		btnHeatEx.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 6;
				btnHeatEx.setSelected(true);
				labelHeatEx.setTextColor(0x0099FF);
				labelHeatEx.repaint();
				prevSelectedButton = btnHeatEx;
				prevSelectedLabel = labelHeatEx;
			}
		});

		if(currentOpMode == 6) {
			btnHeatEx.setSelected(true);
			prevSelectedButton = btnHeatEx;
			prevSelectedLabel = labelHeatEx;
		}

		if (btnHeatEx.isEnabled() != btnEnable) {
			btnHeatEx.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnHeatEx.isSelected() == true) {
		    	labelHeatEx.setTextColor(0x0099FF);
		    } else {
		    	labelHeatEx.setTextColor(0x565656);
		    }
		} else {
			labelHeatEx.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelHeatEx);
		this.getContentPane().addComponent(btnHeatEx);
		currentBtnCount++;
	}

	/**
	 * Builds the bypass button, code 9. It is created when useNormalMode, bit 3 of the ERV mask,
	 * is set.
	 */
	private void setOpModeByPass(boolean btnEnable) {

		final MultiLineLabel labelByPass= new MultiLineLabel((String)ResourceManager.locale.get("BYPASS"),true);

		labelByPass.setPosition(getBtnX()-33, 185, 155, 55);
		labelByPass.setTextFont(ResourceManager.SVD_23N);
		labelByPass.setTextEffect(16);
		labelByPass.setLabelTextAlign(1);

		final ImageTextToggleButton btnByPass = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_erv_bp.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_bp_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_bp_dis.png"));

		btnByPass.setPosition(getBtnX(), 103);
		btnByPass.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 9;
				btnByPass.setSelected(true);
				labelByPass.setTextColor(0x0099FF);
				labelByPass.repaint();
				prevSelectedButton = btnByPass;
				prevSelectedLabel = labelByPass;
			}
		});

		if(currentOpMode == 9) {
			btnByPass.setSelected(true);
			prevSelectedButton = btnByPass;
			prevSelectedLabel = labelByPass;
		}

		if (btnByPass.isEnabled() != btnEnable) {
			btnByPass.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnByPass.isSelected() == true) {
		    	labelByPass.setTextColor(0x0099FF);
		    } else {
		    	labelByPass.setTextColor(0x565656);
		    }
		} else {
			labelByPass.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelByPass);
		this.getContentPane().addComponent(btnByPass);
		currentBtnCount++;
	}

	/**
	 * Builds the sleep button, code 8, from ERV bit 1. setComponents builds it after bypass, so it
	 * is the rightmost ERV button.
	 */
	private void setOpModeSleep(boolean btnEnable) {

		final MultiLineLabel labelSleep= new MultiLineLabel((String)ResourceManager.locale.get("SLEEP"),true);

		labelSleep.setPosition(getBtnX()-33, 185, 155, 55);
		labelSleep.setTextFont(ResourceManager.SVD_23N);
		labelSleep.setTextEffect(16);
		labelSleep.setLabelTextAlign(1);

		final ImageTextToggleButton btnSleep = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_erv_sl.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_sl_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_erv_sl_dis.png"));

		btnSleep.setPosition(getBtnX(), 103);
		btnSleep.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 8;
				btnSleep.setSelected(true);
				labelSleep.setTextColor(0x0099FF);
				labelSleep.repaint();
				prevSelectedButton = btnSleep;
				prevSelectedLabel = labelSleep;
			}
		});

		if(currentOpMode == 8) {
			btnSleep.setSelected(true);
			prevSelectedButton = btnSleep;
			prevSelectedLabel = labelSleep;
		}

		if (btnSleep.isEnabled() != btnEnable) {
			btnSleep.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnSleep.isSelected() == true) {
		    	labelSleep.setTextColor(0x0099FF);
		    } else {
		    	labelSleep.setTextColor(0x565656);
		    }
		} else {
			labelSleep.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelSleep);
		this.getContentPane().addComponent(btnSleep);
		currentBtnCount++;
	}

	
	/**
	 * Builds the DHW eco button, code 11, from bit 1 of the DHW mask. It is built first in the DHW
	 * row, even though force holds bit 0.
	 */
	private void setOpModeEco(boolean btnEnable) {

		final MultiLineLabel labelEco= new MultiLineLabel((String)ResourceManager.locale.get("MODE_ECO"),true);

		labelEco.setPosition(getBtnX()-33, 185, 155, 55);
		labelEco.setTextFont(ResourceManager.SVD_23N);
		labelEco.setTextEffect(16);
		labelEco.setLabelTextAlign(1);

		final ImageTextToggleButton btnEco = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_ehs_eco.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_eco_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_eco_dis.png"));

		btnEco.setPosition(getBtnX(), 103);
		btnEco.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 11;
				btnEco.setSelected(true);
				labelEco.setTextColor(0x0099FF);
				labelEco.repaint();
				prevSelectedButton = btnEco;
				prevSelectedLabel = labelEco;
			}
		});

		if(currentOpMode == 11) {
			btnEco.setSelected(true);
			prevSelectedButton = btnEco;
			prevSelectedLabel = labelEco;
		}

		if (btnEco.isEnabled() != btnEnable) {
			btnEco.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnEco.isSelected() == true) {
		    	labelEco.setTextColor(0x0099FF);
		    } else {
		    	labelEco.setTextColor(0x565656);
		    }
		} else {
			labelEco.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelEco);
		this.getContentPane().addComponent(btnEco);
		currentBtnCount++;
	}

	/**
	 * Builds the standard button, code 12, from DHW bit 2.
	 */
	private void setOpModeStd(boolean btnEnable) {

		final MultiLineLabel labelStd= new MultiLineLabel((String)ResourceManager.locale.get("MODE_STD"),true);

		labelStd.setPosition(getBtnX()-33, 185, 155, 55);
		labelStd.setTextFont(ResourceManager.SVD_23N);
		labelStd.setTextEffect(16);
		labelStd.setLabelTextAlign(1);

		final ImageTextToggleButton btnStd = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_ehs_std.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_std_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_std_dis.png"));

		btnStd.setPosition(getBtnX(), 103);
		btnStd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 12;
				btnStd.setSelected(true);
				labelStd.setTextColor(0x0099FF);
				labelStd.repaint();
				prevSelectedButton = btnStd;
				prevSelectedLabel = labelStd;
			}
		});

		if(currentOpMode == 12) {
			btnStd.setSelected(true);
			prevSelectedButton = btnStd;
			prevSelectedLabel = labelStd;
		}

		if (btnStd.isEnabled() != btnEnable) {
			btnStd.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnStd.isSelected() == true) {
		    	labelStd.setTextColor(0x0099FF);
		    } else {
		    	labelStd.setTextColor(0x565656);
		    }
		} else {
			labelStd.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelStd);
		this.getContentPane().addComponent(btnStd);
		currentBtnCount++;
	}

	/**
	 * Builds the power button, code 13, from DHW bit 3.
	 */
	private void setOpModePower(boolean btnEnable) {

		final MultiLineLabel labelPower= new MultiLineLabel((String)ResourceManager.locale.get("MODE_POWER"),true);

		labelPower.setPosition(getBtnX()-33, 185, 155, 55);
		labelPower.setTextFont(ResourceManager.SVD_23N);
		labelPower.setTextEffect(16);
		labelPower.setLabelTextAlign(1);

		final ImageTextToggleButton btnPower= new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_ehs_pw.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_pw_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_pw_dis.png"));

		btnPower.setPosition(getBtnX(), 103);
		btnPower.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 13;
				btnPower.setSelected(true);
				labelPower.setTextColor(0x0099FF);
				labelPower.repaint();
				prevSelectedButton = btnPower;
				prevSelectedLabel = labelPower;
			}
		});

		if(currentOpMode == 13) {
			btnPower.setSelected(true);
			prevSelectedButton = btnPower;
			prevSelectedLabel = labelPower;
		}

		if (btnPower.isEnabled() != btnEnable) {
			btnPower.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnPower.isSelected() == true) {
		    	labelPower.setTextColor(0x0099FF);
		    } else {
		    	labelPower.setTextColor(0x565656);
		    }
		} else {
			labelPower.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelPower);
		this.getContentPane().addComponent(btnPower);
		currentBtnCount++;
	}

	/**
	 * Builds the force button, code 14, from DHW bit 0. It is built last, so it sits rightmost in
	 * the DHW row.
	 */
	private void setOpModeForce(boolean btnEnable) {

		final MultiLineLabel labelForce= new MultiLineLabel((String)ResourceManager.locale.get("MODE_FORCE"),true);

		labelForce.setPosition(getBtnX()-33, 185, 155, 55);
		labelForce.setTextFont(ResourceManager.SVD_23N);
		labelForce.setTextEffect(16);
		labelForce.setLabelTextAlign(1);

		final ImageTextToggleButton btnForce= new ImageTextToggleButton(
				ResourceManager.controlRes.getImage("control_option_icon_ehs_fc.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_fc_s.png"),
				ResourceManager.controlRes.getImage("control_option_icon_ehs_fc_dis.png"));

		btnForce.setPosition(getBtnX(), 103);
		btnForce.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();
				controlValue = 14;
				btnForce.setSelected(true);
				labelForce.setTextColor(0x0099FF);
				labelForce.repaint();
				prevSelectedButton = btnForce;
				prevSelectedLabel = labelForce;
			}
		});

		if(currentOpMode == 14) {
			btnForce.setSelected(true);
			prevSelectedButton = btnForce;
			prevSelectedLabel = labelForce;
		}

		if (btnForce.isEnabled() != btnEnable) {
			btnForce.setEnabled(btnEnable);
		}
		
		if (btnEnable == true) { 
			if (btnForce.isSelected() == true) {
		    	labelForce.setTextColor(0x0099FF);
		    } else {
		    	labelForce.setTextColor(0x565656);
		    }
		} else {
			labelForce.setTextColor(0x9C9C9C);
		}

		this.getContentPane().addComponent(labelForce);
		this.getContentPane().addComponent(btnForce);
		currentBtnCount++;
	}
	
	/**
	 * Decodes the device's capability byte for the chosen type into the use flags, and sets
	 * totBtnCount to the number of set bits counted by the loop. getBtnX uses that count to pick a
	 * position table. INDOOR uses bits 0 to 6 for auto, cool, dry, fan, heat, storage cool and
	 * storage heat. ERV uses bit 0 for heat exchange, 1 for sleep, 3 for normal and 4 for auto.
	 * DHW uses bit 0 for force, 1 for eco, 2 for standard and 3 for power.
	 */
	private void calulateUseOpMode(int opModeType) {
		
		if(opModeType == INDOOR) {
			// Example: data 0x13 has bits 0, 1 and 4 set, which gives auto, cool and heat and a
			// totBtnCount of 3. With the auto lock off, those three buttons land at 180, 323 and
			// 466.
			byte data = oDevice.getAbleFuntionIndoorOpMode();
			useAutoMode   = ( ( (data >> 0) & 0x01 )==1);
			useCoolMode   = ( ( (data >> 1) & 0x01 )==1);			
			useDryMode    = ( ( (data >> 2) & 0x01 )==1);
			useFanMode    = ( ( (data >> 3) & 0x01 )==1);
			useHeatMode   = ( ( (data >> 4) & 0x01 )==1);
			useStCoolMode = ( ( (data >> 5) & 0x01 )==1);
			useStHeatMode = ( ( (data >> 6) & 0x01 )==1);
			int innerBtnCount = 0;
			// The byte is signed, but shifting and then masking with 0x01 still reads bit x
			// correctly for x from 0 to 7. A zero mask skips the loop and gives a count of 0.
			if(data != 0x00) {
				for(int x=0 ; x<8; x++ ) {				
					if( ( (data >> x) & 0x01 )==1) {
						innerBtnCount++;
					}
				}
				totBtnCount = innerBtnCount;
			} else {
				totBtnCount = 0;
			}
		}
		else if(opModeType == ERV) {
			// Example: 0x1B sets bits 0, 1, 3 and 4, so totBtnCount is 4. setComponents then lays
			// out auto, heat exchange, bypass and sleep at 125, 268, 411 and 554.
			byte data = oDevice.getAbleFuntionErvOpMode();
			useHeatExMode = ( ( (data >> 0) & 0x01 )==1);
			useSleepMode = ( ( (data >> 1) & 0x01 )==1);
			useNormalMode = ( ( (data >> 3) & 0x01 )==1);
			useAutoMode = ( ( (data >> 4) & 0x01 )==1);
			
			int innerBtnCount = 0;
			if(data != 0x00) {
				for(int x=0 ; x<8; x++ ) {
					// bits 2 and 5 have no button
					if (x == 2 ) continue;
					if (x == 5 ) continue;
					if( ( (data >> x) & 0x01 )==1) {
						innerBtnCount++;
					}
				}
				totBtnCount = innerBtnCount;
			} else {
				totBtnCount = 0;
			}
		} else {
			// Any type other than INDOOR and ERV reads the DHW mask here.
			byte data = oDevice.getAbleFuntionDhwOpMode();
			useForceMode    = ( ( (data >> 0) & 0x01 )==1);
			useEcoMode      = ( ( (data >> 1) & 0x01 )==1);
			useStandardMode = ( ( (data >> 2) & 0x01 )==1);
			usePowerMode    = ( ( (data >> 3) & 0x01 )==1);
			
			int innerBtnCount = 0;
			if(data != 0x00) {
				for(int x=0 ; x<8; x++ ) {				
					if( ( (data >> x) & 0x01 )==1) {
						innerBtnCount++;
					}				
				}
				totBtnCount = innerBtnCount;
			} else {
				totBtnCount = 0;
			}
		}
	}
	
	/**
	 * Builds the row for the type. The order of calls in each branch is the left-to-right order on
	 * screen, because every setOpMode call takes the next slot. A count of 0 returns before any
	 * mode button is built.
	 */
	private void setComponents(int opModeType) {
		
		// Must come first: it sets the flags tested below and the totBtnCount that getBtnX reads.
		calulateUseOpMode(opModeType);

		if(opModeType == INDOOR) {
			if(totBtnCount == 0) return;
			
			// When SystemConfig.bAutoModeLock is set, the auto button is never built. totBtnCount
			// is lowered by one first so getBtnX picks the table for the buttons actually shown.
			// Example: mask 0x1F counts 5, which drops to 4, so cool, dry, fan and heat use pos4X.
			if(SystemConfig.bAutoModeLock) {
				if(useAutoMode) totBtnCount--;
				// A getOpModeLimit of 3 or 4 builds cool, storage cool and dry disabled. A limit
				// of 1 or 2 builds heat and storage heat disabled. Any other value enables all of
				// them, and fan is enabled in every case. Disabled buttons still take their slots,
				// so the layout does not change with the limit.
				if ((oDevice.getOpModeLimit() == 4) || (oDevice.getOpModeLimit() == 3)) {
					if(useCoolMode)     setOpModeCool(false);
					if(useStCoolMode)   setOpModeStCool(false);
					if(useDryMode)      setOpModeDry(false);
					if(useFanMode)      setOpModeFan(true);
					if(useHeatMode)     setOpModeHeat(true);
					if(useStHeatMode)   setOpModeStHeat(true);
				} else if ((oDevice.getOpModeLimit() == 2) || (oDevice.getOpModeLimit() == 1)) {
					if(useCoolMode)     setOpModeCool(true);
					if(useStCoolMode)   setOpModeStCool(true);
					if(useDryMode)      setOpModeDry(true);
					if(useFanMode)      setOpModeFan(true);
					if(useHeatMode)     setOpModeHeat(false);
					if(useStHeatMode)   setOpModeStHeat(false);
				} else {
					if(useCoolMode)     setOpModeCool(true);
					if(useStCoolMode)   setOpModeStCool(true);
					if(useDryMode)      setOpModeDry(true);
					if(useFanMode)      setOpModeFan(true);
					if(useHeatMode)     setOpModeHeat(true);
					if(useStHeatMode)   setOpModeStHeat(true);
				}
				
			} else {
				// Same three limit cases as above, with the auto button built first and always
				// enabled.
				if ((oDevice.getOpModeLimit() == 4) || (oDevice.getOpModeLimit() == 3)) {
					if (useAutoMode)    setOpModeAuto(true, opModeType);
					if(useCoolMode)     setOpModeCool(false);
					if(useStCoolMode)   setOpModeStCool(false);
					if(useDryMode)      setOpModeDry(false);
					if(useFanMode)      setOpModeFan(true);
					if(useHeatMode)     setOpModeHeat(true);
					if(useStHeatMode)   setOpModeStHeat(true);
				} else if ((oDevice.getOpModeLimit() == 2) || (oDevice.getOpModeLimit() == 1)) {

					if (useAutoMode)    setOpModeAuto(true, opModeType);
					if(useCoolMode)     setOpModeCool(true);
					if(useStCoolMode)   setOpModeStCool(true);
					if(useDryMode)      setOpModeDry(true);
					if(useFanMode)      setOpModeFan(true);
					if(useHeatMode)     setOpModeHeat(false);
					if(useStHeatMode)   setOpModeStHeat(false);
				} else {
					if ( useAutoMode)    setOpModeAuto(true, opModeType);
					if(useCoolMode)     setOpModeCool(true);
					if(useStCoolMode)   setOpModeStCool(true);
					if(useDryMode)      setOpModeDry(true);
					if(useFanMode)      setOpModeFan(true);
					if(useHeatMode)     setOpModeHeat(true);
					if(useStHeatMode)   setOpModeStHeat(true);
				}
				
			}
			
		}
		else if(opModeType == ERV) {
			// ERV buttons are built in the order auto, heat exchange, bypass, sleep, which differs
			// from their bit order.
			if(totBtnCount == 0) return;
			
			if ( useAutoMode) setOpModeAuto(true, opModeType);
			
			if ( useHeatExMode)  setOpModeHeatEx(true);
			if ( useNormalMode)   setOpModeByPass(true);
			if ( useSleepMode)   setOpModeSleep(true);
		} else {
			if(totBtnCount == 0) return;
			
			// DHW buttons are built in the order eco, standard, power, force, which differs from
			// the bit order that runs from force at bit 0 to power at bit 3.
			if(useEcoMode)      setOpModeEco(true);
			if(useStandardMode) setOpModeStd(true);
			if(usePowerMode)    setOpModePower(true);
			if(useForceMode)    setOpModeForce(true);
		}
	}
}
