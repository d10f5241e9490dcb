package com.sybase.asa.planview;

import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * This class defines the query objects. The objects contain the name, the query plan 
 * elements and the matching status of the queries in two trees.
 *
 */

final class Query{

    //-----------------------
    // INSTANCE VARIABLES
    //-----------------------

    private PlanElement _elements[];
    private boolean _matched;
    private String _name;
    private boolean _elements_matched;
    private Query _match;
    private boolean _plan_flag;
    private String _prefix;
    private boolean _isSubquery;
    private Vector<String> _subQueries;

    //-----------------------
    // CONSTRUCTOR
    //-----------------------

    public Query (Attributes attributes) {
	_name = attributes.getValue ("", "name");
	_prefix = "";
	_matched = false;
	_elements_matched = false;
	_plan_flag = false;
	// The attribute must be present: a missing "isSubquery" yields null and the equals call throws
	// NullPointerException.
	_isSubquery = (attributes.getValue("", "isSubquery").equals("true")) ? true : false;
    }

    //-----------------------
    // PUBLIC METHODS
    //-----------------------

    public void setName(String name){
    	_name = name;
    	// Naming a query this way always marks it as a subquery, whatever the constructor read.
    	_isSubquery = true;
    }

    public String getName(){
	return _name;
    }

    public String getPrefixedName(){
	return _prefix + _name;
    }

    /**
     * The prefix is prepended by getPrefixedName until clearMatch resets it to the empty string.
     */
    public void setMatch (Query q, boolean plan_flag, String prefix){
	_matched = true;
	_match = q;

	_plan_flag = plan_flag;
	_prefix = prefix;
    }

    public void clearMatch(){
    	_matched = false;
    	_elements_matched = false;
    	_match = null;
    	_prefix = ""; // a true reset
    }

    public boolean getPlanFlag(){
	return _plan_flag;
    }

    public Query getMatch(){
	return _match;
    }

    public void setElementsMatched(boolean val){
	_elements_matched = val;
    }

    public boolean areElementsMatched(){
	return _elements_matched;
    }

    public boolean isMatched(){
	return _matched;
    }

    public PlanElement[] getElements(){
	return _elements;
    }

    /**
     * The array is kept by reference, not copied; each element is told its own position, so index
     * 3 gets setSelfIndex(3).
     */
    public void setElements(PlanElement[] elements){
	_elements = elements;

	// each element remembers its own position in the list
	for(int i = 0; i < elements.length; i++) {
	    _elements[i].setSelfIndex(i);
	}
    }

    // generates a list of strings, describing all subqueries in the current query
    public void buildSubqueryList(){
    	// Rebuilt from scratch on every call; setElements must have run first or the loop throws
    	// NullPointerException.
    	_subQueries = new Vector<String>();
    	for(int i = 0; i < _elements.length; i++){
    		PlanElement e = _elements[i];
    		Vector sq  = e.getSubQueries();
    		for(int j = 0; j < sq.size(); j++){
    			_subQueries.addElement(sq.get(j).toString());
    		}
    	}
    }

    /**
     * Stays null until buildSubqueryList has run.
     */
    public Vector getSubQueries(){
    	return _subQueries;
    }
}
