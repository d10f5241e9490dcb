/*
 * Supplies the Japanese text for the update service's progress messages, dialog titles, buttons,
 * error messages and settings page, each keyed by a constant name. ResourceBundle.getBundle picks
 * this class for Japanese locales by its _ja suffix and reads the key/text pairs through
 * getContents. A key not listed here is looked up in the parent bundle chain that getBundle sets
 * up.
 */
package welredex.updateService;

import java.util.ListResourceBundle;

public class UpdateServiceClientResourceBundle_ja extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, not a copy; ListResourceBundle reads it once, on the
        // first lookup, into its own map, so later changes to the array are not seen by this
        // bundle.
        return contents;
    }

    /**
     * Each row pairs a key with its Japanese text. A null key or text makes the first lookup throw
     * NullPointerException, and a repeated key keeps the text of its later row. Keys must match
     * those of the other locale bundles, such as the _zh one, so each message resolves in every
     * language.
     */
    static final Object[][] contents = 
    {
        { "ANALYZING_INSTALLED_COMPONENTS", "インストールされているコンポーネントを分析しています" },
        { "CONTACTING_THE_UPDATE_SERVER", "更新サーバに接続しています" },

        { "UPDATES_ARE_AVAILABLE_TITLE", "更新を利用できます" },
        { "MAINT_RELEASE_IS_AVAILABLE_MSG","ソフトウェアのマイナーリリースがありました。" },
        { "EBF_IS_AVAILABLE_MSG", "お使いのバージョンのソフトウェアでは、バグフィックスが使用できます。" },
        { "INFO_IS_AVAILABLE_MSG", "お使いのバージョンのソフトウェアに関する通知があります。" },
        { "VIEW_UPDATES_NOW_MSG", "これらの更新についての詳細を読みますか?" },

        { "YOU_ARE_UP_TO_DATE_TITLE", "最新の状態です" },
        { "YOU_ARE_UP_TO_DATE_MSG",  "インストールされているソフトウェア用の更新はありません。" },

        { "CHECKING_FOR_UPDATES_TITLE", "更新のチェック" },
        { "CHECKING_FOR_UPDATES", "更新をチェックしています" },

        { "ERROR_MALFORMED_URL", "このバージョンのソフトウェアは、更新サーバでサポートされていません。\nテクニカルサポートに報告してください。" },
        { "ERROR_COULD_NOT_ESTABLISH_CONNECTION",  "ネットワークの問題があるため、更新サーバに接続できません。\n\nコンピュータでインターネットに接続するために HTTP プロキシが必要な場合、現在のシステムの HTTP プロキシの設定が正しいかどうか確認してください。" },

        { "BROWSER_TITLE", "更新サービス" },
        { "CANCEL_BUTTON", "キャンセル" },
        { "OK_BUTTON", "OK"},
        { "YES_BUTTON", "はい(&Y)"},
        { "NO_BUTTON", "いいえ(&N)"},
        { "DETAILS_LABEL", "詳細"},

        { "ERR_UNEXPECTED_RESPONSE", "更新サーバが予期しない応答を返しました。" },
        { "COULD_NOT_CHECK_FOR_UPDATES", "更新をチェックできませんでした" },

        { "CUSTOMIZER_TITLE", "サポート"},
        { "CUSTOMIZER_CHECK_FOR_UPDATES_TITLE", "ソフトウェアの更新と通知"},
        { "CUSTOMIZER_CHECK_FOR_UPDATES_CB", "ソフトウェアの更新と通知のチェック(&C)"},
        { "CUSTOMIZER_FREQUENCY_LABEL", "頻度(&F): "},
        { "CUSTOMIZER_ON_STARTUP", "アプリケーションの起動時"},
        { "CUSTOMIZER_DAILY", "毎日"},
        { "CUSTOMIZER_WEEKLY", "毎週"},
        { "CUSTOMIZER_MONTHLY", "毎月"},
        { "CUSTOMIZER_CHECK_FOR_LABEL", "チェック(&H): "},
        { "CUSTOMIZER_EXPRESS_BUG_FIX", "パッチ(&P)"},
        { "CUSTOMIZER_MAINTENANCE_RELEASE", "サポートパッケージ(&U)"},
        { "CUSTOMIZER_NOTICES", "その他の通知 (製品やその他のお知らせなど)(&O)"},
        { "CUSTOMIZER_PERFORMANCE_DATA_TITLE", "パフォーマンスデータ"},
        { "CUSTOMIZER_SEND_PERFORMANCE_DATA_CB", "パフォーマンスデータの送信"},
        { "CUSTOMIZER_SHARED_PREFERENCES_LABEL", "注: このページのオプションは、SQL Central と Interactive SQL によって共有されます。"}
    };
}
