package com.sybase.central.viewer;

import com.sybase.central.PropertyHashtableFlavor;
import com.sybase.central.SCItem;
import com.sybase.central.SCItemFlavor;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Transferable wrapping a single SCItem, used when cut/copy/pasting SCItems.
 */

public class TransferableSCItem implements Transferable, ClipboardOwner {

    /*
     * This list contains the flavors supported by the wrapped SCItem.
     */
    private DataFlavor[] _flavors;

    /*
     * References for each of the supported flavor types supported ...
     */
    private Object _SCItemObject = null;

    private Object _SCItemPropertyHashtable = null;

    private String _SCItemScript = null;

    /**
     * The flavors are fixed at construction: SCItemFlavor always, then the property-hashtable
     * flavor and stringFlavor only if the item is valid and the value is non-null. Later changes
     * to the item do not change what is offered.
     */
    public TransferableSCItem(SCItem item) {

        // Vector array to hold the flavors, as we don't know ahead of
        // time how many will be supported (not many).
        Vector vector = new Vector(3);

        _SCItemObject = item;
        vector.addElement(new SCItemFlavor(item));

        // if the item is valid
        // get the item property hashtable
        if (NewInterfaceVersionHelper
                .isValid(item)) {

            Hashtable h = item.getPropertyHashtable();

            if (h != null) {
                _SCItemPropertyHashtable = h;
                vector.addElement(new PropertyHashtableFlavor(h, item.getClass()
                        .getName()));
            }
        }

        // if the item is valid
        // get the item script

        if (NewInterfaceVersionHelper
                .isValid(item)) {
            _SCItemScript = item.getItemScript();

            if (_SCItemScript != null) {
                vector.addElement(DataFlavor.stringFlavor);
            }
        }

        // Collect all the supported flavors into a valid list
        // of DataFlavors for later return to callers...
        _flavors = new DataFlavor[vector.size()];
        vector.copyInto(_flavors);
    }

    /*
     * Return a reference to the SCItem that we store in the transferable.
     */
    public SCItem getSCItem() {
        return (SCItem) _SCItemObject;
    }

    /*
     * retrieve the flavor supported
     */
    @Override
    public synchronized DataFlavor[] getTransferDataFlavors() {
        return _flavors;
    }

    /*
     * Indicate if the flavor is supported by the transferable object
     */
    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        for (int ii = 0; ii < _flavors.length; ii++) {
            if (_flavors[ii].equals(flavor)) {
                // if class name of flavor does not matach, even
                // flavor matches, we should return false
                if (!flavor.getClass().getName().equals(
                        _flavors[ii].getClass().getName())) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /*
     * Retrieve the transferable data for the flavor.
     */
    @Override
    public synchronized Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, java.io.IOException {

        int ii;
        Object returnObject = null;
        boolean flavorMatch = false;

        for (ii = 0; ii < _flavors.length; ii++) {
            // The match uses only equals, without the class check in isDataFlavorSupported. The
            // instanceof tests below then decide which stored value is returned.
            if (_flavors[ii].equals(flavor)) {
                flavorMatch = true;
                break;
            }
        }

        if (flavorMatch) {

            if (flavor.equals(DataFlavor.stringFlavor)) {
                if (_SCItemScript != null) {
                    returnObject = _SCItemScript;
                }

            } else if (flavor instanceof SCItemFlavor) {
                if (_SCItemObject != null) {

                    returnObject = _SCItemObject;
                }
            } else if (flavor instanceof PropertyHashtableFlavor) {
                if (_SCItemPropertyHashtable != null) {
                    returnObject = _SCItemPropertyHashtable;
                }

            }
        }

        // A null result covers both a flavor not found and a stored value that is null; both are
        // reported as UnsupportedFlavorException.
        if (returnObject == null) {
            // The copy service claims to exist and it should,
            // so there must be a problem with retrieving the object
            // until a more reasonable exception exists we'll signal
            // the UnsupportedFlavorException ...

            throw new UnsupportedFlavorException(flavor);
        }

        return returnObject;
    }

    /*
     * Notification that the ownership of the clipboard has been taken away from
     * the item ...
     */

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable transferable) {
        // no cleanup required.
    }
}
