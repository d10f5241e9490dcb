/*
 * Wraps an InputStream as a read-only java.sql.Blob. The first call to length, getBytes or either
 * getBinaryStream goes through bytes, which drains the stream into an array, closes it and drops
 * it. Later calls reuse the array. The search and write methods throw
 * SQLFeatureNotSupportedException, and free discards both fields.
 */
package com.sybase.resultSetTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Arrays;

/**
 * A Blob parameter read from a stream. The stream is read into memory the first time the driver
 * asks for the length or the bytes.
 */
final class InputStreamBlob implements Blob {

    /**
     * Set to null once drained or freed.
     */
    private InputStream _stream;
    private byte[] _bytes;

    InputStreamBlob(InputStream stream) {
        _stream = stream;
    }

    private byte[] bytes() throws SQLException {
        if (_bytes == null) {
            // Try-with-resources closes the stream whether or not reading succeeds.
            try (InputStream in = _stream) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                _bytes = out.toByteArray();
            } catch (IOException ex) {
                // I/O failures surface as SQLException, the only checked exception these Blob
                // methods declare.
                throw new SQLException(ex.getLocalizedMessage(), ex);
            }
            _stream = null;
        }
        return _bytes;
    }

    public long length() throws SQLException {
        return bytes().length;
    }

    public byte[] getBytes(long pos, int length) throws SQLException {
        byte[] all = bytes();
        // Blob positions are 1-based, so pos 1 maps to index 0 and the start is clamped into
        // 0..length. For example, pos 5 and length 10 on 8 bytes give from 4 and copy indexes 4 to
        // 7.
        int from = (int) Math.min(all.length, Math.max(0, pos - 1));
        return Arrays.copyOfRange(all, from, Math.min(all.length, from + length));
    }

    public InputStream getBinaryStream() throws SQLException {
        return new java.io.ByteArrayInputStream(bytes());
    }

    public InputStream getBinaryStream(long pos, long length) throws SQLException {
        // The long length is narrowed to int before slicing.
        return new java.io.ByteArrayInputStream(getBytes(pos, (int) length));
    }

    public long position(byte[] pattern, long start) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public long position(Blob pattern, long start) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public int setBytes(long pos, byte[] bytes) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public OutputStream setBinaryStream(long pos) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void truncate(long len) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void free() {
        // Releases both references; an unread stream is not closed here.
        _stream = null;
        _bytes = null;
    }
}
