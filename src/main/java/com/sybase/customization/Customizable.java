package com.sybase.customization;

import javax.swing.Icon;

/**
 * An object whose settings are edited on one or more customization pages, shown
 * as a group (title and icon) in a customizer. Changes on the pages are staged
 * until the customizer accepts or rejects them.
 */
public interface Customizable {

    /**
     * Returns the pages that edit this object's settings.
     */
    CustomizationPage[] getCustomizationPages();

    /**
     * The icon and the title below label this object's group of pages in the customizer.
     */
    Icon getCustomizationGroupIcon();

    String getCustomizationGroupTitle();

    /**
     * Applies the changes made on the pages.
     */
    void acceptChanges();

    /**
     * Discards the changes made on the pages.
     */
    void rejectChanges();

    /**
     * The customizer showing this object's pages; the pair below reads and sets it.
     */
    CustomizerHost getCustomizerHost();

    void setCustomizerHost(CustomizerHost host);
}
