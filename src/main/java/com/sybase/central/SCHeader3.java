/*
 * Adds tooltip text to the header. If the tooltip is null or empty, it falls back to the header
 * text, which is copied when the setter runs, just as the accessibility text is.
 */
package com.sybase.central;

public class SCHeader3 extends SCHeader2 {
    private String _toolTipText;

    public SCHeader3(String text, int id, int width, String accessibilityText, int alignment, boolean isNumeric, String toolTipText) {
        super(text, id, width, accessibilityText, alignment, isNumeric);
        setToolTipText(toolTipText);
    }

    public String getToolTipText() {
        return this._toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        if (toolTipText == null || toolTipText.length() == 0) {
            this._toolTipText = getText();
        } else {
            this._toolTipText = toolTipText;
        }
    }
}
