/*
 * Supplies the Japanese-language text for the database diagram module's user interface: labels,
 * column headings, status text, warnings and dialog messages, each found by a fixed string key.
 * The class holds no logic of its own; one static two-dimensional array pairs each key with its
 * translated string, and the overridden getContents method hands that array to the inherited
 * DBDiagramResourcesBase code. The _ja suffix follows the Java resource bundle naming convention
 * for the Japanese locale. Placeholders inside a value are filled by callers after lookup, so an
 * edited translation has to keep every placeholder that its key's callers supply, or that argument
 * will not appear in the output.
 */
package com.sybase.dbdiagram;

/**
 * The Japanese resources for the DB Diagram module. These resources are in
 * the com.sybase.dbdiagram package.
 *
 * */
public class DBDiagramResources_ja extends DBDiagramResourcesBase {
  /**
   * Each row is a two-element pair, with the key first and the translated text second; only the
   * second element is localized, and the key must match the one callers ask for. Values use two
   * placeholder styles: the FILE_SIZE rows are printf-style patterns as used by String.format, so
   * "%.2f MB" with 1.5 gives "1.50 MB" and "%.0f KB" with 2.5 rounds half up to "3 KB", while the
   * other rows use indexed {n} markers as in MessageFormat. Because the markers are indexed,
   * Japanese word order can move them: LOW_SPACE_DIALOG_ONE puts {1} before {0}, yet the first
   * argument still fills {0}. The _ONE and _TWO keys split one tree-node label across two rows.
   */
  static final Object[][] _contents= {

    /*** General */
    {"FILE_SIZE_BYTES", "%d バイト"},
    {"FILE_SIZE_KILOBYTES", "%.0f KB"},
    {"FILE_SIZE_MEGABYTES", "%.2f MB"},
    {"FILE_SIZE_GIGABYTES", "%.2f GB"},
    {"FILE_SIZE_TERABYTES", "%.2f TB"},
    {"ERROR_DIALOG_TITLE", "エラー"},
    {"SQL_EXCEPTION_DURING_AUTO_REFRESH", "データの再表示中にエラーが発生しました:\n{0}\n\n再表示は中断され、自動再表示が無効になりました。"},
    {"SQL_EXCEPTION_DURING_MANUAL_REFRESH", "データの再表示中にエラーが発生しました:\n{0}\n\n再表示が中断されました。"},
    {"SQLCODE_AND_ODBC_3_STATE", "SQLCODE={0}、ODBC 3 状態=\"{1}\""},
    {"ALTERNATE_NAME", "別名: "},
    {"PAGE_SIZE", "ページサイズ: "},
    {"VERSION", "バージョン: "},
    {"PLATFORM", "プラットフォーム: "},
    {"HOST_NAME", "ホスト名: "},
    {"PORT_NUMBER", "ポート: "},
    {"WEB_PORT_NUMBER", "Web サーバポート: "},
    {"NO_TCPIP_PORTS", "なし"},
    {"CHECK_FOR_UPDATES", "更新のチェック(&U)"},
    {"NOT_WEB_SERVER", "(Web サーバではありません)"},

    {"IN_MEMORY_CHECKPOINTS", "チェックポイントを使用してメモリ内で実行しているサーバ。"},
    {"IN_MEMORY_NEVER_WRITE", "'書き込み不可' モードを使用してメモリ内で実行しているサーバ。"},

    {"FEATURES", "機能"},
    {"ARBITER_NODE", "監視サーバ"},
    {"MIRROR_NODE", "ミラーサーバ"},
    {"MOBILINK_NODE_ONE", "Mobile Link"},
    {"MOBILINK_NODE_TWO", ""},
    {"REMOTE_SERVERS_NODE_ONE", "リモート"},
    {"REMOTE_SERVERS_NODE_TWO", "サーバ"},
    {"QANYWHERE_NODE_ONE", "QAnywhere"},
    {"QANYWHERE_NODE_TWO", ""},
    {"SQL_REMOTE_NODE_ONE", "SQL Remote"},
    {"SQL_REMOTE_NODE_TWO", "ユーザ"},

    {"QUES_NODE_HELP_TIP1", "'{0}' 機能はデータベースで使用されていません。"},
    {"QUES_NODE_HELP_TIP2", "詳細については、このアイテムをクリックしてください。"},

    {"DB_MIRRORING_FEATURE", "データベースのミラーリング"},
    {"SQL_REMOTE_FEATURE", "SQL Remote"},
    {"REMOTE_SERVERS_FEATURE", "リモートサーバ"},
    {"QANYWHERE_FEATURE", "QAnywhere"},
    {"MOBILINK_FEATURE", "Mobile Link"},

    /*** Health and statistics titles */
    {"HEALTH_AND_STATISTICS", "正常性と統計情報"},
    {"REFRESH_IN_PROGRESS", "再表示しています - お待ちください..."},
    {"LAST_UPDATED", "最終更新: {0}"},
    {"STATISTICS_TITLE", "統計情報"},
    {"DBSPACES_TITLE", "DB 領域"},
    {"TRANSACTION_LOGS_TITLE", "トランザクションログ"},
    {"CONNECTED_USERS_TITLE", "接続しているユーザ"},
    {"DATABASE_MIRROR_TITLE", "データベースのミラーリングおよびスケールアウト"},
    {"REMOTE_SERVERS_TITLE", "リモートサーバ"},
    {"ML_SERVER_TITLE", "Mobile Link、QAnywhere、Notifier"},
    {"ML_SERVER_TITLE_V16_AND_LATER", "Mobile Link と Notifier"},
    {"SQL_REMOTE_TITLE", "SQL Remote ユーザ"},
    {"PLUS_MORE_WARNINGS", "{0} 件の追加警告"},

    /*** Server statistics */
    {"UNKNOWN_VALUE", "不明"},
    {"ERROR_GETTING_VALUE", "不明"},
    {"DISK_READS", "ディスクから読み込まれたデータベースのページ数: "},
    {"DISK_WRITES", "ディスクに書き込まれたデータベースのページ数: "},
    {"CURRENT_IO", "サーバによって発行されるファイル I/O 中の未完了 I/O 数: "},
    {"UNSCHEDULED_REQUESTS", "実行待機中の要求数: "},
    {"UNSCHEDULED_REQUESTS_WARNING", "{0} 件の要求が実行待機中です"},

    /*** DB spaces, transaction logs and connected users */
    {"NAME_COLUMN", "名前"},
    {"FILE_COLUMN", "ファイル"},
    {"SPACE_COLUMN", "デバイス上の残り空き領域"},
    {"LOW_DBSPACE_SPACE_WARNING", "DB 領域 '{0}' のディスク領域が少なくなっています"},
    {"FILE_NOT_FOUND", "ファイルは存在しません"},
    {"FILE_NOT_FOUND_WARNING", "'{0}' の DB 領域ファイルは存在しません"},
    {"TRANSACTION_LOG", "トランザクションログ: "},
    {"MIRROR_LOG", "ミラーログ: "},
    {"FILE_NAME", "ファイル名: "},
    {"FREE_SPACE", "デバイス上の残り空き領域: "},
    {"NO_MIRROR_LOG", "このデータベースにはミラーログはありません。"},
    {"LOW_LOG_SPACE_WARNING", "トランザクションログのディスク領域が少なくなっています"},
    {"LOW_MIRROR_LOG_SPACE_WARNING", "ミラーログのディスク領域が少なくなっています"},
    {"USER_COUNT", "接続しているユーザ: "},
    {"MAX_CONNECTIONS", "最大接続数: "},
    {"TRANSACTION_TIMES", "上位 {0} 件のトランザクション時間: "},
    {"NO_TRANSACTION_TIMES", "現在実行中のトランザクションはありません。"},
    {"UNKNOWN_TRANSACTION_TIMES", "実行中のトランザクションの数は不明です。"},
    {"BLOCKED_CONN_COUNT", "ブロックされた接続: "},
    {"USER_ID_COLUMN", "ユーザ ID"},
    {"CONN_ID_COLUMN", "接続 ID"},
    {"AVG_TRANS_TIME_COLUMN", "トランザクション時間 (秒)"},
    {"BLOCKED_ON_COLUMN", "ユーザ ID によるブロック"},
    {"BLOCKED_ON_APP_INFO", "アプリケーション情報によるブロック"},
    {"BLOCKED_CONNS_WARNING", "{0} 件の接続がブロックされました"},

    /*** Mirror Server panel **/
    {"MIRRORING_INTRO", "データベース '{0}' は '{1}' によってミラーリングされています。"},
    {"MIRRORING_SYSTEM", "ミラーリングシステム: "},
    {"STATE", "状態: "},
    {"MODE", "モード: "},
    {"SEQUENCE", "シーケンス: "},
    {"STATE_FILE_IO_EXCEPTION", "(プライマリサーバのステータスファイルから読み込めません)"},
    {"PRIMARY_SERVER", "プライマリサーバ: "},
    {"ARBITER_SERVER", "監視サーバ: "},
    {"MIRROR_SERVER", "ミラーサーバ: "},
    {"NAME" , "名前: "},
    {"STATE_FILE", "ステータスファイル: "},
    {"STATUS" , "ステータス: "},
    {"ARBITER_STATUS_GOOD", "監視サーバは正しく機能しています"},
    {"ARBITER_STATUS_BAD", "監視サーバは切断されています"},
    {"MIRROR_STATUS_GOOD", "ミラーサーバは正しく機能しています"},
    {"MIRROR_STATUS_BAD", "ミラーサーバは切断されています"},
    {"ARBITER_DISCONNECTED_WARNING", "監視サーバは切断されています"},
    {"MIRROR_DISCONNECTED_WARNING", "ミラーサーバは切断されています"},
    {"MIRROR_READ_ONLY_NOTICE", "データベースのミラーリングの詳細を表示するには、プライマリサーバに接続する必要があります。"},
    {"MIRROR_COPY_SERVERS", "サーバのコピー: "},
    {"SERVER_NAME_COLUMN", "サーバ名"},
    {"STATE_COLUMN", "状態"},
    {"NUM_CONNS_COLUMN", "接続の数"},
    {"INFO_COLUMN", "接続情報"},
    {"STATUS_COLUMN", "ステータス"},
    {"GOOD_STATUS", "OK"},

    /*** Connection closed dialog **/
    {"CONNECTION_CLOSED", "接続が閉じられました"},
    {"CANNOT_CONNECT", "接続できません"},
    {"CONNECTION_CLOSED_WARNING", "'{0}' への接続が閉じられました"},
    {"CANNOT_CONNECT_WARNING", "'{0}' に接続できません"},

    /*** ML Server management panel **/
    {"MOBILINK", "Mobile Link: "},
    {"NO_MOBILINK", "Mobile Link は使用されていません。"},
    {"UNKNOWN_MOBILINK","Mobile Link のステータスが不明です。"},
    {"TABLE_OWNER_COLUMN", "テーブル所有者"},
    {"LAST_UPLOAD_COLUMN", "最終アップロード"},
    {"LAST_DOWNLOAD_COLUMN", "最終ダウンロード"},
    {"LAST_UPLOAD", "最終アップロード: "},
    {"LAST_DOWNLOAD", "最終ダウンロード: "},

    /*** QAnywhere management panel **/
    {"QANYWHERE", "QAnywhere: "},
    {"NO_QANYWHERE", "QAnywhere は使用されていません。"},
    {"UNKNOWN_QANYWHERE","QAnywhere のステータスが不明です。"},
    {"LAST_ACTIVITY_COLUMN", "最後のアクティビティ"},
    {"LAST_ACTIVITY", "最後のアクティビティ: "},
    {"NEVER", "なし"},
    {"NOTIFIERS", "Notifier: "},
    {"NUMBER_OF_NOTIFIERS_COLUMN", "Notifier の数"},
    {"NUMBER_OF_NOTIFIERS", "Notifier の数: "},

    /*** Mobile Link, QAnywhere and Notifier management panels **/
    {"REFRESH_ML_SERVER_BUTTON", "再表示(&R)"},
    {"REFRESH_ML_SERVER_NOTE", "注意: Mobile Link、QAnywhere、および Notifier の統計情報は、データベースのパフォーマンスに大きな影響を与えます。そのため、これらの統計情報は手動で再表示する必要があります。"},
    {"REFRESH_ML_SERVER_NOTE_V16_AND_LATER", "注意: Mobile Link と Notifier の統計情報を再表示すると、データベースのパフォーマンスが大幅に低下することがあります。このため、これらの統計情報は手動で再表示する必要があります。"},
    {"TIME_SENT_COLUMN", "最終送信"},
    {"TIME_RECEIVED_COLUMN", "最終受信"},

    /*** General dialog messages **/
    {"LOW_DBSPACE_SPACE_DIALOG", "DB 領域 '{0}' を含むデバイスのディスク領域が少なくなっています。"},
    {"LOW_LOG_SPACE_DIALOG", "トランザクションログを含むデバイスのディスク領域が少なくなっています。"},
    {"LOW_MIRROR_SPACE_DIALOG", "ミラーログを含むデバイスのディスク領域が少なくなっています。"},
    {"LOW_SPACE_DIALOG_ONE", "{1} のうち {0} が空いています "},
    {"LOW_SPACE_DIALOG_TWO", "({0})。古いファイルや不要なファイルを削除すると、このデバイスの空き領域を増やすことができます。"},
    {"DBSPACE_NOT_FOUND_DIALOG", "DB 領域 '{0}' は存在しません。フォルダを再表示して (F5)、DB 領域のテーブルを更新してください。"},
    {"ARBITER_DISCONNECTED_DIALOG", "監視サーバは切断されています。再起動してください。"},
    {"MIRROR_DISCONNECTED_DIALOG", "ミラーサーバは切断されています。再起動してください。"},
    {"REMOTE_SERVER_NOT_FOUND_DIALOG", "リモートサーバ '{0}' は存在しません。フォルダを再表示して (F5)、リモートサーバのテーブルを更新してください。"},
 };

  @Override
  public Object[][] getContents() { return _contents; }
}
