/*
 * Stepper control of three stacked image buttons: the top shows value+1, the centre shows the
 * current value and the bottom shows value-1. Up and down clicks move the value by one through
 * setValue, which clamps it to minValue..maxValue, recomputes the neighbour values and calls
 * updateText. updateText refreshes all three labels and disables a side button whose neighbour
 * falls outside the range. buttonSize picks the layout size and image set and must be fixed before
 * setComponents runs, which is why both constructors assign it first.
 */
package com.samsung.touch.ui.setting.component;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * 
 * <pre>
 * 수치 조절을 위한 버튼 컴포넌트
 * </pre>
 * 
 *
 */
public class DateSelectButton extends Container {
    /**
     * Any buttonSize other than BUTTONSIZE_MIDDLE falls into the large branch in setComponents.
     */
    public static final int BUTTONSIZE_LARGE = 1;

    public static final int BUTTONSIZE_MIDDLE = 2;
    
    private int buttonSize = BUTTONSIZE_LARGE;
    
    int minValue = 100;

    int maxValue = 200;

    int value = 150;

    /**
     * Labels for the up and down buttons. setValue sets them to value+1 and value-1.
     */
    int upperSideValue = 100;

    int lowerSideValue = 200;

    public ImageTextButton btnUp;

    public ImageTextButton btnDown;

    ImageTextButton btnCurrent;

    /**
     * When true, a label whose value equals minValue or maxValue shows minValueText or
     * maxValueText instead of the number.
     */
    private boolean fTextView;

    private String minValueText = "MIN";

    private String maxValueText = "MAX";

    private boolean textVisible = true;

    public boolean isfTextView() {
        return fTextView;
    }

    /**
     * This does not call updateText, so the labels change only at the next update.
     */
    public void setfTextView(boolean fTextView) {
        this.fTextView = fTextView;
    }

    /**
     * false blanks all three labels. The side buttons keep the enabled state set by the range
     * checks.
     */
    public void setTextVisible(boolean visible) {
        textVisible = visible;
        updateText();
    }

    public void setMinMaxValueText(String minValueText, String maxValueText) {
        this.minValueText = minValueText;
        this.maxValueText = maxValueText;

        updateText();
    }

    public int getminValue() {
        return minValue;
    }

    /**
     * This neither clamps the current value nor refreshes the labels.
     */
    public void setminValue(int minValue) {
        this.minValue = minValue;
    }

    public int getmaxValue() {
        return maxValue;
    }

    /**
     * Lowering the maximum below the current value pulls the value down with it. With value 150
     * and a new maximum of 120: value becomes 120, up becomes 121 and down 119. Because 121 > 120,
     * updateText blanks and disables the up button.
     */
    public void setmaxValue(int maxValue) {

        this.maxValue = maxValue;
        if (maxValue < value) {
            value = maxValue;

            upperSideValue = value + 1;
            lowerSideValue = value - 1;
        }

        updateText();
    }

    /**
     * Unlike setmaxValue, this does not clamp the current value; only the labels are rechecked
     * against the new bounds.
     */
    public void setMinMaxValue(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        updateText();
    }

    public int getValue() {

        return value;
    }

    /**
     * Clamps and then stores the value. With a range of 100..200, setValue(250) stores 200; up
     * becomes 201, which exceeds the maximum, so that button is disabled, and down becomes 199.
     */
    public void setValue(int value) {

        if (value > maxValue) {
            value = maxValue;
        } else if (value < minValue) {
            value = minValue;
        }
        this.value = value;
        this.upperSideValue = value + 1;
        this.lowerSideValue = value - 1;

        updateText();
    }

