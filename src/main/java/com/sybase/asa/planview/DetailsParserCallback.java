/*
 * Collects the tables of an HTML details fragment into an AttributeData as the Swing HTML parser
 * calls back for each tag and text run. A TABLE start raises the depth and takes the title from
 * the class attribute if there is one. The first text after it then becomes either the title or,
 * for an untitled nested table, a generated name plus the first cell, and only then is the table
 * defined. TH and TD text is collected into header and row lists, which are handed over at the
 * next TR start or at the table's end, where the table is finalized. Read the result after
 * parsing.
 */
package com.sybase.asa.planview;

import java.util.ArrayList;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

class DetailsParserCallback extends HTMLEditorKit.ParserCallback {
    private boolean _inTD;
    private boolean _inTH;
    private boolean _inTR;
    private boolean _inTABLE;
    /**
     * The depth counts open TABLE tags, so 1 means the outermost table; it decides whether text
     * can serve as a title.
     */
    private int _tableDepth = 0;
    private int _nestedTableID = 1;
    // Prefix for the generated names of nested tables that have no title.
    private static final String NESTED_TABLE_PREFIX = "$NESTED_TABLE$";
    private AttributeData _nodeAttributes = new AttributeData();
    private String _tabletitle;
    private ArrayList<String> _rowdata;
    private ArrayList<String> _headers;
    private int _indent = 0;
    private HTML.Tag _lastTag = null;
    
    /**
     * The counter is never reset, so names stay unique within one callback; at depth 2 the first
     * call yields "$NESTED_TABLE$2.1" and the next "$NESTED_TABLE$2.2".
     */
    private String generateNestedTableName() {
        return NESTED_TABLE_PREFIX+_tableDepth+"."+_nestedTableID++;
    }
    
    @Override
    public void handleComment(char[] data, int pos) {
        // unhandled.
    }
    
    @Override
    public void handleText(char[] data, int pos) {
        // The whole array becomes the string; pos is not used.
        String s = new String(data);
        
        if (_inTABLE) {
            if (_tabletitle == null) {
                if(_tableDepth == 1) {
                    _tabletitle = s;
                }
                else {
                    _tabletitle = generateNestedTableName();
                    _rowdata = new ArrayList<String>();
                    _rowdata.add(s);
                }
            }
            else {
                // the title came from the table's class attribute, so the text is row data
                _rowdata = new ArrayList<String>();
                _rowdata.add(s);
            }
            _nodeAttributes.defineNewTable(_tabletitle);
            _inTABLE = false;
            _inTR = false;
        }
        else if (_inTD) {
            _rowdata.add(s);
            // Clearing the flag means only the first text run in a cell is kept; later runs before
            // the next tag start fall through every branch.
            _inTD = false;
            _inTR = false;
        }
        else if (_inTH) {
            _headers.add(s);
            _inTH = false;
            _inTR = false;
        }
    }
    
    @Override
    public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
        if (t == HTML.Tag.TD) { // data
            _inTD = true;
        } else if (t == HTML.Tag.TH) { //column headers
            _inTH = true; 
            if(_headers == null) {
                _headers = new ArrayList<String>();
            }
        } else if (t == HTML.Tag.TR) {
            _inTR = true;
            if(_headers != null) {
                _nodeAttributes.addHeadersToTable(_headers);
                // clear the headers for the next table
                _headers = null;
            }
            
            if(_rowdata != null && !_rowdata.isEmpty()) {
                _nodeAttributes.addRowToTable(_rowdata);
            }
            // A fresh list starts here, and the row is handed over only when the next TR starts or
            // the table ends.
            _rowdata = new ArrayList<String>();
        } else if (t == HTML.Tag.TABLE) { //tables
            _tableDepth++;
            _inTABLE = true;
            _tabletitle = null;

            // if there is data currently stored, put it into the current
            // table
            if(_rowdata != null &&!_rowdata.isEmpty()) {
                _nodeAttributes.addRowToTable(_rowdata);
                _rowdata = new ArrayList<String>();
            }
            
            if (_tabletitle != null)
                _nodeAttributes.defineNewTable(_tabletitle);
            
            // A class attribute becomes the title, which makes handleText treat the table's first
            // text as row data.
            if(a.getAttribute(HTML.Attribute.CLASS) != null) {
                _tabletitle = a.getAttribute(HTML.Attribute.CLASS).toString();
            }
        }
    }
    
    @Override
    public void handleEndTag(HTML.Tag t, int pos) {
        if (t == HTML.Tag.TABLE) {
            _tableDepth--;
            // the table is done - whatever stored in _rowdata has to get added 
            // to the currently defined table
            if(_rowdata != null && !_rowdata.isEmpty()) {
                _nodeAttributes.addRowToTable(_rowdata);
                _rowdata = new ArrayList<String>();
            }
            // Headers not yet flushed by a TR, as in a table with only TH cells, are handed over
            // before finalizing.
            if(_headers != null) {
                _nodeAttributes.addHeadersToTable(_headers);
                _headers = null;
            }
            // all rows are now done, so the table can be finalized
            _nodeAttributes.finalizeTable();
        }
    }
    
    @Override
    public void handleEndOfLineString(String data) {
    }
    
    String getAttributeTableString() {
        return _nodeAttributes.toString();
    }
    
    AttributeData getAttributeData() {
        // Returns the same instance these callbacks fill, so calling it mid-parse shows partial
        // tables.
        return _nodeAttributes;
    }
    
    private static boolean dbgEnabled() {
        return false;
    }
}
