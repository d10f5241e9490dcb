/*
 * Lists a project's command lines as child items, built from the project's list when the folder is
 * populated, and adds new ones through a creation menu entry. Command 4023 ties that menu item to
 * onCommand, which asks for a name and hands it to createCmdLine; that method shows the properties
 * dialog before changing the project.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.util.SQLAnyException;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Folder of a project's server command lines.
 */
class MobilinkCmdLineSetBO extends SQLAnyBaseContainer
{
    private ProjectBO _projectBO;

    MobilinkCmdLineSetBO(ProjectBO projectBO)
    {
        super(Support.getString("MLCMDLINE_FOLD_FLDR_CMDLINES"), false, projectBO);
        _projectBO = projectBO;
    }

    public void populate() throws SQLAnyException
    {
        // Once opened, the items are kept; they are rebuilt from the project only while the folder
        // is unopened.
        if (isOpened())
        {
            return;
        }
        clearItems();
        for (Project.MLCmdLineInfo info : _projectBO.getProject().getMLCmdLines())
        {
            addItem(new MobilinkCmdLineBO(this, info));
        }
        setOpened(true);
    }

    /**
     * Adds a command line for the project's first consolidated database. Its Properties are
     * shown first, and Cancel adds none.
     */
    void createCmdLine(String name, JFrame frame)
    {
        Project project = _projectBO.getProject();
        // Callers must ensure the project has at least one database; onCommand checks this before
        // calling.
        Project.MLCmdLineInfo info = new Project.MLCmdLineInfo(name, project.getDatabases()[0]);
        MobilinkCmdLineBO cmdLineBO = new MobilinkCmdLineBO(this, info);
        // The info is not yet in the project, so Cancel leaves both the project and the folder
        // untouched.
        if (!MobilinkCmdLineProperties.showDialog(frame, cmdLineBO, true, false))
        {
            return;
        }
        // Opening comes before adding to the project, so that if opening fills the folder from the
        // project's list, the new line is not yet there and addItem adds it only once.
        open();
        project.addMLCmdLine(info);
        addItem(cmdLineBO, true);
    }

    public SCProfile getSCProfile()
    {
        return Support.getProfile();
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_MLCMDLINE;
    }

    public SCMenu getCreationMenu()
    {
        if (_creationMenu == null)
        {
            _creationMenu = new SQLAnyMenu();
            _creationMenu.addItem(new SQLAnyMenuItem(4023, MLPluginImageConstants.ICON_MLCMDLINE,
                                                     Support.getString("MLCMDLINE_TABP_CREA_MENE_CMDLINE"),
                                                     Support.getString("CREA_MHNT_NEW_CMDLINE")));
        }
        return _creationMenu;
    }

    public Object[] getDetailsPanels(JFrame frame)
    {
        if (_detailsPanels == null)
        {
            _detailsPanels = new Object[] { Support.createDetailsListPanel(Support.getString("TABP_CMDLINES")) };
        }
        return _detailsPanels;
    }

    public void onCommand(JFrame frame, int command, Enumeration e, int invokedFrom)
    {
        if (command == 4023)
        {
            String name = JOptionPane.showInputDialog(frame, Support.getString("MLCMDLINE_QUEM_NAME"));
            // A cancelled or blank name, or a project without databases, does nothing.
            if (name != null && name.trim().length() > 0 && _projectBO.getProject().getDatabases().length > 0)
            {
                createCmdLine(name.trim(), frame);
            }
            return;
        }
        Support.getProviderBO().defaultOnCommand(this, frame, command, e, invokedFrom);
    }

    public void releaseResources()
    {
        _projectBO = null;
        super.releaseResources();
    }
}
