/*
 * Tests the mapping editor of a synchronization model inside the running viewer, with almost every
 * step run on the Swing event thread through ViewerFixture.onEdt. One project, one model and its
 * editor panel are set up once and kept in static fields for all tests. Tests drive the panel the
 * way the viewer would: numeric commands sent to the panel's items, row selections, synthetic
 * mouse and key events, and focus listeners called directly. They then check the table and column
 * mappings, the saved model file and the generated scripts. Each test uses its own row of the
 * shared model, or a model of its own, so tests do not depend on each other's edits.
 */
package com.sybase.mobilink.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.viewer.ViewerFixture;
import com.sybase.sqlanywhere.util.SQLAnyEditor;

import welredex.ml.design.mapping.ColumnMapping;
import welredex.ml.design.mapping.ConflictDetection;
import welredex.ml.design.mapping.ConflictResolution;
import welredex.ml.design.mapping.DownloadDeleteSubset;
import welredex.ml.design.mapping.DownloadSubset;
import welredex.ml.design.mapping.DownloadType;
import welredex.ml.design.mapping.MappingDirection;
import welredex.ml.design.mapping.SyncSettings;
import welredex.ml.design.mapping.TableMapping;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mapping editor of a synchronization model, shown by the viewer; no two tests take the same table's row. */
class MappingEditorTest extends MLFixture {

    /**
     * The model created once for all tests; every test reaches it through this field.
     */
    static SyncModelBO model;

    /**
     * The editor panel of the shared model, taken after the model was selected so the viewer has
     * shown it.
     */
    static MappingEditorPanel panel;

    /**
     * The opened project that owns the consolidated database and the models.
     */
    static ProjectBO project;

    /**
     * Creates nine consolidated tables in one database session. The tests' row numbers follow the
     * table names in alphabetical order: 0 ORDERS, 1 PARTS, 2 STOCK, 3 VENDORS, 4 VISITS, 5 WAGES,
     * 6 WARES, 7 WEIGHTS, 8 WORKS.
     */
    @BeforeAll
    static void openModel() throws Exception {
        project = MLFixture.openProject();
        java.sql.Statement s = MLFixture.database(project).getDatabase().getConnection().createStatement();
        // Only ORDERS and VISITS have timestamp columns, which the timestamp download tests need.
        s.execute("CREATE TABLE orders (id INT PRIMARY KEY, customer VARCHAR(20), changed_at TIMESTAMP, last_modified TIMESTAMP);"
                  + "CREATE TABLE visits (id INT PRIMARY KEY, changed_at TIMESTAMP)");
        for (String table : List.of("parts", "stock", "vendors", "wages", "wares", "weights", "works")) {
            s.execute("CREATE TABLE " + table + " (id INT PRIMARY KEY, name VARCHAR(20))");
        }
        // Creating the model opens a name dialog parented to the viewer frame, so the call runs on
        // the event thread.
        model = ViewerFixture.onEdt(() -> project.createSyncModel(Support.getViewerFrame(), "m1"));
        // The project must be expanded before the model can be selected; selecting the model is
        // what makes the viewer show its panel.
        panel = ViewerFixture.onEdt(() -> {
            project.expand();
            model.select();
            return model.getMappingEditorPanel();
        });
        // Waits up to 100 times 50 ms, about five seconds, for the table grid to get its rows. If
        // it is still empty after that, the row-count assertions fail.
        for (int i = 0; i < 100 && ViewerFixture.onEdt(() -> panel.getMappingEditor().getTableMappingEditor().getRowCount()) == 0; i++) {
            Thread.sleep(50);
        }
    }

    /**
     * The viewer's main frame: it is passed as the parent of each command and is the root for
     * component searches.
     */
    private static JFrame frame() {
        return Support.getViewerFrame();
    }

    /**
     * Passed as the enumeration argument of every onCommand and getContextMenu call, so no call
     * carries extra items.
     */
    private static final Enumeration NONE = Collections.emptyEnumeration();

