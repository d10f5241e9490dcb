/*
 * Keeps the program's preferences as a fixed, static table of named, typed options with defaults,
 * stored as an XML properties file in the user's configuration directory. Callers use typed
 * get/set pairs that find an option by name and check its type. A setter that changes a value
 * marks the table dirty and notifies weakly held listeners. load() reads the file only when its
 * modification time differs from the one recorded by the last load or save, and it parses each
 * known key through the option's string form without notifying listeners. save() writes every
 * option's string form, but only when the table is dirty. Two most-recently-used list types are
 * each stored as one delimited string, and they mark the table dirty themselves when items are
 * added.
 */
package com.pribera.logging;

import com.sybase.util.FileUtil;
import com.sybase.util.Platform;
import com.sybase.util.UIUtils;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

class Preferences
{
    /**
     * getFileName appends this directly to the configuration directory string, with no separator
     * inserted.
     */
    private static final String PREFERENCES_FILENAME = ".serverLogPreferences17";
    /**
     * Dirty flag shared by every option type and both MRU list classes. It is set when a setter
     * changes a value or a list gains an item. save() and a completed load2 clear it, so save()
     * can skip writing when nothing changed.
     */
    private static boolean _needsSaving = false;
    /**
     * Modification time of the file as seen after the last completed load or save; 0 means neither
     * has happened, so load() always reads the file. Recording it after a save stops the next
     * load() from re-reading the program's own write.
     */
    private static long _lastModified = 0;

    // the following constants define the static options
    // they MUST all be included in _globalOptions[]!
    static final String PURPLE_HIGHLIGHTING_RULE = "purpleHighlightingRule";
    static final String BLUE_HIGHLIGHTING_RULE = "blueHighlightingRule";
    static final String GREEN_HIGHLIGHTING_RULE = "greenHighlightingRule";
    static final String YELLOW_HIGHLIGHTING_RULE = "yellowHighlightingRule";
    static final String ORANGE_HIGHLIGHTING_RULE = "orangeHighlightingRule";
    static final String RED_HIGHLIGHTING_RULE = "redHighlightingRule";
    static final String MRU_HIGHLIGHTING_RULES = "mruHighlightingRules";
    static final String WINDOW_POSITION = "windowPosition";
    static final String WINDOW_STATE = "windowState";
    static final String LAST_FILE_OPEN_FOLDER = "lastFileOpenFolder";
    static final String LAST_FILE_SAVE_FOLDER = "lastFileSaveFolder";
    static final String MRU_FILTER_EXPRESSIONS = "mruFilterExpressions";
    static final String MRU_LOG_FILES = "mruLogFiles";
    static final String TOOLBAR_DIVIDER_LOCATION = "toolbarDividerLocation";
    static final String OPERATIONS_DIVIDER_LOCATION = "operationsDividerLocation";
    static final String GRAPHICAL_PLAN_WINDOW_SIZE = "graphicalPlanWindowSize";
    static final String OPERATIONS_PS_WRAP_SQL = "operationsPropertySheetWrapSQL";
    static final String OPERATIONS_PS_SHOW_ALL_CONNECTION_PROPERTIES = "operationsPropertySheetShowAllConnectionProperties";
    static final String STOP_PROFILING_BEFORE_DISCONNECTING = "stopProfilingBeforeDisconnecting";
    static final String FILTER_DIALOG_SHOWS_HELP = "filterDialogShowsHelp";
    static final String FILTER_DIALOG_POSITION = "filterDialogPosition";
    static final String GRAPH_CPU = "graphCPU";
    static final String GRAPH_DISKIO = "graphDiskIO";
    static final String GRAPH_NETWORKIO = "graphNetworkIO";
    static final String GRAPH_ACTIVE_REQUESTS = "graphActiveRequests";
    static final String GRAPH_UNSCHEDULED_REQUESTS = "graphUnscheduledRequests";
    static final String GRAPH_CACHE_SIZE = "graphCache";
    static final String GRAPH_USE_AREA_CHARTS = "graphUseAreaCharts";
    static final String GRAPH_SHOW_PEAK_VALUES = "graphShowPeakValues";
    static final String ANALYSIS_BLOCKING_LOWER_LIMIT = "analysisBlockingLowerLimit";
    static final String ANALYSIS_NON_DEFAULT_PROPS_GROUP_BY_CONNECTION = "analysisNonDefaultPropsGroupByConnection";
    static final String ANALYSIS_NON_DEFAULT_PROPS_IGNORED_PROPERTIES = "analysisNonDefaultPropsIgnoredProperties";
    static final String ANALYSIS_HARDWARE_BOUND_MIN_TIME = "analysisHardwareBoundMinTime";
    static final String ANALYSIS_HARDWARE_BOUND_HIGH_THRESHOLD = "analysisHardwareBoundHighThreshold";
    static final String ANALYSIS_HARDWARE_BOUND_LOW_THRESHOLD = "analysisHardwareBoundLowThreshold";
    static final String ANALYSIS_REDUCED_PERFORMANCE_INTERVAL_MIN_STATEMENT_SECONDS = "analysisReducedPerformanceIntervalMinStatementSeconds";
    static final String ANALYSIS_WORKER_BOUND_MIN_TIME = "analysisWorkerBoundMinTime";
    static final String ANALYSIS_WORKER_BOUND_THRESHOLD = "analysisWorkerBoundThreshold";
    static final String ANALYSIS_SPS_SPLIT_PANE_POS = "analysisSPSSplitPanePos";

