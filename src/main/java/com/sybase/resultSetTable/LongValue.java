package com.sybase.resultSetTable;

import java.io.File;

/**
 * A long column value (text or binary). Only its first part may be kept in memory; the whole
 * value is then kept in a file.
 */
abstract class LongValue {

    /** The whole value, when only part of it is in memory; else null. */
    private final File _file;

    LongValue(File file) {
        _file = file;
    }

    /** True if only the first part of the value is in memory. */
    boolean isPartialValue() {
        // A value has a file only when it is partial, so the file's presence decides.
        return _file != null;
    }

    /** The file holding the whole value of a partial value. */
    File getFile() {
        return _file;
    }
}
