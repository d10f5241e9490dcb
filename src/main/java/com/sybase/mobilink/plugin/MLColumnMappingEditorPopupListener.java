/*
 * Receives the column mapping editor's requests for a popup menu, each with the mouse event that
 * asked for it.
 */
package com.sybase.mobilink.plugin;

import java.util.EventListener;

interface MLColumnMappingEditorPopupListener extends EventListener
{
    void popupMenuRequested(MLColumnMappingEditorPopupEvent event);
}
