/*
 * Holds the fixed string IDs that link screens, dialogs, editors, wizard steps, task lists and
 * tips to entries in the help content. Every constant is a String whose text is exactly its own
 * identifier, and because Java identifiers in one interface are unique, no two values can collide.
 * Interface fields are implicitly public, static and final, so a class can use them unqualified by
 * implementing the interface. Each is a compile-time constant, so javac copies the text into every
 * class that reads it, and a class compiled against an older value keeps that value until it is
 * recompiled. The interface has no methods and no state, and it imposes no call order.
 */
package com.sybase.sqlanywhere.plugin;

//--------------------------------------------------------------------
// Defines the constants used for specifying the context sensitive UI
// help text. Each constant defines an ID used to locate the help text.
//
// *** IMPORTANT *** These IDs are used to map between the UI and
// online help content file, so these ID constants should never be
// changed !
//--------------------------------------------------------------------

public interface IHelpConstants
{
    //---------------------------- Cockpit Base property pages -----------------------------------

    public static final String HELP_SQLANY_SERVICE_PROP_GENERAL                             = "HELP_SQLANY_SERVICE_PROP_GENERAL";
    /**
     * Entries in this first run use the HELP_SQLANY_SERVICE_ prefix rather than the HELP_SA_
     * prefix used from the next block on. Because each value repeats its identifier, the prefix is
     * part of the ID text itself, and renaming one side without the other would make name and
     * value drift apart.
     */
    public static final String HELP_SQLANY_SERVICE_PROP_CONFIGURATION                       = "HELP_SQLANY_SERVICE_PROP_CONFIGURATION";
    public static final String HELP_SQLANY_SERVICE_PROP_ACCOUNT                             = "HELP_SQLANY_SERVICE_PROP_ACCOUNT";
    public static final String HELP_SQLANY_SERVICE_PROP_DEPENDENCIES                        = "HELP_SQLANY_SERVICE_PROP_DEPENDENCIES";
    /**
     * This and the next two entries end in _DLG where the four above carry _PROP_. Within this
     * block, that marker in the string is the only thing that sets apart dialog IDs from
     * property-page IDs.
     */
    public static final String HELP_SQLANY_SERVICE_SET_GROUP_DLG                            = "HELP_SQLANY_SERVICE_SET_GROUP_DLG";
    /**
     * The two ADD_DEPENDENCIES entries share the stem up to _DLG_ and differ only in the tail,
     * SERVICES versus SERVICE_GROUPS. The constants carry no rule for which applies, so the choice
     * rests with whichever code passes one of them.
     */
    public static final String HELP_SQLANY_SERVICE_ADD_DEPENDENCIES_DLG_SERVICES            = "HELP_SQLANY_SERVICE_ADD_DEPENDENCIES_DLG_SERVICES";
    public static final String HELP_SQLANY_SERVICE_ADD_DEPENDENCIES_DLG_SERVICE_GROUPS      = "HELP_SQLANY_SERVICE_ADD_DEPENDENCIES_DLG_SERVICE_GROUPS";

    //---------------------------- SQL Anywhere property pages -----------------------------------

    public static final String HELP_SA_DBDIAGRAM_MIRRORING                                  = "HELP_SA_DBDIAGRAM_MIRRORING";
    /**
     * These five DBDIAGRAM entries each end in a single subject word with no _PROP_ or _DLG
     * marker. MIRRORING, MOBILINK, QANYWHERE, REMOTE_SERVER and SQL_REMOTE are the only suffixes
     * in this run.
     */
    public static final String HELP_SA_DBDIAGRAM_MOBILINK                                   = "HELP_SA_DBDIAGRAM_MOBILINK";
    public static final String HELP_SA_DBDIAGRAM_QANYWHERE                                  = "HELP_SA_DBDIAGRAM_QANYWHERE";
    public static final String HELP_SA_DBDIAGRAM_REMOTE_SERVER                              = "HELP_SA_DBDIAGRAM_REMOTE_SERVER";
    public static final String HELP_SA_DBDIAGRAM_SQL_REMOTE                                 = "HELP_SA_DBDIAGRAM_SQL_REMOTE";

