/*
 * Holds generic driver connection settings in a Properties map keyed by parameter name. The
 * password is stored only in encrypted form and is decrypted on each read. Settings come in
 * through setParameter, mergeConnectionString, merge from another instance, or deserialize. They
 * go out as a JDBC URL, as a connection string of the supported keys, or in serialized form.
 * getConnection builds the URL, opens the connection through the loaded driver and records a
 * database type, which getDatabaseType reports afterwards; it is -1 before any connection.
 */
package com.sybase.asa.logon;

import com.fortify.annotations.FortifyNotPassword;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.DatabaseTypes;
import com.sybase.util.Fortify;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;

public final class GenericConnectionInfo extends AbstractConnectionInfo
{
    public static final String PID_USERNAME  = "UID";
    @FortifyNotPassword
    public static final String PID_PASSWORD  = "PWD";
    public static final String PID_DSN       = "DSN";
    public static final String PID_FILEDSN   = "FILEDSN";
    public static final String PID_DRIVER    = "DRIVER";
    
    /**
     * Fixed order in which getConnectionString and merge visit keys; only these names survive
     * merge, and therefore the copy constructor and clone, so any other parameter is dropped on
     * copy.
     */
    private static String SupportedParameters[] = {PID_USERNAME, PID_PASSWORD,
    	PID_DSN, PID_FILEDSN, PID_DRIVER };
    
    /**
     * Keys are case-sensitive and stored with the caller's spelling, so "uid" and "UID" can
     * coexist as separate entries; only the canonical spellings are seen by the getters and by
     * merge.
     */
    protected Properties _props;
    
    /**
     * -1 until getConnection runs on this instance; resetFields and deserialize restore it to -1.
     */
    private int _databaseType = -1;

    public GenericConnectionInfo()
    {
        super();
        resetFields();
    }
    
    public GenericConnectionInfo(GenericConnectionInfo other)
    {
        super();
        resetFields();
        // Merge copies only the supported parameters; the detected type is copied separately, and
        // a null source leaves an empty instance.
        if (other != null) {
            merge(other);
			_databaseType = other._databaseType;
        }
    }

    public int getDatabaseType()
    {
        return _databaseType;
    }
    
    public void setParameter(String name, String value)
    {
        if((name == null) || name.isEmpty()) {
        	throw new IllegalArgumentException();
        }
        // Any case of PWD goes through setPassword so the stored value is encrypted; a null value
        // removes the entry just as for other names.
        if (name.equalsIgnoreCase(PID_PASSWORD)) {
        	setPassword(value);
        } else {
        	if (value != null) {
        		_props.setProperty(name, value);
        	} else {
        		_props.remove(name);
        	}
        }
    }
    
    public String getParameter(String name)
    {
        if((name == null) || name.isEmpty()) {
        	throw new IllegalArgumentException();
        }
        if (name.equalsIgnoreCase(PID_PASSWORD)) {
       		return getPassword();
        }
        // Exact-case lookup, so a value stored as "dsn" is not found when asking for "DSN".
        return _props.getProperty(name);
     }

    private String findPropertyNameIgnoreCase(String name)
    {
    	String toReturn = null;
    	
    	// Scans every name and returns the stored spelling of the first one equal to name ignoring
    	// case, or null; e.g. with key "Driver" stored, asking for "DRIVER" returns "Driver".
    	Enumeration enumeration = _props.propertyNames();
    	while( enumeration.hasMoreElements() ) {
    		toReturn = (String)enumeration.nextElement();
    		if (toReturn.equalsIgnoreCase(name)) {
    			break;
    		}
    		// Cleared after each mismatch so that running out of names returns null rather than
    		// the last name seen.
    		toReturn = null;
    	}
    	
        return toReturn;
    }

    /*
     * Normally in Sybase DBMS drivers, UserName will be "UID" and
     * password will be "PWD" (but of course, we need to be prepared
     * to handle non-standard - hopefully DRIVER-based
     * settings).
     */
    public String getUserName()
    {
        return(_props.getProperty(PID_USERNAME));
    }

