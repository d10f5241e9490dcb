/*
 * Chooses which view panels a long-value dialog offers and builds them by reflection.
 * getSuitableViews reads the column type name, the JDBC type, the connection's product name and
 * major version, and the loaded (possibly truncated) text or bytes. It returns panel classes in
 * order of preference. createViewPanel then instantiates a chosen class through its constructor
 * taking a LongValueDialog. containsHTML and containsSVG are regex scans that decide whether an
 * HTML or SVG preview is added.
 */
package com.sybase.resultSetTable;

import com.sybase.logon.DatabaseTypes;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LongValueViewPanelFactory {
    
    /**
     * The panel class must declare a constructor taking exactly one LongValueDialog;
     * getDeclaredConstructor also finds package-private ones. A RuntimeException thrown inside
     * that constructor is rethrown as is, so callers see the original error, while checked
     * failures are wrapped in RuntimeException.
     */
    static LongValueViewPanel createViewPanel(LongValueDialog owner, Class<? extends LongValueViewPanel> panelClass) {
        try {
            Constructor<? extends LongValueViewPanel> constructor = panelClass.getDeclaredConstructor(new Class[] {LongValueDialog.class} );
            return constructor.newInstance(owner);
        } catch (InvocationTargetException e) {            
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            } else {
                throw new RuntimeException(e.getCause());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Return a list of panel classes that can view this value. The first panel in the list should
     * be used as the default.
     * 
     * @return List of panel classes that can view this value, in order of preference.
     */
    static ArrayList<Class<? extends LongValueViewPanel>> getSuitableViews(NullAwareTable table, LongValue value, int modelRow, int modelCol) {
        ArrayList<Class<? extends LongValueViewPanel>> list;
        ResultSetTableModel model = (ResultSetTableModel)table.getModel();
        boolean isSpatialEnabled;
        String engineVersion;

        String columnTypeName = model.getColumnTypeName(modelCol);
        Connection connection = model.getConnection();
        int engineMajorVersion;
        // The spatial view needs a product accepted by DatabaseTypes.friendDBMS with major version
        // 12 or higher; any SQLException while reading metadata turns the spatial view off.
        try {
            DatabaseMetaData metaData = connection.getMetaData();
            engineVersion = metaData.getDatabaseProductName();
            engineMajorVersion = metaData.getDatabaseMajorVersion();
            isSpatialEnabled = DatabaseTypes.friendDBMS(engineVersion) 
                    && engineMajorVersion >= 12;
        } catch (SQLException e) {
            isSpatialEnabled = false;
            engineVersion = "";
            engineMajorVersion = -1;
        }
        
        list = new ArrayList<Class<? extends LongValueViewPanel>>();
        if (value instanceof LongTextValue) {
            boolean isXML;
            LongTextValue longValue = (LongTextValue) value;
            String loadedValue = longValue.getTruncatedValue();
            // A value counts as XML if the column is typed XML or XMLEncodingFinder accepts the
            // text. Failing that, a character-typed column counts when its text is longer than 2
            // and starts with "<" and ends with ">". For example "<a>" (length 3) qualifies but
            // "<>" does not.
            if (columnTypeName.equalsIgnoreCase("XML") || XMLEncodingFinder.isXML(loadedValue)) {
                isXML = true;
            } else {
                isXML = false;
                int jdbcType = model.getColumnType(modelCol);
                if (jdbcType == Types.CHAR || jdbcType == Types.VARCHAR || jdbcType == Types.LONGVARCHAR || jdbcType == Types.NCHAR || jdbcType == Types.NVARCHAR || jdbcType == Types.LONGNVARCHAR) {
                    // Check if the value looks like XML
                    if (loadedValue.length() > 2 && loadedValue.startsWith("<") && loadedValue.endsWith(">")) {
                        isXML = true;
                    }
                }
            }
            if (isXML) {
                // The plan panel is added before the generic XML views, so it becomes the default
                // when this exact header starts the text.
                if (loadedValue.startsWith("<?xml version=\"1.0\"?>\n<!DOCTYPE asaplan>")) {
                    // Sybase ASA Query Plan
                    list.add(SAPlanViewPanel.class);
                }
                // By default view XML two ways
                list.add(XMLViewPanel.class);
                list.add(XMLTreeViewPanel.class);
                // SVG takes precedence, so text that contains both an svg tag and HTML tags gets
                // only the SVG panel.
                if (containsSVG(loadedValue)) {
                    list.add(SVGViewPanel.class);
                } else if (containsHTML(loadedValue)) {
                    list.add(HTMLViewPanel.class);
                }
            } else {
                // ST_Geometry text is routed by its first character: "<" gets the two XML views,
                // "{" gets the text view only, and anything else gets the text view plus the
                // spatial view when spatial is enabled.
                if (columnTypeName.equalsIgnoreCase("ST_Geometry")) {
                    if (loadedValue.startsWith("<")) {
                        list.add(XMLViewPanel.class);
                        list.add(XMLTreeViewPanel.class);
                    } else if (loadedValue.startsWith("{")) {
                        list.add (TextViewPanel.class);
                    } else {
                        list.add(TextViewPanel.class);
                        if (isSpatialEnabled) {
                            list.add(SpatialViewPanel.class);
                        }
                    }
                }
                else {
                    // By default show the text view, then the HTML view if the value looks like HTML
                    list.add(TextViewPanel.class);
                    
                    if (containsHTML(loadedValue)) {
                        list.add(HTMLViewPanel.class);
                    }
                }
            }
        } else if (value instanceof LongBinaryValue) {
            LongBinaryValue binaryValue = (LongBinaryValue)value;
            if (columnTypeName.equalsIgnoreCase("ST_Geometry")) {
                if (isSpatialEnabled) {
                    list.add(SpatialViewPanel.class);
                }
            } else {
                boolean isImage;
                // A partial value has its whole content in a file, so the image test reads that
                // file rather than only the truncated bytes.
                if (binaryValue.isPartialValue()) {
                    // Test the whole value from its file
                    isImage = ImageProcessor.isImage(binaryValue.getFile());
                } else {
                    // Test only the loaded bytes in the value
                    isImage = ImageProcessor.isImage(binaryValue.getTruncatedValue());
                }
                if (isImage) {
                    list.add(ImageViewPanel.class);
                }
            }
            // The binary view is always appended last, so a binary value always has at least one
            // view, even an ST_Geometry value with spatial disabled.
            list.add(BinaryViewPanel.class);
        } else {
            throw new IllegalStateException("Unrecognized value type: " + value.getClass().toString());
        }

        return list;
    }
    
    /**
     * Scans every opening-tag-like match and returns true at the first tag name found in the set.
     * The name comparison is case-sensitive: "<body>" matches but "<BODY>" does not. Closing tags
     * such as "</p>" never match, because the name must start right after "<".
     */
    private static boolean containsHTML(String value) {
        if (value != null && !value.isEmpty()) {
            Set<String> elementsSet = new HashSet<String>(Arrays.asList("html", "body", "p", "b", "i", "br", "hr", "font", "img"));
            Pattern p = Pattern.compile("<([a-zA-Z][a-z_A-Z0-9]*)(?:\\s\"[^\"]+\")*[^>]*\\s?>");
            Matcher m = p.matcher(value);
            while (m.find()) {
                if (elementsSet.contains(m.group(1))) {
                    return true;
                }
            }

        }
        return false;
    }

    private static boolean containsSVG(String value) {
        if (value != null && !value.isEmpty()) {
            // Flag i makes "<svg" match in any case, and d enables UNIX_LINES mode. One occurrence
            // anywhere in the text is enough, e.g. "<SVG width=10>".
            Pattern p = Pattern.compile("(?id)<svg[^>]*");
            Matcher m = p.matcher(value);
            if (m.find()) {
                return true;
            }
         }
        return false;
    }
    
}
