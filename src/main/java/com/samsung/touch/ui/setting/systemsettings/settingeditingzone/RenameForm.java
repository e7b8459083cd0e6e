/*
 * Lets the user edit the name of one DataNode in a text field that starts with the old name and
 * holds at most 16 characters. OK takes the text and sets changed to false when it equals the old
 * name ignoring case. It then shows prevForm again and reports changed, the node's address, the
 * new name and the device group to the IUpdateName listener. Cancel goes through backButtonAction,
 * which reports false with a null name. The listener only hears either outcome if
 * setUpdateNameListener was called before the button press.
 */
package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.EdgeButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.Styler;
import com.sun.lwuit.Component;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * ReName ( Change Title )
 */
public class RenameForm extends DefaultForm {
	TextField labelInputBox;
	EdgeButton btnOk;
	EdgeButton btnCancel;
	String oldName;
	/**
	 * Filled only when OK is pressed, so it stays null after Cancel.
	 */
	String newName;
	DataNode oDeviceDtNode;
	/**
	 * Case-insensitive compare: renaming "Zone" to "ZONE" leaves this false.
	 */
	boolean changed;
	IUpdateName updateName;
	public boolean isChanged() {
		return changed;
	}
	public String getNewName() {
		return newName;
	}
    /**
     * Constructor : RenameForm
     * @param oldName -- (String) the old name
     */
	public RenameForm(Form prevForm, DataNode dtNode,
			boolean useHomeButton, boolean useBackButton,
			boolean useClock, boolean useTitleBg,
			String oldName) {
		super(prevForm, useHomeButton, useBackButton, useClock, useTitleBg);
		// Positions used in this form refer to an 800 by 420 area.
		this.setLayout(new CoordinateLayout(800, 420));
		this.setTitle((String)ResourceManager.locale.get("SETTINGEDITINGZONE"));
		
		this.oldName = oldName;
		
		oDeviceDtNode = dtNode;
		
		Label btnAreaBg = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
		// Starts at y 358, just above the buttons at y 359, so the strip lies behind them.
		btnAreaBg.setY(358);
		getContentPane().addComponent(btnAreaBg);
		
		MultiLineLabel renamelabel = new MultiLineLabel((String)ResourceManager.locale.get("RENAME"), true);
		// Rename label
		renamelabel.setTextFont(ResourceManager.SVD_30N);
		renamelabel.setPosition(52, 54, 344, 48);
		getContentPane().addComponent(renamelabel);
		
		labelInputBox = new TextField();
		Styler.setBackgroundImage(labelInputBox, ResourceManager.settingsRes.getImage("settings_input_txt_n.png"),ResourceManager.settingsRes.getImage("settings_input_txt_n.png"), ResourceManager.settingsRes.getImage("settings_input_txt_p.png"),ResourceManager.settingsRes.getImage("settings_input_txt_n.png") );
		labelInputBox.setSingleLineTextArea(true);
		labelInputBox.setEditable(true);
		labelInputBox.setConstraint(TextField.ANY);
		labelInputBox.setVerticalAlignment(Component.CENTER);
		labelInputBox.setMaxSize(16);						// Maximum name length to 16
		labelInputBox.setGrowByContent(false);
		labelInputBox.setX(396);
		labelInputBox.setY(54);
		labelInputBox.getUnselectedStyle().setFont(ResourceManager.SVD_25N);
		labelInputBox.getSelectedStyle().setFont(ResourceManager.SVD_25N);
		
		// Pre-fills the old name so OK with no edit yields changed false.
		labelInputBox.setText(oldName);
		getContentPane().addComponent(labelInputBox);
		
		// Cancel btn
		setBtnCancel();
		
		// OK btn
		setBtnOk();
	}

	
	private void setBtnCancel() {
		btnCancel = new EdgeButton((String)ResourceManager.locale.get("CANCEL"), false, new Dimension(134, 61), true);
		btnCancel.setBgImage( ResourceManager.commonRes.getImage("common_bl_btn_n.png"), 
				ResourceManager.commonRes.getImage("common_bl_btn_p.png"),
				null);
		btnCancel.setTextColor(0x565656);
		// Cancel sits at x 666. OK is 134 wide at x 532 and ends at 666, so the two buttons touch.
		btnCancel.setPosition(666, 359);	
		btnCancel.addActionListener(new ActionListener()
		        {
		        public void actionPerformed(ActionEvent evt)
		        {
    				backButtonAction();
		        }
		        });
		
		getContentPane().addComponent(btnCancel);
	}
	
	/**
	 * Runs DefaultForm's back handling first, then tells the listener nothing changed. The Cancel
	 * button also routes through here.
	 */
	public void backButtonAction() {
    	super.backButtonAction();	// in DefaultForm

    	if(updateName != null) {
    		// The new name is null here, so a listener must not use it when the flag is false.
    		updateName.onChangeName(false, oDeviceDtNode.getAddr(), null, oDeviceDtNode.getDeviceGroup());
    	}
	}
    /**
     * Ok Button
     */
	private void setBtnOk() {

		btnOk = new EdgeButton((String)ResourceManager.locale.get("OK"), false, new Dimension(134, 61), true);
		btnOk.setBgImage( ResourceManager.commonRes.getImage("common_bl_btn_n.png"), 
				ResourceManager.commonRes.getImage("common_bl_btn_p.png"),
				null);
		btnOk.setTextColor(0x565656);
		btnOk.setPosition(532, 359);	
		btnOk.addActionListener(new ActionListener()
		        {
		        public void actionPerformed(ActionEvent evt)
		        {
		        	// The text is read at the moment OK is pressed, so edits made up to that click
		        	// are included.
		        	newName = labelInputBox.getText();
		        	
		        	if(newName.equalsIgnoreCase(oldName)) {
		        		changed = false;
		        	} else {
		        		changed = true;
		        	}
		        	
		        	// OK returns to the previous form itself instead of calling backButtonAction,
		        	// so the listener gets a single notification carrying the real result.
		        	if(prevForm != null) {
		        		prevForm.showBack();
		        	}
		        	
		        	if(updateName != null) {
		        		updateName.onChangeName(changed, oDeviceDtNode.getAddr(), newName, oDeviceDtNode.getDeviceGroup());
		        	}
		        }
		        });
		getContentPane().addComponent(btnOk);
	}

	public void setUpdateNameListener(IUpdateName updateName) {
		this.updateName = updateName;
	}
    /**
     * Destroy all components
     */
	public void destroyComponent() {
		// Only the buttons get their own destroyComponent; the text field reference is just
		// dropped.
		oldName = null;
		newName = null;
		labelInputBox = null;
		
		if(btnOk != null) {
			btnOk.destroyComponent();
		}
		btnOk = null;
		
		if(btnCancel != null) {
			btnCancel.destroyComponent();
		}
		btnCancel = null;
	}
}
