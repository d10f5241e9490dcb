/*
 * Represents one command line of a project as a tree item named after it, showing the command line
 * text in column 2 and opening the properties dialog on Open or Properties.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCItem;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * Item of one server command line of a project.
 */
class MobilinkCmdLineBO extends SQLAnyBaseItem
{
    private Project.MLCmdLineInfo _info;

    MobilinkCmdLineBO(MobilinkCmdLineSetBO setBO, Project.MLCmdLineInfo info)
    {
        super(info.getName(), setBO);
        _info = info;
    }

    Project.MLCmdLineInfo getCmdLineInfo()
    {
        return _info;
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_MLCMDLINE;
    }

    /**
     * Column 2 shows the command line.
     */
    public String getDisplayName(int column)
    {
        return column == 2 ? _info.getCmdLine() : getDisplayName();
    }

    public void onCommand(JFrame frame, int command, Enumeration e, int invokedFrom)
    {
        if (command == SCItem.OPEN || command == SCItem.PROPERTIES)
        {
            // Both flags are false: the line already exists and the dialog is not opened from the
            // test window.
            MobilinkCmdLineProperties.showDialog(frame, this, false, false);
        }
    }
}
