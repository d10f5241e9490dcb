package com.sybase.central.editor;

import java.util.prefs.Preferences;

/**
 * The editor settings that the customization pages write and every {@link SCEditor} reads. They
 * are kept in the user's preferences, so they last from one run to the next.
 */
public final class SCEditorProperties {

    /**
     * One node per package for the current user. The keys below are the stored names, so renaming
     * one loses what was stored under it.
     */
    private static final Preferences PREFS =
        Preferences.userNodeForPackage(SCEditorProperties.class);

    private SCEditorProperties() {
    }

    /** Columns between tab stops. */
    public static int getTabSize() {
        // No range is enforced on write; the editor treats a tab or indent size below 1 as 1.
        return PREFS.getInt("tabSize", 4);
    }

    public static void setTabSize(int tabSize) {
        PREFS.putInt("tabSize", tabSize);
    }

    /** Columns between indent stops, the width the Tab key indents by. */
    public static int getIndentSize() {
        return PREFS.getInt("indentSize", 4);
    }

    public static void setIndentSize(int indentSize) {
        PREFS.putInt("indentSize", indentSize);
    }

    /** True when indents are written with tab characters, false for spaces only. */
    public static boolean getKeepTabs() {
        return PREFS.getBoolean("keepTabs", false);
    }

    public static void setKeepTabs(boolean keepTabs) {
        PREFS.putBoolean("keepTabs", keepTabs);
    }

    /** The automatic indentation mode: 0 for none, 3 for indenting by blocks. */
    public static int getAutoIndent() {
        // Any nonzero value keeps the current indentation on Enter; only 3 also adjusts for
        // blocks.
        return PREFS.getInt("autoIndent", 3);
    }

    public static void setAutoIndent(int autoIndent) {
        PREFS.putInt("autoIndent", autoIndent);
    }

    /** True when the line after a block begin keeps the block begin's indentation. */
    public static boolean getSmartIndentOpenBrace() {
        return PREFS.getBoolean("smartIndentOpenBrace", false);
    }

    public static void setSmartIndentOpenBrace(boolean smart) {
        PREFS.putBoolean("smartIndentOpenBrace", smart);
    }

    /** True when a block end keeps the indentation of the block's body. */
    public static boolean getSmartIndentClosingBrace() {
        return PREFS.getBoolean("smartIndentClosingBrace", false);
    }

    public static void setSmartIndentClosingBrace(boolean smart) {
        PREFS.putBoolean("smartIndentClosingBrace", smart);
    }

    /** Name of the editor font. */
    public static String getFontName() {
        return PREFS.get("fontName", "Monospaced");
    }

    public static void setFontName(String fontName) {
        // Preferences.put throws NullPointerException for a null name.
        PREFS.put("fontName", fontName);
    }

    /** Point size of the editor font. */
    public static int getFontSize() {
        return PREFS.getInt("fontSize", 12);
    }

    public static void setFontSize(int fontSize) {
        // Stored as given; the format page writes only positive sizes.
        PREFS.putInt("fontSize", fontSize);
    }

    /** True when printed pages get a page number at the bottom. */
    public static boolean getPrintPageNumbers() {
        return PREFS.getBoolean("printPageNumbers", true);
    }

    public static void setPrintPageNumbers(boolean printPageNumbers) {
        PREFS.putBoolean("printPageNumbers", printPageNumbers);
    }
}
