package com.sybase.central.viewer;

import com.sybase.central.SCProviderLoader2;
import com.sybase.util.Platform;
import com.sybase.util.SybOptionPane;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.CodeSource;
import java.security.SecureClassLoader;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * An extension of ClassLoader to load in providers that are jar files.
 *
 */
class SCClassLoader extends SecureClassLoader implements SCProviderLoader2 {

    // Constants that represent the different types of classpath parts.

    final static int DIRECTORY = 1;
    final static int JAR = 2;

    // A File.pathSeparator separated string that represents the classpath(s)
    // that was/were used to create this class loader.
    private String _fullClasspath;

    // A Vector of ClasspathParts (one for each part of the classpath).
    private Vector<ClasspathPart> _classpathParts;

    // The Hashtable containing the provider directories.
    private Hashtable<String, String> _providerDirectories;

    // Empty String.
    final static String BLANK_STRING = "";
    
    // jar string constant.
    final static String JAR_STRING = "jar";   

    // jar syntax string constant
    final static String JAR_SYNTAX_STRING = "!/";     
    
    // .jar extension constant.
    final static String JAR_EXT_STRING = ".jar";
    
    // .class extension constant.
    final static String CLASS_EXT_STRING = ".class";
    
    // jar: protocol constant.
    final static String JAR_TAG = JAR_STRING + ":";
    
    // file: protocol constant.
    final static String FILE_TAG = "file:";

	/**
	 * Constructor for the SCClassLoader.
	 * 
	 * @param classpath
	 *            A File.pathSeparator separated string that represents one or
	 *            more of the following:<br>
	 *            - directories that contain classes<br>
	 *            - directories that contain jars<br>
	 *            - jars
	 */
	SCClassLoader(String classpath, String providerId) {
    	// Initialize the global variables.
	    _fullClasspath = BLANK_STRING;
	    // The initial capacity of 15 only sizes the Vector up front; it grows past that as parts
	    // are added.
	    _classpathParts = new Vector<ClasspathPart>( 15 );
	    _providerDirectories = new Hashtable<String, String>();
	    
	    addToClasspath( classpath, providerId );	
	} // SCClassLoader(String, String)
    
	/**
	 * Constructor for the SCClassLoader that has a parent ClassLoader.
	 * 
	 * @param parent The parent ClassLoader.
	 * @param classpath A File.pathSeparator separated String that represents
	 *                  the classpath(s) that should be used to create this
	 *                  ClassLoader.
	 */
	SCClassLoader(ClassLoader parent, String classpath, String providerId) {
        // Passing the parent makes it the first place loadClass looks, so findClass here only sees
        // names the parent could not resolve.
        super( parent );

        // Initialize the global variables.
	    _fullClasspath = BLANK_STRING;
	    _classpathParts = new Vector<ClasspathPart>( 15 );
	    _providerDirectories = new Hashtable<String, String>();

   	   	addToClasspath( classpath, providerId );	
	} // SCClassLoader(ClassLoader, String, String)
    
	/**
	 * Constructor for the SCClassLoader that has a parent ClassLoader.
	 * 
	 * @param parent The parent ClassLoader
	 */
	SCClassLoader( ClassLoader parent ) {
        // With no classpath the loader holds no parts, so findClass always throws and resources
        // come only from the parent, until addToClasspath is called.
        super( parent );

        // Initialize the global variables.
	    _fullClasspath = BLANK_STRING;
	    _classpathParts = new Vector<ClasspathPart>( 15 );
	    _providerDirectories = new Hashtable<String, String>();
	    
	    // No classpath is given, so nothing is added here.
	   	addToClasspath( null, null);	
	} // SCClassLoader(ClassLoader)
    
