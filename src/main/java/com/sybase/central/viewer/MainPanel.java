package com.sybase.central.viewer;

import com.sybase.central.SCProvider4;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.SybMessageFormat;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 *
 * Contains all the main window panels and subpanels.  Responsible
 * for displaying the content and details panels.
 *
 */
class MainPanel extends JPanel implements IConstants, ScjResourceConstants, ActionListener {

    private ViewerManager _viewerManager = null;

    // main panel
    private ScjToolBar _toolBar = null;
    private ContextComboBoxPanel _contextComboBoxPanel = null;
    private ScopePane _scopePane = null;
    private SearchPane _searchPane = null;
    private TaskPane _taskPane = null;
    private JPanel _leftPanel = null;
    private Component _leftPanelWithHeader = null;
    private JLabel _leftPanelHeaderLabel = null;
    private ContentPane _contentPane = null;
    private JLabel _statusLabel = null;
    private JPanel _statusPanel = null;
    private JComponent _providerStatusBarJComponent = null;
    private JSplitPane _splitter = null;
    private ScjSession _session = null;
    private JSplitPane _bottomSplitter = null;          // Where the bottom component goes.
    private SCViewerToolBarButton _paneCloseButton = null;              // Close the left-hand pane
    private SCViewerToolBarButton _bottomJComponentCloseButton = null;          // Close the bottom component

    private JPanel _toolBarPanel = null;
    private ProviderToolBar _providerToolBar = null;
    private ProviderEntry _providerEntry = null;

    private int _dividerSize;           // Width of the splitter divider when it is
                                        // open.
    private int _splitterDividerLocation;       // Saved location of the left-hand splitter's
                                                // divider.
    private int _bottomSplitterDividerLocation; // Saved location of the bottom splitter's
                                                // divider.
    private JComponent _bottomJComponent = null; // Current bottom component in the interface
    private JComponent _bottomJComponentWithoutHeader = null; // The component without the header

    private boolean _showPane = false;
    private String _pane = null;
    private boolean _showBottomJComponent = false; // Is the bottom component visible?

    private static final String ONE_SPACE = " ";

    /**
     * Constructor.  Call initialize() after this constructor returns.
     *
     * @param sess the session
     * @param vmgr the viewer manager
     * @param frame the browser frame
     */
    MainPanel(ScjSession sess, ViewerManager vmgr, JFrame frame) {
        super();

        _session = sess;
        _viewerManager = vmgr;
        ImageIcon l_icon = null;

        setLayout(new BorderLayout());

        _pane = _session.getUserPrefRepositoryInfo().getVisiblePane();

        _toolBar = new ScjToolBar(_session, vmgr);
        _contextComboBoxPanel = new ContextComboBoxPanel(_session, vmgr);

        _scopePane = new ScopePane(frame, _session);
        _searchPane = new SearchPane(frame, _session);
        _taskPane = new TaskPane(frame, _session);

        _contentPane = new ContentPane(frame, _session, vmgr);

        // Create the close buttons for the pane headers.
        ImageIcon closeIcon = SCImageLoader.getImageIcon("close", 1006);
        _paneCloseButton = new SCViewerToolBarButton(closeIcon,
                     _session.getString("STR_CLOSE_HINT"), null, null);
        _paneCloseButton.addActionListener(this);

        ImageIcon bottomJComponentCloseIcon = SCImageLoader.getImageIcon("close", 1006);
        _bottomJComponentCloseButton = new SCViewerToolBarButton(bottomJComponentCloseIcon,
                                                 _session.getString("STR_CLOSE_HINT"), null, null);
        _bottomJComponentCloseButton.addActionListener(this);


        _leftPanel = new JPanel();
        _leftPanel.setLayout(new CardLayout());
        _leftPanel.add("search", _searchPane.getPane());
        _leftPanel.add("tasks", _taskPane.getPane());
        _leftPanel.add("folders", _scopePane.getPane());
        ((CardLayout)_leftPanel.getLayout()).show(_leftPanel, _pane);

        /*
         * Add a header to the pane
         */
        String headerText = null;
        // The pane name read from preferences picks both the visible card and the header; any
        // value other than the three card names (such as "none") gets the folders header text with
        // no icon and leaves _showPane false, so the left pane starts hidden.
        if (_pane.equals("search")) {
            headerText =_session.getString("STR_SEARCH_HEADER");
            l_icon = MENU_SEARCH_ICON;
            _showPane = true;
        } else if (_pane.equals("tasks")) {
            headerText =_session.getString("STR_TASKS_HEADER");
            l_icon = MENU_TASKS_ICON;
            _showPane = true;
        } else if (_pane.equals("folders")) {
            headerText =_session.getString("STR_FOLDERS_HEADER");
            l_icon = MENU_FOLDERS_ICON;
            _showPane = true;
        } else {
            headerText =_session.getString("STR_FOLDERS_HEADER");
        }

        // Use the wrapper function to put a header on the component.
        ArrayList wrappedComponents = Utilities.addHeaderToComponent
                (_leftPanel, headerText,
                        l_icon, _paneCloseButton);
        // addHeaderToComponent returns the wrapped component at index 0 and the header label at
        // index 1; the label is kept so updatePaneHeaderName() can change its text and icon when
        // another pane is shown.
        _leftPanelWithHeader = (Component)wrappedComponents.get(0);
        _leftPanelHeaderLabel = (JLabel)wrappedComponents.get(1);
        wrappedComponents.clear();


        // Split the space between the left-hand pane and the content pane.

        _splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false,
                      _leftPanelWithHeader, _contentPane.getPanel());

