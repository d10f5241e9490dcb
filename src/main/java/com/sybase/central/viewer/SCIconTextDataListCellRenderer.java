package com.sybase.central.viewer;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * The class is used to render a JList containing SCIconTextData objects.
 * The renderer displays the objects with their icon.
 * 
 */
public class SCIconTextDataListCellRenderer extends DefaultListCellRenderer {

    /**
     * Overridden so that JList shows the icon inside the SCIconTextData.
     */
    public Component getListCellRendererComponent( JList list, Object value, int index, 
        boolean isSelected, boolean cellHasFocus ) {
        super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );

        // Other values keep the text and no icon from the default renderer.
        if( value != null && value instanceof SCIconTextData ) {
            setIcon( ((SCIconTextData)value).icon );
        }
        
        return this;
    } // getListCellRendererComponent( JList, Object, int, boolean, boolean )

} // SCIconTextDataListCellRenderer
