package com.sybase.resultSetTable;

import com.sybase.asa.planview.AccessPlanViewer;

import java.io.StringReader;

import javax.swing.JLabel;

/**
 * Shows a plan value in the graphical plan viewer.
 */
class SAPlanViewPanel extends TextViewPanel {

    private AccessPlanViewer _viewer;

    SAPlanViewPanel(LongValueDialog owner) {
        super(owner);
    }

    String getViewName() {
        return _bundle.get("SQLA_PLAN_TAB");
    }

    protected void setText(String text) {
        // Each new text gets a new viewer, and the old one is destroyed first.
        if (_viewer != null)
            _viewer.destroy();
        _viewer = new AccessPlanViewer();
        if (_viewer.setPlan(new StringReader(text))) {
            setView(_viewer);
        } else {
            // A plan that does not load leaves no viewer, and a message is shown in its place.
            _viewer.destroy();
            _viewer = null;
            setView(new JLabel(_bundle.get("SQLA_INVALID_PLAN")));
        }
    }

    void destroy() {
        if (_viewer != null)
            _viewer.destroy();
        _viewer = null;
        super.destroy();
    }
}
