package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCItem;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The folders pane: the tree of the plug-ins' containers under the root container. A
 * container's children are read when it is first expanded or selected; each tree item listens
 * to its container so the viewer manager can follow additions, deletions and refreshes.
 */
class ScopePane implements TreeSelectionListener, TreeWillExpandListener {

    private ViewerManager _viewerManager;
    private JTree _tree;
    private DefaultTreeModel _model;
    private SCScrollPane _scrollPane;
    private TreeItem _rootItem;

    ScopePane(JFrame frame, ScjSession session) {
        // The tree starts without a model; initialize sets one once the root container is known.
        _tree = new JTree((DefaultTreeModel) null);
        // Single selection, so valueChanged only ever has one lead path to act on.
        _tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        _tree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                    boolean expanded, boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, focus);
                if (value instanceof TreeItem) {
                    // The icon follows the expanded state. Nodes that are not tree items keep the
                    // renderer's default icon.
                    setIcon(expanded ? ((TreeItem) value).getOpenedImage()
                            : ((TreeItem) value).getClosedImage());
                }
                return this;
            }
        });
        _scrollPane = new SCScrollPane();
        _scrollPane.getViewport().setView(_tree);
    }

    JComponent getPane() {
        return _scrollPane;
    }

    JTree getTree() {
        return _tree;
    }

    DefaultTreeModel getModel() {
        return _model;
    }

    TreeItem getRootItem() {
        return _rootItem;
    }

    void requestFocusInWindow() {
        _tree.requestFocusInWindow();
    }

    void initialize(RootContainer root, ViewerManager viewerManager) {
        _viewerManager = viewerManager;
        _rootItem = new TreeItem(root, null);
        _rootItem.setContainerListener(new ContainerListener(viewerManager, root, _rootItem));
        _model = new DefaultTreeModel(_rootItem);
        _tree.setModel(_model);
        // The root is filled and expanded before the listeners are added, so this first expansion
        // sends no TREE_EXPAND notice and no selection reaches the viewer manager.
        openItem(_rootItem);
        _tree.expandPath(new TreePath(_rootItem));
        _tree.addTreeSelectionListener(this);
        _tree.addTreeWillExpandListener(this);
    }

    /**
     * Reads the child containers of a tree item the first time it is opened. The item counts as
     * opened only after its container has opened, so the additions the container reports while
     * it fills itself are not shown twice.
     */
    void openItem(TreeItem treeItem) {
        if (treeItem.hasBeenOpened()) {
            return;
        }
        SCContainer container = treeItem.getContainer();
        // A container that fails the check is marked opened with no children, so it is not tried
        // again on every expand or select.
        if (!NewInterfaceVersionHelper.isValid(container)) {
            treeItem.setOpened(true);
            return;
        }
        container.open(0);
        treeItem.setOpened(true);
        Enumeration items = container.getItems();
        // A null enumeration leaves the item with no children. Items that are not containers are
        // not shown in this tree.
        while (items != null && items.hasMoreElements()) {
            Object item = items.nextElement();
            if (item instanceof SCContainer) {
                addChild(treeItem, (SCContainer) item);
            }
        }
        // Children are inserted straight into the node, which fires no model events, so one
        // structure change is sent after they are all in.
        _model.nodeStructureChanged(treeItem);
    }

    /** Adds a tree item for a child container and returns it. */
    TreeItem addChild(TreeItem parent, SCContainer container) {
        TreeItem child = new TreeItem(container, parent);
        child.setContainerListener(new ContainerListener(_viewerManager, container, child));
        // This inserts into the node, not through the model, so the tree is not told. The caller
        // has to fire the model change.
        parent.insert(child, parent.getChildCount());
        return child;
    }

    /** Removes a tree item and stops listening to its container and those below it. */
    void removeChild(TreeItem child) {
        TreeItem parent = (TreeItem) child.getParent();
        closeItem(child);
        if (parent != null) {
            parent.remove(child);
            child.removeFromParent();
            _model.nodeStructureChanged(parent);
        }
    }

    /** Drops the children of a tree item so they are read again when it is next opened. */
    void closeItem(TreeItem treeItem) {
        // Walks backwards so that removing child i does not shift the children still to be
        // visited.
        for (int i = treeItem.getChildCount() - 1; i >= 0; i--) {
            TreeItem child = (TreeItem) treeItem.getChildAt(i);
            closeItem(child);
            if (child.getContainerListener() != null) {
                child.getContainerListener().releaseResources();
            }
            treeItem.remove(i);
        }
        // Clearing the flag makes the next openItem read the container's children again.
        treeItem.setOpened(false);
    }

    /** The tree item of a container among the opened ones, or null. */
    TreeItem findTreeItem(TreeItem from, SCItem container) {
        // Matches by identity, not equals.
        if (from.getContainer() == container) {
            return from;
        }
        // Only searches children already in the tree; containers that were never opened are not
        // reached.
        for (int i = 0; i < from.getChildCount(); i++) {
            TreeItem found = findTreeItem((TreeItem) from.getChildAt(i), container);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The child of a tree item that shows the given name, opening the item first. */
    TreeItem findChildByName(TreeItem parent, String name) {
        openItem(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Compares the node's string form with the name; the first match wins.
            if (String.valueOf(parent.getChildAt(i)).equals(name)) {
                return (TreeItem) parent.getChildAt(i);
            }
        }
        return null;
    }

    void selectTreeItem(TreeItem treeItem) {
        TreePath path = new TreePath(treeItem.getPath());
        _tree.setSelectionPath(path);
        _tree.scrollPathToVisible(path);
    }

    /**
     * Puts the selection back on the tree item without telling the viewer manager, so a page that
     * refused to be left is not asked again (as ContentPane does with its tabs).
     */
    void restoreTreeItem(TreeItem treeItem) {
        // With the listener off, the selection change neither opens the item nor calls
        // treeItemSelected.
        _tree.removeTreeSelectionListener(this);
        selectTreeItem(treeItem);
        _tree.addTreeSelectionListener(this);
    }

    public void valueChanged(TreeSelectionEvent e) {
        TreePath path = e.getNewLeadSelectionPath();
        // The viewer manager is null before initialize and after releaseResources; selections then
        // do nothing.
        if (path != null && _viewerManager != null) {
            TreeItem treeItem = (TreeItem) path.getLastPathComponent();
            openItem(treeItem);
            _viewerManager.treeItemSelected(treeItem);
        }
    }

    public void treeWillExpand(TreeExpansionEvent e) {
        TreeItem treeItem = (TreeItem) e.getPath().getLastPathComponent();
        // Filled before the expansion happens, so the new children show as soon as it expands.
        openItem(treeItem);
        treeItem.setExpanded(true);
        if (NewInterfaceVersionHelper.isValid(treeItem.getContainer())) {
            treeItem.getContainer().onNotify(_viewerManager.getViewerFrame(), SCContainer.TREE_EXPAND, 0);
        }
    }

    public void treeWillCollapse(TreeExpansionEvent e) {
        TreeItem treeItem = (TreeItem) e.getPath().getLastPathComponent();
        treeItem.setExpanded(false);
        if (NewInterfaceVersionHelper.isValid(treeItem.getContainer())) {
            treeItem.getContainer().onNotify(_viewerManager.getViewerFrame(), SCContainer.TREE_COLLAPSE, 0);
        }
    }

    void releaseResources() {
        _tree.removeTreeSelectionListener(this);
        _tree.removeTreeWillExpandListener(this);
        // The model is detached first, so the tree no longer refers to the nodes being taken
        // apart.
        _tree.setModel(null);
        if (_rootItem != null) {
            closeItem(_rootItem);
            // closeItem only releases the listeners of the children, so the root's own listener is
            // released here.
            _rootItem.getContainerListener().releaseResources();
        }
        _rootItem = null;
        _viewerManager = null;
    }
}
