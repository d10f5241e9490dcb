package com.sybase.central.viewer;

import com.sybase.central.SCDialogController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybChangeNotificationListener;
import com.sybase.util.SybTabbedPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Properties dialog implementation with an SCPageController.
 */
class ScjPropertiesDialog extends ScjBaseDialog implements ChangeListener,
        SybChangeNotificationListener, ActionListener, ScjResourceConstants {
    /**
     * Holds one tab per page controller, in the order of _pages.
     */
    private SybTabbedPane _tabPanel;
    private SCButton _okButton;
    private SCButton _cancelButton;
    private SCButton _invisibleCancelButton;
    private SCButton _applyButton;
    private SCButton _helpButton;

    /**
     * Constructor.
     * 
     * @param jFrame
     *            The parent JFrame object for the dialog.
     * @param viewerSupport
     *            The support object from the Viewer implementation.
     * @param dialogController
     *            An SCDialogController object.
     * @param dialogSupport
     *            An SCDialogSupport object.
     * @param vistaAdministrator
     *            Whether or not the administrator has permissions on the host
     *            machine and button shields are to be enabled.
     */
    public ScjPropertiesDialog(JFrame jFrame, ScjViewerSupport viewerSupport,
            SCDialogController dialogController, SCDialogSupport dialogSupport,
            boolean vistaAdministrator) {
        super(jFrame, viewerSupport, dialogController, vistaAdministrator);

        // pass the SCDialogSupport object to the parent class
        super.extendDialog(dialogSupport);
    }

    /**
     * Constructor.
     * 
     * @param jDialog
     *            The parent JDialog object for the dialog.
     * @param viewerSupport
     *            The support object from the Viewer implementation.
     * @param dialogController
     *            An SCDialogController object.
     * @param dialogSupport
     *            An SCDialogSupport object.
     * @param vistaAdministrator
     *            Whether or not the administrator has permissions on the host
     *            machine and button shields are to be enabled.
     */
    public ScjPropertiesDialog(JDialog jDialog, ScjViewerSupport viewerSupport,
            SCDialogController dialogController, SCDialogSupport dialogSupport,
            boolean vistaAdministrator) {
        super(jDialog, viewerSupport, dialogController, vistaAdministrator);

        // pass the SCDialogSupport object to the parent class
        super.extendDialog(dialogSupport);
    }

    /**
     * Creates and renders the window handled by the dialog.
     * 
     * @return true if the dialog completed through an ok action or false if
     *         through cancel.
     */
    public boolean render() {

        // turn on wait cursor
        if (_scjSession.isWindows()) {
            // Only started on Windows, but endWait at the end of render runs on every platform.
            _scjSession.startWait();
        }

        if (_parentJDialog == null) {
            if (_modal) {
                // Modal dialogs use document modality so only windows in the same document tree
                // are blocked.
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

        // create the tabbed pane with scrolling tab layout
        _tabPanel = new SybTabbedPane();
        // The value 1 selects the scrolling tab layout, so many tabs scroll instead of wrapping
        // into rows.
        _tabPanel.setTabLayoutPolicy(1);

        // fill it with tabs
        for (int i = 0; i < _pages.size(); i++) {
            // Pages are added in order, so tab index i corresponds to page number i + 1 in
            // _currentPage.
            SCPageController pageController = _pages.elementAt(i);
            JPanel panel = pageController.getJPanel();
            super.fixNullLayout(panel);
            String pageTitle = pageController.getPageTitle();

            // A null title becomes an empty tab label instead of being passed to the tabbed pane.
            if (pageTitle == null) {
                pageTitle = "";
            }
            _tabPanel.add(pageTitle, panel);
        }

        JPanel propertiesPanel = new JPanel();
        // The 5-pixel gaps put a margin around the tabbed pane.
        propertiesPanel.setLayout(new CardLayout(5, 5));
        propertiesPanel.add(_tabPanel, "tabpanel");

        _dialog.getContentPane().add(propertiesPanel, BorderLayout.CENTER);

        // standard buttons
        if (_standardButtons) {
            createStandardButtons();
            // Enter triggers OK by default; setDefaultButtonById can change this later.
            _dialog.getRootPane().setDefaultButton(_okButton);
        }
        // If no standard buttons are to be shown, the Cancel button still needs
        // to exist for the Escape key to be supported. The button won't be
        // visible to the user and will only exist as glue to tie together
        // the functionality of Escape key and the onCancel method.
        else {
            _invisibleCancelButton = new SCButton();
            _dialog.getContentPane().add(_invisibleCancelButton,
                    BorderLayout.EAST);
            // Zero size keeps the button in the hierarchy for Escape handling while invisible to
            // the user.
            _invisibleCancelButton.setSize(new Dimension(0, 0));
            _invisibleCancelButton.setPreferredSize(new Dimension(0, 0));
            _invisibleCancelButton.setFocusable(false);
        }

        // size the dialog; it is packed twice
        _dialog.pack();
        // Sizing runs a second time so the final layout reflects sizes that settle after the first
        // pass.
        _dialog.pack();

        _dialog.setResizable(_resizable);
        // Applied after packing so the packed size becomes the floor.
        super.restrictMinimumSize();

        // let the base class do its work
        init();

        // show the window
        super.showDialog();

        // turn off the cursor
        _scjSession.endWait();

        // True means the dialog closed through OK, false through cancel.
        return !_closedByCancel;
    }

    // Creates the standard OK, Cancel, Apply and Help buttons
    private void createStandardButtons() {

        _standardButtonPanel = new JPanel();
        _standardButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        String okText = _scjSession.getString("STR_DLG_OK_BUTTON");
        String cancelText = _scjSession.getString("STR_DLG_CANCEL_BUTTON");
        String applyText = _scjSession.getString("STR_PROP_APPLY_BUTTON");

        // add the shield icon for a Vista administrator
        if (isVistaAdministrator()) {
            // Both OK and Apply carry the shield icon because both commit changes.
            _okButton = new SCButton(okText, SCImageLoader.getImageIcon(
                    "vistashield", 1001));
            _applyButton = new SCButton(applyText, SCImageLoader.getImageIcon(
                    "vistashield", 1001));
        } else {
            _okButton = new SCButton(okText);
            _applyButton = new SCButton(applyText);
        }

        _okButton.addActionListener(this);
        _applyButton.addActionListener(this);
        _cancelButton = new SCButton(cancelText);
        _cancelButton.addActionListener(this);

        _standardButtonPanel.add(_okButton);
        _standardButtonPanel.add(_cancelButton);
        _standardButtonPanel.add(_applyButton);

        if (_helpButtonUsed) {
            String helpText = _scjSession.getString("STR_DLG_HELP_BUTTON");
            _helpButton = new SCButton(helpText);
            _helpButton.addActionListener(this);
            _standardButtonPanel.add(_helpButton);

            // Equal widths keep the right-aligned button row uniform; Help is included only when
            // shown.
            DialogUtils.makeComponentsSameWidth(new SCButton[] { _okButton,
                    _cancelButton, _applyButton, _helpButton });
        } else {
            DialogUtils.makeComponentsSameWidth(new SCButton[] { _okButton,
                    _cancelButton, _applyButton });
        }

        _dialog.getContentPane().add(_standardButtonPanel, BorderLayout.SOUTH);

    }

    /**
     * Setting the title of the properties dialog but not the individual page
     * titles.
     * 
     * @param title
     *            The new title for the dialog.
     */
    protected void setTitle(String title) {
        // The stored title is updated for later renders, and the live dialog too if it already
        // exists.
        super.setTitle(title);
        if (_dialog != null) {
            _dialog.setTitle(title);
        }
    }

    public void init() {
        super.init();
    }

    /**
     * Overrides the base method to call onKillActive on the active page before
     * calling the base method in the case of an onOk button action.
     */
    protected boolean onOk() {
        // tell the current page that they're moving away
        if (_pages.elementAt(_currentPage - 1).onKillActive()) {
            return super.onOk();
        }
        return false;
    }

    // Invoked when the Apply button is pressed.
    protected void onApply() {
        // tell the current page that they're moving away
        if (_pages.elementAt(_currentPage - 1).onKillActive()) {
            // Every page commits its data in order; the first rejecting page stops the loop before
            // the controller's onApply runs.
            for (int i = 0; i < _pages.size(); i++) {
                SCPageController pageController = _pages.elementAt(i);

                if (!pageController.onOk()) {
                    // Stop applying if a page rejects its data.
                    return;
                }
            }

            // Call the onApply() method of the dialog controller if all pages
            // are valid.
            _dialogController.onApply();

            // If the Apply button has become disabled, move the focus to the
            // OK button.
            if (_standardButtons && !_applyButton.isEnabled()) {
                _okButton.requestFocusInWindow();
            }
        }
    }

    public void releaseResources() {
        if (_dialog != null) {
            // _tabPanel is assumed built whenever _dialog exists, since render creates both.
            _tabPanel.removeChangeNotificationListener(this);
            _tabPanel.removeChangeListener(this);
            if (_standardButtons) {
                _okButton.removeActionListener(this);
                _cancelButton.removeActionListener(this);
                _applyButton.removeActionListener(this);
                if (_helpButtonUsed) {
                    _helpButton.removeActionListener(this);
                }
            }

            // Call the method in the base class to release remaining resources.
            super.releaseResources();
        }
    }

    /**
     * Called when the tab is about to be changed. return true to allow a kill
     * activate, false to avoid.
     */
    public boolean notifyChange(ChangeEvent e) {
        // A negative index means no tab is selected, and the change is allowed without asking a
        // page.
        if (_tabPanel.getSelectedIndex() >= 0) {
            // tell the current page that they're moving away
            return (_pages.elementAt(_currentPage - 1).onKillActive());

        }
        return true; // all done
    }

    /**
     * Called after the tab has been changed.
     */
    public void stateChanged(ChangeEvent e) {
        int nOldPage = _currentPage;

        if (_tabPanel.getSelectedIndex() >= 0) {
            // Converts the 0-based tab index to the 1-based page number; nOldPage is not used
            // afterward.
            _currentPage = _tabPanel.getSelectedIndex() + 1;
            final SCPageController newPage = _pages.elementAt(_currentPage - 1);

            // tell the page that they are getting focus from the previous page
            if (!pagePreviouslyOpened(_currentPage)) {
                newPage.onInitDialog();
                setPagePreviouslyOpened(_currentPage);
            }

            int enabledButtons = newPage.getEnabledStandardButtons();
            // Zero means the page has no preference, so the current button states are kept.
            if (enabledButtons != 0) {
                setEnabledStandardButtons(enabledButtons);
            }

            // Put the onSetActive() method in a queue for later execution
            // to make sure any keyboard event generated that changes the
            // selected tab is processed before the onSetActive() method.
            // If not, the keyboard event might not be generated on the
            // control that has the focus.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    newPage.onSetActive();
                }
            });
        }
    }

    /**
     * Invoked when an action occurs. Handles the ok, cancel, apply, and help
     * button logic.
     */
    public void actionPerformed(ActionEvent ae) {
        if (_standardButtons) {
            if (ae.getSource() == _okButton) {
                _okButton.setEnabled(false);
                if (!onOk()) {
                    _okButton.setEnabled(true);
                }
            } else if (ae.getSource() == _cancelButton) { // cancel
                super.onCancel();
            } else if (ae.getSource() == _applyButton) { // apply
                onApply();
            } else if (ae.getSource() == _helpButton) {
                super.onHelp();
            }
        } else if (ae.getSource() == _invisibleCancelButton) { // cancel
            super.onCancel();
        }

        // Forward the event to the viewer's dialog controller for handling
        // specific dialog events.
        super.actionPerformed(ae);
    }

    /**
     * Called when the dialog is opened.
     */
    public void windowOpened(WindowEvent e) {
        // Initializes whichever page is current when the window opens, which may not be the first
        // tab.
        SCPageController pageController = _pages.elementAt(_currentPage - 1);
        pageController.onInitDialog();
        super.setPagePreviouslyOpened(_currentPage);
        // enable OK (1), Cancel (2) and Help (8)
        setEnabledStandardButtons(11);

        int nEnabledButtons = pageController.getEnabledStandardButtons();
        if (nEnabledButtons != 0) {
            setEnabledStandardButtons(nEnabledButtons);
        }
        pageController.onSetActive();

        // make sure the selected tab is actually selected
        _tabPanel.setSelectedIndex(_currentPage - 1);

        // Set focus to the tab panel only if the selected tab isn't the first
        // tab. If the first tab is selected then its panel already has the
        // focus set to a control on the panel.
        if (_currentPage != 1) {
            // Put the requestFocus() call in a queue for later execution to
            // process all current pending events. If not, the focus occurs
            // before the tab panel is truly ready to accept the focus request.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _tabPanel.requestFocusInWindow();
                }
            });
        }

        // now that we've set the first page, we watch for changes
        _tabPanel.addChangeNotificationListener(this);
        _tabPanel.addChangeListener(this);

        super.windowOpened(e);
    }

    /**
     * Sets the ok, cancel, apply, and help buttons to be enabled or disabled
     * depending on the value sent in.
     * 
     * @param buttonSet
     *            A value made up of the bits OK (1), CANCEL (2), APPLY (4) and
     *            HELP (8).
     */
    public void setEnabledStandardButtons(int buttonSet) {
        if (_standardButtons) {
            // Each bit maps to one button; for example 5 (1 + 4) enables OK and Apply and disables
            // Cancel and Help.
            _okButton.setEnabled((buttonSet & 1) != 0);
            _cancelButton.setEnabled((buttonSet & 2) != 0);
            _applyButton.setEnabled((buttonSet & 4) != 0);
            if (_helpButtonUsed) {
                _helpButton.setEnabled((buttonSet & 8) != 0);
            }
        }
    }

    /**
     * Sets the button in the dialog that is the default button for the Enter
     * key.
     * 
     * @param button
     *            The integer constant code for the button.
     */
    public void setDefaultButtonById(int button) {
        if (_standardButtons) {
            // Only the exact values 1, 2, 4 or 8 set a default; combined bit values are ignored.
            if (button == 1) {
                _dialog.getRootPane().setDefaultButton(_okButton);
            }
            if (button == 2) {
                _dialog.getRootPane().setDefaultButton(_cancelButton);
            }

            if (button == 4) {
                _dialog.getRootPane().setDefaultButton(_applyButton);
            } else if (button == 8 && _helpButtonUsed) {
                _dialog.getRootPane().setDefaultButton(_helpButton);
            }
        }
    }

    /**
     * Returns a standard button specified by the constant code if the button
     * exists otherwise null is returned. The valid values for the button
     * argument are OK (1), CANCEL (2), APPLY (4) and HELP (8).
     * 
     * @param button
     *            The integer constant code for a standard button.
     * 
     * @return A valid SCButton object if it exists otherwise this method
     *         returns null.
     */
    public SCButton getStandardButtonById(int button) {
        SCButton buttonObject = null;

        // Without standard buttons every id returns null, including Cancel.
        if (_standardButtons) {
            if (button == 1) {
                buttonObject = _okButton;
            } else if (button == 2) {
                buttonObject = _cancelButton;
            } else if (button == 4) {
                buttonObject = _applyButton;
            } else if (button == 8 && _helpButtonUsed) {
                buttonObject = _helpButton;
            }
        }
        return buttonObject;
    }

    /**
     * Returns the Cancel button that can be used as the Escape key button. In
     * the case where no standard buttons are shown, this method will return
     * the invisible Cancel button that will be used as the Escape key button.
     * 
     * @return The Cancel button that can be used as an Escape key button.
     */
    protected SCButton getEscapeKeyButton() {
        // Gives Escape a Cancel target in both button modes.
        return (_standardButtons) ? _cancelButton : _invisibleCancelButton;
    }
}
