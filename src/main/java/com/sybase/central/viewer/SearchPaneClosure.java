package com.sybase.central.viewer;

import com.sybase.util.SybComboBox;

import java.awt.Dimension;

// combo box that reports a minimum width of zero so that it can shrink

class SearchPaneClosure extends SybComboBox<Object> {
    
    final SearchPane _searchPane;
    
    /**
     * Shrinks to zero width while keeping the normal combo box height.
     */
    SearchPaneClosure(SearchPane searchPane) {
        super();
        this._searchPane = searchPane;
    }
    
    @Override
    public Dimension getMinimumSize() {
        return new Dimension(0, super.getMinimumSize().height);
    }
}
