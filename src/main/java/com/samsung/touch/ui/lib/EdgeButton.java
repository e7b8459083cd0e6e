/*
 * Button that draws its own state backgrounds, text lines, an edge line and an icon on top of the
 * superclass paint. The constructor splits the text with calulateText using the current textFont,
 * then gives one flat style to every state. Setters change the images, colours, font and positions
 * that paint reads on each redraw. textMaxWidth is measured with textFont, so the lines must be
 * rebuilt whenever the font changes, which setTextFont does.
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

public class EdgeButton extends Button {
	/**
	 * Edge line image, drawn at the left or right border depending on leftEdge.
	 */
	protected Image edgeImg         = ResourceManager.commonRes.getImage("common_bl_line.png");
    protected Image normalBgImage   = null;
    protected Image pressedBgImage  = null;
    protected Image disableBgImage  = null;
    protected Image normalIcon      = null;
    protected Image pressedIcon     = null;
    protected Image disableIcon     = null;
    
    protected String[] texts        = null;
    protected int lineCount         = 0;
    protected int textMaxWidth      = 0;

    /**
     * Colour choice by state: textColor while enabled and not pressed, textPressedColor while
     * pressed, and textDisableColor while disabled.
     */
    protected int textEffect        = 16;
    protected int textColor         = 0x565656;
    protected int textDisableColor  = 0x9c9c9c;
    protected int textPressedColor  = 0x565656;

    /**
     * Field initialisers run before the constructor body, so calulateText in the constructor
     * measures with this font.
     */
    protected Font textFont         = ResourceManager.SVD_20N;
    protected boolean bMultiline    = false;
    protected String orgText        = "";
    protected boolean leftEdge;
    
    /**
     * Centring flags, cleared by setTextPos and setIconPos; the stored positions take effect only
     * after that.
     */
    protected boolean bIconCenter = true;
    protected boolean btextCenter = true;    
    protected int textX = 0;
    protected int textY = 0;
    protected int iconX = 0;
    protected int iconY = 0;
    
    /**
     * The text is split before resetStyle runs; the size and edge side are set last.
     */
    public  EdgeButton(String text, boolean bMultiLine, Dimension size, boolean leftEdge) {
        calulateText(text, bMultiLine);
        resetStyle();
        
        setPreferredSize(size);
        this.leftEdge = leftEdge;
    }
    
    public int getLineCount() {
        return lineCount;
    }
    
    /**
     * After this, setTextFont no longer rebuilds the lines, because orgText is null and
     * calulateText returns early on null.
     */
    public void destroyComponent() {
        textFont =null;
        texts =null;
        orgText =null;
    }
    
    /**
     * Null or empty text leaves the lines, lineCount and the multiline flag unchanged.
     */
    protected void calulateText(String text, boolean bMultiLine) {
        if (text == null || text.length() == 0){
            return;
        }
        
        bMultiline = bMultiLine;
        orgText = text;
        lineCount = Utility.countOccurrences(text, '^') + 1;
        // Single-line mode joins the pieces: "A^B" gives the one entry "AB" while lineCount is
        // still 2.
        if (lineCount == 1 || !bMultiLine){
            texts = null;
            texts = new String[1];
            texts[0] = Utility.removeChar(text, '^');
            textMaxWidth = textFont.stringWidth(texts[0]);;
            return ;
        }
             
        texts = null;
        // Multiline mode splits on '^' and newline and keeps the widest piece's width in
        // textMaxWidth.
        StringTokenizer strq = new StringTokenizer(orgText, "\n^");
        texts = new String[strq.countTokens()];
        int textCnt = 0;
        textMaxWidth = 0;
        
        while (strq.hasMoreTokens()) {
            String s =strq.nextToken();
            if (s != null && s.length() > 0) {
                texts[textCnt] = s;
                textMaxWidth   = Math.max(textMaxWidth, textFont.stringWidth(s));
                textCnt++;
            }
        }
    }
    
    /**
     * One Style with zero margins and padding, full transparency and no border is given to the
     * disabled, unselected, selected and pressed states.
     */
    private void resetStyle() {
        Style style = getStyle();        
        style.setFont(textFont);
        style.setFgColor(textColor);
        style.setMargin(0,0,0,0);
        style.setPadding(0,0,0,0);
        style.setBgTransparency(0);
        style.setBorder(null, false);
        style.setTextDecoration(8);

        setDisabledStyle(style);
        setUnselectedStyle(style);
        setSelectedStyle(style);
        setPressedStyle(style);
    }

    /**
     * x shifts the horizontally centred position, while y replaces vertical centring as an offset
     * from the top.
     */
    public void setTextPos(int x, int y) {
        btextCenter=false;
        textX = x; textY = y;
    }
    
    /**
     * Both values are offsets from the button's top-left corner and replace centring.
     */
    public void setIconPos(int x, int y) {
        bIconCenter = false;
        iconX = x; iconY = y;
    }
    
    public void setBgImage(Image normal, Image pressed, Image disable) {
        normalBgImage   = normal;
        pressedBgImage  = pressed;
        disableBgImage  = disable;
    }
    
    public void setIcon(Image normal, Image pressed, Image disable) {
        normalIcon      = normal;
        pressedIcon     = pressed;
        disableIcon     = disable;
    }
    
    /**
     * Rebuilds the lines so textMaxWidth follows the new font.
     */
    public void setTextFont(Font pfont) {
        textFont = pfont;
        getStyle().setFont(textFont);
        calulateText(orgText, bMultiline);
    }
    
    /** 버튼의 text를 재설정한다.  */
    public void setButtonText(String text, boolean bMultiLine) {
        calulateText(text, bMultiLine);
        repaint();
    }
    
    /** 버튼의 text를 가져온다.  */
    public String getButtonText() {
    	// Lines are joined with no separator, so "A^B" reads back as "AB" in either mode.
    	StringBuffer strRet = new StringBuffer();
    	for(int x = 0; texts != null && x < texts.length; x++)
    		strRet.append(texts[x]);
    	return strRet.toString();
    }
    
    public void setTextColor(int color) {
        textColor = color;
        getStyle().setFgColor(textColor);
    }
    
    public void setTextPressedColor(int color) {
        // The pressed and disabled colours are applied only in paint, not in the style.
        textPressedColor = color;
    }

    public void setTextDisableColor(int color) {
        textDisableColor = color;
    }

    
    public void setTextEffect(int effect) {
        textEffect = effect;
        getStyle().setTextDecoration(effect);
    }
    
    public void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    
    public void paint(Graphics g) {
        if (g == null){
            return;
        }
        // The background image for the current state is drawn over the superclass paint; the text,
        // edge and icon then follow on top, in that order.
        super.paint(g);
        g.setFont(textFont);

        if (isEnabled()) {
            if (getState() == Button.STATE_PRESSED) {
                g.setColor(textPressedColor);
                if (pressedBgImage != null)
                    g.drawImage(pressedBgImage, getX(), getY());
            } else {
                g.setColor(textColor);
                if (normalBgImage != null)
                    g.drawImage(normalBgImage, getX(), getY());
            }
        } else {
            g.setColor(textDisableColor);

            if (disableBgImage != null)
                g.drawImage(disableBgImage, getX(), getY());
        }

        if (texts != null) {
            // The text block is centred vertically: with a height of 80, getSize() 20 and two
            // lines, y is 40 - 20 = 20, and the lines start at 20 and 40.
            int x = 0, y = (int)(getHeight()*0.5 - textFont.getSize()*0.5*texts.length);
            int textheight = 0;
            if (btextCenter) {
                for (int i =0; i < texts.length; i++) {
                    x = (int)(getWidth()*0.5 - textFont.stringWidth(texts[i])*0.5); 
                    textheight = i*textFont.getSize();
                    g.drawString(texts[i], getX() + x, getY() + y + textheight, textEffect);
                }
            } else {
                for (int i =0; i < texts.length; i++) {
                    textheight = i*textFont.getSize();
                    // A custom text position still centres each line horizontally, shifted by
                    // textX, and places the first line at textY.
                    x = (int)(textX + getWidth()*0.5 - textFont.stringWidth(texts[i])*0.5); 
                    g.drawString(texts[i], getX() + x, getY() + textY + textheight, textEffect);
                }
            }
        }
        // The right-side edge is drawn 2 pixels in from the right border.
        if (leftEdge)
        	g.drawImage(edgeImg, getX(), getY());
        else
        	g.drawImage(edgeImg, getX()+getWidth()-2, getY());
        
        if (normalIcon != null) {
            Image drawIcon = null;
            // The disabled and pressed icons fall back to the normal icon when they are not set.
            if (!isEnabled() && disableIcon != null) {
                drawIcon = disableIcon;
            } else if (getState() == Button.STATE_PRESSED && pressedIcon != null) {
                drawIcon = pressedIcon;
            } else {
                drawIcon = normalIcon;
            }

            int xicon = 0, yicon=0;
            if (bIconCenter) {
                // Centring example: a 40-wide icon in a 100-wide button starts at x 30.
                xicon = (int)(getWidth()*0.5 - drawIcon.getWidth()*0.5); 
                yicon = (int)(getHeight()*0.5 - drawIcon.getHeight()*0.5); 
            } else {
                xicon = iconX;
                yicon = iconY;
            }

            g.drawImage(drawIcon, getX() + xicon, getY()+ yicon);
        }
    }
    
}
