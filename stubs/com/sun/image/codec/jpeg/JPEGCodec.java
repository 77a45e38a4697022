/*
 * Stand-in for Sun's JPEG codec, which the JDK no longer has: only createJPEGEncoder, handing
 * on to javax.imageio's JPEG writer through JPEGImageEncoder.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
        return new JPEGImageEncoder(out);
    }
}
