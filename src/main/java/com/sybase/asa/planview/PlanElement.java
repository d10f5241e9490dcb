package com.sybase.asa.planview;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.text.html.HTMLEditorKit;

import org.xml.sax.Attributes;

/**
 * One node of a query plan, built from the attributes of a parsed operator tag; it first hangs in
 * an object tree and is later flattened into an index-addressed array by levelTree().
 */
final class PlanElement {

    /**
     * Sentinel stored in _parent for the root; every element starts with this value and keeps it
     * unless a parent's levelTree() places it.
     */
    public static final int NOPARENT = -1;

    // This variable is used during initial construction of the
    // plan tree. It forms a tree that mirrors the structure
    // of the plan. The digraph structure that eventually goes
    // to the PlanViewPane is not represented here.  It is represented
    // by the integer values "parent", "firstChild"
    // and "lastChild" inside each PlanElement.
    private PlanElement _parentElement;
    private Vector<PlanElement> _children;

    // This is a link to our immediate parent.  A value of -1 means
    // no parent exists for this element (it is the root).
    private int _self;
    /**
     * Index of this element in the flattened array, set through setSelfIndex(); getLeaves()
     * returns it for an element with no children.
     */
    private int _parent;

    // These are the links to any children of this element.  "firstChild"
    // is the index of the first child.  "lastChild" is the index of the
    // last child.  All children of a given element are adjacent to one
    // another in the array (forming a contiguous set of indices.)
    // lastChild < firstChild if this element has no children.
    private int _firstChild;
    private int _lastChild;

    /**
     * When true, the details getters return the diffed text instead of the plain text.
     */
    private boolean _matched;

    // Basic information about the operator represented by this element.
    private String _log_type;
    private String _phys_type;
    private String _name;
    private String _long_name;
    private String _short_name;
    private String _prefix;

    // The text value is shown in the operator details window.
    // It should contain appropriate HTML markup to make it
    // properly displayable. (e.g. "<b>" for boldface)
    private String _value;
    private String _diffed_value;

    // The advanced value text is shown in the advanced operator
    // details window.  It contains similar content to _value.
    private String _advanced_value;
    private String _diffed_advanced_value;

    private String _tooltip;

    private boolean _is_materialized;
    
    // Performance attributes
    private float _percent_cost;
    private long _num_rows;
    private double _runtime;

    // Scan specific information:
    private String _creator;
    private String _table_name;
    private String _table_index;

    // A list of subqueries
    private Vector<String> _subQueries = null;

    // A list of leaf nodes, assume introduced node always generate new leaf
    private ArrayList<Integer> _leaves = null;

    // Stores information used when two plans are compared
    private PlanElement _match;
    private boolean _plan_flag; // True if this element belongs to plan 1. False
                                // if plan 2.

    //
    // _value and _advanced_value are set by the constructor to
    // null.  The calling routine will use setDetailsValue() and
    // setAdvancedDetailsValue() to provide appropriate content for these fields.
    //
    public PlanElement(Attributes attributes) {
        //
        // Plan elements can have a creator and a table name.  These are
        // used to qualify the name which is displayed on scan operators.
        //
        _log_type = attributes.getValue("", "ltype");
        _phys_type = attributes.getValue("", "ptype");
        _long_name = attributes.getValue("", "lname");
        _name = attributes.getValue("", "name");
        _short_name = attributes.getValue("", "sname");
        _table_name = attributes.getValue("", "tableName");
        _creator = attributes.getValue("", "creatorName");
        _table_index = attributes.getValue("", "indexName");

        // An empty prefix means getName() and getShortName() return the bare names until
        // setMatch() supplies a prefix.
        _prefix = "";
        _leaves = new ArrayList<Integer>();
        _matched = false;
        _plan_flag = true;
        // Only the exact strings "true" and "false" are accepted; any other value, including a
        // different case, aborts construction.
        String materialized_flag = attributes.getValue("", "materialized");
        if (materialized_flag != null) {
            if (materialized_flag.equals("true")) {
                _is_materialized = true;
            } else if (materialized_flag.equals("false")) {
                _is_materialized = false;
            } else {
                throw new RuntimeException(
                        "Invalid value for \"materialized\" attribute of \"operator\" tag.");
            }
        } else {
            _is_materialized = false;
        }

        // A missing cost, row count or runtime is stored as -1, so callers can tell "absent" from
        // a real zero.
        String percentage_cost = attributes.getValue("", "percentCost");
        if (percentage_cost != null) {
            // A malformed number throws NumberFormatException out of the constructor; it is not
            // mapped to -1.
            _percent_cost = Float.parseFloat(percentage_cost);
        } else {
            _percent_cost = -1;
        }

        String numrows = attributes.getValue("", "rowCount");
        if (numrows != null) {
            _num_rows = Long.parseLong(numrows);
        } else {
            _num_rows = -1;
        }

        String runtime = attributes.getValue("", "runtime");
        if (runtime != null) {
            _runtime = Double.parseDouble(runtime);
        } else {
            _runtime = -1;
        }
        
        // Always allocated, even when empty, so hasSubQueries() and getSubQueries() never see
        // null.
        _subQueries = new Vector<String>();
        
        String subqueries = attributes.getValue("", "subQueries");
        if (subqueries != null && subqueries.length() > 0) {
            readSubqueries(subqueries);
        }

        //
        // You can only specify a truncation length for scan/index scan
        // nodes.
        //
        truncateShortName();

        _value = null;
        _advanced_value = null;
        _tooltip = null;

        //
        // Scan elements get no child list.
        //
        if (_log_type.equals("Scan") == false) {
            _children = new Vector<PlanElement>();
        } else {
            // With a null child list, makeChildOf() with a Scan element as parent throws, and
            // levelTree() places no children for it.
            _children = null;
        }
        _parent = NOPARENT;
    }
    
