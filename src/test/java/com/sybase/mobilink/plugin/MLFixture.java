package com.sybase.mobilink.plugin;

import com.sybase.asa.logon.ASAConnect;
import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.central.viewer.ViewerFixture;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the viewer as its start command does, with the plug-ins' lines of the repository file of
 * the main code (so the plug-in loads through its registration there), and opens a project on an in-memory H2
 * consolidated database reached through the logon's database stand-in. Test classes that extend it
 * start the viewer before their tests and exit it after them.
 */
class MLFixture {

    /**
     * Gives each openProject a database name of its own.
     */
    private static int _count;

    @BeforeAll
    static void start() throws Exception {
        // Set before the viewer launches, so it is in place for every connection made after it.
        System.setProperty("welredex.jdbcodbc.h2", "mem:");
        // Also done before launch.
        ASAConnect.disableDBLIBLoading();
        ViewerFixture.prepare(ViewerFixture.shippedProviderLines("SQLAnyServices")
                              + ViewerFixture.shippedProviderLines("MobiLink"));
        ViewerFixture.launch();
    }

    @AfterAll
    static void exit() throws Exception {
        ViewerFixture.exit();
    }

    /**
     * A new consolidated database with the synchronization tables, two users and a subscription,
     * opened as a project of the plug-in.
     */
    static ProjectBO openProject() throws Exception {
        String name = "mlcons" + (++_count);
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this setup connection closes,
        // so the project's own connection later finds the tables. The credentials match the
        // connection string below.
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1", "DBA", "sql");
             Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'stubs/sql/sync-setup.sql'");
            s.execute("INSERT INTO ml_subscription VALUES (1, '10', 'pub1', 'rem1', 5, NULL, NULL)");
            // Ann has progress 12 and bob 7.
            s.execute("INSERT INTO ml_user VALUES (1, 'ann', NULL, 0, 12, NULL, NULL), (2, 'bob', NULL, 0, 7, NULL, NULL)");
        }
        ASAConnectionInfo info = new ASAConnectionInfo();
        // Server and DBN both carry the name of the database created above.
        info.mergeConnectionString("UID=DBA;PWD=sql;Server=" + name + ";DBN=" + name);
        // Each project gets its own temporary directory, which is not removed here.
        File projectDir = Files.createTempDirectory(name).toFile();
        // Opened on the event thread, like any other viewer action.
        return ViewerFixture.onEdt(() -> Support.getProviderBO().openProject(Support.getViewerFrame(), projectDir, info));
    }

    static DatabaseBO database(ProjectBO projectBO) throws Exception {
        return ViewerFixture.onEdt(() -> {
            DatabaseBO databaseBO = projectBO.getConsolidatedDatabaseSetBO().getDatabaseBO(
                projectBO.getProject().getDatabases()[0]);
            databaseBO.open();
            return databaseBO;
        });
    }

    /** The first column of the rows the query returns, as strings. */
    static List<String> query(DatabaseBO databaseBO, String sql) throws Exception {
        List<String> values = new ArrayList<String>();
        // A SQL NULL in the first column becomes a null entry.
        try (Statement s = databaseBO.getDatabase().getConnection().createStatement(); ResultSet rs = s.executeQuery(sql)) {
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        }
        return values;
    }

    /** The button below the container whose text (without its '&' marker) starts with the text. */
    static JButton button(Container c, String text) {
        for (JButton b : ViewerFixture.find(c, JButton.class)) {
            // A prefix match, so "OK" matches the first such button in find order; buttons without
            // text are skipped.
            if (b.getText() != null && b.getText().replace("&", "").startsWith(text)) {
                return b;
            }
        }
        // An AssertionError makes a missing button fail the test.
        throw new AssertionError("no button " + text);
    }

    /** Selects the plug-in's folder, then each container below the one before, in the viewer's tree. */
    static void select(com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer... path) throws Exception {
        ViewerFixture.onEdt(() -> {
            // The provider's folder comes first, then each container in the order given, each
            // being one of those under the one before.
            Support.getProviderBO().select();
            for (com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer c : path) {
                c.select();
            }
            return null;
        });
    }

    /** Right-clicks the title of the folder shown in the viewer's details pane, on the event thread. */
    static void rightClickTitle(com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer folder) {
        // The context string wins; the display name at index 0 is used only when there is none.
        String title = folder.getContextString() != null ? folder.getContextString() : folder.getDisplayName(0);
        for (javax.swing.JLabel l : ViewerFixture.find(Support.getViewerFrame().getContentPane(), javax.swing.JLabel.class)) {
            // Only a showing label counts, as hidden panels can carry the same title.
            if (l.isShowing() && title.equals(l.getText())) {
                ViewerFixture.rightClick(l, 1);
                return;
            }
        }
        throw new AssertionError("no title " + title);
    }

    /** The item of the showing popup menu (or of its submenus) whose text is the bundle text. */
    static JMenuItem popupItem(String text) {
        // '&' markers are removed from the bundle text. The match is exact, unlike button().
        String plain = text.replace("&", "");
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            for (JMenuItem m : ViewerFixture.find(w, JMenuItem.class)) {
                if (m.isShowing()) {
                    // A showing JMenu is searched through its popup menu's items, which need not
                    // be showing themselves; any other item is compared on its own.
                    for (JMenuItem item : m instanceof JMenu ? ViewerFixture.find(((JMenu) m).getPopupMenu(), JMenuItem.class)
                                                             : List.of(m)) {
                        if (plain.equals(item.getText())) {
                            return item;
                        }
                    }
                }
            }
        }
        throw new AssertionError("no menu item " + plain);
    }
}
