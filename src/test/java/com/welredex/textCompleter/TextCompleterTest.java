package com.welredex.textCompleter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The editor's completer offers what fits at the caret: statements at the start, tables after
 * FROM, columns of the statement's tables (also through an alias), and the keyword and function
 * lists of the server version.
 */
class TextCompleterTest {

    private static Connection _connection;

    @BeforeAll
    static void open() throws Exception {
        _connection = DriverManager.getConnection("jdbc:h2:mem:completer");
        try (Statement s = _connection.createStatement()) {
            s.execute("CREATE TABLE person (id INT PRIMARY KEY, name VARCHAR(20))");
            s.execute("CREATE TABLE product (code INT, price INT)");
        }
    }

    @AfterAll
    static void close() throws Exception {
        _connection.close();
    }

    /** The names the completer offers with the caret at the end of the text, or at the mark '|'. */
    private static List<String> offered(String text) throws Exception {
        List<String> names = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            SCEditorWithTextCompleter editor = new SCEditorWithTextCompleter();
            editor.setTextCompleterClient(new SATextCompleterClient(_connection));
            editor.setText(text.replace("|", ""));
            editor.setCaretPosition(text.contains("|") ? text.indexOf('|') : text.length());
            for (TextCompletionListItem item : editor._textCompleter.buildList())
                names.add(item.getName());
            editor.destroy();
        });
        return names;
    }

    /** Adds the names of the completion list showing in the container. */
    private static void listed(Container c, List<String> names) {
        for (Component child : c.getComponents()) {
            if (child instanceof JList && child.isShowing()) {
                ListModel<?> model = ((JList<?>) child).getModel();
                for (int i = 0; i < model.getSize(); i++)
                    names.add(((TextCompletionListItem) model.getElementAt(i)).getName());
            } else if (child instanceof Container) {
                listed((Container) child, names);
            }
        }
    }

    @Test
    void completesFromMetadataAndVersionLists() throws Exception {
        List<String> tables = offered("SELECT * FROM P");
        assertTrue(tables.contains("PERSON") && tables.contains("PRODUCT"), tables.toString());

        assertEquals(List.of("ID", "NAME"), offered("SELECT x.| FROM person x"));
        List<String> columns = offered("SELECT n| FROM person");
        assertTrue(columns.contains("NAME") && !columns.contains("ID") && !columns.contains("PRICE"), columns.toString());

        // The test database reports major version 2: the version 10 function list, which has
        // "ceiling" but not the later "ceil".
        List<String> functions = offered("SELECT cei");
        assertTrue(functions.contains("ceiling"), functions.toString());
        assertFalse(functions.contains("ceil"), functions.toString());
        // Keywords of the statement's context, named by its leading keywords.
        assertTrue(offered("SELECT * FROM person WHE").contains("WHERE"));
        assertTrue(offered("CREATE TABLE t (c INT) NON").contains("NON TRANSACTIONAL"));
        assertFalse(offered("SELECT * FROM person NON").contains("NON TRANSACTIONAL"));

        List<String> cFunctions = offered("SELECT C");
        assertTrue(cFunctions.contains("char_length"), cFunctions.toString());
        assertEquals(List.of("SELECT", "SELECT * FROM", "SELECT COUNT(*) FROM"), offered("SEL"));
    }

    @Test
    void openedListInsertsTheChosenItem() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SCEditorWithTextCompleter editor = new SCEditorWithTextCompleter();
            editor.setTextCompleterClient(new SATextCompleterClient(_connection));
            JFrame frame = new JFrame();
            frame.add(editor);
            frame.setSize(400, 200);
            frame.setVisible(true);
            editor.setText("SELECT * FROM pe");
            editor.setCaretPosition(editor.getText().length());
            // A single match is completed at once, with its owner, who is not the current user.
            editor.openCompleter();
            assertFalse(editor.isCompleterOpen());
            assertEquals("SELECT * FROM PUBLIC.PERSON", editor.getText());
            // A read-only editor, such as the sync model's download cursor, is not completed.
            editor.setEditable(false);
            editor.setText("SELECT * FROM pe");
            editor.setCaretPosition(editor.getText().length());
            editor.openCompleter();
            assertEquals("SELECT * FROM pe", editor.getText());
            editor.setEditable(true);

            editor.setText("SELECT * FROM person; SELECT * FROM p");
            editor.setCaretPosition(editor.getText().length());
            editor.openCompleter();
            assertTrue(editor.isCompleterOpen());
            List<String> shown = new ArrayList<String>();
            for (Window w : Window.getWindows())
                listed(w, shown);
            assertTrue(shown.contains("PERSON") && shown.contains("PRODUCT"), shown.toString());
            editor.closeCompleter();
            assertFalse(editor.isCompleterOpen());
            assertEquals("SELECT * FROM person; SELECT * FROM p", editor.getText());
            editor.destroy();
            frame.dispose();
        });
    }

    @Test
    void lettersTypedWhileTheListIsOpenAreReplaced() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SCEditorWithTextCompleter editor = new SCEditorWithTextCompleter();
            editor.setTextCompleterClient(new SATextCompleterClient(_connection));
            JFrame frame = new JFrame();
            frame.add(editor);
            frame.setSize(400, 200);
            frame.setVisible(true);
            editor.setText("SELECT * FROM person; SELECT * FROM p");
            editor.setCaretPosition(editor.getText().length());
            editor.openCompleter();
            assertTrue(editor.isCompleterOpen());
            List<String> shown = new ArrayList<String>();
            for (Window w : Window.getWindows())
                listed(w, shown);
            editor.replaceSelection("e");
            // the first item, selected, replaces the word with the letter typed since
            editor._textCompleter.closeCompleter(true);
            String text = editor.getText();
            assertTrue(text.startsWith("SELECT * FROM person; SELECT * FROM ") && text.endsWith(shown.get(0)), text);
            editor.destroy();
            frame.dispose();
        });
    }
}
