/*
 * Draws a value as a number followed by a smaller °C, °F or % suffix, and through LongPressButton
 * it can also be clicked. Callers set fonts, colours, alignment and position, then call
 * setLabelText; paint picks the enabled or disabled colour and lays out the number and suffix
 * itself.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.longpress.LongPressButton;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

/*!
 * \Class TempDisplayButton
 * \Description Button that draws a temperature value with its scale suffix.
 * \ingroup com.samsung.touch.ui.lib.controlpopup
 */
public class TempDisplayButton extends LongPressButton {
	public static final int CELSIUS = 0;
	public static final int FAHRENHEIT = 1;
	public static final int PERCENT = 2;
	
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	
	protected String text;
	protected int textEffect = 16;
	protected int normalTextColor = 0x565656;
	protected int disableTextColor = 0xBFBFBF;
	protected Font textFont = ResourceManager.SVD_56N;
	protected Font digitTextFont = ResourceManager.SVD_25N;
	protected int textHAlign = TempDisplayButton.LEFT;
	protected String scaleString = "°C";
	protected int yOffset = 0;	
	
	/**
	 * All four states share one Style with no margin, padding, background or border, so only
	 * paint's colour choice tells enabled apart from disabled.
	 */
	public TempDisplayButton(int direction){
		super(direction);
		Style style = getStyle();
		style.setMargin(0,0,0,0);
		style.setPadding(0,0,0,0);
		style.setBgTransparency(0);
		style.setBgTransparency(0);
		style.setBorder(null, false);
		
		/* Display Text Attribute */
		style.setTextDecoration(8);
		setDisabledStyle(style);
		setUnselectedStyle(style);
		setSelectedStyle(style);
		setPressedStyle(style);
	}
	
	public void destroyComponent(){
		textFont = null;
		text = null;
	}
	
	/**
	 * digit picks the suffix, and any unknown code keeps the previous suffix. Null or empty text
	 * clears both the number and the suffix.
	 */
	public void setLabelText(String strTxt, int digit)
	{
		if( strTxt != null && strTxt.length() > 0){
			text = strTxt;
			if(CELSIUS == digit) scaleString = "°C";
			else if(FAHRENHEIT == digit) scaleString = "°F";
			else if(PERCENT == digit) scaleString = "%";
		}else{
			text = "";
			scaleString = "";
		}
		repaint();
	}
	
	public void setPosition(int x, int y, int width, int height)
	{
		setX(x);
		setY(y);
		setPreferredSize(new Dimension(width+getStyle().getMargin(0)+getStyle().getMargin(2), height+getStyle().getMargin(0)+getStyle().getMargin(2)));
	}
	
	public void setLabelTextAlign(int bAlign)
	{
		textHAlign = bAlign;
	}
		
	public void setTextFont(Font pfont){
		textFont = pfont;
	}
	public void setDigitTextFont(Font pfont){
		digitTextFont = pfont;
	}
	
	
	public void setTextColor(int color){
		normalTextColor = color;
	}
	public void setDisableTextColor(int color){
		disableTextColor = color;
	}
	
	public void setTextEffect(int effect){
		textEffect = effect;
	}	
	public void setYOffset(int y){
		yOffset = y;
	}
		
	public void paint(Graphics g) {
		if ( g == null ){
			return;
		}
		
		g.setColor(normalTextColor);
		if(isEnabled() == true){
			g.setColor(normalTextColor);
		}else{
			g.setColor(disableTextColor);
		}
		
		
		// Any exception is swallowed; after destroyComponent, for instance, textFont is null, so
		// getSize throws and the number and suffix are not drawn.
		try{
			g.setFont(textFont);
			int x = 0;
			// The number is centred vertically from its font size. CENTER centres only the number,
			// so the suffix sits to the right of the middle. RIGHT subtracts both widths so the
			// suffix ends at the right edge: a width of 140 with a number 80 wide and a suffix 30
			// wide gives x = 30.
			int y = (int)(getHeight()*0.5 - (textFont.getSize()*0.5));
			if(textHAlign == CENTER){
				x = (int)(getWidth()*0.5 - (textFont.stringWidth(text)*0.5));
			}
			else if (textHAlign == LEFT){
				x = 0;
			}
			else{
				x = getWidth()-textFont.stringWidth(text)-digitTextFont.stringWidth(scaleString);
			}
			
			g.drawString(text, getX()+x, getY() + y, textEffect);
			g.setFont(digitTextFont);
			
			g.drawString(scaleString, getX()+x+textFont.stringWidth(text), getY()+textFont.getSize()-digitTextFont.getSize()- 2 + yOffset, textEffect);
		}catch(Exception e){}
	}	
}
