package com.sybase.saisqlplugin;

import com.sybase.asa.logon.IQConnectionInfo;
import com.sybase.asa.logon.IQDatabaseSource;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.ODBCUtils;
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
//	Implementation of ISQLPlugin for the IQ-specific plugin.
//------------------------------------------------------------------------
public class IQISQLPlugin extends SAISQLPlugin
{
    /**
     * Only an exact IQISQLPlugin sets this field, and only the first one, so an HDLISQLPlugin
     * never replaces it.
     */
    private static IQISQLPlugin _this;
    
	public IQISQLPlugin()
	{
		// Don't allow subclass to overwrite our instance
		if (_this == null && getClass() == IQISQLPlugin.class)
			_this = this;
	}
	
	
	protected CommandLineOptionMetaData[] getCommandLineOptionMetaData()
	{
		CommandLineOptionMetaData[] opts = {
				new CommandLineOptionMetaData("d",1,1),					// statement delimiter
				new CommandLineOptionMetaData("c",1,0),					// connection string
				new CommandLineOptionMetaData("iq", 0, 5),					// IQ plugin
				new CommandLineOptionMetaData("datasource", 1, 4),			// ODBC DSN
				new CommandLineOptionMetaData("host", 1, 2),				// host name
				new CommandLineOptionMetaData("port", 2, 3),				// port 
				new CommandLineOptionMetaData("sqlconnect", 1, 8),		// ASA alternate connection string  
				new CommandLineOptionMetaData("Test_NoAuthentication", 0, 7),
				new CommandLineOptionMetaData("", 6, 6),					// anonymous argument
		};
		return opts;
	}
	
	// See parent class for details
	//
	public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions(String[] args, ISQLPlugin.CommandLineOptionAffinity affinity)
	{
		IQConnectionInfo result = null;
		boolean explicit = false;
		
		try
		{
			// The result is null when parsing throws or gives nothing, and also when nothing marks
			// the command line as IQ and the affinity is not NONE.
			CommandLineOption[] opts = CommandLineParser.parse("dbisql", args, getCommandLineOptionMetaData() );

			if(opts != null)
			{
				result = (IQConnectionInfo) getConnectionInfo();
				for(int i = 0; i < opts.length; i++)
				{
					switch(opts[i].getID())
					{
						case 0:
							result.mergeConnectionString(opts[i].getValue());
							break;
							
						// The sqlconnect option counts as an explicit IQ request only under WEAK
						// or NONE affinity. In every case its string is merged in.
						case 8:
							if ( affinity == ISQLPlugin.CommandLineOptionAffinity.WEAK ||
								 affinity == ISQLPlugin.CommandLineOptionAffinity.NONE		 )
								explicit = true;
							result.mergeConnectionString(opts[i].getValue());
							break;
							
						case 5:
							explicit = true;
							break;
							
						case 4:
							result.dsn = opts[i].getValue();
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

				if( ! explicit	&& 
					result.dsn != null )
				{
					// A DSN whose driver type names SAP IQ or Sybase IQ claims the command line
					// even without the "iq" option.
					String dsnType = ODBCUtils.getDSNType(result.dsn);
					
					if (dsnType != null && (dsnType.contains("SAP IQ") || dsnType.contains("Sybase IQ")))
					{
						explicit = true;
					}
				}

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
	//	Build an instance of connection info seeded with the alternate
	//	connection string, if there is one.
	//
	public AbstractConnectionInfo getConnectionInfo()
	{
		IQConnectionInfo inf = new IQConnectionInfo();
		
		// Seeds the info with _sqlConnect only when it is set. Otherwise the info starts empty.
		if(_sqlConnect != null)
			inf.mergeConnectionString(_sqlConnect);
		return inf;
	}
	
		
	static IQISQLPlugin getPlugin()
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
		return "SybaseIQ";	// hard-wired!
	}
		
	//--------------------------------------------------------------
	// Identity implementation for ISQLPlugin.getPluginName.
	//--------------------------------------------------------------
	//	Get the name to display in the plugin selection dialog.
	//
	public String getPluginName()
	{
		return SABundleBase.getBundle().getString("IQ_PLUGIN_NAME");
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
		LogonSource source = new IQDatabaseSource();
		source.setClassLoader(getClass().getClassLoader());
		return source;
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
		return new IQCustomizable(connection);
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
