/*
 * Copies an AWT image into a 24-bit BGR buffer and writes it to a file as BMP through ImageIO. The
 * observer given at construction is used for the size queries and for the draw.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes images as 24-bit Windows bitmaps.
 */
class BitmapCodec {
    private Component observer;

    public BitmapCodec(Component observer) {
        this.observer = observer;
    }

    public void saveBitmap(String path, Image image) throws IOException {
        // Image.getWidth and getHeight give -1 while the size is not yet known, and the
        // BufferedImage constructor then throws IllegalArgumentException, so the image must
        // already be loaded.
        int w = image.getWidth(observer);
        int h = image.getHeight(observer);
        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
        Graphics g = bi.getGraphics();
        g.drawImage(image, 0, 0, observer);
        g.dispose();
        // ImageIO.write returns false rather than throwing when no writer handles the format.
        if (!ImageIO.write(bi, "bmp", new File(path)))
            throw new IOException("No bitmap writer");
    }
}
