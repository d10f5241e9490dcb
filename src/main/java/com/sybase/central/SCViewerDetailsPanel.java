package com.sybase.central;

/**
 * <code>SCViewerDetailsPanel</code> is the class that represents a list
 * of items, including separators, for extending the details view panels.
 */
      
public class SCViewerDetailsPanel
{

  /**
   * These two strings are the only panel types the factory accepts. Matching is exact and
   * case-sensitive.
   */
  public static final String DETAILS_LIST = "DETAILS_LIST";
  public static final String DETAILS_CHART = "DETAILS_CHART";

  /**
   * This constructor is package-private, so code outside the package gets instances only through
   * getViewerDetailsPanel.
   */
  SCViewerDetailsPanel( String type ) {
    _panelType = type;
  }

  /**
   * Gets the type of this viewer details panel.
   *
   * @return	the type of this viewer details panel
   */

  public String getPanelType() {
    return _panelType;
  }

  /**
   * Gets the panel's name to use in the details view UI.
   * This name will show up via tabs on the details view window.
   *
   * @return	the name for this panel
   */

  public String getPanelName() {
    return _panelName;
  }

  /**
   * Sets the panel's name to use in the details view UI.This 
   * name will show up via tabs on the details view window.
   *
   * @param	panel_name the name for this panel
   */

  public void setPanelName( String panel_name ) {
    _panelName = panel_name;
  }

/**
 * Instantiates and returns the viewer details panel.
 *
 * @return	the panel of this viewer details
 *
 * @see		#getPanelType
 */

public static SCViewerDetailsPanel getViewerDetailsPanel(String panel_type) {

  // Throws NullPointerException when panel_type is null. It returns null, not an exception, for
  // any other unknown type.
  if( panel_type.equals(DETAILS_LIST) )
    return new SCViewerDetailsPanel(DETAILS_LIST);
  
  if( panel_type.equals(DETAILS_CHART) )
    return new SCViewerDetailsPanel(DETAILS_CHART);

  return null;
}

// ============================== Members =================================

  private String _panelType;
  /**
   * The name stays null until setPanelName is called.
   */
  private String _panelName = null;
}
