package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCContainer3;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCToolBarButton;
import com.sybase.util.UIUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/**
 * A JPanel that contains all items in the Provider toolbar, including the
 * provider-specific context toolbar buttons and creation toolbar buttons.
 */
class ProviderToolBar extends JPanel implements IConstants, ActionListener {

    //
    // Private Variables
    //

    // The ViewerManager that created this toolbar.
    private ViewerManager _viewerManager = null;

    // The session for which this toolbar is displayed.
    private ScjSession _session = null;

    // The toolbar in which all of the buttons appear.
    private JToolBar _toolBar = null;

    // The array of controls in the Provider toolbar.
    private JComponent[] _providerToolBarJComponents = null;

    // The array of creation toolbar buttons for the Provider.
    private SCToolBarButton[] _providerCreationToolBarButtons = null;

    // The array of context toolbar buttons for the Provider.
    private SCToolBarButton[] _providerToolBarButtons = null;

    /**
     * Creates a ProviderToolBar object. The panel has no border and lays
     * out a non-floatable JToolBar above a separator using a GridBagLayout.
     *
     * @param session      The session for which this toolbar is displayed.
     * @param viewerManager  The ViewerManager that created this toolbar.
     */
    ProviderToolBar(ScjSession session, ViewerManager viewerManager) {

        // The panel holds two rows in one column: the JToolBar at gridy 0 and a separator at gridy
        // 1, both stretched to the full width by the shared constraints object.
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        JSeparator separator = null;
        _session = session;
        _viewerManager = viewerManager;

        setBorder(null);
        setLayout(gridBagLayout);

        _toolBar = new JToolBar();
        _toolBar.setFloatable(false);
        _toolBar.setBorder(null);
        // The toolbar is added before its constraints are set; setConstraints is applied
        // afterwards, and the layout uses them at the next layout pass.
        add(_toolBar);

        // Each setConstraints call copies the constraints object, so the same instance can be
        // changed and reused for the separator row below.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1.0;

        // If XP look and feel is active, then add insets to the control to
        // make the toolbar size look like the toolbar in the main panel. If
        // the XP look and feel is not active, then don't add insets since it
        // shouldn't be required.
        if (UIUtils.isXPLookAndFeelActive()) {
            // Under the XP look and feel the toolbar gets 2 pixels of left and right inset, so its
            // edges line up with the main panel's toolbar.
            gridBagConstraints.insets = new Insets(1, 2, 1, 2);

        }else {
            gridBagConstraints.insets = new Insets(1, 0, 1, 0);
        }

        gridBagLayout.setConstraints(_toolBar, gridBagConstraints);

        // Add a separator under the provider toolbar. Any GUI components will
        // show up under this separator once they are added so that they
        // aren't so close to the toolbar.
        separator = new JSeparator();
        add(separator);
        // The separator keeps fill, gridx, gridwidth and weightx from the toolbar row; only the
        // row and the insets change.
        gridBagConstraints.gridy = 1;

        if (UIUtils.isXPLookAndFeelActive()) {
            // The separator gets the same side insets as the toolbar but no top or bottom inset,
            // so it sits directly under the toolbar.
            gridBagConstraints.insets = new Insets(0, 2, 0, 2);

        } else {
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        }
            
        gridBagLayout.setConstraints(separator, gridBagConstraints);
    }

    // //////////////////////
    // Class Methods
    // //////////////////////

