package com.sybase.central;

import java.util.Enumeration;

import javax.swing.JFrame;

// Interface used to notify a SCItem that a command from the user
// is being fired upon it.

public interface SCItem7 extends SCItem6
{
  // notification method for when a user has fired a command upon yourself.
  public boolean onCommandNotification( JFrame frame,
                                       int command_id,
                                       Enumeration selected_items,
                                       int selected_item_count );


  // gets the display tooltip for a command
  public String getDisplayToolTip( int command_id );
}
