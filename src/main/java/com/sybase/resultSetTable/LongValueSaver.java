package com.sybase.resultSetTable;

import com.sybase.util.SybFileFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Saves a long value to a file: text in the chosen encoding, binary as it is. The whole value is
 * saved, read from its file when only part of it is in memory.
 */
final class LongValueSaver {

    /** How a value is saved. */
    static final class SaveOptions {
        final Charset _encoding;

        SaveOptions(Charset encoding) {
            _encoding = encoding;
        }
    }

    /**
     * Each getSupportedFilters call sets this, and getDefaultFilterIndex reads it afterwards; all
     * callers share it.
     */
    private static int _defaultFilterIndex = 0;

    private LongValueSaver() {
    }

    /**
     * The file types offered for a value: text, XML and HTML for text, the image's own format for
     * an image, then all files. The first fitting one becomes the default.
     */
    static SybFileFilter[] getSupportedFilters(NullAwareTable table, LongValue value, int row, int column) {
        ResultSetTableResourcesBase bundle = ResultSetTableResourcesBase.getBundle();
        ArrayList<SybFileFilter> filters = new ArrayList<SybFileFilter>();
        _defaultFilterIndex = 0;
        if (value instanceof LongTextValue) {
            String text = ((LongTextValue) value).getTruncatedValue();
            filters.add(new SybFileFilter("txt", bundle.get("TEXT_FILE_DESCRIPTION")));
            filters.add(new SybFileFilter("xml", bundle.get("XML_FILE_DESCRIPTION")));
            filters.add(new SybFileFilter("html", bundle.get("HTML_FILE_DESCRIPTION"), new String[] { "htm" }));
            // The indexes refer to the text filters above: 1 for XML, 2 for HTML, otherwise 0 for
            // text.
            if (XMLEncodingFinder.isXML(text))
                _defaultFilterIndex = 1;
            else if (text.trim().toLowerCase().startsWith("<html"))
                _defaultFilterIndex = 2;
        } else {
            LongBinaryValue binary = (LongBinaryValue) value;
            // The format of a partial value is read from its file, since the bytes in memory may
            // be only the first part.
            String format = ImageProcessor.getFormatName(binary.isPartialValue() ? binary.getFile() : binary.getTruncatedValue());
            if (format != null) {
                // The description key is built from the format name, e.g. "jpg" gives
                // JPEG_FILE_DESCRIPTION.
                String key = format.toUpperCase().replace("JPG", "JPEG") + "_FILE_DESCRIPTION";
                filters.add(new SybFileFilter(format.toLowerCase(), bundle.get(key)));
            }
        }
        // "All files" is always the last filter.
        filters.add(SybFileFilter.getAllFilesFilter());
        return filters.toArray(new SybFileFilter[filters.size()]);
    }

    static int getDefaultFilterIndex() {
        return _defaultFilterIndex;
    }

    static void save(LongValue value, File file, SaveOptions options) throws IOException {
        if (value instanceof LongTextValue) {
            LongTextValue text = (LongTextValue) value;
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file), options._encoding)) {
                if (text.isPartialValue()) {
                    // The file of a partial text is UTF-8; copying it saves the whole text, not
                    // just the part in memory.
                    try (Reader in = new InputStreamReader(new FileInputStream(text.getFile()), "utf8")) {
                        in.transferTo(out);
                    }
                } else {
                    out.write(text.getTruncatedValue());
                }
            }
        } else {
            LongBinaryValue binary = (LongBinaryValue) value;
            // Binary data is written unchanged.
            try (OutputStream out = new FileOutputStream(file)) {
                if (binary.isPartialValue()) {
                    try (InputStream in = new FileInputStream(binary.getFile())) {
                        in.transferTo(out);
                    }
                } else {
                    out.write(binary.getTruncatedValue());
                }
            }
        }
    }
}
