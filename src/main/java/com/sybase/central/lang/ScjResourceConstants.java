/*
 * Defines the string keys that the SCJ code hands to a resource lookup to obtain localized text,
 * collected as constants of an interface so that any implementing class can use them without
 * qualifying them. Checked one by one, every constant's value is spelled exactly like its own
 * identifier, so the key in the resource data can be found by searching for the Java name. Each
 * field is a compile-time String constant, so the compiler copies the literal into every class
 * that reads it, and a changed value reaches those classes only when they are recompiled. STR_
 * keys name text shown to the user and ERR_ keys name error report text; neither group holds the
 * text itself, which lives in the resource data under the same key.
 */
package com.sybase.central.lang;

/**
 * All resource lookups for SCJ go through here.	<P>
 *
 * Each constant's value is the resource key itself, usually the same string
 * as the constant name. The corresponding value for that key is the
 * internationalized text.	<P>
 *
 * Some parts of the plug-in framework deal in resource keys, so be careful of typos
 * in the identifier name (value)!	<P>
 * 
 * <DL COMPACT="yes">
 * <DD><code>STR_*</code> - applies to anything that the user is supposed
 * to see
 *
 * <DD><code>ERR_*</code> - indicates an error report message.
 * </DL>
 *
 */

public interface ScjResourceConstants {

   /**
    * The application name
    */
   public static final String STR_APP_NAME = "STR_APP_NAME";


   /**
    * A separate key from STR_HELP_ABOUT_COPYRIGHT below, so the resource data must supply text
    * under both names even where the wording is the same.
    */
   public static final String STR_COPYRIGHT = "STR_COPYRIGHT";

   /**
    * The HelpAbout copyright label
    */
   public static final String STR_HELP_ABOUT_COPYRIGHT = "STR_HELP_ABOUT_COPYRIGHT";
   
   /**
    * Distinct from the View menu's STR_VIEW_CONTEXT_COMBOBOX key; the two strings differ, so they
    * are looked up independently.
    */
   public static final String STR_CONTEXT_COMBO = "STR_CONTEXT_COMBO";

   /**
    * Status messages
    */
   public static final String STR_STATUS_LABL_OBJ = "STR_STATUS_LABL_OBJ"; //# object
   /**
    * Together with STR_STATUS_LABL_OBJ above and the ten keys after this one, these twelve status
    * keys cover every mix of three choices: total worded singular (OBJ) or plural (OBJS), with or
    * without a selected count (SEL), and no filter, one filtered object or several, giving 2 x 2 x
    * 3 = 12.
    */
   public static final String STR_STATUS_LABL_OBJ_FILTER_OBJ = "STR_STATUS_LABL_OBJ_FILTER_OBJ"; //# object {filtered object}
   /**
    * Differs from the key above only in the filtered part, which the trailing pattern gives in the
    * plural.
    */
   public static final String STR_STATUS_LABL_OBJ_FILTER_OBJS = "STR_STATUS_LABL_OBJ_FILTER_OBJS"; //# object {filtered objects}
   /**
    * First key whose pattern carries two numbers, the total and then the selected count, in that
    * order.
    */
   public static final String STR_STATUS_LABL_OBJ_SEL = "STR_STATUS_LABL_OBJ_SEL"; //# object (# selected)
   /**
    * Example of the naming: one object listed, one selected and one filtered object matches this
    * pattern, which is singular in all three parts.
    */
   public static final String STR_STATUS_LABL_OBJ_SEL_FILTER_OBJ = "STR_STATUS_LABL_OBJ_SEL_FILTER_OBJ"; //# object (# selected) {filtered object}
   /**
    * Same as the key above except that the filtered part is plural.
    */
   public static final String STR_STATUS_LABL_OBJ_SEL_FILTER_OBJS = "STR_STATUS_LABL_OBJ_SEL_FILTER_OBJS"; //# object (# selected) {filtered objects}
   /**
    * Plural total with no selection and no filter; five listed objects, none selected, match this
    * pattern rather than the singular STR_STATUS_LABL_OBJ.
    */
   public static final String STR_STATUS_LABL_OBJS = "STR_STATUS_LABL_OBJS"; //# objects
   /**
    * Plural total with a single filtered object and no selection count.
    */
   public static final String STR_STATUS_LABL_OBJS_FILTER_OBJ = "STR_STATUS_LABL_OBJS_FILTER_OBJ"; //# objects {filtered object}
   /**
    * Plural total and plural filtered part, still without a selection count.
    */
   public static final String STR_STATUS_LABL_OBJS_FILTER_OBJS = "STR_STATUS_LABL_OBJS_FILTER_OBJS"; //# objects {filtered objects}
   /**
    * Four objects with two selected and nothing filtered match this pattern, "# objects (#
    * selected)".
    */
   public static final String STR_STATUS_LABL_OBJS_SEL = "STR_STATUS_LABL_OBJS_SEL"; //# objects (# selected)
   /**
    * Adds the singular filtered part to the plural-with-selection form above.
    */
   public static final String STR_STATUS_LABL_OBJS_SEL_FILTER_OBJ = "STR_STATUS_LABL_OBJS_SEL_FILTER_OBJ"; //# objects (# selected) {filtered object}
   /**
    * The most specific of the twelve: plural total, a selection count and several filtered
    * objects. A new status form needs a new key here and text under that same name in each
    * resource file.
    */
   public static final String STR_STATUS_LABL_OBJS_SEL_FILTER_OBJS = "STR_STATUS_LABL_OBJS_SEL_FILTER_OBJS"; //# objects (# selected) {filtered objects}

   /**
    * Menu labels
    */
   public static final String STR_FILE_MENU = "STR_FILE_MENU";
   /**
    * Like every constant here, each menu label key is spelled the same as its identifier, so a
    * typo in the string would look up a key that the resource data does not have.
    */
   public static final String STR_EDIT_MENU = "STR_EDIT_MENU";
   /**
    * View menu label key; the View item keys further down carry the STR_VIEW_ prefix.
    */
   public static final String STR_VIEW_MENU = "STR_VIEW_MENU";
   /**
    * Tools menu label key; its items appear under the Tools menu group below.
    */
   public static final String STR_TOOLS_MENU = "STR_TOOLS_MENU";
   /**
    * Help menu label key; the Help items use the STR_SCJ_HELP_ prefix rather than STR_HELP_.
    */
   public static final String STR_HELP_MENU = "STR_HELP_MENU";

   /**
    * File menu
    */
   public static final String STR_FILE_NEW_ITEM = "STR_FILE_NEW_ITEM";
   /**
    * Item keys often come in pairs, a label key and a _HINT key with the same stem, as the exit
    * entry shows here.
    */
   public static final String STR_FILE_EXIT_ITEM = "STR_FILE_EXIT_ITEM";
   /**
    * Hint text for the exit entry, paired with the label key above by its shared stem.
    */
   public static final String STR_FILE_EXIT_HINT = "STR_FILE_EXIT_HINT";
   /**
    * Has no _HINT partner in this interface, and neither does STR_FILE_NEW_ITEM.
    */
   public static final String STR_FILE_NONE_ITEM = "STR_FILE_NONE_ITEM";

