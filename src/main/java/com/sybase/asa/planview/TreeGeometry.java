package com.sybase.asa.planview;

import java.util.Enumeration;

/**
 * Contains one node's geometric information
 *
 */

final class TreeGeometry{
    
    static final class UVTreeBoundary{
	static final class UVLineSegment{

	    //-----------------------
	    // CONSTRUCTORS
	    //-----------------------
	    
	    UVLineSegment(int du, int dv, UVLineSegment link){
		_du = du;
		_dv = dv;
		_link = link;
	    }

	    UVLineSegment(final UVCoord net_size, UVLineSegment link){
		_du = net_size.u;
		_dv = net_size.v;
		_link = link;
	    }
	    
	    //-----------------------
	    // PUBLIC METHODS
	    //-----------------------
	    
	    public String toString(){
		
		StringBuffer output_buffer = new StringBuffer( "( " + _du + ", " + _dv + " )" );
		
		UVLineSegment current = _link;
		while( current != null ){
		    output_buffer.append( ", ( " + current._du + ", " + current._dv + " )" );
		    
		    current = current._link;
		}
		
		return output_buffer.toString();
	    }
	    
	    /**
	     * Returns how far the rhs segment, starting at (rhs_u, rhs_v) relative to this segment's
	     * start, must move along v to clear this segment; never negative, and 0 when the u ranges
	     * do not overlap.
	     */
	    int offset( final UVLineSegment rhs, final int rhs_u, final int rhs_v ){

		// If the two segments overlap along the u-axis
		if( ( _du > rhs_u ) && ( ( rhs_u + rhs._du ) > 0 ) ) {
		    int offset;
		    
		    // If the left hand side does not have a steeper slope 
		    if( (_du * rhs._dv - rhs._du * _dv) > 0 ) {
			
			// If the right hand side is to the left of the left hand side
			if( rhs_u < 0 ) {
			    offset = ( ( ( rhs_u * rhs._dv ) / rhs._du ) - rhs_v );
			}
			else {
			    if( rhs_u > 0 ) {
				offset = ( ( ( rhs_u * _dv ) / _du ) - rhs_v );
			    }
			    else {
				// If the right hand side's position is equal to the left
				// hand side's position (both at u-axis)
				offset = (  0 - rhs_v );
			    }
			}
		    }
		    // If the left hand side does have a steeper slope 
		    else {
			
			// If the end of the right hand side is to the right of the end of the left hand side
			if( _du < ( rhs_u + rhs._du ) ) {
			    // Integer division truncates toward zero, so the interpolated height can be short
			    // by one unit.
			    offset = ( ( _dv - ( ( _du - rhs_u ) * rhs._dv ) / rhs._du ) - rhs_v );
			}
			else {
			    // If the end of the right hand side is to the left of the end of the left hand side
			    if( _du > ( rhs_u + rhs._du ) ) {
				offset = ( ( ( ( ( rhs._du + rhs_u ) * _dv ) / _du ) - rhs._dv ) - rhs_v );
			    }
			    else {
				// If the end of the right hand side is equal to the end of the left hand side
				offset = ( ( _dv - rhs._dv ) - rhs_v );
			    }
			}
		    }
		    
		    // Return the maximum of the offset and 0
		    return((offset > 0) ? offset : 0);
		}
		else {
		    // Return 0 if the two line segments are entirely disjoint
		    return( 0 );
		}
	    }
	    
	    /**
	     * Attaches the leftover lhs chain after this segment; the first lhs segment is stretched
	     * to span the u gap, e.g. lhs_u 5, du 10, dv 4 gives a segment of (15, 6).
	     */
	    UVLineSegment bridge(final UVLineSegment lhs, final int lhs_u, final int lhs_v){
		
		int hypothetical_separation = lhs_u + lhs._du;
		
		// A vertical lhs segment (du 0) keeps its dv, which also avoids dividing by zero.
		int effective_offset = (lhs._du == 0) ? lhs._dv : 
		    ((hypothetical_separation * lhs._dv) / lhs._du);
		
		UVLineSegment lhs_relocated =
		    new UVLineSegment(hypothetical_separation, effective_offset, 
				      lhs._link);
		
		int positioning_to_right = ( lhs_v + lhs._dv - effective_offset );
		
		if( positioning_to_right != 0 ){
		    // Pick up a non-zero line segment for the straggling points at the
		    // right end of the lhs.
		    _link = 
			new UVLineSegment(0, positioning_to_right, lhs_relocated);
		}
		else {
		    // you are done, just concatenate the two lists, for all points
		    // at the right end of the lhs have the same height as the
		    // right end of the rhs.
		    _link = lhs_relocated;
		}
		
		// The caller checks the returned segment's link to tell whether it became the new tail.
		return lhs_relocated;
	    }

