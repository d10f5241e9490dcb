/*
 * Drives a started viewer on the event thread through folder selection, the Back, Forward and Up
 * buttons, the context drop-down, pane and bar menu commands and Refresh, checking the selected
 * container or the details-item count after each step. Each test prepares the fixture, starts a
 * ViewerManager and does all of its checks inside one onEdt call, and tearDown finishes the
 * fixture after every test. The second test checks that a status-bar part set by the plug-in
 * leaves the main panel once the root is selected and the status text is updated.
 */
package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.SCContainer;
import com.sybase.central.SCViewerSupport4;
import com.sybase.util.SybComboBox;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Folder tree, Back/Forward/Up, the context drop-down, panes and bars, Refresh. */
class ViewerNavigationTest {

    @AfterEach
    void tearDown() throws Exception {
        ViewerFixture.finish();
    }

    private static SCContainer selected(ViewerManager vm) {
        // Tests compare this container by identity against the folders they selected.
        return vm.getSelectedTreeItem().getContainer();
    }

    @Test
    void navigateThroughTreeHistoryContextBarPanesAndRefresh() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        ViewerFixture.onEdt(() -> {
            TestPlugin.Folder top = TestPlugin.last.top;
            assertTrue(vm.selectTreeItem(top));
            assertEquals(4, vm.getNumberOfDetailsItems());
            // the folder below is reached from the selected one
            SCContainer sub = null;
            // The loop keeps the last SCContainer among top's items; non-container items are
            // skipped.
            for (java.util.Enumeration e = top.getItems(); e.hasMoreElements();) {
                Object o = e.nextElement();
                if (o instanceof SCContainer) {
                    sub = (SCContainer) o;
                }
            }
            assertTrue(vm.selectTreeItem(sub));
            assertSame(sub, selected(vm));
            // The subfolder shows one details item, where top showed four.
            assertEquals(1, vm.getNumberOfDetailsItems());

            // Selecting top and then sub puts both in the history, so Back returns to top and
            // Forward to sub, and Up then goes to sub's parent, which is top.
            vm.toolbarButtonClicked(1012); // Back
            assertSame(top, selected(vm));
            vm.toolbarButtonClicked(1013); // Forward
            assertSame(sub, selected(vm));
            vm.toolbarButtonClicked(1014); // Up
            assertSame(top, selected(vm));

            // the context drop-down lists the path; its first entry is the root
            SybComboBox combo = ViewerFixture.find(vm.getMainPanel().getContextComboBoxPanel(), SybComboBox.class).get(0);
            // With top selected, the path holds two entries, the root and top, so index 0 selects
            // the root.
            assertEquals(2, combo.getItemCount());
            combo.setSelectedIndex(0);
            assertSame(vm.getSession().getRootContainer(), selected(vm));

            // panes: show folders, switch to search, hide; bars
            MainPanel mp = vm.getMainPanel();
            // Command 1017 shows the folder pane. Command 1015 given twice first switches to the
            // search pane and then hides it, which leaves all three panes hidden.
            vm.menuItemSelected(1017);
            assertTrue(mp.isFolderPaneVisible());
            vm.menuItemSelected(1015);
            assertTrue(mp.isSearchPaneVisible());
            vm.menuItemSelected(1015);
            assertFalse(mp.isSearchPaneVisible() || mp.isFolderPaneVisible() || mp.isTaskPaneVisible());
            // Commands 1001 and 1002 hide the toolbar and the context drop-down panel.
            vm.menuItemSelected(1001);
            assertFalse(mp.getToolBar().isVisible());
            vm.menuItemSelected(1002);
            assertFalse(mp.getContextComboBoxPanel().isVisible());

            // Refresh reads the folder again
            vm.selectTreeItem(top);
            top.addItem(new TestPlugin.Item("epsilon", top));
            // Adding an item does not change the shown count. Only Refresh (1006) reads top again,
            // so 4 becomes 5.
            assertEquals(4, vm.getNumberOfDetailsItems());
            vm.menuItemSelected(1006);
            assertEquals(5, vm.getNumberOfDetailsItems());
            return null;
        });
    }

    @Test
    void aPluginsStatusBarPartGoesWhenAFolderWithoutItIsChosen() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        ViewerFixture.onEdt(() -> {
            JLabel part = new JLabel("plug-in status");
            vm.selectTreeItem(TestPlugin.last.top);
            ((SCViewerSupport4) TestPlugin.last.support).setStatusBarJComponent(part, TestPlugin.last);
            assertTrue(SwingUtilities.isDescendingFrom(part, vm.getMainPanel()));

            vm.selectTreeItem(vm.getSession().getRootContainer());
            // The status text is updated after the root is selected, so the status bar is rebuilt
            // without the plug-in's part.
            vm.getMainPanel().updateStatusBarText(null);
            assertFalse(SwingUtilities.isDescendingFrom(part, vm.getMainPanel()));
            return null;
        });
    }
}
