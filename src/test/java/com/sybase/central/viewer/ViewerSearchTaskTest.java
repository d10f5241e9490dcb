/*
 * Starts the viewer and, on the event thread, runs a plug-in task from the tasks pane and then a
 * search from the search pane. The task link is found by its text and clicked, after which the
 * plug-in's event log must hold task 3001. The search types "a" into the pane's first text field,
 * presses the button labelled with the search text and double-clicks the second result row, which
 * the plug-in logs as show:beta.
 */
package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.util.HypertextButton;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The search pane finds items through the plug-ins' SCSearch; the tasks pane runs tasks. */
class ViewerSearchTaskTest {

    @AfterEach
    void tearDown() throws Exception {
        ViewerFixture.finish();
    }

    @Test
    void searchPaneFindsAndShowsHitsAndTasksPaneRunsPluginTasks() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        ViewerFixture.onEdt(() -> {
            MainPanel mp = vm.getMainPanel();
            // the tasks pane shows the plug-in's tasks while the root is selected
            assertTrue(mp.isTaskPaneVisible());
            // If no link holds the text, task stays null and doClick throws.
            HypertextButton task = null;
            for (HypertextButton b : ViewerFixture.find(mp.getTaskPane().getPane(), HypertextButton.class)) {
                if (b.getText().contains("Do the test task")) {
                    task = b;
                }
            }
            task.doClick();
            assertTrue(TestPlugin.events.contains("task:3001"));

            // search through the search pane's own fields
            vm.toolbarButtonClicked(1015);
            assertTrue(mp.isSearchPaneVisible());
            SearchPane pane = mp.getSearchPane();
            ViewerFixture.find(pane.getPane(), JTextField.class).get(0).setText("a");
            for (AbstractButton b : ViewerFixture.find(pane.getPane(), AbstractButton.class)) {
                if (b.getText().equals(MenuManager.text("STR_SEARCH_BUTTON"))) {
                    b.doClick();
                }
            }
            JTable results = ViewerFixture.find(pane.getPane(), JTable.class).get(0);
            // The search for "a" gives three hits, and the second row's first column holds "beta".
            assertEquals(3, results.getRowCount());
            assertEquals("beta", results.getValueAt(1, 0));
            Rectangle cell = results.getCellRect(1, 0, true);
            // The event carries a click count of 2 at a point two pixels inside row 1's first
            // cell, so it acts as a double-click on that hit.
            results.dispatchEvent(new MouseEvent(results, MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 2, cell.y + 2, 2, false));
            assertTrue(TestPlugin.events.contains("show:beta"));
            return null;
        });
    }
}