    /**
     * SA, UL and ML each have a PLUGINPREF run. SA has GENERAL, UTILITIES, DATA and AUTO_REFRESH;
     * UL has the first three; ML has GENERAL, DATA and AUTO_REFRESH. The leading HELP_SA_,
     * HELP_UL_ or HELP_ML_ is what keeps identical suffixes distinct across the three.
     */
    public static final String HELP_SA_PLUGINPREF_PROP_GENERAL                              = "HELP_SA_PLUGINPREF_PROP_GENERAL";
    public static final String HELP_SA_PLUGINPREF_PROP_UTILITIES                            = "HELP_SA_PLUGINPREF_PROP_UTILITIES";
    public static final String HELP_SA_PLUGINPREF_PROP_DATA                                 = "HELP_SA_PLUGINPREF_PROP_DATA";
    public static final String HELP_SA_PLUGINPREF_PROP_AUTO_REFRESH                         = "HELP_SA_PLUGINPREF_PROP_AUTO_REFRESH";
    /**
     * From here most entries follow the pattern HELP_SA_, then an object word, then _PROP_, then a
     * segment that sets apart entries for the same object. The server has four such segments,
     * ending with REQUEST_LOGGING.
     */
    public static final String HELP_SA_SERVER_PROP_GENERAL                                  = "HELP_SA_SERVER_PROP_GENERAL";
    public static final String HELP_SA_SERVER_PROP_EXTENDED                                 = "HELP_SA_SERVER_PROP_EXTENDED";
    public static final String HELP_SA_SERVER_PROP_OPTIONS                                  = "HELP_SA_SERVER_PROP_OPTIONS";
    public static final String HELP_SA_SERVER_PROP_REQUEST_LOGGING                          = "HELP_SA_SERVER_PROP_REQUEST_LOGGING";
    /**
     * The listener has a single GENERAL entry. A new segment for it would follow the same
     * OBJECT_PROP_SEGMENT spelling, with the value set to the identifier text.
     */
    public static final String HELP_SA_LISTENER_PROP_GENERAL                                = "HELP_SA_LISTENER_PROP_GENERAL";
    /**
     * There are five DATABASE_PROP_ entries. The words SQL_REMOTE also occur in the DBDIAGRAM
     * block and in USER_PROP_SQL_REMOTE_*, but the full strings differ, so each still names one
     * help entry.
     */
    public static final String HELP_SA_DATABASE_PROP_GENERAL                                = "HELP_SA_DATABASE_PROP_GENERAL";
    public static final String HELP_SA_DATABASE_PROP_SETTINGS                               = "HELP_SA_DATABASE_PROP_SETTINGS";
    public static final String HELP_SA_DATABASE_PROP_EXTENDED                               = "HELP_SA_DATABASE_PROP_EXTENDED";
    public static final String HELP_SA_DATABASE_PROP_SQL_REMOTE                             = "HELP_SA_DATABASE_PROP_SQL_REMOTE";
    /**
     * PROFILING closes the database run. EXTENDED appears here, under SERVER_PROP and under
     * CONNUSER_PROP, and the object word in the middle keeps the three values apart.
     */
    public static final String HELP_SA_DATABASE_PROP_PROFILING                              = "HELP_SA_DATABASE_PROP_PROFILING";
    /**
     * The connection-user entries pair GENERAL with EXTENDED, mirroring two of the four server
     * segments above.
     */
    public static final String HELP_SA_CONNUSER_PROP_GENERAL                                = "HELP_SA_CONNUSER_PROP_GENERAL";
    public static final String HELP_SA_CONNUSER_PROP_EXTENDED                               = "HELP_SA_CONNUSER_PROP_EXTENDED";
    /**
     * The statistic has only a GENERAL entry.
     */
    public static final String HELP_SA_STATISTIC_PROP_GENERAL                               = "HELP_SA_STATISTIC_PROP_GENERAL";
    /**
     * The folder has three property entries: GENERAL, CONTENTS and EXPRESSION. The FOLDER word
     * recurs in two _DLG entries further down and in HELP_SA_FOLDER_TASK at the end of the task
     * run.
     */
    public static final String HELP_SA_FOLDER_PROP_GENERAL                                  = "HELP_SA_FOLDER_PROP_GENERAL";
    public static final String HELP_SA_FOLDER_PROP_CONTENTS                                 = "HELP_SA_FOLDER_PROP_CONTENTS";
    public static final String HELP_SA_FOLDER_PROP_EXPRESSION                               = "HELP_SA_FOLDER_PROP_EXPRESSION";
    /**
     * Each of GENERAL, COLUMNS and MISC is spelled twice here, once ending _TABLE and once ending
     * _PROXY_TABLE, which gives six table values. Code picking one must already know which of the
     * two variants it is showing, since the constants hold no mapping between them.
     */
    public static final String HELP_SA_TABLE_PROP_GENERAL_TABLE                             = "HELP_SA_TABLE_PROP_GENERAL_TABLE";
    public static final String HELP_SA_TABLE_PROP_GENERAL_PROXY_TABLE                       = "HELP_SA_TABLE_PROP_GENERAL_PROXY_TABLE";
    public static final String HELP_SA_TABLE_PROP_COLUMNS_TABLE                             = "HELP_SA_TABLE_PROP_COLUMNS_TABLE";
    /**
     * This is the proxy-table counterpart of the COLUMNS entry above. Both share
     * HELP_SA_TABLE_PROP_COLUMNS_ and are told apart only by the trailing word.
     */
    public static final String HELP_SA_TABLE_PROP_COLUMNS_PROXY_TABLE                       = "HELP_SA_TABLE_PROP_COLUMNS_PROXY_TABLE";
    public static final String HELP_SA_TABLE_PROP_MISC_TABLE                                = "HELP_SA_TABLE_PROP_MISC_TABLE";
    public static final String HELP_SA_TABLE_PROP_MISC_PROXY_TABLE                          = "HELP_SA_TABLE_PROP_MISC_PROXY_TABLE";
    /**
     * The column has four entries, GENERAL, DATATYPE, VALUE and CONSTRAINTS. The UL block repeats
     * the first three without CONSTRAINTS, and the VARIABLE entries below reuse the same three
     * segment names.
     */
    public static final String HELP_SA_COLUMN_PROP_GENERAL                                  = "HELP_SA_COLUMN_PROP_GENERAL";
    public static final String HELP_SA_COLUMN_PROP_DATATYPE                                 = "HELP_SA_COLUMN_PROP_DATATYPE";
    public static final String HELP_SA_COLUMN_PROP_VALUE                                    = "HELP_SA_COLUMN_PROP_VALUE";
    public static final String HELP_SA_COLUMN_PROP_CONSTRAINTS                              = "HELP_SA_COLUMN_PROP_CONSTRAINTS";
    /**
     * The primary-key, foreign-key and unique entries each pair GENERAL with COLUMNS. The CHECK
     * entries further on pair GENERAL with DEFINITION instead.
     */
    public static final String HELP_SA_PKEY_PROP_GENERAL                                    = "HELP_SA_PKEY_PROP_GENERAL";
    public static final String HELP_SA_PKEY_PROP_COLUMNS                                    = "HELP_SA_PKEY_PROP_COLUMNS";
    /**
     * The foreign key also has HELP_SA_FKEY_CHANGE_SETTINGS_DLG among the dialogs, and UL has its
     * own FKEY pair. The SA and UL values differ only in their second segment.
     */
    public static final String HELP_SA_FKEY_PROP_GENERAL                                    = "HELP_SA_FKEY_PROP_GENERAL";
    public static final String HELP_SA_FKEY_PROP_COLUMNS                                    = "HELP_SA_FKEY_PROP_COLUMNS";
    public static final String HELP_SA_UNIQUE_PROP_GENERAL                                  = "HELP_SA_UNIQUE_PROP_GENERAL";
    public static final String HELP_SA_UNIQUE_PROP_COLUMNS                                  = "HELP_SA_UNIQUE_PROP_COLUMNS";
    /**
     * CHECK breaks the GENERAL/COLUMNS pairing of the key entries just above by using DEFINITION
     * as its second segment.
     */
    public static final String HELP_SA_CHECK_PROP_GENERAL                                   = "HELP_SA_CHECK_PROP_GENERAL";
    public static final String HELP_SA_CHECK_PROP_DEFINITION                                = "HELP_SA_CHECK_PROP_DEFINITION";
    /**
     * The cloud entry has only GENERAL.
     */
    public static final String HELP_SA_CLOUD_PROP_GENERAL                                   = "HELP_SA_CLOUD_PROP_GENERAL";
    /**
     * GENERAL and COLUMNS are doubled for _VIEW and _MATVIEW, while OPTIONS and MISC have one
     * spelling each. That makes six view property values, and the plain and materialized variants
     * differ only in the final word.
     */
    public static final String HELP_SA_VIEW_PROP_GENERAL_VIEW                               = "HELP_SA_VIEW_PROP_GENERAL_VIEW";
    public static final String HELP_SA_VIEW_PROP_GENERAL_MATVIEW                            = "HELP_SA_VIEW_PROP_GENERAL_MATVIEW";
    public static final String HELP_SA_VIEW_PROP_COLUMNS_VIEW                               = "HELP_SA_VIEW_PROP_COLUMNS_VIEW";
    public static final String HELP_SA_VIEW_PROP_COLUMNS_MATVIEW                            = "HELP_SA_VIEW_PROP_COLUMNS_MATVIEW";
    /**
     * OPTIONS and MISC carry no _VIEW or _MATVIEW tail, so one value serves whichever variant asks
     * for it.
     */
    public static final String HELP_SA_VIEW_PROP_OPTIONS                                    = "HELP_SA_VIEW_PROP_OPTIONS";
    public static final String HELP_SA_VIEW_PROP_MISC                                       = "HELP_SA_VIEW_PROP_MISC";
    /**
     * View columns have their own single GENERAL entry, distinct from
     * HELP_SA_VIEW_PROP_COLUMNS_VIEW, which names a view segment rather than a view-column object.
     */
    public static final String HELP_SA_VIEWCOL_PROP_GENERAL                                 = "HELP_SA_VIEWCOL_PROP_GENERAL";
    /**
     * The index and the text index each pair GENERAL with COLUMNS. TXTINDEX also has a REFRESH
     * dialog and a task entry, and UL keeps its own INDEX pair.
     */
    public static final String HELP_SA_INDEX_PROP_GENERAL                                   = "HELP_SA_INDEX_PROP_GENERAL";
    public static final String HELP_SA_INDEX_PROP_COLUMNS                                   = "HELP_SA_INDEX_PROP_COLUMNS";
    public static final String HELP_SA_TXTINDEX_PROP_GENERAL                                = "HELP_SA_TXTINDEX_PROP_GENERAL";
    public static final String HELP_SA_TXTINDEX_PROP_COLUMNS                                = "HELP_SA_TXTINDEX_PROP_COLUMNS";
    /**
     * The text configuration has four entries: GENERAL, SETTINGS, STOPLIST and OPTIONS.
     */
    public static final String HELP_SA_TXTCONFIG_PROP_GENERAL                               = "HELP_SA_TXTCONFIG_PROP_GENERAL";
    public static final String HELP_SA_TXTCONFIG_PROP_SETTINGS                              = "HELP_SA_TXTCONFIG_PROP_SETTINGS";
    public static final String HELP_SA_TXTCONFIG_PROP_STOPLIST                              = "HELP_SA_TXTCONFIG_PROP_STOPLIST";
    public static final String HELP_SA_TXTCONFIG_PROP_OPTIONS                               = "HELP_SA_TXTCONFIG_PROP_OPTIONS";
    /**
     * TRIGGER and SYSTRIG each have one GENERAL entry, and both also appear as separate values in
     * the task run.
     */
    public static final String HELP_SA_TRIGGER_PROP_GENERAL                                 = "HELP_SA_TRIGGER_PROP_GENERAL";
    public static final String HELP_SA_SYSTRIG_PROP_GENERAL                                 = "HELP_SA_SYSTRIG_PROP_GENERAL";
    /**
     * PROC entries form a grid of GENERAL and PARAMETERS against PROCEDURE, FUNCTION and
     * REMOTE_PROCEDURE, which gives six values. Choosing one requires both the segment and the
     * variant.
     */
    public static final String HELP_SA_PROC_PROP_GENERAL_PROCEDURE                          = "HELP_SA_PROC_PROP_GENERAL_PROCEDURE";
    public static final String HELP_SA_PROC_PROP_GENERAL_FUNCTION                           = "HELP_SA_PROC_PROP_GENERAL_FUNCTION";
    public static final String HELP_SA_PROC_PROP_GENERAL_REMOTE_PROCEDURE                   = "HELP_SA_PROC_PROP_GENERAL_REMOTE_PROCEDURE";
    /**
     * PARAMETERS repeats the three variant tails used by GENERAL above, in the same order.
     */
    public static final String HELP_SA_PROC_PROP_PARAMETERS_PROCEDURE                       = "HELP_SA_PROC_PROP_PARAMETERS_PROCEDURE";
    public static final String HELP_SA_PROC_PROP_PARAMETERS_FUNCTION                        = "HELP_SA_PROC_PROP_PARAMETERS_FUNCTION";
    public static final String HELP_SA_PROC_PROP_PARAMETERS_REMOTE_PROCEDURE                = "HELP_SA_PROC_PROP_PARAMETERS_REMOTE_PROCEDURE";
    /**
     * PROCPARM repeats the three variants for GENERAL only, so a parameter object has three
     * possible IDs and no PARAMETERS-style second segment.
     */
    public static final String HELP_SA_PROCPARM_PROP_GENERAL_PROCEDURE                      = "HELP_SA_PROCPARM_PROP_GENERAL_PROCEDURE";
    public static final String HELP_SA_PROCPARM_PROP_GENERAL_FUNCTION                       = "HELP_SA_PROCPARM_PROP_GENERAL_FUNCTION";
    public static final String HELP_SA_PROCPARM_PROP_GENERAL_REMOTE_PROCEDURE               = "HELP_SA_PROCPARM_PROP_GENERAL_REMOTE_PROCEDURE";
    /**
     * The event pairs GENERAL with CONDITIONS. The event trigger dialogs further down use a
     * separate EVENT_TRIGGER stem.
     */
    public static final String HELP_SA_EVENT_PROP_GENERAL                                   = "HELP_SA_EVENT_PROP_GENERAL";
    public static final String HELP_SA_EVENT_PROP_CONDITIONS                                = "HELP_SA_EVENT_PROP_CONDITIONS";
    /**
     * The schedule pairs GENERAL with RECURRENCE. This is the only pair in this block that uses
     * that second segment.
     */
    public static final String HELP_SA_SCHEDULE_PROP_GENERAL                                = "HELP_SA_SCHEDULE_PROP_GENERAL";
    public static final String HELP_SA_SCHEDULE_PROP_RECURRENCE                             = "HELP_SA_SCHEDULE_PROP_RECURRENCE";
    /**
     * The domain pairs GENERAL with CONSTRAINT in the singular, while the column uses CONSTRAINTS
     * in the plural. The two spellings are different strings, so each must be used exactly as
     * written.
     */
    public static final String HELP_SA_DOMAIN_PROP_GENERAL                                  = "HELP_SA_DOMAIN_PROP_GENERAL";
    public static final String HELP_SA_DOMAIN_PROP_CONSTRAINT                               = "HELP_SA_DOMAIN_PROP_CONSTRAINT";
    /**
     * The sequence generator has a single GENERAL entry.
     */
    public static final String HELP_SA_SEQUENCEGEN_PROP_GENERAL                             = "HELP_SA_SEQUENCEGEN_PROP_GENERAL";
    /**
     * VARIABLE uses the same GENERAL, DATATYPE and VALUE segments as COLUMN, which keeps both
     * objects' IDs parallel while the object word keeps the values distinct.
     */
    public static final String HELP_SA_VARIABLE_PROP_GENERAL                                = "HELP_SA_VARIABLE_PROP_GENERAL";
    public static final String HELP_SA_VARIABLE_PROP_DATATYPE                               = "HELP_SA_VARIABLE_PROP_DATATYPE";
    public static final String HELP_SA_VARIABLE_PROP_VALUE                                  = "HELP_SA_VARIABLE_PROP_VALUE";
    /**
     * The spatial reference system has four entries, the most of any object in this stretch:
     * GENERAL, SETTINGS, COORDINATES and TRANSFORM_DEFINITION.
     */
    public static final String HELP_SA_SPATIALREFSYS_PROP_GENERAL                           = "HELP_SA_SPATIALREFSYS_PROP_GENERAL";
    public static final String HELP_SA_SPATIALREFSYS_PROP_SETTINGS                          = "HELP_SA_SPATIALREFSYS_PROP_SETTINGS";
    public static final String HELP_SA_SPATIALREFSYS_PROP_COORDINATES                       = "HELP_SA_SPATIALREFSYS_PROP_COORDINATES";
    public static final String HELP_SA_SPATIALREFSYS_PROP_TRANSFORM_DEFINITION              = "HELP_SA_SPATIALREFSYS_PROP_TRANSFORM_DEFINITION";
    /**
     * UNITOFMEASURE, EXTENV, EXTENVOBJ, JAVACLASS and JARFILE each have only a GENERAL entry. The
     * last three of these also have an _UPDATE_DLG entry among the dialogs.
     */
    public static final String HELP_SA_UNITOFMEASURE_PROP_GENERAL                           = "HELP_SA_UNITOFMEASURE_PROP_GENERAL";
    public static final String HELP_SA_EXTENV_PROP_GENERAL                                  = "HELP_SA_EXTENV_PROP_GENERAL";
    public static final String HELP_SA_EXTENVOBJ_PROP_GENERAL                               = "HELP_SA_EXTENVOBJ_PROP_GENERAL";
    public static final String HELP_SA_JAVACLASS_PROP_GENERAL                               = "HELP_SA_JAVACLASS_PROP_GENERAL";
    public static final String HELP_SA_JARFILE_PROP_GENERAL                                 = "HELP_SA_JARFILE_PROP_GENERAL";
    /**
     * USER_PROP_GENERAL has seven variant tails, from USER to SYSTEM_ROLE. Picking the right ID
     * needs the kind of user, group or role being shown, since every variant is a separate value.
     */
    public static final String HELP_SA_USER_PROP_GENERAL_USER                               = "HELP_SA_USER_PROP_GENERAL_USER";
    public static final String HELP_SA_USER_PROP_GENERAL_GROUP                              = "HELP_SA_USER_PROP_GENERAL_GROUP";
    public static final String HELP_SA_USER_PROP_GENERAL_PUBLISHER                          = "HELP_SA_USER_PROP_GENERAL_PUBLISHER";
    public static final String HELP_SA_USER_PROP_GENERAL_REMOTE_USER                        = "HELP_SA_USER_PROP_GENERAL_REMOTE_USER";
    public static final String HELP_SA_USER_PROP_GENERAL_CONSOLIDATED_USER                  = "HELP_SA_USER_PROP_GENERAL_CONSOLIDATED_USER";
    /**
     * USER_EXTENDED_ROLE and SYSTEM_ROLE appear under GENERAL and again among the USER_OPTIONS_DLG
     * variants, but they have no AUTHORITIES counterpart.
     */
    public static final String HELP_SA_USER_PROP_GENERAL_USER_EXTENDED_ROLE                 = "HELP_SA_USER_PROP_GENERAL_USER_EXTENDED_ROLE";
    public static final String HELP_SA_USER_PROP_GENERAL_SYSTEM_ROLE                        = "HELP_SA_USER_PROP_GENERAL_SYSTEM_ROLE";
    /**
     * AUTHORITIES covers five of the seven GENERAL variants, USER through CONSOLIDATED_USER,
     * without the two role tails.
     */
    public static final String HELP_SA_USER_PROP_AUTHORITIES_USER                           = "HELP_SA_USER_PROP_AUTHORITIES_USER";
    public static final String HELP_SA_USER_PROP_AUTHORITIES_GROUP                          = "HELP_SA_USER_PROP_AUTHORITIES_GROUP";
    public static final String HELP_SA_USER_PROP_AUTHORITIES_PUBLISHER                      = "HELP_SA_USER_PROP_AUTHORITIES_PUBLISHER";
    public static final String HELP_SA_USER_PROP_AUTHORITIES_REMOTE_USER                    = "HELP_SA_USER_PROP_AUTHORITIES_REMOTE_USER";
    public static final String HELP_SA_USER_PROP_AUTHORITIES_CONSOLIDATED_USER              = "HELP_SA_USER_PROP_AUTHORITIES_CONSOLIDATED_USER";
    /**
     * SQL_REMOTE exists only for the REMOTE_USER and CONSOLIDATED_USER variants. No other user
     * kind has a value with this segment.
     */
    public static final String HELP_SA_USER_PROP_SQL_REMOTE_REMOTE_USER                     = "HELP_SA_USER_PROP_SQL_REMOTE_REMOTE_USER";
    public static final String HELP_SA_USER_PROP_SQL_REMOTE_CONSOLIDATED_USER               = "HELP_SA_USER_PROP_SQL_REMOTE_CONSOLIDATED_USER";
    /**
     * ROLE_PROP_GENERAL has four variants. SYSTEM_ROLE recurs from the USER block, and the ROLE_
     * versus USER_ object word is what keeps the two values apart.
     */
    public static final String HELP_SA_ROLE_PROP_GENERAL_ROLE                               = "HELP_SA_ROLE_PROP_GENERAL_ROLE";
    public static final String HELP_SA_ROLE_PROP_GENERAL_COMPATIBILITY_ROLE                 = "HELP_SA_ROLE_PROP_GENERAL_COMPATIBILITY_ROLE";
    public static final String HELP_SA_ROLE_PROP_GENERAL_SYSTEM_ROLE                        = "HELP_SA_ROLE_PROP_GENERAL_SYSTEM_ROLE";
    public static final String HELP_SA_ROLE_PROP_GENERAL_SYSTEM_PRIVILEGE                   = "HELP_SA_ROLE_PROP_GENERAL_SYSTEM_PRIVILEGE";
    /**
     * The login policy has three entries, GENERAL, OPTIONS and USERS. The login mapping below has
     * GENERAL only.
     */
    public static final String HELP_SA_LOGINPOL_PROP_GENERAL                                = "HELP_SA_LOGINPOL_PROP_GENERAL";
    public static final String HELP_SA_LOGINPOL_PROP_OPTIONS                                = "HELP_SA_LOGINPOL_PROP_OPTIONS";
    public static final String HELP_SA_LOGINPOL_PROP_USERS                                  = "HELP_SA_LOGINPOL_PROP_USERS";
    public static final String HELP_SA_LOGINMAP_PROP_GENERAL                                = "HELP_SA_LOGINMAP_PROP_GENERAL";
    /**
     * The LDAP server pairs GENERAL with SETTINGS. It also has a TEST_CONNECTION dialog ID, and ML
     * has its own LDAP_SERVER entries spelled with an underscore between the two words.
     */
    public static final String HELP_SA_LDAPSERVER_PROP_GENERAL                              = "HELP_SA_LDAPSERVER_PROP_GENERAL";
    public static final String HELP_SA_LDAPSERVER_PROP_SETTINGS                             = "HELP_SA_LDAPSERVER_PROP_SETTINGS";
    /**
     * MSGTYPE pairs GENERAL with REMUSERS. The CE_MSGTYPES dialog further down is a separate value
     * with a different stem.
     */
    public static final String HELP_SA_MSGTYPE_PROP_GENERAL                                 = "HELP_SA_MSGTYPE_PROP_GENERAL";
    public static final String HELP_SA_MSGTYPE_PROP_REMUSERS                                = "HELP_SA_MSGTYPE_PROP_REMUSERS";
    /**
     * MLUSER has GENERAL, CONNECTION and OPTIONS. MLSUB repeats the same three segments, and
     * SYNCPROF ends with CONNECTION and OPTIONS as well.
     */
    public static final String HELP_SA_MLUSER_PROP_GENERAL                                  = "HELP_SA_MLUSER_PROP_GENERAL";
    public static final String HELP_SA_MLUSER_PROP_CONNECTION                               = "HELP_SA_MLUSER_PROP_CONNECTION";
    public static final String HELP_SA_MLUSER_PROP_OPTIONS                                  = "HELP_SA_MLUSER_PROP_OPTIONS";
    /**
     * PUB has eight entries, the largest single-object run in this block. Its COLUMNS, WHERE and
     * SUBSCRIBE segments recur under ARTICLE.
     */
    public static final String HELP_SA_PUB_PROP_GENERAL                                     = "HELP_SA_PUB_PROP_GENERAL";
    public static final String HELP_SA_PUB_PROP_TABLES                                      = "HELP_SA_PUB_PROP_TABLES";
    public static final String HELP_SA_PUB_PROP_COLUMNS                                     = "HELP_SA_PUB_PROP_COLUMNS";
    public static final String HELP_SA_PUB_PROP_WHERE                                       = "HELP_SA_PUB_PROP_WHERE";
    public static final String HELP_SA_PUB_PROP_SUBSCRIBE                                   = "HELP_SA_PUB_PROP_SUBSCRIBE";
    /**
     * UPLOAD_SCRIPTS is the only segment with SCRIPTS in the SA block; the ML scripts entries use
     * CONNSCRIPT and TABLESCRIPT stems instead.
     */
    public static final String HELP_SA_PUB_PROP_UPLOAD_SCRIPTS                              = "HELP_SA_PUB_PROP_UPLOAD_SCRIPTS";
    public static final String HELP_SA_PUB_PROP_CONNECTION                                  = "HELP_SA_PUB_PROP_CONNECTION";
    public static final String HELP_SA_PUB_PROP_OPTIONS                                     = "HELP_SA_PUB_PROP_OPTIONS";
    /**
     * ARTICLE has four entries and shares three segment names with PUB. UL keeps its own ARTICLE
     * pair of GENERAL and WHERE.
     */
    public static final String HELP_SA_ARTICLE_PROP_GENERAL                                 = "HELP_SA_ARTICLE_PROP_GENERAL";
    public static final String HELP_SA_ARTICLE_PROP_COLUMNS                                 = "HELP_SA_ARTICLE_PROP_COLUMNS";
    public static final String HELP_SA_ARTICLE_PROP_WHERE                                   = "HELP_SA_ARTICLE_PROP_WHERE";
    public static final String HELP_SA_ARTICLE_PROP_SUBSCRIBE                               = "HELP_SA_ARTICLE_PROP_SUBSCRIBE";
    /**
     * SRSUB pairs GENERAL with ADVANCED, while MLSUB below has GENERAL, CONNECTION and OPTIONS.
     */
    public static final String HELP_SA_SRSUB_PROP_GENERAL                                   = "HELP_SA_SRSUB_PROP_GENERAL";
    public static final String HELP_SA_SRSUB_PROP_ADVANCED                                  = "HELP_SA_SRSUB_PROP_ADVANCED";
    public static final String HELP_SA_MLSUB_PROP_GENERAL                                   = "HELP_SA_MLSUB_PROP_GENERAL";
    public static final String HELP_SA_MLSUB_PROP_CONNECTION                                = "HELP_SA_MLSUB_PROP_CONNECTION";
    public static final String HELP_SA_MLSUB_PROP_OPTIONS                                   = "HELP_SA_MLSUB_PROP_OPTIONS";
    /**
     * SYNCPROF has six entries, from GENERAL to OPTIONS. The UL counterpart keeps only GENERAL and
     * OPTIONS, and there is a separate SYNCHRONIZE dialog ID.
     */
    public static final String HELP_SA_SYNCPROF_PROP_GENERAL                                = "HELP_SA_SYNCPROF_PROP_GENERAL";
    public static final String HELP_SA_SYNCPROF_PROP_BASIC                                  = "HELP_SA_SYNCPROF_PROP_BASIC";
    public static final String HELP_SA_SYNCPROF_PROP_ADVANCED                               = "HELP_SA_SYNCPROF_PROP_ADVANCED";
    public static final String HELP_SA_SYNCPROF_PROP_MISC                                   = "HELP_SA_SYNCPROF_PROP_MISC";
    public static final String HELP_SA_SYNCPROF_PROP_CONNECTION                             = "HELP_SA_SYNCPROF_PROP_CONNECTION";
    public static final String HELP_SA_SYNCPROF_PROP_OPTIONS                                = "HELP_SA_SYNCPROF_PROP_OPTIONS";
    /**
     * DBSPACE, REMSERVER, DIRSERVER and EXTLOGIN each have only a GENERAL entry. DBSPACE also has
     * a PREALLOCATE dialog ID.
     */
    public static final String HELP_SA_DBSPACE_PROP_GENERAL                                 = "HELP_SA_DBSPACE_PROP_GENERAL";
    public static final String HELP_SA_REMSERVER_PROP_GENERAL                               = "HELP_SA_REMSERVER_PROP_GENERAL";
    public static final String HELP_SA_DIRSERVER_PROP_GENERAL                               = "HELP_SA_DIRSERVER_PROP_GENERAL";
    public static final String HELP_SA_EXTLOGIN_PROP_GENERAL                                = "HELP_SA_EXTLOGIN_PROP_GENERAL";
    /**
     * The web service pairs GENERAL with SQL.
     */
    public static final String HELP_SA_WEBSERVICE_PROP_GENERAL                              = "HELP_SA_WEBSERVICE_PROP_GENERAL";
    public static final String HELP_SA_WEBSERVICE_PROP_SQL                                  = "HELP_SA_WEBSERVICE_PROP_SQL";
    /**
     * ODATAPRODUCER has GENERAL, MODEL and OPTIONS, plus a separate UPDATE_MODEL dialog ID further
     * down.
     */
    public static final String HELP_SA_ODATAPRODUCER_PROP_GENERAL                           = "HELP_SA_ODATAPRODUCER_PROP_GENERAL";
    public static final String HELP_SA_ODATAPRODUCER_PROP_MODEL                             = "HELP_SA_ODATAPRODUCER_PROP_MODEL";
    public static final String HELP_SA_ODATAPRODUCER_PROP_OPTIONS                           = "HELP_SA_ODATAPRODUCER_PROP_OPTIONS";
    /**
     * The certificate pairs GENERAL with ATTRIBUTES and has its own UPDATE dialog ID.
     */
    public static final String HELP_SA_CERTIFICATE_PROP_GENERAL                             = "HELP_SA_CERTIFICATE_PROP_GENERAL";
    public static final String HELP_SA_CERTIFICATE_PROP_ATTRIBUTES                          = "HELP_SA_CERTIFICATE_PROP_ATTRIBUTES";
    /**
     * MUTEXSEMAPHORE combines both words in its property IDs, while the task run below lists
     * HELP_SA_MUTEX_TASK and HELP_SA_SEMAPHORE_TASK as two separate values.
     */
    public static final String HELP_SA_MUTEXSEMAPHORE_PROP_GENERAL                          = "HELP_SA_MUTEXSEMAPHORE_PROP_GENERAL";
    public static final String HELP_SA_MUTEXSEMAPHORE_PROP_CONNECTIONS                      = "HELP_SA_MUTEXSEMAPHORE_PROP_CONNECTIONS";
    /**
     * The time zone pairs GENERAL with DST.
     */
    public static final String HELP_SA_TIMEZONE_PROP_GENERAL                                = "HELP_SA_TIMEZONE_PROP_GENERAL";
    public static final String HELP_SA_TIMEZONE_PROP_DST                                    = "HELP_SA_TIMEZONE_PROP_DST";
    /**
     * MAINTPLANREPORT closes the property-page block. Its task entry is spelled MAINTPLAN without
     * REPORT, so the two stems are not interchangeable.
     */
    public static final String HELP_SA_MAINTPLANREPORT_PROP_GENERAL                         = "HELP_SA_MAINTPLANREPORT_PROP_GENERAL";

