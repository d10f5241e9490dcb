package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the source-control bundles. The English texts are in SCCResources; SCCResources_XX
 * hold the translations.
 */
abstract class SCCResourcesBase extends ListResourceBundle
{
    static SCCResourcesBase getBundle()
    {
        return (SCCResourcesBase) ResourceBundle.getBundle("com.sybase.util.SCCResources");
    }

    /**
     * @return the text for the key, or the key itself when the bundle has no such key
     */
    String get(String key)
    {
        try {
            return getString(key);
        } catch (MissingResourceException mre) {
            return key;
        }
    }

    /**
     * @return the text for the key with the arguments put in its {0}-style markers
     */
    static String getMessage(String key, Object... arguments)
    {
        String text = getBundle().get(key);
        return arguments.length == 0 ? text : SybMessageFormat.format(text, arguments);
    }
}
