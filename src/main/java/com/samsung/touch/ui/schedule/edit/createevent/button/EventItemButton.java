/*
 * Draws a fixed-size button with a normal or pressed background and a label of one or more lines,
 * and keeps an integer option behind it. When a Converter is attached, each setOption passes the
 * value to the converter and replaces the label with the converter's text, so the label follows
 * the option. Without a converter the label stays as given. Subclasses in the same package set the
 * converter field directly.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button;

import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.draw.Draw;
import com.samsung.touch.ui.schedule.edit.createevent.button.convertor.Converter;
import com.sun.lwuit.Button;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.StringTokenizer;

public class EventItemButton extends Button implements IEventItem {

    /**
     * Loaded when the class is first initialized, so ResourceManager.commonRes must be ready
     * before any of these buttons is created.
     */
    static final Image BUTTON_NORMAL = ResourceManager.commonRes
            .getImage("common_popup_bl_btn_n.png");
    static final Image BUTTON_PRESSED = ResourceManager.commonRes
            .getImage("common_popup_bl_btn_p.png");

    static final Dimension BUTTON_SIZE = new Dimension(146, 43);

    /**
     * -1 means no option is chosen; init sets it back to -1.
     */
    private int option = -1;
    Converter converter;

    /**
     * Constructor
     */
    public EventItemButton() {
        this((String)ResourceManager.locale.get("NONEOPTION"));
    }

    /**
     * Constructor
     * 
     * @param aText button text
     */
    public EventItemButton(String aText) {
        this(-1, aText);
    }

    /**
     * Constructor
     * 
     * @param anOption intial option value
     * @param aText button text
     */
    public EventItemButton(int anOption, String aText) {
        super(aText);
        setOption(anOption);

        setPreferredSize(BUTTON_SIZE);
    }

    /**
     * Constructor
     * 
     * @param anOption intial option value
     * @param aConverter control button text
     */
    public EventItemButton(int anOption, Converter aConverter) {

        // This must be assigned before setOption, because setOption only updates the label when a
        // converter is present. This constructor passes no text to Button, so the label comes only
        // from the converter.
        converter = aConverter;
        setOption(anOption);

        setPreferredSize(BUTTON_SIZE);
    }

    /**
     * Paint button
     */
    public void paint(Graphics aG) {

        Image image = null;

        // State 1 draws the pressed image and states 0 and 2 the normal one; any other state draws
        // no background, only the label.
        switch (getState()) {

        case 0:
        case 2:
            image = BUTTON_NORMAL;
            break;
        case 1:
            image = BUTTON_PRESSED;
            break;
        }

        if (image != null)
            aG.drawImage(image, getX(), getY());

        // '^' separates the lines of a multi-line label
        Style currentStyle = getStyle();
        int lineCount = Utility.countOccurrences(getText(), '^') + 1;
        String[] texts;
        if (lineCount == 1) {
            texts = new String[1];
            texts[0] = Utility.removeChar(getText(), '^');
            Draw.drawString(aG, (Button)this, ResourceManager.SVD_20N,
                    currentStyle.getFgColor(), currentStyle.getTextDecoration());
        }
        else {

            // Newlines split lines too. For example, "Eco^Mode" gives lineCount 2 and texts
            // {"Eco", "Mode"}, drawn in the smaller SVD_18N font instead of SVD_20N.
            StringTokenizer strq = new StringTokenizer(getText(),
                    "\n^");
            // The array takes the larger count so no token can overflow it. For "A^^B", lineCount
            // is 3 but the tokenizer returns 2 tokens, so the last slot stays null.
            texts = new String[Math.max(lineCount, strq.countTokens())];
            int textCnt = 0;
            while (strq.hasMoreTokens()) {
                String s = strq.nextToken();

                if ((s != null) && (s.length() > 0)) {
                    texts[textCnt] = s;
                    textCnt++;
                }
            }
            Draw.drawStringMultiLine(aG, (Button)this, texts,
                    ResourceManager.SVD_18N, currentStyle.getFgColor(),
                    currentStyle.getTextDecoration());
        } 
    }

    /**
     * Update option
     */
    public void setOption(int anOption) {
        option = anOption;

        if (converter != null) {
            converter.setValue(option);
            setText(converter.toString());
        }
    }

    /**
     * Get option
     */
    public int getOption() {
        return option;
    }

    public void init() {
        option = -1;
        // The label is set directly from the locale and is not passed through the converter.
        setText((String)ResourceManager.locale.get("NONEOPTION"));
    }
}
