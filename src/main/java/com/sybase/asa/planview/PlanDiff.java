/*
 * Compares two query access plans and renders their differences as HTML. Queries are judged equal
 * by root node, leaf multiset and subqueries, and subqueries are looked up by name through
 * per-plan name-to-index maps that setPlan and diff rebuild. matchElements then pairs plan
 * elements: joins top-down, then leaves, then a parallel walk upward, then the roots. Each pair
 * gets the same "n: " label from the shared _match_id counter. displayDiffText pairs attribute
 * tables, rows and columns, and colours numeric cells by ratio; processTable and generateTableDiff
 * append into the _diffed_details_a/_diffed_details_b accumulators. Both plans must be given
 * through setPlan before any comparison.
 */
package com.sybase.asa.planview;

import com.sybase.util.SybMessageFormat;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;

class PlanDiff {
	
    /**
     * Class attribute strings placed inside td and span tags. getColorTag chooses among the last
     * three by numeric ratio, and DIFF_NO_COMPARISON marks one-sided or non-numeric cells.
     */
    static String DIFF_NO_COMPARISON = "class=\"diffNoComparison\"";
    static String DIFF_VERY_CLOSE = "class=\"diffVeryClose\"";
    static String DIFF_CLOSE = "class=\"diffClose\"";
    static String DIFF_DIFFERENT = "class=\"diffDifferent\"";
	
    private AccessPlan _plan_a;
    private AccessPlan _plan_b;
    /**
     * Map each query name to its index in getAllQueries() of the same plan. If two queries share a
     * name, the later index wins.
     */
    private HashMap<String, Integer> _sq_lookup_a;
    private HashMap<String, Integer> _sq_lookup_b;
    /**
     * HTML accumulators that processTable appends to; displayDiffText empties them before each
     * pass and copies the result into the elements.
     */
    private String _diffed_details_a;
    private String _diffed_details_b;

    /**
     * Shared label counter: matchElements, matchSubQueries and setElementMatch use it in a label
     * and then advance it. Only diff resets it to zero.
     */
    private int _match_id = 0;

    /**
     * Restarts labelling from 0 and rebuilds both lookups, then compares query 0 of each plan,
     * recursing into subqueries. Each plan must hold at least one query.
     */
    boolean diff() {
	_match_id = 0;
		
	_sq_lookup_a = buildSubqueryLookup(_plan_a);
	_sq_lookup_b = buildSubqueryLookup(_plan_b);
		
	return areQueriesMatching(_plan_a.getAllQueries().get(0), _plan_b.getAllQueries().get(0));
    }


    private boolean areQueriesMatching(Query query1, Query query2) {
	// The cheap root comparison runs first; the subquery check recurses and only runs when roots
	// and leaves already agree.
	if(rootsMatching(query1, query2) && areLeavesMatching(query1, query2)
	   && areSubqueriesMatching(query1, query2)) {
	    return true;
	}
	return false;
    }
       

    /**
     * Depth-first walk from elements[0] using an explicit stack whose bottom null acts as the stop
     * sentinel. Each node is examined before its children, so joins are listed top-down. An
     * Exchange node is descended only through its first child.
     */
    private ArrayList<PlanElement> findJoins(PlanElement[] elements) {
	PlanElement current = elements[0];
	
	Stack<PlanElement> stack = new Stack<PlanElement>();
	
	// Popping this null after the last real node ends the while loop.
	stack.push(null);
	
	ArrayList<PlanElement> joins = new ArrayList<PlanElement>();
	
	while (current != null) {
	    if(current.getLongName().contains("Join")) {
		joins.add(current);
	    }
	    
	    if(current.getLongName().contains("Exchange")) {
		stack.push(elements[current.firstChild()]);
	    }
	    else {
		// Children are pushed in index order, so the last child is popped and visited first.
		for (int i = current.firstChild(); i <= current.lastChild(); i++) {
		    stack.push(elements[i]);
		}
	    }
	    
	    current = stack.pop();
	}
      
	return joins;
    }

	/**
	 * Collects the indices of childless elements under indexOfCurrent and stores that list on
	 * every inner node it passes through. For example, root 0 with leaf children 1 and 2 stores
	 * [1, 2] on element 0. Leaves return early without calling addLeaves.
	 */
	private List<Integer> seedLeaves(PlanElement[] elements, int indexOfCurrent) {
		List<Integer> leaf_list = new ArrayList<Integer>();
		switch (elements[indexOfCurrent].getChildCount()) {

		case 0:
			leaf_list.add(indexOfCurrent);
			return leaf_list;
		// A two-child node that is not an Exchange gathers both branches. An Exchange with two
		// children falls through to default, which, like any other child count, follows only
		// firstChild.
		case 2:
			if (!elements[indexOfCurrent].getLongName().contains("Exchange")) {
				leaf_list.addAll(seedLeaves(elements, elements[indexOfCurrent]
						.firstChild()));
				leaf_list.addAll(seedLeaves(elements, elements[indexOfCurrent]
						.lastChild()));
				break;
			}
		default:
			leaf_list.addAll(seedLeaves(elements, elements[indexOfCurrent]
					.firstChild()));
		}
		
		elements[indexOfCurrent].addLeaves(leaf_list);
		
		return leaf_list;
	}


    /**
     * True only if neither node has a partner yet, so each element joins at most one pair.
     */
    private boolean areNodesUnmatched(PlanElement node1, PlanElement node2) {
	if ((!node1.isMatched()) && (!node2.isMatched())) {
	    return true;
	}
	else {
	    return false;
	}
    }
    