    //---------------------------- SQL Anywhere dialogs ------------------------------------------

    public static final String HELP_SA_SERVER_START_COCKPIT_DLG                             = "HELP_SA_SERVER_START_COCKPIT_DLG";
    /**
     * Dialog IDs mostly follow HELP_SA_, then an object word, then an action, then _DLG. In this
     * pair the word after START is the only difference.
     */
    public static final String HELP_SA_SERVER_START_DATABASE_DLG                            = "HELP_SA_SERVER_START_DATABASE_DLG";
    /**
     * The two FILTER_BY dialogs differ only in OWNER versus TYPE.
     */
    public static final String HELP_SA_DATABASE_FILTER_BY_OWNER_DLG                         = "HELP_SA_DATABASE_FILTER_BY_OWNER_DLG";
    public static final String HELP_SA_DATABASE_FILTER_BY_TYPE_DLG                          = "HELP_SA_DATABASE_FILTER_BY_TYPE_DLG";
    public static final String HELP_SA_DATABASE_SCHEMA_ANALYSIS_DLG                         = "HELP_SA_DATABASE_SCHEMA_ANALYSIS_DLG";
    /**
     * Both folder dialog IDs start with HELP_SA_FOLDER_ like the folder property entries. The _DLG
     * tail is what keeps them apart from those _PROP_ values.
     */
    public static final String HELP_SA_FOLDER_NEW_FROM_SELECTION_DLG                        = "HELP_SA_FOLDER_NEW_FROM_SELECTION_DLG";
    public static final String HELP_SA_FOLDER_ADD_TO_FOLDER_DLG                             = "HELP_SA_FOLDER_ADD_TO_FOLDER_DLG";
    /**
     * The three TABLE dialogs are UNLOAD, SET_CLUSTERED and CHANGE_OWNER. Each carries no _TABLE
     * or _PROXY_TABLE variant tail, unlike the table property entries.
     */
    public static final String HELP_SA_TABLE_UNLOAD_DLG                                     = "HELP_SA_TABLE_UNLOAD_DLG";
    public static final String HELP_SA_TABLE_SET_CLUSTERED_DLG                              = "HELP_SA_TABLE_SET_CLUSTERED_DLG";
    public static final String HELP_SA_TABLE_CHANGE_OWNER_DLG                               = "HELP_SA_TABLE_CHANGE_OWNER_DLG";
    public static final String HELP_SA_FKEY_CHANGE_SETTINGS_DLG                             = "HELP_SA_FKEY_CHANGE_SETTINGS_DLG";
    /**
     * VIEW_REFRESH and TXTINDEX_REFRESH share the REFRESH action but keep separate values through
     * their object words.
     */
    public static final String HELP_SA_VIEW_REFRESH_DLG                                     = "HELP_SA_VIEW_REFRESH_DLG";
    public static final String HELP_SA_TXTINDEX_REFRESH_DLG                                 = "HELP_SA_TXTINDEX_REFRESH_DLG";
    /**
     * The event trigger condition dialog has two IDs, one ending _CREATE and one ending _EDIT. The
     * caller chooses by mode, and both differ from the plain EVENT_TRIGGER_DLG above them.
     */
    public static final String HELP_SA_EVENT_TRIGGER_DLG                                    = "HELP_SA_EVENT_TRIGGER_DLG";
    public static final String HELP_SA_EVENT_TRIGGER_COND_DLG_CREATE                        = "HELP_SA_EVENT_TRIGGER_COND_DLG_CREATE";
    public static final String HELP_SA_EVENT_TRIGGER_COND_DLG_EDIT                          = "HELP_SA_EVENT_TRIGGER_COND_DLG_EDIT";
    /**
     * The three UPDATE dialogs for EXTENVOBJ, JAVACLASS and JARFILE follow the same
     * object-then-action spelling.
     */
    public static final String HELP_SA_EXTENVOBJ_UPDATE_DLG                                 = "HELP_SA_EXTENVOBJ_UPDATE_DLG";
    public static final String HELP_SA_JAVACLASS_UPDATE_DLG                                 = "HELP_SA_JAVACLASS_UPDATE_DLG";
    public static final String HELP_SA_JARFILE_UPDATE_DLG                                   = "HELP_SA_JARFILE_UPDATE_DLG";
    /**
     * USER_LIST_DLG has four variant tails: PUBLISHER, CONSOLIDATED_USER, MEMBERS and MEMBERSHIPS.
     * MEMBERS and MEMBERSHIPS differ only by suffix, so each must be used exactly.
     */
    public static final String HELP_SA_USER_LIST_DLG_PUBLISHER                              = "HELP_SA_USER_LIST_DLG_PUBLISHER";
    public static final String HELP_SA_USER_LIST_DLG_CONSOLIDATED_USER                      = "HELP_SA_USER_LIST_DLG_CONSOLIDATED_USER";
    public static final String HELP_SA_USER_LIST_DLG_MEMBERS                                = "HELP_SA_USER_LIST_DLG_MEMBERS";
    public static final String HELP_SA_USER_LIST_DLG_MEMBERSHIPS                            = "HELP_SA_USER_LIST_DLG_MEMBERSHIPS";
    /**
     * USER_OPTIONS_DLG has nine variants. They include DATABASE and ROLE, which have no
     * USER_PROP_GENERAL counterpart, and UL keeps only its own DATABASE variant under HELP_UL_.
     */
    public static final String HELP_SA_USER_OPTIONS_DLG_DATABASE                            = "HELP_SA_USER_OPTIONS_DLG_DATABASE";
    public static final String HELP_SA_USER_OPTIONS_DLG_USER                                = "HELP_SA_USER_OPTIONS_DLG_USER";
    public static final String HELP_SA_USER_OPTIONS_DLG_GROUP                               = "HELP_SA_USER_OPTIONS_DLG_GROUP";
    public static final String HELP_SA_USER_OPTIONS_DLG_PUBLISHER                           = "HELP_SA_USER_OPTIONS_DLG_PUBLISHER";
    public static final String HELP_SA_USER_OPTIONS_DLG_REMOTE_USER                         = "HELP_SA_USER_OPTIONS_DLG_REMOTE_USER";
    public static final String HELP_SA_USER_OPTIONS_DLG_CONSOLIDATED_USER                   = "HELP_SA_USER_OPTIONS_DLG_CONSOLIDATED_USER";
    public static final String HELP_SA_USER_OPTIONS_DLG_ROLE                                = "HELP_SA_USER_OPTIONS_DLG_ROLE";
    public static final String HELP_SA_USER_OPTIONS_DLG_USER_EXTENDED_ROLE                  = "HELP_SA_USER_OPTIONS_DLG_USER_EXTENDED_ROLE";
    public static final String HELP_SA_USER_OPTIONS_DLG_SYSTEM_ROLE                         = "HELP_SA_USER_OPTIONS_DLG_SYSTEM_ROLE";
    /**
     * CHANGE_REMOTE has two variants that end _REMOTE and _CONSOLIDATED rather than the
     * _REMOTE_USER and _CONSOLIDATED_USER tails used elsewhere in the USER entries.
     */
    public static final String HELP_SA_USER_CHANGE_REMOTE_DLG_REMOTE                        = "HELP_SA_USER_CHANGE_REMOTE_DLG_REMOTE";
    public static final String HELP_SA_USER_CHANGE_REMOTE_DLG_CONSOLIDATED                  = "HELP_SA_USER_CHANGE_REMOTE_DLG_CONSOLIDATED";
    /**
     * The role migrate dialog has a single value with no variant tail.
     */
    public static final String HELP_SA_ROLE_MIGRATE_DLG                                     = "HELP_SA_ROLE_MIGRATE_DLG";
    public static final String HELP_SA_LDAPSERVER_TEST_CONNECTION_DLG                       = "HELP_SA_LDAPSERVER_TEST_CONNECTION_DLG";
    public static final String HELP_SA_SYNCPROF_SYNCHRONIZE_DLG                             = "HELP_SA_SYNCPROF_SYNCHRONIZE_DLG";
    /**
     * DBSPACE_PREALLOCATE is the only dialog ID for the dbspace object.
     */
    public static final String HELP_SA_DBSPACE_PREALLOCATE_DLG                              = "HELP_SA_DBSPACE_PREALLOCATE_DLG";
    public static final String HELP_SA_ODATAPRODUCER_UPDATE_MODEL_DLG                       = "HELP_SA_ODATAPRODUCER_UPDATE_MODEL_DLG";
    public static final String HELP_SA_CERTIFICATE_UPDATE_DLG                               = "HELP_SA_CERTIFICATE_UPDATE_DLG";
    /**
     * PRIV_OPTIONS_DLG has two tails, SYSTEM_PRIVILEGE_INHERITANCE and SCOPE, and no other entry
     * uses the PRIV stem.
     */
    public static final String HELP_SA_PRIV_OPTIONS_DLG_SYSTEM_PRIVILEGE_INHERITANCE        = "HELP_SA_PRIV_OPTIONS_DLG_SYSTEM_PRIVILEGE_INHERITANCE";
    public static final String HELP_SA_PRIV_OPTIONS_DLG_SCOPE                               = "HELP_SA_PRIV_OPTIONS_DLG_SCOPE";
    /**
     * From here on, dialog IDs are named by feature rather than by object, as with CE_MSGTYPES,
     * RECOMMENDATION and BLOCKED_CONN.
     */
    public static final String HELP_SA_CE_MSGTYPES_DLG                                      = "HELP_SA_CE_MSGTYPES_DLG";
    public static final String HELP_SA_RECOMMENDATION_DLG                                   = "HELP_SA_RECOMMENDATION_DLG";
    public static final String HELP_SA_BLOCKED_CONN_DLG                                     = "HELP_SA_BLOCKED_CONN_DLG";
    public static final String HELP_SA_OPEN_ANALYSIS_DLG                                    = "HELP_SA_OPEN_ANALYSIS_DLG";
    public static final String HELP_SA_SQL_STATEMENT_DLG                                    = "HELP_SA_SQL_STATEMENT_DLG";
    public static final String HELP_SA_OPT_REWRITE_DLG                                      = "HELP_SA_OPT_REWRITE_DLG";
    /**
     * This entry ends in _DIALOG rather than the _DLG used by its neighbours. The value matches
     * that spelling exactly, so the identifier must be used as written.
     */
    public static final String HELP_SA_OPT_GRAPHICAL_PLAN_DIALOG                            = "HELP_SA_OPT_GRAPHICAL_PLAN_DIALOG";
    /**
     * The four SA_DEBUGGER IDs cover the java source, the breakpoint list, and editing and adding
     * breakpoints.
     */
    public static final String HELP_SA_DEBUGGER_JAVA_SOURCE_DLG                             = "HELP_SA_DEBUGGER_JAVA_SOURCE_DLG";
    public static final String HELP_SA_DEBUGGER_BREAKPOINTS_DLG                             = "HELP_SA_DEBUGGER_BREAKPOINTS_DLG";
    public static final String HELP_SA_DEBUGGER_EDIT_BREAKPOINT_DLG                         = "HELP_SA_DEBUGGER_EDIT_BREAKPOINT_DLG";
    public static final String HELP_SA_DEBUGGER_ADD_BREAKPOINT_DLG                          = "HELP_SA_DEBUGGER_ADD_BREAKPOINT_DLG";
    /**
     * This value has no SA_ segment even though it sits in the SA dialog block. Any code referring
     * to it must use HELP_DEBUGGER_ADD_WATCH_DLG as it stands.
     */
    public static final String HELP_DEBUGGER_ADD_WATCH_DLG                                  = "HELP_DEBUGGER_ADD_WATCH_DLG";

