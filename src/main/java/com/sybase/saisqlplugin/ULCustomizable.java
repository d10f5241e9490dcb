/*
 * Puts a results page and a commands page under the plugin's icon and title in one connection's
 * customization dialog, reaching the plugin through the static ULISQLPlugin.getPlugin.
 * getCustomizationPages builds new pages on every call and keeps the latest array in _pages.
 * acceptChanges and rejectChanges loop over that array, so getCustomizationPages must have run
 * before either of them is called.
 */
package com.sybase.saisqlplugin;

import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizerHost;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import sybase.isql.ISQLConnection;

class ULCustomizable implements Customizable
{
    private CustomizerHost _host = null;
    private ImageIcon _icon = null;
    private CustomizationPage[] _pages = null;
    private ISQLConnection _isqlConn = null;
    
    ULCustomizable( ISQLConnection isqlConn )
    {
        _isqlConn = isqlConn;
    }

    public CustomizationPage[] getCustomizationPages()
    {
        ArrayList<CustomizationPage> pageList = new ArrayList<CustomizationPage>();
        
        ULISQLPlugin plugin = ULISQLPlugin.getPlugin();

        pageList.add( new ResultsCustomizerPage( plugin, _isqlConn ) );
        pageList.add( new CommandsCustomizerPage( plugin, _isqlConn ) );
        
        CustomizationPage[] retval = new CustomizationPage[pageList.size()];
        pageList.toArray( retval );
        _pages = retval;
        return _pages;
    }

    public Icon getCustomizationGroupIcon()
    {
        if( _icon == null )
        {
            // The 16-pixel image is loaded once and cached in _icon for later calls.
            Image img = ULISQLPlugin.getPlugin().getPluginImage( 16 );
            _icon = new ImageIcon( img );
        }
        return _icon;
    }

    public String getCustomizationGroupTitle()
    {
        return ULISQLPlugin.getPlugin().getPluginName();
    }

    @Override
    public void acceptChanges()
    {
        // Only pages that also implement Customizable receive the call; other pages are skipped.
        for( int i = 0; i < _pages.length; i++ )
        {
            if( _pages[i] instanceof Customizable )
            {
                Customizable p = ( Customizable )_pages[i];
                p.acceptChanges();
            }
        }
    }

    @Override
    public void rejectChanges()
    {
        for( int i = 0; i < _pages.length; i++ )
        {
            if( _pages[i] instanceof Customizable )
            {
                Customizable p = ( Customizable )_pages[i];
                p.rejectChanges();
            }
        }        
    }

    public CustomizerHost getCustomizerHost()
    {
        return _host;
    }

    public void setCustomizerHost( CustomizerHost host )
    {
        _host = host;
    }
}
