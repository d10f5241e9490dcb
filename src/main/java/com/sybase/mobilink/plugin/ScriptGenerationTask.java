package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.plugin.SQLAnyBaseTask;
import com.sybase.sqlanywhere.util.MessageText;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.event.MLEvent;
import welredex.ml.design.event.MLEventID;
import welredex.ml.design.mapping.TableMapping;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes the event scripts of the enabled table mappings of a model; an empty script is left out.
 * The result holds each script by "table.event".
 */
class ScriptGenerationTask extends SQLAnyBaseTask<Map<String, String>>
{
    private final DatabaseSyncModel _syncModel;

    ScriptGenerationTask(DatabaseSyncModel syncModel)
    {
        _syncModel = syncModel;
    }

    static Map<String, String> generate(DatabaseSyncModel syncModel)
    {
        // LinkedHashMap keeps the scripts in mapping order and, within a mapping, in event id
        // order.
        Map<String, String> scripts = new LinkedHashMap<String, String>();
        for (TableMapping tableMapping : syncModel.getTableMappings())
        {
            // the model's events are download events: none for a mapping that does not download
            if (!tableMapping.isEnabled() || !tableMapping.getDirection().isDownload())
            {
                continue;
            }
            // Every event id is tried. Events the model does not have come back null and are
            // skipped.
            for (MLEventID id : MLEventID.values())
            {
                MLEvent event = syncModel.getTableEvent(id, tableMapping.getConsolidatedTable());
                if (event != null && event.getGeneratedScript() != null && !event.getGeneratedScript().getText().isEmpty())
                {
                    // The key is the remote table name plus the event id name with its first two
                    // characters removed, lower-cased: id AB_CD on table t gives "t.cd". A later
                    // mapping with the same remote table name replaces the earlier script.
                    scripts.put(tableMapping.getRemoteTable().getTableName() + "." + id.name().substring(2).toLowerCase(),
                                event.getGeneratedScript().getText());
                }
            }
        }
        return scripts;
    }

    protected Map<String, String> execute() throws Exception
    {
        fireStatus(Support.getString("SCRIPTGEN_TASK_STAT_GENERATING"));
        Map<String, String> scripts = generate(_syncModel);
        // The count is of scripts kept, not of events examined.
        fireMessage(MessageText.format(Support.getString("SCRIPTGEN_TASK_SENT_GENERATED"), new Object[] { scripts.size() }));
        return scripts;
    }
}
