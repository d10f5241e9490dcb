/*
 * Adds a mnemonic character and a hint for the column's sort menu item.
 */
package com.sybase.central;

public class SCHeader4 extends SCHeader3 {
    private char _sortMenuItemMnemonic = 0;
    private String _sortMenuItemHint = "";

    public SCHeader4(String text, int id, int width, String accessibilityText, int alignment, boolean isNumeric, String toolTipText, char sortMenuItemMnemonic, String sortMenuItemHint) {
        super(text, id, width, accessibilityText, alignment, isNumeric, toolTipText);
        setSortMenuItemMnemonic(sortMenuItemMnemonic);
        setSortMenuItemHint(sortMenuItemHint);
    }

    public char getSortMenuItemMnemonic() {
        return this._sortMenuItemMnemonic;
    }

    public void setSortMenuItemMnemonic(char sortMenuItemMnemonic) {
        this._sortMenuItemMnemonic = sortMenuItemMnemonic;
    }

    public String getSortMenuItemHint() {
        return this._sortMenuItemHint;
    }

    /**
     * Null or empty input is ignored and the current hint is kept, so the hint is never null. A
     * null constructor argument leaves the empty default, and once a hint is set, it cannot be
     * cleared by passing "".
     */
    public void setSortMenuItemHint(String sortMenuItemHint) {
        if (sortMenuItemHint != null && sortMenuItemHint.length() != 0) {
            this._sortMenuItemHint = sortMenuItemHint;
        }
    }
}
