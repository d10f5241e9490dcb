/*
 * Chinese strings for the message viewer's window, menus and customizer dialog, supplied as
 * key/value pairs through getContents(). ResourceBundle lookup selects this class for Chinese
 * locales because of its _zh suffix. Each key must match one the viewer requests, including the
 * error message and title shown when the settings file cannot be written.
 */
package com.sybase.asa.messageViewer;

import java.util.ListResourceBundle;

/**
 * Localized I18N resource bundle.  Chinese specific.
 */
public class DBMessageViewerResourceBundle_zh extends ListResourceBundle
{
    /**
     * retrieves i18n String
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // The same array is returned on every call; the {0} in the property error entry receives
        // the settings file name.
        return contents;
    }

    /**
     * i18n String list
     */
    static final Object[][] contents =
    {
    	{
            "dbmessageviewer.messageViewer",
            "消息查看器" },

        {
            "dbmessageviewer.copy",
            "复制(&C)" },

        {
            "dbmessageviewer.selectAll",
            "全选(&A)" },

        {
            "dbmessageviewer.customizeMenuItem",
            "选项(&O)..." },

        {
            "dbmessageviewer.customizeMenuItem_Mac",	// Mac
                                              "首选项..." },

        {
            "customizer.display",
            "显示" },

        {
            "customizer.messagesOnly",
            "仅消息(&M)" },

        {
            "customizer.messagesOnlyTip",
            "显示消息，而不显示消息时间" },

        {
            "customizer.timeAndMessages",
            "时间和消息(&T)" },

        {
            "customizer.timeAndMessagesTip",
            "显示消息和消息时间" },

        {
            "customizer.refreshRate",
            "刷新率(&R):" },

        {
            "customizer.refreshRateTip",
            "连接数据的刷新频率是多久？零表示永远不。" },

        {
            "customizer.seconds",
            "秒" },

        {
            "customizer.property.error",
            "无法写入到文件:\n" +
            "{0}\n" +
            "\n" +
            "将不保存属性更改。" },

        {
            "customizer.property.error.title",
            "保存属性时出错" },
    };
}
