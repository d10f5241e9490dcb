/*
 * Provides the Japanese text for the application's user-interface strings as a ListResourceBundle
 * whose content is one static table. Each row pairs a string key with its Japanese value; most of
 * the non-ASCII text is written as Unicode escapes so the source compiles the same under any file
 * encoding. Some values carry placeholders such as {0} and {1} that a formatter fills in later.
 * Others put a letter after '&' to mark a menu or button mnemonic. The base class reads the table
 * through getContents the first time a key is looked up in this bundle, and a key missing from
 * this table is then looked for in the parent bundle, following the usual ResourceBundle lookup
 * chain.
 */
package com.sybase.central.lang;

import java.util.ListResourceBundle;

/**
 * Japanese resource strings for SQL Central.
 */
public class ScjResourceBundle_ja extends ListResourceBundle
    implements ScjResourceConstants {

    /**
     * ListResourceBundle declares this method as protected and abstract; the override makes it
     * public, so code outside the resource package can read the table as well. The base class
     * calls it lazily, when this bundle first serves a lookup, and copies the rows into its own
     * key map, so every row must hold a non-null String key in column 0 and a non-null value in
     * column 1. If a key appears twice, the later row's value is the one lookups return.
     */
    @Override
    public Object[][] getContents() {
        // Returns the same static array on every call rather than building a new table, so all
        // callers and the base class's loader read one shared set of rows.
        return contents;
    }

    // Each entry pairs a resource key with its Japanese text.
    static final Object[][] contents = {{"STR_APP_NAME",
            "SQL Central"}, {"STR_COPYRIGHT",
                "Copyright \u00A9 2023 Acme Software or an Acme Software affiliate company."
                    + "All rights reserved."},
            {"STR_HELP_ABOUT_COPYRIGHT", "Copyright \u00A9 2023 Acme Software or an Acme Software affiliate company. All rights reserved. "},
            // Note: there is a trailing whitespace in the
            // STR_HELP_ABOUT_COPYRIGHT string.

            {"STR_CONTEXT_COMBO", "\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8(&X): "},
            // Note: there is a trailing whitespace in the STR_CONTEXT_COMBO
            // string.

            // String used when creating the string to be shown on the status
            // label.
            // {0} represents the number of objects.
            // {1} represents the number of filtered objects.
            {"STR_STATUS_LABL_OBJ", "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"},
            {"STR_STATUS_LABL_OBJ_FILTER_OBJ",
                "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u3001{1} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u975E\u8868\u793A"},
            {"STR_STATUS_LABL_OBJ_FILTER_OBJS",
                "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u3001{1} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u975E\u8868\u793A"},
            {"STR_STATUS_LABL_OBJ_SEL",
                "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u304C\u9078\u629E\u3055\u308C\u3066\u3044\u307E\u3059"},
            {"STR_STATUS_LABL_OBJ_SEL_FILTER_OBJ",
                "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u9078\u629E\u3001{1} \u30AA"
                    + "\u30D6\u30B8\u30A7\u30AF\u30C8\u975E\u8868\u793A"},
            {"STR_STATUS_LABL_OBJ_SEL_FILTER_OBJS",
                "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u9078\u629E\u3001{1} \u30AA"
                    + "\u30D6\u30B8\u30A7\u30AF\u30C8\u975E\u8868\u793A"},
            {"STR_STATUS_LABL_OBJS", "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"},
            {"STR_STATUS_LABL_OBJS_FILTER_OBJ",
                "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u3001{1} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u975E\u8868\u793A"},
            {"STR_STATUS_LABL_OBJS_FILTER_OBJS",
                "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u3001{1} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u975E\u8868\u793A"},
            {"STR_STATUS_LABL_OBJS_SEL",
                "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u304C\u9078\u629E\u3055\u308C\u3066\u3044\u307E\u3059"},
            {"STR_STATUS_LABL_OBJS_SEL_FILTER_OBJ",
                "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u9078\u629E\u3001{1} \u30AA"
                    + "\u30D6\u30B8\u30A7\u30AF\u30C8\u975E\u8868\u793A"},
            {"STR_STATUS_LABL_OBJS_SEL_FILTER_OBJS",
                "{0} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"
                    + "\u9078\u629E\u3001{1} \u30AA"
                    + "\u30D6\u30B8\u30A7\u30AF\u30C8\u975E\u8868\u793A"},

            // Translation for the menu items. The letter after '&' is the
            // mnemonic.
            {"STR_FILE_MENU", "\u30D5\u30A1\u30A4\u30EB(&F)"},
            {"STR_FILE_NEW_ITEM", "\u65B0\u898F(&N)"},
            {"STR_FILE_EXIT_ITEM", "\u7D42\u4E86(&X)"},
            {"STR_FILE_EXIT_HINT", "SQL Central \u3092\u7D42\u4E86\u3057\u307E\u3059\u3002"},
            {"STR_FILE_NONE_ITEM", "(\u306A\u3057)"},
            {"STR_EDIT_MENU", "\u7DE8\u96C6(&E)"},
            {"STR_EDIT_CUT", "\u5207\u308A\u53D6\u308A(&T)"},
            {"STR_EDIT_COPY", "\u30B3\u30D4\u30FC(&C)"},
            {"STR_EDIT_PASTE", "\u8CBC\u308A\u4ED8\u3051(&P)"},
            {"STR_EDIT_PASTE_SHORTCUT",
                "\u8CBC\u308A\u4ED8\u3051\u30B7\u30E7\u30FC"
                    + "\u30C8\u30AB\u30C3\u30C8(&S)"},
            {"STR_EDIT_DELETE", "\u524A\u9664(&D)"},
            {"STR_EDIT_UNDO", "\u5143\u306B\u623B\u3059(&U)"},
            {"STR_EDIT_REDO", "\u3084\u308A\u76F4\u3057(&R)"},
            {"STR_EDIT_SELECT_ALL", "\u3059\u3079\u3066\u9078\u629E(&A)"},
            {"STR_EDIT_INVERT_SEL", "\u9078\u629E\u306E\u5207\u308A\u66FF\u3048(&I)"},
            {"STR_EDIT_UNDO_HINT", "\u524D\u306E\u5909\u66F4\u3092\u5143\u306B\u623B\u3057\u307E\u3059\u3002"},
            {"STR_EDIT_REDO_HINT", "\u524D\u306E\u5909\u66F4\u3092\u3084\u308A\u76F4\u3057\u307E\u3059\u3002"},
            {"STR_EDIT_CUT_HINT",
                "\u9078\u629E\u3057\u305F\u30A2\u30A4\u30C6\u30E0\u3092\u524A\u9664"
                    + "\u3057\u3001\u30AF\u30EA\u30C3\u30D7\u30DC"
                    + "\u30FC\u30C9\u306B\u30B3\u30D4"
                    + "\u30FC\u3057\u307E\u3059\u3002"},
            {"STR_EDIT_COPY_HINT",
                "\u73FE\u5728\u306E\u9078\u629E\u5185\u5BB9"
                    + "\u3092\u30AF\u30EA\u30C3\u30D7\u30DC\u30FC\u30C9\u306B"
                    + "\u30B3\u30D4\u30FC\u3057\u307E\u3059\u3002"},
            {"STR_EDIT_PASTE_HINT",
                "\u30AF\u30EA\u30C3\u30D7\u30DC\u30FC\u30C9\u306E"
                    + "\u5185\u5BB9\u3092\u3001\u9078\u629E\u3057\u305F"
                    + "\u4F4D\u7F6E\u306B\u633F\u5165\u3057\u307E\u3059\u3002"},
            {"STR_EDIT_PASTE_SHORTCUT_HINT",
                "\u30AF\u30EA\u30C3\u30D7\u30DC\u30FC\u30C9\u306E"
                    + "\u5185\u5BB9\u3078\u306E\u30B7\u30E7\u30FC\u30C8"
                    + "\u30AB\u30C3\u30C8\u3092\u3001\u9078\u629E"
                    + "\u3057\u305F\u4F4D\u7F6E\u306B\u633F\u5165\u3057\u307E\u3059\u3002"},
            {"STR_EDIT_DELETE_HINT",
                "\u73FE\u5728\u9078\u629E\u3055\u308C\u3066"
                    + "\u3044\u308B\u5185\u5BB9\u3092\u524A\u9664\u3057\u307E\u3059\u3002"},
            {"STR_EDIT_SELECT_ALL_HINT",
                "\u3059\u3079\u3066\u306E\u9805\u76EE\u3092\u9078\u629E\u3057\u307E\u3059\u3002"},
            {"STR_EDIT_INVERT_SEL_HINT",
                "\u9078\u629E\u3055\u308C\u3066\u3044\u308B\u30A2\u30A4\u30C6\u30E0\u3068"
                    + "\u9078\u629E\u3055\u308C\u3066\u3044\u306A\u3044\u30A2\u30A4\u30C6"
                    + "\u30E0\u3092\u5207\u308A\u66FF\u3048\u307E\u3059\u3002"},
            {"STR_VIEW_MENU", "\u8868\u793A(&V)"},
            {"STR_VIEW_REFRESH", "\u30D5\u30A9\u30EB\u30C0\u306E\u518D\u8868\u793A(&R)"},
            {"STR_VIEW_REFRESH_ALL", "\u3059\u3079\u3066\u518D\u8868\u793A(&A)"},
            {"STR_VIEW_CHOOSE_COLUMNS", "\u30AB\u30E9\u30E0\u306E\u9078\u629E(&C)..."},
            {"STR_VIEW_SORT_MENU", "\u30BD\u30FC\u30C8(&T)"},
            {"STR_VIEW_GOTO_MENU", "\u79FB\u52D5(&G)"},
            {"STR_VIEW_SEARCH_PANE", "\u691C\u7D22\u30A6\u30A3\u30F3\u30C9\u30A6\u67A0(&E)"},
            {"STR_VIEW_TASK_PANE", "\u30BF\u30B9\u30AF(&K)"},
            {"STR_VIEW_FOLDER_PANE", "\u30D5\u30A9\u30EB\u30C0(&F)"},
            {"STR_VIEW_TOOLBARS_MENU", "\u30C4\u30FC\u30EB\u30D0\u30FC(&B)"},
            {"STR_VIEW_STATUSBAR", "\u30B9\u30C6\u30FC\u30BF\u30B9\u30D0\u30FC(&S)"},
            {"STR_VIEW_REFRESH_HINT",
                "\u73FE\u5728\u9078\u629E\u3055\u308C\u3066\u3044\u308B\u30D5\u30A9"
                    + "\u30EB\u30C0\u3092\u518D\u8868\u793A\u3057\u307E\u3059\u3002"},
            {"STR_VIEW_REFRESH_ALL_HINT",
                "\u30C4\u30EA\u30FC\u5185\u306E\u3059\u3079\u3066"
                    + "\u306E\u30D5\u30A9\u30EB\u30C0\u3092\u518D\u8868\u793A\u3057\u307E\u3059\u3002"},
            {"STR_VIEW_CHOOSE_COLUMNS_HINT",
                "\u30EA\u30B9\u30C8\u306B\u8868\u793A\u3055\u308C\u3066\u3044\u308B"
                    + "\u30AB\u30E9\u30E0\u3092\u9078\u629E\u3057\u307E\u3059\u3002"},
            {"STR_VIEW_SEARCH_PANE_HINT",
                "\u691C\u7D22\u30A6\u30A3\u30F3\u30C9\u30A6\u67A0\u306E\u8868\u793A/"
                    + "\u975E\u8868\u793A\u3092\u5207\u308A\u66FF\u3048\u307E\u3059\u3002"},
            {"STR_VIEW_TASK_PANE_HINT",
                "\u30BF\u30B9\u30AF\u306E\u8868\u793A/\u975E"
                    + "\u8868\u793A\u3092\u5207\u308A\u66FF\u3048\u307E\u3059\u3002"},
            {"STR_VIEW_FOLDER_PANE_HINT",
                "\u30D5\u30A9\u30EB\u30C0\u306E\u8868\u793A/\u975E"
                    + "\u8868\u793A\u3092\u5207\u308A\u66FF\u3048\u307E\u3059\u3002"},
            {"STR_VIEW_STATUSBAR_HINT",
                "\u30B9\u30C6\u30FC\u30BF\u30B9\u30D0\u30FC\u306E"
                    + "\u8868\u793A/\u975E\u8868\u793A\u3092\u5207\u308A"
                    + "\u66FF\u3048\u307E\u3059\u3002"},
            {"STR_VIEW_SORT_HINT",
                "\u30EA\u30B9\u30C8\u5185\u306E\u9805\u76EE\u3092 {0} "
                    + "\u3067\u30BD\u30FC\u30C8\u3057\u307E\u3059\u3002"},
            {"STR_VIEW_STANDARD_TOOLBARS", "\u6A19\u6E96\u30C4\u30FC\u30EB\u30D0\u30FC(&S)"},
            {"STR_VIEW_CONTEXT_COMBOBOX",
                "\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u30D0\u30FC(&B)"},
            {"STR_VIEW_CONTEXT_TITLE",
                "\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u30BF\u30A4"
                    + "\u30C8\u30EB(&T)"},
            {"STR_VIEW_STANDARD_TOOLBARS_HINT",
                "\u6A19\u6E96\u30C4\u30FC\u30EB\u30D0\u30FC\u306E\u8868\u793A/\u975E"
                    + "\u8868\u793A\u3092\u5207\u308A\u66FF\u3048\u307E\u3059\u3002"},
            {"STR_VIEW_CONTEXT_COMBOBOX_HINT",
                "\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u30D0\u30FC\u306E"
                    + "\u8868\u793A/\u975E\u8868\u793A\u3092\u5207\u308A"
                    + "\u66FF\u3048\u307E\u3059\u3002"},
            {"STR_VIEW_CONTEXT_TITLE_HINT",
                "\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u30BF\u30A4\u30C8"
                    + "\u30EB\u306E\u8868\u793A/\u975E\u8868\u793A\u3092"
                    + "\u5207\u308A\u66FF\u3048\u307E\u3059\u3002"},
            {"STR_VIEW_GOTO_BACK", "\u623B\u308B(&B)"},
            {"STR_VIEW_GOTO_FORWARD", "\u9032\u3080(&F)"},
            {"STR_VIEW_GOTO_UP", "1 \u3064\u4E0A\u306E\u30EC\u30D9\u30EB\u3078\u79FB\u52D5(&U)"},
            {"STR_VIEW_GOTO_BACK_HINT",
                "\u30C4\u30EA\u30FC\u5185\u306E\u524D\u306E"
                    + "\u9078\u629E\u9805\u76EE\u306B\u623B\u308A\u307E\u3059\u3002"},
            {"STR_VIEW_GOTO_FORWARD_HINT",
                "\u30C4\u30EA\u30FC\u5185\u306E\u6B21\u306E"
                    + "\u9078\u629E\u9805\u76EE\u306B\u9032\u307F\u307E\u3059\u3002"},
            {"STR_VIEW_GOTO_UP_HINT",
                "\u30C4\u30EA\u30FC\u5185\u306E 1 \u3064\u4E0A\u306E"
                    + "\u30EC\u30D9\u30EB\u306B\u79FB\u52D5\u3057\u307E\u3059\u3002"},
            {"STR_TOOLS_MENU", "\u30C4\u30FC\u30EB(&T)"},
            {"STR_TOOLS_PLUGIN", "\u30D7\u30E9\u30B0\u30A4\u30F3(&P)"},
            {"STR_TOOLS_OPTIONS", "\u30AA\u30D7\u30B7\u30E7\u30F3(&O)..."},
            {"STR_TOOLS_PLUGIN_HINT",
                "SQL Central \u306E\u30D7\u30E9\u30B0\u30A4\u30F3\u3092"
                    + "\u7BA1\u7406\u3057\u307E\u3059\u3002"},
            {"STR_TOOLS_OPTIONS_HINT",
                "SQL Central \u306E\u30AA\u30D7\u30B7\u30E7\u30F3\u3092"
                    + "\u8A2D\u5B9A\u3057\u307E\u3059\u3002"},
            {"STR_CONNECTIONS_MENU", "\u63A5\u7D9A(&C)"},
            {"STR_CONNECTIONS_CONNECT_TO", "{0} \u306B\u63A5\u7D9A..."},
            {"STR_CONNECTIONS_CONNPROF",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB(&P)"},
            {"STR_CONNECTIONS_CONNPROF_HINT",
                "\u63A5\u7D9A\u306E\u4F5C\u6210\u3068\u3001\u4FDD\u5B58"
                    + "\u3055\u308C\u3066\u3044\u308B\u63A5\u7D9A\u306E\u4FEE\u6B63\u3092"
                    + "\u884C\u3044\u307E\u3059\u3002"},
            {"STR_CONNECTIONS_DISCONNECT", "\u5207\u65AD(&D)"},
            {"STR_CONNECTIONS_DISCONNECT_MANY", "\u5207\u65AD(&D)..."},
            {"STR_CONNECTIONS_DISCONNECT_HINT",
                "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u307E\u305F"
                    + "\u306F\u30B5\u30FC\u30D0\u304B\u3089\u5207\u65AD"
                    + "\u3057\u307E\u3059\u3002"},

            // Help menu items.
            {"STR_HELP_MENU", "\u30D8\u30EB\u30D7(&H)"},
            {"STR_SCJ_HELP_ITEM", "SQL Central(&S)"},
            {"STR_SCJ_HELP_TIP_OF_THE_DAY_ITEM",
                "\u4ECA\u65E5\u306E\u30D2\u30F3\u30C8(&T)"},
            {"STR_SCJ_HELP_ABOUT_ITEM", "SQL Central \u306B\u3064\u3044\u3066(&A)"},
            {"STR_SCJ_HELP_HINT", "SQL Central \u306E\u30D8\u30EB\u30D7\u3092\u958B\u304D\u307E\u3059\u3002"},
            {"STR_SCJ_HELP_TIP_OF_THE_DAY_HINT",
                "\u4ECA\u65E5\u306E\u30D2\u30F3\u30C8"
                    + "\u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u958B\u304D\u307E\u3059\u3002"},
            {"STR_SCJ_HELP_ABOUT_HINT",
                "\u30D7\u30ED\u30B0\u30E9\u30E0\u60C5"
                    + "\u5831\u3001\u30D0\u30FC\u30B8\u30E7\u30F3"
                    + "\u756A\u53F7\u3001\u8457\u4F5C\u6A29\u60C5\u5831"
                    + "\u3092\u8868\u793A\u3057\u307E\u3059\u3002"},

            // Menu item for the "New" action in pop-up menus.
            {"STR_POPUP_NEW_ITEM", "\u65B0\u898F(N)"},

            // Mnemonic for the New item.
            {"STR_POPUP_NEW_ITEM_MNEMONIC", "N"},

            // Header label of the Search Pane.
            // (See STR_VIEW_SEARCH_PANE)
            {"STR_SEARCH_HEADER", "\u691C\u7D22"},

            // Header label of the Task Pane.
            // (See STR_VIEW_TASK_PANE)
            {"STR_TASKS_HEADER", "\u30BF\u30B9\u30AF"},
            // Header label of the Folder Pane.
            // (See STR_VIEW_FOLDER_PANE)
            {"STR_FOLDERS_HEADER", "\u30D5\u30A9\u30EB\u30C0"},
            // Label for the Search Pane text area.
            // (See STR_VIEW_SEARCH_PANE)
            {"STR_SEARCH_LABEL", "\u691C\u7D22\u6587\u5B57\u5217(&N): "},
            // Label for the Search Pane combo box area.
            // (See STR_VIEW_SEARCH_PANE)
            {"STR_SEARCH_CTR_LABEL", "\u5834\u6240(&K): "},
            // Text for the check box that allows the user to select a case
            // sensitive search.
            {"STR_CASE_CHECKBOX",
                "\u5927\u6587\u5B57\u3068\u5C0F\u6587\u5B57\u3092"
                    + "\u533A\u5225(&A)"},
            // Text for the check box that allows the user to select an exact
            // word search.
            {"STR_WORD_CHECKBOX",
                "\u5B8C\u5168\u306B\u4E00\u81F4\u3059\u308B\u5358\u8A9E\u3092"
                    + "\u691C\u7D22(&W)"},
            // Label for the Search Pane "Search" button.
            // (See STR_VIEW_SEARCH_PANE)
            {"STR_SEARCH_BUTTON", "\u691C\u7D22(&R)"},
            // Label for the Search Pane "Stop" button.
            {"STR_STOP_BUTTON", "\u505C\u6B62(&S)"},
            // Text for the results list.
            {"STR_RESULTS", "\u7D50\u679C"},
            // Text for the results list column names.
            {"STR_RESULTS_NAME", "\u540D\u524D"},
            {"STR_RESULTS_TYPE", "\u30BF\u30A4\u30D7"},
            {"STR_RESULTS_CONTEXT", "\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8"},
            // Count label. Displays the number of results found for
            // this search.
            {"STR_RESULTS_FOUND",
                "{0} \u500B\u306E\u30AA\u30D6\u30B8\u30A7"
                    + "\u30AF\u30C8\u304C\u898B\u3064\u304B\u308A\u307E\u3057\u305F\u3002"},
            // Text for the results tool tip.
            {"STR_RESULTS_TIP_NAME", "\u540D\u524D: "},
            {"STR_RESULTS_TIP_TYPE", "\u30BF\u30A4\u30D7: "},
            {"STR_RESULTS_TIP_CONTEXT", "\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8: "},
            // Text message to display in the task pane when the container
            // has no associated tasks.
            {"STR_NO_TASK_LABEL",
                "\u3053\u306E\u30B3\u30F3\u30C6\u30CA"
                    + "\u306B\u5BFE\u3057\u3066\u30BF\u30B9\u30AF\u304C\u5B9A\u7FA9"
                    + "\u3055\u308C\u3066\u3044\u307E"
                    + "\u305B\u3093\u3002"},
            // Tooltip for the close buttons.
            {"STR_CLOSE_HINT", "\u9589\u3058\u308B"},

            // Items for sorting by name.
            {"STR_NAME", "\u540D\u524D"},
            {"STR_NAME_MNEMONIC", "N"},
            {"STR_NAME_HINT",
                    "\u9805\u76EE\u3092\u540D\u524D\u3067"
                        + "\u30BD\u30FC\u30C8\u3057\u307E\u3059\u3002"},

            {"STR_MENU_NAME", "\u540D\u524D(N)"},

            // Common buttons for dialogs.
            {"STR_DLG_YES_BUTTON", "\u306F\u3044"},
            {"STR_DLG_NO_BUTTON", "\u3044\u3044\u3048"},
            {"STR_DLG_OK_BUTTON", "OK"},
            {"STR_DLG_CANCEL_BUTTON", "\u30AD\u30E3\u30F3\u30BB\u30EB"},
            {"STR_DLG_CLOSE_BUTTON", "\u9589\u3058\u308B"},
            {"STR_DLG_HELP_BUTTON", "\u30D8\u30EB\u30D7"},
            {"STR_PROP_APPLY_BUTTON", "\u9069\u7528(&A)"},
            {"STR_WIZ_BACK_BUTTON", "< \u623B\u308B(&B)"},
            {"STR_WIZ_NEXT_BUTTON", "\u6B21\u3078(&N) >"},
            {"STR_WIZ_FINISH_BUTTON", "\u5B8C\u4E86(&F)"},

            // Splash window strings.
            {"STR_SPLASH_INIT",
                "SQL Central "
                    + "\u3092\u521D\u671F\u5316\u3057\u3066\u3044"
                    + "\u307E\u3059..."},
            {"STR_SPLASH_PLUGIN",
                "{0} "
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3\u3092"
                    + "\u30ED\u30FC\u30C9\u3057\u3066\u3044\u307E"
                    + "\u3059..."},
            {"STR_SPLASH_CONN",
                "{0} \u63A5\u7D9A\u30D7\u30ED"
                    + "\u30D5\u30A1\u30A4\u30EB\u3092\u63A5\u7D9A\u3057"
                    + "\u3066\u3044\u307E\u3059..."},

            // Text that should appear on the tooltip for the actions in each pane.
            {"STR_BACK", "\u623B\u308B"},
            {"STR_FORWARD", "\u9032\u3080"},
            {"STR_UP", "\u4E0A\u3078"},
            {"STR_SEARCH", "\u691C\u7D22"},
            {"STR_TASKS", "\u30BF\u30B9\u30AF"},
            {"STR_FOLDERS_TIP", "\u30D5\u30A9\u30EB\u30C0"},
            // Text for the toolbar buttons that perform connection and
            // refresh operations.
            {"STR_CONNECT", "\u63A5\u7D9A"},
            {"STR_DISCONNECT", "\u5207\u65AD"},
            {"STR_BTN_CONNPROF", "\u63A5\u7D9A\u30D7\u30ED"
                    + "\u30D5\u30A1\u30A4\u30EB"},
            {"STR_BTN_REFRESH",
                "\u30D5\u30A9\u30EB\u30C0\u306E\u518D"
                    + "\u8868\u793A"},

            // Toolbar button labels.
            {"STR_CUT",
                "\u5207\u308A\u53D6\u308A"},
            {"STR_COPY", "\u30B3\u30D4\u30FC"},
            {"STR_PASTE", "\u8CBC\u308A\u4ED8\u3051"},
            {"STR_DELETE", "\u524A\u9664"},
            {"STR_UNDO", "\u5143\u306B\u623B\u3059"},
            {"STR_REDO", "\u3084\u308A\u76F4\u3057"},
            {"STR_PROPERTIES", "\u30D7\u30ED\u30D1\u30C6"
                    + "\u30A3"},

            // Specifies the title of the dialog that displays the "About SQL Central"
            // information.
            {"STR_ABOUT_TITLE",
                "SQL Central "
                    + "\u306B\u3064\u3044\u3066"},

            // Specifies the title of the dialog that displays the
            // connection profiles.
            {"STR_CONNPROF_TITLE", "\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB"},
            {"STR_CONNPROF_CONNPROF", "\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB"},
            {"STR_CONNPROF_DESCRIPTION", "\u8AAC\u660E"},
            {"STR_CONNPROF_STARTUP", "\u8D77\u52D5\u6642\u306B\u4F7F\u7528"},
            {"STR_CONNPROF_PLUGIN", "\u30D7\u30E9\u30B0\u30A4\u30F3"},
            {"STR_CONNPROF_ACCESS", "\u30A2\u30AF\u30BB\u30B9"},
            {"STR_CONNPROF_DELETE_PROFILE",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5"
                    + "\u30A1\u30A4\u30EB\u3092\u524A\u9664\u3057"
                    + "\u3066\u3082\u3088\u308D\u3057\u3044\u3067"
                    + "\u3059\u304B?"},

            {"STR_CONNPROF_LABEL", "\u63A5\u7D9A\u30D7\u30ED\u30D5"
                    + "\u30A1\u30A4\u30EB(&P): "},
            {"STR_CONNPROF_CLOSE_BTN", "\u9589\u3058\u308B"},
            {"STR_CONNPROF_CONNECT_BTN",
                "\u63A5\u7D9A(&O)"},
            {"STR_CONNPROF_NEW_BTN",
                "\u65B0\u898F(&N)..."},
            {"STR_CONNPROF_RENAME_BTN", "\u540D\u524D"
                    + "\u3092\u5909\u66F4(&R)"},
            {"STR_CONNPROF_EDIT_BTN", "\u7DE8\u96C6(&E)"},
            {"STR_CONNPROF_CHANGE_DESC_BTN",
                "\u8AAC\u660E\u306E\u5909\u66F4(&H)"},
            {"STR_CONNPROF_DELETE_BTN",
                "\u524A\u9664(&D)"},
            {"STR_CONNPROF_EXPORT_BTN",
                "\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8(&X)..."},
            {"STR_CONNPROF_IMPORT_BTN",
                "\u30A4\u30F3\u30DD\u30FC\u30C8(&I)..."},
            {"STR_CONNPROF_STARTUP_BTN", "\u30B9\u30BF\u30FC"
                    + "\u30C8\u30A2\u30C3\u30D7\u306E\u8A2D\u5B9A(&S)"},
            {"STR_CONNPROF_THIS_USER",
                "\u3053\u306E\u30E6\u30FC\u30B6"},
            {"STR_CONNPROF_ALL_USERS",
                "\u3059\u3079\u3066\u306E\u30E6\u30FC\u30B6"},
            {"STR_CPR_FILTER",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB"
                    + "\u30D5\u30A1\u30A4\u30EB"},
            // Strings used to prompt the user for a new profile name.
            {"STR_CONNPROF_NEW_NAME",
                "\u3053\u306E\u63A5\u7D9A\u30D7\u30ED"
                    + "\u30D5\u30A1\u30A4\u30EB\u3092\u3069\u306E\u3088"
                    + "\u3046\u306A\u540D\u524D\u306B\u5909\u66F4"
                    + "\u3057\u307E\u3059\u304B?"},

            {"STR_CONNPROF_NEW_NAME_TITLE",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4"
                    + "\u30EB\u306E\u540D\u524D\u3092\u5909\u66F4"},

            {"STR_PLUGIN_TITLE", "SQL Central "
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3"},
            {"STR_PLUGIN_NAME", "\u540D\u524D"},
            {"STR_PLUGIN_VERSION", "\u30D0\u30FC\u30B8\u30E7\u30F3"},
            {"STR_PLUGIN_STATUS", "\u30B9\u30C6\u30FC\u30BF\u30B9"},
            {"STR_PLUGIN_STARTUP", "\u8D77\u52D5"},
            {"STR_PLUGIN_CLASSPATH", "\u30AF\u30E9\u30B9\u30D1\u30B9"},
            {"STR_PLUGIN_AUTOMATIC", "\u81EA\u52D5"},
            {"STR_PLUGIN_MANUAL", "\u624B\u52D5"},
            {"STR_PLUGIN_CLASSLOADER",
                "\u30AF\u30E9\u30B9\u30ED\u30FC\u30C0\u3092"
                    + "\u4F7F\u7528"},
            {"STR_PLUGIN_LOADED", "\u30ED\u30FC\u30C9"},
            {"STR_PLUGIN_UNLOADED", "\u30A2\u30F3\u30ED\u30FC\u30C9"},
            {"STR_PLUGIN_RELOAD", "\u3053\u306E\u5909\u66F4"
                    + "\u5185\u5BB9\u306F\u3001\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u3092\u6B21\u56DE\u30ED\u30FC\u30C9\u3057\u305F\u3068"
                    + "\u304D\u306B\u6709\u52B9\u306B\u306A\u308A\u307E\u3059"
                    + "\u3002"},
            {"STR_PLUGIN_UNREGISTER", "\u3053\u306E"
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3\u306E\u767B\u9332\u3092"
                    + "\u89E3\u9664\u3057\u3066\u3082\u3088\u308D\u3057"
                    + "\u3044\u3067\u3059\u304B?"},

            {"STR_PLUGIN_LABEL", "\u6B21\u306E\u30D7\u30E9\u30B0"
                    + "\u30A4\u30F3\u3092 SQL Central "
                    + "\u306B\u767B\u9332(&F): "},
            {"STR_PLUGIN_CLOSE_BTN", "\u9589\u3058\u308B"},
            {"STR_PLUGIN_REG_BTN",
                "\u767B\u9332(&R)..."},
            {"STR_PLUGIN_UNREG_BTN", "\u767B\u9332\u306E\u89E3"
                    + "\u9664(&N)"},

            {"STR_PLUGIN_LOAD_BTN",
                "\u30ED\u30FC\u30C9(&L)"},
            {"STR_PLUGIN_UNLOAD_BTN",
                "\u30A2\u30F3\u30ED\u30FC\u30C9(&U)"},
            {"STR_PLUGIN_PROP_BTN",
                "\u30D7\u30ED\u30D1\u30C6\u30A3(&P)"},

            {"STR_PLUGIN_WARN_UNLOAD",
                "\u3053\u306E\u30D7\u30E9\u30B0\u30A4\u30F3\u3092"
                    + "\u30A2\u30F3\u30ED\u30FC\u30C9\u3059\u308B\u3068\u3001"
                    + "\u4ED6\u306E\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u304C\u30A2\u30F3\u30ED\u30FC\u30C9\u3055\u308C\u3066"
                    + "\u518D\u30ED\u30FC\u30C9\u3055\u308C\u307E\u3059\u3002"
                    + "\u51E6\u7406\u3092\u7D9A\u884C\u3057\u307E\u3059\u304B?"},
            {"STR_PLUGIN_WARN_UNREG",
                "\u3053\u306E\u30D7\u30E9"
                    + "\u30B0\u30A4\u30F3\u306E\u767B\u9332\u3092"
                    + "\u89E3\u9664\u3059\u308B\u3068\u3001\u4ED6\u306E"
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3\u304C\u30A2\u30F3"
                    + "\u30ED\u30FC\u30C9\u3055\u308C\u3066\u518D\u30ED\u30FC"
                    + "\u30C9\u3055\u308C\u307E\u3059\u3002\u51E6\u7406"
                    + "\u3092\u7D9A\u884C\u3057\u307E\u3059\u304B?"},

            {"STR_OPTIONS_TITLE",
                "\u30AA\u30D7\u30B7\u30E7\u30F3"},
            {"STR_OPTIONS_TITLE_MAC", "\u30E6\u30FC\u30B6\u8A2D\u5B9A"},
            {"STR_OPTIONS_TAB_PLACEMENT",
                "\u30BF\u30D6\u306E\u4F4D\u7F6E"},
            {"STR_OPTIONS_RESET_BTN", "\u30C7\u30D5\u30A9"
                    + "\u30EB\u30C8\u306E\u4F7F\u7528(&D)"},
            {"STR_OPTIONS_TOP",
                "\u4E0A(&T)"},
            {"STR_OPTIONS_BOTTOM",
                "\u4E0B(&B)"},
            {"STR_OPTIONS_LEFT", "\u5DE6(&L)"},
            {"STR_OPTIONS_RIGHT", "\u53F3(&R)"},
            {"STR_OPTIONS_TIPS_JCB", "\u8D77\u52D5"
                    + "\u6642\u306B\u30D2\u30F3\u30C8\u3092\u8868\u793A"
                    + "\u3059\u308B(&I)"},
            {"STR_OPTIONS_WELCOME_JCB", "\u8D77\u52D5"
                    + "\u6642\u306B\u521D\u671F\u30A6\u30A3\u30F3\u30C9"
                    + "\u30A6\u3092\u8868\u793A\u3059\u308B(&W)"},

            // Strings used on the property sheets.
            {"STR_PROP_GENERAL_PAGE",
                "\u4E00\u822C"},
            {"STR_PROP_ADVANCED_PAGE", "\u8A73\u7D30"},

            {"STR_PLUGIN_PROP_TITLE", "{0} "
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3\u30D7\u30ED\u30D1"
                    + "\u30C6\u30A3"},
            {"STR_PLUGIN_PROP_BAD_PATH",
                "\u6709\u52B9\u306A\u30AF\u30E9\u30B9\u30D1\u30B9"
                    + "\u3092\u5165\u529B\u3057\u3066\u304F"
                    + "\u3060\u3055\u3044\u3002"},

            {"STR_PLUGIN_PROP_TYPE_LBL", "\u30BF\u30A4\u30D7: "},
            {"STR_PLUGIN_PROP_TYPE_NAME_LBL",
                "\u30D7\u30E9\u30B0\u30A4\u30F3"},

            {"STR_PLUGIN_PROP_CLASS_PATH_LBL",
                "\u30D7\u30E9\u30B0\u30A4\u30F3\u30AF\u30E9\u30B9"
                    + "\u30D1\u30B9(&P): "},
            {"STR_PLUGIN_PROP_BROWSE_BTN",
                "\u53C2\u7167(&B)..."},
            {"STR_PLUGIN_PROP_STARTUP_CB",
                "\u8D77\u52D5\u6642\u306B\u30ED\u30FC\u30C9(&L)"},

            {"STR_PLUGIN_PROP_CLOADER_LBL",
                "\u3053\u306E\u30D7\u30E9"
                    + "\u30B0\u30A4\u30F3\u306F\u5225\u3005"
                    + "\u306E\u30AF\u30E9\u30B9\u30ED\u30FC\u30C0"
                    + "\u306B\u3088\u3063\u3066\u30ED\u30FC\u30C9"
                    + "\u3055\u308C\u307E\u3059\u3002"},
            {"STR_PLUGIN_PROP_CLOADER_ID_LBL",
                "\u30AF\u30E9\u30B9\u30ED\u30FC\u30C0 ID: "},
            {"STR_PLUGIN_PROP_NO_CLOADER_LBL",
                "\u3053\u306E\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u306F\u30B7\u30B9\u30C6\u30E0\u306E\u30AF\u30E9"
                    + "\u30B9\u30ED\u30FC\u30C0\u306B\u3088\u3063\u3066\u30ED"
                    + "\u30FC\u30C9\u3055\u308C\u307E\u3059\u3002"},
            {"STR_PLUGIN_PROP_LABEL",
                "\u3053\u306E\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u306E\u30ED\u30FC\u30C9\u6642\u306B"
                    + "\u30AF\u30E9\u30B9\u30D1\u30B9\u306B"
                    + "\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u30D1"
                    + "\u30B9\u3092\u8FFD\u52A0\u3059\u308B"
                    + "\u5834\u5408\u306F\u3001\u3053\u3053"
                    + "\u3067\u6307\u5B9A\u3057\u307E\u3059\u3002"
                    + "1 \u884C\u306B\u3064\u304D"
                    + " 1 \u3064\u306E\u30C7\u30A3\u30EC"
                    + "\u30AF\u30C8\u30EA\u3092\u6307\u5B9A"
                    + "\u3057\u3066\u304F\u3060\u3055\u3044\u3002"},
            {"STR_PLUGIN_PROP_NONE", "(\u306A\u3057)"},

            // Strings used on the "Disconnect" dialog
            {"STR_DISCONN_DLG_TITLE", "\u5207\u65AD"},
            {"STR_DISCONN_DLG_CONN_NAME", "\u63A5\u7D9A\u540D"},
            {"STR_DISCONN_DLG_CONN_DESC", "\u63A5\u7D9A\u306E\u8AAC\u660E"},
            {"STR_DISCONN_DLG_PLUGIN_NAME", "\u30D7\u30E9\u30B0\u30A4\u30F3\u540D"},
            {"STR_DISCONN_DLG_LABEL",
                "\u5207\u65AD\u3059\u308B\u63A5\u7D9A\u3092"
                    + "\u9078\u629E(&C): "},

            // Strings used on the Change Description dialog.
            {"STR_CHANGE_DESC_TITLE",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB"
                    + "\u306E\u8AAC\u660E\u306E\u5909\u66F4"},
            {"STR_CHANGE_NAME_LABEL", "\u63A5\u7D9A\u30D7\u30ED"
                    + "\u30D5\u30A1\u30A4\u30EB\u540D: "},
            {"STR_CHANGE_DESC_LABEL", "\u8AAC\u660E(&D): "},

            // Strings used when importing a connection profile file.
            {"STR_IMPORT_TITLE", "\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4"
                    + "\u30EB\u30D5\u30A1\u30A4\u30EB\u306E\u30A4\u30F3\u30DD\u30FC\u30C8"},
            {"STR_IMPORT_FILENAME_LABEL",
                "\u30D5\u30A1\u30A4\u30EB\u540D(&F): "},
            {"STR_IMPORT_BROWSE_BTN", "\u53C2\u7167(&B)..."},
            {"STR_IMPORT_ALL_USERS",
                "\u3053\u306E\u63A5\u7D9A\u30D7\u30ED"
                    + "\u30D5\u30A1\u30A4\u30EB\u3092\u4ED6\u306E\u30E6"
                    + "\u30FC\u30B6\u3068\u5171\u6709\u3059\u308B(&S)"},
            {"STR_IMPORT_FIRST_TIME",
                "\u4ED6\u306E\u30E6\u30FC\u30B6\u306E\u305F\u3081"
                    + "\u306B\u8D77\u52D5\u6642\u306B\u3053\u306E\u63A5\u7D9A"
                    + "\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB\u3092\u63A5\u7D9A"
                    + "\u3059\u308B(&R)"},

            // Strings used by the create profile dialog.
            {"STR_CREATE_PROFILE", "\u65B0\u3057\u3044\u63A5\u7D9A"
                    + "\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB"},
            {"STR_CREATE_PROF_NAME", "\u540D\u524D(&N): "},
            {"STR_CREATE_PROF_DESC", "\u8AAC\u660E(&D): "},
            {"STR_CREATE_PROF_PLUGIN",
                "\u30D7\u30E9\u30B0\u30A4\u30F3(&P): "},
            {"STR_CREATE_PROF_ALL_USERS",
                "\u3053\u306E\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB"
                    + "\u3092\u4ED6\u306E\u30E6\u30FC\u30B6\u3068\u5171\u6709"
                    + "\u3059\u308B(&S)"},
            {"STR_CREATE_PROF_FIRST_TIME",
                "\u4ED6\u306E\u30E6\u30FC\u30B6\u306E\u305F"
                    + "\u3081\u306B\u8D77\u52D5\u6642\u306B\u3053\u306E"
                    + "\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB\u3092"
                    + "\u63A5\u7D9A\u3059\u308B(&R)"},
            {"STR_CREATE_PROF_NEW_BTN",
                "\u65B0\u3057\u3044\u63A5\u7D9A"
                    + "\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB(&W)"},
            {"STR_CREATE_PROF_CPY_BTN",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5"
                    + "\u30A1\u30A4\u30EB\u3092\u30B3\u30D4\u30FC(&Y)"},
            {"STR_CREATE_PROF_EXIST_LBL",
                "\u65E2\u5B58\u306E\u63A5\u7D9A\u30D7"
                    + "\u30ED\u30D5\u30A1\u30A4\u30EB(&E): "},

            // Strings used by the plug-in registration wizard.
            {"STR_REGISTER_PLUGIN_WIZ",
                "\u30D7\u30E9\u30B0\u30A4\u30F3\u306E\u767B"
                    + "\u9332\u30A6\u30A3\u30B6\u30FC\u30C9"},

            // First page of the Register Plug-in Wizard.
            {"STR_REG_WP1_TITLE",
                "\u767B\u9332\u30D5\u30A1\u30A4\u30EB\u540D"},
            {"STR_REG_WP1_DESCRIPTION",
                "\u30D7\u30E9\u30B0\u30A4\u30F3\u3092"
                    + "\u767B\u9332\u3059\u308B\u306E\u306B"
                    + "\u4F7F\u7528\u3059\u308B\u30D5\u30A1"
                    + "\u30A4\u30EB\u3092\u6307\u5B9A\u3057"
                    + "\u3066\u304F\u3060\u3055\u3044\u3002"
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u767B\u9332\u30D5\u30A1\u30A4\u30EB"
                    + "\u307E\u305F\u306F JAR \u30D5"
                    + "\u30A1\u30A4\u30EB\u3092\u6307\u5B9A"
                    + "\u3067\u304D\u307E\u3059\u3002"},

            {"STR_REG_WP1_LABEL",
                "\u3053\u306E\u30D7\u30E9\u30B0"
                    + "\u30A4\u30F3\u306E\u767B\u9332\u65B9\u6CD5"
                    + "\u3092\u3001\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u767B\u9332\u30D5\u30A1\u30A4\u30EB\u3092"
                    + "\u6307\u5B9A\u3059\u308B\u65B9\u6CD5"
                    + "\u3068\u3001JAR \u30D5"
                    + "\u30A1\u30A4\u30EB\u3092\u6307\u5B9A"
                    + "\u3059\u308B\u65B9\u6CD5\u304B\u3089"
                    + "\u9078\u629E\u3057\u3066\u304F\u3060"
                    + "\u3055\u3044\u3002"},
            {"STR_REG_WP1_RB_REGFILE",
                "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u767B\u9332\u30D5\u30A1\u30A4\u30EB"
                    + "\u306E\u6307\u5B9A\u306B\u3088\u3063\u3066\u3001"
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3\u3092\u767B"
                    + "\u9332\u3057\u307E\u3059\u3002"
                    + "(&P)"},
            {"STR_REG_WP1_JCB_BROWSE",
                "\u53C2\u7167(&R)..."},
            {"STR_REG_WP1_RB_JARFILE",
                "JAR \u30D5"
                    + "\u30A1\u30A4\u30EB\u306E\u6307\u5B9A\u306B\u3088\u3063\u3066\u3001"
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3\u3092"
                    + "\u767B\u9332\u3057\u307E\u3059\u3002"
                    + "(&J)"},

            // Second page of the Register Plug-in Wizard.
            {"STR_REG_WP2_TITLE",
                "\u30D7\u30E9\u30B0\u30A4\u30F3\u30ED\u30FC\u30C9"
                    + "\u30AA\u30D7\u30B7\u30E7\u30F3"},
            {"STR_REG_WP2_DESCRIPTION",
                "SQL Central "
                    + "\u306E\u8D77\u52D5\u6642\u306B\u3001\u3053"
                    + "\u306E\u30D7\u30E9\u30B0\u30A4\u30F3\u3092"
                    + "\u81EA\u52D5\u7684\u306B\u30ED\u30FC\u30C9"
                    + "\u3059\u308B\u304B\u3069\u3046\u304B"
                    + "\u3092\u6307\u5B9A\u3067\u304D\u307E"
                    + "\u3059\u3002"},
            {"STR_REG_WP2_STARTUP_LABEL",
                "SQL Central "
                    + "\u306E\u8D77\u52D5\u6642\u306B\u3001\u3053"
                    + "\u306E\u30D7\u30E9\u30B0\u30A4\u30F3\u3092"
                    + "\u81EA\u52D5\u7684\u306B\u30ED\u30FC"
                    + "\u30C9\u3059\u308B\u3053\u3068\u3092"
                    + "\u6307\u5B9A\u3067\u304D\u307E\u3059\u3002"},
            {"STR_REG_WP2_STARTUP_CB",
                "\u8D77\u52D5\u6642\u306B\u81EA\u52D5\u7684"
                    + "\u306B\u30ED\u30FC\u30C9(&A)"},

            // Third page of the Register Plug-in Wizard.
            {"STR_REG_WP3_TITLE",
                "\u8FFD\u52A0\u306E JAR \u307E"
                    + "\u305F\u306F\u30AF\u30E9\u30B9"},
            {"STR_REG_WP3_DESCRIPTION",
                "\u3053\u306E\u30D7\u30E9\u30B0"
                    + "\u30A4\u30F3\u306E\u30ED\u30FC\u30C9"
                    + "\u6642\u306B\u30AF\u30E9\u30B9\u30D1"
                    + "\u30B9\u306B\u30C7\u30A3\u30EC\u30AF"
                    + "\u30C8\u30EA\u30D1\u30B9\u3001JAR\u3001"
                    + "\u307E\u305F\u306F\u30AF\u30E9\u30B9"
                    + "\u3092\u8FFD\u52A0\u3059\u308B\u5834"
                    + "\u5408\u306F\u3001\u3053\u3053\u3067"
                    + "\u6307\u5B9A\u3057\u307E\u3059\u3002"},
            {"STR_REG_WP3_LABEL", "1 \u884C\u306B\u3064\u304D"
                    + " 1 \u3064\u306E\u30C7\u30A3\u30EC"
                    + "\u30AF\u30C8\u30EA\u3092\u6307\u5B9A"
                    + "\u3057\u3066\u304F\u3060\u3055\u3044"
                    + "\u3002(&S)"},

            // Titles of the file filters.
            {"STR_PLUGIN_REGISTER_FILTER", "\u30D7\u30E9\u30B0"
                    + "\u30A4\u30F3\u767B\u9332\u30D5"
                    + "\u30A1\u30A4\u30EB"},
            {"STR_CLASS_FILTER",
                "\u30AF\u30E9\u30B9\u30D5"
                    + "\u30A1\u30A4\u30EB"},
            {"STR_JAR_FILTER",
                "JAR \u30D5"
                    + "\u30A1\u30A4\u30EB"},

            // Customize Columns Dialog Box Strings
            {"STR_CUSTOMIZE_DLG_TITLE",
                "\u30AB\u30E9\u30E0\u306E\u9078\u629E"},
            {"STR_CUST_COL_MLL",
                "\u8868\u793A\u3059\u308B\u30AB"
                    + "\u30E9\u30E0\u3092\u9078\u629E\u3057\u3066"
                    + "\u304F\u3060\u3055\u3044\u3002"},
            {"STR_CUST_COL_ML",
                "\u30AB\u30E9\u30E0\u540D"},
            {"STR_CUST_COL_LBL",
                "\u4F7F\u7528\u53EF\u80FD\u306A\u30AB"
                    + "\u30E9\u30E0(&C): "},
            {"STR_CUST_ADD_BTN", "\u8FFD\u52A0(&A) >>"},
            {"STR_CUST_REMOVE_BTN",
                "<< \u524A\u9664(&R)"},
            {"STR_CUST_CHOSEN_COL_LBL",
                "\u9078\u629E\u3057\u305F\u30AB\u30E9"
                    + "\u30E0(&S): "},
            {"STR_CUST_MOVE_UP_BTN",
                "\u4E0A\u3078\u79FB\u52D5"},
            {"STR_CUST_MOVE_DOWN_BTN",
                "\u4E0B\u3078\u79FB\u52D5"},

            // Tip-of-the-Day Dialog strings, etc.
            {"STR_TIP_OF_DAY_PLUGIN", "{0}: "},
            {"STR_TIP_OF_DAY_MORE",
                "\u8A73\u7D30\u60C5\u5831\u3092"
                    + "\u8868\u793A(&T)..."},
            {"STR_TIP_OF_DAY_NEXT",
                "\u6B21\u306E\u30D2\u30F3\u30C8(&N)"},
            {"STR_TIP_OF_DAY_DID", "\u5F79\u306B\u7ACB"
                    + "\u3064\u60C5\u5831..."},
            {"STR_TIP_OF_DAY_SHOW",
                "\u8D77\u52D5\u6642\u306B\u30D2\u30F3\u30C8"
                    + "\u3092\u8868\u793A(&S)"},
            {"STR_TIP_OF_DAY_CONN_PROF", "SQL Central"
                    + " \u306E\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB"
                    + "\u3092\u4F7F\u7528\u3057\u3066\u3001\u8D77\u52D5\u6642"
                    + "\u306B\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u81EA\u52D5"
                    + "\u7684\u306B\u63A5\u7D9A\u3059\u308B\u3053\u3068\u304C\u3067"
                    + "\u304D\u307E\u3059\u3002\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1"
                    + "\u30A4\u30EB\u306F\u3001[\u63A5\u7D9A] \u30E1\u30CB\u30E5\u30FC"
                    + "\u304B\u3089 [\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4"
                    + "\u30EB] \u3092\u9078\u629E\u3057\u3066\u4F5C\u6210\u3067\u304D"
                    + "\u307E\u3059\u3002"},
            {"STR_TIP_OF_DAY_CHOOSE_COLS", "SQL Central"
                    + " \u306E\u53F3\u30A6\u30A3\u30F3\u30C9\u30A6\u67A0\u306B\u8868\u793A"
                    + "\u3059\u308B\u30AB\u30E9\u30E0\u3092\u9078\u629E\u3059\u308B\u306B"
                    + "\u306F\u3001[\u30D3\u30E5\u30FC] - [\u30AB\u30E9\u30E0\u306E\u9078\u629E] "
                    + "\u3092\u9078\u629E\u3057\u3066\u304B\u3089\u3001\u8868\u793A\u3059\u308B"
                    + "\u30AB\u30E9\u30E0\u3092\u9078\u629E\u3057\u307E\u3059\u3002"},
            {"STR_TIP_OF_DAY_PLUGINS", "[\u30C4\u30FC\u30EB] \u30E1\u30CB"
                    + "\u30E5\u30FC\u304B\u3089 [\u30D7\u30E9\u30B0\u30A4\u30F3] "
                    + "\u3092\u9078\u629E\u3057\u3066\u3001\u8D77\u52D5\u6642"
                    + "\u306B\u30ED\u30FC\u30C9\u3055\u308C\u306A\u3044\u3088\u3046"
                    + "\u306B\u30D7\u30E9\u30B0\u30A4\u30F3\u306E\u30D7\u30ED\u30D1"
                    + "\u30C6\u30A3\u3092\u5909\u66F4\u3059\u308B\u3068\u3001\u4F7F"
                    + "\u7528\u3057\u306A\u3044\u30D7\u30E9\u30B0\u30A4\u30F3\u3092"
                    + "\u975E\u8868\u793A\u306B\u3059\u308B\u3053\u3068\u304C\u3067"
                    + "\u304D\u307E\u3059\u3002"},
            {"STR_TIP_OF_DAY_CONN_PROF_SAVE", "SQL Central"
                    + " \u3067\u306F\u3001\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB"
                    + "\u3092\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u307E\u305F\u306F\u30A4"
                    + "\u30F3\u30DD\u30FC\u30C8\u3067\u304D\u307E\u3059\u3002\u63A5\u7D9A"
                    + "\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB\u3092\u30A8\u30AF\u30B9\u30DD"
                    + "\u30FC\u30C8\u3057\u305F\u30D5\u30A1\u30A4\u30EB\u306F\u3001SQL "
                    + "Central \u306E\u5225\u306E\u5B9F\u88C5\u306B\u30A4\u30F3\u30DD\u30FC"
                    + "\u30C8\u3067\u304D\u307E\u3059\u3002\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1"
                    + "\u30A4\u30EB\u306F\u3001[\u63A5\u7D9A] \u30E1\u30CB\u30E5\u30FC\u306E "
                    + "[\u63A5\u7D9A\u30D7\u30ED\u30D5\u30A1\u30A4\u30EB] "
                    + "\u3092\u4F7F\u7528\u3057\u3066\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8"
                    + "\u307E\u305F\u306F\u30A4\u30F3\u30DD\u30FC\u30C8\u3067\u304D\u307E"
                    + "\u3059\u3002"},
            // "Welcome to SQL Central" window strings.
            {"STR_WELCOME_TASK_SC", "SQL Central \u3078"
                    + "\u3088\u3046\u3053\u305D"},
            {"STR_WELCOME_TASK_WHAT",
                "\u51E6\u7406\u3092\u6307\u5B9A\u3057\u3066"
                    + "\u304F\u3060\u3055\u3044\u3002"},
            {"STR_WELCOME_TASK_DO_NOT",
                "\u4ECA\u5F8C\u3053\u306E\u30A6\u30A3\u30F3\u30C9"
                    + "\u30A6\u3092\u8868\u793A\u3057\u306A\u3044"
                    + "(&D)"},
            // Predefined right pane lists.
            {"STR_ROOT_DETAILS_LIST_NAME",
                "\u30D7\u30E9\u30B0\u30A4\u30F3"},
            {"STR_DETAILS_LIST_NAME", "\u8A73\u7D30"},

            // Standard "Yes" and "No" Buttons for Dialogs.
            {"STR_SCJ_YES",
                "\u306F\u3044"},
            {"STR_SCJ_NO",
                "\u3044\u3044\u3048"},

            // Plug-in version compatibility warnings.
            {"STR_VIEWER_NEWER",
                "\u73FE\u5728\u3001\u5B9F\u884C"
                    + "\u3057\u3066\u3044\u308B SQL "
                    + "Central \u306E\u30D0\u30FC\u30B8"
                    + "\u30E7\u30F3\u306F {0} "
                    + "\u3067\u3059\u3002\u767B\u9332"
                    + "\u3057\u3088\u3046\u3068\u3057"
                    + "\u3066\u3044\u308B\u30D7\u30E9"
                    + "\u30B0\u30A4\u30F3\u306B\u306F\u3001"
                    + "\u3088\u308A\u53E4\u3044\u30D0"
                    + "\u30FC\u30B8\u30E7\u30F3\u304C"
                    + "\u5FC5\u8981\u3067\u3059\u3002"
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u306E\u4E00\u90E8\u306E\u6A5F"
                    + "\u80FD\u304C\u6B63\u3057\u304F"
                    + "\u6A5F\u80FD\u3057\u306A"
                    + "\u3044\u53EF\u80FD\u6027\u304C\u3042"
                    + "\u308A\u307E\u3059\u3002\u30D7\u30E9\u30B0"
                    + "\u30A4\u30F3\u3092\u767B\u9332\u3057"
                    + "\u3066\u3082\u3088\u308D\u3057\u3044\u3067\u3059\u304B?"},
            {"STR_VIEWER_NEWER_THAN_REQ",
                "\u73FE\u5728\u3001\u5B9F\u884C"
                    + "\u3057\u3066\u3044\u308B SQL "
                    + "Central \u306E\u30D0\u30FC\u30B8"
                    + "\u30E7\u30F3\u306F {0} "
                    + "\u3067\u3059\u3002\u767B\u9332"
                    + "\u3057\u3088\u3046\u3068\u3057"
                    + "\u3066\u3044\u308B\u30D7\u30E9"
                    + "\u30B0\u30A4\u30F3\u306B\u306F\u3001"
                    + "\u30D0\u30FC\u30B8\u30E7\u30F3"
                    + " {1} \u304C\u5FC5\u8981\u3067"
                    + "\u3059\u3002\u30D7\u30E9\u30B0"
                    + "\u30A4\u30F3\u306E\u4E00\u90E8"
                    + "\u306E\u6A5F\u80FD\u304C\u6B63"
                    + "\u3057\u304F\u6A5F\u80FD\u3057"
                    + "\u306A\u3044\u53EF\u80FD\u6027"
                    + "\u304C\u3042\u308A\u307E\u3059"
                    + "\u3002\u30D7\u30E9\u30B0\u30A4"
                    + "\u30F3\u3092\u767B\u9332\u3057"
                    + "\u3066\u3082\u3088\u308D\u3057"
                    + "\u3044\u3067\u3059\u304B?"},

            // Error message titles.
            {"ERR_TITLE", "SQL Central "
                    + "\u30A8\u30E9\u30FC"},

            // Plug-in error strings.
            {"ERR_LOADING_PROVIDER_CLASS_REG",
                "\u4F7F\u7528\u3057\u3066\u3044\u308B"
                    + "\u30B3\u30F3\u30DD\u30FC\u30CD"
                    + "\u30F3\u30C8\u306B\u30A2\u30AF"
                    + "\u30BB\u30B9\u3067\u304D\u306A"
                    + "\u3044\u305F\u3081\u3001\u30D7"
                    + "\u30E9\u30B0\u30A4\u30F3\u3092"
                    + "\u30ED\u30FC\u30C9\u3067\u304D"
                    + "\u307E\u305B\u3093\u3002\u30D7"
                    + "\u30E9\u30B0\u30A4\u30F3\u306E"
                    + "\u30D7\u30ED\u30D1\u30C6\u30A3"
                    + "\u3067\u30AF\u30E9\u30B9\u30D1"
                    + "\u30B9\u3092\u5909\u66F4\u3057"
                    + "\u3066\u304F\u3060\u3055\u3044\u3002"},
            {"ERR_LOADING_PROVIDER_CLASS",
                "\u4F7F\u7528\u3057\u3066\u3044\u308B"
                    + "\u30B3\u30F3\u30DD\u30FC\u30CD"
                    + "\u30F3\u30C8\u306B\u30A2\u30AF"
                    + "\u30BB\u30B9\u3067\u304D\u306A"
                    + "\u3044\u305F\u3081\u3001{0} "
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u3092\u30ED\u30FC\u30C9\u3067"
                    + "\u304D\u307E\u305B\u3093\u3002"
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u306E\u30D7\u30ED\u30D1\u30C6"
                    + "\u30A3\u3067\u30AF\u30E9\u30B9"
                    + "\u30D1\u30B9\u3092\u5909\u66F4"
                    + "\u3057\u3066\u304F\u3060\u3055"
                    + "\u3044\u3002"},
            {"ERR_VIEWER_TOO_OLD", "\u3053\u306E"
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u3067\u306F "
                    + "SQL Central "
                    + "\u306E\u65B0\u3057\u3044"
                    + "\u30D0\u30FC\u30B8\u30E7\u30F3"
                    + "\u3092\u5FC5\u8981\u3068\u3059"
                    + "\u308B\u305F\u3081\u3001\u30D7"
                    + "\u30E9\u30B0\u30A4\u30F3\u3092"
                    + "\u767B\u9332\u3067\u304D\u307E"
                    + "\u305B\u3093\u3067\u3057\u305F"
                    + "\u3002"},
            {"ERR_PLUGIN_MANIFEST",
                "\u30DE\u30CB\u30D5\u30A7\u30B9\u30C8"
                    + "\u30D5\u30A1\u30A4\u30EB\u3092"
                    + "\u8AAD\u307F\u8FBC\u3081\u307E\u305B"
                    + "\u3093\u3067\u3057\u305F\u3002"},

            {"ERR_PLUGIN_MANIFEST_ENTRY",
                "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u8D77\u52D5\u30AF\u30E9\u30B9"
                    + "\u7528\u306B\u3001\u30DE\u30CB"
                    + "\u30D5\u30A7\u30B9\u30C8\u30D5"
                    + "\u30A1\u30A4\u30EB\u306E\u30A8"
                    + "\u30F3\u30C8\u30EA\u304C\u3042"
                    + "\u308A\u307E\u305B\u3093\u3002"},

            {"ERR_PLUGIN_BAD_FILE",
                "\u9078\u629E\u3057\u305F"
                    + "\u30D5\u30A1\u30A4\u30EB"
                    + "\u306F\u3001\u6709\u52B9"
                    + "\u306A JAR "
                    + "\u30D5"
                    + "\u30A1\u30A4\u30EB\u3067"
                    + "\u306F\u3042\u308A\u307E\u305B"
                    + "\u3093\u3002"},

            {"ERR_PLUGIN_ALREADY_REG",
                "'{0}' "
                    + "\u3068\u3044\u3046\u540D\u524D"
                    + "\u306E\u30D7\u30E9\u30B0\u30A4"
                    + "\u30F3\u306F\u3059\u3067\u306B"
                    + "\u767B\u9332\u3055\u308C\u3066\u3044"
                    + "\u307E\u3059\u3002"},
            {"ERR_PLUGIN_JAR_NOT_FOUND",
                "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u306E\u30ED\u30FC\u30C9\u306B"
                    + "\u6B21\u306E JAR "
                    + "\u304C\u5FC5\u8981\u3067\u3059"
                    + "\u304C\u3001\u898B\u3064\u304B\u308A"
                    + "\u307E\u305B\u3093: '{0}'"},
            {"ERR_CONNPROF_NO_LOADED_PLUGINS",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5"
                    + "\u30A1\u30A4\u30EB\u3092\u30B5\u30DD"
                    + "\u30FC\u30C8\u3059\u308B\u30D7\u30E9"
                    + "\u30B0\u30A4\u30F3\u306F\u3001\u73FE"
                    + "\u5728\u30ED\u30FC\u30C9\u3055\u308C"
                    + "\u3066\u3044\u307E\u305B\u3093\u3002"},
            {"ERR_CONNPROF_PLUGIN_NOT_LOADED",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5"
                    + "\u30A1\u30A4\u30EB '{0}' "
                    + "\u7528\u306E\u30D7\u30E9\u30B0"
                    + "\u30A4\u30F3\u306F\u3001\u73FE"
                    + "\u5728\u30ED\u30FC\u30C9\u3055\u308C"
                    + "\u3066\u3044\u307E\u305B\u3093\u3002"},
            {"ERR_NEWCONN_DUPLICATE_PROFILE",
                "\u3053\u306E\u540D\u524D\u306E"
                    + "\u30D7\u30ED\u30D5\u30A1\u30A4"
                    + "\u30EB\u306F\u3059\u3067\u306B"
                    + "\u5B58\u5728\u3057\u307E\u3059"
                    + "\u3002"},

            {"ERR_PROVIDER_INIT_REG",
                "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u306E\u521D\u671F\u5316\u306B"
                    + "\u5931\u6557\u3057\u307E\u3057\u305F"
                    + "\u3002"},
            {"ERR_PROVIDER_INIT",
                "{0} "
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u306E\u521D\u671F\u5316\u306B"
                    + "\u5931\u6557\u3057\u307E\u3057"
                    + "\u305F\u3002\u30ED\u30FC\u30C9"
                    + "\u3067\u304D\u307E\u305B\u3093"
                    + "\u3002"},
            {"ERR_PROVIDER_STARTUP",
                "{0} "
                    + "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u306E\u8D77\u52D5\u306B\u5931"
                    + "\u6557\u3057\u307E\u3057\u305F"
                    + "\u3002\u30ED\u30FC\u30C9\u3067"
                    + "\u304D\u307E\u305B\u3093\u3002"},

            {"ERR_REG_FILE_BAD",
                "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u767B\u9332\u30D5\u30A1\u30A4"
                    + "\u30EB\u3092\u8AAD\u307F\u8FBC"
                    + "\u3081\u307E\u305B\u3093\u3067"
                    + "\u3057\u305F\u3002"},

            {"ERR_LOGVIEWER_ALREADYEXISTS",
                "\u306F\u3059\u3067\u306B"
                    + "\u5B58\u5728\u3057"
                    + "\u307E\u3059\u3002"
                    + "\n"
                    + "\u4E0A\u66F8\u304D\u3057"
                    + "\u307E\u3059\u304B?"},

            {"ERR_LOGVIEWER_ALREADYEXISTS_TITLE",
                "\u3053\u306E\u30D5\u30A1\u30A4\u30EB"
                    + "\u306F\u3059\u3067\u306B"
                    + "\u5B58\u5728\u3057\u307E\u3059\u3002"},

            // Other error strings.
            {"ERR_SHOWING_HELP",
                "\u30D8\u30EB\u30D7\u3092\u8868\u793A"
                    + "\u3067\u304D\u307E\u305B\u3093\u3002"},
            {"ERR_CLIPBOARD_INACCESSIBLE",
                "\u30AF\u30EA\u30C3\u30D7\u30DC\u30FC"
                    + "\u30C9\u306F\u73FE\u5728\u4F7F\u7528"
                    + "\u3067\u304D\u307E\u305B\u3093\u3002"
                    + "\u5225\u306E\u30A2\u30D7\u30EA\u30B1"
                    + "\u30FC\u30B7\u30E7\u30F3\u304C\u4F7F"
                    + "\u7528\u3057\u3066\u3044\u308B\u53EF"
                    + "\u80FD\u6027\u304C\u3042\u308A\u307E"
                    + "\u3059\u3002\u3082\u3046\u4E00\u5EA6"
                    + "\u5B9F\u884C\u3057\u3066\u304F\u3060"
                    + "\u3055\u3044\u3002"},

            // Errors for the repositories.
            {"ERR_SC_REPOSITORY_READ",
                "\u767B\u9332\u3055\u308C\u3066\u3044"
                    + "\u308B\u30D7\u30E9\u30B0\u30A4"
                    + "\u30F3\u30D5\u30A1\u30A4\u30EB"
                    + "\u3092\u8AAD\u307F\u8FBC\u3081"
                    + "\u307E\u305B\u3093\u3067\u3057"
                    + "\u305F: '{0}'"},
            {"ERR_USER_REPOSITORY_READ",
                "\u30E6\u30FC\u30B6\u8A2D\u5B9A"
                    + "\u30D5\u30A1\u30A4\u30EB\u3092"
                    + "\u8AAD\u307F\u8FBC\u3081\u307E"
                    + "\u305B\u3093\u3067\u3057\u305F"
                    + ": '{0}'"},

            {"ERR_PROVIDER_REPOSITORY_READ",
                "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u8A2D\u5B9A\u30D5\u30A1\u30A4"
                    + "\u30EB\u3092\u8AAD\u307F\u8FBC"
                    + "\u3081\u307E\u305B\u3093\u3067"
                    + "\u3057\u305F: '{0}'"},

            {"ERR_SC_REPOSITORY_SAVE",
                "\u767B\u9332\u3055\u308C\u3066\u3044"
                    + "\u308B\u30D7\u30E9\u30B0\u30A4"
                    + "\u30F3\u30D5\u30A1\u30A4\u30EB"
                    + "\u3092\u4FDD\u5B58\u3067\u304D"
                    + "\u307E\u305B\u3093\u3067\u3057"
                    + "\u305F: '{0}'"},
            {"ERR_USER_REPOSITORY_SAVE",
                "\u30E6\u30FC\u30B6\u8A2D\u5B9A\u30D5"
                    + "\u30A1\u30A4\u30EB\u3092\u4FDD"
                    + "\u5B58\u3067\u304D\u307E\u305B"
                    + "\u3093\u3067\u3057\u305F"
                    + ": '{0}'"},

            {"ERR_PROVIDER_REPOSITORY_SAVE",
                "\u30D7\u30E9\u30B0\u30A4\u30F3"
                    + "\u8A2D\u5B9A\u30D5\u30A1\u30A4"
                    + "\u30EB\u3092\u4FDD\u5B58"
                    + "\u3067\u304D\u307E\u305B\u3093"
                    + "\u3067\u3057\u305F: '{0}'"},

            // Errors for the profile export/import operations.
            {"ERR_CONN_PROF_EXPORT",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5"
                    + "\u30A1\u30A4\u30EB\u3092"
                    + "\u30A8\u30AF\u30B9\u30DD"
                    + "\u30FC\u30C8\u3067\u304D"
                    + "\u307E\u305B\u3093\u3067"
                    + "\u3057\u305F\u3002"},
            {"ERR_CONN_PROF_IMPORT",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5"
                    + "\u30A1\u30A4\u30EB\u3092"
                    + "\u30A4\u30F3\u30DD\u30FC\u30C8"
                    + "\u3067\u304D\u307E\u305B\u3093"
                    + "\u3067\u3057\u305F\u3002"},
            {"ERR_CONN_PROF_IMPORT_EXISTS",
                "\u63A5\u7D9A\u30D7\u30ED\u30D5"
                    + "\u30A1\u30A4\u30EB\u306F '{0}' "
                    + "\u3068\u3044\u3046\u540D\u524D"
                    + "\u3067\u3059\u3067\u306B\u5B58\u5728"
                    + "\u3057\u3066\u3044\u307E\u3059\u3002"},

            {"ERR_CONN_PROF_IMPORT_FORMAT",
                "\u9078\u629E\u3057\u305F"
                    + "\u30D5\u30A1\u30A4\u30EB"
                    + "\u306F\u3001\u6709\u52B9"
                    + "\u306A\u63A5\u7D9A\u30D7"
                    + "\u30ED\u30D5\u30A1\u30A4"
                    + "\u30EB\u30D5\u30A1\u30A4"
                    + "\u30EB\u3067\u306F\u3042"
                    + "\u308A\u307E\u305B\u3093"
                    + "\u3002"},

            {"ERR_RESULT_NOT_SHOWN",
                "\u7D50\u679C\u306F\u3082\u306F"
                    + "\u3084\u5B58\u5728\u3057\u306A"
                    + "\u3044\u305F\u3081\u3001\u8868"
                    + "\u793A\u3067\u304D\u307E\u305B"
                    + "\u3093\u3002"},

            {"ERR_CONNPROF_NEW_NAME",
                "\u63A5\u7D9A\u30D5\u30A1\u30A4\u30EB"
                    + "\u306B\u306F\u30E6\u30CB\u30FC\u30AF"
                    + "\u306A\u540D\u524D\u3092\u4ED8\u3051"
                    + "\u308B\u5FC5\u8981\u304C\u3042\u308A"
                    + "\u307E\u3059\u3002"},

            {"ERR_FAST_LAUNCHER_DID_NOT_START",
                "\u9AD8\u901F\u30E9\u30F3\u30C1\u30E3\u306E"
                    + "\u8D77\u52D5\u6642\u306B\u554F\u984C\u304C"
                    + "\u767A\u751F\u3057\u307E\u3057\u305F\u3002"
                    + "\n\n"
                    + "\u901A\u5E38\u306F\u3001\u5225\u306E\u30D7"
                    + "\u30ED\u30BB\u30B9\u3068\u9AD8\u901F\u30E9"
                    + "\u30F3\u30C1\u30E3\u304C\u540C\u3058 TCP/IP "
                    + "\u30DD\u30FC\u30C8\u3092\u4F7F\u7528\u3057"
                    + "\u3088\u3046\u3068\u3057\u3066\u3044\u307E"
                    + "\u3059\u3002\n\n"
                    + "SQL Central "
                    + "\u3092\u6B21\u56DE\u306B\u958B\u304F\u3068"
                    + "\u3001\u9AD8\u901F\u30E9\u30F3\u30C1\u30E3\u306E"
                    + "\u518D\u8D77\u52D5\u304C\u8A66\u884C\u3055\u308C"
                    + "\u307E\u3059\u3002"},
    };
}
