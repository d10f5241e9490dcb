/*
 * Adds a frame-aware way to fetch details panels and a callback that reports column widths.
 */
package com.sybase.central;

import javax.swing.JFrame;

public interface SCContainer2 extends SCContainer, SCItem2 {
    Object[] getDetailsPanels(JFrame frame);

    void columnWidthsChanged(int[] widths);
}
