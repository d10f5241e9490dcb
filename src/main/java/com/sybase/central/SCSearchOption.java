package com.sybase.central;

/**
 * <code>SCSearchOption</code> is the interface that plug-in providers
 * implement in order to let the framework know what search criteria
 * should be offered to the user for performing a search. A util end method
 * that allows creation of a SCSearchOption (SCSearchUtil.createFolderName(...))
 * is provided. Note that the "select all <...>" and "deselect all <...>"
 * criteria can be added by calling another utility method 
 * (SCPropertyUtil.addSelectionFilters(...)) after creating/adding your own filter criteria.
 * You will get called in the method onFilterChange after either a select or deselect
 * all filter criteria has been toggled.
 *
 * @see SCSearchUtil
 * @see SCProviderUtil
 * @see SCPropertyUtil
 */

public interface SCSearchOption
{

  /**
   * Gets the name of this search option.
   *
   * @return	a non-null <code>String</code> that is the name of theis option
   */
  public String getName();

  /**
   * The method in which you can determine whether this option has been
   * selected to be included as a search filter.
   */
  public boolean isSelected();

  /**
   * Returns the integer identifying the search option type
   */
  public int getOptionId();
}
