package com.sybase.central.viewer;

import com.sybase.util.SybTextArea;

class SCTextArea extends SybTextArea {

    SCTextArea() {
        super();
        // by default, allow the tab to move focus
        setTabMovesFocus(true);
    }

    /**
     * Puts this area into the pane's viewport and takes on the pane's font.
     */
    void initialize(SCScrollPane scSp) {
        scSp.getViewport().add(this);
        setFont(scSp.getFont());
    }

}
