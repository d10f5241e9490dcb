/*
 * Adds a released-state query, column names, hints, mnemonics and their indexes, the sorted
 * column, and a command handler that takes only an id and flags.
 */
package com.sybase.central;

public interface SCDetailsPanel7 extends SCDetailsPanel6 {
    boolean areResourcesReleased();

    String[] getColumnNames();

    String[] getColumnNameHints();

    char[] getColumnMnemonics();

    int[] getColumnMnemonicIndexes();

    int getSortedColumn();

    void onCommand(int commandId, int flags);
}
