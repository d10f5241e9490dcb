package com.sybase.sqlanywhere.plugin;

import com.sybase.central.DefaultSCTaskItem;

import javax.swing.Icon;

/**
 * A task of the Tasks pane; choosing it sends its command to the selected container.
 */
public class SQLAnyTaskItem extends DefaultSCTaskItem {

    /**
     * The command id is what the selected container's onCommand receives; for example, 3001 for
     * create service.
     */
    public SQLAnyTaskItem(int commandId, String text, Icon image, String toolTip) {
        super(commandId, text, image, toolTip);
    }
}
