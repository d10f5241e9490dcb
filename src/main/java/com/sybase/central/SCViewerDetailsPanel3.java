package com.sybase.central;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * <code>SCViewerDetailsPanel3</code>
 *
 * @see		SCContainer 
 * @see		SCItem 
 */
      
public class SCViewerDetailsPanel3 extends SCViewerDetailsPanel2 {

  /**
   * Holds the provider's details panel and the split pane where it sits beside the framework's own
   * details panel. location says which side the framework panel takes.
   */
  SCViewerDetailsPanel3( String type, 
                         SCDetailsContainer ctr,
                         SCDetailsPanel5 provider_panel,
                         JSplitPane jsp,
                         String location ) {
    super(type, ctr);

    _providerPanel = provider_panel;
    _splitPane = jsp;
    _location = location;
  }

  /**
   * Releases the passthrough panel first, because that empties its split pane, and then drops
   * every reference. The object cannot build a new passthrough panel afterwards unless a provider
   * panel is supplied again.
   */
  public void releaseResources() {
    if( _pdp != null ) {
      _pdp.releaseAllResources();
    }

    _pdp = null;
    _providerPanel = null;
    _splitPane = null;
    _location = null;
  }



  /**
   * Each call replaces any previous passthrough panel. The old split pane is emptied first, so its
   * components are not left in two containers at once, and the new panel lays out jsp from
   * scratch. The provider panel used is the one given to the constructor, not a parameter.
   */
  public PassthroughDetailsPanel createPassthroughDetailsPanel( JSplitPane jsp,
                                                                String location,
                                                                SCDetailsPanel5 details_panel ) {
    PassthroughDetailsPanel pdp = null;

    // the jsp should be empty here
    
    if( _pdp != null ) {
      JSplitPane split_pane = _pdp.getJSplitPane();

      // get rid of the provider panel from the split pane.

      split_pane.setTopComponent( null );
      // All four slots are cleared. Top/bottom and left/right name the same two slots of a
      // JSplitPane, so this works whatever orientation was used.
      split_pane.setBottomComponent( null );
      split_pane.setLeftComponent( null );
      split_pane.setRightComponent( null );

      _pdp = null;
    }

    _pdp = new PassthroughDetailsPanel( jsp, 
                                                location,
                                                details_panel,
                                                _providerPanel );

    return _pdp;
  }


  /**
   * Sets the splitPane associated with this object.
   *
   * @param	splitPane splitpane containing the details view and the
   * associated component that it will contain based on location
   *
   * @see	#getSplitPane
   */


  public void setSplitPane( JSplitPane splitPane ) {
    _splitPane = splitPane;
  }


  /**
   * Returns the splitPane associated with this object.
   *
   * @return	splitPane
   *
   * @see	#setSplitPane
   */

  public JSplitPane getSplitPane() {
    return _splitPane;
  }


  /**
   * Sets the location value of the component associated 
   * with this object. Component will be either underneath,
   * above, to the left or to the right of the details view.
   *
   * @param	location location value to where the component 
   * associated with this object will appear
   *
   * @see	#getLocation
   */

  public void setLocation( String location ) {
    _location = location;
  }


  /**
   * Returns the location value of the component associated 
   * with this object. Component will be either underneath,
   * above, to the left or to the right of the details view.
   *
   * @return	location
   *
   * @see	#setLocation
   */

  public String getLocation() {
    return _location;
  }

/**
 * Instantiates and returns the viewer details panel.
 *
 * @return	the panel of this viewer details
 *
 * @see		#getPanelType
 */

public static SCViewerDetailsPanel3 getViewerDetailsPanel( String type,
                                                 SCDetailsContainer ctr,
                                                 SCDetailsPanel5 provider_panel,
                                                 JSplitPane split_pane,
                                                 String location ) {



  // Only DETAILS_LIST is supported here; DETAILS_CHART yields null. A null type throws
  // NullPointerException.
  if( type.equals(DETAILS_LIST) )
    return new SCViewerDetailsPanel3(DETAILS_LIST, 
                                   ctr, 
                                   provider_panel,
                                   split_pane,
                                   location );

  return null;
}



