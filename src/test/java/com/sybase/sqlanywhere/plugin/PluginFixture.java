package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCProvider;
import com.sybase.central.viewer.ViewerFixture;

import java.awt.Container;
import java.lang.reflect.Method;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the viewer as the start command does, with this plug-in's lines of the repository file
 * shipped with the main code (so the plug-in is loaded through its registration there) and a
 * user home of its own. Test classes that extend it start the viewer before their tests and exit
 * it after them.
 */
class PluginFixture {

    /** The services folder, for the test classes that extend this one. */
    static ServiceSetBO folder;

    /**
     * Registers only this plug-in's lines of the shipped repository file, then starts the viewer.
     * folder comes from the loaded provider, so a plug-in that did not load fails here.
     */
    @BeforeAll
    static void start() throws Exception {
        ViewerFixture.prepare(ViewerFixture.shippedProviderLines(SQLAnyProvider.ID));
        ViewerFixture.launch();
        folder = provider().getProviderBO().getServiceSetBO();
    }

    @AfterAll
    static void exit() throws Exception {
        ViewerFixture.exit();
    }

    /**
     * The loaded SQLAnyProvider, or null when no loaded provider is one.
     */
    static SQLAnyProvider provider() {
        for (SCProvider p : SQLAnySupport.getViewerSupport().getLoadedSCProviders()) {
            if (p instanceof SQLAnyProvider) {
                return (SQLAnyProvider) p;
            }
        }
        return null;
    }

    static JFrame frame() {
        return SQLAnySupport.getViewerSupport().getViewerFrame();
    }

    /** Runs a command of the viewer's menus, as choosing the menu item does. */
    static void viewerCommand(int commandId) throws Exception {
        Object vm = SQLAnySupport.getViewerSupport().getViewerManager();
        // getDeclaredMethod finds only a method declared on the manager's own class, not an
        // inherited one. setAccessible lets the call through even if the method is not public.
        Method m = vm.getClass().getDeclaredMethod("menuItemSelected", int.class);
        m.setAccessible(true);
        m.invoke(vm, commandId);
    }

    /** The button below the container whose text (without its '&' marker) starts with the text. */
    static javax.swing.JButton button(Container c, String text) {
        for (javax.swing.JButton b : ViewerFixture.find(c, javax.swing.JButton.class)) {
            // The first match in find order wins, so "No" also matches a longer label that starts
            // with it. Buttons without text are skipped.
            if (b.getText() != null && b.getText().replace("&", "").startsWith(text)) {
                return b;
            }
        }
        // Fails the test with the text that was looked for.
        throw new AssertionError("no button " + text);
    }
}
