package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCProvider;
import com.sybase.central.viewer.SCLoader;
import com.sybase.util.Platform;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the viewer as the start command does, with the repository file shipped with the main
 * code (so the plug-in is loaded through its registration there) and a user home of its own.
 */
final class PluginFixture {

    private PluginFixture() {
    }

    static void start() throws Exception {
        File dir = Files.createTempDirectory("sqlany").toFile();
        File home = new File(dir, "home");
        home.mkdirs();
        System.setProperty("user.home", home.getPath());
        String repName = ".scRepository17011" + (Platform.is64Bit() ? "_64" : "_32");
        // the shipped repository's lines of this plug-in (the other plug-ins are tested apart)
        StringBuilder rep = new StringBuilder();
        try (InputStream in = SCLoader.class.getResourceAsStream(repName)) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (!line.startsWith("Providers/") || line.startsWith("Providers/" + SQLAnyProvider.ID + "/")) {
                    rep.append(line).append('\n');
                }
            }
        }
        Files.write(new File(dir, repName).toPath(), rep.toString().getBytes(StandardCharsets.UTF_8));
        Class<?> session = Class.forName("com.sybase.central.viewer.ScjSession");
        Method dirName = session.getDeclaredMethod("getSCDirectoryName");
        dirName.setAccessible(true);
        File userDir = new File(Platform.getUserConfigurationDirectory((String) dirName.invoke(null)));
        userDir.mkdirs();
        Files.write(new File(userDir, ".scUserPreferences17" + (Platform.is64Bit() ? "_64" : "_32")).toPath(),
                ("UserPrefRepositoryInfo/ShowStartupTips=false\n"
                 + "UserPrefRepositoryInfo/ShowWelcomeTaskDialog=false\n").getBytes(StandardCharsets.UTF_8));
        onEdt(() -> {
            SCLoader.main(new String[] { "-screpository=" + dir.getPath() });
            return null;
        });
    }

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
        Method m = vm.getClass().getDeclaredMethod("menuItemSelected", int.class);
        m.setAccessible(true);
        m.invoke(vm, commandId);
    }

    static void exit() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                }
            }
            for (Window w : Window.getWindows()) {
                if (w instanceof JFrame && w.isShowing()) {
                    w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                }
            }
            return null;
        });
    }

    static <T> T onEdt(Callable<T> c) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Runs a step that opens a modal dialog, waits for the dialog and hands it to the closer. */
    static void withDialog(Runnable opener, Consumer<JDialog> closer) throws Exception {
        SwingUtilities.invokeLater(opener);
        JDialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            dialog = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        return (JDialog) w;
                    }
                }
                return null;
            });
        }
        if (dialog == null) {
            throw new AssertionError("no dialog opened");
        }
        final JDialog d = dialog;
        onEdt(() -> {
            closer.accept(d);
            return null;
        });
        for (int i = 0; i < 100 && onEdt(() -> d.isShowing()); i++) {
            Thread.sleep(50);
        }
    }

    /** The button below the container whose text (without its '&' marker) starts with the text. */
    static javax.swing.JButton button(Container c, String text) {
        for (javax.swing.JButton b : find(c, javax.swing.JButton.class)) {
            if (b.getText() != null && b.getText().replace("&", "").startsWith(text)) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The components of the type below the container, in tree order. */
    static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }
}
