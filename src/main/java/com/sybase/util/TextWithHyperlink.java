package com.sybase.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 *	A panel that displays a piece of text followed by a hyperlink
 */
public class TextWithHyperlink extends JPanel implements HyperlinkListener {

    /**
     * Set to null by destroy(), after which setText and setHTMLText must not be called.
     */
    private JEditorPane _editor = new JEditorPane();
    private HyperlinkListener _listener;

    public TextWithHyperlink(String text, String hyperlinkText) {
        this();
        setText(text, hyperlinkText);
    }

    /**
     * Set the message text and hyperlink text
     * HTML tags are not allowed in the text.
     *
     * @param text text to be displayed.
     * @param hyperlinkText displayed text of the hyperlink
     */
    public void setText(String text, String hyperlinkText) {
        // Both strings are escaped, so markup in them is shown as text rather than interpreted.
        setHTMLText(HTMLUtil.escape(text), HTMLUtil.escape(hyperlinkText));
    }

    /**
     * Both arguments are inserted as HTML without escaping. The href is a placeholder; listeners
     * get the event, not a navigation.
     */
    public void setHTMLText(String text, String hyperlinkText) {
        //text is in HTML format
        //we construct the hyperlnk ourselves

        _editor.setText("<html>" + text + "  <a href='dummy'>" + hyperlinkText + "</a>");
    }


    public TextWithHyperlink() {
        super(new GridBagLayout());

        _editor.setContentType("text/html");
        _editor.setEditable(false);
        _editor.setFocusable(false);

        // Reset the HTML editor font to match the rest of the UI.
        UIUtils.resetHTMLEditorFont(_editor);

        _editor.addHyperlinkListener(this);

        // Transparent so the panel background shows through.
        _editor.setOpaque(false);

        // Keep only the RGB part of the default hyperlink color.
        long c = HypertextButton.getDefaultColor().getRGB();
        // getRGB packs alpha into the high byte, so an opaque color is negative. The mask keeps
        // only the low 24 bits, giving six hex digits or fewer.
        if (c < 0) {
            c = c + Integer.MAX_VALUE + 1L;
            c = c & 0xFFFFFF;
        }

        // Apply the hyperlink color through the document's style sheet.
        Document d = _editor.getDocument();
        if (d instanceof HTMLDocument) {
            StyleSheet css = ((HTMLDocument) d).getStyleSheet();

            if (css != null) {
                // toHexString drops leading zeros, so a color such as 0x0000FF becomes "#ff", not
                // "#0000ff".
                css.addRule("a { color: #" + Long.toHexString(c) + "}");
            }
        }

        add(_editor, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Removes the editor's link to this panel and drops the forwarded listener. The editor stays
     * added to the panel.
     */
    public void destroy() {
        if (_editor != null) {
            _editor.removeHyperlinkListener(this);
            _editor = null;
        }

        _listener = null;
    }

    //This is a convenience method to simplify the logic in using this class
    public void setHyperlinkListener(HyperlinkListener listener) {
        _listener = listener;
    }

    /**
     * Callback called when the hyper link text is clicked
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only clicks are forwarded; hover enter and exit events are dropped.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            if (_listener != null) {
                _listener.hyperlinkUpdate(e);
            }
        }
    } // end hyperlinkUpdate
} // end class
