/*
 * Adds a deactivation notification that returns a boolean result.
 */
package com.sybase.central;

public interface SCDetailsPanel3 extends SCDetailsPanel2 {
    boolean onKillActiveNotification();
}
