/*
 * Supplies the English text for the utility package as a fixed table of key/value pairs, where
 * each key is a constant name and each value is the string shown to the user; getContents hands
 * that table out unchanged.
 */
package com.sybase.util;

public class MiscResources extends MiscResourcesBase {
    /**
     * Each inner array is one {key, text} pair, and keys must match exactly the names that lookups
     * use. The German table repeats the first fifteen of these keys in the same order. The
     * performance-data paragraph contains a {0} placeholder for the caller to fill in.
     */
    static final Object[][] _contents =
        {
        {"SYSTEM_TRAY_OPEN_MENU_ITEM", "Open"},
        {"SYSTEM_TRAY_EXIT_MENU_ITEM", "Exit"},
        {"COMPONENT_CONTEXT_MENU_CUT_ITEM", "Cu&t"},
        {"COMPONENT_CONTEXT_MENU_COPY_ITEM", "&Copy"},
        {"COMPONENT_CONTEXT_MENU_COPY_CELL_ITEM", "C&opy Cell"},
        {"COMPONENT_CONTEXT_MENU_COPY_ROW_ITEM", "&Copy Row"},
        {"COMPONENT_CONTEXT_MENU_PASTE_ITEM", "&Paste"},
        {"COMPONENT_CONTEXT_MENU_DELETE_ITEM", "&Delete"},
        {"COMPONENT_CONTEXT_MENU_SELECT_ALL_ITEM", "Select &All"},
        {"ABOUT_PERFORMANCE_DATA", "{0} keeps track of how often its major components are used.  Also, if the software crashes, it creates a report which can help Examplesoft diagnose the problem.  If you enable this option, the software will periodically report this information to Examplesoft.  We use this information only to improve the performance and stability of the product."},
        {"SQL_ANYWHERE_PRODUCT_NAME", "SQL Anywhere"},
        {"READ_MORE_ABOUT_PERFORMANCE_DATA", "Read more about performance data and how we use it."},
        {"PERFORMANCE_DATA_GROUPBOX_TITLE", "Performance Data"},
        {"SEND_PERFORMANCE_DATA_CB", "&Send performance data"},
        {"SEND_PERFORMANCE_DATA_WEB_BROWSER_TITLE", "Examplesoft"},
        {"DETAILS_DIALOG_DETAILS_BUTTON", "&Details"},
        {"DETAILS_DIALOG_HELP_BUTTON", "&Help"},
        {"FONT_CHOOSER_TITLE", "Font"},
        {"FONT_CHOOSER_FAMILY", "&Font:"},
        {"FONT_CHOOSER_STYLE", "Font st&yle:"},
        {"FONT_CHOOSER_SIZE", "&Size:"},
        {"FONT_CHOOSER_PLAIN", "Regular"},
        {"FONT_CHOOSER_BOLD", "Bold"},
        {"FONT_CHOOSER_ITALIC", "Italic"},
        {"FONT_CHOOSER_BOLD_ITALIC", "Bold Italic"},
        {"FONT_CHOOSER_SAMPLE", "Sample"},
        {"FONT_CHOOSER_SAMPLE_TEXT", "AaBbYyZz"},
        {"UI_TRACE_DIALOG_TITLE", "UI Trace"},
        };
    
    
    
    public Object[][] getContents() {
        // Returns the shared static array itself, so a change made through the result changes
        // every later lookup.
        return _contents;
    }
}
