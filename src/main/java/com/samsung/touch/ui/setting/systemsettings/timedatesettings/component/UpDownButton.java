/*
 * Builds a vertical spinner from three buttons: the middle one shows the current value, and the
 * top and bottom ones show the next higher and lower values and act as step targets. Taps reach
 * actionPerformed, which calls increase or decrease. Those methods and setValue all end in
 * setButtonText, which refreshes all three labels and blanks and disables an arrow at its bound.
 * setMinMaxValue does not refresh the labels, so callers should set the bounds before setting the
 * value.
 */
package com.samsung.touch.ui.setting.systemsettings.timedatesettings.component;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultButton;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.longpress.IFluctuation;
import com.samsung.touch.ui.lib.longpress.LongPressButton;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;

public class UpDownButton extends Container implements ActionListener, IFluctuation {

    Dimension BUTTON_FULL_SIZE = new Dimension(115, 155);

    Button btnUp = new LongPressButton(1);
    Button btnMiddle = new DefaultButton();
    Button btnDown = new LongPressButton(2);

    /**
     * Both bounds start at zero, so until they are set, both arrows are disabled when the value is
     * 0.
     */
    int minValue;
    int maxValue;
    int upValue;
    int value;
    int downValue;

    public UpDownButton() {
        setUpDownButton();
    }

    public void setMinMaxValue(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    
    /**
     * Clamps the value down to the new maximum and redraws the labels; the minimum is not
     * rechecked.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        
        if (value > maxValue) {
            value = maxValue;
        }
        
        setButtonText();
    }
    
    private void setUpDownButton() {
        setPreferredSize(BUTTON_FULL_SIZE);
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        setScrollable(false);

        Styler.setIconImage(btnUp, 
                ResourceManager.settingsRes.getImage("settings_set_up_n.png"), 
                ResourceManager.settingsRes.getImage("settings_set_up_p.png"));
        
        Styler.setIconImage(btnMiddle, 
                ResourceManager.settingsRes.getImage("settings_set_center_n.png"), 
                ResourceManager.settingsRes.getImage("settings_set_center_n_dis.png"));
        
        Styler.setIconImage(btnDown, 
                ResourceManager.settingsRes.getImage("settings_set_down_n.png"), 
                ResourceManager.settingsRes.getImage("settings_set_down_p.png"));
            
        btnUp.addActionListener(this);
        btnDown.addActionListener(this);
        
        Styler.setFont(btnUp, ResourceManager.SVD_25N);
        Styler.setFont(btnMiddle, ResourceManager.SVD_35N);
        Styler.setFont(btnDown, ResourceManager.SVD_25N);

        btnUp.getUnselectedStyle().setFgColor(0x787878);
        btnDown.getUnselectedStyle().setFgColor(0x787878);
        
        addComponent(btnUp);
        addComponent(btnMiddle);
        addComponent(btnDown);
    }

    public int getValue() {
        return value;
    }
    
    public void setValue(int value) {
        this.value = value;
        
        setButtonText();
    }

    public void setButtonText() {
        upValue = value + 1;
        downValue = value - 1;

        btnUp.setText(valueFormat(upValue));
        btnUp.setEnabled(true);
        btnDown.setText(valueFormat(downValue));
        btnDown.setEnabled(true);
        btnMiddle.setText(valueFormat(value));

        // At a bound the arrow is blanked and disabled; with bounds 0 and 59, for example, value
        // 59 shows 58 below and nothing above.
        if (value >= maxValue) {
            btnUp.setText("");
            btnUp.setEnabled(false);
        }
        
        if(value <= minValue) {
            btnDown.setText("");
            btnDown.setEnabled(false);
        }
    }

    /**
     * Pads values below 10 with one leading zero, so 5 becomes "05" and 12 stays "12".
     */
    private String valueFormat(int value) {
        return (value < 10) ? new StringBuffer()
                                    .append("0")
                                    .append(value)
                                    .toString() : new StringBuffer()
                                                        .append(value)
                                                        .toString();
    }

    public void actionPerformed(ActionEvent evt) {
        if (evt.getComponent() == btnUp) {
            increase(0);
        } else if(evt.getComponent() == btnDown) {
            decrease(0);
        }
    }

    /**
     * Steps the value up by one; if that would pass the maximum, it leaves the value clamped at
     * the maximum and returns false without redrawing. The opt argument is not read.
     */
    public boolean increase(int opt) {
        value++;
        if (value > maxValue) {
            value = maxValue;
            return false;
        }
        setButtonText();
        return true;
    }

    public boolean decrease(int opt) {
        value--;
        if (value < minValue) {
            value = minValue;
            return false;
        }
        setButtonText();
        return true;
    }

    /**
     * Outside listeners are attached to the up and down buttons, so they hear the same clicks this
     * control handles itself; the middle button gets no listener.
     */
    public void addActionListener(ActionListener listener) {
        btnUp.addActionListener(listener);
        btnDown.addActionListener(listener);
    }
    
}
