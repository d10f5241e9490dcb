package com.sybase.central.viewer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * SCIconTextTableCellRenderer renders table cells that hold
 * SCIconTextData objects. The display order is: icon, text.
 */
class SCIconTextTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Constructor for SCIconTextTableCellRenderer.
     */
    SCIconTextTableCellRenderer() {
        super();
    } // SCIconTextTableCellRenderer()

    // #########################################################################
    // # BEGIN PUBLIC METHODS
    // #########################################################################

    /**
     * Called by the JTable to retrieve the renderer components.
     */
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {        
        // Let the default renderer set up the text and the default colors.
        super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        if( value != null ) {
            // Any non-null value is assumed to be SCIconTextData; anything else throws
            // ClassCastException.
            SCIconTextData iconTextData = ((SCIconTextData)value );
            setIcon( iconTextData.icon );
            
            // Use the item's own colors where they are given.
            if( iconTextData.foreground != null ) {
                setForeground( iconTextData.foreground );
            }

            if( iconTextData.background != null ) {
                setBackground( iconTextData.background );
            }
        }

        return this;
    } // getTableCellRendererComponent( JTable, Object, boolean, boolean, int, int )

    // #########################################################################
    // # END PUBLIC METHODS
    // #########################################################################

} // SCIconTextTableCellRenderer
