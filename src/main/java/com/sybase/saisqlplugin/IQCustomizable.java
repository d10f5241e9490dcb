package com.sybase.saisqlplugin;

import com.sybase.asa.QueryEditor.QueryEditor;
import com.sybase.asa.QueryEditor.QueryEditorCustomizable;
import com.sybase.customization.CustomizationPage;

import java.util.ArrayList;

import sybase.isql.ISQLConnection;

//----------------------------------------------------------------------
//	Factory to generate IQ specific customization objects.
//----------------------------------------------------------------------
class IQCustomizable extends SACustomizable
{
	// Create an IQCustomizable.
	//
	IQCustomizable(ISQLConnection connection)
	{
		super(connection);
	}

	/**
	 * This hides the static getPlugin of the parent, so pages are built against the IQ plugin
	 * instance.
	 */
	protected SAISQLPlugin getPlugin()
	{
		return IQISQLPlugin.getPlugin();
	}
	
	//----------------------------------------------------------------
	// Implementation of Customizable.getCustomizationPages().
	//----------------------------------------------------------------
	// Get the pages to show in the customization dialog. An instance of
	// this sub-class is the root of the page hierarchy.
	//
	public CustomizationPage[] getCustomizationPages()
	{
		IQISQLPlugin plugin = (IQISQLPlugin)getPlugin();
		ArrayList pages = new ArrayList();

		pages.add(new ResultsCustomizerPage(plugin, _connection));
		pages.add(new CommandsCustomizerPage(plugin, _connection));

		// The query editor pages are created for the IQ database type each time this method is
		// called.
		_queryEditorCustomizable = QueryEditorCustomizable.createCustomizable(QueryEditor.DatabaseType.IQ);
		_queryEditorCustomizable.addCustomizerListener(this);
		CustomizationPage[]	qeCustomizerPages = _queryEditorCustomizable.getCustomizationPages();
		for (int i = 0; i < qeCustomizerPages.length; i++)
		{
		    pages.add(qeCustomizerPages[i]);
		}
		
		CustomizationPage[]	result = new CustomizationPage[pages.size()];
		pages.toArray(result);
		// The result is stored in _pages as well as returned.
		_pages = result;
		return result;
	}
	
}
