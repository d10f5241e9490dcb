/*
 * Fills a read-only monospaced text area with a hex dump of a long binary value whenever the
 * owning dialog calls update. A warning label above the dump appears when not all bytes are shown.
 * update takes the in-memory bytes, caps them at MAX_BYTES and passes them to dump, which formats
 * them line by line.
 */
package com.sybase.resultSetTable;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a binary value as a hexadecimal dump, 16 bytes a line with their offset and characters;
 * beyond MAX_BYTES only the first bytes are shown.
 */
class BinaryViewPanel extends LongValueViewPanel {

    static final int MAX_BYTES = 64 * 1024;

    private final ResultSetTableResourcesBase _bundle = ResultSetTableResourcesBase.getBundle();
    private final JTextArea _dump = new JTextArea();
    private final JLabel _warning = new JLabel();

    BinaryViewPanel(LongValueDialog owner) {
        super(owner);
        setLayout(new BorderLayout());
        _dump.setEditable(false);
        _dump.setFont(new Font(Font.MONOSPACED, Font.PLAIN, _dump.getFont().getSize()));
        add(_warning, BorderLayout.NORTH);
        add(new JScrollPane(_dump), BorderLayout.CENTER);
    }

    String getViewName() {
        return _bundle.get("BINARY_TAB");
    }

    void hidePanel() {
    }

    protected void update() {
        LongBinaryValue value = (LongBinaryValue) dialog.getValue();
        byte[] bytes = value.getTruncatedValue();
        // A partial value is also flagged, since its in-memory bytes are only the start of its
        // file.
        boolean truncated = bytes.length > MAX_BYTES || value.isPartialValue();
        // The count shown is how many bytes the dump holds, e.g. 100000 bytes in memory report
        // 65536.
        _warning.setText(truncated ? _bundle.getFormatted("BINARY_TRUNCATION_WARNING", Integer.valueOf(Math.min(bytes.length, MAX_BYTES))) : "");
        _warning.setVisible(truncated);
        _dump.setText(dump(bytes, Math.min(bytes.length, MAX_BYTES)));
        // Scrolls back to the first line after the text is replaced.
        _dump.setCaretPosition(0);
    }

    /** "00000000  48 65 6c ...  Hel..." for each 16 bytes. */
    static String dump(byte[] bytes, int length) {
        StringBuilder text = new StringBuilder();
        for (int line = 0; line < length; line += 16) {
            // Offset of the line's first byte as eight hex digits, e.g. 16 becomes 00000010.
            text.append(String.format("%08x ", line));
            StringBuilder chars = new StringBuilder();
            for (int i = line; i < line + 16; i++) {
                if (i < length) {
                    text.append(String.format(" %02x", bytes[i] & 0xff));
                    // Bytes 32 to 126 show as their ASCII character, others as a dot; bytes above
                    // 127 are negative in Java and fail the test.
                    chars.append(bytes[i] >= 32 && bytes[i] < 127 ? (char) bytes[i] : '.');
                } else {
                    // Pads a short last line with three spaces per missing byte so its character
                    // column lines up with full lines.
                    text.append("   ");
                }
            }
            text.append("  ").append(chars).append('\n');
        }
        return text.toString();
    }
}