  /**
   * Wraps the framework's details panel and a provider panel in one split pane and forwards each
   * notification to both. The details panel is always called first, and the provider panel only
   * while it has not released its resources.
   */
  class PassthroughDetailsPanel extends JPanel implements SCDetailsPanel7 {

    PassthroughDetailsPanel( JSplitPane jsp, 
                             String location,
                             SCDetailsPanel5 details_panel,
                             SCDetailsPanel5 provider_panel ) {

      // set up the split pane here
      
      _jsp = jsp;
      _detailsPanel = details_panel;
      _providerPanel = provider_panel;

      // Both panels must be non-null here, because their components are fetched before any check.
      JComponent my_comp = details_panel.getJComponent();
      JComponent provider_comp = provider_panel.getJComponent();

      // set up the jsp
      if( location.equals("top") ) {
        // For "top", "bottom", "left" or "right", the framework panel takes the named side and the
        // provider panel the opposite one. Any other value, case included, leaves the split pane
        // untouched. A null location throws NullPointerException.
        _jsp.setTopComponent( my_comp );
        _jsp.setBottomComponent( provider_comp );
      } else if( location.equals("bottom") ) {
        _jsp.setBottomComponent( my_comp );
        _jsp.setTopComponent( provider_comp );
      } else if( location.equals("left") ) {
        _jsp.setLeftComponent( my_comp );
        _jsp.setRightComponent( provider_comp );
      } else if( location.equals("right") ) {
        _jsp.setRightComponent( my_comp );
        _jsp.setLeftComponent( provider_comp );
      }
    }

    JSplitPane getJSplitPane() {
      return _jsp;
    }

    void releaseAllResources() {
      // After this call every forwarding method would throw NullPointerException, so no further
      // notifications may be sent.
      _jsp.removeAll();
      _jsp = null;
      _detailsPanel = null;
      _providerPanel = null;
    }

    /**
     * A provider panel that cannot report its state is always treated as live.
     */
    private boolean _isProviderPanelValid() {
      if( _providerPanel instanceof SCDetailsPanel7 ) {
        return ((SCDetailsPanel7)_providerPanel).areResourcesReleased() ? false : true;
      } else {
        return true;
      }
    }

    public void onCommand( int command_id, int model_index ) {
      // do nothing for now
    }

    public void setViewerManager( SCViewerManager viewer_mgr ) {
      _detailsPanel.setViewerManager( viewer_mgr );
      if( _isProviderPanelValid() )
        _providerPanel.setViewerManager( viewer_mgr );
    }

    public String[] getColumnNames() {
      return null;
    }

    public String[] getColumnNameHints() {
      return null; // no hints for the column names
    }

    public char[] getColumnMnemonics() {
      return null; // no mnemonics available for the columns
    }

    public int[] getColumnMnemonicIndexes() {
      return null; // no columns to display mnemonics for
    }

    /**
     * Column 0 is always reported as sorted, since this panel itself shows no columns.
     */
    public int getSortedColumn() {
      return 0;
    }

    public void onSetActive() {
      _detailsPanel.onSetActive();
      if( _isProviderPanelValid() )
        _providerPanel.onSetActive();
    }
  
    public void onKillActive() {
      _detailsPanel.onKillActive();
      if( _isProviderPanelValid() )
        _providerPanel.onKillActive();
    }
  
    public void onOpen( SCContainer container ) {
      _detailsPanel.onOpen( container );
      if( _isProviderPanelValid() )
        _providerPanel.onOpen( container );
    }
  
    public void setPanelName( String panel_name ) {
      _detailsPanel.setPanelName( panel_name );
     }
  
    public String getPanelName() {
      return _detailsPanel.getPanelName();
    }
  
    public void refresh() {
      _detailsPanel.refresh();
      if( _isProviderPanelValid() )
        _providerPanel.refresh();
    }
  
    public JComponent getJComponent() {
      return _jsp;
    }
  
    public void redisplayItem( SCItem item ) {
      _detailsPanel.redisplayItem( item );
      if( _isProviderPanelValid() )
        _providerPanel.redisplayItem( item );
     }
  
