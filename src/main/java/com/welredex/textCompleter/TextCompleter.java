/*
 * Offers SQL completions at the caret of an SCEditorWithTextCompleter and inserts the chosen one.
 * buildList finds the word before the caret and tokenizes the surrounding statement with
 * WsqlParser. The client may return a complete list for that context; otherwise the last token
 * before the word chooses the source: columns after a dot, statements at the start, tables after a
 * table word, procedures after a call word, and columns, functions and keywords elsewhere.
 * showList either inserts a single match or shows the items in a popup under the word, and insert
 * replaces the word with text formatted by item type. Keys reach it through a Ctrl+Space action
 * and a key listener, and the static Settings object is shared by every instance.
 */
package com.welredex.textCompleter;

import com.sybase.central.editor.Token;
import com.sybase.central.editor.WsqlParser;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/**
 * Offers the names that fit at the caret of an editor (statements, keywords, tables, columns,
 * procedures, functions) in a list under the caret, and inserts the chosen one. The names come
 * from a <code>TextCompleterClient</code>. Ctrl+Space opens the list; typing a dot opens it when
 * "open automatically" is on.
 */
public class TextCompleter {

    /** Settings shared by all completers, edited on the customization page. */
    static class Settings {
        boolean showSystemObjects;
        boolean showOwnerNames;
        boolean quoteIdentifiers;
        boolean openAutomatically = true;
        boolean completeAutomatically = true;
    }

    /**
     * Static and replaced whole by setSettings; every instance reads it at each use, so new
     * settings apply from the next list shown.
     */
    private static Settings _settings = new Settings();

    /** Words after which a table name is expected. */
    private static final String[] TABLE_CONTEXT = { "from", "join", "into", "update", "table", "truncate" };

    /** Words after which a procedure name is expected. */
    private static final String[] PROCEDURE_CONTEXT = { "call", "exec", "execute" };

    private SCEditorWithTextCompleter _editor;
    private TextCompleterClient _client;
    /**
     * Set only by enableDBISQLSupport; when on, the client's ISQL statements are offered at a
     * statement's start as well.
     */
    private boolean _dbisqlSupport = false;

    /** The word being completed: its start offset and text. */
    private int _wordStart;
    private String _word = "";

    private JPopupMenu _popup;
    private JList<TextCompletionListItem> _list;
    private KeyAdapter _keyListener;

