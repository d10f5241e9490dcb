package com.sybase.central.viewer;

import com.sybase.central.SCDialogController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.DialogUtils;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** 
 * ScjDialog is used to launch modal or non-modal single-page dialogs.
 * Supports OK, Cancel and Help button.
 */
class ScjDialog extends ScjBaseDialog implements ActionListener, ScjResourceConstants {

    private SCButton _okButton;
    private SCButton _cancelButton;
    private SCButton _invisibleCancelButton;
    private SCButton _helpButton;

    /**
     * Constructor for a new ScjDialog box.
     * @param owner: owner of this dialog.
     * @param viewerSupport: ScjViewerSupport object.
     * @param dialogController: controller of the dialog.
     * @param dlgSupport: dialog support object.
     * @param isVistaAdmin: <code>true</code> if administrator application 
     */
    public ScjDialog(JFrame owner, 
                     ScjViewerSupport viewerSupport, 
                     SCDialogController dialogController,
                     SCDialogSupport dlgSupport, 
                     boolean isVistaAdmin) {
	super(owner, viewerSupport, dialogController, isVistaAdmin);
    }

    public ScjDialog(JDialog owner, 
                     ScjViewerSupport viewerSupport, 
                     SCDialogController dialogController, 
                     SCDialogSupport dlgSupport, 
		     boolean isVistaAdmin) {
	super(owner, viewerSupport, dialogController, isVistaAdmin);
    }

    /**
     * Render this dialog.
     */
    public boolean render() {

        // The wait state started here is ended only after showDialog returns. For a modal dialog,
        // that is after the user closes it.
        if (_scjSession.isWindows()) {
            _scjSession.startWait();
        }
        
        if (_parentJDialog == null) {
            if (_modal) {
                // A modal dialog blocks only its own document's windows, not every window in the
                // application.
                _dialog = new JDialog(_parentJFrame, 
                                        Dialog.ModalityType.DOCUMENT_MODAL);
            } else {
                _dialog = new JDialog(_parentJFrame, _modal);
            }
        } else {
            if (_modal) {
                _dialog = new JDialog(_parentJDialog, 
                                    Dialog.ModalityType.DOCUMENT_MODAL);
            } else {
                _dialog = new JDialog(_parentJDialog, _modal);
            }
        }
        
        _dialog.setTitle(_title);
        _dialog.getContentPane().setLayout(new BorderLayout());

        // put dialog controls into a panel
        JPanel pagePanel = _pages.elementAt(0).getJPanel();
        // Add layout manager if none set.
        super.fixNullLayout( pagePanel );
        _dialog.getContentPane().add(pagePanel, BorderLayout.CENTER);

        // put standard buttons into the lower panel
	if (_standardButtons) {
	    createStandardButtons();
            // OK is the default button, so Enter triggers OK.
            _dialog.getRootPane().setDefaultButton(_okButton);
	} else {
	    // create a dummy button only used for 'ESC' functionality
	    _invisibleCancelButton = new SCButton();
	    _dialog.getContentPane().add(_invisibleCancelButton, BorderLayout.EAST);
	    // make sure the button doesn't interfere with anything
	    _invisibleCancelButton.setSize(new Dimension(0, 0));
	    _invisibleCancelButton.setPreferredSize(new Dimension(0, 0));
	    _invisibleCancelButton.setFocusable(false);
	}

        _dialog.pack();
        _dialog.pack();
        // Resizability is set after packing, and before restrictMinimumSize reads isResizable to
        // count the caption buttons.
        _dialog.setResizable(_resizable);

        // restrict the minimum size 
        restrictMinimumSize();

        init();

	super.showDialog();

        if (_scjSession.isWindows()) {
            _scjSession.endWait();
        }

	// super._closedByCancel is a very misleading variable.
	// basically it means not OK:-  either the dialog is escaped,
	// cancelled OR one of the suppliers has returned false.
	return !_closedByCancel;
    }

    /**
     * Called to create OK, Cancel, Help standard buttons.
     */
    private void createStandardButtons() {
	_standardButtonPanel = new JPanel();
	_standardButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

	String okLabel     = ScjSession.getString("STR_DLG_OK_BUTTON");
	String cancelLabel = ScjSession.getString("STR_DLG_CANCEL_BUTTON");

	javax.swing.ImageIcon shieldImage = null;
        if (isVistaAdministrator()) {
            // The shield icon appears only on the OK button, and only for administrator dialogs.
            shieldImage = SCImageLoader.getImageIcon("vistashield", 1001);
        }

        _okButton = (isVistaAdministrator() ? new SCButton(okLabel, shieldImage) :
                     new SCButton(okLabel));
	_okButton.addActionListener(this);
	_standardButtonPanel.add(_okButton);

	_cancelButton = new SCButton(cancelLabel);
	_cancelButton.addActionListener(this);
	_standardButtonPanel.add(_cancelButton);

        if (_helpButtonUsed) {
            String helpLabel   = ScjSession.getString("STR_DLG_HELP_BUTTON");
            _helpButton = new SCButton(helpLabel);
            _helpButton.addActionListener(this);
            _standardButtonPanel.add(_helpButton);
            DialogUtils.makeComponentsSameWidth(new SCButton[] {_okButton, _cancelButton, _helpButton});
        }
        else {
            DialogUtils.makeComponentsSameWidth(new SCButton[] {_okButton, _cancelButton});
        }
        
	_dialog.getContentPane().add(_standardButtonPanel, BorderLayout.SOUTH);
    }

