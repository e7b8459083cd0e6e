// Stands in for LWUIT's Graphics: draws on a Java2D Graphics2D. The toolkit keeps the translation
// (the origin of the parent of the component being painted) and the clip.
package com.sun.lwuit;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;

public class Graphics {
	final Graphics2D g;
	private Font font = Font.getDefaultFont();
	private int color;

	Graphics(Graphics2D g) {
		this.g = g;
		setHints(g);
	}

	static void setHints(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	}

	public void setColor(int rgb) {
		color = rgb & 0xffffff;
		g.setColor(new Color(color));
	}

	public void setFont(Font f) {
		if (f != null) {
			font = f;
		}
	}

	public void drawImage(Image img, int x, int y) {
		if (img != null) {
			g.drawImage(img.img, x, y, null);
		}
	}

	void drawImage(Image img, int x, int y, int w, int h) {
		if (img != null) {
			g.drawImage(img.img, x, y, w, h, null);
		}
	}

	/** y is the top of the text. */
	public void drawString(String s, int x, int y) {
		drawString(s, x, y, 0);
	}

	/** decoration 8 adds a dark shadow above the text, 16 a light one below it. */
	public void drawString(String s, int x, int y, int decoration) {
		if (s == null || s.length() == 0) {
			return;
		}
		g.setFont(font.awtFont);
		int base = y + font.getAscent();
		if (decoration == 8 || decoration == 16) {
			g.setColor(decoration == 8 ? new Color(0, 0, 0, 140) : new Color(255, 255, 255, 140));
			g.drawString(s, x, decoration == 8 ? base - 1 : base + 1);
			g.setColor(new Color(color));
		}
		g.drawString(s, x, base);
	}

	void fillRect(int x, int y, int w, int h, int argb) {
		g.setColor(new Color(argb, true));
		g.fillRect(x, y, w, h);
		g.setColor(new Color(color));
	}

	void translate(int x, int y) {
		g.translate(x, y);
	}

	Shape getClip() {
		return g.getClip();
	}

	void setClip(Shape s) {
		g.setClip(s);
	}

	void clipRect(int x, int y, int w, int h) {
		g.clipRect(x, y, w, h);
	}

	void setAlpha(int alpha) {
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
	}
}
