/*
 * Tests the services folder of the running plug-in. This covers its list headers and cell texts,
 * polling driven by viewer notifications, and start, stop, properties and delete on a service. It
 * also covers the add-dependencies dialog, the creation wizard reached from the menu, the toolbar
 * and context menus, and the viewer's refresh of top-level containers. Each test creates its own
 * named services through folder.getServices() and refreshes the folder on the event thread before
 * looking items up. A dialog handled in one step goes through withDialog; the wizard, acted on in
 * several steps, is opened with invokeLater and picked up with newDialog.
 */
package com.sybase.sqlanywhere.plugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.SCHeader;
import com.sybase.central.SCMenuItem;
import com.sybase.central.viewer.ViewerFixture;
import com.sybase.sqlanywhere.util.SQLAnyTable;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.sqlanywhere.util.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The services folder of the plug-in started by the viewer. */
class ServicesFolderTest extends PluginFixture {

    /**
     * Looks up the folder's item by display name; it gives null once the service is gone, which
     * the delete asserts rely on.
     */
    private static ServiceBO item(String name) {
        return (ServiceBO) folder.findItem(name);
    }

    @Test
    void listShowsServicesUnderTheFolderHeaders() throws Exception {
        // The test expects a service created with type 1 to read Network Database Server in the
        // Type cell.
        folder.getServices().create("ListedOne", "ListedOne", 1, Service.STARTUP_MANUAL, "", "");
        ViewerFixture.onEdt(() -> {
            folder.refresh();
            List<String> headers = new ArrayList<String>();
            for (SCHeader h : folder.getHeadingInfo()) {
                headers.add(h.getText());
            }
            assertEquals(List.of("Name", "Service Name", "Type", "Status", "Startup"), headers);
            assertArrayEquals(new int[] { 1, 3, 4, 5 }, folder.getVisibleColumns());
            ServiceBO bo = item("ListedOne");
            assertEquals("Network Database Server", bo.getDisplayName(ServiceSetBO.COL_TYPE));
            // A freshly created service reads Stopped until something starts it.
            assertEquals("Stopped", bo.getDisplayName(ServiceSetBO.COL_STATUS));
            assertEquals("Manual", bo.getDisplayName(ServiceSetBO.COL_STARTUP));
            return null;
        });
    }

    @Test
    void pollingFollowsTheViewerNotifications() throws Exception {
        ViewerFixture.onEdt(() -> {
            // Only the notification codes matter here; the enumeration is empty and the count is
            // 0.
            folder.onNotify(PluginFixture.frame(), 207, Collections.emptyEnumeration(), 0);
            assertTrue(folder.isPolling());
            folder.onNotify(PluginFixture.frame(), 214, Collections.emptyEnumeration(), 0);
            assertFalse(folder.isPolling());
            // With the profile flag written as false, the later notification leaves polling off.
            folder.getSCProfile().writeString(SQLAnySupport.PROFILE_POLLING_ENABLED, "false");
            folder.onNotify(PluginFixture.frame(), 100, Collections.emptyEnumeration(), 0);
            assertFalse(folder.isPolling());
            // Writes true back so that the shared profile does not carry false into later tests.
            folder.getSCProfile().writeString(SQLAnySupport.PROFILE_POLLING_ENABLED, "true");
            return null;
        });
    }

    @Test
    void startingADisabledServiceShowsTheError() throws Exception {
        // Created disabled so that the start command fails and reports an error.
        folder.getServices().create("Off", "Off", 1, Service.STARTUP_DISABLED, "", "");
        ViewerFixture.onEdt(() -> {
            folder.refresh();
            return null;
        });
        List<String> texts = new ArrayList<String>();
        // The error text may be in a label or in a text component, so the handler gathers both
        // before disposing the dialog.
        ViewerFixture.withDialog(() -> item("Off").onCommand(PluginFixture.frame(), ServiceBO.CMD_START,
                                                             Collections.emptyEnumeration(), 0),
            d -> {
                for (javax.swing.JLabel l : ViewerFixture.find(d.getContentPane(), javax.swing.JLabel.class)) {
                    texts.add(l.getText());
                }
                for (javax.swing.text.JTextComponent t
                     : ViewerFixture.find(d.getContentPane(), javax.swing.text.JTextComponent.class)) {
                    texts.add(t.getText());
                }
                d.dispose();
            });
        // The status check after the dialog shows that the failed start left the service stopped.
        assertTrue(texts.toString().contains("The service 'Off' cannot be started"), texts.toString());
        assertEquals(Service.STATUS_STOPPED, item("Off").getService().getStatus());
    }

