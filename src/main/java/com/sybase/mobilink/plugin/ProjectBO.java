/*
 * Represents one opened project as a folder whose children are its database folder, its command
 * line folder and one model item per model file in the project's directory. The two subfolders are
 * made once in the constructor and re-added on each populate, while models are read from disk at
 * that time. The first database of the project serves as the consolidated database for new models,
 * and createSyncModel both adds the item to the tree and ties it to a file path in the directory.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.util.SQLAnyException;

import java.io.File;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * Folder of one project: its consolidated databases, its server command lines and its
 * synchronization models.
 */
class ProjectBO extends SQLAnyBaseContainer
{
    private Project _project;

    private File _directory;

    private ConsolidatedDatabaseSetBO _databaseSetBO;

    private MobilinkCmdLineSetBO _cmdLineSetBO;

    ProjectBO(ProviderBO providerBO, Project project, File directory)
    {
        super(project.getName(), true, providerBO);
        _project = project;
        _directory = directory;
        _databaseSetBO = new ConsolidatedDatabaseSetBO(this);
        _cmdLineSetBO = new MobilinkCmdLineSetBO(this);
    }

    Project getProject()
    {
        return _project;
    }

    File getDirectory()
    {
        return _directory;
    }

    ConsolidatedDatabaseSetBO getConsolidatedDatabaseSetBO()
    {
        return _databaseSetBO;
    }

    MobilinkCmdLineSetBO getMobilinkCmdLineSetBO()
    {
        return _cmdLineSetBO;
    }

    public void populate() throws SQLAnyException
    {
        if (isOpened())
        {
            return;
        }
        clearItems();
        // The fixed subfolders come first and are the instances made in the constructor.
        addItem(_databaseSetBO);
        addItem(_cmdLineSetBO);
        // the project's models are the model files saved in its directory
        File[] files = _directory.listFiles((dir, name) -> name.endsWith(SyncModelBO.FILE_SUFFIX));
        // listFiles returns null when the directory cannot be listed, which here just yields no
        // models.
        for (File file : files != null ? files : new File[0])
        {
            try
            {
                addItem(new SyncModelBO(this, SyncModelBO.readSyncModel(file), file));
            }
            catch (java.io.IOException exc)
            {
                // A file that fails to read is reported and skipped; the remaining files still
                // load.
                Support.showError(Support.getString("SYNCMODEL_ERRM_LOAD_FAILED") + "\n" + exc.getLocalizedMessage());
            }
        }
        setOpened(true);
    }

    /**
     * Makes a synchronization model of the first consolidated database and adds it to the
     * project.
     */
    SyncModelBO createSyncModel(JFrame frame, String name)
    {
        // Without a connected consolidated database nothing is created, and the error has already
        // been shown.
        Project.DatabaseInfo consolidated = getConsolidatedDatabase(frame);
        if (consolidated == null)
        {
            return null;
        }
        try
        {
            // The file is named from the model name: a model named Sales maps to Sales plus the
            // model suffix in the project directory.
            File file = new File(_directory, name + SyncModelBO.FILE_SUFFIX);
            // Opening first lets the name check see the folder's items, so an existing model of
            // that name is returned rather than added twice.
            open();
            if (findItem(name) instanceof SyncModelBO)
            {
                return (SyncModelBO) findItem(name);
            }
            // A file that exists but had no item is read from disk; otherwise a new model is built
            // from the consolidated database.
            SyncModelBO syncModelBO = new SyncModelBO(this, file.exists() ? SyncModelBO.readSyncModel(file)
                                                      : SyncModelBO.createSyncModel(name, consolidated.getDatabase()), file);
            addItem(syncModelBO, true);
            expand();
            return syncModelBO;
        }
        catch (java.sql.SQLException | java.io.IOException exc)
        {
            // A read or database failure shows the message and returns null, with no item added.
            Support.showError(frame, Support.getString("SYNCMODEL_ERRM_CREATE_FAILED") + "\n" + exc.getLocalizedMessage());
            return null;
        }
    }

    /**
     * The project's consolidated database while it is connected, else null after the error.
     */
    Project.DatabaseInfo getConsolidatedDatabase(JFrame frame)
    {
        Project.DatabaseInfo[] databases = _project.getDatabases();
        // Only the first database counts; a null database handle is treated as not connected.
        if (databases.length == 0 || databases[0].getDatabase() == null)
        {
            Support.showError(frame, Support.getString("SYNCMODEL_ERRM_NO_CONS_DB"));
            return null;
        }
        return databases[0];
    }

    public SCProfile getSCProfile()
    {
        return Support.getProfile();
    }

    public Icon getImage(boolean large)
    {
        // Large views get the project icon; small views use the plugin icon.
        return large ? MLPluginImageConstants.ICON_PROJECT_L : MLPluginImageConstants.ICON_PLUGIN;
    }

    public Object[] getDetailsPanels(JFrame frame)
    {
        if (_detailsPanels == null)
        {
            _detailsPanels = new Object[] { Support.createDetailsListPanel(Support.getString("TABP_CONTENTS")) };
        }
        return _detailsPanels;
    }

    public SCMenu getCreationMenu()
    {
        if (_creationMenu == null)
        {
            _creationMenu = new SQLAnyMenu();
            _creationMenu.addItem(new SQLAnyMenuItem(4019, MLPluginImageConstants.ICON_NEW_SYNCMODEL,
                                                     Support.getString("MAPPING_TABP_CREA_MENE_SYNCHRONIZATION_MODEL"),
                                                     Support.getString("CREA_MHNT_NEW_SYNCHRONIZATION_MODEL")));
        }
        return _creationMenu;
    }

    public SCMenu getContextMenu(boolean isPopup, Enumeration selectedItems)
    {
        if (_contextMenu == null)
        {
            _contextMenu = new SQLAnyMenu();
            _contextMenu.addItem(new SQLAnyMenuItem(SCItem.PROPERTIES, Support.ICON_PROPERTIES,
                                                    Support.getString("PROJECT_CTXT_MENU_PROPERTIES"),
                                                    Support.getString("MHNT_PROPERTIES")));
        }
        return _contextMenu;
    }

    public void onCommand(JFrame frame, int command, Enumeration e, int invokedFrom)
    {
        switch (command)
        {
            case SCItem.PROPERTIES:
                ProjectProperties.showDialog(frame, this);
                break;
            // 4019 is the id of the creation menu's model entry.
            case 4019:
                String name = javax.swing.JOptionPane.showInputDialog(frame, Support.getString("SYNCMODEL_QUEM_NAME"));
                // Cancel or a blank name creates nothing.
                if (name != null && name.trim().length() > 0)
                {
                    createSyncModel(frame, name.trim());
                }
                break;
            default:
                // All other commands, including copy and delete, fall back to the provider's
                // shared handling.
                Support.getProviderBO().defaultOnCommand(this, frame, command, e, invokedFrom);
        }
    }

    public void releaseResources()
    {
        // References are dropped before the base class releases its own, so the released folder
        // holds no project or subfolders.
        _project = null;
        _directory = null;
        _databaseSetBO = null;
        _cmdLineSetBO = null;
        super.releaseResources();
    }
}
