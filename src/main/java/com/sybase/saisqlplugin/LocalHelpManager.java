package com.sybase.saisqlplugin;

import com.sybase.util.SAHelpManager;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Manager of plugin help utilities.
 */
class LocalHelpManager
{
	//	Table of statement keys vs help IDs.
	private static Hashtable<String, String> _statementHelpIDTable = null;
	private static SABundleBase _bundle = SABundleBase.getBundle();
	private static final String HELP_FILE = "sqlanywhere_";
	private static SAHelpManager   _helpManager = null;

	/**
	 * Get help on the topic id supplied.  Display it in the supplied window.
	 *
	 * @param owner      The window that is to own the help display.
	 * @param helpid     The topic ID
	 */
	static void showHelp(Window owner, String helpid)
	{
		// The manager is created lazily on first use and then kept for the life of the process.
		if( _helpManager == null )
			createHelpManager();
		_helpManager.showHelpIndex(helpid, owner);
	}
	
	/**
	 * This reports true once any help call has created the manager, whether or not a window is
	 * actually showing.
	 */
	static boolean isHelpOpen()
	{
		return _helpManager != null;
	}

	private static void createHelpManager()
	{
		File helpFile = null;
		// A help folder is used only when the isql.helpFolder property names an existing
		// directory. Otherwise the manager gets a null file.
		String path = System.getProperty("isql.helpFolder");
		if(path != null && !path.isEmpty())
		{
			File f = new File(path);
			if(f.exists() && f.isDirectory())
			{
				try
				{
					helpFile = f.getCanonicalFile();
				}
				catch( IOException e ){}
			}
		}

			_helpManager = new SAHelpManager(helpFile);
	}

	static String getHelpPrefix()
	{
		return HELP_FILE;
	}

	static String getHelpSuffix()
	{
		// Together with the prefix this gives "sqlanywhere_" and "17".
		return Integer.toString( 17 );
	}

	/**
	 * Check if a help topic exists for the supplied SQL.  This begins
	 * with a string such as "ALTER_TABLE_statement".
	 *
	 * @param sql  SQL to examine for a help ID.
	 * @return  A list of help IDs if they exist, null otherwise.  The list is ordered most to
	 *		     least probable
	 */
	static String[] hasHelpForSQL(String sql)
	{
		// The manager is created lazily here as well, so this can be called before showHelp.
		if( _helpManager == null )
			createHelpManager();
		return _helpManager.getHelpIDForSQL(sql);
	}

	private static boolean dbgEnabled()
	{
		return false;	// set this to true for debug output
	}
}
