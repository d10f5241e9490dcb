package com.sybase.central;

/**
 * <code>SCLogViewer</code> is the interface that the Sybase Central
 * errors viewer implements.
 */

public interface SCLogViewer
{
  /**
   * Creates the errors viewer.
   *
   * @return	true of false if the list was created.
   */
        
  public boolean create() throws Exception;

  /**
   * Creates the errors viewer.
   *
   * @param	close	the populating viewer gets called farther
   *			up the call graph
   *
   * @return	true of false if the list was created.
   */
        
  public boolean create( boolean close ) throws Exception;
  
  /**
   * Destroys the errors viewer by freeing up memory and resetting any
   * states only relevant to it.
   *
   * @return	true of false if the list was destroyed.
   */
	
  public boolean destroy();

  /**
   * Add a record to the viewer. Throw an exception if this
   * can not be done. For example, there may be too many
   * records.
   */
	
  public void addLogEntry( SCLogEntry record );
	
  /**
   * Tell viewer to show itself.
   *
   */
	
	public void setVisible( boolean visible );
}
