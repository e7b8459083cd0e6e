/*
 * Shows a motion-detection switch and two radio buttons for its option, reading starting values
 * from the inherited device. Tapping or dragging the switch sets the device's human sensor, reads
 * it back into mdsValue and reruns mdsOptionUISetting. That method enables the radios only when
 * the device supports the option and the sensor is on. The radios and their captions go through
 * setMdsOption, which selects the matching radio and stores 0 or 1 in mdsOptionValue for the
 * getters.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ControlPanelOnOffButton;
import com.samsung.touch.ui.lib.IOnOffButtonDragged;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.Component;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.events.FocusListener;

public class MDSOptionDialog extends ControlDialog implements IOnOffButtonDragged {
	ControlPanelOnOffButton btnMotionDetect;
	MultiLineLabel labelMotionDetect = new MultiLineLabel((String) ResourceManager.locale.get("MOTIONDECTION"), true);
	
	MultiLineLabel labelMotionDetectOption;
	ImageTextToggleButton btnDirect;
	ImageTextToggleButton btnIndirect;
	
	/**
	 * Returns the value the dialog last stored; it is forced to 0 whenever the radios are
	 * disabled.
	 */
	public int getMdsOptionValue() {
		return mdsOptionValue;
	}

	public boolean isMdsValue() {
		return mdsValue;
	}

	int mdsOptionValue;
	boolean mdsValue;
	
	public MDSOptionDialog(IndoorUnit devRoom, String strtitle) {
		super(devRoom, strtitle);
		labelMotionDetect.setTextFont(ResourceManager.SVD_25N);
		labelMotionDetect.setPosition(11, 80, 205, 69);
		getContentPane().addComponent(labelMotionDetect);
		
		btnMotionDetect = new ControlPanelOnOffButton(true);
		btnMotionDetect.setPosition(211, 95);
		btnMotionDetect.setListenerOnOffDraggedEvent(this);
		// The switch state is written to the device first and then read back, so mdsValue holds
		// what the device reports rather than only the switch position.
		btnMotionDetect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				oDevice.setHumanSensor(btnMotionDetect.isOn());
				mdsValue = oDevice.isHumanSensor();
				mdsOptionUISetting();
				
			}
		});
		getContentPane().addComponent(btnMotionDetect);
		
		// Starts the switch from the device's current sensor state.
		btnMotionDetect.setOn(oDevice.isHumanSensor(), false);
		mdsValue = oDevice.isHumanSensor();
		
		labelMotionDetectOption = new MultiLineLabel((String) ResourceManager.locale.get("MDS_OPTION"), true);
		labelMotionDetectOption.setTextFont(ResourceManager.SVD_25N);
		labelMotionDetectOption.setPosition(11, 160, 205, 69);
		getContentPane().addComponent(labelMotionDetectOption);
		
		Image radioImg_n = ResourceManager.settingsRes.getImage("settings_radio_off.png");
		Image radioImg_p = ResourceManager.settingsRes.getImage("settings_radio_on.png");
		Image radioImg_off_d = ResourceManager.settingsRes.getImage("settings_radio_off_dis.png");
		Image radioImg_on_d = ResourceManager.settingsRes.getImage("settings_radio_on_dis.png");
		
		// Direct gets the off-disabled image and indirect the on-disabled one. When the radios are
		// disabled the option is always forced to 0, which leaves indirect selected and direct
		// cleared.
		btnDirect = new ImageTextToggleButton(radioImg_n, radioImg_p, radioImg_off_d);
		btnDirect.setPosition(210, 175);
		btnDirect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setMdsOption(1);
			}
		});
		getContentPane().addComponent(btnDirect);
		
		MultiLineLabel labelDirect = new MultiLineLabel((String) ResourceManager.locale.get("DIRECT_FLOW"), true);
		// The font shrinks as the caption wraps: more than two lines uses SVD_20N, two lines
		// SVD_24N, and one line SVD_28N.
		if (labelDirect.getLineCount() > 2)
			labelDirect.setTextFont(ResourceManager.SVD_20N);
		else if (labelDirect.getLineCount() == 2)
			labelDirect.setTextFont(ResourceManager.SVD_24N);
		else
			labelDirect.setTextFont(ResourceManager.SVD_28N);
		labelDirect.setPosition(270, 162, 170, 66);
		// Focusing the caption acts like tapping its radio, but only while btnDirect is enabled.
		labelDirect.addFocusListener(new FocusListener() {
			public void focusLost(Component cmp) { }
			public void focusGained(Component cmp) {
				if (btnDirect.isEnabled())
					setMdsOption(1);
			}
		});
		getContentPane().addComponent(labelDirect);

		btnIndirect = new ImageTextToggleButton(radioImg_n, radioImg_p, radioImg_on_d);
		btnIndirect.setPosition(450, 175);
		btnIndirect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setMdsOption(0);
			}
		});
		getContentPane().addComponent(btnIndirect);
		MultiLineLabel labelIndirect = new MultiLineLabel((String) ResourceManager.locale.get("INDIRECT_FLOW"), true);
		if (labelIndirect.getLineCount() > 2)
			labelIndirect.setTextFont(ResourceManager.SVD_20N);
		else if (labelIndirect.getLineCount() == 2)
			labelIndirect.setTextFont(ResourceManager.SVD_24N);
		else
			labelIndirect.setTextFont(ResourceManager.SVD_28N);
		labelIndirect.setPosition(510, 162, 170, 66);
		// Focusing this caption picks option 0 through the same path as the indirect radio.
		labelIndirect.addFocusListener(new FocusListener() {
			public void focusLost(Component cmp) { }
			public void focusGained(Component cmp) {
				setMdsOption(0);
			}
		});
		getContentPane().addComponent(labelIndirect);
		
		// This value is stored first, and mdsOptionUISetting may then replace it with 0 if the
		// radios end up disabled.
		mdsOptionValue = oDevice.getMdsOption();
		mdsOptionUISetting();
	}
	
	// 0 selects indirect flow, 1 selects direct flow
	private void setMdsOption(int option) {
		// Both radios are cleared before the matching one is set. A value other than 0 or 1 is
		// still stored but leaves both cleared.
		mdsOptionValue = option;
		btnDirect.setSelected(false);
		btnIndirect.setSelected(false);
				
		switch (option) {
			case 0:
				btnIndirect.setSelected(true);
				break;
			case 1:
				btnDirect.setSelected(true);
				break;
		}
	}
	
	/**
	 * When enabled, the option is reread from oDevice.getMdsOption rather than from
	 * mdsOptionValue. Turning the sensor on therefore shows the device's stored option, not a pick
	 * made earlier in the dialog. In both disabled branches, setMdsOption(0) runs before the
	 * radios are disabled.
	 */
	private void mdsOptionUISetting() {
		if (oDevice.isSupportMdsOption()) {
			if (oDevice.isHumanSensor()) {
				btnDirect.setEnabled(true);
				btnIndirect.setEnabled(true);
				setMdsOption(oDevice.getMdsOption());
			} else {
				setMdsOption(0);
				btnDirect.setEnabled(false);
				btnIndirect.setEnabled(false);
			}
		} else {
			setMdsOption(0);
			btnDirect.setEnabled(false);
			btnIndirect.setEnabled(false);
		}
	}

	/**
	 * Drag callback from the switch. It repeats the action listener's steps, so a drag and a tap
	 * end in the same state.
	 */
	public void setOnOffValueChanged(boolean selected, ControlPanelOnOffButton btn) {
		oDevice.setHumanSensor(btnMotionDetect.isOn());
		mdsValue = oDevice.isHumanSensor();
		mdsOptionUISetting();
	}
}
