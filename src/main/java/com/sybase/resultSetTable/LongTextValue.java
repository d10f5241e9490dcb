package com.sybase.resultSetTable;

import java.io.File;

/**
 * A long text value; a partial one keeps its whole text in a UTF-8 file.
 */
final class LongTextValue extends LongValue {

    private final String _value;

    LongTextValue(String value, File file) {
        super(file);
        _value = value;
    }

    /** The text in memory: the whole value, or its first part. */
    String getTruncatedValue() {
        return _value;
    }

    public String toString() {
        // Only the text in memory, which for a partial value is just its first part.
        return _value;
    }
}
