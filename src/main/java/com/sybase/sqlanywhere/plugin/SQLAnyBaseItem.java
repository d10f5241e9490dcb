package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCItem;
import com.sybase.central.SCItem4;
import com.sybase.central.SCItem7;
import com.sybase.central.SCItemFlavor;
import com.sybase.central.SCMenu;
import com.sybase.central.SCViewerSupport7;
import com.sybase.central.viewer.TransferableSCItem;
import com.sybase.sqlanywhere.util.ObjectRef;
import com.sybase.sqlanywhere.util.OutputParm;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyScriptable;
import com.sybase.sqlanywhere.util.SQLAnySemanticObject;
import com.sybase.sqlanywhere.util.SQLAnyUtils;
import com.sybase.util.Dbg;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;

public abstract class SQLAnyBaseItem implements SCItem7 {

    public static final byte NONE = 0;

    public static final byte TREE = 1;

    public static final byte LIST = 2;

    public static final String DISPLAY_NAME_SEPARATOR = "/";

    public static final String STR_UNICODE_STRING = "Unicode String";

    protected SQLAnyMenu _contextMenu;
    
    protected SQLAnyMenu _popupMenu;

    protected int _attribs;

    private String _name;

    private SQLAnyBaseContainer _parent;

    private SQLAnyBaseDetailsContainer _detailsParent;

    private SQLAnyScriptable _scriptable;

    private SQLAnySemanticObject _semanticObject;

    private int _sortingType;

    private boolean _areResourcesReleased;

    protected String _debugString;

    public static ArrayList getItemsFromTransferables(ArrayList transferables) {
        ArrayList items = new ArrayList(transferables.size());

        for (Iterator it = transferables.iterator(); it.hasNext();) {
            Transferable transferable = (Transferable) it.next();
            SQLAnyBaseItem item = getItemFromTransferable(transferable);
            
            // Transferables that do not resolve to a SQLAnyBaseItem are dropped, so the result may
            // be shorter than the input and never contains null.
            if (item == null) {
                continue; // keep processing other transferables
            }
            
            items.add(item);
        }

        return items;
    }
    
    public static SQLAnyBaseItem getFirstItemFromTransferables(Enumeration enumeration) {
        Object transferable = null;

        if (enumeration.hasMoreElements()) {
            transferable = enumeration.nextElement();
        }
        
        // Only the first element is examined; an empty enumeration or a non-Transferable first
        // element both give null.
        if (!(transferable instanceof Transferable)) {
            return null;
        }
        
        SQLAnyBaseItem item = getItemFromTransferable((Transferable) transferable);
        
        if (item == null) {
            return null;
        }
        
        return item;
    }
    
    public static SQLAnyBaseItem getItemFromTransferable(Transferable transferable) {
        // first see if the transferable is a TransferableSCItem and
        // try to get the underlying SCItem

        if (transferable instanceof TransferableSCItem) {
            // A TransferableSCItem already holds its SCItem, so no transfer data is fetched on
            // this path.
            SCItem scItem = ((TransferableSCItem) transferable).getSCItem();

            if (!(scItem instanceof SQLAnyBaseItem)) {
                return null;
            }

            return (SQLAnyBaseItem) scItem;
        }

        // for all other transferables, actually fetch the data
        // for the SCItemFlavor and use it if present

        DataFlavor itemFlavor = null;
        DataFlavor[] flavors = transferable.getTransferDataFlavors();

        for (DataFlavor flavor : flavors) {
            // The loop does not stop at the first match, so if several SCItemFlavor entries are
            // present the last one wins.
            if ((Object) flavor instanceof SCItemFlavor) {
                itemFlavor = flavor;
            }
        }

        if (itemFlavor == null) {
            // no SCItemFlavor present

            return null;
        }

        Object value;

        try {
            value = transferable.getTransferData(itemFlavor);
        } catch (UnsupportedFlavorException e) {
            return null;
        } catch (IOException e) {
            return null;
        }

        SCItem item = null;

        // Transfer data is either a single SCItem or a Vector of TransferableSCItem; for a Vector
        // only the first TransferableSCItem element is used and other element types are skipped.
        if (value instanceof SCItem) {
            item = (SCItem) value;
        } else if (value instanceof Vector) {
            // a list of TransferableSCItem instances; use the first one
            //
            for (Object e : (Vector) value) {
                if (!(e instanceof TransferableSCItem)) {
                    continue;
                }

                item = ((TransferableSCItem) e).getSCItem();
                break;
            }
        } else {
            throw new AssertionError("Unexpected transfer data type: " + value.getClass().getSimpleName());
        }

        // Both a non-plugin SCItem and an empty or item-free Vector leave a value that is not a
        // SQLAnyBaseItem, and the result is null rather than an exception.
        if (!(item instanceof SQLAnyBaseItem)) {
            return null;
        }

        return (SQLAnyBaseItem) item;
    }

