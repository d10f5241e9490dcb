/*
 * Adds a settable details container and selection operations on the whole panel: select first,
 * select all and invert.
 */
package com.sybase.central;

public interface SCDetailsPanel4 extends SCDetailsPanel3 {
    SCDetailsContainer getSCDetailsContainer();

    void setSCDetailsContainer(SCDetailsContainer container);

    void selectFirstItem();

    void selectAllItems();

    void invertSelectedItems();
}
