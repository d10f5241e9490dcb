/*
 * Checks the viewer's edit commands, column choosing, sorting and File menu on items from a test
 * plug-in. Each test prepares the fixture, starts a viewer and selects the plug-in's top tree
 * item, then acts through menu ids and toolbar calls, checking selection counts, the plug-in's
 * logged events, visible columns and menu texts. Most steps run inside ViewerFixture.onEdt. The
 * Choose Columns dialog is handled by withDialog: the first action opens it and the second works
 * on it. tearDown runs ViewerFixture.finish after each test.
 */
package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.SCDetailsPanel5;
import com.sybase.central.SCDetailsPanel6;
import com.sybase.central.SCItem;
import com.sybase.central.SCViewerDetailsPanel3;

import java.lang.reflect.Proxy;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Edit commands, Select All, Invert Selection, Choose Columns and Sort; the File menu. */
class ViewerEditTest {

    @AfterEach
    void tearDown() throws Exception {
        ViewerFixture.finish();
    }

    @Test
    void editSelectSortAndChooseColumnsOnPluginItems() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        DetailsList list = ViewerFixture.onEdt(() -> {
            vm.selectTreeItem(TestPlugin.last.top);
            DetailsList dl = vm.getContentPane().getDetailsListForActiveDetailsPanel();
            JTable table = dl.getJTable();
            table.setRowSelectionInterval(0, 1); // alpha, beta
            // Both selected rows count as selected details items.
            assertEquals(2, vm.getNumberOfSelectedDetailsItems());
            // Cut from the toolbar and Delete from the menu each log one plug-in event, in that
            // order, both naming alpha.
            vm.toolbarButtonClicked(SCItem.CUT);
            vm.menuItemSelected(SCItem.DELETE);
            assertEquals("item:101:alpha:2", TestPlugin.events.get(0));
            assertEquals("item:106:alpha:2", TestPlugin.events.get(1));

            vm.menuItemSelected(1023); // Select All
            // Select All takes all four rows; after that only row 0 is selected again, so Invert
            // leaves three and row 0 unselected.
            assertEquals(4, vm.getNumberOfSelectedDetailsItems());
            table.setRowSelectionInterval(0, 0);
            vm.menuItemSelected(1024); // Invert Selection
            assertEquals(3, vm.getNumberOfSelectedDetailsItems());
            assertTrue(!table.isRowSelected(0));

            // Sort by the second column (Type): the items stay, the folder moves last
            vm.menuItemSelected(1026, 1);
            // Sorting records column 1 as the sorted column, and the folder Sub ends at index 3,
            // the last of the four rows.
            assertEquals(1, dl.getSortedColumn());
            assertEquals("Sub", table.getValueAt(3, 0));
            return dl;
        });

        // Choose Columns: remove the second column in the dialog and press OK
        ViewerFixture.withDialog(() -> vm.menuItemSelected(1025), dialog -> {
            // Row 0 of the chosen-columns list is removed, and OK is found by its localized text.
            CustomizeDlgJPanel panel = ViewerFixture.find(dialog.getContentPane(), CustomizeDlgJPanel.class).get(0);
            panel.chosenColumnsMultiList.selectRow(0);
            panel.removeButton.doClick();
            for (AbstractButton b : ViewerFixture.find(dialog.getContentPane(), AbstractButton.class)) {
                if (ScjSession.getString("STR_DLG_OK_BUTTON").equals(b.getText())) {
                    b.doClick();
                }
            }
        });
        ViewerFixture.onEdt(() -> {
            // After OK only column 0 stays visible, and the table shows a single column.
            assertArrayEquals(new int[] { 0 }, list.getVisibleColumns());
            assertEquals(1, list.getJTable().getColumnCount());
            return null;
        });
    }

    @Test
    void chooseColumnsListsTheChosenColumnsUnsortedSoTheMoveButtonsSetTheirOrder() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        ViewerFixture.onEdt(() -> vm.selectTreeItem(TestPlugin.last.top));
        // The flag lives in an array so the dialog callback can set it; it starts true, so the
        // assertion also fails if the callback never runs.
        boolean[] sorting = { true };
        ViewerFixture.withDialog(() -> vm.menuItemSelected(1025), dialog -> {
            sorting[0] = ViewerFixture.find(dialog.getContentPane(), CustomizeDlgJPanel.class).get(0).chosenColumnsMultiList.isSorting();
            dialog.dispose();
        });
        assertFalse(sorting[0]);
    }

    @Test
    void fileMenuListsTheMainContextMenuOfTheSelection() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        ViewerFixture.onEdt(() -> {
            vm.selectTreeItem(TestPlugin.last.top);
            // Menu 0 is File; selecting it builds its items from the current selection.
            JMenu file = vm.getViewerFrame().getJMenuBar().getMenu(0);
            file.setSelected(true);
            // With only the tree item selected the middle entry is (None); once a row is selected
            // it becomes that item's Save As.
            assertEquals(List.of("New", "(None)", "Exit"), ViewerFixture.texts(file));
            file.setSelected(false);

            vm.getContentPane().getDetailsListForActiveDetailsPanel().getJTable().setRowSelectionInterval(0, 0);
            file.setSelected(true);
            assertEquals(List.of("New", "Save As", "Exit"), ViewerFixture.texts(file));
            ((JMenuItem) file.getMenuComponent(2)).doClick();
            // Clicking Save As logs an event for alpha.
            assertEquals("item:3002:alpha:1", TestPlugin.events.get(0));
            // the popup form of the item's menu carries no Save As
            assertEquals(null, vm.buildContextMenuItems());
            return null;
        });
    }

    @Test
    void deselectAllClearsTheSelectionOfAListSplitWithAPluginPanel() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        ViewerFixture.onEdt(() -> {
            vm.selectTreeItem(TestPlugin.last.top);
            DetailsList dl = vm.getContentPane().getDetailsListForActiveDetailsPanel();
            JPanel pluginComponent = new JPanel();
            // A dynamic proxy implements the plug-in panel interface, answering getJComponent with
            // pluginComponent and every other call with null.
            SCDetailsPanel5 pluginPanel = (SCDetailsPanel5) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { SCDetailsPanel5.class },
                    (proxy, method, args) -> method.getName().equals("getJComponent") ? pluginComponent : null);
            JSplitPane split = new JSplitPane();
            SCViewerDetailsPanel3 viewerPanel = SCViewerDetailsPanel3.getViewerDetailsPanel(
                    SCViewerDetailsPanel3.DETAILS_LIST, null, pluginPanel, split, "top");
            // The passthrough panel is built around the real details list, so deselectAllItems on
            // it must clear that list's table selection.
            SCDetailsPanel6 passthrough = viewerPanel.createPassthroughDetailsPanel(split, "top", dl);

            dl.getJTable().setRowSelectionInterval(0, 0);
            passthrough.deselectAllItems();
            assertEquals(0, dl.getJTable().getSelectedRowCount());
            return null;
        });
    }
}