    /**
     * Adds all of the provider, creation, and context-specific toolbar items
     * for the provider.
     *
     * By default the provider toolbar items are added to the toolbar. The
     * only time this method does not add provider-specific toolbar items is
     * if onlyIfSelected is true and the selected tree node doesn't belong to
     * this provider.
     *
     * @param providerEntry  The provider whose provider-specific toolbar
     *                       items should be used when adding items to the
     *                       toolbar.
     * @param onlyIfSelected  True if provider toolbar items should only be
     *                        added if the provider toolbar items are for the
     *                        provider that provided the current tree node.
     *                        False if provider toolbar items should always
     *                        be showed.
     */
    void updateProviderToolBar(ProviderEntry providerEntry,
                               boolean onlyIfSelected) {

        // This one variable is reused for every component and button in the loops below, holding
        // each border only until it is restored after the add.
        Border border = null; // Used to preserve state of each button.
        SCDetailsContainer detailsContainer = null;
        JComponent[] toolBarJComponents = null;
        SCToolBarButton[] creationToolBarButtons = null;
        SCToolBarButton[] contextToolBarButtons = null;
        SCContainer treeContainer = null;

        // Get this instance's value for a strut in the toolbar.
        int strut = _viewerManager.getMainPanel().getToolBar().getJToolBar().getHeight();

        // The main toolbar reports a height of 0 before it has been laid out, so a fixed height is
        // used until a real value is available.
        if (strut <= 0) {

            // If XP look and feel is active, then add a toolbar that is 29 
            // pixels in height, otherwise use a toolbar that is 25 pixels
            // in height.
            if (UIUtils.isXPLookAndFeelActive()) {
                // With a height of 29 pixels the empty provider toolbar matches the main toolbar
                // under the XP look and feel; 25 pixels is used otherwise.
                strut = 29;
            
            } else {
                strut = 25;
            }
        }

        // Check if the providerEntry is null.
        if (providerEntry == null) {

            // Remove all of the buttons from the toolbar.
            _toolBar.removeAll();

            // Make sure the height of the the toolbar remains the same so 
            // that the toolbar doesn't shrink upon removing the JComponents.
            _toolBar.add(Box.createVerticalStrut(strut));

            // Null the array of JComponents that represents the
            // provider-specific buttons for the toolbar.
            _providerToolBarJComponents = null;

            // Null the provider-specific context Toolbar buttons.

            // For each provider-specific context button, ensure that its
            // JButton is no longer listening for events.
            if (_providerToolBarButtons != null) {                
                // Listeners are removed from the old buttons so that a button from a previous
                // provider cannot still call actionPerformed after its array has been dropped.
                for (int i = 0;
                     i < _providerToolBarButtons.length; i++) {

                    if (_providerToolBarButtons[i] != null) {
                        AbstractButton button =
                            _providerToolBarButtons[i].getButton();

                        if (button != null) {
                            button.removeActionListener(this);
                        }
                    }
                }
            }

            // Finally, null out the array referencing all of the provider
            // specific context Toolbar buttons in the main viewer.
            _providerToolBarButtons = null;

            // Null the provider-specific creation Toolbar buttons.

            // For each provider-specific creation button, ensure that its
            // JButton is no longer listening for events.
            if (_providerCreationToolBarButtons != null) {
                for (int i = 0; i < _providerCreationToolBarButtons.length; i++) {

                    if (_providerCreationToolBarButtons[i] != null) {
                        AbstractButton button =
                            _providerCreationToolBarButtons[i].getButton();

                        if (button != null) {
                            button.removeActionListener(this);
                        }
                    }
                }
            }

            // Finally, null out the array referencing all of the provider
            // specific creation Toolbar buttons in the main viewer.
            _providerCreationToolBarButtons = null;
            // The null-provider path returns early, so the strut check at the end is skipped; the
            // strut was already added above.
            return;
        }

        // Check to see if we should show the provider toolbar items for the
        // selected tree node under which the toolbar items from this provider
        // item should be showed. If they aren't showed, then don't add all
        // of the provider toolbar items to the toolbar.
        if (onlyIfSelected == false ||
            (onlyIfSelected == true &&
             (providerEntry == _viewerManager.getProviderEntryForSelectedTreeItem()))) {

            // Get this provider's toolbar items.
            toolBarJComponents = providerEntry.getToolBarJComponents();

            // Get this provider's creation toolbar items for its details
            // panel.
            detailsContainer =
                _viewerManager.getContentPane().getDetailsContainerForActiveDetailsPanel();

            // If the details container is valid, get the provider's
            // creation toolbar items and context Toolbar buttons using the
            // SCDetailsContainer interface.
            if ((detailsContainer != null) &&
                 NewInterfaceVersionHelper.isValid(detailsContainer)) {
                // Creation and context buttons come from the active details panel's container when
                // it passes the interface-version check; otherwise the tree container is asked.
                creationToolBarButtons = detailsContainer.getCreationToolBarButtons();
                contextToolBarButtons = detailsContainer.getContextToolBarButtons();

            // Otherwise, get the provider's creation toolbar items and
            // context Toolbar buttons using the SCContainer3 interface.
            } else {
                // If the tree container is not an SCContainer3 or fails the check, both button
                // arrays stay null and only the provider's plain components are shown.
                treeContainer = _viewerManager.getContentPane().getTreeContainerForActiveDetailsPanel();

                if (treeContainer instanceof SCContainer3 &&
                    NewInterfaceVersionHelper.isValid(treeContainer)) {
                    creationToolBarButtons =
                        ((SCContainer3)treeContainer).getCreationToolBarButtons();
                    contextToolBarButtons =
                        ((SCContainer3)treeContainer).getContextToolBarButtons();
                }
            }

            // For each provider-specific creation button, ensure that its
            // JButton is no longer listening for events.
            if (_providerCreationToolBarButtons != null) {
                // Old listeners must be removed before the fields are replaced, because the fields
                // are the only references to the previous buttons.
                for (int i = 0; i < _providerCreationToolBarButtons.length; i++) {

                    if (_providerCreationToolBarButtons[i] != null) {
                        AbstractButton oldButton =
                            _providerCreationToolBarButtons[i].getButton();

                        if (oldButton != null) {
                            oldButton.removeActionListener(this);
                        }
                    }
                }
            }

            // For each provider-specific context button, ensure that its
            // JButton is no longer listening for events.
            if (_providerToolBarButtons != null) {
                for (int i = 0; i < _providerToolBarButtons.length; i++) {

                    if (_providerToolBarButtons[i] != null) {
                        AbstractButton oldButton =
                            _providerToolBarButtons[i].getButton();

                        if (oldButton != null) {
                            oldButton.removeActionListener(this);
                            
                        }
                    }
                }
            }

            // Remove all of the buttons from the toolbar.
            _toolBar.removeAll();

            // Set the values into the arrays of provider-specific toolbar
            // items to be displayed for the currently selected provider tree
            // node (if any).
            _providerToolBarJComponents = toolBarJComponents;
            // The new arrays become the state that actionPerformed and
            // enableProviderToolBarButtonsByCommandIdList read.
            _providerCreationToolBarButtons = creationToolBarButtons;
            _providerToolBarButtons = contextToolBarButtons;

            // If there are any provided controls for this provider item,
            // add them to the toolbar.
            if (_providerToolBarJComponents != null) {
                for (int i = 0; i < _providerToolBarJComponents.length; i++) {
                    // A null entry in a provider's array is a request for a separator, not an
                    // error; the same applies to both button arrays below.
                    if (_providerToolBarJComponents[i] == null) {
                        _toolBar.addSeparator();

                    } else {
                        // Preserve the border state of the JComponents before
                        // adding them and then reset them to it after they
                        // have been added to the toolbar.  This is because
                        // the act of adding them to the toolbar will apply
                        // the default JToolbar border to them.  We don't
                        // want this because it will mess up the layout of
                        // the JComponent.
                        border = _providerToolBarJComponents[i].getBorder();
                        // JToolBar.add replaces the component's border with the toolbar's default,
                        // so the border saved just before is put back afterwards.
                        _toolBar.add(_providerToolBarJComponents[i]);
                        _providerToolBarJComponents[i].setBorder(border);
                    }
                }
            }

            // If there are any provided creation toolbar buttons for this
            // provider item, add them to the toolbar.
            if (_providerCreationToolBarButtons != null) {
                // One separator divides each non-null group from what comes before it, even when
                // the group is empty or the toolbar is still empty.
                _toolBar.addSeparator();

                for (int i = 0; i < _providerCreationToolBarButtons.length; i++) {
                    if (_providerCreationToolBarButtons[i] == null) {
                        _toolBar.addSeparator();

                    } else {
                        // Make sure our ActionListener is registered only
                        // once on the creation toolbar button.
                        AbstractButton newButton =
                            _providerCreationToolBarButtons[i].getButton();

                        // Removing the listener before adding it keeps this panel registered
                        // exactly once when the same button is shown again, so one click cannot
                        // fire twice.
                        newButton.removeActionListener(this);
                        newButton.addActionListener(this);

                        // Preserve state of button before adding it to
                        // toolbar.  This will be applied when added toolbar
                        // for the look and feel to be correct.
                        border = newButton.getBorder();

                        _toolBar.add(newButton);
                        newButton.setBorder(border);
                    }
                }
            }

            // If there are any provided context toolbar buttons for this
            // provider item, add them to the toolbar.
            if (_providerToolBarButtons != null) {
                _toolBar.addSeparator();

                for (int i = 0; i < _providerToolBarButtons.length; i++) {
                    if (_providerToolBarButtons[i] == null) {
                        _toolBar.addSeparator();

                    } else {
                        // Make sure our ActionListener is registered only
                        // once on the context toolbar button.
                        AbstractButton newButton =
                            _providerToolBarButtons[i].getButton();

                        // Context buttons start disabled; they are enabled only by
                        // enableProviderToolBarButtonsByCommandIdList.
                        newButton.removeActionListener(this);
                        newButton.addActionListener(this);

                        // Preserve state of button before adding it to
                        // toolbar.  This will be applied when added toolbar
                        // for the look and feel to be correct.
                        border = newButton.getBorder();

                        _toolBar.add(newButton);
                        newButton.setBorder(border);

                        // Disable the buttons.
                        newButton.setEnabled(false);
                    }
                }
            }
        }

        // This runs when the provider was skipped because it does not own the selected node, or
        // when the provider offers nothing; the toolbar then keeps its height instead of
        // collapsing.
        if (_toolBar.getComponentCount() == 0) {

            // Add a strut to the toolbar so that its height matches the
            // toolbar in the main window.
            _toolBar.add(Box.createVerticalStrut(strut));
        }
    }

