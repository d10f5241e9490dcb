package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCHeader6;

import javax.swing.SwingConstants;

/**
 * Column of a details list. The sort menu name carries the mnemonic ('&'); the column title is
 * the abbreviated name, or the sort menu name when there is no abbreviation.
 */
public class SQLAnyHeader extends SCHeader6 {

    public static SQLAnyHeader getInstance(String sortMenuName, String abbreviatedName, int id, int width) {
        return getInstance(sortMenuName, abbreviatedName, id, width, false);
    }

    public static SQLAnyHeader getInstance(String sortMenuName, String abbreviatedName, int id, int width,
                                           boolean isNumeric) {
        // For example, "Na&me" gives the name "Name" and index 2.
        String name = SQLAnyMenuItem.stripMnemonic(sortMenuName);
        int index = SQLAnyMenuItem.mnemonicIndex(sortMenuName);
        // A null or empty abbreviation falls back to the stripped sort menu name.
        String text = (abbreviatedName == null || abbreviatedName.length() == 0) ? name : abbreviatedName;
        return new SQLAnyHeader(text, id, width, name, isNumeric, index);
    }

    private SQLAnyHeader(String text, int id, int width, String sortMenuName, boolean isNumeric,
                         int mnemonicIndex) {
        // Numeric columns are right-aligned. The mnemonic is the stripped name's character at the
        // index, or (char) 0 when there is none; "Na&me" gives 'm'.
        super(text, id, width, sortMenuName, isNumeric ? SwingConstants.RIGHT : SwingConstants.LEFT,
              isNumeric, sortMenuName, (mnemonicIndex >= 0) ? sortMenuName.charAt(mnemonicIndex) : (char) 0,
              "", sortMenuName, mnemonicIndex);
    }
}
