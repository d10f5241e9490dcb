package com.sybase.asa.planview;

import com.sybase.util.SAHelpManager;

/**
 * Opens the help for the plan viewer.
 */
enum PlanViewHelpManager {
    /**
     * One shared instance, so every viewer window uses the same help manager.
     */
    INSTANCE;

    private SAHelpManager _helpManager;

    /** Opens the help on graphical plans. */
    void openGeneralHelp() {
        openHelp("graphical plans");
    }

    /** Opens the help index at the given topic. */
    void openHelp(String topic) {
        // Made on first use, so a help manager is only built once help is opened.
        if (_helpManager == null)
            _helpManager = new SAHelpManager();
        _helpManager.showHelpIndex(topic, AccessPlanViewer.getAnyFrameWindow());
    }

    /** Help is always offered; a missing help viewer is reported when it is opened. */
    boolean getShowAsDisabled() {
        return false;
    }
}
