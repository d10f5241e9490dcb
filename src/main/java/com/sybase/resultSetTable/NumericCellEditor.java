package com.sybase.resultSetTable;

import java.awt.Component;
import java.awt.Toolkit;
import java.sql.Types;
import java.text.DecimalFormatSymbols;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Editor for numeric cells that restricts typing to text Double can parse after locale separators
 * are normalised.
 */
class NumericCellEditor extends BaseCellEditor {

    private static final char CHAR_MINUS_SIGN; // locale's minus sign
    private static final char CHAR_DECIMAL_SEPARATOR; // locale's decimal separator
    private static final String STR_EXPONENT_SEPARATOR; // locale's exponent separator
    private static final char GROUPING_SEPARATOR; // locale's grouping separator
    
    static {
        // The separators are captured once per class load from the default locale. A later locale
        // change is not seen.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(); // depends on locale
        CHAR_MINUS_SIGN = symbols.getMinusSign();
        CHAR_DECIMAL_SEPARATOR = symbols.getDecimalSeparator();
        STR_EXPONENT_SEPARATOR = symbols.getExponentSeparator();
        GROUPING_SEPARATOR = symbols.getGroupingSeparator();
    }

    /**
     * Install NumericDocuments for the String fields that are created in the super class.
     */
    @Override
    protected Component createEditor(JTable table, int modelRow) {
        JTextField editor = null;
        Component comp = super.createEditor(table, modelRow);
        if (comp instanceof JTextField) {
                editor = (JTextField)comp;
        } else if (comp instanceof JComboBox) {
            Component c = ((JComboBox)comp).getEditor().getEditorComponent();
            if (c instanceof JTextField) {
                    editor = (JTextField)c;
            }
        }
        if (editor != null) {
            NumericDocument doc = new NumericDocument();
            // Replacing the document drops any text the field already held.
            editor.setDocument(doc);
        }
        return comp;
    }

    /**
     * Return left alignment for numbers.
     */
    @Override
    protected int getAlignment() {
        return SwingConstants.LEFT;
    }
    
    /**
     * Return the given cell value as a String. Decimal and numeric values are formatted
     * with the column's precision and scale; float, real and double values are formatted
     * for their SQL type.
     */
    @Override
    protected String convertCellValueToString(Object val) {
        String ret;
        switch(_sqlType) {
        case Types.DECIMAL:
        case Types.NUMERIC:
                NumericCellRenderer renderer = new NumericCellRenderer(
                    _precision, _scale);
                ret = renderer.getDisplayValue(_nat, val).toString();
                break;
            case Types.FLOAT:
            case Types.REAL:
            case Types.DOUBLE:
                renderer = new NumericCellRenderer(_sqlType);
                ret = renderer.getDisplayValue(_nat, val).toString();
                break;
            default:
                ret = super.convertCellValueToString(val);
        }
        return ret;
    }

    /**
     * Convert the given string to a cell value. The trimmed string is converted to a
     * string parsable as double, which is returned. The empty string is converted to
     * "0" (zero).
     */
    @Override
    protected Object convertStringToCellValue(String str) {
        str = str.trim();
        String ret = NumericCellEditor.convertToParsableAsDouble(str);
        // An empty or blank entry is stored as "0", never as null.
        if (ret.isEmpty()) {
            ret = "0";
        }
        return ret;
    }


    /**
     * Converts a string with locale specific elements to a string parsable as Double:
     * the exponent separator is replaced by "E", grouping separators are removed, and
     * the minus sign and decimal separator are replaced by '-' and '.'.
     * @param str The string to convert
     * @return The converted string
     */
    private static String convertToParsableAsDouble(String str) {
        String ret = str;
        
        // The comparison is uppercased so a locale using "e" is not rewritten. Any other separator
        // such as "x10^" is replaced with "E" before the per-char pass.
        if (!STR_EXPONENT_SEPARATOR.toUpperCase().equals("E")) {
            ret = ret.replace(STR_EXPONENT_SEPARATOR, "E"); // Normalize exponent symbol
        }
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < ret.length(); i++) {
            char currentChar = ret.charAt(i);
            if (currentChar == GROUPING_SEPARATOR || 
                ((GROUPING_SEPARATOR == (char)160)  // A non-breaking space grouping separator also drops plain spaces.
                    && (currentChar == (char)32))) { 
                // Skip grouping separators
            } else if (currentChar == CHAR_MINUS_SIGN) {
                strBuilder.append('-');
            } else if (currentChar == CHAR_DECIMAL_SEPARATOR) {
                strBuilder.append('.');
            } else {
                strBuilder.append(currentChar);
            }
        }
        String ret2 = strBuilder.toString(); // Normalize separators
        return ret2;
    }
    
    
    class NumericDocument extends PlainDocument {
        
        /**
        * Called upon insertion of a string. The resulting text is checked with
        * Double.valueOf; if it is not a valid double or an allowed prefix of one,
        * the previous text is restored and a beep is sounded.
        */
        @Override
        public void insertString(int offs, String str, AttributeSet a) 
        throws BadLocationException {
        
            if (str == null) {
                return;
            }

            // The text is inserted first and checked afterwards, so the old text is kept to
            // restore on rejection.
            String strPre = getText(0, getLength());
            super.insertString(offs, str, a);
            if (getLength() == 0) { // Nothing to check.
                return;
            }
            String strPost = getText(0, getLength());
            
            // The null item and DEFAULT texts are accepted as they are.
            if ((_showNullItem && strPost.equals(_nullDisplayText)) ||
                (_showDefaultValueItem && strPost.equals(_defaultDisplayText))) {
                return;
            }
            
            try {
                Double.valueOf(convertToParsableAsDouble(strPost));
            } catch (NumberFormatException nfe) {
                // Allow some prefixes of a double value.
                String strParsable = convertToParsableAsDouble(strPost); 
                // Accepted incomplete inputs are ".", "-", "-." and anything ending in lowercase
                // "e". An uppercase "E" ending is rejected because the exponent normalisation
                // produces that form.
                if (!(strParsable.equals(".") || // prefix of -.123e5
                    strParsable.equals("-") || // prefix of -.123e5
                    strParsable.equals("-.") ||
                    strParsable.endsWith("e"))) { // Not -.123e but -.123e5 is possible.
                    // The whole text is replaced by the saved copy, so attributes passed in are
                    // lost on rejection.
                    remove(0, getLength());
                    super.insertString(0, strPre, null); // restore the previous text
                    Toolkit.getDefaultToolkit().beep();
                }
            }
        }
    } // class NumericDocument

    private static boolean dbgEnabled() {
        return false;
    }
    
} // class NumericCellEditor
