/*
 * Mutable description of one list column: its display text, id and width. The constructor sets
 * these, and the setters change them with no checks on the values.
 */
package com.sybase.central;

public class SCHeader {
    private String _text;
    private int _id;
    private int _width;

    public SCHeader(String text, int id, int width) {
        this._text = text;
        this._id = id;
        this._width = width;
    }

    public String getText() {
        return this._text;
    }

    public int getId() {
        return this._id;
    }

    public int getWidth() {
        return this._width;
    }

    public void setText(String text) {
        this._text = text;
    }

    public void setId(int id) {
        this._id = id;
    }

    public void setWidth(int width) {
        this._width = width;
    }
}
