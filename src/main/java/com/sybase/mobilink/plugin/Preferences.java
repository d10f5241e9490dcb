package com.sybase.mobilink.plugin;

import com.sybase.util.Dbg;
import com.sybase.util.Platform;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;

/**
 * Permanently stored user preferences, such as the location of certain tools and
 * Project directories.
 * <p>
 * To use, call either {@link #load(String,String)} or  {@link #save(String,String,String)}
 * with the domain (e.g., <code>"AnCustomPlugin"</code>) and id (e.g.
 * <code>"foo"</code>).
 */
public class Preferences
{
    /**
     * This stays null until the first call that needs it, and is then filled once from the
     * settings file. Every later call shares this single instance.
     */
    private static Properties _settings = null;
    /**
     * Set by save and delete, and cleared after a load or a write. It keeps makePermanent from
     * rewriting a file that has not changed.
     */
    private static boolean _needsSaving = false;

    /**
     * Delete the key <code>key</code> under the domain <code>domain</code>.
     * (<code>domain</code> should, in general, be the plugin name.)
     **/
    public static void delete( String domain, String key )
    {
        ensureSettings();

        String propName = getPropertyName( domain, key );
        _settings.remove( propName );

        _needsSaving = true;
    }

    /** retrieves the property from the config file  **/
    public static String load( String domain, String key )
    {
        ensureSettings();

        String ret = null;
        String propName = getPropertyName( domain, key );
        ret =  _settings.getProperty( propName );

        return ret;
    }

    /** Constructs the name of a property from the domain and key **/
    private static String getPropertyName( String domain, String key )
    {
        // The extra 1 in the size is for the "." separator, so "AnCustomPlugin" and "foo" give a
        // capacity of 14 + 3 + 1 = 18.
        StringBuilder sb =
            new StringBuilder( domain.length() + key.length() + 1);
        sb.append( domain );
        sb.append( "." );
        sb.append( key );
        return sb.toString();
    }

    /** stores the property in the config file  **/
    public static void save( String domain, String key, String value )
    {
        ensureSettings();

        String propName = getPropertyName( domain, key );
        _settings.setProperty( propName, value );
        _needsSaving = true;
    }

    /**
     * enumerates the keys in the specified domain, using
     * "." (a period) for the separator.
     **/
    public static Enumeration<String> enumerate( String domain )
    {
        ensureSettings();

        // Matching is a plain prefix test on "domain.", so keys of a nested domain such as
        // "domain.sub.x" are also returned, as "sub.x".
        final String _prefix = domain + ".";  // the enumerator only looks at names with this prefix...
        // The enumeration walks the live key set, so calling save or delete while it is still in
        // use can change what it returns.
        final Enumeration _keys = _settings.keys();

        return new Enumeration<String>() {
            // Holds the next matching key with the prefix already removed. It is filled ahead of
            // time so that hasMoreElements can answer without consuming anything.
            private  String _next = getNext();

            @Override
            public String nextElement()
            {
                if( _next == null )
                {
                    throw new NoSuchElementException();
                }

                String ret = _next;

                _next = getNext();

                return ret;
            }

            @Override
            public boolean hasMoreElements()
            {
                return _next != null;
            }

            /** strips the prefix from the next domain.name that matches,
             * or returns null if no more match
             **/
            private String getNext()
            {
                String ret = null;

                while( ret == null  &&  _keys.hasMoreElements() )
                {
                    Object obj = _keys.nextElement();
                    // Properties can hold non-String keys, and those are skipped instead of being
                    // cast.
                    if( !(obj instanceof String) )
                    {
                        continue;
                    }

                    String key = (String) obj;
                    if( key.startsWith( _prefix ) )
                    {
                        ret = key.substring( _prefix.length() );
                    }
                }

                return ret;
            }
        };
    }


    private static void ensureSettings()
    {
        if( _settings == null )
        {
            loadSettingsFile();
        }
    }

    /**
     * Writes the settings to disk only if they were loaded and then changed since the last load or
     * write. A failed write is reported through Dbg and the changes are still marked as saved.
     */
    public static void makePermanent()
    {
       if( _settings != null  &&  _needsSaving)
       {
           try
           {
               FileOutputStream fos =
                        new FileOutputStream( getSettingsFileName() );
               BufferedOutputStream bos = new BufferedOutputStream( fos );
               _settings.store( bos, "" );
               bos.close();
            }
            catch( IOException e )
            {
                Dbg.diagnose( e );
            }

            _needsSaving = false;
       }
    }

    /**
     * Loads the settings file, or tries to.  If it cannot be loaded,
     * the settings stay empty.
     **/
    private static void  loadSettingsFile()
    {
        // A missing or unreadable file leaves an empty Properties in place, and both exceptions
        // are ignored. This means _settings is never null once this method has run.
        _settings = new Properties();

        try
        {
            FileInputStream fis = new FileInputStream( getSettingsFileName() );
            BufferedInputStream bis = new BufferedInputStream( fis );
            _settings.load( bis );
            bis.close();
        }
        catch( FileNotFoundException e )
        {
        }
        catch( IOException e )
        {
        }

        _needsSaving = false;
    }

    /** gets the name of the file to look for settings  **/
    private static String getSettingsFileName()
    {
        return Platform.getUserConfigurationDirectory( "MobiLink17" ) + ".preferences";
    }
}
