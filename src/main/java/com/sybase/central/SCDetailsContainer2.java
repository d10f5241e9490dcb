/*
 * Adds an onNotify overload that receives the affected items and a context menu chosen by
 * selection state and items; DETAILS_SELECTION_CHANGE shares the value 209 with SCContainer5.
 */
package com.sybase.central;

import java.util.Enumeration;

import javax.swing.JFrame;

public interface SCDetailsContainer2 extends SCDetailsContainer {
    public static final int DETAILS_SELECTION_CHANGE = 209;

    boolean onNotify(JFrame frame, int notification, Enumeration items, int flags);

    SCMenu getContextMenu(boolean selected, Enumeration items);
}
