/*
 * Extends the viewer callback interface SCViewerSupport2 with more details-tab, connection-profile
 * and editor requests that a provider can make.
 */
package com.sybase.central;

import com.sybase.central.editor.EditorFrame;
import com.sybase.central.editor.Parser;

import java.awt.Container;
import java.awt.Image;

public interface SCViewerSupport3 extends SCViewerSupport2
{
	
		/**
		 * Unlike the inherited setSelectedDetailsTabByName, which returns nothing, this variant
		 * reports a boolean result.
		 */
		public boolean notifyAndSetSelectedDetailsTabByName(final String panelName);
	
		public void showConnectionProfileDlg (final Container frame);
	
		/**
		 * Unlike the SCViewerSupport getEditor overloads, this one takes no parent JFrame and no
		 * perform menu item.
		 */
		public EditorFrame getEditor( String configName, Image icon, String title,
                                Parser parser, 
                                boolean selectMode,
                                boolean showConnServersButton,
                                boolean addDefaultMenus,
                                boolean enableCapabilities, 
                                boolean enableHistory,
                                boolean enableSqlText,
                                boolean enableReScript);
                             
	
}
