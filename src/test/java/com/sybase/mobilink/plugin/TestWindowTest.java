/*
 * Tests a synchronization model's test window and its dialogs against one project and consolidated
 * database, created once in setUp with an orders and a tasks table. Helpers build models with or
 * without table mappings, add command lines through the command-line folder's dialogs, pick files
 * in a model's file dialog, and poll the test window's status list from the event thread. Tests
 * cover the configuration dialog's defaults and choices, Save As, script deployment into
 * ml_installed_script, refusal of a model without mappings, and a full run. That run starts the
 * database and sync server programs found on the class path, resets the remote, changes the user,
 * synchronizes and closes. Since the project is shared, each test uses its own model and
 * command-line names so rows and files of earlier tests do not collide.
 */
package com.sybase.mobilink.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.central.viewer.ViewerFixture;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.SybDropDownButton;
import com.sybase.util.SybLabel;

import welredex.ml.design.mapping.MappingDirection;
import welredex.ml.design.test.TestSettings;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 6: the test window of a synchronization model. */
public class TestWindowTest extends MLFixture {

    /**
     * Shared by every test of the class; set once in setUp and never reset, so models and command
     * lines pile up across tests.
     */
    static ProjectBO projectBO;

    /**
     * The project's first consolidated database, opened once, whose connection the deploy tests
     * query.
     */
    static DatabaseBO databaseBO;

    @BeforeAll
    static void setUp() throws Exception {
        projectBO = MLFixture.openProject();
        databaseBO = MLFixture.database(projectBO);
        // The deploy tests take row 0 of the table mapping editor to be ORDERS. The full run
        // relies on customer being VARCHAR(20).
        databaseBO.getDatabase().getConnection().createStatement().execute(
            "CREATE TABLE orders (id INT PRIMARY KEY, customer VARCHAR(20), last_modified TIMESTAMP); CREATE TABLE tasks (task VARCHAR(20))");
    }

    /**
     * Builds the named model on the event thread; with mapped true, addTableMappings adds mappings
     * for the database's tables, and otherwise the model has none.
     */
    private static SyncModelBO model(String name, boolean mapped) throws Exception {
        return ViewerFixture.onEdt(() -> {
            SyncModelBO model = projectBO.createSyncModel(Support.getViewerFrame(), name);
            MLMappingEditor editor = model.getMappingEditorPanel().getMappingEditor();
            editor.loadFromMemory();
            if (mapped) {
                editor.getTableMappingEditor().addTableMappings();
            }
            // saveToMemory runs in both cases so the model holds the editor's state before the
            // test uses it.
            editor.saveToMemory();
            return model;
        });
    }

    /** New > Command Line of the name, its Properties closed with the button. */
    private static MobilinkCmdLineSetBO newCmdLine(String name, String button) throws Exception {
        // The same folder object is returned so that callers can look up the new command line with
        // findItem.
        MobilinkCmdLineSetBO folder = projectBO.getMobilinkCmdLineSetBO();
        // The folder's command 4023, given a null argument, brings up the dialog whose first text
        // field takes the command line's name.
        ViewerFixture.withDialog(() -> folder.onCommand(Support.getViewerFrame(), 4023, null, 0), d -> {
            ViewerFixture.find(d.getContentPane(), JTextField.class).get(0).setText(name);
            MLFixture.button(d.getContentPane(), "OK").doClick();
        });
        // The Properties dialog that follows OK is closed with the given button, OK or Cancel.
        ViewerFixture.withDialog(null, d -> MLFixture.button(d.getContentPane(), button).doClick());
        return folder;
    }

