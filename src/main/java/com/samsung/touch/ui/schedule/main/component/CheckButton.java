/*
 * Check box drawn from images with its own selected flag instead of a Button toggle state. The
 * constructor registers the button as its own action listener, so each click flips the flag, and
 * paint chooses the image from the enabled flag, the Button state and the selection.
 */
package com.samsung.touch.ui.schedule.main.component;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.draw.Draw;
import com.sun.lwuit.Button;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;

public class CheckButton extends Button implements ActionListener {

    /**
     * Changed by clicks while enabled, or directly by setSelected.
     */
    private boolean selected = false;

    static final Image CHECK_NORMAL = ResourceManager.commonRes.getImage("common_checkbox_n.png");

    static final Image CHECK_PRESSED = ResourceManager.commonRes.getImage("common_checkbox_s.png");

    static final Image CHECK_DISABLE = ResourceManager.commonRes.getImage("common_checkbox_dis.png");

    static final Image CHECK_PRESSED_DISABLE = ResourceManager.commonRes.getImage("common_checkbox_s_dis.png");

    static final Dimension BUTTON_SIZE = new Dimension(37, 36);

    public CheckButton() {
        this.setPreferredSize(BUTTON_SIZE);
        // Registered first, so this toggle runs before any listener that owners add later.
        addActionListener(this);
    }

    /**
     * Sets the flag without firing an action or repainting.
     */
    public void setSelected(boolean b) {
        selected = b;
    }

    public boolean isSelected() {
        return selected;
    }

    public void paint(Graphics g) {

        int state = this.getState();
        Image image = null;

        if (this.isEnabled()) {
            switch (state) {
                // While pressed the checked image shows whatever the current selection is.
                case Button.STATE_PRESSED:
                    image = CHECK_PRESSED;
                    break;
                case Button.STATE_DEFAULT:
                case Button.STATE_ROLLOVER:
                    if (selected) {
                        image = CHECK_PRESSED;
                    } else {
                        image = CHECK_NORMAL;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Disabled keeps showing the selection, in a greyed form.
            if (selected) {
                image = CHECK_PRESSED_DISABLE;
            } else {
                image = CHECK_DISABLE;
            }
        }

        Draw.drawImage(g, this, image);
    }

    public void actionPerformed(ActionEvent evt) {
        // A disabled button keeps its current selection.
        if (this.isEnabled()) {
            selected = !selected;
        }
    }
}