    /**
     * Enables and disables provider toolbar buttons by iterating through
     * the buttons for the given provider and enables the button if it
     * can be found in the list of public command ids and disables the
     * button if it is not found. If the list of public command ids is
     * null, then all provider toolbar buttons should be disabled.
     *
     * @param publicCommandIdList  The list of command ids for which provider
     *                             toolbar buttons shouldn't be disabled. If
     *                             null, then all of the provider toolbar
     *                             buttons should be disabled.
     */
    void enableProviderToolBarButtonsByCommandIdList(int[] publicCommandIdList) {

        // Check to see if context toolbar buttons have been defined. If they
        // have, iterate through them for enabling.
        if (_providerToolBarButtons != null) {

            // Iterate through the array of provider toolbar buttons if they
            // are defined.
            for (int i = 0; i < _providerToolBarButtons.length; i++) {

                // If that array index actually has a valid context toolbar
                // button defined, then see if we should enable it.
                if (_providerToolBarButtons[i] != null) {
                    // A button is enabled only if its command id is in the list; a null list
                    // disables every button, and an empty list has the same effect.
                    AbstractButton button = _providerToolBarButtons[i].getButton();

                    if (publicCommandIdList != null) {

                        // Iterate over the list of public command ids.
                        boolean inList = false;

                        for (int j = 0; j < publicCommandIdList.length; j++) {

                            // If this loop is iterating over the command
                            // that pertains to this context button, stop
                            // looking for it and set the boolean to true.
                            if (_providerToolBarButtons[i].getCommandId() ==
                                  publicCommandIdList[j]) {
                                inList = true;
                                break;
                            }
                        }

                        // If the loop finished and the command was found
                        // in the list of public command ids, then enable
                        // the context toolbar button. If it was not found,
                        // disable the context toolbar button.
                        if (inList) {
                            button.setEnabled(true);

                        } else {
                            button.setEnabled(false);
                        }
                    } else {
                        button.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Performs memory cleanup for this ProviderToolBar. Disconnects it from
     * its ViewerManager, voids references to all objects that the
     * ProviderToolBar references, removes all items from the JToolBar.
     */
    void releaseResources() {

        // Null out the reference that this provider owns.
        _viewerManager = null;
        // The listener removal must happen before the arrays are set to null, because after that
        // these buttons can no longer be reached from this object.
        _session = null;
        _providerToolBarJComponents = null;

        // For each provider-specific creation button, ensure that its
        // JButton is no longer listening for events.
        if (_providerCreationToolBarButtons != null) {
            for (int i = 0; i < _providerCreationToolBarButtons.length; i++) {

                if (_providerCreationToolBarButtons[i] != null) {
                    AbstractButton oldButton =
                        _providerCreationToolBarButtons[i].getButton();

                    if (oldButton != null) {
                        oldButton.removeActionListener(this);
                    }
                }
            }
        }

        _providerCreationToolBarButtons = null;

        // For each provider-specific context button, ensure that its
        // JButton is no longer listening for events.
        if (_providerToolBarButtons != null) {
            for (int i = 0; i < _providerToolBarButtons.length; i++) {

                if (_providerToolBarButtons[i] != null) {
                    AbstractButton oldButton =
                        _providerToolBarButtons[i].getButton();

                    if (oldButton != null) {
                        oldButton.removeActionListener(this);
                    }
                }
            }
        }

        _providerToolBarButtons = null;

        // Remove all items from the toolbar.
        _toolBar.removeAll();

        // Null out the JToolBar created by this ProviderToolBar.
        _toolBar = null;
    }

    // //////////////////////////////////
    // ActionListener Methods
    // //////////////////////////////////
    
    /**
     * This is the response to the ActionEvent. The command ID of the
     * SCToolBarButton whose button was pressed is passed on to the
     * ViewerManager.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // If there are any creation toolbar buttons for this provider, then
        // see which one was selected and pass its command ID to the
        // ViewerManager.
        if (_providerCreationToolBarButtons != null) {
            // A click goes to the creation handler or to the context handler, but never both; the
            // first button whose identity matches the event source wins.
            for (int i = 0; i < _providerCreationToolBarButtons.length; i++) {

                if (_providerCreationToolBarButtons[i] != null) {
                    AbstractButton button = _providerCreationToolBarButtons[i].getButton();

                    if (e.getSource() == button) {
                        // Creation buttons are sent to a separate creation callback, while context
                        // buttons below are sent as menu selections.
                        _viewerManager.providerCreationToolBarButtonPressed(_providerCreationToolBarButtons[i].getCommandId());
                        break;
                    }
                }
            }
        }

        // If there are any context toolbar buttons for this provider, then
        // see which one was invoked and pass its command ID to the
        // ViewerManager as a menu item selection.
        if (_providerToolBarButtons != null) {
            for (int i = 0; i < _providerToolBarButtons.length; i++) {

                if (_providerToolBarButtons[i] != null) {
                    AbstractButton button = _providerToolBarButtons[i].getButton();

                    if (e.getSource() == button) {
                        _viewerManager.menuItemSelected(_providerToolBarButtons[i].getCommandId());
                        return;
                    }
                }
            }
        }
    }
}
