/*
 * Tests AccessPlanViewer, the TreeGraph it lays out, AccessPlan and AccessPlanLoader, using plans
 * from PlanTestData. The Swing tests run on the event thread and load the join plan with setPlan.
 * They take the tree from getCurrentTreeGraph, select operators either with setSelected or through
 * keyPressed, and end with destroy. The parsing tests call AccessPlan and AccessPlanLoader
 * directly, off the event thread.
 */
package com.sybase.asa.planview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The plan viewer reads a plan, lays out its operator tree, shows the details of the selected
 * operator and tells its listeners about a new selection.
 */
class AccessPlanViewerTest {

    @Test
    void readsPlanDrawsTreeAndFiresSelection() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AccessPlanViewer viewer = new AccessPlanViewer();
            // setPlan returns true for a plan it has read.
            assertTrue(viewer.setPlan(new StringReader(PlanTestData.plan("50"))));

            TreeGraph tree = viewer.getCurrentTreeGraph();
            PlanElementView[] nodes = tree.getNodes();
            // The four nodes come in the order the asserts rely on: root SELECT, join JNL, then
            // the scans of a and b. That is why index 3 selects b.
            assertEquals(4, nodes.length);
            // Orientation 4 draws the root on top: each child lies below its parent, the two
            // scans side by side, and the whole tree starts at the origin.
            assertTrue(nodes[1].getY() > nodes[0].getY() + nodes[0].getHeight());
            assertTrue(nodes[2].getY() > nodes[1].getY());
            assertEquals(nodes[2].getY(), nodes[3].getY());
            assertTrue(nodes[3].getX() >= nodes[2].getX() + nodes[2].getWidth());
            // The preferred width reaches past the left edge of the last node, so the whole tree
            // fits.
            assertTrue(tree.getPreferredSize().width > nodes[3].getX());
            assertTrue(nodes[0].getText().contains("SELECT"));

            // The root starts selected, with its details shown.
            assertEquals("SELECT", viewer.getCurrentOperator().getName());

            List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
            // events::add keeps each fired event, in order.
            viewer.addPropertyChangeListener(events::add);
            // Selecting index 3 fires exactly one currentOperator change and moves the selection
            // flag from the root to the scan of b.
            tree.setSelected(3);
            assertEquals(1, events.size());
            assertEquals("currentOperator", events.get(0).getPropertyName());
            assertEquals("b", viewer.getCurrentOperator().getName());
            assertTrue(nodes[3].isSelected());
            assertFalse(nodes[0].isSelected());
            viewer.destroy();
        });
    }

    @Test
    void arrowKeysFollowTheTree() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AccessPlanViewer viewer = new AccessPlanViewer();
            viewer.setPlan(new StringReader(PlanTestData.plan("50")));
            TreeGraph tree = viewer.getCurrentTreeGraph();
            // These key events carry no modifiers and time 0. They are handed straight to
            // keyPressed rather than posted to the event queue.
            java.awt.event.KeyEvent down = new java.awt.event.KeyEvent(tree, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
                    java.awt.event.KeyEvent.VK_DOWN, java.awt.event.KeyEvent.CHAR_UNDEFINED);
            java.awt.event.KeyEvent right = new java.awt.event.KeyEvent(tree, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
                    java.awt.event.KeyEvent.VK_RIGHT, java.awt.event.KeyEvent.CHAR_UNDEFINED);
            tree.keyPressed(down);
            tree.keyPressed(down);
            // Two Down presses go from the root to the join and then to its first child, the scan
            // of a.
            assertEquals("a", viewer.getCurrentOperator().getName());
            // Right moves to the next sibling, b. A second Right at the last sibling leaves the
            // selection on b.
            tree.keyPressed(right);
            assertEquals("b", viewer.getCurrentOperator().getName());
            tree.keyPressed(right);
            assertEquals("b", viewer.getCurrentOperator().getName());
            viewer.destroy();
        });
    }

    /** An empty element with no whitespace in it reads as empty text. */
    @Test
    void anEmptyTooltipReadsAsEmptyText() throws Exception {
        // Only the tooltip of b's scan is emptied, and that scan is element 3 of the first query.
        AccessPlan plan = new AccessPlan(new StringReader(
                PlanTestData.plan("50").replace("<tooltip>scan b</tooltip>", "<tooltip></tooltip>")));
        assertEquals("", plan.getQueryAt(0).getElements()[3].getTooltip());
    }

    @Test
    void loaderAcceptsOnlyValidPlans() {
        AccessPlanLoader loader = new AccessPlanLoader();
        // A valid plan reads as true and keeps its original query text.
        assertTrue(loader.read(new StringReader(PlanTestData.plan("50"))));
        assertEquals("SELECT * FROM a JOIN b ON a.x = b.x", loader.getSQLStatement());

        // A query marked validQuery false is refused, and so is truncated XML.
        assertFalse(loader.read(new StringReader("<asaPlan validQuery=\"false\"></asaPlan>")));
        assertFalse(loader.read(new StringReader("<asaPlan><query")));
        // After a failed read the statement is null, so the earlier good read leaves no text
        // behind.
        assertNull(loader.getSQLStatement());
    }
}
