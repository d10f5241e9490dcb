package com.sybase.central;

/**
 * <code>SCViewerDetailsPanel2</code>
 *
 * @see		SCContainer 
 * @see		SCItem 
 */
      
public class SCViewerDetailsPanel2 extends SCViewerDetailsPanel
{
  /**
   * The container may be null; it can be replaced later through setSCDetailsContainer.
   */
  SCViewerDetailsPanel2( String type, SCDetailsContainer ctr ) {
    super(type);

    _detailsCtr = ctr;
  }

  /**
   * Sets the SCDetailsContainer associated with this object.
   *
   * @param	ctr the new value
   *
   * @see	#getSCDetailsContainer
   */

  public void setSCDetailsContainer( SCDetailsContainer ctr ) {
    _detailsCtr = ctr;
  }

  /**
   * Gets the SCDetailsContainer  associated with this object.
   *
   * @return the <code>SCDetailsContainer</code> for this object
   *
   * @see	#setSCDetailsContainer
   */

  public SCDetailsContainer getSCDetailsContainer() {
    return _detailsCtr;
  }

/**
 * Instantiates and returns the viewer details panel.
 *
 * @return	the panel of this viewer details
 *
 * @see		#getPanelType
 */

public static SCViewerDetailsPanel2 getViewerDetailsPanel( String type, 
                                                           SCDetailsContainer ctr ) {

  // Accepts the same two types as the base factory, with the same null handling:
  // NullPointerException on a null type, null for an unknown one.
  if( type.equals(DETAILS_LIST) )
    return new SCViewerDetailsPanel2(DETAILS_LIST, ctr);
  
  if( type.equals(DETAILS_CHART) )
    return new SCViewerDetailsPanel2(DETAILS_CHART, ctr);

  return null;
}

// ============================== Members =================================

  private SCDetailsContainer _detailsCtr = null;

}
