/*
 * Keeps the message viewer's two user settings, the refresh rate and whether times are shown with
 * messages, in static fields backed by a per-user properties file. load() reads the file once into
 * a Properties layered over the system properties, installs that as the system properties, and
 * then reset() copies both values into the fields. Getters load lazily on first use, setters only
 * mark the state dirty, and store() writes both values back when something changed.
 */
package com.sybase.asa.messageViewer;

import com.sybase.util.Platform;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 *  A class for client properties.
 *
 */
class DBMessageViewerProperties
{
    static void load()
    {
	// Set before loading, so a missing or unreadable file is not retried on later calls.
	if( _loaded )
	    return;
	_loaded = true;
	
        Properties  defaults;
        Properties  userProps;

        // The system properties become defaults, so keys absent from the file still resolve to
        // their original values.
        defaults = System.getProperties();
        userProps = new Properties( defaults );

        // Load user options.
        //
        try
        {
            userProps.load(
                    new BufferedInputStream(
                            new FileInputStream(
                                    _propertyFileName ) ) );
        }
        catch( Exception e ){
            // Any failure, not just a missing file, is ignored, and the settings fall back to the
            // defaults.
            ; // File isn't there.
        }

        // Set system property defaults.
        //
        System.setProperties( userProps );
        // Values set before the first load are replaced here by the stored ones.
        reset();
    }

    static void store()
    {
        if( _dirty )
        {
            // Cleared before writing, so a failed write is not repeated until a setter marks the
            // state dirty again.
            _dirty = false;
            try
            {
                System.setProperty(
                        "DBMessageViewer.refreshRate",
                        String.valueOf( _refreshRate ) );

                System.setProperty(
                        "DBMessageViewer.showTimeAndMessage",
                        String.valueOf( _showTimeAndMessage ) );

                Properties properties;
                // Properties.store writes only this table's own entries and not its defaults, so
                // the file holds just these two keys.
                properties = new Properties( System.getProperties() );
                properties.setProperty(
                        "DBMessageViewer.refreshRate",
                        System.getProperty( "DBMessageViewer.refreshRate" ) );
                properties.setProperty(
                        "DBMessageViewer.showTimeAndMessage",
                        System.getProperty( "DBMessageViewer.showTimeAndMessage" ) );

                FileOutputStream stream =
                        new FileOutputStream( _propertyFileName );
                properties.store(
                        stream,
                        "DBMessageViewer user prefrerences" );
                stream.close();
            }
            catch( IOException e )
            {
                // The file name fills the {0} placeholder of the localized error text.
                Object[] messageArgs =
                { _propertyFileName };

                SybOptionPane.showConfirmDialog(
                        null,
                        SybMessageFormat.format(
                                DBMessageViewer.getI18NMessage( "customizer.property.error" ),
                                messageArgs),
                                DBMessageViewer.getI18NMessage( "customizer.property.error.title" ),
                                       JOptionPane.DEFAULT_OPTION,
                                       JOptionPane.ERROR_MESSAGE);
            }
            catch( ClassCastException e )
            {
                // Ignored.
            }
            catch( NullPointerException e )
            {
                // Ignored.
            }
        }
    }

    static void reset()
    {
        // A missing or non-numeric property yields 4000.
        _refreshRate = Integer.getInteger(
                "DBMessageViewer.refreshRate",
                4000 ).intValue();

        // True only when the property equals "true", ignoring case; an absent property gives
        // false.
        _showTimeAndMessage = Boolean.getBoolean(
                "DBMessageViewer.showTimeAndMessage" );

        _dirty = false;
    }

    static int getRefreshRate()
    {
    	if( !_loaded )
    	{
    		load();
    	}
        return _refreshRate;
    }

    static void setRefreshRate(
            int seconds )
    {
        _refreshRate = seconds;
        _dirty = true;
    }

    static boolean getShowTimeAndMessage()
    {
    	if( !_loaded )
    	{
    		load();
    	}
    	return _showTimeAndMessage;
    }

    static void setShowTimeAndMessage(
            boolean b )
    {
        _showTimeAndMessage = b;
        _dirty = true;
    }


    // Private members.
    //


    private static int _refreshRate;
    private static boolean _showTimeAndMessage;

    private static String _propertyFileName;
    static
    {
        // The int 17 is appended as text, so the name ends in ".DBMessageViewer17".
        _propertyFileName =
                Platform.getUserConfigurationDirectory( null )
                                + ".DBMessageViewer"
                                + 17;
    }

    private static boolean _dirty = false;
    /**
     * Guards load(); it is set once and never cleared.
     */
    private static boolean _loaded = false;
}
