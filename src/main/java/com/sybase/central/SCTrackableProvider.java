package com.sybase.central;

/**
 * <code>SCTrackableProvider</code> is the interface that plug-in providers
 * implement in order that people can create KAPs that reference the particular
 * plug-in.  Currently this is used in UCDetailsPane in the details view for
 * tracking setup.  The current status of all of the plug-ins are queried through
 * this interface to determine which plug-ins can be tracked and which plug-ins can
 * not.
 *
 */

public interface SCTrackableProvider
{

  /**
   * Gets the command name associated to the specified id.
   *
   * @param	id the id of the command to be tracked.
   * @return	the name of the command to be tracked or null, if the
   *		command id is not recognized.
   */

  public String getCommandName( int id );

}