	/**
	 * Initialize the classloader with the given classpath.
	 * 
	 * @param classpath The classpath.
	 * @param providerId The provider ID that is associated with this classpath.
	 */
    void addToClasspath( String classpath, String providerId) {
		// Several provider ids can share one loader; each call appends to the full classpath and
		// adds its own parts to the same Vector.
		StringTokenizer tokens;
		ClasspathPart part;
    	String outPart = null;
        
		if( classpath != null ) {
	   		// A null full classpath (after releaseResources) is treated like an empty one, so the
	   		// new classpath is not joined to the text "null".
	   		if( _fullClasspath == null || _fullClasspath.equals( BLANK_STRING ) ) {
	   			_fullClasspath = classpath;
	   		} else {
	   			_fullClasspath += File.pathSeparator + classpath;
	   		}
    		
			// For each part of the classpath, create a ClasspathPart object
			// to help us load classes in an efficient (and clean) manner.
			tokens = new StringTokenizer( classpath, File.pathSeparator, false );

			while( tokens.hasMoreTokens() ) {
				String classPart = tokens.nextToken();
				
				// The first token is kept even when checkPart rejects it, so the provider
				// directory comes from the first listed entry, not the first accepted one.
				if (outPart == null) {
					outPart = classPart;
				}

				// We only add valid classpath entries to the Vector.
				// An example of an invalid one is one where a particular
				// JAR file doesn't exist.
				if( checkPart( classPart, providerId ) ) {
					part = new ClasspathPart( classPart );
					_classpathParts.add( part );
				}
			}
	        
			// A classpath made only of separators yields no tokens; the blank string then maps the
			// provider to just File.separator.
			if( outPart == null ) {
				outPart = BLANK_STRING;
			}

	        // Add the provider id and directory to the hash table.
	        if( providerId != null && providerId.length() > 0 ) {        	
	        	// A later call with the same provider id replaces the directory recorded earlier.
	        	addProviderDirectory( providerId, outPart );
	        }
		}
	} // addToClasspath(String, String)
    
	/**
	 * boolean to check whether a jar is already in the
    * classpath under another name. There may only be one
    * occurrence of a particular jar name in the classpath.
	 *
    * Note: This is only for a single classloader object. i.e.
    * jarA in the set of providerID1 cannot exist with another
    * name for providerID1. On the other hand, for providerID2,
    * any name of jarA can occur for the same classloader.
    *
	 * @param classpath String Classpath part of this providerId
    * @param providerId String A set of plug-ins associated with this id. The
    *                    same classloader can be re-used as long as the
    *                    jars do not interfere with each other.
	 * @return boolean   True if jar not already in the classpath
    *                   Note: if this is a class, true will be
    *                   returned.
	 */
   private boolean checkPart( String classpath, String providerId ) {

      // Only names ending in ".jar" (any case) are checked here; directories and other entries
      // pass straight through.
      int firstIndex;
      boolean result = true;
      String jarName = null;

      // .jar comparisons are case insensitive 
      if( classpath.toLowerCase().endsWith( JAR_EXT_STRING ) ) {

         // Retrieve the jar name from the absolute path.
         // i.e. jarName = cobra.jar if classpath = F:\DEV\BUILDS\NT\BIN\cobra.jar
         firstIndex = classpath.lastIndexOf( File.separator );
         if( firstIndex > -1 ) {
            jarName = classpath.substring( (firstIndex + 1), classpath.length() );
         } else {
            jarName = classpath;
         }

         // Check that the jar file exists. 
         // Do not add it to the list if it does not exist.
         if( !Utilities.doesFileExist( classpath ) ) {
            return false;
         }
      }

      // if this is not a jar file (i.e. class files) then (jarName = null) 
      // and we can allow it.
      if( jarName != null ) {
         ClasspathPart currentPart;
      
         // Only parts already in this loader are compared, so the check also catches a jar listed
         // twice in one classpath string.
         Enumeration enumeration = _classpathParts.elements();
         while( enumeration.hasMoreElements() ) {
            currentPart = (ClasspathPart) enumeration.nextElement();

            // This is the "same" jar file being added to the classpath. 
            // (case insensitive for Windows)
            if( currentPart.classpath.toLowerCase().equals( classpath.toLowerCase() ) && Platform.isWindows() ) {
               return false;
            } else if ( currentPart.classpath.equals( classpath ) && !Platform.isWindows() ) {
               return false;
            } else {
            
               // Check for the same jar name in the provider directory already. If so, disallow it.
               if( currentPart.classpath.endsWith( (File.separator + jarName) ) ) {
                  SybOptionPane.showMessageDialog( null, "ERROR! The same JAR name with a different location " +
                                                            "is in the classpath twice (for the same classloader id)." +
                                                      "\nPlug-in(s) were already loaded using this JAR: \n" + 
                                                            currentPart.classpath + "\n" + 
                                                            "Plug-in id: '" + providerId + "' wants to load in the same classloader " +
                                                            "and use this JAR:\n" +
                                                            classpath,
                                         "Classpath ERROR", 
                                         JOptionPane.ERROR_MESSAGE );
                  return false;
               }         
            }
         } 
      }

      return result;
   } // checkPart(String, String)  
    
