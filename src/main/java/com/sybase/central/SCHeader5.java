/*
 * Adds a name for the column's sort menu item, which handles null or empty input the same way the
 * hint does.
 */
package com.sybase.central;

public class SCHeader5 extends SCHeader4 {
    private String _sortMenuItemName = "";

    public SCHeader5(String text, int id, int width, String accessibilityText, int alignment, boolean isNumeric, String toolTipText, char sortMenuItemMnemonic, String sortMenuItemHint, String sortMenuItemName) {
        super(text, id, width, accessibilityText, alignment, isNumeric, toolTipText, sortMenuItemMnemonic, sortMenuItemHint);
        setSortMenuItemName(sortMenuItemName);
    }

    public String getSortMenuItemName() {
        return this._sortMenuItemName;
    }

    /**
     * The name starts as the empty string, and a null or empty argument leaves the current name in
     * place rather than clearing it.
     */
    public void setSortMenuItemName(String sortMenuItemName) {
        if (sortMenuItemName != null && sortMenuItemName.length() != 0) {
            this._sortMenuItemName = sortMenuItemName;
        }
    }
}
