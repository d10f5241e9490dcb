package com.sybase.central.viewer;

import java.awt.Image;
import java.io.File;

/**
 * <P>A <B>Configuration</B> object is used to manage the provider configuration 
 * information associated with the Sybase Central Shell Repository.
 *
 * <P>A given provider can make repository configuration entries related to its
 * operation during starting.  Several repository entries can be defined,
 * each one containing providing information about each configuration.
 */
class Configuration 
{
    /**
     * <P>The <B>REP_CONFIG_KEY</B> field holds the name of the root entry used to
     * store information related to provider configurations.
     */                       
    private static final String REP_CONFIG_KEY = "Config"; 

    /**
     * <P>The <B>CONFIG_SPLASH</B> field holds the name of the option ShowSplash
     * used to control the display of the splashscreen during provider startup.
     */                       
    private static final String CONFIG_SPLASH = "ShowSplash";
 
    /**
     * <P>The <B>CONFIG_SPLASHFILE</B> field holds the name of the option SplashImageFile
     * used to define the image file used to display the splashscreen during 
     * provider startup.
     */                       
    private static final String CONFIG_SPLASHFILE = "SplashImageFile";

    /**
     * <P>The <B>CONFIG_TITLE</B> field holds the name of the option Title
     * used to define the title for a Sybase Central configuration.
     */                       
    private static final String CONFIG_TITLE = "Title";

    /**
     * <P>The <B>CONFIG_ICONFILE</B> field holds the name of the option IconFile
     * used to define the image file to be used to represent the provider 
     * in Sybase Central.
     */                       
    private static final String CONFIG_ICONFILE = "IconFile";

    /**
     * <P>The <B>CONFIG_SYBCENT_HLP</B> field holds the name of the option ShowSybaseCentralHelp
     * used to define if the provider should display the Sybase Central help information.
     */                       
    private static final String CONFIG_SYBCENT_HLP = "ShowSybaseCentralHelp";

    /**
     * <P>The <B>CONFIG_ROOT_NAME</B> field holds the name of the option RootName
     * used to define the label visible in the left-most treeview to represent the 
     * root folder item.
     */                       
    private static final String CONFIG_ROOT_NAME = "RootName";

    /**
     * <P>The <B>_currentConfigKey</B> field holds the configuration to be used.
     * It is set by the constructor.
     */                       
    private RepositoryKey _currentConfigKey;


    /**
     * <P>Constructs a <B>Configuration</B> object.  Use this constructor to 
     * create the Configuration object to be used.  The information about
     * the current configuration to use is selected in the provider
     * configuration routine.
     *
     * @param repository the SCRepository to store provider configuration information.
     * @param providerRootKey the provider name to build the configuration
     * information registry section.
     */
    Configuration(SCRepository repository, String providerRootKey) 
    {
        // the name to be used to open the current configuration is built
        // with the default Config key and the current configuration name
        String strKey  = REP_CONFIG_KEY + "/" + providerRootKey;
        // The returned key may be null, and every getter below then falls back to its default.
        _currentConfigKey = repository.openKey(strKey, false);  
    }


    /**
     * Returns true if splash is to be enabled.
     */
    boolean isSplashscreenEnabled() 
    {
        // Without a configuration key the splash screen is on by default.
        if (_currentConfigKey == null)
            return true;

        Boolean enabled = _currentConfigKey.getBooleanValue(CONFIG_SPLASH);

        // A missing or unparsable ShowSplash value also counts as enabled.
        if (enabled == null)
            return true;
        else
            return enabled.booleanValue();
    }


    /**
     * Returns the splashscreen image (file).
     */
    Image getSplashscreenImage(ScjSession session) 
    {
        if (_currentConfigKey == null)
            return null;
        else 
        {
            String imagePath = _currentConfigKey.getStringValue(CONFIG_SPLASHFILE);

            return imagePath == null ? null : getImage(session, imagePath);
        }
    }

    /**
     * Returns the application title.
     */
    String getTitle() 
    {
        if (_currentConfigKey == null)
            return null;
        else
            return _currentConfigKey.getStringValue(CONFIG_TITLE);
    }


    /**
     * Returns the application icon image.
     */
    Image getIconImage(ScjSession session) 
    {
        if (_currentConfigKey == null)
            return null;
        else 
        {
            String imagePath = _currentConfigKey.getStringValue(CONFIG_ICONFILE);

            return imagePath == null ? null : getImage(session, imagePath);
        }
    }

    /**
     * Returns if the original Help should be active.
     */
    boolean isSybaseCentralHelpEnabled() 
    {
        // Sybase Central help is shown unless the configuration explicitly disables it.
        if (_currentConfigKey == null)
            return true;

        Boolean enabled = _currentConfigKey.getBooleanValue(CONFIG_SYBCENT_HLP);

        if (enabled == null)
            return true;
        else
            return enabled.booleanValue();
    }


    /**
     * Returns the name of the container provider root item.
     */
    String getRootName() 
    {
        if (_currentConfigKey == null)
            return null;
        else
            return _currentConfigKey.getStringValue(CONFIG_ROOT_NAME);
    }

    /**
     * Returns a specific image from the image path defined for the provider.
     *
     * @param session the provider session that will manage the activities.
     * @param imagePath the image file to be used.
     */ 
    private Image getImage(ScjSession session, String imagePath) 
    {
        Image image = null; 

        // if imagePath contains the file separator character, just try to load 
        // the image... otherwise, try to load the image starting from the 
        // "screpository" directory, if one is given
        if (imagePath.indexOf(File.separatorChar) != -1)
            image = ScjSession.getBundleManager().getImageWithPath(imagePath);
        else 
        {
            String     cl ;

            cl    = session.getCommandLineProperties().getProperty("screpository");
      
            // With no screpository property a bare file name cannot be resolved, so null is
            // returned.
            if (cl != null)
            {
                // This avoids a doubled separator when the property already ends with one.
                if (!cl.endsWith(File.separator))
                    cl = cl + File.separator;  
    
                image = ScjSession.getBundleManager().getImageWithPath(cl + imagePath); 
            }
        } 

        return image;
    }
}
