package com.sybase.asa.messageViewer;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  The database message viewer. Holds the package's localized texts.
 *
 */
class DBMessageViewer
{
    /**
     *  Returns the localized text of the key, or the key itself if it is missing.
     */
    static String getI18NMessage(
            String key )
    {
        // The bundle is looked up on every call; a missing bundle and a missing key both return
        // the key.
        try
        {
            return ResourceBundle.getBundle(
                    "com.sybase.asa.messageViewer.DBMessageViewerResourceBundle" ).getString( key );
        }
        catch( MissingResourceException e )
        {
            return key;
        }
    }
}
