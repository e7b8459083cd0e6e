/*
 * Non-interactive text component that splits text on '^' into lines, measures them with textFont
 * and paints them vertically centered with left, center or right alignment, in the enabled or
 * disabled color. calulateText fills texts and textMaxWidth, which paint and getTextWidth read.
 * setPosition fixes both location and size, since nothing here derives a size from the text.
 */
package com.samsung.touch.ui.lib;

import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Component;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.StringTokenizer;

public class MultiLineLabel extends Component{
    protected String[] texts;
    protected int lineCount = 0;
    protected int textMaxWidth = 0;

    protected int textEffect = 16;
    protected int normalTextColor = 0x565656;
    protected int disableTextColor = 0xbfbfbf;

    protected Font textFont = ResourceManager.SVD_28N;
    protected int textHAlign = LEFT;
	
    /**
     * Here LEFT is 0 and CENTER is 1, the reverse of the button classes, so alignment values
     * cannot be shared between them.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    
    protected boolean bMultiline = false;
    protected String orgText = "";
    
    public MultiLineLabel(String txt, boolean bMultiLine) {
        calulateText(txt, bMultiLine);

		Style style = getStyle();

		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 0, 0, 0);
		style.setBgTransparency(0);
		style.setBgTransparency(0);
		style.setBorder(null, false);
		style.setTextDecoration(8);

		setDisabledStyle(style);
		setUnselectedStyle(style);
		setSelectedStyle(style);
		setPressedStyle(style);
    }
    

    public int getLineCount() {
        return lineCount;
    }
    
	public void destroyComponent() {
		textFont = null;
		texts = null;
		orgText = null;
	}

	/**
	 * Null or empty text returns and keeps the current lines. In single-line mode '^' is removed;
	 * otherwise lines are split on '^' and newline, and empty tokens are dropped.
	 */
	protected void calulateText(String text, boolean bMultiLine) {
		if (text==null || text.length() == 0) {
			return;
		}

		bMultiline = bMultiLine;
		orgText = text;
		lineCount = Utility.countOccurrences(text, '^') + 1;
		if (lineCount == 1 || bMultiLine == false) {
			texts = null;
			texts = new String[1];
			texts[0] = Utility.removeChar(text, '^');
			textMaxWidth = textFont.stringWidth(texts[0]);
		}
		else {
			texts = null;
			StringTokenizer tokenizer = new StringTokenizer(orgText, "\n^");
			texts = new String[tokenizer.countTokens()];

			int textCnt = 0;
			String Token;
			while (tokenizer.hasMoreTokens()) {
				Token = tokenizer.nextToken();
				if (Token != null && Token.length() > 0) {
					texts[textCnt] = Token;
					textMaxWidth = Math.max(textMaxWidth, textFont.stringWidth(Token));
					++textCnt;
				}
			}
		}
	}
	

	public void setLabelText(String strTxt,boolean bMultiLine) {
		calulateText(strTxt, bMultiLine);
        this.repaint();
	}
	public String getLabelOrgText() {
		return orgText;
	}
	/**
	 * Sets the location and uses one Dimension for both the preferred and the actual size,
	 * enlarged by the style margins at indices 0 and 2, which the constructor sets to zero.
	 */
	public void setPosition(int x, int y, int width, int height){
		this.setX(x);
		this.setY(y);	
		Dimension dim=new Dimension(width+getStyle().getMargin(0)+getStyle().getMargin(2), height+getStyle().getMargin(0)+getStyle().getMargin(2));
		this.setPreferredSize(dim);
		this.setSize(dim);
	}
 
	public void setLabelTextAlign(int bAlign) {
		textHAlign = bAlign;
	}

    public void setTextFont(Font pfont) {
        textFont = pfont;
        calulateText(orgText,bMultiline);
    }

    public void setTextColor(int color) {
        normalTextColor = color;
    }
    public void setDisableTextColor(int color) {
        disableTextColor = color;
    }    
 

	/**
	 * Only the value passed to drawString changes; the style decoration keeps its value.
	 */
	public void setTextEffect(int effect) {
		textEffect = effect;
	}
	
	/**
	 * Measures every line again with the current font on each call; returns 0 when no text is set.
	 */
	public int getTextWidth() {
		int ret=0;
		if (texts == null) return ret;
		for (int i = 0; i < texts.length; ++i) {
			ret= Math.max(ret, textFont.stringWidth(texts[i]));
		}
		return ret;
	}
	
	public void paint(Graphics g) {
		if (g == null) return;

		g.setFont(textFont);

		
		if(this.isEnabled()==true) g.setColor(normalTextColor);
		else g.setColor(disableTextColor);

		int x=0, y=0;
		if (texts == null) return;
		// Any exception while drawing is caught and ignored, so the remaining lines are skipped
		// and nothing reaches the caller.
		try{
			// With height 60, font size 20 and three lines, y = 30 - 30 = 0.
			y = (int) ((getHeight() * 0.5) - (textFont.getSize() * 0.5 * texts.length));
			int textheight = 0;
			for (int i = 0; i < texts.length; ++i) {
				if (textHAlign == CENTER) {
					x = (int) ((getWidth() * 0.5) - (textFont.stringWidth(texts[i]) * 0.5));
				}
				else if (textHAlign == LEFT) {
					x = 0;
				}
				else {
					// Right alignment uses the component width: with a width of 200 and a 50-pixel
					// line, x = 150.
					x = getWidth() - (textFont.stringWidth(texts[i]));
				}

				textheight = i * textFont.getSize();
				g.drawString(texts[i], getX() + x, getY() + y + textheight, textEffect);
				
			}
		}
		catch(Exception e){}
	}

}
