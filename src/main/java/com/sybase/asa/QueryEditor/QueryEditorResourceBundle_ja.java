/*
 * Supplies the Japanese user-interface text for the query editor as key/value pairs that Java's
 * ResourceBundle machinery looks up by key. The single static table holds every pair, and
 * getContents hands that table to ListResourceBundle, which reads it when the bundle first needs
 * its lookup. Keys are grouped by a prefix such as columnpage, grouppage, joinpage or queryeditor,
 * so each screen or dialog fetches its own labels, tooltips, accessible descriptions and messages.
 * A few keys, such as NO_TABLE_ERROR, carry no prefix and are shared, and some values hold
 * numbered placeholders that callers fill with arguments at display time.
 */
package com.sybase.asa.QueryEditor;

import java.util.ListResourceBundle;

/**
 * The _ja suffix on the class name is what lets ResourceBundle.getBundle pick this class for a
 * Japanese locale under the base name QueryEditorResourceBundle. A key missing here is looked up
 * in the parent bundle that getBundle assigns, if one exists. So every key must match, character
 * for character, the key the calling code asks for, or that string falls back or cannot be found.
 */
public class QueryEditorResourceBundle_ja extends ListResourceBundle
{
    /**
     * Overrides the abstract ListResourceBundle hook, which the bundle calls to build its key
     * lookup before the first getObject or getString. It gets its result by returning the static
     * table directly, with no per-call building, so each call yields the same array object.
     */
    public Object[][] getContents()
	{
        // The returned array is the shared static field itself, so any change a caller makes to
        // its rows would be visible to every later caller of this method in the same class loader.
        return contents;
    }
    
