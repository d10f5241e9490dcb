package com.sybase.central;

import javax.swing.Icon;

/**
 * A single result reported by an SCSearch. The framework holds the hit and calls releaseResources
 * when it drops it, so the hit must release any containers or listeners it holds there.
 */
public interface SCSearchHit
{
  /**
   * Information about the search hit which is set at search hit
   * construction time and made available via this SCSearchHit
   * interface.
   *
   * @return the icon of the search hit
   */
  public Icon getIcon();

  /**
   * Information about the search hit which is set at search hit
   * construction time and made available via this SCSearchHit
   * interface.
   *
   * @return the name of the search hit
   */
  public String getName();

  /**
   * Information about the search hit which is set at search hit
   * construction time and made available via this SCSearchHit
   * interface.
   *
   * @return the Comparable of the search hit
   */
  public Comparable getComparable();

  /**
   * Information about the search hit which is set at search hit
   * construction time and made available via this SCSearchHit
   * interface.
   *
   * @return the type of the search hit
   */
  public String getType();

  /**
   * Information about the search hit which is set at search hit
   * construction time and made available via this SCSearchHit
   * interface.
   *
   * @return an array of Strings containing contextual information
   * about the search hit
   */
  public String[] getContext();

  /**
   * This will show the details for a non-ambiguous search hit.  It
   * will do nothing if the search hit is ambiguous.
   *
   * @return true if the action was a success, false otherwise
   */
  public boolean show();

  /**
   * This is where all of the clean up should occur.  Like, removing
   * containers from within itself as well as removing itself
   * from any other object.  The significance of this is because
   * it is presumed that we (the framework) are in charge of
   * cleaning up all references to the SCSearchHit.
   */
  public void releaseResources();
}
