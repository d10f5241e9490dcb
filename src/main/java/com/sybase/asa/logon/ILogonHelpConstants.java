/*
 * Constants for opening online help from the logon dialogs: a help file name and a set of help
 * topic identifiers. Each topic constant's value is the same text as its own name. The topics
 * cover the database source pages and connect actions, generic and UL database source pages, and
 * HANA connection pages.
 */
package com.sybase.asa.logon;

/**
 * Contains constants used in accessing online help.
 */
interface
ILogonHelpConstants
{
    // Help file name
    static final String LOGON_HELP_FILE = "sqlanywhere_";

    // Dialog Help Topics
    static final String HELP_ASA_DB_SRC_CONNECT_THIS_COMPUTER       = "HELP_ASA_DB_SRC_CONNECT_THIS_COMPUTER";
    /**
     * The topics are split by connect action (this computer or another, connect or start, ODBC,
     * connection string, cloud), then by page, so each action screen or page can refer to its own
     * topic.
     */
    static final String HELP_ASA_DB_SRC_CONNECT_OTHER_COMPUTER      = "HELP_ASA_DB_SRC_CONNECT_OTHER_COMPUTER";
    static final String HELP_ASA_DB_SRC_START_THIS_COMPUTER         = "HELP_ASA_DB_SRC_START_THIS_COMPUTER";
    static final String HELP_ASA_DB_SRC_START_OTHER_COMPUTER        = "HELP_ASA_DB_SRC_START_OTHER_COMPUTER";
    static final String HELP_ASA_DB_SRC_CONNECT_ODBC                = "HELP_ASA_DB_SRC_CONNECT_ODBC";
    static final String HELP_ASA_DB_SRC_CONNECT_STRING              = "HELP_ASA_DB_SRC_CONNECT_STRING";
    static final String HELP_ASA_DB_SRC_CONNECT_CLOUD               = "HELP_ASA_DB_SRC_CONNECT_CLOUD";
    static final String HELP_ASA_DB_SRC_PAGE_3                      = "HELP_ASA_DB_SRC_PAGE_3";
    static final String HELP_GENERIC_DB_SRC_PAGE_1                  = "HELP_GENERIC_DB_SRC_PAGE_1";
    static final String HELP_GENERIC_DB_SRC_PAGE_2                  = "HELP_GENERIC_DB_SRC_PAGE_2";
    static final String HELP_UL_DB_SRC_PAGE_1                       = "HELP_UL_DB_SRC_PAGE_1";
    static final String HELP_UL_DB_SRC_PAGE_2                       = "HELP_UL_DB_SRC_PAGE_2";
    static final String HELP_ASA_DB_SRC_NETWORK_PAGE                = "HELP_ASA_DB_SRC_NETWORK_PAGE";
    static final String HELP_ASA_DB_SRC_SECURITY_PAGE               = "HELP_ASA_DB_SRC_SECURITY_PAGE";
    /**
     * The HANA topics are grouped apart from the database source topics and cover plain and ODBC
     * connection as well as advanced connection parameters.
     */
    static final String HELP_HANA_CONNECT                           = "HELP_HANA_CONNECT";
    static final String HELP_HANA_CONNECT_ODBC				        = "HELP_HANA_CONNECT_ODBC";
    static final String HELP_HANA_ADVANCED_CONNECTION_PARMS         = "HELP_HANA_ADVANCED_CONNECTION_PARMS";
}
