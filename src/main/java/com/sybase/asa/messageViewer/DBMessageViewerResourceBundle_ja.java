/*
 * Japanese strings for the message viewer's window, menus and customizer dialog, handed out as
 * key/value pairs by getContents(). ResourceBundle lookup picks this class for Japanese locales by
 * its _ja suffix. Keys must match the ones the viewer asks for, such as the two error keys
 * DBMessageViewerProperties.store() reads when saving fails.
 */
package com.sybase.asa.messageViewer;

import java.util.ListResourceBundle;

/**
 * Localized I18N resource bundle.  Japanese specific.
 *
 */
public class DBMessageViewerResourceBundle_ja extends ListResourceBundle
{
    /**
     * retrieves i18n String
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the shared array itself, not a copy; the {0} in the property error entry is
        // replaced with the settings file name.
        return contents;
    }

    /**
     * i18n String list
     */
    static final Object[][] contents =
    {
    	{
            "dbmessageviewer.messageViewer",
            "メッセージビューア" },

        {
            "dbmessageviewer.copy",
            "コピー(&C)" },

        {
            "dbmessageviewer.selectAll",
            "すべて選択(&A)" },

        {
            "dbmessageviewer.customizeMenuItem",
            "オプション(&O)..." },

        {
            "dbmessageviewer.customizeMenuItem_Mac",	// Mac
            "ユーザ設定..." },

        {
            "customizer.display",
            "表示" },

        {
            "customizer.messagesOnly",
            "メッセージのみ(&M)" },

        {
            "customizer.messagesOnlyTip",
            "メッセージ時間なしでメッセージを表示します" },

        {
            "customizer.timeAndMessages",
            "時間およびメッセージ(&T)" },

        {
            "customizer.timeAndMessagesTip",
            "メッセージとメッセージ時間を表示します" },

        {
            "customizer.refreshRate",
            "レートの再表示(&R): " },

        {
            "customizer.refreshRateTip",
            "接続データを再表示する間隔を指定してください。再表示しない場合はゼロを指定します。" },

        {
            "customizer.seconds",
            "秒" },

        {
            "customizer.property.error",
            "ファイルに書き込めません:\n" +
            "{0}\n" +
            "\n" +
            "プロパティの変更は保存されません。" },

        {
            "customizer.property.error.title",
            "プロパティの保存エラー" },
    };
}
