/*
 * Builds a fan speed popup for one indoor unit and records which speed the user picks. The
 * constructor reads the unit's capability byte, uses bit 7 to choose between indoor and ERV icons,
 * and then uses the unit type and operating mode to decide which speeds can be clicked and whether
 * the starting speed is overridden. Each builder method adds one icon and its caption at the next
 * x slot, preselects itself when it matches the starting speed, and wires a listener that moves
 * the highlight and writes its speed code into the inherited controlValue. Buttons are laid out
 * left to right in the fixed order Auto, Low, Mid, High, Turbo.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

/**
 * Relies on members inherited from ControlDialog: oDevice, totBtnCount, currentBtnCount,
 * controlValue, prevSelectedButton, prevSelectedLabel and unselectPrevSelectedButton, which this
 * class uses to track layout progress and the current selection.
 */
public class FanSpeedControlDialog extends ControlDialog {

    /**
     * Values for the fanspeedType argument; they only choose between the fs and av icon sets and,
     * for Mid, the caption key.
     */
    public final static int INDOOR = 1;
    public final static int ERV = 2;

    /**
     * X coordinates of the button slots, one table per visible button count; neighbouring slots
     * are 143 apart, and getBtnX indexes the table by the running button index.
     */
    int pos5X[] = {60,     203,  346,  489,  632};
    int pos4X[] = {125,   268, 411,  554};
    int pos3X[] = {180, 323, 466};
    int pos2X[] = {275, 418};
    int pos1X[] = {346};

    /**
     * Speed code preselected at build time: 0 Auto, 1 Turbo, 2 High, 3 Mid, 4 Low, the same codes
     * each listener writes into controlValue; setComponents may overwrite the caller's value.
     */
    int currentFanSpeed = 0;
    /**
     * True when bit 7 of the capability byte is clear, which selects the indoor icon set and the
     * unit-type rules; false selects the ERV path.
     */
    boolean bIndoorFanSpeed;
    /**
     * Each button stays null unless its capability bit is set, since its builder is then never
     * called.
     */
    ImageTextToggleButton btnAuto, btnLow, btnMid, btnHigh, btnTurbo;
    boolean useLowFanSpeed, useMidFanSpeed, useHighFanSpeed, useTurboFanSpeed, useAutoFanSpeed;

    /**
     * Initialize component values
     * @param dev
     *  Desired device
     * @param strtitle
     *  Popup title that will be displayed on the top header
     * @param currentFanSpeed
     *  Current fan speed value, used as the initial selection
     */
    public FanSpeedControlDialog(IndoorUnit dev, String strtitle, int currentFanSpeed) {
        super(dev, strtitle);
        // Must be stored before setComponents runs, because every builder compares it with its own
        // code to decide the initial selection.
        this.currentFanSpeed = currentFanSpeed;
        // setComponents may force currentFanSpeed to another code, so the assignment below picks
        // up the forced value, not necessarily the argument.
        setComponents();
        // controlValue starts at the preselected speed and changes only when a button is pressed.
        controlValue = this.currentFanSpeed;
    }

    /**
     * Returns the x of the slot for the button being built, using totBtnCount to pick the table
     * and currentBtnCount as the index. Each builder calls it twice, for caption and icon, before
     * incrementing currentBtnCount, so both get the same x. The number of builders called equals
     * totBtnCount, so the index stays inside the table provided currentBtnCount starts at 0.
     * Example: with 3 buttons, the second one built gets pos3X[1], which is 323.
     */
    private int getBtnX() {
        int retV = 0;
        // Counts 1 to 5 have a position table. Any other count falls through and
        // places every button at x 0.
        switch (totBtnCount) {
            case 1: retV = pos1X[0]; break;
            case 2: retV = pos2X[currentBtnCount]; break;
            case 3: retV = pos3X[currentBtnCount]; break;
            case 4: retV = pos4X[currentBtnCount]; break;
            case 5: retV = pos5X[currentBtnCount]; break;
        }
        return retV;
    }

