package com.sybase.util;

import java.util.ResourceBundle;

/**
 * Base of the bundles for NativeFileChooser. The English texts are in NativeFileChooserResources;
 * NativeFileChooserResources_XX hold the translations.
 */
abstract class NativeFileChooserResourcesBase extends TextResourcesBase
{
    static NativeFileChooserResourcesBase getBundle()
    {
        // getBundle picks NativeFileChooserResources_XX for the default locale and falls back to
        // the English base.
        return (NativeFileChooserResourcesBase) ResourceBundle.getBundle("com.sybase.util.NativeFileChooserResources");
    }
}