    /**
     * Base of every entry in _globalOptions: a fixed name used as the property key, plus a string
     * form used only by save2 and load3. The string setters in the subclasses never fire change
     * events and, except for folders, never mark the table dirty, so values read from the file
     * reach listeners silently.
     */
    private abstract static class AbstractGlobalOption
    {
        protected String _name;
        /**
         * Every option in the table is built with true here.
         */
        private boolean _canSave;

        protected AbstractGlobalOption(String name, boolean canSave)
        {
            _name = name;
            _canSave = canSave;
        }

        String getName()
        {
            return _name;
        }

        boolean canSave()
        {
            return _canSave;
        }

        /**
         * Returning null means "do not write": save2 then leaves the key out, and the option keeps
         * its current value on the next load.
         */
        abstract String getValueAsString();
        /**
         * load3 never passes null here, because it skips properties with no value.
         */
        abstract void setValueAsString(String str);
    }

    private static class BooleanGlobalOption extends AbstractGlobalOption
    {
        private boolean _value;
        private boolean _defaultValue;

        BooleanGlobalOption(String name, boolean defaultValue)
        {
            this(name, defaultValue, true);
        }

        BooleanGlobalOption(String name, boolean defaultValue, boolean canSave)
        {
            super(name, canSave);
            _value = defaultValue;
            _defaultValue = defaultValue;
        }

        String getValueAsString()
        {
            return _value ? "1" : "0";
        }

        /**
         * Case-insensitive: "1", "ON", "YES" and "TRUE" give true, and any other text, including
         * "false", gives false. getValueAsString writes back only "1" or "0".
         */
        void setValueAsString(String str)
        {
            _value = str.equalsIgnoreCase("1") || str.equalsIgnoreCase("ON") ||
                     str.equalsIgnoreCase("YES") || str.equalsIgnoreCase("TRUE");
        }

        boolean getValue()
        {
            return _value;
        }

        /**
         * The table is marked dirty and listeners are called only when the value actually flips;
         * setting the same value does nothing.
         */
        void setValue(boolean value)
        {
            if (value != _value)
            {
             boolean oldValue = _value;
                
                _value = value;
                _needsSaving = true;
                Preferences.firePreferenceChange(_name, oldValue, value);
            }
        }
    }

    private static class StringGlobalOption extends AbstractGlobalOption
    {
        protected String _value;
        protected String _defaultValue;

        StringGlobalOption(String name, String defaultValue)
        {
            this(name, defaultValue, true);
        }

        StringGlobalOption(String name, String defaultValue, boolean canSave)
        {
            super(name, canSave);
            _value = defaultValue;
            _defaultValue = defaultValue;
        }

        String getValueAsString()
        {
            return _value;
        }

        void setValueAsString(String str)
        {
            _value = str;
        }

        String getValue()
        {
            return _value;
        }

        /**
         * Null-aware comparison: null to null is no change, null to text or text to null is a
         * change, and two non-null strings are compared with equals. Only a real change marks the
         * table dirty and notifies listeners.
         */
        void setValue(String value)
        {
            if (value == null && _value != null || value != null && _value == null ||
                value != null && _value != null && !value.equals(_value))
            {
                String oldValue = _value;
                
                _value = value;
                _needsSaving = true;
                Preferences.firePreferenceChange(_name, oldValue, value);
            }
        }
    }
    
    /**
     * String option limited to the names of an enum's constants; both the typed setter and the
     * load path pass the value through sanitizeValue first. No entry of _globalOptions uses this
     * class, and getString/setString accept it because it is a StringGlobalOption.
     */
    private static class EnumeratedStringGlobalOption<T extends Enum<T>>
        extends StringGlobalOption
    {
        private Class<T> _enumClass;
        
        EnumeratedStringGlobalOption(Class<T> cls, String name, String defaultValue)
        {
            super(name, defaultValue);
            _enumClass = cls;
        }
        
        void setValue(String value)
        {
            super.setValue(sanitizeValue(value));
        }
        
        void setValueAsString(String str)
        {
            super.setValueAsString(sanitizeValue(str));
        }
        
        /**
         * Enum.valueOf matches a constant name exactly and case-sensitively. For an enum with a
         * constant RED, "RED" is kept while "red" becomes _defaultValue, and null passes through
         * unchanged. The result is the constant's toString, which is its name unless the enum
         * overrides it.
         */
        private String sanitizeValue(String value)
        {
            if (value == null) return value;
            // if you can parse the value as a valid enum, then use the enum representation.
            // otherwise use the default.
            try
            {
                T enumVal = java.lang.Enum.valueOf(_enumClass, value);
                return enumVal.toString();
            }
            catch (IllegalArgumentException e)
            {
                return _defaultValue;
            }
        }
    }

