package com.welredex.textCompleter;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
* This class provides keys and default values for all resources.  The English
* language strings are in ListResourceBundle TextCompleterResources.
*
* To localize this class to a new language, create a class called
* <ResourceClassName>_XX where XX is the two-digit language code.
* <code>TextCompleterResources_de</code> is the German version of this
* resource bundle.  Check JDK documentation for defaulting behavior.
*
* There is one ID for each piece of text that needs to be localized, and the
* variables are grouped by dialog or screen area.  It shouldn't be necessary to
* localize one piece of text in more than one location.
*
* If there are any UNICODE characters like &quot; they should be specified as
* hex values like 00022.
*
* Keys wrappered in {0} indicate variable substitution values; not wrappered
* keys are literal values.
*
* There is a helper function is this class that can be used by subclasses.
*/

abstract class TextCompleterResourcesBase extends ListResourceBundle {
   /*
   * Keys
   */
    static final String
       // The label displayed in the empty list when there are no elements
       EMPTY_LIST_ITEM = "EMPTY_LIST_ITEM",
       OBJECT_WITH_DOTTED_QUALIFIER = "OBJECT_WITH_DOTTED_QUALIFIER",
       OBJECT_WITH_QUALIFIER = "OBJECT_WITH_QUALIFIER",
       CUSTOMIZER_TITLE = "CUSTOMIZER_TITLE",
       // Customizer options
       SHOW_SYSTEM_OBJECTS = "SHOW_SYSTEM_OBJECTS",
       SHOW_OWNER_NAMES = "SHOW_OWNER_NAMES",
       SHOW_TOOLTIPS = "SHOW_TOOLTIPS",
       QUOTE_IDENTIFIERS = "QUOTE_IDENTIFIERS",
       AUTOMATICALLY_COMPLETE_TEXT = "AUTOMATICALLY_COMPLETE_TEXT",
       TABLE_OWNED_BY = "TABLE_OWNED_BY",
       GLOBAL_TEMPORARY_TABLE_OWNED_BY = "GLOBAL_TEMPORARY_TABLE_OWNED_BY",
       PROCEDURE_OWNED_BY = "PROCEDURE_OWNED_BY",
       VIEW_OWNED_BY = "VIEW_OWNED_BY",
       COLUMN_IN_TABLE = "COLUMN_IN_TABLE",
       GLOBAL_TEMPORARY_TABLE = "GLOBAL_TEMPORARY_TABLE",
       TABLE = "TABLE",
       VIEW = "VIEW",
       COLUMN_IN_TABLE_WITH_OWNER = "COLUMN_IN_TABLE_WITH_OWNER",
       SYSTEM_TABLE = "SYSTEM_TABLE",
       SYSTEM_TABLE_OWNED_BY = "SYSTEM_TABLE_OWNED_BY",
       MATERIALIZED_VIEW = "MATERIALIZED_VIEW",
       MATERIALIZED_VIEW_OWNED_BY = "MATERIALIZED_VIEW_OWNED_BY",
       SYSTEM_VIEW = "SYSTEM_VIEW",
       SYSTEM_VIEW_OWNED_BY = "SYSTEM_VIEW_OWNED_BY",
       OPEN_AUTOMATICALLY_TITLE = "OPEN_AUTOMATICALLY_TITLE",
       OPEN_AUTOMATICALLY_TEXT = "OPEN_AUTOMATICALLY_TEXT",
       OPEN_AUTOMATICALLY_CB = "OPEN_AUTOMATICALLY_CB",
       COMPLETE_BRACKETS_AND_STRINGS_CB = "COMPLETE_BRACKETS_AND_STRINGS_CB",
       COMPLETE_AUTOMATICALLY_TITLE = "COMPLETE_AUTOMATICALLY_TITLE",
       COMPLETE_AUTOMATICALLY_TEXT = "COMPLETE_AUTOMATICALLY_TEXT",
       COMPLETE_AUTOMATICALLY_CB = "COMPLETE_AUTOMATICALLY_CB",
       OTHER_OPTIONS_TITLE = "OTHER_OPTIONS_TITLE",
       SYNTAX_N = "SYNTAX_N",
       SQL_FUNCTION = "SQL_FUNCTION",
       METHOD = "METHOD",
       SQL_STATEMENT = "SQL_STATEMENT",
       ISQL_STATEMENT = "ISQL_STATEMENT",
       SQL_KEYWORD = "SQL_KEYWORD",
       OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME = "OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME",
       ENTER_KEY_SELECTS_TEXT = "ENTER_KEY_SELECTS_TEXT",
       FILE_SIZE = "FILE_SIZE",
       FILE_LAST_MODIFIED = "FILE_LAST_MODIFIED",
       USER_OR_ROLE = "USER_OR_ROLE",
       DATABASE = "DATABASE",
       SERVER = "SERVER",
       DATA_TYPE = "DATA_TYPE"
       ;

/*
 * Methods
 */
  static TextCompleterResourcesBase getBundle() {
     // ret stays null if the bundle cannot be found. When assertions are off, that null is
     // returned and the caller has to deal with it.
     TextCompleterResourcesBase ret = null;
     try {
        // The name passed here is the English class. ResourceBundle picks
        // TextCompleterResources_de or _fr from the default locale and falls back to this class.
        // The cast holds only while every locale class extends TextCompleterResourcesBase.
        ret = (TextCompleterResourcesBase) ResourceBundle.getBundle("com.welredex.textCompleter.TextCompleterResources");
     } catch (MissingResourceException mre) {
        // This assert fails only when assertions are enabled. Otherwise the lookup failure is
        // silent and the method returns null.
        assert false : "\nInternal Error! Could not find TextCompleter resource bundle.\n" + mre.getMessage();
     }
     return ret;
  }

  /**
   * Looks up and returns the value associated with the specified resource.  If not found, returns the key itself.
   */
  String get(String key) {
     // A missing key produces the key name itself, for example "TABLE_OWNED_BY", instead of an
     // exception. That way an untranslated entry shows up on screen rather than crashing the
     // completer.
     try {
        // getString searches this bundle first and then its parent chain. A key absent from a
        // localized class therefore picks up the English text before falling through to the key
        // name.
        return super.getString(key);
     } catch (MissingResourceException mre) {
        return key;
     }
  }

  /**
   * Looks up a resource string, applies parameters to it, and returns the result.
   */
  String getFormatted(String key, Object... parameters) {
     // The parameters are applied to whatever get returns. For a missing key that is the key name,
     // so any parameters just go unused. Extra parameters are ignored, and missing ones leave
     // their markers such as {1} unfilled, following MessageFormat behaviour.
     return SybMessageFormat.format(this.get(key), parameters);
  }

}