	/**
	 * Used to add a provider id and directory to the hash table.
	 * 
	 * @param providerId The provider id that is associated with this classpath.
	 * @param classpath The classpath.
	 */
    private void addProviderDirectory( String providerId, String classpath ) {
		// Works on the trimmed entry; for "C:\p\a.jar" it stores "C:\p\", and for "C:\p" it stores
		// "C:\p\".
		StringBuffer outPart = new StringBuffer();    	

    	outPart.append( classpath.trim() );
    	
    	// It should be noted here that if ".jar" is the last
    	// four characters in this string, it's being treated
    	// as a jar file and we need to get everything except
    	// the jar name (i.e. only the jar's directory).

        // We need to check if the last part of the classpath
        // is a jar file or not.  If it is, we need to get
        // everything except the jar name (i.e. only the jar's
        // directory).  We do the comparison regardless of case.
        if( outPart.toString().toLowerCase().endsWith( JAR_EXT_STRING ) ) {
            int lastIndex = outPart.lastIndexOf( File.separator );
            
            if( lastIndex > -1 ) {
                outPart.delete( lastIndex, outPart.length() );
            } else {
            	// A bare jar name with no directory part records nothing for this provider, so
            	// lookups fall back to getProviderDirectory().
            	return;
            }    
        }

        if( !outPart.toString().endsWith( File.separator )  ) {
        	outPart.append( File.separator ); 
        }
        
        _providerDirectories.put( providerId, outPart.toString() );
    } // addProviderDirectory( String, String )

    /**
     * Removes a provider id from the hash table
     * 
     * @param providerId The provider id that is associated with a classpath.
     * @return boolean True if the hash table is empty.
     */
    boolean removeProviderId( String providerId ){
    	// Returns true once the last provider is gone, telling the caller the loader is no longer
    	// in use.
    	_providerDirectories.remove( providerId );
    	return _providerDirectories.isEmpty();
    } // removeProviderId( String )    
   
	/**
	 * Returns a Vector of ClasspathPart objects that were created.
	 * 
	 * @return A Vector of ClasspathPart objects.
	 */
	Vector getClasspathParts() {
		// The live Vector is returned, so changes by the caller show up in this loader's searches.
		return _classpathParts;
	} // getClasspathParts()
	 
	// #############################################################
	// # BEGIN IMPLEMENTATION OF SCProviderLoader2 INTERFACE
	// #############################################################

    /**
     * Get the ClassLoader associated with this provider source.
     * This is currently 'this'.
     * 
     * @return the ClassLoader associated with this provider source
     */
    public ClassLoader getClassLoader() {
        return this;
    }

