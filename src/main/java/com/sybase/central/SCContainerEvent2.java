/*
 * Container event that carries several items. It passes null to the parent, so getSCItem returns
 * null here and getSCItems holds the items.
 */
package com.sybase.central;

public class SCContainerEvent2 extends SCContainerEvent {
    public static final int CMD_SELECT_LIST_ITEMS = 8;
    SCItem[] _scItems = null;

    public SCContainerEvent2(Object source, int eventId, SCItem[] scItems) {
        super(source, eventId, null);
        this._scItems = scItems;
    }

    public SCItem[] getSCItems() {
        return this._scItems;
    }
}
