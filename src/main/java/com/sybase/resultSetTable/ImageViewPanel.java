/*
 * Decodes a long binary value into an image when the owning dialog calls update, and shows it in a
 * scrollable centered label with its format and pixel size below. A partial value is read from its
 * file, since its in-memory bytes are only its start. A complete value is decoded from the bytes
 * in memory. When decoding yields nothing, the label shows a localized invalid-image message
 * instead.
 */
package com.sybase.resultSetTable;

import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Shows a binary value that holds an image, with its format and size.
 */
class ImageViewPanel extends LongValueViewPanel {

    private final ResultSetTableResourcesBase _bundle = ResultSetTableResourcesBase.getBundle();
    private final JLabel _image = new JLabel("", SwingConstants.CENTER);
    private final SybLabel _info = new SybLabel("");

    ImageViewPanel(LongValueDialog owner) {
        super(owner);
        setLayout(new BorderLayout());
        add(new JScrollPane(_image), BorderLayout.CENTER);
        add(_info, BorderLayout.SOUTH);
    }

    String getViewName() {
        return _bundle.get("IMAGE_PREVIEW_TAB");
    }

    void hidePanel() {
    }

    protected void update() {
        LongBinaryValue value = (LongBinaryValue) dialog.getValue();
        // The same source later goes to ImageProcessor to name the format, so the format and the
        // pixels come from the same data.
        Object source = value.isPartialValue() ? value.getFile() : value.getTruncatedValue();
        BufferedImage image = null;
        try {
            image = value.isPartialValue() ? ImageIO.read(value.getFile())
                    : ImageIO.read(new ByteArrayInputStream(value.getTruncatedValue()));
        } catch (IOException ex) {
            // shown as an invalid image
        }
        // ImageIO.read returns null when no registered reader accepts the data, and a caught
        // IOException also leaves image null.
        if (image == null) {
            _image.setIcon(null);
            _image.setText(_bundle.get("IMAGE_INVALID_MESSAGE"));
            _info.setText("");
            return;
        }
        // Clears any earlier invalid-image text before the icon is set.
        _image.setText("");
        _image.setIcon(new ImageIcon(image));
        _info.setText(_bundle.get("IMAGE_TYPE_LABEL") + " " + ImageProcessor.getFormatName(source) + "   "
                + _bundle.get("IMAGE_DIMENSIONS_LABEL") + " " + image.getWidth() + " x " + image.getHeight());
    }
}
