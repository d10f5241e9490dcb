/*
 * Checks that the provider started with the viewer is loaded and shows under its display name in
 * three places. These are a top-level node of the viewer's tree and the first column of the tables
 * in two dialogs opened through viewer commands. Each dialog handler copies the table texts out
 * and disposes the dialog, so the asserts run after withDialog returns.
 */
package com.sybase.sqlanywhere.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.viewer.ViewerFixture;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

/** The plug-in loads at the viewer's start, shows in Plug-ins and About, and in the tree. */
class PluginStartTest extends PluginFixture {

    /**
     * Collects column 0 of every row of every JTable under the dialog's content pane.
     * String.valueOf turns a null cell into "null" rather than failing.
     */
    private static List<String> tableTexts(javax.swing.JDialog d) {
        List<String> texts = new ArrayList<String>();
        for (JTable t : ViewerFixture.find(d.getContentPane(), JTable.class)) {
            for (int r = 0; r < t.getRowCount(); r++) {
                texts.add(String.valueOf(t.getValueAt(r, 0)));
            }
        }
        return texts;
    }

    @Test
    void pluginLoadsAndShowsInTreePluginsAndAbout() throws Exception {
        SQLAnyProvider provider = PluginFixture.provider();
        assertNotNull(provider);
        assertEquals("Database Services", provider.getDisplayName());

        ViewerFixture.onEdt(() -> {
            // The first JTree found under the frame is taken as the navigation tree, and only the
            // root's direct children are checked.
            JTree tree = ViewerFixture.find(PluginFixture.frame().getContentPane(), JTree.class).get(0);
            TreeModel model = tree.getModel();
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < model.getChildCount(model.getRoot()); i++) {
                names.add(model.getChild(model.getRoot(), i).toString());
            }
            assertTrue(names.contains("Database Services"), names.toString());
            return null;
        });

        List<String> plugins = new ArrayList<String>();
        // Copies the table texts out before dispose, because the list is read after the dialog is
        // gone.
        ViewerFixture.withDialog(() -> call(1022), d -> {
            plugins.addAll(tableTexts(d));
            d.dispose();
        });
        assertTrue(plugins.contains("Database Services"), plugins.toString());

        List<String> about = new ArrayList<String>();
        ViewerFixture.withDialog(() -> call(1011), d -> {
            about.addAll(tableTexts(d));
            d.dispose();
        });
        assertTrue(about.contains("Database Services"), about.toString());
    }

    /**
     * Rethrows any failure of viewerCommand, including reflective invocation errors, as an
     * unchecked exception so that it can run inside the withDialog block.
     */
    private static void call(int command) {
        try {
            PluginFixture.viewerCommand(command);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
