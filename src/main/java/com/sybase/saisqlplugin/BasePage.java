/*
 * Base Swing panel that serves as a single customization page and holds the plugin, the connection
 * and the resource bundle for its subclasses. Subclasses implement acceptChanges and place their
 * controls in the GridBagLayout that the constructor installs. The read*Preference helpers find a
 * preference by name in an array and decode its permanent value, using the supplied default when
 * the value is absent or unusable. destroy removes the panel's children and nulls the plugin and
 * connection references, so the page must not be used after that.
 */
package com.sybase.saisqlplugin;

import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizerHost;
import com.sybase.util.DialogUtils;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLPreference;

abstract class BasePage extends JPanel implements Customizable, CustomizationPage 
{
    BasePage(BasePlugin plugin, ISQLConnection connection) {
        _connection = connection;
        _bundle     = SABundleBase.getBundle();
        _plugin     = plugin;
        setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        setLayout(new GridBagLayout());
    }

    /**
     * Returns a one-element array holding this panel, so the page is its own customization group
     * and takes its title from getTitle.
     */
    public CustomizationPage[] getCustomizationPages() {
        return new CustomizationPage[] { this };
    }

    public Icon getCustomizationGroupIcon() {
        return null;
    }

    public String getCustomizationGroupTitle() {
        return getTitle();
    }

    public abstract void acceptChanges();
    public void rejectChanges() {
    }

    public CustomizerHost getCustomizerHost() {
        return null;
    }

    public void setCustomizerHost(CustomizerHost host) {
    }
    
    public Component getComponent() {
        return this;
    }
    
    public void initialize() {
    }

    /**
     * Afterwards _plugin and _connection are null, so subclass code that still reads them would
     * throw NullPointerException.
     */
    public void destroy() {
        DialogUtils.removeComponents(this);
        _connection = null;
        _plugin     = null;
    }

    public boolean validateChanges() {
        return true;
    }
    
    /**
     * Null and empty strings both map to the default; any other string, even one of only spaces,
     * is returned unchanged.
     */
    protected static String decodeString(String s, String defaultValue) {
        if ((null == s) || (0 == s.length())) {
            return defaultValue;
        } else {
            return s;
        }
    }

    protected static int decodeInt(String s, int defaultValue) {
        int value;
        
        if (null != s) {
            try {
                // Integer.decode accepts decimal, hex and leading-zero octal, so "0x1F" gives 31
                // and "010" gives 8; an empty or malformed string throws NumberFormatException and
                // falls back to the default.
                value = Integer.decode(s).intValue();
            } catch (NumberFormatException ex) {
                value = defaultValue;
            }
        } else {
            value = defaultValue;
        }
        
        return value;
    }
    
    protected static boolean decodeBoolean(String s, boolean defaultValue) {
        boolean value;

        if ((null == s) || (0 == s.length())) { 
            value = defaultValue;
        } else {
            // Only "1" or "on" in any case count as true; any other non-empty text, such as "true"
            // or "yes", gives false rather than the default.
            value = s.equals("1") || s.equalsIgnoreCase("on");
        }
        
        return value;
    }

    /**
     * Linear, case-sensitive search by exact name that returns the first match or null; prefs must
     * not be null.
     */
    private ISQLPreference getPreferenceFromArray(ISQLPreference prefs[], String name) {
        for (int i = 0; i < prefs.length; ++i) {
            if (prefs[i].getName().equals(name)) {
                return prefs[i];
            }
        }
        return null;
    }
    
    protected boolean readBooleanPreference(ISQLPreference prefs[], String name, boolean defaultValue) {
        boolean answer = defaultValue;
        ISQLPreference p = getPreferenceFromArray(prefs, name);

        // A preference missing from the array and one whose permanent value is null both produce
        // defaultValue.
        if (p != null) {
            answer = decodeBoolean(p.getPermanentValue(), defaultValue);
        }

        return answer;
    }

    protected int readIntPreference(ISQLPreference prefs[], String name, int defaultValue) {
        int answer = defaultValue;
        ISQLPreference p = getPreferenceFromArray(prefs, name);

        if (p != null) {
            answer = decodeInt(p.getPermanentValue(), defaultValue);
        }

        return answer;
    }

    protected String readStringPreference(ISQLPreference prefs[], String name, String defaultValue) {
        String answer = defaultValue;
        ISQLPreference p = getPreferenceFromArray(prefs, name);

        if (p != null) {
            answer = decodeString(p.getPermanentValue(), defaultValue);
        }

        return answer;
    }

    protected BasePlugin _plugin;
    protected ISQLConnection _connection;
    protected SABundleBase _bundle;
}
