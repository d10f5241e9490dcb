/*
 * Holds the lookup keys for the plugin's localized text and the two helpers that read that text.
 * Each key constant is a String whose value is its own name, except RST_FONT, whose value is
 * "FONT"; callers pass these constants to getString or getFormattedString. getBundle asks
 * ResourceBundle.getBundle for the bundle named after the SABundle class, which resolves a variant
 * for the default locale, and casts the result to this type. Because the class is an abstract
 * ListResourceBundle, the key-to-text table comes from a subclass's getContents;
 * getFormattedString reads one entry from it and fills in arguments through SybMessageFormat.
 */
package com.sybase.saisqlplugin;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides localized strings for the sa plugin.
 */
abstract class SABundleBase extends ListResourceBundle {

    /**
     * Display-name keys for the plugin variants. The value, not the constant's name, is what the
     * subclass table must contain; a key missing from that table makes getString throw
     * MissingResourceException at lookup time.
     */
    static final String SA_PLUGIN_NAME = "SA_PLUGIN_NAME";

    static final String UL_PLUGIN_NAME = "UL_PLUGIN_NAME";
    
    static final String IQ_PLUGIN_NAME = "IQ_PLUGIN_NAME";

    static final String HDL_PLUGIN_NAME = "HDL_PLUGIN_NAME";

    /**
     * Caption key, looked up like every other key here by passing the constant to getString or
     * getFormattedString on the bundle returned by getBundle.
     */
    static final String ISQL_CAPTION = "ISQL_CAPTION";
    
    /**
     * Keys for the locking viewer start here and run through
     * LOCKING_VIEWER_MUTEX_CONNECTION_SCOPE. Changing a constant's value without changing the
     * matching table entry breaks the lookup.
     */
    static final String LOCKING_VIEWER_THIS_CONNECTION_HEADING = "LOCKING_VIEWER_THIS_CONNECTION_HEADING";
    
    static final String LOCKING_VIEWER_ID_LABEL = "LOCKING_VIEWER_ID_LABEL";

    static final String LOCKING_VIEWER_ISOLATION_LEVEL_LABEL = "LOCKING_VIEWER_ISOLATION_LEVEL_LABEL";

    static final String LOCKING_VIEWER_CURRENT_TRANSACTION_HEADING = "LOCKING_VIEWER_CURRENT_TRANSACTION_HEADING";
    
    static final String LOCKING_VIEWER_STARTED_LABEL = "LOCKING_VIEWER_STARTED_LABEL";

    /**
     * Commit and rollback each have a hyperlink key and a tooltip key, so their visible text and
     * hover text are translated separately.
     */
    static final String LOCKING_VIEWER_COMMIT_HYPERLINK = "LOCKING_VIEWER_COMMIT_HYPERLINK";

    static final String LOCKING_VIEWER_COMMIT_TOOLTIP = "LOCKING_VIEWER_COMMIT_TOOLTIP";

    static final String LOCKING_VIEWER_ROLLBACK_HYPERLINK = "LOCKING_VIEWER_ROLLBACK_HYPERLINK";

    static final String LOCKING_VIEWER_ROLLBACK_TOOLTIP = "LOCKING_VIEWER_ROLLBACK_TOOLTIP";

    /**
     * Unlike its neighbours, this key's name starts with LOCKING_ rather than LOCKING_VIEWER_, and
     * it is spelled that way in both the constant and its value, so the table entry must use that
     * exact spelling.
     */
    static final String LOCKING_BLOCKED_CONNECTION_COUNT_LABEL = "LOCKING_BLOCKED_CONNECTION_COUNT_LABEL";

    static final String LOCKING_VIEWER_LOCKED_TABLE_COUNT_LABEL = "LOCKING_VIEWER_LOCKED_TABLE_COUNT_LABEL";

    static final String LOCKING_VIEWER_LOCKED_MUTEX_COUNT_LABEL = "LOCKING_VIEWER_LOCKED_MUTEX_COUNT_LABEL";

    static final String LOCKING_VIEWER_CONNECTIONS_BLOCKED = "LOCKING_VIEWER_CONNECTIONS_BLOCKED";

    static final String LOCKING_VIEWER_BLOCKED_CONNECTIONS_HEADING = "LOCKING_VIEWER_BLOCKED_CONNECTIONS_HEADING";

