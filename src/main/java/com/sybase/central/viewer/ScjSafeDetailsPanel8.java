package com.sybase.central.viewer;

import com.sybase.central.SCDetailsPanel8;

/**
 * A wrapper for extensions of details panels that will prevent access to
 * the details panels by the plug-in after the panels' life has ended.
 */
class ScjSafeDetailsPanel8 extends ScjSafeDetailsPanel7 implements
        SCDetailsPanel8 {

    // The details panel actually providing the functionality.
    private SCDetailsPanel8 _providerDetailsPanel;

    /**
     * Constructor.
     *
     * @param detailsPanel An SCDetailsPanel8 object for a plug-in.
     */
    ScjSafeDetailsPanel8(SCDetailsPanel8 detailsPanel) {
        super(detailsPanel);
        // Kept as its own typed reference because the superclass field is private and typed to the
        // older interface.
        _providerDetailsPanel = detailsPanel;
    }

    public String getStatusBarText() {
        if (areResourcesReleased()) {
            return null;
        }
        return _providerDetailsPanel.getStatusBarText();
    }

    public int getNumberOfObjects() {
        if (areResourcesReleased()) {
            // -1 signals that no count is available once the panel is released, unlike 0, which is
            // a real count.
            return -1;
        }
        return _providerDetailsPanel.getNumberOfObjects();
    }

    public int getNumberOfSelectedObjects() {
        if (areResourcesReleased()) {
            return -1;
        }
        return _providerDetailsPanel.getNumberOfSelectedObjects();
    }
}
