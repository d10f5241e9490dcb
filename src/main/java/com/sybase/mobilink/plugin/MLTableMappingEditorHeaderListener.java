/*
 * Receives notice from the table mapping editor when its column widths or sorting change.
 */
package com.sybase.mobilink.plugin;

import java.util.EventListener;

interface MLTableMappingEditorHeaderListener extends EventListener
{
    void columnWidthsChanged(MLTableMappingEditorHeaderEvent event);

    void sortingChanged(MLTableMappingEditorHeaderEvent event);
}