    /**
     * Returns the first pastable DataFlavor in the provided <code>Transferable</code> given a provided pastable data
     * flavor criteria (<code>dataFlavorNames</code>).  If a paste data value is requested then finding the correct data
     * flavor requires a call to <code>getTransferData()</code>.  If a paste value is requested (i.e., non-<code>null</code>
     * <code>valueHolder</code>) the transfer data of the matching flavor is returned as the paste value.
     * <p>If the target <code>Object</code> is a <code>SQLAnyBaseItem</code> or a <code>SQLAnyBaseDetailsContainer</code> then 
     * this method determines paste-ability of the transferred <code>SCItem</code>s by querying 
     * the <code>isPastable()</code> method of <code>SQLAnyBaseItem</code>/<code>SQLAnyBaseDetailsContainer</code>.</p> 
     *
     * @param target            paste target
     * @param transferable      the Transferable in question
     * @param dataFlavorNames   array of data flavor names for which the caller is looking
     * @param shortcut          if <code>true</code> pasting as a shortcut
     * @param valueHolder       if not <code>null</code> then a paste value is requested; if a paste data
     *                          value is requested then the <code>Transferable</code>'s paste data is stored in this holder
     * @return the first pastable data flavor contained within the <code>Transferable</code> given the provided
     *         pastable data flavor criteria, otherwise <code>null</code>
     */
    protected static DataFlavor findPastableDataFlavor(Object target, Transferable transferable, String[] dataFlavorNames,
                                                       boolean shortcut, OutputParm<Object> valueHolder) {
        //
        // First, empty our holder.
        //
        if (valueHolder != null) {
            // The holder is cleared up front so a caller never sees data from an earlier call when
            // this returns null.
            valueHolder.value = null;
        }
        //
        // First, if there are no criteria, bail!
        //
        if ((dataFlavorNames == null) || (dataFlavorNames.length == 0)) {
            return null;
        }
        //
        // Now, if there are no transfer data flavors, bail!
        //
        DataFlavor[] transferDataFlavors = transferable.getTransferDataFlavors();
        if ((transferDataFlavors == null) || (transferDataFlavors.length == 0)) {
            return null;
        }
        //
        // Walk through all the provided flavors...
        //
        for (DataFlavor dataFlavor : transferDataFlavors) {
            //
            // If readily pastable, return.
            // 
            String dataFlavorName = dataFlavor.getHumanPresentableName();
            // Flavors are matched by human-presentable name, not by MIME type; for each transfer
            // flavor every requested name is tried in order.
            for (String requestedDataFlavorName : dataFlavorNames) {
                if (requestedDataFlavorName.equals(dataFlavorName)) {
                    //
                    // Fetch the transfer data...
                    //
                    Object transferData = null;
                    try {
                        transferData = transferable.getTransferData(dataFlavor);
                    } catch (UnsupportedFlavorException ufe) {
                        // A flavor whose data cannot be fetched is skipped and the next requested
                        // name is tried, rather than failing the whole search.
                        continue;
                    } catch (IOException ie) {
                        continue;
                    }
                    //
                    // Condense all SCItems into a List...
                    //
                    List items = null;
                    // Single SCItems and Vectors of TransferableSCItem are normalised to one list
                    // so the pastability check below handles both the same way.
                    if (transferData instanceof SCItem) {
                        items = Collections.singletonList((SCItem) transferData);
                    } else if (transferData instanceof Vector) {
                        items = new ArrayList();
                        for (Object o : (Vector) transferData) {
                            assert (o instanceof TransferableSCItem);
                            items.add(((TransferableSCItem) o).getSCItem());
                        }
                    } else {
                        throw new AssertionError("Unexpected transfer data type: "
                                                 + transferData.getClass().getSimpleName());
                    }
                    //
                    // Now, are each of the individual SCItems pastable?
                    //
                    if (target instanceof SQLAnyBaseItem) {
                        SQLAnyBaseItem targetItem = (SQLAnyBaseItem) target;
                        boolean isPastable = true;
                        for (Iterator it = items.iterator(); it.hasNext();) {
                            SCItem item = (SCItem) it.next();
                            if (!targetItem.isPastable(item, shortcut)) {
                                isPastable = false;
                                break;
                            }
                        }
                        if (!isPastable) {
                            continue; // keep trying
                        }
                    } else if (target instanceof SQLAnyBaseDetailsContainer) {
                        SQLAnyBaseDetailsContainer containerTarget = (SQLAnyBaseDetailsContainer) target;
                        boolean isPastable = true;
                        for (Iterator it = items.iterator(); it.hasNext();) {
                            SCItem item = (SCItem) it.next();
                            if (!containerTarget.isPastable(item, shortcut)) {
                                isPastable = false;
                                break;
                            }
                        }
                        if (!isPastable) {
                            continue; // keep trying
                        }
                    }
                    //
                    // If a paste value is requested then store the paste value
                    //
                    if (valueHolder != null) {
                        valueHolder.value = transferData;
                    }
                    return dataFlavor;
                } else if (!dataFlavorName.equals(STR_UNICODE_STRING)) {
                    //
                    // Does the data flavor's class implement any of the requested interface names?
                    //
                    Class requestedDataFlavorClass = null;
                    try {
                        // The presentable name is treated as a class name; if no such class exists
                        // this requested name simply does not match.
                        requestedDataFlavorClass = Class.forName(dataFlavorName);
                    } catch (ClassNotFoundException e) {
                        continue;
                    }
                    if (requestedDataFlavorClass != null) {
                        for (Class implementedInterfaceClass : requestedDataFlavorClass.getInterfaces()) {
                            // This path matches when the flavor's class directly implements the
                            // requested interface; only interfaces declared on that class are
                            // checked, and no paste value is stored in the holder.
                            if (requestedDataFlavorName.equals(implementedInterfaceClass.getName())) {
                                return dataFlavor;
                            }
                        }
                    }
                }
            }
        }
        //
        // No pastable data flavor found...
        //
        return null;
    }

