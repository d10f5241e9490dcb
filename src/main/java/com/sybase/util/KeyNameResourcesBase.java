package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Base of the bundles with the key names that AWT shows for accelerators ("AWT.control" and so
 * on). UIUtils puts this bundle in place of AWT's own, so the names follow the application's
 * locale rather than the JVM's; keys a bundle lacks keep AWT's English default.
 */
abstract class KeyNameResourcesBase extends ListResourceBundle
{
    static KeyNameResourcesBase getBundle()
    {
        // The cast throws ClassCastException if a localized KeyNameResources_XX does not extend
        // this base class.
        return (KeyNameResourcesBase) ResourceBundle.getBundle("com.sybase.util.KeyNameResources");
    }
}
