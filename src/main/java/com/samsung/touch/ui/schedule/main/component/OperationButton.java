/*
 * Play/pause button whose picture follows a run flag: play images when run is true, pause images
 * when false. The constructor registers the button as its own listener, so every click flips the
 * flag, and owners set the starting value through setRun.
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

public class OperationButton extends Button implements ActionListener {

    /**
     * Flipped on every click and set directly through setRun; paint reads nothing else.
     */
    private boolean run = false;

    static final Image PLAY_NORMAL = ResourceManager.scheduleRes.getImage("schedule_play_n.png");

    static final Image PLAY_PRESSED = ResourceManager.scheduleRes.getImage("schedule_play_p.png");

    static final Image PAUSE_NORMAL = ResourceManager.scheduleRes.getImage("schedule_pause_n.png");

    static final Image PAUSE_PRESSED = ResourceManager.scheduleRes.getImage("schedule_pause_p.png");

    static final Dimension BUTTON_SIZE = new Dimension(48, 68);

    public OperationButton() {
        this.setPreferredSize(BUTTON_SIZE);
        this.addActionListener(this);
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    public void paint(Graphics g) {
        Image image = null;

        int state = this.getState();
        // Only the pressed, default and rollover states choose an image; any other state leaves
        // image null.
        switch (state) {
            case Button.STATE_PRESSED:
                if (run) {
                    image = PLAY_PRESSED;
                } else {
                    image = PAUSE_PRESSED;
                }
                break;
            case Button.STATE_DEFAULT:
            case Button.STATE_ROLLOVER:
                if (run) {
                    image = PLAY_NORMAL;
                } else {
                    image = PAUSE_NORMAL;
                }
                break;
            default:
                break;
        }

        Draw.drawImage(g, this, image);
    }

    public void actionPerformed(ActionEvent evt) {
        // Flips regardless of the enabled state, unlike CheckButton.
        run = !run;
    }
}
