package com.sybase.asa.planview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.concurrent.atomic.AtomicInteger;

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
            assertTrue(diff.setPlan(1, new StringReader(PlanTestData.plan("50")), "one.saplan"));
            assertTrue(diff.setPlan(2, new StringReader(PlanTestData.plan("5000")), "two.saplan"));
            diff.comparePlans();

            AtomicInteger selections = new AtomicInteger();
            diff.addTableSelectionListener(e -> {
                if (!e.getValueIsAdjusting())
                    selections.incrementAndGet();
            });
            assertTrue(diff.hasNextDifference());
            assertFalse(diff.hasPrevDifference());
            assertNotNull(diff.getNextRowDescription());
            assertNull(diff.getPrevRowDescription());

            int steps = 0;
            while (diff.hasNextDifference()) {
                diff.showNextDifference();
                steps++;
            }
            // Every operator of the first plan is matched with one of the second: four rows,
            // the first of which is selected by the comparison.
            assertEquals(3, steps);
            assertNull(diff.getNextRowDescription());
            assertTrue(diff.hasPrevDifference());
            diff.showPrevDifference();
            assertTrue(diff.hasNextDifference());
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
}