	    //-----------------------
	    // INSTANCE VARIABLES
	    //-----------------------
	    
	    int _du, _dv;
	    UVLineSegment _link;
	}

	//-----------------------
	// CONSTRUCTORS
	//-----------------------
	
	UVTreeBoundary( final UVCoord net_size, final int horizontal_space ){
	    this( net_size.u, net_size.v, horizontal_space );
	}
	
	UVTreeBoundary( final int net_size_u, final int net_size_v,
			final int horizontal_space ){
	    
	    // The upper outline is one horizontal segment padded by horizontal_space on both sides,
	    // e.g. width 40 with space 5 gives (50, 0).
	    _upper_tail = 
		new UVLineSegment( net_size_u + 2 * horizontal_space, 0, null );
	    _upper_head = _upper_tail;
	    
	    // The lower outline runs along the top, then down by the padded height; both lists share
	    // no segments.
	    _lower_tail = new UVLineSegment( 0, -net_size_v - 2 * horizontal_space, null );
	    _lower_head = new UVLineSegment( net_size_u + 2 * horizontal_space, 0, _lower_tail );
	}
	
	//-----------------------
	// PUBLIC METHODS
	//-----------------------

	void extend( int net_size_u, int u_offset, int upper_v_offset, int lower_v_offset ){
	    
	    // Adjust the Upper segment's list
	    if( upper_v_offset != 0 ){
		_upper_head = 
		    new UVLineSegment( net_size_u, 0, 
				       new UVLineSegment( u_offset, upper_v_offset, _upper_head ) );
	    }
	    else {
		// Just slide over the current _upper_head, for the new _upper_head
		// would just throw away current _upper_head.
		_upper_head = new UVLineSegment( net_size_u + u_offset, 0, _upper_head );
	    }
	    
	    // Adjust the Lower segment's list
	    if( lower_v_offset != 0 ){
		_lower_head = 
		    new UVLineSegment( net_size_u, 0, 
				       new UVLineSegment( u_offset, lower_v_offset, _lower_head ) );
	    }
	    else {
		// Just slide over the current _lower_head, for the new _lower_head
		// would just throw away current _lower_head.
		_lower_head = new UVLineSegment( net_size_u + u_offset, 0, _lower_head );
	    }
	}
	
	public String toString(){
	    return ( "< Upper [ " + _upper_head.toString() + " ]\n" +
		     "  Lower [ " + _lower_head.toString() + " ] >");
	}

	/**
	 * Slides rhs's upper outline along this lower outline and returns the least v shift keeping
	 * them apart; afterwards this boundary describes both trees and rhs must not be reused.
	 */
	int mergeWith( final UVTreeBoundary rhs_boundary ){
	    int total_v_offset = 0;
	    int rhs_u_offset = 0, rhs_v_offset = 0;
	    int last_v_offset;
	    
	    UVLineSegment lhs_segment = _lower_head, rhs_segment = rhs_boundary._upper_head;
	    
	    // Merging using the caliper technique in computational geometry.
	    while( ( rhs_segment != null ) && ( lhs_segment != null ) ) {

		// Get the offset of the RHS from the LHS
		last_v_offset = lhs_segment.offset( rhs_segment, rhs_u_offset, rhs_v_offset );

		// Accumulate the v-offset
		rhs_v_offset += last_v_offset;
		total_v_offset += last_v_offset;

		// Try the addition of the next UVLineSegment onto the RHS
		if( rhs_u_offset + rhs_segment._du <= lhs_segment._du ) {
		    rhs_v_offset += rhs_segment._dv;
	 
		    // Consider the addition of the next line segment
		    rhs_u_offset += rhs_segment._du;
		    rhs_segment = rhs_segment._link;
		}
		else {

		    rhs_v_offset -= lhs_segment._dv;
		    
		    rhs_u_offset -= lhs_segment._du;
		    lhs_segment = lhs_segment._link;
		}
	    }
	    
	    // Calculate which end has anything left on it
	    if( rhs_segment != null ){
		
		// Bridge the left over RHS line segments with two vertical line segments 
		// to the Upper list of the LHS
		lhs_segment = _upper_tail.bridge( rhs_segment, rhs_u_offset, rhs_v_offset );
		
		// If the bridging appears to have created an end segment that is
		// exactly horizontal to the beginning of the RHS, then placing
		// this line segment before the RHS will create a potential ending
		// pattern, that must be removed by setting the end of the LHS to
		// the end of the RHS
		
		if( lhs_segment._link != null )
		    _upper_tail = rhs_boundary._upper_tail;
		else
		    _upper_tail = lhs_segment;
		
		_lower_tail = rhs_boundary._lower_tail;
	    }
	    else {
		
		lhs_segment = 
		    rhs_boundary._lower_tail.bridge( lhs_segment, -rhs_u_offset, -rhs_v_offset);

		// Only a bare vertical bridge can become the new lower tail; otherwise the existing tail
		// stays.
		if( lhs_segment._link == null )
		    // You can't have a potential ending pattern because the
		    // bridging is only vertical with respect to the rhs.
		    _lower_tail = lhs_segment;
	    }
	    
	    // Concatenate the Lower list of the RHS
	    _lower_head = rhs_boundary._lower_head;
	    
	    // Return the accumulated v-offset of the RHS from the LHS
	    return( total_v_offset );
	}