    public SQLAnyBaseItem(String name, SQLAnyBaseContainer parent) {
        _name = name;
        _parent = parent;

        _init();
    }

    public SQLAnyBaseItem(String name, SQLAnyBaseContainer parent, SQLAnyScriptable scriptable) {
        _name = name;
        _parent = parent;
        _scriptable = scriptable;

        _init();
    }

    public SQLAnyBaseItem(String name, SQLAnyBaseContainer parent, SQLAnySemanticObject semanticObject) {
        _name = name;
        _parent = parent;
        _semanticObject = semanticObject;

        _init();
    }

    public SQLAnyBaseItem(String name, SQLAnyBaseDetailsContainer detailsParent) {
        _name = name;
        _detailsParent = detailsParent;

        _init();
    }

    public SQLAnyBaseItem(String name, SQLAnyBaseDetailsContainer detailsParent, SQLAnyScriptable scriptable) {
        _name = name;
        _detailsParent = detailsParent;
        _scriptable = scriptable;

        _init();
    }

    public SQLAnyBaseItem(String name, SQLAnyBaseDetailsContainer detailsParent, SQLAnySemanticObject semanticObject) {
        _name = name;
        _detailsParent = detailsParent;
        _semanticObject = semanticObject;

        _init();
    }

    private void _init() {
    }

    public String getDisplayName() {
        return _name;
    }

    public void setDisplayName(String displayName) {
        _name = displayName;
    }

    public SQLAnyBaseContainer getParent() {
        return _parent;
    }

    public SQLAnyBaseDetailsContainer getDetailsParent() {
        return _detailsParent;
    }

    public SQLAnyScriptable getScriptable() {
        return _scriptable;
    }

    public void setScriptable(SQLAnyScriptable scriptable) {
        _scriptable = scriptable;
    }

    public SQLAnySemanticObject getSemanticObject() {
        return _semanticObject;
    }

    public void setSemanticObject(SQLAnySemanticObject semanticObject) {
        _semanticObject = semanticObject;
    }

    public int getSortingType() {
        return _sortingType;
    }

    public void setSortingType(int value) {
        _sortingType = value;
    }

    public Comparable getComparable(int index) {
        return null;
    }

    public Icon getLargeImage() {
        return null;
    }

