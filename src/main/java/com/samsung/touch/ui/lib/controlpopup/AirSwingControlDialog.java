package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

/**
 * Dialog with the air swing choices fixed, vertical, horizontal and both, offering only the axes
 * the unit supports. A swing value of 1 means swinging on that axis, 0 fixed.
 */
public class AirSwingControlDialog extends ControlDialog {
	/**
	 * X of each button slot for two and four buttons, on the same centre as
	 * FanSpeedControlDialog's four.
	 */
	int pos4X[] = {125, 268, 411, 554};
	int pos2X[] = {268, 411};
	int pos1X[] = {346};

	int currentUD;
	int currentLR;
	/**
	 * The chosen state of each axis; an axis the unit doesn't support keeps its incoming state.
	 */
	boolean udSwing;
	boolean lrSwing;

	public AirSwingControlDialog(IndoorUnit dev, String strtitle, int currentUD, int currentLR,
			boolean supportUD, boolean supportLR) {
		super(dev, strtitle);
		this.currentUD = currentUD;
		this.currentLR = currentLR;
		udSwing = (currentUD == 1);
		lrSwing = (currentLR == 1);
		setComponents(supportUD, supportLR);
	}

	/**
	 * An axis whose state was not changed returns its incoming value, so the panel sends it no
	 * control.
	 */
	public int getUDAirSwingValue() {
		if (udSwing == (currentUD == 1)) {
			return currentUD;
		}
		return udSwing ? 1 : 0;
	}

	public int getLRAirSwingValue() {
		if (lrSwing == (currentLR == 1)) {
			return currentLR;
		}
		return lrSwing ? 1 : 0;
	}

	private int getBtnX() {
		int retV = 0;
		switch (totBtnCount) {
			case 1: retV = pos1X[currentBtnCount]; break;
			case 2: retV = pos2X[currentBtnCount]; break;
			case 4: retV = pos4X[currentBtnCount]; break;
		}
		return retV;
	}

	/**
	 * Adds one choice in the next slot. ud and lr are the axis states it stands for; it starts
	 * selected when they match the current states.
	 */
	private void setAirSwing(String textKey, String imageName, final boolean ud, final boolean lr) {
		final MultiLineLabel label = new MultiLineLabel((String) ResourceManager.locale.get(textKey), true);
		// The label is centred under the 88 px wide button; text that doesn't fit its 140 px on
		// one line gets the smaller font.
		label.setPosition(getBtnX() - 26, 185, 140, 55);
		label.setTextFont(ResourceManager.SVD_23N);
		if (label.getLineCount() > 1 || label.getTextWidth() > 140) {
			label.setTextFont(ResourceManager.SVD_18N);
		}
		label.setTextEffect(16);
		label.setLabelTextAlign(1);

		final ImageTextToggleButton button = new ImageTextToggleButton(
				ResourceManager.controlRes.getImage(imageName + ".png"),
				ResourceManager.controlRes.getImage(imageName + "_s.png"),
				ResourceManager.controlRes.getImage(imageName + "_dis.png"));
		button.setPosition(getBtnX(), 103);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				unselectPrevSelectedButton();

				udSwing = ud;
				lrSwing = lr;
				button.setSelected(true);
				label.setTextColor(0x99FF);
				label.repaint();

				prevSelectedButton = button;
				prevSelectedLabel = label;
			}
		});

		if (udSwing == ud && lrSwing == lr) {
			button.setSelected(true);
			prevSelectedButton = button;
			prevSelectedLabel = label;
			label.setTextColor(0x99FF);
		} else {
			label.setTextColor(0x565656);
		}

		getContentPane().addComponent(label);
		getContentPane().addComponent(button);
		currentBtnCount++;
	}

	/**
	 * An unsupported axis keeps its incoming state in every choice offered, e.g. a unit with
	 * vertical swing only gets fixed and vertical.
	 */
	private void setComponents(boolean supportUD, boolean supportLR) {
		boolean ud = udSwing;
		boolean lr = lrSwing;

		if (supportUD && supportLR) {
			totBtnCount = 4;
			setAirSwing("FIX", "control_option_icon_as_fix", false, false);
			setAirSwing("VERTICAL", "control_option_icon_as_ud", true, false);
			setAirSwing("HORI", "control_option_icon_as_lr", false, true);
			setAirSwing("ALL", "control_option_icon_as_all", true, true);
		} else if (supportUD) {
			totBtnCount = 2;
			setAirSwing("FIX", "control_option_icon_as_fix", false, lr);
			setAirSwing("VERTICAL", "control_option_icon_as_ud", true, lr);
		} else if (supportLR) {
			totBtnCount = 2;
			setAirSwing("FIX", "control_option_icon_as_fix", ud, false);
			setAirSwing("HORI", "control_option_icon_as_lr", ud, true);
		} else {
			totBtnCount = 1;
			setAirSwing("FIX", "control_option_icon_as_fix", ud, lr);
		}
	}
}
