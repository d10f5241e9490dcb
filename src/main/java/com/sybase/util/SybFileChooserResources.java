/*
 * Holds the default Open and Save titles that SybFileChooser looks up when no title was set.
 */
package com.sybase.util;

/**
 * English file chooser strings.
 */
public class SybFileChooserResources extends SybFileChooserResourcesBase {
    static final Object[][] _contents = {
        {"OpenTitle", "Open"},
        {"SaveTitle", "Save"},
    };

    @Override
    public Object[][] getContents() {
        return _contents;
    }
}
