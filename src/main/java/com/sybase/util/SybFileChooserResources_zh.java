/*
 * Supplies the file chooser's message table for the zh-suffixed variant through getContents. It
 * uses the same keys and the same {0} and {1} argument slots as the ja variant.
 */
package com.sybase.util;

public class SybFileChooserResources_zh extends SybFileChooserResourcesBase {
    /**
     * Keep the key set in step with the other variants, since each row pairs a key with its text.
     */
    static final Object[][] _contents = {
        {"FileNotFound", "{0}\n\u6587\u4ef6\u672a\u627e\u5230\u3002\n\u8bf7\u9a8c\u8bc1\u7ed9\u5b9a\u7684\u6587\u4ef6\u540d\u662f\u5426\u6b63\u786e\u3002"},
        {"OverwritePrompt", "{0} \u5df2\u7ecf\u5b58\u5728\u3002\n\u662f\u5426\u66ff\u6362\u5b83\uff1f"},
        {"OpenTitle", "\u6253\u5f00"},
        {"SaveTitle", "\u4fdd\u5b58"},
        {"IllegalCharacterInFileName", "\u4e0d\u80fd\u5728\u6587\u4ef6\u540d\u4e2d\u4f7f\u7528 \"{0}\" \u6216 \"{1}\" \u5b57\u7b26\u3002"},
        {"OK", "\u786e\u5b9a"},
        {"Cancel", "\u53d6\u6d88"},
        {"DefaultFolderChooserTitle", "\u9009\u62e9\u6587\u4ef6\u5939"},
    };

    @Override
    public Object[][] getContents() {
        return _contents;
    }
}