    static final String LOCKING_VIEWER_LOCKED_TABLES_HEADING = "LOCKING_VIEWER_LOCKED_TABLES_HEADING";

    static final String LOCKING_VIEWER_LOCKED_MUTEXES_HEADING = "LOCKING_VIEWER_LOCKED_MUTEXES_HEADING";

    static final String LOCKING_VIEWER_LOCKED_OBJECT_NAME_LABEL = "LOCKING_VIEWER_LOCKED_OBJECT_NAME_LABEL";

    static final String LOCKING_VIEWER_SCHEMA_LOCK_COUNT_LABEL = "LOCKING_VIEWER_SCHEMA_LOCK_COUNT_LABEL";

    static final String LOCKING_VIEWER_ROW_LOCK_COUNT_LABEL = "LOCKING_VIEWER_ROW_LOCK_COUNT_LABEL";

    static final String LOCKING_VIEWER_TABLE_LOCK_COUNT_LABEL = "LOCKING_VIEWER_TABLE_LOCK_COUNT_LABEL";

    static final String LOCKING_VIEWER_POSITION_LOCK_COUNT_LABEL = "LOCKING_VIEWER_POSITION_LOCK_COUNT_LABEL";

    static final String LOCKING_VIEWER_MUTEX_SCOPE_LABEL = "LOCKING_VIEWER_MUTEX_SCOPE_LABEL";

    static final String LOCKING_VIEWER_BLOCKED_CONNECTION_NAME_LABEL = "LOCKING_VIEWER_BLOCKED_CONNECTION_NAME_LABEL";

    static final String LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_TABLE_LABEL = "LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_TABLE_LABEL";

    static final String LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_MUTEX_LABEL = "LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_MUTEX_LABEL";

    /**
     * Key for the viewer's "none" text; it is separate from LOCKING_VIEWER_UNKNOWN below, so each
     * can be translated on its own.
     */
    static final String LOCKING_VIEWER_NONE = "LOCKING_VIEWER_NONE";

    static final String LOCKING_VIEWER_BLOCKED_ON_TABLE_LABEL = "LOCKING_VIEWER_BLOCKED_ON_TABLE_LABEL";

    static final String LOCKING_VIEWER_BLOCKED_ON_MUTEX_LABEL = "LOCKING_VIEWER_BLOCKED_ON_MUTEX_LABEL";

    static final String LOCKING_VIEWER_BLOCKED_SINCE_LABEL = "LOCKING_VIEWER_BLOCKED_SINCE_LABEL";

    static final String LOCKING_VIEWER_SQL_LABEL = "LOCKING_VIEWER_SQL_LABEL";

    static final String LOCKING_VIEWER_UNKNOWN = "LOCKING_VIEWER_UNKNOWN";

    static final String LOCKING_VIEWER_DATABASE_USER_LABEL = "LOCKING_VIEWER_DATABASE_USER_LABEL";

    static final String LOCKING_VIEWER_OS_USER_LABEL = "LOCKING_VIEWER_OS_USER_LABEL";

    static final String LOCKING_VIEWER_APPLICATION_LABEL = "LOCKING_VIEWER_APPLICATION_LABEL";

    static final String LOCKING_VIEWER_HOST_LABEL = "LOCKING_VIEWER_HOST_LABEL";

    static final String LOCKING_VIEWER_NO_BLOCKED_CONNECTIONS = "LOCKING_VIEWER_NO_BLOCKED_CONNECTIONS";

    static final String LOCKING_VIEWER_NO_LOCKED_TABLES = "LOCKING_VIEWER_NO_LOCKED_TABLES";

    static final String LOCKING_VIEWER_NO_LOCKED_MUTEXES = "LOCKING_VIEWER_NO_LOCKED_MUTEXES";

    static final String LOCKING_VIEWER_LOCKED_BY_CONNECTION = "LOCKING_VIEWER_LOCKED_BY_CONNECTION";

    /**
     * Label key for the blocking timeout, followed by two separate value keys: one for the
     * indefinite case and one for a count in milliseconds.
     */
    static final String LOCKING_VIEWER_BLOCKING_OTHERS_TIMEOUT_LABEL = "LOCKING_VIEWER_BLOCKING_OTHERS_TIMEOUT_LABEL";
        
