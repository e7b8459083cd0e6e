/*
 * Shows the lock settings menu: a single row of three image buttons, each of which opens one lock
 * sub-form (screen lock, operation panel lock or menu lock). The constructor sets the localized
 * title and then builds the buttons. After that, this form's actionPerformed handles every button
 * press, picking the sub-form to open by comparing the event source with the three button fields.
 * Each sub-form receives this form as its previous form.
 */
package com.samsung.touch.ui.setting.systemsettings.lock;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * Keeps the three buttons as fields so that actionPerformed can identify which one was pressed by
 * reference.
 */
public class LockMain extends DefaultForm implements ActionListener {
    ImageTextButton btnScreenLock;
    ImageTextButton btnOperationPanelLock;
	ImageTextButton btnMenuLock;
    
	private void setComponent(){
		Container formContainer = this.getContentPane();
		// CoordinateLayout places each child at the absolute x/y given by setX/setY, inside an
		// 800x420 area.
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));
		
		// All three buttons share one set of normal, pressed and disabled images, and they differ
		// only in label text and x position.
		Image settingsImage = ResourceManager.settingsRes.getImage("settings_btnx3_n.png");
		Image settingsPressedImage = ResourceManager.settingsRes.getImage("settings_btnx3_p.png");
		Image settingsDisableImage = ResourceManager.settingsRes.getImage("settings_btnx3_dis.png");
		
		btnScreenLock = new ImageTextButton(settingsImage, settingsPressedImage, settingsDisableImage, (String)ResourceManager.locale.get("SCREEN_LOCK"), true);
		btnScreenLock.setTextFont(ResourceManager.SVD_25N);
		// The x positions 46, 298 and 550 step by 252 at the same y of 151, which lays the buttons
		// out as one horizontal row.
		btnScreenLock.setX(46);
		btnScreenLock.setY(151);
		btnScreenLock.addActionListener(this);		
		formContainer.addComponent(btnScreenLock);
	       
		btnOperationPanelLock = new ImageTextButton(settingsImage, settingsPressedImage, settingsDisableImage, (String)ResourceManager.locale.get("OPERATINGPANEL_LOCK"), true);
		btnOperationPanelLock.setTextFont(ResourceManager.SVD_25N);
		btnOperationPanelLock.setX(298);
		btnOperationPanelLock.setY(151);
		btnOperationPanelLock.addActionListener(this);		
		formContainer.addComponent(btnOperationPanelLock);
		
		btnMenuLock = new ImageTextButton(settingsImage, settingsPressedImage, settingsDisableImage, (String)ResourceManager.locale.get("MENU_LOCK"), true);
		btnMenuLock.setTextFont(ResourceManager.SVD_25N);
		btnMenuLock.setX(550);
		btnMenuLock.setY(151);
		btnMenuLock.addActionListener(this);		
		formContainer.addComponent(btnMenuLock);
	}
	
	public LockMain(Form prevForm) {
		super(prevForm, true, true, true, true);
		this.setTitle((String)ResourceManager.locale.get("LOCK"));
		setComponent();
	}
	
    /**
     * The branch is chosen by reference equality with the button fields, so an event from any
     * other source opens nothing.
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        if(source == btnScreenLock){
        	// The sub-form gets this form through getComponentForm() as its previous form.
        	ScreenLock controlForm = new ScreenLock(getComponentForm());
			controlForm.show();
        }
        else if(source == btnOperationPanelLock){
        	OperationPanelLock operationPanelLockForm = new OperationPanelLock(getComponentForm());
        	operationPanelLockForm.show();
        }
        else if(source == btnMenuLock) {
        	MenuLock controlForm = new MenuLock(getComponentForm());
			controlForm.show();
		}
    }
    
}
