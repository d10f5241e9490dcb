/*
 * Builds and refreshes a scrollable panel of collapsible groups, each holding hyperlink-style task
 * buttons. The constructor creates the scroll pane and the explorer-bar panel. `initialize` must
 * supply the ViewerManager before `updateTasks` does anything. `updateTasks` then rebuilds the
 * panel from either the selected container's task lists or the welcome tasks of the loaded
 * providers. The listener for each group and each button is kept in one of two lists, so
 * `clearTaskPanel` can release them before the next rebuild and `releaseResources` can dismantle
 * everything. Expanding or collapsing a group sends TASK_LIST_EXPANDED or TASK_LIST_COLLAPSED back
 * to the provider or container that owns it.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCContainer5;
import com.sybase.central.SCProvider;
import com.sybase.central.SCProvider2;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCWelcomeTaskDialog;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.CollapsiblePanel;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybLabel;
import com.sybase.util.UIUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class TaskPane implements ScjResourceConstants {

    /**
     * Parent frame passed to every task button and to each `onCommand` call made when a group is
     * toggled.
     */
    private JFrame _viewerFrame = null;

    /**
     * Supplies localized strings and the root container that decides which branch `updateTasks`
     * takes.
     */
    private ScjSession _session = null;

    /**
     * Null until `initialize` is called, and while it is null `updateTasks` returns without
     * changing the panel.
     */
    private ViewerManager _viewerManager = null;

    /**
     * This outer component is what `getPane` hands out, and its viewport shows `_taskPanel`.
     */
    private SCScrollPane _scrollPane = null;

    private JPanel _taskPanel = null;

    /**
     * Created once in `init` and added again on each rebuild that produces no group.
     */
    private SybLabel _noneLabel = null;

    /**
     * Group listeners currently on the panel; `clearTaskPanel` releases each one and empties the
     * list before every rebuild.
     */
    private ArrayList<CollapsiblePanelListener> _panelListeners = null;

    /**
     * Button listeners currently on the panel; they are released and cleared together with the
     * group listeners.
     */
    private ArrayList<HypertextButtonListener> _buttonListeners = null;

    /**
     * Gap around each row outside the XP look and feel; the trailing glue row always uses it.
     */
    static final Insets INSETS = new Insets(5, 5, 5, 5);

    /**
     * Wider gap around group rows and the empty-label row, used when UIUtils reports the XP look
     * and feel.
     */
    static final Insets XP_TASK_PANEL_INSETS = new Insets(10, 10, 10, 10);

    /**
     * Builds the components at once but leaves the panel empty; tasks appear only after
     * `initialize` and then `updateTasks`.
     */
    TaskPane(JFrame viewerFrame, ScjSession session) {
        _viewerFrame = viewerFrame;
        _session = session;
        init();
    }

    /**
     * Callers embed the scroll pane, not the inner task panel.
     */
    JComponent getPane() {
        return _scrollPane;
    }

    /**
     * Focus goes to the inner panel, not to the scroll pane returned by `getPane`.
     */
    void requestFocusInWindow() {
        _taskPanel.requestFocusInWindow();
    }

    void initialize(ViewerManager viewerManager) {
        _viewerManager = viewerManager;
    }

    /**
     * The listener lists are created here so that the first `clearTaskPanel` call has lists to
     * walk; the explorer-bar panel's layout is replaced with a GridBagLayout at the end.
     */
    private void init() {
        GridBagLayout layout = new GridBagLayout();

        // Allow a very small width.
        _scrollPane = new SCScrollPane();
        _scrollPane.setMinimumSize(new Dimension(0, _scrollPane.getHeight()));
        _scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        _taskPanel = UIUtils.createExplorerBar();
        _scrollPane.getViewport().setView(_taskPanel);

        _panelListeners = new ArrayList<CollapsiblePanelListener>();
        _buttonListeners = new ArrayList<HypertextButtonListener>();
        // The label text is looked up once through the session and reused on every rebuild.
        _noneLabel = new SybLabel(_session
                .getString("STR_NO_TASK_LABEL"));

        _taskPanel.setLayout(layout);
    }

    /**
     * Rebuilds the panel row by row, with `ii` counting rows: groups take rows 0 to n-1, the empty
     * label takes row 0 only when n is 0, and glue fills the last row. For example, three task
     * lists give rows 0, 1 and 2, with the glue in row 3. No lists give the label in row 0 and the
     * glue in row 1.
     */
    void updateTasks() {
        int ii = 0;
        SCContainer5 container = null;
        SCProvider plugin = null;
        SCTaskList[] taskLists = null;
        GridBagConstraints gridBagConstraints = null;
        Enumeration pluginList = null;
        TreeItem treeItem = null;
        gridBagConstraints = new GridBagConstraints();

        // Always self-check...
        if ((_viewerManager == null)
                || (_viewerManager.getViewerSupport().getProviders() == null)
                || !_viewerManager.getMainPanel().isTaskPaneVisible()) {
            // Returning before `clearTaskPanel` leaves the previous groups in place while the pane
            // is hidden.
            return;
        }

        // Old components are removed and their listeners released before any new group is added.
        clearTaskPanel();

        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ii;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = 1;
        if (UIUtils.isXPLookAndFeelActive()) {
            gridBagConstraints.insets = TaskPane.XP_TASK_PANEL_INSETS;
        } else {
            gridBagConstraints.insets = TaskPane.INSETS;
        }

        // If the selected item exists and is not the root, then add the task
        // lists for the plugin that owns that item.
        treeItem = _viewerManager.getSelectedTreeItem();
        // The container-specific branch runs only when something is selected and it is not the
        // session's root container.
        if ((treeItem != null)
                && (treeItem.getContainer() != _session.getRootContainer())) {
            // Only an SCContainer5 that passes `NewInterfaceVersionHelper.isValid` is asked for
            // task lists; any other selected container adds no group, so the empty label is shown.
            if ((treeItem.getContainer() instanceof SCContainer5)
                    && (NewInterfaceVersionHelper.isValid(treeItem
                    .getContainer()))) {
                container = (SCContainer5) treeItem.getContainer();
                taskLists = container.getSCTaskLists();
                if ((taskLists != null) && (taskLists.length > 0)) {
                    // `addTaskLists` returns the next free row, so `ii` becomes the number of
                    // lists added.
                    ii = addTaskLists(container, taskLists, ii);
                }
            }

            // Otherwise (no selection, or the root is selected), find all the
            // plugins that implement the SCWelcomeTaskDialog interface and add
            // their task lists.
        } else {
            // Providers are visited in the order of the enumeration, and each qualifying provider
            // adds exactly one group.
            pluginList = _viewerManager.getViewerSupport().getProviders()
                    .getProviderList();
            while (pluginList.hasMoreElements()) {
                ProviderEntry pluginEntry = (ProviderEntry) pluginList
                        .nextElement();
                // Providers that are not loaded are skipped, so building the welcome view never
                // asks one of them for tasks.
                if (pluginEntry.isLoaded()) {
                    plugin = pluginEntry.getProvider();
                    if ((plugin instanceof SCWelcomeTaskDialog)
                            && (plugin instanceof SCProvider2)) {
                        SCTaskList taskList = ((SCWelcomeTaskDialog) plugin)
                                .getWelcomeTasks();
                        if (taskList != null) {
                            addWelcomeTaskList((SCProvider2) plugin, taskList,
                                    ii);
                            // `addWelcomeTaskList` does not return a row count, so the row is
                            // advanced here after each group.
                            ii++;
                        }
                    }
                }
            }
        }

        // `ii` is still 0 only when no group was added; the label then stretches across row 0.
        if (ii == 0) {
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = ii;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 0.0;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            if (UIUtils.isXPLookAndFeelActive()) {
                gridBagConstraints.insets = TaskPane.XP_TASK_PANEL_INSETS;
            } else {
                gridBagConstraints.insets = TaskPane.INSETS;
            }
            _taskPanel.add(_noneLabel, gridBagConstraints);
            ii++;
        }

        // With weighty 1.0 and fill BOTH, the glue takes all leftover height, which keeps the
        // groups packed at the top.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ii;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = TaskPane.INSETS;
        _taskPanel.add(Box.createGlue(), gridBagConstraints);

        // Components were added to a panel that may already be showing, so layout and painting
        // must be redone.
        _taskPanel.validate();
        _taskPanel.repaint();
    }

    /**
     * Adds one group for a provider's welcome tasks at row `ii`. Its listener holds the provider,
     * so toggling the group reports to the provider with list index 0.
     */
    private void addWelcomeTaskList(SCProvider2 provider, SCTaskList taskList,
            int ii) {
        GridBagConstraints gridBagConstraints = null;
        CollapsiblePanel panel = null;
        HypertextButtonListener buttonListener = null;
        SCTaskItem[] taskItems = null;
        CollapsiblePanelListener panelListener = null;
        gridBagConstraints = new GridBagConstraints();

        panelListener = new CollapsiblePanelListener(provider, taskList);
        _panelListeners.add(panelListener);

        taskItems = taskList.getTasks();
        if (taskItems != null) {
            panel = panelListener.getPanel();
            Color hyperTextColor = UIUtils.getExplorerBarGroupTextColor();
            // Each task item becomes one hypertext button in the explorer-bar group text colour,
            // and the button's listener is kept so it can be released later.
            for (int jj = 0; jj < taskItems.length; jj++) {
                buttonListener = new HypertextButtonListener(_viewerFrame,
                        _viewerManager, provider, taskItems[jj], 200,
                        hyperTextColor);
                _buttonListeners.add(buttonListener);
                panel.add(buttonListener.getButton());
            }
        }
        // The list's expanded state is applied even when `getTasks` returns null.
        panelListener.getPanel().setExpanded(taskList.isExpanded());

        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = ii;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        if (UIUtils.isXPLookAndFeelActive()) {
            gridBagConstraints.insets = TaskPane.XP_TASK_PANEL_INSETS;
        } else {
            gridBagConstraints.insets = TaskPane.INSETS;
        }
        _taskPanel.add(panelListener.getPanel(), gridBagConstraints);
    }

    /**
     * Adds one group per list in array order, starting at row `ii`, and returns `ii` plus the
     * number of lists. For example, `ii` 0 with two lists fills rows 0 and 1 and returns 2. Each
     * listener remembers its position `kk` so the container learns which list was toggled.
     */
    private int addTaskLists(SCContainer5 container, SCTaskList[] taskLists,
            int ii) {
        GridBagConstraints gridBagConstraints = null;
        CollapsiblePanel panel = null;
        HypertextButtonListener buttonListener = null;
        SCTaskItem[] taskItems = null;
        CollapsiblePanelListener panelListener = null;
        gridBagConstraints = new GridBagConstraints();

        for (int kk = 0; kk < taskLists.length; kk++) {
            panelListener = new CollapsiblePanelListener(container,
                    taskLists[kk], kk);
            _panelListeners.add(panelListener);

            taskItems = taskLists[kk].getTasks();
            if (taskItems != null) {
                panel = panelListener.getPanel();
                Color hyperTextColor = UIUtils.getExplorerBarGroupTextColor();
                for (int jj = 0; jj < taskItems.length; jj++) {
                    buttonListener = new HypertextButtonListener(_viewerFrame,
                            _viewerManager, container, taskItems[jj], 200,
                            hyperTextColor);
                    _buttonListeners.add(buttonListener);
                    panel.add(buttonListener.getButton());
                }
                // Applied only when the list has items; otherwise the panel keeps the expanded
                // state it was created with.
                panel.setExpanded(taskLists[kk].isExpanded());
            }

            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = ii;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            if (UIUtils.isXPLookAndFeelActive()) {
                gridBagConstraints.insets = TaskPane.XP_TASK_PANEL_INSETS;
            } else {
                gridBagConstraints.insets = TaskPane.INSETS;
            }
            _taskPanel.add(panelListener.getPanel(), gridBagConstraints);
            ii++;
        }
        return ii;
    }

    /**
     * Removes all components first, then releases every group and button listener and empties both
     * lists so none of them stays referenced.
     */
    private void clearTaskPanel() {
        CollapsiblePanelListener panelListener = null;
        HypertextButtonListener buttonListener = null;

        _taskPanel.removeAll();

        Iterator<CollapsiblePanelListener> listenerIter = _panelListeners
                .iterator();
        while (listenerIter.hasNext()) {
            panelListener = listenerIter.next();
            panelListener.releaseResources();
            panelListener = null;
        }
        _panelListeners.clear();

        Iterator<HypertextButtonListener> buttonIter = _buttonListeners
                .iterator();
        while (buttonIter.hasNext()) {
            buttonListener = buttonIter.next();
            buttonListener.releaseResources();
            buttonListener = null;
        }
        _buttonListeners.clear();
    }

    /**
     * Dismantles the pane for good: `clearTaskPanel` must run while the lists still exist, and
     * afterwards every field is null, so the instance cannot be reused.
     */
    void releaseResources() {
        clearTaskPanel();
        _session = null;
        _viewerFrame = null;
        _viewerManager = null;
        // `DialogUtils.removeComponents` is applied to the scroll pane before the reference is
        // dropped.
        DialogUtils.removeComponents(_scrollPane);
        _scrollPane = null;
        _taskPanel = null;
        _panelListeners = null;
        _buttonListeners = null;
        _noneLabel = null;
    }

    /**
     * Owns one CollapsiblePanel and forwards its toggles. Exactly one of `_provider` or
     * `_container` is set, depending on which constructor was used.
     */
    class CollapsiblePanelListener implements ActionListener {

        SCProvider2 _provider = null;

        SCContainer5 _container = null;

        SCTaskList _list = null;

        /**
         * Position of the list in the container's array; it stays 0 for welcome-task groups.
         */
        int _listIndex = 0;

        CollapsiblePanel _cPanel = null;

        /**
         * Constructor for a provider's welcome-task group; the panel title and tooltip come from
         * the list.
         */
        CollapsiblePanelListener(SCProvider2 provider, SCTaskList list) {
            _provider = provider;
            _list = list;
            _cPanel = new CollapsiblePanel(list.getTaskListName(),
                    list.getTaskListToolTip());
            _cPanel.addActionListener(this);
        }

        /**
         * Constructor for one of a container's task lists, identified by its index in that
         * container's array.
         */
        CollapsiblePanelListener(SCContainer5 container, SCTaskList list,
                int listIndex) {
            _container = container;
            _list = list;
            _listIndex = listIndex;
            _cPanel = new CollapsiblePanel(list.getTaskListName(),
                    list.getTaskListToolTip());
            _cPanel.addActionListener(this);
        }

        CollapsiblePanel getPanel() {
            return _cPanel;
        }

        /**
         * The listener detaches itself before the panel is released, so no later event reaches it.
         */
        void releaseResources() {
            _cPanel.removeActionListener(this);
            _cPanel.releaseResources();
            _cPanel = null;
            _provider = null;
            _container = null;
            _list = null;
        }

        /**
         * Reads the panel's state after the toggle and sends the matching command together with
         * the current selection and `_listIndex`. The provider takes precedence, and a container
         * is notified only while `NewInterfaceVersionHelper` still reports it valid.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // 210 = task list expanded, 211 = task list collapsed
            if (_provider != null) {
                if (_cPanel.isExpanded()) {
                    _provider.onCommand(_viewerFrame,
                            SCContainer5.TASK_LIST_EXPANDED,
                            _viewerManager.getCurrentlySelectedItemsToNotify(),
                            _listIndex);
                } else {
                    _provider.onCommand(_viewerFrame,
                            SCContainer5.TASK_LIST_COLLAPSED,
                            _viewerManager.getCurrentlySelectedItemsToNotify(),
                            _listIndex);
                }
            } else if (NewInterfaceVersionHelper.isValid(_container)) {
                if (_cPanel.isExpanded()) {
                    _container.onCommand(_viewerFrame,
                            SCContainer5.TASK_LIST_EXPANDED,
                            _viewerManager.getCurrentlySelectedItemsToNotify(),
                            _listIndex);
                } else {
                    _container.onCommand(_viewerFrame,
                            SCContainer5.TASK_LIST_COLLAPSED,
                            _viewerManager.getCurrentlySelectedItemsToNotify(),
                            _listIndex);
                }
            }
        }
    }
}
