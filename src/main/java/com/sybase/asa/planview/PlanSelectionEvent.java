package com.sybase.asa.planview;

import java.util.EventObject;

/**
 * A node of a plan tree was selected: carries the plan element of that node.
 */
final class PlanSelectionEvent extends EventObject {

    /**
     * Transient, so when the event is serialized the element is left out and comes back as null.
     */
    private final transient PlanElement _element;

    PlanSelectionEvent(PlanElement element, Object source) {
        super(source);
        _element = element;
    }

    PlanElement getSelectedElement() {
        return _element;
    }
}
