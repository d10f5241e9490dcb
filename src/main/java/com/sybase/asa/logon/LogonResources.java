/*
 * Supplies the logon dialog's display text as one fixed table of key and text pairs covering
 * several database types: labels, tooltips, connection parameter descriptions, network option help
 * and error messages. The table is a static final array built once when the class initializes.
 * getContents hands that same array to whatever code in LogonResourcesBase or above asks for it.
 * Each value that depends on Logon._ttools_ctls is chosen at that moment, so a later change to the
 * flag does not alter text already in the table.
 */
package com.sybase.asa.logon;

/**
 * Each row is a two-element array of a key string and its text. Keys match only exactly, so
 * sentence-style keys such as "You must give a user name." and keys with markup such as
 * "&Browse..." or "\tError code={0}" cannot be renamed without breaking lookups made with the old
 * spelling. A key need not equal its text: "User:" yields "User ID:", and "\tError code={0}"
 * yields "\tSQLCODE={0}". With the flag true, labels carry an & before one letter, so "Back" gives
 * "&Back" instead of "< Back"; many rows have identical branches, so the flag changes nothing
 * there. Texts with {0} or {1} are patterns, not final wording.
 */
public class LogonResources extends LogonResourcesBase {

    // Generic
    static final Object[][] _contents = {
	      {"ADAPTIVE_SERVER_ANYWHERE" ,"SQL Anywhere" }
	    , {"SYBASE_IQ"                ,"SAP IQ" }
	    , {"HANA_DATA_LAKE"           ,"Data Lake IQ" }
        , {"SHOW_ADVANCED_BTTN"       ,Logon._ttools_ctls?"Ad&vanced >>" : "Advanced >>" }        
        , {"HIDE_ADVANCED_BTTN"       ,Logon._ttools_ctls?"Ad&vanced <<" : "Advanced <<" }        
        , {"Tools"                    ,Logon._ttools_ctls?"&Tools" : "Tools"             }
        , {"OK"                       ,"OK"             }
        , {"Cancel"                   ,"Cancel"         }
        , {"Yes"                      ,Logon._ttools_ctls?"&Yes" : "Yes"               }
        , {"No"                       ,Logon._ttools_ctls?"&No" : "No"                }
        , {"Help"                     ,"Help"           }
        , {"Connect"                  ,"Connect"        }
        , {"Back"                     ,Logon._ttools_ctls?"&Back" : "< Back"                    }
        , {"Next"                     ,Logon._ttools_ctls?"Ne&xt" : "Next >"  }
        , {"&Browse..."               ,Logon._ttools_ctls?"&Browse..." : "Browse..."  }
        , {"Browse Files"             ,"Browse Files"   }
        , {"CHANGE_DATABASE_TYPE"     ,"Change database type" }
        , {"CONNECT_TO_DATABASE_TYPE" ,"Connect to {0}" }
        , {"SHOW_ADVANCED_OPTIONS_TOOLTIP" ,"Show advanced options" }
        , {"HIDE_ADVANCED_OPTIONS_TOOLTIP" ,"Hide advanced options" }
        , {"CONNECT_BTTN"             ,"Connect" }
        , {"DATASOURCE_FILE_DESCRIPTION" ,"Data Source Files"     }
        , {"ALL_FILE_DESCRIPTION"     ,"All Files"         }
        , {"CONNECT_TO_SQL_ANYWHERE"  , "Connect to a SQL Anywhere Database" }

        , {"Identification",Logon._ttools_ctls?"Identification":"Identification"     }
        , {"The following values are used to identify yourself to the database", Logon._ttools_ctls?"The following values are used to identify yourself to the database":"The following values are used to identify yourself to the database"  }
        , {"SupplyUIDAndPWD", Logon._ttools_ctls?"&Supply user ID and password":"Supply user ID and password"               }        
        , {"User:", Logon._ttools_ctls?"&User ID:":"User ID:"  }
        , {"Password:", Logon._ttools_ctls?"&Password:":"Password:"      }
        , {"UseIntegratedLogin", Logon._ttools_ctls?"Use &integrated login":"Use integrated login" }
        , {"ACTION_LABEL"             , Logon._ttools_ctls?"A&ction:":"Action:"       }
        , {"ACTION_CONNECT_VIA_ODBC_DSN", "Connect with an ODBC Data Source" }
        , {"ACTION_CONNECT_LOCAL"     , "Connect to a running database on this computer"  }
        , {"ACTION_CONNECT_REMOTE"    , "Connect to a running database on another computer" }
        , {"ACTION_CONNECT_CLOUD"     , "Connect to a running database in a cloud" } 
        , {"ACTION_START_LOCAL"       , "Start and connect to a database on this computer"  }
        , {"ACTION_START_REMOTE"      , "Start and connect to a database on another computer" }
        , {"ACTION_CONNECT_VIA_STRING", "Connect with a connection string"           }
        , {"ACTION_CONNECT_HDL"       , "Connect to Data Lake IQ"           }
// Advanced
        , {"You can use default connection values stored in a profile.", Logon._ttools_ctls?"You can use default connection values stored in a profile":"You can use default connection values stored in a profile" }
        , {"ODBC Data Source Name"    , Logon._ttools_ctls?"ODBC &Data Source name":"ODBC Data Source name" }
        , {"FDSN_PROFILE"             , Logon._ttools_ctls?"&ODBC Data Source file":"ODBC Data Source file"   }
        , {"ODBCAdminToolTip"         ,"Open the ODBC Data Source Administrator" }
        , {"AUTHENTICATION_LABEL"     ,Logon._ttools_ctls?"&Authentication:" : "Authentication:"  }
        , {"DATABASE_AUTHENTICATION"  ,"Database"           }
        , {"WINDOWS_AUTHENTICATION"   ,"Windows Integrated Login" }
        , {"PING_BTTN"                ,Logon._ttools_ctls?"Pin&g": "Ping" }
        , {"HOST_LABEL"               ,Logon._ttools_ctls?"&Host:": "Host:" }  
        , {"PORT_LABEL"               ,Logon._ttools_ctls?"P&ort:":"Port:"   }
        , {"CLOUD_HOST_PORT_HINT"     ,"Specify a host and port for any server in the cloud. The cloud redirects you if needed." }
        , {"PARAMETERS_LABEL"         ,Logon._ttools_ctls?"Pa&rameters:":"Parameters:"}
        , {"SA_ERR_NO_HOST",   Logon._ttools_ctls?"You should specify the Host when connecting to a database on another computer.":"You should specify the Host when connecting to a database on another computer." } 
        , {"SA_ERR_HOST_PRECLUDES_ADVANCED_OPTIONS",  "You cannot use the Host connection parameter and advanced network parameters at the same time."  }
        , {"SA_QUESTION_HIDDEN_PARMS",  "You have entered advanced connection parameters which are now hidden.  Did you want to use them when connecting?"  }
        , {"SA_ERR_NEED_HOST_FOR_CLOUD",  "You must give the name for one of the hosts in the cloud.\nYou can name any host in the cloud, even if the database you are connecting to is running on a different host."  }
        , {"SA_ERR_NEED_DATABASE_NAME_FOR_CLOUD",  "You must give a database name when connecting to a database which is running in a cloud."  }
        , {"SA_ERR_SERVER_MUST_USE_DIRECT_NODETYPE",  "When connecting to a cloud database, you must set the node type to DIRECT if you also specify the server name."} 
        , {"SA_ERR_PARAMETER_NOT_ALLOWED_WITH_CLOUD",  "The \"{0}\" connection parameter is not allowed when connecting to a database in a cloud." }   
        , {"SA_WARN_DBF_IS_NOT_ABSOLUTE",  "You have entered a database file name which does not include the full path to the file.\n\nYou should specify the full path to ensure the file can be found regardless of the directory in which the program is started.\n\nDo you want to change the database file name?"  }
        , {"Database",  Logon._ttools_ctls?"Database":"Database"  }
        , {"The following information identifies the database server", Logon._ttools_ctls?"The following information identifies the database server": "The following information identifies the database server" }
        , {"Server name:", Logon._ttools_ctls?"&Server name:":"Server name:"   }
        , {"Find...",Logon._ttools_ctls?"F&ind...": "Find..." }
        , {"Start line:", Logon._ttools_ctls?"Start &line:":"Start line:"   }
        , {"Search network for database servers", Logon._ttools_ctls?"S&earch network for database servers":"Search network for database servers"  }
        , {"The following information identifies the database", Logon._ttools_ctls?"The following information identifies the database":"The following information identifies the database"}
        , {"Database name:",Logon._ttools_ctls?"&Database name:" : "Database name:"   }
        , {"Database file:",Logon._ttools_ctls?"Database f&ile:":"Database file:"    }
        , {"Database key:", Logon._ttools_ctls?"Encryption &key:":"Encryption key:"       }
        , {"Start database automatically", Logon._ttools_ctls?"Start database &automatically":"Start database automatically"   }
        , {"Stop database after last disconnect",Logon._ttools_ctls?"St&op database after last disconnect" : "Stop database after last disconnect"  }
        , {"ODBC Data Source File", Logon._ttools_ctls?"ODBC Data Source File":"ODBC Data Source File"   }
        , {"Database File", Logon._ttools_ctls?"Database File" : "Database File" }
        , {"Database Files (*.db)", Logon._ttools_ctls?"Database Files": "Database Files"     }
        
// SQL Anywhere Security tab
        , {"SQLA_SECURITY",            "Security"                    }
        
        , {"SQLA_SECURITY_ENABLE_ENCRYPTION_CB", Logon._ttools_ctls?"&Encrypt communications with the database server":"Encrypt communications with the database server" }
        , {"SQLA_SECURITY_ENCRYPTION_TYPE_LABEL", Logon._ttools_ctls?"Encryption t&ype:":"Encryption type:" }
        , {"SQLA_SECURITY_SIMPLE", "Simple" }
        , {"SQLA_SECURITY_TLS", "TLS"}
        
        , {"SQLA_SECURITY_CERTIFICATE_LABEL", Logon._ttools_ctls?"Certificate &source:":"Certificate source:" }
        , {"SQLA_SECURITY_USE_CERTIFICATES_IN_OS_STORE", "The operating system certificate store" }
        , {"SQLA_SECURITY_USE_CERTIFICATES_IN_FILE", "A certificate file"}
        , {"SQLA_SECURITY_FILE_LABEL", Logon._ttools_ctls?"&File:": "File:" }
        , {"SQLA_SECURITY_BROWSE_BUTTON", Logon._ttools_ctls?"B&rowse...": "Browse..."}
        , {"SQLA_SECURITY_ACCEPT_CERTIFICATE_LABEL", "Use the certificate only if it has the following attributes:"}
        , {"SQLA_SECURITY_CERTIFICATE_COMPANY", Logon._ttools_ctls?"Certificate &company:": "Certificate company:" }
        , {"SQLA_SECURITY_CERTIFICATE_UNIT", Logon._ttools_ctls?"Certificate &unit:": "Certificate unit:" }
        , {"SQLA_SECURITY_CERTIFICATE_NAME", Logon._ttools_ctls?"Certificate &name:": "Certificate name:" }
        , {"SQLA_SECURITY_USE_FIPS_CB", Logon._ttools_ctls?"Use FI&PS-certified RSA encryption": "Use FIPS-certified RSA encryption" }
        
        , {"SQLA_SECURITY_CERTIFICATE_FILE_DESCRIPTION", "Certificate files"}
        , {"SQLA_SECURITY_BROWSE_CERTIFICATE_FILE_TITLE", "Browse for Certificate File"}
        , {"SQLA_SECURITY_OTHER_LABEL", Logon._ttools_ctls?"&Other protocol options:":"Other protocol options"  }

        // Tabs
        , {"OTHER_TAB"                ,Logon._ttools_ctls?"Advanced Options" : "Advanced Options"      }
        , {"Connection name:",Logon._ttools_ctls?"&Connection name:" : "Connection name:"}
        , {"Enter connection parameters, one per line, in the form \"name=value\"" , Logon._ttools_ctls?"&Enter connection parameters, one per line, in the form \"name=value\"":"Enter parameters, one per line, in the form \"name=value\"" }
        , {"NAME", "Name"             }
        , {"VALUE", "Value"         }
        , {"APP"                      , "A sequence of semicolon-delimited key=value pairs used to assist administrators in identifying the origin of particular client connections from a database server." }
        , {"CS"                       , "Specifies the character set to be used on this connection." }
        //Controls the size of packets sent to and from the database server
        , {"CBSIZE"                   , "Specifies the size of communication packets, in bytes. Use k to specify units of kilobytes. The minimum value is 500 bytes, and the maximum is 65535 bytes." }
        //Whether or not to use compression when sending information between the client and the database server
        , {"COMP"                     , "Turns compression on or off for a connection." }
        //Specifies the minimum compression threshold (in bytes).
        , {"COMPTH"                   , "Represents the minimum size, in bytes, of packets to be compressed. Use k to specify units of kilobytes. The minimum supported value is 1 byte, and the maximum supported value is 32767 bytes. Values less than 80 bytes are not recommended." }
        //A name to assign to a connection to make switching to this named connection easier in applications where multiple connections are in use
        , {"CON"                      , "Names a connection, to make switching to it easier in multi-connection applications." }
        , {"DBS"                      , "Provides database-specific options when starting a database. You should supply DatabaseSwitches only if you are connecting to a database that is not currently running. When the server starts the database, the server uses the supplied DatabaseSwitches to determine startup options for the database." }
        //Used to enable or disable multi-row fetching of data across the network
        , {"DMRF"                     , "Turns multi-row fetches on or off across the network." }
        , {"ENP"                      , "Allows you to provide a password in an encoded fashion. If both the Password (PWD) connection parameter and the EncodedPassword (ENP) connection parameter are specified, Password (PWD) takes precedence." }
        //Allows an alternative character to be specified for use as an escape character in the LIKE clause of SQL statements which are generated by the ODBC driver when returning a list of tables or columns.
        , {"ASA_ADV_ESCAPE_DESCRIPTION", "Allows you to specify the escape character used in the LIKE clause of SQL statements generated by the ODBC driver when returning a list of tables or columns." }
        //Start a database server or join an existing database server
        , {"FORCE"                    , "Starts a server without attempting to connect to one. By setting ForceStart=YES a new server is started, even if there is one already running." }
        //Set the default idle timeout period. The idle timeout period specifies (in minutes) how long a connection may be idle before it is terminated.
        , {"IDLE"                     , "Specifies the connection's idle timeout period, in minutes. The minimum value is 1 minute, and the maximum supported value is 32767 minutes. If you specify 0, idle timeout checking is turned off for the connection." }
        //Whether or not to use Kerberos authentication when connecting to the database server
 	, {"KRB"                                , "Specifies whether or not to use Kerberos authentication when connecting to the database server. Valid values are YES, NO, SSPI or the path to a GSS API library file." }
        //Initial client language
        , {"LANG"                     , "Specifies the language of the connection using the two-letter combination representing a language. For example, specifying LANG=DE sets the default language to German." }
        //Turns lazy close on or off
        , {"LCLOSE"                   , "When this connection parameter is set to YES or AUTO, cursors are not closed until the next database request. Enabling this option can improve performance if your network exhibits poor latency." }
        //Turns liveness timeout on or off and allows you to specify the connections liveness timeout period.
        , {"LTO"                      , "Controls the termination of connections when they are no longer intact. The minimum value is is 30 seconds, and the maximum value is 32767 seconds. If you specify 0, liveness timeout checking is turned off for the connection." }
        //The name of a file in which to place messages from the client library
        , {"LOG"                      , "Sends client error messages and debugging messages to a file. If the file name does not include a path, it is relative to the current working directory of the client application." }
        , {"NODE"                     , "This parameter controls the type of server you want to connect to. Use this if the database is mirrored or in a cloud. DIRECT (the default for non-cloud servers) tells the server to accept the connection without redirecting it to another server. PRIMARY (the default for cloud servers) indicates your intent to connect to the primary server. READONLY means that you will allow the connection to be redirected to any read-only server. COPY means that you will allow the connection to be redirected to the server with lightest load. MIRROR means that you want to connect to the mirror server. " }
        //Specify the size of the prefetch buffer. The default value is in bytes. You can use k or m to specify units of kilobytes or megabytes, respectively.
        , {"PBUF"                     , "This connection parameter controls the memory allocated on the client to store prefetched rows. The default value is in bytes, but you can use k or m to specify units of kilobytes or megabytes, respectively." }
        //Specify the number of result rows to prefetch when querying the database. The minimum number of rows that can be prefetched is 1, and the maximum number of rows that can be prefetched is 1000.
        , {"PROWS"                    , "Sets the maximum number of rows to prefetch when querying the database. The minimum number of rows that can be prefetched is 1, and the maximum number of rows that can be prefetched is 1000." }
        //Instructs the client library to keep retrying the connection (as long as the server is not found) for the specified period of time (in seconds). A value of zero indicates that the connection attempt should only be tried once.
        , {"RetryConnTO"              , "Instructs the client library to keep retrying the connection attempt, as long as the server is not found, for the specified period of time, in seconds. A value of zero indicates that the connection attempt should only be tried once." }
        //	Any other miscellaneous options can be specified here.  The options should be specified as a sequence of semicolon-delimited key=value pairs.
        , {"(other)"                  , "Any other miscellaneous options can be specified here. Properties should be specified as a sequence of semicolon-delimited key=value pairs." }
        , {"ASA_ADV_ELEVATE_DESC" , "Set this property to YES if you want an autostarted server to be elevated. This applies only for servers started on Windows Vista." }

        // ODBC Admin
        , {"Data Source Names",Logon._ttools_ctls?"Data Source Names":"Data Source Names"   }
        , {"Name",Logon._ttools_ctls?"Name":"Name"   }
        , {"Driver","Driver"  }
        , {"ShowAllDataSources", "&Show all data sources" }

        // Find Servers
        , {"Find Servers",Logon._ttools_ctls?"Find Servers":"Find Servers"   }
        , {"ONLY_SHOW_LOCAL_SERVERS", "&Only show local servers" } 
        , {"Looking for servers...","Looking for servers..."  }
        // Column headers for find servers
        , {"Name", "Name" }
        , {"Address", "Address" }
        , {"Port","Port" }
        , {"TestConnection", Logon._ttools_ctls?"&Test Connection":"Test Connection"}
        , {"CopyConnectionString", Logon._ttools_ctls?"&Copy Connection String to Clipboard":"Copy Connection String to Clipboard"}
        , {"TestConnectionWindowTitle", "Test Connection"}
        , {"ConnectionSucceeded", "Connection succeeded." }
        , {"ConnectionFailed", "Connection failed." }

		// UltraLite logon specific
        , {"ULTRALITE_DISPLAY_NAME"	  ,"UltraLite" 		   }
        , {"ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION" ,"All UltraLite Database Files" }
        , {"CONNECT_TO_UL_DATABASE"   ,"Connect to an UltraLite Database" }
        , {"GENERIC_ODBC_DATABASE"    ,"Generic ODBC Database" }
        , {"GENERIC_DATABASE_INSTRUCTIONS" ,"Select an ODBC data source:" }
        , {"CONNECT_TO_A_GENERIC_ODBC_DATABASE" ,"Connect to a Generic ODBC Database" }
        
	 	, {"CONNECT_TO_IQ"            ,"Connect to an SAP IQ Database" }
	 	
        , {"ACTION_CONNECT_IQ_LOGICAL_SERVER" , "Connect to a logical server"  }
        , {"IQ_LOGICAL_SERVER_LABEL"  , Logon._ttools_ctls?"&Logical server:":"Logical server:" }
        , {"IQ_ADV_REDIRECT_DESC"     , "Control login redirection. Set this value to OFF to prevent logon redirection." }
        , {"IQ_ADV_NODE"              , "Specify the type of node to connect to.  The default is ANY." }
        
        , {"CONNECT_TO_HDL"           ,"Connect to Data Lake IQ" }
        , {"HDL_LANDSCAPE_LABEL"      ,Logon._ttools_ctls?"&Landscape:": "Landscape:" }
        , {"HDL_GUID_LABEL"           ,Logon._ttools_ctls?"&Instance ID:": "Instance ID:" }
        , {"HANA", 				      "SAP HANA"}
        , {"CONNECT_TO_HANA", 		  "Connect to an SAP HANA Database"}
        , {"ACTION_CONNECT_HANA",     "Connect to a running server"}           
        , {"ERR_COULD_NOT_LOAD_THE_HANA_JDBC_DRIVER","The SAP HANA JDBC driver could not be loaded." }
        , {"HANA_ADV_AUTOCOMMIT_DESCRIPTION" , "If ON, the database system ends every SQL statement with a COMMIT. If OFF, you must end transactions explicitly with COMMIT or ROLLBACK."}
        , {"HANA_ADV_CURRENTSCHEMA_DESCRIPTION" , "Sets the default schema for the database session. If you do not specify this property, the current user's schema is used."}
        , {"HANA_ADV_ISOLATION_DESCRIPTION" , "Isolation level for the transaction."}
        , {"HANA_ADV_RECONNECT_DESCRIPTION" , "If ON, the system automatically reconnects the database instance after a command timeout or when the connection was broken and you are outside of a transaction.  If OFF, there is no automatic new connection."}
		// Title bars
        , {"Error",Logon._ttools_ctls?"Error":"Error" }
        , {"Not enough information was given to identify the database server."		 ,"Not enough information was given to connect to or start the database." }
        , {"Missing JDBC driver", Logon._ttools_ctls?"Missing JDBC driver":"Missing JDBC driver"     }
        , {"Classpath",Logon._ttools_ctls?"Classpath":"Classpath"}
        , {"The JDBC driver could not be loaded.", Logon._ttools_ctls?"The welreDex JDBC driver could not be loaded." : "The JDBC driver could not be loaded."  }
        , {"Could not connect to the database",Logon._ttools_ctls?"Could not connect to the database.":"Could not connect to the database."  }
        // Messages
        , {"NoServerAddressRemedy"    ,"To connect to a server, enter the name of the server in the \"Server name\" field or enter the" +	
             "network address on the network tab.  If you are connecting to a local server, you can leave this field blank, but you must " +
             "specify a database file, or start the server yourself first." }
        , {"NoServerAddressODBCRemedy"    ,"The Data Source you have selected does not contain a server name. Enter the name of the server in the \"Server name\" field or enter the " +	
                "network address on the network tab.  If you are connecting to a local server, you can leave this field blank, but you must " +
                "specify a database file, or start the server yourself first." }
        , {"ErrServerNotFound"        ,"The database server was not found." }
        , {"ErrServerNotFoundRemedy"  ,"Ensure that the name in the \"Server name\" field is spelled correctly, that the network options on the network tab are correct and that the database server has been started." }
        , {"Could not start the database engine", Logon._ttools_ctls?"Could not start a database server":"Could not start a database server"   }
        , {"CouldNotStartDatabaseEngineRemedy",
             "If you are connecting to a database that has already been started, make sure the name in the \"Database name\" field is spelled correctly. " +
             "If you are starting a new database, check the \"Database file\" field to ensure the file name and path are correct." }
        , {"CouldNotStartDatabaseRemedy",
             "Either the server could not find the given file, or it is not a database file, or it is corrupt, or it is an older format. Note that file paths must be valid on the machine where the server is running." }
        , {"RequestStartStopDenied",
             "You do not have permission to start or stop a database on the server.  The required permission is determined on the server command line.  If the database is already running, you may have misspelled the database name." }
        , {"You must give a user name."         ,Logon._ttools_ctls?"You must give a user ID.":"You must give a user ID." }
        , {"Connection refused."        ,Logon._ttools_ctls?"Connection refused.":"Connection refused."}
        , {"IntegrateLoginsNotAllowedRemedy",Logon._ttools_ctls?"The data source you specified is configured to use your Windows userid to connect to the database.  This is not supported.  Select a data source that does not use integrated logins and try again." :"The data source you specified is configured to use your Windows userid to connect to the database.  This is not supported.  Select a data source that does not use integrated logins and try again." }
        , {"UnknownODBCDataSource",Logon._ttools_ctls?"The ODBC driver manager could not find the data source.":"The ODBC driver manager could not find the data source." }
        , {"UnknownODBCDataSourceRemedy",Logon._ttools_ctls?"Make sure the data source name (or data source file name) is spelled correctly.":"Make sure the data source name (or data source file name) is spelled correctly." }
        , {"DamagedInstall",Logon._ttools_ctls?"This error can occur if your database software has not been properly installed or has been corrupted.":"This error can occur if your database software has not been properly installed or has been corrupted." }
        , {"\tError code={0}",               Logon._ttools_ctls?"\tSQLCODE={0}":"\tSQLCODE={0}"}
        , {"\tSQL state={0}",               Logon._ttools_ctls?"\tSQLSTATE={0}":"\tSQLSTATE={0}"}
        , {"\tUser={0}",      "\tUser={0}"}
        , {"\tPassword={0}",  "\tPassword={0}"}
        , {"\t{0}={1}",       "\t{0}={1}"}
        , {"Connection parameters:", Logon._ttools_ctls?"Connection parameters:":"Connection parameters:"}
        , {"Invalid user ID or password.",Logon._ttools_ctls?"Invalid user ID or password.":"Invalid user ID or password."}
        , {"Help could not be displayed.", Logon._ttools_ctls?"Online help is not installed.":"Help could not be displayed."}
        //Ensure that you provide a data source or file data source. A data source name must be supplied when using the welreDex JDBC driver.
        , {"ErrMustGiveDSNOrFDSN",Logon._ttools_ctls?"You must give a data source name or file data source when using the welreDex JDBC driver.":"You must give a data source name or file data source when using the welreDex JDBC driver."}
        //The specified ODBC data source file could not be found. You should check that the file name is correct.
        , {"The ODBC data source file could not be found.",Logon._ttools_ctls?"The ODBC data source file could not be found.":"The ODBC data source file could not be found."}
        //Could not open the ODBC Data Source Administrator.{0}
        , {"CouldNotOpenODBCAdmin", Logon._ttools_ctls?"Could not open the ODBC Data Source Administrator.\n{0}" : "Could not open the ODBC Data Source Administrator.\n{0}" }
        , {"ERR_COULD_NOT_FIND_ODBCD32",Logon._ttools_ctls?"The ODBC Data Source Administrator program could not be found.":"The ODBC Data Source Administrator program could not be found." }
        ,  {"CouldNotLoadDBLIB",Logon._ttools_ctls?"Error! The DBLIB library could not be loaded.\n\nThis can happen if your SQL Anywhere installation has been corrupted. You will not be able to search for database servers.":"Error! The DBLIB library could not be loaded.\n\nThis can happen if your SQL Anywhere installation has been corrupted. You will not be able to search for database servers."}
        // CouldNotTestConnection
        ,  {"CouldNotTestConnection", Logon._ttools_ctls?"Error! Could not test the connection.\n{0}":"Error! Could not test the connection.\n{0}"}
        // CouldNotCopyConnectionString
        ,  {"CouldNotCopyConnectionString", Logon._ttools_ctls?"Error! Could not copy connection string to the clipboard.":"Error! Could not copy connection string to the clipboard."}
        // NoNetworkOptionsGiven
        ,  {"NoNetworkOptionsGiven",Logon._ttools_ctls?"Error! No network options specified. Please ensure that at least one networking protocol is selected on the Network tab.":"Error! No network options specified. Please ensure that at least one networking protocol is selected on the Network tab."}
        // global abort yes/no message
		, {"ERR_BAD_CHARS_PRESENT", "The connection information you provided contains characters that cannot be represented in your default character set. This could prevent you from connecting." +
				"\n\n Would you like to go back and fix this problem?"}
        , {"ERR_YOUR_PASSWORD_EXPIRED", "Your password has expired. Enter a new password." }
        , {"ERR_PROPERTY_VALUE_OUT_OF_RANGE", "The value must be between {0} and {1}." }
		,{"ERR_SA_ODBC_DRIVER_NOT_INSTALLED","The SQL Anywhere ODBC driver is not correctly installed."}
		,{"ERR_IQ_ODBC_DRIVER_NOT_INSTALLED","The SAP IQ ODBC driver is not installed. Install the SAP IQ client."}
		,{"ERR_WELREDEX_JDBC_ODBC_DRIVER_NOT_INSTALLED","The welreDex JDBC-ODBC driver is not correctly installed."}
		,{"ERR_SA_ODBC_DRIVER_NO_LOADED","The SQL Anywhere ODBC driver is installed, but could not be loaded."}
		,{"ERR_REINSTALL_THE_DRIVER","Reinstall the driver."}
 		,{"ERR_COULD_NOT_FIND_32_BIT_DBDSN", Logon._ttools_ctls? "The 32-bit version of {0} could not be found.\nThis can happen if the 32-bit tools are not installed, or if SQL Anywhere is not in the path.":"The 32-bit version of {0} could not be found.\nThis can happen if the 32-bit tools are not installed, or if SQL Anywhere is not in the path."              }
 		,{"ERR_COULD_NOT_RUN_32_BIT_DBDSN",Logon._ttools_ctls?"There was a problem running the 32-bit version of {0}.\n\n{1}":"There was a problem running the 32-bit version of {0}.\n\n{1}"          }
 		,{"ERR_USER_DATASOURCE_ALREADY_EXISTS",Logon._ttools_ctls? "There is already a user data source with that name. You should not create user and system data sources with the same name." :"There is already a user data source with that name. You should not create user and system data sources with the same name."                    }
 		,{"ERR_SYSTEM_DATASOURCE_ALREADY_EXISTS",Logon._ttools_ctls? "There is already a system data source with that name. You should not create user and system data sources with the same name.":"There is already a system data source with that name. You should not create user and system data sources with the same name." }

        // Network
        , {"Network", Logon._ttools_ctls?"Network":"Network" }
        , {"NETWORK_TCP", Logon._ttools_ctls?"TCP/&IP":"TCP/IP" }
        , {"NETWORK_SECURITY", Logon._ttools_ctls?"&Packet encryption:":"Encrypting" }
        , {"TCP_TITLE", "TCP Properties" }
        , {"NETWORK_TCPIP_PROTOCOL_OPTIONS", Logon._ttools_ctls? "&TCP/IP protocol options:":"Protocol options" }
        , {"NETWORK_PING_TITLE", "Ping Host" }
        , {"NETWORK_RECENT_BUTTON", Logon._ttools_ctls? "&Recent":"Recent" }
        , {"NETWORK_NOTHING_TO_PING", "Please provide a host name before attempting to ping." }
        , {"NETWORK_PING_ADDRESS_MSG", "Attempting to ping {0}" }
        , {"NETWORK_PING_N_HOSTS_MSG", "Attempting to ping {0} hosts" }
        , {"NETWORK_PING_SUCCESS_MSG", "Successfully pinged {0}" }
        , {"NETWORK_PING_ALL_HOSTS_SUCCESS_MSG", "Successfully pinged all hosts" }
        , {"NETWORK_PING_FAILURE_MSG", "Could not ping {0}." }
        , {"NETWORK_PING_UNKNOWN_HOST", "This host is unknown." }
        , {"NETWORK_PING_HOST_DID_NOT_RESPOND", "This host is known, but did not respond to the ping." }
// SQL Anywhere protocol option descriptions
        , {"SQLA_NETWORK_BROADCAST_DESC", "The IP broadcast address that should be used to find servers. The default broadcast address is created by using the local IP address and the subnet mask." }
        , {"SQLA_NETWORK_CLIENT_PORT_DESC", "The TCP/IP port on which the client application communicates with the server. You can specify a single port, multiple ports, or ranges of ports. Use this option only if required because of firewall restrictions." }
        , {"SQLA_NETWORK_DO_BROADCAST_DESC", "Set this option to ALL to perform UDP broadcast to search for the database server. Specify DIRECT to limit the broadcast to those hosts listed in the HOST protocol option. Specify NONE to skip the UDP broadcast, and instead connect using the information in the Host and ServerName connection parameters." }
        , {"SQLA_NETWORK_HOST_DESC", "The address of the database server. An address can be a computer name, an IP address, or an IPv6 address.  Each address can optionally include a colon followed by a port number.  Multiple addresses can be specified, separated by commas." }
        , {"SQLA_NETWORK_LDAP_DESC", "Set the option to YES to enable LDAP name server support. The value NO disabled LDAP support." }
        , {"SQLA_NETWORK_LOCAL_ONLY_DESC", "Set this option to YES to restrict connections to servers running on the local computer." }
        , {"SQLA_NETWORK_MY_IP_DESC", "The IP address associated with the network adapter you want to use to connect to the database server. You can specify a single address, or a list of addresses, separated by commas. Set this option to NONE to skip determining the client's addressing information." }
        , {"SQLA_NETWORK_PORT_DESC", "The port the database server is running on. You can specify a single port, a list of port numbers, or a range of port numbers." }
        , {"SQLA_NETWORK_RECEIVE_BUFFER_SIZE_DESC", "The size of the receive buffer used by the TCP/IP stack. The maximum size you can specify is 1 MB." }
        , {"SQLA_NETWORK_SEND_BUFFER_SIZE_DESC", "The size of the send buffer used by the TCP/IP stack. The maximum size you can specify is 1 MB." }
        , {"SQLA_NETWORK_TIMEOUT_DESC", "The length of time, in seconds, to wait for a response." }
        , {"SQLA_NETWORK_VERIFY_SERVER_NAME_DESC", "Set this option to YES if you want the client to verify that the name of the connected server matches that in the ServerName connection property." }
        , {"SQLA_NETWORK_OTHER_DESC", "Any other options can be specified here. Options should be specified as a sequence of semicolon-delimited key=value pairs." }
   };
 
   /**
    * Returns the static table itself rather than a copy, so every call yields the same array
    * object. Writing into it, or into one of its rows, changes the text seen by every later
    * caller. The result is never null, because the field is final and set by its own initializer.
    * "Name" appears twice, once for data sources and once as a column header, but both rows hold
    * the same text "Name", so whichever row a lookup keeps gives the same result.
    */
   @Override
   public Object[][] getContents() { return _contents; }
}
