package com.sybase.central;

/**
 * <code>SCProvider3</code> is the interface that plug-in providers
 * implement in order to extend certain features. This adds features
 * including the getCopyrightMessage method.
 */

public interface SCProvider3 extends SCProvider2
{

  /**
   * The copyright message to display for your treeview/listview
   * folder when it is selected.
   *
   * @return	the copyright message
   */

  public String getCopyrightMessage();

}
