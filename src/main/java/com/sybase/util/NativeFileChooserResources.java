package com.sybase.util;

/**
 * English messages for NativeFileChooser. The first key is the English text itself.
 */
public class NativeFileChooserResources extends NativeFileChooserResourcesBase
{
    /**
     * The key equals the English text. Callers must pass it character for character, line breaks
     * included.
     */
    static final Object[][] _contents =
    {
        { "{0}\nFile not found.\nPlease verify the correct file name was given.",
                "{0}\nFile not found.\nPlease verify the correct file name was given."},
        { "OverwritePrompt", "{0} already exists.\nDo you want to replace it?"},
    };

    public Object[][] getContents()
    {
        return _contents;
    }
}