    static final String LOCKING_VIEWER_BLOCKING_OTHERS_INDEFINITELY = "LOCKING_VIEWER_BLOCKING_OTHERS_INDEFINITELY";
    
    static final String LOCKING_VIEWER_BLOCKING_OTHERS_N_MS = "LOCKING_VIEWER_BLOCKING_OTHERS_N_MS";

    /**
     * Error-message keys for commit and rollback failures in the locking viewer.
     */
    static final String LOCKING_VIEWER_ERR_CANT_COMMIT = "LOCKING_VIEWER_ERR_CANT_COMMIT";

    static final String LOCKING_VIEWER_ERR_CANT_ROLLBACK = "LOCKING_VIEWER_ERR_CANT_ROLLBACK";

    static final String LOCKING_VIEWER_MUTEX_TRANSACTION_SCOPE = "LOCKING_VIEWER_MUTEX_TRANSACTION_SCOPE";

    static final String LOCKING_VIEWER_MUTEX_CONNECTION_SCOPE = "LOCKING_VIEWER_MUTEX_CONNECTION_SCOPE";

    /**
     * Keys for time and date display texts. The strings they stand for are defined only in the
     * subclass table, not here.
     */
    static final String TIME_FORMAT_MS = "TIME_FORMAT_MS";
    
    static final String TIME_FORMAT_SEC = "TIME_FORMAT_SEC";
    
    static final String TIME_FORMAT_SEC2 = "TIME_FORMAT_SEC2";

    static final String TIME_FORMAT_MIN_SEC = "TIME_FORMAT_MIN_SEC";

    static final String TIME_FORMAT_HR_MIN = "TIME_FORMAT_HR_MIN";

    static final String DATE_FORMAT_TODAY = "DATE_FORMAT_TODAY";

    static final String DATE_FORMAT_YESTERDAY = "DATE_FORMAT_YESTERDAY";
    
    static final String DATE_FORMAT_PAST_WEEK = "DATE_FORMAT_PAST_WEEK";

    static final String DATE_FORMAT_OLD = "DATE_FORMAT_OLD";

    // --------- SQL Anywhere-specific strings -----------

    static final String PLAN_VIEWER_OPTIONS_TITLE = "PLAN_VIEWER_OPTIONS_TITLE";

    /**
     * Keys for the plan viewer options dialog; the groups below supply the choices offered for
     * statistics level, cursor type and updateability, plus the dialog's button labels.
     */
    static final String PLAN_VIEWER_STATISTICS_LEVEL = "PLAN_VIEWER_STATISTICS_LEVEL";

    static final String PLAN_VIEWER_CURSOR_TYPE = "PLAN_VIEWER_CURSOR_TYPE";
    
    static final String PLAN_VIEWER_UPDATE_STATUS = "PLAN_VIEWER_UPDATE_STATUS";

    // localized strings for PlanStatisticsLevel

    static final String PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY = "PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY";

    static final String PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS = "PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS";

    static final String PLAN_VIEWER_DETAILED_STATISTICS = "PLAN_VIEWER_DETAILED_STATISTICS";

    // localized strings for PlanCursorType

    static final String PLAN_VIEWER_ASENSITIVE = "PLAN_VIEWER_ASENSITIVE";

    static final String PLAN_VIEWER_INSENSITIVE = "PLAN_VIEWER_INSENSITIVE";

    static final String PLAN_VIEWER_KEYSET_DRIVEN = "PLAN_VIEWER_KEYSET_DRIVEN";

    static final String PLAN_VIEWER_SENSITIVE = "PLAN_VIEWER_SENSITIVE";

    // localized strings for PlanCursorUpdateability

    static final String PLAN_VIEWER_READ_WRITE = "PLAN_VIEWER_READ_WRITE";

    static final String PLAN_VIEWER_READ_ONLY = "PLAN_VIEWER_READ_ONLY";

    // localized strings for buttons in plan viewer

    static final String PLAN_VIEWER_OK = "PLAN_VIEWER_OK";

    static final String PLAN_VIEWER_CANCEL = "PLAN_VIEWER_CANCEL";