    //---------------------------- SQL Anywhere SQL Editor ---------------------------------------

    public static final String HELP_SA_ALTER_VIEW_EDIT                                      = "HELP_SA_ALTER_VIEW_EDIT";
    /**
     * Editor IDs end in _EDIT after an ALTER_ or CREATE_ action. CREATE_MATVIEW is the only
     * CREATE_ entry, and ALTER_VIEW has no matching CREATE_VIEW value.
     */
    public static final String HELP_SA_CREATE_MATVIEW_EDIT                                  = "HELP_SA_CREATE_MATVIEW_EDIT";
    public static final String HELP_SA_ALTER_TRIGGER_EDIT                                   = "HELP_SA_ALTER_TRIGGER_EDIT";
    public static final String HELP_SA_ALTER_PROCEDURE_EDIT                                 = "HELP_SA_ALTER_PROCEDURE_EDIT";
    public static final String HELP_SA_ALTER_FUNCTION_EDIT                                  = "HELP_SA_ALTER_FUNCTION_EDIT";
    public static final String HELP_SA_ALTER_EVENT_EDIT                                     = "HELP_SA_ALTER_EVENT_EDIT";
    /**
     * SQL_VIEWER and SQL_SYNTAX_EDIT close the editor block with no object word. They are the only
     * two editor IDs here that do not name an object.
     */
    public static final String HELP_SA_SQL_VIEWER                                           = "HELP_SA_SQL_VIEWER";
    public static final String HELP_SA_SQL_SYNTAX_EDIT                                      = "HELP_SA_SQL_SYNTAX_EDIT";

