/*
 * Holds one named Interactive SQL preference, with its default, permanent value, optional
 * temporary value and lock flag, along with the string constants for the plugin's preference names
 * and values. getValue picks the value in effect. A class-wide command delimiter override wins for
 * "commandDelimiter", then a temporary value for names in a fixed list, and otherwise the
 * permanent value. Neither setter changes a locked preference. Static helpers write a Font as
 * "size;name;style" and parse that text back.
 */
package com.sybase.saisqlplugin;

import java.awt.Font;
import java.util.StringTokenizer;

import sybase.isql.ISQLPreference;

/**
 * Defines constants and packaged utility functions for
 * Interactive SQL preferences. Preferences can be locked,
 * meaning they cannot be changed.
 */
class Preference implements ISQLPreference {

    //  
    //  Interactive SQL message preference constants
    //
    static final String ISQL_MESSAGES = "messages";
    static final int ISQL_MESSAGES_ASYNC = 0x0001;
    static final int ISQL_MESSAGES_ERRORS = 0x0002;
    /**
     * Combines both message flags: 0x0001 | 0x0002 = 3, stored as the string "3".
     */
    static final String ISQL_MESSAGES_DEFAULT =
        Integer.toString(ISQL_MESSAGES_ASYNC | ISQL_MESSAGES_ERRORS);

    //  
    //  Plugin Interactive SQL preference constants
    //
    static final String PLAN_TYPE =
        "planType";
    static final String PLAN_TYPE_NONE =
        "none";
    static final String PLAN_TYPE_SHORT =
        "short";
    static final String PLAN_TYPE_LONG =
        "long";
    static final String PLAN_TYPE_GRAPHICAL_OPTIMIZER =
        "graphicalOptimizer";
    static final String PLAN_TYPE_GRAPHICAL_LOW_DETAIL =
        "graphicalLowDetail";
    static final String PLAN_TYPE_GRAPHICAL_HIGH_DETAIL =
        "graphicalHighDetail";
    static final String PLAN_TYPE_DEFAULT =
        PLAN_TYPE_GRAPHICAL_OPTIMIZER;

    static final String PLAN_CURSOR_SENSITIVITY =
        "planCursorSensitivity";
    static final String PLAN_CURSOR_SENSITIVITY_SENSITIVE =
        "sensitive";
    static final String PLAN_CURSOR_SENSITIVITY_INSENSITIVE =
        "insensitive";
    static final String PLAN_CURSOR_SENSITIVITY_ASENSITIVE =
        "asensitive";
    static final String PLAN_CURSOR_SENSITIVITY_KEYSET_DRIVEN =
        "keysetDriven";
    static final String PLAN_CURSOR_SENSITIVITY_DEFAULT =
        PLAN_CURSOR_SENSITIVITY_ASENSITIVE;

    static final String PLAN_CURSOR_WRITABILITY =
        "planCursorWritability";
    static final String PLAN_CURSOR_WRITABILITY_READWRITE =
        "readWrite";
    static final String PLAN_CURSOR_WRITABILITY_READONLY =
        "readOnly";
    static final String PLAN_CURSOR_WRITABILITY_DEFAULT =
        PLAN_CURSOR_WRITABILITY_READWRITE;

    static final String SHOW_PROGRESS_MESSAGES =
        "showProgressMessages";
    static final String SHOW_PROGRESS_MESSAGES_ON =
        "1";
    static final String SHOW_PROGRESS_MESSAGES_OFF =
        "0";
    static final String SHOW_PROGRESS_MESSAGES_DEFAULT =
        SHOW_PROGRESS_MESSAGES_ON;

    static final String DATE_TIME_FORMAT_SOURCE =
        "dateTimeFormatSource";
    static final String DATE_TIME_FORMAT_SOURCE_SQLA =
        "sqlAnywhere";
    static final String DATE_TIME_FORMAT_SOURCE_DBISQL =
        "dbisql";
    static final String DATE_TIME_FORMAT_SOURCE_DEFAULT =
        DATE_TIME_FORMAT_SOURCE_DBISQL;

    static final String SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING =
        "showOpenTransactionOnExitWarning";
    static final String SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING_ON =
        "1";
    static final String SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING_OFF =
        "0";
    static final String SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING_DEFAULT =
        SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING_ON;

    /**
     * Names whose preferences may hold a temporary value; canPreferenceBeSetTemporarily compares
     * against them without regard to case.
     */
    private static final String[] _preferencesThatAllowTempValues = {
        "allowReadClientFile", "allowWriteClientFile", "autoCommit",
        "autoRefetch", "commandDelimiter", "commitOnExit",
        "maximumDisplayedRows", "nulls", "truncationLength"
    };

