package com.sybase.central.viewer;

import com.sybase.util.SybToolBarDropDownButton;

import javax.swing.Icon;

/**
 * Drop-down toolbar button tied to a command ID and an enable mask.
 */
class SCToolBarDropDownButton extends SybToolBarDropDownButton {

    private int _cmdId = 0;

    /**
     * 0 when no mask is given, and then enable() always disables the button.
     */
    private int _btnMask = 0;

    /**
     * Constructs a toolbar drop-down button.
     * 
     * @param icon The icon.
     * @param items The menu items.
     * @param strTooltipText The tool tip.
     * @param nCommandId Command ID
     * @param nMask The menu flag mask (UI is enabled if logical AND
     * result != 0).
     */
    public SCToolBarDropDownButton(Icon icon,
                                   Object[] items,
                                   String strTooltipText,
                                   Integer nCommandId,
                                   Integer nMask) {
        super(icon,
              items);

        setToolTipText(strTooltipText);

        if (nCommandId != null)
            _cmdId = nCommandId.intValue();

        if (nMask != null)
            _btnMask = nMask.intValue();
    }

    /**
     * Get the command ID.
     * 
     * @return Command ID (returns zero if not appropriate).
     */
    public int getCommandId() {
        return _cmdId;
    }

    /**
     * Enables/disables the button, based on the flags.
     * <p>
     * 
     * @param nFlags The button flags.
     */
    public void enable(int nFlags) {
        // Enabled when any bit is shared: mask 0x6 with flags 0x2 enables it, and with flags 0x1
        // disables it.
        setEnabled((nFlags & _btnMask) != 0);
    }

}