    /**
     * Runs four passes that share _match_id. Unmatched joins are paired by equal leaf sets, leaves
     * are paired by node equality, non-join inner nodes are paired index by index, and finally the
     * two roots are forced together. Already matched elements are never re-paired, so manual
     * matches set earlier survive.
     */
    void matchElements(Query plan1, Query plan2) {
	PlanElement[] elements1 = plan1.getElements();
	PlanElement[] elements2 = plan2.getElements();
	
	List<Integer> leafMatches1 = new ArrayList<Integer>();
	List<Integer> leafMatches2 = new ArrayList<Integer>();
	
	//Seed the leaf lists
	if (elements1[0].getLeaves().size() == 0) {
		seedLeaves(elements1, 0);
	}
	if (elements2[0].getLeaves().size() == 0) {
		seedLeaves(elements2, 0);
	}

	//Search for and match the joins from the top of the tree down
	ArrayList<PlanElement> joins1 = findJoins(elements1);
	ArrayList<PlanElement> joins2 = findJoins(elements2);

	// Each join of plan 1, taken top-down, is paired with the first still-unmatched join of plan 2
	// whose leaves match one-to-one. The break stops the search for that join once it is paired.
	for (int i = 0; i < joins1.size(); i++) {
	    for (int j = 0; j < joins2.size(); j++) {		
		List<Integer> join1LeafIds = joins1.get(i).getLeaves();
		List<Integer> join2LeafIds = joins2.get(j).getLeaves();
		
		// The stored leaf indices are turned into element objects because areLeavesMatching
		// compares elements.
		PlanElement[] joinLeaves1 = new PlanElement[join1LeafIds.size()];
		PlanElement[] joinLeaves2 = new PlanElement[join2LeafIds.size()];
		
		for (int k = 0; k < joinLeaves1.length; k++) {
		    joinLeaves1[k] = elements1[join1LeafIds.get(k)];
		}
		
		for (int k = 0; k < joinLeaves2.length; k++) {
		    joinLeaves2[k] = elements2[join2LeafIds.get(k)];
		}		
			
		if (areLeavesMatching(joinLeaves1, joinLeaves2) && areNodesUnmatched(joins1.get(i), joins2.get(j))) {

		    joins1.get(i).setMatch(joins2.get(j), true, _match_id + ": ");
		    joins2.get(j).setMatch(joins1.get(i), false, _match_id + ": ");
		    _match_id++;
		    break;
		}
	    }
	}

		
	//Match the leaves at the bottom of the tree
	List<Integer> leaves1 = elements1[0].getLeaves();
	List<Integer> leaves2 = elements2[0].getLeaves();		

	// Each leaf of plan 1 takes the first unmatched leaf of plan 2 with equal names and creator.
	for (int i = 0; i < leaves1.size(); i++) {
	    for (int j = 0; j < leaves2.size(); j++) {		
		if (isNodeMatching(elements1[leaves1.get(i)], elements2[leaves2.get(j)])) { 
		    if (areNodesUnmatched(elements1[leaves1.get(i)], elements2[leaves2.get(j)])) {
			elements1[leaves1.get(i)].setMatch(elements2[leaves2.get(j)], true, _match_id +": ");
			elements2[leaves2.get(j)].setMatch(elements1[leaves1.get(i)], false, _match_id +": ");
			_match_id++;
			break;
		    }
		}		
	    }
	}

	//Match the rest of the tree from leaves to root
	for (int i = 0; i < elements1.length; i++) {	    

	    if (i >= elements2.length) {
	    	break;
	    }

	    //Joins are not matched from the bottom of the tree.
	    if(elements1[i].getLongName().contains("Join") || elements2[i].getLongName().contains("Join")) {
	    	break;
	    }

		if (elements1[i].isMatched()) {
		    continue;
		}
	    
	    // An Exchange makes the walk skip ahead by the Exchange's child count. For example, an
	    // Exchange at i=3 with one child moves i to 4, so element 4 is compared next.
	    if(elements1[i].getLongName().contains("Exchange") || elements2[i].getLongName().contains("Exchange")) {
    		i = i+elements1[i].getChildCount();
    		if (i >= elements1.length || i >= elements2.length) {
    		    break;
    		}
	    }	  
	    
	    // Leaves are excluded here because the leaf pass already handled them. Any failure ends
	    // the whole walk rather than skipping one position.
	    if ((elements1[i].getChildCount() != 0) && isNodeMatching(elements1[i], elements2[i]) && areNodesUnmatched(elements1[i], elements2[i])) {
		elements1[i].setMatch(elements2[i], true, _match_id +": ");
		elements2[i].setMatch(elements1[i], false, _match_id +": ");
		_match_id++;
	    }
	    else {
		break;
	    }
	}

	// The roots are paired whenever both are still free, even if isNodeMatching would reject them.
	if ((areNodesUnmatched(elements1[0], elements2[0]))) {	    
		elements1[0].setMatch(elements2[0], true, _match_id +": ");
		elements2[0].setMatch(elements1[0], false, _match_id +": "); 	
		_match_id++;
	}

	plan1.setElementsMatched(true);
	plan2.setElementsMatched(true);
    }


    /**
     * Reads the leaf list stored on elements[0] and maps each index to its element, keeping the
     * stored order.
     */
    private PlanElement[] getLeavesAsArray(PlanElement[] elements, int root_id) {
	List<Integer> leaf_index = elements[0].getLeaves();
	PlanElement[] leaf_elements = new PlanElement[leaf_index.size()];

	for (int i = 0; i < leaf_index.size(); i++) {
	    leaf_elements[i] = elements[leaf_index.get(i)];
	}

	return leaf_elements;
    }

    
    /**
     * Requires equal counts, then gives each element of the first array the first unused element
     * of the second that isNodeMatching accepts. Order does not matter: [A, B] against [B, A]
     * pairs A with index 1 and B with index 0 and returns true. First-fit is enough because
     * isNodeMatching is built only from string equalities.
     */
    private boolean areLeavesMatching(PlanElement[] elements1, PlanElement[] elements2) {
	boolean[] leaves1_matched;
	boolean[] leaves2_matched;

	if (elements1.length != elements2.length) {
	    return false;
	}	

	leaves1_matched = new boolean[elements1.length];
	leaves2_matched = new boolean[elements2.length];

	for (int i = 0; i < leaves1_matched.length; i++) {
	    boolean is_match_found = false;

	    for (int j = 0; j < leaves2_matched.length; j++) {
		// Skips candidates already claimed, and every candidate after this element has found its
		// partner.
		if (!(leaves2_matched[j] || is_match_found)) {
		    if (isNodeMatching(elements1[i], elements2[j])) {
			leaves1_matched[i] = true;
			leaves2_matched[j] = true;
			is_match_found = true;
		    }
		}
	    }

	    if (!is_match_found) {
		return false;
	    } 
	}
	return true;
    }

    
    /**
     * Indexes queries by getName() in list order, so a name resolves to the same position in
     * getAllQueries().
     */
    private HashMap<String, Integer> buildSubqueryLookup(AccessPlan plan) {
	HashMap<String, Integer> sq_lookup = new HashMap<String, Integer>();
	List<Query> queries = plan.getAllQueries();
		
	for (int i = 0; i < queries.size(); i++) {
	    sq_lookup.put(queries.get(i).getName(), i);
	}
		
	return sq_lookup;
    }


