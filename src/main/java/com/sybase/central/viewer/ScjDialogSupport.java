package com.sybase.central.viewer;

import com.sybase.central.SCDialogController;
import com.sybase.central.SCDialogSupport3;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Provides support services for handling a dialog.
 */
class ScjDialogSupport implements SCDialogSupport3 {
    /**
     * Holds the parent window passed to one constructor; exactly one of _jFrame and _jDialog is
     * set, and the parent dialog wins when choosing which to use.
     */
    private JFrame _jFrame = null;
    private JDialog _jDialog = null;
    private ScjViewerSupport _viewerSupport = null;
    private ScjBaseDialog _viewerDialog = null;
    private SCDialogController _dialogController = null;
    /**
     * Empty adapter added to the glass pane during a wait so mouse clicks are consumed there
     * instead of reaching the dialog's controls; the same instance must be used in endWait to
     * remove it.
     */
    private MouseAdapter _mouseAdapter = new MouseAdapter() {
    };
    /**
     * Guards startWait and endWait so nested or repeated calls neither stack listeners nor restore
     * the cursor early.
     */
    private boolean _waitCursorOn = false;

    /**
     * Whether or not the administrator has permissions on the
     * host machine and button shields are to be enabled.
     */
    private boolean _vistaAdministrator = false;

    /**
     * Constructor.
     */
    public ScjDialogSupport(JFrame jFrame, ScjViewerSupport viewerSupport,
            boolean vistaAdministrator) {
        _jFrame = jFrame;
        _viewerSupport = viewerSupport;
        _jDialog = null;
        _vistaAdministrator = vistaAdministrator;
    }

    /**
     * Constructor.
     */
    public ScjDialogSupport(JDialog jDialog, ScjViewerSupport viewerSupport,
            boolean vistaAdministrator) {
        _jDialog = jDialog;
        _viewerSupport = viewerSupport;
        _jFrame = null;
        _vistaAdministrator = vistaAdministrator;
    }

    /**
     * Set the dialog controller and create the dialog implementation object.
     * 
     * @param dialogController
     *            The SCDialogController object.
     */
    public void setDialogController(SCDialogController dialogController) {
        // The controller is stored even when the dialog type matches none of the cases, leaving
        // _viewerDialog null so every interface method below becomes a no-op.
        _dialogController = dialogController;

        // dialog types: 0 basic, 1 and 3 quick wizard, 2 properties
        if (dialogController.getDialogType() == 0) {
            if (_jDialog != null) {
                _viewerDialog = new ScjDialog(_jDialog, _viewerSupport,
                        dialogController, this, _vistaAdministrator);
            } else {
                _viewerDialog = new ScjDialog(_jFrame, _viewerSupport,
                        dialogController, this, _vistaAdministrator);
            }
        } else if (dialogController.getDialogType() == 1
                || dialogController.getDialogType() == 3) {
            if (_jDialog != null) {
                _viewerDialog = new ScjQuickWizardDialog(_jDialog,
                        _viewerSupport, dialogController, this,
                        _vistaAdministrator);
            } else {
                _viewerDialog = new ScjQuickWizardDialog(_jFrame,
                        _viewerSupport, dialogController, this,
                        _vistaAdministrator);
            }
        }

        else if (dialogController.getDialogType() == 2) {
            if (_jDialog != null) {
                _viewerDialog = new ScjPropertiesDialog(_jDialog,
                        _viewerSupport, dialogController, this,
                        _vistaAdministrator);
            } else {
                _viewerDialog = new ScjPropertiesDialog(_jFrame,
                        _viewerSupport, dialogController, this,
                        _vistaAdministrator);
            }
        }
    }

    // Interface methods
    public void setTitle(String title) {
        // Every setter ignores calls made before setDialogController created the dialog
        // implementation.
        if (_viewerDialog != null) {
            _viewerDialog.setTitle(title);
        }
    }

    public void setModal(boolean modal) {
        if (_viewerDialog != null) {
            _viewerDialog.setModal(modal);
        }
    }

    public void setResizable(boolean resizable) {
        if (_viewerDialog != null) {
            _viewerDialog.setResizable(resizable);
        }
    }

    public void setStandardButtons(boolean standard) {
        if (_viewerDialog != null) {
            _viewerDialog.setStandardButtons(standard);
        }
    }

    public void setHelpButton(boolean helpButton) {
        if (_viewerDialog != null) {
            _viewerDialog.setHelpButton(helpButton);
        }
    }

