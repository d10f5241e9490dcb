/*
 * Wraps one synchronization model and the file it is serialized to, as an item of a project whose
 * details panel is the mapping editor. A new model is built from the consolidated database's JDBC
 * metadata, and an existing one is read back from its file with Java serialization. The menu
 * commands go through onCommand to save, save as, revert, update schema, deploy and test. Each of
 * these first moves the editor's edits into the model with saveToMemory, and calls loadFromMemory
 * after the model is replaced. The editor panel is created lazily and is dropped in
 * releaseResources together with the model.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.mobilink.Database;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.util.SybFileChooser;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.common.StatusCallback;
import welredex.ml.design.deploy.DeployItem;
import welredex.ml.design.deploy.DeploySettings;
import welredex.ml.design.deploy.FileLocation;
import welredex.ml.design.jdbc.DatabaseKind;
import welredex.ml.design.jdbc.SchemaFactory;
import welredex.ml.design.schema.DColumn;
import welredex.ml.design.schema.DColumnType;
import welredex.ml.design.schema.DSchema;
import welredex.ml.design.schema.DTable;
import welredex.ml.design.schema.DTableReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * A synchronization model of a project, with its mapping editor as details panel.
 */
class SyncModelBO extends SQLAnyBaseContainer
{
    /** the suffix of a model's file name */
    static final String FILE_SUFFIX = ".mlsm";

    private DatabaseSyncModel _syncModel;

    private File _file;

    private MappingEditorPanel _mappingEditorPanel;

    /**
     * Set only for the duration of _revert and read through isReverting.
     */
    private boolean _reverting;

    // the consolidated databases the model was deployed to
    private Set<String> _deployments = new LinkedHashSet<String>();

    SyncModelBO(ProjectBO projectBO, DatabaseSyncModel syncModel, File file)
    {
        super(syncModel.getName(), false, projectBO);
        _syncModel = syncModel;
        _file = file;
    }

    /**
     * A new model of the tables of the consolidated database: the remote schema starts as the
     * same tables.
     */
    static DatabaseSyncModel createSyncModel(String name, Database database) throws SQLException
    {
        // The connection is used as given; this method does not close it.
        DatabaseMetaData meta = database.getConnection().getMetaData();
        List<DTable> tables = new ArrayList<DTable>();
        // All schemas and all table names are matched, and only objects of type TABLE, so views
        // are not read.
        try (ResultSet rs = meta.getTables(null, null, "%", new String[] { "TABLE" }))
        {
            while (rs.next())
            {
                String owner = rs.getString("TABLE_SCHEM");
                String table = rs.getString("TABLE_NAME");
                // Tables named ml_ in any case, such as ML_USER, are skipped, as is every table
                // owned by INFORMATION_SCHEMA.
                if (!table.toLowerCase().startsWith("ml_") && !"INFORMATION_SCHEMA".equalsIgnoreCase(owner))
                {
                    tables.add(_readTable(meta, owner, table));
                }
            }
        }
        // The same array of tables goes into both schemas: the SA kind for the consolidated side
        // and the ASA kind for the remote side.
        DTable[] array = tables.toArray(new DTable[0]);
        return new DatabaseSyncModel(name, new DSchema(new SchemaFactory(DatabaseKind.SA), array),
                                     new DSchema(new SchemaFactory(DatabaseKind.ASA), array));
    }

    private static DTable _readTable(DatabaseMetaData meta, String owner, String table) throws SQLException
    {
        DTableReference reference = new DTableReference(owner, table);
        // The primary key names are collected first so that each column can be marked as a key by
        // name while the columns are read.
        Set<String> keys = new HashSet<String>();
        try (ResultSet rs = meta.getPrimaryKeys(null, owner, table))
        {
            while (rs.next())
            {
                keys.add(rs.getString("COLUMN_NAME"));
            }
        }
        List<DColumn> columns = new ArrayList<DColumn>();
        try (ResultSet rs = meta.getColumns(null, owner, table, "%"))
        {
            while (rs.next())
            {
                String column = rs.getString("COLUMN_NAME");
                int sqlType = rs.getInt("DATA_TYPE");
                // Each column gets its type text from _typeName, its kind from _kind, and its
                // position from ORDINAL_POSITION.
                columns.add(new DColumn(reference, column, new DColumnType(_typeName(rs, sqlType), _kind(sqlType)),
                                        rs.getInt("ORDINAL_POSITION"), keys.contains(column)));
            }
        }
        return new DTable(reference, columns.toArray(new DColumn[0]), false);
    }

