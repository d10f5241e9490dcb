package com.welredex.mllv;

/**
 * Locale-specific MobiLink log file viewer messages.
 */
public class MLLogFileViewerMessages_ja extends MessagesBase
{
    /** Message table. */
    static final Object[][] _contents =
    {

        /** Title bar message */
        { "8", "{0} - Mobile Link サーバログファイルビューア" },

        /** Sync tree root node */
        { "19", "同期" },

        /** Status strip labels and tool tips */
        { "10", "メッセージ" },
        { "30", "概要" },

        /** Menu items */
        { "67", "ファイル(&F)" },
        { "68", "開く(&O)..." },
        { "69", "閉じる(&C)" },
        { "70", "ヘルプ(&H)" },
        { "71", "Mobile Link サーバログファイルビューアのヘルプ(&M)" },

        /** Sync page labels */
        { "49", "同期" },
        { "50", "詳細" },
        { "24", "ユーザ名: " },
        { "25", "リモート ID: " },
        { "26", "開始時刻: " },
        { "27", "終了時刻: " },
        { "28", "期間: " },
        { "29", "ステータス: " },

        /** Sync message list message panel labels */
        { "52", "時間" },
        { "51", "メッセージ" },

        /** The sync ID label. */
        { "73", "同期 ID: " },

        /** Summary page labels */
        { "20", "起動済み" },
        { "21", "期間" },
        { "22", "リモート ID" },
        { "23", "ユーザ名" },
        { "72", "ID" },

        /** Status criteria panel labels */
        { "1", "フィルタ" },
        { "2", "エラーを表示(&E)" },
        { "3", "警告を表示(&W)" },
        { "4", "情報を表示(&I)" },

        /** Message date criteria panel labels */
        { "6", "開始位置(&S): " },
        { "7", "終了位置(&N): " },

        /** Message date criteria panel labels */
        { "5", "適用(&A)" },

        /** Sync criteria panel labels */
        { "16", "リモート ID(&R): " },
        { "17", "ユーザ名(&U): " },
        { "18", "ログの内容(&C): " },

        /** Message column labels */
        { "11", "タイプ" },
        { "12", "タイムスタンプ" },
        { "13", "ID" },
        { "14", "メッセージ" },
        { "57", "メッセージ" },

        /** File label */
        { "31", "ファイル(&F): " },

        /** Summary table column headings */
        { "32", "名前" },
        { "33", "日付" },

        /** Summary client table column headings*/
        { "34", "概要(&S): " },

        /** The statistics header. */
        { "38", "統計情報" },

        /** The statistics value header. */
        { "39", "値" },

        /** Statistics labels */
        { "40", "同期の数" },
        { "41", "ユーザの数" },
        { "42", "同時に実行する同期の最大数" },

        /** User summary table column headings*/
        { "35", "ユーザ統計(&U): " },
        { "43", "ユーザ名" },
        { "44", "同期" },
        { "45", "平均同期時間" },
        { "46", "エラー" },
        { "47", "エラー (%)" },
        { "48", "(すべて)" },

        /** Dialog and message box text */
        { "15", "Mobile Link サーバログファイル" },
        { "36", "エラー" },
        { "37", "I/O エラーが発生したため、概要情報を収集できませんでした。" },
        { "53", "ログファイルが破損しています。\n表示されている一部またはすべての情報が無効である可能性があります。" },
        { "54", "エラー" },
        { "55", "(不明)" },
        { "58", "同期が見つかりませんでした。" },
        { "59", "メッセージが見つかりませんでした。" },
        { "60", "\"{1}\" によって参照されているファイル \"{0}\" が見つかりませんでした。\n表示されている情報の一部またはすべてが正しくない可能性があります。\nログを表示しますか?" },
        { "61", "ログファイルが見つかりません" },
        { "62", "ログファイルの読み込み中にエラーが発生しました:\n{0}" },
        { "63", "同期の検索中..." },
        { "64", "メッセージの検索中..."},
        { "65", "ログファイルを要約しています..."},
        { "66", "ファイル \"{0}\" は {1} バイトよりも大きいため、ロードできません。\nログファイルをこの上限よりも小さい複数のファイルに分割することで表示できます。"},
    };


    /**
     * Returns the static table itself, not a copy. Every caller shares one array, so writing into
     * a row changes this locale's text for every later lookup.
     */
    @Override
    public Object[][] getContents()
    {
        // Each row is a pair: a numeric string key and its text. Rows are grouped by screen area,
        // not sorted by key. The key set matches the zh table row for row, so a key added or
        // renamed here must change there too. Placeholders such as {0} and {1} are tied to
        // arguments by their number, not by where they sit. Row "60" shows this, since its text
        // names {1} before {0}.
        return _contents;
    }
}
