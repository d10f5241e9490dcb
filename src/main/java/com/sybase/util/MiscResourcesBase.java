package com.sybase.util;

import java.util.ResourceBundle;

/**
 * Base of the bundles for small shared widgets (context menus, performance data). The English texts are in MiscResources;
 * MiscResources_XX hold the translations.
 */
abstract class MiscResourcesBase extends TextResourcesBase
{
    static MiscResourcesBase getBundle()
    {
        // This throws MissingResourceException if MiscResources is absent, and ClassCastException
        // if it does not extend this class.
        return (MiscResourcesBase) ResourceBundle.getBundle("com.sybase.util.MiscResources");
    }
}
