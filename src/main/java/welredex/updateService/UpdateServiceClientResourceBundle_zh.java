/*
 * Supplies the Chinese text for the same update service keys, covering status lines, dialog
 * titles, buttons, errors and the settings page. ResourceBundle.getBundle chooses this class for
 * Chinese locales by its _zh suffix, and any key missing here falls back to the parent bundle.
 */
package welredex.updateService;

import java.util.ListResourceBundle;

public class UpdateServiceClientResourceBundle_zh extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // The shared static array is handed out directly; ListResourceBundle copies its rows into
        // a lookup map on first use, so edits made afterwards have no effect.
        return contents;
    }

    /**
     * Rows are key/text pairs in any order. Neither part may be null, and a duplicate key keeps
     * the text of the last row with that key. Several messages carry \n line breaks inside the
     * text, and keys must stay identical to the other locale bundles.
     */
    static final Object[][] contents = 
    {
        { "ANALYZING_INSTALLED_COMPONENTS", "正在分析已安装的组件" },
        { "CONTACTING_THE_UPDATE_SERVER", "正在联系更新服务器" },

        { "UPDATES_ARE_AVAILABLE_TITLE", "有可用更新" },
        { "MAINT_RELEASE_IS_AVAILABLE_MSG",  "该软件存在次要版本。" },
        { "EBF_IS_AVAILABLE_MSG", "您使用的软件版本存在错误修正。" },
        { "INFO_IS_AVAILABLE_MSG", "您使用的软件版本有相关说明。" },
        { "VIEW_UPDATES_NOW_MSG", "是否阅读有关这些更新的详细信息?" },

        { "YOU_ARE_UP_TO_DATE_TITLE", "已是最新" },
        { "YOU_ARE_UP_TO_DATE_MSG", "已安装的软件没有更新。" },

        { "CHECKING_FOR_UPDATES_TITLE", "检查更新" },
        { "CHECKING_FOR_UPDATES", "正在检查更新" },
        { "ERROR_MALFORMED_URL", "更新服务器不支持此版本的软件。\n请向技术支持部门报告此问题。" },
        { "ERROR_COULD_NOT_ESTABLISH_CONNECTION", "因网络问题而无法与更新服务器联系。\n\n如果您的计算机需要使用 HTTP 代理连接到 Internet，请检查系统 HTTP 代理设置是否正确。" },

        { "BROWSER_TITLE", "更新服务" },
        { "CANCEL_BUTTON", "取消" },
        { "OK_BUTTON", "确定" },
        { "YES_BUTTON", "是(&Y)" },
        { "NO_BUTTON", "否(&N)" },
        { "DETAILS_LABEL", "详细信息" },

        { "ERR_UNEXPECTED_RESPONSE", "更新服务器发出意外响应。" },
        { "COULD_NOT_CHECK_FOR_UPDATES", "无法检查更新" },

        { "CUSTOMIZER_TITLE", "支持" },
        { "CUSTOMIZER_CHECK_FOR_UPDATES_TITLE", "软件更新和说明" },
        { "CUSTOMIZER_CHECK_FOR_UPDATES_CB", "检查软件更新和说明(&C)" },
        { "CUSTOMIZER_FREQUENCY_LABEL", "频率(&F):" },
        { "CUSTOMIZER_ON_STARTUP", "在应用程序启动时" },
        { "CUSTOMIZER_DAILY", "每天" },
        { "CUSTOMIZER_WEEKLY", "每周" },
        { "CUSTOMIZER_MONTHLY", "每月" },
        { "CUSTOMIZER_CHECK_FOR_LABEL", "检查(&H):" },
        { "CUSTOMIZER_EXPRESS_BUG_FIX", "补丁(&P)" },
        { "CUSTOMIZER_MAINTENANCE_RELEASE", "支持包(&U)" },
        { "CUSTOMIZER_NOTICES", "其它说明(可能包括产品新闻或其它新闻)(&O)" },
        { "CUSTOMIZER_PERFORMANCE_DATA_TITLE", "性能数据" },
        { "CUSTOMIZER_SEND_PERFORMANCE_DATA_CB", "发送性能数据" },
        { "CUSTOMIZER_SHARED_PREFERENCES_LABEL", "注意: 本页中的选项由 SQL Central 和 Interactive SQL 共享。" }
   };
}
