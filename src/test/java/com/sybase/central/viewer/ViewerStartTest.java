/*
 * Checks a first start and a start in which the plug-in fails. The first test expects a shown
 * window with six menus, the bars, panels and at least one pane, the provider loaded, one tree
 * child "Test Server", the startup flag cleared, an 800-wide frame and a context title showing the
 * root's name. The second sets the plug-in's startupFault so that it throws while startup
 * completes. It expects an error dialog naming "Test Plug-in", the provider unloaded and an empty
 * tree, with the window still shown.
 */
package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.util.SybMessageFormat;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ViewerStartTest {

    @AfterEach
    void tearDown() throws Exception {
        ViewerFixture.finish();
    }

    @Test
    void startOpensMainWindowAndLoadsRepositoryPlugins() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        ViewerFixture.onEdt(() -> {
            assertTrue(vm.getViewerFrame().isShowing());
            assertEquals(6, vm.getViewerFrame().getJMenuBar().getMenuCount());
            MainPanel mp = vm.getMainPanel();
            assertTrue(mp.getToolBar().isShowing());
            assertTrue(mp.getContextComboBoxPanel().isShowing());
            assertTrue(mp.getStatusPanel().isShowing());
            assertTrue(mp.getContentPane().getPanel().isShowing());
            assertTrue(mp.isFolderPaneVisible() || mp.isTaskPaneVisible() || mp.isSearchPaneVisible());
            ProviderEntry entry = vm.getViewerSupport().getProviders().getProviderEntry(0);
            assertTrue(entry.isLoaded());
            assertNotNull(TestPlugin.last);
            TreeItem root = mp.getScopePane().getRootItem();
            assertEquals(1, root.getChildCount());
            assertEquals("Test Server", root.getChildAt(0).toString());
            // The session's startup flag must be clear once start has returned.
            assertTrue(!ScjSession.startup);
            // the context title shows (and takes a right-click) at the first start's window size
            assertEquals(800, vm.getViewerFrame().getWidth());
            JLabel title = ViewerFixture.find(mp.getContentPane().getContextPanel(), JLabel.class).get(0);
            assertEquals(root.toString(), title.getText());
            // A label of zero size could not take the right-click, so its height and width must be
            // positive.
            assertTrue(title.isShowing() && title.getHeight() > 0 && title.getWidth() > 0);
            return null;
        });
    }

    @Test
    void pluginFailingAtStartupCompletionIsShownAndUnloaded() throws Exception {
        ViewerFixture.prepare(true);
        // The fault is set before the start and reset in finally, so that later tests start
        // cleanly.
        TestPlugin.startupFault = new IllegalStateException();
        try {
            // withDialog runs the start and hands the dialog to the check. The second label holds
            // the message, and <br> is replaced by spaces so that the formatted error text matches
            // as one line.
            ViewerFixture.withDialog(() -> SCLoader.main(ViewerFixture.args()), d -> {
                String text = ViewerFixture.find(d.getContentPane(), JLabel.class).get(1).getText();
                d.dispose();
                assertTrue(text.replace("<br>", " ").contains(SybMessageFormat.format(
                        ScjSession.getString("ERR_PROVIDER_STARTUP"), "Test Plug-in")), text);
            });
        } finally {
            TestPlugin.startupFault = null;
        }
        // flush lets queued event work finish before the viewer is read.
        ViewerFixture.flush();
        ViewerManager vm = SybaseCentral._program._viewer.getViewerManager();
        assertTrue(ViewerFixture.onEdt(() -> vm.getViewerFrame().isShowing()
                && !vm.getViewerSupport().getProviders().getProviderEntry(0).isLoaded()
                && vm.getMainPanel().getScopePane().getRootItem().getChildCount() == 0));
    }
}
