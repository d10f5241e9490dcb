package com.sybase.asa.logon;

/**
 * Settings shared by the logon texts.
 */
class Logon
{
    /** Whether the texts carry '&' mnemonics for the tools' own controls */
    static final boolean _ttools_ctls = true;
}
