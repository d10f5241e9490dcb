/*
 * Adds a string id alongside the key from SCItem.
 */
package com.sybase.central;

public interface SCItem2 extends SCItem {
    String getId();
}