    @Override
    public void setUserName(String userName)
    {
        if(userName == null) {
            _props.remove(PID_USERNAME);
        } else {
        	_props.setProperty(PID_USERNAME, userName);
        }
    }

    @Override
    public String getPassword()
    {
        // The stored value is the encrypted form; null means no password set.
        String enp = _props.getProperty(PID_PASSWORD);
        if (enp != null) {
            enp = super.decryptPassword(enp);
        }
        return enp;
    }

    @Override
    public void setPassword(String password)
    {
        if(password == null) {
            _props.remove(PID_PASSWORD);
        } else {
            String enp = super.encryptPassword(password);
            _props.setProperty(PID_PASSWORD, enp);
        }
    }

    /**
     * Enumeration order of a Properties map is unspecified, so callers must not rely on it.
     */
    Enumeration getParameterNames()
    {
        return _props.propertyNames();
    }

    public Object clone()
    {
        return new GenericConnectionInfo(this);
    }

    public boolean canAttemptConnection()
    {
        // True only when DSN or FILEDSN (exact-case keys) is non-empty; a DRIVER entry alone does
        // not count, even though getURL can build a URL from it.
        String dsn = getParameter(PID_DSN);
        String fildsn = getParameter(PID_FILEDSN);

        return (((dsn != null) && (dsn.length() > 0)) ||
                ((fildsn != null) && (fildsn.length() > 0)));
    }

    public String getURL()
    {
        String ret = null;

        StringBuilder url = new StringBuilder(128);

        String dsn = getParameter(PID_DSN);
        String fildsn = getParameter(PID_FILEDSN);

        // Shape is the fixed prefix, one source clause, then ";name=value" for every other entry;
        // e.g. DSN " d " and UID "a" give prefix + "dsn=d;UID=a".
        url.append("jdbc:welredex:");

        // DSN takes precedence over FILEDSN, which takes precedence over DRIVER; the DRIVER key is
        // found in any case and written with its stored spelling.
        if(dsn != null) {
            url.append("dsn=");
            url.append(dsn.trim());
        } else if(fildsn != null) {
            url.append("filedsn=");
            url.append(fildsn.trim());
        } else {
        	final String pid_Driver = findPropertyNameIgnoreCase(PID_DRIVER);
            if( pid_Driver != null) {
                String driver = _props.getProperty(pid_Driver);
                if (driver != null) {
                    url.append(pid_Driver);
                    url.append('=');
                    url.append(driver);
                }
            }
        }

        Enumeration pnames;
       	pnames = _props.propertyNames();
        while (pnames.hasMoreElements()) {
            String pname = (String)pnames.nextElement();
            // Source keys are skipped in any case so they are not written twice; the password is
            // appended in decrypted form.
            if(!pname.equalsIgnoreCase(PID_DRIVER) && 
            		!pname.equalsIgnoreCase(PID_DSN) &&
            		!pname.equalsIgnoreCase(PID_FILEDSN)) {
                String value = _props.getProperty(pname);
                if (pname.equalsIgnoreCase(PID_PASSWORD)) {
                    if (value != null) {
                        value = super.decryptPassword(value);
                    }
                }
                url.append(';');
                url.append(pname);
                url.append('=');
                url.append(value);
            }
        }

        ret = url.toString();

        return ret;
    }
       
