package com.sybase.asa.common;

import com.sybase.util.ImageLoader;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Loads the images shared by the database tools relative to this class.
 */
public class ASAComponentsImageLoader extends ImageLoader {

    /**
     * Gets an image icon.
     *
     * @param name The name of the image to load
     * @param dimension The width or height of the image
     *
     * @return The <code>ImageIcon</code>
     */
    public static ImageIcon getImageIcon(String name, int dimension) {
        // Passing this class makes the name resolve relative to this class. The images must
        // therefore sit beside it, whatever package the caller is in.
        return ImageLoader.getImageIcon(ASAComponentsImageLoader.class, name, dimension);
    }

    /**
     * Gets an image graphic.
     *
     * @param name The name of the image to load
     * @param dimension The width or height of the image
     *
     * @return The <code>Image</code>
     */
    public static Image getImage(String name, int dimension) {
        // Same lookup as getImageIcon, returning the bare Image.
        return ImageLoader.getImage(ASAComponentsImageLoader.class, name, dimension);
    }
}
