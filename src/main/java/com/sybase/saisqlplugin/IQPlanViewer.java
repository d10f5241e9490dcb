package com.sybase.saisqlplugin;

import sybase.isql.ISQLConnection;

/**
 * Plan viewer for IQ without help support.
 */
class IQPlanViewer extends SAPlanViewer
{
	/**
	 * Same as the SA plan viewer, except that help from plan clicks is turned off.
	 */
	IQPlanViewer(SAISQLPlugin plugin, ISQLConnection connection)
	{
		super( plugin, connection);
	}
	
	//---------------------------------------------------------------------
	// Implementation of ISQLPlanViewer.supportsHelp().
	//---------------------------------------------------------------------
	/**
	 * Does this viewer permit help-by-topics from the plan clicks.
	 *
	 * @return true if help requests are allowed.
	 */
	public boolean supportsHelp()
	{
		return false;
	}
}
