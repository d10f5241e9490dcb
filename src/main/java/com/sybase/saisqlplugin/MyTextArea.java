/*
 * A read-only text area; grabFocus selects all text unless requestFocus has set the flag since the
 * last grabFocus, which then clears it.
 */
package com.sybase.saisqlplugin;

import com.sybase.util.SybTextArea;

class MyTextArea extends SybTextArea
{

    public void requestFocus()
    {
        _requestFocusCalled = true;
        super.requestFocus();
    }

    public void grabFocus()
    {
        super.grabFocus();
        if(!_requestFocusCalled)
            super.selectAll();
        else
            _requestFocusCalled = false;
    }

    /**
     * Set by requestFocus and cleared by grabFocus.
     */
    private boolean _requestFocusCalled;

    MyTextArea()
    {
        _requestFocusCalled = false;
        setEditable(false);
    }
}
