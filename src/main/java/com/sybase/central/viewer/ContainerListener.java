package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCContainerEvent;
import com.sybase.central.SCContainerEvent2;
import com.sybase.central.SCContainerListener;
import com.sybase.central.SCItem;

// Listens to a container and forwards its events to the viewer manager
// for the tree item that represents the container.
class ContainerListener implements SCContainerListener {

    private ViewerManager _viewerManager;

    private SCContainer _container;

    private TreeItem _treeItem;

    ContainerListener(ViewerManager viewerManager, SCContainer container,
        TreeItem treeItem) {
        _viewerManager = viewerManager;
        _container = container;
        _treeItem = treeItem;

        // Registration happens only when the helper accepts the container; releaseResources
        // applies the same check, so adding and removing stay paired.
        if (NewInterfaceVersionHelper.isValid(_container)) {
            _container.addContainerListener(this);
        }

    }
    public void containerChanged(SCContainerEvent event) {
        // Event ids handled below: 1 add, 2 delete, 3 refresh, 4 expand, 5 collapse, 6 redisplay,
        // 7 select container, 8 select list items. Any other id does nothing.
        int eventId = event.getEventId();
        SCItem item = event.getSCItem();
        final boolean inAwt = Thread.currentThread().getName().indexOf("AWT") >= 0
            || Thread.currentThread().getName().indexOf("main") >= 0;
        if (!inAwt) {
        }

        // event should be valid; only the multi-select event may come without an item
        if (item == null && eventId != 8) {
            return;
        }

        // Once releaseResources has run the manager is null, so events that arrive late are
        // dropped.
        if (_viewerManager == null) {
            return;
        }

        if (eventId == 1) {
            _viewerManager.addItem(item, _treeItem);
        } else if (eventId == 2) {
            _viewerManager.deleteItem(item, _treeItem);
        } else if (eventId == 3) {
            // Refresh, expand and collapse act on this listener's tree item and ignore the event's
            // item.
            _viewerManager.refreshItem(_treeItem);
        } else if (eventId == 4) {
            _viewerManager.expandItem(_treeItem);
        } else if (eventId == 5) {
            _viewerManager.collapseItem(_treeItem);
        } else if (eventId == 6) {
            _viewerManager.redisplayItem(item, _treeItem);
        } else if (eventId == 7) {
            // only select containers
            if (item instanceof SCContainer) {
                _viewerManager.selectTreeItem((SCContainer) item);
            }
        } else if (eventId == 8) {
            //
            // if the container uses the new interface, take the list of
            // SCItems out of the event object
            // and propagate them on to the viewer manager; if it doesn't
            // take the single item from the event's
            // getSCItem() function and wrap it in an array before passing
            // it along
            //
            if (event instanceof SCContainerEvent2) {
                _viewerManager.selectListItems(((SCContainerEvent2) event).getSCItems(),
                    _container);
            } else {
                // With a plain event only one item is passed, wrapped in a one-element array; it
                // may be null here, since id 8 passes the null check.
                _viewerManager.selectListItems(new SCItem[] { event.getSCItem() },
                    _container);
            }
        }

    }
    /**
     * Unregisters from the container and drops all references; getContainer and getTreeItem return
     * null afterwards.
     */
    void releaseResources() {

        if (NewInterfaceVersionHelper.isValid(_container)) {
            _container.removeContainerListener(this);
        }
        _container = null;
        _viewerManager = null;
        _treeItem = null;

    }
    SCContainer getContainer() {
        return _container;
    }
    TreeItem getTreeItem() {
        return _treeItem;

    }

}
/**
 * end of ContainerListener.class
 */
