/*
 * Static helpers that paint images and label text straight into an LWUIT Graphics, placed within a
 * component's bounds. drawImage centres an image, by default a button's icon for its current
 * state. drawString draws one line, either left-aligned or centred horizontally, and centres it
 * vertically using the font size as the line height. The drawStringMultiLine overloads either
 * stack a given array of lines around the component's vertical middle, or take the label's own
 * text and, if it is too wide, shorten it with an ellipsis or wrap it at spaces. Text that fits is
 * handed to drawString.
 */
package com.samsung.touch.ui.lib.draw;

import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.plaf.Style;

import java.util.ArrayList;

public class Draw {

	static final String END_STRING = "...";

	// IMAGE
	public static void drawImage(Graphics g, Button component) {
		drawImage(g, component, component.getIconFromState());
	}

	/**
	 * Centres the image in absolute coordinates; for example a 100-wide component at x 10 with a
	 * 40-wide image gives x = 30 + 10 = 40. A null image draws nothing.
	 */
	public static void drawImage(Graphics g, Component component, Image image) {
		if (image != null) {
			int cmpWidth = component.getWidth();
			int cmpHeight = component.getHeight();
			
			int x = ((cmpWidth - image.getWidth()) / 2) + component.getX();
			int y = ((cmpHeight - image.getHeight()) / 2) + component.getY();
			
			g.drawImage(image, x, y);
		}
	}

	// String
	public static void drawString(Graphics g, Label component) {
		String text = component.getText();
		if (text != null && text.length() > 0) {
			Style style = component.getStyle();
			Font font = style.getFont();
			int fontColor = style.getFgColor();
			int textDecoration = style.getTextDecoration();

			drawString(g, component, font, fontColor, textDecoration);
		}
	}
	
	public static void drawString(Graphics g, Label component, Font font, int fontColor,
			int textDecoration) {
		String text = component.getText();
		if (text != null && text.length() > 0) {
			
			// Each '^' is removed before measuring, so centring uses the width of the text as
			// shown.
			text = Utility.replaceAll(text, "^","");
			
			g.setFont(font);
			g.setColor(fontColor);

			// set x, y
			int x = 0;
			int y = 0;
			// Left alignment starts at the component's left edge; every other alignment is centred
			// horizontally.
			if (component.getStyle().getAlignment() == Label.LEFT) {
				x = component.getX();
				
				int cmpHeight = component.getHeight();
				int fontHeight = font.getSize();

				y = ((cmpHeight - fontHeight) / 2) + component.getY();
			} else {
				int cmpWidth = component.getWidth();
				int cmpHeight = component.getHeight();

				int fontHeight = font.getSize();
				int fontWidth = font.stringWidth(text);

				x = ((cmpWidth - fontWidth) / 2) + component.getX();
				y = ((cmpHeight - fontHeight) / 2) + component.getY();
			}

			g.drawString(text, x, y, textDecoration);
		}
	}
	public static void drawStringMultiLine(Graphics g, Label component,String[] texts,
			Font font, int fontColor, int textDecoration) {
		
		if(g==null){ return;}
		if(texts==null){ return;}
	
		int x=0,y=0,textheight=0;
		Style style = component.getStyle();

		g.setFont(font);
		g.setColor(fontColor);

		try{
			// The block of lines is centred vertically; for example with height 100, font size 20
			// and 3 lines, y = 50 - 30 = 20, and line i is drawn at 20 + 20*i.
			y = (int)(component.getHeight()*0.5-font.getSize()*0.5*texts.length);
			
			for(int i=0;i<texts.length;i++){

				if(style.getAlignment() == Component.CENTER){
					x =(int)(component.getWidth()*0.5-font.stringWidth(texts[i])*0.5);
				}
				else if(style.getAlignment() == Component.LEFT){
					x = 0;
				}
				else {
					x =component.getWidth()-font.stringWidth(texts[i]);
				}
		
				textheight = i*font.getSize();
				
				g.drawString(texts[i], component.getX()+x, component.getY()-3+y+textheight, textDecoration);
			}
		}catch(Exception e){ }
		
	}
	
