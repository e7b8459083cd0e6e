/*
 * Draws an LWUIT button entirely in paint. It picks a background image and a text color by enabled
 * and pressed state, then lays text lines, an optional state icon and an optional special icon on
 * top. Text goes through calulateText, which splits it into the texts array and measures the
 * widest line with textFont; paint reads that array, so any font or text change must pass through
 * calulateText again. The background setters size the button from the first available image, and
 * the Style is reset so that inherited margins, padding, border and background do not shift or
 * cover the custom drawing.
 */
package com.samsung.touch.ui.lib;

import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.StringTokenizer;

/**
 * Button drawn from background images, with an optional icon, an optional special icon
 * and single or multi-line text ('^' separates lines).
 *
 * ImageTextButton sdkui_button_image;
 * sdkui_button_image = new ImageTextButton(normalbg,pressedbg,disablebg);
 * sdkui_button_image.setPosition(30,65);
 */
public class ImageTextButton extends Button {
    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    
    /**
     * Backgrounds chosen in paint by state; each may be null, and then nothing is drawn behind the
     * text in that state.
     */
    protected Image normalBg = null;
    protected Image pressedBg = null;
    protected Image disableBg = null;

    protected Image normalIcon = null;
    protected Image pressedIcon = null;
    protected Image disableIcon = null;
    /**
     * When true, paint centers the icon and ignores iconX and iconY.
     */
    protected boolean bIconCenter = true;
    protected int iconX = 0;
    protected int iconY = 0;
    
    protected Image specialIcon = null;
    protected boolean showSpecialIcon;
    protected int specialIconX = 0;
    protected int specialIconY = 0;
    

    /**
     * Lines produced by calulateText; this stays null until non-empty text is set, and while it is
     * null paint draws no text.
     */
    protected String[] texts = null;
    /**
     * Number of '^' separators plus one, counted even when multi-line mode is off.
     */
    protected int lineCount = 0;
    /**
     * Width of the widest line in textFont, used as the right edge for RIGHT alignment.
     */
    protected int textMaxWidth = 0;
    protected boolean bMultiline = false;
    /**
     * Unsplit text with any '^' kept, so that a font change can split it again.
     */
    protected String orgText = "";

    protected boolean btextCenter = true;

    protected int textEffect = 16;
    protected int normalTextColor = 0x565656;
    protected int pressedTextColor = 0x565656;
    protected int disableTextColor = 0x9c9c9c;

    protected Font textFont = ResourceManager.SVD_25N;
    /**
     * Compared with CENTER and LEFT; any other value falls to the right-alignment branch.
     */
    protected int textHAlign = 0;
    protected int textX = 0;
    protected int textY = 0;

    public Object tag;

    /**
     * Text-only button with an explicit size; the backgrounds stay null, so only text is drawn.
     */
    public ImageTextButton(String text, boolean bMultiLine, Dimension size) {
        calulateText(text, bMultiLine);
        setPreferredSize(size);
        resetStyle();
    }

    public ImageTextButton(Image nbg, Image psbg, Image disbg) {
        setBgImage(nbg, psbg, disbg);
        resetStyle();
    }

    public ImageTextButton(Image nbg, Image psbg, Image disbg, String text, boolean bMultiLine) {
        setBgImage(nbg, psbg, disbg);
        calulateText(text, bMultiLine);
        resetStyle();
    }

    /**
     * Drops the image, font and text references; afterwards paint returns early because textFont
     * is null.
     */
    public void destroyComponent() {
        normalBg = null;
        pressedBg = null;
        disableBg = null;
        normalIcon = null;
        pressedIcon = null;
        disableIcon = null;
        specialIcon = null;
        textFont = null;
        texts = null;
        orgText = null;
    }

    /**
     * Sets the font and color, clears margin, padding, border and background, then passes this one
     * configured Style to each state setter so every state starts alike.
     */
    protected void resetStyle() {
        Style style = getStyle();
        style.setFont(textFont);
        style.setFgColor(normalTextColor);
        style.setMargin(0, 0, 0, 0);
        style.setPadding(0, 0, 0, 0);
        style.setBgTransparency(0);
        style.setBorder(null, false);
        style.setTextDecoration(8);
        setDisabledStyle(style);
        setUnselectedStyle(style);
        setSelectedStyle(style);
        setPressedStyle(style);
    }

    public void setPosition(int x, int y) {
        this.setX(x);
        this.setY(y);
    }

    /**
     * Replaces only the non-null arguments, so a null keeps the current image; unlike setBgImage
     * it leaves the preferred size unchanged.
     */
    public void changeBgImage(Image nbg, Image psbg, Image disbg) {
        if (nbg != null) {
            normalBg = nbg;
        }
        if (psbg != null) {
            pressedBg = psbg;
        }
        if (disbg != null) {
            disableBg = disbg;
        }
        repaint();
    }

