/*
 * Makes the protected HTML parser of Swing's editor kit reachable within this package.
 */
package com.sybase.asa.planview;

import javax.swing.text.html.HTMLEditorKit;

class CDataScraper extends javax.swing.text.html.HTMLEditorKit
{
	javax.swing.text.html.HTMLEditorKit.Parser getHTMLParser()
	{
		return super.getParser();
	}
}
