package com.sybase.ase.logon;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the server logon texts; the English texts are in ASEResources.
 */
abstract class ASEResourcesBase extends ListResourceBundle
{
    static ASEResourcesBase getBundle()
    {
        // A bundle for another locale must also extend ASEResourcesBase, or this cast throws
        // ClassCastException.
        return (ASEResourcesBase) ResourceBundle.getBundle( "com.sybase.ase.logon.ASEResources" );
    }

    /**
     * Returns the text for the key, or the key itself when there is none.
     */
    String get( String key )
    {
        try {
            return super.getString( key );
        } catch( MissingResourceException mre ) {
            // A missing text shows the key, so a bad key still gives readable output.
            return key;
        }
    }

    String getFormatted( String key, Object... parameters )
    {
        return SybMessageFormat.format( get( key ), parameters );
    }
}
