package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
            assertTrue(!ScjSession.startup);
            return null;
        });
    }
}
