/*
 * Immutable holder for one task entry: a command id plus the text, icon and tooltip shown for it,
 * all fixed at construction and returned unchanged by the SCTaskItem getters.
 */
package com.sybase.central;

import javax.swing.Icon;

public class DefaultSCTaskItem implements SCTaskItem {
    private int _commandId;
    private String _text = null;
    private Icon _image = null;
    private String _toolTip = null;

    /**
     * Text, image and toolTip may each be null; they are stored as given, with no checks.
     */
    public DefaultSCTaskItem(int commandId, String text, Icon image, String toolTip) {
        this._commandId = commandId;
        this._text = text;
        this._image = image;
        this._toolTip = toolTip;
    }

    @Override // com.sybase.central.SCTaskItem
    public String getText() {
        return this._text;
    }

    @Override // com.sybase.central.SCTaskItem
    public Icon getImage() {
        return this._image;
    }

    @Override // com.sybase.central.SCTaskItem
    public String getToolTip() {
        return this._toolTip;
    }

    @Override // com.sybase.central.SCTaskItem
    public int getCommandId() {
        return this._commandId;
    }
}
