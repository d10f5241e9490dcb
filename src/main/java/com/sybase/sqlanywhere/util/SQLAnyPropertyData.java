package com.sybase.sqlanywhere.util;

/**
 * The value of a cell of a SQLAnyPropertyTable, with the kind of editor it takes.
 */
public class SQLAnyPropertyData {

    /** A heading row; not editable. */
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_BOOLEAN = 1;
    public static final int TYPE_STRING = 2;
    public static final int TYPE_INTEGER = 3;
    /** Chosen from the options only. */
    public static final int TYPE_COMBOBOX_READ_ONLY = 4;
    /** Chosen from the options or typed. */
    public static final int TYPE_COMBOBOX_EDITABLE = 5;
    public static final int TYPE_PASSWORD = 6;

    /**
     * One of the TYPE_ constants above. SQLAnyPropertyTable refuses to edit TYPE_CATEGORY cells.
     */
    public int type;
    public Object value;
    /**
     * The choices offered by the two combo box types.
     */
    public Object[] options;

    public SQLAnyPropertyData(int type, Object value, Object[] options) {
        this.type = type;
        this.value = value;
        this.options = options;
    }

    /**
     * @return the value as text; empty for no value
     */
    @Override
    public String toString() {
        // No value shows as an empty cell.
        return (value == null) ? "" : value.toString();
    }
}