    public void addItem( SCItem item ) {
      _detailsPanel.addItem( item );
      if( _isProviderPanelValid() )
        _providerPanel.addItem( item );
     }
  
    public void deleteItem( SCItem item ) {
      _detailsPanel.deleteItem( item );
      if( _isProviderPanelValid() )
        _providerPanel.deleteItem( item );
    }
  
    /**
     * The provider panel goes first and can veto deactivation; the details panel is asked only
     * when the provider panel agrees or has already released its resources.
     */
    public boolean onKillActiveNotification() {
      if( _isProviderPanelValid() ) {
        // get the notification from the provider panel first.
        if( _providerPanel.onKillActiveNotification() == false )
          return false;
      }

      // then from the details panel
      return _detailsPanel.onKillActiveNotification();
    }


    public void setSCDetailsContainer( SCDetailsContainer ctr ) {
      _detailsPanel.setSCDetailsContainer( ctr );
      if( _isProviderPanelValid() )
        _providerPanel.setSCDetailsContainer( ctr );
    }


    public SCDetailsContainer getSCDetailsContainer() {
     return _detailsPanel.getSCDetailsContainer();
   }
  
    // Select the first item in the list, if necessary 
    public void selectFirstItem() {
      _detailsPanel.selectFirstItem();
      if( _isProviderPanelValid() )
        _providerPanel.selectFirstItem();
    }

    // Will select all of the items in the details list, if possible 
    public void selectAllItems() {
      _detailsPanel.selectAllItems();
      if( _isProviderPanelValid() )
        _providerPanel.selectAllItems();
    }


    // Will invert the selection for all of the items, if possible.
    public void invertSelectedItems() {
      _detailsPanel.invertSelectedItems();
      if( _isProviderPanelValid() )
        _providerPanel.invertSelectedItems();
    }

    /**
     * Will select a named item if it exists within the details 
     * panel. If it does, it should be selected (but not necessarily 
     * unique).
     * 
     * @param name the object name
     * @return true if called was implemented and selection could 
     * happen, false otherwise.
     */
    public boolean selectItemByName( String name ) {
      // Reports success only when every live panel finds the name. If the provider panel has
      // released its resources, the details panel's result decides alone.
      if( _detailsPanel.selectItemByName( name ) == false )
        return false;

      if( _isProviderPanelValid() == false )
        return true;

      return _providerPanel.selectItemByName( name );
    }

    // Will get the icon for the details view
    public Icon getIcon() {
      // The icon comes only from the provider panel, and is null once that panel has released its
      // resources.
      if( _isProviderPanelValid() )
        return _providerPanel.getIcon();
      else
        return null;
    }

    
    public void deselectAllItems() {
      // Each panel that supports it is told to clear its selection.
      if( _detailsPanel instanceof SCDetailsPanel6 )
        ((SCDetailsPanel6)_detailsPanel).deselectAllItems();
      if( _isProviderPanelValid() && (_providerPanel instanceof SCDetailsPanel6) )
        ((SCDetailsPanel6)_providerPanel).deselectAllItems();
    }

    /**
     * Mirrors only the provider panel's state; a provider panel that cannot report one counts as
     * not released.
     */
    public boolean areResourcesReleased() {
      if( _providerPanel instanceof SCDetailsPanel7 )
        return ((SCDetailsPanel7)_providerPanel).areResourcesReleased();
      else
        return false;
    }

    /**
     * Only the details panel is released here; the provider panel and split pane stay attached.
     */
    public void releaseResources() {
      if( _detailsPanel != null )
        _detailsPanel.releaseResources();
    }

    private JSplitPane _jsp = null;
    private SCDetailsPanel5 _detailsPanel = null;
    private SCDetailsPanel5 _providerPanel = null;
    
  }

// ============================== Members =================================

  private SCDetailsPanel5 _providerPanel = null;
  /**
   * Set by the constructor and setSplitPane, but createPassthroughDetailsPanel lays out the split
   * pane passed to it instead.
   */
  private JSplitPane _splitPane = null;
  private String _location = null;
  private PassthroughDetailsPanel _pdp = null;

}
