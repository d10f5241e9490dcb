package com.sybase.saisqlplugin;

import com.sybase.asa.QueryEditor.QueryEditor;
import com.sybase.asa.QueryEditor.QueryEditorCustomizable;
import com.sybase.customization.CustomizationPage;

import java.util.ArrayList;

import sybase.isql.ISQLConnection;

//----------------------------------------------------------------------
//	Factory to generate HDL specific customization objects.
//----------------------------------------------------------------------
class HDLCustomizable extends IQCustomizable
{
	// Create an HDLCustomizable.
	//
	HDLCustomizable(ISQLConnection connection)
	{
		super(connection);
	}

	/**
	 * Each subclass hides the static getPlugin of its parent, so this override returns the HDL
	 * plugin instead of the IQ one.
	 */
	protected SAISQLPlugin getPlugin()
	{
		return HDLISQLPlugin.getPlugin();
	}
	
	//----------------------------------------------------------------
	// Implementation of Customizable.getCustomizationPages().
	//----------------------------------------------------------------
	// Get the pages to show in the customization dialog. An instance of
	// this sub-class is the root of the page hierarchy.
	//
	public CustomizationPage[] getCustomizationPages()
	{
		HDLISQLPlugin plugin = (HDLISQLPlugin)getPlugin();
		ArrayList pages = new ArrayList();

		pages.add(new ResultsCustomizerPage(plugin, _connection));
		pages.add(new CommandsCustomizerPage(plugin, _connection));

		// The query editor pages are rebuilt for the HDL database type on every call, and this
		// object listens for their changes.
		_queryEditorCustomizable = QueryEditorCustomizable.createCustomizable(QueryEditor.DatabaseType.HDL);
		_queryEditorCustomizable.addCustomizerListener(this);
		CustomizationPage[]	qeCustomizerPages = _queryEditorCustomizable.getCustomizationPages();
		for (int i = 0; i < qeCustomizerPages.length; i++)
		{
		    pages.add(qeCustomizerPages[i]);
		}
		
		CustomizationPage[]	result = new CustomizationPage[pages.size()];
		pages.toArray(result);
		// The array is kept in _pages as well as returned, so the caller and this object share the
		// same page list.
		_pages = result;
		return result;
	}
	
}