    //---------------------------- SQL Anywhere Blocked Connections Graph ------------------------

    public static final String HELP_SA_EDIT_TRACING_LEVELS                                  = "HELP_SA_EDIT_TRACING_LEVELS";
    /**
     * The four entries under the blocked-connections header are EDIT_TRACING_LEVELS,
     * ADD_TRACING_LEVEL, SET_MULTIPROGRAMMING_LEVEL and ABOUT_BLOCKING. None carries a _DLG or
     * _PROP_ marker.
     */
    public static final String HELP_SA_ADD_TRACING_LEVEL                                    = "HELP_SA_ADD_TRACING_LEVEL";
    public static final String HELP_SA_SET_MULTIPROGRAMMING_LEVEL                           = "HELP_SA_SET_MULTIPROGRAMMING_LEVEL";
    public static final String HELP_SA_ABOUT_BLOCKING                                       = "HELP_SA_ABOUT_BLOCKING";

    //---------------------------- SQL Anywhere Tips-And-Tricks ----------------------------------

    public static final String HELP_SA_SQLANYWHERE_GUIDE_TASK                               = "HELP_SA_SQLANYWHERE_GUIDE_TASK";
    /**
     * The SA task run has 47 entries, from the GUIDE_TASK opener through FOLDER_TASK. Each follows
     * HELP_SA_, then an object word, then _TASK, and mostly reuses the object words of the
     * property block.
     */
    public static final String HELP_SA_TABLE_TASK                                           = "HELP_SA_TABLE_TASK";
    public static final String HELP_SA_VIEW_TASK                                            = "HELP_SA_VIEW_TASK";
    public static final String HELP_SA_INDEX_TASK                                           = "HELP_SA_INDEX_TASK";
    public static final String HELP_SA_TXTINDEX_TASK                                        = "HELP_SA_TXTINDEX_TASK";
    public static final String HELP_SA_TXTCONFIG_TASK                                       = "HELP_SA_TXTCONFIG_TASK";
    public static final String HELP_SA_TRIGGER_TASK                                         = "HELP_SA_TRIGGER_TASK";
    public static final String HELP_SA_SYSTRIG_TASK                                         = "HELP_SA_SYSTRIG_TASK";
    public static final String HELP_SA_PROC_TASK                                            = "HELP_SA_PROC_TASK";
    public static final String HELP_SA_EVENT_TASK                                           = "HELP_SA_EVENT_TASK";
    public static final String HELP_SA_DOMAIN_TASK                                          = "HELP_SA_DOMAIN_TASK";
    public static final String HELP_SA_SEQUENCEGEN_TASK                                     = "HELP_SA_SEQUENCEGEN_TASK";
    public static final String HELP_SA_VARIABLE_TASK                                        = "HELP_SA_VARIABLE_TASK";
    public static final String HELP_SA_SPATIALREFSYS_TASK                                   = "HELP_SA_SPATIALREFSYS_TASK";
    public static final String HELP_SA_EXTENV_TASK                                          = "HELP_SA_EXTENV_TASK";
    public static final String HELP_SA_EXTENVOBJ_TASK                                       = "HELP_SA_EXTENVOBJ_TASK";
    public static final String HELP_SA_JAVACLASS_TASK                                       = "HELP_SA_JAVACLASS_TASK";
    public static final String HELP_SA_JARFILE_TASK                                         = "HELP_SA_JARFILE_TASK";
    public static final String HELP_SA_USER_TASK                                            = "HELP_SA_USER_TASK";
    /**
     * GROUP, ROLE and SYSPRIV appear here as task objects of their own, while the property block
     * folds GROUP into the USER_PROP variants.
     */
    public static final String HELP_SA_GROUP_TASK                                           = "HELP_SA_GROUP_TASK";
    public static final String HELP_SA_ROLE_TASK                                            = "HELP_SA_ROLE_TASK";
    public static final String HELP_SA_SYSPRIV_TASK                                         = "HELP_SA_SYSPRIV_TASK";
    /**
     * SRUSER, CONSUSER and PUBLISHER are task objects whose stems differ from the REMOTE_USER,
     * CONSOLIDATED_USER and PUBLISHER tails of the USER property IDs.
     */
    public static final String HELP_SA_SRUSER_TASK                                          = "HELP_SA_SRUSER_TASK";
    public static final String HELP_SA_CONSUSER_TASK                                        = "HELP_SA_CONSUSER_TASK";
    public static final String HELP_SA_PUBLISHER_TASK                                       = "HELP_SA_PUBLISHER_TASK";
    public static final String HELP_SA_LOGINPOL_TASK                                        = "HELP_SA_LOGINPOL_TASK";
    public static final String HELP_SA_LOGINMAP_TASK                                        = "HELP_SA_LOGINMAP_TASK";
    public static final String HELP_SA_LDAPSERVER_TASK                                      = "HELP_SA_LDAPSERVER_TASK";
    public static final String HELP_SA_MLUSER_TASK                                          = "HELP_SA_MLUSER_TASK";
    public static final String HELP_SA_PUB_TASK                                             = "HELP_SA_PUB_TASK";
    public static final String HELP_SA_ARTICLE_TASK                                         = "HELP_SA_ARTICLE_TASK";
    public static final String HELP_SA_SRSUB_TASK                                           = "HELP_SA_SRSUB_TASK";
    public static final String HELP_SA_MLSUB_TASK                                           = "HELP_SA_MLSUB_TASK";
    public static final String HELP_SA_SYNCPROF_TASK                                        = "HELP_SA_SYNCPROF_TASK";
    /**
     * ULPROJ and ULSTMT appear only in this task run and have no property or dialog IDs.
     */
    public static final String HELP_SA_ULPROJ_TASK                                          = "HELP_SA_ULPROJ_TASK";
    public static final String HELP_SA_ULSTMT_TASK                                          = "HELP_SA_ULSTMT_TASK";
    public static final String HELP_SA_DBSPACE_TASK                                         = "HELP_SA_DBSPACE_TASK";
    public static final String HELP_SA_REMSERVER_TASK                                       = "HELP_SA_REMSERVER_TASK";
    public static final String HELP_SA_DIRSERVER_TASK                                       = "HELP_SA_DIRSERVER_TASK";
    public static final String HELP_SA_EXTLOGIN_TASK                                        = "HELP_SA_EXTLOGIN_TASK";
    public static final String HELP_SA_WEBSERVICE_TASK                                      = "HELP_SA_WEBSERVICE_TASK";
    public static final String HELP_SA_ODATAPRODUCER_TASK                                   = "HELP_SA_ODATAPRODUCER_TASK";
    public static final String HELP_SA_CERTIFICATE_TASK                                     = "HELP_SA_CERTIFICATE_TASK";
    public static final String HELP_SA_TIMEZONE_TASK                                        = "HELP_SA_TIMEZONE_TASK";
    /**
     * MUTEX and SEMAPHORE get separate task values here, although the property block combines them
     * under one MUTEXSEMAPHORE stem.
     */
    public static final String HELP_SA_MUTEX_TASK                                           = "HELP_SA_MUTEX_TASK";
    public static final String HELP_SA_SEMAPHORE_TASK                                       = "HELP_SA_SEMAPHORE_TASK";
    /**
     * MAINTPLAN_TASK uses the stem without REPORT, unlike HELP_SA_MAINTPLANREPORT_PROP_GENERAL.
     */
    public static final String HELP_SA_MAINTPLAN_TASK                                       = "HELP_SA_MAINTPLAN_TASK";
    public static final String HELP_SA_FOLDER_TASK                                          = "HELP_SA_FOLDER_TASK";

    //---------------- SQL Anywhere Tips-of-the-day ----------------

