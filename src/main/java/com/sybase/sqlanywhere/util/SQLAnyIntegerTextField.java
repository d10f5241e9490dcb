package com.sybase.sqlanywhere.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field that accepts only an integer: digits and a leading minus sign.
 */
public class SQLAnyIntegerTextField extends SQLAnyTextField {

    public SQLAnyIntegerTextField() {
        super();
        // The document is replaced after super in both constructors, so every input passes through
        // IntegerDocument.
        setDocument(new IntegerDocument());
    }

    public SQLAnyIntegerTextField(int columns) {
        super(columns);
        setDocument(new IntegerDocument());
    }

    /**
     * @return the value entered, 0 when the field is empty or holds only a minus sign
     */
    public int getValue() {
        String text = getText();
        if (text.length() == 0 || text.equals("-")) {
            return 0;
        }
        return Integer.parseInt(text);
    }

    private static class IntegerDocument extends PlainDocument {

        @Override
        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
            // A null insert changes nothing.
            if (str == null) {
                return;
            }
            String current = getText(0, getLength());
            // This is the text as it would be after the insert. Inserting "5" at offset 1 into
            // "-2", for example, gives "-52".
            String result = current.substring(0, offset) + str + current.substring(offset);
            // Rejects the whole insert when the result would not be an integer (or its start).
            if (!result.matches("-?[0-9]*") || (result.length() > 1 && !isInRange(result))) {
                return;
            }
            super.insertString(offset, str, attr);
        }

        /**
         * A value beyond int, such as 2147483648, fails parseInt and the insert is refused.
         */
        private static boolean isInRange(String text) {
            try {
                Integer.parseInt(text);
                return true;
            } catch (NumberFormatException e) {
                return text.equals("-");
            }
        }
    }
}
