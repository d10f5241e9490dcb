package com.sybase.central.viewer;

import com.sybase.util.ImageLoader;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * The Sybase Central Image Loader loads image icons and image graphics
 * relative to this class.
 */
public class SCImageLoader extends ImageLoader {

    /**
     * Each constant is a name passed to getImageIcon or getImage, which resolve it relative to
     * this class.
     */
    public static final String CONNECTION = "connection";
    public static final String DEBUG_LOG = "debuglog";
    public static final String NEW_WINDOW = "newwindow";
    public static final String PLUGIN = "plugin";
    public static final String REFRESH_ALL = "refreshall";
    public static final String TAB_TOP = "tabtop";
    public static final String TAB_BOTTOM = "tabbottom";
    public static final String TAB_LEFT = "tableft";
    public static final String TAB_RIGHT = "tabright";
    public static final String FOLDERS = "folders";
    public static final String TASKS = "tasks";
    public static final String CLOSE = "close";
    public static final String CONNECTION_16 = "connection16";
    public static final String ERROR_32 = "error32";
    public static final String INFORM_32 = "inform32";
    /**
     * Unlike the other names, this one carries its file extension.
     */
    public static final String HELP_ABOUT = "helpabout.png";
    public static final String HORIZ_ZIP_16 = "horizzip16";
    public static final String INACTIVITY_TIMER_32 = "inactivitytimer32";
    public static final String MOVE_UP_16 = "moveup16";
    public static final String MOVE_DOWN_16 = "movedown16";
    public static final String PLUGIN_16 = "plugin16";
    public static final String PORT_NUMBER_32 = "portnumber32";
    public static final String SCJ_16 = "scj16";
    public static final String SCJ_32 = "scj32";
    public static final String SCJ_64 = "scj64";
    public static final String SPLASHSCREEN = "splashscreen";
    public static final String VERT_ZIP_16 = "vertzip16";
    public static final String WARN_32 = "warn32";

    /**
     * Gets an image icon.
     *
     * @param name The name of the image to load
     * @param dimension The width or height of the image
     *
     * @return The <code>ImageIcon</code>
     */
    public static ImageIcon getImageIcon(String name, int dimension) {
        ImageIcon value = null;

        // Passing this class as the anchor makes the image path resolve beside this package rather
        // than beside ImageLoader.
        value = ImageLoader.getImageIcon(
            SCImageLoader.class, name, dimension);

        return value;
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
        Image value = null;

        // Same lookup as getImageIcon, but returns the bare Image for use where an Icon is not
        // wanted.
        value = ImageLoader.getImage(
            SCImageLoader.class, name, dimension);

        return value;
    }
}
