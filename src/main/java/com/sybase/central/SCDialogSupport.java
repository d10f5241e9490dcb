/*
 * Contract for the dialog host that controllers talk to. It takes a dialog controller, is set up
 * with title, modality, resizing and button options, and is shown by render. Controllers use it to
 * enable buttons, look up named fields in a container, show a wait state between startWait and
 * endWait, and close the dialog.
 */
package com.sybase.central;

import javax.swing.JButton;
import javax.swing.JDialog;

public interface SCDialogSupport {
    public static final int DIALOG = 0;
    public static final int WIZARD_DIALOG = 1;
    public static final int PROPERTIES_DIALOG = 2;
    /**
     * Most button ids are single bits that can be combined for setEnabledStandardButtons; for
     * example, OK_BUTTON | CANCEL_BUTTON = 3.
     */
    public static final int OK_BUTTON = 1;
    public static final int CANCEL_BUTTON = 2;
    public static final int APPLY_BUTTON = 4;
    public static final int HELP_BUTTON = 8;
    public static final int BACK_BUTTON = 16;
    public static final int NEXT_BUTTON = 32;
    public static final int FINISH_BUTTON = 16777280;

    void setDialogController(SCDialogController controller);

    void setTitle(String title);

    void setModal(boolean modal);

    void setResizable(boolean resizable);

    void setStandardButtons(boolean standardButtons);

    void setHelpButton(boolean helpButton);

    boolean render();

    JDialog getJDialog();

    void setEnabledStandardButtons(int buttons);

    void setDefaultButtonById(int buttonId);

    JButton getStandardButtonById(int buttonId);

    void setFinishAsNext(boolean finishAsNext);

    boolean isModified();

    Object getField(Object container, String name);

    void startWait();

    void endWait();

    void releaseResources();

    void closeDialog(boolean ok);
}
