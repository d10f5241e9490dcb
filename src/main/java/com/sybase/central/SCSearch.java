package com.sybase.central;

/**
 * <code>SCSearch</code> is the interface that plug-in providers
 * implement in order to do searches.
 */

public interface SCSearch
{
  /**
   * Option ids sit at the top of the int range, well away from small provider-defined ids.
   * OPTION_MATCH_WHOLE_WORD is one less than OPTION_MATCH_CASE, so the two can never collide.
   */
  public final static int OPTION_MATCH_CASE = 0x7FFFFFFF;
  public final static int OPTION_MATCH_WHOLE_WORD = 0x7FFFFFFE;

  /**
   * Gets the array of SCSearchOptions containing the different SearchOptions
   * that are supported for this SCSearch. Note: Each SCSearchOption supported
   * must also be defined within the SCViewerSupport class, or an exception
   * will be thrown.
   *
   * @return an array of SCSearchOption objects
   */
  public SCSearchOption[] getSCSearchOptions();

  /**
   * Notifies the SCSearch object that the search option state has
   * changed in the SearchInContainerDialog.
   *
   * @param	search_options options which were toggled on
   */
  public void searchOptionChange(int[] search_options);

  /**
   * Asks the SCSearch object to begin searching.
   *
   * @param	s the <code>String</code> to search for
   * @param	search_options various search options (i.e. match case, find first, etc.)
   * @param	filters various search criteria (i.e. search in items, folders) 
   * described in String form
   * @return	true if it is ok to continue searching, false if something occurred
   * during the search that caused an abnormal stop to the search
   */
  public boolean search(String s, int[] search_options, String[] filters);

  /**
   * Tells the SCSearch object to stop its current search.
   */
  public void stopSearch();
}
