/*
 * Sets the control level and the controller's own address on Device settings, then reads the
 * addressing result from its popup. One test saves a free address and checks the settings file and
 * the packet service's confirmed address. The other asks for an address already in use and expects
 * a refusal, with auto addressing turned back on. Both tests use one program start and reach the
 * screen from Home, so neither depends on where the other left the display.
 */
package com.samsung.touch.ui.setting.installationsettings.devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.comunicationmanager.PacketServiceForNASA;
import com.samsung.touch.TouchRun;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.setting.component.DateSelectButton;
import com.sun.lwuit.Button;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** T15: control level and own address saved; the addressing result shown (an address in use is refused). */
public class DeviceSettingsTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[] { "noLCDOff" });
	}

	@Test
	public void savesControlLevelAndAddress() throws Exception {
		DeviceSettings form = open();
		TouchRun.tap(566, 214); // control level
		TouchRun.tap(516, 303); // Remote controller
		setAddress(form, 3);
		TouchRun.tap(733, 450); // Save

		// The popup must show the localized message for a granted address.
		assertEquals(ResourceManager.locale.get("REQUESTED_ADDRESS_ALLOCATED"), result(form));
		String saved = new String(Files.readAllBytes(new File("target/opt/app_rw1/systemsetting.xml").toPath()), "UTF-8");
		assertTrue(saved.indexOf("MyAddress=\"3\"") > 0);
		assertTrue(saved.indexOf("TopRemoteControlLv=\"96\"") > 0);
		// Packet service 1 must now confirm the saved address.
		PacketServiceForNASA channel = (PacketServiceForNASA) TouchServiceManager.getInstance().getHtPacketServices().get(new Integer(1));
		assertEquals(3, channel.getConfirmAddress().getData1());
	}

	@Test
	public void anAddressInUseIsRefusedAndAutoAddressingComesBack() throws Exception {
		DeviceSettings form = open();
		setAddress(form, 1); // the other controller's
		TouchRun.tap(733, 450); // Save

		assertEquals(ResourceManager.locale.get("REQUESTED_ADDRESS_CANNOT_ALLOCATED"), result(form));
		// After the refusal the first toggle, auto addressing, is selected again.
		assertTrue(((ImageTextToggleButton) TouchRun.find(form.getContentPane(), ImageTextToggleButton.class).get(0)).isSelected());
	}

	private DeviceSettings open() throws Exception {
		TouchRun.tap(35, 30); // Home
		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(388, 265); // Installation settings
		TouchRun.tap(268, 333); // Device settings
		return (DeviceSettings) TouchRun.waitFor(DeviceSettings.class);
	}

	/** Auto addressing off, then the arrows to the number. */
	private void setAddress(DeviceSettings form, int number) throws Exception {
		// Auto addressing is turned off only if it is on; a second tap would turn it back on.
		if (((ImageTextToggleButton) TouchRun.find(form.getContentPane(), ImageTextToggleButton.class).get(0)).isSelected())
			TouchRun.tap(583, 266);
		DateSelectButton address = (DateSelectButton) TouchRun.find(form.getContentPane(), DateSelectButton.class).get(0);
		// Each loop taps at most 20 times, so an address that cannot be reached fails at the
		// assertion below instead of looping forever. From 1 to 3 the first loop taps twice and
		// the second loop does not run.
		for (int i = 0; i < 20 && address.getValue() < number; i++)
			TouchRun.tap(515, 270);
		for (int i = 0; i < 20 && address.getValue() > number; i++)
			TouchRun.tap(515, 385);
		assertEquals(number, address.getValue());
		assertFalse(((ImageTextToggleButton) TouchRun.find(form.getContentPane(), ImageTextToggleButton.class).get(0)).isSelected());
	}

	/** The message of the addressing result's popup, closed with its button. */
	private String result(DeviceSettings form) throws Exception {
		PopupDlg popup = (PopupDlg) TouchRun.waitFor(PopupDlg.class);
		// The second text in the popup is taken as the message.
		String text = (String) TouchRun.texts(popup).get(1);
		TouchRun.tap((Button) TouchRun.find(popup.getContentPane(), Button.class).get(0));
		// Waits for Device settings again so the next step starts on that screen.
		TouchRun.waitFor(DeviceSettings.class);
		return text;
	}
}
