package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCProfile;
import com.sybase.central.SCProvider;
import com.sybase.central.SCProviderLoader2;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * This class is used to cache information for <code>SCProviders</code>.
 * <code>ProviderEntry</code> instances are maintained by the
 * <code>Providers</code> class.
 */
class ProviderEntry
{
    //
    // variables
    //

    /**
     * back pointer to the providers holding us
     */
    private Providers _providers;
    
    /**
     * provider's repository subkey name
     */
    private String _internalName;

    /**
     * the repository entry tied to this provider entry
     */
    private RepositoryKey _key;
    
    /**
     * the provider that is loaded for this provider entry
     */
    private SCProvider _provider;
    
    /**
     * class loader of the provider
     */
    private SCClassLoader _loader = null;

    /**
     * the plugin's profiles key (for SCProfiles)
     */
    private RepositoryKey _profilesKey = null;

    /**
     * the SCProfile instance tied to this provider entry
     */
    private ProfilesKey _profile = null;

    /**
     * flag indicating whether or not the provider for this entry is loaded
     */
    private boolean _loaded = false;

    /**
     * the container instances that this provider owns
     */
    private Hashtable<SCContainer, SCContainer> _topLevelContainers = new Hashtable<SCContainer, SCContainer>();

    /**
     * the arrays and JComponents of the provider for the toolbar, top-level
     * JMenu and bottom JComponent
     */
    private JComponent[] _toolBarJComponents = null;

    private JMenu[] _topLevelJMenus = null;

    private JComponent _statusBarJComponent = null;

    private JComponent _bottomJComponent = null;

    /** The localized string of the provider's bottom menu. */
    private String _bottomJComponentMenuName = " ";
    
    /** The localized string hint for the provider's bottom menu. */
    private String _bottomJComponentMenuHint = " ";
    
    /** The visiblity state of the provider's bottom component. */
    private boolean _bottomJComponentVisible = false;

    //
    // internal constants
    //

    static final String PROVIDERS_CLASS = "Provider";

    static final String PROVIDERS_CLASSPATH = "Classpath";

    static final String PROVIDERS_ADDITIONAL_CLASSPATH = "AdditionalClasspath";

    static final String PROVIDERS_VERSION = "Version";

    static final String PROVIDERS_NAME = "Name";
    
    static final String PROVIDERS_PROVIDER_ID = "ProviderId";
    
    static final String PROVIDERS_CLASSLOADER = "UseClassloader";
    
    static final String PROVIDERS_INITIAL_LOAD_ORDER = "InitialLoadOrder";
    
    static final String PROVIDERS_CLASS_LOADER_ID = "ClassloaderId";
    
    static final String PROVIDERS_GRANT_STATEMENTS = "GrantStatements";


    //
    // public methods
    //

    /**
     * This is the class's constructor.
     * 
     * @param providers the providers instance holding this entry
     * @param internalName the Provider's internal name
     * @param providersKey the repository key holding the list of providers
     * @param profilesKey the profiles key that holds profiles
     */
    ProviderEntry(Providers providers, String internalName,
            RepositoryKey providersKey, RepositoryKey profilesKey)
    {
        _providers = providers;
        _internalName = internalName;

        // Every repository getter and setter goes through this key, so it must not be null. The
        // assert checks this only when assertions are enabled.
        _key = providersKey.openKey(internalName, true);
        _profilesKey = profilesKey;

        assert _key != null : "Provider key is null.";
    }


    /**
     * Classpath handed to Providers for the classloader. It is the stored classpath, followed by
     * File.pathSeparator and the additional classpath when that is non-empty; "p.jar" and "x.jar"
     * give "p.jar:x.jar" where the separator is ':'. loadProvider and unloadProvider both compute
     * it. If the stored paths change in between, providerUnloaded gets a different path from the
     * one the loader was obtained with.
     */
    String getFullClasspath()
    {
    	String s = null;
        String sClasspath = getClasspath();
        
        if (getAdditionalClasspath() == null
                || getAdditionalClasspath().length() <= 0)
            s = sClasspath;
        else
            s = sClasspath + File.pathSeparator + getAdditionalClasspath();

        return s;
    }