    private boolean areLeavesMatching(Query query1, Query query2) {
	PlanElement[] leaves1 = getLeavesAsArray(query1.getElements(), 0);
	PlanElement[] leaves2 = getLeavesAsArray(query2.getElements(), 0);
		
	return areLeavesMatching(leaves1, leaves2);
    }
 
       
    /**
     * Nodes are equal when their short names and creators match and their long names are identical
     * once every "Parallel" is removed. The removal is literal, so surrounding spaces remain:
     * "Parallel Hash Join" becomes " Hash Join".
     */
    private boolean isNodeMatching(PlanElement element1, PlanElement element2) {
	if(element1.getShortName().equals(element2.getShortName())) {
	    if(element1.getCreator().equals(element2.getCreator())) {
		String regex = "Parallel";
		if (element1.getLongName().replaceAll(regex, "").equals(element2.getLongName().replaceAll(regex, ""))) {
		    return true;
		}
	    }
	}
		
	return false;
    }

    
    /**
     * Every subquery named by query1 must match some subquery of query2. The same-named one in
     * plan b is tried first, and only while query2 has at least i+1 subqueries. After that, all of
     * query2's subqueries are scanned. Candidates are not consumed, so two subqueries of query1
     * may match the same one, and a query1 without subqueries always passes.
     */
    private boolean areSubqueriesMatching(Query query1, Query query2) {
	Vector<String> subqueries1 = query1.getSubQueries();
	Vector<String> subqueries2 = query2.getSubQueries();
		
	boolean found = false;
	int sq_index1 = 0;
	int sq_index2 = 0;
		
	for (int i = 0; i < subqueries1.size(); i++) {
	    // Unboxing requires every subquery name to be present in _sq_lookup_a.
	    sq_index1 = _sq_lookup_a.get(subqueries1.get(i).toString());
			
	    if (i < subqueries2.size()) {
		Integer sq_named2 = _sq_lookup_b.get(subqueries1.get(i).toString());
		if (sq_named2 != null) {
		    sq_index2 = sq_named2;
		    found = areQueriesMatching(_plan_a.getAllQueries().get(sq_index1), 
					       _plan_b.getAllQueries().get(sq_index2));
		}
	    }

	    for (int j = 0; j < subqueries2.size() && (!found); j++) {
		sq_index2 = _sq_lookup_b.get(subqueries2.get(j).toString());
		found = areQueriesMatching(_plan_a.getAllQueries().get(sq_index1), 
					   _plan_b.getAllQueries().get(sq_index2));
	    }

	    if (!found) {
		return false;
	    }
			
	    // Resets the flag so the next subquery must find its own match.
	    found = false;
	}

	return true;
    }


    /**
     * Compares the topmost ancestors reached from element 0, not element 0 itself.
     */
    private boolean rootsMatching(Query query1, Query query2) {

	if (!isNodeMatching(getRoot(query1), getRoot(query2))) {
	    return false;
	}
	return true;
    }


    /**
     * Stores the plan in slot a or b and rebuilds that slot's name lookup at once, so
     * getQueryFromLookup works before diff is called.
     */
    public void setPlan(boolean isFirst, AccessPlan accessPlan) {
	if(isFirst) {
	    _plan_a = accessPlan;
	    _sq_lookup_a =  buildSubqueryLookup(_plan_a);
	}
	else {
	    _plan_b = accessPlan;
	    _sq_lookup_b =  buildSubqueryLookup(_plan_b);
	}   
    }


    /**
     * Returns null both for a null or empty name and for a name the chosen plan does not contain.
     */
    Query getQueryFromLookup(boolean isFirst, String subQueryName) {
	
	if (subQueryName == null || subQueryName.isEmpty()) {
	    return null;
	}
		
	HashMap<String, Integer> sq_lookup;
	AccessPlan plan;
	    
	if (isFirst) {
	    sq_lookup = _sq_lookup_a;
	    plan = _plan_a;
	}
	else {
	    sq_lookup = _sq_lookup_b;
	    plan = _plan_b;
	}
	
	Integer query_index = sq_lookup.get(subQueryName);
	Query query;
	
	if(query_index != null){
	    query = plan.getAllQueries().get(query_index);
	}
	else {
	    query = null;
	}

	return query;
    }


