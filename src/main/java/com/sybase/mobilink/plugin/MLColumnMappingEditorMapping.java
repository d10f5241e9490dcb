package com.sybase.mobilink.plugin;

import welredex.ml.design.mapping.ColumnMapping;
import welredex.ml.design.schema.DColumn;

/**
 * A row of the column mapping editor: a consolidated column (null for a value mapping) and its
 * column mapping (null while it has none), with whether the row is new or changed since loading.
 */
class MLColumnMappingEditorMapping
{
    private final DColumn _consolidatedColumn;

    private ColumnMapping _columnMapping;

    /**
     * This is fixed at construction. Setting a mapping changes only the modified flag.
     */
    private final boolean _isNew;

    private boolean _isModified;

    MLColumnMappingEditorMapping(DColumn consolidatedColumn, ColumnMapping columnMapping, boolean isNew)
    {
        _consolidatedColumn = consolidatedColumn;
        _columnMapping = columnMapping;
        _isNew = isNew;
    }

    DColumn getConsolidatedColumn()
    {
        return _consolidatedColumn;
    }

    ColumnMapping getColumnMapping()
    {
        return _columnMapping;
    }

    /**
     * Any assignment marks the row modified, even the same mapping or null. Nothing here clears
     * the mark.
     */
    void setColumnMapping(ColumnMapping columnMapping)
    {
        _columnMapping = columnMapping;
        _isModified = true;
    }

    boolean isNew()
    {
        return _isNew;
    }

    boolean isModified()
    {
        return _isModified;
    }
}
