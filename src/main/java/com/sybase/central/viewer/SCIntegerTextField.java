package com.sybase.central.viewer;

import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that works only with integer data.
 * Use the <code>getValue()</code> and <code>setValue()</code> methods
 * to obtain (or assign) an integer, rather than a string.
 *
 * @see SCTextField
 */
class SCIntegerTextField extends SCTextField {

    /**
     * The <code>Toolkit</code> component to use.
     */
    private Toolkit _toolkit;

    /**
     * Constructs a new <code>SCIntegerTextField</code>.
     */
    SCIntegerTextField() {
        super();

        // Cached once so the document filter can beep on every rejected character.
        _toolkit = Toolkit.getDefaultToolkit();

        _init();
    }

    /**
     * Performs the system initialization.
     */
    private void _init() {
        // The filtering document must be installed before any text is set, or non-digit text could
        // reach the field.
        setDocument(new IntegerDocument());
        setHorizontalAlignment(RIGHT);
    }

    /**
     * Obtains the integer value.
     *
     * @return The integer value, or 0 if the text is not a valid integer
     */
    int getValue() {
        int value = 0;

        try {
            // Text that does not parse, including an empty field or a value past the int range,
            // reads as 0.
            value = Integer.parseInt(getText());
        } catch (NumberFormatException exception) {
            value = 0;
        }

        return value;
    }

    /**
     * Sets the integer value.
     *
     * @param value The integer value to use
     */
    void setValue(int value) {
        setText(String.valueOf(value));
    }

    /**
     * Sets the preferred width to the width in pixels required
     * to display the given number of "9" digits.
     *
     * @param digits The number of digits to use
     *
     */
    void setPreferredWidthToDigits(int digits) {
        FontMetrics fontMetrics = getFontMetrics(getFont());
        int width = 0;

        try {
            // Builds the widest run of nines for the digit count, e.g. 3 digits gives 10^3 - 1 =
            // 999. Counts above 9 pass the int range, so the cast clamps to Integer.MAX_VALUE.
            width = (int)(Math.pow(10, digits)-1);
            // The string's pixel width in the current font becomes the preferred width.
            width = fontMetrics.stringWidth(String.valueOf(width));
            setPreferredWidth(width, true /* update UI */);
        } catch (ArithmeticException exception) {
            // Ignore, just don't set the preferred width

            return;
        }
    }

    /**
     * Class defining the Document that handles the storage of the text
     * contained in the text field and the filtering of the input so that
     * only digits are entered.
     */
    private class IntegerDocument extends PlainDocument {

        /**
         * Allows the insertion of a string while being filtered.
         *
         * @param offset The offset into the document to insert the string
         * @param str A string to insert into the document
         * @param attr The attributes to use for the inserted content
         *
         * @exception BadLocationException If an error occurs
         */
        public void insertString(int offset, String str, AttributeSet attr)
            throws BadLocationException
        {
            char[] characters = str.toCharArray();
            char[] digits = new char[characters.length];
            int count = 0;
            int index = 0;
            int length = 0;

            // Keeps digits in their original order and drops the rest; one beep sounds for each
            // dropped character, so pasting "1a2b" inserts "12" and beeps twice.
            for (index=0, length=digits.length; index < length; index++) {
                // Character.isDigit also accepts non-ASCII digits, which Integer.parseInt can
                // still read.
                if (Character.isDigit(characters[index])) {
                    digits[count++] = characters[index];
                } else {
                    /* The character was not numeric ... indicate the
                     * problem by beeping at the user
                     */

                    _toolkit.beep();
                }
            }

            // An all-rejected string still reaches the superclass, as an empty insert.
            super.insertString(offset, new String(digits, 0, count), attr);
        }
    }
}
