package com.sybase.central.viewer;

import com.sybase.util.SybToolBarButton;

import javax.swing.ImageIcon;

/**
 * Toolbar button tied to a command ID; its enabled state follows a bitwise mask test on the flags.
 */
class SCViewerToolBarButton extends SybToolBarButton {

    private int _cmdId = 0;

    private int _btnMask = 0;

    /**
     * Constructs a toolbar button.
     * 
     * @param icon The icon.
     * @param strText The button text (if null, no text is set).
     * @param strToolTipText The tool tip.
     * @param nCommandId The associate command ID (integer).
     * @param nMask The menu flag mask (UI is enabled if logical AND result !=
     * 0).
     */
    SCViewerToolBarButton(ImageIcon icon,
                          String strText,
                          String strToolTipText,
                          Integer nCommandId,
                          Integer nMask) {
        // Delegates first so the tooltip, ID and mask are set; text is added only when given,
        // leaving an icon-only button otherwise.
        this(icon,
             strToolTipText,
             nCommandId,
             nMask);

        if (strText != null)
            setText(strText);
    }

    SCViewerToolBarButton(ImageIcon icon,
                          String strToolTipText,
                          Integer nCommandId,
                          Integer nMask) {
        // construct base button
        super(icon);

        // establish the tool tip
        setToolTipText(strToolTipText);

        // establish the command ID (if any)
        if (nCommandId != null)
            _cmdId = nCommandId.intValue();

        // establish the flag mask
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
        // With no mask given, the mask is 0, so any call here disables the button; mask 0x3 with
        // flags 0x2 enables it.
        setEnabled((nFlags & _btnMask) != 0);
    }

}
