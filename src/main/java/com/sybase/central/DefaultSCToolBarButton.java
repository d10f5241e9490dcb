/*
 * Pairs a Swing button with the command id it issues and gives read-only access through
 * SCToolBarButton. Both values are fixed at construction, and getButton returns the same button
 * instance that was passed in.
 */
package com.sybase.central;

import javax.swing.AbstractButton;

public class DefaultSCToolBarButton implements SCToolBarButton {
    private AbstractButton _button = null;
    private int _cmdId;

    public DefaultSCToolBarButton(AbstractButton button, int cmdId) {
        this._button = button;
        this._cmdId = cmdId;
    }

    @Override // com.sybase.central.SCToolBarButton
    public AbstractButton getButton() {
        return this._button;
    }

    @Override // com.sybase.central.SCToolBarButton
    public int getCommandId() {
        return this._cmdId;
    }
}