    /**
     * Is used to release reference space.
     */
    void releaseResources()
    {
        // try to get rid of reference space used by this instance
        _providers = null;
        // The entry must not be used after this. The container table is null afterwards, so the
        // container methods would throw NullPointerException.
        _key = null;
        _provider = null;
        _loader = null;
        _profilesKey = null;
        _profile = null;
        _topLevelContainers.clear();
        _topLevelContainers = null;
        _toolBarJComponents = null;
        _topLevelJMenus = null;
        _statusBarJComponent = null;
        _bottomJComponent = null;
    }


    /**
     * Adds a container instance to the list of top-level containers owned by
     * this provider entry.
     * 
     * @param container the container to add to the top-level containers
     */
    void addTopLevelContainer(SCContainer container)
    {
        // The table serves as a set keyed by the container itself. Hashtable rejects null keys,
        // which is why null is checked.
        if (container != null)
            _topLevelContainers.put(container, container);
    }


    /**
     * Removes a container to the list of top-level containers owned by this
     * provider entry.
     * 
     * @param container the container to remove from the top-level container
     */
    void removeTopLevelContainer(SCContainer container)
    {
        if (container != null)
            _topLevelContainers.remove(container);
    }


    /**
     * Gets an enumeration of all containers owned by this provider entry.
     * 
     * @return an enumeration of SCContainers; usually, but not necessarily, all
     *         SCContainers for a provider shares the same provider.
     */
    Enumeration getTopLevelContainers()
    {
        return _topLevelContainers.keys();
    }


    /**
     * Sets an array of JComponents for the provider's toolbar.
     * 
     * @param comps an array of JComponents to add to the toolbar
     */
    void setToolBarJComponents(JComponent[] comps)
    {
        _toolBarJComponents = comps;
    }


    /**
     * Retrieves the array of JComponents for the provider's toolbar.
     * 
     * @return array of JComponents for the provider's toolbar
     */
    JComponent[] getToolBarJComponents()
    {
        return _toolBarJComponents;
    }


    /**
     * Sets an array of JMenus for the provider's menubar.
     * 
     * @param menus an array of JMenus to add to the menubar
     */
    void setTopLevelJMenus(JMenu[] menus)
    {
        _topLevelJMenus = menus;
    }


    /**
     * Retrieves the array of JMenus for the provider's menubar.
     * 
     * @return array of JMenus for the provider's menubar
     */
    JMenu[] getTopLevelJMenus()
    {
        return _topLevelJMenus;
    }


    /**
     * Set the bottom JComponent of the provider and its information describing
     * the bottom JComponent.
     * 
     * @param comp the bottom JComponent dispalyed by the provider
     * @param name the localized string of the name of the provider's bottom
     *            JComponent
     * @param hint the localized string hint of the provider's bottom
     *            JComponent
     */
    void setBottomJComponent(JComponent comp, String name, String hint)
    {
        _bottomJComponent = comp;
        _bottomJComponentMenuName = name;
        _bottomJComponentMenuHint = hint;
    }


    /**
     * Retrieves the bottom JComponent of the provider or null if one has not
     * been set.
     * 
     * @return the bottom JComponent of the provider or null if one has not been
     *         set
     */
    JComponent getBottomJComponent()
    {
        return _bottomJComponent;
    }


    /**
     * Set visibility of this provider's bottom component.
     * 
     * @param bool true sets the bottom component visible; false hides it.
     */
    void setBottomJComponentVisible(boolean bool)
    {
        _bottomJComponentVisible = bool;
    }


    /**
     * Get visibility of this provider's bottom component.
     * 
     * @return true if component is visible; otherwise false.
     */
    boolean isBottomJComponentVisible()
    {
        return _bottomJComponentVisible;
    }


    /**
     * Get the name of this provider's bottom menu item.
     * 
     * @return the name (localized string) of this provider's bottom menu item
     */
    String getBottomJComponentMenuName()
    {
        return _bottomJComponentMenuName;
    }


    /**
     * Get the hint of this provider's bottom menu item.
     * 
     * @return the hint (localized string) of this provider's bottom menu item
     */
    String getBottomJComponentMenuHint()
    {
        return _bottomJComponentMenuHint;
    }


    void setStatusBarJComponent(JComponent comp)
    {
        _statusBarJComponent = comp;
    }


    JComponent getStatusBarJComponent()
    {
        return _statusBarJComponent;
    }


    /**
     * Determines if a given container is owned by the provider of this entry.
     * 
     * @param container the container entry to find
     * @return boolean indicating wheather or not the container instance is in
     *         our list.
     */
    boolean isContainerOwnedByProvider(SCContainer container)
    {
        // There is no null check here; Hashtable.containsKey throws NullPointerException for a
        // null container.
        return _topLevelContainers.containsKey(container);
    }


