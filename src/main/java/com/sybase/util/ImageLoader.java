package com.sybase.util;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads PNG images that lie beside a class (the anchor). The size argument picks the file:
 * <ul>
 * <li>1000 (tool bar), 1001 (small) and 1004 (menu): NAME16.png</li>
 * <li>1002 (large): NAME32.png</li>
 * <li>1003 (extra large): NAME48.png</li>
 * <li>1006 (as named): NAME.png, for names that carry their size, such as "plugin16"</li>
 * <li>any other value is a width or height in pixels: NAME + value + ".png"</li>
 * </ul>
 * A name that has an extension, such as "helpabout.png", is the file name itself.
 */
public class ImageLoader
{
    /**
     * @return the icon, or null when there is no such image
     */
    public static ImageIcon getImageIcon(Class<?> anchor, String name, int size)
    {
        // getResource looks up the file name relative to the anchor's package.
        URL url = anchor.getResource(getFileName(name, size));
        return url == null ? null : new ImageIcon(url);
    }

    /**
     * @return the image, or null when there is no such image
     */
    public static Image getImage(Class<?> anchor, String name, int size)
    {
        ImageIcon icon = getImageIcon(anchor, name, size);
        return icon == null ? null : icon.getImage();
    }

    private static String getFileName(String name, int size)
    {
        // Any dot counts as an extension, and then the size is ignored.
        if (name.indexOf('.') != -1)
            return name;
        switch (size) {
        case 1000:
        case 1001:
        case 1004:
            return name + "16.png";
        case 1002:
            return name + "32.png";
        case 1003:
            return name + "48.png";
        case 1006:
            return name + ".png";
        default:
            // Example: name "plugin" with size 24 gives "plugin24.png".
            return name + size + ".png";
        }
    }
}
