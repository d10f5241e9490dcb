/*
 * Starts its own viewer through PluginFixture.start without extending the fixture, and keeps the
 * provider's top object to drive a search and the task links. The search test creates two services
 * and searches for a fragment of one name. It finds the results table by its shape and content,
 * double-clicks the hit, and checks that the Services tab shows and selects that service. The
 * tasks test clicks the link for creating a service and checks the dialog that opens by its title
 * before cancelling it.
 */
package com.sybase.sqlanywhere.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.sybase.central.viewer.ViewerFixture;
import com.sybase.sqlanywhere.util.Service;
import com.sybase.util.HypertextButton;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The viewer's search finds the plug-in's services; the Tasks pane runs its tasks. */
class SearchAndTasksTest {

    /**
     * Set once in start after the viewer is up, and read by both tests.
     */
    static SQLAnyProvider.ProviderBO top;

    @BeforeAll
    static void start() throws Exception {
        // The fixture's start is called directly, so the viewer comes up as it does for the
        // extending classes; exit below must pair with it.
        PluginFixture.start();
        top = PluginFixture.provider().getProviderBO();
    }

    @AfterAll
    static void exit() throws Exception {
        ViewerFixture.exit();
    }

    /** The row of the table showing the text in column 0, or -1. */
    private static int row(JTable table, String text) {
        // Returns the first matching row; a null cell reads as "null" and so does not match a
        // service name.
        for (int r = 0; r < table.getRowCount(); r++) {
            if (text.equals(String.valueOf(table.getValueAt(r, 0)))) {
                return r;
            }
        }
        return -1;
    }

    @Test
    void searchHitShowsTheServiceInTheServicesTab() throws Exception {
        top.getServiceSetBO().getServices().create("Findable", "Findable", 1, Service.STARTUP_MANUAL, "", "");
        top.getServiceSetBO().getServices().create("Other", "Other", 1, Service.STARTUP_MANUAL, "", "");
        ViewerFixture.onEdt(() -> {
            top.getServiceSetBO().refresh();
            // The upper-case fragment INDAB matches Findable only if the search ignores case when
            // given no options, and it does not occur in Other.
            top.search("INDAB", new int[0], null, null);
            return null;
        });
        // AtomicReference carries the table out of the lambda, where locals must be effectively
        // final.
        AtomicReference<JTable> results = new AtomicReference<JTable>();
        ViewerFixture.onEdt(() -> {
            for (JTable t : ViewerFixture.find(PluginFixture.frame().getContentPane(), JTable.class)) {
                // The results table is the one with three columns that shows Findable; the one-row
                // assert below then shows that Other was not matched.
                if (t.getColumnCount() == 3 && row(t, "Findable") >= 0) {
                    results.set(t);
                }
            }
            assertNotNull(results.get());
            assertEquals(1, results.get().getRowCount());
            assertEquals("Service", results.get().getValueAt(0, 1));
            Rectangle cell = results.get().getCellRect(0, 0, true);
            // A MOUSE_CLICKED event with a click count of 2 at a point inside cell (0,0) acts as a
            // double-click on the hit.
            results.get().dispatchEvent(new MouseEvent(results.get(), MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, cell.x + 1, cell.y + 1, 2, false));
            return null;
        });
        // An empty block waits until the events queued by the double-click have been handled, so
        // the next block sees the tab switched.
        ViewerFixture.onEdt(() -> null);
        ViewerFixture.onEdt(() -> {
            assertEquals("Services", SQLAnySupport.getViewerSupport().getSelectedDetailsTabName());
            assertSame(top.getServiceSetBO(), SQLAnySupport.getViewerSupport().getDetailsContainerForSelectedDetailsPanel());
            boolean selected = false;
            for (JTable t : ViewerFixture.find(PluginFixture.frame().getContentPane(), JTable.class)) {
                // The results table is skipped, because its own row 0 also reads Findable.
                if (t != results.get() && t.getSelectedRow() >= 0
                    && "Findable".equals(String.valueOf(t.getValueAt(t.getSelectedRow(), 0)))) {
                    selected = true;
                }
            }
            assertEquals(true, selected);
            return null;
        });
    }

    @Test
    void tasksPaneRunsTheCreateServiceTask() throws Exception {
        ViewerFixture.onEdt(() -> {
            // The provider's top object is selected so that the frame shows its task links.
            top.select();
            return null;
        });
        AtomicReference<String> title = new AtomicReference<String>();
        ViewerFixture.withDialog(() -> {
            // Every link whose text contains the phrase is clicked.
            for (HypertextButton b : ViewerFixture.find(PluginFixture.frame().getContentPane(), HypertextButton.class)) {
                if (b.getText().contains("Create a service")) {
                    b.doClick();
                }
            }
        }, d -> {
            title.set(d.getTitle());
            // The title is read before Cancel closes the wizard.
            PluginFixture.button(d.getContentPane(), "Cancel").doClick();
        });
        assertEquals("Create Service Wizard", title.get());
    }
}
