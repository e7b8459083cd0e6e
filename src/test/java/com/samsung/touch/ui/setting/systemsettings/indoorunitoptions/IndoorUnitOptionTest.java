/*
 * Saves the indoor unit options (auto mode disabled, a 0.5 step, then Fahrenheit) and checks that
 * they reach the settings file. It also checks that the control panel follows them: the set
 * temperature rises by 0.5, the mode dialog has no auto button, and the panel shows °F.
 * `openOptions` and `openPanel` start from the main screen, so the steps must keep returning there
 * between checks.
 */
package com.samsung.touch.ui.setting.systemsettings.indoorunitoptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.TouchRun;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.control.ControlAndMonitoring;
import com.samsung.touch.ui.control.ControlPanel;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.controlpopup.OpModeControlDialog;
import com.samsung.touch.ui.lib.controlpopup.SetTempControlDialog;
import com.samsung.touch.ui.setting.systemsettings.SystemSettings;
import com.sun.lwuit.Component;
import com.sun.lwuit.Form;

import java.util.List;

import org.junit.Test;

/** T5: auto mode, temperature step and scale are saved, and the control panel steps and shows by them. */
public class IndoorUnitOptionTest {

	@Test
	public void optionsAreSavedAndFollowedByTheControlPanel() throws Exception {
		TouchRun.clean();
		Form main = TouchRun.start(new String[0]);
		openOptions();
		TouchRun.tap(560, 159); // auto mode
		TouchRun.tap(480, 247); // Disable
		TouchRun.tap(560, 215); // step
		TouchRun.tap(480, 303); // 0.5
		TouchRun.tap(733, 450); // Save
		TouchRun.waitFor(SystemSettings.class);

		// Set to the opposite of the saved values, so the assertions below prove that `readXML`
		// loaded them from the file.
		SystemConfig.bAutoModeLock = false;
		SystemConfig.tempInterval = 1.0;
		SystemConfig.readXML();
		assertTrue(SystemConfig.bAutoModeLock);
		assertEquals(0.5, SystemConfig.tempInterval, 0.001);

		// the set temperature steps by 0.5
		ControlPanel panel = openPanel(main);
		TouchRun.tap((Component) TouchRun.field(panel, "btnIndoorSetTemp"));
		SetTempControlDialog dialog = (SetTempControlDialog) TouchRun.waitFor(SetTempControlDialog.class);
		// The step is measured from whatever the current set temperature is, not from a fixed
		// value.
		double before = dialog.getCurrentTemp();
		TouchRun.tap((Component) TouchRun.field(dialog, "btnUp"));
		assertEquals(before + 0.5, dialog.getCurrentTemp(), 0.001);
		tapText(dialog, "CANCEL");
		TouchRun.waitFor(ControlPanel.class);
		// with auto mode disabled the mode choice has no auto button
		TouchRun.tap((Component) TouchRun.field(panel, "btnIndoorOpMode"));
		Form modes = TouchRun.waitFor(OpModeControlDialog.class);
		// With auto mode disabled, the mode dialog has no `btnAuto` field at all.
		assertNull(TouchRun.field(modes, "btnAuto"));
		assertNotNull(TouchRun.field(modes, "btnCool"));
		tapText(modes, "CANCEL");
		TouchRun.waitFor(ControlPanel.class);
		TouchRun.tap(733, 450); // the panel's Cancel

		// Fahrenheit pins the step to 1.0 and the panel shows degrees F
		TouchRun.waitFor(ControlAndMonitoring.class);
		TouchRun.tap(35, 30);
		openOptions();
		TouchRun.tap(560, 271); // scale
		TouchRun.tap(480, 359); // Fahrenheit
		// Choosing Fahrenheit disables the step combo before Save.
		assertFalse(((Component) TouchRun.field(TouchRun.current(), "cbTempInterval")).isEnabled());
		TouchRun.tap(733, 450); // Save
		TouchRun.waitFor(SystemSettings.class);
		assertEquals(1, SystemConfig.temperatureScale);
		// The step is 1.0 even though 0.5 was saved before.
		assertEquals(1.0, SystemConfig.tempInterval, 0.001);
		panel = openPanel(main);
		assertTrue(((ImageTextButton) TouchRun.field(panel, "btnIndoorSetTemp")).getButtonText().endsWith("\u00B0F"));
	}

	private void openOptions() throws Exception {
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(624, 157); // Indoor unit options
		TouchRun.waitFor(IndoorUnitOption.class);
	}

	/** Home, Control & Monitoring, the first unit (an indoor unit) and Control. */
	private ControlPanel openPanel(Form main) throws Exception {
		TouchRun.tap(35, 30);
		TouchRun.waitFor(main.getClass());
		TouchRun.tap(164, 300);
		TouchRun.waitFor(ControlAndMonitoring.class);
		// Taps the first unit's icon, then Control.
		TouchRun.tap(100, 150);
		TouchRun.tap(731, 450);
		return (ControlPanel) TouchRun.waitFor(ControlPanel.class);
	}

	/**
	 * Finds the button by its localized label and fails if none matches, so a renamed key fails
	 * here and not at a later wait.
	 */
	private void tapText(Form form, String key) throws Exception {
		List buttons = TouchRun.find(form.getContentPane(), ImageTextButton.class);
		for (int i = 0; i < buttons.size(); i++) {
			ImageTextButton b = (ImageTextButton) buttons.get(i);
			if (ResourceManager.locale.get(key).equals(b.getButtonText())) {
				TouchRun.tap(b);
				return;
			}
		}
		throw new AssertionError("no " + key + " button");
	}
}