    /**
     * Call initial setup for listeners and callbacks.
     */
    public void init() {
        super.init();
    }

    /**
     * Cleanup all resources.
     */
    public void releaseResources() {
	/* Only if not already released */
	if (_dialog != null) {
	    if (_standardButtons) {
		_okButton.removeActionListener(this);
		_cancelButton.removeActionListener(this);
		if (_helpButtonUsed) {
		    _helpButton.removeActionListener(this);
		}
	    }
	    super.releaseResources();
	}
    }

    public void windowOpened(WindowEvent evt) {
        // onInitDialog is called here on every window open, without consulting the opened-pages
        // mask.
        SCPageController page = 
                _pages.elementAt(_currentPage - 1);
        page.onInitDialog();
        // enabling/disabling buttons must be done after on InitDialog
        int enabledButtons = page.getEnabledStandardButtons();
        
        // if enabledButtons returned by the page controller is 0 
        // then setEnabledStandardButtons is not called.
        if (enabledButtons != 0) {
            setEnabledStandardButtons(enabledButtons);
        }
        
        page.onSetActive();

        super.windowOpened(evt);
    }

    /**
     * Process events from controls in this dialog.
     */
    public void actionPerformed(ActionEvent evt) {
        if (_standardButtons) {
            if (evt.getSource() == _okButton) {
                // OK is disabled during processing to block a double click. It is re-enabled only
                // if something vetoed, because success releases the dialog.
                _okButton.setEnabled(false);
                if (!super.onOk()) {
                    _okButton.setEnabled(true);
                }
            } else if (evt.getSource() == _cancelButton) {
            	super.onCancel();
            } else if (evt.getSource() == _helpButton) {
                super.onHelp();
            }
        }
	else {
	    if (evt.getSource() == _invisibleCancelButton) {
		super.onCancel();
	    }
	}
        // The base handler still runs so that F1 reaches onHelp.
        super.actionPerformed(evt);
    }

    /**
     * Turn on/off standard buttons OK, Cancel, Help
     *
     * @param buttonsFlag flags for buttons to enable or disable
     *        (1 = OK, 2 = Cancel, 8 = Help).
     */
    public void setEnabledStandardButtons(int buttonsFlag) {
        if (_standardButtons) {
            // The flags combine, so 3 enables OK and Cancel and disables Help.
            _okButton.setEnabled((buttonsFlag & 1) != 0);
            _cancelButton.setEnabled((buttonsFlag & 2) != 0);
            if (_helpButtonUsed) {
                _helpButton.setEnabled((buttonsFlag & 8) != 0);
            }
        }
    }

    /**
     * Sets the default button of the dialog.
     *
     * @param id id for the button to set as default (1 = OK, 2 = Cancel, 8 = Help).
     */
    public void setDefaultButtonById(int id) {
        if (_standardButtons) {
            if (id == 1) {
                _dialog.getRootPane().setDefaultButton(_okButton);
            } else if (id == 2) {
                _dialog.getRootPane().setDefaultButton(_cancelButton);
            } else if (id == 8) {
                // Asking for Help when no Help button exists is ignored.
                if (_helpButtonUsed) {
                    _dialog.getRootPane().setDefaultButton(_helpButton);
                }
            }

        }
    }
    
    /**
     * Get OK, Cancel, Help button object.
     *
     * @param id id of the button object to return (1 = OK, 2 = Cancel, 8 = Help).
     * @return SCButton button object
     */
    public SCButton getStandardButtonById(int id) {
        if (_standardButtons) {
            if (id == 1) {
                return _okButton;
            } else if (id == 2) {
                return _cancelButton;
            } else if (id == 8) {
                if (_helpButtonUsed) {
                    return _helpButton;
                }
            }

        }
        // Returns null when there are no standard buttons, for an unknown id, or when Help is not
        // used.
        return null;
    }

    // Abstract method implementations

    /**
     * @return Return Cancel button if the dialog has standard buttons 
     * otherwise return invisible button.
     */
    protected SCButton getEscapeKeyButton() {
	if (_standardButtons) {
	    return _cancelButton;
	}
	else {
	    return _invisibleCancelButton;
	}
    }
    
}
