package com.sybase.central.editor;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.SybMenuItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;
import javax.swing.text.View;
import javax.swing.text.WrappedPlainView;
import javax.swing.undo.UndoManager;

/**
 * Text area for code: colours the tokens its {@link Parser} finds, indents by the settings of
 * {@link SCEditorProperties} and keeps an undo history.
 */
public class SCEditor extends JTextArea {

    /** Colour of each parser category; see {@link Parser#getCategory}. Null is the foreground. */
    private static final Color[] CATEGORY_COLORS = {
        null, new Color(0, 0, 192), new Color(0, 128, 0), null, new Color(160, 0, 160),
        new Color(160, 0, 160), new Color(192, 96, 0), new Color(96, 96, 96), null
    };

    private Parser _parser;

    /** Start, end (exclusive) and category of each coloured token, in document order. */
    private int[] _tokenStart = new int[0];
    private int[] _tokenEnd = new int[0];
    private int[] _tokenCategory = new int[0];
    private int _tokenCount;

    private final UndoManager _undoManager = new UndoManager();

    private final DocumentListener _documentListener = new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
            // Every insertion or removal reparses the whole text.
            parse();
        }
        public void removeUpdate(DocumentEvent e) {
            parse();
        }
        // Attribute changes leave the text alone, so there is nothing to reparse.
        public void changedUpdate(DocumentEvent e) {
        }
    };

    private final PropertyChangeListener _documentSwitch = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) {
            if (e.getOldValue() != null) {
                // On setDocument the old document loses this editor's listeners and the new one
                // gets them.
                detach((Document)e.getOldValue());
            }
            attach();
        }
    };

    private final MouseAdapter _popupListener = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            // The popup trigger comes on press on some platforms and on release on others, so both
            // are checked.
            mouseReleased(e);
        }
        public void mouseReleased(MouseEvent e) {
            JPopupMenu menu = e.isPopupTrigger() && !e.isConsumed() ? getPopupMenu() : null;
            if (menu != null) {
                menu.show(SCEditor.this, e.getX(), e.getY());
            }
        }
    };

    public SCEditor() {
        // The JTextArea constructor set the first document before this listener existed, so it is
        // attached here.
        attach();
        addPropertyChangeListener("document", _documentSwitch);
        addMouseListener(_popupListener);
        // Tab and Enter run the editor's own indenting instead of inserting a plain tab or
        // newline.
        getActionMap().put(DefaultEditorKit.insertTabAction, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                indent();
            }
        });
        getActionMap().put(DefaultEditorKit.insertBreakAction, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                insertBreak();
            }
        });
        applyProperties();
    }

    /** Uses a text area UI whose views paint each token in the colour of its category. */
    public void updateUI() {
        // Called from the JTextComponent constructor before this class's fields are set; the views
        // reach them only when painting.
        setUI(new BasicTextAreaUI() {
            public View create(Element elem) {
                if (getLineWrap()) {
                    return new WrappedPlainView(elem, getWrapStyleWord()) {
                        protected float drawUnselectedText(Graphics2D g, float x, float y,
                                int p0, int p1) throws BadLocationException {
                            return drawTokens(g, x, y, p0, p1, this);
                        }
                    };
                }
                return new PlainView(elem) {
                    protected float drawUnselectedText(Graphics2D g, float x, float y,
                            int p0, int p1) throws BadLocationException {
                        return drawTokens(g, x, y, p0, p1, this);
                    }
                };
            }
        });
    }

    /** Sets the parser that splits the text into coloured tokens. */
    public void setEditorType(Parser parser) {
        _parser = parser;
        parse();
    }

    /** Moves the caret to the start of the 1-based line. */
    public void goTo(int line) {
        try {
            setCaretPosition(getLineStartOffset(Math.max(0, Math.min(line, getLineCount()) - 1)));
        } catch (BadLocationException e) {
            // a line in the range above always exists
        }
    }

    /** Returns the action that moves the caret to the end of its line. */
    public Action getEndLineAction() {
        return editorAction(DefaultEditorKit.endLineAction);
    }

    /** Returns the action that extends the selection to the start of the caret's line. */
    public Action getSelectBeginLineAction() {
        return editorAction(DefaultEditorKit.selectionBeginLineAction);
    }

    /** Returns the undo history of the current document. */
    public UndoManager getUndoManager() {
        return _undoManager;
    }

    /** Returns the menu shown on a popup click: cut, copy and paste. */
    public JPopupMenu getPopupMenu() {
        JPopupMenu menu = new JPopupMenu();
        String[][] items = { { "Cut", DefaultEditorKit.cutAction },
                             { "Copy", DefaultEditorKit.copyAction },
                             { "Paste", DefaultEditorKit.pasteAction } };
        for (String[] item : items) {
            SybMenuItem menuItem = new SybMenuItem(ResourceManager.getI18NMessage(item[0]));
            menuItem.addActionListener(editorAction(item[1]));
            menu.add(menuItem);
        }
        // Items are reached by position, so their order must stay cut, copy, paste as in the items
        // array.
        menu.getComponent(0).setEnabled(isEditable() && getSelectionStart() < getSelectionEnd());
        menu.getComponent(1).setEnabled(getSelectionStart() < getSelectionEnd());
        menu.getComponent(2).setEnabled(isEditable());
        return menu;
    }

    /**
     * The menu of {@link #getPopupMenu()}: being the component's own, the general menu of text
     * components does not replace it, and where the look and feel shows it, it is shown once.
     */
    public JPopupMenu getComponentPopupMenu() {
        return getPopupMenu();
    }

    /** Returns the pages that edit the settings of {@link SCEditorProperties}. */
    public CustomizationPage[] getCustomizationPages() {
        return new CustomizationPage[] {
            new TabsCustomizationPage(), new FormatCustomizationPage(), new PrintCustomizationPage()
        };
    }

    /** Applies the settings the customization pages have written. */
    public void acceptChanges() {
        applyProperties();
    }

    /** Prints the text, with page numbers at the bottom when the settings ask for them. */
    public boolean print() throws PrinterException {
        // The footer format gets the page number as its argument.
        return print(null, SCEditorProperties.getPrintPageNumbers() ? new MessageFormat("{0}") : null);
    }

    /** Releases the listeners this editor put on its document. */
    public void destroy() {
        removePropertyChangeListener("document", _documentSwitch);
        removeMouseListener(_popupListener);
        detach(getDocument());
    }

    private void applyProperties() {
        // Settings take effect only here, not when a page writes them.
        setTabSize(SCEditorProperties.getTabSize());
        setFont(new Font(SCEditorProperties.getFontName(), Font.PLAIN,
            SCEditorProperties.getFontSize()));
    }

    private void attach() {
        Document doc = getDocument();
        if (doc.getProperty(DefaultEditorKit.EndOfLineStringProperty) == null) {
            // Text written out by the editor kit uses this as its line separator; a separator the
            // document already has is kept.
            doc.putProperty(DefaultEditorKit.EndOfLineStringProperty, "\n");
        }
        doc.addDocumentListener(_documentListener);
        doc.addUndoableEditListener(_undoManager);
        // A new document starts with an empty history, so edits to the old one cannot be undone
        // into it.
        _undoManager.discardAllEdits();
        parse();
    }

    private void detach(Document doc) {
        doc.removeDocumentListener(_documentListener);
        doc.removeUndoableEditListener(_undoManager);
    }

    /** Runs the parser over the whole text and keeps the coloured tokens it finds. */
    private void parse() {
        // Tokens of the previous parse are dropped; with no parser nothing is coloured.
        _tokenCount = 0;
        if (_parser != null) {
            _parser.ReInit(new StringReader(getText()));
            Token last = null;
            // The loop stops when getToken returns the same token again, which under Parser means
            // no match is left.
            for (_parser.getNextToken(); _parser.getToken(0) != last; _parser.getNextToken()) {
                last = _parser.getToken(0);
                int category = _parser.getCategory(last.kind);
                // Plain text and categories without a colour are not stored.
                if (category > 0 && category < CATEGORY_COLORS.length
                        && CATEGORY_COLORS[category] != null) {
                    if (_tokenCount == _tokenStart.length) {
                        // Grows to twice the count plus 64: 0 to 64, then 64 to 192.
                        int size = _tokenCount * 2 + 64;
                        _tokenStart = java.util.Arrays.copyOf(_tokenStart, size);
                        _tokenEnd = java.util.Arrays.copyOf(_tokenEnd, size);
                        _tokenCategory = java.util.Arrays.copyOf(_tokenCategory, size);
                    }
                    _tokenStart[_tokenCount] = last.beginsAt;
                    // The end is exclusive: a token "if" at 10 covers 10 and 11 and ends at 12.
                    _tokenEnd[_tokenCount] = last.beginsAt + last.image.length();
                    _tokenCategory[_tokenCount++] = category;
                }
            }
        }
        repaint();
    }

    /** Draws the text from p0 to p1, each token in its colour and the rest in the foreground. */
    private float drawTokens(Graphics2D g, float x, float y, int p0, int p1, TabExpander expander)
            throws BadLocationException {
        Color plain = isEnabled() ? getForeground() : getDisabledTextColor();
        // Tokens do not overlap and come in order, so ends rise. Searching p0+1 finds the first
        // token ending after p0; with ends 5 and 9 and p0 of 5, that is index 1.
        int i = java.util.Arrays.binarySearch(_tokenEnd, 0, _tokenCount, p0 + 1);
        i = i < 0 ? -i - 1 : i;
        Segment text = new Segment();
        for (int pos = p0; pos < p1; ) {
            int end = p1;
            Color color = plain;
            // A token may start before p0, as a block comment spanning lines does.
            if (i < _tokenCount && _tokenStart[i] <= pos) {
                end = Math.min(_tokenEnd[i], p1);
                // When disabled, a token is drawn plain but still passed over.
                color = isEnabled() ? CATEGORY_COLORS[_tokenCategory[i++]] : plain;
            } else if (i < _tokenCount) {
                end = Math.min(_tokenStart[i], p1);
            }
            getDocument().getText(pos, end - pos, text);
            g.setColor(color);
            x = Utilities.drawTabbedText(text, x, y, g, expander, pos);
            pos = end;
        }
        return x;
    }

    /** Indents the caret to the next indent stop, with tabs where the settings allow. */
    private void indent() {
        if (!isEditable() || !isEnabled()) {
            return;
        }
        try {
            int caret = getSelectionStart();
            int lineStart = getLineStartOffset(getLineOfOffset(caret));
            // Measured from the line start to the selection start; any selection is replaced by
            // the whitespace.
            int column = column(getText(lineStart, caret - lineStart));
            int indentSize = Math.max(1, SCEditorProperties.getIndentSize());
            // Always moves at least one column: with indent size 4, column 5 goes to 8 and column
            // 8 to 12.
            replaceSelection(whitespace(column, (column / indentSize + 1) * indentSize));
        } catch (BadLocationException e) {
            // the caret is always inside the document
        }
    }

    /**
     * Starts a new line indented like the current one. In mode 3 a line ending with the block
     * begin adds one indent stop, and a line starting with the block end loses one, unless the
     * smart-brace settings keep the block's words at the level of its body.
     */
    private void insertBreak() {
        if (!isEditable() || !isEnabled()) {
            return;
        }
        String indent = "";
        try {
            int caret = getSelectionStart();
            int lineStart = getLineStartOffset(getLineOfOffset(caret));
            String line = getText(lineStart, caret - lineStart);
            // Only the text before the caret counts; what follows moves to the new line.
            int lead = 0;
            while (lead < line.length() && (line.charAt(lead) == ' ' || line.charAt(lead) == '\t')) {
                lead++;
            }
            int column = column(line.substring(0, lead));
            if (SCEditorProperties.getAutoIndent() == 3 && _parser != null) {
                int indentSize = Math.max(1, SCEditorProperties.getIndentSize());
                // Folded to lower case when the parser is case insensitive.
                String words = _parser.isCaseSensitive() ? line.trim() : line.trim().toLowerCase();
                if (!SCEditorProperties.getSmartIndentClosingBrace() && column > 0
                        && isWordAt(words, 0, _parser.getBlockEnd())) {
                    // Back one stop: with size 4, column 8 gives 4, column 6 gives 4 and column 4
                    // gives 0.
                    column = (column - 1) / indentSize * indentSize;
                    // The current line's indentation is rewritten before the break is inserted.
                    getDocument().remove(lineStart, lead);
                    getDocument().insertString(lineStart, whitespace(0, column), null);
                } else if (!SCEditorProperties.getSmartIndentOpenBrace() && isWordAt(words,
                        words.length() - _parser.getBlockBegin().length(), _parser.getBlockBegin())) {
                    // Next stop: with size 4, column 4 gives 8.
                    column = (column / indentSize + 1) * indentSize;
                }
            }
            // Any nonzero mode keeps the current indentation; only mode 3 also adjusts for blocks.
            if (SCEditorProperties.getAutoIndent() != 0) {
                indent = whitespace(0, column);
            }
        } catch (BadLocationException e) {
            // the caret is always inside the document
        }
        // After a failure the break is inserted with no indent.
        replaceSelection("\n" + indent);
    }

    /**
     * Tells whether the word stands in the text at the offset, not as part of a longer word when
     * it is made of letters.
     */
    private static boolean isWordAt(String text, int offset, String word) {
        int end = offset + word.length();
        // Boundaries are checked only for words starting with a letter or digit: "end" is not
        // found in "append" or "endif", but "}" is found in "}else".
        return offset >= 0 && text.startsWith(word, offset)
            && (!Character.isLetterOrDigit(word.charAt(0))
                || (offset == 0 || !Character.isLetterOrDigit(text.charAt(offset - 1)))
                    && (end == text.length() || !Character.isLetterOrDigit(text.charAt(end))));
    }

    /** Returns the column that the text ends at, tabs counted to the next tab stop. */
    private int column(String text) {
        int column = 0;
        // At least 1, so a stored tab size of 0 cannot divide by zero.
        int tabSize = Math.max(1, getTabSize());
        for (int i = 0; i < text.length(); i++) {
            // With tab size 4, "  \tx" ends at column 5.
            column = text.charAt(i) == '\t' ? (column / tabSize + 1) * tabSize : column + 1;
        }
        return column;
    }

    /** Returns the whitespace from column "from" to column "to", tabs only when keeping tabs. */
    private String whitespace(int from, int to) {
        StringBuilder sb = new StringBuilder();
        int tabSize = Math.max(1, getTabSize());
        // With tabs kept and tab size 4, going from 2 to 9 gives two tabs and a space; otherwise
        // it gives seven spaces.
        while (SCEditorProperties.getKeepTabs() && (from / tabSize + 1) * tabSize <= to) {
            sb.append('\t');
            from = (from / tabSize + 1) * tabSize;
        }
        for (; from < to; from++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /** Returns the action of this editor's action map, run on this editor whatever has focus. */
    private Action editorAction(final String name) {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The action is looked up on each run, so a later replacement in the action map is
                // used.
                getActionMap().get(name).actionPerformed(
                    new ActionEvent(SCEditor.this, ActionEvent.ACTION_PERFORMED, name));
            }
        };
    }
}
