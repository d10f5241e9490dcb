/*
 * Data flavor whose representation class comes from the class of the given hashtable; its equality
 * test compares only human-presentable names.
 */
package com.sybase.central;

import java.awt.datatransfer.DataFlavor;
import java.util.Hashtable;

public class PropertyHashtableFlavor extends DataFlavor {
    public PropertyHashtableFlavor(Hashtable ht, String humanFlavorName) {
        // Only the hashtable's runtime class is used here; its contents are ignored.
        super(ht.getClass(), humanFlavorName);
    }

    public boolean equals(DataFlavor df) {
        return df.getHumanPresentableName().equals(getHumanPresentableName());
    }
}