    @Test
    void creationMenuAndButtonRunTheWizard() throws Exception {
        // The folder's creation menu and toolbar button both carry command 3001, which the wizard
        // test below sends straight to the folder.
        SCMenuItem menuItem = folder.getCreationMenu().getMenuItems()[0];
        assertEquals(3001, menuItem.getCommandId());
        assertEquals("Service...", menuItem.getName());
        assertEquals(3001, folder.getCreationToolBarButtons()[0].getCommandId());

        // a name that is taken fails on Finish; Back leads to the name page to correct it
        folder.getServices().create("Taken", "Taken", 1, Service.STARTUP_MANUAL, "", "");
        // The command is queued rather than run in onEdt, so the test thread is free to wait for
        // the wizard with newDialog.
        SwingUtilities.invokeLater(() -> folder.onCommand(PluginFixture.frame(), 3001, Collections.emptyEnumeration(), 0));
        JDialog wizard = ViewerFixture.newDialog();
        ViewerFixture.onEdt(() -> {
            // Next stays disabled until the name field has text; on the second page, Back and
            // Finish are enabled and Next is not.
            assertEquals("Cancel Help", enabledButtons(wizard));
            ViewerFixture.find(wizard.getContentPane(), SQLAnyTextField.class).get(0).setText("Taken");
            assertEquals("Next Cancel Help", enabledButtons(wizard));
            PluginFixture.button(wizard.getContentPane(), "Next").doClick();
            assertEquals("Back Finish Cancel Help", enabledButtons(wizard));
            return null;
        });
        // Finish is also queued, because it opens an error dialog owned by the wizard, which
        // newDialog(wizard) waits for.
        SwingUtilities.invokeLater(() -> PluginFixture.button(wizard.getContentPane(), "Finish").doClick());
        JDialog error = ViewerFixture.newDialog(wizard);
        ViewerFixture.onEdt(() -> {
            error.dispose();
            return null;
        });
        // The wizard stays open after the error; after Back, a new name, Next and Finish, it
        // closes.
        ViewerFixture.onEdt(() -> {
            assertTrue(wizard.isShowing());
            PluginFixture.button(wizard.getContentPane(), "< Back").doClick();
            ViewerFixture.find(wizard.getContentPane(), SQLAnyTextField.class).get(0).setText("Made");
            PluginFixture.button(wizard.getContentPane(), "Next").doClick();
            PluginFixture.button(wizard.getContentPane(), "Finish").doClick();
            assertFalse(wizard.isShowing());
            return null;
        });
        ViewerFixture.onEdt(() -> {
            ServiceBO made = item("Made");
            // No startup type was chosen in the wizard, and the new service has manual startup.
            assertEquals(Service.STARTUP_MANUAL, made.getService().getStartupType());
            return null;
        });
    }

