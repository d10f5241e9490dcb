package com.sybase.mobilink.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.viewer.ViewerFixture;

import welredex.ml.design.mapping.ColumnMapping;
import welredex.ml.design.mapping.ConflictDetection;
import welredex.ml.design.mapping.ConflictResolution;
import welredex.ml.design.mapping.DownloadSubset;
import welredex.ml.design.mapping.DownloadType;
import welredex.ml.design.mapping.MappingDirection;
import welredex.ml.design.mapping.SyncSettings;
import welredex.ml.design.mapping.TableMapping;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mapping editor of a synchronization model, shown by the viewer. */
class MappingEditorTest {

    static SyncModelBO model;

    static MappingEditorPanel panel;

    static ProjectBO project;

    @BeforeAll
    static void start() throws Exception {
        MLFixture.start();
        ProjectBO projectBO = MLFixture.openProject();
        project = projectBO;
        DatabaseBO databaseBO = MLFixture.database(projectBO);
        databaseBO.getDatabase().getConnection().createStatement().execute(
            "CREATE TABLE orders (id INT PRIMARY KEY, customer VARCHAR(20), changed_at TIMESTAMP, last_modified TIMESTAMP)");
        model = ViewerFixture.onEdt(() -> projectBO.createSyncModel(Support.getViewerFrame(), "m1"));
        panel = ViewerFixture.onEdt(() -> {
            projectBO.expand();
            model.select();
            return model.getMappingEditorPanel();
        });
        for (int i = 0; i < 100 && ViewerFixture.onEdt(() -> panel.getMappingEditor().getTableMappingEditor().getRowCount()) == 0; i++) {
            Thread.sleep(50);
        }
    }

    @AfterAll
    static void exit() throws Exception {
        ViewerFixture.exit();
    }

    private static JFrame frame() {
        return Support.getViewerFrame();
    }

    private static final Enumeration NONE = Collections.emptyEnumeration();

    private static int idRow(MLColumnMappingEditor columns) {
        int row = 0;
        while (!"ID".equals(columns.getValueAt(row, MLColumnMappingEditorTableModel.COL_CONSOLIDATED_COLUMN))) {
            row++;
        }
        return row;
    }

