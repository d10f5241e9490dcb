package com.sybase.customization;

import java.awt.Component;

/**
 * One page of a customizer.
 */
public interface CustomizationPage {

    /**
     * Returns the page title, shown on its tab.
     */
    String getTitle();

    /**
     * Returns the component that shows the page.
     */
    Component getComponent();

    /**
     * Fills the page's controls from the current settings.
     */
    void initialize();

    /**
     * Returns false if the page holds a value that cannot be accepted.
     */
    boolean validateChanges();

    /**
     * Shows help for this page.
     */
    void showHelp();

    /**
     * Releases the page's resources; the page is not used again.
     */
    void destroy();
}