    public static final String HELP_SA_TOTD_SHARED_LOGIN_POLICIES_16                 = "HELP_SA_TOTD_SHARED_LOGIN_POLICIES_16";
    /**
     * All three SA TOTD entries end in _16. That tail is part of the ID text and must be kept in
     * any new sibling that follows the same scheme.
     */
    public static final String HELP_SA_TOTD_LDAP_SERVER_ADMIN_16                     = "HELP_SA_TOTD_LDAP_SERVER_ADMIN_16";
    public static final String HELP_SA_TOTD_ROLES_ADMIN_16                          = "HELP_SA_TOTD_ROLES_ADMIN_16";

    //---------------------------- UltraLite tips, property pages and tasks ----------------------

    public static final String HELP_UL_TOTD_ER_DIAGRAM_DETAILS                              = "HELP_UL_TOTD_ER_DIAGRAM_DETAILS";
    /**
     * The UL TOTD run has 17 entries, counting the first one of the block. Unlike the SA TOTD
     * entries, none ends in a numeric tail.
     */
    public static final String HELP_UL_TOTD_SYNC_PROFILES                                   = "HELP_UL_TOTD_SYNC_PROFILES";
    public static final String HELP_UL_TOTD_VALIDATE                                        = "HELP_UL_TOTD_VALIDATE";
    public static final String HELP_UL_TOTD_TEXT_COMPLETION                                 = "HELP_UL_TOTD_TEXT_COMPLETION";
    public static final String HELP_UL_TOTD_SEARCH_DB                                       = "HELP_UL_TOTD_SEARCH_DB";
    public static final String HELP_UL_TOTD_EVENTS                                          = "HELP_UL_TOTD_EVENTS";
    public static final String HELP_UL_TOTD_INDEXES_FOLDER                                  = "HELP_UL_TOTD_INDEXES_FOLDER";
    public static final String HELP_UL_TOTD_SYNC_STMT                                       = "HELP_UL_TOTD_SYNC_STMT";
    public static final String HELP_UL_TOTD_ISO_LEVELS                                      = "HELP_UL_TOTD_ISO_LEVELS";
    public static final String HELP_UL_TOTD_PLATFORMS                                       = "HELP_UL_TOTD_PLATFORMS";
    public static final String HELP_UL_TOTD_AUTO_UPGRADE                                    = "HELP_UL_TOTD_AUTO_UPGRADE";
    public static final String HELP_UL_TOTD_DATATYPES                                       = "HELP_UL_TOTD_DATATYPES";
    public static final String HELP_UL_TOTD_CREATE_IF_NOT_EXISTS                            = "HELP_UL_TOTD_CREATE_IF_NOT_EXISTS";
    public static final String HELP_UL_TOTD_DROP_IF_EXISTS                                  = "HELP_UL_TOTD_DROP_IF_EXISTS";
    public static final String HELP_UL_TOTD_COUNT_UPLOAD                                    = "HELP_UL_TOTD_COUNT_UPLOAD";
    public static final String HELP_UL_TOTD_CENTRAL_ADMIN                                   = "HELP_UL_TOTD_CENTRAL_ADMIN";
    public static final String HELP_UL_TOTD_ULTRALITEJ                                      = "HELP_UL_TOTD_ULTRALITEJ";
    /**
     * The UL property entries reuse SA segment names such as PLUGINPREF, COLUMN, FKEY, UNIQUE,
     * INDEX, PUB, ARTICLE and SYNCPROF. Only the HELP_UL_ prefix sets them apart from their SA
     * counterparts.
     */
    public static final String HELP_UL_PLUGINPREF_PROP_GENERAL                              = "HELP_UL_PLUGINPREF_PROP_GENERAL";
    public static final String HELP_UL_PLUGINPREF_PROP_UTILITIES                            = "HELP_UL_PLUGINPREF_PROP_UTILITIES";
    public static final String HELP_UL_PLUGINPREF_PROP_DATA                                 = "HELP_UL_PLUGINPREF_PROP_DATA";
    public static final String HELP_UL_DATABASE_PROP_GENERAL                                = "HELP_UL_DATABASE_PROP_GENERAL";
    public static final String HELP_UL_DATABASE_PROP_SYNC                                   = "HELP_UL_DATABASE_PROP_SYNC";
    /**
     * The UL table entries keep the _TABLE tail seen in the SA values but have no _PROXY_TABLE or
     * MISC counterpart.
     */
    public static final String HELP_UL_TABLE_PROP_GENERAL_TABLE                             = "HELP_UL_TABLE_PROP_GENERAL_TABLE";
    public static final String HELP_UL_TABLE_PROP_COLUMNS_TABLE                             = "HELP_UL_TABLE_PROP_COLUMNS_TABLE";
    public static final String HELP_UL_COLUMN_PROP_GENERAL                                  = "HELP_UL_COLUMN_PROP_GENERAL";
    public static final String HELP_UL_COLUMN_PROP_DATATYPE                                 = "HELP_UL_COLUMN_PROP_DATATYPE";
    public static final String HELP_UL_COLUMN_PROP_VALUE                                    = "HELP_UL_COLUMN_PROP_VALUE";
    public static final String HELP_UL_FKEY_PROP_GENERAL                                    = "HELP_UL_FKEY_PROP_GENERAL";
    public static final String HELP_UL_FKEY_PROP_COLUMNS                                    = "HELP_UL_FKEY_PROP_COLUMNS";
    public static final String HELP_UL_UNIQUE_PROP_GENERAL                                  = "HELP_UL_UNIQUE_PROP_GENERAL";
    public static final String HELP_UL_UNIQUE_PROP_COLUMNS                                  = "HELP_UL_UNIQUE_PROP_COLUMNS";
    public static final String HELP_UL_INDEX_PROP_GENERAL                                   = "HELP_UL_INDEX_PROP_GENERAL";
    public static final String HELP_UL_INDEX_PROP_COLUMNS                                   = "HELP_UL_INDEX_PROP_COLUMNS";
    public static final String HELP_UL_PUB_PROP_GENERAL                                     = "HELP_UL_PUB_PROP_GENERAL";
    /**
     * UL PUB has an ARTICLES segment that the SA PUB run does not.
     */
    public static final String HELP_UL_PUB_PROP_ARTICLES                                    = "HELP_UL_PUB_PROP_ARTICLES";
    public static final String HELP_UL_ARTICLE_PROP_GENERAL                                 = "HELP_UL_ARTICLE_PROP_GENERAL";
    public static final String HELP_UL_ARTICLE_PROP_WHERE                                   = "HELP_UL_ARTICLE_PROP_WHERE";
    /**
     * The UL user has only the USER variant of GENERAL, not the seven the SA block defines.
     */
    public static final String HELP_UL_USER_PROP_GENERAL_USER                               = "HELP_UL_USER_PROP_GENERAL_USER";
    public static final String HELP_UL_SYNCPROF_PROP_GENERAL                                = "HELP_UL_SYNCPROF_PROP_GENERAL";
    public static final String HELP_UL_SYNCPROF_PROP_OPTIONS                                = "HELP_UL_SYNCPROF_PROP_OPTIONS";
    /**
     * This is a dialog ID placed inside the UL property run. It is the UL counterpart of
     * HELP_SA_USER_OPTIONS_DLG_DATABASE.
     */
    public static final String HELP_UL_USER_OPTIONS_DLG_DATABASE                            = "HELP_UL_USER_OPTIONS_DLG_DATABASE";
    /**
     * The UL task run has seven entries, opened by ULTRALITE_GUIDE_TASK. It covers a subset of the
     * SA task objects.
     */
    public static final String HELP_UL_ULTRALITE_GUIDE_TASK                                 = "HELP_UL_ULTRALITE_GUIDE_TASK";
    public static final String HELP_UL_ARTICLE_TASK                                         = "HELP_UL_ARTICLE_TASK";
    public static final String HELP_UL_INDEX_TASK                                           = "HELP_UL_INDEX_TASK";
    public static final String HELP_UL_PUB_TASK                                             = "HELP_UL_PUB_TASK";
    public static final String HELP_UL_TABLE_TASK                                           = "HELP_UL_TABLE_TASK";
    public static final String HELP_UL_USER_TASK                                            = "HELP_UL_USER_TASK";
    public static final String HELP_UL_SYNCPROF_TASK                                        = "HELP_UL_SYNCPROF_TASK";

    //---------------------------- Mobilink dialogs/editors --------------------------------------

    public static final String HELP_ML_TABLE_MAPPING_EDITOR                                 = "HELP_ML_TABLE_MAPPING_EDITOR";
    /**
     * ML editor IDs end in _EDITOR or _VIEWER, except NAMED_PARMS, which has no such tail.
     */
    public static final String HELP_ML_COLUMN_MAPPING_EDITOR                                = "HELP_ML_COLUMN_MAPPING_EDITOR";
    public static final String HELP_ML_DOWNLOAD_TYPE_SETTINGS_EDITOR                        = "HELP_ML_DOWNLOAD_TYPE_SETTINGS_EDITOR";
    /**
     * This value and the next contain SETTINGS_EDITOR like their neighbours, but DELETES and
     * DELETE_SUBSET are distinct words. Each must be used exactly as written.
     */
    public static final String HELP_ML_DOWNLOAD_DELETES_SETTINGS_EDITOR                      = "HELP_ML_DOWNLOAD_DELETES_SETTINGS_EDITOR";
    public static final String HELP_ML_DOWNLOAD_SUBSET_SETTINGS_EDITOR                       = "HELP_ML_DOWNLOAD_SUBSET_SETTINGS_EDITOR";
    public static final String HELP_ML_DOWNLOAD_DELETE_SUBSET_SETTINGS_EDITOR               = "HELP_ML_DOWNLOAD_DELETE_SUBSET_SETTINGS_EDITOR";
    public static final String HELP_ML_CONFLICT_RESOLUTION_SETTINGS_EDITOR                  = "HELP_ML_CONFLICT_RESOLUTION_SETTINGS_EDITOR";
    public static final String HELP_ML_STATUS_MESSAGES_VIEWER                               = "HELP_ML_STATUS_MESSAGES_VIEWER";
    public static final String HELP_ML_NAMED_PARMS                                          = "HELP_ML_NAMED_PARMS";
    public static final String HELP_ML_EVENT_EDITOR                                         = "HELP_ML_EVENT_EDITOR";
    public static final String HELP_ML_AUTHENTICATION_EDITOR                                = "HELP_ML_AUTHENTICATION_EDITOR";
    public static final String HELP_ML_NOTIFICATION_EDITOR                                  = "HELP_ML_NOTIFICATION_EDITOR";
    /**
     * RTC_COMMANDS_LIST is followed by 11 RTC entries, one per command word such as SYNC,
     * OS_COMMAND or FILE_RENAME.
     */
    public static final String HELP_ML_RTC_COMMANDS_LIST                                    = "HELP_ML_RTC_COMMANDS_LIST";
    public static final String HELP_ML_RTC_SYNC                                             = "HELP_ML_RTC_SYNC";
    public static final String HELP_ML_RTC_OS_COMMAND                                       = "HELP_ML_RTC_OS_COMMAND";
    public static final String HELP_ML_RTC_SQL_SCRIPT                                       = "HELP_ML_RTC_SQL_SCRIPT";
    public static final String HELP_ML_RTC_UPLOAD_FILE                                      = "HELP_ML_RTC_UPLOAD_FILE";
    public static final String HELP_ML_RTC_DOWNLOAD_FILE                                    = "HELP_ML_RTC_DOWNLOAD_FILE";
    /**
     * CREATE_DB and DROP_DB differ only in their verb.
     */
    public static final String HELP_ML_RTC_CREATE_DB                                        = "HELP_ML_RTC_CREATE_DB";
    public static final String HELP_ML_RTC_DROP_DB                                          = "HELP_ML_RTC_DROP_DB";
    public static final String HELP_ML_RTC_PROMPT                                           = "HELP_ML_RTC_PROMPT";
    /**
     * The three FILE_ commands, COPY, DELETE and RENAME, end the RTC list. None of them carries an
     * _EDITOR tail.
     */
    public static final String HELP_ML_RTC_FILE_COPY                                        = "HELP_ML_RTC_FILE_COPY";
    public static final String HELP_ML_RTC_FILE_DELETE                                      = "HELP_ML_RTC_FILE_DELETE";
    public static final String HELP_ML_RTC_FILE_RENAME                                      = "HELP_ML_RTC_FILE_RENAME";

