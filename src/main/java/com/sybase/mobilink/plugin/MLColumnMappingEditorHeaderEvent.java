package com.sybase.mobilink.plugin;

import java.util.EventObject;

/**
 * Tells that the column widths or the sorting of the column mapping editor changed.
 */
class MLColumnMappingEditorHeaderEvent extends EventObject
{
    /**
     * The source is the editor whose column widths or sorting changed.
     */
    MLColumnMappingEditorHeaderEvent(MLColumnMappingEditor source)
    {
        super(source);
    }
}
