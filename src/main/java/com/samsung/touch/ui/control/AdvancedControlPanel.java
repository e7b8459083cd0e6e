/*
 * Builds and runs a modal advanced-operation popup for one indoor unit, where the user stages
 * option changes that the OK button copies into a shared ControlParam. The constructor only stores
 * the unit, the optional room-temperature and water-out-temperature devices and the ControlParam.
 * setComponents must be called before the popup is shown: it lays out fixed-coordinate widgets and
 * chooses the widget set by unit type. Each option button edits the IndoorUnit objects in place,
 * through an on/off toggle or a modal sub-dialog, and the dialog-driven buttons mark themselves
 * applied on confirmation. OK reads the applied buttons' values back from those objects into
 * controlParam and disposes; Cancel only disposes, and destroyComponent releases the widgets
 * afterwards.
 */
package com.samsung.touch.ui.control;

import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.resourcemanager.ConvertString;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ControlPanelButton;
import com.samsung.touch.ui.lib.ControlPanelOnOffButton;
import com.samsung.touch.ui.lib.IOnOffButtonDragged;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.controlpopup.DualSetTempLimitDialog;
import com.samsung.touch.ui.lib.controlpopup.MDSOptionDialog;
import com.samsung.touch.ui.lib.controlpopup.OpModeLimitControlDialog;
import com.samsung.touch.ui.lib.controlpopup.TempLimitControlDialog;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

/**
 * 제어 설정 팝업
 *
 */
public class AdvancedControlPanel extends Dialog implements IOnOffButtonDragged {

	/**
	 * Unit that every button reads and writes. Toggles and sub-dialogs change it directly, so it
	 * also serves as the staging area that the OK handler reads from.
	 */
	IndoorUnit oDevice;
	/**
	 * Optional water-out-temperature target for cooling and heating limits, and may be null.
	 * Together with selectedRoomTempDevice, its four null combinations choose the dialog, the
	 * button text and the control ids that OK sends.
	 */
	IndoorUnit selectedWaterOutTempDevice;
	/**
	 * Optional room-temperature target for cooling and heating limits, and may be null. When both
	 * selected devices are null, the limits are edited on oDevice instead.
	 */
	IndoorUnit selectedRoomTempDevice;
	/**
	 * Widgets are created only on the branch that setComponents takes, so any of these may stay
	 * null. OK, setComponents and destroyComponent all test for null before using one.
	 */
	ControlPanelButton btnMotionDetect;
	ControlPanelOnOffButton btnSPI;
	ControlPanelButton btnOpModeLimit;
	ControlPanelButton btnCoolLowerLimit;
	ControlPanelButton btnHeatUpperLimit;
	ControlPanelButton btnDhwUpperLimit;
	ControlPanelOnOffButton btnChillerDemand;
	ControlPanelOnOffButton btnWaterLaw;
	ControlPanelOnOffButton btnProtectSnow;
	ControlPanelOnOffButton btnNightSilent;
	/**
	 * Field initializers run before the constructor body, so these images are loaded by the time
	 * any option button is built. Every ControlPanelButton here receives n, p and d in that order.
	 */
	Image btnImg_n = ResourceManager.controlRes.getImage("control_option_btn_n.png");
	Image btnImg_p = ResourceManager.controlRes.getImage("control_option_btn_p.png");
	Image btnImg_d = ResourceManager.controlRes.getImage("control_option_btn_dis.png");
	
	/**
	 * Passed with btnImg_d to setSelectStateBgImage for every text option button.
	 */
	Image btnImg_n_s = ResourceManager.controlRes.getImage("control_option_btn_s.png");
	Image btnImg_p_s = ResourceManager.controlRes.getImage("control_option_btn_s.png");
	
	/**
	 * As with the buttons, only the labels of the chosen layout branch are created; the rest stay
	 * null.
	 */
	MultiLineLabel labelTitle;
	MultiLineLabel labelMotionDetect;
	MultiLineLabel labelOperationModeLimit;
	MultiLineLabel labelSPI;
	MultiLineLabel labelCoolLowerLimit;
	MultiLineLabel labelHeatUpperLimit;
	MultiLineLabel labelDhwUpperLimit;
	MultiLineLabel labelChillerDemand;
	MultiLineLabel labelWaterLaw;
	MultiLineLabel labelProtectSnow;
	MultiLineLabel labelNightSilent;
	
	/**
	 * Written only by the OK handler, which adds id/value pairs to it; no other path in the class
	 * touches it.
	 */
	ControlParam controlParam;
	
	/**
	 * Stores references only; no component exists until setComponents runs. The room and water-out
	 * devices may be null.
	 */
	public AdvancedControlPanel(IndoorUnit oDev, IndoorUnit selectedRoomTempDevice, IndoorUnit selectedWaterOutTempDevice, ControlParam controlParam) {
		// The title is empty because the popup draws its own title text through labelTitle.
		super("");

		oDevice = oDev;

		this.controlParam = controlParam;
		this.selectedWaterOutTempDevice = selectedWaterOutTempDevice;
		this.selectedRoomTempDevice = selectedRoomTempDevice;
		
	}
	
	/**
	 * Builds the whole popup and must run once before the dialog is shown. Unit type 67 gets four
	 * on/off toggles and nothing else. Every other type gets motion detection, SPI and
	 * operation-mode-limit rows, plus whichever temperature-limit buttons setButtonComponent
	 * decides to add.
	 */
	public void setComponents() {
		// Layout, styles, background, title, OK and Cancel come first, so the option widgets added
		// afterwards sit on top of the background image and title line.
		setDefaultComponents();
		if (67 == oDevice.getUnitType()) {
			setChillerDemandButton();
			setWaterLawButton();
			setNightSilentButton();
			setProtectSnowButton();
		} else {
			// Left-column labels sit at x 11 and are 205 wide, on rows at y 59, 128 and 194. They
			// line up with the buttons at x 210 or 211 on rows at y 74, 141 and 210.
			labelMotionDetect = new MultiLineLabel((String)ResourceManager.locale.get("MOTIONDECTION"), true);
			labelMotionDetect.setTextFont(ResourceManager.SVD_25N);
			labelMotionDetect.setPosition(11, 59, 205, 69);
			getContentPane().addComponent(labelMotionDetect);
			
			labelSPI = new MultiLineLabel((String)ResourceManager.locale.get("SPI"), true);
			labelSPI.setTextFont(ResourceManager.SVD_25N);
			labelSPI.setPosition(11, 128, 205, 69);
			getContentPane().addComponent(labelSPI);

			labelOperationModeLimit = new MultiLineLabel((String)ResourceManager.locale.get("OPERATIONMODE_LIMIT"), true);
			// Longer localized text wraps onto more lines, so the font shrinks as the line count
			// grows: three or more lines use SVD_20N, two lines use SVD_24N, and one line keeps
			// SVD_25N.
			if (labelOperationModeLimit.getLineCount() > 2) {
				labelOperationModeLimit.setTextFont(ResourceManager.SVD_20N);
			} else if (labelOperationModeLimit.getLineCount() == 2) {
				labelOperationModeLimit.setTextFont(ResourceManager.SVD_24N);
			} else {
				labelOperationModeLimit.setTextFont(ResourceManager.SVD_25N);				
			}
			labelOperationModeLimit.setPosition(11, 194, 205, 69);
			getContentPane().addComponent(labelOperationModeLimit);
			
			// Creates the option buttons. The level checks below need this call first and skip any
			// temperature button that setButtonComponent did not build.
			setButtonComponent();

			// Runs after the button has set its own enabled state, so a failed level check here
			// disables it whatever setCoolLowerTempLimitButton decided.
			if(null != btnCoolLowerLimit && !oDevice.enableCoolLowTempLimitControlLevel()) {
				btnCoolLowerLimit.setEnabled(false);
			}
			
			if(null != btnHeatUpperLimit && !oDevice.enableHeatHighTempLimitControlLevel()) {
				btnHeatUpperLimit.setEnabled(false);
			}
			
			if(null != btnDhwUpperLimit && !oDevice.enableHeatHighTempLimitControlLevel()) {
				btnDhwUpperLimit.setEnabled(false);
			}
		}
	}
	
