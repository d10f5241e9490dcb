/*
 * Tests the Plug-ins dialog, opened by menu id 1022: registering, loading, unloading, changing
 * properties and unregistering a test plug-in, a plug-in whose class cannot load, and a shipped
 * plug-in's startup-load setting across a restart. pluginJar writes a JAR with no entries whose
 * manifest alone names the plug-in class. register drives the wizard's pages and posts Finish
 * later, so the caller can wait for the wizard to close or for an error it raises. Buttons that
 * open modal dialogs are pressed with clickLater, and the dialog is then found by title with
 * waitDialog. waitClosed confirms each dialog has gone before provider counts and autoload flags
 * are read.
 */
package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import com.sybase.util.DetailsErrorDialog;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Plug-ins dialog: register (from a .jpr file and from a JAR), load, unload, properties, unregister. */
class ViewerPluginTest {

    @AfterEach
    @SuppressWarnings("removal")
    void tearDown() throws Exception {
        ViewerFixture.finish();
        // a registration with grant statements installs a security manager
        System.setSecurityManager(null);
    }

    /** A JAR whose manifest names the plug-in class. */
    private static File pluginJar(String pluginClass) throws Exception {
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // The main section carries the plug-in id and required version; the class is marked in its
        // own named entry.
        mf.getMainAttributes().putValue("SybaseCentral-PluginId", "testplugin");
        mf.getMainAttributes().putValue("SybaseCentral-RequiredVersion", "1700");
        Attributes entry = new Attributes();
        entry.putValue("SybaseCentral-PluginClass", "true");
        // A class name such as a.b.C becomes the entry name a/b/C.class, the path of its class
        // file.
        mf.getEntries().put(pluginClass.replace('.', '/') + ".class", entry);
        File jar = new File(ViewerFixture.dir, "testplugin.jar");
        // Closing the stream at once writes the manifest and nothing else.
        new JarOutputStream(new FileOutputStream(jar), mf).close();
        return jar;
    }

    /** Runs the Register wizard with a registration file or a JAR, loading the plug-in at once; Finish is pressed later. */
    private static JDialog register(PluginDlgJPanel panel, boolean jpr, File file) throws Exception {
        // Register is pressed later because the wizard it opens is modal.
        ViewerFixture.clickLater(panel.jcb_register);
        JDialog wizard = ViewerFixture.waitDialog(ScjSession.getString("STR_REGISTER_PLUGIN_WIZ"));
        ViewerFixture.onEdt(() -> {
            // Page one selects either the registration-file or the JAR radio button and fills the
            // path field that goes with it.
            RegisterPluginWizJPanel1 page1 = ViewerFixture.find(wizard.getContentPane(), RegisterPluginWizJPanel1.class).get(0);
            (jpr ? page1.jradiob_regFile : page1.jradiob_jarFile).doClick();
            (jpr ? page1.jtextf_regFile : page1.jtextf_jarFile).setText(file.getPath());
            return null;
        });
        ViewerFixture.click(ViewerFixture.button(wizard.getContentPane(), ScjSession.getString("STR_WIZ_NEXT_BUTTON")));
        ViewerFixture.onEdt(() -> {
            // Page two's load-on-startup box is ticked, so the plug-in loads as soon as it is
            // registered.
            ViewerFixture.find(wizard.getContentPane(), RegisterPluginWizJPanel2.class).get(0).jcheckb_loadOnStartup.setSelected(true);
            return null;
        });
        ViewerFixture.click(ViewerFixture.button(wizard.getContentPane(), ScjSession.getString("STR_WIZ_NEXT_BUTTON")));
        // Finish is pressed later, and the wizard is returned so the caller can wait for it to
        // close or for an error dialog.
        ViewerFixture.clickLater(ViewerFixture.button(wizard.getContentPane(), ScjSession.getString("STR_WIZ_FINISH_BUTTON")));
        return wizard;
    }

