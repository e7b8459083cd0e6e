/*
 * Builds one 436x48 row of the schedule edit list from an EventInfo: a check box, the event time,
 * icons for indoor, ERV and DHW power, the indoor temperature and a remote-control icon, laid over
 * a full-size main button and finished with a divider line. Tapping the check box asks the
 * enclosing EditScheduleForm to update its delete button. Tapping the main button opens an
 * EventDialog on the same EventInfo object, so edits there change the event this row holds. The
 * row must sit inside an EditScheduleForm, since actionPerformed casts its form to that type.
 */
package com.samsung.touch.ui.schedule.edit.component;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Temperature;
import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.schedule.edit.EditScheduleForm;
import com.samsung.touch.ui.schedule.edit.createevent.EventDialog;
import com.samsung.touch.ui.schedule.main.component.CheckButton;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class EventElement extends Container implements ActionListener {

    /**
     * Keys passed to getImage to pick an icon set; they are not values stored in the event.
     */
    private static final int RC = 3;
    private static final int DHW = 2;
    private static final int ERV = 1;
    private static final int INDOOR = 0;

    private static final Dimension ELEMENT_SIZE = new Dimension(436, 48);
    private static final Dimension CHECK_SIZE = new Dimension(54, 48);
    private static final Dimension TIME_SIZE = new Dimension(108, 48);
    private static final Dimension TIME_SMALL_SIZE = new Dimension(66, 48);
    private static final Dimension TEMPERATURE_SIZE = new Dimension(75, 48);
    private static final Dimension TEMPERATURE_SMALL_SIZE = new Dimension(65, 48);
    private static final Dimension IMAGE_SIZE = new Dimension(61, 48);
    private static final Dimension IMAGE_SMALL_SIZE = new Dimension(40, 48);

    private static final Image BOTTOM_LINE_IMAGE = ResourceManager.scheduleRes.getImage("schedule_event_tab_line.png");

    static final Image INDOOR_ON = ResourceManager.controlRes.getImage("indoor_unit_ac_on_02.png");
    static final Image INDOOR_OFF = ResourceManager.controlRes.getImage("indoor_unit_ac_off_02.png");
    static final Image ERV_ON = ResourceManager.controlRes.getImage("indoor_unit_erv_on.png");
    static final Image ERV_OFF = ResourceManager.controlRes.getImage("indoor_unit_erv_off.png");
    static final Image DHW_ON = ResourceManager.controlRes.getImage("indoor_unit_ehs_on.png");
    static final Image DHW_OFF = ResourceManager.controlRes.getImage("indoor_unit_ehs_off.png");

    static final Image RC_LV0 = ResourceManager.controlRes.getImage("indoor_unit_permit.png");
    static final Image RC_LV1 = ResourceManager.controlRes.getImage("indoor_unit_condrc.png");
    static final Image RC_LV2 = ResourceManager.controlRes.getImage("indoor_unit_prohibit.png");

    private Button mainButton = new Button();
    private CheckButton checkButton = new CheckButton();
    private Label buttomLine = new Label(BOTTOM_LINE_IMAGE);
    private EventInfo eventInfo;
    /**
     * Enables or disables the check box and decides whether the dialog opened from this row allows
     * editing.
     */
    boolean editable;
    public EventElement(EventInfo info, boolean editable) {
        super(new CoordinateLayout(ELEMENT_SIZE));
        setPreferredSize(ELEMENT_SIZE);
        mainButton.setPreferredSize(ELEMENT_SIZE);
        // The main button spans the whole row and is added first, so the row container and the
        // line are added over it.
        mainButton.addActionListener(this);
        addComponent(mainButton);
        this.eventInfo = info;
        this.editable = editable;
        Time time = new Time(info.getTime());
        // The time label text comes from wrapping the event's raw time value in Time and taking
        // its string form.
        String name = time.toString();

        double indorTemp = info.getIndoorTemp();
        int indoorPower = info.getIndoorOperation();
        int ervPower = info.getErvOperation();
        int dhwPower = info.getDhwOperation();
        int rc = info.getRemoteControlMode();
        checkButton.setPreferredSize(CHECK_SIZE);
        checkButton.addActionListener(this);
        checkButton.setEnabled(editable);

        Label timeLabel = new Label(name);
        Styler.setFont(timeLabel, ResourceManager.SVD_25N);
        Label indoorPowerLabel = new Label(getImage(INDOOR, indoorPower));
        // The 24-hour format gets a 66-wide time label and a 61-wide indoor icon, while 12-hour
        // time gets 108 and 40, trading 21 pixels of icon for 42 pixels of text.
        if (SystemConfig.use24HourFormat) {
            indoorPowerLabel.setPreferredSize(IMAGE_SIZE);
            timeLabel.setPreferredSize(TIME_SMALL_SIZE);
        } else {
            indoorPowerLabel.setPreferredSize(IMAGE_SMALL_SIZE);
            timeLabel.setPreferredSize(TIME_SIZE);
        }


        Label indoorTempLabel = new Label(Temperature.toTempString2(indorTemp, SystemConfig.temperatureScale, SystemConfig.tempInterval));
        Styler.setFont(indoorTempLabel, ResourceManager.SVD_25N);

        // An interval of exactly 1 uses the 65-wide temperature label, and any other interval uses
        // the 75-wide one.
        if (SystemConfig.tempInterval == (double) 1) {
            indoorTempLabel.setPreferredSize(TEMPERATURE_SMALL_SIZE);
        } else {
            indoorTempLabel.setPreferredSize(TEMPERATURE_SIZE);
        }

        Label ervPowerLabel = new Label(getImage(ERV, ervPower));
        ervPowerLabel.setPreferredSize(IMAGE_SIZE);

        Label dhwPowerLabel = new Label(getImage(DHW, dhwPower));
        dhwPowerLabel.setPreferredSize(IMAGE_SIZE);

        Label rcLabel = new Label(getImage(RC, rc));
        rcLabel.setPreferredSize(IMAGE_SMALL_SIZE);

        // The inner container keeps its default layout, so the seven cells appear in the order
        // added: check, time, indoor power, temperature, ERV, DHW, remote control.
        Container container = new Container();
        container.setPreferredSize(ELEMENT_SIZE);
        container.addComponent(checkButton);
        container.addComponent(timeLabel);
        container.addComponent(indoorPowerLabel);
        container.addComponent(indoorTempLabel);
        container.addComponent(ervPowerLabel);
        container.addComponent(dhwPowerLabel);
        container.addComponent(rcLabel);
        this.addComponent(container);

        // Placed at y 46, two pixels above the bottom of the 48-high row.
        buttomLine.setX(0);
        buttomLine.setY(46);
        this.addComponent(buttomLine);
    }

    // power value 0 means on; remote control levels are 0, 1, 2
    private Image getImage(int mode, int power) {
        Image img = null;
        // An unknown mode matches no case and returns null, so its label shows no image.
        switch (mode) {
            case EventElement.INDOOR:
                if (power == 0) {
                    img = INDOOR_ON;
                } else {
                    img = INDOOR_OFF;
                }
                break;
            case EventElement.ERV:
                if (power == 0) {
                    img = ERV_ON;
                } else {
                    img = ERV_OFF;
                }
                break;
            case EventElement.DHW:
                if (power == 0) {
                    img = DHW_ON;
                } else {
                    img = DHW_OFF;
                }
                break;
            // Remote control has three levels instead of on/off, and a value other than 0, 1 or 2
            // also yields null.
            case EventElement.RC:
                if (power == 0) {
                    img = RC_LV0;
                } else if (power == 1) {
                    img = RC_LV1;
                } else if (power == 2) {
                    img = RC_LV2;
                }
                break;
        }
        return img;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public String toString() {
        return "";
    }

    public boolean isSelected() {
        // A row counts as selected for deletion exactly when its check box is selected.
        return checkButton.isSelected();
    }

    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        // The cast throws ClassCastException if the row is shown in any other form type.
        EditScheduleForm editScheduleForm = (EditScheduleForm)this.getComponentForm();
        if (source == checkButton) {
            editScheduleForm.checkDeleteButton();
        } else if (source == mainButton) {
            // The dialog receives this row's EventInfo itself, not a copy, together with the row's
            // own editable flag.
            EventDialog createEventDlg = new EventDialog(editScheduleForm, eventInfo, editable);
            createEventDlg.show();
        }
    }
    
}
