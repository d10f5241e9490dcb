package com.sybase.util;

import java.awt.Toolkit;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * NumericTextField is a text field that only accepts digits, the decimal separator and the
 * minus sign of the current locale, plus the grouping separator when it is enabled and an
 * optional trailing unit character when units are allowed.
 * <p>
 * Use setIntValue and getIntValue to exchange integer values with the field.
 */
public class NumericTextField extends JTextField {

    /**
     * Constructs a new {@code NumericTextField}.
     */
    public NumericTextField() {
        setDocument(new NumericDocument());
    }

    /**
     * Constructs a new {@code NumericTextField} that uses the given number of columns.
     * 
     * @param columns number of columns in the field.
     */
    public NumericTextField(int columns) {
        super(columns);
        setDocument(new NumericDocument());
    }

    /**
     * Set if the grouping separator is used for display and input.
     * This only has effect if the language environment uses a grouping separator.  
     * The default is to use the grouping separator.
     * 
     * @param useGroupingSeparator  true to use, false otherwise
     */
    public void setUseGroupingSeparator(boolean useGroupingSeparator) {
        if (_useGroupingSeparator != useGroupingSeparator) {
            _useGroupingSeparator = useGroupingSeparator;
            // Dropping the cached formatter forces getIntegerFormatter to rebuild it with the new
            // grouping setting on next use.
            _integerFormatter = null;
        }
    }
    
    /**
     * Returns the text of this component. 
     * This has been marked as deprecated to prevent the use of this method 
     * directly because it will contain any grouping symbols used for localized numbering 
     * and this could cause problems in the future if any NumericTextField instance contains
     * more than a formated integer. 
     * 
     * Subclasses should add a public method like the following to provide the text to the
     * client. For example:
     * <pre>
     * public String getFormattedText() {
     *     return super.getText();
     * }
     * </pre>
     * the intent is to prevent accidentally misusing the getText method.
     * 
     * @return the text!
     */
    @Override
    @Deprecated
    public String getText() {
        return super.getText();
    }
    
    /**
     * Returns a portion of the the text of this component. 
     * This has been marked as deprecated to prevent the use of this method 
     * directly because it will contain any grouping symbols used for localized numbering 
     * and this could cause problems in the future if any NumericTextField instance contains
     * more than a formated integer. 
     * 
     * Subclasses should add a public method like the following to provide the text to the
     * client. For example:
     * <pre>
     * public String getFormattedText(int offset, int length) throws BadLocationException {
     *     return super.getText(offset, length);
     * }
     * </pre>
     * the intent is to prevent accidentally misusing the getText method.
     * 
     * @param offset the offset in the document.
     * @param length the number of characters to return.
     * @return the text from the specified range, with grouping separators included.
     */
    @Override
    @Deprecated
    public String getText(int offset, int length) throws BadLocationException {
        return super.getText(offset, length);
    }
    
    /**
     * Sets the text of this component. 
     * This has been marked as deprecated to prevent the use of this method 
     * directly because it will contain any grouping symbols used for localized numbering 
     * and this could cause problems in the future if any NumericTextField instance contains
     * more than a formated integer. 
     * 
     * Subclasses should add a public method like the following to set the text.
     * For example:
     * <pre>
     * public void setFormattedText(String textToSet) {
     *     super.setText(textToSet);
     * }
     * </pre>
     * the intent is to prevent accidentally misusing the getText and setText method.
     * 
     * @param textToSet the value to set into the text field.
     */
    @Override
    @Deprecated
    public void setText(String textToSet) {
        super.setText(textToSet);
    }

    /**
     * Sets the text of this component without regard to any grouping separator that may
     * be in use. Use with caution!
     * 
     * @param textToSet the text to set.
     */
    public void setRawText(String textToSet) {
        super.setText(textToSet);
    }
    
    /**
     * Returns the text of this component without regard to any grouping separator that may
     * be in use. Use with caution!
     * 
     * @return the internal text!
     */
    public String getRawText() {
        return super.getText();
    }
    