    /**
     * Scans the list and stops at the first match, so "AUTOCOMMIT" matches "autoCommit"; a null
     * name returns false because equalsIgnoreCase(null) is false.
     */
    private static boolean canPreferenceBeSetTemporarily(String preferenceName) {
        boolean preferenceAllowsTempValues = false;
        for (String prefName : _preferencesThatAllowTempValues) {
            if (prefName.equalsIgnoreCase(preferenceName)) {
                preferenceAllowsTempValues = true;
                break;
            }
        }
        return preferenceAllowsTempValues;
    }


    private static String[] _lockedPreferences = null;
    /**
     * Shared by every instance; while non-null, getValue reports it for a preference named exactly
     * "commandDelimiter", whatever its lock state or temporary value.
     */
    private static String _commandDelimiterOverride = null;

    /**
     * Passing null removes the override, so getValue falls back to the temporary or permanent
     * value.
     */
    static void setCommandDelimiterOverride(final String delimiter) {
        _commandDelimiterOverride = delimiter;
    }

    static void setLockedPreferences(final String[] lockedPreferences) {
        _lockedPreferences = lockedPreferences;
    }


    private String _name;
    private String _defaultValue;
    private String _value;
    private String _tempValue;
    private boolean _locked;
    private boolean _allowsTempValue;

    /**
     * Whether the preference accepts a temporary value is fixed here from the name; getValue calls
     * equals on the name, so it must not be null.
     */
    Preference(
        final String name,
        final String defaultValue,
        final String value,
        final boolean locked
    ) {
        _name = name;
        _defaultValue = defaultValue;
        _value = value;
        _tempValue = null;
        _locked = locked;
        _allowsTempValue = canPreferenceBeSetTemporarily(_name);
    }

    /**
     * Copies all six fields, including the temporary value, so the copy reports the same effective
     * value as the source.
     */
    Preference(Preference preference) {
        _name = preference._name;
        _defaultValue = preference._defaultValue;
        _value = preference._value;
        _tempValue = preference._tempValue;
        _locked = preference._locked;
        _allowsTempValue = preference._allowsTempValue;
    }

    boolean allowsTempValue() {
        return _allowsTempValue;
    }

    public String getValue() {
        String result = _value;
        // The name test here is case-sensitive, unlike the temporary-value list. For example, with
        // override ";" and a temporary value "go", "commandDelimiter" returns ";".
        if (_name.equals("commandDelimiter")
            && _commandDelimiterOverride != null) {
            result = _commandDelimiterOverride;
        } else if (_allowsTempValue && _tempValue != null) {
            result = _tempValue;
        }
        return result;
    }

    /**
     * Returns the value of the preference without taking into account
     * the temporary value.
     */
    public String getPermanentValue() {
        return _value;
    }

    public String getName() {
        return _name;
    }

    public boolean isLocked() {
        return _locked;
    }

    /**
     * A locked preference ignores the call silently; otherwise the new permanent value also drops
     * any temporary value, so getValue returns it unless the delimiter override applies.
     */
    void setValue(final String value) {
        if (!_locked) {
            _value = value;
            _tempValue = null;
        }
    }

    void setTempValue(final String value) {
        if (!_locked) {
            // For names outside the temporary-value list, a temporary set becomes permanent, so
            // the temporary value stays null for them.
            if (_allowsTempValue) {
                _tempValue = value;
            } else {
                _value = value;
            }
        }
    }

    String getTempValue() {
        return _tempValue;
    }

    // Convert a Font to a String
    static String createFontDescription(final Font font) {
        // A 12-point bold "Dialog" font gives "12.0;Dialog;1", since Font.BOLD is 1 and the size
        // is written as a float.
        StringBuilder fontDescription = new StringBuilder(64);
        fontDescription.append(Float.toString(font.getSize2D()));
        fontDescription.append(';');
        fontDescription.append(font.getName());
        fontDescription.append(';');
        fontDescription.append(Integer.toString(font.getStyle()));
        return fontDescription.toString();
    }

    // Convert a String to a Font
    static Font parseFontDescription(final String fontDescription) {
        Font f = null;
        // A name containing ';' yields more than three tokens and is rejected; empty fields are
        // skipped by StringTokenizer, so "12.0;;1" has two tokens and also gives null.
        StringTokenizer tokens = new StringTokenizer(fontDescription, ";");
        if (tokens.countTokens() == 3) {
            try {
                // First parse a float to support fractional sizes.
                float size = Float.valueOf(tokens.nextToken()).floatValue();
                String name = tokens.nextToken();
                int style = Integer.valueOf(tokens.nextToken()).intValue();

                // Create the font (truncating the size).
                f = new Font(name, style, (int) size);

                // If the size is fractional, derive a new font with
                // the precise size
                if ((int) size != size) {
                    // For "10.5;Serif;0" the font is first built at size 10, then derived at 10.5;
                    // deriveFont(float) keeps the name and style.
                    f = f.deriveFont(size);
                }
            } catch (NumberFormatException ex) {
                // Malformed description: null is returned
            }
        }
        // Null when the token count isn't three or when the size or style fails to parse.
        return f;
    }
}
