/*
 * Receives notice from the column mapping editor when its column widths or its sorting change.
 */
package com.sybase.mobilink.plugin;

import java.util.EventListener;

interface MLColumnMappingEditorHeaderListener extends EventListener
{
    void columnWidthsChanged(MLColumnMappingEditorHeaderEvent event);

    void sortingChanged(MLColumnMappingEditorHeaderEvent event);
}