    private static class IntegerGlobalOption extends AbstractGlobalOption
    {
        private int _value;
        private int _defaultValue;
        private Integer _minValue;
        private Integer _maxValue;

        IntegerGlobalOption(String name, int defaultValue)
        {
            this(name, defaultValue, null, null, true);
        }

        IntegerGlobalOption(String name, int defaultValue, Integer minValue, Integer maxValue, boolean canSave)
        {
            super(name, canSave);
            _value = defaultValue;
            _defaultValue = defaultValue;
            _minValue = minValue;
            _maxValue = maxValue;
        }

        String getValueAsString()
        {
            return Integer.toString(_value);
        }

        /**
         * Integer.decode accepts signed decimal, "0x" or "#" hex, and leading-zero octal, so
         * "0x10" loads as 16 and "010" as 8. Bounds apply only here: with min 0 and max 100, "150"
         * loads as 100 and "-3" as 0. Text that does not parse, such as "abc" or "", falls back to
         * the default. Every integer option in the table is built without bounds.
         */
        void setValueAsString(String str)
        {
            try
            {
                Integer i = Integer.decode(str);
                if (_minValue != null && i < _minValue)
                {
                    i = _minValue;
                }
                if (_maxValue != null && i > _maxValue)
                {
                    i = _maxValue;
                }
                _value = i;
            }
            catch (NumberFormatException nfe)
            {
                _value = _defaultValue;
            }
        }

        int getValue()
        {
            return _value;
        }

        /**
         * Unlike the string form, this setter applies no bounds.
         */
        void setValue(int value)
        {
            if (value != _value)
            {
                int oldValue = _value;
                
                _value = value;
                _needsSaving = true;
                Preferences.firePreferenceChange(_name, oldValue, value);
            }
        }
    }

    private static class FolderGlobalOption extends AbstractGlobalOption
    {
        private File _value;
        private File _defaultValue;

        FolderGlobalOption(String name, File defaultValue)
        {
            this(name, defaultValue, true);
        }

        FolderGlobalOption(String name, File defaultValue, boolean canSave)
        {
            super(name, canSave);
            _value = defaultValue;
            _defaultValue = defaultValue;
        }

        /**
         * save2 calls this, so the existence check runs on every save. A folder deleted since it
         * was chosen is written out as the default, which is null for both folder entries in the
         * table, so the key is omitted. save() clears the dirty flag set here once save2 returns.
         */
        String getValueAsString()
        {
            // If the folder had been deleted, reset this option
            // so that it starts from the default value in the future.
            if (_value != null && (!_value.exists() || !_value.isDirectory()))
            {
                _value = _defaultValue;
                _needsSaving = true;
            }
            return (_value == null ? null : _value.getPath());
        }

        /**
         * The path is made canonical first, so relative paths and ".." parts are resolved before
         * the existence check. A path that is not an existing directory becomes the default, and
         * if making it canonical throws, the previous value is kept. load2 resets the dirty flag
         * set at the end once the whole file is read.
         */
        void setValueAsString(String str)
        {
            File folder = new File(str);
            try
            {
                folder = folder.getCanonicalFile();
                if (!folder.exists() || !folder.isDirectory())
                {
                    _value = _defaultValue;
                }
                else
                {
                    _value = folder;
                }
            }
            catch (IOException ioe)
            {
                // just ignore it.  Assume the string is not a valid folder
            }
            _needsSaving = true;
        }

        File getValue()
        {
            return _value;
        }

        /**
         * Compared by reference, so a new File for the same path still counts as a change, marks
         * the table dirty and notifies listeners.
         */
        void setValue(File value)
        {
            if (value != _value)
            {
                File oldValue = _value;
                _value = value;
                _needsSaving = true;
                Preferences.firePreferenceChange(_name, oldValue, value);
            }
        }
    }

    /**
     * Has no stored default: getValueAsString returns null while the value is unset, so save2
     * omits the key. Every rectangle option in the table starts as null until it is set or loaded.
     */
    private static class RectangleGlobalOption extends AbstractGlobalOption
    {
        private Rectangle _value;

        RectangleGlobalOption(String name, Rectangle defaultValue)
        {
            this(name, defaultValue, true);
        }

        RectangleGlobalOption(String name, Rectangle defaultValue, boolean canSave)
        {
            super(name, canSave);
            _value = defaultValue;
        }

        String getValueAsString()
        {
            if (_value == null)
            {
                return null;
            }

            return _value.x + " " + _value.y + " " + _value.width + " " + _value.height;
        }

