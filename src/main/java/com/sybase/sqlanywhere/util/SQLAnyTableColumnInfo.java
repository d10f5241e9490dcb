package com.sybase.sqlanywhere.util;

/**
 * Utility class used to store column info.
 */
public class SQLAnyTableColumnInfo {

    /**
     * Column name.
     */
    public String name;

    /**
     * Column tool-tip.
     */
    public String toolTip;

    /**
     * Column class.
     */
    public Class cl;

    /**
     * Column is-sortable.
     */
    public boolean isSortable;

    /**
     * Get column names string array.
     *
     * @param infoList Column info array.
     * @return String array of all column names.
     */
    public static String[] getColumnNames(SQLAnyTableColumnInfo[] infoList) {

        /**
         * Populate and return "column names" string array.
         */
        int cnt = infoList.length;
        // One name per entry, in the same order. A null array or null element throws
        // NullPointerException.
        String[] names = new String[cnt];
        for (int i = 0; i < cnt; i++) {
            names[i] = infoList[i].name;
        }
        return names;
    }

    /**
     * Constructor.
     *
     * @param nm Column name.
     */
    public SQLAnyTableColumnInfo(String nm) {
        // With one argument, the name also serves as the tool-tip. These constructors default the
        // class to Object and make the column sortable.
        this(nm, nm, Object.class, true);
    }

    /**
     * Constructor.
     *
     * @param nm Column name.
     * @param tt Column tool-tip.
     */
    public SQLAnyTableColumnInfo(String nm, String tt) {
        this(nm, tt, Object.class, true);
    }

    /**
     * Constructor.
     *
     * @param nm Column name.
     * @param tt Column tool-tip.
     * @param cl Column class.
     */
    public SQLAnyTableColumnInfo(String nm, String tt, Class cl) {
        this(nm, tt, cl, true);
    }

    /**
     * Constructor.
     *
     * @param nm Column name.
     * @param tt Column tool-tip.
     * @param cl Column class.
     * @param isSortable Column is-sortable.
     */
    public SQLAnyTableColumnInfo(String nm, String tt, Class cl, boolean isSortable) {
        // Fields are public and mutable, so callers may change them after construction.
        this.name = nm;
        this.toolTip = tt;
        this.cl = cl;
        this.isSortable = isSortable;
    }
}