    /**
     * Keys for the commands options page.
     */
    static final String COMMANDS_OPTIONS_PAGE_TITLE = "COMMANDS_OPTIONS_PAGE_TITLE";

    static final String AUTO_COMMIT = "AUTO_COMMIT";

    static final String COMMIT_ON_EXIT = "COMMIT_ON_EXIT";

    static final String SHOW_PROGRESS_MESSAGES = "SHOW_PROGRESS_MESSAGES";

    static final String SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING = "SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING";

    /**
     * Keys for the results options page, its group box titles and the settings listed under them.
     */
    static final String RESULTS_OPTIONS_PAGE_TITLE = "RESULTS_OPTIONS_PAGE_TITLE";

    static final String DISPLAY_GROUP_BOX_TITLE = "DISPLAY_GROUP_BOX_TITLE";

    static final String STYLE_GROUP_BOX_TITLE = "STYLE_GROUP_BOX_TITLE";

    static final String PROCESSING_GROUP_BOX_TITLE = "PROCESSING_GROUP_BOX_TITLE";

    static final String FONT_GROUP_BOX_TITLE = "FONT_GROUP_BOX_TITLE";

    static final String DISPLAY_NULL_VALUES_AS = "DISPLAY_NULL_VALUES_AS";

    static final String TRUNCATION_LENGTH = "TRUNCATION_LENGTH";

    static final String MAX_DISPLAY_ROWS = "MAX_DISPLAY_ROWS";

    static final String AUTO_REFETCH = "AUTO_REFETCH";

    static final String DISABLE_EDITING = "DISABLE_EDITING";

    static final String AUTO_RELEASE_LOCKS = "AUTO_RELEASE_LOCKS";

    static final String SHOW_ROW_NUMBER = "SHOW_ROW_NUMBER";

    static final String DISPLAY_ALL_ROWS = "DISPLAY_ALL_ROWS";

    /**
     * The constant's name and its value differ here: the table entry must be keyed "FONT", and
     * renaming the constant leaves that key unchanged.
     */
    static final String RST_FONT = "FONT";

    /**
     * Three font-source choices for results: system, editor and custom.
     */
    static final String RST_SYSTEM_FONT = "RST_SYSTEM_FONT";

    static final String RST_EDITOR_FONT = "RST_EDITOR_FONT";

    static final String RST_CUSTOM_FONT = "RST_CUSTOM_FONT";

    /**
     * Label key for the date/time format source, followed by one key per choice.
     */
    static final String DATE_TIME_FORMAT_SOURCE_LABEL = "DATE_TIME_FORMAT_SOURCE_LABEL";
        
    static final String DATE_TIME_FORMAT_SOURCE_DBISQL = "DATE_TIME_FORMAT_SOURCE_DBISQL";

    static final String DATE_TIME_FORMAT_SOURCE_SQLA = "DATE_TIME_FORMAT_SOURCE_SQLA";
    
    static final String ERR_CANT_CHANGE_FORMAT_OPTION_CONNECTION_BUSY = "ERR_CANT_CHANGE_FORMAT_OPTION_CONNECTION_BUSY";

    /**
     * Keys for the choice between grid and text output, each with its own explanation key.
     */
    static final String HOW_DO_YOU_WANT_RESULTS_DISPLAYED = "HOW_DO_YOU_WANT_RESULTS_DISPLAYED";

    static final String GRIDS = "GRIDS";

    static final String GRIDS_EXPLANATION = "GRIDS_EXPLANATION";

    static final String TEXT = "TEXT";

    static final String TEXT_EXPLANATION = "TEXT_EXPLANATION";

    /**
     * Keys for printing status text and its caption.
     */
    static final String PRINTING_COMPLETED = "PRINTING_COMPLETED";

    static final String PRINTING_CANCELLED = "PRINTING_CANCELLED";

    static final String PRINTING_CAPTION = "PRINTING_CAPTION";

    /**
     * Keys for states of plan retrieval: no plan, in progress, error, busy connection, and the
     * get-plan action.
     */
    static final String NO_PLAN = "NO_PLAN";

    static final String WORKING = "WORKING";

    static final String PLAN_RETRIEVAL_ERROR = "PLAN_RETRIEVAL_ERROR";