    public String getFullDisplayName() {
        // The path parts are joined with "/" and no quoting, so a name containing "/" cannot be
        // told apart from two levels.
        return SQLAnyUtils.buildStringList(getFullDisplayNameAsStringList(), DISPLAY_NAME_SEPARATOR, (char) 0, (char) 0,
                                           false, false);
    }

    /**
     * The array is built from the same list as the joined name, so its order runs from root to
     * this item.
     */
    public String[] getFullDisplayNameAsStringArray() {
        List stringList = getFullDisplayNameAsStringList();

        return (String[]) stringList.toArray(new String[stringList.size()]);
    }

    public List<String> getFullDisplayNameAsStringList() {
        if (areResourcesReleased()) {
            // After releaseResources the name and parents are null, so an empty list is returned
            // instead of walking a chain that no longer exists.
            return Arrays.asList(SQLAnyUtils.EMPTY_STRING_ARRAY);
        }

        if ((_parent == null) && (_detailsParent == null)) {
            // A root item's path is just its own name; with both parents null there is no chain to
            // extend.
            return Collections.singletonList(getDisplayName());
        }

        List names = null;

        // A details parent takes precedence over a tree parent when both are set, matching
        // getAncestor, select, redisplay and remove.
        if (_detailsParent != null) {
            names = _detailsParent.getFullDisplayNameAsStringList();
        } else {
            names = _parent.getFullDisplayNameAsStringList();
        }

        // The list returned by the parent chain is appended to in place, so every ancestor level
        // must return a list that allows add; the singleton and fixed-size lists returned above
        // are only returned, never appended to.
        names.add(_name);

        return names;
    }

    public Icon getImage() {
        return getImage(false);
    }

    public Object getAncestor(Class ancestorClass) {
        if (areResourcesReleased()) {
            return null;
        }

        SQLAnyBaseContainer current = null;

        if (_detailsParent != null) {
            // The details parent is tested first, then the search climbs tree parents starting
            // from the details parent's own parent.
            if (ancestorClass.isAssignableFrom(_detailsParent.getClass())) {
                return _detailsParent;
            }

            current = _detailsParent.getParent();
        } else {
            current = _parent;
        }

        // isAssignableFrom means subclasses of the requested class also match; the nearest match
        // wins.
        while (current != null) {
            if (ancestorClass.isAssignableFrom(current.getClass())) {
                return current;
            }

            current = current.getParent();
        }

        return null;
    }

    public void select(byte type) {
        if (areResourcesReleased()) {
            return;
        }

        if (_detailsParent != null) {
            // From a details parent only list selection is possible; tree requests are ignored.
            switch (type) {
                case LIST:
                    _detailsParent.selectListItem(this);
                default:
            }
        } else if (_parent != null) {
            switch (type) {
                case TREE:
                    // Only containers can be selected in the tree; a plain item asked for tree
                    // selection does nothing.
                    if (this instanceof SQLAnyBaseContainer) {
                        _parent.selectTreeItem((SQLAnyBaseContainer) this);
                    }
                    break;
                case LIST:
                    _parent.selectListItem(this);
            }
        }
    }

    public void refreshParent() {
        if (areResourcesReleased()) {
            return;
        }

        if (_detailsParent != null) {
            _detailsParent.refresh();
        } else if (_parent != null) {
            // this will actually refresh the parent of the item's container in case the item
            // is a container itself since every SQLAnyBaseContainer is a SQLAnyBaseItem
            // otherwise the user is refreshing the item's container anyway

            _parent.refresh();
        }
    }

    public void redisplay() {
        if (areResourcesReleased()) {
            return;
        }

        if (_detailsParent != null) {
            _detailsParent.redisplayItem(this);
        } else if (_parent != null) {
            _parent.redisplayItem(this);
        }
    }

    public void remove() {
        if (areResourcesReleased()) {
            return;
        }

        if (_detailsParent != null) {
            _detailsParent.removeItem(this);
        } else if (_parent != null) {
            _parent.removeItem(this);
        }
    }

    public ArrayList getBatchList(int cmdId, Enumeration enumeration) {
        // For these two command ids the raw TransferableSCItems are kept, because cutItems
        // resolves them to items itself after the optional confirmation dialog.
        if ((cmdId == SCItem.CUT) || (cmdId == SCItem.COPY)) // store TransferableSCItems
        {
            ArrayList transferableSCItems = new ArrayList();

            while (enumeration.hasMoreElements()) {
                transferableSCItems.add((TransferableSCItem) enumeration.nextElement());
            }

            return transferableSCItems;
        }

        ArrayList items = new ArrayList();

        // When the command cannot be batched only this item is acted on, whatever the selection
        // holds.
        if (isOkToBatch(cmdId)) {
            while (enumeration.hasMoreElements()) {
                items.add((SQLAnyBaseItem) enumeration.nextElement());
            }
        } else {
            items.add(this);
        }

        return items;
    }

