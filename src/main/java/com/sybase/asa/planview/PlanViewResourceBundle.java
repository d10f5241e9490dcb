/*
 * Supplies the default user-interface text for the plan viewer as a table of string keys and
 * string values, covering the pop-up menu, the customize and print dialogs, printed page headers
 * and footers, subquery selection, accessible names and error messages. When
 * java.util.ResourceBundle.getBundle is called with this base name, a locale with no matching
 * suffixed table gets this one, and a suffixed table that lacks a key falls back to it.
 */
package com.sybase.asa.planview;

import java.util.ListResourceBundle;

/**
 * Because its name has no suffix, this class is the parent of the _de, _fr, _ja and _zh tables, so
 * a key added only here shows this text in those languages until they add it too.
 */
public class PlanViewResourceBundle extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this on the first lookup and builds its own key map from the rows;
     * a null key or value there throws NullPointerException.
     */
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Each row is a key and its text, and keys must stay identical across the language tables.
     * Values with braces are java.text.MessageFormat patterns: "view.runtime" given 7.5 yields
     * "7.50%", and "printable.footer" given "Page " and 3 yields "Page 3".
     */
    static final Object[][] contents =
    {
	//
	//	Text for pop-up menu
	//
	{ "popup.customize",		"&Customize..." },
	{ "popup.print",		"&Print..." },
	{ "popup.more_subqueries",	"More..." },
	{ "popup.help",			"&Help" },


	//
	//	Text for customize dialog
	//
	{ "customize.title",		"Customize" },
	{ "customize.colors",		"Colors" },
	{ "customize.text",		"&Text:" },
	{ "customize.fast",		"&Fast:" },
	{ "customize.slow",		"&Slow:" },
	{ "customize.background",	"&Background:" },
	{ "customize.line",		"&Line:" },
	{ "customize.selected_text",	"S&elected text:" },
	{ "customize.selected_background", "Selected b&ackground:" },

	{ "customize.shapes",		"Shapes" },
	{ "customize.default_shape",	"&Default:" },
	{ "customize.color_choice_combobox.custom", "Custom" },
	{ "customize.materialized_shape", "&Materialized:" },
	{ "customize.scan_shape",	"S&can:" },
	{ "customize.ind_scan_shape",	"&Index scan:" },

	{ "customize.show_short_names",	"Show sh&ort names" },
	{ "customize.truncated_length",	"Short name len&gth:" },
	{ "customize.performance_show",	"Show &percent cost" },
	{ "customize.performance_line",	"B&ranch line thickness:" },


	//
	//	Text for print dialog
	//
	{ "print.title",		"Print Setup" },
	{ "print.scale",		"Scaling" },
	{ "print.scale_to_0",		"&Scale to:" },
	{ "print.scale_to_1",		"% normal size" },
	{ "print.fit_to_0",		"&Fit to:" },
	{ "print.fit_to_1",		"pages &tall by" },
	{ "print.fit_to_2",		"pages &wide" },

	{ "print.print_basic",		"Print &basic" },
	{ "print.print_details",	"Print &details" },
	{ "print.print_documented",	"Print f&ull statistics" },

	{ "print.printer_setup",	"&Printer..." },
	{ "print.page_setup",		"P&age..." },

	{ "message.print_absent",	"Printing not available from this application." },
	{ "message.print_done",		"Done printing." },
	{ "message.print_failed",	"Could not print.\n{0}" },


	//
	//	Text for printed output
	//
	{ "printable.row_ids",		"ABCDEFGHIJKLMNOPQRSTUVWXYZ" },
	{ "printable.header",		"{0, date, medium} - {1}" },
	{ "printable.footer",		"{0}{1, number, integer}" },


	//
	//	Text for input dialog
	//
	{ "combobox.subquery",		"S&ubquery:" },
	{ "input.title_subqueries",	"Select sub-query" },
	{ "input.subqueries",		"Invoked sub-queries:" },


	//
	//	Accessible names of dialog components
	//
	{ "accessible_name.subqueries", "Subqueries" },
	{ "accessible_name.tree",	"Tree" },
	{ "accessible_name.details",	"Details" },
	{ "accessible_name.advanceddetails",	"Advanced Details" },

	
	//
	//	Accessible descriptions of buttons
	//
	{ "ok_description", "Processes your input and does any default action, such as closing the dialog" },
	{ "cancel_description", "Cancel the current operation and close the dialog" },


	//
	//	Generic text
	//
	{ "error",			"Error" },


	//
	//	Error messages
	//
	{ "error.no_plan",		"No plan." },
	{ "error.invalid_plan.message",	"Invalid plan." },
	{ "help.error.message",		"Help file not found." },

	{ "view.runtime",		"{0, number, ##0.00}%" },
	{ "completed",			"Completed" },

	{ "ok",				"OK" },
	{ "cancel",			"Cancel" },

    };
}
