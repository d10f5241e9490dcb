package com.sybase.mobilink.plugin;

/**
 * An error in an event script: where it is in the text, and what it is.
 */
class MLEventEditorError
{
    /**
     * Character offset from 0 in the script text. For an unclosed string it is the offset of the
     * opening quote.
     */
    private final int _offset;

    private final String _message;

    MLEventEditorError(int offset, String message)
    {
        _offset = offset;
        _message = message;
    }

    int getOffset()
    {
        return _offset;
    }

    String getMessage()
    {
        return _message;
    }
}
