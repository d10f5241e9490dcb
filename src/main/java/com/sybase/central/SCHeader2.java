/*
 * Extends the column header with accessibility text, an alignment code and a numeric flag. When
 * the accessibility text is null or empty, the header text is used in its place.
 */
package com.sybase.central;

public class SCHeader2 extends SCHeader {
    private String _accessibilityText;
    private int _alignment;
    private boolean _isNumeric = false;

    public SCHeader2(String text, int id, int width, String accessibilityText, int alignment, boolean isNumeric) {
        super(text, id, width);
        setAccessibilityText(accessibilityText);
        setAlignment(alignment);
        this._isNumeric = isNumeric;
    }

    public String getAccessibilityText() {
        return this._accessibilityText;
    }

    public int getAlignment() {
        return this._alignment;
    }

    /**
     * This copies getText() at call time, so a later setText does not update it. For example, text
     * "Size" with accessibility text "" stores "Size". It works inside the constructor because the
     * parent constructor has already set the text.
     */
    public void setAccessibilityText(String accessibilityText) {
        if (accessibilityText == null || accessibilityText.length() == 0) {
            this._accessibilityText = getText();
        } else {
            this._accessibilityText = accessibilityText;
        }
    }

    public void setAlignment(int alignment) {
        this._alignment = alignment;
    }

    public void setIsNumeric(boolean isNumeric) {
        this._isNumeric = isNumeric;
    }

    public boolean isNumeric() {
        return this._isNumeric;
    }
}