    /**
     * Gets the directory that this provider resides in. If the first element
     * of the classpath is a jar file then the jar's base directory
     * will be returned, otherwise the first element of the classpath will
     * be returned.
     */
	public String getProviderDirectory() {
    	StringBuffer outPart = new StringBuffer(); 
    	
   	    // With no classpath parts there is no directory, so the blank string is returned.
   	    if( _classpathParts.isEmpty() ) {
   	        return BLANK_STRING;
   	    }

   	    // Since this Vector is thread safe, we don't need to synchronize.
   	    ClasspathPart part = _classpathParts.firstElement();
   	    
    	outPart.append( part.classpath.trim() );
    	
        // We need to check if the last part of the classpath
        // is a jar file or not.  If it is, we need to get
        // everything except the jar name (i.e. only the jar's
        // directory).  We do the comparison regardless of case.
        if( outPart.toString().toLowerCase().endsWith( JAR_EXT_STRING ) ) {
            int lastIndex = outPart.lastIndexOf( File.separator );
            
            if( lastIndex > -1 ) {
                outPart.delete( lastIndex, outPart.length() );
            } else {
                // A first part that is a bare jar name has no directory, so the blank string is
                // returned.
                return BLANK_STRING;
            }    
        }

        if( !outPart.toString().endsWith( File.separator ) ) {
        	outPart.append( File.separator ); 
        }
        
		return outPart.toString();
	} // getProviderDirectory()

    /**
     * Gets the directory that the given provider resides in. If no directory
     * was registered for this provider, the result of getProviderDirectory()
     * is returned.
     * 
     * @param providerId The provider id that we want the directory for.
     */
	public String getProviderDirectory( String providerId ) {
        // Falls back to the first part's directory when this id was never registered.
        String outPart = _providerDirectories.get( providerId );
        
        if( outPart == null ) {
        	outPart = getProviderDirectory();
        }

		return( outPart );
	} // getProviderDirectory( String )

	/**
	 * Get the Classpath for this providerSource.
	 * 
	 * @return the Classpath for this providerSource
	 */
	public String getProviderClasspath () {
    	return( _fullClasspath );
	} // getProviderClasspath()

	/**
	 * Initializes or resets the classpath for this provider source used by
	 * the getClassLoader method when creating a new class loader.
	 * 
	 * @param classpath The Classpath for this providerSource.
	 */
	public void setProviderClasspath ( String classpath ) {}
	
    /**
     * A comma separated list of packages that are system packages.  When
     * classes from a system package are loaded they are ONLY loaded
     * using the system classpath and not the providerSource's classpath.
     * 
     * @return the packages used as the system packages for the providers
     */
	public String getSystemPackages() {
		return BLANK_STRING;
	} // getSystemPackages()

    /**
     * Set the packages that should be used as the system packages using
     * a comma separated list of packages.
     * 
     * @param packages comma separated list of packages
     */
	public void setSystemPackages( String packages ) {} // setSystemPackages( String )

    /**
     * Return true if caching is enabled.  If caching is enabled then the
     * provider classes will be cached when they are loaded and only loaded
     * once.  If caching is disabled then the provider classes will be
     * loaded for every class requested.
     * 
     * @return true if caching is enabled, otherwise false
     */
	public boolean isCacheEnabled() {
		return true;
	} // isCacheEnabled()

    /**
     * Set if the cache is enabled or not.  If the cache is enabled, the
     * classes contained within are cached, non-cached classes are never
     * saved.
     *  
     * @param cacheEnabled a boolean value representing whether the cache 
     *                     should be enbaled or not
     */
	public void setCacheEnabled( boolean cacheEnabled ) {} // setCacheEnabled( boolean )

    /**
     * Return true if resources should be accessed from the system classpath first,
     * false if resources shold be accessed from the providerSource's classpath first.
     * 
     * @return true if resources should be accessed from the system classpath
     *         first, false if resources shold be accessed from the 
     *         providerSource's classpath first
     */
	public boolean isSystemSearchedFirst() {
		return true;	
	} // isSystemSearchedFirst()

    /**
     * Set true if resources should be accessed from the system classpath first,
     * set false if resources shold be accessed from the providerSource's 
     * classpath first.
     * 
     * @param systemSearchedFirst a boolean value indicating if the system
     *                            classpath should be sesarched before the 
     *                            providerSource's classpath
     */
	public void setSystemSearchedFirst( boolean systemSearchedFirst ) {} // setSystemSearchedFirst

