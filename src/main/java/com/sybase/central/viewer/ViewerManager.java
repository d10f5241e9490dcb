/*
 * Drives one viewer window: the constructor wires the menu bar and main panel to this manager,
 * registers with the viewer support and the session, and selects the root container. Tree
 * selections arrive in treeItemSelected, which lets the current page refuse, notifies the old and
 * new containers, loads the details pane and records a history place. setSelectedDetailsItems then
 * recomputes the tool bar masks from the selection. Menu, tool bar and key commands come in as
 * integer ids through track and doCommand, which handles viewer ids itself and passes the rest to
 * connection, help or item commands. Session events and plug-in container changes (addItem,
 * deleteItem, refreshItem, redisplayItem) keep the tree and details in step, and releaseResources
 * drops the links.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.SCContainer;
import com.sybase.central.SCContainer3;
import com.sybase.central.SCContainer5;
import com.sybase.central.SCContainer6;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCDetailsPanel;
import com.sybase.central.SCDetailsPanel7;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCHeader;
import com.sybase.central.SCItem;
import com.sybase.central.SCItem3;
import com.sybase.central.SCItem7;
import com.sybase.central.SCLogEntry;
import com.sybase.central.SCMenu;
import com.sybase.central.SCMenuItem;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProvider;
import com.sybase.central.SCProvider4;
import com.sybase.central.SCViewerManager;

import java.awt.Cursor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

/**
 * The manager of one viewer window: builds its main panel and menu bar, carries out every
 * command of the menus, tool bars and keys, follows the folder tree selection (with the
 * Back/Forward history) and the details selection, and passes the plug-ins' container changes
 * on to the tree and the details panels.
 */
class ViewerManager implements SCViewerManager, IMenuListener, SessionListener {

    private ScjSession _session;
    private ScjViewerSupport _vsupport;
    private Viewer _viewer;
    private JFrame _frame;
    private MainPanel _mainPanel;
    private MenuManager _menuManager;
    /**
     * Back/Forward list of places, each a Step array built by getPlace; treeItemSelected adds to
     * it unless _navigating is set, and goTo replays its entries.
     */
    private History _history = new History();
    /**
     * The tree item whose container the details pane shows; null until treeItemSelected first
     * runs, and again after releaseResources.
     */
    private TreeItem _selectedTreeItem;
    /**
     * Kept non-null while the window lives, because setSelectedDetailsItems maps null to an empty
     * array; empty means the tree container stands for the selection.
     */
    private SCItem[] _selectedDetailsItems = new SCItem[0];
    /**
     * The popup last handed over by setPopupMenu, kept so removePopupMenu can hide it.
     */
    private JPopupMenu _popupMenu;
    /** True while Back/Forward moves through the history, so the move is not recorded again. */
    private boolean _navigating = false;

    /**
     * Builds the window in a fixed order: register with the viewer support, set the menu bar,
     * build and initialize the main panel, listen to the session, select the root, and only then
     * open the panel.
     */
    ViewerManager(ScjSession session, ScjViewerSupport vsupport, Viewer viewer) {
        _session = session;
        _vsupport = vsupport;
        _viewer = viewer;
        _frame = viewer.getFrame();
        _vsupport.addViewerManager(this);

        _menuManager = new MenuManager(this);
        _frame.setJMenuBar(_menuManager.getJMenuBar());

        _mainPanel = new MainPanel(session, this, _frame);
        _frame.getContentPane().add(_mainPanel);
        _mainPanel.initialize();
        _session.addSessionListener(this);
        // the context title has its text before open() fixes the label's minimum height
        selectTreeItem(_session.getRootContainer());
        _mainPanel.open();
    }

    //
    // access
    //

    ScjSession getSession() {
        return _session;
    }

    ScjViewerSupport getViewerSupport() {
        return _vsupport;
    }

    MainPanel getMainPanel() {
        return _mainPanel;
    }

    ContentPane getContentPane() {
        return _mainPanel.getContentPane();
    }

    MenuManager getMenuManager() {
        return _menuManager;
    }

    public JFrame getViewerFrame() {
        return _frame;
    }

    TreeItem getSelectedTreeItem() {
        return _selectedTreeItem;
    }

    int getNumberOfDetailsItems() {
        return getContentPane().getNumberOfDetailsItems();
    }

    int getNumberOfSelectedDetailsItems() {
        return getContentPane().getNumberOfSelectedDetailsItems();
    }

    String getStatusBarText() {
        return getContentPane().getStatusBarText();
    }

    /** The selected details items, or the selected tree container when none is selected. */
    Enumeration getCurrentlySelectedItemsToNotify() {
        // A fresh enumeration is made on each call, so a caller that needs the items twice calls
        // this twice, as itemCommand does.
        if (_selectedDetailsItems.length > 0) {
            return Collections.enumeration(Arrays.asList(_selectedDetailsItems));
        }
        if (_selectedTreeItem != null) {
            return Collections.enumeration(Collections.singletonList(_selectedTreeItem.getContainer()));
        }
        return Collections.emptyEnumeration();
    }

