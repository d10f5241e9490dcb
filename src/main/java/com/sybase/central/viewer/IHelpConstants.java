package com.sybase.central.viewer;

/**
 * Help ids of the viewer's own windows and dialogs. Each value is the text of its own name.
 */
interface IHelpConstants {

    String HELP_SCJ_MAIN_WINDOW = "HELP_SCJ_MAIN_WINDOW";
}
