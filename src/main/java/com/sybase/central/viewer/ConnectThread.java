/*
 * Restores a provider connection from a profile off the calling thread, then ends the wait state,
 * preferring the dialog support when one was given, and drops its references.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCProvider;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class ConnectThread extends Thread 
{
	private JFrame _frame = null;
	private ScjViewerSupport _viewerSupport = null;
	private SCDialogSupport _dialogSupport = null;
	private SCProvider _provider = null;
	private ConnectionProfile _connProfile = null;
	private Object _invoker = null;


	public ConnectThread(JFrame frame, ScjViewerSupport viewerSupport, 
	SCDialogSupport dialogSupport, SCProvider provider,
	ConnectionProfile cp, Object invoker)
	{
		super();
		_frame = frame;
		_viewerSupport = viewerSupport;
		_dialogSupport = dialogSupport;
		_provider = provider;
		_connProfile = cp;
		_invoker = invoker;
	}


	public void run() 
	{
		_viewerSupport.restoreConnection(_provider, _frame, _connProfile);

		if( _dialogSupport != null )
		{
			_dialogSupport.endWait();
		}
		else
		{
			_viewerSupport.endWait();
		}	

		_frame = null;
		_viewerSupport = null;
		_dialogSupport = null;
		_provider = null;
		_connProfile = null;

		// The Runnable reads _invoker when it runs on the Swing event thread, so the field is
		// cleared there, after the dialog closes.
		if( _invoker instanceof ConnProfileDlg )
		{
			SwingUtilities.invokeLater(new Runnable() 
			{
				public void run() 
				{
					((ConnProfileDlg)_invoker).closeButtonPressed();
					_invoker = null;
				}
			});
		}
	}
}
