package com.sybase.resultSetTable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Tells whether bytes hold an image in a format the JDK reads, and which.
 */
final class ImageProcessor {

    private ImageProcessor() {
    }

    static boolean isImage(File file) {
        return getFormatName(file) != null;
    }

    static boolean isImage(byte[] bytes) {
        return getFormatName(new ByteArrayInputStream(bytes)) != null;
    }

    /** The image format name (e.g. "png") of a file, byte stream or byte array, or null. */
    static String getFormatName(Object source) {
        // ImageIO takes no byte array directly, so it is wrapped in a stream.
        if (source instanceof byte[])
            source = new ByteArrayInputStream((byte[]) source);
        try (ImageInputStream in = ImageIO.createImageInputStream(source)) {
            // createImageInputStream gives null when no stream provider fits the source type.
            if (in == null)
                return null;
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            // The first reader that recognizes the data names the format; a read error also gives
            // null.
            return readers.hasNext() ? readers.next().getFormatName() : null;
        } catch (IOException ex) {
            return null;
        }
    }
}
