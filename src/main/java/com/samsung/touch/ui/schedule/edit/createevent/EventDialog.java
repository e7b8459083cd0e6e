/*
 * Shows a 770x450 dialog for one schedule event, laid out by fixed coordinates: a title, ten
 * labelled value buttons in two columns (indoor settings on the left, ERV and DHW on the right),
 * plus footnotes naming ERV and DHW. The constructor builds labels and lines first, then buttons
 * seeded from the EventInfo, then sub-dialogs that wrap those buttons, so that order must stay. A
 * value button opens its sub-dialog, and OK copies all buttons into the EventInfo and offers it to
 * EditScheduleForm.addEvent. In read-only mode the buttons are disabled, no sub-dialogs exist, and
 * one OK-labelled button just closes the dialog.
 */
package com.samsung.touch.ui.schedule.edit.createevent;

import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultLabel;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.factory.EventOptionDialogFactory;
import com.samsung.touch.ui.schedule.component.MessageDialog;
import com.samsung.touch.ui.schedule.edit.EditScheduleForm;
import com.samsung.touch.ui.schedule.edit.createevent.button.EventItemButton;
import com.samsung.touch.ui.schedule.edit.createevent.button.IEventItem;
import com.samsung.touch.ui.schedule.edit.createevent.button.OnOffButton;
import com.samsung.touch.ui.schedule.edit.createevent.button.TemperatureButton;
import com.samsung.touch.ui.schedule.edit.createevent.button.convertor.DHWModeConverter;
import com.samsung.touch.ui.schedule.edit.createevent.button.convertor.DualTemperatureConverter;
import com.samsung.touch.ui.schedule.edit.createevent.button.convertor.ERVModeConverter;
import com.samsung.touch.ui.schedule.edit.createevent.button.convertor.ModeConverter;
import com.samsung.touch.ui.schedule.edit.createevent.button.convertor.RemoteControlConverter;
import com.samsung.touch.ui.schedule.edit.createevent.button.convertor.SingleTemperatureConverter;
import com.samsung.touch.ui.schedule.edit.createevent.button.convertor.TimeConverter;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.temperature.DualTemperatureDialog;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.time.TimeSelectDialog;
import com.sun.lwuit.Button;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * Dialog to create or view a schedule event.
 */
public class EventDialog extends Dialog implements ActionListener {

    private final Image LINE_V_IMAGE = ResourceManager.commonRes.getImage("common_popup_h450_line1.png");
    private final Image LINE_H_IMAGE = ResourceManager.commonRes.getImage("common_popup_h450_line2.png");
    private final Image BG_IMAGE = ResourceManager.commonRes.getImage("common_popup_h450.png");
    private Dimension TEXT_SIZE = new Dimension(180, 58);
    private Dimension DIALOG_SIZE = new Dimension(770, 450);
    /**
     * Either the caller's EventInfo or a fresh one; the dialog reads its initial values from it
     * and writes the result back into the same object.
     */
    private EventInfo eventInfo;
    // cancel button
    private EventItemButton cancelButton = new EventItemButton((String) ResourceManager.locale.get("CANCEL"));
    // ok button
    private EventItemButton okButton = new EventItemButton((String) ResourceManager.locale.get("OK"));
    private EditScheduleForm editScheduleForm;
    /**
     * Index order: 0 time, 1 indoor on/off, 2 indoor mode, 3 indoor and water-out temperature, 4
     * remote control, 5 ERV on/off, 6 ERV mode, 7 DHW on/off, 8 DHW mode, 9 DHW temperature;
     * actionPerformed and setEventInfo both rely on it.
     */
    private Button[] buttons;
    /**
     * Created only when editable and null otherwise; entries 0 to 6 serve buttons 0, 2, 3, 4, 6, 8
     * and 9 in turn, while the three on/off buttons have none.
     */
    private Dialog[] dialogs;

    /**
     * Opens an editable dialog for a new event; the null EventInfo is replaced by a fresh one.
     */
    public EventDialog(EditScheduleForm editScheduleForm) {
        this(editScheduleForm, null, true);
    }

