package com.sybase.mobilink.plugin;

import com.sybase.central.SCProfile;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.util.SQLAnyException;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * Folder of a project's consolidated databases, one DatabaseBO each.
 */
class ConsolidatedDatabaseSetBO extends SQLAnyBaseContainer
{
    private ProjectBO _projectBO;

    ConsolidatedDatabaseSetBO(ProjectBO projectBO)
    {
        super(Support.getString("CONSDB_FOLD_FLDR_CONSOLIDATED_DATABASES"), true, projectBO);
        setHeadingInfo(Support.nameHeading());
        _projectBO = projectBO;
    }

    /**
     * The item of the given database, or null.
     */
    DatabaseBO getDatabaseBO(Project.DatabaseInfo info)
    {
        if (open())
        {
            for (Enumeration e = getItems(); e.hasMoreElements();)
            {
                DatabaseBO databaseBO = (DatabaseBO) e.nextElement();
                if (databaseBO.getDatabaseInfo() == info)
                {
                    return databaseBO;
                }
            }
        }
        return null;
    }

    public void populate() throws SQLAnyException
    {
        if (isOpened())
        {
            return;
        }
        clearItems();
        for (Project.DatabaseInfo info : _projectBO.getProject().getDatabases())
        {
            addItem(new DatabaseBO(this, info));
        }
        setOpened(true);
    }

    public SCProfile getSCProfile()
    {
        return Support.getProfile();
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_CONSDB;
    }

    public Object[] getDetailsPanels(JFrame frame)
    {
        if (_detailsPanels == null)
        {
            _detailsPanels = new Object[] { Support.createDetailsListPanel(Support.getString("TABP_CONSOLIDATED_DATABASES")) };
        }
        return _detailsPanels;
    }

    public void releaseResources()
    {
        _projectBO = null;
        super.releaseResources();
    }
}
