package com.sybase.asa.planview;

import java.util.EventListener;

/**
 * Told when a node of a plan tree is selected.
 */
interface PlanSelectionListener extends EventListener {

    /**
     * Called with the event that carries the selected node's plan element.
     */
    void elementSelected(PlanSelectionEvent e);
}
