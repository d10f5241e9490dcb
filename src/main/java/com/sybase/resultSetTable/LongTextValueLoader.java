package com.sybase.resultSetTable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.swing.SwingWorker;

/**
 * Loads up to a maximum number of characters of a long text value in the background (from its
 * file when the value is partial) and runs a callback on the event thread when done or cancelled.
 */
final class LongTextValueLoader extends SwingWorker<String, Object> {

    private final LongTextValue _value;
    private final int _maxLength;
    private final Runnable _callback;
    /**
     * volatile because it is written on the worker thread and read on the event thread.
     */
    private volatile boolean _truncated = false;

    LongTextValueLoader(LongTextValue value, int maxLength, Runnable callback) {
        _value = value;
        _maxLength = maxLength;
        _callback = callback;
    }

    @Override
    protected String doInBackground() throws IOException {
        if (!_value.isPartialValue()) {
            String text = _value.getTruncatedValue();
            _truncated = text.length() > _maxLength;
            return _truncated ? text.substring(0, _maxLength) : text;
        }
        // The file of a partial value is read as UTF-8.
        try (Reader reader = new InputStreamReader(new FileInputStream(_value.getFile()), "utf8")) {
            // One extra character tells a text longer than maxLength apart from one of exactly
            // maxLength.
            char[] buffer = new char[_maxLength + 1];
            int length = 0;
            int count;
            // Reading stops when the buffer is full, at end of file, or on cancellation; a
            // cancelled load returns what it has read.
            while (length < buffer.length && !isCancelled()
                    && (count = reader.read(buffer, length, buffer.length - length)) != -1)
                length += count;
            _truncated = length > _maxLength;
            return new String(buffer, 0, Math.min(length, _maxLength));
        }
    }

    @Override
    protected void done() {
        // A cancelled load belongs to a panel that is going away; nothing is shown.
        if (!isCancelled())
            _callback.run();
    }

    /** True if the text loaded was cut at the maximum length. */
    boolean wasLastValueTruncated() {
        return _truncated;
    }
}