    public EventDialog(EditScheduleForm editScheduleForm, EventInfo eventInfo, boolean editable) {
        this.editScheduleForm = editScheduleForm;
        if (eventInfo == null) {
            // A fresh EventInfo supplies the default button values and is the object addEvent
            // later receives.
            this.eventInfo = new EventInfo();
        } else {
            this.eventInfo = eventInfo;
        }

        setPreferredSize(DIALOG_SIZE);
        setLayout(new CoordinateLayout(DIALOG_SIZE));
        getDialogStyle().setBgImage(BG_IMAGE);
        // create text and line
        createTextAndLine(editable);
        // create buttons
        createButtons(editable);
        // create sub dialogs
        createDialogs(editable);

        // Two 600-wide footnote labels at y 392 and 418 spell out the ERV and DHW abbreviations
        // used by the item labels.
        Label erv = new Label((String)ResourceManager.locale.get("ERV_FULLNAME"));
        erv.setPreferredSize(new Dimension(600, 25));
        erv.getStyle().setAlignment(1);
        erv.getStyle().setFont(ResourceManager.SVD_18N);

        erv.getStyle().setFgColor(0x646464);
        erv.setX(31);
        erv.setY(392);
        addComponent(erv);

        Label dhw = new Label((String)ResourceManager.locale.get("DHW_FULLNAME"));
        dhw.setPreferredSize(new Dimension(600, 25));
        dhw.getStyle().setAlignment(1);
        dhw.getStyle().setFont(ResourceManager.SVD_18N);
        dhw.getStyle().setFgColor(0x646464);
        dhw.setX(31);
        dhw.setY(418);
        addComponent(dhw);
    }

    // create text and line
    private void createTextAndLine(boolean editable) {
        // create lines
        Label[] lines = new Label[4];
        lines[0] = new Label(LINE_V_IMAGE);
        lines[1] = new Label(LINE_H_IMAGE);
        lines[2] = new Label(LINE_H_IMAGE);
        lines[3] = new Label(LINE_H_IMAGE);
        // create line's (x,y) position
        final int[] LINE_X = {385, 0, 0, 385};
        final int[] LINE_Y = {57, 122, 321, 189};
        // set line's position
        for (int i = 0; i < lines.length; i++) {
            Styler.setPosition(lines[i], LINE_X[i], LINE_Y[i]);
            addComponent(lines[i]);
        }
        // create texts
        Label[] texts = new Label[11];
        // create text's (x,y) position
        final int[] TEXT_X = {0, 20, 20, 20, 20, 20, 404, 404, 404, 404, 404}; //lables'x position
        // Entry 0 is never read because the loop starts at 1, so the title keeps its default
        // position. Left labels sit at x 20 and right labels at x 404, in rows 66 or 67 pixels
        // apart.
        final int[] TEXT_Y = {0, 61, 127, 193, 259, 326, 61, 127, 193, 259, 326}; //lables'y position
        // set text's name
        texts[0] = new Label((String) ResourceManager.locale.get("CREATEASCHEDULEEVENT")); // set default to creat a schedule event
        texts[1] = new DefaultLabel((String) ResourceManager.locale.get("TIME"), false);
        texts[2] = new DefaultLabel((String) ResourceManager.locale.get("SCHEDULE.OPERATION"), false);
        texts[3] = new DefaultLabel((String) ResourceManager.locale.get("SCHEDULE.MODE"), false);
        texts[4] = new DefaultLabel((String) ResourceManager.locale.get("SCHEDULE.DESIREDTEMP"), false);
        texts[5] = new DefaultLabel((String) ResourceManager.locale.get("SCHEDULE.REMOTE_CONTROL"), false);
        texts[6] = new DefaultLabel((String) ResourceManager.locale.get("ERV_OPERATION"), false);
        texts[7] = new DefaultLabel((String) ResourceManager.locale.get("SCHEDULE.ERVMODE"), false);
        texts[8] = new DefaultLabel((String) ResourceManager.locale.get("DHW_POWER"), false);
        texts[9] = new DefaultLabel((String) ResourceManager.locale.get("DHW_OPMODE"), false);
        texts[10] = new DefaultLabel((String) ResourceManager.locale.get("DHW_TEMPERATURE"), false);

        // set text's font
        // first one is title
        texts[0].setPreferredSize(new Dimension(770, 59));
        // The title is as wide as the dialog and reads the same for new and existing events; item
        // labels share the 180x58 TEXT_SIZE.
        Styler.setFont(texts[0], ResourceManager.SVD_28N);
        addComponent(texts[0]);
        // others are items
        for (int i = 1; i < texts.length; i++) {
            Styler.setFont(texts[i], ResourceManager.SVD_22N);
            texts[i].setPreferredSize(TEXT_SIZE);
            texts[i].getStyle().setAlignment(1);
            Styler.setPosition(texts[i], TEXT_X[i], TEXT_Y[i]);
            addComponent(texts[i]);
        }
    }

