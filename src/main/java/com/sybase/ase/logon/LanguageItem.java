package com.sybase.ase.logon;

/**
 * A language of the language list: the text shown and the server's name for it.
 */
class LanguageItem
{
    final String display;
    final String language;

    LanguageItem( String display, String language )
    {
        this.display = display;
        this.language = language;
    }

    public String toString()
    {
        // The list shows the display text; language is the server's name for it.
        return display;
    }
}
