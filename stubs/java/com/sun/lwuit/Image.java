// Stands in for LWUIT's Image: an immutable picture read from a PNG or BMP stream.
package com.sun.lwuit;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Image {
	final BufferedImage img;

	Image(BufferedImage img) {
		this.img = img;
	}

	public static Image createImage(InputStream stream) throws IOException {
		try {
			BufferedImage b = ImageIO.read(stream);
			if (b == null) {
				throw new IOException("unreadable image");
			}
			return new Image(b);
		} finally {
			stream.close();
		}
	}

	public int getWidth() {
		return img.getWidth();
	}

	public int getHeight() {
		return img.getHeight();
	}
}
