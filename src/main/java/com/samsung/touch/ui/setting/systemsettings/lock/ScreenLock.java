/*
 * Settings form where the user chooses between locking and unlocking the screen, then saves that
 * choice after passing a user check. The constructor builds the layout and then loads the current
 * value from TouchConfig.screenLock into the screenLock field and the combo button text. Picking a
 * value from the popup changes only that field and the button label; nothing is stored yet. Save
 * opens a UserCheckDlg, which calls back userCheckFinished on this form. That callback passes the
 * pending value to TouchConfig.changeScreenLock, closing the form when it returns true and showing
 * an error popup when it returns false.
 */
package com.samsung.touch.ui.setting.systemsettings.lock;

import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ComboPopupDialog;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.IUserCheck;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class ScreenLock extends DefaultForm implements IUserCheck
{
    ImageTextButton btnSave;

    private ImageTextButton cbScreenLock;

    /**
     * Kept as a field so that the popup from the previous tap can be destroyed before a new one is
     * built.
     */
    ComboPopupDialog comboPopupDialog;

    /**
     * Pending selection, where true means locked. It starts from TouchConfig in initialization and
     * is the value handed to changeScreenLock, so it can differ from what is stored until a save
     * succeeds.
     */
    private boolean screenLock;

    public boolean isScreenLock()
    {
        return screenLock;
    }

    /**
     * Returns the same localized LOCK or UNLOCK strings that the popup offers, so setScreenLock
     * can map the button text back to a boolean.
     */
    private String getLockString(boolean lockState)
    {
        String retString = null;
        if(lockState)
        {
            retString = (String)ResourceManager.locale.get("LOCK");
        }
        else
        {
            retString = (String)ResourceManager.locale.get("UNLOCK");
        }
        return retString;
    }

    private void setComponent()
    {
        Container formContainer = this.getContentPane();
        // Fixed 800x420 coordinate layout: every setX, setY and setPosition below is an absolute
        // pixel position in this space.
        formContainer.setLayout(new CoordinateLayout(800,420));
        formContainer.setPreferredSize(new Dimension(800, 420));
        formContainer.setDraggable(false);

        formContainer.getStyle().setMargin(0, 0, 0, 0);
        formContainer.getStyle().setPadding(0, 0, 0, 0);
        formContainer.setScrollable(false);
        formContainer.getStyle().setBorder(null, false);


        MultiLineLabel labelScreenLock = new MultiLineLabel((String)ResourceManager.locale.get("SCREENLOCK"), true);
        labelScreenLock.setTextFont(ResourceManager.SVD_30N);
        labelScreenLock.setPosition(52,136, 325, 35);
        formContainer.addComponent(labelScreenLock);

        Image comboBoxImage = ResourceManager.settingsRes.getImage("settings_combobox.png");
        Image comboBoxPressedImage = ResourceManager.settingsRes.getImage("settings_combobox_p.png");
        Image comboBoxDisableImage = ResourceManager.settingsRes.getImage("settings_combobox_dis.png");

        cbScreenLock = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "", false);
        cbScreenLock.setTextFont(ResourceManager.SVD_23N);
        cbScreenLock.setTextPos(0,   0);
        cbScreenLock.setX(396);
        cbScreenLock.setY(132);        
        // This later call overrides the earlier setTextPos, so the label ends up inset 25 px right
        // and 6 px down inside the combo image, left-aligned.
        cbScreenLock.setTextPos(25, 6);
        cbScreenLock.setButtonTextAlign(Component.LEFT);

        cbScreenLock.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Tears down the popup from the previous tap before a new one is created.
                if(comboPopupDialog != null)
                    comboPopupDialog.destroyComponent();

                comboPopupDialog = null;
                comboPopupDialog = new ComboPopupDialog(2);

                comboPopupDialog.addData((String)ResourceManager.locale.get("LOCK"), true);
                comboPopupDialog.addData((String)ResourceManager.locale.get("UNLOCK"), true);
                comboPopupDialog.show(232, 10, 392, 64, false, true);
                // The result is read as soon as show returns, and the field and button are updated
                // only when the popup reports OK.
                if(comboPopupDialog.isRetOK() == true)
                {
                    setScreenLock(comboPopupDialog.getRetString());
                    cbScreenLock.setButtonText(comboPopupDialog.getRetString(), false);
                }
            }
        });

        formContainer.addComponent(cbScreenLock);

        Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
        blBgImage.setX(0);
        blBgImage.setY(358);
        formContainer.addComponent(blBgImage);

        Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
        blLine.setX(666);
        blLine.setY(358);
        formContainer.addComponent(blLine);

        Image commImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
        Image commonPressedImage = ResourceManager.commonRes.getImage("common_bl_btn_p.png");
        Image commonDisableImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");

        btnSave = new ImageTextButton(commImage, commonPressedImage, commonDisableImage, (String)ResourceManager.locale.get("SAVE") , true);
        btnSave.setTextFont(ResourceManager.SVD_20N);
        btnSave.setX(668);
        btnSave.setY(360);

        btnSave.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent evt)
                    {
                        saveButtonClickEvent();
                    }
                });

        formContainer.addComponent(btnSave);
    }

    private void initialization()
    {
		// Must run after setComponent, because cbScreenLock is created there and would still be
		// null before it.
		screenLock = TouchConfig.screenLock;
		cbScreenLock.setButtonText(getLockString(screenLock), false);
    }
    public ScreenLock(Form prevForm)
    {
        super(prevForm, true, true, true, true);
        setTitle((String)ResourceManager.locale.get("LOCK"));
        setComponent();

        initialization();
    }

    private void userCheck(String name)
    {
    	// Passes this form's title as the name, and setIUserCheck(this) routes the dialog's result
    	// to userCheckFinished.
    	UserCheckDlg ucDialog = new UserCheckDlg(this.getComponentForm(), true, true, true, name);
    	ucDialog.setIUserCheck(this);
    	ucDialog.show();
    }

    private void saveButtonClickEvent()
    {
		userCheck(this.getTitle());
    }

    private void setScreenLock(String lockState)
    {
        // Any text other than the localized LOCK string, including UNLOCK, stores false.
        if(lockState.equals((String)ResourceManager.locale.get("LOCK")) == true)
        {
        	screenLock = true;
        }
        else
        {
        	screenLock = false;
        }
    }

	/**
	 * Callback from UserCheckDlg. When result is false nothing happens, so the form stays open and
	 * keeps the pending selection.
	 */
	public void userCheckFinished(Object obj, String targetObject, boolean result)
	{
		PopupDlg popupDlg = null;
		if (result)
		{
			// A true return means the value was accepted, and the form goes back to the previous
			// one.
			if (TouchConfig.changeScreenLock(isScreenLock()))
			{
				backButtonAction();
			}
			else
			{
				popupDlg = new PopupDlg((String)ResourceManager.locale.get("COMMON_MSG6"), 1, 5000);
				popupDlg.show(77, 86, 135, 135, false, true);
			}
		}
	}	
}
