package com.sybase.resultSetTable;

import java.io.File;

/**
 * A long binary value; a partial one keeps its whole bytes in a file.
 */
final class LongBinaryValue extends LongValue {

    private final byte[] _value;

    LongBinaryValue(byte[] value, File file) {
        super(file);
        _value = value;
    }

    /** The bytes in memory: the whole value, or its first part. */
    byte[] getTruncatedValue() {
        // The array itself is returned, not a copy.
        return _value;
    }

    /** Shows the first bytes as hexadecimal, "0x0a1b...". */
    public String toString() {
        StringBuilder text = new StringBuilder("0x");
        // At most 64 bytes (128 hex digits) are shown; "..." marks more bytes in memory or a
        // partial value.
        for (int i = 0; i < _value.length && i < 64; i++)
            text.append(String.format("%02x", _value[i] & 0xff));
        if (_value.length > 64 || isPartialValue())
            text.append("...");
        return text.toString();
    }
}
