/*
 * Supplies Japanese text for the two messages approveSelection shows. The first key is the English
 * message itself and the second is "OverwritePrompt", and each value keeps the {0} slot that
 * receives the file name.
 */
package com.sybase.util;

public class NativeFileChooserResources_ja extends NativeFileChooserResourcesBase
{
    static final Object[][] _contents =
    {
        { "{0}\nFile not found.\nPlease verify the correct file name was given.",
                "{0}\n\u30d5\u30a1\u30a4\u30eb\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\n\u6b63\u3057\u3044\u30d5\u30a1\u30a4\u30eb\u540d\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        { "OverwritePrompt",   "{0} \u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\n\u7f6e\u304d\u63db\u3048\u307e\u3059\u304b?"},
   };

    public Object[][] getContents()
    {
        return _contents;
    }
}
