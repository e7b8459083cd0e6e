/*
 * A day toggle for the schedule editor. Each action event received while enabled flips a selected
 * flag. paint shows the pressed image while the button is pressed or selected, and the normal
 * image when it is idle or rolled over and not selected, then draws the label text over it.
 * setSelected only stores the flag, so a caller that changes it must repaint to show the change.
 */
package com.samsung.touch.ui.schedule.edit.component;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.draw.Draw;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;

public class DayButton extends Button implements ActionListener {

    static final Image DAY_NORMAL = ResourceManager.scheduleRes.getImage("schedule_day_n.png");
    static final Image DAY_PRESSED = ResourceManager.scheduleRes.getImage("schedule_day_p.png");
    static final Dimension BUTTON_SIZE = new Dimension(43, 50);
    Font font = ResourceManager.SVD_18N;
    private boolean selected = false;

    public DayButton(String name) {
        super(name);
        setPreferredSize(BUTTON_SIZE);
        addActionListener(this);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void paint(Graphics g) {
        Image img = null;
        switch (this.getState()) {
            case Button.STATE_PRESSED:
                img = DAY_PRESSED;
                break;
            case Button.STATE_ROLLOVER:
            case Button.STATE_DEFAULT:
                // Selection keeps the pressed look after the finger lifts, so a chosen day stays
                // highlighted.
                if (selected) {
                    img = DAY_PRESSED;
                } else {
                    img = DAY_NORMAL;
                }
                break;
        }
        Draw.drawImage(g, this, img);
        Draw.drawString(g, this, font, 0x565656, 16);
    }

    public void actionPerformed(ActionEvent evt) {
        // A disabled button keeps its current selection.
        if (!isEnabled()) {
            return;
        }
        this.selected = !selected;
    }
}