    /**
     * The SYNCMODEL_WIZ run has 13 steps. NAME, CONSOLIDATED, REMOTE, NEW_REMOTE_TABLES and
     * COMPLETION each have a twin ending _UPDATE_SCHEMA, while PKEY, EXISTING_REMOTE_TABLES and
     * TABLE_MAPPINGS have none.
     */
    public static final String HELP_ML_SYNCMODEL_WIZ_NAME                                   = "HELP_ML_SYNCMODEL_WIZ_NAME";
    /**
     * This twin of NAME is spelled without the NAME word, as HELP_ML_SYNCMODEL_WIZ_UPDATE_SCHEMA,
     * unlike the other _UPDATE_SCHEMA twins that keep their step word.
     */
    public static final String HELP_ML_SYNCMODEL_WIZ_UPDATE_SCHEMA                          = "HELP_ML_SYNCMODEL_WIZ_UPDATE_SCHEMA";
    public static final String HELP_ML_SYNCMODEL_WIZ_PKEY                                   = "HELP_ML_SYNCMODEL_WIZ_PKEY";
    public static final String HELP_ML_SYNCMODEL_WIZ_CONSOLIDATED                           = "HELP_ML_SYNCMODEL_WIZ_CONSOLIDATED";
    public static final String HELP_ML_SYNCMODEL_WIZ_CONSOLIDATED_UPDATE_SCHEMA             = "HELP_ML_SYNCMODEL_WIZ_CONSOLIDATED_UPDATE_SCHEMA";
    public static final String HELP_ML_SYNCMODEL_WIZ_REMOTE                                 = "HELP_ML_SYNCMODEL_WIZ_REMOTE";
    public static final String HELP_ML_SYNCMODEL_WIZ_REMOTE_UPDATE_SCHEMA                   = "HELP_ML_SYNCMODEL_WIZ_REMOTE_UPDATE_SCHEMA";
    public static final String HELP_ML_SYNCMODEL_WIZ_NEW_REMOTE_TABLES                      = "HELP_ML_SYNCMODEL_WIZ_NEW_REMOTE_TABLES";
    public static final String HELP_ML_SYNCMODEL_WIZ_NEW_REMOTE_TABLES_UPDATE_SCHEMA        = "HELP_ML_SYNCMODEL_WIZ_NEW_REMOTE_TABLES_UPDATE_SCHEMA";
    public static final String HELP_ML_SYNCMODEL_WIZ_EXISTING_REMOTE_TABLES                 = "HELP_ML_SYNCMODEL_WIZ_EXISTING_REMOTE_TABLES";
    public static final String HELP_ML_SYNCMODEL_WIZ_TABLE_MAPPINGS                         = "HELP_ML_SYNCMODEL_WIZ_TABLE_MAPPINGS";
    public static final String HELP_ML_SYNCMODEL_WIZ_COMPLETION                             = "HELP_ML_SYNCMODEL_WIZ_COMPLETION";
    public static final String HELP_ML_SYNCMODEL_WIZ_COMPLETION_UPDATE_SCHEMA               = "HELP_ML_SYNCMODEL_WIZ_COMPLETION_UPDATE_SCHEMA";

    /**
     * The DEPLOY_WIZ run has seven step IDs, from WELCOME to REVIEW.
     */
    public static final String HELP_ML_DEPLOY_WIZ_WELCOME                                   = "HELP_ML_DEPLOY_WIZ_WELCOME";
    public static final String HELP_ML_DEPLOY_WIZ_ML_CMDLINE                                = "HELP_ML_DEPLOY_WIZ_ML_CMDLINE";
    public static final String HELP_ML_DEPLOY_WIZ_CLIENT_NETWORK_OPTS                       = "HELP_ML_DEPLOY_WIZ_CLIENT_NETWORK_OPTS";
    public static final String HELP_ML_DEPLOY_WIZ_USER                                      = "HELP_ML_DEPLOY_WIZ_USER";
    public static final String HELP_ML_DEPLOY_WIZ_SYNC_PROFILE                              = "HELP_ML_DEPLOY_WIZ_SYNC_PROFILE";
    public static final String HELP_ML_DEPLOY_WIZ_SQL_EXEC                                  = "HELP_ML_DEPLOY_WIZ_SQL_EXEC";
    public static final String HELP_ML_DEPLOY_WIZ_REVIEW                                    = "HELP_ML_DEPLOY_WIZ_REVIEW";

    //---------------------------- Mobilink property pages ---------------------------------------

    public static final String HELP_ML_PLUGINPREF_PROP_GENERAL                              = "HELP_ML_PLUGINPREF_PROP_GENERAL";
    /**
     * ML property entries follow HELP_ML_, then an object word, then _PROP_, then a segment.
     * PLUGINPREF omits the UTILITIES segment that SA and UL have.
     */
    public static final String HELP_ML_PLUGINPREF_PROP_DATA                                 = "HELP_ML_PLUGINPREF_PROP_DATA";
    public static final String HELP_ML_PLUGINPREF_PROP_AUTO_REFRESH                         = "HELP_ML_PLUGINPREF_PROP_AUTO_REFRESH";
    public static final String HELP_ML_SYNCMODEL_PROP_GENERAL                               = "HELP_ML_SYNCMODEL_PROP_GENERAL";
    public static final String HELP_ML_DATABASE_PROP_GENERAL                                = "HELP_ML_DATABASE_PROP_GENERAL";
    public static final String HELP_ML_TABLE_PROP_GENERAL                                   = "HELP_ML_TABLE_PROP_GENERAL";
    public static final String HELP_ML_COLUMN_PROP_GENERAL                                  = "HELP_ML_COLUMN_PROP_GENERAL";
    public static final String HELP_ML_CONNSCRIPT_PROP_GENERAL                              = "HELP_ML_CONNSCRIPT_PROP_GENERAL";
    public static final String HELP_ML_SYNCTABLE_PROP_GENERAL                               = "HELP_ML_SYNCTABLE_PROP_GENERAL";
    public static final String HELP_ML_TABLESCRIPT_PROP_GENERAL                             = "HELP_ML_TABLESCRIPT_PROP_GENERAL";
    public static final String HELP_ML_REMOTEDB_PROP_GENERAL                                = "HELP_ML_REMOTEDB_PROP_GENERAL";
    public static final String HELP_ML_USER_PROP_GENERAL                                    = "HELP_ML_USER_PROP_GENERAL";
    /**
     * LDAP_SERVER and AUTH_POLICY are spelled with an inner underscore here, while the SA side
     * writes LDAPSERVER as one word. The values therefore differ by more than their prefix.
     */
    public static final String HELP_ML_LDAP_SERVER_PROP_GENERAL                             = "HELP_ML_LDAP_SERVER_PROP_GENERAL";
    public static final String HELP_ML_AUTH_POLICY_PROP_GENERAL                             = "HELP_ML_AUTH_POLICY_PROP_GENERAL";
    public static final String HELP_ML_SUBSCRIPTION_PROP_GENERAL                            = "HELP_ML_SUBSCRIPTION_PROP_GENERAL";
    public static final String HELP_ML_VERSION_PROP_GENERAL                                 = "HELP_ML_VERSION_PROP_GENERAL";
    public static final String HELP_ML_GLOBALNOTIFICATION_PROP_GENERAL                      = "HELP_ML_GLOBALNOTIFICATION_PROP_GENERAL";
    /**
     * NOTIFIER has four segments: GENERAL, CONNECTION, POLLING and EVENTS.
     */
    public static final String HELP_ML_NOTIFIER_PROP_GENERAL                                = "HELP_ML_NOTIFIER_PROP_GENERAL";
    public static final String HELP_ML_NOTIFIER_PROP_CONNECTION                             = "HELP_ML_NOTIFIER_PROP_CONNECTION";
    public static final String HELP_ML_NOTIFIER_PROP_POLLING                                = "HELP_ML_NOTIFIER_PROP_POLLING";
    public static final String HELP_ML_NOTIFIER_PROP_EVENTS                                 = "HELP_ML_NOTIFIER_PROP_EVENTS";
    /**
     * GATEWAY has eight segments, four of them DELIVERY_ variants. SMTP, UDP, SYNC and
     * DEVICE_TRACKER are the only difference among those four values.
     */
    public static final String HELP_ML_GATEWAY_PROP_GENERAL                                 = "HELP_ML_GATEWAY_PROP_GENERAL";
    public static final String HELP_ML_GATEWAY_PROP_SERVER                                  = "HELP_ML_GATEWAY_PROP_SERVER";
    public static final String HELP_ML_GATEWAY_PROP_PORTS                                   = "HELP_ML_GATEWAY_PROP_PORTS";
    public static final String HELP_ML_GATEWAY_PROP_GATEWAYS                                = "HELP_ML_GATEWAY_PROP_GATEWAYS";
    public static final String HELP_ML_GATEWAY_PROP_DELIVERY_SMTP                           = "HELP_ML_GATEWAY_PROP_DELIVERY_SMTP";
    public static final String HELP_ML_GATEWAY_PROP_DELIVERY_UDP                            = "HELP_ML_GATEWAY_PROP_DELIVERY_UDP";
    public static final String HELP_ML_GATEWAY_PROP_DELIVERY_SYNC                           = "HELP_ML_GATEWAY_PROP_DELIVERY_SYNC";
    public static final String HELP_ML_GATEWAY_PROP_DELIVERY_DEVICE_TRACKER                 = "HELP_ML_GATEWAY_PROP_DELIVERY_DEVICE_TRACKER";
    /**
     * CARRIER pairs GENERAL with MISCELLANEOUS, written in full rather than the MISC used by SA
     * tables, views and sync profiles.
     */
    public static final String HELP_ML_CARRIER_PROP_GENERAL                                 = "HELP_ML_CARRIER_PROP_GENERAL";
    public static final String HELP_ML_CARRIER_PROP_MISCELLANEOUS                           = "HELP_ML_CARRIER_PROP_MISCELLANEOUS";
    /**
     * The PASSTHRU entries have GENERAL only.
     */
    public static final String HELP_ML_PASSTHRUDOWNLOAD_PROP_GENERAL                        = "HELP_ML_PASSTHRUDOWNLOAD_PROP_GENERAL";
    public static final String HELP_ML_PASSTHRUSCRIPT_PROP_GENERAL                          = "HELP_ML_PASSTHRUSCRIPT_PROP_GENERAL";
    /**
     * GROUP pairs GENERAL with MEMBERS.
     */
    public static final String HELP_ML_GROUP_PROP_GENERAL                                   = "HELP_ML_GROUP_PROP_GENERAL";
    public static final String HELP_ML_GROUP_PROP_MEMBERS                                   = "HELP_ML_GROUP_PROP_MEMBERS";
    /**
     * REMOTE_TASK has five segments, from GENERAL to CONDITIONS. Its task entry ends up spelled
     * HELP_ML_REMOTE_TASK_TASK because the object word already ends in TASK.
     */
    public static final String HELP_ML_REMOTE_TASK_PROP_GENERAL                             = "HELP_ML_REMOTE_TASK_PROP_GENERAL";
    public static final String HELP_ML_REMOTE_TASK_PROP_EXECUTION                           = "HELP_ML_REMOTE_TASK_PROP_EXECUTION";
    public static final String HELP_ML_REMOTE_TASK_PROP_STARTTIME                           = "HELP_ML_REMOTE_TASK_PROP_STARTTIME";
    public static final String HELP_ML_REMOTE_TASK_PROP_REPETITION                          = "HELP_ML_REMOTE_TASK_PROP_REPETITION";
    public static final String HELP_ML_REMOTE_TASK_PROP_CONDITIONS                          = "HELP_ML_REMOTE_TASK_PROP_CONDITIONS";
    public static final String HELP_ML_REMOTE_DATABASE_CLASS_PROP_GENERAL                   = "HELP_ML_REMOTE_DATABASE_CLASS_PROP_GENERAL";
    /**
     * PROJ, AGENT and CMDLINE close the ML property run. CMDLINE pairs GENERAL with ADVANCED.
     */
    public static final String HELP_ML_PROJ_PROP_GENERAL                                    = "HELP_ML_PROJ_PROP_GENERAL";
    public static final String HELP_ML_AGENT_PROP_GENERAL                                   = "HELP_ML_AGENT_PROP_GENERAL";
    public static final String HELP_ML_CMDLINE_PROP_GENERAL                                 = "HELP_ML_CMDLINE_PROP_GENERAL";
    public static final String HELP_ML_CMDLINE_PROP_ADVANCED                                = "HELP_ML_CMDLINE_PROP_ADVANCED";

