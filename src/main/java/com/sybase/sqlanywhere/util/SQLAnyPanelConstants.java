package com.sybase.sqlanywhere.util;

import java.awt.Insets;

/**
 * Spacing used around the components of the plug-in's panels. FIRST, MIDDLE and LAST are for
 * rows that belong together (no gap between them); INDENT moves a row under the one above it.
 */
public interface SQLAnyPanelConstants {

    /**
     * In pixels; INDENT adds to the left inset only.
     */
    public static final int GAP = 4;
    public static final int INDENT = 20;

    public static final Insets INSETS_NONE = new Insets(0, 0, 0, 0);
    public static final Insets INSETS = new Insets(GAP, GAP, GAP, GAP);
    /**
     * FIRST followed by LAST gives 4 pixels above and below the pair and nothing between them.
     */
    public static final Insets INSETS_FIRST = new Insets(GAP, GAP, 0, GAP);
    public static final Insets INSETS_MIDDLE = new Insets(0, GAP, 0, GAP);
    public static final Insets INSETS_LAST = new Insets(0, GAP, GAP, GAP);
    /**
     * The left inset is 24, which is GAP + INDENT, so this row lines up under the one above it.
     */
    public static final Insets INSETS_INDENT = new Insets(GAP, GAP + INDENT, GAP, GAP);
    public static final Insets INSETS_INDENT_FIRST = new Insets(GAP, GAP + INDENT, 0, GAP);
    public static final Insets INSETS_INDENT_MIDDLE = new Insets(0, GAP + INDENT, 0, GAP);
    public static final Insets INSETS_INDENT_LAST = new Insets(0, GAP + INDENT, GAP, GAP);
}
