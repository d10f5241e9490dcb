/*
 * Gives a customizer one page of check boxes, one for each query editor setting, backed by the
 * preferences node of a single database type. Building the page reads each stored value into its
 * box, with true as the default. acceptChanges writes the boxes back, and rejectChanges drops
 * them. Help requests from the page go to every registered listener.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.SybCheckBox;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The query editor's page for a customizer: name qualification, quoting and loading the table list
 * at startup, stored per database type. Changes are kept until acceptChanges.
 */
public class QueryEditorCustomizable
{
    /**
     * Told when the user asks for help on the query editor page.
     */
    public interface Listener
    {
        boolean showCustomizerHelp(String helpTopic);
    }

    private static final String HELP_TOPIC = "HELP_ISQL_OPTIONS_QUERY_EDITOR";
    /**
     * Keys in page order: SETTINGS[i], DEFAULTS[i] and _checkBoxes[i] describe the same setting,
     * so both arrays must keep the same length and order.
     */
    private static final String[] SETTINGS = {
        QueryEditor.FULLY_QUALIFY_NAMES, QueryEditor.QUOTE_NAMES, QueryEditor.GET_LIST_OF_TABLES_ON_STARTUP };
    private static final boolean[] DEFAULTS = { true, true, true };

    private final Preferences _settings;
    private final ArrayList<Listener> _listeners = new ArrayList<Listener>();
    /**
     * Null until a Page is built and again after rejectChanges; building a second Page replaces
     * the boxes of the first.
     */
    private SybCheckBox[] _checkBoxes;

    private QueryEditorCustomizable(QueryEditor.DatabaseType type)
    {
        _settings = QueryEditor.getSettings(type);
    }

    public static QueryEditorCustomizable createCustomizable(QueryEditor.DatabaseType type)
    {
        return new QueryEditorCustomizable(type);
    }

    public void addCustomizerListener(Listener listener)
    {
        _listeners.add(listener);
    }

    public CustomizationPage[] getCustomizationPages()
    {
        return new CustomizationPage[] { new Page() };
    }

    /**
     * Stores the page's check boxes; nothing happens before the page was built.
     */
    public void acceptChanges()
    {
        if (_checkBoxes != null) {
            for (int i = 0; i < SETTINGS.length; i++) {
                _settings.putBoolean(SETTINGS[i], _checkBoxes[i].isSelected());
            }
        }
    }

    /**
     * With the boxes dropped, acceptChanges stores nothing until getCustomizationPages builds a
     * new page.
     */
    public void rejectChanges()
    {
        _checkBoxes = null;
    }

    private class Page extends JPanel implements CustomizationPage
    {
        private final ResourceBundle _bundle = ResourceBundle.getBundle(
            "com.sybase.asa.QueryEditor.QueryEditorResourceBundle");

        Page()
        {
            super(new GridBagLayout());
            setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            _checkBoxes = new SybCheckBox[SETTINGS.length];
            for (int i = 0; i < SETTINGS.length; i++) {
                // The label key is the setting with a prefix, for example customizer.quoteNames;
                // getString throws MissingResourceException when a key is absent. A stored value
                // wins over the default.
                _checkBoxes[i] = new SybCheckBox(_bundle.getString("customizer." + SETTINGS[i]),
                                                 _settings.getBoolean(SETTINGS[i], DEFAULTS[i]));
                _checkBoxes[i].setToolTipText(_bundle.getString("customizer." + SETTINGS[i] + "Tip"));
                // Only the last row gets vertical weight (row 2 of 3 gets 1.0), so spare height
                // falls below it and the boxes stay at the top.
                add(_checkBoxes[i], new GridBagConstraints(0, i, 1, 1, 1.0, i == SETTINGS.length - 1 ? 1.0 : 0.0,
                    GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
            }
        }

        public String getTitle()
        {
            return _bundle.getString("queryeditor.customizationGroupTitle");
        }

        public Component getComponent()
        {
            return this;
        }

        public void initialize()
        {
        }

        public boolean validateChanges()
        {
            return true;
        }

        public void showHelp()
        {
            // Each listener gets the same topic, and their boolean answers are ignored.
            for (Listener l : _listeners) {
                l.showCustomizerHelp(HELP_TOPIC);
            }
        }

        public void destroy()
        {
            // The boxes stay in _checkBoxes, so acceptChanges after destroy still stores their
            // state.
            removeAll();
        }
    }
}
