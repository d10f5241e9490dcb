package com.sybase.mobilink.plugin;

import welredex.ml.design.mapping.TableMapping;

/**
 * A row of the table mapping editor: a table mapping, whether it is synchronized, and whether it
 * is to be dropped when the editor is saved.
 */
class MLTableMappingEditorMapping
{
    private TableMapping _tableMapping;

    private boolean _isSynchronized;

    private boolean _isMarkedForDeletion;

    MLTableMappingEditorMapping(TableMapping tableMapping, boolean isSynchronized)
    {
        _tableMapping = tableMapping;
        // A new row is never marked for deletion.
        _isSynchronized = isSynchronized;
    }

    TableMapping getTableMapping()
    {
        return _tableMapping;
    }

    void setTableMapping(TableMapping tableMapping)
    {
        _tableMapping = tableMapping;
    }

    boolean isSynchronized()
    {
        return _isSynchronized;
    }

    void setSynchronized(boolean isSynchronized)
    {
        _isSynchronized = isSynchronized;
    }

    /**
     * Synchronized and mapped to a remote table.
     */
    boolean isFullyDefined()
    {
        // Needs a non-null table mapping. An unsynchronized row is never fully defined, whatever
        // its remote table.
        return _isSynchronized && _tableMapping.getRemoteTable() != null;
    }

    boolean isMarkedForDeletion()
    {
        return _isMarkedForDeletion;
    }

    void setMarkedForDeletion(boolean isMarkedForDeletion)
    {
        _isMarkedForDeletion = isMarkedForDeletion;
    }
}
