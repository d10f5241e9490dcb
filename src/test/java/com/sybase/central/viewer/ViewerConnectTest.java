/*
 * Drives connecting and disconnecting with only the test plug-in registered. Connections are made
 * through the tool bar button and F11, then dropped through the multi-connection dialog and
 * through the tool bar. Each step reads the viewer's connection list and the plug-in's events.
 */
package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JRootPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Connect and Disconnect through the tool bar, F11 and the Disconnect dialog. */
class ViewerConnectTest {

    /**
     * Closes the windows and restores user.home, so the next test starts its own viewer from a
     * fresh repository.
     */
    @AfterEach
    void tearDown() throws Exception {
        ViewerFixture.finish();
    }

    /**
     * Searches the main tool bar for the drop-down button with that command id and fails the test
     * if none is there.
     */
    private static SCToolBarDropDownButton button(ViewerManager vm, int commandId) {
        for (SCToolBarDropDownButton b : ViewerFixture.find(vm.getMainPanel().getToolBar(), SCToolBarDropDownButton.class)) {
            if (b.getCommandId() == commandId) {
                return b;
            }
        }
        throw new AssertionError("no button " + commandId);
    }

    @Test
    void connectThroughToolBarAndF11AndDisconnectThroughToolBarAndDialog() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        ViewerFixture.onEdt(() -> {
            // Before any connection exists, 1019 is enabled and 1020 is not.
            assertTrue(button(vm, 1019).isEnabled());
            assertTrue(!button(vm, 1020).isEnabled());
            // one plug-in can connect, so the button connects at once
            button(vm, 1019).doClick();
            // The first connect call registers server c1.
            assertEquals(1, vm.getViewerSupport().getConnectionList().size());
            assertTrue(button(vm, 1020).isEnabled());
            // F11 clicks the connect button
            JRootPane root = vm.getViewerFrame().getRootPane();
            // The action bound to F11 fires with the F11_KEY command; it adds the second
            // connection, c2.
            root.getActionForKeyStroke(IConstants.F11).actionPerformed(
                    new ActionEvent(root, ActionEvent.ACTION_PERFORMED, ScjToolBar.F11_KEY));
            assertEquals(2, vm.getViewerSupport().getConnectionList().size());
            assertEquals(2, TestPlugin.events.stream().filter(e -> e.equals("connect")).count());
            return null;
        });
        // Disconnect with several connections: the dialog, all chosen, OK
        ViewerFixture.withDialog(() -> vm.menuItemSelected(1020), dialog -> {
            DisconnectDlgJPanel panel = ViewerFixture.find(dialog.getContentPane(), DisconnectDlgJPanel.class).get(0);
            panel.scmultil_list.selectRows(new int[] { 0, 1 });
            for (AbstractButton b : ViewerFixture.find(dialog.getContentPane(), AbstractButton.class)) {
                if (ScjSession.getString("STR_DLG_OK_BUTTON").equals(b.getText())) {
                    b.doClick();
                }
            }
        });
        ViewerFixture.onEdt(() -> {
            // Both connections are gone, so 1020 is disabled again.
            assertEquals(0, vm.getViewerSupport().getConnectionList().size());
            assertTrue(!button(vm, 1020).isEnabled());
            // with one connection the tool bar button disconnects it at once
            button(vm, 1019).doClick();
            button(vm, 1020).doClick();
            assertEquals(0, vm.getViewerSupport().getConnectionList().size());
            assertTrue(TestPlugin.events.contains("disconnect:c3"));
            return null;
        });
    }
}