    @Test
    void startStopDeleteAndPropertiesOnAService() throws Exception {
        // Needed exists so that Acting can depend on it later.
        Service service = folder.getServices().create("Acting", "Acting", 2, Service.STARTUP_MANUAL, "", "");
        folder.getServices().create("Needed", "Needed", 2, Service.STARTUP_MANUAL, "", "");
        ViewerFixture.onEdt(() -> {
            folder.refresh();
            // Start from the context menu of the service's row in the Services tab
            PluginFixture.provider().getProviderBO().select();
            assertTrue(SQLAnySupport.getViewerSupport().notifyAndSetSelectedDetailsTabByName("Services"));
            // Every window is searched because the popup may be in a window of its own, and only
            // items that are showing count.
            ViewerFixture.rightClick("Acting");
            List<javax.swing.JMenuItem> startItems = new ArrayList<javax.swing.JMenuItem>();
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                for (javax.swing.JMenuItem m : ViewerFixture.find(w, javax.swing.JMenuItem.class)) {
                    if (m.isShowing() && "Start".equals(m.getText())) {
                        startItems.add(m);
                    }
                }
            }
            // Exactly one showing Start item, so the click goes to this service's context menu.
            assertEquals(1, startItems.size());
            startItems.get(0).doClick();
            ServiceBO bo = item("Acting");
            // The status cell reads Running right after the click, with no wait or refresh in
            // between.
            assertEquals("Running", bo.getDisplayName(ServiceSetBO.COL_STATUS));
            bo.onCommand(PluginFixture.frame(), ServiceBO.CMD_STOP, Collections.emptyEnumeration(), 0);
            // Stop is checked on the Service object itself rather than on the display text.
            assertEquals(Service.STATUS_STOPPED, service.getStatus());
            return null;
        });

        // The dependency is set before the dialog opens so that its dependency table has a row to
        // select.
        service.setDependencies(new String[] { "Needed" });
        ViewerFixture.withDialog(() -> item("Acting").onCommand(PluginFixture.frame(), 107,
                                                                Collections.emptyEnumeration(), 0),
            d -> {
                // Apply enables after an edit and writes it; Remove follows the selected dependency
                JButton apply = PluginFixture.button(d.getContentPane(), "Apply");
                assertFalse(apply.isEnabled());
                for (JRadioButton b : ViewerFixture.find(d.getContentPane(), JRadioButton.class)) {
                    if (b.getText().equals("Disabled")) {
                        b.doClick();
                    }
                }
                assertTrue(apply.isEnabled());
                apply.doClick();
                // Apply writes the startup type to the Service before OK, and then disables itself
                // again.
                assertEquals(Service.STARTUP_DISABLED, service.getStartupType());
                assertFalse(apply.isEnabled());
                SQLAnyTable dependencies = ViewerFixture.find(d.getContentPane(), SQLAnyTable.class).get(0);
                JButton remove = PluginFixture.button(d.getContentPane(), "Remove");
                dependencies.setRowSelectionInterval(0, 0);
                assertTrue(remove.isEnabled());
                dependencies.clearSelection();
                assertFalse(remove.isEnabled());
                dependencies.setRowSelectionInterval(0, 0);
                remove.doClick();
                assertTrue(apply.isEnabled());
                PluginFixture.button(d.getContentPane(), "OK").doClick();
            });
        // OK after Remove writes the removal, leaving no dependencies.
        assertEquals(0, service.getDependencies().length);

        ArrayList<String[]> chosen = new ArrayList<String[]>();
        // showDialog fills the list passed in with the chosen rows, each a String array whose
        // first element the test reads as the service name.
        ViewerFixture.withDialog(() -> ServiceAddDependenciesDialog.showDialog(PluginFixture.frame(), true, chosen),
            d -> {
                SQLAnyTable table = ViewerFixture.find(d.getContentPane(), SQLAnyTable.class).get(0);
                // The row is found by its column 0 text; if no row reads Needed, nothing is
                // selected and the size assert below fails.
                for (int row = 0; row < table.getRowCount(); row++) {
                    if (table.getValueAt(row, 0).toString().equals("Needed")) {
                        table.setRowSelectionInterval(row, row);
                    }
                }
                PluginFixture.button(d.getContentPane(), "OK").doClick();
            });
        assertEquals(1, chosen.size());
        assertEquals("Needed", chosen.get(0)[0]);