        /**
         * Needs exactly four whitespace-separated tokens; any other count leaves the value as it
         * was. The rectangle is fitted to the bounds UIUtils.getWorkArea returns for the saved
         * corner. x and y are raised to the origin of those bounds and reset to it when past the
         * far edge, and width and height are capped at the size of the bounds.
         */
        void setValueAsString(String str)
        {
			StringTokenizer st = new StringTokenizer(str);
			if (st.countTokens() == 4)
			{
				int x = Integer.parseInt(st.nextToken());
				int y = Integer.parseInt(st.nextToken());
				int width = Integer.parseInt(st.nextToken());
				int height = Integer.parseInt(st.nextToken());

                try
                {
                    // Example with bounds (0, 0, 1920, 1040): "-50 30 2500 900" loads as (0, 30,
                    // 1920, 900), and "3000 30 800 600" has x past 1920, so it loads as (0, 30,
                    // 800, 600).
                    Rectangle bounds = UIUtils.getWorkArea(x, y);

                    int savedX = Math.max(x, bounds.x);
                    int savedY = Math.max(y, bounds.y);

                    if (savedX > bounds.x + bounds.width)
                    {
                        savedX = bounds.x;
                    }

                    if (savedY > bounds.y + bounds.height)
                    {
                        savedY = bounds.y;
                    }

                    int savedWidth = Math.min(width, bounds.width);
                    int savedHeight = Math.min(height, bounds.height);

                    _value = new Rectangle(savedX, savedY, savedWidth, savedHeight);
                }
                catch (Throwable t)
                {
                    // keep the previous value if the work area cannot be determined
                }
			}
        }

        Rectangle getValue()
        {
            return _value;
        }

        void setValue(Rectangle value)
        {
            if (value != _value)
            {
                Rectangle oldValue = _value;
                
                _value = value;
                _needsSaving = true;
                Preferences.firePreferenceChange(_name, oldValue, value);
            }
        }
    }

    /**
     * Holds the MRUList itself. A caller that takes the list from getMRUList and calls addItem
     * changes this option's value in place, and the list marks the table dirty on its own.
     * setValue compares by reference, so handing back the same list fires nothing.
     */
    private static class MRUListGlobalOption extends AbstractGlobalOption
    {
        private MRUList _value = new MRUList(null);

        MRUListGlobalOption(String name)
        {
            this(name, true);
        }

        MRUListGlobalOption(String name, boolean canSave)
        {
            super(name, canSave);
        }

        String getValueAsString()
        {
            return _value.toString();
        }

        /**
         * The list is replaced on each load, so a MRUList a caller got earlier is no longer the
         * stored one afterwards.
         */
        void setValueAsString(String str)
        {
            _value = new MRUList(str);
        }

        MRUList getValue()
        {
            return _value;
        }

        void setValue(MRUList value)
        {
            if (value != _value)
            {
                MRUList oldValue = _value;

                _value = value;
                _needsSaving = true;
                Preferences.firePreferenceChange(_name, oldValue, value);
            }
        }
    }

	/**
	 * Same arrangement as MRUListGlobalOption, except that the stored list keeps only files that
	 * exist when the string is parsed.
	 */
	private static class MRUFileListGlobalOption extends AbstractGlobalOption
	{
		private MRUFileList _value = new MRUFileList("");

		MRUFileListGlobalOption(String name)
		{
			this(name, true);
		}

		MRUFileListGlobalOption(String name, boolean canSave)
		{
			super(name, canSave);
		}

        String getValueAsString()
        {
			return _value.toString();
		}

        void setValueAsString(String str)
        {
			_value = new MRUFileList(str);
		}

        MRUFileList getValue()
        {
			return _value;
		}

        void setValue(MRUFileList value)
        {
			if (value != _value)
			{
				MRUFileList oldValue = _value;

                _value = value;
                _needsSaving = true;
                Preferences.firePreferenceChange(_name, oldValue, value);
			}
		}

	}


