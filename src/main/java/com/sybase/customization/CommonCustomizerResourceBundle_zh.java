package com.sybase.customization;

import java.util.ListResourceBundle;

/**
 * The Resource bundle for the common customizer in zh.
 */
public class CommonCustomizerResourceBundle_zh extends ListResourceBundle {

	/**
	 * Return the contents of this resource bundle.
	 */
    @Override
    public Object[][] getContents()
    {
		return contents;
	}

	/**
	 * Keys must match those looked up by the customizer dialog; a missing key makes ResourceBundle
	 * fall back to the parent bundle.
	 */
	private static final Object[][] contents = {
		{ "customizedialog.title", "\u9009\u9879" },
		{ "customizedialogmac.title", "\u9996\u9009\u9879" },
		{ "customizedialog.OK", "\u786e\u5b9a" },
		{ "customizedialog.Cancel", "\u53d6\u6d88" },
		{ "customizedialog.Help", "\u5e2e\u52a9" },
		{ "customizedialog.category", "\u7c7b\u522b" }
	};

}