   /**
    * Edit menu
    */
   public static final String STR_EDIT_CUT = "STR_EDIT_CUT";
   /**
    * Separate from the tooltip key STR_COPY further down; menu label and tooltip text are looked
    * up under different keys.
    */
   public static final String STR_EDIT_COPY = "STR_EDIT_COPY";
   /**
    * Plain paste label; the paste-shortcut entry that follows has its own label and hint keys.
    */
   public static final String STR_EDIT_PASTE = "STR_EDIT_PASTE";
   /**
    * A paste-shortcut entry kept apart from plain paste, with its own STR_EDIT_PASTE_SHORTCUT_HINT
    * below, so both labels and both hints can be worded separately.
    */
   public static final String STR_EDIT_PASTE_SHORTCUT = "STR_EDIT_PASTE_SHORTCUT";
   /**
    * Delete label key; the tooltip group has a separate STR_DELETE.
    */
   public static final String STR_EDIT_DELETE = "STR_EDIT_DELETE";
   /**
    * Undo and redo labels sit below cut, copy and paste here, while their hint keys come first
    * among the hints; the order of declarations has no effect on lookup.
    */
   public static final String STR_EDIT_UNDO = "STR_EDIT_UNDO";
   /**
    * Redo label, paired with STR_EDIT_REDO_HINT.
    */
   public static final String STR_EDIT_REDO = "STR_EDIT_REDO";
   /**
    * Select-all label; STR_SELECT_ALL in the tooltip group is a different key.
    */
   public static final String STR_EDIT_SELECT_ALL = "STR_EDIT_SELECT_ALL";
   /**
    * Every Edit label key above has a matching key that adds _HINT to the same stem in the group
    * below.
    */
   public static final String STR_EDIT_INVERT_SEL = "STR_EDIT_INVERT_SEL";        
   /**
    * Hint keys for the Edit menu, each formed by adding _HINT to a label key above.
    */
   public static final String STR_EDIT_UNDO_HINT = "STR_EDIT_UNDO_HINT";
   public static final String STR_EDIT_REDO_HINT = "STR_EDIT_REDO_HINT";
   public static final String STR_EDIT_CUT_HINT = "STR_EDIT_CUT_HINT";
   public static final String STR_EDIT_COPY_HINT = "STR_EDIT_COPY_HINT";
   public static final String STR_EDIT_PASTE_HINT = "STR_EDIT_PASTE_HINT";
   /**
    * Hint for the paste-shortcut entry, distinct from the plain paste hint above.
    */
   public static final String STR_EDIT_PASTE_SHORTCUT_HINT = "STR_EDIT_PASTE_SHORTCUT_HINT";
   public static final String STR_EDIT_DELETE_HINT = "STR_EDIT_DELETE_HINT";
   public static final String STR_EDIT_SELECT_ALL_HINT = "STR_EDIT_SELECT_ALL_HINT";
   /**
    * Last Edit hint key, pairing with STR_EDIT_INVERT_SEL.
    */
   public static final String STR_EDIT_INVERT_SEL_HINT = "STR_EDIT_INVERT_SEL_HINT";

   
   /**
    * View menu
    */
   public static final String STR_VIEW_SEARCH_PANE = "STR_VIEW_SEARCH_PANE";
   /**
    * View item keys come as label and _HINT pairs, one pair per pane (search, task, folder).
    */
   public static final String STR_VIEW_SEARCH_PANE_HINT = "STR_VIEW_SEARCH_PANE_HINT";
   public static final String STR_VIEW_TASK_PANE = "STR_VIEW_TASK_PANE";
   public static final String STR_VIEW_TASK_PANE_HINT = "STR_VIEW_TASK_PANE_HINT";
   public static final String STR_VIEW_FOLDER_PANE = "STR_VIEW_FOLDER_PANE";
   public static final String STR_VIEW_FOLDER_PANE_HINT = "STR_VIEW_FOLDER_PANE_HINT";
   /**
    * Like STR_VIEW_SORT_MENU and STR_VIEW_GOTO_MENU, this _MENU key has no _HINT partner.
    */
   public static final String STR_VIEW_TOOLBARS_MENU = "STR_VIEW_TOOLBARS_MENU";
   /**
    * Label and hint for the standard toolbars entry; the value keeps the plural TOOLBARS spelling
    * of the identifier.
    */
   public static final String STR_VIEW_STANDARD_TOOLBARS = "STR_VIEW_STANDARD_TOOLBARS";
   public static final String STR_VIEW_STANDARD_TOOLBARS_HINT = "STR_VIEW_STANDARD_TOOLBARS_HINT";   
   /**
    * A separate key string from STR_CONTEXT_COMBO near the top of this interface.
    */
   public static final String STR_VIEW_CONTEXT_COMBOBOX = "STR_VIEW_CONTEXT_COMBOBOX";
   public static final String STR_VIEW_CONTEXT_COMBOBOX_HINT = "STR_VIEW_CONTEXT_COMBOBOX_HINT";
   /**
    * Context title entry, with its hint key on the next line.
    */
   public static final String STR_VIEW_CONTEXT_TITLE = "STR_VIEW_CONTEXT_TITLE";
   public static final String STR_VIEW_CONTEXT_TITLE_HINT = "STR_VIEW_CONTEXT_TITLE_HINT";
   /**
    * Status bar entry, with its hint key on the next line.
    */
   public static final String STR_VIEW_STATUSBAR = "STR_VIEW_STATUSBAR";
   public static final String STR_VIEW_STATUSBAR_HINT = "STR_VIEW_STATUSBAR_HINT";
   /**
    * A sort hint exists with no matching STR_VIEW_SORT label key; the sort label key is
    * STR_VIEW_SORT_MENU.
    */
   public static final String STR_VIEW_SORT_HINT ="STR_VIEW_SORT_HINT"; 
   /**
    * Single refresh label key; the tooltip group has a separate STR_BTN_REFRESH.
    */
   public static final String STR_VIEW_REFRESH = "STR_VIEW_REFRESH";
   public static final String STR_VIEW_REFRESH_HINT ="STR_VIEW_REFRESH_HINT";  
   /**
    * Refresh-all is its own label and hint pair, apart from the single refresh above, so each can
    * be worded separately.
    */
   public static final String STR_VIEW_REFRESH_ALL = "STR_VIEW_REFRESH_ALL";
   public static final String STR_VIEW_REFRESH_ALL_HINT = "STR_VIEW_REFRESH_ALL_HINT";
   /**
    * New window entry, with its hint key on the next line.
    */
   public static final String STR_VIEW_NEW_WINDOW = "STR_VIEW_NEW_WINDOW";
   public static final String STR_VIEW_NEW_WINDOW_HINT = "STR_VIEW_NEW_WINDOW_HINT";
   /**
    * Sort submenu label key, with no hint of its own.
    */
   public static final String STR_VIEW_SORT_MENU = "STR_VIEW_SORT_MENU";
   /**
    * Go-to submenu label key; back, forward and up items follow as label and hint pairs.
    */
   public static final String STR_VIEW_GOTO_MENU = "STR_VIEW_GOTO_MENU";
   /**
    * The toolbar tooltip group has its own STR_BACK, STR_FORWARD and STR_UP, so this label is
    * separate text from the back button's tooltip.
    */
   public static final String STR_VIEW_GOTO_BACK = "STR_VIEW_GOTO_BACK";
   public static final String STR_VIEW_GOTO_BACK_HINT = "STR_VIEW_GOTO_BACK_HINT";   
   /**
    * Forward item label, with its hint key on the next line.
    */
   public static final String STR_VIEW_GOTO_FORWARD = "STR_VIEW_GOTO_FORWARD";
   public static final String STR_VIEW_GOTO_FORWARD_HINT = "STR_VIEW_GOTO_FORWARD_HINT";      
   /**
    * Up item label, with its hint key on the next line.
    */
   public static final String STR_VIEW_GOTO_UP = "STR_VIEW_GOTO_UP";
   public static final String STR_VIEW_GOTO_UP_HINT = "STR_VIEW_GOTO_UP_HINT";   
   /**
    * Choose-columns entry; the customize columns dialog keys further down use the STR_CUST_
    * prefix.
    */
   public static final String STR_VIEW_CHOOSE_COLUMNS = "STR_VIEW_CHOOSE_COLUMNS";
   /**
    * Hint for the choose-columns entry, the last View menu key.
    */
   public static final String STR_VIEW_CHOOSE_COLUMNS_HINT = "STR_VIEW_CHOOSE_COLUMNS_HINT";

