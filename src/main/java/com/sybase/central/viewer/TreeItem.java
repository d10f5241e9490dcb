/*
 * Adapts an SCContainer to Swing's MutableTreeNode so it can sit in a tree model. Each node keeps
 * its own child list and parent link, and asks the container for its name, icons and whether it
 * may have children. Nodes are chained upward through their parent links, which getPath walks to
 * build the root-to-node array. Each node also carries view flags (expanded, selected, opened
 * once) and a ContainerListener that callers set and read back; this class only stores them.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCContainer;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

class TreeItem implements MutableTreeNode {

    /**
     * The wrapped container. The assert-guarded methods below require it to be non-null, and the
     * container-backed methods consult it only when NewInterfaceVersionHelper.isValid accepts it.
     */
    private SCContainer _cont;
    private MutableTreeNode _parent;
    /**
     * Children in display order; indexes passed to insert, remove and getChildAt go straight into
     * this Vector.
     */
    private Vector<TreeNode> _children;
    /**
     * Last icon fetched from the container, returned again when the container is no longer valid;
     * the same holds for _openedImage.
     */
    private Icon _closedImage;
    private Icon _openedImage;

    private boolean _isExpanded;
    private boolean _isSelected;
    /**
     * Changed only through setOpened, independently of _isExpanded.
     */
    private boolean _hasBeenOpened;

    private ContainerListener _containerListener;

    /**
     * The parent link is set here, but the new node is not added to the parent's child list;
     * callers insert it there themselves.
     */
    TreeItem(final SCContainer cont, final TreeItem parent) {
        _hasBeenOpened = false;
        _children = new Vector<TreeNode>(5);
        _closedImage = null;
        _openedImage = null;
        _cont = cont;
        _parent = parent;
    }

    // /////////////////////////////////////////////////////////
    // Implementation of the MutableTreeNode interface
    // /////////////////////////////////////////////////////////

    @Override
    public void insert(final MutableTreeNode child, final int index) {
        _children.insertElementAt(child, index);
    }

    @Override
    public void remove(final int index) {
        _children.removeElementAt(index);
    }

    @Override
    public void remove(final MutableTreeNode child) {
        _children.removeElement(child);
    }

    @Override
    public void removeFromParent() {
        // Only this node's own link is cleared; the former parent's child list keeps the node
        // until remove is called on the parent.
        _parent = null;
    }

    @Override
    public void setParent(final MutableTreeNode newParent) {
        _parent = newParent;
    }

    @Override
    public void setUserObject(final Object userObject) {
        // A user object that is not an SCContainer makes this cast throw ClassCastException.
        _cont = (SCContainer) userObject;
    }

    // /////////////////////////////////////////////////////////
    // Implementation of the TreeNode interface
    // /////////////////////////////////////////////////////////

    @Override
    public Enumeration children() {
        return _children.elements();
    }

    /**
     * Validity is checked first, so getAttributes is called only on a valid container; an invalid
     * one counts as childless, which isLeaf turns into a leaf.
     */
    @Override
    public boolean getAllowsChildren() {
        assert (_cont != null) : "User object for tree node not set.";

        // Attribute bit 1 marks a container that can have children
        return NewInterfaceVersionHelper.isValid(_cont)
                && (_cont.getAttributes() & 1) != 0;
    }

    @Override
    public TreeNode getChildAt(final int index) {
        return _children.elementAt(index);
    }

    @Override
    public int getChildCount() {
        return _children.size();
    }

    @Override
    public int getIndex(final TreeNode node) {
        return _children.indexOf(node);
    }

    @Override
    public TreeNode getParent() {
        return _parent;
    }

    @Override
    public boolean isLeaf() {
        return !getAllowsChildren();
    }

    // Method inherited from the Object class.
    @Override
    public String toString() {
        assert (_cont != null) : "User object for tree node not set.";

        // Gives null instead of a name when the container is not valid.
        return NewInterfaceVersionHelper.isValid(_cont) ? _cont
                .getDisplayName(0) : null;
    }

    // /////////////////////////////////////////////////////////
    // Implementation-specific methods
    // /////////////////////////////////////////////////////////

    public SCContainer getContainer() {
        return _cont;
    }

    public Icon getOpenedImage() {
        assert (_cont != null) : "User object for tree node not set.";

        // Re-fetches the icon on every call so the container's current image wins; the cached
        // field matters only when validity fails, and is null if no fetch ever happened.
        if (NewInterfaceVersionHelper.isValid(_cont)) {
            _openedImage = _cont.getImage(true);
        }

        return _openedImage;
    }

    public Icon getClosedImage() {
        assert (_cont != null) : "User object for tree node not set.";

        if (NewInterfaceVersionHelper.isValid(_cont)) {
            _closedImage = _cont.getImage(false);
        }

        return _closedImage;
    }

    public boolean hasBeenOpened() {
        return _hasBeenOpened;
    }

    public void setOpened(final boolean value) {
        _hasBeenOpened = value;
    }

    public void setExpanded(final boolean value) {
        _isExpanded = value;
    }

    public boolean isExpanded() {
        return _isExpanded;
    }

    public void setSelected(final boolean value) {
        _isSelected = value;
    }

    public boolean isSelected() {
        return _isSelected;
    }

    /**
     * Recurses up the parent chain and appends this node, e.g. root R with child A and grandchild
     * B gives B.getPath() = [R, A, B]; every ancestor must be a TreeItem or the cast throws.
     */
    public TreeItem[] getPath() {
        final TreeNode parent = getParent();
        if (parent == null) {
            return new TreeItem[] { this };
        }

        final TreeItem[] parentPath = ((TreeItem) parent).getPath();
        final TreeItem[] thisPath = new TreeItem[parentPath.length + 1];

        System.arraycopy(parentPath, 0, thisPath, 0, parentPath.length);
        thisPath[parentPath.length] = this;

        return thisPath;
    }

    void setContainerListener(final ContainerListener listener) {
        _containerListener = listener;
    }

    ContainerListener getContainerListener() {
        return _containerListener;
    }
}
