package com.sybase.mobilink.plugin;

import com.sybase.asa.logon.ASAConnect;
import com.sybase.asa.logon.ASAConnectionInfo;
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
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Starts the viewer as its start command does, with the repository file of the main code (so the
 * plug-in loads through its registration there), and opens a project on an in-memory H2
 * consolidated database reached through the logon's database stand-in.
 */
final class MLFixture {

    private static int _count;

    static File dir;

    private MLFixture() {
    }

    static void start() throws Exception {
        System.setProperty("welredex.jdbcodbc.h2", "mem:");
        ASAConnect.disableDBLIBLoading();
        dir = Files.createTempDirectory("mlplug").toFile();
        File home = new File(dir, "home");
        home.mkdirs();
        System.setProperty("user.home", home.getPath());
        String repName = ".scRepository17011" + (Platform.is64Bit() ? "_64" : "_32");
        try (InputStream in = SCLoader.class.getResourceAsStream(repName)) {
            Files.copy(in, new File(dir, repName).toPath());
        }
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

    /**
     * A new consolidated database with the synchronization tables, two users, a policy and an
     * LDAP server, opened as a project of the plug-in.
     */
    static ProjectBO openProject() throws Exception {
        String name = "mlcons" + (++_count);
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1", "DBA", "sql");
             Statement s = c.createStatement()) {
            s.execute("CREATE TABLE ml_ldap_server (name VARCHAR(128) PRIMARY KEY, search_url VARCHAR(1024), "
                      + "auth_url VARCHAR(1024))");
            s.execute("CREATE TABLE ml_auth_policy (name VARCHAR(128) PRIMARY KEY, primary_server VARCHAR(128), "
                      + "secondary_server VARCHAR(128), failback_period INT, failover_to_std INT)");
            s.execute("CREATE TABLE ml_user (user_id INT PRIMARY KEY, name VARCHAR(128), auth_policy VARCHAR(128), "
                      + "commit_state INT, progress NUMERIC(20), last_upload_time TIMESTAMP, last_download_time TIMESTAMP)");
            s.execute("CREATE TABLE ml_subscription (user_id INT, subscription_id VARCHAR(128))");
            s.execute("INSERT INTO ml_user VALUES (1, 'ann', NULL, 0, 12, NULL, NULL), (2, 'bob', NULL, 0, 7, NULL, NULL)");
        }
        ASAConnectionInfo info = new ASAConnectionInfo();
        info.mergeConnectionString("UID=DBA;PWD=sql;Server=" + name + ";DBN=" + name);
        File projectDir = new File(dir, name);
        projectDir.mkdirs();
        return onEdt(() -> Support.getProviderBO().openProject(Support.getViewerFrame(), projectDir, info));
    }

    static DatabaseBO database(ProjectBO projectBO) throws Exception {
        return onEdt(() -> {
            DatabaseBO databaseBO = projectBO.getConsolidatedDatabaseSetBO().getDatabaseBO(
                projectBO.getProject().getDatabases()[0]);
            databaseBO.open();
            return databaseBO;
        });
    }

    /** The first column of the rows the query returns, as strings. */
    static List<String> query(DatabaseBO databaseBO, String sql) throws Exception {
        List<String> values = new ArrayList<String>();
        try (Statement s = databaseBO.getDatabase().getConnection().createStatement(); ResultSet rs = s.executeQuery(sql)) {
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        }
        return values;
    }

    static void exit() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                }
            }
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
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

    /**
     * Runs a step that opens a modal dialog (none: the dialog is still to come from a step run
     * before), waits for a dialog not yet shown and hands it to the closer.
     */
    static void withDialog(Runnable opener, Consumer<JDialog> closer) throws Exception {
        List<Window> before = onEdt(() -> {
            List<Window> showing = new ArrayList<Window>();
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                    showing.add(w);
                }
            }
            return showing;
        });
        if (opener != null) {
            SwingUtilities.invokeLater(opener);
        }
        JDialog dialog = null;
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
        for (int i = 0; i < 100 && onEdt(() -> d.isShowing()); i++) {
            Thread.sleep(50);
        }
    }

    /** The button below the container whose text (without its '&' marker) starts with the text. */
    static JButton button(Container c, String text) {
        for (JButton b : find(c, JButton.class)) {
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