   /** Tools menu */
   public static final String STR_TOOLS_OPTIONS = "STR_TOOLS_OPTIONS";
   /**
    * Hint text for the options entry of the Tools menu.
    */
   public static final String STR_TOOLS_OPTIONS_HINT = "STR_TOOLS_OPTIONS_HINT";
   /**
    * Plug-in entry label of the Tools menu; the plug-in manager window's own keys use STR_PLUGIN_.
    */
   public static final String STR_TOOLS_PLUGIN = "STR_TOOLS_PLUGIN";
   /**
    * Hint text for the plug-in entry of the Tools menu.
    */
   public static final String STR_TOOLS_PLUGIN_HINT = "STR_TOOLS_PLUGIN_HINT";

   /** Connection menu */
   public static final String STR_CONNECTIONS_MENU = "STR_CONNECTIONS_MENU";
   /**
    * Connect-to label key in the connections menu.
    */
   public static final String STR_CONNECTIONS_CONNECT_TO = "STR_CONNECTIONS_CONNECT_TO";
   /**
    * Singular disconnect label key.
    */
   public static final String STR_CONNECTIONS_DISCONNECT = "STR_CONNECTIONS_DISCONNECT";
   /**
    * Plural form of the disconnect label, kept as its own key so the text for several connections
    * can differ; only one disconnect hint key exists for the two labels.
    */
   public static final String STR_CONNECTIONS_DISCONNECT_MANY = "STR_CONNECTIONS_DISCONNECT_MANY";
   /**
    * The single disconnect hint key, shared by name stem with both disconnect labels.
    */
   public static final String STR_CONNECTIONS_DISCONNECT_HINT = "STR_CONNECTIONS_DISCONNECT_HINT";   
   /**
    * Connection profile entry, with its hint key on the next line.
    */
   public static final String STR_CONNECTIONS_CONNPROF = "STR_CONNECTIONS_CONNPROF";
   public static final String STR_CONNECTIONS_CONNPROF_HINT = "STR_CONNECTIONS_CONNPROF_HINT";

   /** SCJ Help menu */
   public static final String STR_SCJ_HELP_ITEM = "STR_SCJ_HELP_ITEM";
   /**
    * Hint for the main help entry, paired with STR_SCJ_HELP_ITEM above.
    */
   public static final String STR_SCJ_HELP_HINT = "STR_SCJ_HELP_HINT";
   /**
    * Tip of the day item and hint; the tip window's own text keys use the STR_TIP_OF_DAY_ prefix
    * further down.
    */
   public static final String STR_SCJ_HELP_TIP_OF_THE_DAY_ITEM = "STR_SCJ_HELP_TIP_OF_THE_DAY_ITEM";
   public static final String STR_SCJ_HELP_TIP_OF_THE_DAY_HINT = "STR_SCJ_HELP_TIP_OF_THE_DAY_HINT";
   /**
    * About item and hint; the About dialog title is a separate key, STR_ABOUT_TITLE.
    */
   public static final String STR_SCJ_HELP_ABOUT_ITEM = "STR_SCJ_HELP_ABOUT_ITEM";
   /**
    * Hint for the about entry, the last Help menu key.
    */
   public static final String STR_SCJ_HELP_ABOUT_HINT = "STR_SCJ_HELP_ABOUT_HINT";


   /** Popup items in menu or tree */
   public static final String STR_POPUP_NEW_ITEM = "STR_POPUP_NEW_ITEM";
   /**
    * Like every other key, its value is only the name; the mnemonic character itself is stored in
    * the resource data under this key.
    */
   public static final String STR_POPUP_NEW_ITEM_MNEMONIC = "STR_POPUP_NEW_ITEM_MNEMONIC";
   
   /** Headers of the search, tasks and folders panels */
   public static final String STR_SEARCH_HEADER = "STR_SEARCH_HEADER";
   /**
    * Header keys for the panels, one key per panel.
    */
   public static final String STR_TASKS_HEADER = "STR_TASKS_HEADER";
   /**
    * Folders panel header key; the folders tooltip key, STR_FOLDERS_TIP, is a separate string.
    */
   public static final String STR_FOLDERS_HEADER = "STR_FOLDERS_HEADER";        

   /** search label (Search For: )*/
   public static final String STR_SEARCH_LABEL = "STR_SEARCH_LABEL";     

   /** search label with a counter (Search For{2}: ) */
   public static final String STR_SEARCH_CTR_LABEL = "STR_SEARCH_CTR_LABEL";  

   /** case check box */
   public static final String STR_CASE_CHECKBOX = "STR_CASE_CHECKBOX";  

   /** word check box */
   public static final String STR_WORD_CHECKBOX = "STR_WORD_CHECKBOX";  

