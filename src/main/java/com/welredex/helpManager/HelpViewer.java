package com.welredex.helpManager;

import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.Fortify;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.AccessControlException;
import java.util.Properties;

/**
 *  Implements a HelpViewer object. Depending on the help type it delegates
 *  to an HTML Help, Eclipse or DCX based viewer to show either the online
 *  book or the page that corresponds to a given help ID.
 */
public class HelpViewer
{
    public static final String DEFAULT_SITE             = "https://dcx.sap.com"; //NOI18N
    public static final String DEFAULT_PRODUCT_ID       = "sqla"; //NOI18N
    private iConcreteHelpViewer _imp = null;
    private Properties _helpMap = new Properties();
    private iHelpViewerImp _helpViewerImp = null;
    private String _helpType = null;

    /**
     *  Constructs a new HelpViewer instance
     *  @param  backEndProperties   The path for the properties file
     *                              that holds the help type and the help
     *                              ID mappings
     *
     *  @param  rootDir             The full path to the directory in 
     *                              which the help was installed
     *
     *  @param  product             The product source part of the help viewer
     */
    HelpViewer( String backEndProperties, String rootDir, String product )
        throws HelpNotFoundException
    {
        appendToLog("HelpViewer::HelpViewer: (" + backEndProperties + ", " + rootDir + ", " + product + ")"); //NOI18N

        BufferedInputStream bis = null;

        if ( backEndProperties == null ) {
            throw new HelpNotFoundException(FactoryHelp.getLocalizedString("ERR_HELPNOTFOUND_CLASSPATH", ""), ""); //NOI18N
        }

        try {
            bis = new BufferedInputStream( new FileInputStream(backEndProperties) );
            _helpMap.load(bis);
        } catch( IOException ioe ) {
            throw new HelpNotFoundException(FactoryHelp.getLocalizedString("ERR_HELPNOTFOUND_CLASSPATH", backEndProperties), backEndProperties);
        } finally {
            if ( bis != null )
                try { bis.close(); } catch( IOException ioe ) {}
        }

        _helpType = _helpMap.getProperty("help_type"); //NOI18N

        // A missing help_type key makes getProperty return null, so this call throws
        // NullPointerException rather than HelpNotFoundException.
        if ( _helpType.equals("htmlhelp") ) { //NOI18N
            // rootDir is joined to product with no separator, so rootDir must end with one.
            String fileName = rootDir + product + File.separator + "htmlhelp" + File.separator //NOI18N
                                   + _helpMap.getProperty("help_file_name");
            _helpViewerImp = new HTMLHelpHelpViewer(fileName);

        } else if ( _helpType.equals("eclipse") ) { //NOI18N
            String eclipseHome = _helpMap.getProperty("eclipse_home"); //NOI18N
            
            // A missing eclipse_home key makes getProperty return null, so this throws
            // NullPointerException; only an empty value triggers the derivation.
            if ( eclipseHome.equals("") ) { //NOI18N
                // No eclipse home configured: derive it from the location
                // of the properties file
                eclipseHome = backEndProperties.replaceAll( "documentation.*map$", "eclipse" ); //NOI18N
            }
            _helpViewerImp = new EclipseHelpHelpViewer(eclipseHome, product);
        } else {
            throw new HelpNotFoundException(FactoryHelp.getLocalizedString("ERR_HELPNOTFOUND_CLASSPATH", _helpType), _helpType);
        }

        appendToLog("HelpViewer::HelpViewer: OK"); //NOI18N
    }

    HelpViewer(String language, String country) throws HelpNotFoundException
    {
        this( DEFAULT_SITE, DEFAULT_PRODUCT_ID, language, country );
    }
    
    /**
     * DCX viewers use no help map: help IDs are passed through unchanged and _helpMap stays empty.
     */
    HelpViewer(String site, String productID, String language, String country) throws HelpNotFoundException
    {
        _helpType = "dcx"; //NOI18N
        _helpViewerImp = new DCXHelpViewer(site, productID, language, country);
    }

