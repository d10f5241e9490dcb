/*
 * Drives two editor interactions on the event thread and checks their results: the column
 * selection dialog of the mapping editor, and the error-mark strip beside the event editor. The
 * first test adds an items table to a fresh project's consolidated database and creates a model.
 * It selects the LABEL column mapping, opens the selection dialog through the panel's command
 * item, picks NOTE, and checks that LABEL now maps to the remote NOTE column. The second test
 * types SQL with an unclosed parenthesis and clicks where the mark for its third line is drawn.
 */
package com.sybase.mobilink.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sybase.central.viewer.ViewerFixture;

import welredex.ml.design.mapping.ColumnMapping;
import welredex.ml.design.mapping.TableMapping;

import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.jupiter.api.Test;

/** The column selection dialog and the error marks of the event editor. */
class EditorDialogsTest extends MLFixture {

    @Test
    void theColumnChosenInTheSelectionDialogBecomesTheRemoteColumn() throws Exception {
        ProjectBO projectBO = MLFixture.openProject();
        // The LABEL and NOTE columns that the later steps look for come from this table, so it is
        // created before the model is built.
        MLFixture.database(projectBO).getDatabase().getConnection().createStatement().execute(
            "CREATE TABLE items (id INT PRIMARY KEY, label VARCHAR(20), note VARCHAR(20))");
        // onEdt runs the lambda on the event thread and hands its value back to the test thread.
        MappingEditorPanel panel = ViewerFixture.onEdt(() -> {
            SyncModelBO model = projectBO.createSyncModel(Support.getViewerFrame(), "m2");
            model.getMappingEditorPanel().getMappingEditor().loadFromMemory();
            return model.getMappingEditorPanel();
        });
        MLMappingEditor editor = panel.getMappingEditor();
        ViewerFixture.onEdt(() -> {
            editor.getTableMappingEditor().addTableMappings();
            editor.getTableMappingEditor().setRowSelectionInterval(0, 0);
            MLColumnMappingEditor columns = editor.getColumnMappingEditor();
            for (int row = 0; row < columns.getRowCount(); row++) {
                // H2 stores unquoted names in upper case, so the lower-case columns of the CREATE
                // TABLE appear here as LABEL and NOTE.
                if ("LABEL".equals(columns.getValueAt(row, MLColumnMappingEditorTableModel.COL_CONSOLIDATED_COLUMN))) {
                    columns.setRowSelectionInterval(row, row);
                }
            }
            return null;
        });
        // withDialog runs the first action, which brings up the selection dialog, and passes that
        // dialog to the second action.
        ViewerFixture.withDialog(() -> panel.getColumnMappingEditorItem().onCommand(Support.getViewerFrame(), 4350,
                                                                                Collections.emptyEnumeration(), 0), d -> {
            JTable table = ViewerFixture.find(d.getContentPane(), JTable.class).get(0);
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 0 of the dialog's table holds the offered column names, and NOTE is
                // chosen there.
                if ("NOTE".equals(table.getValueAt(row, 0))) {
                    table.setRowSelectionInterval(row, row);
                }
            }
            MLFixture.button(d.getContentPane(), "OK").doClick();
        });
        TableMapping mapping = editor.getTableMappingEditor().getTableMapping(0);
        ColumnMapping label = null;
        // Keeps the last mapping whose consolidated column is LABEL and skips mappings without a
        // consolidated column. If none match, label stays null and the assertion fails.
        for (ColumnMapping columnMapping : mapping.getColumnMappings()) {
            if (columnMapping.getConsolidatedColumn() != null && columnMapping.getConsolidatedColumn().getName().equals("LABEL")) {
                label = columnMapping;
            }
        }
        assertEquals("NOTE", label.getRemoteColumn().getName());
    }

    @Test
    void clickingAnErrorMarkPutsTheCaretOnTheError() throws Exception {
        MLEventEditor eventEditor = ViewerFixture.onEdt(() -> {
            MLEventEditor editor = new MLEventEditor();
            JFrame frame = new JFrame();
            frame.setContentPane(editor);
            frame.setSize(400, 300);
            frame.setVisible(true);
            editor.getEditor().setText("SELECT id\nFROM t\nWHERE (a = 1\n  AND b = 2\n");
            return editor;
        });
        // The pause lets any delayed checking of the new text finish before the marks are painted
        // and clicked.
        Thread.sleep(600);
        int caret = ViewerFixture.onEdt(() -> {
            MLEventEditorErrorPanel marks = ViewerFixture.find(eventEditor, MLEventEditorErrorPanel.class).get(0);
            marks.paintImmediately(marks.getBounds());
            // the mark of line 2 (from 0) of 5, on the scroll bar's track between its arrows
            int arrow = new BasicArrowButton(BasicArrowButton.NORTH).getPreferredSize().height;
            // The track is the visible amount less the two arrow buttons, whose height is taken
            // from a new BasicArrowButton's preferred size.
            int track = eventEditor.getEditor().getScrollPane().getVerticalScrollBar().getVisibleAmount() - 2 * arrow;
            // For example, a visible amount of 250 with 16-pixel arrows gives a track of 218, and
            // y is round(0.4 × 218) + 16 = 87 + 16 = 103.
            int y = (int) Math.round(2.0 / 5 * track) + arrow;
            // Resetting the caret to 0 first means any other position can only come from the
            // click.
            eventEditor.getEditor().setCaretPosition(0);
            marks.dispatchEvent(new MouseEvent(marks, MouseEvent.MOUSE_CLICKED, 0, 0, marks.getWidth() / 2, y, 1, false));
            int position = eventEditor.getEditor().getCaretPosition();
            // Hiding the frame keeps it from staying on screen during later tests.
            eventEditor.getTopLevelAncestor().setVisible(false);
            return position;
        });
        assertEquals("SELECT id\nFROM t\nWHERE ".length(), caret);
    }
}
