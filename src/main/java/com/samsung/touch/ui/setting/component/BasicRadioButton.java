/*
 * Radio button that carries a caller-chosen integer option and paints itself. It draws an icon
 * picked from the enabled and selected state at the component origin. It then draws the text to
 * the icon's right, offset by the gap and vertically centred on the icon height.
 */
package com.samsung.touch.ui.setting.component;

import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.RadioButton;

/**
 * 라디오 버튼
 * 
 * 
 */
public class BasicRadioButton extends RadioButton {

    /**
     * A caller-defined value returned by getOption; the button itself never reads it.
     */
    int option = 0;

    public BasicRadioButton(int option_, String text) {
        super(text);
        option = option_;
    }

    public int getOption() {
        return option;
    }

    public void paint(Graphics g) {
        if (g == null) {
            return;
        }
        Image image = getImage();
        int imageWidth = 0;
        int imageHeight = 0;

        if (image != null) {
            g.drawImage(image, getX(), getY());
            imageWidth = image.getWidth();
            imageHeight = image.getHeight();
        }

        String text = getText();
        if (text == null) {
            return;
        }

        if (text.length() > 0) {
            Font font = getStyle().getFont();
            // Centres the text on the icon. With a 40-pixel icon and a 20-pixel font, y = (40 -
            // 20) / 2 = 10. With no icon the height is 0, so the text moves above getY().
            int y = (imageHeight - font.getSize()) / 2;

            int gab = getGap();
            g.setColor(getStyle().getFgColor());
            g.setFont(font);
            g.drawString(text, getX() + imageWidth + gab, getY() + y, getStyle().getTextDecoration());
        }
    }

    /**
     * Disabled wins over selection: a disabled button shows the disabled icon even when it is
     * selected.
     */
    private Image getImage() {
        if (isEnabled()) {
            if (isSelected()) {
                return getPressedIcon();
            } else {
                return getIcon();
            }
        } else {
            return getDisabledIcon();
        }
    }

}