    public void cutItems(JFrame frame, Enumeration enumeration) {
        cutItems(frame, enumeration, null);
    }
    
    /**
     * @param promptKey - prompt key to use for the confirmation dialog; if <code>null</code> or empty no dialog is shown
     */
    public void cutItems(JFrame frame, Enumeration enumeration, String promptKey) {
        ArrayList selectedItems = getBatchList(SCItem.CUT, enumeration);
        
        //
        // only show dialog if a prompt key is given
        //
        if ((promptKey != null) && (promptKey.length() > 0)) {
            // The dialog is shown with the transferables, before they are resolved to items;
            // cancelling leaves everything untouched.
            if (!DeleteObjectsDialog.showDialog(frame, selectedItems, true, promptKey)) {
                //
                // user has cancelled
                //
                return;
            }
        }

        //
        // pass off to deleteItems
        //
        ArrayList itemList;
        // getItemsFromTransferables never returns null, so deletion always runs, possibly with an
        // empty list.
        if ((itemList = getItemsFromTransferables(selectedItems)) != null) {
            deleteItems(frame, itemList, false);
        }
    }

    /**
     * Called when an object is being copied (not cut).
     *
     * @param frame     the frame that is the source of the command
     * @param enumeration an Enumeration of Transferable elements to copy
     */
    public void copyItems(JFrame frame, Enumeration enumeration) {
    }

    public void deleteItems(JFrame frame, Enumeration enumeration) {
        ArrayList selectedItems = getBatchList(SCItem.DELETE, enumeration);

        deleteItems(frame, selectedItems, true);
    }

    /**
     * Deletes the given items, after asking the user when showDialog is true. Does nothing by
     * default; items that can be deleted override it.
     */
    public void deleteItems(JFrame frame, ArrayList items, boolean showDialog) {
    }

    public void pasteItems(JFrame frame, Enumeration enumeration, String[] pastableDataFlavorNames) throws SQLAnyException {
        //
        // Non-empty enumeration required...
        //
        if ((enumeration == null) || !enumeration.hasMoreElements()) {
            return;
        }
        //
        // Pasted SCItems...
        //
        List pastedItems = new ArrayList();
        //
        // Our target acting as a holder for our pasted object...
        //
        ObjectRef pastedObjectHolder = new ObjectRef();
        try { 
            while (enumeration.hasMoreElements()) {
                //
                // NOTE that a Transferable is not a TransferableSCItem!
                //
                Transferable transferable = (Transferable) enumeration.nextElement();
                //
                // Find the first pastable data flavor...
                //
                DataFlavor flavor = findPastableDataFlavor(this, transferable, pastableDataFlavorNames, false, null);
                if (flavor != null) {
                    //
                    // Pasted objects get returned via our holder
                    //
                    pastedObjectHolder.object = null;

                    Object data = transferable.getTransferData(flavor);
                    // A paste that returns false stops the whole batch; items pasted before it
                    // stay in the list and are still selected below.
                    if (pasteItem(frame, data, pastedObjectHolder)) {
                        if (pastedObjectHolder.object instanceof SQLAnyBaseItem) {
                            pastedItems.add((SQLAnyBaseItem) pastedObjectHolder.object);
                        }
                        continue;
                    }
                    break;
                }
            }
        } catch (UnsupportedFlavorException ufe) {
            // Flavor and I/O failures abort the remaining pastes and are rethrown as a
            // SQLAnyException, so nothing is selected in that case.
            throw new SQLAnyException(SQLAnySupport.getString("ERRM_PASTE_FAILED"), ufe);
        } catch (IOException ie) {
            throw new SQLAnyException(SQLAnySupport.getString("ERRM_PASTE_FAILED"), ie);
        }
        
        if (pastedItems.size() > 0) {
            //
            // Select our copied items..
            //
            SQLAnyBaseItem item = (SQLAnyBaseItem) pastedItems.get(0);
            SQLAnyBaseContainer itemParent = item.getParent();
            if (itemParent != null) {
                SCItem[] itemArray = (SCItem[]) pastedItems.toArray(new SQLAnyBaseItem[pastedItems.size()]);
                itemParent.selectItems(itemArray);
            } else {
                SQLAnyBaseDetailsContainer itemDetailsParent = item.getDetailsParent();
                if (itemDetailsParent != null) {
                    SCItem[] itemArray = (SCItem[]) pastedItems.toArray(new SQLAnyBaseItem[pastedItems.size()]);
                    itemDetailsParent.selectItems(itemArray);
                }
            }
        }
    }