   /**
    * Start and stop button keys of the search panel.
    */
   public static final String STR_SEARCH_BUTTON = "STR_SEARCH_BUTTON";
   /**
    * Stop button key of the search panel.
    */
   public static final String STR_STOP_BUTTON = "STR_STOP_BUTTON";
   /**
    * Result list keys: a list label, then one header key per column (name, type, context) and a
    * found-count key.
    */
   public static final String STR_RESULTS = "STR_RESULTS";    
   public static final String STR_RESULTS_NAME = "STR_RESULTS_NAME";    
   public static final String STR_RESULTS_TYPE = "STR_RESULTS_TYPE";    
   public static final String STR_RESULTS_CONTEXT = "STR_RESULTS_CONTEXT";    
   /**
    * Key for the text reporting how many results were found.
    */
   public static final String STR_RESULTS_FOUND = "STR_RESULTS_FOUND"; 
   /**
    * Tooltip keys for the three result columns, matching STR_RESULTS_NAME, _TYPE and _CONTEXT one
    * for one.
    */
   public static final String STR_RESULTS_TIP_NAME = "STR_RESULTS_TIP_NAME";
   public static final String STR_RESULTS_TIP_TYPE = "STR_RESULTS_TIP_TYPE";
   public static final String STR_RESULTS_TIP_CONTEXT = "STR_RESULTS_TIP_CONTEXT";
   /**
    * Key for the text shown when no task is present.
    */
   public static final String STR_NO_TASK_LABEL = "STR_NO_TASK_LABEL";    
   /**
    * Hint text for a close control.
    */
   public static final String STR_CLOSE_HINT = "STR_CLOSE_HINT";         

   /**
    * A general name field with label, mnemonic and hint keys built on one stem; STR_MENU_NAME is a
    * separate key.
    */
   public static final String STR_NAME = "STR_NAME";
   /**
    * Mnemonic key for the name field.
    */
   public static final String STR_NAME_MNEMONIC = "STR_NAME_MNEMONIC";
   /**
    * Hint text for the name field.
    */
   public static final String STR_NAME_HINT = "STR_NAME_HINT";   
   /**
    * A separate key string from STR_NAME above.
    */
   public static final String STR_MENU_NAME = "STR_MENU_NAME";    

   /** Dialog buttons */
   public static final String STR_DLG_YES_BUTTON = "STR_DLG_YES_BUTTON";
   /**
    * Each common dialog button has its own key, and none of these shares a string with another.
    */
   public static final String STR_DLG_NO_BUTTON = "STR_DLG_NO_BUTTON";
   /**
    * OK button label key.
    */
   public static final String STR_DLG_OK_BUTTON = "STR_DLG_OK_BUTTON";
   /**
    * Cancel button label key.
    */
   public static final String STR_DLG_CANCEL_BUTTON = "STR_DLG_CANCEL_BUTTON";
   /**
    * Close button label key; the connection profile and plug-in windows also define their own
    * close button keys.
    */
   public static final String STR_DLG_CLOSE_BUTTON = "STR_DLG_CLOSE_BUTTON";   
   /**
    * Help button label key.
    */
   public static final String STR_DLG_HELP_BUTTON = "STR_DLG_HELP_BUTTON";           
   /**
    * The apply button key uses the PROP prefix although it sits with the dialog buttons; the
    * prefix is only part of the key string and has no special effect.
    */
   public static final String STR_PROP_APPLY_BUTTON = "STR_PROP_APPLY_BUTTON";     

   /** Wizard buttons */
   public static final String STR_WIZ_BACK_BUTTON = "STR_WIZ_BACK_BUTTON";
   /**
    * Next button label key of the wizard.
    */
   public static final String STR_WIZ_NEXT_BUTTON = "STR_WIZ_NEXT_BUTTON";
   /**
    * Finish button label key of the wizard.
    */
   public static final String STR_WIZ_FINISH_BUTTON = "STR_WIZ_FINISH_BUTTON";     

   /** Viewer versions */
   public static final String STR_VIEWER_NEWER = "STR_VIEWER_NEWER";
   /**
    * Second viewer-version key; ERR_VIEWER_TOO_OLD below covers the opposite case.
    */
   public static final String STR_VIEWER_NEWER_THAN_REQ = "STR_VIEWER_NEWER_THAN_REQ";

   /** Splash */
   public static final String STR_SPLASH_INIT = "STR_SPLASH_INIT";
   /**
    * Splash keys in the order init, plug-in, connection.
    */
   public static final String STR_SPLASH_PLUGIN = "STR_SPLASH_PLUGIN";
   /**
    * Splash text key for the connection step.
    */
   public static final String STR_SPLASH_CONN = "STR_SPLASH_CONN";                        
   
   /** Tooltips */
   public static final String STR_BACK = "STR_BACK";
   /**
    * Forward tooltip key.
    */
   public static final String STR_FORWARD = "STR_FORWARD";
   /**
    * Up tooltip key.
    */
   public static final String STR_UP = "STR_UP";   
   /**
    * Search tooltip key.
    */
   public static final String STR_SEARCH = "STR_SEARCH";
   /**
    * Tasks tooltip key.
    */
   public static final String STR_TASKS = "STR_TASKS";
   /**
    * Ends in _TIP while the search and tasks tooltip keys above do not; the names follow no single
    * scheme, so each must be copied exactly.
    */
   public static final String STR_FOLDERS_TIP = "STR_FOLDERS_TIP";
   /**
    * Connect tooltip key.
    */
   public static final String STR_CONNECT = "STR_CONNECT";
   /**
    * Disconnect tooltip key.
    */
   public static final String STR_DISCONNECT = "STR_DISCONNECT";
   /**
    * Tooltip keys with a BTN prefix; the string value carries the prefix too.
    */
   public static final String STR_BTN_CONNPROF = "STR_BTN_CONNPROF";
   /**
    * Refresh tooltip key, distinct from the View menu's STR_VIEW_REFRESH.
    */
   public static final String STR_BTN_REFRESH = "STR_BTN_REFRESH";              
   /**
    * Tooltip keys for the editing buttons, separate from the STR_EDIT_ menu label keys.
    */
   public static final String STR_CUT = "STR_CUT";
   /**
    * Copy tooltip key.
    */
   public static final String STR_COPY = "STR_COPY";
   /**
    * Paste tooltip key.
    */
   public static final String STR_PASTE = "STR_PASTE";
   /**
    * Delete tooltip key.
    */
   public static final String STR_DELETE = "STR_DELETE";
   /**
    * Undo tooltip key.
    */
   public static final String STR_UNDO = "STR_UNDO";
   /**
    * Redo tooltip key.
    */
   public static final String STR_REDO = "STR_REDO";
   /**
    * Properties tooltip key; no STR_EDIT_ or menu key in this interface carries this stem.
    */
   public static final String STR_PROPERTIES = "STR_PROPERTIES";     
   /**
    * Select-all tooltip key.
    */
   public static final String STR_SELECT_ALL = "STR_SELECT_ALL";
   /**
    * Invert-selection tooltip key.
    */
   public static final String STR_INVERT_SEL = "STR_INVERT_SEL";    

   /** About dialog */
   public static final String STR_ABOUT_TITLE = "STR_ABOUT_TITLE";


