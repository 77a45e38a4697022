/*
 * Stand-in for Sun's JPEG encoder, which the JDK no longer has: encode writes the image through
 * javax.imageio's JPEG writer.
 */
package com.sun.image.codec.jpeg;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {
    private OutputStream out;

    JPEGImageEncoder(OutputStream out) {
        this.out = out;
    }

    public void encode(BufferedImage image) throws IOException {
        // The JPEG writer takes no alpha, so the image is copied into plain RGB first.
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = rgb.getGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        if (!ImageIO.write(rgb, "jpg", out))
            throw new IOException("No JPEG writer");
    }
}