    public void pasteItems(JFrame frame, Enumeration enumeration, String[] pastableDataFlavorNames, int pasteCmdId,
                           int pasteCmdAttribs, List<SQLAnySemanticObject> pastedObjects) {
        //
        // non-empty enumeration required...
        //
        if ((enumeration == null) || !enumeration.hasMoreElements()) {
            return;
        }
        //
        // shortcut?
        //
        boolean shortcut = (pasteCmdAttribs != 0) ? (pasteCmdAttribs == 1073741824) : (pasteCmdId == SCItem.PASTE_LINK);
        //
        // holder for paste value (second value from findPastableDataFlavor())
        //
        OutputParm<Object> pasteValueHolder = new OutputParm<Object>();
        //
        // holder for pasted object (the first return-type from pasteItem(...))
        //
        OutputParm<SQLAnySemanticObject> pastedObjectHolder = new OutputParm<SQLAnySemanticObject>();
        //
        // Our adapter to SCViewer integration...
        //
        SCViewerSupport7 viewerSupport = SQLAnySupport.getViewerSupport();
        //
        // incoming must be non-null
        //
        if (pastedObjects == null) {
            pastedObjects = new ArrayList<SQLAnySemanticObject>();
        }
        //
        // for each incoming pasteable, find a data flavor
        // that this object can paste given the array of pasteable data
        // flavor names; a Transferable without one is skipped
        //
        try {
            while (enumeration.hasMoreElements()) {

                // keep going until out of elements or we are unable to paste an element
                //
                Transferable transferable = (Transferable) enumeration.nextElement();
       
                // Passing the holder asks findPastableDataFlavor to return the already-fetched
                // data, avoiding a second getTransferData call.
                DataFlavor pastableDataFlavor = SQLAnyBaseItem.findPastableDataFlavor(this, transferable, pastableDataFlavorNames, shortcut,
                                                                                      pasteValueHolder);
                if (pastableDataFlavor != null) {
                    Object pasteData = pasteValueHolder.value;
                    if (pasteData != null) {
                        //
                        // Ensure a singular non-SCItem...
                        //
                        if (pasteData instanceof Vector) {
                            Dbg.println("Unexpected Vector returned from getTransferData() originating in findPastableDataFlavor(); skipping paste");
                            continue;
                        }
                    } else {
                        // The holder is empty when the flavor matched through the interface check,
                        // so the data must be fetched here.
                        pasteData = transferable.getTransferData(pastableDataFlavor);
                        //
                        // Ensure a singular non-SCItem...
                        //
                        if (pasteData instanceof Vector) {
                            Dbg.println("Unexpected Vector returned from getTransferData() originating in pasteItems(); skipping paste");
                            continue;
                        }
                    }

                    pastedObjectHolder.value = null;
                    // A false return stops the batch; objects already pasted are kept and still
                    // selected below.
                    if (pasteItem(frame, pasteData, pasteCmdId, pasteCmdAttribs, pastedObjectHolder)) {
                        if (pastedObjectHolder.value != null) {
                            pastedObjects.add(pastedObjectHolder.value);
                        }
                        continue;
                    }
                    break;
                }
            }
        } catch (UnsupportedFlavorException ufe) {
            // Unlike the other pasteItems overload, failures are shown to the user here and
            // selection of anything pasted so far still proceeds.
            SQLAnySupport.showSQLAnyException(frame, new SQLAnyException(SQLAnySupport.getString("ERRM_PASTE_FAILED"), ufe));
        } catch (IOException ie) {
            SQLAnySupport.showSQLAnyException(frame, new SQLAnyException(SQLAnySupport.getString("ERRM_PASTE_FAILED"), ie));
        }
        
        //
        // Now, select our pasted object(s) in the details view...
        //
        int pastedObjectCount = pastedObjects.size();
        if (pastedObjectCount > 0) {
            // Selection only happens while the selected details panel is a details list; other
            // panel types leave the selection alone.
            if (viewerSupport.getSCViewerDetailsPanelTypeForSelectedDetailsPanel().equals("DETAILS_LIST")) {
                SCDetailsContainer detailsContainer = viewerSupport.getDetailsContainerForSelectedDetailsPanel();
                if (detailsContainer instanceof SQLAnyBaseDetailsContainer) {
                    SQLAnyBaseDetailsContainer baseDetailsContainer = (SQLAnyBaseDetailsContainer) detailsContainer;
                    List<SQLAnyBaseItem> pastedDetailsObjectItems = new ArrayList<SQLAnyBaseItem>(pastedObjectCount);
                    //
                    // Find the SQLAnyBaseItem's that correspond to the pasted objects...
                    //
                    for (SQLAnySemanticObject pastedObject : pastedObjects) {
                        // Pasted objects with no matching item in the view are skipped, so the
                        // selection may cover fewer items than were pasted.
                        SQLAnyBaseItem pastedObjectItem = baseDetailsContainer.findItem(pastedObject);
                        if (pastedObjectItem != null) {
                            pastedDetailsObjectItems.add(pastedObjectItem);
                        }
                    }
                    if (pastedDetailsObjectItems.size() > 0) {
                        SQLAnyBaseItem[] pastedDetailsObjectItemArray = pastedDetailsObjectItems.toArray(new SQLAnyBaseItem[pastedDetailsObjectItems.size()]);
                        baseDetailsContainer.selectItems(pastedDetailsObjectItemArray);
                    }
                } else if (this instanceof SQLAnyBaseContainer) {
                    SQLAnyBaseContainer baseContainer = (SQLAnyBaseContainer) this;
                    List<SQLAnyBaseItem> pastedDetailsObjectItems = new ArrayList<SQLAnyBaseItem>(pastedObjectCount);
                    //
                    // Find the SQLAnyBaseItem's that correspond to the pasted objects...
                    //
                    for (SQLAnySemanticObject pastedObject : pastedObjects) {
                        SQLAnyBaseItem pastedObjectItem = baseContainer.findItem(pastedObject);
                        if (pastedObjectItem != null) {
                            pastedDetailsObjectItems.add(pastedObjectItem);
                        }
                    }
                    if (pastedDetailsObjectItems.size() > 0) {
                        SQLAnyBaseItem[] pastedDetailsObjectItemArray = pastedDetailsObjectItems.toArray(new SQLAnyBaseItem[pastedDetailsObjectItems.size()]);
                        baseContainer.selectItems(pastedDetailsObjectItemArray);
                    }
                }
            } 
        }
    }
    
