package com.sybase.mobilink.plugin;

import java.util.EventListener;

import javax.swing.event.ChangeEvent;

/**
 * Listeners of the mapping editor, told when its current pane or its menus change.
 */
interface MLMappingEditorChangeListener extends EventListener
{
    /** another pane of the editor became current */
    void currentEditorChanged(ChangeEvent event);

    /** what the menus offer changed */
    void menuStateChanged(ChangeEvent event);
}
