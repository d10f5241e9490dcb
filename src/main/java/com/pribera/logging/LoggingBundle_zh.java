/*
 * Supplies the Chinese text for the profiler's user interface as one fixed table of key and value
 * pairs, which getContents returns unchanged. The keys are English constant names and are not
 * translated; only the values are Chinese. Many values are message patterns with numbered
 * placeholders, and the code that fills them sits outside this class. The table is a static field,
 * so it is built once when the class initializes and is shared by every instance. Editing a value
 * therefore changes that text for every reader of this class.
 */
package com.pribera.logging;

/**
 * Declares getContents as its only member, and that method is what makes it differ from
 * LoggingBundleBase.
 */
public class LoggingBundle_zh extends LoggingBundleBase {
    /**
     * Each row has two elements: the key at index 0 and the Chinese text at index 1, with long
     * text joined by +. Under java.text.MessageFormat rules, "{0,number,integer} 毫秒" with argument
     * 42 gives "42 毫秒". Likewise "{0,number,#.##} 秒" with 1.23456 gives "1.23 秒", and
     * "{0,number,percent}" with 0.25 gives "25%". A quoted '{' prints as a bare brace, so "{0} '{'
     * [keyword]=[/keyword]" with argument 执行时间 gives "执行时间 { [keyword]=[/keyword]". Square-bracket
     * tags pass through that step untouched.
     */
    static final Object[][] _contents = {
	{ "SQLA_PROFILER_APPLICATION_NAME", "SQL Anywhere 分析器" },

	{ "ABOUT_BOX_TITLE", "关于 SQL Anywhere 分析器" },
	{ "ABOUT_BOX_VERSION", "SQL Anywhere 分析器版本 {0}，内部版本号 {1}" },

	{ "CMD_LINE_USAGE",
		"用法: sqlaprofiler [选项]\n"
		+ "  @<数据> 扩展 <数据> 从环境变量 <数据> 或文件 <数据>\n"
		+ "\n"
		+ "  选项:\n"
		+ "   -c \"关键字=值;...\"   数据库连接参数\n"
		+ "   -f <文件名>            打开给定文件\n"
		+ "   -version                 显示程序版本\n" },


	{ "COLLECTING_DATABASE_METADATA", "收集数据库模式" },
	{ "IS_OK_TO_COLLECT_SCHEMA", "如果正在拍摄语句性能概览快照以使 SAP 技术支持为您提供帮助，"
		+ "请允许我们将数据库模式包括在分析会话文件中。\n"
		+ "\n"
		+ "模式中包括创建数据库对象的 SQL，但不包括表数据。拥有此模式可帮助"
		+ "我们更好地诊断您遇到的问题。\n"
		+ "\n"
		+ "是否要将此数据库模式包括在分析会话中?" },


	{ "ETD_PROCESSOR_COULD_NOT_START_PROFILING", "无法启动分析。" },

	{ "ETD_PROCESSOR_COULD_NOT_INSTALL_DEADLOCK_OBJECTS", "无法启用死锁跟踪。" },

	{ "ETD_PROCESSOR_COULD_NOT_DELETE_TEMP_DIR_ON_SERVER",
		"服务器上存在 ETD 文件目录且无法删除。可能有其他打开的探查器窗口，"
		+ "或者您可能对服务器文件系统没有写入权限。" },

	{ "ETD_PROCESSOR_COULD_NOT_CREATE_TEMP_DIR_ON_SERVER",
		"无法为服务器上的探查器创建临时目录。请确保您的数据库用户具备对服务器文件系统的写入权限。" },

	{ "ETD_PROCESSOR_UNKNOWN_SQL", "(语句 {0})" },

	{ "OPERATIONS_ERR_WRITING", "由于写入文件时发生错误，因此未保存分析会话。" },

	{ "OPERATIONS_ERR_READING_OPERATION", "无法从分析文件中读取操作。" },

	{ "OBJECT_READER_BAD_STRING_LENGTH", "序列化后的字符串拥有意想不到的长度 ({0})" },

	{ "OBJECT_READER_BAD_BLOCKING_DATA", "文件包含损坏的块数据" },

	{ "OBJECT_READER_BAD_DATA", "文件包含意外数据" },

	{ "CONNECTED_WINDOW_TITLE", "{0} 位于 {1} 上 - SQL Anywhere 分析器" },

	{ "OPEN_FILE_WINDOW_TITLE", "{0} - SQL Anywhere 分析器" },

	{ "NO_FILE_WINDOW_TITLE", "SQL Anywhere 分析器" },

	{ "SERVER_LOG_FILE_DESCRIPTION", "SQL Anywhere 分析器结果" },

	{ "PROFILER_WINDOW_CONFIRM_CLEAR", "是否确定要放弃目前收集到的分析数据?" },

	{ "STOPPING_PROFILING", "正在停止数据库 {0} 的分析。" },

	{ "DISCONNECTING_FROM_DATABASE_TITLE", "断开连接" },
	{ "DISCONNECTING_FROM_DATABASE", "正在断开与数据库 {0} 的连接。" },

	{ "PROFILER_PERFORMANCE_WARNING_TITLE", "分析器性能警告" },
	{ "PROFILER_PERFORMANCE_WARNING_TEXT",
		"数据库生成分析数据的速度超过分析器的读取速度。\n"
		+ "除非服务器降低速度，否则分析器无法实时显示数据。" },

	{ "OPEN_FILE_TITLE", "打开" },

	{ "READING_FILE_LABEL", "正在读取 {0}" },

	{ "ERR_COULD_NOT_SAVE_SERVER_LOG_FILE", "文件未保存。" },

	{ "ERR_COULD_NOT_OPEN_SERVER_LOG_FILE", "无法打开文件。" },

	{ "ERR_LOGGING_OPTIONS_NOT_KNOWN", "未记录此会话的选项。" },
	{ "ERR_CANT_SAVE_FILE_TO_ITSELF", "无法将打开的文件保存到同一个文件。" },
	{ "ERR_THE_FILE_IS_INCOMPLETE", "文件不完整。" },
	{ "ERR_NOT_A_PROFILER_FILE", "\"{0}\" 不是经过认证的探查器文件。" },
	{ "ERR_COULD_NOT_SAVE_PREFERENCES", "无法将探查器首选项保存到磁盘。" },
	{ "ERR_COULD_NOT_LOAD_PREFERENCES", "无法从磁盘读取探查器首选项。" },

	{ "ERR_SQL_EXCEPTION_DETAILS", "错误代码 {0}，SQLState {1}" },

	{ "ERR_COMMUNICATING_WITH_DATABASE", "与数据库通信时出现问题。" },
	{ "ERR_LOST_DATABASE_CONNECTION", "到数据库 \"{0}\" 的连接丢失。" },
	{ "ERR_CANT_START_PROFILING_DB_ERROR", "数据库出错，无法启动分析。" },
	{ "ERR_CANT_STOP_PROFILING_DB_ERROR", "数据库出错，分析未停止。" },
	{ "ERR_PROFILING_OFF_CLEANUP_FAILED", "分析已停止，但由于数据库出错而导致分析器无法清理。" },
	{ "ERR_CORRUPT_SAVED_OPERATION", "已保存文件包含损坏的数据。" },
	{ "ERR_FILE_DOES_NOT_EXIST", "指定的文件不存在: {0}" },
	{ "ERR_FILE_IS_A_DIRECTORY", "指定的文件是一个目录: {0}" },

	{ "SAVING_PROGRESS_TITLE", "保存" },
	{ "SAVING_PROGRESS_MESSAGE", "正在保存 {0}" },
	{ "SAVING_PROGRESS_PERCENT", "已完成 {0,number,integer}%" },
	{ "PROGRESS_DLG_CANCEL_BUTTON", "取消" },

	{ "SAVE_BUTTON_TOOL_TIP", "将服务器操作保存到文件" },
	{ "OPEN_BUTTON_TOOL_TIP", "打开服务器操作文件" },
	{ "CONNECT_BUTTON_TOOL_TIP", "连接到数据库" },
	{ "DISCONNECT_BUTTON_TOOL_TIP", "断开与数据库的连接" },
	{ "COPY_BUTTON_TOOL_TIP", "将所选的服务器操作复制到剪切板" },

	{ "ADD_FILTER_EXPRESSION_HYPERLINK", "编辑过滤器表达式" },
	{ "COULD_NOT_CREATE_LOCAL_TEMP_FILE", "无法在此计算机上创建临时文件。" },

	{ "CONFIRM_TITLE", "确认" },
	{ "SPS_INFO_CAPTURED", "已捕获语句性能概览。分析器现在将与数据库断开连接。" },
	{ "DB_NEEDS_UPGRADE_FOR_SPS",
		"您连接到的数据库使用较旧版本的 SQL Anywhere 创建，不支持检索语句性能概览。\n"
		+ "\n"
		+ "您仍然可以分析此数据库，但是如果要获得语句性能概览，则必须升级数据库。" },

	{ "READING_ETD_BACKLOG_DLG_TITLE", "正在读取分析数据" },

	{ "READING_ETD_BACKLOG_DLG_LINE1", "分析器正在读取分析数据。" },

	{ "READING_ETD_BACKLOG_DLG_LINE2",
		"数据库 {0} 已启动分析，存在待处理的分析数据。"
		+ "这可能需要一些时间。" },

	{ "READING_ETD_BACKLOG_DLG_LINE3",
		"您可以随时关闭此窗口。数据将在后台继续进行读取。" },

	{ "READING_ETD_BACKLOG_DIALOG_PERCENT_COMPLETE",
		"{0,number,percent} 已完成" },

	{ "READING_ETD_BACKLOG_DIALOG_TIME_REMAINING", "剩余时间:" },

	{ "READING_ETD_BACKLOG_DIALOG_CALCULATING_TIME_REMAINING", "正在计算" },

	{ "READING_ETD_BACKLOG_DIALOG_SHORT_TIME_REMAINING", "几秒钟" },

	{ "READING_ETD_BACKLOG_DIALOG_ABOUT_TIME_REMAINING", "关于 {0}" },

	{ "READING_ETD_BACKLOG_DLG_CLOSE_BUTTON", "关闭" },

	{ "READING_ETD_BACKLOG_DLG_DISCONNECT_BUTTON", "断开连接" },

	{ "ABOUT_TO_DISCONNECT", "您将断开与数据库 \"{0}\" 的连接。" },

	{ "ABOUT_TO_DISCONNECT_CLOSING", "关闭探查器之前您将断开与数据库 \"{0}\" 的连接。" },

	{ "ABOUT_TO_DISCONNECT_CONNECTING", "进行其他连接之前您将断开与数据库 \"{0}\" 的连接。" },

	{ "ABOUT_TO_DISCONNECT_OPENING_FILE", "打开文件之前您将断开与数据库 \"{0}\" 的连接。" },

	{ "STOP_PROFILING_AFTER_DISCONNECTING_CHECKBOX", "断开连接前停止分析(&S)" },

	{ "STOP_PROFILING_AFTER_DISCONNECTING_LABEL", "如果您希望在断开连接后服务器仍可以继续进行分析，则取消选中此选项。" },

	{ "FILE_MENU", "文件(&F)" },

	{ "OPEN_MENU", "打开(&O)..." },

	{ "SAVE_AS_MENU", "另存为(&S)..." },

	{ "RECENT_MENU", "最近(&R)" },

	{ "CONNECT_MENU", "连接(&N)..." },

	{ "DISCONNECT_MENU", "断开连接(&D)" },

	{ "CLEAR_MENU", "清除(&L)" },

	{ "CLOSE_MENU", "关闭(&C)" },

	{ "EXIT_MENU", "退出(&X)" },

	{ "EMPTY_SUBMENU", "（无）" },

	{ "EDIT_MENU", "编辑(&E)" },

	{ "COPY_MENU", "复制(&C)" },

	{ "SELECT_ALL_MENU", "全选(&A)" },

	{ "FILTER_MENU", "编辑过滤器表达式(&F)" },

	{ "TIMELINE_RESET_SELECTION_MENU", "重置服务器装载选择(&R)" },

	{ "TIMELINE_SHOW_RUNNING_MENU", "显示正在运行的操作(&S)" },

	{ "VIEW_MENU", "视图(&V)" },

	{ "ZOOM_IN_MENU", "放大(&I)" },

	{ "ZOOM_OUT_MENU", "缩小(&O)" },

	{ "NEXT_COUNT_MENU", "下一分析行(&N)" },

	{ "PREV_COUNT_MENU", "上一分析行(&P)" },

	{ "VIEW_OPERATIONS_MENU", "操作(&R)" },

	{ "VIEW_SQL_MENU", "语句(&S)" },

	{ "VIEW_PROFILING_MENU", "分析(&F)" },

	{ "VIEW_BLOCKING_MENU", "阻塞(&B)" },

	{ "VIEW_ANALYSIS_MENU", "分析(&A)" },
	{ "TOOLS_MENU", "工具(&T)" },

	{ "INDEX_CONSULTANT_MENU", "语句的建议索引(&S)" },

	{ "WORKLOAD_INDEX_CONSULTANT_MENU", "负载的建议索引(&W)" },

	{ "LOGGING_OPTIONS_MENU", "分析选项(&P)" },

	{ "HIGHLIGHTING_OPTIONS_MENU", "突出显示选项(&H)" },

	{ "SERVER_LOAD_OPTIONS_MENU", "图形选项(&G)" },

	{ "HELP_MENU", "帮助(&H)" },

	{ "HELP_ANALYZE_PERFORMANCE_MENU", "分析性能问题(&A)" },

	{ "HELP_TUTORIAL_MENU", "SQL Anywhere 分析器教程(&S)" },

	{ "ABOUT_MENU", "关于 SQL Anywhere 分析器(&B)" },

	{ "INDEX_CONSULTANT_TITLE", "索引顾问" },

	{ "INDEX_CONSULTANT_ERR_NEEDS_CONNECTION", "您必须连接到数据库以运行索引顾问。" },

	{ "INDEX_CONSULTANT_ERR_NO_STATEMENT", "未为分析选择任何语句。" },

	{ "INDEX_CONSULTANT_ERR_CANT_GET_DB_VERSION", "无法读取数据库版本。" },

	{ "INDEX_CONSULTANT_ERR_OPERATION_HAS_NO_SQL", "所选操作不具有任何相关 SQL。" },

	{ "OPERATIONS_TAB_TITLE", "操作" },

	{ "OPERATIONS_TAB_COLUMN_NAME", "操作" },

	{ "OPERATIONS_TAB_OPERATION_IS_FILTERED",
		"当前已滤出所选操作。是否要删除过滤器?" },

	{ "OPERATIONS_TAB_COPY_MENU", "复制(&C)" },

	{ "OPERATIONS_TAB_PROPERTIES_MENU", "属性(&R)" },

	{ "START_TIME_LABEL", "日期:" },

	{ "EXECUTION_TIME_LABEL", "执行时间:" },

	{ "BLOCKED_TIME_LABEL", "阻塞时间:" },

	{ "CONNECTION_ID_LABEL", "连接:" },

	{ "REDUCED_SERVER_PERFORMANCE_LABEL", "降低了服务器性能: " },

	{ "UNKNOWN_VALUE", "(未知)" },

	{ "TIME_FORMAT_MS", "{0,number,integer} 毫秒" },
	{ "TIME_FORMAT_SEC", "{0,number,#.##} 秒" },
	{ "TIME_FORMAT_SEC2", "{0,number,##.#} 秒" },
	{ "TIME_FORMAT_MIN_SEC", "{0,number,integer} 分 {1,number,integer} 秒" },
	{ "TIME_FORMAT_HR_MIN", "{0,number,integer} 小时 {1,number,integer} 分" },

	{ "DATE_FORMAT_TODAY", "今天 {0,time,long}" },
	{ "DATE_FORMAT_YESTERDAY", "昨天 {0,time,long}" },
	{ "DATE_FORMAT_PAST_WEEK", "{0,date,medium} {0,time,long}" },
	{ "DATE_FORMAT_OLD", "{0,date,medium} {0,time,long}" },

	{ "FILTER_KEYWORD_CONNECT", "连接" },
	{ "FILTER_KEYWORD_CONSOLE_MESSAGE", "控制台消息" },
	{ "FILTER_KEYWORD_DATABASE_EVENT", "事件" },
	{ "FILTER_KEYWORD_DISCONNECT", "断开连接" },
	{ "FILTER_KEYWORD_DROP_PREPARED_STATEMENT", "删除经过准备的语句" },
	{ "FILTER_KEYWORD_PREPARE_STATEMENT", "准备语句" },
	{ "FILTER_KEYWORD_EXECUTE_PREPARED_STATEMENT", "执行经过准备的语句" },
	{ "FILTER_KEYWORD_EXECUTE_STATEMENT", "执行语句" },
	{ "FILTER_KEYWORD_EXPENSIVE_STATEMENT", "耗费资源的语句" },
	{ "FILTER_KEYWORD_INTERNAL", "内部" },
	{ "FILTER_KEYWORD_USER_TRACE_EVENT", "用户跟踪事件" },
	{ "FILTER_KEYWORD_WEB_SERVER_MESSAGE", "Web服务器消息" },
	{ "FILTER_KEYWORD_DATE", "日期" },
	{ "FILTER_KEYWORD_TODAY", "今天" },
	{ "FILTER_KEYWORD_YESTERDAY", "昨天" },
	{ "FILTER_KEYWORD_THIS_WEEK", "本周" },
	{ "FILTER_KEYWORD_LAST_WEEK", "最后一周" },
	{ "FILTER_KEYWORD_THIS_WEEK_TWO_WORDS", "本周" },
	{ "FILTER_KEYWORD_LAST_WEEK_TWO_WORDS", "最后一周" },
	{ "FILTER_KEYWORD_STATE", "状态" },
	{ "FILTER_KEYWORD_FAILED", "失败" },
	{ "FILTER_KEYWORD_RUNNING", "正在运行" },
	{ "FILTER_KEYWORD_TYPE", "类型" },
	{ "FILTER_KEYWORD_CONNECTION", "连接" },
	{ "FILTER_KEYWORD_CONNECTION_NAME", "连接名称" },
	{ "FILTER_KEYWORD_USER", "用户" },
	{ "FILTER_KEYWORD_SEVERITY", "严重级" },
	{ "FILTER_KEYWORD_BLOCKED", "阻塞" },
	{ "FILTER_KEYWORD_BLOCKEDTIME", "阻塞时间" },
	{ "FILTER_KEYWORD_EXECUTIONTIME", "执行时间" },
	{ "FILTER_KEYWORD_FROM", "从" },
	{ "FILTER_KEYWORD_TO", "到" },
	{ "FILTER_KEYWORD_CONTAINS", "包含" },
	{ "FILTER_KEYWORD_BETWEEN", "在这两者之间" },
	{ "FILTER_KEYWORD_AND", "与" },
	{ "FILTER_KEYWORD_ALWAYS", "始终" },
	{ "FILTER_KEYWORD_CRITICAL", "严重" },
	{ "FILTER_KEYWORD_ERROR", "错误" },
	{ "FILTER_KEYWORD_WARNING", "警告" },
	{ "FILTER_KEYWORD_INFORMATION", "信息" },
	{ "FILTER_KEYWORD_DEBUG", "调试" },
	{ "FILTER_KEYWORD_SECONDS", "秒" },
	{ "FILTER_KEYWORD_MINUTES", "分钟" },
	{ "FILTER_KEYWORD_HOURS", "小时" },

	{ "FILTER_KEYWORD_DAYS", "天" },
	{ "FILTER_KEYWORD_WEEKS", "周" },

	{ "COMMIT_OPERATION_NAME", "提交" },

	{ "CONNECT_OPERATION_NAME", "连接" },

	{ "CONSOLE_MESSAGE_OPERATION_NAME", "控制台消息" },

	{ "DISCONNECT_OPERATION_NAME", "断开连接" },

	{ "DROP_PREPARED_STATEMENT_OPERATION_NAME", "删除经过准备的语句" },

	{ "PREPARE_STATEMENT_OPERATION_NAME", "准备语句" },

	{ "EXECUTE_PREPARED_STATEMENT_OPERATION_NAME", "执行经过准备的语句" },

	{ "EXECUTE_STATEMENT_OPERATION_NAME", "执行语句" },

	{ "ROLLBACK_OPERATION_NAME", "回退" },

	{ "WEB_SERVER_MESSAGE_OPERATION_NAME", "Web 服务器消息" },

	{ "UNKNOWN_OPERATION_NAME", "未知操作" },

	{ "EXPENSIVE_STATEMENT_OPERATION_NAME", "耗费资源的语句" },

	{ "CHECKPOINT_OPERATION_NAME", "检查点" },

	{ "CLEANER_OPERATION_NAME", "清理程序" },

	{ "BACKUP_OPERATION_NAME", "备份" },

	{ "CACHE_RESIZE_OPERATION_NAME", "重新调整缓存大小" },

	{ "CALIBRATE_OPERATION_NAME", "校准" },

	{ "REORGANIZE_TABLE_OPERATION_NAME", "重组表" },

	{ "SET_MULTIPROGRAMMING_LEVEL_OPERATION_NAME", "设置多道程序设计级别" },

	{ "OPERATION_BODY_ERROR_CODE", "SQLCODE={0}" },

	{ "ERR_UNKNOWN_OPERATION_IN_OPERATIONS_FILE",
		"文件包含无法识别的操作类型 {0}。文件可能损坏或来自其他版本的探查器。" },

	{ "COMMIT_OPERATION_TITLE", "提交" },

	{ "CONNECT_OPERATION_TITLE", "连接: 数据库 {0}" },

	{ "CONSOLE_MESSAGE_OPERATION_TITLE", "控制台消息: {0}" },

	{ "CONSOLE_MESSAGE_OPERATION_BODY", "消息类型: {0}" },

	{ "CONSOLE_MESSAGE_INFORMATION_TYPE", "信息" },

	{ "CONSOLE_MESSAGE_WARNING_TYPE", "警告" },

	{ "CONSOLE_MESSAGE_ERROR_TYPE", "错误" },

	{ "DISCONNECT_OPERATION_TITLE", "断开连接: 数据库 {0}" },

	{ "DROP_PREPARED_STATEMENT_OPERATION_TITLE", "删除经过准备的语句: {0}" },

	{ "PREPARE_STATEMENT_OPERATION_TITLE", "准备语句: {0}" },

	{ "EXECUTE_PREPARED_STATEMENT_OPERATION_TITLE", "执行: {0}" },

	{ "EXECUTE_STATEMENT_OPERATION_TITLE", "执行: {0}" },

	{ "ROLLBACK_OPERATION_TITLE", "回退" },

	{ "UNKNOWN_OPERATION_TITLE", "未知操作" },

	{ "EXPENSIVE_STATEMENT_OPERATION_TITLE", "耗费资源的语句: {0}" },

	{ "USER_TRACE_OPERATION_TITLE", "用户跟踪: {0}" },

	{ "WEB_SERVER_MESSAGE_OPERATION_TITLE", "Web 服务器消息: {0}" },

	{ "SQL_ERROR_HELP_LINK", "显示此错误的帮助" },

	{ "INTERNAL_SERVER_OPERATION_TITLE", "内部: {0}" },

	{ "DB_EVENT_OPERATION_TITLE", "事件: {0}" },

	{ "CONNECTION_ID_ATTR", "连接" },

	{ "MESSAGE_TYPE_ATTR", "消息类型" },

	{ "SEVERITY_ATTR", "严重级" },

	{ "USER_ATTR", "用户" },

	{ "OPERATION_PS_TITLE", "{0} 属性" },

	{ "OPERATION_PS_NO_STATEMENT_HANDLE", "(无)" },

	{ "OPERATION_PS_CLOSE_BUTTON", "关闭" },

	{ "OPERATION_PS_COPY_BUTTON", "复制(&C)" },

	{ "OPERATION_PS_GENERAL_TAB_TITLE", "常规" },

	{ "OPERATION_PS_SQL_TAB_TITLE", "SQL" },

	{ "OPERATION_PS_PLAN_TAB_TITLE", "计划" },

	{ "OPERATION_PS_PLAN_HISTORY_TAB_TITLE", "计划历史记录" },

	{ "OPERATION_PS_STORED_SQL_TAB_TITLE", "存储的 SQL" },

	{ "OPERATION_PS_OPERATION_TYPE_LABEL", "操作类型:" },

	{ "OPERATION_PS_EVENT_OPERATION_TYPE_TEXT", "事件 {0}" },

	{ "OPERATION_PS_OPERATION_ERROR_CODE_LABEL", "错误代码:" },

	{ "OPERATION_PS_OPERATION_ERROR_MESSAGE_LABEL", "错误消息:" },

	{ "OPERATION_PS_OPERATION_MESSAGE_TYPE_LABEL", "消息类型:" },

	{ "OPERATION_PS_OPERATION_MESSAGE_LABEL", "消息:" },

	{ "OPERATION_PS_OPERATION_STATEMENT_HANDLE_LABEL", "语句句柄:" },

	{ "OPERATION_PS_REDUCED_PERFORMANCE_NOTE", "此操作在服务器执行下列可导致性能低于预期的任务时执行:" },

	{ "OPERATION_PS_WRAP_LINES_CB", "换行(&W)" },

	{ "OPERATION_PS_OPERATION_CURSOR_HANDLE_LABEL", "游标句柄:" },

	{ "OPERATION_PS_PARAMETERS_COLUMN_HEADING", "参数" },

	{ "OPERATION_PS_NO_STORED_SQL", "此操作没有运行任何存储的 SQL。" },

	{ "OPERATION_PS_NO_PLAN_WAS_LOGGED", "未记录任何计划。" },

	{ "OPERATION_PS_BLOCKING_TAB_TITLE", "阻塞" },

	{ "OPERATION_PS_OPERATION_DID_NOT_BLOCK", "此操作未阻塞。" },

	{ "OPERATION_PS_BLOCKING_TOTAL_LABEL", "阻塞的时间花费:" },

	{ "OPERATION_PS_OPERATION_IS_STILL_BLOCKED", "操作仍然阻塞。" },

	{ "OPERATIONS_PS_BLOCKING_START_TIME_HEADER", "启动" },

	{ "OPERATIONS_PS_BLOCKING_END_TIME_HEADER", "结束" },

	{ "OPERATIONS_PS_BLOCKING_ELAPSED_TIME_HEADER", "已过去" },

	{ "OPERATIONS_PS_BLOCKING_CONNECTION_HEADER", "连接" },

	{ "OPERATIONS_PS_BLOCKING_LOCK_TYPE_HEADER", "锁定类型" },

	{ "OPERATIONS_PS_BLOCKING_OBJECT_HEADER", "对象" },

	{ "OPERATIONS_PS_BLOCKING_ROW_HEADER", "行 ID" },

	{ "OPERATION_PS_BLOCKING_TABLE_LOCK", "表" },

	{ "OPERATION_PS_BLOCKING_ROW_LOCK", "行" },

	{ "OPERATION_PS_BLOCKING_MUTEX_LOCK", "互斥" },

	{ "OPERATION_PS_BLOCKING_SEMAPHORE_LOCK", "信号" },

	{ "OPERATION_PS_OPERATION_DATABASE_NAME_LABEL", "数据库:" },

	{ "OPERATION_PS_STATEMENT_TIMING_LABEL", "语句计时:" },

	{ "OPERATION_PS_STAETMENT_TOO_SHORT_FOR_TIMING", "语句过短，无法测量。" },

	{ "OPERATION_PS_OPERATION_SEVERITY_LABEL", "严重级:" },

	{ "OPERATION_PS_LEGEND_LESS_THAN_1_MS", "< 1 ms" },

	{ "OPERATION_PS_LEGEND_NOT_APPLICABLE", "不适用" },

	{ "OPERATION_PS_LEGEND_PREPARE", "准备语句" },

	{ "OPERATION_PS_LEGEND_EXECUTE", "执行语句" },

	{ "OPERATION_PS_LEGEND_FETCH", "读取结果" },

	{ "OPERATION_PS_LEGEND_IDLE", "空闲" },

	{ "OPERATION_PS_LEGEND_BLOCKED", "阻塞" },

	{ "OPERATION_PS_ERROR_VALUE", "(未知)" },

	{ "OPERATION_PS_GRAPHICAL_PLAN_BUTTON", "图形式计划(&G)" },

	{ "OPERATION_PS_PROCEDURE_HEADER", "名称" },

	{ "OPERATION_PS_LINE_NUMBER_HEADER", "行" },

	{ "OPERATION_PS_SQL_LABEL", "SQL(&S):" },

	{ "OPERATION_PS_CALL_STACK_LABEL", "调用堆栈(&A):" },

	{ "OPERATION_PS_CONNECTION_TAB_TITLE", "连接" },

	{ "OPERATION_PS_CONNECTED_LABEL", "已连接:" },

	{ "OPERATION_PS_DISCONNECTED_LABEL", "已断开连接:" },

	{ "OPERATION_PS_BEFORE_PROFILING_STARTED", "开始分析前" },

	{ "OPERATION_PS_AFTER_PROFILING_ENDED", "结束分析后" },

	{ "OPERATION_PS_STILL_CONNECTED", "仍然连接" },

	{ "OPERATION_PS_CONNECTION_OPTIONS_LABEL", "所有连接属性(&P):" },

	{ "OPERATION_PS_NON_DEFAULT_CONNECTION_PROPERTIES_LABEL", "非缺省连接属性(&P):" },

	{ "OPERATION_PS_SHOW_ALL_CONNECTION_PROPERTIES_LINK", "显示所有属性" },

	{ "OPERATION_PS_SHOW_NON_DEFAULT_CONNECTION_PROPERTIES_LINK", "显示非缺省属性" },

	{ "OPERATION_PS_APPLICATION_LABEL", "应用程序:" },

	{ "OPERATION_PS_CLIENT_LABEL", "客户端:" },

	{ "OPERATION_PS_OPTION_STATISTIC_HEADER", "统计" },

	{ "OPERATION_PS_OPTION_NAME_HEADER", "名称" },

	{ "OPERATION_PS_OPTION_VALUE_HEADER", "值" },

	{ "OPERATION_PS_CONNECTION_NAME_LABEL", "连接名:" },

	{ "OPERATION_PS_BATCH_PROCEDURE_NAME", "(批处理)" },

	{ "OPERATION_PS_RUNNING", "正在运行" },

	{ "OPERATION_PS_PROCEDURE_COLUMN_HEADING", "过程" },

	{ "OPERATION_PS_LINE_COLUMN_HEADING", "行" },

	{ "OPERATION_PS_SQL_COLUMN_HEADING", "SQL" },

	{ "OPERATION_PS_ELAPSED_COLUMN_HEADING", "已过去" },

	{ "OPERATION_PS_STARTED_COLUMN_HEADING", "已启动" },

	{ "OPERATION_PS_ENDED_COLUMN_HEADING", "已结束" },

	{ "OPERATION_PS_COPIED_OK", "已将所有操作属性复制到剪切板。" },

	{ "OPERATION_PS_PARAMETER_VALUE", "参数 {0,number,integer}={1}" },

	{ "OPERATION_PS_NO_PLAN_HISTORY", "没有可用的计划历史记录" },

	{ "LOGGING_OPTIONS_DLG_TITLE", "分析选项" },
	{ "LOGGING_OPTIONS_DLG_OPERATIONS_TAB", "操作" },
	{ "LOGGING_OPTIONS_DLG_DISK_SPACE_TAB", "磁盘空间" },
	{ "LOGGING_OPTIONS_DLG_USER_DEFINED_EVENTS_TAB", "用户定义事件" },
	{ "LOGGING_OPTIONS_DLG_OK_BUTTON", "确定" },
	{ "LOGGING_OPTIONS_DLG_CANCEL_BUTTON", "取消" },

	{ "LOGGING_OPTIONS_DLG_INTRO", "您希望执行哪种分析?" },

	{ "LOGGING_OPTIONS_DLG_LOG_ALL_OPERATIONS_CB", "综合(&C)" },

	{ "LOGGING_OPTIONS_DLG_LOG_ALL_OPERATIONS_TEXT",
		"记录所有数据库活动。其中包括有关连接、语句、事件、控制台消息、web 服务器消息和内部服务器操作的信息。" },

	{ "LOGGING_OPTIONS_DLG_LOG_EXPENSIVE_STATEMENTS_CB", "定向(&T)" },

	{ "LOGGING_OPTIONS_DLG_LOG_EXPENSIVE_STATEMENTS_TEXT", "仅记录所选语句的信息。" },

	{ "LOGGING_OPTIONS_DLG_DIAGNOSTIC_SNAPSHOT_CB", "支持(&S)" },

	{ "LOGGING_OPTIONS_DLG_DIAGNOSTIC_SNAPSHOT",
		"为服务器内部性能统计拍摄快照。在 SAP 技术支持指导下使用此选项。" },

	{ "LOGGING_OPTIONS_DLG_GRAPHICAL_PLAN_ITEM", "图形" },

	{ "LOGGING_OPTIONS_DLG_LONG_TEXT_PLAN_ITEM", "长文本" },

	{ "LOGGING_OPTIONS_DLG_SHORT_TEXT_PLAN_ITEM", "短文本" },

	{ "LOGGING_OPTIONS_DLG_HOURS_ITEM", "小时" },

	{ "LOGGING_OPTIONS_DLG_MINUTES_ITEM", "分钟" },

	{ "LOGGING_OPTIONS_DLG_SECONDS_ITEM", "秒" },

	{ "LOGGING_OPTIONS_DLG_MILLISECONDS_ITEM", "毫秒" },

	{ "LOGGING_OPTIONS_DLG_MIN_ACTIVE_TIME_LABEL", "语句活动的时长至少为(&A)" },

	{ "LOGGING_OPTIONS_DLG_MIN_BLOCKED_TIME_LABEL", "语句阻塞的时长至少为(&B)" },

	{ "LOGGING_OPTIONS_DLG_CRITERIA_LABEL", "其它条件(&O):" },

	{ "LOGGING_OPTIONS_DLG_INSERT_FIELD_NAME_BUTTON", "插入条件(&I)" },

	{ "LOGGING_OPTIONS_DLG_PLAN_TYPE_LABEL", "收集的计划类型(&P):" },

	{ "LOGGING_OPTIONS_DLG_CRITERIA_HEADING", "描述要分析的语句:" },

	{ "LOGGING_OPTIONS_DLG_ERR_BAD_MIN_ACTIVE_TIME", "最小活动时间必须是非负数。" },

	{ "LOGGING_OPTIONS_DLG_ERR_BAD_MIN_BLOCKED_TIME", "最小阻塞时间必须是非负数。" },

	{ "LOGGING_OPTIONS_DLG_LOG_USER_EVENTS_LABEL", "记录用户定义的跟踪事件(&U):" },

	{ "LOGGING_OPTIONS_DLG_USER_TRACE_EVENT_NAME_HEADING", "跟踪事件" },

	{ "LOGGING_OPTIONS_DLG_USER_TRACE_EVENT_SEVERITY_HEADING", "严重级" },

	{ "LOGGING_OPTIONS_DLG_LOG_SELECT_ALL_BUTTON", "全选(&S)" },

	{ "LOGGING_OPTIONS_DLG_LOG_CLEAR_ALL_BUTTON", "取消全选(&N)" },

	{ "LOGGING_OPTIONS_DLG_DISK_SPACE_TEXT",
		"分析将在数据库服务器计算机上创建文件。这些文件的大小当前为 {0,number,integer} {1}。" },

	{ "LOGGING_OPTIONS_DLG_LIMIT_DISK_SPACE_CB", "限制用于分析的磁盘空间(&L)" },

	{ "LOGGING_OPTIONS_DLG_MAX_DISK_LABEL", "最多使用" },

	{ "LOGGING_OPTIONS_DLG_ERR_BAD_MAX_DISK_SPACE", "用于分析的最大磁盘空间至少必须为 4 MB。" },

	{ "FILTER_DIALOG_TITLE", "编辑过滤器表达式" },
	{ "FILTER_DIALOG_OK_BUTTON", "确定" },
	{ "FILTER_DIALOG_CANCEL_BUTTON", "取消" },
	{ "FILTER_DIALOG_HELP_BUTTON", "帮助" },

	{ "FILTER_DIALOG_TEXT",
		"在下面填写过滤条件。如果不希望将其用于过滤，请将该字段留空。" },

	{ "FILTER_DIALOG_PLAIN_TEXT_LABEL", "查找内容:" },
	{ "FILTER_DIALOG_NONE_ITEM", "无" },
	{ "FILTER_DIALOG_LESS_THAN_ITEM", "少于" },
	{ "FILTER_DIALOG_MORE_THAN_ITEM", "多于" },

	{ "FILTER_DIALOG_EXECUTION_TIME_LABEL", "执行时间:" },

	{ "FILTER_DIALOG_BLOCKED_TIME_LABEL", "阻塞时间:" },
	{ "FILTER_DIALOG_COMMIT_ITEM", "提交" },
	{ "FILTER_DIALOG_CONNECT_ITEM", "连接" },
	{ "FILTER_DIALOG_CONSOLE_MESSAGE_ITEM", "控制台消息" },
	{ "FILTER_DIALOG_DISCONNECT_ITEM", "断开连接" },
	{ "FILTER_DIALOG_DROP_PREPARED_STATEMENT_ITEM", "删除经过准备的语句" },
	{ "FILTER_DIALOG_EVENT_ITEM", "事件" },
	{ "FILTER_DIALOG_EXPENSIVE_STATEMENT_ITEM", "耗费资源的语句" },
	{ "FILTER_DIALOG_INTERNAL_ITEM", "内部" },
	{ "FILTER_DIALOG_PREPARE_STATEMENT_ITEM", "准备语句" },
	{ "FILTER_DIALOG_EXECUTE_PREPARED_STATEMENT_ITEM", "执行经过准备的语句" },
	{ "FILTER_DIALOG_EXECUTE_STATEMENT_ITEM", "执行语句" },
	{ "FILTER_DIALOG_ROLLBACK_ITEM", "回退" },
	{ "FILTER_DIALOG_USER_TRACE_EVENT_ITEM", "用户跟踪事件" },
	{ "FILTER_DIALOG_WEB_SERVER_MESSAGE_ITEM", "Web 服务器消息" },

	{ "FILTER_DIALOG_SEVERITY_LABEL", "严重级:" },

	{ "FILTER_DIALOG_OPERATION_TYPE_LABEL", "操作类型:" },

	{ "FILTER_DIALOG_OPERATION_STATE_LABEL", "操作状态:" },

	{ "FILTER_DIALOG_CONNECTION_ID_LABEL", "连接 ID:" },

	{ "FILTER_DIALOG_CONNECTION_NAME_LABEL", "连接名:" },

	{ "FILTER_DIALOG_USER_LABEL", "用户:" },

	{ "FILTER_DIALOG_DATE_LABEL", "日期:" },

	{ "FILTER_DIALOG_ERR_BAD_EXECUTION_TIME", "执行时间必须是整数，且大于或等于零。" },
	{ "FILTER_DIALOG_ERR_BAD_BLOCKED_TIME", "阻塞时间必须是整数，且大于或等于零。" },

	{ "FILTER_DIALOG_ERR_BAD_SEVERITY_NUMERIC_VALUE",
		"严重级值必须在 0 和 255 之间(含 0 和 255)。" },

	{ "FILTER_DIALOG_ERR_MISSING_TIME_VALUE", "缺少时间值。" },

	{ "FILTER_DIALOG_RUNNING_ITEM", "正在运行" },
	{ "FILTER_DIALOG_BLOCKED_ITEM", "阻塞" },
	{ "FILTER_DIALOG_FAILED_ITEM", "失败" },
	{ "FILTER_DIALOG_CONTAINS_ITEM", "包含" },
	{ "FILTER_DIALOG_APPINFO_API_LABEL", "客户端 API:" },
	{ "FILTER_DIALOG_APPINFO_EXE_LABEL", "客户端可执行文件:" },
	{ "FILTER_DIALOG_APPINFO_HOST_LABEL", "客户端计算机:" },
	{ "FILTER_DIALOG_APPINFO_IP_LABEL", "客户端 IP:" },
	{ "FILTER_DIALOG_APPINFO_OS_LABEL", "客户端 OS:" },
	{ "FILTER_DIALOG_APPINFO_OSUSER_LABEL", "客户端 OS 用户:" },
	{ "FILTER_DIALOG_APPINFO_PID_LABEL", "客户端进程 ID:" },
	{ "FILTER_DIALOG_APPINFO_THREAD_LABEL", "客户端线程 ID:" },
	{ "FILTER_DIALOG_APPINFO_TIMEZONEADJUSTMENT_LABEL", "客户端时区:" },
	{ "FILTER_DIALOG_APPINFO_VERSION_LABEL", "客户端库版本:" },

	{ "FILTER_DIALOG_BETWEEN_LABEL", "两者之间" },

	{ "FILTER_DIALOG_AND_LABEL", "与" },

	{ "FILTER_DIALOG_MILLISECONDS_ITEM", "毫秒" },

	{ "FILTER_DIALOG_SECONDS_ITEM", "秒" },

	{ "FILTER_DIALOG_MINUTES_ITEM", "分钟" },

	{ "FILTER_DIALOG_HOURS_ITEM", "小时" },

	{ "FILTER_DIALOG_IN_AN_INTERVAL", "间隔内" },

	{ "FILTER_DIALOG_COMPLETELY_WITHIN_INTERVAL", "必须在此间隔内开始和结束操作" },

	{ "FILTER_DIALOG_SYNTAX_HEADING", "语法" },

	{ "FILTER_DIALOG_SHOW_SYNTAX_BUTTON", "更多 >>" },

	{ "FILTER_DIALOG_HIDE_SYNTAX_BUTTON", "<< 更少" },

	{ "FILTER_DIALOG_PLAIN_TEXT_HELP_TITLE", "纯文本" },

	{ "FILTER_DIALOG_PLAIN_TEXT_HELP_TEXT",
		"指定的文本必须显示在操作的某部分中。" },

	{ "FILTER_DIALOG_PLAIN_TEXT_HELP_SYNTAX",
		"要搜索确切短语，请将文本用引号引起。"
			+ "如果文本自身包含引号，请用反斜线对其转义。"
			+ "如果文本包含反斜线，除非反斜线后跟引号，否则不必对其进行转义。" },

	{ "FILTER_DIALOG_PLAIN_TEXT_HELP_EXAMPLE_LABEL",
		"要查看包含单词 \"update\" 的操作:" },

	{ "FILTER_DIALOG_PLAIN_TEXT_HELP_EXAMPLE", "update" },

	{ "FILTER_DIALOG_EXECUTION_TIME_HELP_TITLE", "执行时间" },

	{ "FILTER_DIALOG_EXECUTION_TIME_HELP_TEXT",
		"按执行所用时长过滤操作。" },

	{ "FILTER_DIALOG_EXECUTION_TIME_HELP_SYNTAX",
		"{0} '{' [keyword]=[/keyword] | [keyword]<[/keyword] | [keyword]>[/keyword] '}' "
			+ "[meta]number[/meta] '{' {1} | {2} | {3} | [keyword]h[/keyword] | [keyword]m[/keyword] "
			+ "| [keyword]s[/keyword] | [keyword]ms[/keyword] '}'" },

	{ "FILTER_DIALOG_EXECUTION_TIME_HELP_EXAMPLE_LABEL",
		"要查看所有时长超过 5 秒的操作:" },

	{ "FILTER_DIALOG_EXECUTION_TIME_HELP_EXAMPLE", "{0}>5 s" },

	{ "FILTER_DIALOG_BLOCKED_TIME_HELP_TITLE", "被阻塞时间" },

	{ "FILTER_DIALOG_BLOCKED_TIME_HELP_TEXT",
		"按阻塞耗费的时间过滤操作。" },

	{ "FILTER_DIALOG_BLOCKED_TIME_HELP_SYNTAX",
		"{0} '{' [keyword]=[/keyword] | [keyword]<[/keyword] | [keyword]>[/keyword] '}' "
			+ "[meta]number[/meta] '{' {1} | {2} | {3} | [keyword]h[/keyword] "
			+ "| [keyword]m[/keyword] | [keyword]s[/keyword] | [keyword]ms[/keyword] }" },

	{ "FILTER_DIALOG_BLOCKED_TIME_HELP_EXAMPLE_LABEL",
		"要查看所有阻塞时长超过 30 秒的操作:" },

	{ "FILTER_DIALOG_BLOCKED_TIME_HELP_EXAMPLE", "{0}>30 s" },

	{ "FILTER_DIALOG_SEVERITY_HELP_TITLE", "严重级" },

	{ "FILTER_DIALOG_SEVERITY_HELP_TEXT",
		"按严重级过滤操作。带有警告的语句具有“警告”严重级。"
			+ "失败的语句具有“错误”严重级。根据消息内容，"
			+ "服务器控制台消息可具有“信息”、“警告”或“错误”严重级。" },

	{ "FILTER_DIALOG_SEVERITY_HELP_SYNTAX",
		"{0} [keyword]=[/keyword] '{' {1} | {2} | {3} | {4} | {5} | {6} | [meta]severity-number[/meta] '}' [br]"
			+ "{0} [meta]operator[/meta] [meta]severity-number[/meta] [br]"
			+ "[br]"
			+ "[meta]operator[/meta]:[br]"
			+ "'{' [keyword]<[/keyword] | [keyword]<=[/keyword] | [keyword]=[/keyword] | [keyword]>=[/keyword] "
			+ "| [keyword]>[/keyword] | [keyword]<>[/keyword] '}' [br]"
			+ "[br]"
			+ "[meta]severity-number[/meta]:[br]"
			+ "介于 0 到 255 之间的整数。0={6}，1-50={5}，51-100={4}，101-150={3}，151-200={2}，201-255={1}。" },

	{ "FILTER_DIALOG_SEVERITY_HELP_EXAMPLE_LABEL",
		"要查看所有具有“错误”严重级的操作:" },

	{ "FILTER_DIALOG_SEVERITY_HELP_EXAMPLE", "{0}={1}" },

	{ "FILTER_DIALOG_OPERATION_TYPE_HELP_TITLE", "操作类型" },

	{ "FILTER_DIALOG_OPERATION_TYPE_HELP_TEXT", "按类型过滤操作。" },

	{ "FILTER_DIALOG_OPERATION_TYPE_HELP_SYNTAX",
		"{0} [keyword]=[/keyword] [meta]operation-type[/meta] [,...][br]"
			+ "[meta]operation-type[/meta] : [br]"
			+ "'{' {1} | {2} | {3} | {4} | {5} | {6} | {7} | {8} | "
			+ "{9} | {10} | {11} |  [meta]user-defined-trace-event-name[/meta] '}'" },

	{ "FILTER_DIALOG_OPERATION_TYPE_HELP_EXAMPLE_LABEL",
		"要查看客户端何时连接或断开连接:" },

	{ "FILTER_DIALOG_OPERATION_TYPE_HELP_EXAMPLE", "{0}={1},{2}" },

	{ "FILTER_DIALOG_OPERATION_STATE_HELP_TITLE", "操作状态" },

	{ "FILTER_DIALOG_OPERATION_STATE_HELP_TEXT",
		"基于操作状态过滤操作。可选择当前被阻塞、当前正在运行或因错误而失败的操作。" },

	{ "FILTER_DIALOG_OPERATION_STATE_HELP_SYNTAX",
		"{0} = '{' {1} | {2} | {3} '}'" },

	{ "FILTER_DIALOG_OPERATION_STATE_HELP_EXAMPLE_LABEL",
		"要查看当前被阻塞的操作:" },

	{ "FILTER_DIALOG_OPERATION_STATE_HELP_EXAMPLE", "{0}={1}" },

	{ "FILTER_DIALOG_CONNECTION_NAME_HELP_TITLE", "连接名称" },

	{ "FILTER_DIALOG_CONNECTION_NAME_HELP_TEXT",
		"基于运行所在连接的名称过滤操作。可按准确或部分连接名称过滤。" },

	{ "FILTER_DIALOG_CONNECTION_NAME_HELP_SYNTAX",
		"{0} = [meta]connection-name[/meta][,...][br]"
			+ "{0} {1} [meta]string[/meta][,...]" },

	{ "FILTER_DIALOG_CONNECTION_NAME_HELP_EXAMPLE_LABEL",
		"要查看名为 \"Accounting\" 的连接上的操作:" },

	{ "FILTER_DIALOG_CONNECTION_NAME_HELP_EXAMPLE", "{0}=Accounting" },

	{ "FILTER_DIALOG_CONNECTION_ID_HELP_TITLE", "连接 ID" },

	{ "FILTER_DIALOG_CONNECTION_ID_HELP_TEXT",
		"基于运行所在连接的 ID 过滤操作。" },

	{ "FILTER_DIALOG_CONNECTION_ID_HELP_SYNTAX",
		"{0} = [meta]connection-id[/meta][,...]" },

	{ "FILTER_DIALOG_CONNECTION_ID_HELP_EXAMPLE_LABEL",
		"要查看 ID 为 91 的连接上的操作:" },

	{ "FILTER_DIALOG_CONNECTION_ID_HELP_EXAMPLE", "{0}=91" },

	{ "FILTER_DIALOG_USER_HELP_TITLE", "用户" },

	{ "FILTER_DIALOG_USER_HELP_TEXT",
		"基于执行操作的数据库用户名过滤操作。" },

	{ "FILTER_DIALOG_USER_HELP_SYNTAX", "{0} = [meta]user-name[/meta][,...]" },

	{ "FILTER_DIALOG_USER_HELP_EXAMPLE_LABEL",
		"要查看由 \"dba\" 用户执行的操作:" },

	{ "FILTER_DIALOG_USER_HELP_EXAMPLE", "{0}=dba" },

	{ "FILTER_DIALOG_DATE_HELP_TITLE", "日期" },

	{ "FILTER_DIALOG_DATE_HELP_TEXT",
		"基于操作开始执行的时间过滤操作。"
			+ "[br][br]"
			+ "如果指定单个日期，则过滤器匹配在当天开始和结束的操作。"
			+ "[br][br]"
			+ "如果使用 {0}...{1}...{2} 语法给定日期或时间范围，则过滤器"
			+ "将匹配在该范围的起始日当天或之后开始并于该范围的结束日当天"
			+ "或之前结束的操作。检查 {3} 将使用此类过滤器。"
			+ "[br][br]如果使用 {4}...{5} 语法给定范围，过滤器将匹配在该范围"
			+ "内任意时间点运行的操作；操作不必在此范围内开始和结束。" },

	{ "FILTER_DIALOG_DATE_HELP_SYNTAX",
		"{0} = '{' {1} | {2} | {3} | {4} | [meta]day-of-week[/meta] | [meta]date[/meta] '}'[br]"
			+ "{0} = {12} [meta]date[/meta] {13} [meta]date[/meta][br]"
			+ "{0} = {12} [meta]time[/meta] {13} [meta]time[/meta][br]"
			+ "{0} = {12} [meta]date[/meta] [meta]time[/meta] {13} [meta]date[/meta] [meta]time[/meta][br]"
			+ "{16} [meta]date[/meta] {17} [meta]date[/meta][br]"
			+ "{16} [meta]time[/meta] {17} [meta]time[/meta][br]"
			+ "{16} [meta]date[/meta] [meta]time[/meta] {17} [meta]date[/meta] [meta]time[/meta][br]"
			+ "[br]"
			+ "[meta]day-of-week[/meta]:[br]"
			+ "'{' {5} | {6} | {7} | {8} | {9} | {10} | {11} '}'[br]"
			+ "[br]"
			+ "[meta]date[/meta]:[br]"
			+ "[meta]YYYY-MM-DD[/meta] [br]"
			+ "[br]"
			+ "[meta]time[/meta]:[br]"
			+ "[meta]HH[/meta][:[meta]MM[/meta][:[meta]SS[/meta][.[meta]sss[/meta]]]] [ {14} | {15} ]" },

	{ "FILTER_DIALOG_DATE_HELP_EXAMPLE_LABEL",
		"要查看今天 9:00 到 9:30 之间运行的操作:" },

	{ "FILTER_DIALOG_DATE_HELP_EXAMPLE", "{0} {1} 9:00 {2} 9:30" },

	{ "FILTER_DIALOG_CLIENT_API_HELP_TITLE", "客户端 API" },

	{ "FILTER_DIALOG_CLIENT_API_HELP_TEXT",
		"基于客户端可执行文件使用的 API 库过滤。" },

	{ "FILTER_DIALOG_CLIENT_API_HELP_SYNTAX",
		"AppInfo.api '{' [keyword]=[/keyword] | {0} '}' [meta]string[/meta]" },

	{ "FILTER_DIALOG_CLIENT_API_HELP_EXAMPLE_LABEL",
		"要查看使用 ODBC 进行连接的应用程序中的操作:" },

	{ "FILTER_DIALOG_CLIENT_API_HELP_EXAMPLE", "AppInfo.api=odbc" },

	{ "FILTER_DIALOG_CLIENT_EXE_HELP_TITLE", "客户端可执行文件" },

	{ "FILTER_DIALOG_CLIENT_EXE_HELP_TEXT",
		"基于客户端可执行文件的名称过滤。" },

	{ "FILTER_DIALOG_CLIENT_EXE_HELP_SYNTAX",
		"AppInfo.exe '{' [keyword]=[/keyword] | {0} '}' [meta]string[/meta]" },

	{ "FILTER_DIALOG_CLIENT_EXE_HELP_EXAMPLE_LABEL",
		"下面的表达式选择由 dbisql 运行的操作。"
			+ "该表达式使用 {0} 而非 [keyword]=[/keyword]，"
			+ "因此无需指定可执行文件的完整路径。" },

	{ "FILTER_DIALOG_CLIENT_EXE_HELP_EXAMPLE", "AppInfo.exe {0} dbisql" },

	{ "FILTER_DIALOG_CLIENT_HOST_HELP_TITLE", "客户端计算机" },

	{ "FILTER_DIALOG_CLIENT_HOST_HELP_TEXT",
		"基于客户端计算机的名称过滤。" },

	{ "FILTER_DIALOG_CLIENT_HOST_HELP_SYNTAX",
		"AppInfo.host '{' [keyword]=[/keyword] | {0} '}' [meta]string[/meta]" },

	{ "FILTER_DIALOG_CLIENT_HOST_HELP_EXAMPLE_LABEL",
		"要查看在名为 \"Waterloo\" 的计算机上的程序中运行的操作:" },

	{ "FILTER_DIALOG_CLIENT_HOST_HELP_EXAMPLE", "AppInfo.host=Waterloo" },

	{ "FILTER_DIALOG_CLIENT_IP_HELP_TITLE", "客户端 IP 地址" },

	{ "FILTER_DIALOG_CLIENT_IP_HELP_TEXT",
		"基于客户端计算机的网络地址过滤。" },

	{ "FILTER_DIALOG_CLIENT_IP_HELP_SYNTAX",
		"AppInfo.ip '{' [keyword]=[/keyword] | {0} '}' [meta]string[/meta]" },

	{ "FILTER_DIALOG_CLIENT_IP_HELP_EXAMPLE_LABEL",
		"要查看在 IP 地址为 10.8.129.208 的计算机中运行的操作:" },

	{ "FILTER_DIALOG_CLIENT_IP_HELP_EXAMPLE", "AppInfo.ip=10.8.129.208" },

	{ "FILTER_DIALOG_CLIENT_OS_HELP_TITLE", "客户端操作系统" },

	{ "FILTER_DIALOG_CLIENT_OS_HELP_TEXT",
		"基于客户端操作系统的名称过滤。" },

	{ "FILTER_DIALOG_CLIENT_OS_HELP_SYNTAX",
		"AppInfo.os '{' [keyword]=[/keyword] | {0} '}' [meta]string[/meta]" },

	{ "FILTER_DIALOG_CLIENT_OS_HELP_EXAMPLE_LABEL",
		"下面的表达式从 Windows 客户端选择操作。"
			+ "该表达式使用 {0} 而非 [keyword]=[/keyword] 来匹配 Windows 的所有不同变式。" },

	{ "FILTER_DIALOG_CLIENT_OS_HELP_EXAMPLE", "AppInfo.os contains Windows" },

	{ "FILTER_DIALOG_CLIENT_OSUSER_HELP_TITLE", "客户端操作系统用户" },

	{ "FILTER_DIALOG_CLIENT_OSUSER_HELP_TEXT",
		"基于客户端计算机上操作系统用户的名称过滤。" },

	{ "FILTER_DIALOG_CLIENT_OSUSER_HELP_SYNTAX",
		"AppInfo.osuser '{' [keyword]=[/keyword] | {0} '}' [meta]string[/meta]" },

	{ "FILTER_DIALOG_CLIENT_OSUSER_HELP_EXAMPLE_LABEL",
		"要查看计算机中运行的用户登录名为 {0} 的操作:" },

	{ "FILTER_DIALOG_CLIENT_OSUSER_HELP_EXAMPLE", "AppInfo.osuser={0}" },

	{ "FILTER_DIALOG_CLIENT_PID_HELP_TITLE", "客户端进程 ID" },

	{ "FILTER_DIALOG_CLIENT_PID_HELP_TEXT",
		"基于客户端程序的进程 ID 过滤。"
			+ "进程 ID 是十六进制数字，带有 \"0x\" 前缀。" },

	{ "FILTER_DIALOG_CLIENT_PID_HELP_SYNTAX",
		"AppInfo.pid '{' [keyword]=[/keyword] | {0} '}' [meta]number[/meta]" },

	{ "FILTER_DIALOG_CLIENT_PID_HELP_EXAMPLE_LABEL",
		"下面的表达式从进程 ID 为 0x1234 的客户端程序中选择操作。" },

	{ "FILTER_DIALOG_CLIENT_PID_HELP_EXAMPLE", "AppInfo.pid=0x1234" },

	{ "FILTER_DIALOG_CLIENT_THREAD_HELP_TITLE", "客户端线程 ID" },

	{ "FILTER_DIALOG_CLIENT_THREAD_HELP_TEXT",
		"基于客户端程序的线程 ID 过滤。"
			+ "线程 ID 是十六进制数字，带有 \"0x\" 前缀。" },

	{ "FILTER_DIALOG_CLIENT_THREAD_HELP_SYNTAX",
		"AppInfo.thread '{' [keyword]=[/keyword] | {0} '}' [meta]number[/meta]" },

	{ "FILTER_DIALOG_CLIENT_THREAD_HELP_EXAMPLE_LABEL",
		"下面的表达式从线程 ID 为 0x1007 的客户端程序中选择操作。" },

	{ "FILTER_DIALOG_CLIENT_THREAD_HELP_EXAMPLE", "AppInfo.thread=0x1007" },

	{ "FILTER_DIALOG_CLIENT_TIMEZONEADJUSTMENT_HELP_TITLE", "客户端时区" },

	{ "FILTER_DIALOG_CLIENT_TIMEZONEADJUSTMENT_HELP_TEXT",
		"基于客户端的时区过滤。"
			+ "时区值是需要添加到时区的 UTC 时间的分钟数。" },

	{ "FILTER_DIALOG_CLIENT_TIMEZONEADJUSTMENT_HELP_SYNTAX",
		"AppInfo.timezoneadjustment '{' [keyword]=[/keyword] | {0} '}' [meta]number[/meta]" },

	{ "FILTER_DIALOG_CLIENT_TIMEZONEADJUSTMENT_HELP_EXAMPLE_LABEL",
		"下面的表达式从位于北美东部时区的客户端中选择操作:" },

	{ "FILTER_DIALOG_CLIENT_TIMEZONEADJUSTMENT_HELP_EXAMPLE", "AppInfo.timezoneadjustment=-240" },

	{ "FILTER_DIALOG_CLIENT_VERSION_HELP_TITLE", "客户端库版本" },

	{ "FILTER_DIALOG_CLIENT_VERSION_HELP_TEXT",
		"基于客户端程序所使用的客户端库版本过滤。版本号用小数点分隔成四部分，例如 {0}。" },

	{ "FILTER_DIALOG_CLIENT_VERSION_HELP_SYNTAX",
		"AppInfo.version '{' [keyword]=[/keyword] | {0} '}' [meta]string[/meta]" },

	{ "FILTER_DIALOG_CLIENT_VERSION_HELP_EXAMPLE_LABEL",
		"下面的表达式从使用库版本号 17 的客户端程序中选择操作。"
			+ "该表达式使用 {0} 而非 [keyword]=[/keyword]，忽略内部版本号中的差异。" },

	{ "FILTER_DIALOG_CLIENT_VERSION_HELP_EXAMPLE", "AppInfo.version {0} {1}" },

	{ "SQL_TAB_TITLE", "语句" },

	{ "SQL_TAB_STATEMENT_HEADER", "语句配置文件" },

	{ "SQL_TAB_STATEMENT_HEADER_HINT", "命令语句前缀" },

	{ "SQL_TAB_AVG_EXEC_TIME_HEADER", "平均执行" },

	{ "SQL_TAB_AVG_EXEC_TIME_HEADER_HINT", "平均执行时间" },

	{ "SQL_TAB_AVG_BLOCKED_TIME_HEADER", "平均阻塞" },

	{ "SQL_TAB_AVG_BLOCKED_TIME_HEADER_HINT", "阻塞的平均时间花费" },

	{ "SQL_TAB_COUNT_HEADER", "计数" },

	{ "SQL_TAB_COUNT_HEADER_HINT", "执行该语句的次数" },

	{ "SQL_TAB_MAX_EXEC_TIME_HEADER", "最大执行" },

	{ "SQL_TAB_MAX_EXEC_TIME_HEADER_HINT", "语句的最大执行时间" },

	{ "SQL_TAB_MAX_BLOCKED_TIME_HEADER", "最大阻塞" },

	{ "SQL_TAB_MAX_BLOCKED_TIME_HEADER_HINT", "阻塞语句的最长时间" },

	{ "SQL_TAB_ELAPSED_TIME_SO_FAR", "当前 {0}" },

	{ "SQL_TAB_FULL_STATEMENT_HEADER", "完整语句" },

	{ "SQL_TAB_START_TIME_HEADER", "已启动" },

	{ "SQL_TAB_ELAPSED_TIME_HEADER", "执行时间" },

	{ "SQL_TAB_FULL_STATEMENT_HEADER_TOOLTIP", "完整的语句文本" },

	{ "SQL_TAB_EXECUTION_TIME_HEADER_TOOLTIP", "执行语句所花费的时间" },

	{ "SQL_TAB_START_TIME_HEADER_TOOLTIP", "开始执行语句的时间" },

	{ "SQL_TAB_OPERATIONS_TABLE_LABEL", "用于所选配置文件的操作" },

	{ "SQL_TAB_BLOCKED_TIME_HEADER", "阻塞" },

	{ "SQL_TAB_BLOCKED_TIME_HEADER_TOOLTIP", "阻塞语句的时间" },

	{ "SQL_TAB_SHOW_ON_OPERATIONS_TAB_MENU_ITEM", "显示在操作(&O)选项卡上" },

	{ "SQL_TAB_STATEMENT_PROFILE_IS_FILTERED",
		"当前已过滤出语句。是否要删除过滤器?" },

	{ "SQL_TAB_COPY_MENU_ITEM", "复制(&C)" },

	{ "SQL_TAB_SELECT_ALL_MENU_ITEM", "全选(&A)" },

	{ "SQL_TAB_FIND_IN_MENU", "查找位置(&F)" },

	{ "SQL_TAB_OPERATIONS_MENU_ITEM", "操作(&O)" },

	{ "SQL_TAB_PROFILING_MENU_ITEM", "分析(&P)" },

	{ "SQL_TAB_INDEX_CONSULTANT_MENU_ITEM", "索引顾问(&I)" },

	{ "SQL_TAB_PROPERTIES_MENU_ITEM", "属性(&R)" },

	{ "HIGHLIGHTING_DIALOG_TITLE", "突出显示" },

	{ "HIGHLIGHTING_DIALOG_TEXT",
		"如果操作满足一些条件，可以使用特殊颜色显示它们。例如使用橙色背景显示长期运行的操作。\n\n在下方设置突出显示的条件。" },

	{ "HIGHLIGHTING_DIALOG_ADD_FILTER_BUTTON", "添加(&A)..." },

	{ "HIGHLIGHTING_DIALOG_OK_BUTTON", "确定" },

	{ "HIGHLIGHTING_DIALOG_CANCEL_BUTTON", "取消" },

	{ "HIGHLIGHTING_DIALOG_CONDITION_LABEL", "条件:" },

	{ "HIGHLIGHTING_DIALOG_PURPLE_COLOR_LABEL", "用紫色突出显示(&P)" },

	{ "HIGHLIGHTING_DIALOG_BLUE_COLOR_LABEL", "用蓝色突出显示(&B)" },

	{ "HIGHLIGHTING_DIALOG_GREEN_COLOR_LABEL", "用绿色突出显示(&G)" },

	{ "HIGHLIGHTING_DIALOG_YELLOW_COLOR_LABEL", "用黄色突出显示(&Y)" },

	{ "HIGHLIGHTING_DIALOG_ORANGE_COLOR_LABEL", "用橙色突出显示(&O)" },

	{ "HIGHLIGHTING_DIALOG_RED_COLOR_LABEL", "用红色突出显示(&R)" },

	{ "BLOCKING_TAB_TITLE", "阻塞" },

	{ "BLOCKING_TAB_OBJECTS_HYPERLINK", "阻塞对象" },

	{ "BLOCKING_TAB_CONNECTIONS_HYPERLINK", "阻塞的连接" },

	{ "BLOCKING_TAB_DEADLOCKS_HYPERLINK", "死锁" },

	{ "BLOCKING_TAB_OBJECT_NAME_HEADER", "名称" },

	{ "BLOCKING_TAB_OBJECT_NAME_HEADER_TOOLTIP", "阻塞对象的名称和所有者" },

	{ "BLOCKING_TAB_OBJECT_TYPE_HEADER", "类型" },

	{ "BLOCKING_TAB_OBJECT_TYPE_HEADER_TOOLTIP", "阻塞对象的类型" },

	{ "BLOCKING_TAB_TOTAL_BLOCKING_TIME_HEADER", "阻塞的总数" },

	{ "BLOCKING_TAB_TOTAL_BLOCKING_TIME_HEADER_TOOLTIP",
		"所有连接阻塞于对象所花费的总时间" },

	{ "BLOCKING_TAB_TABLE_ID", "表 {0}" },

	{ "BLOCKING_TAB_MUTEX_ID", "互斥 {0}" },

	{ "BLOCKING_TAB_SEMAPHORE_ID", "信号 {0}" },

	{ "BLOCKING_TAB_OBJECT_ID", "对象 {0}" },

	{ "BLOCKING_TAB_ROW_OBJECT_TYPE", "行" },

	{ "BLOCKING_TAB_TABLE_OBJECT_TYPE", "表" },

	{ "BLOCKING_TAB_MUTEX_OBJECT_TYPE", "互斥" },

	{ "BLOCKING_TAB_SEMAPHORE_OBJECT_TYPE", "信号" },

	{ "BLOCKING_TAB_DATE_HEADER", "日期" },

	{ "BLOCKING_TAB_CONNECTION_HEADER", "连接" },

	{ "BLOCKING_TAB_BLOCKING_TIME_HEADER", "阻塞" },

	{ "BLOCKING_TAB_BLOCKING_CONNECTION_HEADER", "正在阻塞连接" },

	{ "BLOCKING_TAB_STATEMENT_HEADER", "语句" },

	{ "BLOCKING_TAB_DATE_HEADER_TOOLTIP", "连接阻塞的时间" },

	{ "BLOCKING_TAB_CONNECTION_HEADER_TOOLTIP", "连接 ID 和用户名" },

	{ "BLOCKING_TAB_BLOCKING_TIME_HEADER_TOOLTIP", "连接阻塞的时长" },

	{ "BLOCKING_TAB_STATEMENT_HEADER_TOOLTIP", "阻塞的 SQL 语句" },

	{ "BLOCKING_TAB_BLOCKING_TABLE_DETAILS_LABEL", "阻塞于表 \"{0}\" 的操作" },

	{ "BLOCKING_TAB_BLOCKING_MUTEX_DETAILS_LABEL", "阻塞于互斥 \"{0}\" 的操作" },

	{ "BLOCKING_TAB_BLOCKING_SEMAPHORE_DETAILS_LABEL", "阻塞于信号 \"{0}\" 的操作" },

	{ "BLOCKING_TAB_BLOCKED_CONNECTION_DETAILS_LABEL", "连接 {0} 上的阻塞操作" },

	{ "BLOCKING_TAB_TOTAL_CONNECTION_BLOCKING_TIME_HEADER_TOOLTIP", "连接阻塞所花费的总时间" },

	{ "BLOCKING_TAB_LOCKED_OBJECTS_HEADER", "锁定的对象" },

	{ "BLOCKING_TAB_LOCKED_OBJECTS_HEADER_TOOLTIP", "导致死锁的数据库对象" },

	{ "BLOCKING_TAB_WAITING_FOR_HEADER", "等待" },

	{ "BLOCKING_TAB_WAITING_FOR_HEADER_TOOLTIP", "连接等待的数据库对象" },

	{ "BLOCKING_TAB_LOCKED_BY_HEADER", "锁定者" },

	{ "BLOCKING_TAB_LOCKED_BY_HEADER_TOOLTIP", "锁定该对象的连接" },

	{ "BLOCKING_TAB_DEADLOCK_DETAILS_LABEL", "死锁中的连接" },

	{ "BLOCKING_TAB_IS_VICTIM_HEADER_TOOLTIP", "指示失败的语句" },

	{ "BLOCKING_TAB_ROW_NUMBER_LABEL", "行 {0}" },

	{ "BLOCKING_TAB_SHOW_ON_OPERATIONS_TAB_MENU_ITEM", "显示在操作(&O)选项卡上" },

	{ "BLOCKING_TAB_PROPERTIES_MENU_ITEM", "属性(&R)" },

	{ "PROFILING_TAB_TITLE", "过程分析" },

	{ "PROFILING_TAB_STORED_PROCEDURE", "存储过程" },

	{ "PROFILING_TAB_FUNCTION", "函数" },

	{ "PROFILING_TAB_EVENT", "事件" },

	{ "PROFILING_TAB_TRIGGER", "触发器" },

	{ "PROFILING_TAB_ON_UPDATE_SYSTEM_TRIGGER", "系统更新触发器" },

	{ "PROFILING_TAB_ON_DELETE_SYSTEM_TRIGGER", "系统删除触发器" },

	{ "PROFILING_TAB_COPY_COUNTS_AND_SRC_MENU", "复制计数和源(&S)" },

	{ "PROFILING_TAB_NAME_HEADER", "名称" },

	{ "PROFILING_TAB_OWNER_HEADER", "所有者" },

	{ "PROFILING_TAB_EXEC_COUNT_HEADER", "计数" },

	{ "PROFILING_TAB_DELTA_COUNT_HEADER", "Δ 计数" },

	{ "PROFILING_TAB_EXEC_TIME_HEADER", "时间" },

	{ "PROFILING_TAB_DELTA_TIME_HEADER", "Δ 时间" },

	{ "PROFILING_TAB_TYPE_HEADER", "类型" },

	{ "PROFILING_TAB_TRIGGER_TABLE_HEADER", "触发器表" },

	{ "PROFILING_TAB_FOREIGN_TABLE_HEADER", "外表" },

	{ "PROFILING_TAB_NAME_HEADER_TOOLTIP", "数据库对象名称" },

	{ "PROFILING_TAB_OWNER_HEADER_TOOLTIP", "数据库对象所有者" },

	{ "PROFILING_TAB_COUNT_HEADER_TOOLTIP", "调用对象的次数" },

	{ "PROFILING_TAB_DELTA)COUNT_HEADER_TOOLTIP", "调用数的更改，与基线相关" },

	{ "PROFILING_TAB_TIME_HEADER_TOOLTIP", "对象中花费的总时间" },

	{ "PROFILING_TAB_DELTA_TIME_HEADER_TOOLTIP", "总时间的更改，与基线相关" },

	{ "PROFILING_TAB_TYPE_HEADER_TOOLTIP", "数据库对象类型" },

	{ "PROFILING_TAB_TRIGGER_TABLE_HEADER_TOOLTIP", "针对触发器，相关联表的名称" },

	{ "PROFILING_TAB_FOREIGN_TABLE_HEADER_TOOLTIP", "针对系统触发器，外表的名称" },

	{ "PROFILING_TAB_STORED_PROCEDURE_DETAILS_LABEL", "存储过程 {0} ({1})" },

	{ "PROFILING_TAB_FUNCTION_DETAILS_LABEL", "函数 {0} ({1})" },

	{ "PROFILING_TAB_EVENT_DETAILS_LABEL", "事件 {0} ({1})" },

	{ "PROFILING_TAB_TRIGGER_DETAILS_LABEL", "{1} ({2}) 上的触发器 {0}" },

	{ "PROFILING_TAB_SYSTEM_TRIGGER_DETAILS_LABEL", "{1} ({2}) 上的系统触发器 {0}" },

	{ "PROFILING_TAB_DETAIL_COUNT_HEADER", "计数" },

	{ "PROFILING_TAB_DETAIL_TIME_HEADER", "时间" },

	{ "PROFILING_TAB_DETAIL_PERCENT_HEADER", "%" },

	{ "PROFILING_TAB_DETAIL_LINE_NUMBER_HEADER", "行" },

	{ "PROFILING_TAB_DETAIL_SOURCE_HEADER", "源" },

	{ "PROFILING_TAB_DETAIL_DELTA_COUNT_HEADER", "Δ 计数" },

	{ "PROFILING_TAB_DETAIL_DELTA_TIME_HEADER", "Δ 时间" },

	{ "PROFILING_TAB_DETAIL_DELTA_PERCENT_HEADER", "Δ %" },

	{ "PROFILING_TAB_DETAIL_COUNT_HEADER_TOOLTIP", "执行该行的次数" },

	{ "PROFILING_TAB_DETAIL_TIME_HEADER_TOOLTIP", "在行上花费的总时间" },

	{ "PROFILING_TAB_DETAIL_PERCENT_HEADER_TOOLTIP", "在行上花费的时间分数" },

	{ "PROFILING_TAB_DETAIL_LINE_NUMBER_HEADER_TOOLTIP", "用于对象定义的行数" },

	{ "PROFILING_TAB_DETAIL_DELTA_COUNT_HEADER_TOOLTIP", "执行数的更改，与基线相关" },

	{ "PROFILING_TAB_DETAIL_DELTA_TIME_HEADER_TOOLTIP", "时间的更改，与基线相关" },

	{ "PROFILING_TAB_DETAIL_DELTA_PERCENT_HEADER_TOOLTIP", "时间分数的更改，与基线相关" },

	{ "PROFILING_TAB_RESET_BUTTON", "重置" },

	{ "PROFILING_TAB_SET_AS_BASELINE_BUTTON", "设置为基线" },

	{ "PROFILING_TAB_REMOVE_BASELINE_BUTTON", "删除基线" },

	{ "ANALYSIS_TAB_TITLE", "分析" },

	{ "ANALYSIS_TAB_SUMMARY_HYPERLINK", "负载概览" },

	{ "ANALYSIS_TAB_CONNECTIONS_HYPERLINK", "连接" },

	{ "ANALYSIS_TAB_USERS_HYPERLINK", "用户" },

	{ "ANALYSIS_TAB_SERVER_HYPERLINK", "服务器" },

	{ "ANALYSIS_TAB_FEATURE_NOT_SUPPORTED", "数据库服务器不支持此功能" },

	{ "ANALYSIS_TAB_FEATURE_NOT_SUPPORTED_BY_DB", "必须升级数据库以支持此功能" },

	{ "ANALYSIS_TAB_SPS_HYPERLINK", "语句性能概览" },

	{ "ANALYSIS_TAB_SPS_ERR_NO_PLAN", "尚未对计划记录图形式计划。" },

	{ "ANALYSIS_TAB_SPS_ERROR_TITLE", "错误" },

	{ "ANALYSIS_TAB_SPS_FINAL_DATA", "最终数据" },

	{ "ANALYSIS_TAB_SPS_DATA_AGE", "数据时长 {0}" },

	{ "ANALYSIS_TAB_SPS_NO_DATA", "无数据" },

	{ "ANALYSIS_TAB_SUMMARY_REFRESH_BUTTON", "刷新" },

	{ "ANALYSIS_TAB_SUMMARY_NO_ANALYSIS", "无分析" },

	{ "ANALYSIS_TAB_SUMMARY_FINAL_ANALYSIS", "最终分析" },

	{ "ANALYSIS_TAB_SUMMARY_NO_OPERATIONS", "没有要分析的操作。" },

	{ "ANALYSIS_TAB_SUMMARY_CONFIGURE_TOOLTIP", "配置" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_HEADING", "概览" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_TIMES", "为 {1} {2} 启动的 {0} 分析数据库。" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_ONLY_EXPENSIVE_STATEMENTS_PROFILED", "仅分析定向语句。分析受限。" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_SUMMARY_LABEL", "在此时间内:" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_STATEMENTS_EXECUTED_LABEL", "{0,number,integer} 个语句已执行" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_STATEMENTS_WITH_WARNINGS_LABEL", "{0,number,integer} 个有警告" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_STATEMENTS_WITH_ERRORS_LABEL", "{0,number,integer} 个有错误" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_CLIENTS_CONNECTED_LABEL", "{0,number,integer} 个客户端已连接" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_CLIENTS_DISCONNECTED_LABEL", "{0,number,integer} 个客户端已断开连接" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_FAILED_CONNECTIONS_LABEL", "{0,number,integer} 个客户端连接失败" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_NO_CONNECTIONS_OPENED_CLOSED_LABEL", "未打开或关闭客户端连接" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_APPLICATION_LIST_LABEL", "{0,number,integer} 个应用程序执行语句:" },

	{ "ANALYSIS_TAB_SUMMARY_SHOW_LESS_HYPERLINK", "显示更少" },

	{ "ANALYSIS_TAB_SUMMARY_SHOW_MORE_HYPERLINK", "显示更多" },

	{ "ANALYSIS_TAB_SUMMARY_NO_CLIENT_ACTIVITY", "没有客户端活动" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_USER_LIST_LABEL", "{0,number,integer} 个用户执行语句:" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_NO_WARNING_OR_ERRORS", "未向服务器日志发送警告或错误。" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_WARNING_MESSAGE_COUNT", "{0,number,integer} 警告消息" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_ERROR_MESSAGE_COUNT", "{0,number,integer} 错误消息" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_WARNING_AND_ERROR_MESSAGE_COUNTS", "{0,number,integer} 警告和 {1,number,integer} 错误消息" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_ITEMS_SENT_TO_CONSOLE", "{0} 已发送至服务器控制台" },

	{ "ANALYSIS_TAB_SUMMARY_OVERVIEW_FOOTER", "您的负载已针对可能影响性能的常见问题进行分析。查看以下部分了解详细信息。" },

	{ "ANALYSIS_TAB_SUMMARY_BLOCKING_HEADING", "性能是否会受到阻塞的限制?" },

	{ "ANALYSIS_TAB_SUMMARY_BLOCKING_OK", "不会。语句不会耗费大量的阻塞时间。" },

	{ "ANALYSIS_TAB_SUMMARY_BLOCKING_INTRO", "如果能减少某些关键语句的阻塞时间，则可以提升性能。这是整体上受阻塞时间最长的 {0,number,integer} 个语句。单击链接查看“语句”选项卡上的语句。" },

	{ "ANALYSIS_TAB_SUMMARY_BLOCKED_TIME_LABEL", "阻塞时长 {0}" },

	{ "ANALYSIS_TAB_SUMMARY_EXECUTION_COUNT_LABEL", "执行 {0,number,integer} 次" },

	{ "ANALYSIS_TAB_SUMMARY_BLOCKING_CONFIG_TITLE", "配置阻塞分析" },

	{ "ANALYSIS_TAB_SUMMARY_BLOCKING_CONFIG_INTRO", "报告之前，语句必须已经阻塞最小时长。" },

	{ "ANALYSIS_TAB_SUMMARY_BLOCKING_CONFIG_THRESHOLD_LABEL", "最小阈值:" },

	{ "ANALYSIS_TAB_SUMMARY_BLOCKING_CONFIG_BAD_THRESHOLD", "语句阈值必须为正整数。" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_HEADING", "性能是否会受到服务器硬件的限制?" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_OK", "不会。服务器不会长时间明显受限于 CPU、磁盘或网络。" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_INTRO", "服务器会在若干间隔内受限于 CPU、磁盘或网络。这也许正常，但有待调查。您可通过升级服务器硬件提升性能。" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_INTRO2", "这是硬件性能可能受到限制的最长 {0,number,integer} 个间隔。单击链接查看在该间隔内运行的操作。" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_CPU_BOUND", "受 CPU 限制 {0}" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_DISK_BOUND", "受磁盘限制 {0}" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_NETWORK_BOUND", "受网络限制 {0}" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_BOUND_STARTS_LABEL", "启动:" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_BOUND_ENDS_LABEL", "结束:" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_CONFIGURE_TITLE", "配置硬件分析" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_CONFIGURE_INTRO", "如果 CPU、磁盘或网络之一的使用率很高，而另外两个资源使用率很低，则性能可能会受到硬件的限制。此条件必须持续一段时间，然后才能在分析中提出。您可通过调整以下值自定义执行分析的方法。" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_CONFIGURE_DURATION_LABEL", "最短持续时间(毫秒)(&M):" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_CONFIGURE_HIGH_LABEL", "阈值上限(%)(&H):" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_CONFIGURE_LOW_LABEL", "阈值下限(%)(&L):" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_CONFIGURE_BAD_DURATION", "最短持续时间必须大于 100 毫秒。" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_CONFIGURE_LOW_THRESHOLD", "阈值下限必须在 0 到 100% 之间" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_CONFIGURE_HIGH_THRESHOLD", "阈值上限必须在 0 到 100% 之间" },

	{ "ANALYSIS_TAB_SUMMARY_HARDWARE_CONFIGURE_HIGH_LOWER_THAN_LOW", "阈值下限必须低于阈值上限。" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_HEADING", "性能是否会受到服务器工作进程的限制?" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_OK", "不会。服务器不会明显受制于工作进程数。" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_INTRO", "数据库服务器已接收足够多的客户端请求，必须将一些传入请求排队直至数据库工作进程可用。这也许正常，但有待调查。" },

	{ "ANALYSIS_TAB_SUMMARY_AUTO_MULTIPROGRAMMING", "服务器设置为自动调整 {0} 和 {1} 之间的多道程序设计级别。如果服务器有足够大的内存，您可通过提高多道程序设计级别的上限来提升性能。" },

	{ "ANALYSIS_TAB_SUMMARY_FIXED_MULTIPROGRAMMING", "服务器正在使用固定的多道程序设计级别。开始分析时，多道程序设计级别为 {0}。" },

	{ "ANALYSIS_TAB_SUMMARY_PERSONAL_MULTIPROGRAMMING", "服务器正在使用固定的多道程序设计级别。要更改此个人服务器上的多道程序设计级别，请使用 -gn 命令行选项。" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_LIST_LABEL", "这是服务器受工作进程可用性限制的最长 {0,number,integer} 个间隔。单击链接查看在该间隔内运行的操作。" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_BOUND_LABEL", "受工作进程限制 {0}" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_BOUND_STARTS_LABEL", "启动:" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_BOUND_ENDS_LABEL", "结束:" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_CONFIGURE_TITLE", "配置工作进程分析" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_CONFIGURE_BAD_DURATION", "最短持续时间必须大于 100 毫秒。" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_CONFIGURE_BAD_THRESHOLD", "阈值必须大于零。" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_CONFIGURE_INTRO", "如果未调度的请求数达到某一级别并持续一定时长，则性能可能会受限于数据库工作进程的可用性。您可通过调整以下值来自定义分析。" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_CONFIGURE_MIN_DURATION_LABEL", "最短持续时间(毫秒)(&M):" },

	{ "ANALYSIS_TAB_SUMMARY_WORKER_CONFIGURE_MIN_THRESHOLD_LABEL", "未调度的请求阈值:" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_HEADING", "是否有任何连接使用非缺省属性?" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_GROUP_BY_PROPERTY_HYPERLINK", "按属性分组" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_GROUP_BY_CONNECTION_HYPERLINK", "按连接分组" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_OK", "没有。仅考虑影响查询行为的属性，所有连接的连接属性都有缺省值。" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_INTRO1", "检查非缺省值可能影响查询行为的连接属性。" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_INTRO2A", "使用非缺省值查看 {0,number,integer} 个连接。" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_INTRO2B", "使用非缺省值查看至少 {0,number,integer} 个连接。" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_INTRO3", "查看连接列表并确认属性值是特意设置的。单击链接以查看该连接的操作。" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONNECTION_LABEL", "连接: {0}" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_INTRO4", "某些连接使用的非缺省属性值可能会影响查询性能。下面列出属性和使用非缺省值运行的连接。单击链接以查看该连接的操作。" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_PROPERTY_LABEL", "属性:" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_DEFAULT_LABEL", "缺省值:" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONNECTION_AND_VALUE_LABEL", "连接 {0}: 值={1}" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_TITLE", "配置连接属性分析" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_ADD_BUTTON", "添加(&A)..." },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_REMOVE_BUTTON", "删除(&R)" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_ADD_PROPERTY_TITLE", "添加属性" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_ADD_PROPERTY_NAME_LABEL", "属性名称" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_BAD_PROPERTY_NAME", "您输入的属性名称无效。" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_PROPERTES_LABEL", "连接属性(&C):" },

	{ "ANALYSIS_TAB_SUMMARY_NONDEFPROP_CONFIGURE_INTRO", "分析将忽略下表中列出的连接属性。" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_HEADING", "性能是否受限于备份、检查点或其它内部服务器活动?" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_OK", "不会。服务器不会花费大量时间执行备份、检查点或其它内部操作。" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_OK2", "不会。虽然服务器确实会花费一定时间处理备份和检查点等内部操作，但这对查询性能的影响并不大。" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_INTRO", "服务器确实会花费一定时间处理备份和检查点等内部操作，同时也会执行大量语句。下面列出内部操作影响性能的前 {0,number,integer} 个间隔。单击链接以查看给定间隔中的操作。" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_INTERNAL_OPS_LABEL", "内部操作:" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_INTERNAL_DURATION_LABEL", "持续时间:" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_INTERNAL_STARTED_LABEL", "已启动:" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_INTERNAL_ENDED_LABEL", "已结束:" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_INTERNAL_CONFIGURE_TITLE", "配置内部操作分析" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_INTERNAL_CONFIGURE_INTRO", "备份和检查点等内部服务器操作可锁定系统目录，并降低同时运行的语句性能。\n\n此分析通过计算内部操作运行时语句活动的总时间量来对内部操作造成的影响进行分级。仅报告活动语句时间充足的间隔。忽略语句空闲时间。" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_INTERNAL_CONFIGURE_STMT_TIME_LABEL", "最小总语句时间(秒)(&M):" },

	{ "ANALYSIS_TAB_SUMMARY_RPI_INTERNAL_CONFIGURE_BAD_STMT_TIME", "语句的最小秒数必须至少为 1。" },

	{ "ANALYSIS_TAB_SUMMARY_ANALYSIS_PERFORMED_LABEL", "分析时长 {0}" },

	{ "ANALYSIS_TAB_SPS_STATEMENT_COLUMN", "文本" },

	{ "ANALYSIS_TAB_SPS_STATEMENT_TOTAL_TIME", "总时间" },

	{ "ANALYSIS_TAB_SPS_STATEMENT_INVOCATIONS", "已执行" },

	{ "ANALYSIS_TAB_SPS_STATEMENT_NUM_PLANS", "计划" },

	{ "ANALYSIS_TAB_SPS_STATEMENT_TOOLTIP", "SQL 语句文本" },

	{ "ANALYSIS_TAB_SPS_STATEMENT_TOTAL_TIME_TOOLTIP", "执行语句花费的总时间" },

	{ "ANALYSIS_TAB_SPS_STATEMENT_INVOCATIONS_TOOLTIP", "执行语句的次数" },

	{ "ANALYSIS_TAB_SPS_STATEMENT_NUM_PLANS_TOOLTIP", "用于执行语句的计划数" },

	{ "ANALYSIS_TAB_SPS_STATEMENTS_LABEL", "语句" },

	{ "ANALYSIS_TAB_SPS_DETAILS_FOR_STATEMENT", "语句 #{0,number,integer} 的性能概览" },

	{ "ANALYSIS_TAB_SPS_STATEMENT_TEXT_HEADER", "语句文本" },

	{ "ANALYSIS_TAB_SPS_PLAN_HEADER", "计划 #{0,number,integer}" },

	{ "ANALYSIS_TAB_SPS_SHOW_PLAN_HYPERLINK", "显示此计划" },

	{ "ANALYSIS_TAB_SPS_EXECUTION_COUNT_LABEL", "执行计数:" },

	{ "ANALYSIS_TAB_SPS_TOTAL_EXECUTION_TIME_LABEL", "总执行时间:" },

	{ "ANALYSIS_TAB_SPS_AVG_EXECUTION_TIME_LABEL", "平均执行时间:" },

	{ "ANALYSIS_TAB_SPS_MAX_EXECUTION_TIME_LABEL", "最长执行时间:" },

	{ "ANALYSIS_TAB_SPS_MAX_EXECUTION_TIME_VALUE", "{0} ({1})" },

	{ "ANALYSIS_TAB_SPS_SLOWEST_PLAN", "(最慢)" },

	{ "ANALYSIS_TAB_SPS_FASTEST_PLAN", "(最快)" },

	{ "ANALYSIS_TAB_SPS_TOTAL_BLOCKED_TIME_LABEL", "总阻塞时间:" },

	{ "ANALYSIS_TAB_SPS_AVG_BLOCKED_TIME_LABEL", "平均阻塞时间:" },

	{ "ANALYSIS_TAB_SPS_MAX_BLOCKED_TIME_LABEL", "最长阻塞时间:" },

	{ "ANALYSIS_TAB_SPS_ROW_COUNT_LABEL", "总返回行:" },

	{ "ANALYSIS_TAB_SPS_PLAN_LAST_USED_TIME", "最后使用的计划:" },

	{ "ANALYSIS_TAB_CONNECTIONS_CONNECTION_HEADER", "连接" },

	{ "ANALYSIS_TAB_CONNECTIONS_CONNECTION_HEADER_TOOLTIP", "此连接的连接 ID 和用户名" },

	{ "ANALYSIS_TAB_CONNECTIONS_CONNECT_TIME_HEADER", "连接时间" },

	{ "ANALYSIS_TAB_CONNECTIONS_CONNECT_TIME_HEADER_TOOLTIP", "此连接打开的时间" },

	{ "ANALYSIS_TAB_CONNECTIONS_DISCONNECT_TIME_HEADER", "断开连接时间" },

	{ "ANALYSIS_TAB_CONNECTIONS_DISCONNECT_TIME_HEADER_TOOLTIP", "此连接关闭的时间" },

	{ "ANALYSIS_TAB_CONNECTIONS_OPERATION_COUNT_HEADER", "操作计数" },

	{ "ANALYSIS_TAB_CONNECTIONS_OPERATION_COUNT_HEADER_TOOLTIP", "此连接上执行的操作数(包括语句)" },

	{ "ANALYSIS_TAB_CONNECTIONS_STATEMENT_COUNT_HEADER", "语句计数" },

	{ "ANALYSIS_TAB_CONNECTIONS_STATEMENT_COUNT_HEADER_TOOLTIP", "此连接上执行的语句数" },

	{ "ANALYSIS_TAB_CONNECTIONS_LONGEST_STATEMENT_HEADER", "最长语句" },

	{ "ANALYSIS_TAB_CONNECTIONS_LONGEST_STATEMENT_HEADER_TOOLTIP", "此连接上执行的最长语句" },

	{ "ANALYSIS_TAB_CONNECTIONS_LONGEST_STATEMENT_TIME_HEADER", "最长语句时间" },

	{ "ANALYSIS_TAB_CONNECTIONS_LONGEST_STATEMENT_TIME_HEADER_TOOLTIP", "此连接上执行的最长语句时长" },

	{ "ANALYSIS_TAB_CONNECTIONS_BLOCKED_TIME_HEADER", "被阻塞时间" },

	{ "ANALYSIS_TAB_CONNECTIONS_BLOCKED_TIME_HEADER_TOOLTIP", "此连接被阻塞的总时长" },

	{ "ANALYSIS_TAB_CONNECTIONS_BLOCKING_TIME_HEADER", "阻塞时间" },

	{ "ANALYSIS_TAB_CONNECTIONS_BLOCKING_TIME_HEADER_TOOLTIP", "此连接阻塞其它连接的总时长" },

	{ "ANALYSIS_TAB_USERS_USER_HEADER", "用户" },

	{ "ANALYSIS_TAB_USERS_USER_HEADER_TOOLTIP", "数据库用户名" },

	{ "ANALYSIS_TAB_USERS_CONNECTION_COUNT_HEADER", "连接计数" },

	{ "ANALYSIS_TAB_USERS_CONNECTION_COUNT_HEADER_TOOLTIP", "此用户建立的连接数" },

	{ "ANALYSIS_TAB_USERS_OPERATION_COUNT_HEADER", "操作计数" },

	{ "ANALYSIS_TAB_USERS_OPERATION_COUNT_HEADER_TOOLTIP", "此用户执行的操作数(包括语句)" },

	{ "ANALYSIS_TAB_USERS_STATEMENT_COUNT_HEADER", "语句计数" },

	{ "ANALYSIS_TAB_USERS_STATEMENT_COUNT_HEADER_TOOLTIP", "此用户执行的语句数" },

	{ "ANALYSIS_TAB_USERS_LONGEST_STATEMENT_HEADER", "最长语句" },

	{ "ANALYSIS_TAB_USERS_LONGEST_STATEMENT_HEADER_TOOLTIP", "此用户执行的最长语句" },

	{ "ANALYSIS_TAB_USERS_LONGEST_STATEMENT_TIME_HEADER", "最长语句时间" },

	{ "ANALYSIS_TAB_USERS_LONGEST_STATEMENT_TIME_HEADER_TOOLTIP", "此用户执行的最长语句时长" },

	{ "ANALYSIS_TAB_USERS_BLOCKED_TIME_HEADER", "被阻塞时间" },

	{ "ANALYSIS_TAB_USERS_BLOCKED_TIME_HEADER_TOOLTIP", "此用户连接被阻塞的总时长" },

	{ "ANALYSIS_TAB_USERS_BLOCKING_TIME_HEADER", "阻塞时间" },

	{ "ANALYSIS_TAB_USERS_BLOCKING_TIME_HEADER_TOOLTIP", "此用户连接阻塞其它连接的总时长" },

	{ "ANALYSIS_TAB_SERVER_NO_INFO", "未记录有关服务器的信息。" },

	{ "ANALYSIS_TAB_SERVER_COMPUTER_TITLE", "服务器计算机" },

	{ "ANALYSIS_TAB_SERVER_SQLA_TITLE", "SQL Anywhere 服务器" },

	{ "ANALYSIS_TAB_SERVER_PROFILED_DB_TITLE", "已分析数据库" },

	{ "ANALYSIS_TAB_SERVER_DATA_COLLECTED_LABEL", "{0} 收集的数据" },

	{ "ANALYSIS_TAB_SERVER_COMPUTER_NAME", "计算机名" },

	{ "ANALYSIS_TAB_SERVER_OPERATING_SYSTEM", "操作系统" },

	{ "ANALYSIS_TAB_SERVER_CPU_ARCHITECTURE", "CPU 体系结构" },

	{ "ANALYSIS_TAB_SERVER_32_BIT", "32 位" },

	{ "ANALYSIS_TAB_SERVER_64_BIT", "64 位" },

	{ "ANALYSIS_TAB_SERVER_PHYSICAL_PROCESSORS", "物理处理器" },

	{ "ANALYSIS_TAB_SERVER_LOGICAL_PROCESSORS", "逻辑处理器" },

	{ "ANALYSIS_TAB_SERVER_SERVER_NAME", "服务器名" },

	{ "ANALYSIS_TAB_SERVER_SERVER_VERSION", "版本" },

	{ "ANALYSIS_TAB_SERVER_SERVER_EDITION", "版本类型" },

	{ "ANALYSIS_TAB_SERVER_IS_NETWORK_SERVER", "是网络服务器" },

	{ "ANALYSIS_TAB_SERVER_COMMAND_LINE", "命令行" },

	{ "ANALYSIS_TAB_SERVER_SOFTWARE_ARCHITECTURE", "软件体系结构" },

	{ "ANALYSIS_TAB_SERVER_LANGUAGE", "语言" },

	{ "ANALYSIS_TAB_SERVER_START_TIME", "开始时间" },

	{ "ANALYSIS_TAB_SERVER_TEMPORARY_DIRECTORY", "临时目录" },

	{ "ANALYSIS_TAB_SERVER_PHYSICAL_PROCESSORS_USED", "使用的物理处理器" },

	{ "ANALYSIS_TAB_SERVER_LOGICAL_PROCESSORS_USED", "使用的逻辑处理器" },

	{ "ANALYSIS_TAB_SERVER_AUTO_MULTIPROGRAMMING_LEVEL", "自动多道程序设计级别" },

	{ "ANALYSIS_TAB_SERVER_CURRENT_MULTIPROGRAMMING_LEVEL", "当前多道程序设计级别" },

	{ "ANALYSIS_TAB_SERVER_MIN_MULTIPROGRAMMING_LEVEL", "最小多道程序设计级别" },

	{ "ANALYSIS_TAB_SERVER_MAX_MULTIPROGRAMMING_LEVEL", "最大多道程序设计级别" },

	{ "ANALYSIS_TAB_SERVER_RUNNING_DATABASES", "正在运行数据库" },

	{ "ANALYSIS_TAB_SERVER_DATABASE_NAME", "名称" },

	{ "ANALYSIS_TAB_SERVER_DATABASE_FILE_NAME", "文件名" },

	{ "ANALYSIS_TAB_SERVER_DATABASE_FILE_SIZE", "数据库文件大小" },

	{ "ANALYSIS_TAB_SERVER_LOG_FILE", "日志文件" },

	{ "ANALYSIS_TAB_SERVER_PAGE_SIZE", "页大小" },

	{ "ANALYSIS_TAB_SERVER_DRIVE_BUS", "驱动器总线" },

	{ "ANALYSIS_TAB_SERVER_DRIVE_MODEL", "驱动器模型" },

	{ "ANALYSIS_TAB_SERVER_DRIVE_TYPE", "驱动器类型" },

	{ "ANALYSIS_TAB_SERVER_CHAR_CHARSET", "CHAR 字符集" },

	{ "ANALYSIS_TAB_SERVER_NCHAR_CHARSET", "NCHAR 字符集" },

	{ "ANALYSIS_TAB_SERVER_CASE_SENSITIVE", "区分大小写" },

	{ "ANALYSIS_TAB_SERVER_ACCENT_SENSITIVE", "区分重音" },

	{ "ANALYSIS_TAB_COPY_MENU_ITEM", "复制(&C)" },
	{ "ANALYSIS_TAB_SELECT_ALL_MENU_ITEM", "全选(&A)" },
	{ "ANALYSIS_TAB_SHOW_ON_OPERATIONS_TAB_MENU_ITEM", "在操作选项卡上显示最长语句(&O)" },
	{ "ANALYSIS_TAB_PROPERTIES_MENU_ITEM", "最长语句属性(&P)" },

	{ "TIMELINE_TITLE", "服务器负载" },

	{ "TIMELINE_SHOW_RUNNING_HYPERLINK", "显示正在运行" },

	{ "TIMELINE_RESET_SELECTION_BUTTON", "重置选择" },

	{ "TIMELINE_COLLECTING_DATA_LABEL", "收集数据" },

	{ "TIMELINE_CPU_DISK_NETWORK_PRESET", "CPU、磁盘和网络" },

	{ "TIMELINE_CACHE_PRESET", "高速缓存" },

	{ "TIMELINE_CUSTOM_PRESET", "自定义" },

	{ "TIMELINE_SERVER_REQUESTS_PRESET", "服务器请求" },

	{ "TIMELINE_CUSTOMIZE_MENU_ITEM", "选项(&O)" },

	{ "TIMELINE_FROM_LABEL", "从:" },

	{ "TIMELINE_TO_LABEL", "到:" },

	{ "TIMELINE_PRESETS_LABEL", "预置:" },

	{ "TIMELINE_TOOLTIP_TIME_LABEL", "时间: {0,date,medium} {0,time,long}" },

	{ "TIMELINE_TOOLTIP_CPU_LABEL", "CPU: {0,number,integer}%" },

	{ "TIMELINE_TOOLTIP_DISKIO_LABEL", "磁盘 I/O: {0,number,integer} MB/s" },

	{ "TIMELINE_TOOLTIP_NETWORKIO_LABEL", "网络 I/O: {0,number,integer} MB/s" },

	{ "TIMELINE_TOOLTIP_REQUESTS_LABEL", "请求: {0,number,integer}" },

	{ "TIMELINE_TOOLTIP_ACTIVE_REQ_LABEL", "活动的请求: {0,number,integer}" },

	{ "TIMELINE_TOOLTIP_UNSCH_REQ_LABEL", "未调度的请求数: {0,number,integer}" },

	{ "TIMELINE_TOOLTIP_CACHE_LABEL", "高速缓存大小: {0,number,integer} KB" },

	{ "REDUCED_SERVER_PERFORMANCE_TITLE", "降低的服务器性能" },

	{ "REDUCED_SERVER_PERFORMANCE_START_LABEL", "启动:" },

	{ "REDUCED_SERVER_PERFORMANCE_END_LABEL", "结束:" },

	{ "REDUCED_SERVER_PERFORMANCE_CAUSE_LABEL", "原因:" },

	{ "WORKLOAD_INDEX_CONSULTANT_TITLE", "负载索引顾问" },

	{ "WORKLOAD_INDEX_CONSULTANT_GATHERING_STATEMENTS", "正在收集语句..." },

	{ "WORKLOAD_INDEX_CONSULTANT_CANCEL", "取消" },

	{ "WORKLOAD_INDEX_CONSULTANT_ERR_EMPTY_WORKLOAD",
		"负载不包含任何可由索引顾问进行分析的语句。" },

	{ "WORKLOAD_INDEX_CONSULTANT_ERR_USER_LOOKUP_FAILED",
		"无法查找数据库用户的 ID。" },

	{ "WORKLOAD_INDEX_CONSULTANT_ERR_OUT_OF_MEMORY",
		"对负载运行索引顾问的内存不足。" },

	{ "GRAPHICAL_PLAN_FRAME_TITLE", "图形式计划" },

	{ "GRAPHICAL_PLAN_FRAME_TITLE_WITH_FILENAME", "{0} - 图形式计划" },

	{ "GRAPHICAL_PLAN_FRAME_STATEMENT_HEADING", "语句" },

	{ "GRAPHICAL_PLAN_FRAME_PLAN_HEADING", "计划" },

	{ "GRAPHICAL_PLAN_FRAME_STATISTICS_LEVEL_LABEL", "统计级别(&L):" },

	{ "GRAPHICAL_PLAN_FRAME_OPTIMIZER_ESTIMATES_ONLY", "优化程序仅预计" },

	{ "GRAPHICAL_PLAN_FRAME_DETAILED_STATISTICS", "详细的统计信息" },

	{ "GRAPHICAL_PLAN_FRAME_DETAILED_AND_NODE_STATISTICS", "详细的和节点统计信息" },

	{ "GRAPHICAL_PLAN_FRAME_CURSOR_TYPE_LABEL", "游标类型(&T):" },

	{ "GRAPHICAL_PLAN_FRAME_ASENSITIVE", "敏感性未定" },

	{ "GRAPHICAL_PLAN_FRAME_INSENSITIVE", "不敏感" },

	{ "GRAPHICAL_PLAN_FRAME_KEYSET_DRIVEN", "由键集决定" },

	{ "GRAPHICAL_PLAN_FRAME_SENSITIVE", "敏感" },

	{ "GRAPHICAL_PLAN_FRAME_UPDATE_STATUS_LABEL", "更新状态(&U):" },

	{ "GRAPHICAL_PLAN_FRAME_READ_WRITE", "读写" },

	{ "GRAPHICAL_PLAN_FRAME_READ_ONLY", "只读" },

	{ "GRAPHICAL_PLAN_FRAME_GET_PLAN_BUTTON", "获取计划(&G)" },

	{ "GRAPHICAL_PLAN_FRAME_CANCEL_BUTTON", "取消" },

	{ "GRAPHICAL_PLAN_FRAME_OPEN_BUTTON", "打开..." },

	{ "GRAPHICAL_PLAN_FRAME_SAVE_AS_BUTTON", "另存为..." },

	{ "GRAPHICAL_PLAN_FRAME_PRINT_BUTTON", "打印..." },

	{ "GRAPHICAL_PLAN_FRAME_HELP_BUTTON", "帮助" },

	{ "GRAPHICAL_PLAN_FRAME_CLOSE_BUTTON", "关闭" },

	{ "GRAPHICAL_PLAN_FRAME_WORKING", "正在处理..." },

	{ "GRAPHICAL_PLAN_FRAME_NO_PLAN", "没有针对 SQL 语句的计划。\n{0}" },

	{ "GRAPHICAL_PLAN_FRAME_CONNECTION_IS_CLOSED", "数据库连接已关闭。" },

	{ "GRAPHICAL_PLAN_FRAME_RETRIEVAL_ERROR", "检索计划时出错。" },

	{ "GRAPHICAL_PLAN_COULD_NOT_SAVE_PLAN", "无法保存计划。\n{0}" },

	{ "GRAPHICAL_PLAN_FRAME_PLAN_FILE_DESCRIPTION", "执行计划" },

	{ "GRAPHICAL_PLAN_FRAME_COULD_NOT_OPEN_FILE", "无法打开计划 \"{0}\"。\n{1}" },

	{ "GRAPHICAL_PLAN_FRAME_NO_CONNECTION", "您必须连接至数据库以获取图形式计划。" },

	{ "SERVER_LOAD_OPTION_DLG_TITLE", "图形选项" },

	{ "SERVER_LOAD_OPTION_DLG_CHOOSE_VALUES_HEADING", "选择制图值" },

	{ "SERVER_LOAD_OPTION_DLG_SHOW_CPU_CHECKBOX", "CPU 使用率(&C)" },

	{ "SERVER_LOAD_OPTION_DLG_SHOW_DISKIO_CHECKBOX", "磁盘 I/O 速率(&D)" },

	{ "SERVER_LOAD_OPTION_DLG_SHOW_NETWORKIO_CHECKBOX", "网络 I/O 速率(&N)" },

	{ "SERVER_LOAD_OPTION_DLG_SHOW_ACTIVE_REQUESTS_CHECKBOX", "活动请求数(&A)" },

	{ "SERVER_LOAD_OPTION_DLG_SHOW_UNSCHEDULED_REQUESTS_CHECKBOX", "未调度请求数(&U)" },

	{ "SERVER_LOAD_OPTION_DLG_SHOW_CACHE_SIZE_CHECKBOX", "高速缓存大小(&H)" },

	{ "SERVER_LOAD_OPTION_DLG_CHOOSE_APPEARANCE_HEADING", "配置图形" },

	{ "SERVER_LOAD_OPTION_DLG_SHOW_PEAK_VALUES_CHECKBOX", "显示峰值(&P)" },

	{ "SERVER_LOAD_OPTION_DLG_USE_AREA_CHARTS_CHECKBOX", "填充数值线下的区域(&F)" },

	{ "SERVER_LOAD_OPTION_DLG_OK_BUTTON", "确定" },

	{ "SERVER_LOAD_OPTION_DLG_CANCEL_BUTTON", "取消" },

	{ "SERVER_LOG_WINDOW_ERROR_TITLE", "服务日志" },

	{ "ERR_COULD_NOT_CONNECT", "无法打开数据库连接。" },

	{ "ERR_COULD_NOT_CONNECT_NO_JDBC_DRIVER", "装载数据库驱动器时出现问题。" },

	{ "ERR_SERVER_IS_NOT_17_OR_LATER",
		"需要版本 17 或更高版本的服务器进行分析。\n"
			+ "该服务器版本为 {0}。" },

	{ "ERR_DATABASE_NEEDS_UPGRADE",
		"您连接的数据库是使用较旧版本的 SQL Anywhere 创建的。"
			+ "必须将其升级到版本 17 或更高版本才能进行配置。" },

	{ "ERR_COULD_NOT_CHECK_DATABASE_VERSION",
		"检查服务器和数据库版本时出错。\n{0}\n错误代码={1,number,integer}" }
    };

    /**
     * Returns the table that holds this bundle's text, with no filtering, sorting or formatting.
     */
    @Override
    public Object[][] getContents()
    {
	// Each call returns the same array object, not a copy, so writing into a row would change the
	// text for every later reader. Some values use one argument twice; "{0,date,medium}
	// {0,time,long}" prints the date and the time of a single argument. Some help patterns go up
	// to {17}. Under MessageFormat, an argument array shorter than the highest index leaves that
	// placeholder printed as written, for example "{17}".
	return _contents;
    }
}
