/*
 * Draws a two-position on/off switch whose image depends on the stored option, the press state and
 * whether the button is enabled, and changes that option by where the user taps. The button
 * registers itself as its own action listener. Each press event runs actionPerformed, which sets
 * option 0 or 1, and paint reads the same field. Its images load statically from
 * ResourceManager.controlRes.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.draw.Draw;
import com.sun.lwuit.Button;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;

public class OnOffButton extends Button implements IEventItem,
        ActionListener {

    static final Image POWER_OFF_NORMAL = ResourceManager.controlRes
            .getImage("control_option_off.png");
    static final Image POWER_OFF_PRESSED = ResourceManager.controlRes
            .getImage("control_option_off_s.png");
    static final Image POWER_OFF_DISABLED = ResourceManager.controlRes
            .getImage("control_option_off_dis.png");

    static final Image POWER_ON_NORMAL = ResourceManager.controlRes
            .getImage("control_option_on.png");
    static final Image POWER_ON_PRESSED = ResourceManager.controlRes
            .getImage("control_option_on_s.png");
    static final Image POWER_ON_DISABLED = ResourceManager.controlRes
            .getImage("control_option_on_dis.png");

    static final Dimension BUTTON_SIZE = new Dimension(144, 42);

    int option = 0;

    public OnOffButton(int anOption) {
        option = anOption;
        setPreferredSize(BUTTON_SIZE);

        addActionListener(this);
    }

    public void paint(Graphics aG) {

        Image image = null;

        int state = getState();

        // option 0 is on, anything else is off
        if (isEnabled()) {
            // States 0 and 1 both draw the pressed image; state 2 draws the normal one.
            switch (state) {

            case 0:
                if (option == 0)
                    image = POWER_ON_PRESSED;
                else
                    image = POWER_OFF_PRESSED;
                break;

            case 1:
                if (option == 0)
                    image = POWER_ON_PRESSED;
                else
                    image = POWER_OFF_PRESSED;
                break;

            case 2:
                if (option == 0)
                    image = POWER_ON_NORMAL;
                else
                    image = POWER_OFF_NORMAL;
                break;
            }
        }
        else {
            // A disabled button ignores the press state. After init sets the option to -1, this
            // draws the off image.
            if (option == 0)
                image = POWER_ON_DISABLED;
            else
                image = POWER_OFF_DISABLED;
        }

        Draw.drawImage(aG, (Button)this, image);
    }

    public void actionPerformed(ActionEvent evt) {

        // A tap on a disabled button leaves the option unchanged.
        if (isEnabled()) {
            int stX = evt.getX();
            int stY = evt.getY();

            int buttonX = getAbsoluteX();
            int buttonY = getAbsoluteY();
            int buttonWidth = getWidth();

            int finishX = buttonX + buttonWidth;
            int finishY = buttonY + getHeight();

            int symmetricX = buttonX + buttonWidth / 2;

            // right half switches on, left half switches off
            if ((stY > buttonY && stY < finishY)
                    && (stX > buttonX && stX < finishX)) {
                if (stX > symmetricX)
                    option = 0;
                else
                    option = 1;
            }
        }
    }

    public void setOption(int anOption) {
        option = anOption;
    }

    public int getOption() {
        return option;
    }

    public void setOptionText(String anOptionText) {
    }

    public void init() {
        // A tap never sets -1; paint draws it as off.
        option = -1;
    }

}