    /**
     * The fixed registry that every accessor, load3 and save2 walk. Each constant above must
     * appear here: an absent name makes the typed accessors throw, and a name listed twice
     * resolves only to its first entry. The defaults given here stay in effect until a loaded file
     * or a setter replaces them.
     */
    private static AbstractGlobalOption[] _globalOptions =
	{
		// last folder used to open a file
		new FolderGlobalOption(LAST_FILE_OPEN_FOLDER, null),

		// last folder used to save a file
		new FolderGlobalOption(LAST_FILE_SAVE_FOLDER, null),

		// window position
        new RectangleGlobalOption(WINDOW_POSITION, null),

		// window state
		new IntegerGlobalOption(WINDOW_STATE, 0),

		// last filter expressions
        new MRUListGlobalOption(MRU_FILTER_EXPRESSIONS, true),

		// MRU Log Files
		new MRUFileListGlobalOption(MRU_LOG_FILES, true),

		// Toolbar divider location
		new IntegerGlobalOption(TOOLBAR_DIVIDER_LOCATION, -1),

		// rules for highlighting
        new StringGlobalOption(PURPLE_HIGHLIGHTING_RULE, null),
        new StringGlobalOption(BLUE_HIGHLIGHTING_RULE, null),
        new StringGlobalOption(GREEN_HIGHLIGHTING_RULE, null),
        new StringGlobalOption(YELLOW_HIGHLIGHTING_RULE, null),
        new StringGlobalOption(ORANGE_HIGHLIGHTING_RULE, null),
        new StringGlobalOption(RED_HIGHLIGHTING_RULE, null),

        // MRU highlighting rules
        new MRUListGlobalOption(MRU_HIGHLIGHTING_RULES, true),

        // Operations Main Display Split Pane dividerlocation
        new IntegerGlobalOption(OPERATIONS_DIVIDER_LOCATION, -1),
        
        // size of the graphical plan window
        new RectangleGlobalOption(GRAPHICAL_PLAN_WINDOW_SIZE, null),
        
        // does the SQL in the properties sheet wrap or have scroll bars?
        new BooleanGlobalOption(OPERATIONS_PS_WRAP_SQL, true),
        
        // does the properties sheet show all connection properties?
        new BooleanGlobalOption(OPERATIONS_PS_SHOW_ALL_CONNECTION_PROPERTIES, true),
        
        // should a profile be stopped before disconnecting?
        new BooleanGlobalOption(STOP_PROFILING_BEFORE_DISCONNECTING, true),

        // does the filter dialog show its help?
        new BooleanGlobalOption(FILTER_DIALOG_SHOWS_HELP, false),
        
        // position of the filter dialog
        new RectangleGlobalOption(FILTER_DIALOG_POSITION, null),

        // are these stats enabled in the toolbar
        new BooleanGlobalOption(GRAPH_CPU, true),
        new BooleanGlobalOption(GRAPH_DISKIO, true),
        new BooleanGlobalOption(GRAPH_NETWORKIO, true),
        new BooleanGlobalOption(GRAPH_ACTIVE_REQUESTS, true),
        new BooleanGlobalOption(GRAPH_UNSCHEDULED_REQUESTS, false),
        new BooleanGlobalOption(GRAPH_CACHE_SIZE, false),

        // Use Area Charts instead of Line Charts
        new BooleanGlobalOption(GRAPH_USE_AREA_CHARTS, true),

        // Show Peak Values
        new BooleanGlobalOption(GRAPH_SHOW_PEAK_VALUES, false),
        
        // default blocking lower limit
        new IntegerGlobalOption(ANALYSIS_BLOCKING_LOWER_LIMIT, 1000),
        // group non-default properties by connection
        new BooleanGlobalOption(ANALYSIS_NON_DEFAULT_PROPS_GROUP_BY_CONNECTION, true),
        // properties ignored by the non-default properties analysis
        new StringGlobalOption(ANALYSIS_NON_DEFAULT_PROPS_IGNORED_PROPERTIES, null),
        // hardware-bound analysis settings
        new IntegerGlobalOption(ANALYSIS_HARDWARE_BOUND_MIN_TIME, 5000),
        new IntegerGlobalOption(ANALYSIS_HARDWARE_BOUND_HIGH_THRESHOLD, 90),
        new IntegerGlobalOption(ANALYSIS_HARDWARE_BOUND_LOW_THRESHOLD, 10),
        // minimum statement seconds for reduced performance intervals
        new IntegerGlobalOption(ANALYSIS_REDUCED_PERFORMANCE_INTERVAL_MIN_STATEMENT_SECONDS, 5),
        // worker-bound analysis settings
        new IntegerGlobalOption(ANALYSIS_WORKER_BOUND_MIN_TIME, 5000),
        new IntegerGlobalOption(ANALYSIS_WORKER_BOUND_THRESHOLD, 1),
        // SPS split pane position
        new IntegerGlobalOption(ANALYSIS_SPS_SPLIT_PANE_POS, -1)};

    /**
     * Linear scan by exact, case-sensitive name. Null means the name is not registered; every
     * typed accessor turns that into an IllegalArgumentException, and load3 treats it as a key to
     * ignore.
     */
    private static AbstractGlobalOption getGlobalOption(String optionName)
    {
        for (AbstractGlobalOption option: _globalOptions)
        {
            if (option.getName().equals(optionName))
            {
                return option;
            }
        }
        return null;
    }

