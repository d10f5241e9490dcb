package com.sybase.central.viewer;

/**
 * Help ids of the viewer's own windows and dialogs. The viewer's pages name their help topics
 * by literal ids (for example "HELP_DISCONNECTDLG_INDEX"), so no id is shared here yet.
 */
interface IHelpConstants {
}