        ViewerFixture.onEdt(() -> {
            ServiceBO bo = item("Acting");
            ArrayList<ServiceBO> items = new ArrayList<ServiceBO>();
            items.add(bo);
            // No dialog handler is set up around this call, so the delete is expected to run
            // without asking.
            bo.deleteItems(PluginFixture.frame(), items, false);
            assertNull(item("Acting"));
            // Both the folder's item and the Service in a fresh open() of the set must be gone.
            assertFalse(Collections.list(folder.getServices().open()).contains(service));
            return null;
        });
    }

    @Test
    void newServiceFromTheFolderTitleOrTheEmptyListArea() throws Exception {
        // onEdt returns the block's value, here the menu item to click after the block ends.
        javax.swing.JMenuItem fromTitle = ViewerFixture.onEdt(() -> {
            PluginFixture.provider().getProviderBO().select();
            assertTrue(SQLAnySupport.getViewerSupport().notifyAndSetSelectedDetailsTabByName("Services"));
            javax.swing.JTable table = null;
            for (javax.swing.JTable t : ViewerFixture.find(PluginFixture.frame().getContentPane(), javax.swing.JTable.class)) {
                // The last showing JTable found is taken as the Services list.
                table = t.isShowing() ? t : table;
            }
            // the list fills its viewport: a right-click below the rows reaches it
            int below = table.getRowCount() * table.getRowHeight() + 5;
            // If the rows filled the table, the click below would land on a row instead.
            assertTrue(table.getHeight() > below);
            ViewerFixture.rightClick(table, below);
            assertEquals(1, showingItems("Service...").size());
            // The first popup is closed before the second right-click so that showingItems counts
            // only the new menu.
            javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
            for (javax.swing.JLabel l : ViewerFixture.find(PluginFixture.frame().getContentPane(), javax.swing.JLabel.class)) {
                // The folder title is found as a showing label that reads Database Services; the
                // height check skips labels with zero height.
                if (l.isShowing() && l.getHeight() > 0 && "Database Services".equals(l.getText())) {
                    ViewerFixture.rightClick(l, 1);
                }
            }
            assertEquals(1, showingItems("Service...").size());
            return showingItems("Service...").get(0);
        });
        // Clicking the item from the title's menu must open a dialog, which is disposed without
        // further checks.
        ViewerFixture.withDialog(fromTitle::doClick, JDialog::dispose);
    }

    /** The items with the text in the showing popup menu's submenus. */
    private static List<javax.swing.JMenuItem> showingItems(String text) {
        // Searches the popup menus of every JMenu in every window; isShowing is tested on the
        // submenu, not on the item.
        List<javax.swing.JMenuItem> found = new ArrayList<javax.swing.JMenuItem>();
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            for (javax.swing.JMenu m : ViewerFixture.find(w, javax.swing.JMenu.class)) {
                for (javax.swing.JMenuItem i : ViewerFixture.find(m.getPopupMenu(), javax.swing.JMenuItem.class)) {
                    if (m.isShowing() && text.equals(i.getText())) {
                        found.add(i);
                    }
                }
            }
        }
        return found;
    }

    /** The enabled ones of the wizard's Back, Next, Finish, Cancel and Help buttons. */
    private static String enabledButtons(JDialog wizard) {
        // Builds a space-separated list such as "Next Cancel Help", dropping the "< " of Back;
        // button() fails the test if any of the five is missing.
        List<String> texts = new ArrayList<String>();
        for (String text : new String[] { "< Back", "Next", "Finish", "Cancel", "Help" }) {
            if (PluginFixture.button(wizard.getContentPane(), text).isEnabled()) {
                texts.add(text.replace("< ", ""));
            }
        }
        return String.join(" ", texts);
    }

    @Test
    void refreshAllReloadsTheFoldersOfTheTree() throws Exception {
        int[] populated = { 0 };
        // The anonymous container counts populate calls in a one-element array, which the
        // overriding method can change although the variable is final.
        SQLAnyBaseContainer counted = new SQLAnyBaseContainer("Counted", false, null) {
            public com.sybase.central.SCProfile getSCProfile() {
                return null;
            }

            @Override
            public void populate() {
                populated[0]++;
                setOpened(true);
            }
        };
        ViewerFixture.onEdt(() -> {
            SQLAnySupport.getViewerSupport().registerTopLevelContainer(counted);
            // Command 1007 must populate the registered container exactly once; unregistering
            // afterwards keeps it out of the tree for later tests.
            PluginFixture.viewerCommand(1007);
            assertEquals(1, populated[0]);
            SQLAnySupport.getViewerSupport().unregisterTopLevelContainer(counted);
            return null;
        });
    }
}