    /**
     * Returns the singleton NumberFormat instance to use to display this integer.
     * 
     * @return NumberFormat instance.
     */
    private NumberFormat getIntegerFormatter() {
        // The formatter is created on first use and reused; setUseGroupingSeparator resets it to
        // null when the setting changes.
        if (_integerFormatter == null) {
            //
            // If the 'grouping' separator is not used, make sure the format instance follows this
            // requirement as well.
            //
            _integerFormatter = NumberFormat.getIntegerInstance();
            if (!_useGroupingSeparator) {
                _integerFormatter.setGroupingUsed(false);
            }
        }
        return _integerFormatter;
    }
    
    /**
     * Clear the text field 
     */
    public void clear() {
        super.setText("");
    }

    /**
     * Return true if the string is empty (after trimming)
     * 
     * @return true if blank.
     */
    public boolean isEmpty() {
        String value = super.getText().trim();
        return value.isEmpty();
    }
    
    /**
     * Set the integer value in the text field 
     */
    public void setIntValue(int value) {
        // Make sure the formatter is ready
        getIntegerFormatter();

        // Let the format instance do the right thing.
        String valueToShow = _integerFormatter.format(value);
        super.setText(valueToShow);
    }
    
    /**
     * Get the integer value in the text field. If the field is blank, return 0
     * 
     * @return integer value
     * 
     * @throws ParseException if the string cannot be parsed
     */
    public int getIntValue() throws ParseException {
        //
        // handle any localization effects when parsing this input. The method will
        // return 0 if the string is empty.
        //
        String input = super.getText().trim();
        // Zero means no grouping separator, which also disables the space-to-non-breaking-space
        // substitution during parsing.
        char groupingSymbol = 0;
        if (_useGroupingSeparator) {
            groupingSymbol = _symbols.getGroupingSeparator();
        }
        return parseIntWithUnit(input, getIntegerFormatter(), groupingSymbol);
    }


    /**
     * A helper static method to parse the input string represnting an integer. Note that this method
     * supports a trailing charcter indicating the unit of the number.
     * 
     * @param input the input string to parse
     * @return the integer value, or 0 if the string is null or empty
     * @throws ParseException if the string cannot be parsed.
     */
    public static int parseIntWithUnit(String input) throws ParseException {
        // The static form always uses the default locale's grouping separator and a
        // grouping-enabled formatter, independent of any field's settings.
        return parseIntWithUnit(input, NumberFormat.getIntegerInstance(), DecimalFormatSymbols.getInstance().getGroupingSeparator());
    }
    
    /** 
     * A helper method to parse the input string as an integer. The number format and grouping
     * separator are passed in to facilitate the processing for various locales.
     * @param input the string to parse
     * @param formatter the formatter to use for this entity
     * @param groupingSymbol the grouping separator as defined by the symbols instance.
     * @return the integer value
     * @throws ParseException if the string cannot be parsed.
     */
    private static int parseIntWithUnit(String input, NumberFormat formatter, char groupingSymbol) throws ParseException {
        // Check for an optional unit character and strip it from the string.
        long multiplier = 1;
        // Null or empty input returns 0 without touching the formatter, so a blank field reads as
        // 0 rather than throwing.
        if (input != null && !input.isEmpty()) {
            char unit = input.charAt(input.length() - 1);
            if (unit == 'k' || unit == 'K') { 
                multiplier = 1024;
            } else if (unit == 'm' || unit == 'M') { 
                multiplier = 1024 * 1024;
            } else if (unit == 'g' || unit == 'G') {
                // 1024 * 1024 * 1024 is 1073741824, which still fits in int; one more factor of
                // 1024 would overflow before being widened to long.
                multiplier = 1024 * 1024 * 1024;
            }
            
            // Only one trailing unit character is stripped; any other trailing letter is left in
            // place for the formatter to handle.
            if (multiplier != 1) {
                // strip the unit
                String inputParsed = input.substring(0, input.length() - 1);
                input = inputParsed;
            }
           
            //
            // Check for a grouping separator and handle it if the current locale uses one.
            //
            if ((groupingSymbol != 0) && (groupingSymbol == '\u00a0')) {
                //
                // The locale uses a non-breaking space as its grouping separator, but the
                // input may contain plain spaces instead. Replace them with the non-breaking
                // space so the formatter accepts them.
                //
                input = input.replace(' ', '\u00a0');
            }
            // The fraction is dropped by longValue, so with a decimal separator accepted by the
            // document, "1.5k" parses as the integer part times 1024 only if the integer formatter
            // stops at the separator.
            long value = formatter.parse(input).longValue();
            int multipliedValue;
            // The product is computed in long, so a value up to about two billion times the
            // gigabyte multiplier cannot wrap before the range check; results beyond int range are
            // clamped rather than wrapped, so "3G" (3 × 1073741824 = 3221225472) yields
            // Integer.MAX_VALUE.
            if ((value * multiplier) > Integer.MAX_VALUE) {
                multipliedValue = Integer.MAX_VALUE;
            } else if ((value * multiplier) < Integer.MIN_VALUE) {
                multipliedValue = Integer.MIN_VALUE;
            } else {
                multipliedValue = (int) (value * multiplier);
            }
            return multipliedValue;
        }
        return 0;  // default value is 0.
    }
    
