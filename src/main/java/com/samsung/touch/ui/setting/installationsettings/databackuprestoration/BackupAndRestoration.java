/*
 * Drives backup of data to an SD card and restore from it through a BackupRestoreService, showing
 * progress and results on this form. The constructor lays out two action buttons with their labels
 * and registers the form with IEPsManager. Backup starts at once on a button press, while restore
 * first asks the user through UserCheckDlg and starts only when userCheckFinished gets true. Both
 * paths share the textProgressDlg and backupService fields: a run creates the service if absent
 * and shows a non-blocking progress dialog. onReceiveEvent then updates or ends that run,
 * rebooting after a finished restore or showing a failure popup.
 */
package com.samsung.touch.ui.setting.installationsettings.databackuprestoration;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.backuprestore.BackupIEPsConst;
import com.samsung.touch.service.backuprestore.BackupRestoreService;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.IUserCheck;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.TextProgressDlg;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.samsung.touch.ui.setting.SettingConst;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

/**
 * data backup
 */
public class BackupAndRestoration extends DefaultForm implements IReceiveEvent, IUserCheck {
    /**
     * These are kept as fields so the listeners can reach them, and btnRestore's name is passed to
     * the confirmation dialog.
     */
    private ImageTextButton btnBackup;
    private ImageTextButton btnRestore;