	/**
	 * Sets a 770 by 327 coordinate layout and strips margin, padding, background and border from
	 * the dialog, the title and the content pane. It then adds the title line, the bottom bar, the
	 * title text, OK and Cancel.
	 */
	private void setDefaultComponents() {
		setLayout(new CoordinateLayout(770, 327));
		
		setScrollable(false);
		
		Style style = getDialogStyle();	
		style.setMargin(0,0,0,0);
		style.setPadding(0, 0, 0, 0);
		// Transparency 0 leaves the dialog, title and content areas unpainted, so the popup
		// background image set below is the only backdrop.
		style.setBgTransparency(0);
		style.setBorder(null, false);
		
		Style titleStyle = getTitleStyle();
		titleStyle.setMargin(0, 0, 0, 0);
		titleStyle.setPadding(0, 0, 0, 0);
		titleStyle.setBgTransparency(0);
		titleStyle.setBorder(null, false);

		Style contentsStyle = getContentPane().getStyle();
		contentsStyle.setMargin(0, 0, 0, 0);
		contentsStyle.setPadding(0, 0, 0, 0);
		contentsStyle.setBgTransparency(0);
		contentsStyle.setBorder(null, false);
		
		// Every widget is added to the content pane, so this image sits behind all of them.
		contentsStyle.setBgImage(ResourceManager.controlRes.getImage("control_option_popup_bg.png"));

		// 라인
		Label titleBar = new Label(ResourceManager.commonRes.getImage("common_popup_title_line.png"));
		// The title line sits at y 58, just above the first option row at y 59. The bottom bar at
		// y 266 holds OK at x 463 and Cancel at x 615, both at y 274.
		titleBar.setY(58);
		getContentPane().addComponent(titleBar);
		
		Label bottomAreaBg = new Label(ResourceManager.commonRes.getImage("common_popup_bl_bg.png"));
		bottomAreaBg.setY(266);
		getContentPane().addComponent(bottomAreaBg);
		
		labelTitle = new MultiLineLabel((String)ResourceManager.locale.get("ADVANCEDOPERATION"), false);
		labelTitle.setTextFont(ResourceManager.SVD_28N);
		labelTitle.setPosition(100, 18, 600, 30);
		labelTitle.setLabelTextAlign(1);
		getContentPane().addComponent(labelTitle);
		
		Image btnDefaultImg_n = ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png");
		Image btnDefaultImg_p = ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png");

		setOkButton();
		
		ImageTextButton btnCancel = new ImageTextButton(btnDefaultImg_n, btnDefaultImg_p, null, (String) ResourceManager.locale.get("CANCEL"), false);
		btnCancel.setTextColor(5658198);
		btnCancel.setPosition(615, 274);
		getContentPane().addComponent(btnCancel);
		
		// Cancel only closes the popup. Nothing is added to controlParam, but any values that
		// toggles or sub-dialogs already wrote into the device objects stay changed.
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
	}

	/**
	 * Releases every widget and image reference. Call it only after the popup has closed, because
	 * it nulls oDevice, which every listener and the OK handler dereference. Each widget is tested
	 * for null first, since only one layout branch created its set.
	 */
	public void destroyComponent() {
		oDevice = null;
		if (null != btnMotionDetect)
			btnMotionDetect.destroyComponent();
		btnMotionDetect = null;
		
		if (null != btnOpModeLimit)
			btnOpModeLimit.destroyComponent();
		btnOpModeLimit = null;
		if (null != btnSPI)
			btnSPI.destroyComponent();
		btnSPI = null;
		if (null != btnCoolLowerLimit)
			btnCoolLowerLimit.destroyComponent();
		btnCoolLowerLimit = null;
		if (null != btnHeatUpperLimit)
			btnHeatUpperLimit.destroyComponent();
		btnHeatUpperLimit = null;
		if (null != btnDhwUpperLimit)
			btnDhwUpperLimit.destroyComponent();
		btnDhwUpperLimit = null;
		if (null != btnChillerDemand)
			btnChillerDemand.destroyComponent();
		btnChillerDemand = null;
		if (null != btnWaterLaw)
			btnWaterLaw.destroyComponent();
		btnWaterLaw = null;
		if (null != btnProtectSnow)
			btnProtectSnow.destroyComponent();
		btnProtectSnow = null;
		if (null != btnNightSilent)
			btnNightSilent.destroyComponent();
		btnNightSilent = null;
		
		btnImg_n = null;
		btnImg_p = null;
		btnImg_n_s = null;
		btnImg_p_s = null;
		
		if (null != labelTitle)
			labelTitle.destroyComponent();
		labelTitle = null;
		
		if (null != labelMotionDetect)
			labelMotionDetect.destroyComponent();
		labelMotionDetect = null;
		if (null != labelOperationModeLimit)
			labelOperationModeLimit.destroyComponent();
		labelOperationModeLimit = null;
		if (null != labelSPI)
			labelSPI.destroyComponent();
		labelSPI = null;
		if (null != labelCoolLowerLimit)
			labelCoolLowerLimit.destroyComponent();
		labelCoolLowerLimit = null;
		if (null != labelHeatUpperLimit)
			labelHeatUpperLimit.destroyComponent();
		labelHeatUpperLimit = null;
		if (null != labelDhwUpperLimit)
			labelDhwUpperLimit.destroyComponent();
		labelDhwUpperLimit = null;
		if (null != labelChillerDemand)
			labelChillerDemand.destroyComponent();
		labelChillerDemand = null;
		if (null != labelWaterLaw)
			labelWaterLaw.destroyComponent();
		labelWaterLaw = null;
		if (null != labelProtectSnow)
			labelProtectSnow.destroyComponent();
		labelProtectSnow = null;
		if (null != labelNightSilent)
			labelNightSilent.destroyComponent();
		labelNightSilent = null;
	}
	