   /** Connection profiles */
   public static final String STR_CONNPROF_TITLE = "STR_CONNPROF_TITLE";
   /**
    * Keys for the connection profile window: column and label keys first, then one key per button.
    */
   public static final String STR_CONNPROF_CONNPROF = "STR_CONNPROF_CONNPROF";
   /**
    * Description key of the connection profile window.
    */
   public static final String STR_CONNPROF_DESCRIPTION = "STR_CONNPROF_DESCRIPTION";
   /**
    * Startup key of the connection profile window.
    */
   public static final String STR_CONNPROF_STARTUP = "STR_CONNPROF_STARTUP";
   /**
    * Plug-in key of the connection profile window.
    */
   public static final String STR_CONNPROF_PLUGIN = "STR_CONNPROF_PLUGIN";
   /**
    * Access key of the connection profile window.
    */
   public static final String STR_CONNPROF_ACCESS = "STR_CONNPROF_ACCESS";
   /**
    * Key for deleting a profile.
    */
   public static final String STR_CONNPROF_DELETE_PROFILE = "STR_CONNPROF_DELETE_PROFILE";
   /**
    * Label key of the connection profile window.
    */
   public static final String STR_CONNPROF_LABEL = "STR_CONNPROF_LABEL";
   /**
    * Button keys share the _BTN suffix; the close button key here is separate from
    * STR_DLG_CLOSE_BUTTON.
    */
   public static final String STR_CONNPROF_CLOSE_BTN = "STR_CONNPROF_CLOSE_BTN";
   /**
    * Connect button key.
    */
   public static final String STR_CONNPROF_CONNECT_BTN = "STR_CONNPROF_CONNECT_BTN";
   /**
    * New button key.
    */
   public static final String STR_CONNPROF_NEW_BTN = "STR_CONNPROF_NEW_BTN";
   /**
    * Rename button key.
    */
   public static final String STR_CONNPROF_RENAME_BTN = "STR_CONNPROF_RENAME_BTN";
   /**
    * Edit button key.
    */
   public static final String STR_CONNPROF_EDIT_BTN = "STR_CONNPROF_EDIT_BTN";
   /**
    * Change-description button key; the change description dialog keys use the STR_CHANGE_ prefix
    * below.
    */
   public static final String STR_CONNPROF_CHANGE_DESC_BTN = "STR_CONNPROF_CHANGE_DESC_BTN";        
   /**
    * Delete button key.
    */
   public static final String STR_CONNPROF_DELETE_BTN = "STR_CONNPROF_DELETE_BTN";
   /**
    * Export button key.
    */
   public static final String STR_CONNPROF_EXPORT_BTN = "STR_CONNPROF_EXPORT_BTN";
   /**
    * Import button key.
    */
   public static final String STR_CONNPROF_IMPORT_BTN = "STR_CONNPROF_IMPORT_BTN";
   /**
    * Startup button key.
    */
   public static final String STR_CONNPROF_STARTUP_BTN = "STR_CONNPROF_STARTUP_BTN";
   /**
    * Paired keys for the profile scope, this user or all users.
    */
   public static final String STR_CONNPROF_THIS_USER = "STR_CONNPROF_THIS_USER";
   /**
    * All-users key of the profile scope pair.
    */
   public static final String STR_CONNPROF_ALL_USERS = "STR_CONNPROF_ALL_USERS";
   /**
    * Uses the CPR prefix instead of CONNPROF while sitting in this group; lookups must use this
    * exact spelling.
    */
   public static final String STR_CPR_FILTER = "STR_CPR_FILTER";

   /** Enter new connection profile name dialog */
   public static final String STR_CONNPROF_NEW_NAME= "STR_CONNPROF_NEW_NAME" ;
   /**
    * Title key for the new profile name dialog; the declaration's spacing around the equals sign
    * does not change the value.
    */
   public static final String STR_CONNPROF_NEW_NAME_TITLE= "STR_CONNPROF_NEW_NAME_TITLE" ;

   /** Plug-in Manager */
   public static final String STR_PLUGIN_TITLE = "STR_PLUGIN_TITLE";
   /**
    * Plug-in manager list keys: name, version, status, startup and class path.
    */
   public static final String STR_PLUGIN_NAME = "STR_PLUGIN_NAME";
   /**
    * Version key of the plug-in manager list.
    */
   public static final String STR_PLUGIN_VERSION = "STR_PLUGIN_VERSION";
   /**
    * Status key of the plug-in manager list.
    */
   public static final String STR_PLUGIN_STATUS = "STR_PLUGIN_STATUS";
   /**
    * Startup key of the plug-in manager list.
    */
   public static final String STR_PLUGIN_STARTUP = "STR_PLUGIN_STARTUP";
   /**
    * Class path key of the plug-in manager list.
    */
   public static final String STR_PLUGIN_CLASSPATH = "STR_PLUGIN_CLASSPATH";        
   /**
    * Startup values, automatic or manual, each as its own key.
    */
   public static final String STR_PLUGIN_AUTOMATIC = "STR_PLUGIN_AUTOMATIC";
   /**
    * Manual startup value key.
    */
   public static final String STR_PLUGIN_MANUAL = "STR_PLUGIN_MANUAL";
   /**
    * Class loader key of the plug-in manager.
    */
   public static final String STR_PLUGIN_CLASSLOADER = "STR_PLUGIN_CLASSLOADER";
   /**
    * Load state values, loaded or unloaded.
    */
   public static final String STR_PLUGIN_LOADED = "STR_PLUGIN_LOADED";
   /**
    * Unloaded state value key.
    */
   public static final String STR_PLUGIN_UNLOADED = "STR_PLUGIN_UNLOADED";
   /**
    * Reload key of the plug-in manager.
    */
   public static final String STR_PLUGIN_RELOAD ="STR_PLUGIN_RELOAD";
   /**
    * Unregister key of the plug-in manager.
    */
   public static final String STR_PLUGIN_UNREGISTER ="STR_PLUGIN_UNREGISTER";
   /**
    * Label key of the plug-in manager window.
    */
   public static final String STR_PLUGIN_LABEL = "STR_PLUGIN_LABEL";
   /**
    * Close button key of the plug-in manager.
    */
   public static final String STR_PLUGIN_CLOSE_BTN = "STR_PLUGIN_CLOSE_BTN";
   /**
    * Register button key.
    */
   public static final String STR_PLUGIN_REG_BTN = "STR_PLUGIN_REG_BTN";
   /**
    * Unregister button key.
    */
   public static final String STR_PLUGIN_UNREG_BTN = "STR_PLUGIN_UNREG_BTN";
   /**
    * Load button key.
    */
   public static final String STR_PLUGIN_LOAD_BTN = "STR_PLUGIN_LOAD_BTN";
   /**
    * Unload button key.
    */
   public static final String STR_PLUGIN_UNLOAD_BTN = "STR_PLUGIN_UNLOAD_BTN";
   /**
    * Properties button key; the plug-in properties dialog keys use STR_PLUGIN_PROP_.
    */
   public static final String STR_PLUGIN_PROP_BTN = "STR_PLUGIN_PROP_BTN";
   /**
    * Warning keys for unload and unregister, one per action.
    */
   public static final String STR_PLUGIN_WARN_UNLOAD = "STR_PLUGIN_WARN_UNLOAD";
   /**
    * Warning key for unregistering a plug-in.
    */
   public static final String STR_PLUGIN_WARN_UNREG = "STR_PLUGIN_WARN_UNREG";

