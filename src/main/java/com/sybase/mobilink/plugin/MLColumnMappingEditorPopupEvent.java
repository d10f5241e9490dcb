package com.sybase.mobilink.plugin;

import java.awt.event.MouseEvent;
import java.util.EventObject;

/**
 * A popup menu was asked for in the column mapping editor, by the given mouse event.
 */
class MLColumnMappingEditorPopupEvent extends EventObject
{
    private final MouseEvent _mouseEvent;

    /**
     * The mouse event is stored as given, with no null check.
     */
    MLColumnMappingEditorPopupEvent(MLColumnMappingEditor source, MouseEvent mouseEvent)
    {
        super(source);
        _mouseEvent = mouseEvent;
    }

    MouseEvent getMouseEvent()
    {
        return _mouseEvent;
    }
}
