package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the bundles for SybFileChooser. The English texts are in SybFileChooserResources;
 * SybFileChooserResources_XX hold the translations.
 */
abstract class SybFileChooserResourcesBase extends ListResourceBundle
{
    static SybFileChooserResourcesBase getBundle()
    {
        return (SybFileChooserResourcesBase) ResourceBundle.getBundle("com.sybase.util.SybFileChooserResources");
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
}