    /** The plug-in owning the top-level container above the selected tree item, or null. */
    ProviderEntry getProviderEntryForSelectedTreeItem() {
        if (_selectedTreeItem == null) {
            return null;
        }
        // path[0] is the root, so a root selection (length 1) belongs to no plug-in and path[1] is
        // the top-level container.
        TreeItem[] path = _selectedTreeItem.getPath();
        if (path.length < 2) {
            return null;
        }
        // Unloaded entries are skipped, and the first loaded entry that claims path[1] wins.
        Enumeration e = _vsupport.getProviders().getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            if (entry.isLoaded() && entry.isContainerOwnedByProvider(path[1].getContainer())) {
                return entry;
            }
        }
        return null;
    }

    //
    // tree
    //

    /** Selects the container's tree item, reading the tree below the current selection. */
    boolean selectTreeItem(SCContainer container) {
        // The whole opened tree is searched first; if the container is not there, opening the
        // current selection loads its children, so a container directly below it can still be
        // found.
        ScopePane scope = _mainPanel.getScopePane();
        TreeItem item = scope.findTreeItem(scope.getRootItem(), container);
        if (item == null && _selectedTreeItem != null) {
            scope.openItem(_selectedTreeItem);
            item = scope.findTreeItem(_selectedTreeItem, container);
        }
        if (item == null) {
            return false;
        }
        // Returning true without reselecting avoids another round of the kill-active check and
        // another history entry.
        if (item == _selectedTreeItem) {
            return true;
        }
        scope.selectTreeItem(item);
        // The result is read back from the field, so false means the switch did not take place,
        // for example when treeItemSelected kept the old item.
        return _selectedTreeItem == item;
    }

    /** The folder tree selected another item: show its details and record it in the history. */
    void treeItemSelected(TreeItem item) {
        // The page being left may refuse to give up focus; the tree then shows the old item again
        // and nothing else changes.
        if (!getContentPane().notifyCurrentPageOfOnKillActive(true)) {
            if (_selectedTreeItem != null) {
                _mainPanel.getScopePane().restoreTreeItem(_selectedTreeItem);
            }
            return;
        }
        // startWait is paired with endWait in finally, so an exception from a plug-in call does
        // not leave the wait cursor on.
        _session.startWait();
        try {
            SCContainer old = _selectedTreeItem == null ? null : _selectedTreeItem.getContainer();
            // isValid guards every plug-in call; the old container is deselected and its details
            // containers are closed before the field moves on.
            if (old != null && NewInterfaceVersionHelper.isValid(old)) {
                old.onNotify(_frame, SCContainer.TREE_DESELECT, 0);
                getContentPane().closeDetailsContainers();
            }
            _selectedTreeItem = item;
            // The details selection is emptied so that getCurrentlySelectedItemsToNotify yields
            // the new container.
            _selectedDetailsItems = new SCItem[0];
            SCContainer container = item.getContainer();
            if (NewInterfaceVersionHelper.isValid(container)) {
                container.onNotify(_frame, SCContainer.TREE_SELECT, 0);
            }
            getContentPane().clearFilterText();
            getContentPane().setContainer(container);
            _mainPanel.getContextComboBoxPanel().updateDropDown(item);
            // goTo sets _navigating, so Back and Forward moves are not recorded as new places.
            if (!_navigating) {
                _history.add(getPlace(item));
            }
            updateProviderVisualElements();
            _mainPanel.getTaskPane().updateTasks();
            // Runs last, after the plug-in elements and tasks are updated, so the tool bar masks
            // are computed against the new container.
            setSelectedDetailsItems(null);
        } finally {
            _session.endWait();
        }
    }

    /** The steps that lead from the root to the tree item, then its details tab. */
    private Step[] getPlace(TreeItem item) {
        // Example: the path root, A, B gives four steps, namely three container steps and a final
        // panel step that names the selected details tab.
        TreeItem[] path = item.getPath();
        Step[] place = new Step[path.length + 1];
        for (int i = 0; i < path.length; i++) {
            place[i] = new Step(path[i].getContainer(), false);
        }
        place[path.length] = new Step(Step.SC_CONTAINER_PANEL, getContentPane().getSelectedDetailsTabName());
        return place;
    }

    /** Selects the tree item and details tab a history place names. */
    private void goTo(Step[] place) {
        if (place == null) {
            return;
        }
        ScopePane scope = _mainPanel.getScopePane();
        TreeItem item = scope.getRootItem();
        // place[0] is skipped because the walk starts at the root item; each later container step
        // is matched by name among the children, and the walk stops at the first non-container
        // step or when a name is not found.
        for (int i = 1; i < place.length && item != null && place[i].isSCContainer(); i++) {
            item = scope.findChildByName(item, place[i].getName());
        }
        // A place whose names no longer match the tree (item null) selects nothing.
        if (item != null) {
            // The flag is set around the selection so treeItemSelected does not record this move,
            // and it is reset in finally even when a plug-in throws.
            _navigating = true;
            try {
                scope.selectTreeItem(item);
                Step last = place[place.length - 1];
                // The details tab is restored only when the last step is a panel step with a name.
                if (last.isSCContainerPanel() && last.getName() != null) {
                    getContentPane().setSelectedDetailsTabByName(last.getName());
                }
            } finally {
                _navigating = false;
            }
        }
    }

    /**
     * Hands the newly chosen tab name to the history for the current place, so going back later
     * reopens that tab.
     */
    void setDetailsTabNameInNavigationPath(String name) {
        _history.setPanelName(name);
    }

    void addItem(SCItem item, TreeItem treeItem) {
        // A new container is added to the tree only when treeItem has been opened; otherwise the
        // tree is left alone.
        if (item instanceof SCContainer && treeItem.hasBeenOpened()) {
            _mainPanel.getScopePane().addChild(treeItem, (SCContainer) item);
            _mainPanel.getScopePane().getModel().nodeStructureChanged(treeItem);
        }
        // The details list changes only when the parent is the container being shown.
        if (treeItem == _selectedTreeItem) {
            getContentPane().addItem(item);
            _mainPanel.updateStatusBarText(null);
        }
    }

    void deleteItem(SCItem item, TreeItem treeItem) {
        // findTreeItem can return treeItem itself; that result, like not found, leaves the tree as
        // it is.
        TreeItem child = _mainPanel.getScopePane().findTreeItem(treeItem, item);
        if (child != null && child != treeItem) {
            // When the removed node is the selection or one of its ancestors, the parent is
            // selected first, so the selection never points into a removed branch.
            if (_selectedTreeItem != null && Arrays.asList(_selectedTreeItem.getPath()).contains(child)) {
                _mainPanel.getScopePane().selectTreeItem(treeItem);
            }
            _mainPanel.getScopePane().removeChild(child);
        }
        if (treeItem == _selectedTreeItem) {
            getContentPane().deleteItem(item);
            _mainPanel.updateStatusBarText(null);
        }
    }

    /** Reads the tree item's children again and, when it is selected, its details. */
    void refreshItem(TreeItem treeItem) {
        ScopePane scope = _mainPanel.getScopePane();
        // The expanded state is read before closeItem and openItem rebuild the children, so it can
        // be restored afterwards.
        boolean expanded = scope.getTree().isExpanded(new TreePath(treeItem.getPath()));
        // A selection below treeItem moves up to treeItem first, because the node it sits in is
        // about to be rebuilt.
        if (_selectedTreeItem != null && _selectedTreeItem != treeItem
                && Arrays.asList(_selectedTreeItem.getPath()).contains(treeItem)) {
            scope.selectTreeItem(treeItem);
        }
        scope.closeItem(treeItem);
        scope.openItem(treeItem);
        if (expanded) {
            scope.getTree().expandPath(new TreePath(treeItem.getPath()));
        }
        // The details are reloaded only for the selected item, since other items show no details.
        if (treeItem == _selectedTreeItem) {
            getContentPane().setContainer(treeItem.getContainer());
            _mainPanel.updateStatusBarText(null);
        }
    }

    void expandItem(TreeItem treeItem) {
        _mainPanel.getScopePane().getTree().expandPath(new TreePath(treeItem.getPath()));
    }

    void collapseItem(TreeItem treeItem) {
        _mainPanel.getScopePane().getTree().collapsePath(new TreePath(treeItem.getPath()));
    }

    void redisplayItem(SCItem item, TreeItem treeItem) {
        // child is the node of the item under treeItem, or null when the item has none in the
        // tree.
        TreeItem child = _mainPanel.getScopePane().findTreeItem(treeItem, item);
        if (child != null) {
            _mainPanel.getScopePane().getModel().nodeChanged(child);
        }
        // The details change when the item is listed under the selected container or is the
        // selected container itself; in the latter case the context drop-down also shows its new
        // look.
        if (treeItem == _selectedTreeItem || child == _selectedTreeItem) {
            getContentPane().redisplayItem(item);
        }
        if (child != null && child == _selectedTreeItem) {
            _mainPanel.getContextComboBoxPanel().updateDropDown(child);
        }
    }

    /** Selects the items in the details list of the container (the tree container first). */
    void selectListItems(SCItem[] items, SCContainer container) {
        // Items are selected only when the tree has moved to the container or already showed it;
        // the list is the one in the active details panel.
        if (selectTreeItem(container)) {
            DetailsList list = getContentPane().getDetailsListForActiveDetailsPanel();
            if (list != null) {
                list.selectItems(items);
            }
        }
    }

    //
    // SCViewerManager
    //

    public void setSelectedDetailsItems(SCItem[] items) {
        // null becomes an empty array, meaning the tree container stands for the selection.
        _selectedDetailsItems = items == null ? new SCItem[0] : items;
        // The first selected item decides the viewer tool bar buttons for the whole selection;
        // with nothing selected, the tree container decides.
        SCItem target = _selectedDetailsItems.length > 0 ? _selectedDetailsItems[0]
                : (_selectedTreeItem == null ? null : _selectedTreeItem.getContainer());
        // The mask stays 0, with every button off, when there is no target or it fails isValid.
        int mask = 0;
        if (target != null && NewInterfaceVersionHelper.isValid(target)) {
            mask = target.getEnabledViewerToolBarButtons(getCurrentlySelectedItemsToNotify());
        }
        _mainPanel.getToolBar().setEnabledToolBarButtons(mask);
        // Bit 1 is set when the history can go back, bit 2 when it can go forward, bit 4 when the
        // selection has a parent; for example a child of the root with only a way back gives 1|4 =
        // 5.
        _mainPanel.getToolBar().setEnabledNavigationButtons((_history.canGoBack() ? 1 : 0)
                | (_history.canGoForward() ? 2 : 0)
                | (_selectedTreeItem != null && _selectedTreeItem.getParent() != null ? 4 : 0));
        updateConnectionButtons();
        enableContextToolBarButtons();
        // SCContainer5 containers hear about each details selection change, together with the
        // current selection.
        if (_selectedTreeItem != null && _selectedTreeItem.getContainer() instanceof SCContainer5
                && NewInterfaceVersionHelper.isValid(_selectedTreeItem.getContainer())) {
            ((SCContainer5) _selectedTreeItem.getContainer()).onNotify(_frame,
                    SCContainer5.DETAILS_SELECTION_CHANGE, getCurrentlySelectedItemsToNotify(), 0);
        }
        _mainPanel.updateStatusBarText(null);
    }

    public void removePopupMenu() {
        // Hiding the popup before dropping the reference keeps a stale popup from staying on
        // screen.
        if (_popupMenu != null) {
            _popupMenu.setVisible(false);
            _popupMenu = null;
        }
    }

    public void setPopupMenu(JPopupMenu popupMenu) {
        _popupMenu = popupMenu;
    }

    public void openDetailsContainer(SCContainer container, SCContainer parent) {
        // Selecting the parent first opens it in the tree, so selectTreeItem can then find the
        // container among its children.
        if (parent != null) {
            selectTreeItem(parent);
        }
        selectTreeItem(container);
    }

    public JMenuItem[] buildContextMenuItems() {
        return buildContextMenuItems(true);
    }

    /**
     * The context menu of the selection or, with no item selected, of the active details
     * container where it has one, else of the tree container; the popup form is headed by the
     * creation menu as "New", the main form (popup false) is the one the File menu lists. Its
     * commands come back here.
     */
    JMenuItem[] buildContextMenuItems(boolean popup) {
        // Same target rule as the tool bars: the first selected details item, else the tree
        // container.
        SCItem target = _selectedDetailsItems.length > 0 ? _selectedDetailsItems[0]
                : (_selectedTreeItem == null ? null : _selectedTreeItem.getContainer());
        if (target == null || !NewInterfaceVersionHelper.isValid(target)) {
            return null;
        }
        // A details container is used only when no details items are selected, and only if it
        // passes isValid.
        SCDetailsContainer details = _selectedDetailsItems.length > 0 ? null
                : getContentPane().getDetailsContainerForActiveDetailsPanel();
        if (!NewInterfaceVersionHelper.isValid(details)) {
            details = null;
        }
        ArrayList<JMenuItem> result = new ArrayList<JMenuItem>();
        // The creation menu comes from the details container, else from a container target; a
        // plain item has none.
        SCMenu creation = details == null ? null : details.getCreationMenu();
        if (creation == null && target instanceof SCContainer) {
            creation = ((SCContainer) target).getCreationMenu();
        }
        // Only the popup form gets New, and only when the creation menu has at least one entry;
        // its text and mnemonic are replaced by localized strings.
        if (popup && creation != null && creation.getMenuItems() != null && creation.getMenuItems().length > 0) {
            JMenuItem newMenu = toJMenuItem(creation);
            newMenu.setText(ScjSession.getString("STR_POPUP_NEW_ITEM"));
            newMenu.setMnemonic(ScjSession.getMnemonic("STR_POPUP_NEW_ITEM_MNEMONIC"));
            result.add(newMenu);
        }
        // The details container's context menu takes precedence; the target's menu is used only
        // when there is none.
        SCMenu menu = details == null ? null
                : NewInterfaceVersionHelper.getContextMenu(details, popup, getCurrentlySelectedItemsToNotify());
        if (menu == null) {
            menu = NewInterfaceVersionHelper.getContextMenu(target, popup, getCurrentlySelectedItemsToNotify());
        }
        SCMenuItem[] items = menu == null ? null : menu.getMenuItems();
        for (int i = 0; items != null && i < items.length; i++) {
            // A null entry before the first context item marks a separator between New and the
            // context commands.
            if (i == 0 && !result.isEmpty()) {
                result.add(null);
            }
            result.add(toJMenuItem(items[i]));
        }
        // An empty result is returned as null, not as an empty array.
        return result.isEmpty() ? null : result.toArray(new JMenuItem[result.size()]);
    }

    private JMenuItem toJMenuItem(SCMenuItem scItem) {
        // Submenus are built recursively, with a null child becoming a separator; leaf items are
        // bound, through a BaseMenuItem, to the item's hint text, its command id and this manager
        // as the listener.
        JMenuItem item = scItem.getJMenuItem();
        if (scItem instanceof SCMenu && item instanceof JMenu) {
            SCMenuItem[] children = ((SCMenu) scItem).getMenuItems();
            for (int i = 0; children != null && i < children.length; i++) {
                JMenuItem child = toJMenuItem(children[i]);
                if (child == null) {
                    ((JMenu) item).addSeparator();
                } else {
                    item.add(child);
                }
            }
        } else if (item != null) {
            new BaseMenuItem(item, (String) null, scItem.getHintText(), scItem.getCommandId(), this);
        }
        return item;
    }

    public void addLogEntry(SCLogEntry record) {
        // the viewer keeps no log window
    }

    public void startWait() {
        // The cursor is set on the root pane so that it covers the whole window.
        _frame.getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void endWait() {
        _frame.getRootPane().setCursor(Cursor.getDefaultCursor());
    }

    //
    // SessionListener
    //

    public void sessionChanged(SessionEvent event) {
        // Events not listed below are ignored.
        int id = event.getEventId();
        if (id == SessionEvent.START_WAIT_ID) {
            startWait();
        } else if (id == SessionEvent.END_WAIT_ID) {
            endWait();
        } else if (id == SessionEvent.CONNECTION_OPTIONS_CHANGE_ID) {
            updateConnectionButtons();
        } else if (id == SessionEvent.OPTIONS_CHANGE_ID) {
            // An options change reapplies only the tab placement of the content pane's tabs.
            getContentPane().getPane().setTabPlacement(_session.getUserPrefRepositoryInfo().getTabPlacement());
        } else if (id == SessionEvent.PROVIDER_CHANGE_ID) {
            // A plug-in change affects the connect buttons, the plug-in tool bar and menus, and
            // the task list.
            updateConnectionButtons();
            updateProviderVisualElements();
            _mainPanel.getTaskPane().updateTasks();
        }
    }

    /** Connect is enabled while a loaded plug-in can connect, Disconnect while connections are open. */
    private void updateConnectionButtons() {
        boolean canConnect = false;
        Enumeration e = _vsupport.getProviders().getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            // A plug-in without SCProvider4 is taken to support connecting, and one such loaded
            // entry is enough.
            if (entry.isLoaded() && (!(entry.getProvider() instanceof SCProvider4)
                    || ((SCProvider4) entry.getProvider()).supportsConnecting())) {
                canConnect = true;
            }
        }
        // Example: a plug-in able to connect and no open connections gives 128; with connections
        // open as well it gives 192.
        _mainPanel.getToolBar().setEnabledConnectionButtons((canConnect ? 128 : 0)
                | (_vsupport.getConnectionList().isEmpty() ? 0 : 64));
    }

    /** The plug-in parts of the window (tool bar, menus, bottom and status bar parts) follow the selection. */
    void updateProviderVisualElements() {
        ProviderEntry entry = getProviderEntryForSelectedTreeItem();
        // The plug-in tool bar is reset before it is refilled for the entry, which is null when
        // the root or a container claimed by no plug-in is selected.
        _mainPanel.initProviderToolBar();
        _mainPanel.updateProviderToolBar(entry, false);
        _mainPanel.updateProviderBottomJComponent(entry, false);
        _mainPanel.updateProviderStatusBarJComponent(entry, false);
        _menuManager.setProviderMenus(entry == null ? null : entry.getTopLevelJMenus());
        enableContextToolBarButtons();
    }

    /**
     * The plug-in tool bar's context buttons that the selected item enables, or with no selection
     * the active details container, else the tree container.
     */
    private void enableContextToolBarButtons() {
        SCDetailsContainer details = getContentPane().getDetailsContainerForActiveDetailsPanel();
        SCItem target = _selectedDetailsItems.length > 0 ? _selectedDetailsItems[0]
                : (_selectedTreeItem == null ? null : _selectedTreeItem.getContainer());
        int[] ids = null;
        // With nothing selected in the details, the active details container decides and enables
        // nothing if it fails isValid; without a details container, the tree container decides
        // through the SCItem3 branch; a target that is not an SCItem3 leaves ids null.
        if (_selectedDetailsItems.length == 0 && details != null) {
            ids = NewInterfaceVersionHelper.isValid(details) ? details.getEnabledContextCmdIds() : null;
        } else if (target instanceof SCItem3 && NewInterfaceVersionHelper.isValid(target)) {
            ids = ((SCItem3) target).getEnabledContextCmdIds();
        }
        _mainPanel.enableProviderToolBarButtonsByCommandIdList(ids);
    }

    //
    // IMenuListener
    //

    public void mouseEnteredMenu(String hintText) {
        setStatusMenuHint(hintText);
    }

    public void mouseExitedMenu() {
        setStatusMenuHint(null);
    }

    /** The menu item's mouse release still reaches a window that its Exit has released. */
    void setStatusMenuHint(String hint) {
        // _mainPanel is null after releaseResources, so a late hint is dropped.
        if (_mainPanel != null) {
            _mainPanel.updateStatusBarText(hint);
        }
    }

    public void toolbarButtonClicked(int commandId) {
        // Each input path counts the use before running the command; -1 means there is no menu
        // item index.
        track(commandId, SCFeatureTracker.InputType.TOOLBAR);
        doCommand(commandId, -1);
    }

    public void menuItemSelected(int commandId) {
        track(commandId, SCFeatureTracker.InputType.MENU);
        doCommand(commandId, -1);
    }

    public void menuItemSelected(int commandId, int menuItemIndex) {
        // The index matters only to commands that use it, such as 1026 for the details panel.
        track(commandId, SCFeatureTracker.InputType.MENU);
        doCommand(commandId, menuItemIndex);
    }

    /** Counts the use of a viewer command, or of an item command with the plug-in of the item. */
    private void track(int commandId, SCFeatureTracker.InputType inputType) {
        // Ids 1000 to 1499 count as viewer commands, and 1500 to 1999 are left out because
        // doCommand counts plug-in help itself; the other ids are charged to the plug-in of the
        // first selected item.
        if (commandId >= 1000 && commandId < 1500) {
            SCFeatureTracker.incrementViewerCommand(commandId, inputType);
        } else if (commandId < 1000 || commandId >= 2000) {
            Enumeration items = getCurrentlySelectedItemsToNotify();
            SCItem item = items.hasMoreElements() ? (SCItem) items.nextElement() : null;
            SCProvider provider = item == null ? null : SCFeatureTracker.getProviderForSCItem(item);
            if (provider != null) {
                SCFeatureTracker.incrementProviderCommand(provider, item, commandId, inputType);
            }
        }
    }

    /** Carries out a command of the viewer (1000 and up) or passes an item command to the selection. */
    private void doCommand(int commandId, int index) {
        // prefs is read once; each toggle case flips a preference and then shows or hides its
        // component from the new value.
        UserPrefRepositoryInfo prefs = _session.getUserPrefRepositoryInfo();
        switch (commandId) {
        case 1000:
            _viewer.handleExit();
            break;
        case 1001:
            // One preference governs both the viewer tool bar and the plug-in tool bar.
            prefs.setToolBarVisible(!prefs.isToolBarVisible());
            _mainPanel.getToolBar().setVisible(prefs.isToolBarVisible());
            _mainPanel.getProviderToolBar().setVisible(prefs.isToolBarVisible());
            break;
        case 1002:
            prefs.setContextComboBoxVisible(!prefs.isContextComboBoxVisible());
            _mainPanel.getContextComboBoxPanel().setVisible(prefs.isContextComboBoxVisible());
            break;
        case 1003:
            prefs.setContextLabelVisible(!prefs.isContextLabelVisible());
            getContentPane().setContextPanelVisible(prefs.isContextLabelVisible());
            break;
        case 1004:
            prefs.setStatusBarVisible(!prefs.isStatusBarVisible());
            _mainPanel.getStatusPanel().setVisible(prefs.isStatusBarVisible());
            break;
        case 1005:
            _mainPanel.toggleBottomComponentVisible();
            break;
        case 1006:
            // SCContainer3 containers are told to refresh before the tree rereads the selected
            // item.
            if (_selectedTreeItem != null) {
                if (_selectedTreeItem.getContainer() instanceof SCContainer3
                        && NewInterfaceVersionHelper.isValid(_selectedTreeItem.getContainer())) {
                    _selectedTreeItem.getContainer().onNotify(_frame, SCContainer3.REFRESH_FOLDER, 0);
                }
                refreshItem(_selectedTreeItem);
            }
            break;
        case 1007:
            // Every container is notified, the deepest first, and then the whole tree is reread
            // from the root.
            notifyRefreshAll(_mainPanel.getScopePane().getRootItem());
            refreshItem(_mainPanel.getScopePane().getRootItem());
            break;
        case 1008:
            _viewer.cloneMe();
            break;
        case 1010:
            _session.showOnlineBooks(_frame);
            break;
        case 1011:
            SCDialogSupport about = dialogSupport();
            showDialog(about, new HelpAboutDlg(about, _session, _vsupport), "STR_ABOUT_TITLE", false);
            break;
        case 1012:
            // goTo ignores a null place, so pressing Back with an empty history does nothing.
            goTo(_history.back());
            break;
        case 1013:
            goTo(_history.forward());
            break;
        case 1014:
            // Same check as navigation bit 4, so the Up button and this command agree.
            if (_selectedTreeItem != null && _selectedTreeItem.getParent() != null) {
                _mainPanel.getScopePane().selectTreeItem((TreeItem) _selectedTreeItem.getParent());
            }
            break;
        case 1015:
            _mainPanel.toggleSearchPaneVisible();
            // The pane marker in the menu follows the new visibility and becomes "none" after
            // hiding.
            _menuManager.setSelectedPane(_mainPanel.isSearchPaneVisible() ? "search" : "none");
            break;
        case 1016:
            _mainPanel.toggleTaskPaneVisible();
            _menuManager.setSelectedPane(_mainPanel.isTaskPaneVisible() ? "tasks" : "none");
            break;
        case 1017:
            _mainPanel.toggleFolderPaneVisible();
            _menuManager.setSelectedPane(_mainPanel.isFolderPaneVisible() ? "folders" : "none");
            break;
        case 1018:
            OptionsPropertyDlg.displayPropertyDialog(_frame, _session, _vsupport, this);
            break;
        case 1019:
            // Runs as command 1305, which is the first connect-capable plug-in.
            doCommand(1305, -1);
            break;
        case 1020:
            // The current page must give up focus before the Disconnect dialog, which has standard
            // buttons, opens.
            if (getContentPane().notifyCurrentPageOfOnKillActive(false)) {
                SCDialogSupport disconnect = dialogSupport();
                showDialog(disconnect, new DisconnectDlg(disconnect, _session, _vsupport), "STR_DISCONN_DLG_TITLE", true);
            }
            break;
        case 1021:
            _vsupport.showConnectionProfileDlg(_frame);
            break;
        case 1022:
            SCDialogSupport plugins = dialogSupport();
            showDialog(plugins, new PluginDlg(plugins, _session, _vsupport), "STR_PLUGIN_TITLE", false);
            break;
        case 1023:
            getContentPane().selectAllItemsInDetailsPanel();
            break;
        case 1024:
            getContentPane().invertSelectionInDetailsPanel();
            break;
        case 1025:
            chooseColumns();
            break;
        case 1026:
            SCDetailsPanel panel = getContentPane().getCurrentDetailsPanel();
            // The menu item index is passed on only to SCDetailsPanel7 panels.
            if (panel instanceof SCDetailsPanel7) {
                ((SCDetailsPanel7) panel).onCommand(1026, index);
            }
            break;
        case 1027:
            TipOfTheDayDlg.showDialog(_session, _vsupport, _frame);
            break;
        default:
            // 1300 to 1304 pick MRU profile 0 to 4, 1305 to 1499 pick the nth connect-capable
            // plug-in, 1500 to 1999 are plug-in help items, and all other ids are item commands;
            // for example 1307 connects through the third such plug-in (index 2).
            if (commandId >= 1300 && commandId < 1305) {
                connectProfile(commandId - 1300);
            } else if (commandId >= 1305 && commandId < 1500) {
                connect(commandId - 1305);
            } else if (commandId >= 1500 && commandId < 2000) {
                ProviderMenuItem pmi = _menuManager.getProviderMenuItem(commandId);
                // The help command is skipped when its entry is missing or its plug-in is not
                // loaded.
                if (pmi != null && pmi.providerEntry.isLoaded()) {
                    SCFeatureTracker.incrementProviderHelpMenu(pmi.providerEntry.getProvider(), pmi.providerMenuCmdId);
                    pmi.providerEntry.getProvider().onHelpCommand(_frame, pmi.providerMenuCmdId);
                }
            } else {
                itemCommand(commandId);
            }
        }
    }

    private SCDialogSupport dialogSupport() {
        return _vsupport.getDialogSupport(_frame);
    }

    /** Shows a one-page modal dialog of the viewer. */
    private boolean showDialog(SCDialogSupport ds, SCPageController page, String titleKey,
            boolean standardButtons) {
        // Wraps the page in a one-page DefaultSCDialogController that starts at page 0; the title
        // key is resolved through MenuManager.text.
        ds.setDialogController(new DefaultSCDialogController(ds, new SCPageController[] { page }, 0));
        ds.setTitle(MenuManager.text(titleKey));
        ds.setStandardButtons(standardButtons);
        ds.setResizable(true);
        ds.setModal(true);
        return ds.render();
    }

    /** Refresh All: every opened container of the tree, the lowest first, is told to refresh. */
    private void notifyRefreshAll(TreeItem item) {
        // Children are visited in reverse order before the item itself, so every descendant is
        // notified before its ancestors; only children already in the tree are reached.
        for (int i = item.getChildCount() - 1; i >= 0; i--) {
            notifyRefreshAll((TreeItem) item.getChildAt(i));
        }
        SCContainer container = item.getContainer();
        if (container instanceof SCContainer5 && NewInterfaceVersionHelper.isValid(container)) {
            // SCContainer6 containers first get REFRESHING_ALL, then REFRESH_ALL like any other
            // SCContainer5.
            if (container instanceof SCContainer6) {
                ((SCContainer6) container).onNotify(_frame, SCContainer6.REFRESHING_ALL, null, 0);
            }
            ((SCContainer5) container).onNotify(_frame, SCContainer5.REFRESH_ALL, null, 0);
        }
    }

    /** Connects through the index-th loaded plug-in that can connect. */
    private void connect(int index) {
        Enumeration e = _vsupport.getProviders().getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            SCProvider provider = entry.getProvider();
            if (entry.isLoaded() && (!(provider instanceof SCProvider4)
                    || ((SCProvider4) provider).supportsConnecting()) && index-- == 0) {
                SCFeatureTracker.incrementConnectMenu(provider);
                provider.connect(_frame);
                return;
            }
        }
    }

    /** Connects the index-th most recently used connection profile. */
    private void connectProfile(int index) {
        ArrayList<String> mru = _session.getConnectionProfileMRUList(_vsupport);
        // The MRU list holds pairs, the profile name at 2i and the plug-in name at 2i+1; for
        // example index 1 reads entries 2 and 3 and needs at least four entries.
        if (index * 2 + 1 < mru.size()) {
            ConnectionProfile cp = _session.getConnectionProfilesKey().getConnectionProfileByName(mru.get(index * 2));
            SCProvider provider = _vsupport.getLoadedSCProviderByName(mru.get(index * 2 + 1));
            // An unknown profile name or a plug-in that is not loaded skips the connection without
            // a message.
            if (cp != null && provider != null) {
                SCFeatureTracker.incrementConnectionProfileMenu(provider);
                // The wait cursor is started here, before the ConnectThread, which is given this
                // manager, runs.
                _session.startWait();
                new ConnectThread(_frame, _vsupport, null, provider, cp, this).run();
            }
        }
    }

    /** Choose Columns: the columns of the details list, chosen in the CustomizeDlg. */
    private void chooseColumns() {
        DetailsList list = getContentPane().getDetailsListForActiveDetailsPanel();
        // Without a list or without headers there is nothing to choose.
        if (list == null || list.getHeaders().length == 0) {
            return;
        }
        ArrayList<Integer> result = new ArrayList<Integer>();
        SCHeader[] headers = list.getHeaders();
        // The dialog fills result with column indexes and returns true when that choice is to be
        // applied; only then are the columns set.
        if (CustomizeDlg.showCustomizeDialog(_session, dialogSupport(), headers, list.getVisibleColumns(), result)) {
            list.setVisibleColumns(result.stream().mapToInt(Integer::intValue).toArray());
        }
    }

    /**
     * An item command (Open, Cut, ... Properties, or a plug-in's own) for the selection. Cut and
     * Copy put the selection on the session's clipboard and hand on its transferables; the Paste
     * commands hand on the transferables the clipboard holds.
     */
    private void itemCommand(int commandId) {
        Enumeration items = getCurrentlySelectedItemsToNotify();
        // Without a selection, that is without a tree item, the command is dropped.
        if (!items.hasMoreElements()) {
            return;
        }
        // A second enumeration gives the target, because items must stay unread for the transfer
        // or the command.
        SCItem target = (SCItem) getCurrentlySelectedItemsToNotify().nextElement();
        // Each selected item is wrapped and the set is put on the session clipboard as both
        // contents and owner; the command then receives the wrapped items rather than the
        // originals.
        if (commandId == SCItem.CUT || commandId == SCItem.COPY) {
            TransferableItems transfer = new TransferableItems();
            while (items.hasMoreElements()) {
                transfer.addTransferable(new TransferableSCItem((SCItem) items.nextElement()));
            }
            _session.getClipboard().setContents(transfer, transfer);
            items = transfer.elements();
        } else if (commandId >= SCItem.PASTE && commandId <= SCItem.PASTE_LINK) {
            Transferable contents = _session.getClipboard().getContents(this);
            if (!(contents instanceof TransferableItems)) {
                return;
            }
            items = ((TransferableItems) contents).elements();
        }
        SCDetailsContainer details = getContentPane().getDetailsContainerForActiveDetailsPanel();
        // With no details selection, an active details container handles the command with a count
        // of 0 and the tree container is not asked.
        if (_selectedDetailsItems.length == 0 && details != null) {
            details.onCommand(_frame, commandId, items, 0);
            return;
        }
        if (!NewInterfaceVersionHelper.isValid(target)) {
            return;
        }
        // count is the number of selected details items, or 1 for the tree container.
        int count = _selectedDetailsItems.length > 0 ? _selectedDetailsItems.length : 1;
        // SCItem7 targets can veto the command in onCommandNotification, which gets the selection
        // itself rather than the transferred items.
        if (target instanceof SCItem7 && !((SCItem7) target).onCommandNotification(_frame, commandId,
                getCurrentlySelectedItemsToNotify(), count)) {
            return;
        }
        target.onCommand(_frame, commandId, items, count);
    }

    /** A creation button of the plug-in tool bar: the command goes to the tree container. */
    void providerCreationToolBarButtonPressed(int commandId) {
        SCDetailsContainer details = getContentPane().getDetailsContainerForActiveDetailsPanel();
        // An active details container takes the command with no items and a count of 0; otherwise
        // the tree container gets itself as the only item and a count of 1.
        if (details != null) {
            details.onCommand(_frame, commandId, Collections.emptyEnumeration(), 0);
        } else if (_selectedTreeItem != null && NewInterfaceVersionHelper.isValid(_selectedTreeItem.getContainer())) {
            _selectedTreeItem.getContainer().onCommand(_frame, commandId,
                    Collections.enumeration(Collections.singletonList(_selectedTreeItem.getContainer())), 1);
        }
    }

    /** Stores this window's pane, bar and splitter settings in the user preferences. */
    void setViewSettings() {
        _mainPanel.setViewSettings();
    }

    void releaseResources() {
        // Unhooks from the session and the viewer support before releasing the panels; after this,
        // calls that check _mainPanel, such as setStatusMenuHint, find it null.
        _session.removeSessionListener(this);
        _vsupport.removeViewerManager(this);
        _mainPanel.releaseResources();
        _menuManager.releaseResources();
        _mainPanel = null;
        _menuManager = null;
        _selectedTreeItem = null;
        _selectedDetailsItems = null;
        _popupMenu = null;
        _viewer = null;
        _session = null;
        _vsupport = null;
    }
}
