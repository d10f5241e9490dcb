package com.sybase.central.viewer;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the viewer the way SCLoader does, with a repository (in a temporary directory) that
 * registers the plug-ins under test, and a user preference directory of its own.
 */
public final class ViewerFixture {

    /**
     * Set by prepare and read by args(), so prepare must run before launch or start.
     */
    static File dir;

    /** The user home before the tests pointed it at their own directory. */
    private static final String HOME = System.getProperty("user.home");

    private ViewerFixture() {
    }

    /** A fresh repository (with the tests' plug-in or none) and user home. */
    static void prepare(boolean withPlugin) throws IOException {
        // An empty string registers no plug-in.
        prepare(withPlugin ? "Providers/testplugin/Provider=" + TestPlugin.class.getName() + "\n"
                + "Providers/testplugin/Name=Test Plug-in\n"
                + "Providers/testplugin/ProviderId=testplugin\n"
                + "Providers/testplugin/UseClassloader=false\n"
                + "Providers/testplugin/InitialLoadOrder=1\n" : "");
        // Cleared here so event positions start at 0 in each test.
        TestPlugin.events.clear();
    }

    /**
     * A fresh repository that registers the plug-ins of the lines, and a user home whose
     * preferences turn off the startup windows.
     */
    public static void prepare(String providerLines) throws IOException {
        // A new directory on every call.
        dir = Files.createTempDirectory("viewer").toFile();
        File home = new File(dir, "home");
        home.mkdirs();
        // Until finish, every read of user.home, such as the error report path, sees this
        // directory.
        System.setProperty("user.home", home.getPath());
        write(new File(dir, SCRepository.SC_REP_NAME), "SCRepositoryInfo/Version=4\n" + providerLines);
        // Both startup windows are off, so start() meets no modal dialog.
        write(new File(ScjSession.getUserFileLocation(), UserPrefRepository.SC_USER_PREF_REP_NAME),
                "UserPrefRepositoryInfo/ShowStartupTips=false\n"
                + "UserPrefRepositoryInfo/ShowWelcomeTaskDialog=false\n");
    }