    /**
     * Assigns all three images, nulls included, then resizes from the first non-null one.
     */
    public void setBgImage(Image nbg, Image psbg, Image disbg) {
        normalBg = nbg;
        pressedBg = psbg;
        disableBg = disbg;
        setAutoSize();
    }

    /**
     * Coordinates are relative to the button's top-left corner; the icon is drawn only after
     * showSpecialIcon(true).
     */
    public void setSpecialIcon(int x,int y,Image spicon) {
    	specialIcon = spicon;
    	specialIconX=x;
    	specialIconY=y;
    }
    
    public void showSpecialIcon(boolean show) {
    	showSpecialIcon=show;
    	repaint();
    }
 

    /**
     * Takes the size from the normal, then the pressed, then the disabled background; if all are
     * null, the preferred size is left as it was.
     */
    private void setAutoSize() {
        if (normalBg != null) {
            setPreferredSize(new Dimension(normalBg.getWidth(), normalBg.getHeight()));
        }
        else if (pressedBg != null) {
            setPreferredSize(new Dimension(pressedBg.getWidth(), pressedBg.getHeight()));
        }
        else if (disableBg != null) {
            setPreferredSize(new Dimension(disableBg.getWidth(), disableBg.getHeight()));
        }
    }

    /**
     * Switches centering off; a later setIconCenter(true) centers again but keeps these
     * coordinates.
     */
    public void setIconPos(int x, int y) {
        bIconCenter = false;
        iconX = x;
        iconY = y;
    }

    public void setIconCenter(boolean bCenter) {
        bIconCenter = bCenter;
    }

    /**
     * Icons are drawn only when normalIcon is set; the pressed and disabled icons then replace it
     * in their states.
     */
    public void setButtonIcon(Image nIcon, Image pIcon, Image dIcon) {
        normalIcon = nIcon;
        pressedIcon = pIcon;
        disableIcon = dIcon;
    }

    public int getLineCount() {
        return lineCount;
    }

    /**
     * Null or empty text returns at once and leaves the previous lines, width and flags untouched.
     */
    protected void calulateText(String text, boolean bMultiLine) {
        if (text == null || text.length() == 0) {
            return;
        }

        bMultiline = bMultiLine;
        orgText = text;
        lineCount = Utility.countOccurrences(text, '^') + 1;
        // Single-line mode strips every '^', so "A^B" becomes the one line "AB".
        if (lineCount == 1 || bMultiLine == false) {
            texts = null;
            texts = new String[1];
            texts[0] = Utility.removeChar(text, '^');
            textMaxWidth = textFont.stringWidth(texts[0]);
        }
        else {
            texts = null;

            int textCnt = 0;
            String token;
            // StringTokenizer skips empty tokens, so "A^^B" yields two lines although lineCount is
            // 3; the array is sized from countTokens, so every slot gets filled.
            StringTokenizer tokenizer = new StringTokenizer(orgText, "\n^");
            texts = new String[tokenizer.countTokens()];
            textMaxWidth = 0;
            while (tokenizer.hasMoreTokens()) {
                token = tokenizer.nextToken();
                if (token != null && token.length() > 0) {
                    texts[textCnt] = token;
                    textMaxWidth = Math.max(textMaxWidth, textFont.stringWidth(token));
                    ++textCnt;
                }
            }
        }
        return;
    }

    /**
     * The stored text is split again because textMaxWidth was measured with the old font.
     */
    public void setTextFont(Font pfont) {
        textFont = pfont;
        calulateText(orgText, bMultiline);
    }

    /**
     * Turns centering off; in paint, textX and textY become offsets from the button's top-left
     * corner.
     */
    public void setTextPos(int x, int y) {
        btextCenter = false;
        textX = x;
        textY = y;
    }

    public void setTextCenter(boolean bCenter) {
        btextCenter = bCenter;
    }

    public void setButtonText(String text, boolean bMultiLine) {
        calulateText(text, bMultiLine);
        repaint();
    }

    /**
     * The text is split first only to learn lineCount, and the chosen font then measures it again.
     * With limitLineCnt 2, "A^B^C" (3 lines) gets smallF, while "A^B" gets bigF.
     */
    public void setButtonText(String text, boolean bMultiLine, Font bigF, Font smallF, int limitLineCnt) {
        calulateText(text, bMultiLine);
        if (lineCount > limitLineCnt) {
            setTextFont(smallF);
        }
        else {
            setTextFont(bigF);
        }
        repaint();
    }

    /**
     * The font is set before splitting so that widths are measured with it; multi-line mode is
     * always off here.
     */
    public void setButtonText(String text, Font pfont) {
        textFont = pfont;
        calulateText(text, false);
        repaint();
    }

