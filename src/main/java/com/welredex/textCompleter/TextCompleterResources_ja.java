/*
 * Supplies the Japanese user-interface strings for the text completer as key/text rows, which
 * getContents hands to the TextCompleterResourcesBase lookup. Callers ask for a string by key and
 * fill its numbered placeholders, such as {0}, by position. A list item, for instance, requests
 * OBJECT_WITH_QUALIFIER with the object name first and its owner second.
 */
package com.welredex.textCompleter;

/**
 * Japanese localizable resources for this package.
 */
public class TextCompleterResources_ja extends TextCompleterResourcesBase {
    /**
     * Each row pairs a key with its Japanese text. The keys must match those in the other locale
     * tables, because lookup is by key only. For example, OBJECT_WITH_QUALIFIER "{0} ({1})" with
     * name T1 and owner DBA gives "T1 (DBA)". In each checkbox label, the letter after & is the
     * same letter used by the Chinese table.
     */
    static final Object[][] _contents = {
        {"CUSTOMIZER_TITLE", "テキスト補完"},
        {"OPEN_AUTOMATICALLY_TITLE", "自動で開く"},
        {"OPEN_AUTOMATICALLY_TEXT", "自動テキスト補完を入力に合わせて自動的に開く場合は、このオプションを選択します。このオプションをオフにした場合でも、[{0}] を押してテキスト補完を開くことができます。"},
        {"OPEN_AUTOMATICALLY_CB", "自動で開く(&O)"},
        {"COMPLETE_AUTOMATICALLY_TITLE", "自動補完"},
        {"COMPLETE_AUTOMATICALLY_TEXT", "一致する項目が 1 つしかないケースでそのテキストを自動テキスト補完で入力する場合に、このオプションを選択します。このオプションは、[{0}] を押してテキスト補完を明示的に開いた場合にのみ有効になります。"},
        {"COMPLETE_AUTOMATICALLY_CB", "自動入力(&C)"},
        {"OTHER_OPTIONS_TITLE", "その他のオプション"},
        {"SHOW_SYSTEM_OBJECTS", "システムオブジェクトを表示(&S)"},
        {"SHOW_TOOLTIPS", "ツールチップを表示(&T)"},
        {"SHOW_OWNER_NAMES", "所有者名を表示(&W)"},
        {"QUOTE_IDENTIFIERS", "引用符付きの識別子(&Q)"},
        {"AUTOMATICALLY_COMPLETE_TEXT", "テキストを自動補完する(&A)"},
        {"ENTER_KEY_SELECTS_TEXT", "[Enter] キーでテキスト補完する(&E)"},
        {"COMPLETE_BRACKETS_AND_STRINGS_CB", "右角カッコと引用符を追加(&B)"},
        {"EMPTY_LIST_ITEM", "(一致するものがありません。[{0}] を押すと、リスト全体を表示します)"},
        {"OBJECT_WITH_DOTTED_QUALIFIER", "{0} ({1}.{2})"},
        {"OBJECT_WITH_QUALIFIER", "{0} ({1})"},
        {"SYNTAX_N", "構文 {0}"},
        {"OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME", "{0} ({1} - {2})"},
        {"FILE_SIZE", "サイズ: {0} KB"},
        {"FILE_LAST_MODIFIED", "最終更新: {0}"},
        {"TABLE_OWNED_BY", "{0} が所有するテーブル"},
        {"TABLE", "テーブル"},
        {"GLOBAL_TEMPORARY_TABLE", "グローバルテンポラリテーブル"},
        {"GLOBAL_TEMPORARY_TABLE_OWNED_BY", "{0} が所有するグローバルテンポラリテーブル"},
        {"SYSTEM_TABLE", "システムテーブル"},
        {"SYSTEM_TABLE_OWNED_BY", "{0} が所有するシステムテーブル"},
        {"VIEW_OWNED_BY", "{0} が所有するビュー"},
        {"VIEW", "ビュー"},
        {"MATERIALIZED_VIEW", "マテリアライズドビュー"},
        {"MATERIALIZED_VIEW_OWNED_BY", "{0} が所有するマテリアライズドビュー"},
        {"COLUMN_IN_TABLE", "{0} のカラム"},
        {"COLUMN_IN_TABLE_WITH_OWNER", "{0}.{1} のカラム"},
        {"PROCEDURE_OWNED_BY", "{0} が所有するプロシージャ"},
        {"SYSTEM_VIEW", "システムビュー"},
        {"SYSTEM_VIEW_OWNED_BY", "{0} が所有するシステムビュー"},
        {"SQL_FUNCTION", "SQL 関数"},
        {"METHOD", "メソッド"},
        {"SQL_STATEMENT", "SQL 文"},
        {"ISQL_STATEMENT", "Interactive SQL 文"},
        {"SQL_KEYWORD", "SQL キーワード"},
        {"USER_OR_ROLE", "ユーザまたはロール"},
        {"DATABASE", "データベース"},
        {"SERVER", "サーバ"},
        {"DATA_TYPE", "SQL データ型"},
        };

    /**
     * Returns the static table itself rather than a copy, so callers must treat it as read-only.
     * Any change to it would alter the text of every later lookup for this locale.
     */
    public Object[][] getContents() {
        return _contents;
    }
}
