package com.sybase.sqlanywhere.util;

import com.sybase.util.ImageLoader;

import javax.swing.ImageIcon;

/**
 * Loads the plug-in's images relative to this class.
 */
public class SQLAnyImageLoader extends ImageLoader {

    /**
     * Gets an image icon.
     *
     * @param name The name of the image to load
     * @param dimension The width or height of the image
     *
     * @return The <code>ImageIcon</code>
     */
    public static ImageIcon getImageIcon(String name, int dimension) {
        // Names resolve against SQLAnyImageLoader, not against the class that calls.
        return ImageLoader.getImageIcon(SQLAnyImageLoader.class, name, dimension);
    }
}
