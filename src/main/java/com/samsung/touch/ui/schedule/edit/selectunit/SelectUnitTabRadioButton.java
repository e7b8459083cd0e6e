/*
 * Draws one page-number button of the tab strip by hand as a toggling radio button. It chooses
 * among the preloaded images from the press state and whether the button is selected, and draws
 * that image centred. It then centres the page number over it in white.
 */
package com.samsung.touch.ui.schedule.edit.selectunit;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.geom.Dimension;

public class SelectUnitTabRadioButton extends RadioButton {
    /** Button dimension */
    private static final Dimension BUTTON_SIZE = new Dimension(69, 39);

    /** Font color in normal status */
    static final int FONT_NORMAL_COLOR = 0xffffff;

    /** Font color in disabled status */
    static final int FONT_DISABLED_COLOR = 0xd7d7d7;

    static final Image NORMAL = ResourceManager.controlRes.getImage("control_page btn_n.png");
    static final Image PRESSED = ResourceManager.controlRes.getImage("control_page btn_p.png");
    static final Image SELECTED = ResourceManager.controlRes.getImage("control_page btn_c.png");
    static final Image DISABLE = ResourceManager.controlRes.getImage("control_page btn_dis.png");

    public SelectUnitTabRadioButton(String text) {
        super(text);
        setToggle(true);
        setPreferredSize(BUTTON_SIZE);
    }

    public void paint(Graphics g) {
        Font font = ResourceManager.SVD_18N;

        g.setFont(font);
        g.setColor(FONT_NORMAL_COLOR);

        int state = getState();

        Image icon = null;

        // A press always shows the pressed image. In the default or rollover state the selected
        // page gets the selected image and others the normal one, and any other state falls back
        // to normal.
        switch (state) {
        case STATE_PRESSED:
            icon = PRESSED;
            break;

        case STATE_ROLLOVER:
        case STATE_DEFAULT:
            if (this.isSelected()) {
                icon = SELECTED;
            } else {
                icon = NORMAL;
            }
            break;

        default:
            icon = NORMAL;
            break;
        }

        int cmpWidth = getWidth();
        int cmpHeight = getHeight();
        int x;
        int y;

        // Offsets are added to getX and getY so drawing lands inside this component's bounds.
        x = (cmpWidth - icon.getWidth()) / 2;
        y = (cmpHeight - icon.getHeight()) / 2;

        g.drawImage(icon, x + getX(), y + getY());

        String text = getText();

        if (text != null && text.length() > 0) {

            // The font's size is used as the text height. In a 69-wide button, a number 19 pixels
            // wide starts (69 - 19) / 2 = 25 pixels in.
            int fontHeight = font.getSize();
            int fontWidth = font.stringWidth(text);

            x = (cmpWidth - fontWidth) / 2;
            y = (cmpHeight - fontHeight) / 2;

            g.drawString(text, x + getX(), y + getY(), 8);
        }
    }
}