    private void createButtons(boolean editable) {
        // set event item buttons
        buttons = new Button[10];
        // get initial eventInfo to set initial button status
        int time = eventInfo.getTime();
        // All initial values come from eventInfo, so for a new event they are the EventInfo
        // defaults.
        int onoff = eventInfo.getIndoorOperation();
        int mode = eventInfo.getIndoorMode();
        double indoorTemp = (double) eventInfo.getIndoorTemp();
        double waterOutTemp = eventInfo.getWaterOutTemp();
        int remoteControl = eventInfo.getRemoteControlMode();
        int ervOnoff = eventInfo.getErvOperation();
        int ervMode = eventInfo.getErvMode();
        int dhwOnoff = eventInfo.getDhwOperation();
        int dhwMode = eventInfo.getDhwMode();
        double dhwTemp = eventInfo.getDhwTemp();
        // creat item buttons
        buttons[0] = new EventItemButton(time, new TimeConverter());
        buttons[1] = new OnOffButton(onoff);
        buttons[2] = new EventItemButton(mode, new ModeConverter());
        // The indoor temperature button holds both the indoor and the water-out temperature, which
        // setEventInfo reads back separately; the DHW one holds a single value.
        buttons[3] = new TemperatureButton(indoorTemp, waterOutTemp, new DualTemperatureConverter());
        buttons[4] = new EventItemButton(remoteControl, new RemoteControlConverter());
        buttons[5] = new OnOffButton(ervOnoff);
        buttons[6] = new EventItemButton(ervMode, new ERVModeConverter());
        buttons[7] = new OnOffButton(dhwOnoff);
        buttons[8] = new EventItemButton(dhwMode, new DHWModeConverter());
        buttons[9] = new TemperatureButton(dhwTemp, new SingleTemperatureConverter());

        // set button's (x,y) position to buttons
        final int[] BUTTON_X = {211, 211, 211, 211, 211, 601, 601, 601, 601, 601};
        // Each button row sits 10 pixels below its label row (71 against 61), at x 211 beside the
        // left labels and x 601 beside the right ones.
        final int[] BUTTON_Y = {71, 137, 203, 269, 336, 71, 137, 203, 269, 336};
        for (int i = 0; i < buttons.length; i++) {
            // set position
            Styler.setPosition(buttons[i], BUTTON_X[i], BUTTON_Y[i]);
            // add listener
            buttons[i].addActionListener(this);
            // Disabled in read-only mode, where no sub-dialogs exist for them to open.
            buttons[i].setEnabled(editable);
            if (buttons[i] instanceof OnOffButton) {//if OnOffButton
                // The cast requires OnOffButton to implement ActionListener; each of the three is
                // registered for pointer drags on the dialog.
                addPointerDraggedListener((ActionListener) buttons[i]); // add dragListener, because onoff button has on event
            }
            addComponent(buttons[i]);
        }
        // Editable dialogs get OK at x 463 and Cancel at x 615. Read-only ones reuse cancelButton,
        // relabelled OK, at the same x 615, so pressing it only closes the dialog.
        if (editable) {
            // set button's (x,y) position to buttons
            okButton.setX(463);
            okButton.setY(397);
            okButton.addActionListener(this);
            cancelButton.setX(615);
            cancelButton.setY(397);
            cancelButton.addActionListener(this);

            addComponent(okButton);
            addComponent(cancelButton);
        } else {
            // Cancel button => OK button
            cancelButton.setText((String) ResourceManager.locale.get("OK"));
            // set button's (x,y) position to buttons
            cancelButton.setX(615);
            cancelButton.setY(397);
            cancelButton.addActionListener(this);
            addComponent(cancelButton);
        }
    }

