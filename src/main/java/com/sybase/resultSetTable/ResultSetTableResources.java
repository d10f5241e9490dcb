/*
 * Holds the English text for the result-set table's menus, dialogs, editors, chart, viewers,
 * printing and error messages, as key and string pairs. getContents exposes the pairs through the
 * method it overrides from ResultSetTableResourcesBase. Keys are looked up by exact,
 * case-sensitive match, so "Cancel" and "CancelButton" are two separate entries even though both
 * hold "Cancel". Some strings carry placeholders in the {0} style and others in the %d or %.2f
 * style, so each string has to be filled in with a formatter that reads its own placeholder
 * syntax.
 */
package com.sybase.resultSetTable;

/**
 * Adds no state beyond the static table, and the only code it contributes is the getContents
 * override.
 */
public class ResultSetTableResources extends ResultSetTableResourcesBase {
    /**
     * Each row is a two-element array whose first element is the lookup key and whose second is
     * the display string. In some keys the text happens to match its English value (for example
     * "Edit" or "Update"), and the value can differ from the key, as with "&Edit Row". Any other
     * translation of this table should keep every key unchanged and should keep the same
     * placeholders in each value. For example, FILE_SIZE_KILOBYTES has to stay a %.2f pattern,
     * while TEXT_LENGTH_INDICATOR has to keep {0}. ERR_SQLEXCEPTION takes three arguments, {0} to
     * {2}, in that order. Several long values span lines through string concatenation or hold
     * embedded \n breaks, and these form part of the text.
     */
    final static Object[][] _contents  = {
        {"COPY_CAPTION", "Copy"},
        {"Copy Data", "&Copy Data"},
        {"CHART_SELECTION", "Char&t..."},
        {"GENERATE", "&Generate"},
        {"Edit", "&Edit Row"},
        {"Insert", "&Add Row"},
        {"Delete", "&Delete Row"},
        {"SIZE_COLUMNS_TO_DATA", "&Size Columns to Data"},
        {"SIZE_COLUMNS_TO_WINDOW", "Size Columns to &Window"},
        {"COPY_CELLS", "&Cells"},
        {"COPY_ROW", "&Rows"},
        {"COPY_COLUMN", "C&olumns"},
        {"GENERATE_INSERT", "&INSERT statement"},
        {"GENERATE_DELETE", "&DELETE statement"},
        {"GENERATE_UPDATE", "&UPDATE statement"},
        {"Update", "&Update"},
        {"Cancel", "Ca&ncel"},
        {"DataType", "Data type:"},
        {"AllowsNulls", "Allows NULLs:"},
        {"Default", "Default:"},
        {"Yes", "Yes"},
        {"No", "No"},
        {"Unknown", "Unknown"},
        {"OK", "OK"},
        {"CancelButton", "Cancel"},
        {"ChangeButton", "Change"},
        {"FILE_DISPLAY_STRING", "(File: {0})"},
        {"IMAGE_DISPLAY_STRING", "(IMAGE)"},
        {"TimeEditorTime", "&Time"},
        {"TimeEditorNull", "&Null"},
        {"TimeEditorDefault", "&Default"},
        {"TimestampEditorTimestamp", "&Timestamp"},
        {"TimestampEditorTime", "T&ime:"},
        {"TimestampEditorDate", "D&ate:"},
        {"TimestampEditorNull", "&Null"},
        {"TimestampEditorDefault", "&Default"},
        {"CHART_DIALOG_TITLE", "Chart Results"},
        {"CHART_TYPE_LABEL", "Chart &Type: "},
        {"SERIES_PANEL_TITLE", "Series"},
        {"X_AXIS_LABEL", "&X-Axis: "},
        {"CHKBX_GRID_LINES", "Grid &Lines"},
        {"CHART_CLOSE_BUTTON", "Close"},
        {"CHART_NAME_AREA", "Area"},
        {"CHART_NAME_LINE", "Line"},
            {"CHART_NAME_SCATTER_PLOT", "Scatter Plot"},
        {"SIZE_LABEL", "Size:"},
        {"ENCODING_LABEL", "Encoding:"},
        {"IMAGE_TYPE_LABEL", "Image format:"},
        {"IMAGE_DIMENSIONS_LABEL", "Dimensions:"},
        {"IMAGE_TOO_BIG_MESSAGE", "Preview not available:  image too large."},
        {"IMAGE_INVALID_MESSAGE", "Preview not available:  invalid image."},
        {"FORMAT_BUTTON", "&Format"},
        {"COPY_TO_CLIPBOARD_BUTTON", "&Copy"},
        {"SAVE_TO_FILE_BUTTON", "&Save to File"},
        {"SAVE_IMAGE_BUTTON", "Save Ima&ge"},
        {"SAVE_IMAGE_DIALOG_TITLE", "Save Image"},
        {"VIEWER_SAVE_IMAGE_TOOLTIP", "Save Image ({0})"},
        {"VIEWER_SRS_LABEL", "Spatial &reference system:"},
        {"VIEWER_ZOOM_OUT_TOOLTIP", "Zoom Out ({0})"},
        {"VIEWER_ZOOM_IN_TOOLTIP", "Zoom In ({0})"},
        {"VIEWER_RESET_VIEW_TOOLTIP", "Reset View ({0})"},
        {"OPEN_KML_BUTTON", "Open in &KML Viewer"},
        {"OPEN_IN_BROWSER_BUTTON", "&Open in Browser"},
        {"BINARY_TRUNCATION_WARNING",
            "This value is too long to be displayed." +
            "  Only the first {0} bytes are shown."},
        {"TEXT_TRUNCATION_WARNING",
            "This value is too long to be displayed." +
            "  Only the first {0} characters are shown."},
        {"GENERAL_TRUNCATION_WARNING",
            "This value is too long to be displayed."},
        {"GENERAL_LOADING_MESSAGE", "Loading..."},
        {"SVG_LOADING_MESSAGE", "Loading document..."},
        {"SVG_RENDERING_MESSAGE", "Rendering..."},
        {"WORD_WRAP", "&Word wrap"},
        {"TEXT_TAB", "Text"},
        {"HTML_PREVIEW_TAB", "HTML Preview"},
        {"SPATIAL_PREVIEW_TAB", "Spatial Preview"},
        {"SVG_PREVIEW_TAB", "SVG Preview"},
        {"XML_TAB", "XML"},
        {"XML_OUTLINE_TAB", "XML Outline"},
        {"IMAGE_PREVIEW_TAB", "Image Preview"},
        {"BINARY_TAB", "Binary"},
        {"LOADING_IMAGE_LABEL", "Generating preview..."},
        {"TEXT_LENGTH_INDICATOR", "{0} characters"},
        {"TRUNCATED_TEXT_LENGTH_INDICATOR", "First {0} characters"},
        {"NEED_FULL_VALUE", "The value cannot be displayed since the full value is not available."},
        {"PREVIOUS_ROW", "&Previous Row"},
        {"NEXT_ROW", "&Next Row"},
        {"PREVIOUS_COLUMN", "Pre&vious Column"},
        {"NEXT_COLUMN", "N&ext Column"},
        {"PRINT_BUTTON", "Print..."},
        {"HELP_BUTTON", "Help"},

        {"SQLA_GRAPHICAL_PLAN_FILE_TYPE", "SQL Anywhere Plan"},

        {"ERR_COULD_NOT_SAVE_PLAN", "Could not save the plan. {0}"},
        {"SQLA_PLAN_WORKING", "Working..."},
        {"SQLA_INVALID_PLAN", "The column value is not a valid SQL Anywhere plan"},

        {"SQLA_PLAN_TAB", "Plan"},

        {"OPEN_BUTTON", "Open"},
        {"OPEN_DIALOG_TITLE", "Open"},
        {"SAVE_BUTTON", "Save"},
        {"SAVE_DIALOG_TITLE", "Save"},
        {"UPDATE_BUTTON", "&Update"},

        {"FILE_DIALOG_ENCODING_LABEL", "&Encoding:"},
        {"SYSTEM_DEFAULT_ENCODING", "System default"},
        {"USE_XML_ENCODING", "Determined automatically from XML"},

        {"SELECT_TEXT_FORMAT_TITLE", "Select Newline Format"},
        {"SELECT_TEXT_FORMAT_LABEL", "Select a newline format to use for the text:"},
        {"WINDOWS_NEWLINE_FORMAT", "&Windows format (CR and LF)"},
        {"UNIX_NEWLINE_FORMAT", "&Unix format (LF)"},
        {"MAC_NEWLINE_FORMAT", "&Macintosh format (CR)"},

        {"SELECT_FILE_FORMAT_TITLE", "Convert Newline Format"},
        {"SELECT_FILE_FORMAT_LABEL", "The file you want to load may use a newline format that is different from the text in the database.\nYou can convert the file to a different format to be consistent with the rest of the database.\nPlease select an option:"},
        {"PRESERVE_NEWLINE_FORMAT", "&Preserve file format"},
        {"CONVERT_WINDOWS_NEWLINE_FORMAT", "Convert to &Windows format (CR and LF)"},
        {"CONVERT_UNIX_NEWLINE_FORMAT", "Convert to &Unix format (LF)"},
        {"CONVERT_MAC_NEWLINE_FORMAT", "Convert to &Macintosh format (CR)"},

        {"BMP_FILE_DESCRIPTION", "BMP files"},
        {"GIF_FILE_DESCRIPTION", "GIF files"},
        {"GML_FILE_DESCRIPTION", "GML files"},
        {"GZIP_FILE_DESCRIPTION", "GZIP files"},
        {"HTML_FILE_DESCRIPTION", "HTML files"},
        {"JPEG_FILE_DESCRIPTION", "JPEG files"},
        {"KML_FILE_DESCRIPTION", "KML files"},
        {"PNG_FILE_DESCRIPTION", "PNG files"},
        {"SVG_FILE_DESCRIPTION", "SVG files"},
        {"TEXT_FILE_DESCRIPTION", "Text files"},
        {"TIFF_FILE_DESCRIPTION", "TIFF files"},
        {"XML_FILE_DESCRIPTION", "XML files"},
        {"ZIP_FILE_DESCRIPTION", "ZIP files"},

        {"FILE_SIZE_BYTES", "%d bytes"},
        {"FILE_SIZE_KILOBYTES", "%.2f KB"},
        {"FILE_SIZE_MEGABYTES", "%.2f MB"},
        {"FILE_SIZE_GIGABYTES", "%.2f GB"},

        {"WaitForRowsText", "Please wait while the remaining rows are retrieved."},
        {"WaitForRowsCancel", "Cancel"},

        {"INSERT_STATEMENT_GENERATED", "{0} INSERT statement(s) have been generated to the clipboard"},
        {"UPDATE_STATEMENT_GENERATED", "{0} UPDATE statement(s) have been generated to the clipboard"},
        {"DELETE_STATEMENT_GENERATED", "{0} DELETE statement(s) have been generated to the clipboard"},

        {"FIND_WHAT", "Fi&nd what:"},
        {"MATCH_CASE", "Match &case"},
        {"MATCH_WHOLE_WORD", "Match &whole word"},
        {"SEARCH_UP", "Search &up"},
        {"USE_REGULAR_EXPRESSIONS", "Use &regular expressions"},
        {"FIND", "&Find"},
        {"CLOSE", "C&lose"},
        {"FIND_IN_RESULTS", "Find in Results"},
        {"SEARCH_HAS_COMPLETED", "The search has completed."},
        {"SEARCH_HAS_COMPLETED_NOTHING_FOUND", "The search has completed. The search item was not found."},
        {"BAD_REGEXP", "The regular expression is not valid.\n{0}"},


        {"InvalidValueForColumn",
                "Invalid value for column {0}"},
        {"CantDeleteRowUnknownTable",
        "Cannot delete the row(s) because the source table is unknown."},
        {"CantUpdateRowUnknownTable",
        "Cannot update the row because the source table is unknown."},
        {"CantInsertRowUnknownTable",
        "Cannot insert the row because the source table is unknown."},

        {"OutOfMemory", "Out of memory"},

        {"JavaObject", "(Java Object)"},

        {"RefreshTableBeforeDeleting", "You must refresh this table before you can delete a row."},
        {"RefreshTableBeforeUpdating", "You must refresh this table before you can edit this row."},

        {"INSERT_ROW_TITLE", "Insert Row"},
        {"DELETE_ROW_TITLE", "Delete Row"},
        {"UPDATE_ROW_TITLE", "Update Row"},
        {"EDIT_COLUMN_VALUE_WINDOW_TITLE", "Edit Value of Column \"{0}\""},
        {"COLUMN_VALUE_WINDOW_TITLE", "Value of Column \"{0}\""},
        {"REFETCH_LONG_VALUE_TITLE", "View Long Value"},

        {"WARNING_INSERTED_DATA_NOT_REFETCHED",
            "A row was inserted, but its values could not be read back from the database."},
        {"WARNING_UPDATED_DATA_NOT_REFETCHED",
            "Row values were updated, but could not be read back from the database."},
        {"WARNING_DATA_NOT_REFETCHED",
            "This can happen if the database modified the values to suit the column data types."},
        {"WARNING_NO_ROWS_AFFECTED",
            "The database request completed normally, but no rows were affected."},
        {"WARNING_MULTIPLE_ROWS_AFFECTED_WITH_PROMPT",
            "The database request completed normally, but {0} rows were affected.\nDo you want to keep this change?"},
        {"WARNING_MULTIPLE_ROWS_AFFECTED",
            "The database request completed normally, but {0} rows were affected."},
        {"UL_WARNING_MULTIPLE_ROWS_AFFECTED",
            "The database request completed normally, but {0} rows were affected."},
        {"COULD_NOT_DELETE_ROW",
            "The selected row could not be deleted.\n{0}"},
        {"COULD_NOT_DELETE_ROWS",
            "Some or all of the selected rows could not be deleted.\n{0}"},
        {"COULD_NOT_INSERT_ROW",
            "The row could not be inserted.\n{0}\nDo you want to change the column values or cancel the insertion?"},
        {"COULD_NOT_UPDATE_ROW",
            "The row could not be updated.\n{0}\nDo you want to change the column values or cancel the update?"},
        {"REFETCH_AFTER_INSERT_REQUIRED",
            "The row was inserted, but its values could not be retrieved from the database.\nThis can happen if the result set did not include the entire primary key, if the table does not have a primary key, or if the primary key columns are computed.\n{0}\nReexecute the statement to refresh the display."},
        {"REFETCH_AFTER_UPDATE_REQUIRED",
            "The row was updated, but its values could not be retrieved from the database.\nThis can happen if the result set did not include the entire primary key, if the table does not have a primary key, or if the primary key columns are computed.\n{0}\nReexecute the statement to refresh the display."},
        {"REFETCH_LONG_VALUE_FAILED",
            "The complete column value could not be retrieved.\n{0}"},
        {"CANT_COMPOSE_REFETCH_AFTER_INSERT",
            "The row was inserted, but its values could not be retrieved from the database.\nThis can happen if a file or a long value is inserted into one of the columns needed to uniquely identify the row (e.g. a primary key column).\nReexecute the statement to refresh the display."},
        {"CANT_COMPOSE_REFETCH_AFTER_UPDATE",
            "The row was updated, but its values could not be retrieved from the database.\nThis can happen if one of the columns needed to uniquely identify the row (e.g. a primary key column) was updated with a file or a long value.\nReexecute the statement to refresh the display."},
        {"SAVE_CHANGES_PROMPT",
            "Do you want to save the changes to this value?"},
        {"CANT_SAVE_TO_FILE", "Error saving to file:\n{0}"},
        {"OPEN_FILE_SECURITY_ERROR", "Do not have required security privileges to open file."},
        {"NO_REGISTERED_KML_APPLICATION", "Could not find a KML viewer, or the viewer failed to launch.\nMake sure you have an application capable of viewing KML files already installed."},
        {"CANT_CREATE_PREVIEW_FILE", "A problem occurred while creating the preview."},
        {"CANT_CREATE_XML_OUTLINE", "Error creating XML tree:\n{0}"},

        {"FILE_NOT_ENTERED", "Please select a file to load."},
        {"FILE_DOES_NOT_EXIST",
            "The file '{0}' does not exist.\nPlease select an existing file."},
        {"FILE_IS_A_DIRECTORY",
            "The file '{0}' is a directory.\nPlease select a file that is not a directory."},
        {"FILE_IS_INVALID", "The file '{0}' is invalid.  Please select a valid file."},
        {"ERR_CANT_GET_LONG_VALUE",
            "This error can occur if you select a column from a view which renames one or more columns in the underlying table."},

        {"GENERATE_INSERT_STATEMENT_CAPTION", "Generate INSERT Statement"},
        {"GENERATE_UPDATE_STATEMENT_CAPTION", "Generate UPDATE Statement"},
        {"GENERATE_DELETE_STATEMENT_CAPTION", "Generate DELETE Statement"},
        {"ERR_COULD_NOT_GENERATE_INSERT_STATEMENT", "An INSERT statement could not be generated.\n{0}"},
        {"ERR_COULD_NOT_GENERATE_UPDATE_STATEMENT", "An UPDATE statement could not be generated.\n{0}"},
        {"ERR_COULD_NOT_GENERATE_DELETE_STATEMENT", "A DELETE statement could not be generated.\n{0}"},
        {"ERR_COULD_NOT_GENERATE_NO_TABLE", "The results are from more than one table or contain only computed columns."},

        {"ERR_COULD_NOT_UPDATE", "A row could not be saved to the database.\n{0}"},

        {"ERR_COULD_NOT_FETCH_COLUMN_VALUE", "The full value for column {0} could not be read from the database."},
        {"ERR_DB_ERR_PREVENTS_COLUMN_EDITING", "A database error prevents this column from being edited.\n{0}"},

        {"ERR_NOT_ENOUGH_MEMORY_TO_COPY", "There is not enough memory to copy the selected values."},

        {"ERR_SQLEXCEPTION", "{0}\nError code={1}, SQL state={2}"},
        {"ERR_CANT_READ_LONG_VALUE",
            "You cannot view details for this value because its complete value was not cached.\nTo retrieve the full value, try increasing the truncation length option or including the primary key columns in the query, and execute the query again.\nDo you want to view the initial part of the value?"},
        {"ERR_CANT_READ_LONG_VALUE_NO_PROMPT",
            "You cannot view details for this value because its complete value was not cached.\nTo retrieve the full value, try increasing the truncation length option or including the primary key columns in the query, and execute the query again."},

        {"PRINT_CAPTION", "Print"},
        {"PRINT_ERROR", "Error! Printing failed.\n{0}"},
        {"PRINTING_COMPLETED", "Printing completed."},
        {"PRINTING_CANCELLED", "Printing canceled."},
        {"PRINT_FOOTER", "Page {0}"},
        {"PRINT_OPTIONS", "Options"},
        {"PRINT_SCALE_WIDTH", "&Scale table to fit page width"},
        {"PRINT_PAGE_NUMBERS", "Print page &numbers"},

        {"LONG_VALUE_MENU_EDIT", "&Edit in Window"},
        {"LONG_VALUE_MENU_SET_TO_NULL", "Set to &NULL"},
        {"LONG_VALUE_MENU_SET_TO_DEFAULT", "Set to &DEFAULT"},
        {"LONG_VALUE_MENU_LOAD_FROM_FILE", "&Load From File..."},
        {"LONG_VALUE_MENU_VIEW", "&View in Window"},
        {"LONG_VALUE_MENU_SAVE_TO_FILE", "&Save to File..."},

        {"EDITING_WINDOW_TITLE", "Edit"},

        {"LONG_VALUE_BUTTON_TOOLTIP", "<html>Click for menu<br><font size='2'>(Ctrl+Shift+F10)</font></html>"},

        {"WINT_ERROR", "Error"},

        {"ULTRALITE_COLUMN_NAME", "(Column {0})"},

        {"SORTING_TITLE", "Sort"},
        {"ERR_REFRESH_BEFORE_SORTING", "You have inserted rows with generated values into this table. The generated values are preventing the table from being sorted. Refresh this table, then try sorting again."}

    };

    /**
     * Returns the key and string table that the resource lookup in the base class works from.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every caller shares one table and must
        // leave it unchanged.
        return _contents;
    }
}
