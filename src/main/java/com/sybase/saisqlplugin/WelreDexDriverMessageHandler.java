/*
 * Answers two kinds of driver callback for one connection: checks on client file transfers, and
 * messages from the driver. callback looks up a per-connection string preference chosen by the
 * opcode. "On" allows the transfer, "Off" refuses it, and any other value asks the user through
 * FileTranRunner on the Swing event thread. That prompt can store a temporary preference, so later
 * transfers in the same direction are not prompted. messageHandler consumes messages that have no
 * SQL state and shows them as prompts or viewer messages; every other exception is passed back
 * unchanged.
 */
package com.sybase.saisqlplugin;

import welredex.ml.jdbcodbc.jdbc4.ASAMessageHandler;
import welredex.ml.jdbcodbc.jdbc4.SAValidateFileTransferCallback;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

import javax.swing.SwingUtilities;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLHost;

/**
 * Handler for messages from the welreDex JDBC driver and for validation
 * of client file transfers.
 */
class WelreDexDriverMessageHandler implements ASAMessageHandler, SAValidateFileTransferCallback
{
	private final static int BRIDGE_INFO = 128;
	private final static int BRIDGE_WARNING = 129;
	private final static int BRIDGE_ACTION = 130;
	private final static int BRIDGE_STATUS = 131;
	private final static int PROGRESS_MESSAGE = 132;

	private ISQLConnection _connection = null;
	private SAISQLPlugin _plugin;

	/**
	 * Class constructor.
	 *
	 * @param	plugin				owning plugin.
	 * @param	connection			associated connection.
	 */
	WelreDexDriverMessageHandler(SAISQLPlugin plugin, ISQLConnection connection)
	{
		_connection = connection;
		_plugin = plugin;
	}

	public int callback(String fileName, int opcode)
	{
		// Stays 0, which refuses the transfer, if the prompt is interrupted or its runner throws.
		int retCode = 0;

		String optionName;

		// opcode 1 is a write to a client file
		if ( opcode == 1 )
		{
			optionName = "allowWriteClientFile";
		}
		else
		{
			optionName = "allowReadClientFile";
		}

		// The comparisons below ignore case, and any value other than On or Off leads to the
		// prompt.
		String state =  _plugin.getStringPreference(_connection, optionName);

		if ( state.equalsIgnoreCase("On") )
		{
			retCode = 1;
		}
		else if (state.equalsIgnoreCase("Off"))
		{
			retCode = 0;
		}
		else	// if pref = prompt
		{
			try 
			{
				FileTranRunner runner = new FileTranRunner(fileName, opcode);
				// invokeAndWait blocks this thread until the dialog is answered, so the runner's
				// result is set before the next line reads it.
				SwingUtilities.invokeAndWait(runner);
				retCode = runner.getRetcode();
			} 
			catch (InterruptedException e)
			{
			} 
			catch (InvocationTargetException e1)
			{	
			}
		}

		return retCode;
	}

	class FileTranRunner implements Runnable
	{
		 private String _filename;
		 private int _forWrite;
		 private int _retcode;
 
		 FileTranRunner(String fileName, int opcode )
		 {
			 _filename = fileName;
			 _forWrite = opcode;
			 _retcode = 0;
		 }
 
		 public void run()
		 {
			 final SABundleBase bundle = SABundleBase.getBundle();
			 final String	caption = bundle.getString("ISQL_CAPTION");
			 final String prompt;
			 final String[] options;
			 int response = 0;
			
				if (_forWrite == 1)
				{
					prompt = bundle.getFormattedString("ISQL_VALIDATE_FILE_WRITE", _filename);
				}
				else
				{
					prompt = bundle.getFormattedString("ISQL_VALIDATE_FILE_READ", _filename);
				}
				options = new String[] 
				{ 
					bundle.getString("ISQL_VALIDATE_FILE_ALLOW"),
					bundle.getString("ISQL_VALIDATE_FILE_DISALLOW"),
					bundle.getString("ISQL_VALIDATE_FILE_ALLOW_ALL"),
					bundle.getString("ISQL_VALIDATE_FILE_DISALLOW_ALL") 
				};
 
				// Answers are indexes into options: 0 Allow, 1 Disallow, 2 Allow all, 3 Disallow
				// all. Both the default and the cancel choice are 1, so dismissing the dialog
				// refuses the transfer.
				response = _plugin.getISQLHost().getIO(_connection).promptForOption
				(
					4,
					caption,
					prompt,
					options,
					1, // Default Option
					1 // Cancel Option 
				);
		
			// For example, answer 2 returns 1 and also sets the preference to On, so the next
			// callback in the same direction returns 1 without prompting.
			if (response == 0 || response == 2)
			{
				_retcode = 1;
			}
			else
			{
				_retcode = 0;
			}

			if (response == 2)
			{
				_plugin.setTemporaryStringPreference(_connection, (_forWrite == 1 ? "allowWriteClientFile" : "allowReadClientFile"), "On" );
			}
			else if (response == 3 )
			{
				_plugin.setTemporaryStringPreference(_connection, (_forWrite == 1 ? "allowWriteClientFile" : "allowReadClientFile"), "Off" );

			}
		 }

		 int getRetcode()
		 {
			return _retcode;
		 }
	}

	/**
	 * Returning null tells the driver the message was consumed; an unhandled message is returned
	 * as it came in.
	 */
	public SQLException messageHandler(SQLException msg)
	{
		boolean processed = handleBridgeMessage(msg);
		return (processed ? null : msg);
	}

	private boolean handleBridgeMessage(SQLException msg)
	{
		String sqlstate = msg.getSQLState();
		int errorCode = msg.getErrorCode();
		boolean processed = false;

		// Only messages without a SQL state are handled here. Any error code not matched below,
		// including PROGRESS_MESSAGE, goes to the viewer and still counts as processed.
		if (sqlstate == null)
		{	// then have a message from the bridge
			String message = msg.getMessage();
			processed = true;
			switch (errorCode)
			{
				case BRIDGE_INFO:
					addStringToViewer(message);
					break;
				case BRIDGE_WARNING:
					_plugin.getISQLHost().processAsynchronousMessage(_connection, message, ISQLHost.AsyncMsgType.PROMPT);
					break;
				case BRIDGE_ACTION:
					_plugin.getISQLHost().processAsynchronousMessage(_connection, message, ISQLHost.AsyncMsgType.PROMPT);
					break;
				case BRIDGE_STATUS:
					addStringToViewer(message);
					break;
				default:
					addStringToViewer(message);
			}
		}
		return processed;
	}


	/**
	 * Send the message string to the message viewer if appropriate.
	 * @param message The message.
	 */
	private void addStringToViewer(String message)
	{
		int msgPref = _plugin.getIntPreference(_connection, "messages");
		// Bit 0 of the "messages" preference turns on viewer output. For example, 3 shows messages
		// and 2 hides them.
		if ( (msgPref & 1) == 0 )
			return;

		if ( message == null )
			message = "";

		_plugin.getISQLHost().processAsynchronousMessage(_connection, message, ISQLHost.AsyncMsgType.MESSAGE);
	}
	
	
	private static boolean dbgEnabled() 
	{
		return false;	// set this to true for debug output
	}
}