   /** Options */
   public static final String STR_OPTIONS_TITLE = "STR_OPTIONS_TITLE";
   /**
    * A second title key beside STR_OPTIONS_TITLE, so the resource data can hold a different title
    * under the _MAC name.
    */
   public static final String STR_OPTIONS_TITLE_MAC = "STR_OPTIONS_TITLE_MAC";
   /**
    * Reset button key of the options window.
    */
   public static final String STR_OPTIONS_RESET_BTN = "STR_OPTIONS_RESET_BTN";        
   /**
    * Tab placement values, one key per side (top, bottom, left, right), with the setting's own
    * label key after them.
    */
   public static final String STR_OPTIONS_TOP = "STR_OPTIONS_TOP";
   /**
    * Bottom tab placement key.
    */
   public static final String STR_OPTIONS_BOTTOM = "STR_OPTIONS_BOTTOM";
   /**
    * Left tab placement key.
    */
   public static final String STR_OPTIONS_LEFT = "STR_OPTIONS_LEFT";
   /**
    * Right tab placement key.
    */
   public static final String STR_OPTIONS_RIGHT = "STR_OPTIONS_RIGHT";
   /**
    * Label key for the tab placement setting.
    */
   public static final String STR_OPTIONS_TAB_PLACEMENT = "STR_OPTIONS_TAB_PLACEMENT";        
   /**
    * Check box keys, marked by the JCB suffix.
    */
   public static final String STR_OPTIONS_TIPS_JCB = "STR_OPTIONS_TIPS_JCB";
   /**
    * Welcome check box key.
    */
   public static final String STR_OPTIONS_WELCOME_JCB = "STR_OPTIONS_WELCOME_JCB";

   /**
    * Page keys for property sheets, general and advanced.
    */
   public static final String STR_PROP_GENERAL_PAGE = "STR_PROP_GENERAL_PAGE";
   /**
    * Advanced page key.
    */
   public static final String STR_PROP_ADVANCED_PAGE = "STR_PROP_ADVANCED_PAGE";        

   /** Plug-in Properties */
   public static final String STR_PLUGIN_PROP_TITLE = "STR_PLUGIN_PROP_TITLE";
   /**
    * Plug-in properties keys, most with an _LBL, _BTN or _CB suffix for their control type.
    */
   public static final String STR_PLUGIN_PROP_BAD_PATH = "STR_PLUGIN_PROP_BAD_PATH";
   /**
    * Type label key.
    */
   public static final String STR_PLUGIN_PROP_TYPE_LBL = "STR_PLUGIN_PROP_TYPE_LBL";        
   /**
    * Type name label key.
    */
   public static final String STR_PLUGIN_PROP_TYPE_NAME_LBL = "STR_PLUGIN_PROP_TYPE_NAME_LBL";        
   /**
    * Class name label key.
    */
   public static final String STR_PLUGIN_PROP_CLASS_NAME_LBL = "STR_PLUGIN_PROP_CLASS_NAME_LBL";
   /**
    * Class path label key.
    */
   public static final String STR_PLUGIN_PROP_CLASS_PATH_LBL = "STR_PLUGIN_PROP_CLASS_PATH_LBL";
   /**
    * Browse button key.
    */
   public static final String STR_PLUGIN_PROP_BROWSE_BTN = "STR_PLUGIN_PROP_BROWSE_BTN";
   /**
    * Startup check box key.
    */
   public static final String STR_PLUGIN_PROP_STARTUP_CB = "STR_PLUGIN_PROP_STARTUP_CB";
   /**
    * Class loader label key.
    */
   public static final String STR_PLUGIN_PROP_CLOADER_LBL = "STR_PLUGIN_PROP_CLOADER_LBL";        
   /**
    * Class loader identifier label key.
    */
   public static final String STR_PLUGIN_PROP_CLOADER_ID_LBL = "STR_PLUGIN_PROP_CLOADER_ID_LBL";
   /**
    * Key for the case without a class loader.
    */
   public static final String STR_PLUGIN_PROP_NO_CLOADER_LBL = "STR_PLUGIN_PROP_NO_CLOADER_LBL";
   /**
    * Label key of the plug-in properties dialog.
    */
   public static final String STR_PLUGIN_PROP_LABEL = "STR_PLUGIN_PROP_LABEL";
   /**
    * Key for a "none" value in the plug-in properties dialog.
    */
   public static final String STR_PLUGIN_PROP_NONE = "STR_PLUGIN_PROP_NONE";

   /** Disconnect dialog */
   public static final String STR_DISCONN_DLG_TITLE = "STR_DISCONN_DLG_TITLE";
   /**
    * Disconnect dialog keys: the connection name, description and plug-in name, then the dialog
    * label.
    */
   public static final String STR_DISCONN_DLG_CONN_NAME = "STR_DISCONN_DLG_CONN_NAME";
   /**
    * Connection description key of the disconnect dialog.
    */
   public static final String STR_DISCONN_DLG_CONN_DESC = "STR_DISCONN_DLG_CONN_DESC";        
   /**
    * Plug-in name key of the disconnect dialog.
    */
   public static final String STR_DISCONN_DLG_PLUGIN_NAME = "STR_DISCONN_DLG_PLUGIN_NAME";
   /**
    * Label key of the disconnect dialog.
    */
   public static final String STR_DISCONN_DLG_LABEL = "STR_DISCONN_DLG_LABEL";        

   /** Change Desc dialog */
   public static final String STR_CHANGE_DESC_TITLE = "STR_CHANGE_DESC_TITLE";
   /**
    * Name and description label keys of the change description dialog.
    */
   public static final String STR_CHANGE_NAME_LABEL = "STR_CHANGE_NAME_LABEL";
   /**
    * Description label key of the change description dialog.
    */
   public static final String STR_CHANGE_DESC_LABEL = "STR_CHANGE_DESC_LABEL";

   /** Import profile */
   public static final String STR_IMPORT_TITLE = "STR_IMPORT_TITLE";
   /**
    * Import file name label and browse button keys.
    */
   public static final String STR_IMPORT_FILENAME_LABEL = "STR_IMPORT_FILENAME_LABEL";
   /**
    * Browse button key of the import dialog.
    */
   public static final String STR_IMPORT_BROWSE_BTN = "STR_IMPORT_BROWSE_BTN";
   /**
    * Matching create profile keys exist, STR_CREATE_PROF_ALL_USERS and STR_CREATE_PROF_FIRST_TIME,
    * as separate strings.
    */
   public static final String STR_IMPORT_ALL_USERS = "STR_IMPORT_ALL_USERS";
   /**
    * First-time key of the import dialog.
    */
   public static final String STR_IMPORT_FIRST_TIME = "STR_IMPORT_FIRST_TIME";