    public Connection getConnection() throws SQLException
    {
        Connection conn = null;
        String url = getURL();
        try {
            // Extra driver properties sent with the URL; each value is built at runtime by XORing
            // every character of a constant with 0xaa.
            Properties connProps = new Properties();
            
            // License file and license password for the driver
						String s = "\u00e3\u00fc\u00dd\u00db\u0084\u00e6\u00e3\u00e9";
						StringBuffer licFile = new StringBuffer();
						for (int i = 0; i < s.length(); i++) {
							licFile.append((char)(s.charAt(i) ^ 0xaa));
						}
            connProps.setProperty("licfile", licFile.toString());
            String s1 = "\u00ee\u00cb\u00c6\u00cf\u00ef\u00cb\u00d8\u00c4\u00c2\u00cb\u00d8\u00ce\u00de\u00e6\u00c3\u00dc\u00cf\u00d9\u00ec\u00c5\u00d8\u00cf\u00dc\u00cf";
						StringBuffer licPwd = new StringBuffer();
						for (int i = 0; i < s1.length(); i++) {
							licPwd.append((char)(s1.charAt(i) ^ 0xaa));
						}
            connProps.setProperty("licpwd", licPwd.toString());

            // A ClassNotFoundException from loading the driver is rethrown below as an
            // SQLException.
            conn = JDBCDrivers.loadWelreDexJDBCODBCDriver(_classLoader).connect(url, connProps);
            
            try {
                conn.setAutoCommit(false);
            } catch (SQLException ex) {
                // ignore if the connection doesn't support setting autocommit off
            }
            
            //
            // Get the database type
            //
            String dbmsName = null;
            try {
                dbmsName = conn.getMetaData().getDatabaseProductName();
            } catch (SQLException ex) {
                dbmsName = null;
            }
            // 99 remains when the product name cannot be read or kindOf returns a kind not handled
            // below.
            _databaseType = 99;
            if (dbmsName != null) {
                // Kinds 0, 4 and 5 all map to type 0, and kind 1 maps to type 1; only kind 0 may
                // also run the self-authentication SQL, when Dbg enables it.
                switch (DatabaseTypes.kindOf(dbmsName)) {
                case 0:
                    _databaseType = 0;
                    if (Dbg.shouldSendAuthenticationString()) {
                        String sql = ASAConnectionInfo.getSelfAuthenticationSQL();
                        if (sql != null && !sql.isEmpty()) {
                            try {
                                // The statement is closed in finally, and failures in executing or
                                // closing it are swallowed so the connection is still returned.
                                Statement stmt = conn.createStatement();
                                try {
                                    Fortify.checkedExecute(stmt, sql); // we don't wanna see the result set, better just execute this.
                                }
                                catch(SQLException ex) {
                                    // continue processing
                                }
                                finally {
                                    if (stmt != null) {
                                        try {
                                            stmt.close();
                                        } catch(SQLException ex) {
                                            // whatever
                                        }
                                    }
                                }
                            } catch(SQLException ex) {
                                // Problem with the JDBC driver, we're out of luck then
                            }
                        }
                    }
                    break;
                case 4:
                case 5:
                    _databaseType = 0;
                    break;
                case 1:
                    _databaseType = 1;
                    break;
                default:
                    break;
                }
            }

        } catch(ClassNotFoundException ex) {
            // raise the error as a SQLException
            SQLException sqlEx = new SQLException("The welreDex JDBC Driver could not be loaded.");
            // Keeps the original exception as the cause.
            sqlEx.initCause(ex);
            throw sqlEx;
        }
        catch (SQLException ex) {
            throw ex;
        }
        
        return conn;
    }

    public String getConnectionString()
    {
        StringBuffer buf = new StringBuffer(64);
       	String raw;
		
        // Emits the supported keys that have non-empty values, in array order, separated by ';',
        // with the password decrypted; e.g. UID "a" and DSN "d" give "UID=a;DSN=d".
        for (int i = 0; i < SupportedParameters.length; i++) {
        	raw = _props.getProperty(SupportedParameters[i]);
        	if (raw != null && raw.length() > 0) {
	            if (buf.length() > 0) {
	                buf.append(';');
	            }
				if (SupportedParameters[i].equalsIgnoreCase(PID_PASSWORD)) {
					// the stored password is encrypted so decrypt it
					raw = decryptPassword(raw);
				}
				buf.append(SupportedParameters[i]);
				buf.append('=');
	            buf.append(raw);
			}
        }
        return buf.toString();
    }

    public void mergeConnectionString(String connStr)
    {
		ConnectionStringTokenizer tokenizer = new ConnectionStringTokenizer(connStr);
		String token;
		// Tokens are applied in order, so a later token overrides an earlier one for the same key.
		while (tokenizer.hasMoreTokens())
		{
			token = tokenizer.nextToken();
			setConnectionInfoDataFromToken(token);
		}
    }

