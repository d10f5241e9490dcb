package com.sybase.resultSetTable;

import com.sybase.util.FileUtil;
import com.sybase.util.Fortify;
import com.sybase.util.Platform;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** 
 * <p>
 * Holds the user preferences that the component needs to retrieve and store in between sessions.
 * </p>
 * 
 * <p>
 * They are stored in the User Configuration Directory provided by Platform.
 * </p>
 */
enum Preferences {
    /** The user's past search strings */
    FIND_PREVIOUS_SEARCH_STRINGS,
    /** The user's search text */
    FIND_SEARCH_TEXT,
    /** True if the user checked the match case checkbox. */
    FIND_MATCH_CASE,
    /** True if the user checked "match whole word". */
    FIND_MATCH_WHOLE_WORD, 
    /** True if the user checked "search up". */
    FIND_SEARCH_UP,
    /** True if the user checked "use regular expressions". */
    FIND_USE_REGULAR_EXPRESSIONS,
    /** The size and location of the find window */
    FIND_WINDOW_POS_X, FIND_WINDOW_POS_Y, FIND_WINDOW_POS_WIDTH, FIND_WINDOW_POS_HEIGHT,

    /** The last directory browsed to from the open file dialog. */
    BROWSE_LOAD_FILE(Fortify.cleanse(System.getProperty("user.dir"))),
    
    /** The last directory browsed to from the save file dialog. */
    BROWSE_SAVE_FILE(Fortify.cleanse(System.getProperty("user.dir")));

    /** The object that can be stored to a file. */
    private static Properties _properties = new Properties();
    
    /**
     * Default used only when the settings file cannot be read. It is "" unless given: the user.dir
     * for the browse directories.
     */
    private String _defaultValue;
    
    /**
     * Loads the settings out of the settings file.
     */
    static {
        InputStream in = null;
        try {
            in = new FileInputStream(getSettingsFileName());
            // A successful load uses the file's contents only; keys missing from the file are not
            // filled with defaults and return null from get.
            _properties.loadFromXML(in);
        } catch (IOException e) {
            // The file could not be read. Populate the
            // properties with the defaults instead.
            for (Preferences property : values()) {
                _properties.setProperty(property.toString(), property._defaultValue);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    //Ignore
                }
            }
        }
    }
    
    /**
     * Returns the value for the given setting. 
     * @param setting The aliased constant for the setting
     * @return The value
     */
    static String get(Preferences setting) {
        return _properties.getProperty(setting.toString());
    }

    /**
     * Sets the value for one or more settings. The "setting/value" pairs must be
     * provided in successive arguments.
     * @param args the Preferences and their values.
     */
    static void set(Object... args)  {
        // These checks run only with assertions enabled. Otherwise an odd length throws
        // ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
        assert args != null && args.length >= 2 && args.length % 2 == 0 : "There must be at least 2 parameters, and an even number of parameters";
        
        for(int i = 0; i < args.length; i += 2) {
            assert args[i] instanceof Preferences : "The even argument(s) must be Preferences objects";
            assert args[i + 1] instanceof String : "The odd argument(s) must be String objects";
            
            Preferences setting = (Preferences) args[i];
            String value = (String) args[i + 1];
            _properties.put(setting.toString(), value);
        }
        // Every set call rewrites the whole file, so related values should be passed together in
        // one call.
        save();
    }

    /**
     * Saves the current settings to the settings file.
     */
    private static void save() {
        FileOutputStream out = null;
        try {
            File file = new File(getSettingsFileName());
            out = new FileOutputStream(file);
            _properties.storeToXML(out, null, "UTF-8");
            // Access is narrowed after the file is written. Write failures are ignored, so
            // preferences just remain in memory.
            FileUtil.limitAccessToCurrentUser(file);
        } catch (IOException e) { //Ignore
        } finally {
            if(out != null) {
                try{out.close();} catch(IOException ex) {}
            }
        }
    }

    private Preferences(String defaultValue) {
        _defaultValue = defaultValue;
    }
    
    private Preferences() {
        _defaultValue = "";
    }
    
    /**
     * @return The full pathname to the settings file.
     */
    private static String getSettingsFileName() {        
        StringBuilder sb = new StringBuilder();
        sb.append(Platform.getUserConfigurationDirectory(null));
        // The file name is the configuration directory followed directly by ".rst17", so the
        // directory string must end with a separator.
        sb.append(".rst");
        sb.append(Integer.toString(17));
        return sb.toString();
    }
}