    static final String CONNECTION_BUSY = "CONNECTION_BUSY";

    static final String GET_PLAN = "GET_PLAN";

    /**
     * Keys for read and write file checks and their allow/disallow choices, including the "all"
     * variants.
     */
    static final String ISQL_VALIDATE_FILE_READ = "ISQL_VALIDATE_FILE_READ";

    static final String ISQL_VALIDATE_FILE_WRITE = "ISQL_VALIDATE_FILE_WRITE";

    static final String ISQL_VALIDATE_FILE_ALLOW = "ISQL_VALIDATE_FILE_ALLOW";

    static final String ISQL_VALIDATE_FILE_DISALLOW = "ISQL_VALIDATE_FILE_DISALLOW";

    static final String ISQL_VALIDATE_FILE_ALLOW_ALL = "ISQL_VALIDATE_FILE_ALLOW_ALL";

    static final String ISQL_VALIDATE_FILE_DISALLOW_ALL = "ISQL_VALIDATE_FILE_DISALLOW_ALL";

    /**
     * Error-message keys for driver loading, connecting, disconnecting, SQLSTATE reporting, plan
     * saving, online help and closed connections.
     */
    static final String ERR_COULD_NOT_LOAD_DATABASE_DRIVER = "ERR_COULD_NOT_LOAD_DATABASE_DRIVER";

    static final String ERR_COULD_NOT_CONNECT = "ERR_COULD_NOT_CONNECT";

    static final String ERR_COULD_NOT_DISCONNECT = "ERR_COULD_NOT_DISCONNECT";
    
    static final String ERR_NO_SQLSTATE = "ERR_NO_SQLSTATE";

    static final String ERR_SQLCODE_AND_ODBC_3_STATE = "ERR_SQLCODE_AND_ODBC_3_STATE";

    static final String ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING = "ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING";

    static final String ERR_COULD_NOT_SAVE_PLAN = "ERR_COULD_NOT_SAVE_PLAN";

    static final String ERR_ONLINE_HELP_IS_NOT_INSTALLED = "ERR_ONLINE_HELP_IS_NOT_INSTALLED";

    static final String ERR_CONNECTION_IS_CLOSED = "ERR_CONNECTION_IS_CLOSED";

    /**
     * Warning keys. The values spell "UNCOMITTED" exactly as the constant names do, and the table
     * entries must match that spelling character for character.
     */
    static final String WARN_READONLY_DATABASE = "WARN_READONLY_DATABASE";

    static final String WARN_SAVE_UNCOMITTED_CHANGES = "WARN_SAVE_UNCOMITTED_CHANGES";

    static final String WARN_UNCOMITTED_CHANGES_WERE_LOST = "WARN_UNCOMITTED_CHANGES_WERE_LOST";

    /**
     * Key for the "don't show this message again" text, followed by the yes/no answer keys.
     */
    static final String DONT_SHOW_THIS_MESSAGE_AGAIN = "DONT_SHOW_THIS_MESSAGE_AGAIN";
       
    static final String YES = "YES";
    
    static final String NO = "NO";

    // --------- End of SQL Anywhere-specific strings-----------

    static SABundleBase getBundle() {
        // The SABundle class name is the base name, so the lookup finds SABundle or a
        // locale-suffixed class in the same package for the default locale, falling back to the
        // base class.
        String classname = SABundle.class.getName();
        SABundleBase base = null;

        try {
            // ResourceBundle.getBundle caches loaded bundles, so repeated calls normally return
            // the same instance. The cast throws ClassCastException if the resolved bundle is not
            // a SABundleBase.
            base = (SABundleBase) ResourceBundle.getBundle(classname);

        } catch (MissingResourceException mre) {
            // The exception reaches the caller unchanged. Because the assignment above either
            // succeeds or throws, this method never returns null.
            throw mre;
        }

        return (base);
    }

    /**
     * Looks up the key with getString, which throws MissingResourceException for an unknown key
     * and ClassCastException if the stored value is not a String. It then passes that text and the
     * argument array to SybMessageFormat.format and returns the result. With no arguments,
     * parameters is an empty array rather than null.
     */
    String getFormattedString(String key, Object... parameters) {
        return (SybMessageFormat.format(getString(key), parameters));
    }
}