    public void setButtonText(String text, boolean bMultiLine, Font pfont) {
        textFont = pfont;
        calulateText(text, bMultiLine);
        repaint();
    }

    /**
     * Joins the lines with no separator, so "A^B" comes back as "AB"; getButtonLabelOrgText keeps
     * the separators.
     */
    public String getButtonText() {
        StringBuffer strRet = new StringBuffer();
        for (int x = 0; texts != null && x < texts.length; ++x) {
            strRet.append(texts[x]);
        }
        return strRet.toString();
    }

    public void setButtonTextAlign(int bAlign) {
        textHAlign = bAlign;
    }

    public void setTextColor(int color) {
        normalTextColor = color;
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    public void setDisableTextColor(int color) {
        disableTextColor = color;
    }

    /**
     * Updates both the value passed to drawString and the style's text decoration.
     */
    public void setTextEffect(int effect) {
        textEffect = effect;
        getStyle().setTextDecoration(effect);
    }

    /**
     * Draws the background and sets the text color for the state, then draws the text lines, the
     * state icon and the special icon, each covering what came before.
     */
    public void paint(Graphics g) {
        if (g == null) return;

        // textFont is null after destroyComponent, so drawing stops before anything is painted.
        if (textFont == null) return;

        g.setFont(textFont);
        if (isEnabled()) {
            // state 1: pressed
            if (getState() == 1) {
                if (pressedBg != null) {
                    g.drawImage(pressedBg, getX(), getY());
                }
                g.setColor(pressedTextColor);
            }
            else {
                if (normalBg != null) {
                    g.drawImage(normalBg, getX(), getY());
                }
                g.setColor(normalTextColor);
            }
        }
        else {
            if (disableBg != null) {
                g.drawImage(disableBg, getX(), getY());
            }
            g.setColor(disableTextColor);
        }

        int x = 0, y = 0;
        if (texts != null) {
            // Centers the block of lines vertically. With height 60, font size 20 and two lines, y
            // = 30 - 20 = 10, and the lines sit at 10 and 30.
            y = (int) ((getHeight() * 0.5) - (textFont.getSize() * 0.5 * texts.length));
            int textheight = 0;
            if (btextCenter) {
                for (int i = 0; i < texts.length; ++i) {
                    if (textHAlign == CENTER) {
                        // With a width of 100 and a 40-pixel line, x = 30.
                        x = (int) ((getWidth() * 0.5) - (textFont.stringWidth(texts[i]) * 0.5));
                    }
                    else if (textHAlign == LEFT) {
                        x = 2;
                    }
                    else {
                        // Right-aligns each line against the widest line rather than the button
                        // edge: with the widest line at 80 and this line at 50, x = 30.
                        x = textMaxWidth - textFont.stringWidth(texts[i]);
                    }

                    textheight = i * textFont.getSize();
                    g.drawString(texts[i], getX() + x, getY() + y + textheight, textEffect);
                }
            }
            else {
                // With a fixed text position the block starts at textY, and textX shifts every
                // alignment, the centered one included.
                for (int i = 0; i < texts.length; ++i) {
                    textheight = i * textFont.getSize();
                    if (textHAlign == CENTER) {
                        x = (int) (textX + (getWidth() * 0.5) - (textFont.stringWidth(texts[i]) * 0.5));
                    }
                    else if (textHAlign == LEFT) {
                        x = textX;
                    }
                    else {
                        x = textX + (textMaxWidth - textFont.stringWidth(texts[i]));
                    }

                    g.drawString(texts[i], getX() + x, getY() + textY + textheight, textEffect);
                }
            }
        }

        if (normalIcon != null) {
            Image drawIcon = null;

            // The disabled icon wins over the pressed one; a missing state icon falls back to
            // normalIcon.
            if (isEnabled() == false && disableIcon != null) drawIcon = disableIcon;
            else if (getState() == 1 && pressedIcon != null) drawIcon = pressedIcon;
            else drawIcon = normalIcon;

            x = 0;
            y = 0;
            if (bIconCenter) {
                // Centers the icon on the button: with a width of 100 and a 24-pixel icon, x = 38.
                x = (int) ((getWidth() * 0.5) - (drawIcon.getWidth() * 0.5));
                y = (int) ((getHeight() * 0.5) - (drawIcon.getHeight() * 0.5));
            }
            else {
                x = iconX;
                y = iconY;
            }
            g.drawImage(drawIcon, getX() + x, getY() + y);
        }
        // draw special Icon
        if(specialIcon!=null && showSpecialIcon==true) {
        	g.drawImage(specialIcon, getX() + specialIconX, getY() + specialIconY);
        }
        

    }

    /**
     * Returns the text last accepted by calulateText, with '^' kept; it is empty until text is set
     * and null after destroyComponent.
     */
    public String getButtonLabelOrgText() {
        return orgText;
    }
}
