/*
 * Adds selection by item name, which reports its result as a boolean, and a panel icon.
 */
package com.sybase.central;

import javax.swing.Icon;

public interface SCDetailsPanel5 extends SCDetailsPanel4 {
    boolean selectItemByName(String name);

    Icon getIcon();
}
