/*
 * Button that draws its own centered text over the background painted by Draw.drawImage. Text that
 * fits on one line is centered. Wider text is wrapped word by word, and findSmallFont steps down
 * through ResourceManager.fontList for any word wider than the button.
 */
package com.samsung.touch.ui.lib;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.draw.Draw;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.plaf.Style;

import java.util.StringTokenizer;

public class DefaultButton extends Button {

	public DefaultButton() {
		super();
	}
	public DefaultButton(String text) {
		super(text);
	}

	public DefaultButton(Image icon) {
		super(icon);
	}

	public void paint(Graphics g) {
		Draw.drawImage(g, this);

		// The font always comes from the unselected style, while the color follows the current
		// state's style.
		Font font = this.getUnselectedStyle().getFont();
		g.setFont(font);
		Style currentStyle = this.getStyle();
		g.setColor(currentStyle.getFgColor());
		int textDecoration = currentStyle.getTextDecoration();
		String text = this.getText();

		int cmpWidth = this.getWidth();
		int cmpHeight = this.getHeight();

		if(text!= null && text.length() > 0) {
			// Each '^' is shown as a space, so it also acts as a break point when the text is
			// wrapped.
			text = text.replace('^', ' ');

			int textWidth = font.stringWidth(text);

			if(textWidth >= cmpWidth) {

				// show text as many lines.
				// because make line divide by word.
				// used tokenizer.
				StringTokenizer st = new StringTokenizer(text);

				StringBuffer buffer = new StringBuffer();

				int subTextWidth = 0;
				char space = ' ';

				while(st.hasMoreTokens()){
					String word = st.nextToken();

					// The reassigned font carries over, so once one word shrinks it, later words
					// and the whole text use that smaller font.
					font = findSmallFont(word, cmpWidth, font);

					int wordWidth = font.stringWidth(word);

					wordWidth += font.charWidth(space);
					subTextWidth += wordWidth;

					// Each word counts with one trailing space. With cmpWidth 100 and words 40
					// wide each, two fit (80) and the third (120) starts a new line whose count
					// restarts at 40. A first word that alone reaches cmpWidth puts a newline at
					// the start, which the later tokenizer skips.
					if(subTextWidth < cmpWidth) {
						//append word.
						buffer.append(word);
						buffer.append(space);
					} else {
						// exceed the cmpWidth. make new line.
						buffer.append("\n" + word);
						buffer.append(space);
						subTextWidth = wordWidth;
					}
				}

				g.setFont(font);
				text = buffer.toString();

				int fontHeight = font.getSize();
				int fontWidth = font.stringWidth(text);

				int lineCount = 0;

				st = new StringTokenizer(text, "\n");

				// The top margin centers the lines vertically: a height of 60 and two lines of
				// size 20 give 10. It is clamped to 0 when the lines are taller than the button.
				int gab = (cmpHeight - (fontHeight * st.countTokens())) / 2;
				if(gab < 0) gab = 0;

				while(st.hasMoreTokens()) {
					text = st.nextToken();
					fontWidth = font.stringWidth(text);

					int x = (cmpWidth - fontWidth)/2 + getX();
					int y = (fontHeight * lineCount) + gab + getY();

					g.drawString(text, x, y, textDecoration);

					lineCount++;
				}
			} else {
				int fontHeight = font.getSize();
				int fontWidth = font.stringWidth(text);
				int x = (cmpWidth - fontWidth)/2 + getX();
				int y = (cmpHeight - fontHeight)/2 + getY();
				g.drawString(text, x, y, textDecoration);
			}
		}
	}
	private Font findSmallFont(String word, int cmpWidth, Font font) {
		Font currentFont = font;

		int wordWidth = currentFont.stringWidth(word);

		if(wordWidth > cmpWidth) {
			int fontIndex = ResourceManager.fontList.indexOf(font);
			// Steps back two entries in fontList on each recursion until the word fits or the
			// index is 0 or 1; a font not in the list (index -1) is returned unchanged.
			if( fontIndex > 1)
				currentFont = (Font) ResourceManager.fontList.get(fontIndex-2);
			else
				// no smaller font available
				return font;

			return findSmallFont(word, cmpWidth, currentFont);
		}

		return font;
	}
}