    // create sub dialogs
    private void createDialogs(boolean editable) {
        if (editable) {
            // create sub dialogs, only when editable
            dialogs = new Dialog[7];
            // Each sub-dialog is given the button it serves; the casts require buttons 0, 2, 4, 6
            // and 8 to be EventItemButtons, and 3 and 9 to be TemperatureButtons.
            dialogs[0] = new TimeSelectDialog((EventItemButton) buttons[0]);
            dialogs[1] = EventOptionDialogFactory.makeMode((EventItemButton) buttons[2]);
            dialogs[2] = EventOptionDialogFactory.makeDualTemperature((TemperatureButton) buttons[3]);
            dialogs[3] = EventOptionDialogFactory.makeRemoteControl((EventItemButton) buttons[4]);
            dialogs[4] = EventOptionDialogFactory.makeERVMode((EventItemButton) buttons[6]);
            dialogs[5] = EventOptionDialogFactory.makeDHWMode((EventItemButton) buttons[8]);
            dialogs[6] = EventOptionDialogFactory.makeDHWTemperature((TemperatureButton) buttons[9]);
        }
    }

    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        // setEventInfo writes into the same eventInfo passed to the constructor. An edited event
        // is therefore changed before addEvent decides; a refused time is put back.
        if (source == okButton) {
            int oldTime = eventInfo.getTime();
            // read values from buttons
            setEventInfo();
            // add event to eventForm
            if (!editScheduleForm.addEvent(eventInfo)) {
                eventInfo.setTime(oldTime);
                // The dialog stays open after the warning so another time can be picked; it closes
                // only once addEvent accepts the event.
                MessageDialog warningDlg = new MessageDialog((String) ResourceManager.locale.get("SCHEDULE.MESSAGE.EXIST_SELECTED_TIME"), true);
                warningDlg.show();
            } else {
                dispose(); //close dialog
            }
        } else if (source == cancelButton) {
            dispose(); //close dialog
        } // time button
        else if (source == buttons[0]) {
            // Only buttons 0, 2, 3, 4, 6, 8 and 9 open sub-dialogs; events from the on/off buttons
            // match no branch here.
            dialogs[0].show();
        } // mode button
        else if (source == buttons[2]) {
            // show sub dialog
            dialogs[1].show();
            // auto temperature correct
            int opIndoorMode = ((IEventItem) buttons[2]).getOption();
            // The mode is read after the sub-dialog's show returns, and -1000.0 serves as the
            // no-temperature value. Mode 3 sets the temperature to that value and mode 4 leaves it
            // alone. Any other mode raises a set temperature below 18, so 16.5 becomes 18.0 in
            // both the EventInfo and the button.
            if (opIndoorMode == 3) {
                double setTemp = ((TemperatureButton) buttons[3]).getTemperature();
                if (setTemp != -1000.0) {//if desiredTempr is existed
                    // clear the desired temperature
                    eventInfo.setIndoorTemp(-1000.0);
                    ((TemperatureButton) buttons[3]).setTemperature(-1000.0);
                }
            } else if (opIndoorMode != 4) {
                // auto correct
                double setTemp = ((TemperatureButton) buttons[3]).getTemperature();
                if (setTemp != -1000.0 && setTemp < 18.0) {
                    // correct to eq 18
                    eventInfo.setIndoorTemp(18.0);
                    ((TemperatureButton) buttons[3]).setTemperature(18.0);
                }
            }
        } // temperature button
        else if (source == buttons[3]) {
            // set search range
            int opIndoorMode = ((IEventItem) buttons[2]).getOption();
            // INDOOR_MIN is a static field of DualTemperatureDialog, so it must be set before show
            // and applies to every instance: 16.0 in mode 4, otherwise 18.0, matching the lower
            // bound applied when the mode changes.
            if (opIndoorMode == 4) {
                DualTemperatureDialog.INDOOR_MIN = 16.0;
            } else {
                DualTemperatureDialog.INDOOR_MIN = 18.0;
            }
            // get corresponding temperatureDialog
            dialogs[2].show();
        } // remote control button
        else if (source == buttons[4]) {
            dialogs[3].show();
        } // ERV mode button
        else if (source == buttons[6]) {
            dialogs[4].show();
        } // DHW mode button
        else if (source == buttons[8]) {
            dialogs[5].show();
        } // DHW temperature button
        else if (source == buttons[9]) {
            dialogs[6].show();
        }
    }

    /**
     * Returns the object the dialog edits in place, so after OK it holds the button values.
     */
    public EventInfo getEventInfo() {
        return eventInfo;
    }

    /**
     * Copies all ten buttons into eventInfo in place. Button 1 goes through setOperation, and
     * button 3 yields two values, the indoor and the water-out temperature.
     */
    public void setEventInfo() {
        // set values from buttons
        eventInfo.setTime(((IEventItem) buttons[0]).getOption());
        eventInfo.setOperation(((IEventItem) buttons[1]).getOption());
        eventInfo.setIndoorMode(((IEventItem) buttons[2]).getOption());
        eventInfo.setIndoorTemp(((TemperatureButton) buttons[3]).getTemperature());
        eventInfo.setWaterOutTemp(((TemperatureButton) buttons[3]).getWaterOutTemperature());
        eventInfo.setRemoteControlMode(((IEventItem) buttons[4]).getOption());
        eventInfo.setErvOperation(((IEventItem) buttons[5]).getOption());
        eventInfo.setErvMode(((IEventItem) buttons[6]).getOption());
        eventInfo.setDhwOperation(((IEventItem) buttons[7]).getOption());
        eventInfo.setDhwMode(((IEventItem) buttons[8]).getOption());
        eventInfo.setDhwTemp(((TemperatureButton) buttons[9]).getTemperature());
    }

    /**
     * Always shown with 15-pixel margins on every side.
     */
    public void show() {
        super.show(15, 15, 15, 15, false);
    }
}