    /**
     * Read the subqueries into the Vector _subQueries
     * 
     * @param subqueries
     */
    private void readSubqueries(String subqueries) {
        // Splits on ';' and drops empty pieces, so "a;;b;a" gives the two subqueries "a" and "b",
        // with first-seen order kept.
        StringTokenizer st = new StringTokenizer(subqueries, ";", false);
        HashMap select_queries = new HashMap();
        String query;
        while (st.hasMoreTokens()) {
            query = st.nextToken();
            //Add to the vector if the query is not a duplicate.
            if (select_queries.get(query) == null) {
                _subQueries.addElement(query);;
                select_queries.put(query,1);
            }
        }
    }
    
    boolean getPlanFlag() {
        return _plan_flag;
    }
    
    PlanElement getMatch() {
        return _match;
    }

    public boolean hasSubQueries() {
        return _subQueries.size() > 0 ? true : false;
    }
    public Vector getSubQueries () {
	return _subQueries;
    }
        
    public float getPercentCost() {
        return _percent_cost;
    }
    
    public long getRowCount() {
        return _num_rows;
    }
    
    public double getRuntime() {
        return _runtime;
    }

    //
    // Truncate the short name for Scan nodes
    //
    void truncateShortName() {
        if (_log_type.equals("Scan")) {
            int truncateNameLength = PlanViewProperties.getTruncatedLength();
            if (_short_name == null) {
                _short_name = "";
            } else if (_short_name.length() > (truncateNameLength + 2)) {
                _short_name = _short_name.substring(0, truncateNameLength)
                        + "...";
            }
        }
    }

    public boolean isMaterialized() {
        return _is_materialized;
    }

    public int getChildCount() {
        // The child range is empty whenever lastChild < firstChild; levelTree() marks a node with
        // no children this way, with lastChild = firstChild - 1.
        if (_lastChild < _firstChild) {
            return 0;
        } else {
            // The range is inclusive, so firstChild 5 and lastChild 7 give 3 children.
            return _lastChild + 1 - _firstChild;
        }
    }

    /**
     * There is no bounds check; a valid childNdx is 0 to getChildCount() - 1.
     */
    public int childAt(int childNdx) {
        return _firstChild + childNdx;
    }

    public int firstChild() {
        return _firstChild;
    }

    public int lastChild() {
        return _lastChild;
    }

    public boolean isLeaf() {
        return (_lastChild < _firstChild);
    }

    public int parent() {
        return _parent;
    }

    /**
     * This only builds the object tree; the index fields stay unset until levelTree() runs.
     */
    public void makeChildOf(PlanElement parent) {
        _parentElement = parent;
        parent._children.add(this);
    }

    public PlanElement getParent() {
        return _parentElement;
    }

    //
    // Places this element's children into "elements" starting at index
    // "firstChild", sets their parent index to "parent" and returns the
    // next free index.
    //
    public int levelTree(int parent, int firstChild, PlanElement[] elements) {
        // Layout our children

        _firstChild = firstChild;
        _lastChild = _firstChild - 1;

        if (_children != null) {
            Enumeration e = _children.elements();
            while (e.hasMoreElements()) {
                _lastChild++;
                elements[_lastChild] = (PlanElement) e.nextElement();
                // The parent is set from the argument rather than from this element's own index,
                // so the caller must pass this element's array index.
                elements[_lastChild]._parent = parent;
            }
            // The child list is dropped once its elements are placed.
            _children = null;
        }

        // With no children this returns firstChild unchanged, so the next sibling group starts at
        // the same slot.
        return _lastChild + 1;
    }