    static final Object[][] contents = {
        // For ColumnPage
        {"columnpage.available_columns",			"使用可能なカラム(&V): "},
        {"columnpage.add_>>_mnemonic",          		"A"},
        {"columnpage.add_a_computed_column",    		"計算カラムの追加(Alt+C)"},
        {"columnpage.add_the_selected_column_to_the_list",	"選択したカラムをリストに追加(Alt+A)"},
        {"columnpage.compute_column",	    			"計算(&C)"},
        {"columnpage.compute_column_mnemonic",  		"C"},
        {"columnpage.<<_delete_mnemonic",	   		"R"},
        {"columnpage.delete_the_selected_column_from_the_list",	"選択したカラムをリストから削除(Alt+R)"},
        {"columnpage.move_up_mnemonic",			"U"},
        {"columnpage.move_the_selected_column_up_one_in_the_list",	"選択したカラムをリスト内で 1 つ上へ移動(Alt+U)"},
        {"columnpage.move_down_mnemonic",		"D"},
        {"columnpage.move_the_selected_column_down_one",	"選択したカラムを 1 つ下へ移動(Alt+D)"},
        {"columnpage.selected_columns",			"選択したカラム(&E): "},
        {"columnpage.distinct",				"DISTINCT(&I)"},
        {"columnpage.distinct_accessible",		"排他ローのみを選択"},
        {"columnpage.distinctTip",			""},
        {"columnpage.limit",				"取得するローを制限(&L)"},
        {"columnpage.limitTip",				""},
        {"columnpage.first",				"最初のロー(&F)"},
        {"columnpage.firstTip",				""},
        {"columnpage.top",				"先頭(&T)"},
        {"columnpage.topTip",				""},
        {"columnpage.startAtRow",			"開始位置(&S): "},
        {"columnpage.startAtRowTip",			""},
        {"columnpage.rows",				"ロー"},
        {"columnpage.rowsTip",				""},

        {"columnpage.topRowsTip",					"結果セットの最上位から取得するローの数を指定してください。"},
        {"columnpage.startAtRowFieldTip",		"結果セットに含める最初のロー番号を指定してください。"},
        {"columnpage.aliasErrorTitle",			"エイリアス名はすでに使用されています。"},
        {"columnpage.aliasErrorMessage",  "ユニークな名前を選択してください。"},

        // For CustomizeDialog
        {"customizedialog.OK",               		"OK"},
        {"customizedialog.Cancel",	            	"キャンセル"},

        // For Customizer
        {"customizer.fullyQualifyNames",        		"完全修飾テーブル名と完全修飾カラム名(&F)"},
        {"customizer.fullyQualifyNamesTip",     		"テーブル名の先頭に所有者名を付け、カラム名の先頭に所有者名とテーブル名を付ける"},
        {"customizer.quoteNames",               		"引用符名(&Q)"},
        {"customizer.quoteNamesTip",           			"テーブル名とカラム名を引用符で囲み、予約語などとの競合を回避する"},
        {"customizer.getListOfTablesOnStartup", 		"起動時にテーブルのリストを取得(&G)"},
        {"customizer.getListOfTablesOnStartupTip",		"クエリエディタの起動時にテーブルのリストを取得する"},

        // For ExpressionEditor
        {"expressioneditor.edit_expression",					"式エディタ"},
        {"expressioneditor.expression",								"式(&E): "},
        {"expressioneditor.ok", 											"OK"},
        {"expressioneditor.ok_description", 					"変更を受け入れ、エディタを閉じる"},
        {"expressioneditor.cancel", 									"キャンセル"},
        {"expressioneditor.cancel_description", 			"変更を取り消し、エディタを閉じる"},
        {"expressioneditor.clear", 										"クリア(&L)"},
        {"expressioneditor.clear_description", 				"エディタの内容をクリアする"},
        {"expressioneditor.columns", 								  "カラム(&M): "},
        {"expressioneditor.functions", 								"関数(&F): "},
        {"expressioneditor.stored_procedures",				"ストアドプロシージャ(&S): "},
        {"expressioneditor.editor_description", 			"式エディタのテキストエディタ"},
        {"expressioneditor.and_description", 					"エディタに A N D を挿入"},
        {"expressioneditor.between_description",    	"エディタに B E T W E E N を挿入"},
        {"expressioneditor.divide_description",    		"エディタに除算記号を挿入"},
        {"expressioneditor.dot_description",    			"エディタにピリオドを挿入"},
        {"expressioneditor.doubleQuote_description",  "エディタに二重引用符を挿入"},
        {"expressioneditor.eight_description",   			"エディタに数字の 8 を挿入"},
        {"expressioneditor.equal_description",    		"エディタに等号を挿入"},
        {"expressioneditor.five_description",    			"エディタに数字の 5 を挿入"},
        {"expressioneditor.four_description",    			"エディタに数字の 4 を挿入"},
        {"expressioneditor.greaterThan_description",   "エディタに大なり不等号を挿入"},
        {"expressioneditor.greaterThanEqualTo_description",   "エディタに以上不等号を挿入"},
        {"expressioneditor.in_description",     			"エディタに I N を挿入"},
        {"expressioneditor.is_description",     			"エディタに I S を挿入"},
        {"expressioneditor.leftBracket_description",  "エディタに左角カッコを挿入"},
        {"expressioneditor.lessThan_description",    	"エディタに小なり不等号を挿入"},
        {"expressioneditor.lessThanEqualTo_description",   "エディタに以下不等号を挿入"},
        {"expressioneditor.like_description",				  "エディタに L I K E を挿入"},
        {"expressioneditor.minus_description", 				"エディタにマイナス記号を挿入"},
        {"expressioneditor.multiply_description", 		"エディタに乗算記号を挿入"},
        {"expressioneditor.nine_description", 				"エディタに数字の 9 を挿入"},
        {"expressioneditor.not_description", 					"エディタに N O T を挿入"},
        {"expressioneditor.notEqual_description", 		"エディタに不等号を挿入"},
        {"expressioneditor.one_description",  				"エディタに数字の 1 を挿入"},
        {"expressioneditor.or_description", 					"エディタに O R を挿入"},
        {"expressioneditor.percent_description", 			"エディタにパーセント記号を挿入"},
        {"expressioneditor.plus_description", 				"エディタにプラス記号を挿入"},
        {"expressioneditor.rightBracket_description",  "エディタに右角カッコを挿入"},
        {"expressioneditor.seven_description", 				"エディタに数字の 7 を挿入"},
        {"expressioneditor.singleQuote_description",  "エディタに一重引用符を挿入"},
        {"expressioneditor.six_description",					"エディタに数字の 6 を挿入"},
        {"expressioneditor.subquery_tip", 						"サブクエリを編集し、エディタに結果を挿入"},
        {"expressioneditor.three_description", 				"エディタに数字の 3 を挿入"},
        {"expressioneditor.two_description",    			"エディタに数字の 2 を挿入"},
        {"expressioneditor.zero_description",    			"エディタに数字の 0 を挿入"},
        {"expressioneditor.expressionIsEmpty", 				"式は空にできません。"},

        // For GroupPage
        {"grouppage.available_columns",			"使用可能なカラム(&V): "},
        {"grouppage.add_>>_mnemonic",          		"A"},
        {"grouppage.add_a_computed_column",    		"計算カラムの追加(Alt+C)"},
        {"grouppage.add_the_selected_column_to_the_list",	"選択したカラムをリストに追加(Alt+A)"},
        {"grouppage.compute_column",	    			"計算(&C)"},
        {"grouppage.compute_column_mnemonic",  		"C"},
        {"grouppage.<<_delete_mnemonic",	   		"R"},
        {"grouppage.delete_the_selected_column_from_the_list",	"選択したカラムをリストから削除(Alt+R)"},
        {"grouppage.move_up_mnemonic",			"U"},
        {"grouppage.move_the_selected_column_up_one_in_the_list",	"選択したカラムをリスト内で 1 つ上へ移動(Alt+U)"},
        {"grouppage.move_down_mnemonic",		"D"},
        {"grouppage.move_the_selected_column_down_one",	"選択したカラムを 1 つ下へ移動(Alt+D)"},
        {"grouppage.set",						"セット(&S)"},
        {"grouppage.add_a_set_of_columns_to_the_GROUP_BY",	"カラムのセットを GROUP BY に追加"},
        {"grouppage.group_by_columns",				"GROUP BY カラム(&G): "},
        {"grouppage.rollup",				"ROLLUP(&O)"},
        {"grouppage.rollup_accessible",		"ROLLUP をこの GROUP BY に追加"},
        {"grouppage.cube",					"CUBE(&B)"},
        {"grouppage.cube_accessible",		"CUBE をこの GROUP BY に追加"},
        {"grouppage.grouping_sets",				"GROUPING SETS(&I)"},
        {"grouppage.grouping_sets_accessible",		"GROUP BY の GROUPING SETS パラメータ"},
        {"grouppage.all",					"ALL(&L)"},

        // For GroupDialog
        {"groupdialog.cube_title",				"GROUP BY CUBE"},
        {"groupdialog.rollup_title",				"GROUP BY ROLLUP"},
        {"groupdialog.set_title",				"GROUP BY セット"},
        {"groupdialog.group_by_cube_columns",		"GROUP BY CUBE カラム(&G): "},
        {"groupdialog.group_by_rollup_columns",		"GROUP BY ROLLUP カラム(&G): "},
        {"groupdialog.group_by_set_columns",		"GROUP BY セットカラム(&G): "},
        {"groupdialog.ok",				"OK"},
        {"groupdialog.ok_description",			"変更を受け入れ、ダイアログを閉じる"},
        {"groupdialog.cancel",				"キャンセル"},
        {"groupdialog.cancel_description",		"変更をキャンセルし、ダイアログを閉じる"},
        {"groupdialog.CUBE_error",			"CUBE には少なくとも 1 つの要素が含まれている必要があります。この CUBE の編集を続けますか?"},
        {"groupdialog.ROLLUP_error",			"ROLLUP には少なくとも 1 つの要素が含まれている必要があります。この ROLLUP の編集を続けますか?"},

        // For HavingPage
        {"havingpage.criteria",                 "基準(&T): "},
        {"havingpage.build_having_expression",  "HAVING 式の構築 (Alt+C)"},
        {"havingpage.insert_button_mnemonic",   "C"},
        {"havingpage.editor_description",       "HAVING 句のエディタ"},

        // For IntoPage
        {"intopage.include_into_variables",     "INTO 変数のインクルード(&I)"},
        {"intopage.into_variables",				"INTO 変数"},
        {"intopage.columns",				"カラム"},
        {"intopage.selected_columns",           "選択したカラム(&E): "},

        // For JoinPage
        {"joinpage.add",			"追加(&A)"},
        {"joinpage.add_tip",			"選択したローから新しいジョイン要素を追加"},
        {"joinpage.choose_the_first_table",			"最初のテーブルを選択"},
        {"joinpage.choose_the_second_table",			"2 つめのテーブルを選択"},
        {"joinpage.choose_the_join_type",			"ジョインタイプの選択"},
        {"joinpage.editing",			"編集中..."},
        {"joinpage.joinCondition",			"ジョインの条件"},
        {"joinpage.joins",				"ジョイン(&J): "},
        {"joinpage.join_type",				"ジョインタイプ(&T): "},
        {"joinpage.delete",				"削除(&D)"},
        {"joinpage.delete_tip",				"選択したジョインの削除"},
        {"joinpage.type_a_join_condition",			"ジョイン条件の入力"},
        {"joinpage.leftTableExpression",					"左テーブル式"},
        {"joinpage.joinType",										"ジョインタイプ"},
        {"joinpage.rightTableExpression",					"右テーブル式"},
        {"joinpage.condition",										"条件"},

        // For OrderPage
        {"orderpage.available_columns",			"使用可能なカラム(&V): "},
        {"orderpage.add_>>_mnemonic",          		"A"},
        {"orderpage.add_a_computed_column",    		"計算カラムの追加(Alt+C)"},
        {"orderpage.add_the_selected_column_to_the_list",	"選択したカラムをリストに追加(Alt+A)"},
        {"orderpage.compute_column",	    			"計算(&C)"},
        {"orderpage.compute_column_mnemonic",  		"C"},
        {"orderpage.<<_delete_mnemonic",	   		"R"},
        {"orderpage.delete_the_selected_column_from_the_list",	"選択したカラムをリストから削除(Alt+R)"},
        {"orderpage.move_up_mnemonic",			"U"},
        {"orderpage.move_the_selected_column_up_one_in_the_list",	"選択したカラムをリスト内で 1 つ上へ移動(Alt+U)"},
        {"orderpage.move_down_mnemonic",		"D"},
        {"orderpage.move_the_selected_column_down_one",	"選択したカラムを 1 つ下へ移動(Alt+D)"},
        {"orderpage.order_by_columns",			"ORDER BY カラム(&O): "},
        {"orderpage.orderAscending", 		    "昇順"},
        {"orderpage.orderDescending", 		    "降順"},

        // For ResultsPage
        {"resultspage.query_results",			"クエリ結果(&Q): "},
        {"resultspage.error_message",			"エラーメッセージ"},

        // For SQLPage
        {"sqlpage.resulting_sql",			"結果 SQL(&Q): "},
        {"sqlpage.editor_description",			"SQL 入力用のエディタ"},

        // For TablePage
        {"tablepage.table_pattern",                 "テーブルパターン(&T): "},
        {"tablepage.owner_pattern",                 "所有者のパターン(&W): "},
        {"tablepage.derived_table",                 "派生テーブル(&D)"},
        {"tablepage.derived_table_mnemonic",       	"D"},
        {"tablepage.table_type",                 	"テーブルのタイプ(&Y): "},
        {"tablepage.matching_tables",           	"一致するテーブル(&M): "},
        {"tablepage.add_>>_mnemonic",          		"A"},
        {"tablepage.add_the_selected_table_to_the_list",            "選択したテーブルをリストに追加(Alt+A)"},
        {"tablepage.create_a_derived_table",            			"派生テーブルの作成(Alt+D)"},
        {"tablepage.<<_delete_mnemonic",	   		"R"},
        {"tablepage.remove_the_selected_table_from_the_list",       "選択したテーブルをリストから削除(Alt+R)"},
        {"tablepage.selected_tables",           	"選択したテーブル(&S): "},

        // For WherePage
        {"wherepage.criteria",			"基準(&T): "},
        {"wherepage.build_where_expression",    "WHERE 式の構築(Alt+C)"},
        {"wherepage.insert_button_mnemonic",    "C"},
        {"wherepage.editor_description",    	"WHERE 句のエディタ"},

        // For QueryEditor
        {"queryeditor.customizationGroupTitle",     			"クエリエディタ"},
        {"queryeditor.addColumnsAllColumns",        			"すべてのカラムの追加"},
        {"queryeditor.addColumnsMessage",           			"テーブルのすべてのカラムを追加しようとしています。少なくともそのテーブルの 1 つのカラムがすでに追加されています。実行する処理を指定してください。"},
        {"queryeditor.addColumnsMissingColumns",    			"現在そこに含まれていないカラムを追加"},
        {"queryeditor.addColumnsTitle",            				"カラムの追加"},
        {"queryeditor.alias",                       			"エイリアス"},
        {"queryeditor.all",                         			"(すべて)"},
        {"queryeditor.column",                      			"カラム"},
        {"queryeditor.columns",                     			"カラム"},
        {"queryeditor.correlationName",            				"相関名"},
        {"queryeditor.group_by",                    			"GROUP BY"},
        {"queryeditor.group_query_results",         			"クエリ結果のグループ化"},
        {"queryeditor.having",                      			"HAVING"},
        {"queryeditor.having_query_results",    				"GROUP BY の条件を設定"},
        {"queryeditor.into",									"INTO"},
        {"queryeditor.joins",                       			"ジョイン"},
        {"queryeditor.join_tables",                 			"テーブルの結合"},
        {"queryeditor.nested_join",									"ネストしたジョイン"},
        {"queryeditor.choose_a_table",			  				"テーブルを選択"},
        {"queryeditor.unidentified_db_error",       			"特定できないデータベースエラー"},
        {"queryeditor.name",                        			"名前"},
        {"queryeditor.order_by",                    			"ORDER BY"},
        {"queryeditor.order_query_results",         			"クエリ結果の並べ替え"},
        {"queryeditor.databaseTitle",               			"データベース"},
        {"queryeditor.tableTitle",                  			"テーブル"},
        {"queryeditor.owner",                       			"所有者"},
        {"queryeditor.results",                     			"結果"},
        {"queryeditor.specify_into_variables",					"INTO 変数の指定"},
        {"queryeditor.select_the_tables_for_the_query",			"クエリに使用するテーブルの選択"},
        {"queryeditor.select_the_columns_for_the_query",		"クエリに使用するカラムの選択"},
        {"queryeditor.specify_search_conditions",				"検索条件の指定"},
        {"queryeditor.specify_subscriptions",					"サブスクリプションの指定"},
        {"queryeditor.SQL",                                     "SQL"},
        {"queryeditor.errorTitle",                  "エラー"},
        {"queryeditor.errBadSQL",                   "現在のクエリを実行するとエラーになります。\nSQL 文中のクエリをこのクエリに置き換えてもよろしいですか?"},
        {"queryeditor.table",                       "テーブル"},
        {"queryeditor.view",                        "ビュー"},
        {"queryeditor.materialized_view",        "マテリアライズドビュー"},
        {"queryeditor.global_temporary",            "グローバルテンポラリ"},
        {"queryeditor.system_table",                "システムテーブル"},
        {"queryeditor.system_view",                 "システムビュー"},
        {"queryeditor.tables",                      "テーブル"},
        {"queryeditor.test",                        "クエリのテスト"},
        {"queryeditor.view_resulting_query",        "結果クエリの表示"},
        {"queryeditor.view_resulting_sql_code",     "結果 SQL コードの表示"},
        {"queryeditor.view_resulting_sql_code_and_test_the_query",
                   									"結果 SQL コードを表示し、クエリをテストする"},
        {"queryeditor.where",						"WHERE"},

        // For QueryEditorDialog

        {"queryeditordialog.derived_table",         "派生テーブル"},
        {"queryeditordialog.derived_table:",        "派生テーブル: "},
        {"queryeditordialog.subquery",         		"サブクエリ"},
        {"queryeditordialog.subquery:",        		"サブクエリ: "},

        {"queryeditordialog.ok",                    "OK"},
        {"queryeditordialog.cancel",                "キャンセル"},
        {"queryeditordialog.customize",             "オプション(&P)"},
        {"queryeditordialog.customize_Mac",			"ユーザ設定"},
        {"queryeditordialog.help",                  "ヘルプ"},

        // For WarningDialog
        {"warningdialog.title", 					"SQL 警告"},
        {"warningdialog.sqlcode", 					"SQLCODE={0}、ODBC 3 状態=\"{1}\""},
        {"warningdialog.ok", 						"OK"},
        {"warningdialog.warning_help", 				"警告のヘルプ"},

        // Messages for a broken connection
        {"queryeditor.broken_connection_title",			"接続中断 - クエリエディタ"},
        {"queryeditor.broken_connection_message",		"データベースへの接続が中断されました。クエリエディタを閉じて接続を再確立してから、処理を続行してください。"},

        // For TableChooserDialog
        {"tablechooserdialog.selectTable",			"一致するテーブルを選択"},

        {"NO_TABLE_ERROR_TITLE",            "エラー: テーブルが含まれていません。"},
        {"NO_TABLE_ERROR",            		"カラム '{1}' のプレフィクス '{0}' は、含まれたテーブルではありません。このテーブルをクエリに含めますか?"},

        {"DUPLICATE_COLUMN_NAME_TITLE",     "エラー: カラム名が重複しています。"},
        {"DUPLICATE_COLUMN_NAME",           "カラム '{0}' が複数のテーブルで見つかりました。相関名が必要です。"},

        {"SQL_WARNING_CLICK_FOR_DETAILS",       "警告があります。詳細を表示するには、ここをクリックしてください..."},
    };

}
