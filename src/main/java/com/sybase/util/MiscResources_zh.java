package com.sybase.util;

public class MiscResources_zh extends MiscResourcesBase
{
    /**
     * Rows are {key, value} pairs keyed exactly as in the other locales. As in the Japanese table,
     * each menu label's marked letter follows the text in parentheses, as "(&T)".
     */
    static final Object[][] _contents =
    {
        {
            "SYSTEM_TRAY_OPEN_MENU_ITEM",
            "\u6253\u5f00"
        },
        {
            "SYSTEM_TRAY_EXIT_MENU_ITEM",
            "\u9000\u51fa"
        },
        {
            "COMPONENT_CONTEXT_MENU_CUT_ITEM",
            "\u526a\u5207(&T)"
        },
        {
            "COMPONENT_CONTEXT_MENU_COPY_ITEM",
            "\u590d\u5236(&C)"
        },
        {
            "COMPONENT_CONTEXT_MENU_COPY_CELL_ITEM",
            "\u590d\u5236\u5355\u5143\u683c(&O)"
        },
        {
            "COMPONENT_CONTEXT_MENU_COPY_ROW_ITEM",
            "\u590d\u5236\u884c(&C)"
        },
        {
            "COMPONENT_CONTEXT_MENU_PASTE_ITEM",
            "\u7c98\u8d34(&P)"
        },
        {
            "COMPONENT_CONTEXT_MENU_DELETE_ITEM",
            "\u5220\u9664(&D)"
        },
        {
            "COMPONENT_CONTEXT_MENU_SELECT_ALL_ITEM",
            "\u5168\u9009(&A)"
        },
        {
            "ABOUT_PERFORMANCE_DATA",
            "{0} \u8bb0\u5f55\u5176\u4e3b\u8981\u7ec4\u4ef6\u7684\u4f7f\u7528\u9891\u7387\u3002\u6b64\u5916\uff0c\u5982\u679c\u8f6f\u4ef6\u5d29\u6e83\uff0c\u4f1a\u521b\u5efa\u53ef\u5e2e\u52a9 SAP \u8bca\u65ad\u95ee\u9898\u7684\u62a5\u544a\u3002\u5982\u679c\u542f\u7528\u8be5\u9009\u9879\uff0c\u8f6f\u4ef6\u5c06\u5b9a\u671f\u5411 SAP \u62a5\u544a\u6b64\u4fe1\u606f\u3002\u6b64\u4fe1\u606f\u4ec5\u7528\u4e8e\u6539\u5584\u4ea7\u54c1\u6027\u80fd\u548c\u7a33\u5b9a\u6027\u3002"
        },
        {
            "SQL_ANYWHERE_PRODUCT_NAME",
            "SQL Anywhere"
        },
        {
            "READ_MORE_ABOUT_PERFORMANCE_DATA", 
            "\u9605\u8bfb\u6709\u5173\u6027\u80fd\u6570\u636e\u53ca\u5176\u4f7f\u7528\u65b9\u5f0f\u7684\u8be6\u7ec6\u4fe1\u606f\u3002"
        },
        {
            "PERFORMANCE_DATA_GROUPBOX_TITLE", 
            "\u6027\u80fd\u6570\u636e"
        },
        {
            "SEND_PERFORMANCE_DATA_CB", 
            "\u53d1\u9001\u6027\u80fd\u6570\u636e(&S)"
        },
        {
            "SEND_PERFORMANCE_DATA_WEB_BROWSER_TITLE",
            "SAP"
        }
    };

    /**
     * Returns the static array itself, so writes into the result would alter the Chinese text for
     * all later lookups.
     */
    public Object[][] getContents()
    {
        return _contents;
    }
}
