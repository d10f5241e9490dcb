/*
 * Supplies Chinese text for approveSelection's missing-file and overwrite messages, keyed exactly
 * as that method asks, each with a {0} slot for the file name.
 */
package com.sybase.util;

public class NativeFileChooserResources_zh extends NativeFileChooserResourcesBase
{
    static final Object[][] _contents =
    {
        { "{0}\nFile not found.\nPlease verify the correct file name was given.",
                "{0}\n\u6587\u4ef6\u672a\u627e\u5230\u3002\n\u8bf7\u9a8c\u8bc1\u7ed9\u5b9a\u7684\u6587\u4ef6\u540d\u662f\u5426\u6b63\u786e\u3002"},
        { "OverwritePrompt",   "{0} \u5df2\u7ecf\u5b58\u5728\u3002\n\u662f\u5426\u66ff\u6362\u5b83\uff1f"},
   };

    public Object[][] getContents()
    {
        return _contents;
    }
}