    @Test
    void registerLoadUnloadPropertiesAndUnregisterPlugins() throws Exception {
        ViewerFixture.prepare(false);
        File jar = pluginJar(TestPlugin.class.getName());
        File jpr = new File(ViewerFixture.dir, "testplugin.jpr");
        // The registration file gives name, id, class, JAR path and load order as key=value lines.
        ViewerFixture.write(jpr, "PluginName=Test Plug-in\nPluginId=testplugin\nPluginClass="
                + TestPlugin.class.getName() + "\nPluginFile=" + jar.getPath() + "\nInitialLoadOrder=1\n");
        ViewerManager vm = ViewerFixture.start();
        Providers providers = vm.getViewerSupport().getProviders();
        // No providers exist before registration.
        assertEquals(0, providers.getProviderCount());

        SwingUtilities.invokeLater(() -> vm.menuItemSelected(1022));
        JDialog dlg = ViewerFixture.waitDialog(ScjSession.getString("STR_PLUGIN_TITLE"));
        PluginDlgJPanel panel = ViewerFixture.find(dlg.getContentPane(), PluginDlgJPanel.class).get(0);

        // Registering from the .jpr file adds one loaded provider named from its PluginName line.
        ViewerFixture.waitClosed(register(panel, true, jpr));
        assertEquals(1, providers.getProviderCount());
        ProviderEntry entry = providers.getProviderEntry(0);
        assertTrue(entry.isLoaded());
        assertEquals("Test Plug-in", entry.getName());

        ViewerFixture.onEdt(() -> {
            // Unload must call the plug-in's shutdown, which it logs; Load brings it back, and the
            // list's third column then shows the loaded text. Row 0 is selected again before each
            // button and at the end, because the Properties step works on the selection.
            panel.scmultil_list.selectRow(0);
            panel.jcb_unload.doClick();
            assertFalse(entry.isLoaded());
            assertTrue(TestPlugin.events.contains("shutdown"));
            panel.scmultil_list.selectRow(0);
            panel.jcb_load.doClick();
            assertTrue(entry.isLoaded());
            assertEquals(ScjSession.getString("STR_PLUGIN_LOADED"), panel.scmultil_list.getStringAt(0, 2));
            panel.scmultil_list.selectRow(0);
            return null;
        });

        // Properties: not loaded at startup any more
        ViewerFixture.clickLater(panel.jcb_properties);
        // The properties dialog is looked up with a null title, not a bundle string.
        JDialog props = ViewerFixture.waitDialog(null);
        ViewerFixture.onEdt(() -> {
            ViewerFixture.find(props.getContentPane(), PluginPropJPanel1.class).get(0).jcheckb_loadOnStartup.setSelected(false);
            return null;
        });
        ViewerFixture.click(ViewerFixture.button(props.getContentPane(), ScjSession.getString("STR_DLG_OK_BUTTON")));
        ViewerFixture.waitClosed(props);
        // Unticking load on startup and pressing OK clears the autoload flag for testplugin in the
        // user preferences.
        assertFalse(vm.getSession().getUserPrefRepositoryInfo().isProviderAutoload("testplugin"));

        // Unregister (confirmed): unloads and removes it
        ViewerFixture.onEdt(() -> { panel.scmultil_list.selectRow(0); return null; });
        ViewerFixture.clickLater(panel.jcb_unregister);
        // Unregister asks for confirmation in a dialog titled with the application name; Yes is
        // found by the look and feel's button text.
        JDialog confirm = ViewerFixture.waitDialog(ScjSession.getString("STR_APP_NAME"));
        ViewerFixture.click(ViewerFixture.button(confirm.getContentPane(), UIManager.getString("OptionPane.yesButtonText")));
        ViewerFixture.waitClosed(confirm);
        assertEquals(0, providers.getProviderCount());

        // Register again, now from the JAR whose manifest names the class
        ViewerFixture.waitClosed(register(panel, false, jar));
        assertEquals(1, providers.getProviderCount());
        assertTrue(providers.getProviderEntry(0).isLoaded());
        assertEquals(TestPlugin.class.getName(), providers.getProviderEntry(0).getClassName());
        ViewerFixture.click(panel.jcb_close);
        ViewerFixture.waitClosed(dlg);
    }

