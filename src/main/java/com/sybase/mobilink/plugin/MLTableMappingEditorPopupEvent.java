package com.sybase.mobilink.plugin;

import java.awt.event.MouseEvent;
import java.util.EventObject;

/**
 * A popup menu was asked for in the table mapping editor, by the given mouse event.
 */
class MLTableMappingEditorPopupEvent extends EventObject
{
    /**
     * Tells where the popup was asked for and whether on the table or its header.
     */
    private final MouseEvent _mouseEvent;

    MLTableMappingEditorPopupEvent(MLTableMappingEditor source, MouseEvent mouseEvent)
    {
        super(source);
        _mouseEvent = mouseEvent;
    }

    MouseEvent getMouseEvent()
    {
        return _mouseEvent;
    }
}
