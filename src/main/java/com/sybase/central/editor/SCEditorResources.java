/*
 * Supplies the English texts of the editor and its customization pages (tabs, indentation, font,
 * print and clipboard commands) as a list resource bundle that looks texts up by key.
 */
package com.sybase.central.editor;

import java.util.ListResourceBundle;

/**
 * Texts of the editor and its customization pages.
 */
public class SCEditorResources extends ListResourceBundle {

    /**
     * Each row pairs a lookup key with the text shown. Some texts differ from their key only by an
     * inserted '&', so code must look them up by the key exactly as written here.
     */
    private static final Object[][] CONTENTS = {
        { "Tabs", "Tabs" },
        { "Tab and Indent Stops", "Tab and Indent Stops" },
        { "Tab/Indent Stops Label",
          "Indent stops set how far the Tab key indents; tab stops set how wide a tab character is shown." },
        { "Columns between indent stops:", "Columns between &indent stops:" },
        { "Columns between tab stops:", "Columns between &tab stops:" },
        { "Tab Policy", "Tab Policy" },
        { "TabPolicyPrompt", "When indenting, insert:" },
        { "Spaces only", "&Spaces only" },
        { "InsertTabs", "T&abs where possible" },
        { "Automatic Indentation", "Automatic Indentation" },
        { "AutoIndentPrompt", "When you press Enter, indent the new line:" },
        { "None", "&None" },
        { "WithinBlocksText", "Indent within blocks" },
        { "EntireBlocksText", "Indent entire blocks" },
        { "Format", "Format" },
        { "Font", "Font" },
        { "Font name:", "Font &name:" },
        { "Font size:", "Font si&ze:" },
        { "Print", "Print" },
        { "Print page numbers", "Print &page numbers" },
        { "Cut", "Cu&t" },
        { "Copy", "&Copy" },
        { "Paste", "&Paste" },
    };

    /**
     * ListResourceBundle builds its key lookup from this array. The same static array is returned
     * on every call.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
