package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the bundles for CommandLineParser and CommandFileReader. The English texts are in
 * CommandLineResources; CommandLineResources_XX hold the translations.
 */
abstract class CommandLineResourcesBase extends ListResourceBundle
{
    static CommandLineResourcesBase getBundle()
    {
        return (CommandLineResourcesBase) ResourceBundle.getBundle("com.sybase.util.CommandLineResources");
    }

    /**
     * @return the text for the key with the arguments put in its {0}-style markers; the key itself
     * when the bundle has no such key
     */
    String get(String key, Object... arguments)
    {
        String text;
        try {
            text = getString(key);
        } catch (MissingResourceException mre) {
            return key;
        }
        return arguments.length == 0 ? text : SybMessageFormat.format(text, arguments);
    }
}