	/**
	 * Flush the cache used to store preloaded classedes.
	 */
	public void flushCache() {} // flushCache()

	/**
	 * Returns the resource as a byte array or null if the resource cannot be found.
	 * 
	 * @param resName The name of the resource to get.
	 */
	public byte [] getResourceByteArray( String resName ) {
		return null;
	} // getResourceByteArray( String )

	/**
	 * Find the providers named resource and create a new InputStream for it.
	 * 
	 * @param name the name of the resource
	 * @return the input stream for the named resource
	 */
    public InputStream getResourceAsStream( String name ) {

        // Parts are tried in classpath order and the first hit wins, before the parent is asked.
        InputStream result = null;
    	ClasspathPart part;

    	// Find the resource through one of our classpath parts (if possible)
    	// Since this Vector is thread safe, we don't need to synchronize.
    	Enumeration enumeration = _classpathParts.elements();
        while( enumeration.hasMoreElements() ) {
            part = (ClasspathPart)enumeration.nextElement();
            result = part.getResourceAsStream( name );
            
            if( result != null ) {
        	    return( result );	
            }
        } // while
        
        // Get the resource from the system classpath for files
        // that may not have been found above.
	    return super.getResourceAsStream( name );
        
    } // getResourceAsStream( String )

	// #############################################################
	// # END IMPLEMENTATION OF SCProviderLoader2 INTERFACE
	// #############################################################

	// #############################################################
	// # BEGIN IMPLEMENTATION OF ClassLoader CLASS
	// #############################################################

    /**
     * Finds and loads the class with a specified name from the classpath of
     * this class loader.  This method will be called when loadClass() is
     * called and the classloader doesn't find the class on its own (i.e. it
     * couldn't find it in the system classpath).
     *
     * @param className
     *            The name of the class to get.
     * @return Class The Class object that was found.
     * @throws ClassNotFoundException
     *             An exception is thrown when the class cannot be found.
     */
    protected Class findClass( String className )
        throws ClassNotFoundException {

        ClasspathPart part;
        ClasspathPart classPart = null;
        byte[] buff = null;
        Class clas = null;
        CodeSource codeSource = null;

        // Any failure (reading, a bad URL, a defineClass error such as a duplicate definition) is
        // swallowed and reported as ClassNotFoundException below.
        try {
        	// Loop through the different classpath parts searching for
        	// the class.
            Enumeration enumeration = _classpathParts.elements();            
            while(  enumeration.hasMoreElements() ) {
                part = (ClasspathPart)enumeration.nextElement();    
                // The first part that holds the class wins, so classpath order decides between
                // duplicates.
                buff = part.getClassBytes( className );

                if( buff != null ) {                
                    classPart = part;
                    
                    break; // we found the class so break out of the loop
                }
            } // while

            if( buff != null ) {
                // The package must be defined before the class so the class picks up the jar's
                // manifest attributes.
                definePackage( className, classPart );

                File f = new File( classPart.getClasspath() );
                // The code source is the part's own location, so all classes from one jar or
                // directory share one protection domain.
                codeSource = new CodeSource(f.toURI().toURL(), (Certificate []) null );
                
                // Create the definition of the new class.
                clas = defineClass( className, buff, 0, buff.length, codeSource );
        
                return( clas );
            }
        } catch( Exception e ) {}

        throw new ClassNotFoundException( className );

    } // findClass( String )

