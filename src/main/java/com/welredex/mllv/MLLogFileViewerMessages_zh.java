package com.welredex.mllv;

/**
 * Locale-specific MobiLink log file viewer messages.
 */
public class MLLogFileViewerMessages_zh extends MessagesBase
{
	/** Message table. */
	static final Object[][] _contents =
	{

			/** Title bar message */
			{ "8", "{0} - MobiLink 服务器日志文件查看器" },

			/** Sync tree root node */
			{ "19", "同步" },

			/** Status strip labels and tool tips */
			{ "10", "消息" },
			{ "30", "概览" },

			/** Menu items */
			{ "67", "文件(&F)" },
			{ "68", "打开(&O)..." },
			{ "69", "关闭(&C)" },
			{ "70", "帮助(&H)" },
			{ "71", "MobiLink 服务器日志文件查看器帮助(&M)" },

			/** Sync page labels */
			{ "49", "同步" },
			{ "50", "详细信息" },
			{ "24", "用户名:" },
			{ "25", "远程 ID:" },
			{ "26", "开始时间:" },
			{ "27", "结束时间:" },
			{ "28", "持续时间:" },
			{ "29", "状态:" },

			/** Sync message list message panel labels */
			{ "52", "时间" },
			{ "51", "消息" },

			/** The sync ID label. */
			{ "73", "同步 ID:" },

			/** Summary page labels */
			{ "20", "已启动" },
			{ "21", "持续时间" },
			{ "22", "远程 ID" },
			{ "23", "用户名" },
			{ "72", "ID" },

			/** Status criteria panel labels */
			{ "1", "过滤" },
			{ "2", "显示错误(&E)" },
			{ "3", "显示警告(&W)" },
			{ "4", "显示信息(&I)" },

			/** Message date criteria panel labels */
			{ "6", "开始于(&S):" },
			{ "7", "结束于(&N):" },

			/** Message date criteria panel labels */
			{ "5", "应用(&A)" },

			/** Sync criteria panel labels */
			{ "16", "远程 ID(&R):" },
			{ "17", "用户名(&U):" },
			{ "18", "包含(&C):" },

			/** Message column labels */
			{ "11", "类型" },
			{ "12", "时间戳" },
			{ "13", "ID" },
			{ "14", "消息" },
			{ "57", "消息" },

			/** File label */
			{ "31", "文件(&F):" },

			/** Summary table column headings */
			{ "32", "名称" },
			{ "33", "日期" },

			/** Summary client table column headings*/
			{ "34", "概览(&S):" },

			/** The statistics header. */
			{ "38", "统计" },

			/** The statistics value header. */
			{ "39", "值" },

			/** Statistics labels */
			{ "40", "同步数" },
			{ "41", "用户数" },
			{ "42", "并发同步的最大数" },

			/** User summary table column headings*/
			{ "35", "用户统计(&U):" },
			{ "43", "用户名" },
			{ "44", "同步" },
			{ "45", "平均同步时间" },
			{ "46", "错误" },
			{ "47", "%错误" },
			{ "48", "（全部）" },

			/** Dialog and message box text */
			{ "15", "MobiLink 服务器日志文件" },
			{ "36", "错误" },
			{ "37", "I/O 错误阻止了概览信息收集。" },
			{ "53", "日志文件已损坏。\n所显示的一些或全部信息可能无效。" },
			{ "54", "错误" },
			{ "55", "（未知）" },
			{ "58", "未找到同步。" },
			{ "59", "未找到消息。" },
			{ "60", "未找到 \"{1}\" 所引用的文件 \"{0}\"。\n所显示的部分或全部信息可能无效。\n是否仍要查看日志？" },
			{ "61", "缺少日志文件" },
			{ "62", "读取日志文件时出错:\n{0}" },
			{ "63", "正在查找同步..." },
			{ "64", "正在查找消息..." },
			{ "65", "正在生成日志文件的摘要..." },
			{ "66", "文件 \"{0}\" 因大于 {1} 字节而无法装载。\n您仍可通过将其拆分为多个小于此限制值的文件来查看此日志文件。" }, };

	/**
	 * Hands back the shared static table rather than a copy. Changing any row alters the text seen
	 * by all later callers in this locale.
	 */
	@Override
	public Object[][] getContents()
	{
		// Keys here mirror the ja table, so the two must be kept in step. Some labels differ in
		// spacing: the ja labels end in ": " and these end in ":" with no space. The numbered
		// placeholders must keep the same numbers even when a translation reorders them.
		return _contents;
	}
}
