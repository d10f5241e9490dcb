/*
 * Adds a way to obtain a duplicate of the item as another SCItem4.
 */
package com.sybase.central;

public interface SCItem4 extends SCItem3 {
    SCItem4 getDuplicateItem();
}
