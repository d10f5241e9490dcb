package com.sybase.central.viewer;

import com.welredex.errorreporting.ExceptionHandler;
import com.sybase.central.SCProvider2;
import com.sybase.util.Platform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.security.Policy;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is used to manage a list (Vector) of <code>ProviderEntry</code>
 * objects. Each entry in the list represents a provider registered in the
 * repository. The <code>ProviderEntry</code> class is used to represent a
 * single provider.
 *
 * <p>This class also contains a list of all SCClassLoader objects that are
 * shared by providers and ensures that all ClassLoaders that no longer have
 * any providers using them are released. Thus this class also controls the
 * lifetime of shared ClassLoaders that are no longer being used.
 *
 * <p>The Providers class also maintains the Sybase Central security
 * policy file, which contains the grant statements of the providers.
 */
class Providers {

    //
    // Private Variables
    //

    // The global SCRepository instance.
    private SCRepository _scRepository = null;

    // The global UserPrefRepository instance.
    private UserPrefRepository _upRepository = null;

    // The global UserPrefRepositoryInfo instance.
    private UserPrefRepositoryInfo _upRepositoryInfo = null;

    // The list of ProviderEntry objects.
    private Vector<ProviderEntry> _provList = new Vector<ProviderEntry>(30);

    // The list of loaded ProviderEntry objects whose provider is an
    // SCProvider2.
    private Vector<ProviderEntry> _provExtensionList = new Vector<ProviderEntry>(30);

    // True if the provider list has been filled.
    private boolean _listFilled = false;

    // The table of shared ClassLoaders currently in use. The key is the
    // unique classloaderId and the value is the SCClassLoader instance.
    private Hashtable<String, SCClassLoader> _sharedClassLoaders = new Hashtable<String, SCClassLoader>();

    // The key under which all providers are stored in the repository.
    public static final String PROVIDERS_KEY = "Providers";

    // The key under which all plugin profiles are stored in the repository.
    static final String PROFILES_KEY = "Profiles";

    // The SybaseCentral policy filename
    public static final String SC_POLICY_FILE = "sc.policy";

    /**
     * GRANT1 + path + GRANT2 forms a grant that gives AllPermission to all code under that path;
     * for example a root of C:\ becomes grant codeBase "file:/C:/-".
     */
    static final String GRANT1 = "grant codeBase \"file:/";
    static final String GRANT2 = "-\" { permission java.security.AllPermission; }; ";    

    /**
     * Creates a new Providers object given the global
     * <code>SCRepository</code> instance, the <code>UserPrefRepository</code>
     * and <code>UserPrefRepositoryInfo</code> instances.
     *
     * @param repository  The global <code>SCRepository</code> instance to
     *                    use for the Providers.
     * @param upRepository  The global <code>UserPrefRepository</code>
     *                      instance to use for the Providers.
     * @param upRepositoryInfo  The global <code>
     *                              UserPrefRepositoryInfo</code> instance
     *                              to use for the Providers.
     */
    Providers(SCRepository repository, UserPrefRepository upRepository, 
              UserPrefRepositoryInfo upRepositoryInfo) {
        
        _scRepository = repository;
        _upRepository = upRepository;
        _upRepositoryInfo = upRepositoryInfo;
    }

    /**
     * Release object resources. The <code>ProviderEntry</code> objects are
     * released and the <code>Vector</code> of <code>ProviderEntry</code>
     * objects is cleared.
     */
    void releaseResources() {
        Enumeration providerList = getProviderList();

        while (providerList.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry)providerList.nextElement();
            entry.releaseResources();
        }

        // getProviderList fills the list first if it is empty, so releasing resources before any
        // use still loads and then releases every entry.
        _provList.removeAllElements();
        _provList = null;
        
        if (_sharedClassLoaders.size() > 0) {
            _sharedClassLoaders.clear();
        }
        
        _sharedClassLoaders = null;

