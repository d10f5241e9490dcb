/*
 * Declares no members of its own; it only combines SCContainer6 with SCItem7.
 */
package com.sybase.central;

public interface SCContainer7 extends SCContainer6, SCItem7 {
}
