package com.sybase.sqlanywhere.plugin;

import com.sybase.central.DefaultSCToolBarButton;
import com.sybase.util.SybToolBarButton;

import javax.swing.Icon;

/**
 * Tool bar button that sends a command to the plug-in.
 */
public class SQLAnyToolBarButton extends DefaultSCToolBarButton {

    public SQLAnyToolBarButton(int commandId, Icon icon, String toolTip) {
        // The tool tip goes on the SybToolBarButton that wraps the icon, after the base class is
        // constructed.
        super(new SybToolBarButton(icon), commandId);
        getButton().setToolTipText(toolTip);
    }
}