    private void setConnectionInfoDataFromToken(String token)
    {
        // Splits at the first '='; without one, the first '#' is swapped for '=' at the same index
        // so eq stays valid, e.g. "UID#a" gives name UID and value a; a token with neither is
        // ignored.
        int eq = token.indexOf("=");
        if (eq == -1) 
        {
            eq = token.indexOf('#');

            if (eq == -1) 
            {
                return;
            }
            token = token.substring(0, eq) + '=' + token.substring(eq+1);
        }

        String name = token.substring(0, eq).trim();
        String value = token.substring(eq+1).trim();

		setConnectionInfoDataFromNameValue(name, value);
    }

    private void setConnectionInfoDataFromNameValue(String name, String value)
    {
        // Aliases map, in any case, to canonical keys, e.g. "userid=x" is stored under UID and a
        // Password alias is encrypted; unknown names are stored with their own spelling.
        if (name.equalsIgnoreCase(PID_USERNAME) ||
            name.equalsIgnoreCase("UserID")) 
        {
            _props.setProperty(PID_USERNAME, value);
        } else if (name.equalsIgnoreCase(PID_PASSWORD) ||
                   name.equalsIgnoreCase("Password")) {
            setPassword(value);
        } else if (name.equalsIgnoreCase(PID_DSN) ||
                   name.equalsIgnoreCase("DataSourceName")) {
            _props.setProperty(PID_DSN, value);
        } else if (name.equalsIgnoreCase(PID_FILEDSN) ||
                   name.equalsIgnoreCase("FileDataSourceName")) {
            _props.setProperty(PID_FILEDSN, value);
        } else {
            _props.setProperty(name, value);
        } 
    }

    public void merge(GenericConnectionInfo o)
    {
        String raw;
        
        // Non-empty supported values from o overwrite this instance's values; missing or empty
        // ones leave the current value untouched.
        for (int i = 0; i < SupportedParameters.length; i++) {
        	raw = o.getParameter(SupportedParameters[i]);
        	if (raw != null && raw.length() > 0) {
				if (SupportedParameters[i].equalsIgnoreCase(PID_PASSWORD)) {
					// getParameter returns the plain password; setPassword encrypts it again
					setPassword(raw);
				} else {
					_props.setProperty(SupportedParameters[i], raw);
				}
			}
        }
    }

    protected boolean shouldEncrypt(String parameterName)
    {
        // Case-sensitive, unlike the other PWD checks in this class.
        return parameterName.equals(PID_PASSWORD);
    }

    public String serialize()
    {
        // Raw stored values are written, so the password is serialized encrypted; names and values
        // are paired by index.
        int count = _props.size();
        String pnames[];
        String pdata[];
        
        pnames = new String[count]; 
        pdata = new String[count]; 
        
        Enumeration namesSlashData = _props.keys();
        for (int i = 0; i < count; i++) {
            String name = namesSlashData.nextElement().toString();
            pnames[i] = name;
            pdata[i] = _props.getProperty(name);
        }
        
        return defaultSerializer(pnames, pdata);
    }

    public void deserialize(String val)
    {
        String[] nvpairs = defaultDeserializer(val);
        String name;
        String value;
        // A null result leaves the current state untouched; otherwise all state, including the
        // database type, is reset and the array is read as alternating name and value.
        if (nvpairs != null) {
            resetFields();
            int n = nvpairs.length;
            for (int i = 0; i < n; i += 2) {
                name  = nvpairs[i];
                value = nvpairs[i + 1];
                _props.setProperty(name, value);
				if (shouldEncrypt(name)) {
					// if we can't decrypt the value, then the user may have entered the
					// password directly so we need to remove it so that it can be correctly
					// read from the connection dialog
					String dec = decryptPassword(value);
					if (dec == null) {
						_props.remove(name);
					}
				}
            }
        }
    }

    private void resetFields()
    {
        _props = new Properties();
        _databaseType = -1;
    }
    
    private static boolean dbgEnabled() {
        return false;
    }
}