    @Test
    void configurationDialogTakesTheCommandLinesProtocolOptions() throws Exception {
        // The command line is named srv so that it can be picked in the configuration dialog's
        // combo below.
        MobilinkCmdLineSetBO folder = newCmdLine("srv", "OK");
        ViewerFixture.onEdt(() -> {
            Project.MLCmdLineInfo info = ((MobilinkCmdLineBO) folder.findItem("srv")).getCmdLineInfo();
            // A TCP/IP option with host synchost and port 2440 is added to srv's info directly;
            // these are the parameters the settings should take once srv is chosen.
            Map<Project.MLProtocolOption, Object> options = new EnumMap<>(Project.MLProtocolOption.class);
            options.put(Project.MLProtocolOption.HOST, "synchost");
            options.put(Project.MLProtocolOption.PORT, "2440");
            info.addOption(Project.MLCmdLineInfo.MLOptions.REMOTE_NETWORK_PROTOCOL,
                           new Project.MLProtocolSpec[] { new Project.MLProtocolSpec(Project.MLProtocolType.TCPIP, options) });
            return null;
        });
        Project.DatabaseInfo consDB = projectBO.getProject().getDatabases()[0];
        // The dialog gets no owner, the shared project, its first database and no saved settings,
        // with a fresh TestSettings as the last argument.
        TestWindowConfigDlg dlg = ViewerFixture.onEdt(() -> new TestWindowConfigDlg(null, projectBO, consDB, null, new TestSettings()));
        AtomicReference<String> defaultParms = new AtomicReference<String>();
        ViewerFixture.withDialog(() -> dlg.showDialog(), d -> {
            List<SQLAnyTextField> fields = ViewerFixture.find(d.getContentPane(), SQLAnyTextField.class);
            // The communication field is read before srv is chosen, so it still holds the
            // defaults.
            defaultParms.set(commField(fields).getText());
            for (JComboBox<?> combo : ViewerFixture.find(d.getContentPane(), JComboBox.class)) {
                for (int i = 0; i < combo.getItemCount(); i++) {
                    // Every combo is searched for an srv item; combos without one keep their
                    // selection.
                    if ("srv".equals(combo.getItemAt(i))) {
                        combo.setSelectedIndex(i);
                    }
                }
            }
            // The first text field takes the synchronization user id, as the getMlUserId assertion
            // below checks.
            fields.get(0).setText("tester");
            MLFixture.button(d.getContentPane(), "OK").doClick();
        });
        // getSettings is read after the dialog closed with OK, so it reflects the choices made
        // above.
        TestSettings settings = dlg.getSettings();
        // Before srv is chosen the field shows localhost and port 2439; afterwards the settings
        // carry srv's host and port instead.
        assertEquals("host=localhost;port=2439", defaultParms.get());
        assertEquals("tester", settings.getMlUserId());
        assertEquals("srv", settings.getMlCmdLine());
        assertEquals("host=synchost;port=2440", settings.getRemoteCommParms());
    }

    @Test
    void okTakesSettingsThatNameACommandLineButNoStreamType() throws Exception {
        // srv2 gets no protocol option, unlike srv, so the saved settings name a command line that
        // has no stream type.
        newCmdLine("srv2", "OK");
        TestSettings saved = new TestSettings();
        saved.setMlUserId("tester");
        saved.setMlCmdLine("srv2");
        Project.DatabaseInfo consDB = projectBO.getProject().getDatabases()[0];
        // The saved settings are passed as the fourth argument, so the dialog opens with tester
        // and srv2 already set.
        TestWindowConfigDlg dlg = ViewerFixture.onEdt(() -> new TestWindowConfigDlg(null, projectBO, consDB, saved, new TestSettings()));
        ViewerFixture.withDialog(() -> dlg.showDialog(), d -> MLFixture.button(d.getContentPane(), "OK").doClick());
        assertEquals("srv2", dlg.getSettings().getMlCmdLine());
    }

    @Test
    void cancelOnTheNewCommandLinesPropertiesAddsNone() throws Exception {
        // Cancel on the Properties dialog after New leaves no command line named new in the
        // folder.
        assertNull(newCmdLine("new", "Cancel").findItem("new"));
    }

