/*
 * Holds the plan viewer's display preferences (colors, node shapes, long-name and key-performance
 * switches, line thickness, name truncation length, testing mode) in static fields that start at
 * compiled-in defaults. load() reads a per-user properties file once and overwrites each field
 * through the loadColor, loadInteger and loadBoolean helpers, keeping the default for any missing
 * or unparsable entry. Setters change a field and mark the settings dirty, and store() writes
 * every setting back to the same file only when something is dirty. Getters never read the file
 * themselves, so values seen before load() runs are the defaults, and changes are kept only if
 * store() is called after them.
 */
package com.sybase.asa.planview;

import com.sybase.util.Platform;

import java.awt.Color;
import java.awt.SystemColor;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Static-only holder; the private constructor prevents instances.
 */
final class PlanViewProperties {
    // Graphical Settings
    static final int SHAPE_ROUND_RECTANGLE = 0;
    /**
     * Node shape codes 0 through 7; the shape settings below store one of these codes as a plain
     * int, and nothing in this class checks that a stored or set value lies in that range.
     */
    static final int SHAPE_RECTANGLE = 1;
    static final int SHAPE_RIGHT_QUADRILATERAL = 2;
    static final int SHAPE_LEFT_QUADRILATERAL = 3;
    static final int SHAPE_BOTTOM_TRAPEZOID = 4;
    static final int SHAPE_TOP_TRAPEZOID = 5;
    static final int SHAPE_HEXAGON = 6;
    static final int SHAPE_OVAL = 7;
    
    /**
     * load() and store() both use this one path, so reading and writing always target the same
     * file.
     */
    private static final String _propertyFileName = Platform
            .getUserConfigurationDirectory(null) + ".ASAPlanView" + 17;
    private static String _pathSeparator = System.getProperty("path.separator");
    /**
     * Becomes true when a setter changes a value; store() tests and clears it, and loading
     * settings also clears it.
     */
    private static boolean _dirty = false;
    /**
     * Set at the start of load(), so load() does its work at most once per run even when the read
     * fails.
     */
    private static boolean _loaded = false;

    //@formatter:off
    private static final String COLOR_SELECTED_BG = "ASAPlanView.Color.Selected.Bg";
    /**
     * Each setting pairs a property key with a default; the key strings are the names saved in the
     * file, so renaming one leaves values already saved under the old name unread.
     */
    private static final Color COLOR_SELECTED_BG_DEFAULT = SystemColor.textHighlight;
        
    private static final String COLOR_SELECTED_TEXT = "ASAPlanView.Color.Selected.Text";
    private static final Color COLOR_SELECTED_TEXT_DEFAULT = SystemColor.textHighlightText;
    
    private static final String COLOR_BG = "ASAPlanView.Color.Background";
    private static final Color COLOR_BG_DEFAULT = SystemColor.window;

    private static final String COLOR_LINE = "ASAPlanView.Color.Line";
    private static final Color COLOR_LINE_DEFAULT = SystemColor.textText;
    
    private static final String COLOR_TEXT = "ASAPlanView.Color.Text";
    private static final Color COLOR_TEXT_DEFAULT = SystemColor.textText; 
    
    private static final String COLOR_FAST = "ASAPlanView.Color.Fast";
    private static final Color COLOR_FAST_DEFAULT = SystemColor.textText;
    
    private static final String COLOR_SLOW = "ASAPlanView.Color.Slow";
    private static final Color COLOR_SLOW_DEFAULT = Color.red;
    
    private static final String NAMES_LONG = "ASAPlanView.Names.Long";
    private static final boolean NAMES_LONG_DEFAULT = false;
    
    private static final String NAMES_TRUNCATED_LENGTH = "ASAPlanView.Names.TruncatedLength";
    /**
     * With 18, PlanElement.truncateShortName cuts a Scan short name only when it is longer than 20
     * characters, keeping the first 18 plus "...", so a 21-character name stays 21 characters long
     * while a 25-character one drops to 21.
     */
    private static final int NAMES_TRUNCATED_LENGTH_DEFAULT = 18;
    
    private static final String PERFORMANCE_SHOW = "ASAPlanView.Performance.show";
    private static final boolean PERFORMANCE_SHOW_DEFAULT = false;
    
