package com.sybase.mobilink.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.viewer.ViewerFixture;
import com.sybase.sqlanywhere.util.SQLAnyEditor;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The SQL editors of the mapping editor: completion from the consolidated database, undo and redo. */
class SQLEditorsTest {

    private static MappingEditorPanel _panel;

    private static final Enumeration NONE = Collections.emptyEnumeration();

    @BeforeAll
    static void start() throws Exception {
        MLFixture.start();
        ProjectBO projectBO = MLFixture.openProject();
        MLFixture.database(projectBO).getDatabase().getConnection().createStatement().execute(
            "CREATE TABLE orders (id INT PRIMARY KEY, customer VARCHAR(20))");
        _panel = ViewerFixture.onEdt(() -> {
            SyncModelBO model = projectBO.createSyncModel(Support.getViewerFrame(), "m3");
            projectBO.expand();
            model.select();
            return model.getMappingEditorPanel();
        });
        for (int i = 0; i < 100 && ViewerFixture.onEdt(() -> _panel.getMappingEditor().getTableMappingEditor().getRowCount()) == 0; i++) {
            Thread.sleep(50);
        }
    }

    @AfterAll
    static void exit() throws Exception {
        ViewerFixture.exit();
    }

    /** The custom filter expression editor of the Download Subset tab, shown for the orders mapping. */
    private static SQLAnyEditor filterEditor() throws Exception {
        return ViewerFixture.onEdt(() -> {
            MLMappingEditor editor = _panel.getMappingEditor();
            MappingEditorPanel.TableMappingEditorItem item = _panel.getTableMappingEditorItem();
            item.onCommand(Support.getViewerFrame(), 4320, NONE, 0);
            editor.getTableMappingEditor().setRowSelectionInterval(0, 0);
            item.onCommand(Support.getViewerFrame(), 4333, NONE, 0);
            // reselecting the mapping shows its custom subset's card
            editor.getTableMappingEditor().clearSelection();
            editor.getTableMappingEditor().setRowSelectionInterval(0, 0);
            MLDownloadSubsetSettingsEditor subset =
                ViewerFixture.find(editor.getDetailsTabbedPane(), MLDownloadSubsetSettingsEditor.class).get(0);
            editor.getDetailsTabbedPane().setSelectedComponent(subset);
            return subset.getCustomExpressionEditor();
        });
    }

    @Test
    void theFilterEditorCompletesTablesAndColumnsOfTheConsolidatedDatabase() throws Exception {
        SQLAnyEditor filter = filterEditor();
        ViewerFixture.onEdt(() -> {
            assertTrue(filter.isShowing());
            // a single match is inserted at once
            filter.setText("ORDERS.CUST");
            filter.setCaretPosition(filter.getText().length());
            _openWithKey(filter);
            assertEquals("ORDERS.CUSTOMER", filter.getText());

            filter.setText("SELECT * FROM ");
            filter.setCaretPosition(filter.getText().length());
            _openWithKey(filter);
            assertTrue(filter.isCompleterOpen());
            JList<?> list = null;
            for (Window w : Window.getWindows()) {
                for (JList<?> l : ViewerFixture.find(w, JList.class)) {
                    if (l.isShowing() && l.getModel().getSize() > 0 && l.getModel().getElementAt(0).getClass().getSimpleName().equals("TextCompletionListItem")) {
                        list = l;
                    }
                }
            }
            int orders = -1;
            for (int i = 0; i < list.getModel().getSize(); i++) {
                if (list.getModel().getElementAt(i).toString().contains("ORDERS")) {
                    orders = i;
                }
            }
            assertTrue(orders >= 0, "the list offers the consolidated database's tables");
            list.setSelectedIndex(orders);
            KeyEvent enter = new KeyEvent(filter, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener l : filter.getKeyListeners()) {
                l.keyPressed(enter);
            }
            assertFalse(filter.isCompleterOpen());
            assertTrue(filter.getText().matches("SELECT \\* FROM (PUBLIC\\.)?ORDERS"), filter.getText());
            return null;
        });
    }

    private static void _openWithKey(SQLAnyEditor editor) {
        _key(editor, KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK));
    }

    /** The menu that a popup click on the editor shows in the viewer. */
    private static JPopupMenu _popupShownOn(SQLAnyEditor editor) {
        editor.dispatchEvent(new MouseEvent(editor, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
        JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        MenuSelectionManager.defaultManager().clearSelectedPath();
        return menu;
    }

    /** Runs the action the editor binds to the key. */
    private static void _key(SQLAnyEditor editor, KeyStroke key) {
        editor.getActionMap().get(editor.getInputMap().get(key)).actionPerformed(null);
    }

    @Test
    void undoAndRedoInThePopupAndByKeys() throws Exception {
        SQLAnyEditor filter = filterEditor();
        ViewerFixture.onEdt(() -> {
            filter.setText("");
            filter.getUndoManager().discardAllEdits();
            filter.replaceSelection("a");
            filter.replaceSelection("b");
            JPopupMenu menu = _popupShownOn(filter);
            JMenuItem undo = (JMenuItem) menu.getComponent(0);
            JMenuItem redo = (JMenuItem) menu.getComponent(1);
            assertEquals("Undo", undo.getText());
            assertTrue(undo.isEnabled());
            assertFalse(redo.isEnabled());
            undo.doClick();
            assertEquals("a", filter.getText());
            ((JMenuItem) filter.getPopupMenu().getComponent(1)).doClick();
            assertEquals("ab", filter.getText());

            _key(filter, KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK));
            _key(filter, KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK));
            assertEquals("", filter.getText());
            _key(filter, KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK));
            assertEquals("a", filter.getText());

            // a read-only editor has nothing to undo
            filter.setEditable(false);
            assertFalse(filter.getPopupMenu().getComponent(0).isEnabled());
            filter.setEditable(true);
            return null;
        });
    }
}
