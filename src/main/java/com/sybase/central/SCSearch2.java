package com.sybase.central;

/**
 * The same functionality as the SCSearch interface.  Designed to provide the
 * ability for a provider to pass in the container containing the item that was
 * double clicked in the search dialog.
 */
public interface SCSearch2 extends SCSearch
{
  /**
   * Asks the SCSearch object to begin searching.
   *
   * @param	s the <code>String</code> to search for
   * @param	flags various search options (i.e. match case, find first, etc.)
   * @param	filters various search criteria (i.e. search in items, folders) 
   * described in String form
   * @param working_cont the container in which to begin the search
   * @return	true if it is ok to continue searching, false if something occurred
   * during the search that caused an abnormal stop to the search
   */
  public boolean search( String s, int[] flags, String[] filters, SCContainer working_cont );

}
