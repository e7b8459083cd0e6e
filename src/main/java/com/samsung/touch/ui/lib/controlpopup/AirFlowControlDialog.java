package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

/**
 * Dialog with the four air flow choices. controlValue is the air flow code: swing 1, horizontal
 * stop 3, middle stop 4, vertical stop 5.
 */
public class AirFlowControlDialog extends ControlDialog {
	/**
	 * X of each button slot, indexed by currentBtnCount, the same as FanSpeedControlDialog's four.
	 */
	int pos4X[] = {125, 268, 411, 554};
	int currentAirFlow;

	public AirFlowControlDialog(IndoorUnit dev, String strtitle, int currentAirFlow) {
		super(dev, strtitle);
		// Must be set before setComponents, which reads it to preselect a button.
		this.currentAirFlow = currentAirFlow;
		// If nothing is clicked, controlValue stays the incoming value.
		controlValue = currentAirFlow;
		setComponents();
	}

	private int getBtnX() {
		return pos4X[currentBtnCount];
	}

	/**
	 * Adds one choice in the next slot; a press selects it and sets controlValue to value.
	 */
	private void setAirFlow(String textKey, String imageName, final int value) {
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

				controlValue = value;
				button.setSelected(true);
				label.setTextColor(0x99FF);
				label.repaint();

				prevSelectedButton = button;
				prevSelectedLabel = label;
			}
		});

		if (currentAirFlow == value) {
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

	private void setComponents() {
		totBtnCount = 4;
		setAirFlow("AIRFLOW_SWING", "control_option_icon_af_swing", 1);
		setAirFlow("AIRFLOW_HORIZON_STOP", "control_option_icon_af_hstop", 3);
		setAirFlow("AIRFLOW_MIDDLE_STOP", "control_option_icon_af_mstop", 4);
		setAirFlow("AIRFLOW_VERTICAL_STOP", "control_option_icon_af_vstop", 5);
	}
}
