/*
 * Groups the results and commands options pages for a HANA connection under the HANA plugin's name
 * and icon, and forwards accept and reject to those pages that implement Customizable.
 */
package com.sybase.saisqlplugin;

import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizerHost;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import sybase.isql.ISQLConnection;

class HANACustomizable implements com.sybase.customization.Customizable {
    HANACustomizable(ISQLConnection connection) {
        _connection = connection;
    }
    
    /**
     * Builds new pages on every call and keeps them in _pages, which acceptChanges and
     * rejectChanges then walk; those two rely on this having run first.
     */
    public CustomizationPage[] getCustomizationPages() {
        HANAPlugin plugin = HANAPlugin.getPlugin();

        _pages = new CustomizationPage[] {
            new ResultsCustomizerPage(plugin, _connection),
            new CommandsCustomizerPage(plugin, _connection)
        };
        return _pages;
    }
    
    public Icon getCustomizationGroupIcon() {
        // The icon is made from the plugin's 16-pixel image on first use and cached after that.
        if (_icon == null) {
            Image image = HANAPlugin.getPlugin().getPluginImage(16);
            _icon = new ImageIcon(image);
        }
        return _icon;
    }
    
    public String getCustomizationGroupTitle() {
        return HANAPlugin.getPlugin().getPluginName();
    }
    
    public void acceptChanges() {
        for (int i=0; i<_pages.length; i++) {
            // Pages that do not implement Customizable are skipped.
            if (_pages[i] instanceof Customizable) {
                ((Customizable)_pages[i]).acceptChanges();
            }
        }
    }
    
    public void rejectChanges() {
        for (int i=0; i<_pages.length; i++) {
            if (_pages[i] instanceof Customizable) {
                ((Customizable)_pages[i]).rejectChanges();
            }
        }
    }
    
    public CustomizerHost getCustomizerHost() {
        return _host;
    }
    
    public void setCustomizerHost(CustomizerHost host) {
        _host = host;
    }
    
    private CustomizerHost _host = null;
    private ISQLConnection _connection;
    private ImageIcon _icon = null;
    private CustomizationPage[] _pages = null;
}
