package com.sybase.asa.planview;

import java.io.Reader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Checks whether a text is a plan and reads the SQL statement stored with it.
 */
public final class AccessPlanLoader {

    private String _sql;

    public AccessPlanLoader() {
    }

    /**
     * Reads a plan. Returns true if the text is a well-formed plan marked valid; the statement of
     * its original query element is then available through getSQLStatement.
     */
    public boolean read(Reader reader) {
        // Arrays and a builder, since the anonymous handler cannot assign local variables.
        final boolean[] valid = { false };
        final StringBuilder sql = new StringBuilder();
        // Cleared first so a failed read does not leave the last plan's statement.
        _sql = null;
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            // External entities and the external DTD are not loaded, so reading a plan touches no
            // other file or URL.
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            spf.newSAXParser().parse(new InputSource(reader), new DefaultHandler() {
                private boolean _inQuery = false;

                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    if (localName.equals(DTDConstants.TAG_PLAN)) {
                        // An unqualified attribute; a plan without it counts as valid.
                        String validQuery = attributes.getValue("", "validQuery");
                        valid[0] = validQuery == null || validQuery.equalsIgnoreCase("true");
                    } else if (localName.equals(DTDConstants.TAG_ORIGINALQUERY) && _sql == null) {
                        _inQuery = true;
                    }
                }

                public void endElement(String uri, String localName, String qName) {
                    if (_inQuery && localName.equals(DTDConstants.TAG_ORIGINALQUERY)) {
                        _inQuery = false;
                        _sql = sql.toString().trim();
                    }
                }

                public void characters(char[] ch, int start, int length) {
                    if (_inQuery)
                        sql.append(ch, start, length);
                }
            });
        } catch (Exception ex) {
            // Any parser, I/O or setup error means the text is not a plan; _sql may already hold a
            // statement.
            return false;
        }
        // Stays false when the text has no plan element.
        return valid[0];
    }

    /** The SQL statement stored with the plan, or null if there is none. */
    public String getSQLStatement() {
        return _sql;
    }
}
