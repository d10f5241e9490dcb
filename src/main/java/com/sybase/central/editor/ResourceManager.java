package com.sybase.central.editor;

import java.util.ResourceBundle;

/**
 * Looks up the editor's texts in {@link SCEditorResources} for the default locale.
 */
final class ResourceManager {

    private static ResourceBundle _bundle;

    private ResourceManager() {
    }

    /** Returns the text stored under the key. */
    static String getI18NMessage(String key) {
        if (_bundle == null) {
            // Loaded on the first lookup for the default locale, then kept.
            _bundle = ResourceBundle.getBundle("com.sybase.central.editor.SCEditorResources");
        }
        // An unknown key throws MissingResourceException.
        return _bundle.getString(key);
    }
}