	//-----------------------
	// INSTANCE VARIABLES
	//-----------------------

	private UVLineSegment _upper_head, _upper_tail;
	private UVLineSegment _lower_head, _lower_tail;
    }

    static final class Line{
	//-----------------------
	// CONSTRUCTORS
	//-----------------------

	Line( int start_x, int start_y, int end_x, int end_y ){
	    _start_x = start_x;
	    _start_y = start_y;
	    _end_x = end_x;
	    _end_y = end_y;
	}
	
	//-----------------------
	// PUBLIC METHODS
	//-----------------------

	void offset( int x_offset, int y_offset ){
	    _start_x += x_offset;
	    _start_y += y_offset;
	    
	    _end_x += x_offset;
	    _end_y += y_offset;
	}
	
	/**
	 * The cast requires a Graphics2D, otherwise ClassCastException.
	 */
	void paint( java.awt.Graphics graphics ){
	    // turn anti-aliasing on
	    ( (java.awt.Graphics2D)graphics ).setRenderingHint( java.awt.RenderingHints.KEY_ANTIALIASING,
								java.awt.RenderingHints.VALUE_ANTIALIAS_ON );
	    graphics.drawLine( _start_x, _start_y, _end_x, _end_y );
	}
	
	//-----------------------
	// INSTANCE VARIABLES
	//-----------------------

	int _start_x, _start_y, _end_x, _end_y;
    }

    //-----------------------
    // CONSTRUCTORS
    //-----------------------

    public TreeGeometry(){
	_offset = new UVCoord( 0, 0 );
	_size = new UVCoord( 0, 0 );
    }
    
    //-----------------------
    // PUBLIC METHODS
    //-----------------------

    public int getWidth( int orientation ){
	return( Math.abs( _size.getX( orientation ) ) );
    }

    public int getHeight( int orientation ){
	return( Math.abs( _size.getY( orientation ) ) );
    }

    public int getXOffset( int orientation ){
	return( _offset.getX( orientation ) );
    }

    public int getX(){
	return( _x_pos );
    }

    public int getY(){
	return( _y_pos );
    }

    public Line getLineToParent(){
	return( _line_to_parent );
    }

    public int getYOffset( int orientation ){
	return( _offset.getY( orientation ) );
    }

    //horizontal_space is the minimum amount of space that must
    //separate the bounding boxes of two subsequent TreeGeometries
    //perpendicular to the packing orientation

    public void makeLeafBoundary( int horizontal_space ){
	_boundary = new UVTreeBoundary( _size, horizontal_space );
    }

    // the values of u and v are swapped for orientations other than 1 and 2,
    // !!! don't mess with this code !!!
    public void setSize( int u, int v, int orientation ){
	if( ( orientation == 1 ) ||
	    ( orientation == 2 ) )
	    _size = new UVCoord( u, v );
	else
	    _size = new UVCoord( v, u);		
    }

    /**
     * The stored offset is added to the given origin, so offsets must be set by merging before
     * positioning.
     */
    public void setPosition( int x, int y, int orientation ){
	_x_pos = x + getXOffset( orientation );
	_y_pos = y + getYOffset( orientation );
    }
    
