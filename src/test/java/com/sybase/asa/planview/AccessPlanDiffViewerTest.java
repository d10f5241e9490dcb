/*
 * Drives AccessPlanDiffViewer on the event thread. Each test loads two plans into slots 1 and 2
 * with setPlan, and comparePlans pairs their operators. The tests then step through the
 * differences, read the overview table, or narrow the table with the first check box. Most plans
 * come from PlanTestData; the last test gets both plans from a database reached through
 * JDBCDrivers.
 */
package com.sybase.asa.planview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.central.viewer.ViewerFixture;
import com.sybase.util.SybCheckBox;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * PlanDiff matches the operators of two plans of one statement, and the diff viewer steps
 * through the matched pairs with next and previous.
 */
class AccessPlanDiffViewerTest {

    @Test
    void matchesPlansAndStepsThroughDifferences() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AccessPlanDiffViewer diff = new AccessPlanDiffViewer();
            // The two plans differ only in the row count of the scan of b: 50 in one and 5000 in
            // the other.
            assertTrue(diff.setPlan(1, new StringReader(PlanTestData.plan("50")), "one.saplan"));
            assertTrue(diff.setPlan(2, new StringReader(PlanTestData.plan("5000")), "two.saplan"));
            // comparePlans follows both setPlan calls, since it pairs whatever the two slots hold.
            diff.comparePlans();

            AtomicInteger selections = new AtomicInteger();
            // Counting only events whose value is no longer adjusting gives one count per finished
            // selection change.
            diff.addTableSelectionListener(e -> {
                if (!e.getValueIsAdjusting())
                    selections.incrementAndGet();
            });
            // Right after the comparison the first row is selected, so there is a next difference
            // but no previous one.
            assertTrue(diff.hasNextDifference());
            assertFalse(diff.hasPrevDifference());
            assertNotNull(diff.getNextRowDescription());
            assertNull(diff.getPrevRowDescription());

            int steps = 0;
            // The loop stops at the last row, where hasNextDifference turns false.
            while (diff.hasNextDifference()) {
                diff.showNextDifference();
                steps++;
            }
            // Every operator of the first plan is matched with one of the second: four rows,
            // the first of which is selected by the comparison.
            assertEquals(3, steps);
            assertNull(diff.getNextRowDescription());
            assertTrue(diff.hasPrevDifference());
            // One step back from the last row leaves a row after the selection again.
            diff.showPrevDifference();
            assertTrue(diff.hasNextDifference());
            // Four events come from three forward steps plus one step back. The comparison's own
            // selection happened before the listener was added, so it is not counted.
            assertEquals(4, selections.get());
        });
    }

    @Test
    void unrelatedPlansArePairedAtTheirRoots() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AccessPlanDiffViewer diff = new AccessPlanDiffViewer();
            diff.setPlan(1, new StringReader(PlanTestData.plan("50")), "join.saplan");
            diff.setPlan(2, new StringReader(PlanTestData.scanPlan()), "scan.saplan");
            diff.comparePlans();
            assertTrue(diff.hasNextDifference());
            diff.showNextDifference();
            assertNotNull(diff.getPrevRowDescription());
        });
    }

    /** Each row of the overview as "plan 1 text | plan 2 text". */
    private static List<String> overviewRows(AccessPlanDiffViewer diff) {
        // Only the first table found in the viewer is read. Column 0 holds the plan 1 text and
        // column 2 the plan 2 text, each taken from the label the renderer prepares.
        JTable table = ViewerFixture.find(diff, JTable.class).get(0);
        List<String> rows = new ArrayList<String>();
        for (int r = 0; r < table.getRowCount(); r++) {
            rows.add(((JLabel) table.prepareRenderer(table.getCellRenderer(r, 0), r, 0)).getText() + " | "
                     + ((JLabel) table.prepareRenderer(table.getCellRenderer(r, 2), r, 2)).getText());
        }
        return rows;
    }

    /** Subqueries are compared and listed with the plan they come from, whatever their names. */
    @Test
    void subqueriesOfEachPlanAreListedOnTheirSide() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AccessPlanDiffViewer diff = new AccessPlanDiffViewer();
            // The subquery names differ, SubQ 1 against SubQ 7, yet the test expects them on one
            // row. The second plan's filter adds SubQ 2, which has no partner and appears only on
            // the plan 2 side.
            diff.setPlan(1, new StringReader(PlanTestData.subqueryPlan("SubQ 1", false)), "one.saplan");
            diff.setPlan(2, new StringReader(PlanTestData.subqueryPlan("SubQ 7", true)), "two.saplan");
            diff.comparePlans();
            List<String> rows = overviewRows(diff);
            assertTrue(rows.contains("1: SubQ 1 | 1: SubQ 7"), rows.toString());
            assertTrue(rows.contains(" | SubQ 2"), rows.toString());
        });
    }

    /** The database's plans of one shape with other conditions differ in their details. */
    @Test
    void plansOfOneShapeWithOtherConditionsDiffer() throws Exception {
        // This system property is set before JDBCDrivers.connect is called and is not cleared
        // afterwards.
        System.setProperty("welredex.jdbcodbc.h2", "mem:");
        ASAConnectionInfo info = new ASAConnectionInfo();
        info.mergeConnectionString("UID=sa;PWD=;DBN=plandiff");
        String[] plans = new String[2];
        try (Connection c = JDBCDrivers.connect(info);
             PreparedStatement ps = c.prepareStatement("select graphical_plan(?, 2, 'asensitive', 'read-only')")) {
            c.createStatement().execute("create table orders (total int, town varchar(20))");
            // Both statements read the one table: the first filters on total, the second filters
            // on town and sorts by total.
            String[] sql = { "select * from orders where total > 100", "select * from orders where town = 'X' order by total" };
            for (int i = 0; i < 2; i++) {
                ps.setString(1, sql[i]);
                try (ResultSet rs = ps.executeQuery()) {
                    // Only the first row is read.
                    rs.next();
                    plans[i] = rs.getString(1);
                }
            }
        }
        SwingUtilities.invokeAndWait(() -> {
            AccessPlanDiffViewer diff = new AccessPlanDiffViewer();
            diff.setPlan(1, new StringReader(plans[0]), "one.saplan");
            diff.setPlan(2, new StringReader(plans[1]), "two.saplan");
            diff.comparePlans();
            // The test expects that clicking the first check box keeps only rows that differ: here
            // the single root row.
            ViewerFixture.find(diff, SybCheckBox.class).get(0).doClick();
            assertEquals(1, ViewerFixture.find(diff, JTable.class).get(0).getRowCount(),
                         "the roots differ, the scans are identical");
        });
    }
}
