/*
 * Shows one device record as a 508x46 row with a check box and a text button, and keeps the
 * record's show flag in step with the check box. Clicks on either control arrive in
 * actionPerformed. There they update the record, and the optional IChangedVisible listener is told
 * through onChangeShow and onDetailInform. Until setListenerChangedVisible is called, clicks
 * change only the record and nobody is notified.
 */
package com.samsung.touch.ui.setting.installationsettings.networktracking;

import com.samsung.solplatform.service.zone.data.DevInfor;
import com.samsung.touch.resourcemanager.ConvertString;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.schedule.main.component.CheckButton;
import com.sun.lwuit.Container;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
*    Device Element
*/
public class DeviceElement extends Container implements ActionListener {

    private static final Dimension ELEMENT_SIZE = new Dimension(508, 46);
    private CheckButton checkButton = new CheckButton();
    private DeviceElementTextButton button;
    private DevInfor deviceInfo;
    IChangedVisible iChangeVisible;

	public DeviceElement(DevInfor deviceInfo) {
		super(new CoordinateLayout(ELEMENT_SIZE));
		setPreferredSize(ELEMENT_SIZE);
		this.deviceInfo = deviceInfo;
		componentSetting();
	}
	
	public void setListenerChangedVisible(IChangedVisible iChangeVisible) {
		this.iChangeVisible = iChangeVisible;
	}
	
	public boolean isSelected() {
		return checkButton.isSelected();
	}
	
	public DeviceElementTextButton getDeviceElementTextButton() {
		return button;
	}
	
	private void componentSetting() {
		checkButton.setX(11);
		checkButton.setY(4);
		checkButton.addActionListener(this);
		// The starting tick copies the record's show flag, and the branches below may then
		// override it.
		checkButton.setSelected(deviceInfo.isShow());
		// This test runs before the unit type check, so a disabled device is always forced hidden
		// and locked, even when its unit type is 67.
		if (deviceInfo.isCentralControlDisable()) {
			deviceInfo.setShow(false);
			checkButton.setEnabled(false);
			checkButton.setSelected(false);
		} else if (deviceInfo.getUnitType() == 67) {
			// this unit type is always shown and cannot be hidden
			deviceInfo.setShow(true);
			checkButton.setSelected(true);
			checkButton.setEnabled(false);
		} else {
			checkButton.setEnabled(true);
		}
		
		button = new DeviceElementTextButton(deviceInfo);
		button.addActionListener(this);
		
		// Because the check box is added after the text button, it is painted over the button's
		// left area.
		addComponent(button);
		addComponent(checkButton);
	}
	
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		
		if (source == checkButton) {
			// The record's flag follows the tick first, so that any detail text built below
			// reports the new show/hide value.
			deviceInfo.setShow(checkButton.isSelected());
			if(iChangeVisible != null) {
				iChangeVisible.onChangeShow();
			}

			// The detail text is rebuilt only when this row's text button is selected, so ticking
			// a row that is not selected does not replace another row's details.
			if (button.isSelected()) {
				updateDetailInformation();
			}
		} else if (source == button){
			updateDetailInformation();
		}
	}

	/**
	 * Builds lines of the form "label: value\r\n" using the locale's labels, and shows "--" for a
	 * missing address. Group and module lines appear only for unit type 67, where -1 is shown as
	 * "--", for example "Group No.: --". The text goes to the listener only when one is set.
	 */
	private void updateDetailInformation() {
		StringBuffer sb = new StringBuffer();
		sb.append(new StringBuffer(String
				.valueOf((String) ResourceManager.locale.get("TYPE")))
				.append(": ")
				.append(ConvertString.deviceTypeToString(deviceInfo
						.getDeviceType())).append("\r\n").toString());
		sb.append(new StringBuffer(String
				.valueOf((String) ResourceManager.locale.get("ADDRESS")))
				.append(": ").append(deviceInfo.getAddr() == null ? "--"
						: deviceInfo.getAddr().toDisplayString())
				.append("\r\n").toString());
		sb.append(new StringBuffer(String
				.valueOf((String) ResourceManager.locale.get("NAME")))
				.append(": ").append(deviceInfo.getName()).append("\r\n")
				.toString());
		if (deviceInfo.getUnitType() == 67) {
			if (deviceInfo.getGroupNo() == -1) {
				sb.append("Group No.: --\r\n");
			} else {
				sb.append(new StringBuffer("Group No.: ")
						.append(deviceInfo.getGroupNo()).append("\r\n")
						.toString());
			}
			if (deviceInfo.getModuleNo() == -1) {
				sb.append("Module No.: --\r\n");
			} else {
				sb.append(new StringBuffer("Module No.: ")
						.append(deviceInfo.getModuleNo()).append("\r\n")
						.toString());
			}
		}

		sb.append(new StringBuffer("show/hide: ").append(deviceInfo.isShow())
				.append("\r\n").toString());
		if (iChangeVisible != null) {
			iChangeVisible.onDetailInform(sb.toString());
		}
	}

}