    /**
     * Requires at least one child and that every child has a boundary from makeLeafBoundary or an
     * earlier merge; each child's boundary is consumed and set to null, so this can run only once
     * per layout.
     */
    public void mergeWithChildren( Enumeration children_nodes, int horizontal_space, int vertical_space, 
				   int orientation ){
	int v_net_size = 0, last_v_offset = 0;

	int last_u_offset = 0;
	
	TreeGeometry child_geometry;
	TreeGeometry first_child_geometry = (TreeGeometry)children_nodes.nextElement();
	    
	// Use the first TreeGeometry's boundaries as the initial boundaries
	_boundary = first_child_geometry._boundary;
	first_child_geometry._boundary = null;
	    
	last_v_offset = first_child_geometry._size.v + 2 * horizontal_space;
	    
	// Adjust v_net_size to the v value of the beginning of the child
	v_net_size = last_v_offset;

	last_u_offset = first_child_geometry._size.u;
	    
	// Place the rest of the children closely together while spacing them
	// from the parent enough to construct a line segment from parent to
	// child that is vertical_space long
	while( children_nodes.hasMoreElements() ){
	    child_geometry = (TreeGeometry)children_nodes.nextElement();

	    // Bring the next boundary as close as possible to the
	    // current boundary, up to horizontal_space
	    int merge_offset = _boundary.mergeWith( child_geometry._boundary );
		    
	    // For orientations 2 and 3 children are aligned at their far edge, so the u offset
	    // compensates for the width difference from the previous child.
	    if( ( orientation != 2 ) && 
		( orientation != 3 ) ) {
		child_geometry._offset.u = 0;
	    }

	    else{
		child_geometry._offset.u = child_geometry._size.u - last_u_offset;
		last_u_offset = child_geometry._size.u;
	    }
		    
	    // The next subtree is placed relative to the previous one
	    child_geometry._offset.v = merge_offset + last_v_offset;

	    // Track the top of the next subtree
	    last_v_offset = child_geometry._size.v + 2 * horizontal_space;

	    // Add the next subtree to the net size
	    v_net_size += merge_offset + last_v_offset;

	    // The child's boundary has been merged and is no longer needed
	    child_geometry._boundary = null;
	}
	    
	// Join the parent to the first child
	joinToChildren( first_child_geometry, v_net_size, horizontal_space, 
			vertical_space, orientation );
    }
    
    private void joinToChildren( TreeGeometry first_child_geometry, int children_net_size,
				 int horizontal_space, int vertical_space, int orientation ){
	// Length of the line segment that sticks out towards the children
	int u_offet = horizontal_space + vertical_space;
	
	// Center the parent on the children
	int lower_v_offset = ( children_net_size - _size.v ) / 2 - horizontal_space;
	
	int upper_v_offset = lower_v_offset + _size.v + 2 * horizontal_space - children_net_size;
	
	if( ( orientation != 2 ) &&
	    ( orientation != 3 ) ){
	    // Orientations 2 and 3 measure the step from the child's far edge instead of the parent's.
	    first_child_geometry._offset.u = u_offet + _size.u;
	}
	else{
	    first_child_geometry._offset.u = u_offet + first_child_geometry._size.u;
	}
	    
	first_child_geometry._offset.v = upper_v_offset; 
	
	 // Extend the children's merged boundary
	_boundary.extend( _size.u, u_offet, upper_v_offset, lower_v_offset );
    }
    
    public void clearLineToParent(){
	_line_to_parent = null;
    }

    public void makeLineToParent(TreeGeometry child, int orientation){
	int start_x = 0, start_y = 0, end_x = 0, end_y = 0;
	
	switch(orientation){
	case 1:{
	    start_x = _x_pos;
	    start_y = _y_pos + getHeight(orientation) / 2;
	    end_x = child._x_pos + child.getWidth(orientation);
	    end_y = child._y_pos + child.getHeight(orientation) / 2;
	} break;
	    
	case 2:{
	    start_x = _x_pos + getWidth(orientation);
	    start_y = _y_pos + getHeight(orientation) / 2;
	    end_x = child._x_pos;
	    end_y = child._y_pos + child.getHeight(orientation) / 2;
	} break;
	    
	case 3:{
	    start_x = _x_pos + getWidth(orientation) / 2;
	    start_y = _y_pos + getHeight(orientation);
	    end_x = child._x_pos + child.getWidth(orientation) / 2;
	    end_y = child._y_pos;
	} break;
	    
	case 4:{
	    start_x = _x_pos + getWidth(orientation) / 2;
	    start_y = _y_pos;
	    end_x = child._x_pos + child.getWidth(orientation) / 2;
	    end_y = child._y_pos + child.getHeight(orientation);
	} break;
	    
	default:
	    throw new IllegalArgumentException( "Unknown orientation: " + orientation );
	}
	
	// A one-pixel difference is snapped away so nearly straight connectors draw perfectly
	// straight.
	if( Math.abs(  start_x - end_x ) ==  1 )
	    end_x = start_x;
	if( Math.abs(  start_y - end_y ) ==  1 )
	    end_y = start_y;
	
	_line_to_parent = new Line( start_x, start_y, end_x, end_y );
    }
    
    //-----------------------
    // INSTANCE VARIABLES
    //-----------------------
    
    private int _x_pos, _y_pos;
    
    protected Line _line_to_parent;
    
    private UVCoord _size;
    private UVCoord _offset;
    
    private UVTreeBoundary _boundary;
}
