/*
 * English default texts of the message viewer, looked up by key through ListResourceBundle.
 */
package com.sybase.asa.messageViewer;

import java.util.ListResourceBundle;

/**
 * I18N resource bundle, English default version.
 *
 */
public class DBMessageViewerResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each entry pairs a key with its text; {0} in the error text is a message-format placeholder
     * for the file that could not be written.
     */
    static final Object[][] contents =
    {
        {
            "customizer.property.error",
            "Cannot write to the file:\n" +
            "{0}\n" +
            "\n" +
            "The property changes are not saved." },

        {
            "customizer.property.error.title",
            "Error Saving Properties" },
    };
}
