package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the bundles for NativeFileChooser. The English texts are in NativeFileChooserResources;
 * NativeFileChooserResources_XX hold the translations.
 */
abstract class NativeFileChooserResourcesBase extends ListResourceBundle
{
    static NativeFileChooserResourcesBase getBundle()
    {
        return (NativeFileChooserResourcesBase) ResourceBundle.getBundle("com.sybase.util.NativeFileChooserResources");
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
    String getFormatted(String key, Object... arguments)
    {
        return SybMessageFormat.format(get(key), arguments);
    }
}