    private static final String PERFORMANCE_LINE = "ASAPlanView.Performance.line";
    private static final int PERFORMANCE_LINE_DEFAULT = 6;
    
    private static final String SHAPE_DEFAULT = "ASAPlanView.Shape.Default";
    /**
     * The shape defaults map to the SHAPE_ codes above: round rectangle in general, hexagon for
     * materialized, rectangle for scans and top trapezoid for index scans.
     */
    private static final int SHAPE_DEFAULT_DEFAULT = 0;
    
    private static final String SHAPE_MATERIALIZED = "ASAPlanView.Shape.Materialized";
    private static final int SHAPE_MATERIALIZED_DEFAULT = 6;

    private static final String SHAPE_SCAN = "ASAPlanView.Shape.Scan";
    private static final int SHAPE_SCAN_DEFAULT = 1;

    private static final String SHAPE_IND_SCAN = "ASAPlanView.Shape.IndScan";
    private static final int SHAPE_IND_SCAN_DEFAULT = 5;
    
    private static final String TESTING_MODE = "ASAPlanView.Debug.TestingMode";
    private static final boolean TESTING_MODE_DEFAULT = false;
    
    /**
     * Live values, initialised to the defaults so the getters return usable values before or
     * without load().
     */
    private static Color _selectedBgColor = COLOR_SELECTED_BG_DEFAULT;
    private static Color _selectedTextColor = COLOR_SELECTED_TEXT_DEFAULT;
    
    private static Color _bgColor = COLOR_BG_DEFAULT;
    private static Color _textColor = COLOR_TEXT_DEFAULT;
    private static Color _lineColor = COLOR_LINE_DEFAULT;
    private static Color _fastColor = COLOR_FAST_DEFAULT;
    private static Color _slowColor = COLOR_SLOW_DEFAULT;
    
    private static boolean _showKeyPerformance = PERFORMANCE_SHOW_DEFAULT;
    private static boolean _showLongNames = NAMES_LONG_DEFAULT;
    private static boolean _testingMode = TESTING_MODE_DEFAULT;
  
    private static int _truncatedLength = NAMES_TRUNCATED_LENGTH_DEFAULT;
    private static int _maxLineThickness = PERFORMANCE_LINE_DEFAULT;

    private static int _defaultShape = SHAPE_DEFAULT_DEFAULT;
    private static int _materializedShape = SHAPE_MATERIALIZED_DEFAULT;
    private static int _scanShape = SHAPE_SCAN_DEFAULT;
    private static int _indScanShape = SHAPE_IND_SCAN_DEFAULT;
    //@formatter:on

    private PlanViewProperties() {
        super();
    }

