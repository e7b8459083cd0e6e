/*
 * Builds the settings menu form: three image buttons share one set of normal, pressed and disabled
 * images and sit at fixed coordinates on an 800x420 coordinate layout. Each button opens a new
 * sub-form and passes this form through getComponentForm() as the form to return to. Only the
 * system settings form is kept in a field, so it can be torn down before it is rebuilt and again
 * in destroyComponent. rePaintForText reloads the title and button labels from
 * ResourceManager.locale, so a language change shows without rebuilding the form.
 */
package com.samsung.touch.ui.setting;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.setting.deviceinformation.DeviceInformation;
import com.samsung.touch.ui.setting.installationsettings.InstallSettings;
import com.samsung.touch.ui.setting.systemsettings.SystemSettings;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * 
 * <pre>
 * 설정 화면에서 시스템 설정/설치 설정/장치 정보 설정을 선택한다.
 * </pre>
 * 
 *
 */
public class SettingsMain extends DefaultForm {
    ImageTextButton btnSystemSettings;

    ImageTextButton btnInstallSettings;

    ImageTextButton btnDeviceInformation;
    
    /**
     * Holds the most recently opened system settings form. The install and device information
     * forms are not stored.
     */
    SystemSettings systemSettings;

    /**
     * The buttons share one y of 151 and use x values of 46, 298 and 551, which leaves about 252
     * pixels between their left edges.
     */
    private void setComponent() {
        Dimension dimension = new Dimension(800, 420);

        Container formContainer = getContentPane();
        // Children are placed with setX/setY in this 800x420 coordinate space, not by a flowing
        // layout.
        formContainer.setLayout(new CoordinateLayout(dimension));
        formContainer.setPreferredSize(dimension);
        
        Image settingBtnImage = (Image)ResourceManager.settingsRes.getImage("settings_btnx6_n.png");        
        Image settingBtnPressedImage = (Image)ResourceManager.settingsRes.getImage("settings_btnx6_p.png");        
        Image settingBtnDisableImage = (Image)ResourceManager.settingsRes.getImage("settings_btnx6_dis.png");
        
        btnSystemSettings = new ImageTextButton(settingBtnImage, settingBtnPressedImage, settingBtnDisableImage, (String)ResourceManager.locale.get("SYSTEM_SETTINGS"), true);
        btnSystemSettings.setTextFont(ResourceManager.SVD_25N);
        btnSystemSettings.setX(46);
        btnSystemSettings.setY(151);
        btnSystemSettings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Before a new system settings form is built, the one from the previous click is
                // destroyed, so at most one stays referenced.
                if (systemSettings != null) {
                    systemSettings.destroyComponent();
                    systemSettings = null;
                }
                // getComponentForm() returns the form that holds the button, which is this menu,
                // so the sub-form can return here.
                systemSettings = new SystemSettings(getComponentForm());
                systemSettings.show();
            }
        });
        formContainer.addComponent(btnSystemSettings);

        btnInstallSettings = new ImageTextButton(settingBtnImage, settingBtnPressedImage, settingBtnDisableImage, (String)ResourceManager.locale.get("INSTALLATION_SETTINGS"), true);
        btnInstallSettings.setTextFont(ResourceManager.SVD_25N);
        btnInstallSettings.setX(298);
        btnInstallSettings.setY(151);
        btnInstallSettings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Each click builds a fresh form. It is not stored, so destroyComponent does not
                // reach it.
                InstallSettings installSettingsForm = new InstallSettings(getComponentForm());
                installSettingsForm.show();
            }
        });

        formContainer.addComponent(btnInstallSettings);

        btnDeviceInformation = new ImageTextButton(settingBtnImage, settingBtnPressedImage, settingBtnDisableImage, (String)ResourceManager.locale.get("DEVICE_INFORMATION"), true);
        btnDeviceInformation.setTextFont(ResourceManager.SVD_25N);
        btnDeviceInformation.setX(551);
        btnDeviceInformation.setY(151);
        btnDeviceInformation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DeviceInformation deviceInformationForm = new DeviceInformation(
                        getComponentForm());
                deviceInformationForm.show();
            }
        });
        formContainer.addComponent(btnDeviceInformation);

    }

    /**
     * The title is set before setComponent builds the buttons, which rePaintForText later
     * relabels.
     */
    public SettingsMain(Form prevForm) {
        super(prevForm, true, true);
        setTitle((String)ResourceManager.locale.get("SETTING"));

        setComponent();
    }

    /**
     * The null checks let this run more than once. Afterwards the button fields are null, so
     * rePaintForText must not be called on a destroyed form.
     */
    public void destroyComponent() {
        if (btnSystemSettings != null) {
            btnSystemSettings.destroyComponent();
        }
        btnSystemSettings = null;
        if (btnInstallSettings != null) {
            btnInstallSettings.destroyComponent();
        }
        btnInstallSettings = null;
        if (btnDeviceInformation != null) {
            btnDeviceInformation.destroyComponent();
        }
        btnDeviceInformation = null;
        if(systemSettings != null){
            systemSettings.destroyComponent();
        }
        systemSettings = null;
    }

    /**
     * The font is reapplied before each label, and repaint() at the end redraws the whole form
     * once.
     */
    public void rePaintForText() {
        setTitle((String)ResourceManager.locale.get("SETTING"));
        btnSystemSettings.setTextFont(ResourceManager.SVD_25N);
        btnSystemSettings.setButtonText((String)ResourceManager.locale.get("SYSTEM_SETTINGS"), true);
        btnInstallSettings.setTextFont(ResourceManager.SVD_25N);
        btnInstallSettings.setButtonText((String)ResourceManager.locale.get("INSTALLATION_SETTINGS"), true);
        btnDeviceInformation.setTextFont(ResourceManager.SVD_25N);
        btnDeviceInformation.setButtonText((String)ResourceManager.locale.get("DEVICE_INFORMATION"), true);
        repaint();
    }
}
