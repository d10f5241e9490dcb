package com.sybase.central.viewer;

import java.awt.Image;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Manages the viewer's string resource bundle and loads images by path.
 */
class ScjBundleManager {

    /**
     * Bundle resolved for the default locale.
     */
    private final String BUNDLE_NAME = "com.sybase.central.lang.ScjResourceBundle"; //$NON-NLS-1$
    private ResourceBundle _bundle = null;


    /**
     * Construct a new resource bundle manager and load the
     * resource bundle.
     * @throws Exception for missing properties files
     */
    ScjBundleManager() throws Exception {        
        // getBundle throws MissingResourceException when no bundle can be found, so construction
        // fails.
        _bundle = ResourceBundle.getBundle(BUNDLE_NAME);
    }

    /**
     * Returns the image object from the path.
     */
    public Image getImageWithPath(String resource) {
        // The image may load lazily. A bad path does not throw here.
        return Toolkit.getDefaultToolkit().getImage(resource);
    }

    /**
     * Gets a string for the given key from this resource bundle or one of
     * its parents.<br>
     *
     * @param key the key for the desired string.
     * @return the string for the given key.
     */
    String getString(String key) {
        // A missing key throws MissingResourceException rather than returning null.
        return _bundle.getString(key);
    }

    /**
     * Given a key and one parameter, this gets the proper value for the
     * key from the resource bundle, substitutes in the parameter,
     * and returns the string value.<br><br>
     *
     * @param key           the key to locate in the resource bundle.
     * @param nameVar       the key's first variable
     * @return              the key's value with the variables substituted.
     */
    String getFormattedString(String key, String nameVar) {
        // For example, a value "Delete {0}?" with nameVar "t1" gives "Delete t1?".
        return getFormattedString(key, new String[] {nameVar});
    }

    /**
     * Given a key and an array of parameters, this methods gets the proper
     * value for the key from the resource bundle, substitutes
     * in the parameters, and returns the string value.<br><br>
     *
     * @param key           the key to locate in the resource bundle.
     * @param vars          the key's variables as specified in the
     *                      resource bundle.
     */
    private String getFormattedString(String key, String[] vars) {
        String str = getString(key);
        if (str == null) {
            return null;
        }
    
        if (vars == null) {
            return str;
        } else {
            MessageFormat messageFormat = new MessageFormat(str);
            return messageFormat.format(vars);
        }
    }

}
