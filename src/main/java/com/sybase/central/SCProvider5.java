package com.sybase.central;

/**
 * <code>SCProvider5</code> is the interface that plug-in providers
 * implement in order to extend certain features. This adds more
 * features to the SCProvider interface including...
 */

public interface SCProvider5 extends SCProvider4 {

  /**
   * Returns the command id that should be passed to the <code>onHelpCommand</code>
   * method in <code>SCProvider</code> for when the plugin writer defined help menu item
   * has been selected.
   *
   * @return	the command id or -1 meaning there is no valid command id
   */

  public int getProviderHelpMenuCommandId();
  
}
