/*
 * Receives the table mapping editor's popup menu requests, each carrying its mouse event.
 */
package com.sybase.mobilink.plugin;

import java.util.EventListener;

interface MLTableMappingEditorPopupListener extends EventListener
{
    void popupMenuRequested(MLTableMappingEditorPopupEvent event);
}