    /**
     * Create AUTO Button Icon on FanSpeed Dialog
     * @param btnEnable
     *  use for set enable or not
     */
    private void setFanSpeedAuto(boolean btnEnable) {
        // The caption sits under the icon at y 185, against the icon's y of 103; it starts 33
        // pixels left of the icon's x and is 150 wide. Every builder uses this same geometry.
        final MultiLineLabel labelAuto = new MultiLineLabel((String) ResourceManager.locale.get("AUTO"), true);
        labelAuto.setPosition(getBtnX() - 33, 185, 150, 55);
        labelAuto.setTextFont(ResourceManager.SVD_23N);
        labelAuto.setTextEffect(16);
        labelAuto.setLabelTextAlign(1);

        btnAuto = new ImageTextToggleButton(
                ResourceManager.controlRes.getImage("control_option_icon_fs_auto.png"),
                ResourceManager.controlRes.getImage("control_option_icon_fs_auto_s.png"),
                ResourceManager.controlRes.getImage("control_option_icon_fs_auto_dis.png"));
        btnAuto.setPosition(getBtnX(), 103);
        // prevSelectedButton and prevSelectedLabel still point at the old choice when
        // unselectPrevSelectedButton is called, and they are moved to this pair only at the end,
        // so the order of these steps must be kept.
        btnAuto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unselectPrevSelectedButton();

                // Auto writes code 0.
                controlValue = 0;
                btnAuto.setSelected(true);
                labelAuto.setTextColor(0x99FF);
                labelAuto.repaint();

                prevSelectedButton = btnAuto;
                prevSelectedLabel = labelAuto;
            }
        });
        // Preselection sets the same prev fields as a click, so the first click on another button
        // has a selection to clear; it must come before the colour block below, which reads
        // isSelected.
        if (currentFanSpeed == 0) {
            btnAuto.setSelected(true);
            prevSelectedButton = btnAuto;
            prevSelectedLabel = labelAuto;
        }
        // setEnabled is only called when the state actually changes.
        if (btnAuto.isEnabled() != btnEnable) {
            btnAuto.setEnabled(btnEnable);
        }
        // Disabled takes precedence over selected, so a preselected but disabled button still gets
        // the 0x9C9C9C caption; enabled buttons get 0x99FF when selected and 0x565656 otherwise.
        if (btnEnable) {
            if(btnAuto.isSelected())
                labelAuto.setTextColor(0x99FF);
            else
                labelAuto.setTextColor(0x565656);
        } else {
            labelAuto.setTextColor(0x9C9C9C);
        }
        getContentPane().addComponent(labelAuto);
        getContentPane().addComponent(btnAuto);
        // Advancing the slot index is the last step, so the next builder gets the next x.
        currentBtnCount++;
    }

    /**
     * Create LOW Button Icon on FanSpeed Dialog
     * @param btnEnable
     *  use for set enable or not
     * @param fanspeedType
     *  INDOOR or ERV icon set
     */
    private void setFanSpeedLow(boolean btnEnable, int fanspeedType) {
        final MultiLineLabel labelLow = new MultiLineLabel((String) ResourceManager.locale.get("LOW"), true);
        labelLow.setPosition(getBtnX() - 33, 185, 150, 55);
        labelLow.setTextFont(ResourceManager.SVD_23N);
        labelLow.setTextEffect(16);
        labelLow.setLabelTextAlign(1);

        // setComponents only ever passes INDOOR or ERV here, so one of the two branches always
        // creates btnLow before setPosition uses it.
        if(fanspeedType == INDOOR) {
            btnLow = new ImageTextToggleButton(
                    ResourceManager.controlRes.getImage("control_option_icon_fs_low.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_fs_low_s.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_fs_low_dis.png"));
        } else if(fanspeedType == ERV) {
            btnLow = new ImageTextToggleButton(
                    ResourceManager.controlRes.getImage("control_option_icon_av_low.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_av_low_s.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_av_low_dis.png"));
        }

        btnLow.setPosition(getBtnX(), 103);
        btnLow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unselectPrevSelectedButton();

                // Low writes code 4; the codes follow the order Auto 0, Turbo 1, High 2, Mid 3,
                // Low 4, not the left-to-right slot order.
                controlValue = 4;
                btnLow.setSelected(true);
                labelLow.setTextColor(0x99FF);
                labelLow.repaint();

                prevSelectedButton = btnLow;
                prevSelectedLabel = labelLow;
            }
        });
        // Code 4 is also the value setComponents forces for unit type 55 in mode 2, and for other
        // indoor types in mode 3 when the caller passed 0.
        if (currentFanSpeed == 4) {
            btnLow.setSelected(true);
            prevSelectedButton = btnLow;
            prevSelectedLabel = labelLow;
        }
        if (btnLow.isEnabled() != btnEnable) {
            btnLow.setEnabled(btnEnable);
        }

        if (btnEnable) {
            if(btnLow.isSelected())
                labelLow.setTextColor(0x99FF);
            else
                labelLow.setTextColor(0x565656);
        } else {
            labelLow.setTextColor(0x9C9C9C);
        }
        getContentPane().addComponent(labelLow);
        getContentPane().addComponent(btnLow);
        currentBtnCount++;
    }

    /**
     * Create MID Button Icon on FanSpeed Dialog
     * @param btnEnable
     *  use for set enable or not
     * @param fanspeedType
     *  INDOOR or ERV icon set
     */
    private void setFanSpeedMid(boolean btnEnable, int fanspeedType) {
        // ERV units read the caption from the ERVMID key; every other caption in the dialog uses
        // the same key for both icon sets.
        final MultiLineLabel labelMid = new MultiLineLabel(
                fanspeedType == ERV ?
                    (String) ResourceManager.locale.get("ERVMID") :
                    (String) ResourceManager.locale.get("MID"), true);
        labelMid.setPosition(getBtnX() - 33, 185, 150, 55);
        labelMid.setTextFont(ResourceManager.SVD_23N);
        labelMid.setTextEffect(16);
        labelMid.setLabelTextAlign(1);

        if(fanspeedType == INDOOR) {
            btnMid = new ImageTextToggleButton(
                    ResourceManager.controlRes.getImage("control_option_icon_fs_mid.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_fs_mid_s.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_fs_mid_dis.png"));
        } else if(fanspeedType == ERV) {
            // For ERV, Mid loads the av_low images, the same set setFanSpeedLow loads for ERV, so
            // on ERV the Low and Mid icons differ only in their captions.
            btnMid = new ImageTextToggleButton(
                    ResourceManager.controlRes.getImage("control_option_icon_av_low.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_av_low_s.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_av_low_dis.png"));
        }

        btnMid.setPosition(getBtnX(), 103);
        btnMid.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unselectPrevSelectedButton();

                // Mid writes code 3.
                controlValue = 3;
                btnMid.setSelected(true);
                labelMid.setTextColor(0x99FF);
                labelMid.repaint();
                prevSelectedButton = btnMid;
                prevSelectedLabel = labelMid;

            }
        });
        // Matches the forced Mid that setComponents sets for ERV operating mode 8.
        if (currentFanSpeed == 3) {
            btnMid.setSelected(true);
            prevSelectedButton = btnMid;
            prevSelectedLabel = labelMid;
        }
        if (btnMid.isEnabled() != btnEnable) {
            btnMid.setEnabled(btnEnable);
        }

        if (btnEnable) {
            if(btnMid.isSelected())
                labelMid.setTextColor(0x99FF);
            else
                labelMid.setTextColor(0x565656);
        } else {
            labelMid.setTextColor(0x9C9C9C);
        }
        getContentPane().addComponent(labelMid);
        getContentPane().addComponent(btnMid);
        currentBtnCount++;
    }

    /**
     * Create HIGH Button Icon on FanSpeed Dialog
     * @param btnEnable
     *  use for set enable or not
     * @param fanspeedType
     *  INDOOR or ERV icon set
     */
    private void setFanSpeedHigh(boolean btnEnable, int fanspeedType) {
        final MultiLineLabel labelHigh = new MultiLineLabel((String) ResourceManager.locale.get("HIGH"), true);
        labelHigh.setPosition(getBtnX() - 33, 185, 150, 55);
        labelHigh.setTextFont(ResourceManager.SVD_23N);
        labelHigh.setTextEffect(16);
        labelHigh.setLabelTextAlign(1);

        if(fanspeedType == INDOOR) {
            btnHigh = new ImageTextToggleButton(
                    ResourceManager.controlRes.getImage("control_option_icon_fs_high.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_fs_high_s.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_fs_high_dis.png"));
        } else if(fanspeedType == ERV) {
            btnHigh = new ImageTextToggleButton(
                    ResourceManager.controlRes.getImage("control_option_icon_av_high.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_av_high_s.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_av_high_dis.png"));
        }

        btnHigh.setPosition(getBtnX(), 103);
        btnHigh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unselectPrevSelectedButton();

                // High writes code 2, the value setComponents forces for unit types 52 and 57 and
                // for unit type 55 in mode 0.
                controlValue = 2;
                btnHigh.setSelected(true);
                labelHigh.setTextColor(0x99FF);
                labelHigh.repaint();

                prevSelectedButton = btnHigh;
                prevSelectedLabel = labelHigh;
            }
        });
        if (currentFanSpeed == 2) {
            btnHigh.setSelected(true);
            prevSelectedButton = btnHigh;
            prevSelectedLabel = labelHigh;
        }
        if (btnHigh.isEnabled() != btnEnable) {
            btnHigh.setEnabled(btnEnable);
        }
        
        if (btnEnable) {
            if(btnHigh.isSelected())
                labelHigh.setTextColor(0x99FF);
            else
                labelHigh.setTextColor(0x565656);
        } else {
            labelHigh.setTextColor(0x9C9C9C);
        }
        getContentPane().addComponent(labelHigh);
        getContentPane().addComponent(btnHigh);
        currentBtnCount++;
    }

    /**
     * Create TURBO Button Icon on FanSpeed Dialog
     * @param btnEnable
     *  use for set enable or not
     * @param fanspeedType
     *  INDOOR or ERV icon set
     */
    private void setFanSpeedTurbo(boolean btnEnable, int fanspeedType) {
        final MultiLineLabel labelTurbo = new MultiLineLabel((String) ResourceManager.locale.get("TURBO"), true);
        labelTurbo.setPosition(getBtnX() - 33, 185, 150, 55);
        labelTurbo.setTextFont(ResourceManager.SVD_23N);
        labelTurbo.setTextEffect(16);
        labelTurbo.setLabelTextAlign(1);

        if(fanspeedType == INDOOR) {
            btnTurbo = new ImageTextToggleButton(
                    ResourceManager.controlRes.getImage("control_option_icon_fs_turbo.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_fs_turbo_s.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_fs_turbo_dis.png"));
        } else if(fanspeedType == ERV) {
            btnTurbo = new ImageTextToggleButton(
                    ResourceManager.controlRes.getImage("control_option_icon_av_turbo.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_av_turbo_s.png"),
                    ResourceManager.controlRes.getImage("control_option_icon_av_turbo_dis.png"));
        }

        btnTurbo.setPosition(getBtnX(), 103);
        btnTurbo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unselectPrevSelectedButton();

                // Turbo writes code 1.
                controlValue = 1;
                btnTurbo.setSelected(true);
                labelTurbo.setTextColor(0x99FF);
                labelTurbo.repaint();

                prevSelectedButton = btnTurbo;
                prevSelectedLabel = labelTurbo;
            }
        });
        // No path in setComponents forces code 1, so Turbo is preselected only when the caller
        // passes 1 and the chosen branch keeps it.
        if (currentFanSpeed == 1) {
            btnTurbo.setSelected(true);
            prevSelectedButton = btnTurbo;
            prevSelectedLabel = labelTurbo;
        }
        if (btnTurbo.isEnabled() != btnEnable) {
            btnTurbo.setEnabled(btnEnable);
        }
        if (btnEnable) {
            if(btnTurbo.isSelected())
                labelTurbo.setTextColor(0x99FF);
            else
                labelTurbo.setTextColor(0x565656);
        } else {
            labelTurbo.setTextColor(0x9C9C9C);
        }
        getContentPane().addComponent(labelTurbo);
        getContentPane().addComponent(btnTurbo);
        currentBtnCount++;
    }

    /**
     * Calculate the number of button to be displayed
     */
    private void calulateUseFanSpeed() {
        // Each use flag is one bit of the capability byte; >> binds tighter than &, so each test
        // shifts the bit down to position 0 before masking.
        byte data = oDevice.getAbleFuntionFanSpeed();
        useLowFanSpeed = (data >> 0 & 0x0001) == 1;
        useMidFanSpeed = (data >> 1 & 0x0001) == 1;
        useHighFanSpeed = (data >> 2 & 0x0001) == 1;
        useTurboFanSpeed = (data >> 3 & 0x0001) == 1;
        useAutoFanSpeed = (data >> 4 & 0x0001) == 1;

        // Java widens the signed byte with sign extension before shifting, but the & keeps only
        // bit 0, so a set bit 7 still reads as 1. Example: 0x85 sets bits 0, 2 and 7, giving Low
        // and High on the ERV path, with two buttons at pos2X x 275 and 418.
        bIndoorFanSpeed = (data >> 7 & 0x0001) == 0;

        // Counts set bits 0 to 4, one per button, so bits 5 to 7 are never counted. For example,
        // 0x1D gives Low, High, Turbo and Auto, a count of 4,
        // and the pos4X layout.
        totBtnCount = 0;
        for(int x=0; x < 5; x++) {
            if((data >> x & 0x0001) == 1) {
                totBtnCount++;
            }
        }
    }

    /**
     * Create Popup components
     */
    private void setComponents() {
        // The flags and totBtnCount must be computed first, since every builder reads totBtnCount
        // through getBtnX.
        calulateUseFanSpeed();

        // With none of bits 0 to 4 set, nothing is added and currentFanSpeed keeps the caller's
        // value.
        if(totBtnCount != 0) {
            if (bIndoorFanSpeed) {
                // Unit types 52 and 57 force High and make it the only enabled button, with the
                // others drawn disabled. If the High bit is clear, nothing ends up selected, yet
                // the constructor still copies 2 into controlValue.
                if ((oDevice.getUnitType() == 52) || 
                		(oDevice.getUnitType() == 57)) {
                    currentFanSpeed = 2;
                    // The calls run in a fixed order, Auto, Low, Mid, High, Turbo, which is also
                    // the left-to-right order on screen because each call takes the next slot.
                    if (useAutoFanSpeed) setFanSpeedAuto(false);
                    if (useLowFanSpeed) setFanSpeedLow(false, INDOOR);
                    if (useMidFanSpeed) setFanSpeedMid(false, INDOOR);
                    if (useHighFanSpeed) setFanSpeedHigh(true, INDOOR);
                    if (useTurboFanSpeed) setFanSpeedTurbo(false, INDOOR);
                } else if (oDevice.getUnitType() == 55) {
                    // Unit type 55 depends on getIndoorOpMode: mode 2 forces Low and enables only
                    // Low, mode 0 forces High and enables only High, and any other mode keeps the
                    // caller's speed with all but Auto enabled.
                    if (oDevice.getIndoorOpMode() == 2) {
                        currentFanSpeed = 4;
                        if (useAutoFanSpeed) setFanSpeedAuto(false);
                        if (useLowFanSpeed) setFanSpeedLow(true, INDOOR);
                        if (useMidFanSpeed) setFanSpeedMid(false, INDOOR);
                        if (useHighFanSpeed) setFanSpeedHigh(false, INDOOR);
                        if (useTurboFanSpeed) setFanSpeedTurbo(false, INDOOR);
                    } else if (oDevice.getIndoorOpMode() == 0) {
                        currentFanSpeed = 2;
                        if (useAutoFanSpeed) setFanSpeedAuto(false);
                        if (useLowFanSpeed) setFanSpeedLow(false, INDOOR);
                        if (useMidFanSpeed) setFanSpeedMid(false, INDOOR);
                        if (useHighFanSpeed) setFanSpeedHigh(true, INDOOR);
                        if (useTurboFanSpeed) setFanSpeedTurbo(false, INDOOR);

                    } else {

                        // Here Auto is disabled without changing currentFanSpeed, so a caller
                        // value of 0 leaves Auto selected but disabled, with the disabled caption
                        // colour.
                        if (useAutoFanSpeed) setFanSpeedAuto(false);
                        if (useLowFanSpeed) setFanSpeedLow(true, INDOOR);
                        if (useMidFanSpeed) setFanSpeedMid(true, INDOOR);
                        if (useHighFanSpeed) setFanSpeedHigh(true, INDOOR);
                        if (useTurboFanSpeed) setFanSpeedTurbo(true, INDOOR);
                    }
                } else {
                    // Other indoor unit types in modes 0 and 2 force Auto and make it the only
                    // enabled button.
                    if (oDevice.getIndoorOpMode() == 0 || oDevice.getIndoorOpMode() == 2) {
                        currentFanSpeed = 0;
                        if (useAutoFanSpeed) setFanSpeedAuto(true);
                        if (useLowFanSpeed) setFanSpeedLow(false, INDOOR);
                        if (useMidFanSpeed) setFanSpeedMid(false, INDOOR);
                        if (useHighFanSpeed) setFanSpeedHigh(false, INDOOR);
                        if (useTurboFanSpeed) setFanSpeedTurbo(false, INDOOR);
                    } else if (oDevice.getIndoorOpMode() == 3) {
                        // Mode 3 disables Auto, so a caller value of 0 is moved to Low (4) to keep
                        // the preselection on an enabled button; any other value is kept.
                        if (currentFanSpeed == 0) currentFanSpeed = 4;
                        if (useAutoFanSpeed) setFanSpeedAuto(false);
                        if (useLowFanSpeed) setFanSpeedLow(true, INDOOR);
                        if (useMidFanSpeed) setFanSpeedMid(true, INDOOR);
                        if (useHighFanSpeed) setFanSpeedHigh(true, INDOOR);
                        if (useTurboFanSpeed) setFanSpeedTurbo(true, INDOOR);
                    } else {

                        // Remaining modes enable every available button and keep the caller's
                        // speed.
                        if (useAutoFanSpeed) setFanSpeedAuto(true);
                        if (useLowFanSpeed) setFanSpeedLow(true, INDOOR);
                        if (useMidFanSpeed) setFanSpeedMid(true, INDOOR);
                        if (useHighFanSpeed) setFanSpeedHigh(true, INDOOR);
                        if (useTurboFanSpeed) setFanSpeedTurbo(true, INDOOR);
                    }
                }
            } else {
                // On the ERV path, getErvOpMode(false) returning 8 forces Mid and enables only
                // Mid; otherwise every available button is enabled with the caller's speed.
                if (oDevice.getErvOpMode(false) == 8) {
                    currentFanSpeed = 3;
                    // setFanSpeedAuto takes no icon type, so ERV dialogs show the same fs_auto
                    // images as indoor ones.
                    if (useAutoFanSpeed) setFanSpeedAuto(false);
                    if (useLowFanSpeed) setFanSpeedLow(false, ERV);
                    if (useMidFanSpeed) setFanSpeedMid(true, ERV);
                    if (useHighFanSpeed) setFanSpeedHigh(false, ERV);
                    if (useTurboFanSpeed) setFanSpeedTurbo(false, ERV);
                } else {

                    if (useAutoFanSpeed) setFanSpeedAuto(true);
                    if (useLowFanSpeed) setFanSpeedLow(true, ERV);
                    if (useMidFanSpeed) setFanSpeedMid(true, ERV);
                    if (useHighFanSpeed) setFanSpeedHigh(true, ERV);
                    if (useTurboFanSpeed) setFanSpeedTurbo(true, ERV);
                }
            }
        }
    }
}
