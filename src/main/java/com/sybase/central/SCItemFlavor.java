package com.sybase.central;

import java.awt.datatransfer.DataFlavor;

/**
 * <code>SCItemFlavor</code> represents an instance of type 
 * <code>DataFlavor</code> coming from AWT. This class is 
 * considered part of the drag-and-drop implementation
 * in the Sybase Central framework.
 */

public class SCItemFlavor extends DataFlavor
{
  
  /**
   * Every flavor for the same item class gets the same MIME type, so two flavors differ only in
   * the class name passed as the human-presentable name.
   */
  public SCItemFlavor(SCItem item) {
    super(DataFlavor.javaJVMLocalObjectMimeType, 
    	item.getClass().getName() );
  }
  
  /**
   * This overload exists so that a call with a DataFlavor argument reaches the Object-based
   * equality below instead of DataFlavor's own comparison.
   */
  public boolean equals(DataFlavor df) {
    return this.equals((Object)df);
  }
  
  /**
   * Only exact SCItemFlavor instances are equal, and only when their human-presentable names
   * match; a subclass instance never equals a base instance.
   */
  public boolean equals( Object other_object ) {
    if ( other_object == this ) {
      return true;
    }
    
    if ( other_object == null 
      || !other_object.getClass().equals(this.getClass()) ) {
      return false;
    }

    SCItemFlavor sf = (SCItemFlavor)other_object;
    return this.getHumanPresentableName().equals(
      sf.getHumanPresentableName());
  }
  
  /**
   * The hash uses only the human-presentable name, matching equals, so equal flavors always hash
   * alike.
   */
  public int hashCode() {
    int hash_code = 17;
	  
    hash_code = 31 * hash_code 
      + this.getHumanPresentableName().hashCode();
	  
    return hash_code;
  }
}