    /**
     * Calls each focus listener directly with a FOCUS_GAINED event. The component behaves as
     * focused even though the test window never gets real keyboard focus, and the focus manager's
     * state is left unchanged.
     */
    private static void focus(java.awt.Component c) {
        for (java.awt.event.FocusListener l : c.getFocusListeners()) {
            l.focusGained(new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_GAINED));
        }
    }

    /**
     * Finds a column's row by comparing its consolidated column name from row 0 down. There is no
     * bound on the loop, so the name must be in the grid.
     */
    private static int row(MLColumnMappingEditor columns, String column) {
        int row = 0;
        while (!column.equals(columns.getValueAt(row, MLColumnMappingEditorTableModel.COL_CONSOLIDATED_COLUMN))) {
            row++;
        }
        return row;
    }

    /**
     * Creates a second model, m2, through the project's popup menu and its name dialog, then looks
     * for it in the project's contents list.
     */
    @Test
    void theProjectsNewPopupCreatesASyncModel() throws Exception {
        ViewerFixture.onEdt(() -> {
            // with no row selected the editor has nothing to verify as it is left
            panel.getMappingEditor().getTableMappingEditor().clearSelection();
            project.select();
            return null;
        });
        // The first action opens the modal dialog. The second fills in the name and confirms it,
        // which is why the two steps are separate.
        ViewerFixture.withDialog(() -> {
            MLFixture.rightClickTitle(project);
            MLFixture.popupItem(Support.getString("MAPPING_TABP_CREA_MENE_SYNCHRONIZATION_MODEL")).doClick();
        }, d -> {
            ViewerFixture.find(d.getContentPane(), javax.swing.JTextField.class).get(0).setText("m2");
            MLFixture.button(d.getContentPane(), "OK").doClick();
        });
        ViewerFixture.onEdt(() -> {
            assertTrue(project.findItem("m2") instanceof SyncModelBO);
            // the project's contents list shows it, though the project sets no columns
            List<String> rows = new java.util.ArrayList<String>();
            // Collects the first column of every showing table that has columns, so the check does
            // not depend on which grid holds the list.
            for (JTable t : ViewerFixture.find(frame().getContentPane(), JTable.class)) {
                for (int row = 0; t.isShowing() && t.getColumnCount() > 0 && row < t.getRowCount(); row++) {
                    rows.add(String.valueOf(t.getValueAt(row, 0)));
                }
            }
            assertTrue(rows.contains("m2"), rows.toString());
            return null;
        });
    }

    /**
     * Deletes the model file first, so the final check proves that the Save click wrote it.
     */
    @Test
    void theEditorsSaveButtonIsEnabledAndWritesTheModelFile() throws Exception {
        java.io.File file = new java.io.File(ViewerFixture.onEdt(() -> {
            model.select();
            return model.getFileName();
        }));
        file.delete();
        javax.swing.AbstractButton save = ViewerFixture.onEdt(() -> {
            // Finds the toolbar's Save button among the showing buttons by its localized tooltip,
            // since it has no name to look it up by.
            for (javax.swing.AbstractButton b : ViewerFixture.find(frame().getContentPane(), javax.swing.AbstractButton.class)) {
                if (b.isShowing() && Support.getString("TTIP_SAVE").equals(b.getToolTipText())) {
                    return b;
                }
            }
            throw new AssertionError("no Save button");
        });
        assertTrue(ViewerFixture.onEdt(() -> save.isEnabled()));
        ViewerFixture.onEdt(() -> {
            save.doClick();
            return null;
        });
        assertTrue(file.isFile());
    }

    /**
     * Runs a sequence of settings commands on row 5 (WAGES), then checks each setting and the
     * shown optional column. Saving is checked against the model's validity rule.
     */
    @Test
    void tableMappingSettingsAndOptionalColumnsThroughThePanelsCommands() throws Exception {
        ViewerFixture.onEdt(() -> {
            MLTableMappingEditor tables = panel.getMappingEditor().getTableMappingEditor();
            // Nine rows, one for each table created in openModel.
            assertEquals(9, tables.getRowCount(), "the viewer activated the panel, which loaded the model");
            MappingEditorPanel.TableMappingEditorItem item = panel.getTableMappingEditorItem();
            // Every test sends this same command before it picks a row.
            item.onCommand(frame(), 4320, NONE, 0);
            tables.setRowSelectionInterval(5, 5);
            item.onCommand(frame(), 4324, NONE, 0);
            // The mapping object is taken once. The later asserts read it after more commands, so
            // each command changes this same object.
            TableMapping mapping = tables.getTableMapping(5);
            assertEquals(MappingDirection.DOWNLOAD, mapping.getDirection());
            item.onCommand(frame(), 4323, NONE, 0);
            item.onCommand(frame(), 4327, NONE, 0);
            item.onCommand(frame(), 4329, NONE, 0);
            item.onCommand(frame(), 4332, NONE, 0);
            item.onCommand(frame(), 4339, NONE, 0);
            item.onCommand(frame(), 4340, NONE, 0);
            SyncSettings settings = mapping.getSyncSettings();
            assertEquals(MappingDirection.BOTH, mapping.getDirection());
            assertEquals("WAGES", mapping.getRemoteTable().getTableName());
            assertEquals(DownloadType.SNAPSHOT, settings.getDownloadType());
            // deletes are downloaded by default; the command turns them off
            assertFalse(settings.getDownloadDeletes());
            assertEquals(DownloadSubset.REMOTE, settings.getDownloadSubset());
            assertEquals(ConflictDetection.COLUMN_BASED, settings.getConflictDetection());
            assertEquals(ConflictResolution.REMOTE, settings.getConflictResolution());

            // the download type column is optional: shown through the header's menu, and remembered
            assertEquals(-1, tables.getColumnPositionInModel(4));
            MappingEditorPanel.TableMappingEditorHiddenColumns header = panel.getTableMappingEditorHiddenColumns();
            // The header's menu is built before its command is sent.
            header.getContextMenu(true, NONE);
            header.onCommand(frame(), 4353, NONE, 0);
            assertNotEquals(-1, tables.getColumnPositionInModel(4));
            assertTrue(Support.getBooleanPreference(Support.getProfile(), "ShowDownloadStrategyColumn", false));

            // saving writes the mapping to the model; a subset by remote ID needs its column
            model.onCommand(frame(), 4301, NONE, 0);
            // Nine mappings were written, one for each row.
            assertEquals(9, model.getSyncModel().getTableMappings().length);
            assertFalse(model.getSyncModel().isValidMappings());
            item.onCommand(frame(), 4330, NONE, 0);
            assertEquals(DownloadSubset.NONE, settings.getDownloadSubset());
            assertTrue(model.getSyncModel().isValidMappings());
            return null;
        });
    }

    /**
     * On row 0 (ORDERS): gives a column a value, opens a row popup, undoes a column change, sets
     * the timestamp column, and reads the generated download cursor.
     */
    @Test
    void columnValuesAndTheDownloadTypeEditorShowInTheGeneratedCursor() throws Exception {
        ViewerFixture.onEdt(() -> {
            model.select();
            MLMappingEditor editor = panel.getMappingEditor();
            MLTableMappingEditor tables = editor.getTableMappingEditor();
            panel.getTableMappingEditorItem().onCommand(frame(), 4320, NONE, 0);
            tables.setRowSelectionInterval(0, 0);
            // Timestamp downloads are what make the cursor filter on a timestamp column later in
            // this test.
            tables.setSelectedDownloadType(DownloadType.TIMESTAMP);
            TableMapping mapping = tables.getTableMapping(0);

            // the customer column is compared with the user name instead of being downloaded
            MLColumnMappingEditor columns = editor.getColumnMappingEditor();
            // Shows the first details tab, which holds the column grid used next.
            editor.getDetailsTabbedPane().setSelectedIndex(0);
            // Clearing and selecting the row again fires a selection change, so the column grid
            // reloads for ORDERS.
            tables.clearSelection();
            tables.setRowSelectionInterval(0, 0);
            columns.setRowSelectionInterval(row(columns, "CUSTOMER"), row(columns, "CUSTOMER"));
            panel.getColumnMappingEditorItem().onCommand(frame(), 4344, NONE, 0);
            // Keeps the last column mapping that has a value. Only CUSTOMER was given one, so that
            // is the mapping found.
            ColumnMapping value = null;
            for (ColumnMapping columnMapping : mapping.getColumnMappings()) {
                if (columnMapping.getValue() != null) {
                    value = columnMapping;
                }
            }
            assertEquals("{ml s.username}", value.getValue());
            assertEquals("CUSTOMER", value.getRemoteColumn().getName());

            // a right click on a row builds the row's popup menu, which lists the remote columns
            com.sybase.central.SCMenu[] popup = new com.sybase.central.SCMenu[1];
            MLColumnMappingEditorPopupListener listener =
                e -> popup[0] = panel.getColumnMappingEditorItem().getContextMenu(true, NONE);
            columns.addColumnMappingEditorPopupListener(listener);
            // The press lands 2 px inside the first row's remote column cell. It is marked as a
            // popup trigger with the third button, like a right click.
            java.awt.Rectangle cell = columns.getCellRect(0, MLColumnMappingEditorTableModel.COL_REMOTE_COLUMN, true);
            columns.dispatchEvent(new java.awt.event.MouseEvent(columns, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0,
                                                                cell.x + 2, cell.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
            // The listener is removed again, so later clicks in other tests do not build menus.
            columns.removeColumnMappingEditorPopupListener(listener);
            // ORDERS has four columns (ID, CUSTOMER, CHANGED_AT, LAST_MODIFIED), so 6 + 4 = 10
            // items.
            assertEquals(6 + 4, popup[0].getMenuItems().length, "the row's six commands and the four remote columns");

            // Edit > Undo takes back leaving a column out once the column grid has the focus
            int id = row(columns, "ID");
            columns.setRowSelectionInterval(id, id);
            // The table grid is focused first and the column grid last, so the column grid is the
            // one that holds the focus when Undo runs.
            focus(tables);
            focus(columns);
            columns.setSelectedSynchronize(false, false);
            assertEquals(false, columns.getValueAt(id, MLColumnMappingEditorTableModel.COL_SYNCHRONIZED));
            // Menu 1, item 0 of the frame's menu bar is Edit > Undo.
            frame().getJMenuBar().getMenu(1).getItem(0).doClick();
            assertEquals(true, columns.getValueAt(row(columns, "ID"), MLColumnMappingEditorTableModel.COL_SYNCHRONIZED));

            // the download type editor writes the timestamp column into the table's settings
            MLDownloadTypeSettingsEditor typeEditor =
                ViewerFixture.find(editor.getDetailsTabbedPane(), MLDownloadTypeSettingsEditor.class).get(0);
            typeEditor.getTimestampColumnTextField().setText("CHANGED_AT");
            // The text field is only copied into the mapping when the editor is saved to memory.
            editor.saveToMemory();
            assertEquals("CHANGED_AT", mapping.getSyncSettings().getDownloadTimestampColumn().getName());

            // reselecting the table previews its download cursor
            tables.clearSelection();
            tables.setRowSelectionInterval(0, 0);
            MLEventEditor cursor = ViewerFixture.find(editor.getDetailsTabbedPane(), MLEventEditor.class).get(0);
            String script = cursor.getEditor().getText();
            // The cursor selects rows changed since the last download by comparing CHANGED_AT with
            // the last-download parameter.
            assertTrue(script.contains("\"ORDERS\".\"CHANGED_AT\" >= {ml s.last_table_download}"), script);
            // CUSTOMER now has a value, so the cursor leaves it out.
            assertFalse(script.contains("\"CUSTOMER\""), script);
            return null;
        });
    }

    /**
     * On row 6 (WARES): a direction is saved, then changed, and Revert restores both the model's
     * mapping and the editor's row.
     */
    @Test
    void saveWritesTheModelsFileAndRevertBringsBackTheSavedMappings() throws Exception {
        ViewerFixture.onEdt(() -> {
            MLTableMappingEditor tables = panel.getMappingEditor().getTableMappingEditor();
            MappingEditorPanel.TableMappingEditorItem item = panel.getTableMappingEditorItem();
            item.onCommand(frame(), 4320, NONE, 0);
            tables.setRowSelectionInterval(6, 6);
            item.onCommand(frame(), 4323, NONE, 0);
            model.onCommand(frame(), 4301, NONE, 0);
            // The row is selected again after the save before the next command runs.
            tables.setRowSelectionInterval(6, 6);
            item.onCommand(frame(), 4324, NONE, 0);
            // The change already shows in the model's mapping before any save, so the editor and
            // the model share it until Revert.
            assertEquals(MappingDirection.DOWNLOAD, model.getSyncModel().getTableMappings()[6].getDirection());
            model.onCommand(frame(), 4303, NONE, 0);
            // Revert finishes within the command on the event thread; no revert is still in
            // progress when it returns.
            assertFalse(model.isReverting());
            assertEquals(MappingDirection.BOTH, model.getSyncModel().getTableMappings()[6].getDirection());
            assertEquals(MappingDirection.BOTH, tables.getTableMapping(6).getDirection(), "the editor shows the saved mapping");
            return null;
        });
    }

    /**
     * On row 1 (PARTS): edits the direction cell and the NAME column's synchronized box, saves,
     * and reads the model file back from disk.
     */
    @Test
    void directionAndSynchronizedColumnAreEditedInTheirCellsSavedAndReopened() throws Exception {
        ViewerFixture.onEdt(() -> {
            MLMappingEditor editor = panel.getMappingEditor();
            MLTableMappingEditor tables = editor.getTableMappingEditor();
            panel.getTableMappingEditorItem().onCommand(frame(), 4320, NONE, 0);
            tables.setRowSelectionInterval(1, 1);
            // The grid's columns can be hidden or moved, so the model column is converted to its
            // view index before a cell is addressed.
            int direction = tables.convertColumnIndexToView(MLTableMappingEditorTableModel.COL_MAPPING_DIRECTION);
            java.awt.Rectangle cell = tables.getCellRect(1, direction, true);
            // A click count of 2 makes the event a double click, which starts the cell editor.
            assertTrue(tables.editCellAt(1, direction, new java.awt.event.MouseEvent(tables, java.awt.event.MouseEvent.MOUSE_PRESSED,
                0, 0, cell.x + 2, cell.y + 2, 2, false, java.awt.event.MouseEvent.BUTTON1)), "a double click edits the direction");
            javax.swing.JComboBox<?> directions = (javax.swing.JComboBox<?>) tables.getEditorComponent();
            assertEquals(4, directions.getItemCount(), "not synchronized and the three directions");
            directions.setSelectedItem(MappingDirection.DOWNLOAD);
            // Picking a value in the combo box ends the edit at once, and the mapping has already
            // taken the new direction.
            assertFalse(tables.isEditing(), "choosing ends the edit");
            assertEquals(MappingDirection.DOWNLOAD, tables.getTableMapping(1).getDirection());

            // the check box of a column leaves it out of synchronization
            tables.clearSelection();
            tables.setRowSelectionInterval(1, 1);
            MLColumnMappingEditor columns = editor.getColumnMappingEditor();
            // The row is looked up by name, so the check works whatever order the grid shows the
            // columns in.
            assertTrue(columns.editCellAt(row(columns, "NAME"), MLColumnMappingEditorTableModel.COL_SYNCHRONIZED));
            ((javax.swing.JCheckBox) columns.getEditorComponent()).doClick();
            assertEquals(false, columns.getValueAt(row(columns, "NAME"), MLColumnMappingEditorTableModel.COL_SYNCHRONIZED));

            model.onCommand(frame(), 4301, NONE, 0);
            // Reads the saved file rather than the model in memory, so the check covers what Save
            // wrote.
            TableMapping saved = SyncModelBO.readSyncModel(new java.io.File(model.getFileName())).getTableMappings()[1];
            assertEquals(MappingDirection.DOWNLOAD, saved.getDirection());
            // Every column except NAME must still be enabled; the message names the column that
            // failed.
            for (ColumnMapping columnMapping : saved.getColumnMappings()) {
                assertEquals(!"NAME".equals(columnMapping.getConsolidatedColumn().getName()), columnMapping.isEnabled(),
                             columnMapping.getConsolidatedColumn().getName());
            }
            return null;
        });
    }

    /**
     * Adds PRICE to WEIGHTS outside the editor, then runs the model's File menu command and checks
     * that row 7 (WEIGHTS) shows the new column.
     */
    @Test
    void updateSchemaInTheFileMenuOfTheModelsRowShowsAColumnAddedToAConsolidatedTable() throws Exception {
        MLFixture.database(project).getDatabase().getConnection().createStatement().execute("ALTER TABLE weights ADD COLUMN price INT");
        ViewerFixture.onEdt(() -> {
            panel.getTableMappingEditorItem().onCommand(frame(), 4320, NONE, 0);
            // With no row selected in the editor, selecting the project and then the model row in
            // its list is what sets the File menu for the model.
            panel.getMappingEditor().getTableMappingEditor().clearSelection();
            project.select();
            project.selectListItem(model);
            javax.swing.JMenu file = frame().getJMenuBar().getMenu(0);
            // The menu is marked selected so its items reflect the current selection before their
            // texts are read.
            file.setSelected(true);
            assertEquals(List.of("New", "Save", "Save As...", "Revert", "Update Schema...", "Deploy...", "Test...", "Exit"),
                         ViewerFixture.texts(file));
            ((JMenuItem) file.getMenuComponent(6)).doClick();
            file.setSelected(false);
            panel.getMappingEditor().getTableMappingEditor().setRowSelectionInterval(7, 7);
            MLColumnMappingEditor columns = panel.getMappingEditor().getColumnMappingEditor();
            List<String> texts = new java.util.ArrayList<String>();
            for (int row = 0; row < columns.getRowCount(); row++) {
                texts.add(columns.getValueAt(row, MLColumnMappingEditorTableModel.COL_CONSOLIDATED_COLUMN).toString());
            }
            // The consolidated columns now end with the added PRICE column after ID and NAME.
            assertEquals(List.of("ID", "NAME", "PRICE"), texts);
            return null;
        });
    }

    /**
     * On row 2 (STOCK): turning synchronization off empties the column grid, and picking a remote
     * table fills it again without reselecting the row.
     */
    @Test
    void aRemoteTablePickedForARowShowsItsColumnMappingsAtOnce() throws Exception {
        ViewerFixture.onEdt(() -> {
            MLMappingEditor editor = panel.getMappingEditor();
            MLTableMappingEditor tables = editor.getTableMappingEditor();
            tables.setRowSelectionInterval(2, 2);
            tables.setSelectedMappingDirection(null);
            assertEquals(0, editor.getColumnMappingEditor().getRowCount(), "not synchronized");
            tables.setSelectedMappingDirection(MappingDirection.BOTH);
            // the row's Remote Tables menu: STOCK is the third
            tables.setSelectedRowToValue(2);
            // STOCK has two columns, ID and NAME, and both are mapped at once.
            assertEquals(2, editor.getColumnMappingEditor().getRowCount(), "the remote table's columns are mapped");
            return null;
        });
    }

    /**
     * On row 4 (VISITS): a timestamp download with an empty timestamp column is left by selecting
     * the project. The error dialog must show exactly once, and the editor must stay.
     */
    @Test
    void leavingTheEditorWhileItsTimestampTableHasNoColumnShowsTheErrorOnceAndKeepsTheEditor() throws Exception {
        MLDownloadTypeSettingsEditor typeEditor = ViewerFixture.onEdt(() -> {
            model.select();
            MLMappingEditor editor = panel.getMappingEditor();
            MLTableMappingEditor tables = editor.getTableMappingEditor();
            panel.getTableMappingEditorItem().onCommand(frame(), 4320, NONE, 0);
            tables.setRowSelectionInterval(4, 4);
            tables.setSelectedDownloadType(DownloadType.TIMESTAMP);
            // Clearing and reselecting the row loads the new download type into the details tabs,
            // so the timestamp text field exists.
            tables.clearSelection();
            tables.setRowSelectionInterval(4, 4);
            MLDownloadTypeSettingsEditor type = ViewerFixture.find(editor.getDetailsTabbedPane(), MLDownloadTypeSettingsEditor.class).get(0);
            type.getTimestampColumnTextField().setText("");
            // The download type options apply, so the empty field is checked when the editor is
            // left.
            assertTrue(type.isTabOptionsApplicable());
            return type;
        });
        // Selecting the project tries to leave the editor. That shows the error dialog, which is
        // confirmed with OK.
        ViewerFixture.withDialog(() -> project.select(), d -> MLFixture.button(d.getContentPane(), "OK").doClick());
        int again = 0;
        // For about one second (20 polls of 50 ms), any dialog that shows again is closed and
        // counted, so a repeated error fails the test instead of blocking it.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            again += ViewerFixture.onEdt(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof javax.swing.JDialog && w.isShowing()) {
                        w.dispose();
                        return 1;
                    }
                }
                return 0;
            });
        }
        assertEquals(0, again, "the error was shown again");
        ViewerFixture.onEdt(() -> {
            assertTrue(panel.isShowing(), "the editor stays");
            // Puts back a real timestamp column, so the shared model's row is no longer left with
            // an empty column for later tests.
            typeEditor.getTimestampColumnTextField().setText("CHANGED_AT");
            return null;
        });
    }

    /**
     * Choosing SAME for the delete subset changes only the setting. The custom delete table list
     * and where clauses stay stored.
     */
    @Test
    void choosingTheDownloadSubsetForDeletesKeepsTheStoredCustomDeleteSubset() throws Exception {
        ViewerFixture.onEdt(() -> {
            // a model of its own, so no row of the shown model is taken
            MLMappingEditor editor = project.createSyncModel(frame(), "m3").getMappingEditorPanel().getMappingEditor();
            editor.loadFromMemory();
            MLTableMappingEditor tables = editor.getTableMappingEditor();
            // Adds mappings to the new model, whose row 0 the custom clauses below refer to as
            // ORDERS.
            tables.addTableMappings();
            tables.setRowSelectionInterval(0, 0);
            tables.setSelectedDownloadType(DownloadType.TIMESTAMP);
            tables.setSelectedDownloadSubset(DownloadSubset.CUSTOM);
            tables.setSelectedDownloadDeleteSubset(DownloadDeleteSubset.CUSTOM);
            SyncSettings settings = tables.getTableMapping(0).getSyncSettings();
            settings.setCustomDownloadSubsetTableList("PARTS");
            settings.setCustomDownloadSubsetWhereClauses("PARTS.ID = ORDERS.ID");
            settings.setCustomDownloadDeleteSubsetTableList("STOCK");
            settings.setCustomDownloadDeleteSubsetWhereClauses("STOCK.ID = ORDERS.ID");
            // Clearing and reselecting the row loads the settings just stored into the tabs.
            tables.clearSelection();
            tables.setRowSelectionInterval(0, 0);
            MLDownloadDeleteSubsetSettingsEditor deletes =
                ViewerFixture.find(editor.getDetailsTabbedPane(), MLDownloadDeleteSubsetSettingsEditor.class).get(0);
            // Selecting by user data picks the combo box entry whose data is SAME.
            deletes.getDeleteSubsetComboBox().setSelectedUserData(DownloadDeleteSubset.SAME);
            assertEquals(DownloadDeleteSubset.SAME, settings.getDownloadDeleteSubset());
            assertEquals("STOCK", settings.getCustomDownloadDeleteSubsetTableList());
            assertEquals("STOCK.ID = ORDERS.ID", settings.getCustomDownloadDeleteSubsetWhereClauses());
            return null;
        });
    }

    /**
     * The generated download cursor is shown for reading only: a typed key leaves its text
     * unchanged.
     */
    @Test
    void theDownloadCursorTabTakesNoTypedTextSoNoEditIsLost() throws Exception {
        ViewerFixture.onEdt(() -> {
            // a model of its own, so no row of the shown model is taken
            MLMappingEditor editor = project.createSyncModel(frame(), "m4").getMappingEditorPanel().getMappingEditor();
            editor.loadFromMemory();
            editor.getTableMappingEditor().addTableMappings();
            // Saving to memory before the row is selected gives the cursor a mapping to generate
            // from.
            editor.saveToMemory();
            editor.getTableMappingEditor().setRowSelectionInterval(0, 0);
            SQLAnyEditor cursor = ViewerFixture.find(editor.getDetailsTabbedPane(), MLEventEditor.class).get(0).getEditor();
            String generated = cursor.getText();
            assertTrue(generated.contains("FROM \"PUBLIC\".\"ORDERS\""), generated);
            // a key typed in the editor runs its keymap's typing action
            cursor.getKeymap().getDefaultAction().actionPerformed(new java.awt.event.ActionEvent(cursor, 0, "x"));
            assertEquals(generated, cursor.getText());
            return null;
        });
    }

    /** The custom filter expression editor of the Download Subset tab, shown for the row's mapping. */
    private static SQLAnyEditor filterEditor(int row) throws Exception {
        return ViewerFixture.onEdt(() -> {
            model.select();
            MLMappingEditor editor = panel.getMappingEditor();
            MappingEditorPanel.TableMappingEditorItem item = panel.getTableMappingEditorItem();
            // Sends the same first command, selects the row, and sends the command that leaves the
            // row with a custom subset.
            item.onCommand(frame(), 4320, NONE, 0);
            editor.getTableMappingEditor().setRowSelectionInterval(row, row);
            item.onCommand(frame(), 4333, NONE, 0);
            // reselecting the mapping shows its custom subset's card
            editor.getTableMappingEditor().clearSelection();
            editor.getTableMappingEditor().setRowSelectionInterval(row, row);
            MLDownloadSubsetSettingsEditor subset =
                ViewerFixture.find(editor.getDetailsTabbedPane(), MLDownloadSubsetSettingsEditor.class).get(0);
            // The subset tab is made the selected one, so its expression editor is showing.
            editor.getDetailsTabbedPane().setSelectedComponent(subset);
            return subset.getCustomExpressionEditor();
        });
    }

    /**
     * On row 3 (VENDORS): completion in the filter editor fills in a column name that has one
     * match, and offers a list of tables that can be picked with Enter.
     */
    @Test
    void theFilterEditorCompletesTablesAndColumnsOfTheConsolidatedDatabase() throws Exception {
        SQLAnyEditor filter = filterEditor(3);
        ViewerFixture.onEdt(() -> {
            assertTrue(filter.isShowing());
            // a single match is inserted at once
            filter.setText("ORDERS.CUST");
            filter.setCaretPosition(filter.getText().length());
            // Ctrl+Space runs the editor's completion action. ORDERS.CUST matches only CUSTOMER,
            // so it is completed at once.
            key(filter, KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK));
            assertEquals("ORDERS.CUSTOMER", filter.getText());

            filter.setText("SELECT * FROM ");
            filter.setCaretPosition(filter.getText().length());
            key(filter, KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK));
            assertTrue(filter.isCompleterOpen());
            JList<?> list = null;
            // The completion list is found in any open window by the class name of its elements,
            // because it shows in a popup outside the frame.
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
            // Enter is sent straight to the editor's key listeners, which accept the selected
            // entry and close the list.
            KeyEvent enter = new KeyEvent(filter, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener l : filter.getKeyListeners()) {
                l.keyPressed(enter);
            }
            assertFalse(filter.isCompleterOpen());
            // The accepted table may come with or without its PUBLIC schema prefix.
            assertTrue(filter.getText().matches("SELECT \\* FROM (PUBLIC\\.)?ORDERS"), filter.getText());
            return null;
        });
    }

    /** The menu that a popup click on the editor shows in the viewer. */
    private static JPopupMenu popupShownOn(SQLAnyEditor editor) {
        // The press at (5, 5) is a popup-trigger right click. The popup it opens is the first
        // element of the menu selection path, and clearing the path closes it again.
        editor.dispatchEvent(new MouseEvent(editor, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
        JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        MenuSelectionManager.defaultManager().clearSelectedPath();
        return menu;
    }

    /** Runs the action the editor binds to the key. */
    private static void key(SQLAnyEditor editor, KeyStroke key) {
        // Looks up the stroke's action name in the input map and runs that action with no event. A
        // stroke with no binding gives a null action and throws.
        editor.getActionMap().get(editor.getInputMap().get(key)).actionPerformed(null);
    }

    /**
     * On row 8 (WORKS): undo and redo through the popup menu and through Ctrl+Z and Ctrl+Y.
     */
    @Test
    void undoAndRedoInThePopupAndByKeys() throws Exception {
        SQLAnyEditor filter = filterEditor(8);
        ViewerFixture.onEdt(() -> {
            filter.setText("");
            // Discarding the edits makes the two insertions below the only undo steps. After one
            // Undo the text is a, and after two it is empty.
            filter.getUndoManager().discardAllEdits();
            filter.replaceSelection("a");
            filter.replaceSelection("b");
            JPopupMenu menu = popupShownOn(filter);
            JMenuItem undo = (JMenuItem) menu.getComponent(0);
            JMenuItem redo = (JMenuItem) menu.getComponent(1);
            assertEquals("Undo", undo.getText());
            assertTrue(undo.isEnabled());
            // Nothing has been undone yet, so Redo starts disabled.
            assertFalse(redo.isEnabled());
            undo.doClick();
            assertEquals("a", filter.getText());
            ((JMenuItem) filter.getPopupMenu().getComponent(1)).doClick();
            assertEquals("ab", filter.getText());

            key(filter, KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK));
            key(filter, KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK));
            assertEquals("", filter.getText());
            key(filter, KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK));
            assertEquals("a", filter.getText());

            // a read-only editor has nothing to undo
            filter.setEditable(false);
            assertFalse(filter.getPopupMenu().getComponent(0).isEnabled());
            // Makes the editor editable again, since filterEditor gives later tests this same
            // editor.
            filter.setEditable(true);
            return null;
        });
    }
}
