/*
 * Exercises the plan viewers of three plug-ins against one H2 database holding table t. The SA
 * viewer plans the last statement of its text. Its plan type and cursor preferences shape the
 * graphical_plan request that TestServer records. That plan is saved, and a fresh IQPlanViewer
 * loads it. The UL viewer fetches a text plan only on the getPlan action, saves and reloads it,
 * and names a failing statement as typed. The HANA viewer shows an error mentioning EXPLAIN when
 * no plan comes back. Swing work runs on the event thread, and checked exceptions become
 * AssertionErrors.
 */
package com.sybase.saisqlplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.viewer.ViewerFixture;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sybase.isql.ExampleHost;
import sybase.isql.ISQLPlanViewer;

/**
 * The plan of a statement from each plug-in's viewer, saved to a file and loaded again.
 */
class PlanViewerTest
{
    /**
     * Opened once for all tests; every plan query reads its table t.
     */
    private static Connection _admin;

    @BeforeAll
    static void createDatabase() throws Exception
    {
        _admin = TestServer.createDatabase("isql_plans");
        try (Statement s = _admin.createStatement()) {
            s.execute("CREATE TABLE t(a INT)");
        }
    }

    @AfterAll
    static void close() throws Exception
    {
        _admin.close();
    }

    @Test
    void graphicalPlanOfTheLastStatementIsSavedAndLoaded() throws Exception
    {
        SAISQLPlugin plugin = new SAISQLPlugin();
        new TestServer.ScriptedHost().start(plugin);
        ExampleHost.HostConnection c = TestServer.connect(plugin, "isql_plans");
        plugin.setPreferenceValue(c, false, "planType", Preference.PLAN_TYPE_GRAPHICAL_HIGH_DETAIL);
        plugin.setPreferenceValue(c, false, "planCursorWritability", Preference.PLAN_CURSOR_WRITABILITY_READONLY);
        File file = File.createTempFile("plan", ".saplan");
        ISQLPlanViewer[] loaded = new ISQLPlanViewer[1];
        boolean[] ok = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ISQLPlanViewer viewer = plugin.getPlanViewer(c);
                viewer.getComponent();
                // Of the two statements, only the last is planned, as the recorded request shows.
                viewer.showPlan("select 1;\nselect a from t where a < 3");
                assertTrue(viewer.hasPlan());
                viewer.savePlan(file);
                viewer.destroy();
                // A viewer of another plug-in class loads the file saved by the SA viewer.
                loaded[0] = new IQPlanViewer(plugin, c);
                ok[0] = loaded[0].loadPlan(file);
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        });
        // Requests are recorded as "sql|level|cursor|update": the high-detail plan type gives
        // level 2, and the read-only writability preference gives READ-ONLY.
        assertEquals("select a from t where a < 3|2|ASENSITIVE|READ-ONLY",
                     TestServer.PLAN_REQUESTS.get(TestServer.PLAN_REQUESTS.size() - 1));
        assertTrue(ok[0]);
        assertEquals("select a from t where a < 3", loaded[0].getSQL());
        assertTrue(loaded[0].hasPlan());
        // The IQ viewer offers no help.
        assertFalse(loaded[0].supportsHelp());
        SwingUtilities.invokeAndWait(loaded[0]::destroy);
        plugin.disconnect(c);
        file.delete();
    }

    @Test
    void textPlanComesOnRequestAndLoadsFromFileAndItsErrorNamesTheStatementAsGiven() throws Exception
    {
        ULISQLPlugin plugin = new ULISQLPlugin();
        new TestServer.ScriptedHost().start(plugin);
        ExampleHost.HostConnection c = TestServer.connect(plugin, "isql_plans");
        File file = File.createTempFile("plan", ".ulplan");
        String[] text = new String[3];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Cast to the concrete viewer to reach its _text field.
                ULPlanViewer viewer = (ULPlanViewer) plugin.getPlanViewer(c);
                JFrame frame = new JFrame();
                frame.add(viewer.getComponent());
                viewer.showPlan("select 1; select a from t;");
                // showPlan only takes the SQL; the plan is fetched when the getPlan action fires.
                assertFalse(viewer.hasPlan());
                viewer.actionPerformed(new ActionEvent(viewer, ActionEvent.ACTION_PERFORMED, "getPlan"));
                text[0] = viewer._text.getText();
                viewer.savePlan(file);
                // The text is cleared so that only loadPlan can put it back.
                viewer._text.setText("");
                assertTrue(viewer.loadPlan(file));
                text[1] = viewer._text.getText();
                viewer.showPlan("select a from orchard_missing");
                viewer.actionPerformed(new ActionEvent(viewer, ActionEvent.ACTION_PERFORMED, "getPlan"));
                text[2] = viewer._text.getText();
                frame.dispose();
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        });
        assertTrue(text[0].toUpperCase().contains("PUBLIC.T"), text[0]);
        // The file holds the text exactly, but loading drops its line breaks.
        assertEquals(text[0].replace("\n", ""), text[1]);
        assertEquals(text[0], Files.readString(file.toPath()));
        // The error names the statement as typed, followed by " [", and does not show the EXPLAIN
        // form.
        assertTrue(text[2].contains("select a from orchard_missing [") && !text[2].contains("EXPLAIN"), text[2]);
        plugin.disconnect(c);
        file.delete();
    }

    @Test
    void aPlanTheServerCannotGiveShowsItsError() throws Exception
    {
        HANAPlugin plugin = new HANAPlugin();
        new TestServer.ScriptedHost().start(plugin);
        ExampleHost.HostConnection c = TestServer.connect(plugin, "isql_plans");
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            HANAPlanViewer viewer = (HANAPlanViewer) plugin.getPlanViewer(c);
            JFrame frame = new JFrame();
            frame.add(viewer.getComponent());
            // This viewer is given its SQL through notifySQLChanged rather than showPlan.
            viewer.notifySQLChanged("select a from t");
            // The event's source is the viewer's "Get Plan" button, found by its label.
            viewer.actionPerformed(new ActionEvent(CustomizerTest.button(viewer.getComponent(), "Get Plan"),
                                                   ActionEvent.ACTION_PERFORMED, "getPlan"));
            text[0] = ViewerFixture.find(viewer.getComponent(), MyTextArea.class).get(0).getText();
            assertFalse(viewer.hasPlan());
            viewer.destroy();
            frame.dispose();
        });
        // Unlike the UL error, this one mentions EXPLAIN.
        assertTrue(text[0].contains("EXPLAIN"), text[0]);
        plugin.disconnect(c);
    }
}
