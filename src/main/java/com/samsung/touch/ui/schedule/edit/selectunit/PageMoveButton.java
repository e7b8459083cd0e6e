/*
 * Draws a fixed-size page arrow button by hand. It picks one of three preloaded images from the
 * enabled and press state and draws that image centred in the component. It then draws the label
 * text centred over it in one font and white.
 */
package com.samsung.touch.ui.schedule.edit.selectunit;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;

public class PageMoveButton extends Button {
    /** Button dimension */
    private static final Dimension BUTTON_SIZE = new Dimension(64, 39);

    /** Font color in normal status */
    static final int FONT_NORMAL_COLOR = 0xffffff;

    /** Font color in disabled status */
    static final int FONT_DISABLED_COLOR = 0xd7d7d7;

    static final Image NORMAL = ResourceManager.controlRes.getImage("control_page btn_n.png");
    static final Image PRESSED = ResourceManager.controlRes.getImage("control_page btn_p.png");
    static final Image DISABLE = ResourceManager.controlRes.getImage("control_page btn_dis.png");

    public PageMoveButton(String text) {
        super(text);
        setPreferredSize(BUTTON_SIZE);
    }

    public void paint(Graphics g) {
        Font font = ResourceManager.SVD_18N;

        g.setFont(font);
        g.setColor(FONT_NORMAL_COLOR);

        int state = getState();

        Image icon = NORMAL;

        // A disabled button always shows the disabled image whatever its press state. When
        // enabled, only a press switches away from the normal image.
        if(isEnabled()) {
            switch (state) {
                case Button.STATE_PRESSED:
                    icon = PRESSED;
                    break;

                case Button.STATE_ROLLOVER:
                case Button.STATE_DEFAULT:
                    icon = NORMAL;
                    break;
            }
        } else {
            icon = DISABLE;
        }


        int cmpWidth = getWidth();
        int cmpHeight = getHeight();
        int x;
        int y;

        // Offsets are added to getX and getY so the image lands inside this component's bounds.
        // For example, a 64-wide button with a 40-wide image draws it (64 - 40) / 2 = 12 pixels
        // in.
        x = (cmpWidth - icon.getWidth()) / 2;
        y =  (cmpHeight - icon.getHeight()) / 2;

        g.drawImage(icon, x + getX(), y + getY());

        String text = getText();

        if (text != null && text.length() > 0) {

            // The font's size is used as the text height for vertical centring.
            int fontHeight = font.getSize();
            int fontWidth = font.stringWidth(text);

            x = (cmpWidth - fontWidth) / 2;
            y = (cmpHeight - fontHeight) / 2;

            g.drawString(text, x + getX(), y + getY(), 8);
        }
    }
}