        // Null out our references to the SCRepository, UserPrefRepository, and
        // UserPrefRepositoryInfo instances.
        _scRepository = null;
        _upRepository = null;
        _upRepositoryInfo = null;
    }

    /**
     * Gets a <code>SCClassLoader</code> for the specified provider.
     * The <code>SCClassLoader</code> may or may not be shared.
     *
     * @param classpath  The full classpath spec to be used to create the new
     *                   <code>SCCLassLoader</code> instance or pass to an
     *                   existing <code>SCClassLoader</code> if the class loader
     *                   is shared already.
     *
     * @param classloaderId  The unique name of this shared <code>
     *                          SCClassLoader</code>, if any.
     *                          null or an empty String indicates that the
     *                          <code>SCClassLoader</code> to return
     *                          should not be shared.
     *
     * @param relative  The relative classpath spec, if any.
     */
    SCClassLoader getClassloader(String classpath, String classloaderId,
                                 String relative) {
        SCClassLoader classloader = null;

        // If the provider does not use a shared classloader, create a new one
        // and return it.
        if (classloaderId == null || classloaderId.length() == 0) {
            // An unshared loader uses this class's loader as its parent and belongs only to the
            // provider that asked for it.
            classloader = new SCClassLoader(this.getClass().getClassLoader(),
                classpath, relative);

        } else {
            // If we already have a classloader with this name in use, then
            // return that and add this classpath to its search path.
            classloader = _sharedClassLoaders.get(classloaderId);
            // The first request with a given id creates and stores the loader; later requests
            // reuse it and add their classpath to its search path.
            if (classloader == null) {
                // Need to make a new one.
                classloader = new SCClassLoader(this.getClass().getClassLoader(), 
                                                classpath, relative);
                _sharedClassLoaders.put(classloaderId, classloader);

            } else {
                // Found one to share so add this path to its search path.
                classloader.addToClasspath(classpath, relative);
            }
        }

        return classloader;
    }

    /**
     * Notifies the Providers that a provider has unloaded and indicates
     * which provider has been unloaded and which classloader it is
     * using.
     */
    void providerUnloaded(String classpath, String classloaderId,
                          SCClassLoader classloader,
                          ProviderEntry providerEntry) {
                          
        // Check if the provider's classloader is not being shared.
        if ((classloaderId == null) || (classloaderId.length() == 0)) {
            //
            // The classloader being used by this provider is not shared, so
            // the classloader can be released.
            //
            
            // Clear the native libraries loaded by the classloader before
            // releasing it.
            unloadJNILibraries(classloader);

            // An unshared loader is released as soon as its provider is unloaded, after its native
            // libraries have been cleared.
            classloader.releaseResources();
            
        } else {
            //
            // The classloader being used by this provider is shared, so it
            // should only be released if no other providers are using this.
            //
            
            if (classloader.removeProviderId(providerEntry.getProviderId())) {
                //
                // There are no more providers using this shared classloader,
                // so we can release it and remove it from the shared
                // classloaders hashtable.
                //
                
                _sharedClassLoaders.remove(classloaderId);

                // Clear the native libraries loaded by the classloader
                // before releasing it.
                unloadJNILibraries(classloader);
    
                classloader.releaseResources();
            }            
        }
    }
    
    /**
     * Clears the list of native libraries held by the given classloader so
     * that they don't stay loaded after the provider is unloaded. Any
     * failure to access that list is ignored.
     * 
     * @param providerLoader  The classloader whose native libraries should
     *                        be cleared; may be null.
     */
    private void unloadJNILibraries(SCClassLoader providerLoader){
        
        if (providerLoader != null) {
            
            try {            
    	        // This reads ClassLoader's private nativeLibraries field by reflection; if the
    	        // runtime has no such field, or access is refused, the catch blocks leave the
    	        // libraries loaded.
    	        Field field = 
    	            ClassLoader.class.getDeclaredField("nativeLibraries");
    	        field.setAccessible(true);
    	        Object  vector = field.get(providerLoader);
    	        
    	        // The list is cleared while holding its own lock, so other code that locks the
    	        // same list cannot see a partly cleared state.
    	        if (vector != null && vector instanceof java.util.Vector) {    	            
    	            synchronized(vector) {
    	                ((java.util.Vector)vector).clear();
    	            }
    	        }
                                
                // The garbage collection and finalization pass lets the cleared native library
                // objects be finalized, which is what can unload their libraries.
                System.gc();
                System.runFinalization();
            
            } catch (IllegalAccessException e) {
                
                // If there isn't sufficient permission to clear the
                // libraries, we can just ignore the exception
                // because this will just keep the library open for
                // the duration.

            } catch (NoSuchFieldException e) {

                // If there isn't a field with the given name, it will
                // just keep the library open for the duration.

            } catch (SecurityException e) {
                
                // If there isn't sufficient permission to clear the
                // libraries, we can just ignore the exception
                // because this will just keep the library open for
                // the duration.
           
            }
        }
    }


    /**
     * Gets an Enumeration listing all of the ProviderEntry objects
     * which currently have SCProvider2 extensions loaded.
     * Update this list by calling updateProviderExtensionList.
     * 
     * @return  A ProviderEntry Enumeration.
     */
    Enumeration getProviderExtensionList() {
        // The list is only as current as the last updateProviderExtensionList call.
        return _provExtensionList.elements();
    }
    
    /**
     * Updates the list of all of the ProviderEntry objects that have
     * SCProvider2 plugins and are loaded.
     * 
     * Only call this after a provider has loaded or unloaded, otherwise
     * use getProviderExtensionList (gets the previously updated list).
     */
    void updateProviderExtensionList() {
        Enumeration e = getProviderList();
        ProviderEntry curProvEntry = null;
        // The list is rebuilt from scratch, so unloaded providers are removed and newly loaded
        // SCProvider2 providers are added.
        _provExtensionList.clear();
        while (e.hasMoreElements()) {
            curProvEntry = (ProviderEntry) e.nextElement();
            if (curProvEntry.isLoaded() &&
                    curProvEntry.getProvider() instanceof SCProvider2) {
                _provExtensionList.addElement(curProvEntry);
            }
        }                
    }
    

    /**
     * Gets an <code>Enumeration</code> of the <code>Providers</code>.
     */
    Enumeration getProviderList() {
        // Fill the list of providers if it hasn't been filled up yet
        if (! _listFilled) {
            fillProviderList();
        }

        return _provList.elements();
    }

    /**
     * Gets a specific <code>ProviderEntry</code> object at the specified
     * <code>index</code>. If no <code>ProviderEntry</code> object exists
     * at the specified <code>index</code>, then null is returned.
     */
    ProviderEntry getProviderEntry(int index) {
        // This does not fill the list, so before the first getProviderList or getProviderCount
        // call every index returns null.
        if ((index < 0) || (index >= _provList.size())) {
            return null;
        }

        return _provList.elementAt(index);
    }
    
    /**
     * Gets the number of provider entries currently in this list. If the 
     * list hasn't been filled yet, this method will fill it before 
     * returning.
     */
    int getProviderCount() {
        // Fill the list of providers if it hasn't been filled up yet
        if (! _listFilled) {
            fillProviderList();
        }            

        return _provList.size();
    }
    
    /**
     * Gets the number of loaded providers.
     */
    int getLoadedProviderCount() {
        int loaded = 0;

        // Fill the list of providers if it hasn't been filled up yet
        if (! _listFilled) {
            fillProviderList();
        }                

        // Count the providers that are loaded.
        Enumeration providerList = getProviderList();

        while (providerList.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry)providerList.nextElement();

            if (entry.isLoaded()) {
                loaded++;
            }
        }
        return loaded;
    }

    /**
     * Fill the list of providers.
     */
    private void fillProviderList() {
        ProviderEntry newProviderEntry = null;

        // Open the Providers key.
        RepositoryKey providersKey = _scRepository.openKey(PROVIDERS_KEY, true);

        // Load each provider into the provider list.
        if (providersKey != null) {
            Enumeration providersKeyNames = providersKey.getKeyNames();

            // Get the user preferences plugin information under
            // which each provider's profiles are stored.
            RepositoryKey upRepositoryProfileKey = _upRepository.openKey(PROFILES_KEY, false);

            while (providersKeyNames.hasMoreElements()) {
                // Insertion keeps the list in ascending initial load order; providers with equal
                // load order keep the order the repository listed them in.
                newProviderEntry = new ProviderEntry(this,
                    (String)providersKeyNames.nextElement(),
                    providersKey, upRepositoryProfileKey);

                // Once the new provider has been created, we have to insert
                // the element into the list in ascending order based on
                // the initial load order of the provider.

                // By default, we haven't added the element to the list yet.
                boolean added = false;

                // Loop through the list of providers currently in the list and
                // stop once we've found where we need to insert the new
                // provider.
                for (int i = 0; i < _provList.size(); i++) {
                    ProviderEntry provider = _provList.elementAt(i);

                    // If the initial load order of the new provider is less
                    // than the initial load order of the provider in the list,
                    // then insert it just before that provider.
                    if (newProviderEntry.getInitialLoadOrder() < provider.getInitialLoadOrder()) {
                        _provList.insertElementAt(newProviderEntry, i);

                        // We've inserted the new provider into the list so
                        // set the flag indicating as much and stop looking
                        // for where it needs to be inserted.
                        added = true;
                        break;
                    }
                }

                // If we didn't find a place in the list where we needed to
                // insert the new provider, then insert it at the very end.
                if (! added) {
                    _provList.add(newProviderEntry);
                }
            }
        }

        // The flag is set even when the Providers key cannot be opened, so a missing key gives an
        // empty list that is not read again.
        _listFilled = true;
    }

    /**
     * Create a new provider representation and add it to the repository
     * and in the set of currently defined Providers.
     *
     * Returns null if a provider with the given id already exists.
     */
    ProviderEntry createProviderEntry(String providerId,
                                      String providerClassName,
                                      String providerName,
                                      String providerVersion,
                                      String providerClasspath,
                                      String providerAdditionalClasspath,
                                      String classloaderId,
                                      String grantStatements,
                                      String initialLoadOrder,
                                      boolean usesClassloader,
                                      boolean autoload) {

        // By default, we set the initial load order to Integer.MAX_VALUE.
        int loadOrder = Integer.MAX_VALUE;

        
        // Get the provider repository and user prefs information.
        RepositoryKey providerRepositoryKey =
            _scRepository.openKey(PROVIDERS_KEY, false);

        RepositoryKey upRepositoryProfileKey =
            _upRepository.openKey(PROFILES_KEY, false);

        
        // If the new provider already exists - do not overwrite it.
        if (_scRepository.openKey(PROVIDERS_KEY + "/" + providerId, true) != null) {
            // A non-null result from this lookup means the provider id is already registered, so
            // nothing is changed.
            return null;
        }

        
        // Create the new provider.
        _scRepository.openKey(PROVIDERS_KEY + "/" + providerId, false);
        

        // Create a new provider entry.
        ProviderEntry newProviderEntry =
            new ProviderEntry(this, providerId, providerRepositoryKey,
            upRepositoryProfileKey);

        
        // Set the properties of the new provider entry.
        newProviderEntry.setClassName(providerClassName);
        newProviderEntry.setProviderId(providerId);
        newProviderEntry.setName(providerName);
        newProviderEntry.setVersion(providerVersion);
        newProviderEntry.setClasspath(providerClasspath);
        
        // Set the additional classpath.
        if (providerAdditionalClasspath != null) {
            newProviderEntry.setAdditionalClasspath(providerAdditionalClasspath);
        }

        // Set the classloaderId if specified.
        if (classloaderId != null) {
            newProviderEntry.setClassloaderId(classloaderId.trim());
        }

        // Set the grant statements if specified.
        if (grantStatements != null) {
            newProviderEntry.setGrantStatements(grantStatements);
        }

        // Check to see if the initial load order was specified.
        if (initialLoadOrder != null) {
            try {
                // Try to get the initial load order from the string
                // that got passed up. If it failed, we will use the
                // default value (set at the beginning of this method).
                loadOrder = Integer.parseInt(initialLoadOrder);

                // Negative values are treated as undefined.
                if (loadOrder < 0) {
                    // Negative and unparsable values both become Integer.MAX_VALUE, which puts the
                    // provider last when the list is sorted.
                    loadOrder = Integer.MAX_VALUE;
                }

            } catch (NumberFormatException nfe) {
                // The initial load order specified couldn't be
                // translated to an int, so set the load order to
                // Integer.MAX_VALUE (the default - which we already set).
            }

            // Set the initial load order.
            newProviderEntry.setInitialLoadOrder(loadOrder);
        }

        // Set whether this provider uses a classloader.
        newProviderEntry.setClassloaderUsed(usesClassloader);

        // Add the new provider entry to the list.
        _provList.addElement(newProviderEntry);

        // Set whether this provider should load on startup.
        _upRepositoryInfo.setProviderAutoload(providerId, autoload);

        // Make sure that the security manager and policy file are up to date
        updatePolicyFileAndSecurityManager();

        return newProviderEntry;
    }

    /**
     * Remove the specified provider description from our vector
     * and the repository.
     */
    void removeProviderEntry(ProviderEntry providerEntry) {
        // Remove the provider entry from the repository.
        RepositoryKey providerRepositoryKey =
            _scRepository.openKey(PROVIDERS_KEY, true);

        assert providerRepositoryKey != null : "Provider key is null.";

        providerRepositoryKey.removeKey(providerEntry.getKeyName());

        // Remove the provider entry from our vector.
        _provList.removeElement(providerEntry);

        updatePolicyFileAndSecurityManager();
    }

    /**
     *  Update the user's policy file and the SecurityManager's refreshes
     *  the policy file.
     *
     *  A policy file will be created only if one or more providers
     *  has set a grant statement when it was added to SybaseCentral.
     *
     *  The policy file, sc.policy, resides in the SybaseCentral
     *  directory.  Any grant statements that are contained in the
     *  providers are added to this file.  A grant statement could be
     *  something like:
     *
     *  grant codeBase "file:${user.home}/dev/rulebase/-"
     *
     *  Note that the symbol ${user.home} will be transformed to the
     *  full path string of the user's home directory.  The symbol "-"
     *  tells the security manager that all files will be allowed to have
     *  the specified permissions starting in this directory and
     *  recursively lower.
     *
     *  Finally, the SecurityManager is given the full path to the
     *  sc.policy file and instructed to refresh it.
     */
    private void updatePolicyFileAndSecurityManager() {

        Enumeration providerEntries;
        ProviderEntry providerEntry;
        String grantStatement;

        PrintWriter output = null;     // Used to write to the policy file
        FileOutputStream fos = null;
        ArrayList policyEntries;

        // Initialize local variables.
        fos = null;
        output = null;

        policyEntries = new ArrayList();

        // Delete the old policy file so we can start anew
        File scPolicyFile = new File(_scRepository.getLocation() + SC_POLICY_FILE);
        // The old file is deleted first, so if no provider has a grant, no policy file is left
        // behind.
        scPolicyFile.delete();

        // Iterate through all providers in our list and create a policy file
        // if any providers request grant statements
        providerEntries = this.getProviderList();
        while (providerEntries.hasMoreElements()) {
            providerEntry = (ProviderEntry)providerEntries.nextElement();

            // Ask each provider if it has any grant statements
            grantStatement = providerEntry.getGrantStatements();
            if (grantStatement != null && grantStatement.length() > 0) {
                // Each provider's name comment is inserted at the front of the list while its
                // grant is added at the end, so names and grants end up in separate blocks.
                policyEntries.add(0, "// " + providerEntry.getName());
                policyEntries.add(grantStatement);
            }
        }

        // Only act if some provider has a grant statement
        if (policyEntries.size() > 0) {
            
            // Add statement allowing access to all files at the root
            // for all OS's. The root of a UNIX system is '/'. The root
            // of a Windows system could be any drive, so we need to look there
            // to all possible root directories
            if (Platform.isWindows()) {
                File [] roots = File.listRoots();
                for (int i=0; i<roots.length; i++) {
                    // On Windows every drive root gets its own full-permission grant; on other
                    // systems a single grant covers "/".
                    policyEntries.add(i, GRANT1
                        + roots[i].getPath().replace('\\', '/') + GRANT2);
                }

            } else {
                policyEntries.add(0, GRANT1 + GRANT2);
            }

            // Add a header comment to the policy file
            policyEntries.add(0, "// Sybase Central");

            // Open the policy file
            try {
                fos = new FileOutputStream(_scRepository.getLocation()
                    + SC_POLICY_FILE);

                // Write any grant statements to the policy file
                output = new PrintWriter(new OutputStreamWriter(fos));
                Iterator iterator = policyEntries.iterator();

                // Iterate through the policy entries and write out each one
                while (iterator.hasNext()) {
                    output.println((String)iterator.next());
                }
                if (output.checkError()) {
                    throw new IOException("The policy file could not be written.");
                }

            } catch (IOException ex) {
                // We were unable to write to the file, so report it and
                // do not point the security manager at it.
                ExceptionHandler.handleException(ex);
                return;
            } finally {

                // Close the write stream for the file.
                if (output != null) {
                    output.close();
                }

                // Close the file stream.
                try {
                    if (fos != null) {
                        fos.close();
                    }

                } catch (IOException ioEx) {

                }
            }

            // Inform the security manager to refresh the policy file.
            // The security manager can be set only once, so if one is
            // already installed, only the policy is refreshed.
            try {
                File policyFile = new File(_scRepository.getLocation() + SC_POLICY_FILE);
                // Once a security manager is installed, later calls only point the policy property
                // at the file and refresh the current policy.
                if (System.getSecurityManager() == null) {
                    System.setProperty("java.security.policy", policyFile.getCanonicalPath());
                    System.setSecurityManager(new SecurityManager());

                } else {
                    System.setProperty("java.security.policy", policyFile.getCanonicalPath());
                    Policy.getPolicy().refresh();
                }

            } catch (Throwable t) {
                // Any failure, including a refusal to install the security manager, is passed to
                // the exception handler rather than thrown to the caller.
                ExceptionHandler.handleException(t);
            }
        }
    }


}