    /**
     * Gets the key name of the provider.
     * 
     * @return the name of the provider from the repository key
     */
    String getKeyName()
    {
        return _internalName;
    }


    /**
     * Gets the class name (string) of the provider stored in the repository.
     * After loading an <code>SCProvider</code> instance, this string can be
     * used to identify it uniquely.
     * 
     * @return the name of the provider from the repository key
     */
    String getClassName()
    {
        // The asserts in these getters run only with assertions enabled. Otherwise a missing value
        // is simply returned as null.
        String s = _key.getStringValue(PROVIDERS_CLASS);
        assert s != null : "Bad format in repository!  " +
                "Provider class name is not set.";
        
        return s;
    }

    
    void setClassName(String s)
    {
        _key.setStringValue(PROVIDERS_CLASS, s);
    }
    
    /**
     * Gets the provider's id.
     * @return the id for this provider.
     */
    String getProviderId()
    {
        String s = _key.getStringValue(PROVIDERS_PROVIDER_ID);
        assert s != null : "Bad format in repository!  " +
                "Provider id is not set.";
        
        return s;
    }

    /**
     * Sets the provider id for this provider entry.
     * @param s the id of the provider.
     */
    void setProviderId(String s)
    {
        _key.setStringValue(PROVIDERS_PROVIDER_ID, s);
    }
    
    /**
     * Gets the provider's user-friendly name.
     * @return the name of the provider for this RepositoryKey.
     */
    String getName()
    {
        String s = _key.getStringValue(PROVIDERS_NAME);
        assert s != null : "Bad format in repository!  " +
                "Provider name is not set.";
        
        return s;
    }


    /**
     * Sets the provider's user friendly name.
     * @param s the name of the provider.
     */
    void setName(String s)
    {
        _key.setStringValue(PROVIDERS_NAME, s);
    }


    /**
     * Get the version of the provider.
     */
    String getVersion()
    {
        return _key.getStringValue(PROVIDERS_VERSION);
    }
    

    /**
     * Sets the version of the provider.
     * @param s the version of the provider.
     */
    void setVersion(String s)
    {
        _key.setStringValue(PROVIDERS_VERSION, s);
    }

    
    /**
     * Get the classpath for the provider.
     */
    String getClasspath()
    {
        return _key.getStringValue(PROVIDERS_CLASSPATH);
    }
    
    
    /**
     * Sets the classpath for the provider.
     */
    void setClasspath(String s)
    {
        _key.setStringValue(PROVIDERS_CLASSPATH, s);
    }

    
    /**
     * Get the additional classpath of the provider.
     */
    String getAdditionalClasspath()
    {
        return _key.getStringValue(PROVIDERS_ADDITIONAL_CLASSPATH);
    }
    
    
    /**
     * Sets the additional classpath of the provider.
     */
    void setAdditionalClasspath(String s)
    {
        _key.setStringValue(PROVIDERS_ADDITIONAL_CLASSPATH, s);
    }


    /**
     * getInitialLoadOrder Gets the load order number for the plugin. If never
     * set or negative, it is set to Integer.MAX_VALUE.
     * 
     * @return int
     */
    int getInitialLoadOrder()
    {
        // Reading also normalizes the value. A missing or negative order is replaced by
        // Integer.MAX_VALUE and written back, so this getter can modify the repository.
        int nLoadOrder = 0;

        Integer n = _key.getIntegerValue(PROVIDERS_INITIAL_LOAD_ORDER);

        if (n == null || n.intValue() < 0)
        {
            setInitialLoadOrder(Integer.MAX_VALUE);
            nLoadOrder = Integer.MAX_VALUE;
        }
        else
        {
            nLoadOrder = n.intValue();
        }

        return nLoadOrder;
    }


