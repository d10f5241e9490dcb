package com.sybase.resultSetTable;

import com.sybase.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

/**
 * The rows of a result set read into memory with the description of its columns. Long text and
 * binary columns become LongTextValue and LongBinaryValue objects; beyond MAX_IN_MEMORY
 * characters or bytes only the first part stays in memory and the whole value goes to a file.
 */
final class ScrollableResultSet {

    /**
     * 256 × 1024 = 262144 characters for text values, or bytes for binary ones.
     */
    static final int MAX_IN_MEMORY = 256 * 1024;

    final int _columnCount;
    final String[] _labels;
    final String[] _names;
    final String[] _tables;
    final String[] _schemas;
    final String[] _catalogs;
    final String[] _typeNames;
    final int[] _types;
    final int[] _precisions;
    final int[] _scales;
    final boolean[] _nullable;
    final ArrayList<Object[]> _rows = new ArrayList<Object[]>();

    ScrollableResultSet(ResultSet resultSet) throws SQLException {
        ResultSetMetaData meta = resultSet.getMetaData();
        _columnCount = meta.getColumnCount();
        _labels = new String[_columnCount];
        _names = new String[_columnCount];
        _tables = new String[_columnCount];
        _schemas = new String[_columnCount];
        _catalogs = new String[_columnCount];
        _typeNames = new String[_columnCount];
        _types = new int[_columnCount];
        _precisions = new int[_columnCount];
        _scales = new int[_columnCount];
        _nullable = new boolean[_columnCount];
        for (int i = 0; i < _columnCount; i++) {
            // JDBC columns are numbered from 1, the arrays from 0.
            _labels[i] = meta.getColumnLabel(i + 1);
            _names[i] = meta.getColumnName(i + 1);
            _tables[i] = meta.getTableName(i + 1);
            _schemas[i] = meta.getSchemaName(i + 1);
            _catalogs[i] = meta.getCatalogName(i + 1);
            _typeNames[i] = meta.getColumnTypeName(i + 1);
            _types[i] = meta.getColumnType(i + 1);
            _precisions[i] = meta.getPrecision(i + 1);
            _scales[i] = meta.getScale(i + 1);
            // columnNullableUnknown counts as nullable; only columnNoNulls gives false.
            _nullable[i] = meta.isNullable(i + 1) != ResultSetMetaData.columnNoNulls;
        }
        // All rows are read here; the ResultSet is not kept.
        while (resultSet.next())
            _rows.add(readRow(resultSet));
    }

    /** Reads the current row of a refetch query that selects the same columns. */
    Object[] readRowDataForRefetch(ResultSet resultSet) throws SQLException {
        // The refetch query must select the same columns in the same order, since the column types
        // come from this result set.
        return readRow(resultSet);
    }

    static boolean isLongText(int type) {
        return type == Types.CLOB || type == Types.NCLOB || type == Types.LONGVARCHAR
                || type == Types.LONGNVARCHAR || type == Types.SQLXML;
    }

    static boolean isBinary(int type) {
        return type == Types.BLOB || type == Types.LONGVARBINARY || type == Types.BINARY || type == Types.VARBINARY;
    }

    private Object[] readRow(ResultSet resultSet) throws SQLException {
        Object[] row = new Object[_columnCount];
        for (int i = 0; i < _columnCount; i++) {
            try {
                if (isLongText(_types[i])) {
                    Reader reader = resultSet.getCharacterStream(i + 1);
                    // A null reader is a NULL value.
                    row[i] = reader == null ? null : readText(reader);
                } else if (isBinary(_types[i])) {
                    InputStream stream = resultSet.getBinaryStream(i + 1);
                    row[i] = stream == null ? null : readBinary(stream);
                } else {
                    row[i] = resultSet.getObject(i + 1);
                }
            } catch (IOException ex) {
                // Stream errors are passed on as SQLException, with the IOException as cause.
                throw new SQLException(ex.getLocalizedMessage(), ex);
            }
        }
        return row;
    }

    private static LongTextValue readText(Reader reader) throws IOException {
        try (Reader in = reader) {
            char[] buffer = new char[8192];
            StringBuilder text = new StringBuilder();
            File file = null;
            Writer out = null;
            int count;
            try {
                while ((count = in.read(buffer)) != -1) {
                    // The file starts when the total would first pass MAX_IN_MEMORY and gets all
                    // the text read so far, so it holds the whole value. With 8192-char reads the
                    // file starts at the 33rd read (32 × 8192 = 262144); text of exactly
                    // MAX_IN_MEMORY gets no file.
                    if (out == null && text.length() + count > MAX_IN_MEMORY) {
                        file = FileUtil.createSecureTempFile("rst", ".txt");
                        // Temp files are removed when the JVM exits.
                        file.deleteOnExit();
                        out = new OutputStreamWriter(new FileOutputStream(file), "utf8");
                        out.write(text.toString());
                    }
                    if (out != null)
                        out.write(buffer, 0, count);
                    // The in-memory text stops at exactly MAX_IN_MEMORY characters, and the chunk
                    // that passes it is cut.
                    if (text.length() < MAX_IN_MEMORY)
                        text.append(buffer, 0, Math.min(count, MAX_IN_MEMORY - text.length()));
                }
            } finally {
                // The file is closed even when a read fails.
                if (out != null)
                    out.close();
            }
            // file is null when the whole value fit in memory.
            return new LongTextValue(text.toString(), file);
        }
    }

    private static LongBinaryValue readBinary(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            File file = null;
            OutputStream out = null;
            int count;
            try {
                while ((count = in.read(buffer)) != -1) {
                    // This works like readText: the file starts when the total would first pass
                    // MAX_IN_MEMORY, and it gets the bytes read so far first.
                    if (out == null && bytes.size() + count > MAX_IN_MEMORY) {
                        file = FileUtil.createSecureTempFile("rst", ".bin");
                        file.deleteOnExit();
                        out = new FileOutputStream(file);
                        bytes.writeTo(out);
                    }
                    if (out != null)
                        out.write(buffer, 0, count);
                    // The in-memory bytes stop at exactly MAX_IN_MEMORY.
                    if (bytes.size() < MAX_IN_MEMORY)
                        bytes.write(buffer, 0, Math.min(count, MAX_IN_MEMORY - bytes.size()));
                }
            } finally {
                if (out != null)
                    out.close();
            }
            // file is null when the whole value fit in memory.
            return new LongBinaryValue(bytes.toByteArray(), file);
        }
    }
}