	/**
	 * Finds the resource with the specified name on this class loader's 
	 * classpath.
	 * 
	 * @param resName
	 *            The name of the resource that we want to find.
	 * @return The URL of the resource.
	 */
	protected URL findResource( String resName ) {
		ClasspathPart part;
		URL result = null;
		File tempFile = null;        
		Enumeration enumeration = null;
        try {
        	// get all parts of the classpath
        	// we don't need to synchronize here
        	// since this Vector is thread safe
        	enumeration = _classpathParts.elements();
            while( enumeration.hasMoreElements() ) {
            	part = (ClasspathPart)enumeration.nextElement();
            	
            	result = part.getResource( resName );
                
            	// if we found the resource, break out of the loop, otherwise continue looking in
            	// different parts of the classpath
            	if( result == null ) {
            		continue;
            	}
            	
            	// A file URL whose file is gone is skipped and the search goes on; URLs of other
            	// protocols are taken as found.
            	if( result.getProtocol().equals( "file" ) ) {
            	    tempFile = new File( result.getFile() );
            	
            	    if( !tempFile.exists() ) {
            	        continue;
            	    }
            	}

            	break;
            }
        } catch( Exception e ) {}

		return( result );
	}
	
	/**
	 * Finds all the resources with the specified name on this class loader's
	 * classpath.
	 * 
	 * @param resName
	 *            The name of the resources to be found.
	 * @return The URLs of the resources that were found.
	 * @throws IOException
	 */
	protected Enumeration<URL> findResources( String resName )
		throws IOException {

		// Every part is asked, so one name can give several URLs, in classpath order; parent
		// results are added by ClassLoader.getResources.
		Vector<URL> results = new Vector<URL>( 20 );
		ClasspathPart part;
		URL result = null;
        try {
    		// Get all parts of the classpath. We don't need to synchronize here
        	// since this Vector is thread safe
        	Enumeration enumeration = _classpathParts.elements();
        	while( enumeration.hasMoreElements() ) {
        		part = (ClasspathPart)enumeration.nextElement();
        		result = part.getResource( resName );

        		if( result != null ) {
        			results.add( result );
        		}
        	}
        } catch( Exception e ) {}
        
        return( results.elements() );
	}
	
	/**
	 * Defines the Package of a class.
	 * 
	 * @param className
	 *            The name of the class that we want to create a Package for.
	 * @param part
	 *            The ClasspathPart that we got the classes bytes from.
	 */
	private void definePackage (String className, ClasspathPart part) {
        try {
    		// For "a.b.C" the package is "a.b"; a name with no dot is used as the package name
    		// whole.
    		int i = className.lastIndexOf ('.');
    		String packageName = className;

    		if (i != -1) {
                packageName = className.substring (0, i);
    		}

    		if( part.type == JAR ) {
    			// The URL has the form "jar:<path>!/"; ClassLoader.definePackage throws if the
    			// package already exists, which the catch below absorbs.
    			definePackage (packageName,
                               part.specTitle,
                               part.specVersion,
                               part.specVendor,
                               part.implTitle,
                               part.implVersion,
                               part.implVendor,
                               new URL ( JAR_STRING, BLANK_STRING, part.classpath + JAR_SYNTAX_STRING));
    		} else {
                // Don't seal unsigned, non-jar files so we can update class files
    			definePackage (packageName, BLANK_STRING, BLANK_STRING, BLANK_STRING, BLANK_STRING, BLANK_STRING, BLANK_STRING, null);
    		}
        } catch( Exception e ) {}
	}

	/**
	 * Attempt to clean up the resources in this ClassLoader.
	 */
	void releaseResources () {
    	// After this the loader cannot find anything: the fields are null, so later calls to most
    	// methods throw NullPointerException.
    	ClasspathPart part;

		if( _classpathParts != null ) {
			Enumeration enumeration = _classpathParts.elements();
			
			while( enumeration.hasMoreElements() ) {
				part = (ClasspathPart)enumeration.nextElement();

				part.releaseResources();
			} // while

			_classpathParts.clear();
		} // if

		if( _providerDirectories != null ) {
			_providerDirectories.clear();
		}

		_classpathParts = null;
		_providerDirectories = null;
		_fullClasspath = null;
	} // releaseResources()

	// #############################################################
	// # END IMPLEMENTATION OF ClassLoader CLASS
	// #############################################################
	
} // SCClassLoader
