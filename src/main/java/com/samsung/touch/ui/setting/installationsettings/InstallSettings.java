/*
 * Builds the installation settings menu: a fixed 800 by 420 content pane holding four image
 * buttons in a two by two grid, each opening its own sub-form. The constructor sets the title and
 * then calls setComponent, which lays out every button and wires its listener. Each listener
 * creates the target form with this form as its previous form and shows it. Only the network
 * tracking listener does an extra step, starting that form's tracking thread before showing it.
 */
package com.samsung.touch.ui.setting.installationsettings;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.setting.installationsettings.databackuprestoration.BackupAndRestoration;
import com.samsung.touch.ui.setting.installationsettings.devicesettings.DeviceSettings;
import com.samsung.touch.ui.setting.installationsettings.networktracking.NetworkTracking;
import com.samsung.touch.ui.setting.installationsettings.systeminitialization.SystemInitialization;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * This class implements the Install setting form
 */
public class InstallSettings extends DefaultForm {

    /**
     * The four menu buttons are assigned only in setComponent and share one set of normal, pressed
     * and disabled images.
     */
    ImageTextButton btnNetworkTracking;
    ImageTextButton btnBackupAndRestore;
    ImageTextButton btnSystemInitialization;
    ImageTextButton btnDeviceSetting;

    /* form container */
    Container formContainer = null;

    /**
     * sets the component at run time
     */
    private void setComponent() {

        // Scrolling is turned off on both the form and its content pane so the fixed-position
        // buttons never shift.
        this.setScrollable(false);

        formContainer = this.getContentPane();
        // CoordinateLayout places each child at its own X and Y within an 800 by 420 space, so the
        // setX and setY calls below decide where each button appears.
        formContainer.setLayout(new CoordinateLayout(800, 420));
        formContainer.setPreferredSize(new Dimension(800, 420));

        formContainer.getStyle().setMargin(0, 0, 0, 0);
        formContainer.getStyle().setPadding(0, 0, 0, 0);
        formContainer.setScrollable(false);
        formContainer.getStyle().setBorder(null, false);

        // The three images are loaded once and shared by all four buttons.
        Image settingImage = ResourceManager.settingsRes.getImage("settings_btnx4_n.png");
        Image settingPressedImage = ResourceManager.settingsRes.getImage("settings_btnx4_p.png");
        Image settingDisableImage = ResourceManager.settingsRes.getImage("settings_btnx4_n.png");

        btnNetworkTracking = new ImageTextButton(settingImage, settingPressedImage,
                settingDisableImage, (String) ResourceManager.locale.get("NETWORK_TRACKING"),
                true);
        btnNetworkTracking.setTextFont(ResourceManager.SVD_25N);
        // The left column is at x 160 and the right at x 421, the top row at y 101 and the bottom
        // row at y 219, so columns sit 261 apart and rows 118 apart.
        btnNetworkTracking.setX(160);
        btnNetworkTracking.setY(101);
        btnNetworkTracking.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // getComponentForm() returns this form, which the new form receives as its
                // previous form.
                NetworkTracking controlForm = new NetworkTracking(getComponentForm());
                // The tracking form's thread is started before show is called; the other three
                // sub-forms are shown with no such step.
                controlForm.startThreadForTrackingForm();
                controlForm.show();

            }
        });
        formContainer.addComponent(btnNetworkTracking);

        btnBackupAndRestore = new ImageTextButton(settingImage, settingPressedImage,
                settingDisableImage, (String) ResourceManager.locale.get("DATABACKUP_RESTORATION"),
                true);
        btnBackupAndRestore.setTextFont(ResourceManager.SVD_25N);
        btnBackupAndRestore.setX(421);
        btnBackupAndRestore.setY(101);
        btnBackupAndRestore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BackupAndRestoration controlForm = new BackupAndRestoration(getComponentForm());
                controlForm.show();

            }
        });
        formContainer.addComponent(btnBackupAndRestore);

        btnDeviceSetting = new ImageTextButton(settingImage, settingPressedImage,
                settingDisableImage, (String) ResourceManager.locale.get("DEVICE_SETTINGS"), true);
        btnDeviceSetting.setTextFont(ResourceManager.SVD_25N);
        btnDeviceSetting.setX(160);
        btnDeviceSetting.setY(219);
        btnDeviceSetting.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DeviceSettings deviceSettingForm = new DeviceSettings(getComponentForm());
                deviceSettingForm.show();

            }
        });
        formContainer.addComponent(btnDeviceSetting);

        btnSystemInitialization = new ImageTextButton(settingImage, settingPressedImage,
                settingDisableImage, (String) ResourceManager.locale.get("SYSTEM_INITIALIZATION2"),
                true);
        btnSystemInitialization.setTextFont(ResourceManager.SVD_25N);
        btnSystemInitialization.setX(421);
        btnSystemInitialization.setY(219);
        btnSystemInitialization.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SystemInitialization controlForm = new SystemInitialization(getComponentForm());
                controlForm.show();
            }
        });
        formContainer.addComponent(btnSystemInitialization);

    }

    public InstallSettings(Form prevForm) {

        // Hands prevForm to DefaultForm, keeping the link back to the calling form.
        super(prevForm, true, true, true, true);

        this.setTitle((String) ResourceManager.locale.get("INSTALLATIONSETTINGS"));

        // setComponent runs after the title is set and adds every control to the content pane.
        this.setComponent();

    }
}
