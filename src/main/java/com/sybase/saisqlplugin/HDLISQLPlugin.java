package com.sybase.saisqlplugin;

import com.sybase.asa.logon.HDLConnectionInfo;
import com.sybase.asa.logon.HDLDatabaseSource;
import com.sybase.asa.logon.LogonSource;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.LogonImages;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;

import java.awt.Image;
import java.awt.Window;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLPlanViewer;
import sybase.isql.ISQLPlugin;

//------------------------------------------------------------------------
//	Implementation of ISQLPlugin for the HDL plugin.
//------------------------------------------------------------------------
public class HDLISQLPlugin extends IQISQLPlugin
{
    /**
     * The last HDLISQLPlugin constructed wins, because the constructor always overwrites this
     * field.
     */
    private static HDLISQLPlugin _this;
    
	public HDLISQLPlugin()
	{
		_this = this;
	}
	
	
	protected CommandLineOptionMetaData[] getCommandLineOptionMetaData()
	{
		// The third argument is the ID that the switch in getConnectionInfoFromCommandLineOptions
		// matches on, e.g. "host" gives ID 2 and "port" gives ID 3. IDs 1, 6 and 7 are parsed but
		// ignored there.
		CommandLineOptionMetaData[] opts = {
				new CommandLineOptionMetaData("d",1,1),					// statement delimiter
				new CommandLineOptionMetaData("c",1,0),					// connection string
				new CommandLineOptionMetaData("hdl", 0, 5),				// HDL plugin
				new CommandLineOptionMetaData("host", 1, 2),				// host name
				new CommandLineOptionMetaData("port", 2, 3),				// port 
				new CommandLineOptionMetaData("Test_NoAuthentication", 0, 7),
				new CommandLineOptionMetaData("", 6, 6),					// anonymous argument
		};
		return opts;
	}
	
	// See parent class for details
	//
	public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions(String[] args, ISQLPlugin.CommandLineOptionAffinity affinity)
	{
		// Returns null when parsing fails or gives nothing, and also when no "hdl" option was
		// given and the affinity is anything but NONE. This way another plugin can claim the
		// command line.
		HDLConnectionInfo result = null;
		boolean explicit = false;
		
		try
		{
			CommandLineOption[] opts = CommandLineParser.parse("dbisql", args, getCommandLineOptionMetaData() );

			if(opts != null)
			{
				result = (HDLConnectionInfo) getConnectionInfo();
				for(int i = 0; i < opts.length; i++)
				{
					switch(opts[i].getID())
					{
						case 0:
							// Each -c string is merged in the order given, so later values are
							// layered on top of earlier ones.
							result.mergeConnectionString(opts[i].getValue());
							break;
							
						case 5:
							explicit = true;
							break;
							
						case 2:
							result.host = opts[i].getValue();
							break;
							
						case 3:
							result.port = opts[i].getIntValue();
							break;
							
						default:
							break;
					}								
				}

				// With affinity NONE the info is kept even without "hdl", so this plugin becomes
				// the default.
				if( ! explicit &&
					affinity != ISQLPlugin.CommandLineOptionAffinity.NONE										)				
							result = null;						
			}
		}
		catch( IllegalArgumentException e )
		{
		}
		
		return result;
	}

	
	//-----------------------------------------------------------------
	// Implementation of ISQLPlugin.getConnectionInfo().
	//-----------------------------------------------------------------
	//	Build a default connection info that uses TLS encryption.
	//
	public AbstractConnectionInfo getConnectionInfo()
	{
		HDLConnectionInfo inf = new HDLConnectionInfo();
		// Every new HDL connection starts with direct TLS encryption using the RSA TLS type.
		inf.mergeConnectionString("ENC=tls(tls_type=rsa;direct=yes)");
		return inf;
	}
		
	static HDLISQLPlugin getPlugin()
	{
		return _this;
	}
	
	//--------------------------------------------------------------
	// Identity implementation for ISQLPlugin.getPluginID.
	//--------------------------------------------------------------
	//	Get the identifier of the plugin.
	//
	public String getPluginID()
	{
		// This string identifies the plugin, so changing it breaks any lookup that uses the old
		// ID.
		return "HANADataLake";	// hard-wired!
	}
		
	//--------------------------------------------------------------
	// Identity implementation for ISQLPlugin.getPluginName.
	//--------------------------------------------------------------
	//	Get the name to display in the plugin selection dialog.
	//
	public String getPluginName()
	{
		return SABundleBase.getBundle().getString("HDL_PLUGIN_NAME");
	}
	
	//---------------------------------------------------------------------
	// Identity implementation for ISQLPlugin.getPluginImage().
	//---------------------------------------------------------------------
	//	Get an icon for the plugin
	//
	public Image getPluginImage(int ignored)
	{
		return LogonImages.getImage("iq16");
	}
	
	
	//------------------------------------------------------------------
	// Identity implementation of ISQLPlugin.getLogonSource()
	//------------------------------------------------------------------
	//	Get an implementation for an isql-wide logon source
	//
	public LogonSource getLogonSource()
	{		
		LogonSource source = new HDLDatabaseSource();
		source.setClassLoader(getClass().getClassLoader());
		return source;
	}
	
	//------------------------------------------------------------------
	// Implementation of ISQLPlugin.supportsLocking().
	//------------------------------------------------------------------
	//	Whether or not the locking feature is fully supported in the 
	//	interactive SQL environment.
	//
	public boolean supportsLocking()
	{
		return false;
	}
	
	
	//------------------------------------------------------------------
	// Implementation of ISQLPlugin.getCustomizableObject().
	//------------------------------------------------------------------
	// Generate a customizer object for a connection. A customizer
	// is a root object for a page hierarchy that is intended to be
	// "live" while the customization UI is visible.
	//
	public Customizable getCustomizableObject(ISQLConnection connection)
	{
		return new HDLCustomizable(connection);
	}
	
	//---------------------------------------------------------------------
	// Identity implementation of ISQLPlugin.getPlanViewer().
	//---------------------------------------------------------------------
	//	Get a viewer object for plans/trees produced by this server
	//
	public ISQLPlanViewer getPlanViewer(ISQLConnection conn)
	{
		return new IQPlanViewer(this, conn);
	}

	//---------------------------------------------------------------------
	// Noop-Implementation for ISQLPlugin.getHelp ID for error  implementation.
	//---------------------------------------------------------------------
	//
	public String getHelpIDForError(int errorCode)
	{
		return null;
	}

	//---------------------------------------------------------------------
	// Noop-Implementation for ISQLPlugin.getHelpIDForSQL().  There isn't a way
	// to map the SQL to helpIDs.
	//---------------------------------------------------------------------
	//
	public String[] getHelpIDForSQL(String sql)
	{
		return null;
	}


	//---------------------------------------------------------------------
	// Noop-Implementation of ISQLPlugin.showHelp()
	//---------------------------------------------------------------------
	//
	public boolean showHelp(Window w, String helpID)
	{
		return false;
	}
	
	//---------------------------------------------------------------------
	// Noop-Implementation of ISQLPlugin.updateHelp()
	//---------------------------------------------------------------------
	//
	public boolean updateHelp(Window w, String helpID)
	{
		return false;
	}

    private static boolean dbgEnabled()
	{
		return false;	// set this to true for debug output
	}
	
}
