package com.sybase.resultSetTable;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the result set table's resource bundles: the English texts are in
 * ResultSetTableResources, the translations in ResultSetTableResources_XX.
 */
abstract class ResultSetTableResourcesBase extends ListResourceBundle {

    static ResultSetTableResourcesBase getBundle() {
        // The cast requires every bundle of this name to extend this class.
        return (ResultSetTableResourcesBase) ResourceBundle.getBundle("com.sybase.resultSetTable.ResultSetTableResources");
    }

    /**
     * Returns the text of a key, or the key itself if there is none.
     */
    String get(String key) {
        try {
            // A missing key returns the key itself instead of throwing, so the text shows as its
            // key.
            return getString(key);
        } catch (MissingResourceException ex) {
            return key;
        }
    }

    /**
     * Returns the text of a key with its {n} markers filled in.
     */
    String getFormatted(String key, Object... parameters) {
        return SybMessageFormat.format(get(key), parameters);
    }
}
