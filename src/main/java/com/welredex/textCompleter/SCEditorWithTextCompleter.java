package com.welredex.textCompleter;

import com.sybase.central.editor.SCEditor;
import com.sybase.customization.CustomizationPage;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;
import javax.swing.text.TextAction;

/**
 * This is an extension of the original SCEditor that adds text completion
 * functionality.
 *
 */
public class SCEditorWithTextCompleter extends SCEditor {

    protected TextCompleter _textCompleter = null;
    protected TextCompleterCustomizationPage _tcCustomizationPage = null;

    public SCEditorWithTextCompleter() {

        super();

        // Replaces the editor's "select-word" action so a double-click word ends at SQL
        // punctuation and quotes as well as whitespace. That way an identifier such as t.col
        // inside "(t.col," is selected without the surrounding brackets and commas.
        getActionMap().put("select-word", new TextAction("select-word") {

            public void actionPerformed(ActionEvent evt) {

                Document d = getDocument();
                int len = d.getLength();

                // An empty document has no word to select, so the selection is left as it is.
                if (len == 0) {
                    // empty document, nothing to select
                    return;
                }

                Segment s = new Segment();
                try {

                    // The whole text is copied into one Segment, so document offset i is found
                    // at s.array[s.offset + i].
                    d.getText(0, len, s);

                } catch (BadLocationException e) {
                    // If the text cannot be read, the selection is left unchanged and no exception
                    // is raised.
                    return;
                }

                int start;
                int end;
                // Scans left from the caret to the first delimiter and right to the next one. If
                // the caret sits on a delimiter, start and end can meet and the selection is
                // empty. Example: "a,bc" with the caret at 3 selects offsets 2 to 4, which is
                // "bc".
                int pos = getCaretPosition();

                // Before the word..
                for (start = pos; start > 0; start--)
                    if (isBreakDelimiter(s.array[s.offset + start - 1]))
                        break;

                // After the word
                for (end = pos; end < len; end++)
                    if (isBreakDelimiter(s.array[s.offset + end]))
                        break;

                setSelectionStart(start);
                setSelectionEnd(end);

            }

            // Dot, underscore and letters are not delimiters, so qualified names stay one word.
            // '*' is tested twice, which has no effect on the result.
            private boolean isBreakDelimiter(char ch) {

                return (Character.isWhitespace(ch) || ch == '\'' || ch == '"'
                        || ch == ',' || ch == '!' || ch == '%' || ch == '^'
                        || ch == '&' || ch == '*' || ch == '-' || ch == '+'
                        || ch == '*' || ch == '/' || ch == '\\' || ch == '|'
                        || ch == '<' || ch == '>' || ch == '?' || ch == '='
                        || ch == ';' || ch == '(' || ch == '[' || ch == '{'
                        || ch == ')' || ch == ']' || ch == '}');
            }

        });

    }

    /**
     * Determines whether text completion is being done and sets the client.
     */
    public void setTextCompleterClient(TextCompleterClient client) {

        setTextCompleterClient(client, false);

    }

    /**
     * Determines whether text completion is being done and sets the client.
     * A null client is ignored.
     * 
     * @param supportDBISQL
     *            <b>true</b> to enable DBISQL support in the text completer.
     */
    public void setTextCompleterClient(TextCompleterClient client,
            boolean supportDBISQL) {

        // A null client is ignored, so this method cannot be used to switch completion off.
        if (client != null) {

            // The first call creates the completer. Later calls only swap its client, so the
            // completer attached to the editor stays the same one when the connection changes.
            if (_textCompleter == null) {
                _textCompleter = new TextCompleter(this, client);
            } else { // support changing connections
                _textCompleter.setTextCompleterClient(client);
            }

            // DBISQL support is only ever switched on here, never off. Passing false later leaves
            // an earlier enable in place.
            if (supportDBISQL)
                _textCompleter.enableDBISQLSupport();

        }
    }

    /**
     * Returns the client, or null if text completion is not active.
     */
    public TextCompleterClient getTextCompleterClient() {
        return (_textCompleter != null) ? _textCompleter
                .getTextCompleterClient() : null;
    }

    /**
     * Invoked when the <code>SCEditor</code> is being destroyed.
     * <p>
     * Note that overriding this method must invoke
     * <code>super.destroy()</code>.
     */
    public void destroy() {

        // The completer is destroyed and set to null before super.destroy(). Overridden methods
        // called during the parent's teardown then see null and do nothing.
        if (_textCompleter != null) {
            _textCompleter.destroy();
            _textCompleter = null;
        }

        super.destroy();

    }

    /**
     * Pop up the list box if there is anything to show.
     */
    public void openCompleter() {

        if (_textCompleter != null) { // because methods we override can be
                                      // invoked during destroy
            _textCompleter.openCompleter();
        } else {
            // Only openCompleter throws after destroy. closeCompleter and isCompleterOpen quietly
            // do nothing instead.
            throw new IllegalStateException(
                    "Text completer invoked after editor was destroyed");
        }

    }

    /**
     * Return true if the list box is currently open.
     */
    public boolean isCompleterOpen() {

        return _textCompleter != null ? _textCompleter.isCompleterOpen()
                : false;

    }

    /**
     * Closes the list box if it's open.
     */
    public void closeCompleter() {

        if (_textCompleter != null) { // because methods we override can be
                                      // invoked during destroy
            _textCompleter.closeCompleter(false);
        }

    }

    // Add a text completer customization page if text completion is active
    public CustomizationPage[] getCustomizationPages() {

        // The page is added only while a client is set. Each call builds a new page and keeps it
        // in _tcCustomizationPage, which acceptChanges later reads.
        if (_textCompleter != null && _textCompleter.getTextCompleterClient() != null) {
            
            CustomizationPage[] pages = super.getCustomizationPages();
            CustomizationPage [] newPages = new CustomizationPage[pages.length+1];
            System.arraycopy(pages,0,newPages,0,pages.length);
            _tcCustomizationPage = new TextCompleterCustomizationPage();
            newPages[pages.length] = _tcCustomizationPage;
            return newPages;
        }
        return super.getCustomizationPages();
    }
    
	public void acceptChanges() {

		super.acceptChanges();

		// Settings are read from the page made by the last getCustomizationPages call. If a client
		// was set but that method was never called, _tcCustomizationPage is still null at this
		// point.
		if (_textCompleter != null && _textCompleter.getTextCompleterClient() != null) {	
			TextCompleter.setSettings(_tcCustomizationPage.getSettings());
		}
	}

}
