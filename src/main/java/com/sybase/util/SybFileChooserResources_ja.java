/*
 * Supplies the file chooser's message table for the ja-suffixed variant by returning the static
 * _contents array from getContents. Each row pairs a key string with its text, and some texts
 * carry {0} and {1} argument slots.
 */
package com.sybase.util;

public class SybFileChooserResources_ja extends SybFileChooserResourcesBase {
    /**
     * Each row is a two-element pair of key and text. The keys match the zh variant one for one.
     */
    static final Object[][] _contents = {
        {"FileNotFound", "{0}\n\u30d5\u30a1\u30a4\u30eb\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\n\u6b63\u3057\u3044\u30d5\u30a1\u30a4\u30eb\u540d\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        {"OverwritePrompt", "{0} \u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\n\u7f6e\u304d\u63db\u3048\u307e\u3059\u304b?"},
        {"OpenTitle", "\u958b\u304f"},
        {"SaveTitle", "\u4fdd\u5b58"},
        {"IllegalCharacterInFileName", "\u30d5\u30a1\u30a4\u30eb\u540d\u306b \"{0}\" \u3084 \"{1}\" \u306e\u6587\u5b57\u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002"},
        {"OK", "OK"},
        {"Cancel", "\u30ad\u30e3\u30f3\u30bb\u30eb"},
        {"DefaultFolderChooserTitle", "\u30d5\u30a9\u30eb\u30c0\u306e\u9078\u629e"},
    };

    @Override
    public Object[][] getContents() {
        // This returns the shared static array itself, not a copy, so a change to any row is seen
        // by every caller.
        return _contents;
    }
}