        _splitter.setMinimumSize(new Dimension(70,70));

        // The initial divider width is remembered because hiding a pane sets the divider size to
        // 0, and showComponents() restores it from this value.
        _dividerSize = _splitter.getDividerSize();

        // The bottom splitter starts with no bottom component; showComponents() adds or removes it
        // and sets its divider size.
        _bottomSplitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, false,
                                         _splitter, null);
        _splitter.setBorder(null);

        /*
         * Add SCViewer status bar (displays informational messages)
         */
        Border outsideBorder = BorderFactory.createMatteBorder(1, 0, 0, 0,
                    SystemColor.controlShadow);
        Border insideBorder = BorderFactory.createEmptyBorder(2, 4, 2, 4);
        _statusPanel = new JPanel();
        _statusPanel.setBorder(BorderFactory.createCompoundBorder(outsideBorder,
                                                                  insideBorder));
        _statusPanel.setLayout(new BoxLayout(_statusPanel, BoxLayout.X_AXIS));

        _statusLabel = new SCLabel(ONE_SPACE);
        _statusPanel.add(_statusLabel);


        _toolBarPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();


        _toolBarPanel.setLayout(gridbag);
        _toolBarPanel.add(_toolBar);
        _toolBarPanel.add(_contextComboBoxPanel);

        _providerToolBar = new ProviderToolBar(_session, _viewerManager);
        _toolBarPanel.add(_providerToolBar);

        c.fill = GridBagConstraints.HORIZONTAL;

        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        c.weightx = 1.0;

        gridbag.setConstraints(_toolBar, c);

        c.gridy = 1;
        gridbag.setConstraints(_contextComboBoxPanel, c);

        c.gridy = 2;
        gridbag.setConstraints(_providerToolBar, c);

        add(_toolBarPanel, BorderLayout.NORTH);

        /*
         * Add main panels to SCViewerMainFrame
         */
        add(_bottomSplitter, BorderLayout.CENTER);
        add(_statusPanel, BorderLayout.SOUTH);

        // Install the splitter position if the user had a saved position.
        _splitterDividerLocation = _session.getUserPrefRepositoryInfo().getSplitterLocation();
        _bottomSplitterDividerLocation = _session.getUserPrefRepositoryInfo().
                                            getBottomSplitterLocation();

        // Hide the panes if they were hidden when the user exited
        // previously.
        showComponents(! _pane.equals("none"), false, false);

        // Stay hidden until open() is called.
        setVisible(false);
    }

    /**
     * Initialize any visual state of panes.  Call this after the constructor.
     *
     * @see com.sybase.central.viewer.ScjToolBar
     */
    void initialize() {

        _toolBar.setVisible(_session.getUserPrefRepositoryInfo().isToolBarVisible());
        _contextComboBoxPanel.setVisible(_session.getUserPrefRepositoryInfo().
                             isContextComboBoxVisible());
        _providerToolBar.setVisible(_session.getUserPrefRepositoryInfo().
                            isToolBarVisible());
        // The divider locations are applied again here, after construction, from the same
        // preference values.
        _splitter.setDividerLocation(_session.getUserPrefRepositoryInfo().getSplitterLocation());
        _bottomSplitter.setDividerLocation(_session.getUserPrefRepositoryInfo().
                                                    getBottomSplitterLocation());
        _statusPanel.setVisible(_session.getUserPrefRepositoryInfo().isStatusBarVisible());

        updateStatusBarText(null);

        _searchPane.initialize(_viewerManager);
        _taskPane.initialize(_viewerManager);
        _scopePane.initialize(_session.getRootContainer(),
                      _viewerManager);
    }

    /**
     * Turn on visibility for this panel.
     */
    void open() {
        setVisible(true);
        _contentPane.initializeAfterVisible();
        requestPaneFocus();
    }


    /**
     * Initialize the provider tool bar.
     */
    void initProviderToolBar() {
        // A height of zero or less means the provider tool bar has not been laid out with content
        // yet, so it is filled once with no provider.
        if (_providerToolBar.getHeight() <= 0) {
            _providerToolBar.updateProviderToolBar(null, false);
        }
    }

    /**
     * Update the main toolbar with the given provider's toolbar.
     *
     * @param providerEntry the ProviderEntry of the provider to update the provider info from.
     *        Can be null to remove a provider's toolbar.
     * @param syncCommandId passed on to the provider tool bar
     */
    void updateProviderToolBar(ProviderEntry providerEntry, boolean syncCommandId) {
        _providerToolBar.updateProviderToolBar(providerEntry, syncCommandId);
        // updateUI() makes the tool bar panel lay out and repaint again after the provider tool
        // bar has changed its buttons.
        _toolBarPanel.updateUI();
    }

    /**
     * Enable the tool bar buttons for the given command IDs.
     *
     * @param intCommandIdList                    an array of command IDs to enable buttons for.
     */
    void enableProviderToolBarButtonsByCommandIdList(int[] intCommandIdList) {
        _providerToolBar.enableProviderToolBarButtonsByCommandIdList(intCommandIdList);
    }
    /**
     * Toggle the search pane to be open or closed.
     */
    void toggleSearchPaneVisible() {
        togglePane("search");
    }

    /**
     * Stop a running search.
     */
    void stopSearch() {
        _searchPane.stopSearch();
    }


    /**
     * Toggle the task pane to be open or closed.
     */
    void toggleTaskPaneVisible() {
        togglePane("tasks");
    }

    /**
     * Toggle the Folder scope pane to be open or closed.
     */
    void toggleFolderPaneVisible() {
        togglePane("folders");
    }

    /**
     *  Update the pane header name.
     */
    private void updatePaneHeaderName() {
        if (_pane.equals("search")) {
            _leftPanelHeaderLabel.setText(_session.getString("STR_SEARCH_HEADER"));
            _leftPanelHeaderLabel.setIcon(MENU_SEARCH_ICON);
        } else  if (_pane.equals("tasks")) {
            _leftPanelHeaderLabel.setText(_session.getString("STR_TASKS_HEADER"));
            _leftPanelHeaderLabel.setIcon(MENU_TASKS_ICON);
        } else if (_pane.equals("folders")) {
            _leftPanelHeaderLabel.setText(_session.getString("STR_FOLDERS_HEADER"));
            _leftPanelHeaderLabel.setIcon(MENU_FOLDERS_ICON);
        }
    }

    /**
     * Request focus to the current pane.
     **/
    void requestPaneFocus() {
        if (_pane.equals("search")) {
            _searchPane.requestFocusInWindow();
        } else if (_pane.equals("tasks")) {
            _taskPane.requestFocusInWindow();
        } else if (_pane.equals("folders")) {
            _scopePane.requestFocusInWindow();
        }
    }


    /**
     * Toggle the left-hand pane to be open or closed.
     */
    private void togglePane(String paneName) {
        // paneName may be "none" (from the close button) or a pane name; the outcome depends on
        // both it and the current _pane: hidden pane is shown, a different pane is swapped in, and
        // the same pane (or "none") hides it.
        Component currentFocusOwner = null;

        // A running search is stopped whenever the search pane is left, whether it is swapped out
        // or hidden.
        if (_pane.equals("search")) {
            stopSearch();
        }
        _viewerManager.setStatusMenuHint(null);

        if (_pane.equals("none")) {
            // If pane is not visible, then visible it.
            _pane = paneName;
            ((CardLayout)_leftPanel.getLayout()).show(_leftPanel,  _pane);
            updatePaneHeaderName();
            if (_pane.equals("tasks")) {
                // The task list is refreshed each time the tasks pane becomes visible.
                _taskPane.updateTasks();
            }
            requestPaneFocus();
             _toolBar.setSelectedViewButton(_pane);
            _showPane = true;
        } else if (! _pane.equals(paneName) &&
                   ! paneName.equals("none")) {
            // If a different pane is visible, then visible this one instead.
            _pane = paneName;
            ((CardLayout)_leftPanel.getLayout()).show(_leftPanel,  _pane);
            updatePaneHeaderName();
            if (_pane.equals("tasks")) {
                _taskPane.updateTasks();
            }
            requestPaneFocus();
            _toolBar.setSelectedViewButton(_pane);
            // Then just exit
            return;
        } else {
            // The same pane is visible, then hidden it.
            _pane = "none";
            _toolBar.setSelectedViewButton(_pane);
            _showPane = false;
        }

        // Before hiding the left-hand pane, move the focus out of it
        // if it is currently inside.
        if (!_showPane) {
            // Focus is moved out of the left pane before it is removed from the splitter, so
            // keyboard focus is not left on a component that is no longer displayed.
            currentFocusOwner = KeyboardFocusManager.
                    getCurrentKeyboardFocusManager().getPermanentFocusOwner();
            if ((currentFocusOwner != null) && (SwingUtilities.isDescendingFrom(
                    currentFocusOwner, _leftPanelWithHeader))) {
                // The focus request is deferred to the event queue so it runs after the splitter
                // change below has been made.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Move the focus to the content pane.
                        _contentPane.getPane().requestFocusInWindow();
                }});
            }
        }

        showComponents( _showPane, _showBottomJComponent, true);

        // Give the focus to the shown pane once it is laid out.
        if (_showPane) {
            // Focus is requested later so it runs after the newly shown pane has been added and
            // laid out.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (_pane.equals("search")) {
                        _searchPane.requestFocusInWindow();
                    } else if (_pane.equals("tasks")) {
                        _taskPane.requestFocusInWindow();
                    } else if (_pane.equals("folders")) {
                        _scopePane.requestFocusInWindow();
                    }
                }});
        }

    }


    /**
     * Return if the folder pane is visible
     * @return true if the folder pane is visible
     */
    boolean isFolderPaneVisible() {
        return _pane.equals("folders");
    }

    /**
     * Returns if the task pane is visible
     * @return true if the task pane is visible
     */
    boolean isTaskPaneVisible() {
        return _pane.equals("tasks");
    }


    /**
     * Is the search pane visible?
     *
     * @return true if the view is visible
     */
    boolean isSearchPaneVisible() {
        return _pane.equals("search");
    }


    /**
     * Is the bottom component visible?
     * @return true if the bottom component is visible
     */
    boolean isBottomJComponentVisible() {
                    return _showBottomJComponent;
    }

    /**
     * Show or hide the provider's bottom component.
     * The bottom component is hidden when the providerEntry is null.
     * <br>
     * A bottom component with a menu name gets a header and is shown
     * according to its providerEntry's bottomJComponentVisible property.
     * <br>
     * The bottom component is also closed if a provider's bottom JComponent
     * is null.
     * @param providerEntry   the provider entry whose getBottomJComponent()
     *   is used.
     * @param syncJComponent true if the bottom component should be set only
     *                       if the given provider entry
     *                       is the selected provider.
     */
    void updateProviderBottomJComponent(ProviderEntry providerEntry, boolean syncJComponent) {

        JComponent componentWithHeader = null;

        // With syncJComponent true, only the provider of the selected tree item may change the
        // bottom component; others are ignored.
        if (syncJComponent &&
            providerEntry != _viewerManager.getProviderEntryForSelectedTreeItem()) {
            // The current provider is not the selected provider so don't update the bottom component.
            return;
        }
        // The entry is stored even when null, so toggleBottomComponentVisible() only updates and
        // notifies a provider when one is current.
        _providerEntry = providerEntry;
          /*
         * Update main window with bottom component
         */
        if (providerEntry == null) {
            // The provider entry is null so it has no bottom component.
            if (_bottomJComponent == null) {
                return;
            } else {
                _bottomJComponent = null;
                _bottomJComponentWithoutHeader = null;
                // Hide the component.
                showComponents(_showPane, false, true);
                _viewerManager.getMenuManager().updateViewMenu(null, null, false);
            }
        } else {
            // The provider entry isn't null so a provider is loaded/selected.
            // Update the main window with the provider bottom JComponent.
            JComponent bottomJComponent = providerEntry.getBottomJComponent();
            String menuName = providerEntry.getBottomJComponentMenuName();
            String statusMenuHint = providerEntry.getBottomJComponentMenuHint();

            boolean visible = providerEntry.isBottomJComponentVisible();
            // Show the bottom component or update it if it's already displayed.
            if (bottomJComponent != null) {
                // The provider has a bottom component.
                if (menuName != null) {
                    // The bottom component has a title so display it with a header.
                    if (_bottomJComponentWithoutHeader == bottomJComponent) {
                        // The bottom component hasn't changed so there's nothing to update.
                        return;
                    }
                    _bottomJComponentWithoutHeader = bottomJComponent;
                    // Display the bottom component with a header.
                    componentWithHeader = Utilities.addHeaderToComponent(_bottomJComponentWithoutHeader,
                                menuName, null, _bottomJComponentCloseButton).get(0);
                    _bottomJComponent = componentWithHeader;
                    // Show the bottom component using providerEntry's bottomJComponentVisible property.
                    showComponents(_showPane, visible, true);
                    _viewerManager.getMenuManager().updateViewMenu(menuName, statusMenuHint, visible);
                } else {
                    // The bottom component has no title, so show it without a header.
                    if (_bottomJComponentWithoutHeader == bottomJComponent) {
                        // The bottom component hasn't changed so there's nothing to update.
                        return;
                    }
                    _bottomJComponent = bottomJComponent;
                    _bottomJComponentWithoutHeader = bottomJComponent;
                    // A bottom component without a menu name is always shown, and the view menu
                    // entry is cleared because there is no name to offer.
                    showComponents(_showPane, true, true);
                    _viewerManager.getMenuManager().updateViewMenu(null, null, false);
                }
            } else {
                // Check if we had a bottom component earlier!
                if (_bottomJComponent == null) {
                    return;
                } else {
                    // Set the bottom component pane as closed.
                    _bottomJComponent = null;
                    _bottomJComponentWithoutHeader = null;
                    showComponents(_showPane, false, true);
                    _viewerManager.getMenuManager().updateViewMenu(null, null, false);
                }
            }
        }
    }

    /**
     * Update the provider status bar JComponent.
     * This is displayed instead of the SC status bar.
     *
     * Null is passed for the entry to remove a status bar component.
     * @param providerEntry                    the provider entry whose JComponent is the provider's
     *                                         status bar JComponent
     * @param syncStatusBar                    true if the status bar should be updated only
     *                                         if the given provider entry is the selected provider.
     */
    void updateProviderStatusBarJComponent(ProviderEntry providerEntry, boolean syncStatusBar) {
        if (syncStatusBar &&
            providerEntry != _viewerManager.getProviderEntryForSelectedTreeItem()) {
            // The current provider is not the selected provider so don't update the status bar.
            return;
        }
        // Set the status bar visibility from the user preferences.
        _statusPanel.setVisible(_session.getUserPrefRepositoryInfo().isStatusBarVisible());

        if (providerEntry == null) {
            _providerStatusBarJComponent = null;
            // Nothing is rebuilt when the default label is already the first component, which
            // avoids removing and re-adding it on every call.
            if (_statusPanel.getComponentCount() > 0 &&
                _statusPanel.getComponent(0) == _statusLabel) {
                // The status bar has the default set of components
                return;
            }
            // The provider entry is null to use the SCViewer status bar
            _statusPanel.removeAll();
            _statusPanel.add(_statusLabel);
        } else {
            _providerStatusBarJComponent = providerEntry.getStatusBarJComponent();
            // The provider's status component is fetched on every call and compared by identity
            // with the one already shown, so a provider that returns a new component replaces the
            // old one.
            if (_statusPanel.getComponentCount() > 0 &&
                _statusPanel.getComponent(0) == _providerStatusBarJComponent) {
                // The status bar already shows the provider's component.
                return;
            }
            _statusPanel.removeAll();
            if (_providerStatusBarJComponent != null){
                // Set the status bar jcomponent to look like the label.
                int minHeight = 16;
                int localLabelHeight = _statusLabel.getPreferredSize().height;
                minHeight = Math.max(minHeight, localLabelHeight);

                _providerStatusBarJComponent.setMinimumSize(new Dimension(
                    _providerStatusBarJComponent.getMinimumSize().width,
                    minHeight));
                                _statusPanel.add(_providerStatusBarJComponent);
                        } else {
                                _statusPanel.add(_statusLabel);


                        }
        }


        // Repaint the status panel right away.
        Graphics statusPanelGraphics = _statusPanel.getGraphics();
        _statusPanel.paintAll(statusPanelGraphics);
        statusPanelGraphics = null;

    }

    /**
     * Update the status bar.
     * Shows the given text, or, if it is null or blank, the provider's
     * status bar JComponent or the number of (selected and filtered) objects.
     *
     * @param text the text to show, or null
     */
    void updateStatusBarText(String text) {
        DetailsList list = null;
        int filtered = 0;

        String buttonText = null;
        // The label text is reset to a single space instead of empty text, so the label keeps a
        // line height even when no message applies.
        _statusLabel.setText(ONE_SPACE);

        // Set the status bar visibility.
        _statusPanel.setVisible(_session.getUserPrefRepositoryInfo().isStatusBarVisible());

        // Update the status bar.
        _statusPanel.removeAll();

        // Check if the status bar text was set before displaying provider information.
        if (text == null || text.trim().length() == 0) {

            // Check if the provider's data is visible.
            if (_providerStatusBarJComponent != null) {
                // Just display the provider status bar JComponent since there is
                // no main window menu hint text.
                _statusPanel.add(_providerStatusBarJComponent);
            } else {
                // The provider has no status bar JComponent
                _statusPanel.add(_statusLabel);


                // Text from the viewer manager takes priority over the object counts.
                buttonText = _viewerManager.getStatusBarText();

                if (buttonText != null) {
                    _statusLabel.setText(ONE_SPACE + buttonText);
                } else {
                    list = _contentPane.getDetailsListForActiveDetailsPanel();
                    if (list != null) {
                        // The filtered count is the number of items hidden by the filter: 10
                        // unfiltered items with 7 shown gives 3, which selects the plural "filter
                        // objects" message.
                        filtered =
                            list.getNumberOfUnfilteredDetailsItems() - list.
                            getNumberOfDetailsItems();
                    }

                    // Selected items take priority over total items; each case chooses its message
                    // key by the count (one or several) and by whether 0, 1 or more items are
                    // filtered, and the filtered count is passed as the second argument.
                    if (_viewerManager.getNumberOfSelectedDetailsItems() > 0) {
                        if (_viewerManager.getNumberOfSelectedDetailsItems() ==
                            1) {
                            if (filtered == 0) {
                                // Since there is only 1 object selected, display "Object selected".
                                _statusLabel.
                                    setText(ONE_SPACE + SybMessageFormat.format(
                                            _session.getString("STR_STATUS_LABL_OBJ_SEL"),
                                            new Object[] { new Integer(_viewerManager.
                                                                   getNumberOfSelectedDetailsItems()) }));
                            } else if (filtered == 1) {
                                // Since there is only 1 object selected, display "Object selected".
                                // note; there is 1 item filtered.
                                _statusLabel.
                                    setText(ONE_SPACE + SybMessageFormat.format(
                                            _session.getString("STR_STATUS_LABL_OBJ_SEL_FILTER_OBJ"),
                                            new Object[] { new Integer(_viewerManager.
                                                                   getNumberOfSelectedDetailsItems()),
                                                           new Integer(filtered) }));
                            } else {
                                // Since there is only 1 object selected, display "Object selected".
                                // note; there are multiple items filtered.
                                _statusLabel.
                                    setText(ONE_SPACE + SybMessageFormat.format(
                                            _session.getString("STR_STATUS_LABL_OBJ_SEL_FILTER_OBJS"),
                                            new Object[] { new Integer(_viewerManager.
                                                                   getNumberOfSelectedDetailsItems()),
                                                           new Integer(filtered) }));
                            }
                        } else {
                            if (filtered == 0) {
                                // Since there are several objects selected, display "Objects selected".
                                _statusLabel.
                                    setText(ONE_SPACE + SybMessageFormat.format(
                                            _session.getString("STR_STATUS_LABL_OBJS_SEL"),
                                            new Object[] { new Integer(_viewerManager.
                                                                   getNumberOfSelectedDetailsItems()) }));
                            } else if (filtered == 1) {
                                // Since there are several objects selected, display "Objects selected".
                                // note; there is 1 item filtered.
                                _statusLabel.
                                    setText(ONE_SPACE + SybMessageFormat.format(
                                            _session.getString("STR_STATUS_LABL_OBJS_SEL_FILTER_OBJ"),
                                            new Object[] { new Integer(_viewerManager.
                                                                   getNumberOfSelectedDetailsItems()),
                                                           new Integer(filtered) }));
                            } else {
                                // Since there are several objects selected, display "Objects selected".
                                // note; there are multiple items filtered.
                                _statusLabel.
                                    setText(ONE_SPACE + SybMessageFormat.format(
                                            _session.getString("STR_STATUS_LABL_OBJS_SEL_FILTER_OBJS"),
                                            new Object[] { new Integer(_viewerManager.
                                                                   getNumberOfSelectedDetailsItems()),
                                                           new Integer(filtered) }));
                            }
                        }
                    } else if (_viewerManager.getNumberOfDetailsItems() == 1) {
                        // Since there is only 1 object, display "Object".
                        if (filtered == 0) {
                            _statusLabel.
                                setText(ONE_SPACE + SybMessageFormat.format(
                                        _session.getString("STR_STATUS_LABL_OBJ"),
                                        new Object[] { new Integer(_viewerManager.
                                                               getNumberOfDetailsItems()) }));
                        } else if (filtered == 1) {
                            // Since there is only 1 object, display "Object".
                            // note; there is 1 item filtered.
                            _statusLabel.
                                setText(ONE_SPACE + SybMessageFormat.format(
                                        _session.getString("STR_STATUS_LABL_OBJ_FILTER_OBJ"),
                                        new Object[] { new Integer(_viewerManager.
                                                               getNumberOfDetailsItems()),
                                                       new Integer(filtered) }));
                        } else {
                            // Since there is only 1 object, display "Object".
                            // note; there are multiple items filtered.
                            _statusLabel.
                                setText(ONE_SPACE + SybMessageFormat.format(
                                        _session.getString("STR_STATUS_LABL_OBJ_FILTER_OBJS"),
                                        new Object[] { new Integer(_viewerManager.
                                                               getNumberOfDetailsItems()),
                                                       new Integer(filtered) }));
                        }
                    } else if (_viewerManager.getNumberOfDetailsItems() != -1) {
                        if (filtered == 0) {
                            // Otherwise, since there are no selected objects, display "Objects".
                            _statusLabel.
                                setText(ONE_SPACE + SybMessageFormat.format(
                                        _session.getString("STR_STATUS_LABL_OBJS"),
                                        new Object[] { new Integer(_viewerManager.
                                                               getNumberOfDetailsItems()) }));
                        } else if (filtered == 1) {
                            // Otherwise, since there are no selected objects, display "Objects".
                            // note; there is 1 item filtered.
                            _statusLabel.
                                setText(ONE_SPACE + SybMessageFormat.format(
                                        _session.getString("STR_STATUS_LABL_OBJS_FILTER_OBJ"),
                                        new Object[] { new Integer(_viewerManager.
                                                               getNumberOfDetailsItems()),
                                                       new Integer(filtered) }));
                        } else {
                            // Otherwise, since there are no selected objects, display "Objects".
                            // note; there are multiple items filtered.
                            _statusLabel.
                                setText(ONE_SPACE + SybMessageFormat.format(
                                        _session.getString("STR_STATUS_LABL_OBJS_FILTER_OBJS"),
                                        new Object[] { new Integer(_viewerManager.
                                                               getNumberOfDetailsItems()),
                                                       new Integer(filtered) }));
                        }
                    }
                }
            }
        } else {
            _statusLabel.setText(ONE_SPACE + text);
            _statusPanel.add(_statusLabel);
        }

        // Repaint the status panel right away.
        Graphics statusPanelGraphics = _statusPanel.getGraphics();
        _statusPanel.paintAll(statusPanelGraphics);
        statusPanelGraphics = null;

    }


    /**
     * Show or hide the "bottom component" area.
     *
     * @param show whether or not to show the bottom component
     */
     void showBottomComponent(boolean show) {
         showComponents( _showPane, show, true);
     }



    /**
     * Toggle "bottom component" show or hide.
     */
     void toggleBottomComponentVisible() {
         Component currentFocusOwner = null;

         // The flag is flipped here and then passed to showComponents(), which stores the same
         // value again.
         _showBottomJComponent = (_showBottomJComponent ? false : true);
         // Set the bottom component JComponent state.
         if (_providerEntry != null) {
             // There is a provider for the bottom JComponent.
             _providerEntry.setBottomJComponentVisible(_showBottomJComponent);
         }

         // When hiding the bottom component, move the focus out of it
         // if it is currently inside.
         if (!_showBottomJComponent && _bottomJComponent != null) {
             // Focus is moved out of the bottom component before it is removed, in the same way as
             // for the left pane in togglePane().
             currentFocusOwner = KeyboardFocusManager.
                 getCurrentKeyboardFocusManager().getPermanentFocusOwner();
             if ((currentFocusOwner != null) && (SwingUtilities.isDescendingFrom(
               currentFocusOwner, _bottomJComponent))) {

                 SwingUtilities.invokeLater(new Runnable() {
                     public void run() {

                         // Move the focus to the content pane.
                         _contentPane.getPane().requestFocusInWindow();
                 }});
             }
         }

         showComponents(_showPane, _showBottomJComponent, true);
         //
         // Give notification to the component of the visibility change.
         //
         if (_providerEntry != null && (_providerEntry.getProvider()) instanceof SCProvider4) {
             ((SCProvider4)_providerEntry.getProvider()).
               bottomJComponentVisibilityChanged(_showBottomJComponent);
         }

         // If the bottom component is shown, give it the focus.
         if ((_showBottomJComponent) && (_bottomJComponent != null)) {

             // Focus is given later so the bottom component has been added and laid out first.
             SwingUtilities.invokeLater(new Runnable() {
                 public void run() {
                     _bottomJComponent.requestFocusInWindow();
                     }});
         }
     }


     /**
     * Show or hide the panes which can contain JComponent.
     * @param showTopPane true to show the left-hand pane
     * @param showBottomPane true to show the bottom pane
     * @param saveLocation true to save the location of the splitters in case
     *                     they are hidden.
     */
    private void showComponents(boolean showTopPane, boolean showBottomPane, boolean saveLocation) {

        // Handle the left pane
        if (showTopPane) {
            // The left component is re-added only when it is missing, so repeated calls with true
            // keep the divider where the user left it.
            if (_splitter.getLeftComponent() == null) {
                _splitter.setLeftComponent(_leftPanelWithHeader);
                _splitter.setDividerSize(_dividerSize);
                _splitter.setDividerLocation(_splitterDividerLocation);
            }
        } else {
            // The current location is saved before removing the left component so it can be
            // restored when the pane is shown again; with saveLocation false the stored value is
            // kept.
            if (_splitter.getLeftComponent() != null) {
                if (saveLocation) {
                    _splitterDividerLocation = _splitter.getDividerLocation();
                }
                _splitter.setLeftComponent(null);
            }
            // A divider size of 0 hides the divider while no left component is shown.
            _splitter.setDividerSize(0);
        }

        // Handle the bottom pane.
        Component currentBottomComponent = _bottomSplitter.getBottomComponent();
        if (showBottomPane) {
            // The divider location is read before the component is replaced, because setting a new
            // bottom component can move the divider.
            int location = _bottomSplitter.getDividerLocation();
            _bottomSplitter.setBottomComponent(_bottomJComponent);
            // A bottom area that was empty opens at the saved location with the normal divider
            // width.
            if (currentBottomComponent == null) {
                _bottomSplitter.setDividerSize(_dividerSize);
                _bottomSplitter.setDividerLocation(_bottomSplitterDividerLocation);
            } else {
                // Keep the divider where it was when the component is replaced.
                SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                      // Restoring the old location is deferred until after the replaced component
                      // has been laid out.
                      _bottomSplitter.setDividerLocation(location);
                    }});
            }
        } else {
            if (currentBottomComponent != null) {
                if (saveLocation) {
                    _bottomSplitterDividerLocation = _bottomSplitter.getDividerLocation();
                }
                _bottomSplitter.setBottomComponent(null);
            }
            _bottomSplitter.setDividerSize(0);
        }
        // This keeps _showBottomJComponent equal to the last requested state, including calls from
        // updateProviderBottomJComponent() that pass the provider's visibility.
        _showBottomJComponent = showBottomPane;
    }

    /**
     * Store the visibility of the left-hand panes.
     */
    void setViewSettings() {

        // Save if the left-hand panes were visible or not.
        _session.getUserPrefRepositoryInfo().setPaneVisible(_pane);
        int locationSplitter;
        // While a pane is hidden its splitter has no left component, so the location saved when it
        // was hidden is stored instead of the current one; the bottom splitter follows the same
        // rule.
        if (_showPane) {
            locationSplitter = _splitter.getDividerLocation();
        } else {
            locationSplitter = _splitterDividerLocation;
        }
        _session.getUserPrefRepositoryInfo().setSplitterLocation(locationSplitter);
        int locationBottomSplitter;

        if (_showBottomJComponent) {
            locationBottomSplitter = _bottomSplitter.getDividerLocation();
        } else {
            locationBottomSplitter = _bottomSplitterDividerLocation;
        }
        _session.getUserPrefRepositoryInfo().
            setBottomSplitterLocation(locationBottomSplitter);
    }



    /**
     * Get the pane that is displaying the scope.
     * @return The ScopePane instance
     */
    ScopePane getScopePane() {
        return _scopePane;
    }

    /**
     * Get the pane that is displaying the search.
     * @return The SearchPane instance
     */
    SearchPane getSearchPane() {
        return _searchPane;
    }


    /**
     * Get the pane that is displaying the Task.
     * @return The TaskPane instance
     */
    TaskPane getTaskPane() {
        return _taskPane;
    }


    /**
     * Get the tool bar panel.
     *
     * @return the tool bar panel
     */
    JPanel getToolBarPanel() {
        return _toolBarPanel;
    }

    /**
     * Get the tool bar.
     *
     * @return the ScjToolBar
     */
    ScjToolBar getToolBar() {
            return _toolBar;
    }

    /**
     * Get the provider tool bar.
     *
     * @return the ProviderToolBar
     */
    ProviderToolBar getProviderToolBar() {
            return _providerToolBar;
    }

    /**
     * Get the context combo box panel.
     *
     * @return the ContextComboBoxPanel.
     */
    ContextComboBoxPanel getContextComboBoxPanel() {
            return _contextComboBoxPanel;
    }

    /**
     * Get the content pane.
     *
     * @return the ContentPane
     */
    ContentPane getContentPane() {
        return _contentPane;
    }

    /**
     * Get the status panel which displays main window status bar information.
     * Use the  updateStatusBarText(String text) method only to update
     * the status bar with text.
     * @return the _statusPanel.
     */
     JPanel getStatusPanel() {
         return _statusPanel;
     }
    /**
     * This gets called when a menu item is hilited on the SCViewer menubar.
     * <br>
     * Shows the given hint text in the status bar, or clears it.
     */
    public void menuItemHilited(String text) {
        updateStatusBarText(text);
    }


    /**
     * Release any data used by this object.
     */
    void releaseResources() {

        // After this method every field is null, so no other method of this panel may be called
        // afterwards; child objects are released before their references are cleared.
        _viewerManager = null;

        _statusLabel = null;
        _statusPanel = null;
        _providerStatusBarJComponent =  null;

        _splitter = null;
        _bottomSplitter = null;

        _session = null;

        _toolBar.releaseResources();
        _toolBar = null;

        _contextComboBoxPanel.releaseResources();
        _contextComboBoxPanel = null;

        _searchPane.releaseResources();
        _searchPane = null;

        _taskPane.releaseResources();
        _taskPane =  null;

        _scopePane.releaseResources();
        _scopePane =  null;

        _leftPanel = null;
        _leftPanelWithHeader = null;
        _leftPanelHeaderLabel = null;

        _contentPane.releaseResources();
        _contentPane = null;
        // The listeners added in the constructor are removed so the buttons no longer refer to
        // this panel.
        _paneCloseButton.removeActionListener(this);
        _paneCloseButton = null;

        _bottomJComponent = null;
        _bottomJComponentWithoutHeader = null;
        _bottomJComponentCloseButton.removeActionListener(this);
        _bottomJComponentCloseButton = null;

        _toolBarPanel = null;
        _providerToolBar.releaseResources();
        _providerToolBar = null;

        _providerEntry = null;
    }



    /**
     * Handle the actions of the close buttons on the borders
     *
     * @param e the ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _paneCloseButton) {
            // "none" always falls into the hiding branch of togglePane(), whichever pane is shown.
            togglePane("none");
        } else if (e.getSource() == _bottomJComponentCloseButton) {
            // The bottom close button goes through the viewer manager's menu handling instead of
            // hiding the component directly here.
            _viewerManager.menuItemSelected(1005);
        }
    }

}