    /** The lines of the plug-in in the repository file shipped with the main code. */
    public static String shippedProviderLines(String providerId) throws IOException {
        StringBuilder lines = new StringBuilder();
        // Lines are split on '\n' only, so a '\r' at a line end is kept. The prefix ends in '/',
        // so an id never matches a longer id that starts with it.
        try (InputStream in = SCLoader.class.getResourceAsStream(SCRepository.SC_REP_NAME)) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.startsWith("Providers/" + providerId + "/")) {
                    lines.append(line).append('\n');
                }
            }
        }
        return lines.toString();
    }

    static void write(File f, String text) throws IOException {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String[] args() {
        return new String[] { "-screpository=" + dir.getPath() };
    }

    /** Starts through SCLoader on the event thread. */
    public static void launch() throws Exception {
        onEdt(() -> {
            // Called inside onEdt, so the viewer is built on the event thread.
            SCLoader.main(args());
            return null;
        });
    }

    static ViewerManager start() throws Exception {
        launch();
        // Valid only after main has set up SybaseCentral._program.
        return onEdt(() -> SybaseCentral._program._viewer.getViewerManager());
    }

    /** Exits every open window and gives the user home back. */
    static void finish() throws Exception {
        exit();
        System.setProperty("user.home", HOME);
    }

    /** Exits every open window. */
    public static void exit() throws Exception {
        onEdt(() -> {
            // Dialogs are disposed first. Frames then get WINDOW_CLOSING rather than dispose, so
            // their own close handling runs.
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

    /**
     * Runs the call on the event thread and waits for it. An Exception from the call is rethrown
     * here. An Error, such as a failed assertion, is not caught and comes out of invokeAndWait as
     * an InvocationTargetException. Must not be called from the event thread, where invokeAndWait
     * throws.
     */
    public static <T> T onEdt(Callable<T> c) throws Exception {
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

    /**
     * Runs a step that opens a modal dialog (none: the dialog is still to come from a step run
     * before), waits for a dialog not yet shown and hands it to the closer.
     */
    public static void withDialog(Runnable opener, java.util.function.Consumer<JDialog> closer) throws Exception {
        // A snapshot of the showing windows, so the new dialog can be told apart from them.
        java.util.List<Window> before = onEdt(() -> {
            java.util.List<Window> showing = new java.util.ArrayList<Window>();
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                    showing.add(w);
                }
            }
            return showing;
        });
        if (opener != null) {
            // Queued for later, so a modal dialog the step opens does not block this thread.
            SwingUtilities.invokeLater(opener);
        }
        JDialog dialog = null;
        // Polls for up to 200 × 50 ms, that is 10 seconds.
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            dialog = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()
                        && (opener == null ? ((JDialog) w).isFocused() : !before.contains(w))) {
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
        // Waits up to 5 seconds for it to close, and does not fail if it stays open.
        for (int i = 0; i < 100 && onEdt(() -> d.isShowing()); i++) {
            Thread.sleep(50);
        }
    }

    /** The components of the type below the container, in tree order. */
    public static <T> java.util.List<T> find(java.awt.Container c, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<T>();
        // Depth first, each parent before its children. The container itself is not included.
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof java.awt.Container) {
                found.addAll(find((java.awt.Container) child, type));
            }
        }
        return found;
    }

    /** The texts of the menu's items, in order. */
    public static java.util.List<String> texts(javax.swing.JMenu menu) {
        java.util.List<String> texts = new java.util.ArrayList<String>();
        // Separators and other non-item components are skipped, so positions here differ from
        // component indices.
        for (java.awt.Component c : menu.getMenuComponents()) {
            if (c instanceof javax.swing.JMenuItem) {
                texts.add(((javax.swing.JMenuItem) c).getText());
            }
        }
        return texts;
    }

    /** Lets the event thread finish what is queued. */
    static void flush() throws Exception {
        // Two round trips, so tasks queued by the tasks of the first trip also run before this
        // returns.
        onEdt(() -> null);
        onEdt(() -> null);
    }

    /** Waits for a dialog to show that is not one of these. */
    public static JDialog newDialog(JDialog... known) throws Exception {
        for (int i = 0; i < 200; i++) {
            JDialog dialog = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    // List.of rejects null, so passing a null dialog throws.
                    if (w instanceof JDialog && w.isShowing() && !java.util.List.of(known).contains(w)) {
                        return (JDialog) w;
                    }
                }
                return null;
            });
            if (dialog != null) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }

    /** Waits for a showing dialog with the title (any dialog for null) and returns it. */
    static JDialog waitDialog(String title) throws Exception {
        for (int i = 0; i < 200; i++) {
            JDialog d = onEdt(() -> {
                Window[] windows = Window.getWindows();
                // Scans from the end of the window array, so the last listed match is returned.
                for (int j = windows.length - 1; j >= 0; j--) {
                    Window w = windows[j];
                    if (w instanceof JDialog && w.isShowing()
                            && (title == null || title.equals(((JDialog) w).getTitle()))) {
                        return (JDialog) w;
                    }
                }
                return null;
            });
            if (d != null) {
                // Lets the dialog's queued work finish before the caller uses it.
                flush();
                return d;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    /** Waits until the dialog has closed. */
    static void waitClosed(JDialog d) throws Exception {
        // Waits up to 10 seconds; a dialog still showing after that does not fail the wait.
        for (int i = 0; i < 200 && onEdt(() -> d.isShowing()); i++) {
            Thread.sleep(50);
        }
        flush();
    }

    /** Clicks the button later, on the event thread, so a modal dialog it opens does not block. */
    static void clickLater(javax.swing.AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** The button below the container showing the text, '&' markers left out. */
    static javax.swing.AbstractButton button(java.awt.Container c, String text) throws Exception {
        String plain = text.replace("&", "");
        return onEdt(() -> {
            for (javax.swing.AbstractButton b : find(c, javax.swing.AbstractButton.class)) {
                if (plain.equals(b.getText())) {
                    return b;
                }
            }
            // An Error, so onEdt does not catch it, and it arrives wrapped by invokeAndWait.
            throw new AssertionError("no button " + plain);
        });
    }

    /** Clicks the button on the event thread (for buttons that open no modal dialog). */
    static void click(javax.swing.AbstractButton b) throws Exception {
        onEdt(() -> {
            b.doClick();
            return null;
        });
    }

    /** Right-clicks the row of the viewer's details list that shows the name, on the event thread. */
    public static void rightClick(String rowName) {
        // Not wrapped in onEdt, so the caller must already be on the event thread. Only showing
        // tables with columns are searched, and the first matching row wins.
        for (javax.swing.JTable t : find(SybaseCentral._program._viewer.getFrame().getContentPane(), javax.swing.JTable.class)) {
            for (int row = 0; t.isShowing() && t.getColumnCount() > 0 && row < t.getRowCount(); row++) {
                if (String.valueOf(t.getValueAt(row, 0)).equals(rowName)) {
                    // One pixel below the row's top edge, so the point lies inside the row.
                    rightClick(t, t.getCellRect(row, 0, true).y + 1);
                    return;
                }
            }
        }
        throw new AssertionError("no row " + rowName);
    }

    /** Right-clicks the component at the height, on the event thread. */
    public static void rightClick(java.awt.Component c, int y) {
        // x is 1, click count 1, popup trigger true, button 3.
        c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 1, y, 1, true,
            java.awt.event.MouseEvent.BUTTON3));
    }
}
