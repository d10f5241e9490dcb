package com.sybase.mobilink.plugin;

import java.util.EventObject;

/**
 * Tells that the column widths or the sorting of the table mapping editor changed.
 */
class MLTableMappingEditorHeaderEvent extends EventObject
{
    /**
     * The source is always the editor whose header changed.
     */
    MLTableMappingEditorHeaderEvent(MLTableMappingEditor source)
    {
        super(source);
    }
}