	public static void drawStringMultiLine(Graphics g, Label component,String[] texts) {
		
		if(g==null){ return;}
		if(texts==null){ return;}
	
		int x=0,y=0,textheight=0;
		Style style = component.getStyle();
	
		Font font = style.getFont();
		int fontColor = style.getFgColor();
		int textDecoration = style.getTextDecoration();

		g.setFont(font);
		g.setColor(fontColor);

		try{
			y = (int)(component.getHeight()*0.5-font.getSize()*0.5*texts.length);
			
			for(int i=0;i<texts.length;i++){

				if(style.getAlignment() == Component.CENTER){
					x =(int)(component.getWidth()*0.5-font.stringWidth(texts[i])*0.5);
				}
				else if(style.getAlignment() == Component.LEFT){
					x = 0;
				}
				else {
					x =component.getWidth()-font.stringWidth(texts[i]);
				}
		
				textheight = i*font.getSize();
				
				g.drawString(texts[i], component.getX()+x, component.getY()+y+textheight, textDecoration);
			}
		}catch(Exception e){ }
		
	}
	
	public static void drawStringMultiLine(Graphics g, Label component) {
		String text = component.getText();
		if (text != null && text.length() > 0) {

			// Each '^' becomes a space, which makes it a wrap point below.
			text = text.replace('^','\u0020');
			
			int cmpWidth = 0;
			int cmpHeight = 0;

			Style style = component.getStyle();
			Font font = style.getFont();
			int fontColor = style.getFgColor();
			int textDecoration = style.getTextDecoration();

			g.setFont(font);
			g.setColor(fontColor);

			cmpWidth = component.getWidth();
			cmpHeight = component.getHeight();

			int fontHeight = font.getSize();
			int fontWidth = font.stringWidth(text);

			// Only text wider than the component is shortened or wrapped; text that fits falls
			// through to drawString, which re-reads the label text and strips each '^' instead.
			if (fontWidth > cmpWidth) {
				if (component.isEndsWith3Points()) {
					char[] textArray = text.toCharArray();

					int charWidth = 0;
					int endWidth = 0;
					int subTextWidth = 0;

					endWidth = font.stringWidth(END_STRING);
					subTextWidth = cmpWidth - endWidth;
					// Cuts before the first character whose running width reaches the room left
					// for the ellipsis. For example, with width 100, an ellipsis of 12 and
					// 10-pixel characters, i = 8 reaches 90 >= 88, so 8 characters plus the
					// ellipsis fill 92 pixels.
					for (int i = 0; i < textArray.length; i++) {
						charWidth = charWidth + font.charWidth(textArray[i]);
						if (charWidth >= subTextWidth) {
							text = text.substring(0, i) + END_STRING;
							break;
						}
					}

					int x = 0;
					if (style.getAlignment() == Component.LEFT) {
						x = 0;
					} else {
						fontWidth = font.stringWidth(text);
						x = (cmpWidth - fontWidth) / 2;
					}
					int y = (cmpHeight - fontHeight) / 2;
					g.drawString(text, component.getX() + x, component.getY()	+ y, textDecoration);
					return;
				} else {
					char[] textArray = text.toCharArray();
					char character = 0;
					ArrayList wordList = new ArrayList();

					int charWidth = 0;
					int subTextWidth = 0;
					int startIndex = 0;
					int endIndex = 0;
					int wordWidth = 0;

					// wordWidth tracks the width since the last space. When a line reaches the
					// component width and a space follows startIndex, the text before that space
					// becomes a line, and the next line starts after the space with the partial
					// word's width already counted. A word with no earlier space keeps growing
					// past the width.
					for (int i = 0; i < textArray.length; i++) {
						character = textArray[i];
						charWidth = font.charWidth(character);
						subTextWidth = subTextWidth + charWidth;
						wordWidth = wordWidth + charWidth;

						if (character == '\u0020') {
							endIndex = i;
							wordWidth = 0;
						}
						if (subTextWidth >= cmpWidth) {
							if (startIndex < endIndex) {
								wordList.add(text.substring(startIndex,	endIndex));
								startIndex = endIndex + 1;
								subTextWidth = wordWidth;
							}
						}
					}
					// The remainder after the last break always becomes the final line, so
					// wordList is never empty.
					wordList.add(text.substring(startIndex, text.length()));

					// Centres the wrapped block vertically; if the lines are taller than the
					// component, gab is 0 and drawing starts at the top.
					int gab = (cmpHeight - (fontHeight * wordList.size())) / 2;

					if (gab < 0) {
						gab = 0;
					}

					for (int i = 0; i < wordList.size(); i++) {
						text = (String) wordList.get(i);

						int x = 0;
						if (style.getAlignment() == Component.LEFT) {
							x = component.getX();
						} else {
							fontWidth = font.stringWidth(text);
							x = ((cmpWidth - fontWidth) / 2) + component.getX();
						}
						int y = (fontHeight * i) + gab + component.getY();

						g.drawString(text, x, y, textDecoration);
					}
					return;
				}
			}

			drawString(g, component, font, fontColor, textDecoration);
		}
	}
}
