/*
 * Supplies the Chinese display text for a result-set table's user interface: popup menus, row edit
 * and insert dialogs, the long-value viewer, charting, printing, find-in-results, and warning and
 * error messages. All text sits in one static table whose rows each hold two entries, an English
 * lookup key and its Chinese value. The only method, the override of the base class's abstract
 * getContents, hands that table back whenever it is called, and nothing else in the class holds
 * state. The keys must stay exactly as written, since the code that looks them up is not in this
 * file. Values keep their placeholders such as {0}, {1}, %d and %.2f and their bracketed ampersand
 * letters untouched, so only the surrounding words are translated. The comma after the last row is
 * legal in a Java array initializer and adds no empty row.
 */
package com.sybase.resultSetTable;

/** The Chinese locale for ResultSetTable. */
public class ResultSetTableResources_zh extends ResultSetTableResourcesBase {

    /** common contents */
    static final Object[][] _contents = {
        // Popup menu labels
        { "COPY_CAPTION", "复制" },
        { "Copy Data", "复制数据(&C)" },
        { "CHART_SELECTION", "图表(&T)..." },
        { "GENERATE", "生成(&G)" },
        { "Edit", "编辑行(&E)" },
        { "Insert", "添加行(&A)" },
        { "Delete", "删除行(&D)" },
        { "SIZE_COLUMNS_TO_DATA", "根据数据调整列大小(&S)" },
        { "SIZE_COLUMNS_TO_WINDOW", "根据窗口调整列大小(&W)" },
        { "COPY_CELLS", "单元格(&C)" },
        { "COPY_ROW", "行(&R)" },
        { "COPY_COLUMN", "列(&O)" },
        { "GENERATE_INSERT", "INSERT 语句(&I)" },
        { "GENERATE_DELETE", "DELETE 语句(&D)" },
        { "GENERATE_UPDATE", "UPDATE 语句(&U)" },

        // 'Edit'/'Insert' dialog labels
        { "Update", "更新(&U)" },
        { "Cancel", "取消(&N)" },
        { "DataType", "数据类型:" },
        { "AllowsNulls", "允许 NULL:" },
        { "Default", "缺省值:" },
        { "Yes", "是" },
        { "No", "否" },
        { "Unknown", "未知" },

        // Editing window labels
        { "OK", "确定" },
        { "CancelButton", "取消" },
        { "ChangeButton", "更改" },
        { "FILE_DISPLAY_STRING", "（文件: {0}）" },
        { "IMAGE_DISPLAY_STRING", "（映像）" },
        { "TimeEditorTime", "时间(&T)" },
        { "TimeEditorNull", "空值(&N)" },
        { "TimeEditorDefault", "缺省值(&D)" },
        { "TimestampEditorTimestamp", "时间戳(&T)" },
        { "TimestampEditorTime", "时间(&I):" },
        { "TimestampEditorDate", "日期(&A):" },
        { "TimestampEditorNull", "空值(&N)" },
        { "TimestampEditorDefault", "缺省值(&D)" },

        // Chart labels
        { "CHART_DIALOG_TITLE", "图表结果" },
        { "CHART_TYPE_LABEL", "图表类型(&T): " },
        { "SERIES_PANEL_TITLE", "系列" },
        { "X_AXIS_LABEL", "X 轴(&X): " },
        { "CHKBX_GRID_LINES", "网格线(&L)" },
        { "CHART_CLOSE_BUTTON", "关闭" },
        { "CHART_NAME_AREA", "面积图" },
        { "CHART_NAME_LINE", "行" },
        { "CHART_NAME_SCATTER_PLOT", "散点图" },

        // Long value window labels
        { "SIZE_LABEL", "大小:" },
        { "ENCODING_LABEL", "编码:" },
        { "IMAGE_TYPE_LABEL", "映像格式:" },
        { "IMAGE_DIMENSIONS_LABEL", "维数:" },
        { "IMAGE_TOO_BIG_MESSAGE", "预览不可用: 映像太大。" },
        { "IMAGE_INVALID_MESSAGE", "预览不可用:映像无效。" },
        { "FORMAT_BUTTON", "格式(&F)" },
        { "COPY_TO_CLIPBOARD_BUTTON", "复制(&C)" },
        { "SAVE_TO_FILE_BUTTON", "保存到文件(&S)" },
        { "SAVE_IMAGE_BUTTON", "保存映像(&G)" },
        { "SAVE_IMAGE_DIALOG_TITLE", "保存映像" },
        { "VIEWER_SAVE_IMAGE_TOOLTIP", "保存映像 ({0})" },
        { "VIEWER_SRS_LABEL", "空间参照系(&R):" },
        { "VIEWER_ZOOM_OUT_TOOLTIP", "缩小 ({0})" },
        { "VIEWER_ZOOM_IN_TOOLTIP", "放大 ({0})" },
        { "VIEWER_RESET_VIEW_TOOLTIP", "重置视图 ({0})" },
        { "OPEN_KML_BUTTON", "在 KML 查看器中打开(&K)" },
        { "OPEN_IN_BROWSER_BUTTON", "在浏览器中打开(&O)" },
        { "BINARY_TRUNCATION_WARNING", "此值太长，无法显示。仅显示前 {0} 个字节。" },
        { "TEXT_TRUNCATION_WARNING", "此值太长，无法显示。仅显示前 {0} 个字符。" },
        { "GENERAL_TRUNCATION_WARNING", "此值太长，无法显示。" },
        { "GENERAL_LOADING_MESSAGE", "正在装载..." },
        { "SVG_LOADING_MESSAGE", "正在装载文档..." },
        { "SVG_RENDERING_MESSAGE", "正在显示..." },
        { "WORD_WRAP", "自动换行(&W)" },
        { "TEXT_TAB", "文本" },
        { "HTML_PREVIEW_TAB", "HTML 预览" },
        { "SPATIAL_PREVIEW_TAB", "空间预览" },
        { "SVG_PREVIEW_TAB", "SVG 预览" },
        { "XML_TAB", "XML" },
        { "XML_OUTLINE_TAB", "XML 摘要" },
        { "IMAGE_PREVIEW_TAB", "映像预览" },
        { "BINARY_TAB", "二进制" },
        { "LOADING_IMAGE_LABEL", "正在生成预览..." },
        { "TEXT_LENGTH_INDICATOR", "{0} 个字符" },
        { "TRUNCATED_TEXT_LENGTH_INDICATOR", "前 {0} 个字符" },
        { "NEED_FULL_VALUE", "由于完整值不可用，因此无法显示值。" },
        { "PREVIOUS_ROW", "上一行(&P)" },
        { "NEXT_ROW", "下一行(&N)" },
        { "PREVIOUS_COLUMN", "上一列(&V)" },
        { "NEXT_COLUMN", "下一列(&E)" },
        { "PRINT_BUTTON", "打印..." },
        { "HELP_BUTTON", "帮助" },

        // SQL Anywhere plan strings.
        { "SQLA_GRAPHICAL_PLAN_FILE_TYPE", "SQL Anywhere 计划" },
        { "ERR_COULD_NOT_SAVE_PLAN", "无法保存计划。{0}" },
        { "SQLA_PLAN_WORKING", "正在处理..." },
        { "SQLA_INVALID_PLAN", "列值不是有效的 SQL Anywhere 计划" },
        { "SQLA_PLAN_TAB", "计划" },
        
        // Button labels
        { "OPEN_BUTTON", "打开" },
        { "OPEN_DIALOG_TITLE", "打开" },
        { "SAVE_BUTTON", "保存" },
        { "SAVE_DIALOG_TITLE", "保存" },
        { "UPDATE_BUTTON", "更新(&U)" },
        { "FILE_DIALOG_ENCODING_LABEL", "编码(&E):" },
        { "SYSTEM_DEFAULT_ENCODING", "系统缺省值" },
        { "USE_XML_ENCODING", "根据 XML 自动确定" },

        // New line dialog
        { "SELECT_TEXT_FORMAT_TITLE", "选择换行格式" },
        { "SELECT_TEXT_FORMAT_LABEL", "选择用于文本的换行格式:" },
        { "WINDOWS_NEWLINE_FORMAT", "Windows 格式（CR 和 LF）(&W)" },
        { "UNIX_NEWLINE_FORMAT", "Unix 格式 (LF)(&U)" },
        { "MAC_NEWLINE_FORMAT", "Macintosh 格式 (CR)(&M)" },

        // Load file newline dialog
        { "SELECT_FILE_FORMAT_TITLE", "转换换行格式" },
        { "SELECT_FILE_FORMAT_LABEL",
          "您要载入的文件使用的换行格式可能与数据库中文本的换行格式不同。\n" +
          "您可将文件转换为另一格式，以与数据库的其余文本保持一致。\n" +
          "请选择选项:" },
        { "PRESERVE_NEWLINE_FORMAT", "保留文件格式(&P)" },
        { "CONVERT_WINDOWS_NEWLINE_FORMAT", "转换为 Windows 格式（CR 和 LF）(&W)" },
        { "CONVERT_UNIX_NEWLINE_FORMAT", "转换为 Unix 格式 (LF)(&U)" },
        { "CONVERT_MAC_NEWLINE_FORMAT", "转换为 Macintosh 格式 (CR)(&M)" },

        // File types
        { "BMP_FILE_DESCRIPTION",  "BMP 文件" },
        { "GIF_FILE_DESCRIPTION",  "GIF 文件" },
        { "GML_FILE_DESCRIPTION",  "GML 文件" },
        { "GZIP_FILE_DESCRIPTION", "GZIP 文件" },
        { "HTML_FILE_DESCRIPTION", "HTML 文件" },
        { "JPEG_FILE_DESCRIPTION", "JPEG 文件" },
        { "KML_FILE_DESCRIPTION",  "KML 文件" },
        { "PNG_FILE_DESCRIPTION",  "PNG 文件" },
        { "SVG_FILE_DESCRIPTION",  "SVG 文件" },
        { "TEXT_FILE_DESCRIPTION", "文本文件" },
        { "TIFF_FILE_DESCRIPTION", "TIFF 文件" },
        { "XML_FILE_DESCRIPTION",  "XML 文件" },
        { "ZIP_FILE_DESCRIPTION",  "ZIP 文件" },

        // File size formatting
        { "FILE_SIZE_BYTES", "%d 个字节" },
        { "FILE_SIZE_KILOBYTES", "%.2f KB" },
        { "FILE_SIZE_MEGABYTES", "%.2f MB" },
        { "FILE_SIZE_GIGABYTES", "%.2f GB" },

        // Waiting for remaining rows
        { "WaitForRowsText", "正在检索剩余的行，请稍候。" },
        { "WaitForRowsCancel", "取消" },

        // Generate statement messages
        { "INSERT_STATEMENT_GENERATED", "{0} INSERT 语句已生成到剪贴板中" },
        { "UPDATE_STATEMENT_GENERATED", "{0} UPDATE 语句已生成到剪贴板中" },
        { "DELETE_STATEMENT_GENERATED", "{0} DELETE 语句已生成到剪贴板中" },

        // Find in results dialog.
        { "FIND_WHAT", "查找内容(&N):" },
        { "MATCH_CASE", "区分大小写(&C)" },
        { "MATCH_WHOLE_WORD", "全字匹配(&W)" },
        { "SEARCH_UP", "向上搜索(&U)" },
        { "USE_REGULAR_EXPRESSIONS", "使用正则表达式(&R)" },
        { "FIND", "查找(&F)" },
        { "CLOSE", "关闭(&L)" },
        { "FIND_IN_RESULTS", "在结果中查找" },
        { "SEARCH_HAS_COMPLETED", "搜索已完成。" },
        { "SEARCH_HAS_COMPLETED_NOTHING_FOUND", "搜索已完成。未找到搜索项。" },
        { "BAD_REGEXP", "正则表达式无效。\n{0}" },

        // Errors
        { "InvalidValueForColumn", "值对列 {0} 无效" },
        { "CantDeleteRowUnknownTable", "源表未知，无法删除行。" },
        { "CantUpdateRowUnknownTable", "源表未知，无法更新行。" },
        { "CantInsertRowUnknownTable", "源表未知，无法插入行。" },
        { "OutOfMemory", "内存不足" },
        { "JavaObject", "（Java 对象）" },
        { "RefreshTableBeforeDeleting", "必须先刷新此表，然后才能删除行。" },
        { "RefreshTableBeforeUpdating", "必须先刷新此表，然后才能编辑此行。" },

        // General field dialog title
        { "INSERT_ROW_TITLE", "插入行" },
        { "DELETE_ROW_TITLE", "删除行" },
        { "UPDATE_ROW_TITLE", "更新行" },
        { "EDIT_COLUMN_VALUE_WINDOW_TITLE", "编辑列 \"{0}\" 的值" },
        { "COLUMN_VALUE_WINDOW_TITLE", "列 \"{0}\" 的值" },

        // Failed refetch messages
        { "REFETCH_LONG_VALUE_TITLE", "查看长值" },
        { "WARNING_INSERTED_DATA_NOT_REFETCHED", "行已插入，但无法从数据库中回读其值。" },
        { "WARNING_UPDATED_DATA_NOT_REFETCHED", "行值已更新，但无法从数据库中回读。" },
        { "WARNING_DATA_NOT_REFETCHED",
          "如果数据库修改了值以满足列数据类型，可能会出现此情况。" },

        // Warnings
        { "WARNING_NO_ROWS_AFFECTED", "数据库请求正常完成，但未影响任何行。" },
        { "WARNING_MULTIPLE_ROWS_AFFECTED_WITH_PROMPT",
          "数据库请求正常完成，但 {0} 行受影响。\n是否要保留此更改？" },
        { "WARNING_MULTIPLE_ROWS_AFFECTED", "数据库请求正常完成，但 {0} 行受影响。" },
        { "UL_WARNING_MULTIPLE_ROWS_AFFECTED",
          "数据库请求正常完成，但 {0} 行受影响。" },

        // Extended errors
        { "COULD_NOT_DELETE_ROW", "无法删除所选行。\n{0}" },
        { "COULD_NOT_DELETE_ROWS", "无法删除某些或所有所选行。\n{0}" },
        { "COULD_NOT_INSERT_ROW", "无法插入行。\n{0}\n是要改变列值，还是取消插入？" },
        { "COULD_NOT_UPDATE_ROW", "无法更新行。\n{0}\n是要改变列值，还是取消更新？" },

        // Server related updates/inserts errors
        { "REFETCH_AFTER_INSERT_REQUIRED",
          "行已插入，但无法从数据库中检索其值。\n" +
          "如果结果集没有包括整个主键、表没有主键或主键列是计算列，都会发生这种情况。\n" +
          "{0}\n" +
          "请重新执行语句以刷新显示。" },
        { "REFETCH_AFTER_UPDATE_REQUIRED",
          "行已更新，但无法从数据库中检索其值。\n" +
          "如果结果集没有包括整个主键、表没有主键或主键列是计算列，都会发生这种情况。\n" +
          "{0}\n" +
          "请重新执行语句以刷新显示。" },
        { "REFETCH_LONG_VALUE_FAILED", "无法检索完整的列值。\n{0}" },
        { "CANT_COMPOSE_REFETCH_AFTER_INSERT",
          "行已插入，但无法从数据库中检索其值。\n" +
          "如果在需要唯一标识行的一个列（例如，主键列）中插入了文件或长值，则会发生这种情况。\n" +
          "请重新执行语句以刷新显示。" },
        { "CANT_COMPOSE_REFETCH_AFTER_UPDATE",
          "行已更新，但无法从数据库中检索其值。\n" +
          "如果使用文件或长值更新了需要唯一标识行的一个列（例如，主键列），则会发生这种情况。\n" +
          "请重新执行语句以刷新显示。" },
        { "SAVE_CHANGES_PROMPT", "是否保存对此值的更改？" },

        // File errors
        { "CANT_SAVE_TO_FILE", "保存到文件时出错:\n{0}" },
        { "OPEN_FILE_SECURITY_ERROR", "没有打开文件所需的安全权限。" },
        { "NO_REGISTERED_KML_APPLICATION", "无法找到 KML 查看器，或查看器无法启动。\n请确保已安装了可以查看 KML 文件的应用程序。" },
        { "CANT_CREATE_PREVIEW_FILE", "创建预览时出现问题。" },
        { "CANT_CREATE_XML_OUTLINE", "创建 XML 树时出错:\n{0}" },

        // File loading errors
        { "FILE_NOT_ENTERED", "请选择要装载的文件。" },
        { "FILE_DOES_NOT_EXIST", "文件 '{0}' 不存在。\n请选择现有文件。" },
        { "FILE_IS_A_DIRECTORY", "文件 '{0}' 是目录。\n请选择不是目录的文件。" },
        { "FILE_IS_INVALID", "文件 '{0}' 无效。请选择有效的文件。" },

        { "ERR_CANT_GET_LONG_VALUE",
          "如果您从一个视图（它对基础表的一个或多个列进行重命名）中选择了一列，则会发生此错误。" },

        { "GENERATE_INSERT_STATEMENT_CAPTION", "生成 INSERT 语句" },
        { "GENERATE_UPDATE_STATEMENT_CAPTION", "生成 UPDATE 语句" },
        { "GENERATE_DELETE_STATEMENT_CAPTION", "生成 DELETE 语句" },

        { "ERR_COULD_NOT_GENERATE_INSERT_STATEMENT", "无法生成 INSERT 语句。\n{0}" },
        { "ERR_COULD_NOT_GENERATE_UPDATE_STATEMENT", "无法生成 UPDATE 语句。\n{0}" },
        { "ERR_COULD_NOT_GENERATE_DELETE_STATEMENT", "无法生成 DELETE 语句。\n{0}" },
        { "ERR_COULD_NOT_GENERATE_NO_TABLE", "结果来自多个表或只包含计算列。" },

        { "ERR_COULD_NOT_UPDATE", "无法将行保存到数据库。\n{0}" },
        { "ERR_COULD_NOT_FETCH_COLUMN_VALUE", "无法从数据库读取列 {0} 的完整值。" },
        { "ERR_DB_ERR_PREVENTS_COLUMN_EDITING", "数据库出错，因此无法编辑此列。\n{0}" },
        { "ERR_NOT_ENOUGH_MEMORY_TO_COPY", "内存不足，无法复制所选值。" },

        { "ERR_SQLEXCEPTION", "{0}\n错误代码={1}，SQL 状态={2}" },

        { "ERR_CANT_READ_LONG_VALUE",
          "无法查看此值的详细信息，因为其完整值尚未高速缓存。\n" +
          "要获取完整值，请尝试增加截断长度选项，或在查询中包括主键列，然后再次执行查询。\n" +
          "是否要查看此值的起始部分？" },
        { "ERR_CANT_READ_LONG_VALUE_NO_PROMPT",
          "无法查看此值的详细信息，因为其完整值尚未高速缓存。\n" +
          "要获取完整值，请尝试增加截断长度选项，或在查询中包括主键列，然后再次执行查询。" },

        { "PRINT_CAPTION", "打印" },
        { "PRINT_ERROR", "错误！打印失败。\n{0}" },
        { "PRINTING_COMPLETED", "打印已完成。" },
        { "PRINTING_CANCELLED", "打印已取消。" },
        { "PRINT_FOOTER", "第 {0} 页" },

        { "PRINT_OPTIONS", "选项" },
        { "PRINT_SCALE_WIDTH", "缩放表格以适合页面宽度(&S)" },
        { "PRINT_PAGE_NUMBERS", "打印页数(&N)" },

        { "LONG_VALUE_MENU_EDIT", "在窗口中编辑(&E)" },
        { "LONG_VALUE_MENU_SET_TO_NULL", "设置为 NULL(&N)" },
        { "LONG_VALUE_MENU_SET_TO_DEFAULT", "设置为 DEFAULT(&D)" },
        { "LONG_VALUE_MENU_LOAD_FROM_FILE", "从文件装载(&L)..." },
        { "LONG_VALUE_MENU_VIEW", "在窗口中查看(&V)" },
        { "LONG_VALUE_MENU_SAVE_TO_FILE", "保存到文件(&S)..." },

        { "EDITING_WINDOW_TITLE", "编辑" },

        { "LONG_VALUE_BUTTON_TOOLTIP", "<html>单击以查看菜单<br><font size='2'>(Ctrl+Shift+F10)</font></html>" },

        { "WINT_ERROR", "错误" },

        { "ULTRALITE_COLUMN_NAME", "(列 {0})" },

        { "SORTING_TITLE", "排序" },
        { "ERR_REFRESH_BEFORE_SORTING",
          "您已将具有生成值的行插入此表。生成值可阻止表进行排序。刷新此表，然后重试排序。" },

    };

    // implementation of abstract method
    @Override
    public Object [][] getContents() {
        // Returns the static _contents array itself rather than a copy, so every call yields the
        // same object. The final modifier fixes only the field's reference, not the array's rows
        // or elements, so any change a caller makes to a row would show up in later lookups
        // through this class. The array is built once, when the class is initialized, and is not
        // rebuilt per call.
        return _contents;
    }
}