    /**
     * The model as its file holds it: written by Java serialization.
     */
    static DatabaseSyncModel readSyncModel(File file) throws IOException
    {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
        {
            // A file that holds some other class fails at this cast with a ClassCastException
            // rather than an IOException.
            return (DatabaseSyncModel) in.readObject();
        }
        catch (ClassNotFoundException exc)
        {
            // A class that cannot be loaded is turned into an IOException, so callers handle a
            // single exception type.
            throw new IOException(exc);
        }
    }

    /**
     * Writes the editor's changes to the model and the model to its file.
     */
    private void _save(JFrame frame)
    {
        // Pushing the editor's state first makes the written model include the edits not yet
        // saved.
        getMappingEditorPanel().getMappingEditor().saveToMemory();
        // The stream replaces the file's old contents. A failure is shown as an error dialog and
        // is not thrown.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(_file)))
        {
            out.writeObject(_syncModel);
        }
        catch (IOException exc)
        {
            Support.showError(frame, Support.getString("SYNCMODEL_ERRM_SAVE_FAILED") + "\n" + exc.getLocalizedMessage());
        }
    }

    /**
     * Asks for a file (of the given extension, without the dot) to save to; null when cancelled.
     */
    private File _chooseFile(JFrame frame, String extension, File file)
    {
        SybFileChooser chooser = new SybFileChooser(18);
        chooser.setDefaultExtension(extension);
        // The dialog opens in the folder of the model's file with the given file proposed.
        return chooser.showDialog(frame, _file.getParentFile(), file) ? chooser.getSelectedFile() : null;
    }

    /**
     * Takes the model back from its file; the editor's changes are dropped, not verified.
     */
    private void _revert(JFrame frame)
    {
        // The flag is raised before the model changes and cleared in finally, so it is false again
        // even when reading fails.
        _reverting = true;
        try
        {
            // The file is read before revertTo runs, so a failed read leaves the model and the
            // editor as they were.
            _syncModel.revertTo(readSyncModel(_file));
            getMappingEditorPanel().getMappingEditor().loadFromMemory();
        }
        catch (IOException exc)
        {
            Support.showError(frame, Support.getString("SYNCMODEL_ERRM_LOAD_FAILED") + "\n" + exc.getLocalizedMessage());
        }
        finally
        {
            _reverting = false;
        }
    }

    /**
     * Reads the schemas from the project's consolidated database again, as the model was made.
     */
    private void _updateSchema(JFrame frame, ProjectBO projectBO)
    {
        Project.DatabaseInfo consolidated = projectBO.getConsolidatedDatabase(frame);
        // Without a consolidated database nothing is read and the model is left untouched.
        if (consolidated == null)
        {
            return;
        }
        // The editor's edits are moved into the model first so they are not lost when the schemas
        // are replaced.
        getMappingEditorPanel().getMappingEditor().saveToMemory();
        try
        {
            DatabaseSyncModel read = createSyncModel(_syncModel.getName(), consolidated.getDatabase());
            // Only the two schemas of the freshly read model are taken; the current model keeps
            // its own name and other content.
            _syncModel.setSchemas(read.getConsolidatedSchema(), read.getASARemoteSchema());
            getMappingEditorPanel().getMappingEditor().loadFromMemory();
        }
        catch (SQLException exc)
        {
            Support.showError(frame, Support.getString("SYNCMODEL_ERRM_LOAD_FAILED") + "\n" + exc.getLocalizedMessage());
        }
    }

    /**
     * Writes the model's consolidated scripts to a file the user chooses, then runs them on the
     * project's consolidated database.
     */
    private void _deploy(JFrame frame, ProjectBO projectBO)
    {
        Project.DatabaseInfo consolidated = projectBO.getConsolidatedDatabase(frame);
        if (consolidated == null)
        {
            return;
        }
        getMappingEditorPanel().getMappingEditor().saveToMemory();
        // The proposed script file is the model's name plus ".sql" in the model file's folder; for
        // a model named Orders that is Orders.sql.
        File file = _chooseFile(frame, "sql", new File(_file.getParentFile(), getSyncModelName() + ".sql"));
        if (file == null)
        {
            return;
        }
        DeploySettings settings = new DeploySettings();
        // Every deploy item is switched off, then only the consolidated script file is switched
        // on, written as UTF-8.
        for (DeployItem item : DeployItem.values())
        {
            settings.setDeployEnabled(item, false);
        }
        settings.setDeployEnabled(DeployItem.CONSOLIDATED_FILE, true);
        settings.setDeployLocation(DeployItem.CONSOLIDATED_FILE, new FileLocation(file, "utf-8"));
        try
        {
            // Both tasks run in this thread one after the other, and getResult is called before
            // moving on. Any exception from either task skips the rest, including
            // recordDeployment, and is shown.
            DeployTask task = new DeployTask(settings, _syncModel, null, false);
            task.run();
            task.getResult();
            // The action is changed between the two tasks so that the second one runs the
            // consolidated scripts on the connection.
            settings.setConsDeployAction(DeploySettings.ConsDeployAction.EXEC_CONS);
            DeployToDBTask task2 = new DeployToDBTask(settings, consolidated.getDatabase().getConnection(), null);
            task2.run();
            task2.getResult();
            // A deployment is recorded only when both tasks finished without an exception.
            recordDeployment(consolidated.getName());
        }
        catch (Exception exc)
        {
            Support.showError(frame, Support.getString("SYNCMODEL_ERRM_DEPLOY_FAILED") + "\n" + exc.getLocalizedMessage());
        }
    }

