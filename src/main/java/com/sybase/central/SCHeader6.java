/*
 * Adds the index of the sort menu item's mnemonic, stored as given with no range check.
 */
package com.sybase.central;

public class SCHeader6 extends SCHeader5 {
    /**
     * The -1 default is always replaced, because the only constructor passes its argument to the
     * setter.
     */
    private int _sortMenuItemMnemonicIndex = -1;

    public SCHeader6(String text, int id, int width, String accessibilityText, int alignment, boolean isNumeric, String toolTipText, char sortMenuItemMnemonic, String sortMenuItemHint, String sortMenuItemName, int sortMenuItemMnemonicIndex) {
        super(text, id, width, accessibilityText, alignment, isNumeric, toolTipText, sortMenuItemMnemonic, sortMenuItemHint, sortMenuItemName);
        setSortMenuItemMnemonicIndex(sortMenuItemMnemonicIndex);
    }

    public int getSortMenuItemMnemonicIndex() {
        return this._sortMenuItemMnemonicIndex;
    }

    public void setSortMenuItemMnemonicIndex(int sortMenuItemMnemonicIndex) {
        this._sortMenuItemMnemonicIndex = sortMenuItemMnemonicIndex;
    }
}
