/*
 * Builds the plugin's option pages: a results page and a commands page, both made from the plugin
 * and the stored connection, followed by whatever pages a query-editor customizable supplies.
 * getCustomizationPages must run before acceptChanges or rejectChanges, because it fills _pages
 * and _queryEditorCustomizable, which both loops use. Accept and reject are passed to every page
 * that is itself Customizable and then to the query-editor customizable.
 */
package com.sybase.saisqlplugin;

import com.sybase.asa.QueryEditor.QueryEditor;
import com.sybase.asa.QueryEditor.QueryEditorCustomizable;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizerHost;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import sybase.isql.ISQLConnection;

/**
 * Supplies pages and functionality for the Interactive SQL result and
 * Command customizers.
 */
class SACustomizable implements Customizable, QueryEditorCustomizable.Listener {
    /**
     * Customizer host
     */
    private CustomizerHost _host = null;

    /**
     * Passed to the results and commands customizer pages
     */
    protected ISQLConnection _connection;

    /**
     * Customization pages for this Customizable.
     */
    protected CustomizationPage[] _pages = null;

    /**
     * A Customization group icon from plugin images
     */
    private ImageIcon _icon = null;

    /**
     * Replaced on each getCustomizationPages call. Accept and reject act on the most recent
     * instance.
     */
    protected QueryEditorCustomizable _queryEditorCustomizable = null;

    /**
     * Creates a Customizable using the specified connection.
     */
    SACustomizable(ISQLConnection connection) {
        _connection = connection;
    }

    protected SAISQLPlugin getPlugin() {
        return SAISQLPlugin.getPlugin();
    }

    public CustomizationPage[] getCustomizationPages() {
        SAISQLPlugin plugin = getPlugin();
        ArrayList<CustomizationPage> pages = new ArrayList<>();
        pages.add(new ResultsCustomizerPage(plugin, _connection));
        pages.add(new CommandsCustomizerPage(plugin, _connection));
        _queryEditorCustomizable = QueryEditorCustomizable.createCustomizable(
                QueryEditor.DatabaseType.SQL_ANYWHERE);
        // This object is registered as listener on the new instance, so a repeated page request
        // adds a fresh registration.
        _queryEditorCustomizable.addCustomizerListener(this);
        CustomizationPage[] queryEditorPages = _queryEditorCustomizable.getCustomizationPages();
        for (int i = 0; i < queryEditorPages.length; i++)
            pages.add(queryEditorPages[i]);
        // The array is sized exactly to the list, so toArray fills it in place: two own pages plus
        // the query-editor pages, in that order.
        CustomizationPage[] customizationPages = new CustomizationPage[pages.size()];
        pages.toArray(customizationPages);
        _pages = customizationPages;
        return customizationPages;
    }

    public boolean showCustomizerHelp(String helpTopic) {
        // Passes no parent component. The result is true whatever the help call does.
        LocalHelpManager.showHelp(null, helpTopic);
        return true;
    }

    public Icon getCustomizationGroupIcon() {
        // Built from the 16-pixel plugin image on the first call and cached for later calls.
        if (_icon == null) {
            Image icon = getPlugin().getPluginImage(16);
            _icon = new ImageIcon(icon);
        }
        return _icon;
    }

    public String getCustomizationGroupTitle() {
        return getPlugin().getPluginName();
    }

    @Override
    public void acceptChanges() {
        for (int i = 0; i < _pages.length; i++) {
            // Pages that are not Customizable are skipped here. The query-editor customizable is
            // still told directly afterwards.
            if (_pages[i] instanceof Customizable)
                ((Customizable) _pages[i]).acceptChanges();
        }
        _queryEditorCustomizable.acceptChanges();
    }

    @Override
    public void rejectChanges() {
        for (int i = 0; i < _pages.length; i++) {
            if (_pages[i] instanceof Customizable)
                ((Customizable) _pages[i]).rejectChanges();
        }
        _queryEditorCustomizable.rejectChanges();
    }

    public CustomizerHost getCustomizerHost() {
        return _host;
    }

    public void setCustomizerHost(CustomizerHost host) {
        _host = host;
    }
}
