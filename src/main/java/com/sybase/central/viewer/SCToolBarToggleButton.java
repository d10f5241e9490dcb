package com.sybase.central.viewer;

import com.sybase.util.SybToolBarToggleButton;

import javax.swing.ImageIcon;

/**
 * Toggle toolbar button carrying a command ID and an enable mask; a zero mask keeps it disabled
 * whenever enable() is called.
 */
class SCToolBarToggleButton extends SybToolBarToggleButton {

    private int _cmdId = 0;

    private int _btnMask = 0;

    SCToolBarToggleButton(ImageIcon icon,
                          String strTooltipText,
                          Integer nCommandId,
                          Integer nMask) {
        super(icon);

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
        // Enabled if any flag bit matches the mask; for example, mask 0x4 with flags 0x5 enables
        // it.
        setEnabled((nFlags & _btnMask) != 0);
    }

}
