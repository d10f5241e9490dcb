package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * Lookups shared by the package's message bundles: a missing key gives the key itself, and
 * {0}-style arguments are put in by SybMessageFormat.
 */
abstract class TextResourcesBase extends ListResourceBundle
{
    /**
     * @return the text for the key, or the key itself when the bundle has no such key
     */
    String get(String key)
    {
        try {
            return getString(key);
        } catch (MissingResourceException mre) {
            // An unknown key shows up as the key text itself instead of raising an exception.
            return key;
        }
    }

    /**
     * @return the text for the key with the arguments put in its {0}-style markers
     */
    String getFormatted(String key, Object... arguments)
    {
        // Apostrophes in the texts are therefore literal. Only the {0}-style markers are replaced,
        // with arguments taken in order.
        return SybMessageFormat.format(get(key), arguments);
    }
}
