/*
 * Label that keeps its text split into display lines, with '^' as the line mark, and paints the
 * lines through Draw after its icon. calulateText runs on construction and on each setText,
 * filling texts and lineCount. getTextWidth and paint read texts.
 */
package com.samsung.touch.ui.lib;

import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.ui.lib.draw.Draw;
import com.sun.lwuit.Component;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;

import java.util.StringTokenizer;

public class DefaultLabel extends Label {
    /**
     * The initial true is overwritten by every constructor: the one-argument constructor sets
     * false, and the two-argument one uses the caller's choice.
     */
    boolean endsWith3Points = true;

    protected String orgText = ""; // Lable 원본 문자열.
    protected String[] texts; // label object  내의 string list.

    protected int lineCount = 0; // 줄갯수

    public DefaultLabel() {
        this("");
    }

    /**
     * Runs the two-argument constructor, which sets left alignment, and then switches to centre,
     * so calulateText runs twice.
     */
    public DefaultLabel(String text) {
        this(text, false);
        calulateText(text);
        getStyle().setAlignment(Component.CENTER);
    }

    public void setPosition(int x, int y, int width, int height) {
        setX(x);
        setY(y);
        setPreferredSize(new Dimension(width, height));
    }

    public void setText(String text) {
        super.setText(text);
        calulateText(text);
    }

    public DefaultLabel(String text, boolean use3point) {
        super(text);
        calulateText(text);
        setEndsWith3Points(use3point);
        getStyle().setAlignment(Component.LEFT);
    }

    /**
     * Returns the width of the widest line in the current style font, or 0 while texts is null.
     */
    public int getTextWidth() {
        int ret = 0;

        for (int i = 0; texts != null && i < texts.length; i++) {
            ret = Math.max(ret, getStyle().getFont().stringWidth(texts[i]));
        }

        return ret;
    }

    protected void calulateText(String text) {
        // Null or empty text keeps the previous lines. texts stays null until one non-empty text
        // is set, and getTextWidth then returns 0.
        if (text == null || text.length() == 0) {
            return;
        }

        orgText = text;
        // One more line than '^' marks; e.g. "A^B" gives 2. With "A^^B" lineCount is 3, but texts
        // holds the two non-empty pieces.
        lineCount = Utility.countOccurrences(text, '^') + 1;
        // A single line keeps any newline inside it, e.g. "A\nB" stays one entry, because newlines
        // are split only on the '^' path.
        if (lineCount == 1) {
            texts = null;
            texts = new String[1];
            texts[0] = Utility.removeChar(text, '^');
            return;
        }

        texts = null;
        // Splits on both newline and '^': e.g. "A^B\nC" gives three entries while lineCount is 2.
        StringTokenizer strq = new StringTokenizer(orgText, "\n^");
        texts = new String[strq.countTokens()];
        int textCnt = 0;

        while (strq.hasMoreTokens()) {
            String s = strq.nextToken();
            if (s != null && s.length() > 0) {
                texts[textCnt] = s;
                textCnt++;
            }
        }
    }
    
    public String getLabelOrgText(){
    	return orgText;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void paint(Graphics g) {
        Draw.drawImage(g, this, getIcon());

        // One line or none is drawn from the label's own text; more lines are passed as the texts
        // array.
        if (texts == null || texts.length <= 1) {
            Draw.drawStringMultiLine(g, this);
        } else {
            Draw.drawStringMultiLine(g, this, texts);
        }
    }

    public void setEndsWith3Points(boolean endsWith3Points) {
        this.endsWith3Points = endsWith3Points;
    }

    public boolean isEndsWith3Points() {
        return endsWith3Points;
    }


}
