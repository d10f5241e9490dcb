package com.sybase.central.viewer;

import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.UIUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * ContextComboBoxPanel displays the comboBox which allows the user to switch between different container levels of the Container Hierarchy in the Viewer Window.
 *
 */
class ContextComboBoxPanel extends JPanel 
                            implements IConstants, ScjResourceConstants, ActionListener {

    //The session of the SCJ
    private ScjSession _session;

    private ViewerManager _viewerManager;

    private SybComboBox<Object> _comboBox;

    // index of the last successfully selected combo box entry
    private int _selectedRow = 0;

/**
 * Constructor creates the ContextComboBoxPanel and initialize the variable
 * 
 * @param session    the current ScjSession.
 * @param viewerManager    Viewer window manager.
 */

    ContextComboBoxPanel(ScjSession session, ViewerManager viewerManager) {
        _session = session;
        _viewerManager = viewerManager;

        init();
        
    }
/**
 * Initialize the fields of this panel and creates the panel
 *
 */
    private void init() {
        SybLabel label = null;

       //Set border to null;
       setBorder(null);
       
        //set label;
      label = new SybLabel( _session.getString("STR_CONTEXT_COMBO") );
        add( label);
        
        //set comboBox;
       _comboBox = new SybComboBox<Object>();
       label.setLabelFor(_comboBox);
       _comboBox.setRenderer(new SCDropDownTreeItemRenderer(true));
       // Selecting an entry in the comboBox selects the matching container in the tree.
       _comboBox.addActionListener(this);
       // A minimum width of 1 lets the GridBag layout shrink the combo box below its preferred
       // width without changing its height.
       _comboBox.setMinimumSize( new Dimension( 1, _comboBox.getPreferredSize().height ) );
       add(_comboBox);
       
       //set Layout;
       final GridBagLayout gbLayout = new GridBagLayout();
       
       setLayout(gbLayout);
       
       // Adjust the gridbag constraints
       final GridBagConstraints gridBagConstraints = new GridBagConstraints();
       // The XP look and feel gets slightly different insets for the label and the combo box.
       if( UIUtils.isXPLookAndFeelActive() ) {
           gridBagConstraints.insets = new Insets( 0, 3, 0, 5 );

       } else {
           gridBagConstraints.insets = new Insets( 0, 1, 0, 5 );
       }
       gbLayout.setConstraints(label, gridBagConstraints);
       
       // The combo box sits in column 1 and takes all spare width; the label in column 0 keeps its
       // natural size.
       gridBagConstraints.gridx =1;
       gridBagConstraints.weightx = 1;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       if( UIUtils.isXPLookAndFeelActive() ) {
           gridBagConstraints.insets = new Insets( 1, 0, 1, 2 );
       } else {
           gridBagConstraints.insets = new Insets( 1, 0, 1, 0 );
       }

       // Apply the gridbag constraints for the combo box
       gbLayout.setConstraints( _comboBox, gridBagConstraints );
       
        JSeparator separator = new JSeparator();
        add(separator);
        
        // The separator spans the whole second row under the label and combo box.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy= 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbLayout.setConstraints(separator, gridBagConstraints);
        
    
    }
    
    /**
     * Selects the container one level up from the entry currently selected in the comboBox.
     */
    void selectPreviousTreeItem() {
        // Entries run from the root at index 0 down to the current container, so index - 1 is the
        // parent. Nothing happens at the root or when there is no selection (index -1 gives -2).
        int previousIndex = -1;
        //Get the current selected position in the Hierarchy Window;
        previousIndex = _comboBox.getSelectedIndex() - 1;
        
        if(previousIndex>=0) {
            final TreeItem treeItem = (TreeItem)_comboBox.getItemAt(previousIndex); 
            _viewerManager.selectTreeItem(treeItem.getContainer());
            
        }
        
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent actionEvent) {

        TreeItem treeItem = null;
        
        if(actionEvent.getSource() == _comboBox) {
            //Cast the selected item in the comboBox into TreeItem; The comboBox item represents the current level of the Container Hierarchy;
            treeItem = (TreeItem)_comboBox.getSelectedItem();
            // When the viewer refuses the selection, the combo box goes back to _selectedRow. The
            // listener is detached first so that setSelectedIndex does not call this method again.
            if(! _viewerManager.selectTreeItem(treeItem.getContainer())) {
                 // restore the previous selection without firing another action event
                 _comboBox.removeActionListener( this );
                 _comboBox.setSelectedIndex(_selectedRow);
                 _comboBox.addActionListener(this);
                
            }
            else {
                 // Only an accepted selection is recorded as the fallback for the next refused
                 // one.
                 _selectedRow = _comboBox.getSelectedIndex();    
            }
            _comboBox.requestFocusInWindow();
        }
        
    }
    
/**
 * Set a new Drop Down 
 * 
 * @param currentTreeItem
 */
    void updateDropDown(TreeItem currentTreeItem) {
        TreeItem treeItem = null;
        TreeItem[] path = null;
        
        //need to remove the Action Listener for the comboBox before set model,because this or they may fire events for removal, addition, or listselection.
        _comboBox.removeActionListener(this);

        
        if (_comboBox.getItemCount() > 0) {
            _comboBox.removeAllItems();
        }
        
        int i =0;
        //the path is an array of TreeItems which represent the current level of Hierachy in the comboBox
        path = currentTreeItem.getPath();
        for (i = 0;i <path.length; i++ ) {
               treeItem = path[i];
               _comboBox.addItem(treeItem);
        }
        
        // After the loop i equals path.length, so the last element, the current item, is selected.
        // For a path of 3 items index 2 is selected.
        if ( i > 0) {
            
            _comboBox.setSelectedIndex(i-1);
        }
        
        // With an empty path the selected index is -1, and that is stored.
        _selectedRow = _comboBox.getSelectedIndex();
        _comboBox.repaint();
        _comboBox.addActionListener(this);
        
    }
    
    
    /**
     * Releases the listeners and references held by this panel.
     */
     void releaseResources() {
         _session = null;
         _viewerManager = null;
         
         // The listener is removed before the items are cleared, so the clearing fires no
         // selection callbacks into the nulled manager.
         _comboBox.removeActionListener(this);
         _comboBox.setRenderer(null);
         
         if(_comboBox.getItemCount() >0 )
              _comboBox.removeAllItems();
         
         _comboBox = null;
             
     }
    
}
/**
 * end of ContextComboBoxPanel.class
 */