   /** Create profile */
   public static final String STR_CREATE_PROFILE = "STR_CREATE_PROFILE";        
   /**
    * Create profile keys for name, description and plug-in fields, the scope and first-time
    * options, and the new and copy buttons.
    */
   public static final String STR_CREATE_PROF_NAME = "STR_CREATE_PROF_NAME";
   /**
    * Description key of the create profile dialog.
    */
   public static final String STR_CREATE_PROF_DESC = "STR_CREATE_PROF_DESC";
   /**
    * Plug-in key of the create profile dialog.
    */
   public static final String STR_CREATE_PROF_PLUGIN = "STR_CREATE_PROF_PLUGIN";
   /**
    * All-users key of the create profile dialog.
    */
   public static final String STR_CREATE_PROF_ALL_USERS = "STR_CREATE_PROF_ALL_USERS";
   /**
    * First-time key of the create profile dialog.
    */
   public static final String STR_CREATE_PROF_FIRST_TIME = "STR_CREATE_PROF_FIRST_TIME";
   /**
    * New button key of the create profile dialog.
    */
   public static final String STR_CREATE_PROF_NEW_BTN = "STR_CREATE_PROF_NEW_BTN";
   /**
    * Copy button key of the create profile dialog.
    */
   public static final String STR_CREATE_PROF_CPY_BTN = "STR_CREATE_PROF_CPY_BTN";
   /**
    * Label key for an existing profile.
    */
   public static final String STR_CREATE_PROF_EXIST_LBL = "STR_CREATE_PROF_EXIST_LBL";        

   /** Register plug-in */
   public static final String STR_REGISTER_PLUGIN_WIZ = "STR_REGISTER_PLUGIN_WIZ";        
   /**
    * Keys for the plug-in registration wizard, grouped by page from WP1 to WP3; each page has a
    * _TITLE and a _DESCRIPTION key plus keys for its own controls.
    */
   public static final String STR_REG_WP1_TITLE = "STR_REG_WP1_TITLE";
   /**
    * Description key of the first registration page.
    */
   public static final String STR_REG_WP1_DESCRIPTION = "STR_REG_WP1_DESCRIPTION";
   /**
    * Label key of the first registration page.
    */
   public static final String STR_REG_WP1_LABEL = "STR_REG_WP1_LABEL";
   /**
    * First page choices: a registry file or a jar file, with a browse key between them.
    */
   public static final String STR_REG_WP1_RB_REGFILE = "STR_REG_WP1_RB_REGFILE";
   /**
    * Browse key of the first registration page.
    */
   public static final String STR_REG_WP1_JCB_BROWSE = "STR_REG_WP1_JCB_BROWSE";
   /**
    * Jar file choice key of the first registration page.
    */
   public static final String STR_REG_WP1_RB_JARFILE = "STR_REG_WP1_RB_JARFILE";
   /**
    * Second page title key.
    */
   public static final String STR_REG_WP2_TITLE = "STR_REG_WP2_TITLE";
   /**
    * Description key of the second registration page.
    */
   public static final String STR_REG_WP2_DESCRIPTION = "STR_REG_WP2_DESCRIPTION";
   /**
    * Second page startup label and check box keys.
    */
   public static final String STR_REG_WP2_STARTUP_LABEL = "STR_REG_WP2_STARTUP_LABEL";
   /**
    * Startup check box key of the second registration page.
    */
   public static final String STR_REG_WP2_STARTUP_CB = "STR_REG_WP2_STARTUP_CB";
   /**
    * Third page title key.
    */
   public static final String STR_REG_WP3_TITLE = "STR_REG_WP3_TITLE";
   /**
    * Description key of the third registration page.
    */
   public static final String STR_REG_WP3_DESCRIPTION = "STR_REG_WP3_DESCRIPTION";
   /**
    * Label key of the third registration page.
    */
   public static final String STR_REG_WP3_LABEL = "STR_REG_WP3_LABEL";

   /** File filter description for plug-in registration */
   public static final String STR_PLUGIN_REGISTER_FILTER = "STR_PLUGIN_REGISTER_FILTER";

   /** File filter description for class files */
   public static final String STR_CLASS_FILTER = "STR_CLASS_FILTER";

   /** File filter description for jar files*/
   public static final String STR_JAR_FILTER = "STR_JAR_FILTER";
   
   /** Details list root name */
   public static final String STR_ROOT_DETAILS_LIST_NAME = "STR_ROOT_DETAILS_LIST_NAME";
   
   /** Details list name */
   public static final String STR_DETAILS_LIST_NAME = "STR_DETAILS_LIST_NAME";   
   
   /** Yes String */
   public static final String STR_SCJ_YES = "STR_SCJ_YES";        
   
   /** No String */
   public static final String STR_SCJ_NO = "STR_SCJ_NO";        
      
   /** Customize columns dialog title */
   public static final String STR_CUSTOMIZE_DLG_TITLE = "STR_CUSTOMIZE_DLG_TITLE";
   
   /** The dialog's main label */
   public static final String STR_CUST_COL_MLL = "STR_CUST_COL_MLL";
   
   /** The dialog's main list label */
   public static final String STR_CUST_COL_ML = "STR_CUST_COL_ML";   
   
   /** Customize columns dialog label */
   public static final String STR_CUST_COL_LBL = "STR_CUST_COL_LBL";
   
   /** Add button label */
   public static final String STR_CUST_ADD_BTN = "STR_CUST_ADD_BTN";        
   
   /** Remove button label */
   public static final String STR_CUST_REMOVE_BTN = "STR_CUST_REMOVE_BTN";       
  
   /** Chosen Columns List label */
   public static final String STR_CUST_CHOSEN_COL_LBL = "STR_CUST_CHOSEN_COL_LBL"; 
   
   /** Move Up button label */
   public static final String STR_CUST_MOVE_UP_BTN = "STR_CUST_MOVE_UP_BTN";       

   /** Move down button label */
   public static final String STR_CUST_MOVE_DOWN_BTN = "STR_CUST_MOVE_DOWN_BTN";   
   
   /** Tip of the day plug-in title */
   public static final String STR_TIP_OF_DAY_PLUGIN = "STR_TIP_OF_DAY_PLUGIN";      
   
   /** "More..." label */
   public static final String STR_TIP_OF_DAY_MORE = "STR_TIP_OF_DAY_MORE";   
   
   /** "Next Tip" label */
   public static final String STR_TIP_OF_DAY_NEXT = "STR_TIP_OF_DAY_NEXT";

   /** "Did you know..." message */   
   public static final String STR_TIP_OF_DAY_DID = "STR_TIP_OF_DAY_DID";
   
   /** "Show at Launch" window caption */
   public static final String STR_TIP_OF_DAY_SHOW = "STR_TIP_OF_DAY_SHOW";   