    /**
     * All three buttons must exist before the final updateText, because it dereferences each of
     * them.
     */
    private void setComponents() {
        getStyle().setBorder(null, false);
        Image img_btnUp_n = null, img_btnUp_p = null, img_btnUp_dis = null;
        Image img_btnCurrent_n = null, img_btnCurrent_dis = null;
        Image img_btnDown_n = null, img_btnDown_p = null, img_btnDown_dis = null;
        
        // Middle uses a 144x158 coordinate area with the devicesetting images; large uses 115x155
        // with the set images.
        switch(buttonSize) {
            case BUTTONSIZE_MIDDLE:
                setLayout(new CoordinateLayout(144, 158));
                img_btnUp_n = (Image)ResourceManager.settingsRes.getImage("settings_devicesetting_up_n.png");
                img_btnUp_p = (Image)ResourceManager.settingsRes.getImage("settings_devicesetting_up_p.png");
                img_btnUp_dis = (Image)ResourceManager.settingsRes.getImage("settings_devicesetting_up_dis.png");
                img_btnCurrent_n = (Image)ResourceManager.settingsRes.getImage("settings_devicesetting_center_n.png");
                img_btnCurrent_dis = (Image)ResourceManager.settingsRes.getImage("settings_devicesetting_center_dis.png");
                img_btnDown_n = (Image)ResourceManager.settingsRes.getImage("settings_devicesetting_down_n.png");
                img_btnDown_p = (Image)ResourceManager.settingsRes.getImage("settings_devicesetting_down_p.png");
                img_btnDown_dis = (Image)ResourceManager.settingsRes.getImage("settings_devicesetting_down_dis.png");
                break;
    
            case BUTTONSIZE_LARGE:
            default:
                setLayout(new CoordinateLayout(115, 155));
                img_btnUp_n = (Image)ResourceManager.settingsRes.getImage("settings_set_up_n.png");
                img_btnUp_p = (Image)ResourceManager.settingsRes.getImage("settings_set_up_p.png");
                img_btnUp_dis = (Image)ResourceManager.settingsRes.getImage("settings_set_up_n_dis.png");
                img_btnCurrent_n = (Image)ResourceManager.settingsRes.getImage("settings_set_center_n.png");
                img_btnCurrent_dis = (Image)ResourceManager.settingsRes.getImage("settings_set_center_n_dis.png");
                img_btnDown_n = (Image)ResourceManager.settingsRes.getImage("settings_set_down_n.png");
                img_btnDown_p = (Image)ResourceManager.settingsRes.getImage("settings_set_down_p.png");
                img_btnDown_dis = (Image)ResourceManager.settingsRes.getImage("settings_set_down_n_dis.png");
                break;
        }

        btnUp = new ImageTextButton(img_btnUp_n, img_btnUp_p, img_btnUp_dis);
        // Only the middle size adds an arrow icon, centred text alignment and explicit icon and
        // text positions. The large size sets only the font.
        if (buttonSize == BUTTONSIZE_MIDDLE) {
            btnUp.setTextFont(ResourceManager.SVD_20N);
            btnUp.setButtonIcon((Image)ResourceManager.settingsRes.getImage("setting_arrow_up.png"), null, null);
            btnUp.setIconPos(107, 15);
            btnUp.setButtonTextAlign(1);
            btnUp.setTextPos(55, 9);
        } else {
            btnUp.setTextFont(ResourceManager.SVD_25N);
        }
        btnUp.setTextColor(5658198);
        btnUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                upperSideButtonClickEvent();
            }
        });
        addComponent(btnUp);

        // The normal image also serves as the pressed image, so the centre button shows no pressed
        // look. Its listener is empty, so clicking it does nothing.
        btnCurrent = new ImageTextButton(img_btnCurrent_n, img_btnCurrent_n, img_btnCurrent_dis);
        if (buttonSize == BUTTONSIZE_MIDDLE) {
            // The centre and bottom offsets depend on size: 44 and 113 for middle, 46 and 107 for
            // large.
            btnCurrent.setPosition(0, 44);
            btnCurrent.setTextFont(ResourceManager.SVD_30N);
            btnCurrent.setButtonTextAlign(1);
            btnCurrent.setTextPos(51, 17);
        } else {
            btnCurrent.setTextFont(ResourceManager.SVD_35N);
            btnCurrent.setPosition(0, 46);
        }
        btnCurrent.setTextColor(5658198);
        btnCurrent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            }
        });
        addComponent(btnCurrent);

        btnDown = new ImageTextButton(img_btnDown_n, img_btnDown_p, img_btnDown_dis);
        if (buttonSize == BUTTONSIZE_MIDDLE) {
            btnDown.setTextFont(ResourceManager.SVD_20N);
            btnDown.setPosition(0, 113);
            btnDown.setButtonIcon((Image)ResourceManager.settingsRes.getImage("setting_arrow_down.png"), null, null);
            btnDown.setIconPos(107, 15);
            btnDown.setButtonTextAlign(1);
            btnDown.setTextPos(55, 9);
        } else {
            btnDown.setTextFont(ResourceManager.SVD_25N);
            btnDown.setPosition(0, 107);
        }
        btnDown.setTextColor(5658198);
        btnDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lowerSideButtonClickEvent();
            }
        });
        addComponent(btnDown);

        updateText();
    }

    /**
     * Uses the default BUTTONSIZE_LARGE layout.
     */
    public DateSelectButton(boolean fTextView) {
        this.fTextView = fTextView;
        setComponents();
    }

    public DateSelectButton(boolean fTextView, int buttonSize) {
        this.fTextView = fTextView;
        this.buttonSize = buttonSize;
        setComponents();
    }

    /**
     * Order matters: the range checks choose each side label and its enabled state, fTextView then
     * swaps in the min or max text, and the textVisible check runs last so it overrides every
     * label with a single space.
     */
    private void updateText() {

        // upperSideButton
        if (upperSideValue > maxValue) {
            btnUp.setButtonText(" ", false);
            btnUp.setEnabled(false);
        } else {
            if (fTextView && upperSideValue == maxValue) {
                btnUp.setButtonText(maxValueText, false);
                btnUp.setEnabled(true);
            } else {
                btnUp.setButtonText(String.valueOf(upperSideValue), false);
                btnUp.setEnabled(true);
            }
        }

        // lowerSideButton
        if (lowerSideValue < minValue) {
            btnDown.setButtonText(" ", false);
            btnDown.setEnabled(false);
        } else {
            if (fTextView && lowerSideValue == minValue) {
                btnDown.setButtonText(minValueText, false);
                btnDown.setEnabled(true);
            } else {
                btnDown.setButtonText(String.valueOf(lowerSideValue), false);
                btnDown.setEnabled(true);
            }
        }

        // currentButton
        if (fTextView) {
            // maxValue is tested before minValue, so when the two are equal the centre shows
            // maxValueText.
            if (value == maxValue) {
                btnCurrent.setButtonText(maxValueText, false);
            } else if (value == minValue) {
                btnCurrent.setButtonText(minValueText, false);
            } else {
                btnCurrent.setButtonText(String.valueOf(value), false);
            }
        } else {
            btnCurrent.setButtonText(String.valueOf(value), false);
        }

        if (!textVisible) {
            btnUp.setButtonText(" ", false);
            btnCurrent.setButtonText(" ", false);
            btnDown.setButtonText(" ", false);
        }
    }

    // size는 고정되어 있음..
    public void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    /**
     * At the maximum this does nothing. The up button is normally already disabled there, because
     * value+1 exceeds maxValue.
     */
    private void upperSideButtonClickEvent() {

        if (value < maxValue) {
            setValue(value + 1);
        }
    }

    /**
     * At the minimum this does nothing, which keeps the value from dropping below minValue.
     */
    private void lowerSideButtonClickEvent() {
        if (value > minValue) {
            setValue(value - 1);
        }

    }
}