    @Test
    void theProjectsNewPopupCreatesASyncModel() throws Exception {
        MLFixture.select(project);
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
            for (JTable t : ViewerFixture.find(frame().getContentPane(), JTable.class)) {
                for (int row = 0; t.isShowing() && t.getColumnCount() > 0 && row < t.getRowCount(); row++) {
                    rows.add(String.valueOf(t.getValueAt(row, 0)));
                }
            }
            assertTrue(rows.contains("m2"), rows.toString());
            return null;
        });
    }

    @Test
    void theEditorsSaveButtonIsEnabledAndWritesTheModelFile() throws Exception {
        java.io.File file = new java.io.File(ViewerFixture.onEdt(() -> {
            model.select();
            return model.getFileName();
        }));
        file.delete();
        javax.swing.AbstractButton save = ViewerFixture.onEdt(() -> {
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

    @Test
    void tableMappingSettingsAndOptionalColumnsThroughThePanelsCommands() throws Exception {
        ViewerFixture.onEdt(() -> {
            MLTableMappingEditor tables = panel.getMappingEditor().getTableMappingEditor();
            assertEquals(1, tables.getRowCount(), "the viewer activated the panel, which loaded the model");
            MappingEditorPanel.TableMappingEditorItem item = panel.getTableMappingEditorItem();
            item.onCommand(frame(), 4320, NONE, 0);
            tables.setRowSelectionInterval(0, 0);
            item.onCommand(frame(), 4324, NONE, 0);
            TableMapping mapping = tables.getTableMapping(0);
            assertEquals(MappingDirection.DOWNLOAD, mapping.getDirection());
            item.onCommand(frame(), 4323, NONE, 0);
            item.onCommand(frame(), 4327, NONE, 0);
            item.onCommand(frame(), 4329, NONE, 0);
            item.onCommand(frame(), 4332, NONE, 0);
            item.onCommand(frame(), 4339, NONE, 0);
            item.onCommand(frame(), 4340, NONE, 0);
            SyncSettings settings = mapping.getSyncSettings();
            assertEquals(MappingDirection.BOTH, mapping.getDirection());
            assertEquals("ORDERS", mapping.getRemoteTable().getTableName());
            assertEquals(DownloadType.SNAPSHOT, settings.getDownloadType());
            // deletes are downloaded by default; the command turns them off
            assertFalse(settings.getDownloadDeletes());
            assertEquals(DownloadSubset.REMOTE, settings.getDownloadSubset());
            assertEquals(ConflictDetection.COLUMN_BASED, settings.getConflictDetection());
            assertEquals(ConflictResolution.REMOTE, settings.getConflictResolution());

            // the download type column is optional: shown through the header's menu, and remembered
            assertEquals(-1, tables.getColumnPositionInModel(4));
            MappingEditorPanel.TableMappingEditorHiddenColumns header = panel.getTableMappingEditorHiddenColumns();
            header.getContextMenu(true, NONE);
            header.onCommand(frame(), 4353, NONE, 0);
            assertNotEquals(-1, tables.getColumnPositionInModel(4));
            assertTrue(Support.getBooleanPreference(Support.getProfile(), "ShowDownloadStrategyColumn", false));

            // saving writes the mapping to the model; a subset by remote ID needs its column
            model.onCommand(frame(), 4301, NONE, 0);
            assertEquals(1, model.getSyncModel().getTableMappings().length);
            assertFalse(model.getSyncModel().isValidMappings());
            item.onCommand(frame(), 4330, NONE, 0);
            assertEquals(DownloadSubset.NONE, settings.getDownloadSubset());
            assertTrue(model.getSyncModel().isValidMappings());
            return null;
        });
    }

    @Test
    void columnValuesAndTheDownloadTypeEditorShowInTheGeneratedCursor() throws Exception {
        ViewerFixture.onEdt(() -> {
            MLMappingEditor editor = panel.getMappingEditor();
            MLTableMappingEditor tables = editor.getTableMappingEditor();
            panel.getTableMappingEditorItem().onCommand(frame(), 4320, NONE, 0);
            tables.setRowSelectionInterval(0, 0);
            tables.setSelectedDownloadType(DownloadType.TIMESTAMP);
            TableMapping mapping = tables.getTableMapping(0);

            // the customer column is compared with the user name instead of being downloaded
            MLColumnMappingEditor columns = editor.getColumnMappingEditor();
            tables.clearSelection();
            tables.setRowSelectionInterval(0, 0);
            for (int row = 0; row < columns.getRowCount(); row++) {
                if ("CUSTOMER".equals(columns.getValueAt(row, MLColumnMappingEditorTableModel.COL_CONSOLIDATED_COLUMN))) {
                    columns.setRowSelectionInterval(row, row);
                }
            }
            panel.getColumnMappingEditorItem().onCommand(frame(), 4344, NONE, 0);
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
            java.awt.Rectangle cell = columns.getCellRect(0, MLColumnMappingEditorTableModel.COL_REMOTE_COLUMN, true);
            columns.dispatchEvent(new java.awt.event.MouseEvent(columns, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0,
                                                                cell.x + 2, cell.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
            columns.removeColumnMappingEditorPopupListener(listener);
            assertEquals(6 + 4, popup[0].getMenuItems().length, "the row's six commands and the four remote columns");

            // leaving a column out of synchronization can be undone
            columns.setRowSelectionInterval(idRow(columns), idRow(columns));
            columns.setSelectedSynchronize(false, false);
            assertEquals(false, columns.getValueAt(idRow(columns), MLColumnMappingEditorTableModel.COL_SYNCHRONIZED));
            panel.getColumnMappingEditorItem().onCommand(frame(), 109, NONE, 0);
            assertEquals(true, columns.getValueAt(idRow(columns), MLColumnMappingEditorTableModel.COL_SYNCHRONIZED));

            // the download type editor writes the timestamp column into the table's settings
            MLDownloadTypeSettingsEditor typeEditor =
                ViewerFixture.find(editor.getDetailsTabbedPane(), MLDownloadTypeSettingsEditor.class).get(0);
            typeEditor.getTimestampColumnTextField().setText("CHANGED_AT");
            editor.saveToMemory();
            assertEquals("CHANGED_AT", mapping.getSyncSettings().getDownloadTimestampColumn().getName());

            // reselecting the table previews its download cursor
            tables.clearSelection();
            tables.setRowSelectionInterval(0, 0);
            MLEventEditor cursor = ViewerFixture.find(editor.getDetailsTabbedPane(), MLEventEditor.class).get(0);
            String script = cursor.getEditor().getText();
            assertTrue(script.contains("\"ORDERS\".\"CHANGED_AT\" >= {ml s.last_table_download}"), script);
            assertFalse(script.contains("\"CUSTOMER\""), script);
            return null;
        });
    }

    @Test
    void saveWritesTheModelsFileAndRevertBringsBackTheSavedMappings() throws Exception {
        ViewerFixture.onEdt(() -> {
            MLTableMappingEditor tables = panel.getMappingEditor().getTableMappingEditor();
            MappingEditorPanel.TableMappingEditorItem item = panel.getTableMappingEditorItem();
            item.onCommand(frame(), 4320, NONE, 0);
            tables.setRowSelectionInterval(0, 0);
            item.onCommand(frame(), 4323, NONE, 0);
            model.onCommand(frame(), 4301, NONE, 0);
            java.io.File file = new java.io.File(model.getFileName());
            assertTrue(file.length() > 0, "saving wrote the model's file");
            assertEquals(MappingDirection.BOTH, SyncModelBO.readSyncModel(file).getTableMappings()[0].getDirection());

            tables.setRowSelectionInterval(0, 0);
            item.onCommand(frame(), 4324, NONE, 0);
            assertEquals(MappingDirection.DOWNLOAD, model.getSyncModel().getTableMappings()[0].getDirection());
            model.onCommand(frame(), 4303, NONE, 0);
            assertFalse(model.isReverting());
            assertEquals(MappingDirection.BOTH, model.getSyncModel().getTableMappings()[0].getDirection());
            assertEquals(MappingDirection.BOTH, tables.getTableMapping(0).getDirection(), "the editor shows the saved mapping");
            return null;
        });
    }

    @Test
    void directionAndSynchronizedColumnAreEditedInTheirCellsSavedAndReopened() throws Exception {
        ViewerFixture.onEdt(() -> {
            MLMappingEditor editor = panel.getMappingEditor();
            MLTableMappingEditor tables = editor.getTableMappingEditor();
            panel.getTableMappingEditorItem().onCommand(frame(), 4320, NONE, 0);
            tables.setRowSelectionInterval(0, 0);
            int direction = tables.convertColumnIndexToView(MLTableMappingEditorTableModel.COL_MAPPING_DIRECTION);
            java.awt.Rectangle cell = tables.getCellRect(0, direction, true);
            assertTrue(tables.editCellAt(0, direction, new java.awt.event.MouseEvent(tables, java.awt.event.MouseEvent.MOUSE_PRESSED,
                0, 0, cell.x + 2, cell.y + 2, 2, false, java.awt.event.MouseEvent.BUTTON1)), "a double click edits the direction");
            javax.swing.JComboBox<?> directions = (javax.swing.JComboBox<?>) tables.getEditorComponent();
            assertEquals(4, directions.getItemCount(), "not synchronized and the three directions");
            directions.setSelectedItem(MappingDirection.DOWNLOAD);
            assertFalse(tables.isEditing(), "choosing ends the edit");
            assertEquals(MappingDirection.DOWNLOAD, tables.getTableMapping(0).getDirection());

            // the check box of a column leaves it out of synchronization
            tables.clearSelection();
            tables.setRowSelectionInterval(0, 0);
            MLColumnMappingEditor columns = editor.getColumnMappingEditor();
            int id = idRow(columns);
            assertTrue(columns.editCellAt(id, MLColumnMappingEditorTableModel.COL_SYNCHRONIZED));
            ((javax.swing.JCheckBox) columns.getEditorComponent()).doClick();
            assertEquals(false, columns.getValueAt(idRow(columns), MLColumnMappingEditorTableModel.COL_SYNCHRONIZED));
            assertFalse(columns.isCellEditable(columns.getRowCount() - 1, MLColumnMappingEditorTableModel.COL_REMOTE_COLUMN));

            model.onCommand(frame(), 4301, NONE, 0);
            TableMapping saved = SyncModelBO.readSyncModel(new java.io.File(model.getFileName())).getTableMappings()[0];
            assertEquals(MappingDirection.DOWNLOAD, saved.getDirection());
            for (ColumnMapping columnMapping : saved.getColumnMappings()) {
                assertEquals(!"ID".equals(columnMapping.getConsolidatedColumn().getName()), columnMapping.isEnabled(),
                             columnMapping.getConsolidatedColumn().getName());
            }

            // the other tests start from the first mapping
            columns.editCellAt(idRow(columns), MLColumnMappingEditorTableModel.COL_SYNCHRONIZED);
            ((javax.swing.JCheckBox) columns.getEditorComponent()).doClick();
            tables.setValueAt(MappingDirection.BOTH, 0, direction);
            model.onCommand(frame(), 4301, NONE, 0);
            return null;
        });
    }

    @Test
    void aRemoteTablePickedForARowShowsItsColumnMappingsAndTheGridShowsDirectionsAndStatusAsTexts() throws Exception {
        DatabaseBO databaseBO = MLFixture.database(project);
        databaseBO.getDatabase().getConnection().createStatement().execute("CREATE TABLE items (id INT PRIMARY KEY, name VARCHAR(20))");
        ViewerFixture.onEdt(() -> {
            MLMappingEditor editor = new MLMappingEditor(project.createSyncModel(frame(), "m3"));
            editor.loadFromMemory();
            MLTableMappingEditor tables = editor.getTableMappingEditor();
            assertEquals("ITEMS", tables.getTableMapping(0).getConsolidatedTable().getTableName());
            tables.setRowSelectionInterval(0, 0);
            tables.setSelectedMappingDirection(MappingDirection.BOTH);
            assertEquals(0, editor.getColumnMappingEditor().getRowCount(), "no remote table yet");
            // the row's Remote Tables menu: ITEMS is the first remote table
            tables.setSelectedRowToValue(0);
            assertEquals(2, editor.getColumnMappingEditor().getRowCount(), "the remote table's columns are mapped");

            int direction = tables.convertColumnIndexToView(MLTableMappingEditorTableModel.COL_MAPPING_DIRECTION);
            javax.swing.JLabel cell = (javax.swing.JLabel) tables.prepareRenderer(tables.getCellRenderer(0, direction), 0, direction);
            assertEquals(Support.getString("TBLT_BIDIRECTIONAL"), cell.getText());
            assertEquals(MLPluginImageConstants.ICON_BIDIRECTIONAL, cell.getIcon());
            cell = (javax.swing.JLabel) tables.prepareRenderer(tables.getCellRenderer(1, direction), 1, direction);
            assertEquals(Support.getString("TBLT_NOT_SYNCHRONIZED"), cell.getText());
            int status = tables.convertColumnIndexToView(MLTableMappingEditorTableModel.COL_STATUS);
            cell = (javax.swing.JLabel) tables.prepareRenderer(tables.getCellRenderer(0, status), 0, status);
            assertEquals("", cell.getText());
            assertEquals(MLTableMappingEditorTableModel.STATUS_ICONS.get(tables.getModel().getValueAt(0, MLTableMappingEditorTableModel.COL_STATUS)),
                         cell.getIcon());
            return null;
        });
    }

    @Test
    void leavingTheEditorWhileItsTimestampTableHasNoColumnShowsTheErrorOnceAndKeepsTheEditor() throws Exception {
        MLDownloadTypeSettingsEditor typeEditor = ViewerFixture.onEdt(() -> {
            model.select();
            MLMappingEditor editor = panel.getMappingEditor();
            MLTableMappingEditor tables = editor.getTableMappingEditor();
            panel.getTableMappingEditorItem().onCommand(frame(), 4320, NONE, 0);
            tables.setRowSelectionInterval(0, 0);
            tables.setSelectedDownloadType(DownloadType.TIMESTAMP);
            tables.clearSelection();
            tables.setRowSelectionInterval(0, 0);
            MLDownloadTypeSettingsEditor type = ViewerFixture.find(editor.getDetailsTabbedPane(), MLDownloadTypeSettingsEditor.class).get(0);
            type.getTimestampColumnTextField().setText("");
            assertTrue(type.isTabOptionsApplicable());
            return type;
        });
        ViewerFixture.withDialog(() -> project.select(), d -> MLFixture.button(d.getContentPane(), "OK").doClick());
        int again = 0;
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
            typeEditor.getTimestampColumnTextField().setText("CHANGED_AT");
            return null;
        });
    }
}
