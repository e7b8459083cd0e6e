// Stands in for LWUIT's Font (with the fork's Font.create): a java.awt.Font whose point size is
// its pixel size, drawn at two thirds of it to take no more room than the board's narrower faces
// of that size. A family that isn't installed falls back to the logical SansSerif font.
package com.sun.lwuit;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class Font {
	private static Font defaultFont;
	private static Graphics2D measure;
	private static final AffineTransform SCALE = AffineTransform.getScaleInstance(2 / 3.0, 2 / 3.0);

	final java.awt.Font awtFont;
	private FontMetrics metrics;

	Font(java.awt.Font f) {
		awtFont = f;
	}

	/** name is "Family-STYLE-size", STYLE being PLAIN, BOLD, ITALIC or BOLDITALIC. */
	public static Font create(String name) {
		String family = name;
		int style = java.awt.Font.PLAIN;
		int size = 18;
		int i = name.lastIndexOf('-');
		if (i > 0) {
			try {
				size = Integer.parseInt(name.substring(i + 1).trim());
				family = name.substring(0, i);
			} catch (NumberFormatException e) {
			}
		}
		i = family.lastIndexOf('-');
		if (i > 0) {
			String s = family.substring(i + 1).toUpperCase();
			if (s.equals("BOLD")) {
				style = java.awt.Font.BOLD;
			} else if (s.equals("ITALIC")) {
				style = java.awt.Font.ITALIC;
			} else if (s.equals("BOLDITALIC")) {
				style = java.awt.Font.BOLD | java.awt.Font.ITALIC;
			}
			family = family.substring(0, i);
		}
		java.awt.Font f = new java.awt.Font(family, style, size);
		if (!f.getFamily().equalsIgnoreCase(family)) {
			// not installed: AWT gave its Dialog font; use the logical SansSerif
			f = new java.awt.Font("SansSerif", style, size);
		}
		return new Font(f.deriveFont(SCALE));
	}

	public static synchronized Font getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = new Font(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18).deriveFont(SCALE));
		}
		return defaultFont;
	}

	private synchronized FontMetrics metrics() {
		if (metrics == null) {
			synchronized (Font.class) {
				if (measure == null) {
					measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
					Graphics.setHints(measure);
				}
				metrics = measure.getFontMetrics(awtFont);
			}
		}
		return metrics;
	}

	/** The pixel size, which the callers use as the line height. */
	public int getSize() {
		return awtFont.getSize();
	}

	public int getHeight() {
		return metrics().getHeight();
	}

	int getAscent() {
		return metrics().getAscent();
	}

	public int stringWidth(String s) {
		if (s == null) {
			return 0;
		}
		return metrics().stringWidth(s);
	}

	public int charWidth(char c) {
		return metrics().charWidth(c);
	}
}