    /**
     * sets the component at run time
     */
    private void setComponent() {
        Container formContainer = this.getContentPane();
        formContainer.setLayout(new CoordinateLayout(800, 420));
        formContainer.setPreferredSize(new Dimension(800, 420));

        formContainer.getStyle().setMargin(0, 0, 0, 0);
        formContainer.getStyle().setPadding(0, 0, 0, 0);
        formContainer.setScrollable(false);
        formContainer.getStyle().setBorder(null, false);

        // Both buttons share the same three images.
        Image commImage = ResourceManager.settingsRes.getImage("Settings_SystemInitialization_btn_n.png");
        Image commonPressedImage = ResourceManager.settingsRes.getImage("Settings_SystemInitialization_btn_p.png");
        Image commonDisableImage = ResourceManager.settingsRes.getImage("Settings_SystemInitialization_btn_n.png");

        btnBackup = new ImageTextButton(commImage, commonPressedImage, commonDisableImage,
                (String) ResourceManager.locale.get("BACKUP2"), true);
        btnBackup.setTextFont(ResourceManager.SVD_25N);
        btnBackup.setTextColor(5658198);
        btnBackup.setX(571);
        btnBackup.setY(72);
        btnBackup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BackupAndRestoration.this.backupButtonClickEvent();
            }
        });
        formContainer.addComponent(btnBackup);

        btnRestore = new ImageTextButton(commImage, commonPressedImage, commonDisableImage,
                (String) ResourceManager.locale.get("RESTORE"), true);
        // Long translations get a smaller font: a 14 character RESTORE text gets SVD_22N, while
        // one of 12 characters or fewer keeps SVD_25N.
        if (btnRestore.getButtonText().length() > 12) {
            btnRestore.setTextFont(ResourceManager.SVD_22N);
        } else {
            btnRestore.setTextFont(ResourceManager.SVD_25N);
        }
        btnRestore.setTextColor(5658198);
        btnRestore.setX(571);
        btnRestore.setY(246);
        btnRestore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BackupAndRestoration.this.restoreButtonClickEvent();
            }
        });
        formContainer.addComponent(btnRestore);

        // The labels and text field on the left describe the actions, and the buttons at x 571 on
        // the right trigger them.
        MultiLineLabel labelBackup = new MultiLineLabel((String) ResourceManager.locale
                .get("BACKUP"), true);
        labelBackup.setTextFont(ResourceManager.SVD_30N);
        labelBackup.setTextEffect(16);
        labelBackup.setPosition(51, 62, 370, 44);
        formContainer.addComponent(labelBackup);

        MultiLineLabel labelBackupMeg = new MultiLineLabel((String) ResourceManager.locale
                .get("BACKUPDATAINTOSDCARD"), true);
        labelBackupMeg.setTextFont(ResourceManager.SVD_20N);
        labelBackupMeg.setTextEffect(16);
        labelBackupMeg.setPosition(51, 109, 400, 44);
        formContainer.addComponent(labelBackupMeg);

        MultiLineLabel labelRestore = new MultiLineLabel((String) ResourceManager.locale
                .get("RESTORE"), true);
        labelRestore.setTextFont(ResourceManager.SVD_30N);
        labelRestore.setTextEffect(16);
        labelRestore.setPosition(51, 184, 370, 44);
        formContainer.addComponent(labelRestore);

        // A non-editable, unfocusable, borderless TextField serves as a text block holding the
        // restore description and a message joined by a newline. Single-line mode is turned off so
        // the text can span lines.
        TextField taRestore = new TextField(3);
        Style styleTextBox = taRestore.getStyle();
        styleTextBox.setBgTransparency(0);

        styleTextBox.setMargin(0, 0, 0, 0);
        styleTextBox.setPadding(0, 0, 0, 0);
        styleTextBox.setBorder(null, false);

        styleTextBox.setBgTransparency(0);
        styleTextBox.setFont(ResourceManager.SVD_20N);
        styleTextBox.setFgColor(5658198);

        styleTextBox.setTextDecoration(16);

        // Set Style to other state
        taRestore.setDisabledStyle(styleTextBox);
        // One Style object is shared by all four states, so the field looks the same in each, and
        // any later change to styleTextBox affects every state at once.
        taRestore.setUnselectedStyle(styleTextBox);
        taRestore.setSelectedStyle(styleTextBox);
        taRestore.setPressedStyle(styleTextBox);
        taRestore.setPreferredSize(new Dimension(400, 100));
        taRestore.setSingleLineTextArea(false);
        taRestore.setScrollVisible(false);
        taRestore.setFocusable(false);
        taRestore.setX(51);
        taRestore.setY(231);

        taRestore.setEditable(false);
        taRestore.setText((String) ResourceManager.locale.get("RESTOREDATAINSDCARD") + "\n"
                + (String) ResourceManager.locale.get("BACKUP_MSG1"));

        formContainer.addComponent(taRestore);

        // Places the background strip at y 358, near the bottom of the 420 high pane.
        Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
        blBgImage.setX(0);
        blBgImage.setY(358);
        formContainer.addComponent(blBgImage);
    }

    private void initialization() {

        // Registers this form with IEPsManager under this component name; onReceiveEvent, its
        // IReceiveEvent callback, handles the service's progress, end and failure command sets.
        IEPsManager.registerObject("COMPONENT_BACKUPRESTORE_UI", this);
    }

    public BackupAndRestoration(Form prevForm) {

        super(prevForm, true, true, true, true);

        this.setTitle((String) ResourceManager.locale.get("BACKUP_AND_RESTORE"));
        this.setTitleLeftAlign();
        this.setComponent();
        initialization();

    }

    /**
     * Restore does not start here: the dialog reports the user's choice back through
     * userCheckFinished, because this form is set as its IUserCheck.
     */
    private void restoreButtonClickEvent() {

        // Display the UserCheckDlg dialog
        UserCheckDlg ucDialog = new UserCheckDlg(getComponentForm(), true, true, true, btnRestore
                .getName(), this.getTitle());
        ucDialog.setIUserCheck(this);
        ucDialog.show();
    }

    /**
     * Starts a backup at once with no confirmation step, reusing the service if an earlier run
     * left it in place.
     */
    private void backupButtonClickEvent() {

        // Starts the backup
        if (backupService == null) {
            backupService = new BackupRestoreService();
        }

        // The progress dialog is shown (without blocking) before the service starts, so any event
        // from the run finds textProgressDlg set and on the screen.
        textProgressDlg = new TextProgressDlg((String) ResourceManager.locale.get("BACKUP_MSG2"),
                0, false);

        textProgressDlg.show(75, 86, 135, 135, false, false);
        backupService.startBackup();
    }

    /**
     * Shared state for one run, set by backupButtonClickEvent or userCheckFinished;
     * stopBackupRestore sets backupService back to null.
     */
    TextProgressDlg textProgressDlg;
    BackupRestoreService backupService;

    public void onReceiveEvent(IEPs ieps) {

        // The command set picks the branch. The data byte is a progress value for progress events
        // and an SD card state code for failures.
        int status = ieps.getCommandSet();

        // data is unboxed before the switch, so every event reaching here, even an end event, must
        // carry a Byte.
        byte data = (Byte) ieps.getData();
        switch (status) {
        case BackupIEPsConst.COMMANDSET_BACKUPRESTORE_ING:

            // Update the progress value
            if (textProgressDlg != null) {
                textProgressDlg.setProgressValue(data);
            }

            break;
        case BackupIEPsConst.COMMANDSET_BACKUP_END:
            stopBackupRestore();
            break;
        case BackupIEPsConst.COMMANDSET_RESTORE_END:
            stopBackupRestore();
            // After a finished restore, the dialog and service are released first and then the
            // system is rebooted.
            ShellEx.rebootSystem();
            break;
        case BackupIEPsConst.COMMANDSET_BACKUP_FAIL:
        case BackupIEPsConst.COMMANDSET_RESTORE_FAIL:

            String retString = getMessage(data);

            PopupDlg dlg = new PopupDlg(retString, 1, 5000);

            dlg.show(77, 86, 135, 135, false, true);
            stopBackupRestore();
            break;
        // Any other command set also ends the run, so an unrecognised event still closes the
        // progress dialog.
        default:
            stopBackupRestore();

        }
    }

    /**
     * Disposes the progress dialog, destroys the service and drops its reference so the next run
     * creates a new one. Nothing happens when no dialog was ever shown.
     */
    private void stopBackupRestore() {
        if (textProgressDlg != null) {
            textProgressDlg.dispose();

            if (backupService != null) {
                backupService.destroy();
                backupService = null;

            }

        }

    }

    public void userCheckFinished(Object obj, String targetObject, boolean result) {
        // A true result means the user confirmed. A false result leaves the form unchanged and
        // creates no service.
        if (result) {
            if (backupService == null) {
                backupService = new BackupRestoreService();
            }

            textProgressDlg = new TextProgressDlg((String) ResourceManager.locale
                    .get("RESTORE_MSG2"), 0, false);

            textProgressDlg.show(75, 86, 135, 135, false, false);
            // The restore's events go to onReceiveEvent, where COMMANDSET_RESTORE_END leads to the
            // reboot.
            backupService.startRestore();
        }

    }

    /**
     * Builds the failure message for the given SD card state
     */
    private String getMessage(byte state) {
        String retString = "";
        // Every result is the BACKUP_MSG7 text followed by a tag naming the state; for SD_LOCKED
        // it is that text plus " ^SD_LOCKED". Unknown codes reach the default branch, which gives
        // the same text as SD_HAS_PROBLEM.
        switch (state) {
        case SettingConst.SD_NOT_MOUNTED:

            retString = (String) ResourceManager.locale.get("BACKUP_MSG7")
                    + " ^SD_NOT_MOUNTED";
            break;
        case SettingConst.SD_NOT_INSERTED:

            retString = (String) ResourceManager.locale.get("BACKUP_MSG7")
                    + " ^SD_NOT_INSERTED";
            break;
        case SettingConst.SD_LOCKED:

            retString = (String) ResourceManager.locale.get("BACKUP_MSG7")
                    + " ^SD_LOCKED";
            break;

        case SettingConst.SD_LACK_MEMORY:

            retString = (String) ResourceManager.locale.get("BACKUP_MSG7")
                    + " ^SD_LACK_MEMORY";
            break;

        case SettingConst.SD_HAS_PROBLEM:

            retString = (String) ResourceManager.locale.get("BACKUP_MSG7")
                    + " ^SD_HAS_PROBLEM";
            break;
        default:
            retString = (String) ResourceManager.locale.get("BACKUP_MSG7")
                    + " ^SD_HAS_PROBLEM";
            break;

        }
        return retString;
    }

}
