/*
 * Form for changing the password stored under the "admin" key of SystemConfig.htUserInfo. The
 * constructor lays out, at fixed coordinates, three masked text fields for the old, new and
 * confirmation passwords, plus a Save button. Save runs validatePw, which looks up the admin
 * UserInfo and then checks, in order, the new password's length, the old password against the
 * stored one, and that the confirmation matches. The first check that fails shows its own
 * localized popup and stops the save. Only when every check passes is SystemConfig.changePassword
 * called and the form closed through backButtonAction.
 */
package com.samsung.touch.ui.setting.systemsettings.password;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.config.UserInfo;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.Styler;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.util.Hashtable;

public class Password  extends DefaultForm
{
    ImageTextButton btnSave;

    /**
     * Created in setComponent; these fields stay null until the constructor has called it.
     */
    TextField taOldPw  = null;
    TextField taNewPw = null;
    TextField taConfirmPw= null;

    private void setComponent()
    {
        Container formContainer = this.getContentPane();
        // Fixed 800x420 coordinate layout, so each setX, setY and setPosition is an absolute pixel
        // position.
        formContainer.setLayout(new CoordinateLayout(800,420));
        formContainer.setPreferredSize(new Dimension(800, 420));
        formContainer.getStyle().setMargin(0, 0, 0, 0);
        formContainer.getStyle().setPadding(0, 0, 0, 0);
        formContainer.setScrollable(false);
        formContainer.getStyle().setBorder(null, false);
        
        // Scrolling is turned off on the form itself as well as on its content pane.
        this.setScrollable(false);

        MultiLineLabel labelOldPw = new MultiLineLabel((String)ResourceManager.locale.get("OLDPASSWORD"), true);
        labelOldPw.setTextFont(ResourceManager.SVD_30N);
        labelOldPw.setPosition(52, 54, 330, 48);

        formContainer.addComponent(labelOldPw);

        MultiLineLabel labelNewPw = new MultiLineLabel((String)ResourceManager.locale.get("NEWPASSWORD"), true);
        labelNewPw.setTextFont(ResourceManager.SVD_30N);
        labelNewPw.setPosition(52, 120, 330, 48);

        formContainer.addComponent(labelNewPw);

        MultiLineLabel labelConfirmPw = new MultiLineLabel((String)ResourceManager.locale.get("CONFIRMPASSWORD"), true);
        labelConfirmPw.setTextFont(ResourceManager.SVD_30N);
        labelConfirmPw.setPosition(52, 186, 330, 48);

        formContainer.addComponent(labelConfirmPw);



        Image imgPass_n = ResourceManager.settingsRes.getImage("settings_input_txt_n.png");
        Image imgPass_s = ResourceManager.settingsRes.getImage("settings_input_txt_p.png");
        Image imgPass_n_dis = ResourceManager.settingsRes.getImage("settings_input_txt_n.png");

        taOldPw = new TextField();
        Styler.setBackgroundImage(taOldPw, imgPass_n, imgPass_s, imgPass_s, imgPass_n_dis);
        taOldPw.getSelectedStyle().setFont(ResourceManager.SVD_23B);
        taOldPw.getUnselectedStyle().setFont(ResourceManager.SVD_23B);
        taOldPw.setSingleLineTextArea(true);
        taOldPw.setEditable(true);
        taOldPw.setVerticalAlignment(Component.CENTER);
        // Input is masked, and setMaxSize caps it at 8 characters, matching the upper bound that
        // validatePw enforces on the new password.
        taOldPw.setConstraint(TextField.PASSWORD);
        taOldPw.setMaxSize(8);
        taOldPw.setX(396);
        taOldPw.setY(54);

        formContainer.addComponent(taOldPw);
        
        taNewPw = new TextField();
        Styler.setBackgroundImage(taNewPw, imgPass_n, imgPass_s, imgPass_s, imgPass_n_dis);
        taNewPw.getSelectedStyle().setFont(ResourceManager.SVD_23B);
        taNewPw.getUnselectedStyle().setFont(ResourceManager.SVD_23B);
        taNewPw.setSingleLineTextArea(true);
        taNewPw.setPreferredSize(new Dimension(342, 48));
        taNewPw.setEditable(true);
        taNewPw.setVerticalAlignment(Component.CENTER);
        taNewPw.setConstraint(TextField.PASSWORD);
        taNewPw.setMaxSize(8);
        taNewPw.setX(396);
        taNewPw.setY(120);

        formContainer.addComponent(taNewPw);

        taConfirmPw = new TextField();
        Styler.setBackgroundImage(taConfirmPw, imgPass_n, imgPass_s, imgPass_s, imgPass_n_dis);
        taConfirmPw.getSelectedStyle().setFont(ResourceManager.SVD_23B);
        taConfirmPw.getUnselectedStyle().setFont(ResourceManager.SVD_23B);
        taConfirmPw.setEditable(true);
        taConfirmPw.setSingleLineTextArea(true);
        taConfirmPw.setPreferredSize(new Dimension(342, 48));
        taConfirmPw.setMaxSize(8);
        taConfirmPw.setVerticalAlignment(Component.CENTER);
        taConfirmPw.setConstraint(TextField.PASSWORD);
        taConfirmPw.setX(396);
        taConfirmPw.setY(186);

        formContainer.addComponent(taConfirmPw);

        // Full-width message placed below the three fields, spanning the whole 800 px layout
        // width.
        MultiLineLabel labelinfo = new MultiLineLabel((String)ResourceManager.locale.get("PASSWORD_MSG1"), true);
        labelinfo.setTextFont(ResourceManager.SVD_24N);
        labelinfo.setLabelTextAlign(1);
        labelinfo.setPosition(0, 232, 800, 138);

        formContainer.addComponent(labelinfo);

        // Bottom bar: the background starts at y 358, with a divider line at x 666 and Save placed
        // at (668, 360).
        Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
        blBgImage.setX(0);
        blBgImage.setY(358);
        formContainer.addComponent(blBgImage);

        Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
        blLine.setX(666);
        blLine.setY(359);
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

    public Password(Form prevForm)
    {
        super(prevForm, true, true, true, true);

        setTitle((String)ResourceManager.locale.get("PASSWORD"));
        setComponent();
    }

    /**
     * Nothing is saved unless validatePw returns true; on any failure the form stays open and
     * keeps what was typed.
     */
    private void saveButtonClickEvent()
    {
        // save event
		if (validatePw())
		{
			// Writes to the same "admin" entry that validatePw read its stored password from.
			SystemConfig.changePassword("admin", taNewPw.getText());
			backButtonAction();
		}
    }

    /**
     * Returns true only when every check passes, and shows exactly one popup for the first check
     * that fails, so each Save press produces at most one message.
     */
    private boolean validatePw()
    {
    	boolean result = false;
    	
    	Hashtable htUser = SystemConfig.htUserInfo;
    	UserInfo currentUserInfo = (UserInfo) htUser.get("admin");
    	
		// Without an admin entry there is nothing to compare against, so the save stops before any
		// field is read.
		if (currentUserInfo == null) {
			PopupDlg popupDlg = new PopupDlg((String) ResourceManager.locale
					.get("NO_USER_INFORMATION"), 1, 5000);
			popupDlg.show(77, 86, 135, 135, false, true);

			return false;
		}
		String oldPw = currentUserInfo.getPassword();

    	// Accepts new passwords of 4 to 8 characters inclusive. For example, "abc" (length 3) is
    	// rejected, "abcd" (length 4) passes, and an empty field is rejected.
    	if(taNewPw.getText().length() > 8 || taNewPw.getText().length() <= 3)
    	{
            PopupDlg popupDlg = new PopupDlg((String)ResourceManager.locale.get("PASSWORD_MSG1_DIALOG"), 1, 5000);
            popupDlg.show(77, 86, 135, 135, false, true);
            return false;
    	}
    	else if(oldPw == null || oldPw.equals(taOldPw.getText()) == false)
    	{
            // Reached when the stored password is null or does not exactly match the old-password
            // field; the comparison is case-sensitive.
            PopupDlg popupDlg = new PopupDlg((String)ResourceManager.locale.get("PASSWORD_MSG4"), 1, 5000);
            popupDlg.show(77, 86, 135, 135, false, true);
    		result = false;
    	}
    	else if(taNewPw.getText().equals(taConfirmPw.getText()) == false)
    	{
            // Checked only after the old password has passed, and new and confirm must be exactly
            // equal.
            PopupDlg popupDlg = new PopupDlg((String)ResourceManager.locale.get("ENTERED_PASSWORD_MISMATCH"), 1, 5000);
            popupDlg.show(77, 86, 135, 135, false, true);
    		result = false;
    	}
    	else
    	{
    		// Every check passed, so the caller may store the new password.
    		result = true;
    	}
    	
    	return result;
    }
}