    /**
     * The type as a remote table is created with it: with its length or precision where the type
     * takes one, e.g. varchar(20) or numeric(10,2).
     */
    private static String _typeName(ResultSet column, int sqlType) throws SQLException
    {
        // For example, CHAR with COLUMN_SIZE 1 gives "char(1)" when TYPE_NAME is "char". Long
        // types such as LONGVARCHAR keep their bare name.
        String name = column.getString("TYPE_NAME");
        switch (sqlType)
        {
            case Types.CHAR: case Types.VARCHAR: case Types.NCHAR: case Types.NVARCHAR:
            case Types.BINARY: case Types.VARBINARY:
                return name + "(" + column.getInt("COLUMN_SIZE") + ")";
            case Types.DECIMAL: case Types.NUMERIC:
                return name + "(" + column.getInt("COLUMN_SIZE") + "," + column.getInt("DECIMAL_DIGITS") + ")";
            default:
                return name;
        }
    }

    private static DColumnType.Kind _kind(int sqlType)
    {
        // JDBC types not listed here, such as BIT, BOOLEAN or CLOB, fall into OTHER. LONGVARCHAR
        // and LONGVARBINARY get a kind even though _typeName gives them no length.
        switch (sqlType)
        {
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
            case Types.DECIMAL: case Types.NUMERIC: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
                return DColumnType.Kind.NUMERIC;
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.NCHAR: case Types.NVARCHAR:
                return DColumnType.Kind.CHARACTER;
            case Types.DATE: case Types.TIME: case Types.TIMESTAMP: case Types.TIMESTAMP_WITH_TIMEZONE:
                return DColumnType.Kind.PERIOD;
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
                return DColumnType.Kind.BINARY;
            default:
                return DColumnType.Kind.OTHER;
        }
    }

    /**
     * The model's event scripts are made from its mappings when asked for, so there is nothing
     * to redo: true.
     */
    static boolean regenerateEventScripts(JFrame frame, DatabaseSyncModel syncModel, StatusCallback callback, int flags)
    {
        // Returns false only when there is no model; the frame, callback and flags are not read.
        return syncModel != null;
    }

    DatabaseSyncModel getSyncModel()
    {
        return _syncModel;
    }

    String getSyncModelName()
    {
        return _syncModel.getName();
    }

    String getFileName()
    {
        return _file.getPath();
    }

    /**
     * True while the model is taken back from its file.
     */
    boolean isReverting()
    {
        return _reverting;
    }

    /**
     * Notes that the model's scripts were deployed to the named consolidated database.
     */
    void recordDeployment(String databaseName)
    {
        // The set ignores a name that is already recorded and keeps names in the order they were
        // first deployed.
        _deployments.add(databaseName);
    }

    MappingEditorPanel getMappingEditorPanel()
    {
        // The panel is built on first use and shared by the details panels and the commands. After
        // releaseResources a new one is built on the next call.
        if (_mappingEditorPanel == null)
        {
            _mappingEditorPanel = new MappingEditorPanel(this);
        }
        return _mappingEditorPanel;
    }

    public void populate() throws SQLAnyException
    {
        // A model has no child items to load, so populating only marks the item as opened.
        setOpened(true);
    }

    public SCProfile getSCProfile()
    {
        return Support.getProfile();
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_SYNCMODEL;
    }

    public Object[] getDetailsPanels(JFrame frame)
    {
        // The panel array is built once and reused on later calls.
        if (_detailsPanels == null)
        {
            _detailsPanels = new Object[] { getMappingEditorPanel() };
        }
        return _detailsPanels;
    }

