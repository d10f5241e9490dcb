package com.sybase.central.viewer;

import com.sybase.central.SCItem;
import com.sybase.central.SCItemFlavor;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Composite transferable used when cut/copy/pasting several SCItems at once.
 */

public class TransferableItems implements Transferable, ClipboardOwner {

    private Set<DataFlavor> _flavors; // no duplicate flavors, please

    private Vector<Object> _data;

    private Vector<File> _fileList;

    private StringBuffer _textForItems;

    /**
     * A local object reference flavor: the data is the live _data Vector, which can only be passed
     * within the same JVM.
     */
    public static DataFlavor TransferableItemsFlavor = new DataFlavor(
			"application/x-java-jvm-local-objectref",
			"Vector of Transferable Items"); // NOI18N

    public TransferableItems() {
        super();
        _flavors = new HashSet<DataFlavor>();
        _data = new Vector<Object>(20);

        _flavors.add(TransferableItemsFlavor);

        _textForItems = new StringBuffer();
        _fileList = null;
    }

    /**
     * Only transferables with an SCItemFlavor are kept, each added once, after which the loop
     * stops. The code below casts to TransferableSCItem, so any other class that offers an
     * SCItemFlavor throws ClassCastException.
     */
    public void addTransferable(Transferable transferable) {

        DataFlavor[] transferableFlavors = transferable.getTransferDataFlavors();

        for (int ii = 0; ii < transferableFlavors.length; ii++) {
            // if this isn't transferable item then it does not implement our 
            // transferable object
            if (!(transferableFlavors[ii] instanceof SCItemFlavor)) {
                continue;
            }

            _flavors.add(transferableFlavors[ii]);
            _data.addElement(transferable);

            // keep collecting string text if contain multiple items
            // collect file for copy
            SCItem items = ((TransferableSCItem) transferable).getSCItem();
            if (NewInterfaceVersionHelper
                    .isValid(items)) {

                // first, check if the transferable is a stringFlavor        	
	            if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {

					// We know it is a stringFlavor, because
					// we are using TransferableSCItem which
					// provide such a flavor.
					String scItemText = items.getItemScript();

					if (scItemText != null) {

						// Item scripts are joined as "a, b"; no separator goes in when the text so
						// far already ends in whitespace.
						if ((_textForItems.length() > 0)
								&& (!Character.isWhitespace(_textForItems
										.charAt(_textForItems.length() - 1)))) {
							_textForItems.append(',').append(' ');
						}

						_textForItems.append(scItemText);
					}
				}
	            File file = NewInterfaceVersionHelper.getTransferableFile(items);
                if (file != null) {
                    // The file list is created lazily, so a null list means no item had a file;
                    // that is what decides whether javaFileListFlavor is offered.
                    if (_fileList == null) {
                        _fileList = new Vector<File>();
                    }

                    _fileList.add(file);
                }
            }

            break;
        }

    }

    public Enumeration<Object> elements() {
        return _data.elements();
    }

    // Implementation of the transferable...

    /*
     * retrieve the flavor supported
     */
    @Override
    public synchronized DataFlavor[] getTransferDataFlavors() {
        // The array is sized for the set's flavors plus the optional string and file flavors.
        // toArray fills the first _flavors.size() slots, and the extras go after them in that
        // order.
        int length = _flavors.size();
        if (_textForItems.length() > 0) {
            length++;
        }
        if (_fileList != null) {
            length++;
        }

        DataFlavor[] flavors = _flavors.toArray(new DataFlavor[length]);
        int index = _flavors.size();

        if (_textForItems.length() > 0) {
            flavors[index] = DataFlavor.stringFlavor;
            index++;
        }
        if (_fileList != null) {
            flavors[index] = DataFlavor.javaFileListFlavor;
            index++;
        }

        return flavors;
    }

    /*
     * Indicate if the flavor is supported by the transferable object
     */
    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        if (flavor.equals(DataFlavor.stringFlavor)) {
            if (_textForItems.length() > 0) {
                return true;
            }

            return false;

        } else if (flavor.equals(TransferableItemsFlavor)) {
            return true;
        } else if (flavor.equals(DataFlavor.javaFileListFlavor)) {
            return (_fileList != null);
        }

        Enumeration<DataFlavor> e = Collections.enumeration(_flavors);
        while (e.hasMoreElements()) {
            if (e.nextElement().equals(flavor)) {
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
            throws UnsupportedFlavorException, IOException {
        if (DataFlavor.stringFlavor.equals(flavor)) {
            return _textForItems.toString();
        }
        if (DataFlavor.javaFileListFlavor.equals(flavor)) {
            return _fileList;
        }
        // transferable items...
        return _data;
    }

    /*
     * Notification that the ownership of the clipboard has been taken away from
     * the item ...
     */
    @Override
    public void lostOwnership(Clipboard clipboard, Transferable transferable) {
        // do nothing
    }

}
