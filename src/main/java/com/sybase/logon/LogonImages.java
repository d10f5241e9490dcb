package com.sybase.logon;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads the logon images by name from the images folder beside this class.
 */
public final class LogonImages
{
    /**
     * Only images that were found are cached, so a missing name is looked up again on every call.
     */
    private static final HashMap<String, Image> _cache = new HashMap<String, Image>();

    private LogonImages()
    {
    }

    /**
     * Returns the image images/NAME.png, or null when there is none.
     */
    public static synchronized Image getImage( String name )
    {
        Image img = _cache.get( name );
        if( img == null ) {
            URL url = LogonImages.class.getResource( "images/" + name + ".png" );
            if( url != null ) {
                // The Toolkit may still be loading the image when it is returned.
                img = Toolkit.getDefaultToolkit().getImage( url );
                _cache.put( name, img );
            }
        }
        return img;
    }
}
