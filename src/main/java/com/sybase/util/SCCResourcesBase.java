package com.sybase.util;

import java.util.ResourceBundle;

/**
 * Base of the source-control bundles. The English texts are in SCCResources; SCCResources_XX
 * hold the translations.
 */
abstract class SCCResourcesBase extends TextResourcesBase
{
    static SCCResourcesBase getBundle()
    {
        return (SCCResourcesBase) ResourceBundle.getBundle("com.sybase.util.SCCResources");
    }

    /**
     * @return the text for the key with the arguments put in its {0}-style markers
     */
    static String getMessage(String key, Object... arguments)
    {
        String text = getBundle().get(key);
        // Without arguments the text is returned as it is, not passed through SybMessageFormat, so
        // braces or quotes in it stay literal.
        return arguments.length == 0 ? text : SybMessageFormat.format(text, arguments);
    }
}
