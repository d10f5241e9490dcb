package com.sybase.central.viewer;

import com.sybase.util.FontHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A TreeItem renderer for the drop-down tree. Items in the list are
 * indented by their depth; the selected item can show either its
 * name or its full path.
 * 
 */
class SCDropDownTreeItemRenderer extends DefaultListCellRenderer implements ListCellRenderer<Object> {

    // A boolean that indicates whether or not to show the full path
    // of a TreeItem in the drop-down tree's text field. When set to
    // true, the full path is displayed; otherwise, only the item's
    // name is displayed.
    private boolean _showFullPath;
    
    // The default font used by this internal renderer.
    private Font _defaultFont;
    
    /**
     * Default constructor.
     */
	SCDropDownTreeItemRenderer() {
	    // By default the selected item shows only its name.
	    this( false );
	}

    SCDropDownTreeItemRenderer( boolean showFullPath ) {
        super();
		setOpaque( true );		
		_showFullPath = showFullPath;        
    }
	
    /**
     * Enforces a minimum height of 18 pixels.
     */
    public Dimension getPreferredSize() {
    	Dimension dimension = super.getPreferredSize();
    	
        // Keeps rows at least 18 pixels tall so items with small or no icons line up with the
        // rest.
        if( dimension.height < 18 ) {
    	    dimension.height = 18;
        }
        
    	return dimension;
    }

    /**
     * Called whenever the drop-down tree needs to update the renderer's
     * icon and text values.
     */
    public Component getListCellRendererComponent( JList list, Object value, int index, 
        boolean isSelected, boolean hasFocus ) {
		
        // The following data structures are used to construct the string
        // that goes into the text field of the drop-down tree. The array
        // receives the depth of the item.
        int depth[] = new int[1];
        StringBuilder buffer = new StringBuilder();

        // The following determines what color to use as the background
        // color for the drop-down tree's text field.
		if( isSelected || hasFocus ) {
		    setBackground( UIManager.getColor( "TextField.selectionBackground" ) );
		    setForeground( UIManager.getColor( "TextField.selectionForeground" ) );
		} else {
		    setBackground( UIManager.getColor( "TextField.background" ) );
	        setForeground( UIManager.getColor( "Label.foreground" ) );
		}

		// Construct the content of the TreeItem that will be placed in the 
		// drop-down tree's text field (TreeItem's icon and text).
		if( value != null ) {
	        TreeItem item = (TreeItem)value;
	 	        
	        // The icon is only set when the item has one, so a reused renderer can keep the icon
	        // from an earlier item.
	        if( item.getOpenedImage() != null ) {
	            setIcon( item.getOpenedImage() );
	        }

		    // Build the path to the item and compute its depth.
	        depth[ 0 ] = 0;
	        getPath( item, buffer, depth );	

	        if( index != -1 ) {
	            // If the index is valid then generate the appropriate indent
	            // for the TreeItem.
	            setBorder( BorderFactory.createEmptyBorder( 1, ( ( depth[ 0 ] - 1 ) * 5 ) + 1, 1, 1 ) );
		        setText( item.toString() );
	        } else {
	            // This is the SELECTED item rendered in the drop-down tree,
	            // so it is not indented. It shows either the full path or
	            // just the name, depending on _showFullPath.
	            setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );

	            if( _showFullPath ) {
	                setText( buffer.toString() );
	            } else {
	                setText( item.toString() );
	            }
	        }

	    }

		String temp = getText();

		// There's no point to do anything unless there is some text to handle.
		if( temp != null && !temp.isEmpty() ) {
		    // The font is captured from the list once and reused, so later changes to the list
		    // font are not picked up.
		    if( _defaultFont == null ) {
	    	    _defaultFont = list.getFont();
		    }
		    
		    // Set the font so that the text will be rendered correctly based
		    // on the user's locale settings.
			FontHelper.setFontForString( this, _defaultFont, temp );	

			// Keep the combo box's font in step with the renderer's font.
            if( index == -1 ) {
                // Index -1 is the combo box's own display area; matching its font keeps the closed
                // combo box in step with the chosen font.
                JComboBox combo = (JComboBox)SwingUtilities.getAncestorOfClass( JComboBox.class, this );

                if( combo != null ) {
                    Font oldFont = combo.getFont();
                    Font newFont = getFont();

                    if( !oldFont.equals( newFont ) ) {
                        combo.setFont( newFont );
                    }
                }
            }
		}
		
		return this;
    } 

    /**
     * Called to construct the path of TreeItems to display in the drop-down
     * tree's text field. 
     * 
     * @param item 		The item to generate the path for.
     * @param buffer 	The generated path will be stored in this StringBuilder.
     * @param depth 	The depth of the specified item.
     */
    private void getPath( TreeItem item, StringBuilder buffer, int[] depth ) {
        
        // The following generates a path similar to "Fruits/Apples/Delicious",
        // starting at the top-most folder and ending with the given item.
        TreeItem parent = (TreeItem)item.getParent();

        if( parent != null ) {
            getPath( parent, buffer, depth ); 
        }
    
        // The slash goes only between names, never before the first.
        if( depth[ 0 ] > 0 ) {
            buffer.append( '/' );
        }

        buffer.append( item.toString() );
    
        depth[ 0 ]++;
    }
}
