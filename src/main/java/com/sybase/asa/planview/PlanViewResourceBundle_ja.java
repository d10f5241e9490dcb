/*
 * Holds the Japanese text of the plan viewer's user interface under the same keys as the default
 * table. ResourceBundle.getBundle picks it for Japanese locales, and it resolves a key missing
 * here from the default table.
 */
package com.sybase.asa.planview;

import java.util.ListResourceBundle;

/**
 * Only the _ja suffix on the class name matches this table to Japanese.
 */
public class PlanViewResourceBundle_ja extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this on the first lookup and keeps the rows in its own map; a null
     * key or value throws NullPointerException.
     */
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Each row maps a key to Japanese text. The words carry no Latin letters, so the ampersand and
     * the letter the default table marks go in parentheses after the word, as "(&C)" in
     * "カスタマイズ(&C)..." for "&Customize...". Labels here end with a colon followed by a space.
     * Format patterns with braces are copied unchanged from the default table.
     */
    static final Object[][] contents =
    {
	//
	//	Text for pop-up menu
	//
	{ "popup.customize",		"カスタマイズ(&C)..." },
	{ "popup.print",		"印刷(&P)..." },
	{ "popup.more_subqueries",	"詳細..." },
	{ "popup.help",			"ヘルプ(&H)" },


	//
	//	Text for customize dialog
	//
	{ "customize.title",		"カスタマイズ" },
	{ "customize.colors",		"色" },
	{ "customize.text",		"テキスト(&T): " },
	{ "customize.fast",		"高速(&F): " },
	{ "customize.slow",		"低速(&S): " },
	{ "customize.background",	"バックグラウンド(&B): " },
	{ "customize.line",		"行(&L): " },
	{ "customize.selected_text",	"選択したテキスト(&E): " },
	{ "customize.selected_background", "選択したバックグラウンド(&A): " },

	{ "customize.shapes",		"形状" },
	{ "customize.default_shape",	"デフォルト(&D): " },
	{ "customize.color_choice_combobox.custom", "カスタム" },
	{ "customize.materialized_shape", "実体化(&M): " },
	{ "customize.scan_shape",	"スキャン(&C): " },
	{ "customize.ind_scan_shape",	"インデックススキャン(&I): " },

	{ "customize.show_short_names",	"短い名前の表示(&O)" },
	{ "customize.truncated_length",	"省略名の長さ(&G): " },
	{ "customize.performance_show",	"割合コストの表示(&P)" },
	{ "customize.performance_line",	"分岐行の長さ(&R): " },


	//
	//	Text for print dialog
	//
	{ "print.title",		"印刷設定" },
	{ "print.scale",		"スケーリング" },
	{ "print.scale_to_0",		"次のサイズに拡大/縮小(&S): " },
	{ "print.scale_to_1",		"% 通常サイズ" },
	{ "print.fit_to_0",		"次のサイズに調整(&F): " },
	{ "print.fit_to_1",		"ページ長(&T)" },
	{ "print.fit_to_2",		"ページ幅(&W)" },

	{ "print.print_basic",		"基本の印刷設定(&B)" },
	{ "print.print_details",	"印刷の詳細設定(&D)" },
	{ "print.print_documented",	"全統計の印刷(&U)" },

	{ "print.printer_setup",	"プリンター(&P)..." },
	{ "print.page_setup",		"ページ(&A)..." },

	{ "message.print_absent",	"このアプリケーションからの印刷はできません。" },
	{ "message.print_done",		"印刷を完了します。" },
	{ "message.print_failed",	"印刷できませんでした。\n{0}" },


	//
	//	Text for printed output
	//
	{ "printable.row_ids",		"ABCDEFGHIJKLMNOPQRSTUVWXYZ" },
	{ "printable.header",		"{0, date, medium} - {1}" },
	{ "printable.footer",		"{0}{1, number, integer}" },


	//
	//	Text for input dialog
	//
	{ "combobox.subquery",		"サブクエリ(&U): " },
	{ "input.title_subqueries",	"サブクエリの選択" },
	{ "input.subqueries",		"開始されたサブクエリ: " },


	//
	//	Accessible names of dialog components
	//
	{ "accessible_name.subqueries", "サブクエリ" },
	{ "accessible_name.tree",	"階層ツリー" },
	{ "accessible_name.details",	"詳細" },
	{ "accessible_name.advanceddetails",	"高度な詳細" },

	
	//
	//	Accessible descriptions of buttons
	//
	{ "ok_description", "入力内容を処理し、ダイアログを閉じるなどデフォルトのアクションを行う" },
	{ "cancel_description", "現在の処理をキャンセルし、ダイアログを閉じる" },


	//
	//	Generic text
	//
	{ "error",			"エラー" },


	//
	//	Error messages
	//
	{ "error.no_plan",		"プランがありません。" },
	{ "error.invalid_plan.message",	"無効なプランです。" },
	{ "help.error.message",		"ヘルプファイルが見つかりません。" },

	{ "view.runtime",		"{0, number, ##0.00}%" },
	{ "completed",			"完了" },

	{ "ok",				"OK" },
	{ "cancel",			"キャンセル" },

    };
}
