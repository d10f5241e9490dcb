/*
 * Adds an item type string, plus context menu and drop query overloads that also receive the
 * affected items.
 */
package com.sybase.central;

import java.awt.datatransfer.DataFlavor;
import java.util.Enumeration;

public interface SCItem5 extends SCItem4 {
    String getSCItemType();

    SCMenu getContextMenu(boolean selected, Enumeration items);

    int queryDropItems(int operation, DataFlavor[] flavors, Enumeration items);
}
