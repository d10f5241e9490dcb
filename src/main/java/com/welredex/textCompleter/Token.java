package com.welredex.textCompleter;

/**
 * A token of the statement being completed: the editor's token (text, kind, offset) with the
 * 1-based line and column where it begins and ends, which the completer clients compare with the
 * caret position.
 */
public class Token extends com.sybase.central.editor.Token {

    public int beginLine;
    public int beginColumn;
    public int endLine;
    public int endColumn;

}