    //---------------------------- Mobilink Tips-And-Tricks dialogs ------------------------------

    public static final String HELP_ML_SYNCMODEL_WIZ_OWNER_SUBSET                           = "HELP_ML_SYNCMODEL_WIZ_OWNER_SUBSET";
    /**
     * This block mixes a wizard step, the first entry of the block, with _DLG entries and plain
     * names such as TEST_WINDOW_CONFIG. These IDs share no single tail.
     */
    public static final String HELP_ML_CUSTOM_EXPRESSION_EDIT_DLG                           = "HELP_ML_CUSTOM_EXPRESSION_EDIT_DLG";
    public static final String HELP_ML_SELECT_REMOTE_COLUMN_DLG                             = "HELP_ML_SELECT_REMOTE_COLUMN_DLG";
    public static final String HELP_ML_SELECT_REMOTE_TABLE_DLG                              = "HELP_ML_SELECT_REMOTE_TABLE_DLG";
    public static final String HELP_ML_MAPPINGEDIT_NEWMAPPINGS                              = "HELP_ML_MAPPINGEDIT_NEWMAPPINGS";
    public static final String HELP_ML_TEST_WINDOW_CONFIG                                   = "HELP_ML_TEST_WINDOW_CONFIG";
    /**
     * CONNECTION_SCRIPTS and TABLE_SCRIPTS spell out their words, unlike the CONNSCRIPT and
     * TABLESCRIPT stems of the ML property and task entries.
     */
    public static final String HELP_ML_CONNECTION_SCRIPTS                                   = "HELP_ML_CONNECTION_SCRIPTS";
    public static final String HELP_ML_TABLE_SCRIPTS                                        = "HELP_ML_TABLE_SCRIPTS";

    //---------------------------- Mobilink Tips-And-Tricks --------------------------------------

    public static final String HELP_ML_MOBILINK_GUIDE_TASK                                  = "HELP_ML_MOBILINK_GUIDE_TASK";
    /**
     * The ML task run has 21 entries, opened by MOBILINK_GUIDE_TASK. Most object words match those
     * of the ML property block, with OWNER and REMOTE_SCHEMA_NAME added.
     */
    public static final String HELP_ML_SYNCMODEL_TASK                                       = "HELP_ML_SYNCMODEL_TASK";
    public static final String HELP_ML_OWNER_TASK                                           = "HELP_ML_OWNER_TASK";
    public static final String HELP_ML_TABLE_TASK                                           = "HELP_ML_TABLE_TASK";
    public static final String HELP_ML_COLUMN_TASK                                          = "HELP_ML_COLUMN_TASK";
    public static final String HELP_ML_CONNSCRIPT_TASK                                      = "HELP_ML_CONNSCRIPT_TASK";
    public static final String HELP_ML_SYNCTABLE_TASK                                       = "HELP_ML_SYNCTABLE_TASK";
    public static final String HELP_ML_TABLESCRIPT_TASK                                     = "HELP_ML_TABLESCRIPT_TASK";
    public static final String HELP_ML_REMOTEDB_TASK                                        = "HELP_ML_REMOTEDB_TASK";
    public static final String HELP_ML_USER_TASK                                            = "HELP_ML_USER_TASK";
    public static final String HELP_ML_LDAP_SERVER_TASK                                     = "HELP_ML_LDAP_SERVER_TASK";
    public static final String HELP_ML_AUTH_POLICY_TASK                                     = "HELP_ML_AUTH_POLICY_TASK";
    public static final String HELP_ML_SUBSCRIPTION_TASK                                    = "HELP_ML_SUBSCRIPTION_TASK";
    public static final String HELP_ML_VERSION_TASK                                         = "HELP_ML_VERSION_TASK";
    public static final String HELP_ML_NOTIFIER_TASK                                        = "HELP_ML_NOTIFIER_TASK";
    public static final String HELP_ML_GATEWAY_TASK                                         = "HELP_ML_GATEWAY_TASK";
    public static final String HELP_ML_CARRIER_TASK                                         = "HELP_ML_CARRIER_TASK";
    public static final String HELP_ML_AGENT_TASK                                           = "HELP_ML_AGENT_TASK";
    public static final String HELP_ML_REMOTE_SCHEMA_NAME_TASK                              = "HELP_ML_REMOTE_SCHEMA_NAME_TASK";
    public static final String HELP_ML_GROUP_TASK                                           = "HELP_ML_GROUP_TASK";
    /**
     * REMOTE_TASK_TASK repeats TASK because the object word REMOTE_TASK already ends with it. The
     * doubled word is part of the value.
     */
    public static final String HELP_ML_REMOTE_TASK_TASK                                     = "HELP_ML_REMOTE_TASK_TASK";

    //---------------------------- Mobilink Tips-And-Tricks ----------------------------------------

    public static final String HELP_ML_TOTD_MLPROJECT                                       = "HELP_ML_TOTD_MLPROJECT";
    /**
     * The ML TOTD run has eight entries. Their tails are phrases such as
     * PROJECTS_HAVE_A_REMOTE_TYPE rather than object words.
     */
    public static final String HELP_ML_TOTD_SQLPASSTHRU_DEPRECATED                          = "HELP_ML_TOTD_SQLPASSTHRU_DEPRECATED";
    public static final String HELP_ML_TOTD_LDAP                                            = "HELP_ML_TOTD_LDAP";
    public static final String HELP_ML_TOTD_LDAP_USER                                       = "HELP_ML_TOTD_LDAP_USER";
    public static final String HELP_ML_TOTD_ML_COMMAND_LINES                                = "HELP_ML_TOTD_ML_COMMAND_LINES";
    public static final String HELP_ML_TOTD_PROJECTS_HAVE_A_REMOTE_TYPE                     = "HELP_ML_TOTD_PROJECTS_HAVE_A_REMOTE_TYPE";
    public static final String HELP_ML_TOTD_TEST_WINDOW                                     = "HELP_ML_TOTD_TEST_WINDOW";
    public static final String HELP_ML_TOTD_VIEW_SQL                                        = "HELP_ML_TOTD_VIEW_SQL";

    //---------------------------- Relay Server tools --------------------------------------------

    public static final String HELP_RS_RELAY_SERVER                                         = "HELP_RS_RELAY_SERVER";
    /**
     * The first two RS entries name objects directly. The seven after them follow the
     * OBJECT_PS_SEGMENT_PAGE pattern, where PS and PAGE bracket the segment.
     */
    public static final String HELP_RS_CONFIGURATION_FILE                                   = "HELP_RS_CONFIGURATION_FILE";
    public static final String HELP_RS_CONFIG_FILE_PS_GENERAL_PAGE                          = "HELP_RS_CONFIG_FILE_PS_GENERAL_PAGE";
    public static final String HELP_RS_RELAY_SERVER_PS_GENERAL_PAGE                         = "HELP_RS_RELAY_SERVER_PS_GENERAL_PAGE";
    /**
     * Relay-server farm entries pair GENERAL with NETWORK, while the backend-server farm pairs
     * GENERAL with ADVANCED.
     */
    public static final String HELP_RS_RELAY_SERVER_FARM_PS_GENERAL_PAGE                    = "HELP_RS_RELAY_SERVER_FARM_PS_GENERAL_PAGE";
    public static final String HELP_RS_RELAY_SERVER_FARM_PS_NETWORK_PAGE                    = "HELP_RS_RELAY_SERVER_FARM_PS_NETWORK_PAGE";
    /**
     * BACKEND_SERVER and BACKEND_SERVER_FARM have separate stems, so a farm ID never equals a
     * server ID even when both use GENERAL.
     */
    public static final String HELP_RS_BACKEND_SERVER_PS_GENERAL_PAGE                       = "HELP_RS_BACKEND_SERVER_PS_GENERAL_PAGE";
    public static final String HELP_RS_BACKEND_SERVER_FARM_PS_GENERAL_PAGE                  = "HELP_RS_BACKEND_SERVER_FARM_PS_GENERAL_PAGE";
    public static final String HELP_RS_BACKEND_SERVER_FARM_PS_ADVANCED_PAGE                 = "HELP_RS_BACKEND_SERVER_FARM_PS_ADVANCED_PAGE";

    //---------------------------- Relay Server Tips-and-Tricks ----------------------------------

    public static final String HELP_TOTD_NEW_RELAY_SERVER_PLUGIN                            = "HELP_TOTD_NEW_RELAY_SERVER_PLUGIN";
    /**
     * These RS tips start with HELP_TOTD_RS_. The first entry of the block has no RS segment at
     * all, so this block has no single shared prefix.
     */
    public static final String HELP_TOTD_RS_MAX_CLIENT_BUFFER                               = "HELP_TOTD_RS_MAX_CLIENT_BUFFER";
    public static final String HELP_TOTD_RS_RENEW_OVERLAPPED_COOKIE                         = "HELP_TOTD_RS_RENEW_OVERLAPPED_COOKIE";
    /**
     * UP_PAD_SIZE closes the interface. A new ID added anywhere needs only a fresh identifier with
     * the same text as its value, because the interface has no list or registry that must also be
     * updated.
     */
    public static final String HELP_TOTD_RS_UP_PAD_SIZE                                     = "HELP_TOTD_RS_UP_PAD_SIZE";
}
