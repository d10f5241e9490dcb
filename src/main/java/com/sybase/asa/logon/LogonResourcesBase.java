package com.sybase.asa.logon;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the logon texts. The English texts are in LogonResources, the translations in
 * LogonResources_XX.
 */
abstract class LogonResourcesBase extends ListResourceBundle
{
    static LogonResourcesBase getBundle()
    {
        // The bundle found must extend this class, or the cast fails with ClassCastException.
        return (LogonResourcesBase) ResourceBundle.getBundle( "com.sybase.asa.logon.LogonResources" );
    }

    /**
     * Returns the text for the key, or the key itself when there is none.
     */
    String get( String key )
    {
        try {
            return super.getString( key );
        } catch( MissingResourceException mre ) {
            return key;
        }
    }

    String getFormatted( String key, Object... parameters )
    {
        // A missing key is formatted as given, so its placeholders are still filled.
        return SybMessageFormat.format( get( key ), parameters );
    }
}