    /**
     * Follows parent links from element 0 up to the element that has no parent.
     */
    private PlanElement getRoot(Query query) {
    	
	PlanElement root = query.getElements()[0];
	while(root.getParent() != null) {
	    root = root.getParent();
	}
	return root;
    }

	
    /**
     * Tries every cross-plan pair of queries, including the top-level ones, and skips any pair in
     * which either side is already matched. Once query a is paired, its remaining candidates are
     * all skipped, so each query gets at most one partner. The cost is quadratic in query counts,
     * times the recursive comparison.
     */
    public void matchSubQueries() {
	List<Query> queries_a = _plan_a.getAllQueries();
	List<Query> queries_b = _plan_b.getAllQueries();
	    
	for (int i = 0; i < queries_a.size(); i++) {
	    for (int j = 0; j < queries_b.size(); j++) {
		if(queries_a.get(i).isMatched() || queries_b.get(j).isMatched()) {
		    continue;
		}
		    
		if(areQueriesMatching(queries_a.get(i), queries_b.get(j))) {
		    queries_a.get(i).setMatch(queries_b.get(j), true, _match_id +": ");
		    queries_b.get(j).setMatch(queries_a.get(i), false, _match_id +": ");
		    _match_id++;
		}
		    
	    }

	}
    }

    
    /**
     * Builds the diff in two passes over the same algorithm. Attribute data index 0 fills the
     * diffed details, and index 1 fills the advanced details. Tables pair by case-insensitive
     * name, and unpaired tables on either side are rendered against an empty table of the same
     * name. An IndexOutOfBoundsException from processTable adds a localized "could not compare"
     * block to both sides.
     */
    void displayDiffText(PlanElement el1, PlanElement el2) {
		
	AttributeData estDetails[] = el1.generateAttributeData();
	AttributeData actDetais[] = el2.generateAttributeData();

	List<AttributeTable> tablesEst = estDetails[0].getTables();
	List<AttributeTable> tablesAct = actDetais[0].getTables();
		
        _diffed_details_a = "";
        _diffed_details_b = "";
		
        BitSet matchedEst = new BitSet(tablesEst.size());
        BitSet matchedAct = new BitSet(tablesAct.size());
        // Maps an estimate table index to the first actual table index with the same lower-cased
        // name. Two estimate tables with the same name map to the same actual table.
        HashMap<Integer, Integer> tableMap = new HashMap<Integer, Integer>();
	
        for (int i = 0; i < tablesEst.size(); i++) {
            for (int j = 0; j < tablesAct.size(); j++) {
                if (tablesEst.get(i).getTableName().toLowerCase()
                    .equals(tablesAct.get(j).getTableName().toLowerCase())) {
                    tableMap.put(i, j);
                    break;
                }
            }
        }

	

	// Paired tables are rendered together and the remaining estimate tables are rendered against
	// null.
	for (int i = 0; i < tablesEst.size(); i++) {
	    if (tableMap.get(i) != null) {
		try {
		    processTable(tablesEst.get(i), tablesAct.get( tableMap.get(i)));
		    matchedEst.set(i);
		    matchedAct.set(tableMap.get(i));
		} catch (IndexOutOfBoundsException e) {
		    _diffed_details_a += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] {tablesEst.get(i).getTableName() })
			+ "</font></table>";
		    _diffed_details_b += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] { tablesAct
								 .get(tableMap.get(i)).getTableName() })
			+ "</font></table>";
		}
	    } else {
		try {
		    processTable(tablesEst.get(i), null);
		    matchedEst.set(i);
		} catch (IndexOutOfBoundsException e) {
		    _diffed_details_a += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] {  tablesEst
								  .get(i).getTableName() })
			+ "</font></table>";
		    _diffed_details_b += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] {
						      tablesEst.get(i).getTableName() })
			+ "</font></table>";
		}
	    }
	}

	// Actual tables that no estimate table claimed are rendered here, with an empty estimate side.
	for (int i = 0; i < tablesAct.size(); i++) {
	    if (!matchedAct.get(i)) {
		try {
		    processTable( null, tablesAct.get(i));
		    matchedAct.set(i);
		} catch (IndexOutOfBoundsException e) {
		    _diffed_details_a += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] {  tablesAct
								  .get(i).getTableName() })
			+ "</font></table>";
		    _diffed_details_b += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] {
						      tablesAct.get(i).getTableName() })
			+ "</font></table>";
		}
	    }
	}

	el1.setDiffedDetailsValue(_diffed_details_a);
	el2.setDiffedDetailsValue(_diffed_details_b);


	// processTable only appends, so the buffers must be emptied before the advanced pass.
	_diffed_details_a = "";
	_diffed_details_b = "";
		
			
	tablesEst = estDetails[1].getTables();
	tablesAct = actDetais[1].getTables();

     	matchedEst = new BitSet(tablesEst.size());
        matchedAct = new BitSet(tablesAct.size());
        tableMap = new HashMap<Integer, Integer>();

        for (int i = 0; i < tablesEst.size(); i++) {
            for (int j = 0; j < tablesAct.size(); j++) {
                if (tablesEst.get(i).getTableName().toLowerCase()
                    .equals(tablesAct.get(j).getTableName().toLowerCase())) {
                    tableMap.put(i, j);
                    break;
                }
            }
        }

	for (int i = 0; i < tablesEst.size(); i++) {
	    if (tableMap.get(i) != null) {
		try {
		    processTable(tablesEst.get(i), tablesAct.get(tableMap.get(i)));
		    matchedEst.set(i);
		    matchedAct.set(tableMap.get(i));
		} catch (IndexOutOfBoundsException e) {
		    _diffed_details_a += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] {tablesEst.get(i).getTableName() })
			+ "</font></table>";
		    _diffed_details_b += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] { tablesAct
								 .get(tableMap.get(i)).getTableName() })
			+ "</font></table>";
		}
	    } else {
		try {
		    processTable(tablesEst.get(i), null);
		    matchedEst.set(i);
		} catch (IndexOutOfBoundsException e) {
		    _diffed_details_a += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] {  tablesEst
								  .get(i).getTableName() })
			+ "</font></table>";
		    _diffed_details_b += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] {
						      tablesEst.get(i).getTableName() })
			+ "</font></table>";
		}
	    }
	}

	for (int i = 0; i < tablesAct.size(); i++) {
	    if (!matchedAct.get(i)) {
		try {
		    processTable( null, tablesAct.get(i));
		    matchedAct.set(i);
		} catch (IndexOutOfBoundsException e) {
		    _diffed_details_a += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] {  tablesAct
								  .get(i).getTableName() })
			+ "</font></table>";
		    _diffed_details_b += "<table><font size=+1>"
			+ SybMessageFormat.format(
						  getI18NMessage("ERR_COULD_NOT_COMPARE_TABLE"),
						  new Object[] {
						      tablesAct.get(i).getTableName() })
			+ "</font></table>";
		}
	    }
	}
	

	el1.setDiffedAdvancedDetailsValue(_diffed_details_a);
	el2.setDiffedAdvancedDetailsValue(_diffed_details_b);
    }

    
    /**
     * Renders one table pair and then, recursively, its nested tables, pairing them by lower-cased
     * name. A missing side is replaced by an empty table of the same name so both outputs get the
     * same nesting. At least one argument must be non-null.
     */
    private void processTable(AttributeTable tableEst,
			      AttributeTable tableAct) {

	if (tableEst == null && tableAct != null) {
	    tableEst = new AttributeTable(tableAct.getTableName());
	} else if (tableEst != null && tableAct == null) {
	    tableAct = new AttributeTable(tableEst.getTableName());
	}
		
	List<AttributeTable> childrenEst = tableEst.getNestedTables();
	List<AttributeTable> childrenAct = tableAct.getNestedTables();

	BitSet matchedEst = new BitSet(childrenEst.size());
	BitSet matchedAct = new BitSet(childrenAct.size());
	HashMap<Integer, Integer> tableMap = new HashMap<Integer, Integer>();

	String[] table_diff = generateTableDiff(tableEst, tableAct);
	// Each level opens an indented div on both sides and closes it after its children, so nesting
	// depth shows as indentation.
	_diffed_details_a += "<div style='padding-left:10px;'>"+table_diff[0];
	_diffed_details_b += "<div style='padding-left:10px;'>"+table_diff[1];
	    
	for (int i = 0; i < childrenEst.size(); i++) {
	    for (int j = 0; j < childrenAct.size(); j++) {
		if (childrenEst.get(i).getTableName().toLowerCase()
		    .equals(childrenAct.get(j).getTableName().toLowerCase())) {
		    tableMap.put(i, j);
		    break;
		}
	    }
	}

	for (int i = 0; i < childrenEst.size(); i++) {
	    if (tableMap.get(i) != null) {
		processTable(childrenEst.get(i),
			     childrenAct.get(tableMap.get(i)));
		matchedEst.set(i);
		matchedAct.set(tableMap.get(i));
	    } else {
		processTable(childrenEst.get(i), null);
		matchedEst.set(i);
	    }
	}

	// Nested actual tables left unpaired are rendered with an empty estimate side after the paired
	// ones.
	for (int i = 0; i < childrenAct.size(); i++) {
	    if (!matchedAct.get(i)) {
		processTable(null, childrenAct.get(i));
		matchedAct.set(i);
	    }
	}

	_diffed_details_a += "</div>";
	_diffed_details_b += "</div>";
	return;
    }


	private String getLineNumberTDElement(int lineNumber) {
		return "<td class='lineNumber'>" + lineNumber + "</td>";
	}
	
    /**
     * Returns the estimate and actual HTML for one table. It changes both inputs: a blank first
     * row may be removed, and an empty header is inserted at position 0. Rows pair by their first
     * cell. Single-cell rows pair later by longest common prefix, and anything left over is shown
     * one-sided.
     */
    private String[] generateTableDiff(AttributeTable tableEst,
				       AttributeTable tableAct) {

	    ArrayList<ArrayList<String>> rowsEst = tableEst.getRows();
	    ArrayList<ArrayList<String>> rowsAct = tableAct.getRows();
	    
	    List<String> headersEst = tableEst.getHeaders(); 
	    List<String> headersAct = tableAct.getHeaders(); 

	    // Both first rows are dropped only when both tables have headers and more than one row,
	    // the first rows are equally wide, and every cell in both is a non-breaking space.
	    if ((headersEst != null && headersEst.size() > 0) && 
	    	(headersAct != null && headersAct.size() > 0) &&
	    	(rowsEst.size() > 1) && 
	    	(rowsAct.size() > 1)  &&
            (rowsEst.get(0).size() == rowsAct.get(0).size())) {
	    		//Check if both first rows are empty
	    		ArrayList<String> curRowEst = rowsEst.get(0);
	    		ArrayList<String> curRowAct = rowsAct.get(0);
	    		boolean bothFirstRowsEmpty = true;
	    		
	    		String curCellEst = null;
	    		String curCellAct = null;
	    		for(int i = 0, j = curRowEst.size(); i < j; i++) {
	    			curCellEst = curRowEst.get(i);
	    			curCellAct = curRowAct.get(i);
	    			if(  !("\u00A0".equals(curCellEst)) ||   //&nbsp;
	    			     !("\u00A0".equals(curCellAct))  ) {
	    				bothFirstRowsEmpty = false;
	    				break;
	    			}
	    		}
	    		if(bothFirstRowsEmpty) {
	    			//Remove rows
	    			rowsEst.remove(0);
	    			rowsAct.remove(0);
	    		}
	    }
	    
	    String[] table_diff;
	    ArrayList<Integer> hm_e = new ArrayList<Integer>();
	    ArrayList<Integer> hm_a = new ArrayList<Integer>();

	    BitSet matchedEst = new BitSet(rowsEst.size());
	    BitSet matchedAct = new BitSet(rowsAct.size());

	    table_diff = new String[2];
	    int lineNumber = 1;
	    String errMsg = "";
	    int currentErrCol = 0;
	    
	    String[] table_header_and_col = new String[2];

	    table_header_and_col[0] = "<table><tr><td style='color:black' colspan=4><b><font size=+1>"
		+ tableEst.getTableName() + "</font></b>";
	    table_header_and_col[1] = "<table><tr><td style='color:black' colspan=4><b><font size=+1>"
		+ tableAct.getTableName() + "</font></b>";

	    // hm_e[i] is the index of the first equal header in headersAct, or -1, and hm_a is the
	    // reverse map. For estimate ["", "Rows", "Cost"] and actual ["", "Cost", "Rows"], both
	    // maps are [0, 2, 1].
	    if ((headersEst != null) && (headersAct != null)) {
		table_header_and_col[0] += "<tr><th align='left'>";
		table_header_and_col[1] += "<tr><th align='left'>";

		// The empty entry stands for the row-name column (cell 0 of each row), so header index k
		// lines up with cell k. The extra leading th covers the line-number column.
		headersEst.add(0, "");
		headersAct.add(0, "");

		hm_e = new ArrayList<Integer>(headersEst.size());
		hm_a = new ArrayList<Integer>(
					      headersAct.size());
		boolean match_found = false;

		for (int i = 0; i < headersEst.size(); i++) {
		    for (int j = 0; j < headersAct.size(); j++) {
			if (headersEst.get(i)
			    .equals(headersAct.get(j))) {
			    hm_e.add(j);
			    match_found = true;
			    break;
			}
		    }

		    if (!match_found) {
			hm_e.add(-1);
		    }
		    match_found = false;
		}

		for (int i = 0; i < headersAct.size(); i++) {
		    for (int j = 0; j < headersEst.size(); j++) {
			if (headersAct.get(i)
			    .equals(headersEst.get(j))) {
			    hm_a.add(j);
			    match_found = true;
			    break;
			}
		    }

		    if (!match_found) {
			hm_a.add(-1);
		    }

		    match_found = false;
		}

		for (String header : headersEst) {
		    table_header_and_col[0] += "<th align='left'><b>"
			+ header;
		}

		for (String header : headersAct) {
		    table_header_and_col[1] += "<th align='left'><b>"
			+ header;
		}
	    }

	    ArrayList<Integer> emptyRowsEst = new ArrayList<Integer>();
	    ArrayList<Integer> emptyRowsAct = new ArrayList<Integer>();
	    String est_name;

	    // Single-cell rows are set aside for the prefix pass, and the decrement cancels the later
	    // increment so they take no line number here. Other rows take the first unpaired actual
	    // row with the same first cell, or are shown estimate-only.
	    for (int i = 0; i < rowsEst.size(); i++) {
		if (rowsEst.get(i).size() == 1) {
		    emptyRowsEst.add(i);
		    lineNumber--;
		} else {
		    est_name = rowsEst.get(i).get(0);

		    for (int j = 0; j < rowsAct.size(); j++) {
			if (!matchedAct.get(j)
			    && (est_name
				.equals(rowsAct.get(j).get(0)))) {
			    String[] row_diff = printRow(
							 rowsEst.get(i),
							 rowsAct.get(j),
							 hm_e, hm_a);
			    table_header_and_col[0] += "<tr>" + getLineNumberTDElement(lineNumber) + row_diff[0];
			    table_header_and_col[1] += "<tr>" + getLineNumberTDElement(lineNumber) + row_diff[1];
			    matchedEst.set(i);
			    matchedAct.set(j);
			    break;
			} 
		    }
		    if (!matchedEst.get(i)) {
			String[] row_diff = printRow(
						     rowsEst.get(i),
						     null, hm_e, hm_a);
			table_header_and_col[0] += "<tr>" +  getLineNumberTDElement(lineNumber) + row_diff[0];
			table_header_and_col[1] += "<tr>" +  getLineNumberTDElement(lineNumber) + row_diff[1];

			matchedEst.set(i);
		    }
		}
		lineNumber++;
	    }

	    // Actual rows still unpaired are appended after all estimate rows, continuing the
	    // numbering.
	    for (int i = 0; i < rowsAct.size(); i++) {
		if (rowsAct.get(i).size() == 1) {
		    emptyRowsAct.add(i);
		}

		else {
		    if (!matchedAct.get(i)) {
			String[] row_diff = printRow(null,
						     rowsAct.get(i), hm_e,
						     hm_a);
			table_header_and_col[0] += "<tr>" + getLineNumberTDElement(lineNumber) + row_diff[0];
			table_header_and_col[1] += "<tr>" + getLineNumberTDElement(lineNumber) + row_diff[1];
			matchedAct.set(i);
			lineNumber++;
		    }
		}
	    }

	    String actRowStr = "";
	    String estRowStr = "";
	    String estErrMsg = "";
	    String actErrMsg = "";

	    // Each single-cell estimate row takes the unpaired single-cell actual row with the longest
	    // common prefix from getSimilaritySize. The value must be at least 1, and ties keep the
	    // first. The part past the prefix is wrapped in a DIFF_DIFFERENT span. For "abcd" against
	    // "abxy" the value is 2, giving "ab" plain and "cd" highlighted.
	    for (int i = 0; i < emptyRowsEst.size(); i++) {
		int currRow = -1;
		String estName = null;
		String actName = null;
		int num_chars_matched = 0;

		estName = rowsEst.get(emptyRowsEst.get(i)).get(0);

		for (int j = 0; j < emptyRowsAct.size(); j++) {
		    if (matchedAct
			.get(emptyRowsAct.get(j)) == true) {
			continue;
		    }
		    actName = rowsAct.get(emptyRowsAct.get(j)).get(0);

		    int matchChars = getSimilaritySize(estName,
						       actName);

		    if (matchChars > num_chars_matched) {
			num_chars_matched = matchChars;
			currRow = j;

			// actErrMsg briefly holds the shared row prefix so estErrMsg can be built from it, and
			// is then rebuilt for the actual side.
			actErrMsg = "<tr>" + getLineNumberTDElement(lineNumber)+ "<td>";
			if (num_chars_matched == estName.length() - 1) {
			    estErrMsg = actErrMsg + estName;
			} else {
			    estErrMsg = actErrMsg
				+ estName
				.substring(0,
					   num_chars_matched)
				+ "<span "
				+ DIFF_DIFFERENT
				+ ">"
				+ estName
				.substring(num_chars_matched)
				+ "</span>";
			}

			actErrMsg = "<tr>" + getLineNumberTDElement(lineNumber) + "<td>";
			if (num_chars_matched == actName.length() - 1) {
			    actErrMsg += actName;
			} else {
			    actErrMsg += actName
				.substring(0,
					   num_chars_matched)
				+ "<span "
				+ DIFF_DIFFERENT
				+ ">"
				+ actName
				.substring(num_chars_matched)
				+ "</span>";
			}
		    }
		}
		if (currRow != -1) {
		    matchedEst.set(emptyRowsEst.get(i));
		    matchedAct.set(emptyRowsAct.get(currRow));

		    currentErrCol = -1;
		    lineNumber++;
		    table_header_and_col[0] += estErrMsg;
		    table_header_and_col[1] += actErrMsg;
		}
	    }

	    // Estimate single-cell rows left unpaired get a no-comparison cell, with an empty cell on
	    // the actual side.
	    for (int i = 0; i < emptyRowsEst.size(); i++) {
		if (!matchedEst
		    .get(emptyRowsEst.get(i))) {

		    estErrMsg = "<tr>"
			+ getLineNumberTDElement(lineNumber)
			+ "<td "
			+ DIFF_NO_COMPARISON
			+ "'> "
			+ rowsEst.get(emptyRowsEst.get(i))
			.get(0);
		    actErrMsg = "<tr>"
			+ getLineNumberTDElement(lineNumber)
			+ "<td "
			+ DIFF_NO_COMPARISON
			+ "'> ";
		    lineNumber++;

		    table_header_and_col[0] += estErrMsg;
		    table_header_and_col[1] += actErrMsg;

		    matchedEst.set(emptyRowsEst.get(i));
		}
	    }

	    // Actual single-cell rows left unpaired are handled the same way, with the text on the
	    // actual side.
	    for (int i = 0; i < emptyRowsAct.size(); i++) {
		if (!matchedAct
		    .get(emptyRowsAct.get(i))) {

		    estErrMsg = "<tr>"
			+ getLineNumberTDElement(lineNumber)
			+ "<td "
			+ DIFF_NO_COMPARISON
			+ "'> ";
		    actErrMsg = "<tr>"
			+ getLineNumberTDElement(lineNumber)
			+ "<td "
			+ DIFF_NO_COMPARISON
			+ "'> "
			+ rowsAct.get(emptyRowsAct.get(i))
			.get(0);
		    lineNumber++;

		    table_header_and_col[0] += estErrMsg;
		    table_header_and_col[1] += actErrMsg;

		    matchedAct.set(emptyRowsAct.get(i));
		}
	    }

	    table_header_and_col[0] += "</table><p></p>";
	    table_header_and_col[1] += "</table><p></p>";

	    return table_header_and_col;
	}

    /**
     * Returns the cell HTML for one row pair. If one row is null, all of the other row's cells are
     * emitted one-sided. Otherwise columns are walked through the header maps, where -2 marks an
     * exhausted side, and a cell pairs only when each side's map points at the other's current
     * index. With maps [0, 2, 1], cell 0 pairs, estimate cell 1 is emitted alone, estimate cell 2
     * pairs with actual cell 1, and actual cell 2 is emitted alone.
     */
    private String[] printRow(ArrayList<String> rowA,
			      ArrayList<String> rowB,
			      ArrayList<Integer> hm_a,
			      ArrayList<Integer> hm_b) {
	int size = 0;

	int matchA = 0;
	int matchB = 0;

	String[] query = new String[2];
	String[] results = new String[2];

	int rowAId = 0;
	int rowBId = 0;
	int w_g_a;
	int w_g_b;
	BitSet matchedA;
	BitSet matchedB;
	int col = 0;
	int col_ref = 0;

	rowAId = 0;
	rowBId = 0;
	w_g_a = 0;
	w_g_b = 0;

	query[0] = "";
	query[1] = "";

	if (rowA == null) {
	    for (int j = 0; j < rowB.size(); j++) {
		results = generateCellString(null, rowB.get(j));
		query[0] += results[0];
		query[1] += results[1];
	    }
	    return query;
	}

	if (rowB == null) {
	    for (int j = 0; j < rowA.size(); j++) {
		results = generateCellString(rowA.get(j), null);
		query[0] += results[0];
		query[1] += results[1];
	    }
	    return query;
	}

	matchedA = new BitSet(rowA.size());
	matchedB = new BitSet(rowB.size());
	while ((rowAId < hm_a.size()) || (rowBId < hm_b
					  .size())) {
	    // at least one of the arrays has elements left to traverse

	    if (rowAId < hm_a.size())
		w_g_a = hm_a.get(rowAId);
	    else
		w_g_a = -2;

	    if (rowBId < hm_b.size())
		w_g_b = hm_b.get(rowBId);
	    else
		w_g_b = -2;

	    if ((w_g_a == rowBId)
		&& (w_g_b == rowAId)) { // match
		results = generateCellString(rowA.get(rowAId),
					     rowB.get(rowBId));
		query[0] += results[0];
		query[1] += results[1];
		rowAId++;
		rowBId++;
	    }

	    else // one has not matched yet or been removed
		{
		if ((w_g_b == -1) && (w_g_a == -1)) {
		    results = generateCellString(rowA.get(rowAId), null);
		    query[0] += results[0];
		    query[1] += results[1];

		    results = generateCellString(null, rowB.get(rowBId));
		    query[0] += results[0];
		    query[1] += results[1];
		    rowAId++;
		    rowBId++;
		} else {
		    if (w_g_a == -1) {
			results = generateCellString(
						     rowA.get(rowAId), null);
			query[0] += results[0];
			query[1] += results[1];
			rowAId++;
		    } else {
			if (w_g_b == -1 || rowAId >= hm_a.size()) {

			    results = generateCellString(null,
							 rowB.get(rowBId));
			    query[0] += results[0];
			    query[1] += results[1];

			    rowBId++;
			} else {
			    results = generateCellString(
						     rowA.get(rowAId), null);
			    query[0] += results[0];
			    query[1] += results[1];
			    rowAId++;
			}
		    }
		}
	    }
	}

	// Empty maps occur only when a header list was null. Cells are then paired by position, and
	// the longer row's extra cells are emitted one-sided.
	if ((hm_a.size() == 0) && (hm_b.size() == 0)) {
	    for (int i = 0; i < rowA.size(); i++) {
		if (i < rowB.size()) {
		    results = generateCellString(rowA.get(i),
						 rowB.get(i));
		    query[0] += results[0];
		    query[1] += results[1];
		    matchedA.set(i);
		    matchedB.set(i);
		}

		else {
		    results = generateCellString(rowA.get(i), null);
		    query[0] += results[0];
		    query[1] += results[1];
		    matchedA.set(i);
		}

	    }

	    for (int i = 0; i < rowB.size(); i++) {
		if (!matchedB.get(i)) {
		    results = generateCellString(null, rowB.get(i));
		    query[0] += results[0];
		    query[1] += results[1];
		    matchedB.set(i);
		}
	    }

	}
	return query;

    }
    
    /**
     * A one-sided cell yields an empty string for the other side. Two equal strings are rendered
     * plain. Two differing strings share the colour from getColorTag, or are plain when it returns
     * null.
     */
    private String[] generateCellString(String str_a, String str_b) {
		String results[] = new String[2];
	
		if (str_a == null && str_b != null) {
		    results[0] = "";
		    results[1] = "<td " + DIFF_NO_COMPARISON + ">" + str_b;
		}
		
		else if (str_a != null && str_b == null) {
		    results[0] = "<td " + DIFF_NO_COMPARISON + ">" + str_a;
		    results[1] = "";
		}
		
		else if (str_a == null && str_b == null) {
		    results[0] = "<td>-";
		    results[1] = "<td>-";
		}
		
		else {
		    String color_tag = null;
		    
		    if (!str_a.equals(str_b)) {
			color_tag = getColorTag(str_a, str_b);
		    }
		    
		    if(color_tag==null){
		    	results[0] = "<td>" + str_a;
		    	results[1] = "<td>" + str_b;
		    }
		    else{
		    	results[0] = "<td " + color_tag + ">" + str_a;
		    	results[1] = "<td " + color_tag + ">" + str_b;
		    }
		}
	
		return results;
    }


    /**
     * Parses both strings as numbers and compares their magnitudes as smaller divided by larger. A
     * ratio above 0.66 is very close, above 0.33 is close, and otherwise different. For example,
     * 70 and 100 give 0.7, 50 and 80 give 0.625, and 10 and 100 give 0.1. The sign is ignored. Any
     * unparsable value gives no-comparison, and two zeros give null.
     */
    private String getColorTag(String str_a, String str_b) {
		double num_a;
		double num_b;
		double rel_diff;
	
		try {
		    num_a = Math.abs(Double.parseDouble(str_a));
		} catch (NumberFormatException e) {
		    return DIFF_NO_COMPARISON;
		}
		
		try {
		    num_b = Math.abs(Double.parseDouble(str_b));
		} catch (NumberFormatException e) {
		    return DIFF_NO_COMPARISON;
		}
		
		if (num_a > num_b) {
		    double temp = num_a;
		    num_a = num_b;
		    num_b = temp;
		}
	
		if (num_b == 0) {
		    return null;
		}

		rel_diff = num_a / num_b;
	
		if (rel_diff > .66) {
		    return DIFF_VERY_CLOSE;
		} else if (rel_diff > .33) {
		    return DIFF_CLOSE;
		}
		
		return DIFF_DIFFERENT;
    }


    /**
     * Grows a prefix length i until the prefixes differ or i reaches the shorter length, then
     * returns i-1. "abcd" against "abxy" returns 2, the common prefix length. "abc" against "abc"
     * returns 2, and an empty string returns -1.
     */
    private int getSimilaritySize(String str_a, String str_b) {
		int i = 0;
		String substr_a = str_a.substring(0, i);
		String substr_b = str_b.substring(0, i);
		
		while (substr_a.equals(substr_b) && i < str_a.length()
		    && i < str_b.length()) {
		    i++;
		    substr_a = str_a.substring(0, i);
		    substr_b = str_b.substring(0, i);
		}
	
		return i - 1;
    }

    
    /**
     * Manual pairing: any existing partner of either element is unlinked at both ends first. The
     * label gets a "*" prefix to tell it apart from automatic labels, and the counter then
     * advances.
     */
    void setElementMatch(PlanElement element1, PlanElement element2){
		if(element1.isMatched()){
		    element1.getMatch().clearMatch();
		    element1.clearMatch();
		} 
	
		if(element2.isMatched()){
		    element2.getMatch().clearMatch();
		    element2.clearMatch();
		}
		
		element1.setMatch(element2, true, "*"+_match_id+": ");
		element2.setMatch(element1, false,  "*"+_match_id+": ");
	
		_match_id++;
    }


    /**
     * Clears only the two given elements; any partners they had are left as they are.
     */
    void clearElementMatch(PlanElement element1, PlanElement element2){
		element1.clearMatch();
		element2.clearMatch();
    }


    /**
     * Unpairs each query from its current partner, which also clears every element match in both
     * queries, then pairs the two with a "*" label. The current counter is used without advancing
     * it.
     */
    void setQueryMatch(Query query1, Query query2){
		
		if(query1.isMatched()){
		    clearQueryMatch(query1, query1.getMatch());
		}
		
		if(query2.isMatched()){
		    clearQueryMatch(query2, query2.getMatch());
		}
	
		query1.setMatch(query2, true, "*"+_match_id+": ");
		query2.setMatch(query1, false, "*"+_match_id+": ");
    }


    /**
     * Clears the match on both queries and on every element of each.
     */
    void clearQueryMatch(Query query1, Query query2){
		PlanElement[] elements1 = query1.getElements();
		PlanElement[] elements2 = query2.getElements();
		
		query1.clearMatch();
		query2.clearMatch();
		
		for(int i=0; i<elements1.length; i++){
		    elements1[i].clearMatch();
		}
		
		for(int i=0; i<elements2.length; i++){
		    elements2[i].clearMatch();
		}
    }


    /**
     * Loads the planview message bundle on each call and returns the key itself when the bundle or
     * the key is missing, so callers always get a non-null string to format.
     */
    static String getI18NMessage(String key) {
		String rtnMsg = null;
		ResourceBundle rb = null;
	
		try {
		    rb = ResourceBundle
			.getBundle("com.sybase.asa.planview.PlanDiffResourceBundle");
		} catch (MissingResourceException e) {
		}
	
		if (rb != null) {
		    try {
			rtnMsg = rb.getString(key);
		    } catch (MissingResourceException e) {
			rtnMsg = key;
		    }
		} else {
		    rtnMsg = key;
		}
	
		return rtnMsg;
    }

}
