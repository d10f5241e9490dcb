package com.sybase.resultSetTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * A text file given as a column value: it is read in its encoding when the value is sent.
 */
final class RSTFile extends File {

    private final Charset _encoding;

    RSTFile(File file, Charset encoding) {
        // Only the path is kept; the file is not opened or checked here.
        super(file.getPath());
        _encoding = encoding;
    }

    /** A reader of the file's text; the file is opened at the first read, whose error it reports. */
    Reader getReaderForFile() {
        return new Reader() {
            private Reader _in;

            public int read(char[] buffer, int offset, int length) throws IOException {
                // The file is opened at the first read, so a missing or unreadable file fails
                // there, as an IOException, and not when the reader is made.
                if (_in == null)
                    _in = new InputStreamReader(new FileInputStream(RSTFile.this), _encoding);
                return _in.read(buffer, offset, length);
            }

            public void close() throws IOException {
                // Closing before any read does nothing, since no file was opened.
                if (_in != null)
                    _in.close();
            }
        };
    }
}
