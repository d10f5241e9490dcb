package com.sybase.util;

import java.util.ResourceBundle;

/**
 * Base of the bundles for SybFileChooser. The English texts are in SybFileChooserResources;
 * SybFileChooserResources_XX hold the translations.
 */
abstract class SybFileChooserResourcesBase extends TextResourcesBase
{
    static SybFileChooserResourcesBase getBundle()
    {
        // ResourceBundle picks the SybFileChooserResources_XX class for the default locale,
        // falling back to the English one. The cast needs each of those classes to extend this
        // base.
        return (SybFileChooserResourcesBase) ResourceBundle.getBundle("com.sybase.util.SybFileChooserResources");
    }
}
