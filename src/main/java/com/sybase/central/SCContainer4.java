/*
 * Adds no members; it only joins SCContainer3 with SCItem4, which supplies duplicate items.
 */
package com.sybase.central;

public interface SCContainer4 extends SCContainer3, SCItem4 {
}
