/*
 * Japanese message texts, used by ResourceBundle.getBundle when the default locale's language is
 * ja; it holds the same twelve keys as the base table.
 */
package com.welredex.helpManager;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the com.welredex.helpManager package. This is the Japanese version.
 */

public class HelpManagerResourceBundle_ja extends ListResourceBundle implements HelpManagerResourceConstants {
    
    /**
     * Placeholders bind by index, so {0} always receives arg1 and {1} arg2, and each sentence can
     * place them wherever Japanese word order needs.
     */
    static final Object[][] contents = {
        
        {"ERR_HELPNOTFOUND_JAR_NOHELPSET", "HelpSet {0} が JAR {1} で見つかりません。"},
        {"ERR_HELPNOTFOUND_JAR_NOTJAR", "指定したオンラインヘルプファイルは JAR ではありません: {0}。"},
        {"ERR_HELPNOTFOUND_JAR_NOTFOUND", "オンラインヘルプ JAR が見つかりません: {0}。"},
        {"ERR_HELPNOTFOUND_JAR", "HelpSet {0} が JAR {1} で見つかりません。"},
        {"ERR_HELPNOTFOUND_CLASSPATH", "HelpSet {0} が現在のクラスパスで見つかりません。"},
        {"ERR_HELPNOTFOUND_URL", "HelpSet {0} の URL を作成できませんでした。"},
        {"ERR_HELPVIEWER_INVALIDHELPSET", "HelpSet にエラーがあるか、解析できません: {0}。"},
        {"ERR_TURNPAGE_BADID", "ヘルプ ID {0} が見つかりませんでした。"},
        {"ERR_ERROR_TITLE", "エラー"},
        {"ERR_COULD_NOT_OPEN_HELP", "ヘルプを開けませんでした。"},
        {"ERR_WEB_PAGE_NOT_ACCESSIBLE", "Web ページにアクセスできません。"},
        {"ERR_COULD_NOT_FIND_NATIVE_BROWSER", "ヘルプを表示するネイティブ Web ブラウザが見つかりません。"},
    };

    public Object[][] getContents() {
        return contents;
    }
    
}