    public String getLogicalType() {
        return _log_type;
    }
    
    public String getPhysicalType() {
        return _phys_type;
    }

    public String getShortName() {
        return _prefix + _short_name;
    }
    
    public String getLongName() {
        return _long_name;
    }

    public String getName() {
        return _prefix + _name;
    }

    void setMatch(PlanElement match, boolean planFlag, String prefix) {
        _match = match;
        _plan_flag = planFlag;
        _prefix = prefix;
        _matched = true;
    }

    void clearMatch() {
        _prefix = "";
        _match = null;
        _matched = false;
    }

    boolean isMatched() {
        return _matched;
    }

    public String getCreator() {
        return (_creator == null) ? " " : _creator;
    }

    String getDetailsValue() {
        // While the element is matched, the diffed text is shown even if it was never set, in
        // which case the result is null.
        return (_matched == true) ? _diffed_value : _value;
    }

    void setDetailsValue(String value) {
        _value = value;
    }

    void setDiffedDetailsValue(String diffed_value) {
        _diffed_value = diffed_value;
    }

    String getDiffedDetailsValue() {
        return _diffed_value;
    }

    String getAdvancedDetailsValue() {
        return (_matched == true) ? _diffed_advanced_value : _advanced_value;
    }

    void setAdvancedDetailsValue(String advanced_value) {
        _advanced_value = advanced_value;
    }

    void setDiffedAdvancedDetailsValue(String diffed_advanced_value) {
        _diffed_advanced_value = diffed_advanced_value;
    }

    String getDiffedAdvancedDetailsValue() {
        return _diffed_advanced_value;
    }

    public String getTooltip() {
        return _tooltip;
    }

    public void setTooltip(String tooltip) {
        _tooltip = tooltip;
    }
    


    @Override
    public String toString() {
        String result = "";

        if (_prefix != null) {
            result += _prefix;
        }
        if (_long_name != null) {
            result += _long_name;
        }
        if (_creator != null) {
            result += " - " + _creator;
        }
        if (_table_name != null) {
            result += "." + _table_name;
        }
        if (_long_name != null) {
            // The alias is appended only for operators whose long name contains "Scan".
            if (_long_name.contains("Scan") && _name != null) {
                result += " as " + _name;
            }
        }
        if (_table_index != null) {
            result += "<" + _table_index + ">";
        }
        return result;
    }

    //
    // Return (in this order) data from scraping/parsing:
    //     _value
    //     _advanced_value
    //
    AttributeData[] generateAttributeData() {
        AttributeData[] results = null;

        HTMLEditorKit.Parser parser;
        parser = (new CDataScraper()).getHTMLParser();
        DetailsParserCallback cb = new DetailsParserCallback();
        AdvDetailsParserCallback adv_cb = new AdvDetailsParserCallback();
        AttributeData detailsAttrData = null;
        AttributeData advstatsAttrData = null;

        StringReader detailsReader = null;
        // An operator without details or advanced details (the viewer shows no tab for them)
        // gives empty attribute data for them.
        detailsReader = new StringReader(_value == null ? "" : _value);
        try {
            parser.parse(detailsReader, cb, true);
            detailsAttrData = cb.getAttributeData();
        } catch (IOException e) {
            // A failed parse yields an empty AttributeData, so the result array always holds two
            // entries, details first.
            detailsAttrData = new AttributeData();
        }
        StringReader advstatsReader = null;
        advstatsReader = new StringReader(_advanced_value == null ? "" : _advanced_value);
        try {
            parser.parse(advstatsReader, adv_cb, true);
            advstatsAttrData = adv_cb.getAttributeData();
        } catch (IOException e) {
            advstatsAttrData = new AttributeData();
        }
        results = new AttributeData[] { detailsAttrData, advstatsAttrData };
        return results;
    }

    void setSelfIndex(int idx) {
        _self = idx;
    }
    
    int getSelfIndex() {
        return _self;
    }
    
    /**
     *  Add a leaf to this node in the tree
     *  @param leaf the index of the leaf
     */
    public void addLeaf(int leaf) {
        _leaves.add(leaf);
    }
    
    /**
     *  Add leaves to this node in the tree
     *  @param leaves list of leaves to be added
     */
    public void addLeaves(List<Integer> leaves) {
        _leaves.addAll(leaves);
    }
    
    /**
     *  Return the list of leaves
     *  @return a list of leaves
     */
    public List<Integer> getLeaves() {
        // A childless node reports itself as its own single leaf; any leaves added to it are
        // ignored.
        if (0 == this.getChildCount()) {
            List<Integer> leaves = new Vector<Integer>();
            leaves.add(this._self);
            return leaves;
        }
        else {
            return _leaves;
        }

    }

}
