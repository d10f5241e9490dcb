package com.sybase.util;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * I am a Document which limits input to numeric values.
 *
 **/
public class NumericDocument extends PlainDocument
{


    /**
     * I restrict insertions to be numeric only.
     *
     * @param offset starting position of the insertion
     * @param str new String to be inserted
     * @param a set of attributes
     *
     * @exception BadLocationException
     */
    public void insertString( int offset, String str ,AttributeSet a)
            throws BadLocationException
    {
        // A null insert is ignored without a beep.
        if (str != null)
        {
            // Insert into existing string. Accept if all digits.
            final StringBuilder sb = new StringBuilder();

            // The whole resulting text is checked, not only the inserted part. Example: inserting
            // "5" into "12" at offset 1 checks "152". If the check fails, the insert is rejected
            // and the document is left unchanged.
            sb.append( getText( 0, getLength()));
            sb.insert( offset, str);
            final int lim =  sb.length();

            for (int i = 0;  i < lim;  i++)
            {
                // Character.isDigit accepts Unicode digits from other scripts, but rejects signs
                // and decimal points, so negative and fractional values cannot be typed.
                if (!Character.isDigit( sb.charAt( i)))
                {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
            super.insertString( offset, str, a);
        }
    }
}