    /**
     * Enable using the unit character (k or K for Kilobyte, m or M for Megabyte. g or G for
     * Gigabyte).
     * 
     * It is up to the consumer to properly interpret the integer value with or without taking
     * the unit into account.
     * 
     * @param allow true to allow the character; false otherwise.
     */
    public void setAllowUnit(boolean allow) {
        // This only affects what the document accepts from now on; text already in the field is
        // not rechecked.
        _allowUnit = allow;
    }
    

    /**
     * Constrain the input to digits identifying the number
     */
    class NumericDocument extends PlainDocument {
        @Override
        public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {    
            if (str != null) {
                // The whole resulting text is checked rather than just the inserted characters,
                // because whether a unit letter is allowed depends on its final position.
                StringBuilder combinedString = new StringBuilder();
                combinedString.append(super.getText(0, getLength()));
                
                //
                // combine the new chars into the existing string so that 
                // the entire string can be fully vetted.
                //
                combinedString.insert(offset, str);
                int len = combinedString.length();
                for (int i = 0; i < len; i++) {
                    char c = combinedString.charAt(i);
                    boolean isOk = false;
                    if (Character.isDigit(c)) {
                        isOk = true;
                    } else if (c == _symbols.getDecimalSeparator()) {
                        isOk = true;
                    } else if (c == _symbols.getMinusSign()) {
                        isOk = true;
                    } else { 
                        if (_useGroupingSeparator) {
                            char groupSeparator = _symbols.getGroupingSeparator();
                            if (c == groupSeparator) {
                                isOk = true;
                            } else if ((groupSeparator == '\u00a0') && (c == ' ')) {
                                // a plain space stands in for a non-breaking space separator
                                isOk = true;
                            }
                        }
                        if (!isOk) {
                            // A unit letter is only accepted as the last character of the combined
                            // text; typing digits after an existing unit is rejected because the
                            // letter would no longer be last.
                            if (_allowUnit && i == len - 1) {
                                // See if this is a valid unit; only the last character may be one.
                                if (c == 'k' || c == 'K' || c == 'm' || c == 'M' || c == 'g' || c == 'G') {
                                    isOk = true;
                                }
                            }
                        }
                    }
                    // One bad character rejects the whole insertion, so a paste containing any
                    // disallowed character inserts nothing.
                    if (!isOk) {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                }
                super.insertString(offset, str, a);
            }
        }    
    }
    
    /**
     * Specifies if this field will 'display' the grouping separator as per the current locale.
     */
    private boolean _useGroupingSeparator = true;
    
    /*
     * The formatter used to display and parse the integer value; created lazily.
     */
    private NumberFormat _integerFormatter = null;
        
    /**
     * The decimal formatting symbols used by this instance.
     */
    private DecimalFormatSymbols _symbols = DecimalFormatSymbols.getInstance();
    
    /**
     * Indicates if a unit is allowed 
     */
	private boolean _allowUnit = false;
}