    /**
     * setInitialLoadOrder Sets the load order value for the repository entry of
     * the plugin entry
     */
    void setInitialLoadOrder(int nLoadOrder)
    {
        _key.setIntegerValue(PROVIDERS_INITIAL_LOAD_ORDER, nLoadOrder);
    }

    
    /**
     * Get the classloader id for this provider.
     * 
     * @return the classloader id, or null if it is not set.
     */
    String getClassloaderId()
    {
        return _key.getStringValue(PROVIDERS_CLASS_LOADER_ID);
    }

    
    /**
     * Set the classloader id for this provider.
     * 
     * @param id of the classloader for this provider to use.
     */
    void setClassloaderId(String id)
    {
        _key.setStringValue(PROVIDERS_CLASS_LOADER_ID, id);
    }

    
    /**
     * Get the grant statements for this provider.
     * 
     * @return the grant statements.
     */
    String getGrantStatements()
    {
        return _key.getStringValue(PROVIDERS_GRANT_STATEMENTS);
    }

    
    /**
     * Set the grant statements for this provider.
     * 
     * @param gs the grant statements.
     */
    void setGrantStatements(String gs)
    {
        _key.setStringValue(PROVIDERS_GRANT_STATEMENTS, gs);
    }

    
    /**
     * Gets a flag indicating if the classloader is being used.
     * 
     * @return true if use a classloader; false otherwise.
     */
    boolean isClassloaderUsed()
    {
        // if the classloader flag doesn't exist, set one and set the value to true
        Boolean b = _key.getBooleanValue(PROVIDERS_CLASSLOADER);
        // A missing flag defaults to true and is written back, so later reads find it stored.
        if (b == null)
        {
            setClassloaderUsed(true);
            return true;
        }

        return b.booleanValue();
    }
    
    
    /**
     * Sets a flag indicating if the classloader is being used.
     * @param bool if true then use a classloader; false otherwise.
     */
    void setClassloaderUsed(boolean bool)
    {
        _key.setBooleanValue(PROVIDERS_CLASSLOADER, bool);
    }

    
    boolean isLoaded()
    {
        return _loaded;
    }


    /**
     * Without a classloader, the class comes from the JVM classpath and the stored provider id is
     * kept. With a classloader, getProviderId is read before loading and must already be set. The
     * id reported by the new instance then replaces it. _loaded is set only after instantiation
     * succeeds, and the extension list is updated last.
     */
    void loadProvider() throws Exception
    {
    	Class providerClass;
        String className;
    
        className = _key.getStringValue(PROVIDERS_CLASS);
        
        assert className != null : 
            "Bad format in repository!  Provider class is not set.";
        
		// if we don't use a classloader, use the JVM classloader
        // and classpath to get the class.
		if (!isClassloaderUsed())
        {
            providerClass = Class.forName(className);
            _provider = (SCProvider)providerClass.newInstance();
        }
        else 
        {
        	// get a classloader for this provider's classpath.
        	_loader = _providers.getClassloader(getFullClasspath(), getClassloaderId(), getProviderId());
        	
        	// get the class using the classloader for this provider and 
        	// instantiate a provider object.
        	providerClass = _loader.loadClass(className);
            _provider = (SCProvider)providerClass.newInstance();
            setProviderId(_provider.getId());
        }
        
        _loaded = true;
        _providers.updateProviderExtensionList();
    }


    /**
     * Marks the entry loaded with a provider and loader created elsewhere. It gives the same
     * extension list update as loadProvider but does not touch the repository.
     */
    void setProviderLoaded(SCProvider scProvider, SCClassLoader scLoader)
    {
        _provider = scProvider;
        _loader = scLoader;
        _loaded = true;
        _providers.updateProviderExtensionList();
    }


    /**
     * providerUnloaded receives the current _loader, so it must be called before the fields are
     * cleared. It is given the same classpath and classloader id that loadProvider passed to
     * getClassloader.
     */
    void unloadProvider()
    {
    	_topLevelContainers.clear();

        // notify Providers class to take some action (like release this
        // classpath/classloader) - don't do anything with any SCProvider instances!
        // A provider loaded without a class loader has none to release.
        if (_loader != null)
            _providers.providerUnloaded(getFullClasspath(), getClassloaderId(), _loader, this);

        _loader = null;
        _provider = null;
        _loaded = false;
        _providers.updateProviderExtensionList();
    }

    
    SCProvider getProvider()
    {
        return _provider;
    }
    
    SCProviderLoader2 getProviderLoader()
    {
        return _loader;
    }


    /**
     * The profile is created once and cached, and the profiles key is dropped after that first
     * call. The profile is built without a ProviderRepository, so its writes pass null to
     * ScjSession.saveRepository.
     */
    SCProfile getProviderProfile()
    {
        if (_profile != null)
            return _profile;
        
        assert _profilesKey != null : "null profiles key in ProviderEntry.";

        _profile = new ProfilesKey(_profilesKey, _internalName);
        _profilesKey = null;    // so no one can use this anymore

        return _profile;
    }

}