    public boolean isPastable(Object item, boolean atShortcut) {
        return true;
    }
    
    public boolean pasteItem(JFrame frame, Object value, ObjectRef targetHolder) {
        return false;
    }
    
    public boolean pasteItem(JFrame frame, Object value, int pasteCmdId, int pasteCmdAttrib, 
                             OutputParm<SQLAnySemanticObject> pastedObjectHolder) {
        return false;
    }
    
    /**
     * Called when the context menu is being constructed. This method, in
     * successive overrides, performs a mask addition of a particular paste
     * command to the current mask, if the current command is Pastable.
     *
     * @param currentMask - the current context menu mask
     * @param enumeration - list of items to be pasted
     * @param dataFlavorNames - array of possible clipboard data flavors
     * @return mask appended with the paste command, or the current mask
     */
    public int addPasteToMask(int currentMask, Enumeration enumeration, String[] dataFlavorNames) {
        if (arePastable(enumeration, dataFlavorNames)) {
            // Bit 0x10 is added only when every transferable is pastable in normal mode.
            currentMask |= 0x10;
        }

        return currentMask;
    }
    
    public int addPasteAndPasteShortcutToMask(int currentMask, Enumeration enumeration, String[] dataFlavorNames) {
        
        // The enumeration is copied into a list first because each arePastable call drains the
        // enumeration it is given, and the mask needs two passes over the same elements.
        List list = (enumeration != null ? SQLAnyUtils.list(enumeration) : null);
        // Each pass gets a fresh enumeration over the same list, so the normal-paste check and the
        // shortcut check see identical input.
        if (arePastable((list != null ? SQLAnyUtils.enumeration(list) : null), dataFlavorNames, false)) {
            currentMask |= 0x10;
        }
        
        if (arePastable((list != null ? SQLAnyUtils.enumeration(list) : null), dataFlavorNames, true)) {
            // Bit 0x200 is added independently, from the shortcut-mode check.
            currentMask |= 0x200;
        }
        
        return currentMask;
    }

