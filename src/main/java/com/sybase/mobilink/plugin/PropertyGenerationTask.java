package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.plugin.SQLAnyBaseTask;

import welredex.ml.design.DatabaseSyncModel;

import java.util.Properties;

/**
 * Collects the names a deployment of a model uses: its publication and its script version.
 */
class PropertyGenerationTask extends SQLAnyBaseTask<Properties>
{
    private final DatabaseSyncModel _syncModel;

    PropertyGenerationTask(DatabaseSyncModel syncModel)
    {
        _syncModel = syncModel;
    }

    /**
     * setProperty rejects null, so the model must have both a publication name and a script
     * version.
     */
    protected Properties execute() throws Exception
    {
        Properties properties = new Properties();
        properties.setProperty("publication", _syncModel.getPublicationName());
        properties.setProperty("script_version", _syncModel.getScriptVersion());
        return properties;
    }
}