	/**
	 * Builds the OK button. Its handler is the only code that writes to controlParam, and it must
	 * finish adding pairs before the dispose call at its end.
	 */
	private void setOkButton() {
		Image btnDefaultImg_n = ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png");
		Image btnDefaultImg_p = ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png");
		
		ImageTextButton btnOk = new ImageTextButton(btnDefaultImg_n, btnDefaultImg_p, null, (String) ResourceManager.locale.get("OK"), false);
		btnOk.setTextColor(5658198);
		btnOk.setPosition(463, 274);
		getContentPane().addComponent(btnOk);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// An option is sent only if its button exists and reports isApply; the toggles
				// must also be enabled. The value always comes from the device object rather than
				// the button, so whatever earlier handlers stored on the device is what gets sent.
				if(null != btnMotionDetect && btnMotionDetect.isEnabled() && btnMotionDetect.isApply()) {
					// Motion detection sends id 41 with the sensor flag and id 98 with the MDS
					// option. When the sensor is off, 98 is sent as 0, matching the reset the
					// motion dialog handler applies.
					if(oDevice.isHumanSensor()) {
						controlParam.addControl(41, true);
						controlParam.addControl(98, oDevice.getMdsOption());
					} else {
						controlParam.addControl(41, false);
						controlParam.addControl(98, 0);
					}
				}
				if(null != btnSPI && btnSPI.isEnabled() && btnSPI.isApply()) {
					if(oDevice.isSpi()) {
						controlParam.addControl(27, true);
					} else {
						controlParam.addControl(27, false);
					}
				}
				// The dialog-driven buttons are gated only by isApply. The motion-dialog handler
				// and the mode-limit and temperature-limit handlers set that flag after a
				// confirmed return.
				if(null != btnOpModeLimit && btnOpModeLimit.isApply()) {
					controlParam.addControl(19, oDevice.getOpModeLimit());
				}
				// Chooses control ids with the same four-way null test the cooling handler used,
				// so it reads back exactly what that handler's dialog wrote. With both devices it
				// sends 49, 45, 50 and 46; with room only, 49 and 50; with water-out only, 45 and
				// 46; with neither, 20 and 21 from oDevice.
				if(null != btnCoolLowerLimit && btnCoolLowerLimit.isApply()) {
					if(selectedWaterOutTempDevice != null && selectedRoomTempDevice != null) {
						//액온.실온
						controlParam.addControl(49, selectedRoomTempDevice.getIndoorCoolLowTempLimit());
						controlParam.addControl(45, selectedWaterOutTempDevice.getIndoorCoolLowTempLimitWaterOut());
						controlParam.addControl(50, selectedRoomTempDevice.getIndoorCoolHighTempLimit());
						controlParam.addControl(46, selectedWaterOutTempDevice.getIndoorCoolHighTempLimitWaterOut());
					} else if(selectedWaterOutTempDevice == null && selectedRoomTempDevice != null) {
						//실온
						controlParam.addControl(49, selectedRoomTempDevice.getIndoorCoolLowTempLimit());
						controlParam.addControl(50, selectedRoomTempDevice.getIndoorCoolHighTempLimit());
					} else if(selectedWaterOutTempDevice != null && selectedRoomTempDevice == null) {
						//액온
						controlParam.addControl(45, selectedWaterOutTempDevice.getIndoorCoolLowTempLimitWaterOut());
						controlParam.addControl(46, selectedWaterOutTempDevice.getIndoorCoolHighTempLimitWaterOut());
					} else {
						//실내기 희망온도
						controlParam.addControl(20, oDevice.getIndoorCoolLowTempLimit());
						controlParam.addControl(21, oDevice.getIndoorCoolHighTempLimit());
					}
				}
				// Heating follows the same four cases. With both devices it sends 52, 48, 51 and
				// 47; with room only, 52 and 51; with water-out only, 48 and 47; with neither, 23
				// and 22 from oDevice.
				if(null != btnHeatUpperLimit && btnHeatUpperLimit.isApply()) {
					if(selectedWaterOutTempDevice != null && selectedRoomTempDevice != null) {
						//액온.실온
						controlParam.addControl(52, selectedRoomTempDevice.getIndoorHeatLowTempLimit());
						controlParam.addControl(48, selectedWaterOutTempDevice.getIndoorHeatLowTempLimitWaterOut());
						controlParam.addControl(51, selectedRoomTempDevice.getIndoorHeatHighTempLimit());
						controlParam.addControl(47, selectedWaterOutTempDevice.getIndoorHeatHighTempLimitWaterOut());
					} else if(selectedWaterOutTempDevice == null && selectedRoomTempDevice != null) {
						//실온
						controlParam.addControl(52, selectedRoomTempDevice.getIndoorHeatLowTempLimit());
						controlParam.addControl(51, selectedRoomTempDevice.getIndoorHeatHighTempLimit());
					} else if(selectedWaterOutTempDevice != null && selectedRoomTempDevice == null) {
						//액온
						controlParam.addControl(48, selectedWaterOutTempDevice.getIndoorHeatLowTempLimitWaterOut());
						controlParam.addControl(47, selectedWaterOutTempDevice.getIndoorHeatHighTempLimitWaterOut());
					} else {
						//실내기 희망온도
						controlParam.addControl(23, oDevice.getIndoorHeatLowTempLimit());
						controlParam.addControl(22, oDevice.getIndoorHeatHighTempLimit());
					}
				}
				// DHW limits are sent as id 25 for the low value and id 24 for the high value,
				// both taken from oDevice, the only device the DHW dialog edits.
				if(null != btnDhwUpperLimit && btnDhwUpperLimit.isApply()) {
					controlParam.addControl(25, oDevice.getDhwLowTempLimit());
					controlParam.addControl(24, oDevice.getDhwHighTempLimit());
				}
				// Each toggle sends its device flag as a boolean under its own id: demand 76,
				// water law 78, night silent 75 and protect snow 77.
				if(null != btnChillerDemand && btnChillerDemand.isEnabled() && btnChillerDemand.isApply()) {
					if(oDevice.isUseDemandControl()) {
						controlParam.addControl(76, true);
					} else {
						controlParam.addControl(76, false);
					}
				}
				if(null != btnWaterLaw && btnWaterLaw.isEnabled() && btnWaterLaw.isApply()) {
					if(oDevice.isUseWaterLawControl()) {
						controlParam.addControl(78, true);
					} else {
						controlParam.addControl(78, false);
					}
				}
				if(null != btnNightSilent && btnNightSilent.isEnabled() && btnNightSilent.isApply()) {
					if(oDevice.isUseChillerSilentControl()) {
						controlParam.addControl(75, true);
					} else {
						controlParam.addControl(75, false);
					}
				}
				if(null != btnProtectSnow && btnProtectSnow.isEnabled() && btnProtectSnow.isApply()) {
					if(oDevice.isUseProtectSnowControl()) {
						controlParam.addControl(77, true);
					} else {
						controlParam.addControl(77, false);
					}
				}
				// Disposes only after every pair has been added, so controlParam is complete by
				// the time the popup closes.
				dispose();
			}
		});
	}
	
	/**
	 * Toggle for left row 1. In both branches the initial on state mirrors isUseDemandControl. The
	 * branches differ only in enabling, which requires both isEnableChillerControl and
	 * isCanDemandControl.
	 */
	private void setChillerDemandButton() {
		labelChillerDemand = new MultiLineLabel((String)ResourceManager.locale.get("CHILLER_DEMAND_SETTING"), true);
		labelChillerDemand.setTextFont(ResourceManager.SVD_25N);
		labelChillerDemand.setPosition(11, 59, 205, 69);
		getContentPane().addComponent(labelChillerDemand);
		
		btnChillerDemand = new ControlPanelOnOffButton(true);
		if(!oDevice.isEnableChillerControl() || !oDevice.isCanDemandControl()) {
			if(oDevice.isUseDemandControl()) {
				btnChillerDemand.setOn(true, true);
			} else {
				btnChillerDemand.setOn(false, true);
			}
			btnChillerDemand.setEnabled(false);
		} else {
			if(oDevice.isUseDemandControl()) {
				btnChillerDemand.setOn(true, true);
			} else {
				btnChillerDemand.setOn(false, true);
			}
			btnChillerDemand.setEnabled(true);
		}
		btnChillerDemand.setPosition(211, 74);
		// This dialog is registered as the drag listener and an action listener is also added.
		// Both write isOn into the device, so taps and drags keep the device flag in step with the
		// toggle.
		btnChillerDemand.setListenerOnOffDraggedEvent(this);
		btnChillerDemand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				oDevice.setUseDemandControl(btnChillerDemand.isOn());
			}
		});
		getContentPane().addComponent(btnChillerDemand);
	}
	
	/**
	 * Toggle for left row 2 at y 141, following the same pattern. It is enabled only when
	 * isEnableChillerControl and isCanWaterLawControl both hold.
	 */
	private void setWaterLawButton() {
		labelWaterLaw = new MultiLineLabel((String)ResourceManager.locale.get("WATERLAW_CONTROL"), true);
		labelWaterLaw.setTextFont(ResourceManager.SVD_25N);
		labelWaterLaw.setPosition(11, 128, 205, 69);
		getContentPane().addComponent(labelWaterLaw);
		
		btnWaterLaw = new ControlPanelOnOffButton(true);
		if(!oDevice.isEnableChillerControl() || !oDevice.isCanWaterLawControl()) {
			if(oDevice.isUseWaterLawControl()) {
				btnWaterLaw.setOn(true, true);
			} else {
				btnWaterLaw.setOn(false, true);
			}
			btnWaterLaw.setEnabled(false);
		} else {
			if(oDevice.isUseWaterLawControl()) {
				btnWaterLaw.setOn(true, true);
			} else {
				btnWaterLaw.setOn(false, true);
			}
			btnWaterLaw.setEnabled(true);
		}
		btnWaterLaw.setPosition(211, 141);
		btnWaterLaw.setListenerOnOffDraggedEvent(this);
		btnWaterLaw.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				oDevice.setUseWaterLawControl(btnWaterLaw.isOn());
			}
		});
		getContentPane().addComponent(btnWaterLaw);
	}
	
	/**
	 * Toggle for left row 3 at y 210. It is enabled only when isEnableChillerControl and
	 * isCanChillerSilentControl both hold.
	 */
	private void setNightSilentButton() {
		labelNightSilent = new MultiLineLabel((String)ResourceManager.locale.get("NIGHT_SILENT_CONTROL"), true);
		labelNightSilent.setTextFont(ResourceManager.SVD_25N);
		labelNightSilent.setPosition(11, 194, 205, 69);
		getContentPane().addComponent(labelNightSilent);

		btnNightSilent = new ControlPanelOnOffButton(true);
		if(!oDevice.isEnableChillerControl() || !oDevice.isCanChillerSilentControl()) {
			if(oDevice.isUseChillerSilentControl()) {
				btnNightSilent.setOn(true, true);
			} else {
				btnNightSilent.setOn(false, true);
			}
			btnNightSilent.setEnabled(false);
		} else {
			if(oDevice.isUseChillerSilentControl()) {
				btnNightSilent.setOn(true, true);
			} else {
				btnNightSilent.setOn(false, true);
			}
			btnNightSilent.setEnabled(true);
		}
		btnNightSilent.setPosition(211, 210);
		btnNightSilent.setListenerOnOffDraggedEvent(this);
		btnNightSilent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				oDevice.setUseChillerSilentControl(btnNightSilent.isOn());
			}
		});
		getContentPane().addComponent(btnNightSilent);
	}
	
	/**
	 * Toggle for right row 1, with its label at x 399 and its button at x 614. It is enabled only
	 * when isEnableChillerControl and isCanProtectSnowControl both hold.
	 */
	private void setProtectSnowButton() {
		labelProtectSnow = new MultiLineLabel((String)ResourceManager.locale.get("PROTECT_SNOW_CONTROL"), true);
		labelProtectSnow.setTextFont(ResourceManager.SVD_25N);
		labelProtectSnow.setPosition(399, 59, 210, 69);
		getContentPane().addComponent(labelProtectSnow);

		btnProtectSnow = new ControlPanelOnOffButton(true);
		if(!oDevice.isEnableChillerControl() || !oDevice.isCanProtectSnowControl()) {
			if(oDevice.isUseProtectSnowControl()) {
				btnProtectSnow.setOn(true, true);
			} else {
				btnProtectSnow.setOn(false, true);
			}
			btnProtectSnow.setEnabled(false);
		} else {
			if(oDevice.isUseProtectSnowControl()) {
				btnProtectSnow.setOn(true, true);
			} else {
				btnProtectSnow.setOn(false, true);
			}
			btnProtectSnow.setEnabled(true);
		}
		btnProtectSnow.setPosition(614, 74);
		btnProtectSnow.setListenerOnOffDraggedEvent(this);
		btnProtectSnow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				oDevice.setUseProtectSnowControl(btnProtectSnow.isOn());
			}
		});
		getContentPane().addComponent(btnProtectSnow);
	}
	
	/**
	 * Text button that shows the motion-sensor state and opens MDSOptionDialog. If the sensor is
	 * not usable, the button shows OFF and is disabled. If it is usable but off, it shows OFF; if
	 * on without MDS option support, ON; if on with support, INDIRECT_FLOW for option 0 and
	 * DIRECT_FLOW for any other option.
	 */
	private void setMotionDetectButton() {
		btnMotionDetect = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d, (String)ResourceManager.locale.get("INDIRECT_FLOW"), true);
		btnMotionDetect.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
		if(oDevice.isUseHumanSensor()) {
			if(oDevice.isHumanSensor()) {
				if(oDevice.isSupportMdsOption()) {
					if(oDevice.getMdsOption() == 0) { //간접류
						btnMotionDetect.setButtonText((String)ResourceManager.locale.get("INDIRECT_FLOW"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
					} else { //직접류
						btnMotionDetect.setButtonText((String)ResourceManager.locale.get("DIRECT_FLOW"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
					}
				} else {
					btnMotionDetect.setButtonText((String)ResourceManager.locale.get("ON"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
				}
			} else {
				btnMotionDetect.setButtonText((String)ResourceManager.locale.get("OFF"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
			}
		} else {
			btnMotionDetect.setEnabled(false);
			btnMotionDetect.setButtonText((String)ResourceManager.locale.get("OFF"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
		}
		btnMotionDetect.setTextColor(5658198);
		btnMotionDetect.setPosition(210, 74);
		btnMotionDetect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				MDSOptionDialog md = new MDSOptionDialog(oDevice, (String)ResourceManager.locale.get("MOTIONDECTION"));
				// The dialog is shown modally, so this call returns only after the sub-dialog
				// closes, and its result can be read next.
				md.show(77, 76, 15, 15, false, true);

				// Only a return value of 1 changes anything. Any other value leaves the device,
				// the applied flag and the button text unchanged.
				if (md.getReturnValue() == 1) {
					if(!btnMotionDetect.isApply()) {
						btnMotionDetect.setApply(true);
					}
					oDevice.setHumanSensor(md.isMdsValue());
					// Turning the sensor off resets the option to 0, so OK later sends option 0
					// together with the off flag.
					if(!md.isMdsValue()) {
						oDevice.setMdsOption(0);
					} else {
						oDevice.setMdsOption(md.getMdsOptionValue());
					}
					// The text is recomputed with the same rules used when the button was built.
					if(oDevice.isHumanSensor()) {
						if(oDevice.isSupportMdsOption()) {
							if(oDevice.getMdsOption() == 0) { //간접류
								btnMotionDetect.setButtonText((String)ResourceManager.locale.get("INDIRECT_FLOW"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
							} else { //직접류
								btnMotionDetect.setButtonText((String)ResourceManager.locale.get("DIRECT_FLOW"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
							}
						} else {
							btnMotionDetect.setButtonText((String)ResourceManager.locale.get("ON"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
						}
					} else {
						btnMotionDetect.setButtonText((String)ResourceManager.locale.get("OFF"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
					}
				}
			}
		});
		getContentPane().addComponent(btnMotionDetect);
	}
	
	/**
	 * SPI toggle for left row 2. It is disabled when SPI is unusable or read-only, or when
	 * getIndoorOnOff is non-zero. Only when the on/off value is 0 does the toggle get an explicit
	 * state from isSpi.
	 */
	private void setSpiButton() {
		btnSPI = new ControlPanelOnOffButton(true);
		if(oDevice.isUseSpi() && !oDevice.isReadOnlySpi()) {
			if(oDevice.isSpi()) {
				if(oDevice.getIndoorOnOff() == 0) {
					btnSPI.setEnabled(true);
					btnSPI.setOn(true, true);
				} else {
					btnSPI.setEnabled(false);
				}
			} else {
				if(oDevice.getIndoorOnOff() == 0) {
					btnSPI.setOn(false, true);
				} else {
					btnSPI.setEnabled(false);
				}
			}
		} else {
			btnSPI.setEnabled(false);
		}
		btnSPI.setPosition(211, 141);
		btnSPI.setListenerOnOffDraggedEvent(this);
		btnSPI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				oDevice.setSpi(btnSPI.isOn());
			}
		});
		getContentPane().addComponent(btnSPI);
	}
	
	/**
	 * Text button for the operation-mode limit. Device options 2, 3 and 4 lock it disabled with
	 * the fixed text NONE_OPTION, COOL_ONLY or HEAT_ONLY. Otherwise it is enabled and its text
	 * follows getOpModeLimit: 1 or 2 show COOL_ONLY, 3 or 4 show HEAT_ONLY, and any other value
	 * shows NONE_OPTION.
	 */
	private void setOpModeLimitButton() {		
		btnOpModeLimit = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d, (String)ResourceManager.locale.get("NONE_OPTION"), true);
		btnOpModeLimit.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
		//디바이스 옵션으로 운전모드 제한이 정해진 경우 값을 변경할 수 없음
		if(oDevice.getOpModeLimitDeviceOption() == 2) {
			btnOpModeLimit.setEnabled(false);
			btnOpModeLimit.setButtonText((String)ResourceManager.locale.get("NONE_OPTION"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
		} else if(oDevice.getOpModeLimitDeviceOption() == 3) {
			btnOpModeLimit.setEnabled(false);
			btnOpModeLimit.setButtonText((String)ResourceManager.locale.get("COOL_ONLY"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
		} else if(oDevice.getOpModeLimitDeviceOption() == 4) {
			btnOpModeLimit.setEnabled(false);
			btnOpModeLimit.setButtonText((String)ResourceManager.locale.get("HEAT_ONLY"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
		} else {
			btnOpModeLimit.setEnabled(true);
			switch (oDevice.getOpModeLimit()) {
				case 1:
				case 2:
					btnOpModeLimit.setButtonText((String)ResourceManager.locale.get("COOL_ONLY"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
					break;
				case 3:
				case 4:
					btnOpModeLimit.setButtonText((String)ResourceManager.locale.get("HEAT_ONLY"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
					break;
				default :
					btnOpModeLimit.setButtonText((String)ResourceManager.locale.get("NONE_OPTION"), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
					break;
			}
		}
		btnOpModeLimit.setTextColor(5658198);
		btnOpModeLimit.setPosition(210, 210);
		btnOpModeLimit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The dialog starts from the current limit, and its choices are trimmed before it
				// is shown. Unit types 66, 65, 63 and 64 always lose cool-only. For any other
				// type, cool-only is disabled without indoor mode 1 and heat-only without indoor
				// mode 4.
				OpModeLimitControlDialog cd = new OpModeLimitControlDialog(oDevice, (String)ResourceManager.locale.get("OPERATIONMODE_LIMIT"), oDevice.getOpModeLimit());
				//해당 유닛 타입은 cool only를 선택할 수 없음
				if(66 == oDevice.getUnitType() ||
						65 == oDevice.getUnitType() ||
						63 == oDevice.getUnitType() ||
						64 == oDevice.getUnitType()) {
					cd.setOpModeLimitCoolOnlyEnable(false);		// COOL ONLY 비활성
				} else {
					//cool only indoor mode가 없는 경우 cool only 라디오버튼 비활성화
					if(!oDevice.isSupportIndoorMode(1)) {
						cd.setOpModeLimitCoolOnlyEnable(false);
					}
					
					//heat only indoor mode가 없는 경우 heat only 라디오버튼 비활성화
					if(!oDevice.isSupportIndoorMode(4)) {
						cd.setOpModeLimitHeatOnlyEnable(false);
					}
				}
				cd.show(77, 76, 15, 15, false, true);

				if (cd.getReturnValue() == 1) {
					if(!btnOpModeLimit.isApply()) {
						btnOpModeLimit.setApply(true);
					}
					// The confirmed value is stored on the device, which OK sends as id 19. The
					// text now comes from ConvertString rather than the switch used at build time.
					oDevice.setOpModeLimit(cd.getControlValue());					
					btnOpModeLimit.setButtonText(ConvertString.opModeLimitToString(cd.getControlValue()), true, ResourceManager.SVD_25N, ResourceManager.SVD_18N, 1);
				}
			}
		});
		getContentPane().addComponent(btnOpModeLimit);
	}
	
	/**
	 * Cooling-limit button for right row 1. The label font shrinks with the wrapped line count:
	 * three or more lines use SVD_19N, two use SVD_22N. The button text shows the current limits
	 * and drops to a smaller font when it is longer than 7 characters.
	 */
	private void setCoolLowerTempLimitButton() {
		labelCoolLowerLimit = new MultiLineLabel((String)ResourceManager.locale.get("COOLTEMPLIMIT"), true);
		if (labelCoolLowerLimit.getLineCount() > 2) {
			labelCoolLowerLimit.setTextFont(ResourceManager.SVD_19N);
		} else if (labelCoolLowerLimit.getLineCount() == 2) {
			labelCoolLowerLimit.setTextFont(ResourceManager.SVD_22N);
		} else {
			labelCoolLowerLimit.setTextFont(ResourceManager.SVD_25N);
		}
		labelCoolLowerLimit.setPosition(399, 59, 210, 69);
		getContentPane().addComponent(labelCoolLowerLimit);

		btnCoolLowerLimit = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
		btnCoolLowerLimit.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
		btnCoolLowerLimit.setButtonText(setCoolLowerLimitBtnText(), false);
		// For example, if the values format as 18 and 30, the single range 18~30°C is exactly 7
		// characters and keeps SVD_25N. A dual room/water-out text such as 18~30 / 5~25°C exceeds
		// 7 characters and uses SVD_18N.
		if (btnCoolLowerLimit.getButtonText().length() > 7) {
			btnCoolLowerLimit.setTextFont(ResourceManager.SVD_18N);			
		} else {
			btnCoolLowerLimit.setTextFont(ResourceManager.SVD_25N);
		}
		btnCoolLowerLimit.setTextColor(5658198);
		btnCoolLowerLimit.setPosition(614, 74);
		btnCoolLowerLimit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// With both devices selected, DualSetTempLimitDialog edits the room and water-out
				// limits together. Otherwise a TempLimitControlDialog opens on whichever single
				// selected device is set, or on oDevice when neither is.
				if(selectedWaterOutTempDevice != null && selectedRoomTempDevice != null) {
					//액온.실온
					DualSetTempLimitDialog cd = new DualSetTempLimitDialog(selectedRoomTempDevice, selectedWaterOutTempDevice, true, (String)ResourceManager.locale.get("COOLTEMPLIMIT"));
					cd.show(77, 76, 15, 15, false, true);

					// On confirmation the four values are written straight into the two devices,
					// and OK later reads them back through the matching getters.
					if (cd.getReturnValue() == 1) {
						if(!btnCoolLowerLimit.isApply()) {
							btnCoolLowerLimit.setApply(true);
						}
						selectedRoomTempDevice.setIndoorCoolLowTempLimit(cd.getCurrentValue_Room_Lower());
						selectedRoomTempDevice.setIndoorCoolHighTempLimit(cd.getCurrentValue_Room_Higher());
						selectedWaterOutTempDevice.setIndoorCoolLowTempLimitWaterOut(cd.getCurrentValue_WaterOut_Lower());
						selectedWaterOutTempDevice.setIndoorCoolHighTempLimitWaterOut(cd.getCurrentValue_WaterOut_Higher());
					}
				} else {
					TempLimitControlDialog cd = null;
					if(selectedWaterOutTempDevice == null && selectedRoomTempDevice != null) {
						//실온
						cd = new TempLimitControlDialog(selectedRoomTempDevice, (String)ResourceManager.locale.get("COOLTEMPLIMIT"), 0);
					} else if(selectedWaterOutTempDevice != null && selectedRoomTempDevice == null) {
						//액온
						cd = new TempLimitControlDialog(selectedWaterOutTempDevice, (String)ResourceManager.locale.get("COOLTEMPLIMIT"), 0);
					} else {
						//실내기 희망온도
						cd = new TempLimitControlDialog(oDevice, (String)ResourceManager.locale.get("COOLTEMPLIMIT"), 0);
					}
					
					cd.show(77, 76, 15, 15, false, true);

					if (cd.getReturnValue() == 1) {
						if(!btnCoolLowerLimit.isApply()) {
							btnCoolLowerLimit.setApply(true);
						}
						// Repeats the null tests that chose the dialog, so the values land on the
						// same device the dialog was opened on.
						if(selectedWaterOutTempDevice == null && selectedRoomTempDevice != null) {
							//실온
							selectedRoomTempDevice.setIndoorCoolLowTempLimit(cd.getLowerCurrentTemp());
							selectedRoomTempDevice.setIndoorCoolHighTempLimit(cd.getHigherCurrentTemp());
						} else if(selectedWaterOutTempDevice != null && selectedRoomTempDevice == null) {
							//액온
							selectedWaterOutTempDevice.setIndoorCoolLowTempLimitWaterOut(cd.getLowerCurrentTemp());
							selectedWaterOutTempDevice.setIndoorCoolHighTempLimitWaterOut(cd.getHigherCurrentTemp());
						} else {
							//실내기 희망온도
							oDevice.setIndoorCoolLowTempLimit(cd.getLowerCurrentTemp());
							oDevice.setIndoorCoolHighTempLimit(cd.getHigherCurrentTemp());
						}
					}
				}
				
				// The text is refreshed even after a cancelled dialog, in which case it redraws
				// the unchanged limits. The font is not chosen again, so it keeps the one picked
				// from the initial text length.
				btnCoolLowerLimit.setButtonText(setCoolLowerLimitBtnText(), false);
				
			}
		});
		getContentPane().addComponent(btnCoolLowerLimit);

		// cool only indoor mode가 없는 경우 disable
		if(!oDevice.isSupportIndoorMode(1)) {
			btnCoolLowerLimit.setEnabled(false);
		}
		
		if(oDevice.isApplyIndoorCoolLowTempLimit()) {
			
		}else {
			btnCoolLowerLimit.setEnabled(false);
		}
		
	}
	
	/**
	 * Heating counterpart of the cooling button for right row 2, with its label at y 126 and
	 * button at y 142. The dual dialog receives false where cooling passes true, and the single
	 * dialog receives argument 1. The same label and 7-character font rules apply.
	 */
	private void setHeatUpperTempLimitButton() {
		labelHeatUpperLimit = new MultiLineLabel((String)ResourceManager.locale.get("HEATTEMPLIMIT"), true);
		if (labelHeatUpperLimit.getLineCount() > 2) {
			labelHeatUpperLimit.setTextFont(ResourceManager.SVD_19N);
		} else if (labelHeatUpperLimit.getLineCount() == 2) {
			labelHeatUpperLimit.setTextFont(ResourceManager.SVD_22N);
		} else {
			labelHeatUpperLimit.setTextFont(ResourceManager.SVD_25N);
		}
		labelHeatUpperLimit.setPosition(399, 126, 210, 69);
		getContentPane().addComponent(labelHeatUpperLimit);

		btnHeatUpperLimit = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
		btnHeatUpperLimit.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
		btnHeatUpperLimit.setButtonText(setHeatUpperLimitBtnText(), false);
		
		if (btnHeatUpperLimit.getButtonText().length() > 7) {
			btnHeatUpperLimit.setTextFont(ResourceManager.SVD_18N);			
		} else {
			btnHeatUpperLimit.setTextFont(ResourceManager.SVD_25N);			
		}		
		btnHeatUpperLimit.setTextColor(5658198);
		btnHeatUpperLimit.setPosition(614, 142);
		btnHeatUpperLimit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Uses the same device choice as the cooling handler, writing the heat low and
				// high setters that OK reads back.
				if(selectedWaterOutTempDevice != null && selectedRoomTempDevice != null) {
					//액온.실온
					DualSetTempLimitDialog cd = new DualSetTempLimitDialog(selectedRoomTempDevice, selectedWaterOutTempDevice, false, (String)ResourceManager.locale.get("HEATTEMPLIMIT"));
					cd.show(77, 76, 15, 15, false, true);

					if (cd.getReturnValue() == 1) {
						if(!btnHeatUpperLimit.isApply()) {
							btnHeatUpperLimit.setApply(true);
						}
						selectedRoomTempDevice.setIndoorHeatLowTempLimit(cd.getCurrentValue_Room_Lower());
						selectedRoomTempDevice.setIndoorHeatHighTempLimit(cd.getCurrentValue_Room_Higher());
						selectedWaterOutTempDevice.setIndoorHeatLowTempLimitWaterOut(cd.getCurrentValue_WaterOut_Lower());
						selectedWaterOutTempDevice.setIndoorHeatHighTempLimitWaterOut(cd.getCurrentValue_WaterOut_Higher());
					}
				} else {
					TempLimitControlDialog cd = null;
					if(selectedWaterOutTempDevice == null && selectedRoomTempDevice != null) {
						//실온
						cd = new TempLimitControlDialog(selectedRoomTempDevice, (String)ResourceManager.locale.get("HEATTEMPLIMIT"), 1);
					} else if(selectedWaterOutTempDevice != null && selectedRoomTempDevice == null) {
						//액온
						cd = new TempLimitControlDialog(selectedWaterOutTempDevice, (String)ResourceManager.locale.get("HEATTEMPLIMIT"), 1);
					} else {
						//실내기 희망온도
						cd = new TempLimitControlDialog(oDevice, (String)ResourceManager.locale.get("HEATTEMPLIMIT"), 1);
					}
					cd.show(77, 76, 15, 15, false, true);
					
					if (cd.getReturnValue() == 1) {
						if(!btnHeatUpperLimit.isApply()) {
							btnHeatUpperLimit.setApply(true);
						}
						if(selectedWaterOutTempDevice == null && selectedRoomTempDevice != null) {
							//실온
							selectedRoomTempDevice.setIndoorHeatLowTempLimit(cd.getLowerCurrentTemp());
							selectedRoomTempDevice.setIndoorHeatHighTempLimit(cd.getHigherCurrentTemp());
						} else if(selectedWaterOutTempDevice != null && selectedRoomTempDevice == null) {
							//액온
							selectedWaterOutTempDevice.setIndoorHeatLowTempLimitWaterOut(cd.getLowerCurrentTemp());
							selectedWaterOutTempDevice.setIndoorHeatHighTempLimitWaterOut(cd.getHigherCurrentTemp());
						} else {
							//실내기 희망온도
							oDevice.setIndoorHeatLowTempLimit(cd.getLowerCurrentTemp());
							oDevice.setIndoorHeatHighTempLimit(cd.getHigherCurrentTemp());
						}
					}
				}

				// Refreshed whether or not the dialog was confirmed, as with the cooling button.
				btnHeatUpperLimit.setButtonText(setHeatUpperLimitBtnText(), false);
				
			}
		});
		getContentPane().addComponent(btnHeatUpperLimit);
		
		// heat only indoor mode 가 없는 경우 disable
		if(!oDevice.isSupportIndoorMode(4)) {
			btnHeatUpperLimit.setEnabled(false);
		}
		
		if(oDevice.isApplyIndoorHeatHighTempLimit()) {
			
		}else {
			btnHeatUpperLimit.setEnabled(false);
		}
		
	}
	
	/**
	 * DHW-limit button for right row 3, always edited on oDevice through a TempLimitControlDialog
	 * given argument 2. Its text is low~high plus the scale suffix, for example 40~60°C if the
	 * values format as 40 and 60.
	 */
	private void setDhwUpperTempLimitButton() {
		labelDhwUpperLimit = new MultiLineLabel((String)ResourceManager.locale.get("DHWTEMPLIMIT"), true);
		if (labelDhwUpperLimit.getLineCount() > 2) {
			labelDhwUpperLimit.setTextFont(ResourceManager.SVD_19N);
		} else if (labelDhwUpperLimit.getLineCount() == 2) {
			labelDhwUpperLimit.setTextFont(ResourceManager.SVD_22N);
		} else {
			labelDhwUpperLimit.setTextFont(ResourceManager.SVD_25N);
		}
		labelDhwUpperLimit.setPosition(399, 194, 210, 69);
		getContentPane().addComponent(labelDhwUpperLimit);

		btnDhwUpperLimit = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
		btnDhwUpperLimit.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
		// With no device the button is disabled and no text is set.
		if (null != oDevice) {
			btnDhwUpperLimit.setButtonText(setTempToString(Utility.setTempToString(oDevice.getDhwLowTempLimit(), false) + "~" + Utility.setTempToString(oDevice.getDhwHighTempLimit(), false), true), false);	
		} else {
			btnDhwUpperLimit.setEnabled(false);
		}
		btnDhwUpperLimit.setTextFont(ResourceManager.SVD_25N);
		btnDhwUpperLimit.setTextColor(5658198);
		btnDhwUpperLimit.setPosition(614, 210);
		btnDhwUpperLimit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TempLimitControlDialog cd = new TempLimitControlDialog(oDevice, (String)ResourceManager.locale.get("DHWTEMPLIMIT"), 2);
				cd.show(77, 76, 15, 15, false, true);

				if (cd.getReturnValue() == 1) {
					if(!btnDhwUpperLimit.isApply()) {
						btnDhwUpperLimit.setApply(true);
					}
					// Both limits are stored on the device for OK to send as ids 25 and 24. The
					// text is rebuilt from the dialog values only when the dialog is confirmed.
					oDevice.setDhwLowTempLimit(cd.getLowerCurrentTemp());
					oDevice.setDhwHighTempLimit(cd.getHigherCurrentTemp());
					btnDhwUpperLimit.setButtonText(setTempToString(Utility.setTempToString(cd.getLowerCurrentTemp(), false) + "~" + Utility.setTempToString(cd.getHigherCurrentTemp(), false), true), false);
				}
			}
		});
		getContentPane().addComponent(btnDhwUpperLimit);
	}

	/**
	 * Creates the motion, SPI and mode-limit buttons. It adds the cooling and heating limit
	 * buttons only when the unit supports indoor set temperature without using a thermostat. It
	 * adds the DHW button only when the unit supports DHW set temperature without the DHW
	 * thermostat.
	 */
	private void setButtonComponent() {
		// Returns early when there is no device, before any line below dereferences it. Each
		// disable call is guarded because the buttons may not exist yet.
		if (null == oDevice) {
			if (null != btnMotionDetect)
				btnMotionDetect.setEnabled(false);
			if (null != btnSPI)
				btnSPI.setEnabled(false);
			if (null != btnOpModeLimit)
				btnOpModeLimit.setEnabled(false);
			return;
		}

		// Motion Detection
		setMotionDetectButton();

		// SPI
		setSpiButton();

		// 운전모드제한
		setOpModeLimitButton();
		
		//Thermostat
		if(oDevice.isSupportIndoorSetTemp() && !oDevice.isUseThermoStat()) {
			//냉방하한온도 설정
			setCoolLowerTempLimitButton();
			//난방상한온도 설정
			setHeatUpperTempLimitButton();
		}
		
		//Thermostat
		if(oDevice.isSupportDhwSetTemp() && !oDevice.isUseDhwThermoStat()) {
			//급탕온도 제한 설정
			setDhwUpperTempLimitButton();
		}
	}
	
	/**
	 * Appends a degree sign and C when SystemConfig.temperatureScale is 0, and F for any other
	 * value. With displayScale false the input comes back unchanged; for example, 18~30 with true
	 * becomes 18~30°C on a Celsius setting.
	 */
	private String setTempToString(String value, boolean displayScale) {
		String retStr = value;
		if(displayScale) {
			if(SystemConfig.temperatureScale == 0) {
				retStr = retStr + "\u00B0C";
			} else {
				retStr = retStr + "\u00B0F";
			}
		}
		return retStr;
	}
	
	/**
	 * Builds the cooling button text from the same device the handler edits. With both devices,
	 * the room range, a slash and the water-out range are joined, and one scale suffix ends the
	 * whole string. With neither selected device and a null oDevice, it returns an empty string.
	 */
	private String setCoolLowerLimitBtnText() {
		String ret = "";
		if(selectedWaterOutTempDevice != null && selectedRoomTempDevice != null) {
			//액온.실온
			ret = Utility.setTempToString(selectedRoomTempDevice.getIndoorCoolLowTempLimit(), false);
			ret = ret + "~";
			ret = ret + Utility.setTempToString(selectedRoomTempDevice.getIndoorCoolHighTempLimit(), false);
			// With displayScale false this call adds nothing, so the room range carries no suffix
			// and only the end of the combined string gets one.
			ret = setTempToString(ret, false) + " / ";
			ret = ret + Utility.setTempToString(selectedWaterOutTempDevice.getIndoorCoolLowTempLimitWaterOut(), false);
			ret = ret + "~";
			ret = ret + Utility.setTempToString(selectedWaterOutTempDevice.getIndoorCoolHighTempLimitWaterOut(), false);
			ret = setTempToString(ret, true);
		} else if(selectedWaterOutTempDevice == null && selectedRoomTempDevice != null) {
			//실온
			ret = Utility.setTempToString(selectedRoomTempDevice.getIndoorCoolLowTempLimit(), false);
			ret = ret + "~";
			ret = ret + Utility.setTempToString(selectedRoomTempDevice.getIndoorCoolHighTempLimit(), false);
			ret = setTempToString(ret, true);
		} else if(selectedWaterOutTempDevice != null && selectedRoomTempDevice == null) {
			//액온
			ret = Utility.setTempToString(selectedWaterOutTempDevice.getIndoorCoolLowTempLimitWaterOut(), false);
			ret = ret + "~";
			ret = ret + Utility.setTempToString(selectedWaterOutTempDevice.getIndoorCoolHighTempLimitWaterOut(), false);
			ret = setTempToString(ret, true);
		} else {
			//실내기 희망온도
			if(null != oDevice) {
				ret = Utility.setTempToString(oDevice.getIndoorCoolLowTempLimit(), false);
				ret = ret + "~";
				ret = ret + Utility.setTempToString(oDevice.getIndoorCoolHighTempLimit(), false);
				ret = setTempToString(ret, true);
			}
		}
		
		return ret;
	}
	
	/**
	 * Heating counterpart of setCoolLowerLimitBtnText. It uses the heat low and high getters in
	 * the same four cases and the same single trailing suffix.
	 */
	private String setHeatUpperLimitBtnText() {
		String ret = "";
		if(selectedWaterOutTempDevice != null && selectedRoomTempDevice != null) {
			//액온.실온
			ret = Utility.setTempToString(selectedRoomTempDevice.getIndoorHeatLowTempLimit(), false);
			ret = ret + "~";
			ret = ret + Utility.setTempToString(selectedRoomTempDevice.getIndoorHeatHighTempLimit(), false);
			ret = setTempToString(ret, false) + " / ";
			ret = ret + Utility.setTempToString(selectedWaterOutTempDevice.getIndoorHeatLowTempLimitWaterOut(), false);
			ret = ret + "~";
			ret = ret + Utility.setTempToString(selectedWaterOutTempDevice.getIndoorHeatHighTempLimitWaterOut(), false);
			ret = setTempToString(ret, true);
		} else if(selectedWaterOutTempDevice == null && selectedRoomTempDevice != null) {
			//실온
			ret = Utility.setTempToString(selectedRoomTempDevice.getIndoorHeatLowTempLimit(), false);
			ret = ret + "~";
			ret = ret + Utility.setTempToString(selectedRoomTempDevice.getIndoorHeatHighTempLimit(), false);
			ret = setTempToString(ret, true);
		} else if(selectedWaterOutTempDevice != null && selectedRoomTempDevice == null) {
			//액온
			ret = Utility.setTempToString(selectedWaterOutTempDevice.getIndoorHeatLowTempLimitWaterOut(), false);
			ret = ret + "~";
			ret = ret + Utility.setTempToString(selectedWaterOutTempDevice.getIndoorHeatHighTempLimitWaterOut(), false);
			ret = setTempToString(ret, true);
		} else {
			//실내기 희망온도
			if(null != oDevice) {
				ret = Utility.setTempToString(oDevice.getIndoorHeatLowTempLimit(), false);
				ret = ret + "~";
				ret = ret + Utility.setTempToString(oDevice.getIndoorHeatHighTempLimit(), false);
				ret = setTempToString(ret, true);
			}
		}
		
		return ret;
	}

	/**
	 * Called by the toggles for drag changes. It matches the button by reference and copies that
	 * toggle's isOn into the matching device flag, the same write its action listener performs. A
	 * button that matches none of the five toggle fields is ignored.
	 */
	@Override
	public void setOnOffValueChanged(boolean selected, ControlPanelOnOffButton btn) {
		if(btn == btnSPI) {			
			oDevice.setSpi(btnSPI.isOn());
			
		}else if(btn == btnChillerDemand) {
			oDevice.setUseDemandControl(btnChillerDemand.isOn());
			
		}else if(btn == btnWaterLaw) {			
			oDevice.setUseWaterLawControl(btnWaterLaw.isOn());
			
		}else if(btn == btnNightSilent) {			
			oDevice.setUseChillerSilentControl(btnNightSilent.isOn());
			
		}else if(btn == btnProtectSnow) {			
			oDevice.setUseProtectSnowControl(btnProtectSnow.isOn());
			
		}			
	}
}
