/*
 * Adds clearing of the whole selection to the panel contract.
 */
package com.sybase.central;

public interface SCDetailsPanel6 extends SCDetailsPanel5 {
    void deselectAllItems();
}