    static void load() {
        if (_loaded) {
            return;
        }

        // Marked loaded before reading, so a missing or unreadable file is not retried on later
        // calls and the current values remain.
        _loaded = true;

        BufferedInputStream stream = null;

        try {
            stream = new BufferedInputStream(new FileInputStream(
                    _propertyFileName));
            Properties props = new Properties();

            props.load(stream);
            // If opening or parsing throws, this call is skipped and every field keeps its current
            // value.
            loadSettingsFromProperty(props);
        } catch (IOException e) {
        } finally {
            // The stream is closed whether or not loading succeeded; a failure to close is
            // ignored.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignore) {
                // ignore
            }
        }

    }

    static void store() {
        if (_dirty == false) {
            return;
        }

        // Cleared before writing, so if the write fails the changes are not written again until
        // another setter marks the settings dirty.
        _dirty = false;

        // Every setting is written, not only the changed ones, and the file is replaced as a
        // whole.
        Properties props = new Properties();

        // Colors
        props.setProperty(COLOR_BG, Integer.toString(_bgColor.getRGB()));
        props.setProperty(COLOR_TEXT, Integer.toString(_textColor.getRGB()));
        props.setProperty(COLOR_SLOW, Integer.toString(_slowColor.getRGB()));
        props.setProperty(COLOR_FAST, Integer.toString(_fastColor.getRGB()));
        props.setProperty(COLOR_LINE, Integer.toString(_lineColor.getRGB()));
        props.setProperty(COLOR_SELECTED_BG, Integer.toString(_selectedBgColor
                .getRGB()));
        props.setProperty(COLOR_SELECTED_TEXT, Integer
                .toString(_selectedTextColor.getRGB()));

        // Boolean Options
        props.setProperty(PERFORMANCE_SHOW, Boolean
                .toString(_showKeyPerformance));
        props.setProperty(NAMES_LONG, Boolean.toString(_showLongNames));
        props.setProperty(TESTING_MODE, Boolean.toString(_testingMode));

        // Integer Options
        props.setProperty(PERFORMANCE_LINE, Integer
                .toString(_maxLineThickness));
        props.setProperty(NAMES_TRUNCATED_LENGTH, Integer
                .toString(_truncatedLength));

        // Node Shapes
        props.setProperty(SHAPE_DEFAULT, Integer.toString(_defaultShape));
        props.setProperty(SHAPE_SCAN, Integer.toString(_scanShape));
        props.setProperty(SHAPE_IND_SCAN, Integer.toString(_indScanShape));
        props.setProperty(SHAPE_MATERIALIZED, Integer.toString(_materializedShape));

        FileOutputStream stream = null;

        try {
            stream = new FileOutputStream(_propertyFileName);

            // Write errors are swallowed, so the caller gets no sign that the preferences were not
            // saved.
            props.store(stream, "ASAPlanView user prefrerences");
        } catch (IOException e) {
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                stream = null;
            } catch (IOException e) {
            }

        }
    }

    /**
     * Entries hold the int from Color.getRGB(); for example opaque red is saved as -65536,
     * parseInt returns that same int, and new Color(int) turns it back into opaque red, ignoring
     * the alpha byte. A missing or non-numeric entry yields the default.
     */
    private static Color loadColor(Properties props, String entry,
            Color defaultColor) {
        Color result = defaultColor;

        String propValue = props.getProperty(entry);

        if (propValue != null) {
            try {
                result = new Color(Integer.parseInt(propValue));
            } catch (NumberFormatException e) {
            }
        }

        return result;
    }

    /**
     * No range check is made here, so a saved zero or negative thickness or length is accepted
     * even though the setters refuse such values.
     */
    private static int loadInteger(Properties props, String entry,
            int defaultValue) {
        int result = defaultValue;

        String propValue = props.getProperty(entry);

        if (propValue != null) {
            try {
                result = Integer.parseInt(propValue);
            } catch (NumberFormatException e) {
            }
        }

        return result;
    }

    /**
     * A present entry is true only for "true" in any letter case; any other text, such as "yes",
     * gives false rather than the default.
     */
    private static boolean loadBoolean(Properties props, String entry,
            boolean defaultValue) {
        boolean result = defaultValue;

        String propValue = props.getProperty(entry);

        if (propValue != null) {

            result = Boolean.valueOf(propValue).booleanValue();
        }

        return result;
    }

    /**
     * Each field gets its saved value or its default independently of the others; _dirty is
     * cleared at the end so freshly loaded values alone do not make store() rewrite the file.
     */
    private static void loadSettingsFromProperty(Properties props) {
        _bgColor = loadColor(props, COLOR_BG, COLOR_BG_DEFAULT);
        _lineColor = loadColor(props, COLOR_LINE, COLOR_LINE_DEFAULT);
        _textColor = loadColor(props, COLOR_TEXT, COLOR_TEXT_DEFAULT);
        _slowColor = loadColor(props, COLOR_SLOW, COLOR_SLOW_DEFAULT);
        _fastColor = loadColor(props, COLOR_FAST, COLOR_FAST_DEFAULT);
        _selectedBgColor = loadColor(props, COLOR_SELECTED_BG,
                COLOR_SELECTED_BG_DEFAULT);
        _selectedTextColor = loadColor(props, COLOR_SELECTED_TEXT,
                COLOR_SELECTED_TEXT_DEFAULT);

        _showKeyPerformance = loadBoolean(props, PERFORMANCE_SHOW,
                PERFORMANCE_SHOW_DEFAULT);
        _showLongNames = loadBoolean(props, NAMES_LONG, NAMES_LONG_DEFAULT);
        _testingMode = loadBoolean(props, TESTING_MODE,
                TESTING_MODE_DEFAULT);

        _maxLineThickness = loadInteger(props, PERFORMANCE_LINE,
                PERFORMANCE_LINE_DEFAULT);
        _truncatedLength = loadInteger(props, NAMES_TRUNCATED_LENGTH,
                NAMES_TRUNCATED_LENGTH_DEFAULT);
       
        _defaultShape = loadInteger(props, SHAPE_DEFAULT, SHAPE_DEFAULT_DEFAULT);
        _scanShape = loadInteger(props, SHAPE_SCAN, SHAPE_SCAN_DEFAULT);
        _indScanShape = loadInteger(props, SHAPE_IND_SCAN, SHAPE_IND_SCAN_DEFAULT);
        _materializedShape = loadInteger(props, SHAPE_MATERIALIZED, SHAPE_MATERIALIZED_DEFAULT);

        _dirty = false;
    }

    static Color getBgColor() {
        return _bgColor;
    }

    /**
     * Setters do not compare with the old value, so setting the same value still marks the
     * settings dirty and makes store() write the file.
     */
    static void setBgColor(Color color) {
        _bgColor = color;
        _dirty = true;
    }

    static Color getLineColor() {
        return _lineColor;
    }

    static void setLineColor(Color color) {
        _lineColor = color;
        _dirty = true;
    }

    static Color getTextColor() {
        return _textColor;
    }

    static void setTextColor(Color color) {
        _textColor = color;
        _dirty = true;
    }

    static Color getFastColor() {
        return _fastColor;
    }

    static void setFastColor(Color color) {
        _fastColor = color;
        _dirty = true;
    }

    static Color getSlowColor() {
        return _slowColor;
    }

    static void setSlowColor(Color color) {
        _slowColor = color;
        _dirty = true;
    }
    
    static Color getSelectedBgColor() {
        return _selectedBgColor;
    }

    static void setSelectedBgColor(Color color) {
        _selectedBgColor = color;
        _dirty = true;
    }
    
    static Color getSelectedTextColor() {
        return _selectedTextColor;
    }

    static void setSelectedTextColor(Color color) {
        _selectedTextColor = color;
        _dirty = true;
    }
    
    static boolean getShowLongNames() {
        return _showLongNames;
    }

    static void setShowLongNames(boolean show) {
        _showLongNames = show;
        _dirty = true;
    }
    
    static boolean getShowKeyPerformance() {
        return _showKeyPerformance;
    }

    static void setShowKeyPerformance(boolean show) {
        _showKeyPerformance = show;
        _dirty = true;
    }
    
    static int getMaxLineThickness() {
        return _maxLineThickness;
    }

    static void setMaxLineThickness(int thickness) {
        // Values of zero or below, and Integer.MAX_VALUE, are ignored without marking dirty; for
        // example setMaxLineThickness(0) leaves the old thickness in place.
        if (thickness > 0 && thickness < Integer.MAX_VALUE) {
            _maxLineThickness = thickness;
            _dirty = true;
        }
    }
    
    static int getTruncatedLength() {
        return _truncatedLength;
    }
    
    static void setTruncatedLength(int length) {
        // Same range rule as the line thickness; PlanElement reads this length when it truncates a
        // Scan short name in its constructor, so elements built earlier keep their names unless
        // truncateShortName is called again.
        if (length > 0 && length < Integer.MAX_VALUE) {
            _truncatedLength = length;
            _dirty = true;
        }
    }
    
    static int getDefaultShape() {
        return _defaultShape;
    }
    
    static void setDefaultShape(int shape) {
        // No range check: any int is stored and later written out, even one outside the SHAPE_
        // codes.
        _defaultShape = shape;
        _dirty = true;
    }
    
    static int getMaterializedShape() {
        return _materializedShape;
    }
    
    static void setMaterializedShape(int shape) {
        _materializedShape = shape;
        _dirty = true;
    }
    
    static int getScanShape() {
        return _scanShape;
    }
    
    static void setScanShape(int shape) {
        _scanShape = shape;
        _dirty = true;
    }
    
    static int getIndScanShape() {
        return _indScanShape;
    }
    
    static void setIndScanShape(int shape) {
        _indScanShape = shape;
        _dirty = true;
    }

    static boolean getTestingMode() {
        return _testingMode;
    }

    static void setTestingMode(boolean mode) {
        // Testing mode is saved and loaded like the other options.
        _testingMode = mode;
        _dirty = true;
    }
}
