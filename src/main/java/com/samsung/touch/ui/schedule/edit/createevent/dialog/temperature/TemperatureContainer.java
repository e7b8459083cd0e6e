/*
 * Lets the user set one temperature for a schedule event, with an on/off option, long-press minus
 * and plus buttons, and a large value text. Callers pass and read Celsius through setTemperature
 * and getTemperature. Internally, tTemperature, minTemp and maxTemp hold the displayed scale,
 * which is Fahrenheit whenever SystemConfig.temperatureScale is not 0. Every change, whether from
 * a button press or from long-press stepping through increase and decrease, goes through
 * setButtonTempText, which clamps the value and enables or disables the step buttons. setPoints
 * must run before the components are placed, and setTitle places the title on its own.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Temperature;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.longpress.IFluctuation;
import com.samsung.touch.ui.lib.longpress.LongPressButton;
import com.samsung.touch.ui.lib.position.Point;
import com.samsung.touch.ui.schedule.edit.createevent.button.OnOffButton;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class TemperatureContainer extends Container
		implements IFluctuation, ActionListener {

	private static final Dimension SIZE = new Dimension(400, 207);
	/**
	 * Index 0 is not read; indexes 1 to 4 place the on/off button, minus button, value text and
	 * plus button, so the array needs at least five entries.
	 */
	private Point points[];

	/**
	 * All three are in the displayed scale, and min and max bound every stepped or set value.
	 */
	double tTemperature, minTemp, maxTemp;

	Button plusButton = new LongPressButton(1);
	Button minusButton = new LongPressButton(2);
	TemperatureLongPressButton desiredTempText = new TemperatureLongPressButton();

	MultiLineLabel title = new MultiLineLabel("", true);
	OnOffButton onOffButton = new OnOffButton(0);

	public TemperatureContainer() {
		setLayout(new CoordinateLayout(SIZE));
		setPreferredSize(SIZE);

		onOffButton.addActionListener(this);

		minusButton.addActionListener(this);
		Styler.setIconImage(minusButton,
				ResourceManager.controlRes.getImage("control_option_left.png"),
				ResourceManager.controlRes.getImage("control_option_cool_left_s.png"),
				ResourceManager.controlRes.getImage("control_option_left_dis.png"));

		plusButton.addActionListener(this);
		Styler.setIconImage(plusButton,
				ResourceManager.controlRes.getImage("control_option_right.png"),
				ResourceManager.controlRes.getImage("control_option_cool_right_s.png"),
				ResourceManager.controlRes.getImage("control_option_right_dis.png"));

		this.addComponent(title);
		this.addComponent(onOffButton);
		this.addComponent(minusButton);
		this.addComponent(plusButton);
		this.addComponent(desiredTempText);
	}

	/**
	 * Called only from setPoints; the title is left out because setTitle fixes its own position.
	 */
	private void setPosition() {
		onOffButton.setX(points[1].getX());
		onOffButton.setY(points[1].getY());
		minusButton.setX(points[2].getX());
		minusButton.setY(points[2].getY());
		desiredTempText.setX(points[3].getX());
		desiredTempText.setY(points[3].getY());
		plusButton.setX(points[4].getX());
		plusButton.setY(points[4].getY());
	}

	public void setTemperature(double temperature, double min, double max) {
		// A stored temperature switches the container on, which an earlier cancelled opening may
		// have switched off.
		if (temperature != -1000.0) {
			this.onOffButton.setOption(0);
			this.desiredTempText.setEnabled(true);
		}
		// Scale 0 keeps Celsius as given; any other scale converts the value and both bounds, so
		// the clamping compares like with like.
		if (SystemConfig.temperatureScale == 0) {
			this.tTemperature = temperature;
			this.minTemp = min;
			this.maxTemp = max;
		} else {
			this.tTemperature = Temperature.toFahrenheit(temperature);
			this.minTemp = Temperature.toFahrenheit(min);
			this.maxTemp = Temperature.toFahrenheit(max);
		}
		setButtonTempText();
	}

	public double getTemperature() {
		// option 1 means the temperature is switched off
		if (this.onOffButton.getOption() == 1) {
			return -1000.0;
		} else {
			// Converts back so that callers get Celsius whatever the display scale is.
			if (SystemConfig.temperatureScale == 0) {
				return this.tTemperature;
			} else {
				return Temperature.toCelsius(this.tTemperature);
			}
		}

	}

	public void setButtonTempText() {
		// clearTempValue runs before clamping, so the bounds checks see the normalised value.
		this.tTemperature = Temperature.clearTempValue(this.tTemperature);
		// Example with min 16 and max 30: any value of 30 or more becomes 30 with plus disabled,
		// while a value inside the range re-enables a disabled button.
		if (this.tTemperature >= this.maxTemp) {
			this.tTemperature = this.maxTemp;
			this.plusButton.setEnabled(false);
		} else {
			if (this.plusButton.isEnabled() == false) {
				this.plusButton.setEnabled(true);
			}
		}
		if (this.tTemperature <= this.minTemp) {
			this.tTemperature = this.minTemp;
			this.minusButton.setEnabled(false);
		} else {
			if (this.minusButton.isEnabled() == false) {
				this.minusButton.setEnabled(true);
			}
		}
		this.desiredTempText.setTemperature(this.tTemperature);
	}

	/**
	 * Steps by tempInterval; opt is ignored. Passing maxTemp pins the value there, refreshes the
	 * text and returns false. Example: 29.5 + 1 with max 30 gives 30 and false. Landing
	 * exactly on 30 returns true and disables plus.
	 */
	public boolean increase(int opt) {
		this.tTemperature += SystemConfig.tempInterval;
		if (tTemperature > this.maxTemp) {
			this.tTemperature = this.maxTemp;
			this.setButtonTempText();
			return false;
		} else {
			this.setButtonTempText();
			return true;
		}
	}

	/**
	 * Mirrors increase: with min 16 and an interval of 1, 16.5 gives 16 and false, while 17 gives
	 * 16 and true with minus disabled.
	 */
	public boolean decrease(int opt) {
		this.tTemperature -= SystemConfig.tempInterval;
		if (tTemperature < this.minTemp) {
			this.tTemperature = this.minTemp;
			this.setButtonTempText();
			return false;
		} else {
			this.setButtonTempText();
			return true;
		}
	}

	/**
	 * Plus and minus step by one interval. The form or the on/off button brings the enabled states
	 * in line with the on/off option; the value text's enabled flag records which state was last
	 * applied, so repeated events change nothing.
	 */
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		if (source == this.plusButton) {
			this.increase(0);
		} else if (source == this.minusButton) {
			this.decrease(0);
		} else if (source == this.getComponentForm() || source == this.onOffButton) {
			if (this.onOffButton.getOption() == 0) {
				if (this.desiredTempText.isEnabled() == false) {
					// Switching on re-runs the clamp first, which re-enables whichever step
					// buttons the value allows.
					this.setButtonTempText();
					this.desiredTempText.setEnabled(true);
				}

			} else {
				if (this.desiredTempText.isEnabled() == true) {
					this.minusButton.setEnabled(false);
					this.plusButton.setEnabled(false);
					this.desiredTempText.setEnabled(false);
				}
			}
		}
	}

	public Point[] getPoints() {
		return points;
	}

	public void setPoints(Point[] points) {
		this.points = points;
		setPosition();
	}

	public void setTitle(String titleText) {
		title.setLabelText(titleText, true);
		// The font is picked from the line count of the text just set, shrinking as the text grows
		// from one line to three or more.
		if (title.getLineCount() > 2) {
			title.setTextFont(ResourceManager.SVD_20N);
		} else if (title.getLineCount() == 2) {
			title.setTextFont(ResourceManager.SVD_25N);
		} else {
			title.setTextFont(ResourceManager.SVD_28N);
		}
		title.setPosition(10, 7, 380, 58);
		title.setLabelTextAlign(1);
	}

	public Button getOnButton() {
		return onOffButton;
	}

}