    @Test
    void aRegistrationFileWhosePluginClassCannotLoadLeavesNoPluginRegisteredAndCanBeRetried() throws Exception {
        ViewerFixture.prepare(false);
        File jpr = new File(ViewerFixture.dir, "missing.jpr");
        // with grant statements the wizard makes the plug-in's entry before loading its class
        ViewerFixture.write(jpr, "PluginName=Missing\nPluginId=missing\nPluginClass=no.such.Plugin\nPluginFile=" + pluginJar("no.such.Plugin").getPath()
                + "\nGrantStatements=grant codeBase \"file:/nowhere/\" { };\n");
        ViewerManager vm = ViewerFixture.start();
        SwingUtilities.invokeLater(() -> vm.menuItemSelected(1022));
        JDialog dlg = ViewerFixture.waitDialog(ScjSession.getString("STR_PLUGIN_TITLE"));
        JDialog wizard = register(ViewerFixture.find(dlg.getContentPane(), PluginDlgJPanel.class).get(0), true, jpr);
        // An error dialog appears over the plug-in dialog and the wizard; once it is closed with
        // OK no provider may be left.
        JDialog error = ViewerFixture.newDialog(dlg, wizard);
        ViewerFixture.click(ViewerFixture.button(error.getContentPane(), UIManager.getString("OptionPane.okButtonText")));
        ViewerFixture.waitClosed(error);
        assertEquals(0, vm.getViewerSupport().getProviders().getProviderCount());

        // Finish again: the class fails to load again, and is not refused as already registered
        ViewerFixture.clickLater(ViewerFixture.button(wizard.getContentPane(), ScjSession.getString("STR_WIZ_FINISH_BUTTON")));
        // The second Finish must raise a details error dialog again.
        assertTrue(ViewerFixture.newDialog(dlg, wizard) instanceof DetailsErrorDialog);
    }

    @Test
    void aShippedPluginsPropertiesAreAcceptedAndItsStartupLoadIsKeptAfterARestart() throws Exception {
        // The fixture starts with one shipped plug-in registered.
        ViewerFixture.prepare(ViewerFixture.shippedProviderLines("SQLAnyServices"));
        ViewerManager vm = ViewerFixture.start();
        // The test flips whatever autoload value the plug-in starts with, so it holds whichever
        // way that value is set.
        boolean autoload = vm.getSession().getUserPrefRepositoryInfo().isProviderAutoload("SQLAnyServices");
        SwingUtilities.invokeLater(() -> vm.menuItemSelected(1022));
        JDialog dlg = ViewerFixture.waitDialog(ScjSession.getString("STR_PLUGIN_TITLE"));
        PluginDlgJPanel panel = ViewerFixture.find(dlg.getContentPane(), PluginDlgJPanel.class).get(0);
        ViewerFixture.onEdt(() -> { panel.scmultil_list.selectRow(0); return null; });
        ViewerFixture.clickLater(panel.jcb_properties);
        JDialog props = ViewerFixture.waitDialog(null);
        ViewerFixture.onEdt(() -> {
            ViewerFixture.find(props.getContentPane(), PluginPropJPanel1.class).get(0).jcheckb_loadOnStartup.setSelected(!autoload);
            return null;
        });
        ViewerFixture.clickLater(ViewerFixture.button(props.getContentPane(), ScjSession.getString("STR_DLG_OK_BUTTON")));
        ViewerFixture.waitClosed(props);
        // A dialog that refused OK would still be showing; the message names that case.
        assertFalse(ViewerFixture.onEdt(() -> props.isShowing()), "OK was accepted");
        // exit ends the viewer, and the viewer started next must read the flipped flag from the
        // preferences and load or skip the plug-in to match.
        ViewerFixture.exit();

        ViewerManager restarted = ViewerFixture.start();
        assertEquals(!autoload, restarted.getSession().getUserPrefRepositoryInfo().isProviderAutoload("SQLAnyServices"));
        assertEquals(!autoload, restarted.getViewerSupport().getProviders().getProviderEntry(0).isLoaded());
    }
}
