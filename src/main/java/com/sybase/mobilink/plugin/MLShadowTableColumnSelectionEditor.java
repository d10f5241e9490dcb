package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;

/**
 * The place of the shadow table's columns in the download delete subset editor.
 */
class MLShadowTableColumnSelectionEditor extends SQLAnyGridBagPanel
{
    /**
     * Removes all child components and leaves the panel empty.
     */
    void destroy()
    {
        removeAll();
    }
}