    /**
     * Returns false when no dialog implementation exists, the same as a cancel.
     */
    public boolean render() {
        if (_viewerDialog != null) {
            boolean retval = _viewerDialog.render();
            // For modal dialogs release resources that will no longer be used.
            // This reduces memory usage by cleaning up unused resources. This
            // call is placed on the AWT event queue because the dialog, which
            // is the source of the events, should be allowed to clean up first.
            if (_viewerDialog.isModal()) {
                // Deferred so the dialog finishes handling its closing events before its resources
                // are dropped; non-modal dialogs are still live after render returns and are not
                // released here.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        _viewerDialog.releaseResources();
                    }
                });
            }
            return retval;
        }
        return false;
    }

    public JDialog getJDialog() {
        if (_viewerDialog != null) {
            return _viewerDialog.getJDialog();
        }
        return null;
    }

    public void closeDialog(boolean closeByOk) {
        if (_viewerDialog != null) {
            // The flag is set before closeDialog so the later render result reports ok or cancel
            // correctly.
            _viewerDialog._closedByCancel = !closeByOk;
            _viewerDialog.closeDialog();
        }
    }

    public void setEnabledStandardButtons(int buttons) {
        if (_viewerDialog != null) {
            _viewerDialog.setEnabledStandardButtons(buttons);
        }
    }

    public void setDefaultButtonById(int nButton) {
        // The root pane is checked because the JDialog only exists after render has built it.
        if ((_viewerDialog != null) && (_viewerDialog.getJDialog() != null)
                && (_viewerDialog.getJDialog().getRootPane() != null)) {
            _viewerDialog.setDefaultButtonById(nButton);
        }
    }

    public JButton getStandardButtonById(int nButton) {
        if (_viewerDialog != null) {
            return _viewerDialog.getStandardButtonById(nButton);
        } else {
            return null;
        }
    }

    public void setFinishAsNext(boolean finishAsNext) {
        // Only quick wizard dialogs have a Finish button; other dialog types ignore this call.
        if (_viewerDialog != null
                && _viewerDialog instanceof ScjQuickWizardDialog) {
            ((ScjQuickWizardDialog) _viewerDialog).setFinishAsNext(finishAsNext);
        }
    }

    public boolean isModified() {
        if (_viewerDialog != null) {
            return _viewerDialog.isModified();
        } else {
            return false;
        }
    }

    /**
     * Reads a public field by name through reflection; a missing, inaccessible or non-public field
     * yields null, and a null object throws before the try.
     */
    public Object getField(Object object, String value) {
        Class clazz = object.getClass();
        java.lang.reflect.Field field = null;
        Object result = null;
        try {
            field = clazz.getField(value);
            result = field.get(object);
        } catch (Exception e) {
            // return null
        }
        return result;
    }

    /**
     * Signals that the operation has potential to keep the user waiting. This
     * method should be matched with a call to the endWait() method to signal
     * that all waiting is over.
     * <p>
     * This code style is used, where dlg is an SCDialogSupport object:
     * 
     * <pre>
     * dlg.startWait();
     * try {
     *     // perform task
     * } finally {
     *     dlg.endWait();
     * }
     * </pre>
     */
    public void startWait() {
        // A second startWait before endWait is ignored, so only one wait state exists at a time.
        if (_waitCursorOn) {
            return;
        }

        if (_viewerDialog != null) {
            JDialog jDialog = _viewerDialog.getJDialog();
            if (jDialog != null) {
                // Escape is disabled so the dialog cannot be cancelled while the task runs.
                _viewerDialog.enableEscapeKey(false);
                jDialog.setCursor(Cursor
                        .getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The visible glass pane covers the content so the wait cursor shows everywhere
                // and input is blocked.
                jDialog.getGlassPane().setVisible(true);
                jDialog.getGlassPane().setCursor(
                        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                jDialog.getGlassPane().addMouseListener(_mouseAdapter);
                // now that the glass pane is visible, disable the menu bar
                if (jDialog.getJMenuBar() != null) {
                    jDialog.getJMenuBar().setEnabled(false);
                }
            }
        }
        // Set even when no JDialog exists yet, so a matching endWait still clears the flag.
        _waitCursorOn = true;
    }

    /**
     * Restores the dialog from being in the startWait() method. This method can
     * only be called after the startWait() method has been called. A dialog can
     * only have one wait cursor on at a time.
     */
    public void endWait() {
        // Without a prior startWait this does nothing, so an unmatched endWait cannot re-enable
        // Escape or the menu bar.
        if (!_waitCursorOn) {
            return;
        }

        if (_viewerDialog != null) {
            JDialog jDialog = _viewerDialog.getJDialog();
            if (jDialog != null) {
                _viewerDialog.enableEscapeKey(true);
                jDialog.setCursor(Cursor
                        .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                jDialog.getGlassPane().setVisible(false);
                jDialog.getGlassPane().setCursor(
                        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                jDialog.getGlassPane().removeMouseListener(_mouseAdapter);
                // put the menu bar control back
                if (jDialog.getJMenuBar() != null) {
                    jDialog.getJMenuBar().setEnabled(true);
                }
            }
        }
        _waitCursorOn = false;
    }

    public void releaseResources() {
        if (_dialogController != null) {
            _dialogController.releaseResources();
        }
    }

    public Window getParentWindow() {
        // Returns the JFrame parent if present, otherwise the JDialog parent.
        return (_jFrame != null) ? _jFrame : _jDialog;
    }

    public SCDialogController getDialogController() {
        return _dialogController;
    }

    public void refreshQuickWizardPageList() {
        // A non-wizard or null dialog makes this a no-op.
        if (_viewerDialog instanceof ScjQuickWizardDialog) {
            ((ScjQuickWizardDialog) _viewerDialog).updateIndexPanel();
        }
    }
}
