package com.sybase.util;

import java.util.ResourceBundle;

/**
 * Base of the bundles for CommandLineParser and CommandFileReader. The English texts are in
 * CommandLineResources; CommandLineResources_XX hold the translations.
 */
abstract class CommandLineResourcesBase extends TextResourcesBase
{
    static CommandLineResourcesBase getBundle()
    {
        // Every CommandLineResources_XX must extend this class too, or the cast fails with
        // ClassCastException; the default locale picks the translation.
        return (CommandLineResourcesBase) ResourceBundle.getBundle("com.sybase.util.CommandLineResources");
    }

    /**
     * @return the text for the key with the arguments put in its {0}-style markers; the key itself
     * when the bundle has no such key (get(key) without arguments leaves the text as it is)
     */
    String get(String key, Object... arguments)
    {
        return getFormatted(key, arguments);
    }
}