    /**
     * Each typed get/set pair follows the same pattern: look the name up, reject unknown names and
     * options of another type with IllegalArgumentException, then delegate. Asking for a boolean
     * option as an integer therefore fails instead of converting.
     */
    static boolean getBoolean(String optionName)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof BooleanGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not boolean");
        }

        return ((BooleanGlobalOption)option).getValue();
    }

    static void setBoolean(String optionName, boolean value)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof BooleanGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not boolean");
        }

        ((BooleanGlobalOption)option).setValue(value);
    }

    static int getInteger(String optionName)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof IntegerGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not Integer");
        }

        return ((IntegerGlobalOption)option).getValue();
    }

    static void setInteger(String optionName, int value)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof IntegerGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not Integer");
        }

        ((IntegerGlobalOption)option).setValue(value);
    }

    /**
     * The instanceof check also accepts EnumeratedStringGlobalOption, whose setValue sanitizes the
     * value first.
     */
    static String getString(String optionName)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof StringGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not String");
        }

        return ((StringGlobalOption)option).getValue();
    }

    /**
     * Null is accepted and stored, and save2 then leaves the key out of the file.
     */
    static void setString(String optionName, String value)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof StringGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not String");
        }

        ((StringGlobalOption)option).setValue(value);
    }

    static File getFolder(String optionName)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof FolderGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not Folder");
        }

        return ((FolderGlobalOption)option).getValue();
    }

    static void setFolder(String optionName, File folder)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof FolderGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not Folder");
        }

        ((FolderGlobalOption)option).setValue(folder);
    }

    static Rectangle getRectangle(String optionName)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof RectangleGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not Rectangle");
        }

        return ((RectangleGlobalOption)option).getValue();
    }

    static void setRectangle(String optionName, Rectangle rectangle)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof RectangleGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not Rectangle");
        }

        ((RectangleGlobalOption)option).setValue(rectangle);
    }

    static MRUList getMRUList(String optionName)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof MRUListGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not a MRUList");
        }

        return ((MRUListGlobalOption)option).getValue();
    }

    static void setMRUList(String optionName, MRUList list)
    {
        AbstractGlobalOption option = getGlobalOption(optionName);
        if (option == null)
        {
            throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

        if (!(option instanceof MRUListGlobalOption))
        {
            throw new IllegalArgumentException("Option \"" + optionName + "\" is not a MRUList");
        }

        ((MRUListGlobalOption)option).setValue(list);
    }

	static MRUFileList getMRUFileList(String optionName)
	{
		AbstractGlobalOption option = getGlobalOption(optionName);
		if (option == null)
		{
			throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
        }

		if (!(option instanceof MRUFileListGlobalOption))
		{
			throw new IllegalArgumentException("Option \"" + optionName + "\" is not a MRUFileList");
        }

        return ((MRUFileListGlobalOption)option).getValue();
    }

	static void setMRUFileList(String optionName, MRUFileList list)
	{
		AbstractGlobalOption option = getGlobalOption(optionName);
		if (option == null)
		{
			throw new IllegalArgumentException("Unknown option: \"" + optionName + "\"");
		}

		if (!(option instanceof MRUFileListGlobalOption))
		{
			throw new IllegalArgumentException("Option \"" + optionName + "\" is not a MRUFileList");
		}

		((MRUFileListGlobalOption)option).setValue(list);
	}
    /**
     * Used when the caller knows that one or more preferences have changed.
     */
    static void setNeedsSaving()
    {
        _needsSaving = true;
    }
	// Get the name of the preferences file
	private static String getFileName()
	{
		// No separator is inserted, so the path is the configuration directory string followed
		// directly by the file name.
		StringBuilder sb = new StringBuilder();

		sb.append(Platform.getUserConfigurationDirectory(null));
		sb.append(PREFERENCES_FILENAME);

		return sb.toString();
	}

	// Read the preferences from the file
     static void load() throws IOException
    {
        // The read is skipped only when a load or save has recorded a time and the file's
        // modification time still equals it. File.lastModified returns 0 for a missing file, which
        // differs from any recorded time, so control goes to load2, which returns at once when the
        // file is missing.
        File f = new File(getFileName());

        if ( _lastModified != 0 && _lastModified == f.lastModified())
        {
            /// properties file has not changed, so we have nothing to do
            return;
        }

        load2( f);
    }
    
    /**
     * Opens the file read-only and takes a shared lock over its whole length. FileChannel.lock
     * blocks while another holder has an exclusive lock, such as save2 during a write. An empty
     * file is closed, and the file is reopened after 200 ms, up to 15 waits of about 3 seconds in
     * total, after which nothing is loaded. A missing file or a failed lock returns without
     * loading or touching the state.
     */
    private static void load2( File fileToLoad) throws IOException
    {
        // retry while the file is still empty
        RandomAccessFile file;
        int fileSize;
        int count = 0;
        while (true)
        {
            try
            {
                file = new RandomAccessFile(fileToLoad, "r");
            }
            catch (FileNotFoundException e)
            {
                return;
            }
            try
            {
                file.getChannel().lock( 0, Long.MAX_VALUE, true);
            }
            catch (IOException e)
            {
                return;
            }
            fileSize = (int)file.length();
            if (fileSize != 0)
            {
                break;
            }
            file.close();
            // Trace: count is 0 at the first empty read and rises after each 200 ms sleep, so the
            // file is opened at most 16 times before the method gives up.
            if (count == 15) return;
            long ms = 200;
            try
            {
                Thread.currentThread();
                Thread.sleep(ms);
                count += 1;
            }
            catch (InterruptedException ie)
            {
                break;
            }
        }

        // The whole file is read into memory while the lock is held. It is parsed only after
        // closing, which releases the lock.
        byte[] bytes = new byte[fileSize];
        file.readFully(bytes);
        file.close();

        load3( new ByteArrayInputStream( bytes));
        
        // Recorded only after parsing, so if load3 throws, the old time stays and the next load()
        // reads again. Clearing the flag discards the dirty marks made by setValueAsString during
        // parsing.
        _lastModified = fileToLoad.lastModified();
        _needsSaving = false;
    }
 
     /**
      * Each property whose name matches a registered option is parsed into it. Unknown names are
      * ignored, and options missing from the file keep their current values rather than returning
      * to defaults. loadFromXML parses the whole document before the loop, so a corrupted file
      * changes no option. Only InvalidPropertiesFormatException deletes the file; any other
      * IOException propagates to the caller.
      */
     private static void load3( InputStream fis) throws IOException
    {
        boolean corrupted = false;
        Properties props = new Properties();

        try
        {
            props.loadFromXML(fis);

            if (!props.isEmpty())
            {
                Enumeration<?> enumeration = props.propertyNames();
                while (enumeration.hasMoreElements())
                {
                    String optionName = enumeration.nextElement().toString();
                    String optionValue = props.getProperty(optionName);

                    if (optionValue == null)
                    {
                        continue;
                    }

                    AbstractGlobalOption option = getGlobalOption(optionName);
                    if (option != null)
                    {
                        option.setValueAsString(optionValue);
                    }
                }
            }
        }
        catch (InvalidPropertiesFormatException ipfe)
        {
            corrupted = true;
        }

        // a corrupted preferences file is deleted
        if (corrupted)
        {
            // The options keep the values they had, and the next save() writes a fresh file if
            // anything is dirty.
            new File(getFileName()).delete();
        }
    }

	// Write the preferences to the file
    static void save() throws IOException
    {
        // Nothing is written unless a setter, an MRU list or setNeedsSaving has marked a change
        // since the last load or save.
        if (!_needsSaving)
        {
            return;
        }

        save2();
        
        // Cleared even when save2 swallowed a write error, so the same state is not written again
        // until another change marks it.
        _needsSaving = false;
    }
    
    /**
     * Builds the XML in memory first, then opens the file and takes an exclusive lock before
     * writing. Opening the FileOutputStream empties the file before the lock is taken, which is
     * the state load2 waits out when it finds an empty file. Access is then narrowed through
     * FileUtil.limitAccessToCurrentUser.
     */
    private static void save2() throws IOException
    {
        Properties props = new Properties();

        for (AbstractGlobalOption option : _globalOptions)
        {
            String value = option.getValueAsString();

            // Options whose string form is null, such as an unset rectangle or a highlighting rule
            // never set, are left out, so the file holds only keys with values.
            if (value != null)
            {
                props.put(option.getName(), value);
            }
        }
        File fileToSave = new File(getFileName());        
        try
        {
         ByteArrayOutputStream baos= new ByteArrayOutputStream();
         props.storeToXML(baos,null);
         byte[] bytes = baos.toByteArray();
         FileOutputStream out = new FileOutputStream(fileToSave);
         out.getChannel().lock();
         out.write(bytes);
         out.close();
         FileUtil.limitAccessToCurrentUser(fileToSave);
        }
        catch (IOException ioe)
        {
         // failures to save the preferences are ignored
        }
        // Taken even if the write failed, so the next load() compares against the file as it now
        // stands on disk.
        _lastModified = fileToSave.lastModified();
    }
    
    static private boolean dbgEnabled()
    {
        return false;
    }
    
    /**
     * Most recently used list of strings
     */
	static class MRUList
	{
        /**
         * Items are joined with a tab on save and split on tabs when parsed. StringTokenizer drops
         * empty tokens, so an empty item disappears on reload, and an item containing a tab comes
         * back as two items.
         */
        private final static Character SEPARATOR = '\t';
        private final int MAX_SIZE = 6;
        private final Vector<String> _v = new Vector<String>();

		MRUList(String value)
		{
			if (value != null && !value.isEmpty())
			{
                StringTokenizer st = new StringTokenizer(value, SEPARATOR.toString());
				while (st.hasMoreTokens())
				{
					_v.add(st.nextToken());
				}
			}
		}

		/**
		 * Inverse of the constructor: [a, b] becomes "a", tab, "b", and an empty list becomes "",
		 * which the constructor reads back as an empty list.
		 */
		@Override
        public String toString()
		{
			StringBuilder sb = new StringBuilder();
			if (_v != null)
			{
				int c = _v.size();
				for (int i = 0; i < c; i++)
				{
					if (i > 0) sb.append(SEPARATOR);
					sb.append(_v.elementAt(i));
				}
			}
			return sb.toString();
		}

		/**
		 * An item already present is moved to the front instead of being duplicated, and the list
		 * is then trimmed to MAX_SIZE. Example: [a, b, c] with addItem("b") gives [b, a, c]. A
		 * seventh distinct item pushes the oldest off, leaving six. The table is marked dirty, but
		 * no change event fires.
		 */
		void addItem(String item)
		{
			int i = _v.indexOf(item);
			if (i != -1)
			{
				_v.remove(i);
			}
			_v.insertElementAt(item, 0);
			if (_v.size() >= MAX_SIZE)
			{
				_v.setSize(MAX_SIZE);
			}
			_needsSaving = true;
		}

		int getCount()
		{
			return _v.size();
		}

		String getItem(int i)
		{
			return _v.elementAt(i);
		}

        /**
         * Returns the live internal vector. Edits made through it are kept but do not mark the
         * table dirty, so such callers need setNeedsSaving for the change to be written.
         */
        Vector<String> getItemVector()
        {
            return _v;
        }
	}

	/**
	 * Most recently used list of existing files
	 */
	static class MRUFileList
	{
		/**
		 * addFile keeps at most ten entries.
		 */
		private static final int MAX_SIZE = 10;
		private Vector<String> _v = new Vector<String>();

		/**
		 * Entries are split on File.pathSeparator, and only paths that exist as regular files at
		 * parse time are kept. Files deleted between runs drop out when the preferences are
		 * loaded.
		 */
		MRUFileList(String value)
		{
			if (value != null && !value.isEmpty())
			{
				StringTokenizer st = new StringTokenizer(value, File.pathSeparator);
				while (st.hasMoreTokens())
				{
					File f = new File(st.nextToken());
                    if (f.exists() && f.isFile())
                    {
                        _v.add(f.toString());
                    }
				}
			}
		}

		@Override
        public String toString()
		{
			StringBuilder sb = new StringBuilder();
			if (_v != null)
			{
				int c = _v.size();
				for (int i = 0; i < c; i++)
				{
					if (i > 0) sb.append(File.pathSeparator);
					sb.append(_v.elementAt(i));
				}
			}
			return sb.toString();
		}

		/**
		 * Matching uses the File's string form, so one file reached by two path spellings is
		 * stored twice. Example: with ten entries, adding an eleventh distinct file briefly gives
		 * eleven, and setSize cuts the oldest so ten remain. Like MRUList.addItem, it marks the
		 * table dirty without firing an event.
		 */
		void addFile(File file)
		{
			int i = _v.indexOf(file.toString());
			if (i != -1)
			{
				_v.remove(i);
			}
			_v.insertElementAt(file.toString(), 0);
			if (_v.size() > MAX_SIZE)
			{
				_v.setSize(MAX_SIZE);
			}
			_needsSaving = true;
		}

		int getCount()
		{
			return _v.size();
		}

		String getFile(int i)
		{
			return _v.elementAt(i);
		}
	}

	// Code for handling preference changes
    private static ArrayList<WeakReference<PreferenceChangeListener>> _preferenceChangeListeners =
        new ArrayList<WeakReference<PreferenceChangeListener>>();

    /**
     * Held through a WeakReference, so a listener not reachable elsewhere is dropped silently the
     * next time a change fires. Adding the same listener twice makes it run twice per change.
     */
    static void addPreferenceChangeListener(PreferenceChangeListener pcl)
    {
        _preferenceChangeListeners.add(new WeakReference<PreferenceChangeListener>(pcl));
    }

    /**
     * Removes every entry whose referent is this listener. i and count step back after each
     * removal, so the element that shifted into slot i is still checked.
     */
    static void removePreferenceChangeListener(PreferenceChangeListener pcl)
    {
        for (int i = 0, count = _preferenceChangeListeners.size(); i < count; i++)
        {
            WeakReference<PreferenceChangeListener> wr = _preferenceChangeListeners.get(i);
            if (wr.get() == pcl)
            {
                _preferenceChangeListeners.remove(wr);
                i--;
                count--;
            }
        }
    }

    /**
     * Listeners run synchronously on the caller's thread, in the order they were added, from
     * inside the setter that changed the value. Entries whose referent has been collected are
     * pruned during the walk, with the same index step-back as in removal.
     */
    static void firePreferenceChange(String key, Object oldValue, Object newValue)
    {
        for (int i = 0, count = _preferenceChangeListeners.size(); i < count; i++)
        {
            WeakReference<PreferenceChangeListener> wr = _preferenceChangeListeners.get(i);
            PreferenceChangeListener pcl = wr.get();
            if (pcl != null)
            {
                pcl.preferenceChange(key, oldValue, newValue);
            }
            else
            {
                _preferenceChangeListeners.remove(wr);
                i--;
                count--;
            }
        }
    }
}
