/*
 * Adds a command notification callback that returns a boolean result to its caller.
 */
package com.sybase.central;

import java.util.Enumeration;

import javax.swing.JFrame;

public interface SCDetailsContainer5 extends SCDetailsContainer4 {
    boolean onCommandNotification(JFrame frame, int commandId, Enumeration items, int flags);
}