    TextCompleter(SCEditorWithTextCompleter editor, TextCompleterClient client) {
        _editor = editor;
        _client = client;
        _editor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK), "open-completer");
        _editor.getActionMap().put("open-completer", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                openCompleter();
            }
        });
        _keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                handleKey(e);
            }

            public void keyTyped(KeyEvent e) {
                // A dot opens the list only when it is not already open and the setting allows it.
                if (e.getKeyChar() == '.' && _settings.openAutomatically && !isCompleterOpen()) {
                    // Deferred so the dot is in the document and the caret past it when buildList
                    // reads them, making the dot the last token; completeSingle is false, so even
                    // one match is shown, not inserted.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            // destroy may run before this deferred task, leaving _editor null.
                            if (_editor != null)
                                showList(buildList(), false);
                        }
                    });
                }
            }
        };
        _editor.addKeyListener(_keyListener);
    }

    static boolean getShowOwnerNames() {
        return _settings.showOwnerNames;
    }

    static Settings getSettings() {
        return _settings;
    }

    static void setSettings(Settings settings) {
        _settings = settings;
    }

    void setTextCompleterClient(TextCompleterClient client) {
        _client = client;
    }

    TextCompleterClient getTextCompleterClient() {
        return _client;
    }

    void enableDBISQLSupport() {
        _dbisqlSupport = true;
    }

    /** Returns the word at the caret that a completion replaces. */
    public String getEditorText() {
        return _word;
    }

    void destroy() {
        closeCompleter(false);
        _editor.removeKeyListener(_keyListener);
        _editor.getActionMap().remove("open-completer");
        _editor = null;
        _client = null;
    }

    void openCompleter() {
        // From Ctrl+Space, completeAutomatically lets a single match be inserted without showing
        // the list.
        showList(buildList(), _settings.completeAutomatically);
    }

    boolean isCompleterOpen() {
        return _popup != null && _popup.isVisible();
    }

    /**
     * Closes the list; with <code>complete</code> true, the selected item is inserted first.
     */
    void closeCompleter(boolean complete) {
        if (!isCompleterOpen())
            return;
        // Read before hiding the popup; the placeholder shown for no matches is never inserted.
        TextCompletionListItem item = _list.getSelectedValue();
        _popup.setVisible(false);
        if (complete && item != null && item.getType() != TextCompletionListItem.NO_MATCHES)
            insert(item);
    }

    private void handleKey(KeyEvent e) {
        if (!isCompleterOpen())
            return;
        // While the list is closed, keys go to the editor untouched.
        int index = _list.getSelectedIndex();
        switch (e.getKeyCode()) {
            case KeyEvent.VK_UP:
                // Clamped: Up at the first item stays there, and Down at the last item stays
                // there.
                _list.setSelectedIndex(Math.max(0, index - 1));
                break;
            case KeyEvent.VK_DOWN:
                _list.setSelectedIndex(Math.min(_list.getModel().getSize() - 1, index + 1));
                break;
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_TAB:
                closeCompleter(true);
                break;
            case KeyEvent.VK_ESCAPE:
                closeCompleter(false);
                break;
            // Other keys return before consume, so typing still edits the text; the open list is
            // not refiltered.
            default:
                return;
        }
        _list.ensureIndexIsVisible(_list.getSelectedIndex());
        // Consumed so Enter, Tab and the arrows do not also act on the text.
        e.consume();
    }

    private void showList(ArrayList<TextCompletionListItem> items, boolean completeSingle) {
        // a read-only editor takes no completion
        if (_editor == null || !_editor.isEditable())
            return;
        // Checked before isShowing, so a single match is inserted even when the editor is not on
        // screen.
        if (completeSingle && items.size() == 1) {
            insert(items.get(0));
            return;
        }
        if (!_editor.isShowing())
            return;
        // An empty list still opens, with one placeholder item whose text mentions Ctrl+Space.
        if (items.isEmpty()) {
            TextCompletionListItem none = new TextCompletionListItem(TextCompletionListItem.NO_MATCHES, "");
            none._displayText = TextCompleterResourcesBase.getBundle().getFormatted("EMPTY_LIST_ITEM", "Ctrl+Space");
            items.add(none);
        }
        // The popup and list are built on first use and reused for every later list.
        if (_popup == null) {
            _list = new JList<TextCompletionListItem>();
            // Neither the list, the popup nor the scroller takes focus, so the editor keeps it and
            // its key listener drives the list.
            _list.setFocusable(false);
            _list.setVisibleRowCount(10);
            _list.setCellRenderer(new DefaultListCellRenderer() {
                public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                        boolean selected, boolean focus) {
                    super.getListCellRendererComponent(list, value, index, selected, focus);
                    TextCompletionListItem item = (TextCompletionListItem) value;
                    setIcon(item.getType() == TextCompletionListItem.NO_MATCHES ? null : item.getIcon());
                    return this;
                }
            });
            _list.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2)
                        closeCompleter(true);
                }
            });
            _popup = new JPopupMenu();
            _popup.setFocusable(false);
            JScrollPane scroller = new JScrollPane(_list);
            scroller.setFocusable(false);
            _popup.add(scroller);
        }
        _list.setListData(new Vector<TextCompletionListItem>(items));
        _list.setSelectedIndex(0);
        try {
            // The popup is placed under the start of the word, not under the caret.
            Rectangle r = _editor.modelToView(_wordStart);
            if (r == null)
                r = new Rectangle(0, 0, 0, 0);
            _popup.pack();
            _popup.show(_editor, r.x, r.y + r.height);
        } catch (BadLocationException e) {
            // the caret moved away; no list
        }
    }

    /** Replaces the word being completed with the item's text. */
    private void insert(TextCompletionListItem item) {
        String text;
        int type = item.getType();
        if (type == TextCompletionListItem.STATEMENT) {
            // A statement is expanded to the client's SQL for its name and variant, falling back
            // to the bare name when the client returns null.
            text = _client.getSQLStatementSQL(item.getName(), item.getVariant());
            if (text == null)
                text = item.getName();
        } else if (type == TextCompletionListItem.SQL_KEYWORD || type == TextCompletionListItem.DATA_TYPE) {
            text = item.getName();
        } else {
            // Object names are quoted as needed and, when the item allows and the client asks for
            // it, prefixed with the quoted owner and a dot.
            text = quote(item.getName());
            if (item.shouldAddOwner() && _client.referenceNeedsOwner(item.getOwner(), item.getName()))
                text = quote(item.getOwner()) + "." + text;
            // Functions and methods always count as calls; procedures only when the client asks
            // for parentheses; an opening parenthesis is then added if the item allows it.
            boolean isCall = type == TextCompletionListItem.BUILT_IN_FUNCTION || type == TextCompletionListItem.METHOD
                    || ((type == TextCompletionListItem.PROCEDURE || type == TextCompletionListItem.SYSTEM_PROCEDURE)
                        && _client.completeProcedureNamesWithParentheses());
            if (isCall && item.shouldAddParentheses())
                text += "(";
        }
        try {
            // If the caret is before the word start, the removed length is 0 and the text is only
            // inserted.
            int end = Math.max(_wordStart, _editor.getCaretPosition());
            _editor.getDocument().remove(_wordStart, end - _wordStart);
            _editor.getDocument().insertString(_wordStart, text, null);
        } catch (BadLocationException e) {
            // the text changed underneath; nothing inserted
        }
    }

    private String quote(String name) {
        // Quoted when the setting is on or the helper says the name needs it; null passes through
        // unchanged.
        if (name != null && (_settings.quoteIdentifiers || DatabaseMetaDataHelper.identifierNeedsQuoting(name)))
            return '"' + name + '"';
        return name;
    }

    /**
     * Works out what fits at the caret and collects the matching names from the client.
     */
    ArrayList<TextCompletionListItem> buildList() {
        ArrayList<TextCompletionListItem> items = new ArrayList<TextCompletionListItem>();
        // Without a client the list is empty, which showList turns into the placeholder.
        if (_client == null)
            return items;
        String text = _editor.getText();
        int caret = _editor.getCaretPosition();
        int start = caret;
        // Word characters are letters, digits and _ $ # @; e.g. for "select e.na" with the caret
        // at the end, the word is "na". An empty word gives a null prefix, which means no
        // filtering.
        while (start > 0 && (Character.isLetterOrDigit(text.charAt(start - 1)) || "_$#@".indexOf(text.charAt(start - 1)) >= 0))
            start--;
        _wordStart = start;
        _word = text.substring(start, caret);
        String prefix = _word.isEmpty() ? null : _word;

        // The statement runs from the last ';' before the word to the next one after it; the
        // tokens before the word give the context, all of them name the statement's tables.
        int stmtStart = text.lastIndexOf(';', start - 1) + 1;
        int stmtEnd = text.indexOf(';', caret);
        ArrayList<Token> allTokens = tokenize(text.substring(stmtStart, stmtEnd < 0 ? text.length() : stmtEnd), text, stmtStart);
        ArrayList<Token> tokens = new ArrayList<Token>();
        // Only tokens starting before the word give the context, but allTokens also covers the
        // text after the caret, so in "select | from t" the table t is still found.
        for (Token t : allTokens)
            if (t.beginsAt < start)
                tokens.add(t);
        int line = 1;
        int lineStart = 0;
        for (int i = 0; i < caret; i++)
            if (text.charAt(i) == '\n') {
                line++;
                lineStart = i + 1;
            }
        ArrayList<TextCompletionListItem> clientList = _client.buildListGivenContext(this, tokens,
                new Point(caret - lineStart + 1, line));
        // A non-null client list replaces all built-in logic and is returned unsorted.
        if (clientList != null)
            return clientList;

        String last = tokens.isEmpty() ? null : tokens.get(tokens.size() - 1).image;
        // After "e." the qualifier e is resolved through tableOf, so "from emp e ... e." lists
        // emp's columns; if no columns come back, the qualifier is taken as an owner and its
        // tables are listed.
        if (".".equals(last) && tokens.size() >= 2) {
            String qualifier = unquote(tokens.get(tokens.size() - 2).image);
            addColumns(items, tableOf(allTokens, qualifier), prefix, false);
            if (items.isEmpty())
                addTables(items, qualifier, prefix);
        } else if (tokens.isEmpty()) {
            Vector<String> names = new Vector<String>();
            Vector<Integer> variants = new Vector<Integer>();
            _client.getSQLStatements(prefix, names, variants);
            for (int i = 0; i < names.size(); i++)
                items.add(new TextCompletionListItem(names.get(i), variants.get(i)));
            String[] isql = _dbisqlSupport ? _client.getISQLStatements() : null;
            if (isql != null)
                for (String s : isql)
                    if (matches(prefix, s))
                        items.add(new TextCompletionListItem(s, 0));
        } else if (isOneOf(last, TABLE_CONTEXT) || (",".equals(last) && inFromClause(tokens))) {
            addTables(items, null, prefix);
        } else if (isOneOf(last, PROCEDURE_CONTEXT)) {
            addProcedures(items, prefix);
        } else {
            // Elsewhere: columns of every table the statement names, each with its table added,
            // then built-in functions and keywords filtered by the prefix.
            for (String[] table : tablesOf(allTokens))
                addColumns(items, table, prefix, true);
            Vector<String> names = new Vector<String>();
            Vector<Integer> variants = new Vector<Integer>();
            _client.getBuiltInFunctions(prefix, names, variants);
            for (int i = 0; i < names.size(); i++)
                items.add(new TextCompletionListItem(TextCompletionListItem.BUILT_IN_FUNCTION, null, null,
                        names.get(i), variants.get(i)));
            Vector<String> keywords = _client.getSQLKeywords(contextOf(tokens));
            if (keywords != null)
                for (String k : keywords)
                    if (matches(prefix, k))
                        items.add(new TextCompletionListItem(TextCompletionListItem.SQL_KEYWORD, k));
        }
        // Sorted by the items' own ordering before returning.
        Collections.sort(items);
        return items;
    }

    /** Splits statement text into tokens without comments and white space. */
    private static ArrayList<Token> tokenize(String stmt, String text, int offset) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        // A new parser each time: its current token starts out blank, which ends the loop.
        WsqlParser parser = new WsqlParser();
        parser.ReInit(new StringReader(stmt));
        Token previous = null;
        for (;;) {
            parser.getNextToken();
            Token t = parser.getToken(0);
            // The loop ends when the parser hands back the same token again or a blank one.
            if (t == previous || t.image.isEmpty())
                break;
            previous = t;
            if (t.kind <= 2 || t.kind == 10)
                continue;
            // Offsets come relative to the statement substring; adding its start makes them
            // relative to the whole text, which the comparison with the word start in buildList
            // relies on.
            t.beginsAt += offset;
            int[] begin = lineAndColumn(text, t.beginsAt);
            int[] end = lineAndColumn(text, t.beginsAt + t.image.length() - 1);
            t.beginLine = begin[0];
            t.beginColumn = begin[1];
            t.endLine = end[0];
            t.endColumn = end[1];
            tokens.add(t);
        }
        return tokens;
    }

    private static int[] lineAndColumn(String text, int offset) {
        int line = 1;
        int column = 1;
        for (int i = 0; i < offset; i++) {
            if (text.charAt(i) == '\n') {
                line++;
                column = 1;
            } else {
                column++;
            }
        }
        return new int[] { line, column };
    }

    /** The keyword context: the statement's leading keywords, e.g. "create table". */
    private static String contextOf(ArrayList<Token> tokens) {
        StringBuilder context = new StringBuilder();
        for (Token t : tokens) {
            // The context stops at the first token that fails the kind check or is not in the
            // parser's keyword list.
            if (t.kind != 9 || !WsqlParser.getInstance().getKeywords().contains(t.image.toLowerCase()))
                break;
            if (context.length() > 0)
                context.append(' ');
            context.append(t.image.toLowerCase());
        }
        return context.toString();
    }

    /** The [owner, table] pairs named after FROM, JOIN, UPDATE or INTO in the statement. */
    private static ArrayList<String[]> tablesOf(ArrayList<Token> tokens) {
        ArrayList<String[]> tables = new ArrayList<String[]>();
        for (int i = 0; i < tokens.size(); i++) {
            String word = tokens.get(i).image;
            boolean listStart = isOneOf(word, TABLE_CONTEXT);
            // The comma is judged from the tokens up to and including it, so inFromClause looks
            // back from that point.
            boolean listNext = ",".equals(word) && inFromClause(new ArrayList<Token>(tokens.subList(0, i + 1)));
            if ((listStart || listNext) && i + 1 < tokens.size() && tokens.get(i + 1).kind >= 5) {
                String owner = null;
                String name = unquote(tokens.get(i + 1).image);
                // A following dot makes the first name the owner: "from dba.emp, dept" yields
                // [dba, emp] and [null, dept] when the tokens pass the kind check.
                if (i + 3 < tokens.size() && ".".equals(tokens.get(i + 2).image)) {
                    owner = name;
                    name = unquote(tokens.get(i + 3).image);
                }
                tables.add(new String[] { owner, name });
            }
        }
        return tables;
    }

    /** The table a qualifier names: the table of that alias or name in the statement, or itself. */
    private static String[] tableOf(ArrayList<Token> tokens, String qualifier) {
        // Finds a token whose next token, skipping one "as", equals the qualifier, and looks that
        // token up among the statement's tables; e.g. "from emp as e" resolves e to emp.
        for (int i = 0; i + 1 < tokens.size(); i++) {
            String next = tokens.get(i + 1).image;
            if (i + 2 < tokens.size() && "as".equalsIgnoreCase(next))
                next = tokens.get(i + 2).image;
            if (unquote(next).equalsIgnoreCase(qualifier) && tokens.get(i).kind >= 5) {
                for (String[] table : tablesOf(tokens))
                    if (table[1].equalsIgnoreCase(unquote(tokens.get(i).image)))
                        return table;
            }
        }
        // With no alias found, the qualifier is taken as the table name with no owner.
        return new String[] { null, qualifier };
    }

    private static boolean inFromClause(ArrayList<Token> tokens) {
        // Scans backwards, so the nearest clause word decides: "select a, b" gives false, "from
        // t1, " gives true.
        for (int i = tokens.size() - 1; i >= 0; i--) {
            String word = tokens.get(i).image;
            if (word.equalsIgnoreCase("from"))
                return true;
            if (isOneOf(word, new String[] { "where", "select", "set", "group", "order", "having", "on" }))
                return false;
        }
        return false;
    }

    private void addTables(ArrayList<TextCompletionListItem> items, String owner, String prefix) {
        Vector<String> owners = new Vector<String>();
        Vector<String> names = new Vector<String>();
        Vector<String> types = new Vector<String>();
        // Case variants are tried in order until one returns names; a null prefix is a single
        // variant.
        for (String variant : caseVariants(prefix)) {
            _client.getTables(owner, variant, TextCompleterClient.SearchType.PREFIX, true, true,
                    _settings.showSystemObjects, owners, names, types);
            if (!names.isEmpty())
                break;
        }
        for (int i = 0; i < names.size(); i++) {
            // The type text is classified by substrings, e.g. "SYSTEM VIEW" gives a system view; a
            // null type gives a plain table.
            String type = types.get(i) == null ? "" : types.get(i).toLowerCase();
            int kind = type.contains("view") ? (type.contains("system") ? TextCompletionListItem.SYSTEM_VIEW
                    : type.contains("materialized") ? TextCompletionListItem.MATERIALIZED_VIEW : TextCompletionListItem.VIEW)
                    : type.contains("system") ? TextCompletionListItem.SYSTEM_TABLE
                    : type.contains("temporary") ? TextCompletionListItem.GLOBAL_TEMPORARY_TABLE : TextCompletionListItem.TABLE;
            items.add(new TextCompletionListItem(kind, owners.get(i), names.get(i),
                    owner != null ? TextCompletionListItem.DONT_ADD_OWNER : 0));
        }
    }

    private void addProcedures(ArrayList<TextCompletionListItem> items, String prefix) {
        Vector<String> catalogs = new Vector<String>();
        Vector<String> owners = new Vector<String>();
        Vector<String> names = new Vector<String>();
        // Procedures and system procedures are looked up by the prefix as typed, without case
        // variants.
        _client.getProcedures(null, null, prefix, TextCompleterClient.SearchType.PREFIX, _settings.showSystemObjects,
                catalogs, owners, names);
        for (int i = 0; i < names.size(); i++)
            items.add(new TextCompletionListItem(TextCompletionListItem.PROCEDURE, owners.get(i), names.get(i), 0));
        Vector<String> system = new Vector<String>();
        _client.getSystemProcedures(prefix, system);
        for (String name : system)
            items.add(new TextCompletionListItem(TextCompletionListItem.SYSTEM_PROCEDURE, name));
    }

    private void addColumns(ArrayList<TextCompletionListItem> items, String[] table, String prefix, boolean addTable) {
        Vector<String> names = new Vector<String>();
        // Tries every table-name variant with every prefix variant until the first call fills
        // names: for table "Emp" and prefix "na", at most 3 × 3 = 9 calls.
        for (String name : caseVariants(table[1]))
            for (String variant : caseVariants(prefix))
                if (names.isEmpty())
                    _client.getColumns(table[0], name, variant, _settings.showSystemObjects, null, null, names, null);
        for (String name : names) {
            TextCompletionListItem item = new TextCompletionListItem(TextCompletionListItem.COLUMN, null, null, name, 0,
                    TextCompletionListItem.DONT_ADD_OWNER | (addTable ? 0 : TextCompletionListItem.DONT_ADD_TABLE));
            item._displayText = name;
            // Duplicates are dropped as judged by TextCompletionListItem.equals.
            if (!items.contains(item))
                items.add(item);
        }
    }

    /**
     * Unquoted names are not case sensitive in SQL, while the metadata may be: a name as typed,
     * then in upper and in lower case.
     */
    private static ArrayList<String> caseVariants(String name) {
        // Keeps the name first and adds distinct variants: "Emp" gives Emp, EMP, emp; "EMP" gives
        // EMP, emp; null gives a single null.
        ArrayList<String> variants = new ArrayList<String>();
        variants.add(name);
        if (name != null) {
            for (String variant : new String[] { name.toUpperCase(), name.toLowerCase() })
                if (!variants.contains(variant))
                    variants.add(variant);
        }
        return variants;
    }

    private static String unquote(String name) {
        // Strips one surrounding pair of double quotes; a lone quote character is kept, since its
        // length is 1.
        if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\""))
            return name.substring(1, name.length() - 1);
        return name;
    }

    private static boolean isOneOf(String word, String[] words) {
        // Compares ignoring case; a null word matches nothing.
        if (word != null)
            for (String w : words)
                if (w.equalsIgnoreCase(word))
                    return true;
        return false;
    }

    private static boolean matches(String prefix, String name) {
        // A null prefix matches every name; otherwise a case-insensitive prefix test that fails
        // when the prefix is longer than the name.
        return prefix == null || prefix.regionMatches(true, 0, name, 0, prefix.length());
    }
}