    public SCMenu getContextMenu(boolean isPopup, Enumeration selectedItems)
    {
        // Both menus are built once and cached. Items with the same id do the same thing in either
        // menu because onCommand handles them by id.
        if (_contextMenu == null)
        {
            // the main menu carries the editor's file commands too; the popup Save and Test alone
            _contextMenu = new SQLAnyMenu();
            _popupMenu = new SQLAnyMenu();
            for (SQLAnyMenu menu : new SQLAnyMenu[] { _contextMenu, _popupMenu })
            {
                menu.addItem(new SQLAnyMenuItem(4301, Support.ICON_SAVE, Support.getString("SYNCMODEL_CTXT_MENU_SAVE"),
                                                Support.getString("TTIP_SAVE")));
                if (menu == _contextMenu)
                {
                    menu.addItem(new SQLAnyMenuItem(4302, Support.getString("MAPPINGEDIT_CTXT_MENE_SAVE_AS"),
                                                    Support.getString("SYNCMODEL_CTXT_MHNT_SAVE_AS")));
                    menu.addItem(new SQLAnyMenuItem(4303, Support.getString("MAPPINGEDIT_CTXT_MENU_REVERT"),
                                                    Support.getString("SYNCMODEL_CTXT_MHNT_REVERT")));
                    menu.addItem(new SQLAnyMenuItem());
                    menu.addItem(new SQLAnyMenuItem(4304, Support.getString("MAPPINGEDIT_CTXT_MENE_UPDATE_SCHEMA"),
                                                    Support.getString("SYNCMODEL_CTXT_MHNT_UPDATE_SCHEMA")));
                    menu.addItem(new SQLAnyMenuItem(4305, Support.getString("MAPPINGEDIT_CTXT_MENE_DEPLOY"),
                                                    Support.getString("SYNCMODEL_CTXT_MHNT_DEPLOY")));
                    menu.addItem(new SQLAnyMenuItem());
                }
                menu.addItem(new SQLAnyMenuItem(4370, Support.getString("SYNCMODEL_CTXT_MENU_TEST"),
                                                Support.getString("SYNCMODEL_CTXT_MHNT_TEST")));
            }
        }
        return isPopup ? _popupMenu : _contextMenu;
    }

    public void onCommand(JFrame frame, int command, Enumeration e, int invokedFrom)
    {
        // The project is looked up on every command, since Save As, update schema, deploy, test
        // and 4019 need it.
        ProjectBO projectBO = Support.getProjectBO(this);
        switch (command)
        {
            case 4301:
                _save(frame);
                break;
            case 4302:
                // The chooser's default extension is FILE_SUFFIX without its dot, that is "mlsm".
                File file = _chooseFile(frame, FILE_SUFFIX.substring(1), _file);
                if (file != null)
                {
                    // the model and its item take the new file's base name
                    String name = file.getName();
                    // Only the model suffix is removed: "Sales.mlsm" becomes "Sales", while
                    // "Sales.bak" keeps its full name.
                    name = name.endsWith(FILE_SUFFIX) ? name.substring(0, name.length() - FILE_SUFFIX.length()) : name;
                    // The file and the names change before _save, so the model is written to the
                    // new file under its new name.
                    _file = file;
                    _syncModel.setName(name);
                    setDisplayName(name);
                    projectBO.redisplayItem(this);
                    _save(frame);
                }
                break;
            case 4303:
                _revert(frame);
                break;
            case 4304:
                _updateSchema(frame, projectBO);
                break;
            case 4305:
                _deploy(frame, projectBO);
                break;
            case 4320:
                getMappingEditorPanel().getMappingEditor().getTableMappingEditor().addTableMappings();
                break;
            case 4019:
                // Command 4019 is handled by the project item, not by the model.
                projectBO.onCommand(frame, command, e, invokedFrom);
                break;
            case 4370:
                // The editor's edits are moved into the model first, so the test window works on
                // the current mappings.
                getMappingEditorPanel().getMappingEditor().saveToMemory();
                Project project = projectBO.getProject();
                // The test is opened for UltraLite when the project's remote database type is
                // ULTRALITE.
                TestWindow.openTestWindow(project, this, project.getRemoteDatabaseType() == Project.Type.ULTRALITE);
                break;
            default:
                // Any other command id goes to the provider's default handling.
                Support.getProviderBO().defaultOnCommand(this, frame, command, e, invokedFrom);
        }
    }

    public void releaseResources()
    {
        // The panel is destroyed only if it was created. The references are then cleared before
        // the base class releases its own resources.
        if (_mappingEditorPanel != null)
        {
            _mappingEditorPanel.destroy();
        }
        _mappingEditorPanel = null;
        _syncModel = null;
        super.releaseResources();
    }
}
