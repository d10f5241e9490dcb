/*
 * Supplies the zh-locale ListResourceBundle whose single HINT_CLOSE entry getContents returns
 * as-is.
 */
package com.sybase.util;

import java.util.ListResourceBundle;

public class SybTitledPanelResourceBundle_zh extends ListResourceBundle implements SybTitledPanelResourceConstants {

	static final Object contents[][] =
	{
		{"HINT_CLOSE", "关闭"},
	};

	public Object[][] getContents() {
		return contents;
	}

}