    public void showHelpIndex( String helpID )
        throws HelpNotDisplayedException
    {
        appendToLog("HelpViewer::showHelpIndex: (" + helpID + ")"); //NOI18N
        if ( helpID == null ) {
            return;
        }
        
        String tmp;
        // Outside DCX the help ID is a key into the map; an unmapped ID falls back to the whole
        // online book instead of failing.
        if ( !_helpType.equals("dcx") ) { //NOI18N
            tmp = _helpMap.getProperty(helpID, null);
            if ( tmp == null ) {
                showOnlineBook();
                return;
            }
        } else {
            tmp = helpID;
        }
        
        // Try to show the page pointed by the help ID
        try {
            _helpViewerImp.showHelpIndex( tmp );
        } catch( HelpNotDisplayedException hnde ) {
            throw hnde;
        }
    }
    
    public void showOnlineBook()
        throws HelpNotDisplayedException
    {
        appendToLog("HelpViewer::showOnLineBook"); //NOI18N
        try {
            _helpViewerImp.showOnlineBook();
        } catch( HelpNotDisplayedException hnde ) {
            throw hnde;
        }
    }
    
    /**
     * Gets the help ID corresponding to an error.
     * 
     *  @param  code The error code to look up
     * 
     *  @return For a DCX based viewer the error code itself as a string,
     *          otherwise the corresponding help ID (page) from the help map,
     *          or null if the error code is not mapped.
     */
    public String getHelpIDForError( int code )
    {
        String temp = Integer.toString(code);
        
        // For DCX the error number itself is the help ID, so no lookup can miss.
        if ( _helpType.equals("dcx") ) { //NOI18N
            return temp;
        } else {
            return _helpMap.getProperty( temp );
        }
    }
    
    /**
     *  Gets the help ID corresponding to a SQL statement or function
     * @param sql The SQL string. It must not be a compound statement, just 
     *                a single DDL/DML/other statement or function call
     * @return An array of length 2 containing the corresponding help ID and
     *                the searchable key string that goes with the ID. If the
     *                string is not recognised, ie, there is no corresponding
     *                help ID, the returned array will be null.
     */
    public String[] getHelpIDForSQL( String sql )
    {
        String tmp = null;
        StringBuilder helpID = null;
        String[] tmpArr = null;
        String[] keyword = null;
        int i = 0;
        
        tmpArr = getTokensFromSQL(sql);
        if ( tmpArr == null ) {
            return null;
        }
        
        int tokens = tmpArr.length;
        helpID = new StringBuilder();
        
        // Tries the longest leading token run first and drops one token per pass, so "create table
        // t" checks "create-table-t-statement", then "create-table-statement", then
        // "create-statement"; the most specific match wins.
        for( i = tokens - 1; i >= 0; --i ) {
            helpID.setLength(0);
            
            for( int j=0; j <= i; ++j ) {
                if ( j > 0 )
                    helpID.append("-"); //NOI18N
                helpID.append( tmpArr[j] );
            }
            
            helpID.append("-statement"); //NOI18N
            tmp = helpID.toString();
            
            // DCX IDs are only returned when the viewer reports they exist; otherwise shorter
            // token runs are tried.
            if ( _helpType.equals("dcx") ) { //NOI18N
                // Only return the help ID if it exists
                if ( !DCXHelpViewer.idExists(tmp) ) 
                    continue;
                
                helpID.setLength(0);
                for( int j=0; j <= i; ++j ) {
                    if ( j > 0 )
                        helpID.append(" ");
                    helpID.append( tmpArr[j] );
                }
                
                keyword = new String[2];
                keyword[0] = tmp;
                // The keyword is the same token run joined by spaces and upper-cased, such as
                // "CREATE TABLE" for "create-table-statement".
                keyword[1] = helpID.toString().toUpperCase();
                return keyword;

            } else {
                if ( _helpMap.getProperty(tmp) != null ) {
                    helpID.setLength(0);
                    for( int j=0; j <= i; ++j ) {
                        if ( j > 0 )
                            helpID.append(" ");
                        helpID.append( tmpArr[j] );
                    }
                    
                    keyword = new String[2];
                    keyword[0] = tmp;
                    keyword[1] = helpID.toString().toUpperCase();
                    return keyword;
                }
            }
        }
        
        // Now try functions, if the supposed keywords above don't work for full SQL statements
        tmpArr = sql.toLowerCase().split("\\(| "); //NOI18N
        
        // String.split drops trailing empty strings, so an input made only of separators, such as
        // "(", yields an empty array.
        if ( tmpArr.length == 0 )
            return null;
        
        helpID.setLength(0);
        helpID.append( tmpArr[0].replace('_', '-') );
        helpID.append("-function"); //NOI18N
        tmp = helpID.toString();
        
        if ( _helpType.equals("dcx") ) { //NOI18N
            // Only return the help ID if it exists
            if ( !DCXHelpViewer.idExists(tmp) ) 
                return null;
            
            helpID.setLength(0);
            helpID.append(tmpArr[0]);
            
            keyword = new String[2];
            keyword[0] = tmp;
            keyword[1] = helpID.toString().toUpperCase();
            return keyword;

        } else  if ( _helpMap.getProperty(tmp) != null ) {
            helpID.setLength(0);
            helpID.append(tmpArr[0]);
            
            keyword = new String[2];
            keyword[0] = tmp;
            keyword[1] = helpID.toString().toUpperCase();
            return keyword;
        }
        
        return null;
    }
    
