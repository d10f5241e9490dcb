/*
 * Stand-in for the query tool host's image loader (the host program is not in the tree).
 */
package sybase.isql;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the host's icons by name from images/NAME.png beside this class; null when absent.
 */
public class ISQLImages
{
    public static ImageIcon getImageIcon( String name )
    {
        URL url = ISQLImages.class.getResource( "images/" + name + ".png" );
        return url == null ? null : new ImageIcon( url );
    }
}
