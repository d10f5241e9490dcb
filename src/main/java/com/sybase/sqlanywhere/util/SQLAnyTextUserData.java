package com.sybase.sqlanywhere.util;

/**
 * A text shown in a list, combo box or table cell together with the object it stands for.
 */
public class SQLAnyTextUserData implements Comparable<SQLAnyTextUserData> {

    private String _text;
    private Object _userData;

    public SQLAnyTextUserData(String text, Object userData) {
        _text = text;
        _userData = userData;
    }

    public String getText() {
        return _text;
    }

    public Object getUserData() {
        return _userData;
    }

    @Override
    public String toString() {
        // Combo boxes, lists and tables show this text.
        return _text;
    }

    public int compareTo(SQLAnyTextUserData other) {
        // Case-sensitive String order; a null text throws NullPointerException.
        return _text.compareTo(other._text);
    }
}
