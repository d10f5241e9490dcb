/*
 * Holds the Chinese text of the plan viewer's user interface under the same keys as the default
 * table; ResourceBundle.getBundle picks it for Chinese locales and takes any key missing here from
 * the default table.
 */
package com.sybase.asa.planview;

import java.util.ListResourceBundle;

/**
 * The _zh suffix names only the language, so this table serves Chinese locales of any country
 * unless a more specific table, such as one ending in _zh_TW, exists.
 */
public class PlanViewResourceBundle_zh extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once, on the first lookup, and keeps the rows in its own map;
     * a null key or value throws NullPointerException.
     */
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Each row maps a key to Chinese text. As in the Japanese table, the letter the default table
     * marks follows the word in parentheses, as "(&P)" in "打印(&P)...". Unlike the other
     * translations, this table also translates "ok". Brace patterns are kept exactly as in the
     * default table.
     */
    static final Object[][] contents =
    {
	//
	//	Text for pop-up menu
	//
	{ "popup.customize",		"自定义(&C)..." },
	{ "popup.print",		"打印(&P)..." },
	{ "popup.more_subqueries",	"更多..." },
	{ "popup.help",			"帮助(&H)" },


	//
	//	Text for customize dialog
	//
	{ "customize.title",		"自定义" },
	{ "customize.colors",		"颜色" },
	{ "customize.text",		"文本(&T):" },
	{ "customize.fast",		"快(&F):" },
	{ "customize.slow",		"慢(&S):" },
	{ "customize.background",	"背景(&B):" },
	{ "customize.line",		"行(&L):" },
	{ "customize.selected_text",	"所选文本(&E):" },
	{ "customize.selected_background", "所选背景(&A):" },

	{ "customize.shapes",		"形状" },
	{ "customize.default_shape",	"缺省值(&D):" },
	{ "customize.color_choice_combobox.custom", "自定义" },
	{ "customize.materialized_shape", "已实例化的(&M):" },
	{ "customize.scan_shape",	"扫描(&C):" },
	{ "customize.ind_scan_shape",	"索引扫描(&I):" },

	{ "customize.show_short_names",	"显示短名称(&O)" },
	{ "customize.truncated_length",	"短名称长度(&G):" },
	{ "customize.performance_show",	"显示开销百分比(&P)" },
	{ "customize.performance_line",	"分支粗细(&R):" },


	//
	//	Text for print dialog
	//
	{ "print.title",		"打印设置" },
	{ "print.scale",		"缩放" },
	{ "print.scale_to_0",		"缩放为(&S):" },
	{ "print.scale_to_1",		"% 标准大小" },
	{ "print.fit_to_0",		"调整为(&F):" },
	{ "print.fit_to_1",		"页长(&T)" },
	{ "print.fit_to_2",		"页宽(&W)" },

	{ "print.print_basic",		"打印基本信息(&B)" },
	{ "print.print_details",	"打印详细信息(&D)" },
	{ "print.print_documented",	"打印完整统计信息(&U)" },

	{ "print.printer_setup",	"打印机(&P)..." },
	{ "print.page_setup",		"页(&A)..." },

	{ "message.print_absent",	"不能从该应用程序进行打印。" },
	{ "message.print_done",		"打印完成。" },
	{ "message.print_failed",	"无法打印。\n{0}" },


	//
	//	Text for printed output
	//
	{ "printable.row_ids",		"ABCDEFGHIJKLMNOPQRSTUVWXYZ" },
	{ "printable.header",		"{0, date, medium} - {1}" },
	{ "printable.footer",		"{0}{1, number, integer}" },


	//
	//	Text for input dialog
	//
	{ "combobox.subquery",		"子查询(&U):" },
	{ "input.title_subqueries",	"选择子查询" },
	{ "input.subqueries",		"调用的子查询:" },


	//
	//	Accessible names of dialog components
	//
	{ "accessible_name.subqueries", "子查询" },
	{ "accessible_name.tree",	"树" },
	{ "accessible_name.details",	"详细信息" },
	{ "accessible_name.advanceddetails",	"高级详细信息" },

	
	//
	//	Accessible descriptions of buttons
	//
	{ "ok_description", "处理您的输入并执行缺省操作，例如关闭对话框" },
	{ "cancel_description", "取消当前操作并关闭对话框" },


	//
	//	Generic text
	//
	{ "error",			"错误" },


	//
	//	Error messages
	//
	{ "error.no_plan",		"无计划。" },
	{ "error.invalid_plan.message",	"计划无效。" },
	{ "help.error.message",		"帮助文件未找到。" },

	{ "view.runtime",		"{0, number, ##0.00}%" },
	{ "completed",			"已完成" },

	{ "ok",				"确定" },
	{ "cancel",			"取消" },

    };
}