    private String[] getTokensFromSQL( String sql )
    {
        int i = 0;
        char c = 0;
        int length = sql.length();

        // Keep only the leading run of words (letters, digits, '_') and whitespace
        for ( i = 0; i < length; ++i ) {
            c = sql.charAt(i);

            // Stops at the first character that is not whitespace, letter, digit or '_', so
            // "select * from t" keeps only "select ".
            if ( !Character.isWhitespace(c) && !Character.isLetterOrDigit(c) &&
                 ( c != '_' ) ) {
                break;
            }
        }
		
        // A null return means the text starts with punctuation; an empty string also lands here.
        if ( i == 0 )
            return null;
        
        // Whitespace is normalised to single spaces before splitting; leading whitespace still
        // leaves an empty first token, which shows up as a leading "-" in the IDs built from it.
        return sql.toLowerCase().substring(0, i).replaceAll("\\s", " ").split(" +"); //NOI18N
    }
    
    /**
     * The concrete viewer's ID; the HTML Help, Eclipse and DCX viewers are known by their help type.
     */
    public String getID() 
    {
        return ( _imp != null ) ? _imp.getID() : _helpType;
    }
    
    /**
     * Only one of the two delegates is released; _imp is used only when no _helpViewerImp was set.
     */
    public void releaseResources()
    {
        if ( _helpViewerImp != null ) {
            _helpViewerImp.releaseResources();
        } else {
            _imp.releaseResources();
            _imp = null;
        }
    }
    
    /**
     * Synchronized on the class so that concurrent requests launch and log their commands one at a
     * time.
     */
    public static synchronized void execString( String command )
    {
        appendToLog("HelpViewer::execString: (" + command + ")"); //NOI18N

        try {
            Fortify.checkedExec( command );
            appendToLog( "HelpViewer::execString: OK" ); //NOI18N
        } catch( IOException ioe ) {
            // IO failures are reported to the user in a dialog and not rethrown, so callers get no
            // signal that the launch failed.
            DetailsErrorDialog.showDialog(
                null, 
                FactoryHelp.getLocalizedString("ERR_ERROR_TITLE"), 
                FactoryHelp.getLocalizedString("ERR_COULD_NOT_OPEN_HELP"), 
                ioe.getLocalizedMessage(),
                null
            ); //NOI18N
        } catch ( AccessControlException ace ) {
            // Execution denied by the security restrictions; ignored
        }
    }

    public static synchronized void execString( String command, String parameter )
    {
            appendToLog("HelpViewer::execString: (" + command + "," + parameter + ")"); //NOI18N

        try {
            // A null parameter is left out of the argument array, so the command runs without
            // arguments.
            if ( parameter == null ) {
                Fortify.checkedExec( new String[] {command} );
            } else {
                Fortify.checkedExec( new String[] {command, parameter} );
            }
            appendToLog( "HelpViewer::execString: OK" ); //NOI18N
        } catch( IOException ioe ) {
            DetailsErrorDialog.showDialog(
                null, 
                FactoryHelp.getLocalizedString("ERR_ERROR_TITLE"), 
                FactoryHelp.getLocalizedString("ERR_COULD_NOT_OPEN_HELP"), 
                ioe.getLocalizedMessage(),
                null
            ); //NOI18N
        } catch ( AccessControlException ace ) {
            // Execution denied by the security restrictions; ignored
        }
    }
    
    /**
     * Currently a no-op, so every log call in this class produces no output.
     */
    public static void appendToLog( String text )
    {
    }
}
