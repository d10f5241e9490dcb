package com.sybase.asa.planview;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is a model of a plan in its text form. It hosts 
 * a list of query plans.
 *
 * Note : Query is a query plan, not just the query text.  Its operators
 * can be viewed as a tree structure.
 *
 */
public final class AccessPlan
{
    // Parser is SAX
    //
    // Reads the plan from a Reader.
    //
    public AccessPlan(
            Reader reader ) throws AccessPlanException
    {
        // The whole document is parsed here; any parser, I/O or memory failure reaches the caller
        // as AccessPlanException.
        build( reader, true );
    }

    // Reads the plan from a file name or URI.
    //
    AccessPlan(
            String filename ) throws AccessPlanException
    {
        // The string goes to SAXParser.parse(String, ...), which treats it as a URI system id.
        build( filename, false );
    }

    // Query information
    //
    // Each query is a tree of operators; the plan exposes them as a list
    // of query plans.
    public int getQueryCount()
    {
        // queries is null when asaPlan has a validQuery other than true; check getAllQueries() for
        // null before calling this.
        return handler.queries.size();
    }
    // Specific index access.
    //
    Query getQueryAt(
            int i )
    {
        // A negative index is not checked here, but List.get rejects it with the same exception
        // type.
        if( i >= handler.queries.size() )
        {
            throw new IndexOutOfBoundsException( i + " / " + handler.queries.size() );
        }
        return handler.queries.get( i );
    }
    /**
     * Complete list of queries.
     * 
     * @return The list of Query, or null if the plan is not marked valid.
     */
    public List<Query> getAllQueries()
    {
        // Returns the handler's own list, so caller changes and addSubqueries() affect this plan.
        return handler.queries;
    }

    /**
     * Sets the name of the query at the given index.
     * @param index
     * @param text The name, can be null.
     */
    public void setQueryName(
            int index, String text)
    {
        getQueryAt(index).setName(text);
    }

    private void build(
            Object source, 
            boolean is_reader ) throws AccessPlanException
    {
        try
        {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // Namespace awareness makes the parser fill localName, which every Handler branch
            // matches on; without it localName can be empty and nothing would match.
            spf.setNamespaceAware( true );
            // External entities and DTDs are not fetched.
            spf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            spf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            // This feature exists only on parsers that recognise it; elsewhere setFeature throws a
            // SAXException, which becomes AccessPlanException.
            spf.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
            SAXParser parser = spf.newSAXParser();
            if( is_reader )
            {
                parser.parse( new InputSource( (Reader)source), handler );
            }
            else
            {
                parser.parse( (String)source, handler );
            }
        }
        catch( ParserConfigurationException pce )
        {
            throw new AccessPlanException( pce );
        }
        catch( SAXParseException spe )
        {
            throw new AccessPlanException( spe );
        }
        catch( SAXException se )
        {
            throw new AccessPlanException( se );
        }
        catch( IOException ioe )
        {
            throw new AccessPlanException( ioe );
        }
        catch( OutOfMemoryError oom )
        {
        	// A very large plan can exhaust memory while parsing; it is reported like any other
        	// parse failure.
        	throw new AccessPlanException( oom );
        }
    }

    public void addSubqueries(List<Query> subqueries)
    {
        // Throws NullPointerException when the plan was marked invalid and queries is null.
        handler.queries.addAll(subqueries);
    }

    /**
     * Builds queries from SAX events. It relies on document order: asaPlan before query, query
     * before its operators. Nesting of operator elements becomes the parent links.
     */
    private static final class Handler extends org.xml.sax.helpers.DefaultHandler 
    {
        public List<Query> queries;
        private Query _current_query;
        private PlanElement  _current_operator;
        private StringBuffer _element_content;
        private int _count;

        public void startElement(
                String namespaceURI,
                String localName,
                String qName,
                Attributes attributes )
        {
            // IMPORTANT: Use the localName parameter to 
            // avoid namespace issues.
            //
            if( localName.equals( "asaPlan" ) )
            {
                // The query list is only created when the validQuery
                // attribute is absent or true.
                String valid_query = attributes.getValue( "", "validQuery" );
                // Any other validQuery value leaves queries null, so a later query element would
                // fail on add().
                if( valid_query == null || valid_query.equalsIgnoreCase( "true" ) )
                {
                    queries = new ArrayList<Query>();
                }
            }
            else if( localName.equals( "query" ) )
            {
                _current_query = new Query( attributes );
                queries.add( _current_query );
                // _count counts every operator in this query at any depth, not just the top level.
                _count = 0;
            }
            else if( localName.equals( "operator" ) )
            {
                // Parent links act as the operator stack: endElement moves back to the parent when
                // an operator closes.
                PlanElement  parent_operator = _current_operator;

                _current_operator = new PlanElement( attributes );
                ++_count;  // operator count in query
                if( parent_operator != null )
                {
                    _current_operator.makeChildOf( parent_operator );
                }
            }
            else if( localName.equals( "details" ) )
            {
            }
            else if( localName.equals( "advanceddetails" ) )
            {
            }
            else if( localName.equals( "tooltip" ) )
            {
            }
            else if( localName.equals( "originalquery" ) )
            {
            }
        }

        public void endElement(
                String uri,
                String localName,
                String qName)
        {
            // IMPORTANT: Use the localName parameter to 
            // avoid namespace issues.
            //
            if( localName.equals( "asaPlan" ) )
            {
                // nothing
            }
            else if( localName.equals( "query" ) )
            {
                _current_query = null;
            }
            else if( localName.equals( "operator" ) )
            {
                // A closing operator with no parent is the root, so the whole tree is known and
                // _count is final; the array can only be sized now.
                if( _current_operator.getParent() == null )
                {
                    int depth = 1;
                    PlanElement[]  list = new PlanElement[_count];

                    list[0] = _current_operator; // root operator

                    // Walk the operator tree from the root, filling list.
                    for( int i = 0; i < _count; ++i )
                    {
                        depth = list[i].levelTree( i, depth, list );
                    }
                    _current_query.setElements( list );
                    _current_query.buildSubqueryList();
                }
                // After the root closes this becomes null, ready for the next query's root.
                _current_operator = _current_operator.getParent();
            }
            else if( localName.equals( "details" ) )
            {
                String encoded_text = _element_content == null ? "" : _element_content.toString().trim();

                _current_operator.setDetailsValue( encoded_text );
            }
            else if( localName.equals( "advanceddetails" ) )
            {
                String encoded_text = _element_content == null ? "" : _element_content.toString().trim();

                _current_operator.setAdvancedDetailsValue( encoded_text );
            }
            else if( localName.equals( "tooltip" ) )
            {
                String encoded_text = _element_content == null ? "" : _element_content.toString().trim();

                _current_operator.setTooltip( encoded_text );
            }
            else if( localName.equals( "originalquery" ) )
            {
            }

            // Content is reset only at end tags, so the buffer for an element also holds
            // whitespace after the previous end tag. The trim() calls above remove it.
            _element_content = null;
        }

        public void characters(
                char[] ch,
                int start,
                int length )
        {
            // can't rely on it coming in a burst,
            // the parser can deliver _element_content in pieces
            if( _element_content == null )
            {
                _element_content = new StringBuffer();
            }

            _element_content.append( ch, start, length );

            // Trimming should not be done here, since text arriving in
            // separate pieces would lose its inner spaces; it is done when
            // the element ends.
        }
    }

    /**
     * One handler per plan; all parse results live in it.
     */
    private Handler handler = new Handler();
}