    /** Runs the model's command, picking the named file beside the model's in its file dialog. */
    private static File chooseFile(SyncModelBO model, int command, String name) throws Exception {
        // The file is placed in the directory of the model's own file.
        File file = new File(new File(model.getFileName()).getParentFile(), name);
        ViewerFixture.withDialog(() -> model.onCommand(Support.getViewerFrame(), command, null, 0), d -> {
            JFileChooser chooser = ViewerFixture.find(d.getContentPane(), JFileChooser.class).get(0);
            // setSelectedFile followed by approveSelection acts as the user choosing that file,
            // which ends the chooser.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        return file;
    }

    @Test
    void saveAsNamesTheModelAfterTheNewFile() throws Exception {
        SyncModelBO model = model("s1", false);
        // The saved file is read back as a model, and both its name and the model's display name
        // come from the file name without the .mlsm extension.
        assertEquals("s2", SyncModelBO.readSyncModel(chooseFile(model, 4302, "s2.mlsm")).getName());
        assertEquals("s2", model.getDisplayName());
    }

    @Test
    void deployInstallsTheNonEmptyScriptsInTheConsolidatedDatabase() throws Exception {
        SyncModelBO model = model("d1", true);
        MLTableMappingEditor tables = model.getMappingEditorPanel().getMappingEditor().getTableMappingEditor();
        ViewerFixture.onEdt(() -> {
            // With row 0, ORDERS, set to no download deletes, only its download_cursor script is
            // expected to be installed.
            tables.setRowSelectionInterval(0, 0);
            tables.setSelectedDownloadDeletes(false);
            return null;
        });
        // Command 4305 with d1.sql chosen leads to scripts of version d1 in ml_installed_script,
        // which the query below reads.
        chooseFile(model, 4305, "d1.sql");
        assertEquals(List.of("download_cursor"), MLFixture.query(databaseBO, "SELECT event FROM ml_installed_script WHERE version = 'd1' AND tbl = 'ORDERS'"));
    }

    @Test
    void deployInstallsNoDownloadScriptsOfAnUploadOnlyTable() throws Exception {
        SyncModelBO model = model("d2", true);
        ViewerFixture.onEdt(() -> {
            MLTableMappingEditor tables = model.getMappingEditorPanel().getMappingEditor().getTableMappingEditor();
            tables.setRowSelectionInterval(0, 0);
            // With ORDERS set to upload only, only TASKS is expected to have installed scripts for
            // d2.
            tables.setSelectedMappingDirection(MappingDirection.UPLOAD);
            return null;
        });
        chooseFile(model, 4305, "d2.sql");
        // DISTINCT collapses the TASKS scripts to a single row.
        assertEquals(List.of("TASKS"), MLFixture.query(databaseBO, "SELECT DISTINCT tbl FROM ml_installed_script WHERE version = 'd2'"));
    }

    private static SQLAnyTextField commField(List<SQLAnyTextField> fields) {
        for (SQLAnyTextField field : fields) {
            // The communication field is the one whose text begins with host=, wherever it sits
            // among the fields.
            if (field.getText().startsWith("host=")) {
                return field;
            }
        }
        throw new AssertionError("no communication parameters");
    }

    @Test
    void aModelWithoutTableMappingsIsNotTested() throws Exception {
        SyncModelBO model = model("empty", false);
        // The reference starts at a marker string so the loop below can tell a null return from no
        // return yet.
        AtomicReference<Object> window = new AtomicReference<Object>("not returned");
        AtomicReference<String> message = new AtomicReference<String>();
        // openTestWindow's result is stored once it returns; the configuration dialog it shows
        // first is accepted with OK.
        ViewerFixture.withDialog(() -> window.set(TestWindow.openTestWindow(projectBO.getProject(), model, false)),
                             d -> MLFixture.button(d.getContentPane(), "OK").doClick());
        ViewerFixture.withDialog(null, d -> {
            message.set(ViewerFixture.find(d.getContentPane(), JOptionPane.class).get(0).getMessage().toString());
            MLFixture.button(d.getContentPane(), "OK").doClick();
        });
        assertEquals("The synchronization model has no table mappings.", message.get());
        // Waits up to 40 × 50 ms, two seconds, for openTestWindow to return after the message is
        // closed.
        for (int i = 0; i < 40 && "not returned".equals(window.get()); i++) {
            Thread.sleep(50);
        }
        // A model with no table mappings gets no window.
        assertNull(window.get());
    }

    @Test
    void testWindowDeploysTheScriptsIntoTheTestDirectoryAndTheConsolidatedDatabase() throws Exception {
        SyncModelBO model = model("m1", true);
        // Both tables are mapped in this model, so setup gets past the no-mapping check.
        ViewerFixture.withDialog(() -> TestWindow.openTestWindow(projectBO.getProject(), model, false),
                             d -> MLFixture.button(d.getContentPane(), "OK").doClick());
        // testing changes the consolidated database: the warning
        ViewerFixture.withDialog(null, d -> MLFixture.button(d.getContentPane(), "OK").doClick());
        // Setup goes on after openTestWindow's dialogs, so waitForStatus polls until the ready
        // message appears.
        JDialog window = waitForStatus("The test environment is ready.");
        List<String> status = status(window);
        assertTrue(status.contains("The consolidated database is ready."), status.toString());
        // the remote database needs the database tools, which are not installed
        assertTrue(status.contains("The program dbping could not be found."), status.toString());

        // The test directory sits beside the model file and is named after the model plus
        // TEST_DIR_SUFFIX.
        File testDir = new File(new File(model.getFileName()).getParentFile(), "m1" + TestWindow.TEST_DIR_SUFFIX);
        File consFile = new File(testDir, TestWindow.DEFAULT_CONS_SQL);
        assertTrue(consFile.isFile(), consFile.toString());
        // ORDERS gets both download scripts and TASKS only download_cursor; ORDER BY 1 sorts on
        // the joined string.
        assertEquals(List.of("m1|ORDERS|download_cursor", "m1|ORDERS|download_delete_cursor", "m1|TASKS|download_cursor"),
                     MLFixture.query(databaseBO, "SELECT version || '|' || tbl || '|' || event FROM ml_installed_script WHERE version = 'm1' ORDER BY 1"));

        // closing stops the servers, whose tools are missing too
        JDialog w = window;
        AtomicReference<String> message = new AtomicReference<String>();
        // dispose is passed as withDialog's opening action because closing brings up the error
        // dialog about the stop program.
        ViewerFixture.withDialog(w::dispose, d -> {
            message.set(ViewerFixture.find(d.getContentPane(), JOptionPane.class).get(0).getMessage().toString());
            MLFixture.button(d.getContentPane(), "OK").doClick();
        });
        assertEquals("The program mlstop could not be found.", message.get());
    }

    /** The window's status tab once it shows the text (up to 30 seconds). */
    private static JDialog waitForStatus(String text) throws Exception {
        // Each poll looks for a showing dialog whose content pane is a TestWindow, since the
        // window is found rather than returned; the sleep runs off the event thread.
        for (int i = 0; i < 600; i++) {
            JDialog window = ViewerFixture.onEdt(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof TestWindow) {
                        return (JDialog) w;
                    }
                }
                return null;
            });
            // status switches to the event thread on its own, so it is called here from the test
            // thread.
            if (window != null && status(window).contains(text)) {
                return window;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no status " + text);
    }

    private static List<String> status(JDialog window) throws Exception {
        return ViewerFixture.onEdt(() -> {
            List<String> texts = new ArrayList<String>();
            // The window's first JList holds the status messages; String.valueOf turns each
            // element into text, so a null element becomes "null".
            ListModel<?> list = ViewerFixture.find(window.getContentPane(), JList.class).get(0).getModel();
            for (int j = 0; j < list.getSize(); j++) {
                texts.add(String.valueOf(list.getElementAt(j)));
            }
            return texts;
        });
    }

    @Test
    void testWindowRunsTheDatabaseAndSyncServerThroughTheirProgramsAndShowsTheServerLog() throws Exception {
        // FileLocator searches the class path's folders too: the programs' stand-ins are found
        // there, as they are in the folder that SQLANY17 names.
        String classPath = System.getProperty("java.class.path");
        // The class path is widened here and restored in the finally block, so later tests see the
        // original value.
        System.setProperty("java.class.path", classPath + File.pathSeparator + new File("stubs/bin").getAbsolutePath());
        // the sync server reaches the consolidated database through a data source
        ((ASAConnectionInfo) projectBO.getProject().getDatabases()[0].getConnectionInfo()).dsn = "mlcons";
        // Holding the window in a reference lets the finally block close it even if an assertion
        // fails first.
        AtomicReference<JDialog> window = new AtomicReference<JDialog>();
        try {
            SyncModelBO model = model("m2", true);
            // the last_modified column is left out of synchronization, and so out of the publication;
            // tasks, with no column synchronized, is left out
            ViewerFixture.onEdt(() -> {
                MLMappingEditor editor = model.getMappingEditorPanel().getMappingEditor();
                MLColumnMappingEditor columns = editor.getColumnMappingEditor();
                // Row 0 and then row 1 of the table editor are selected, and each time the last
                // row of the column editor, which follows the selected table, is set not to
                // synchronize.
                for (int row = 0; row < 2; row++) {
                    editor.getTableMappingEditor().setRowSelectionInterval(row, row);
                    columns.setRowSelectionInterval(columns.getRowCount() - 1, columns.getRowCount() - 1);
                    columns.setSelectedSynchronize(false, false);
                }
                // The change is saved to memory before the test window reads the model.
                editor.saveToMemory();
                return null;
            });
            ViewerFixture.withDialog(() -> TestWindow.openTestWindow(projectBO.getProject(), model, false),
                                 d -> MLFixture.button(d.getContentPane(), "OK").doClick());
            // The second OK accepts the warning that testing changes the consolidated database.
            ViewerFixture.withDialog(null, d -> MLFixture.button(d.getContentPane(), "OK").doClick());
            window.set(waitForStatus("The test environment is ready."));
            List<String> status = status(window.get());
            assertTrue(status.containsAll(List.of("Creating the remote database...", "The consolidated database is ready.")), status.toString());
            // Reset the Remote Database makes the remote anew
            ViewerFixture.onEdt(() -> action(window.get(), "TESTWINDOW_MENU_RESET"));
            waitForStatus("The remote database was reset.");
            // the window's connection reaches the remote database that its server serves
            ASAConnectionInfo remote = new ASAConnectionInfo();
            // getRemoteConnectStr(false) gives the running remote's connection string, which is
            // merged into fresh connection info for JDBCDrivers.connect.
            remote.mergeConnectionString(((TestWindow) window.get().getContentPane()).getRemoteConnectStr(false));
            try (Connection c = JDBCDrivers.connect(remote); ResultSet rs = c.getMetaData().getTables(null, null, "ORDERS", null);
                 ResultSet column = c.getMetaData().getColumns(null, null, "ORDERS", "CUSTOMER")) {
                assertTrue(rs.next());
                // the remote column keeps the consolidated column's length
                assertTrue(column.next());
                // 20 is the length declared for customer as VARCHAR(20) in orders.
                assertEquals(20, column.getInt("COLUMN_SIZE"));
            }

            // another synchronization user chosen in Configure: the environment is set up again,
            // its remote restarted
            AtomicReference<String> restore = new AtomicReference<String>();
            ViewerFixture.withDialog(() -> action(window.get(), "TESTWINDOW_MENU_CONFIGURE"), d -> {
                // The Restore button's text is kept so it can be checked against the bundle string
                // without its '&' marker.
                restore.set(MLFixture.button(d.getContentPane(), "Restore").getText());
                ViewerFixture.find(d.getContentPane(), SQLAnyTextField.class).get(0).setText("tester");
                MLFixture.button(d.getContentPane(), "OK").doClick();
            });
            assertEquals(Support.getString("TESTWINCONFIG_DLG_BTTN_RESTORE_DEFAULT").replace("&", ""), restore.get());
            // OK accepts the dialog that follows the changed configuration.
            ViewerFixture.withDialog(null, d -> MLFixture.button(d.getContentPane(), "OK").doClick());
            // The earlier ready message is already in the list, so the loop polls for about 30
            // seconds until the status names the new user and also ends with the ready message.
            for (int i = 0; i < 600 && !(status.contains("Synchronization user: tester") && status.get(status.size() - 1).equals("The test environment is ready.")); i++) {
                Thread.sleep(50);
                status = status(window.get());
            }
            // Three starts are expected: the first setup, the reset, and the setup after the user
            // change.
            assertEquals(3, java.util.Collections.frequency(status, "The remote database was started."), status.toString());
            ViewerFixture.onEdt(() -> {
                MLFixture.button(window.get().getContentPane(), "Synchronize").doClick();
                return null;
            });
            waitForStatus("The synchronization failed.");
            // Waits up to 200 × 50 ms, ten seconds, until Synchronize is enabled again before the
            // status is read in full.
            for (int i = 0; i < 200 && !ViewerFixture.onEdt(() -> MLFixture.button(window.get().getContentPane(), "Synchronize").isEnabled()); i++) {
                Thread.sleep(50);
            }
            status = status(window.get());
            // The list now begins with the synchronization's messages, so the earlier setup
            // messages are no longer in it.
            assertEquals("Starting the synchronization server...", status.get(0));
            assertTrue(status.get(1).startsWith("Synchronization started at"), status.toString());
            // the remote database's profile reaches the sync server, which cannot synchronize
            assertEquals("Synchronization of user \"tester\" refused: this server cannot synchronize", status.get(2));
            assertEquals("The synchronization failed.", status.get(status.size() - 1));
            // The Status label must carry an icon after the failed synchronization.
            assertNotNull(ViewerFixture.onEdt(() -> {
                for (SybLabel label : ViewerFixture.find(window.get().getContentPane(), SybLabel.class)) {
                    if ("Status".equals(label.getText())) {
                        return label.getIcon();
                    }
                }
                return null;
            }));

            List<String> log = ViewerFixture.onEdt(() -> {
                List<String> rows = new ArrayList<String>();
                // Rows of every LogTable are gathered in the order find returns the tables, with
                // column 0 giving the kind and column 2 the message.
                for (LogTable table : ViewerFixture.find(window.get().getContentPane(), LogTable.class)) {
                    for (int i = 0; i < table.getRowCount(); i++) {
                        rows.add(table.getValueAt(i, 0) + ": " + table.getValueAt(i, 2));
                    }
                }
                return rows;
            });
            // the client's log with the remote's synchronization messages, then the server's log
            assertEquals(List.of("Information: Synchronizing profile MyProfile as user tester with the synchronization server at localhost:2439",
                                 "Error: Synchronization of user \"tester\" refused: this server cannot synchronize",
                                 "Information: Server m2_Test starting",
                                 "Information: Listening for TCP/IP connections on port 2439",
                                 "Information: Connection from " + InetAddress.getLoopbackAddress().getHostAddress()
                                 + " closed: this server takes no synchronization requests",
                                 "Information: Request from \"tester\" for publication " + model.getSyncModel().getPublicationName()
                                 + " (script version m2)",
                                 "Error: Synchronization of user \"tester\" refused: this server cannot synchronize"),
                         log);

            // closing stops the servers through their stop programs
            close(window.get());
            // m2's test directory holds the remote script and the server log written during the
            // run.
            File testDir = new File(new File(model.getFileName()).getParentFile(), "m2" + TestWindow.TEST_DIR_SUFFIX);
            String remoteScript = Files.readString(new File(testDir, TestWindow.DEFAULT_REMOTE_SQL).toPath());
            // Only ID and CUSTOMER are published for ORDERS, and TASKS gets no table entry in the
            // publication.
            assertTrue(remoteScript.contains("CREATE PUBLICATION " + model.getSyncModel().getPublicationName()
                                             + " (TABLE ORDERS (ID, CUSTOMER))\ngo\n"), remoteScript);
            assertTrue(remoteScript.contains("CREATE SYNCHRONIZATION USER \"tester\"\ngo\n"
                                             + "CREATE SYNCHRONIZATION SUBSCRIPTION \"MySub\" TO " + model.getSyncModel().getPublicationName()
                                             + " FOR \"tester\" TYPE 'tcpip' ADDRESS 'host=localhost;port=2439' OPTION ScriptVersion='m2'\ngo\n"
                                             + "CREATE SYNCHRONIZATION PROFILE \"MyProfile\" 'subscription=MySub;MobiLinkPwd=pwd'\ngo\n"),
                       remoteScript);
            // No process still has the test directory in its command line, so both servers ended.
            assertFalse(ProcessHandle.allProcesses().anyMatch(
                p -> p.info().commandLine().orElse("").contains(testDir.getPath())));
            List<String> lines = Files.readAllLines(new File(testDir, TestWindow.DEFAULT_ML_LOGNAME).toPath());
            // The server log's last line reports that the server stopped.
            assertTrue(lines.get(lines.size() - 1).endsWith("Server m2_Test stopped"), lines.toString());
        } finally {
            // close skips a window that was never found; the class path and data source name are
            // put back after it.
            close(window.get());
            // Restoring the class path and clearing the data source name keep this test's changes
            // away from later tests on the shared project.
            System.setProperty("java.class.path", classPath);
            ((ASAConnectionInfo) projectBO.getProject().getDatabases()[0].getConnectionInfo()).dsn = null;
        }
    }

    /** Clicks the item of the window's Actions menu that shows the bundle text without its '&' marker. */
    private static Object action(JDialog window, String key) {
        // Opening the drop-down makes its menu items showing; every showing item in any window
        // whose text matches the bundle text is clicked.
        ViewerFixture.find(window.getContentPane(), SybDropDownButton.class).get(0).showDropDown();
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            for (JMenuItem item : ViewerFixture.find(w, JMenuItem.class)) {
                if (item.isShowing() && item.getText().equals(Support.getString(key).replace("&", ""))) {
                    item.doClick();
                }
            }
        }
        return null;
    }

    /** Closes the window, and returns when its closing has stopped the servers. */
    private static void close(JDialog window) throws Exception {
        // A null window, as when setup never reached the ready message, is skipped.
        if (window != null) {
            ViewerFixture.onEdt(() -> {
                window.dispose();
                return null;
            });
            // The empty onEdt call returns only after the events that dispose queued earlier on
            // the event thread have run.
            ViewerFixture.onEdt(() -> null);
        }
    }
}