    public boolean arePastable(Enumeration enumeration, String[] dataFlavorNames) {
        return arePastable(enumeration, dataFlavorNames, false);
    }
    
    public boolean arePastable(Enumeration enumeration, String[] dataFlavorNames, boolean atShortcut) {
        // An empty or null enumeration is never pastable, so the paste command is not enabled for
        // nothing.
        if ((enumeration == null) || !enumeration.hasMoreElements()) {
            return false;
        }
        //
        // for each incoming pastable, find a data flavor
        // that is pastable
        //
        while (enumeration.hasMoreElements()) {
            Transferable transferable = (Transferable) enumeration.nextElement();
            // Every transferable must yield a pastable flavor; one failure makes the whole set
            // non-pastable.
            DataFlavor dataFlavor = SQLAnyBaseItem.findPastableDataFlavor(this, transferable, dataFlavorNames, atShortcut,
                                                                          null);
            if (dataFlavor != null) {
                continue;
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void onCommand(JFrame frame, int cmdId, Enumeration enumeration, int cmdAttribs) {
        // do nothing
    }

    public String getKey() {
        // The key combines class name and display name, so two items of the same class with the
        // same name share a key; after release the name part is null.
        return getClass().getName() + '.' + _name;
    }

    public SCMenu getContextMenu() {
        return _contextMenu;
    }
    
    public String getDisplayName(int nameLevel) {
        return _name;
    }

    public Icon getImage(boolean largeIcon) {
        return null;
    }

    public int getAttributes() {
        return _attribs;
    }

    public int queryDropItems(int dropAttribs, DataFlavor[] flavors) {
        return 0;
    }

    public int getEnabledViewerToolBarButtons(Enumeration selectedObjects) {
        return 96;
    }

    /**
     * After this call every getter of the removed references returns null and the guarded methods
     * become no-ops.
     */
    @Override
    public void releaseResources() {
        _contextMenu = null;
        _popupMenu = null;
        _name = null;
        _parent = null;
        _detailsParent = null;
        _scriptable = null;
        _semanticObject = null;
        _areResourcesReleased = true;
    }

    public Hashtable getPropertyHashtable() {
        return null;
    }

    public String getItemScript() {
        if (areResourcesReleased()) {
            return null;
        }

        String str = null;

        // A semantic object takes precedence over a scriptable; if script generation fails, the
        // display name is used as the script.
        if (_semanticObject != null) {
            try {
                str = _semanticObject.getScript();
            } catch (Exception e) {
                str = _name;
            }
        } else if (_scriptable != null) {
            try {
                str = _scriptable.getScript();
            } catch (SQLAnyException e) {
                str = _name;
            }
        } else {
            str = _name;
        }

        return str;
    }

    public boolean isOkToBatch(int cmdId) {
        // Cut, copy and delete may act on the whole selection; other commands
        // act only on this item.
        return (cmdId == SCItem.CUT || cmdId == SCItem.COPY)
                || cmdId == SCItem.DELETE;
    }

    /**
     * @return the class name of this item by default
     */
    public String getId() {
        return getClass().getName();
    }

    public int[] getEnabledContextCmdIds() {
        return null;
    }

    public SCItem4 getDuplicateItem() {
        return null;
    }

    public String getSCItemType() {
        return "";
    }
    
    public SCMenu getContextMenu(boolean isPopup, Enumeration selectedObjects) {
        //
        // context menu or popup menu?
        //
        return (isPopup ? _popupMenu : _contextMenu);
    }

    public int queryDropItems(int dropAttribs, DataFlavor[] flavors, Enumeration selectedItems) {
        return 0;
    }

    /* (non-Javadoc)
     * @see com.sybase.central.SCItem7#areResourcesReleased()
     */
    public boolean areResourcesReleased() {
        return _areResourcesReleased;
    }
    
    public File getTransferableFile() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.sybase.central.SCItem7#onCommandNotification(javax.swing.JFrame, int, java.util.Enumeration, int)
     */
    public boolean onCommandNotification(JFrame frame, int cmdId, Enumeration selectedObjects, int cmdAttribs) {
        return true;
    }
    
    public String getDisplayToolTip(int nameLevel) {
        return getDisplayName(nameLevel);
    }

}
