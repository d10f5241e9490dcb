/*
 * Tests SCEditor, its tabs customization page and SCEditorProperties. The settings live in the
 * java.util.prefs node of SCEditorProperties's package. Before each test that node's keys are
 * copied and the node cleared; after each test it is cleared and the copy put back. Edits run
 * through the editor's action map, and page controls are found by walking the component tree and
 * matching button texts.
 */
package com.sybase.central.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.NumericTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SCEditorTest {

    /**
     * This is the node that saveSettings and restoreSettings clear and refill.
     */
    private final Preferences _prefs = Preferences.userNodeForPackage(SCEditorProperties.class);
    /**
     * JUnit makes a new instance for each test by default, so this map holds one test's copy.
     */
    private final Map<String, String> _saved = new HashMap<>();

    @BeforeEach
    void saveSettings() throws Exception {
        for (String key : _prefs.keys()) {
            _saved.put(key, _prefs.get(key, null));
        }
        // Each test starts with the node empty.
        _prefs.clear();
    }

    @AfterEach
    void restoreSettings() throws Exception {
        _prefs.clear();
        // Clearing first drops any key a test added before the saved ones are put back.
        _saved.forEach(_prefs::put);
    }

    /** Typing Enter indents by blocks; the text is edited, undone, and a line selected as the profiler does. */
    @Test
    void editorShowsAndEditsText() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SCEditor editor = new SCEditor();
            editor.setEditorType(WsqlParser.getInstance());
            editor.setText("CREATE PROCEDURE p()\nBEGIN");
            // The initial text is not undoable, so undoing everything returns exactly to it.
            editor.getUndoManager().discardAllEdits();
            editor.setCaretPosition(editor.getDocument().getLength());
            // The expected result has the line after BEGIN indented by four spaces and END back at
            // column zero.
            run(editor, DefaultEditorKit.insertBreakAction);
            editor.replaceSelection("UPDATE t SET c = 1;");
            run(editor, DefaultEditorKit.insertBreakAction);
            editor.replaceSelection("END");
            run(editor, DefaultEditorKit.insertBreakAction);
            assertEquals("CREATE PROCEDURE p()\nBEGIN\n    UPDATE t SET c = 1;\nEND\n", editor.getText());

            editor.setSize(400, 200);
            editor.goTo(3);
            // Moving to the end of the line and then selecting back to its start selects the whole
            // line, leading spaces included.
            editor.getEndLineAction().actionPerformed(null);
            editor.getSelectBeginLineAction().actionPerformed(null);
            assertEquals("    UPDATE t SET c = 1;", editor.getSelectedText());

            while (editor.getUndoManager().canUndo()) {
                editor.getUndoManager().undo();
            }
            assertEquals("CREATE PROCEDURE p()\nBEGIN", editor.getText());
        });
    }

    /** The tabs page shows the stored settings, writes each change, and the editor applies them. */
    @Test
    void tabsPageReadsAndWritesSettings() throws Exception {
        // The settings are stored before the editor is made: auto indent 3 with both smart-brace
        // flags set. The page expects to show this as "Indent entire blocks".
        SCEditorProperties.setTabSize(8);
        SCEditorProperties.setIndentSize(2);
        SCEditorProperties.setAutoIndent(3);
        SCEditorProperties.setSmartIndentOpenBrace(true);
        SCEditorProperties.setSmartIndentClosingBrace(true);
        SwingUtilities.invokeAndWait(() -> {
            SCEditor editor = new SCEditor();
            CustomizationPage page = editor.getCustomizationPages()[0];
            assertEquals("Tabs", page.getTitle());
            page.initialize();
            List<Component> all = components(page.getComponent(), new ArrayList<>());
            // The first NumericTextField in tree order is the indent size, and the next one is the
            // tab size.
            NumericTextField indent = (NumericTextField)all.stream()
                .filter(c -> c instanceof NumericTextField).findFirst().get();
            NumericTextField tabs = (NumericTextField)all.stream()
                .filter(c -> c instanceof NumericTextField && c != indent).findFirst().get();
            assertEquals("2", indent.getText());
            assertEquals("8", tabs.getText());
            assertTrue(button(all, "Spaces only").isSelected());
            assertTrue(button(all, "Indent entire blocks").isSelected());

            button(all, "Tabs where possible").doClick();
            button(all, "Indent within blocks").doClick();
            // The new texts reach the settings only when each field loses focus.
            tabs.setText("3");
            indent.setText("6");
            ((java.awt.event.FocusListener)page).focusLost(new FocusEvent(tabs, FocusEvent.FOCUS_LOST));
            ((java.awt.event.FocusListener)page).focusLost(new FocusEvent(indent, FocusEvent.FOCUS_LOST));
            assertTrue(SCEditorProperties.getKeepTabs());
            // "Indent within blocks" keeps auto indent 3 but clears the open-brace flag.
            assertEquals(3, SCEditorProperties.getAutoIndent());
            assertFalse(SCEditorProperties.getSmartIndentOpenBrace());
            assertEquals(3, SCEditorProperties.getTabSize());
            assertEquals(6, SCEditorProperties.getIndentSize());

            // acceptChanges applies the stored settings to this editor.
            editor.acceptChanges();
            assertEquals(3, editor.getTabSize());
            run(editor, DefaultEditorKit.insertTabAction);
            // With indent 6, tab size 3 and tabs kept, one Tab inserts six columns as two tab
            // characters: 6 / 3 = 2.
            assertEquals("\t\t", editor.getText());

            // Only one smart-brace flag set maps to no automatic indentation on the page.
            SCEditorProperties.setSmartIndentOpenBrace(true);
            page.initialize();
            assertTrue(button(all, "None").isSelected());
            // initialize also wrote the mapped value back, as auto indent now reads 0.
            assertEquals(0, SCEditorProperties.getAutoIndent());
            page.destroy();
        });
    }

    /**
     * The action is looked up by name in the editor's action map and run with an event whose
     * source is the editor.
     */
    private static void run(SCEditor editor, String action) {
        editor.getActionMap().get(action).actionPerformed(
            new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, action));
    }

    /**
     * Depth first, each parent is added before its children, so list order follows the component
     * tree.
     */
    private static List<Component> components(Component c, List<Component> all) {
        all.add(c);
        if (c instanceof Container) {
            for (Component child : ((Container)c).getComponents()) {
                components(child, all);
            }
        }
        return all;
    }

    /**
     * This returns the first button whose text contains the given text; get throws if there is
     * none.
     */
    private static AbstractButton button(List<Component> all, String text) {
        return (AbstractButton)all.stream()
            .filter(c -> c instanceof AbstractButton && ((AbstractButton)c).getText().contains(text))
            .findFirst().get();
    }
}
