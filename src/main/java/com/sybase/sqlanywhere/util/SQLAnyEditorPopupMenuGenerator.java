package com.sybase.sqlanywhere.util;

import javax.swing.JPopupMenu;

/**
 * Supplies the popup menu of a SQLAnyEditor in place of the editor's own.
 */
public interface SQLAnyEditorPopupMenuGenerator {

    /**
     * The returned menu is used in place of the editor's own.
     */
    public JPopupMenu getEditorPopupMenu();
}