   /**
    * Has no doc comment of its own, unlike the tip keys around it, but keeps the same rule that
    * its value equals its name. Several tip and error keys below have extra spaces or tabs before
    * the string literal; this layout does not change their values. The ERR_ keys name error report
    * text, and ERR_TITLE gives a title key for that text.
    */
   public static final String STR_TIP_OF_DAY_TASK = "STR_TIP_OF_DAY_TASK";  

   /** The connection profiles tip */ 
   public static final String STR_TIP_OF_DAY_CONN_PROF =                 "STR_TIP_OF_DAY_CONN_PROF";     

   /** The choose columns tip */
   public static final String STR_TIP_OF_DAY_CHOOSE_COLS = "STR_TIP_OF_DAY_CHOOSE_COLS";

   /** The plug-in tip */
   public static final String STR_TIP_OF_DAY_PLUGINS = "STR_TIP_OF_DAY_PLUGINS";

   /** Connection profile save tip */
   public static final String STR_TIP_OF_DAY_CONN_PROF_SAVE = "STR_TIP_OF_DAY_CONN_PROF_SAVE";
   
   /** Fast launcher tip */
   public static final String STR_TIP_OF_DAY_FAST_LAUNCHER = "STR_TIP_OF_DAY_FAST_LAUNCHER";
   
   /** The text within the welcome panel */
   public static final String STR_WELCOME_TASK_SC = "STR_WELCOME_TASK_SC";
   
   /** The text within the welcome panel */
   public static final String STR_WELCOME_TASK_WHAT = "STR_WELCOME_TASK_WHAT";
   
   /** The text within the welcome panel */
   public static final String STR_WELCOME_TASK_DO_NOT = "STR_WELCOME_TASK_DO_NOT"; 
   
   // Errors

   /** Error */
   public static final String ERR_TITLE = "ERR_TITLE";

   /** Error loading provider class */        
   public static final String ERR_LOADING_PROVIDER_CLASS = "ERR_LOADING_PROVIDER_CLASS";

   /** Error loading provider class due to registration */
   public static final String ERR_LOADING_PROVIDER_CLASS_REG =              "ERR_LOADING_PROVIDER_CLASS_REG";        

   /** Error viewer too old */
   public static final String ERR_VIEWER_TOO_OLD = "ERR_VIEWER_TOO_OLD";

   /** Error plug-in manifest */
   public static final String ERR_PLUGIN_MANIFEST = "ERR_PLUGIN_MANIFEST";

   /** Error plug-in manifest entry */
   public static final String ERR_PLUGIN_MANIFEST_ENTRY = "ERR_PLUGIN_MANIFEST_ENTRY";

   /** Error plug-in bad file */        
   public static final String ERR_PLUGIN_BAD_FILE = "ERR_PLUGIN_BAD_FILE";

   /** Error plug-in already registered */
   public static final String ERR_PLUGIN_ALREADY_REG = "ERR_PLUGIN_ALREADY_REG";

   /** Error plug-in jar not found */
   public static final String ERR_PLUGIN_JAR_NOT_FOUND = "ERR_PLUGIN_JAR_NOT_FOUND"; 

   /** Error no plug-ins loaded for connection profile */
   public static final String ERR_CONNPROF_NO_LOADED_PLUGINS =              "ERR_CONNPROF_NO_LOADED_PLUGINS"; 

   /** Error plug-in for specified connection profile not loaded */
   public static final String ERR_CONNPROF_PLUGIN_NOT_LOADED =              "ERR_CONNPROF_PLUGIN_NOT_LOADED";

   /** Error duplicate profile */        
   public static final String ERR_NEWCONN_DUPLICATE_PROFILE = 		"ERR_NEWCONN_DUPLICATE_PROFILE";

   /** Error provider initialization for provider reg */        
   public static final String ERR_PROVIDER_INIT_REG = "ERR_PROVIDER_INIT_REG";
   
   /** Error provider initialization */        
   public static final String ERR_PROVIDER_INIT = "ERR_PROVIDER_INIT";

   /** Error provider startup */
   public static final String ERR_PROVIDER_STARTUP = "ERR_PROVIDER_STARTUP";

   /** Error registry file */
   public static final String ERR_REG_FILE_BAD =	"ERR_REG_FILE_BAD";

   /** Error log viewer already exists */        
   public static final String ERR_LOGVIEWER_ALREADYEXISTS = 		"ERR_LOGVIEWER_ALREADYEXISTS";        

   /** Error log viewer already exists title */        
   public static final String ERR_LOGVIEWER_ALREADYEXISTS_TITLE =              "ERR_LOGVIEWER_ALREADYEXISTS_TITLE";

   /** Error while displaying help message */
   public static final String ERR_SHOWING_HELP =              "ERR_SHOWING_HELP";

   /** Error clipboard inaccessible */
   public static final String ERR_CLIPBOARD_INACCESSIBLE =              "ERR_CLIPBOARD_INACCESSIBLE";

   /** Error SC repository read */
   public static final String ERR_SC_REPOSITORY_READ =              "ERR_SC_REPOSITORY_READ";

   /** Error User repository read */
   public static final String ERR_USER_REPOSITORY_READ =              "ERR_USER_REPOSITORY_READ";


   /** Error Provider repository read */
   public static final String ERR_PROVIDER_REPOSITORY_READ =              "ERR_PROVIDER_REPOSITORY_READ";        

   /** Error SC repository save */
   public static final String ERR_SC_REPOSITORY_SAVE =              "ERR_SC_REPOSITORY_SAVE";

   /** Error User repository save */
   public static final String ERR_USER_REPOSITORY_SAVE =              "ERR_USER_REPOSITORY_SAVE";

   /** Error Provider repository save */
   public static final String ERR_PROVIDER_REPOSITORY_SAVE = "ERR_PROVIDER_REPOSITORY_SAVE";

   /** Error connection profile export */        
   public static final String ERR_CONN_PROF_EXPORT =              "ERR_CONN_PROF_EXPORT";

   /** Error connection profile import */        
   public static final String ERR_CONN_PROF_IMPORT =              "ERR_CONN_PROF_IMPORT";

   /** Error connection profile exists */        
   public static final String ERR_CONN_PROF_IMPORT_EXISTS =              "ERR_CONN_PROF_IMPORT_EXISTS";

   /** Error connection profile format */        
   public static final String ERR_CONN_PROF_IMPORT_FORMAT =              "ERR_CONN_PROF_IMPORT_FORMAT";     

   /** Error result not shown */        
   public static final String ERR_RESULT_NOT_SHOWN =              "ERR_RESULT_NOT_SHOWN";

   /** Connection profile new name error */        
   public static final String ERR_CONNPROF_NEW_NAME = "ERR_CONNPROF_NEW_NAME";
   
   /** Error that describes that the fast launcher didn't start */
   public static final String ERR_FAST_LAUNCHER_DID_NOT_START = "ERR_FAST_LAUNCHER_DID_NOT_START";   

}
