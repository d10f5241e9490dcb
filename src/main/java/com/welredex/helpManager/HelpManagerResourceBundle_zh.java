/*
 * Simplified Chinese message texts, chosen by ResourceBundle.getBundle when the default locale's
 * language is zh, with the same twelve keys as the base table.
 */
package com.welredex.helpManager;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the com.welredex.helpManager package. This is the Simplified Chinese version.
 */

public class HelpManagerResourceBundle_zh extends ListResourceBundle implements HelpManagerResourceConstants {
    
    /**
     * Some sentences put {1} before {0}; with arg1 "a" and arg2 "b", ERR_HELPNOTFOUND_JAR gives
     * "未在 jar b 中找到 HelpSet a。", since placeholders bind by index, not position.
     */
    static final Object[][] contents = {
        
        {"ERR_HELPNOTFOUND_JAR_NOHELPSET", "未在 jar {1} 中找到 HelpSet {0}。"},
        {"ERR_HELPNOTFOUND_JAR_NOTJAR", "指定的联机帮助文件不是 jar: {0}。"},
        {"ERR_HELPNOTFOUND_JAR_NOTFOUND", "未找到联机帮助 jar: {0}。"},
        {"ERR_HELPNOTFOUND_JAR", "未在 jar {1} 中找到 HelpSet {0}。"},
        {"ERR_HELPNOTFOUND_CLASSPATH", "未在当前类路径中找到 HelpSet {0}。"},
        {"ERR_HELPNOTFOUND_URL", "无法创建 HelpSet {0} 的 URL。"},
        {"ERR_HELPVIEWER_INVALIDHELPSET", "无法分析 Helpset 或其中有错误: {0}。"},
        {"ERR_TURNPAGE_BADID", "无法定位帮助 ID {0}"},
        {"ERR_ERROR_TITLE", "错误"},
        {"ERR_COULD_NOT_OPEN_HELP", "无法打开帮助。"},
        {"ERR_WEB_PAGE_NOT_ACCESSIBLE", "无法访问网页。"},
        {"ERR_COULD_NOT_FIND_NATIVE_BROWSER", "找不到用于显示帮助的本地 Web 浏览器。"},
    };

    public Object[][] getContents() {
        return contents;
    }
    
}
