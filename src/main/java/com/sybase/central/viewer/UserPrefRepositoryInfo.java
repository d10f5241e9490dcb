/*
 * Reads and writes the viewer's per-user preferences as named values under one RepositoryKey of a
 * UserPrefRepository, with separate sub-keys per provider and per connection profile. Each getter
 * falls back to a built-in default when its entry is missing: the boolean getters, the pane checks
 * and the provider and profile lookups also store that default, while the integer and string
 * getters only return it. Window bounds and dialog size are kept as space-separated integer
 * strings and parsed back leniently. Construction opens the main key and stamps the repository
 * version, so the key is in place before any accessor runs.
 */
package com.sybase.central.viewer;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.SwingConstants;

class UserPrefRepositoryInfo {

    /**
     * Backing repository, used again to open the provider and connection-profile sub-keys on
     * demand.
     */
    private UserPrefRepository _upRepository;
    /**
     * Main key holding every entry except the per-provider and per-profile ones.
     */
    private RepositoryKey _key;
    private boolean _isNewUser;

    // The default value of the splitter that is up higher
    // (minimum width of the window less the left pane's minimum width).
    private static final int SPLITTER_DEFAULT = 400 - 135;

    // min window width the less the repository version combo's width
    private static final int TOOLBAR_SPLITTER_DEFAULT = 400 - 200;

    // The default location of the bottom splitter.
    private static final int BOTTOM_SPLITTER_DEFAULT = 200;

    /**
     * Written to the Version entry on every construction, overwriting whatever version the
     * repository held.
     */
    private static final int REPOSITORY_VERSION = 5;

    // Key string
    static final String REP_INFO_KEY = "UserPrefRepositoryInfo";

    // Strings used specify the types of information stored within the repository
    // UPDATE THIS WHEN A VALUE IS ADDED OR DELETED/////////////
    private static final String REP_INFO_PANE = "Pane";
    /**
     * Entry names within the main key; renaming one leaves values already saved under the old name
     * unread.
     */
    private static final String REP_INFO_PREVIOUS_SEARCHES = "Searches";
    private static final String REP_INFO_MATCH_CASE = "SearchMatchCase";
    private static final String REP_INFO_WHOLE_WORD = "SearchWholeWord";
    private static final String REP_INFO_BOTTOM_SPLITTER = "BottomSplitter";
    private static final String REP_INFO_TOOLBAR = "ToolbarVisible";
    private static final String REP_INFO_CONTEXT_COMBOBOX = "ContextBarVisible";
    private static final String REP_INFO_CONTEXT_LABEL = "ContextLabelVisible";
    private static final String REP_INFO_STATUSBAR = "StatusbarVisible";
    private static final String REP_INFO_SPLITTER = "Splitter";
    private static final String REP_INFO_LOCATION = "Location";
    private static final String REP_INFO_STATE = "State";
    private static final String REP_INFO_VERSION = "Version";
    private static final String REP_INFO_TAB_PLACEMENT = "TabPlacement";
    private static final String REP_INFO_MRU_CONN_PROF = 
        "MRUConnectionProfiles";
    private static final String REP_INFO_BROWSE_DIR = "LastBrowseDir";
    private static final String REP_INFO_WELCOME_TASK = 
        "ShowWelcomeTaskDialog";
    private static final String REP_INFO_STARTUP_TIPS = "ShowStartupTips";
    private static final String REP_INFO_LAST_TIP_PROVIDER_ID = 
        "LastTipProviderId";
    private static final String REP_INFO_TIP_COUNT = "TipCount";
    private static final String REP_INFO_NEXT_TIP_NUMBER = "NextTipNumber";
    private static final String REP_INFO_SEARCH_COL_WIDTHS = 
        "SearchColumnWidths";
    /**
     * Package-visible so other classes can address the same sub-keys; a provider's entries live
     * under ProviderData/<providerId>.
     */
    static final String REP_INFO_PROVIDER_KEY = "ProviderData";
    static final String REP_INFO_PROVIDERS_AUTOLOAD = "Autoload";
    static final String REP_INFO_CP_KEY = "ConnectionProfileData";
    static final String REP_INFO_CP_AUTOSTART = "Autostart";

    private static final String REP_INFO_CP_DLG_SIZE =
        "ConnectionProfileDialogSize";
        
    private static final String REP_INFO_CP_DLG_COL_WIDTHS =
        "ConnectionProfileDialogColumnWidths";
    
    

    /**
     * SwingConstants.TOP, returned by getTabPlacement when no placement is stored.
     */
    public static final int DEFAULT_TAB_PLACEMENT = SwingConstants.TOP;

    // Values for the current pane string
    static final String SEARCH = "search";
    static final String TASKS = "tasks";
    static final String FOLDERS = "folders";
    static final String NONE = "none";

    UserPrefRepositoryInfo(final UserPrefRepository upRepository,
            final boolean isNewUser) {
        _upRepository = upRepository;
        _isNewUser = isNewUser;

        // The main key is opened with false and used without a null check, as the set* methods do
        // for sub-keys; the lookup methods open sub-keys with true and test the result for null.
        _key = upRepository.openKey(REP_INFO_KEY, false);

        setRepositoryVersion(REPOSITORY_VERSION);
    }

    /**
     * Like the other boolean getters here, a missing entry makes this store and return its default
     * (true here), so the next read finds a real value.
     */
    boolean isToolBarVisible() {
        final Boolean result = _key.getBooleanValue(REP_INFO_TOOLBAR);
        if (result == null) {
            setToolBarVisible(true);
            return true;
        }

        return result.booleanValue();
    }

    void setToolBarVisible(final boolean value) {
        _key.setBooleanValue(REP_INFO_TOOLBAR, value);
    }

    boolean isContextComboBoxVisible() {
        final Boolean result = _key.getBooleanValue(REP_INFO_CONTEXT_COMBOBOX);
        if (result == null) {
            setContextComboBoxVisible(true);
            return true;
        }

        return result.booleanValue();
    }

    void setContextComboBoxVisible(final boolean value) {
        _key.setBooleanValue(REP_INFO_CONTEXT_COMBOBOX, value);
    }

    boolean isContextLabelVisible() {
        final Boolean result = _key.getBooleanValue(REP_INFO_CONTEXT_LABEL);
        if (result == null) {
            setContextLabelVisible(true);
            return true;
        }

        return result.booleanValue();
    }

    void setContextLabelVisible(final boolean value) {
        _key.setBooleanValue(REP_INFO_CONTEXT_LABEL, value);
    }

    /**
     * Order matters because a missing Pane entry is repaired by the first check:
     * isSearchPaneVisible writes "tasks" and returns false, then isTaskPaneVisible reads "tasks",
     * so a new user gets TASKS. A stored value matching none of the constants, e.g. "x", gives
     * NONE.
     */
    String getVisiblePane() {
        if (isSearchPaneVisible()) {
            return SEARCH;
        } else if (isTaskPaneVisible()) {
            return TASKS;
        } else if (isFolderPaneVisible()) {
            return FOLDERS;
        } else {
            return NONE;
        }
    }

    private boolean isSearchPaneVisible() {
        final String sVal = _key.getStringValue(REP_INFO_PANE);
        if (sVal == null) {
            setPaneVisible(TASKS);
            return false;
        }

        return sVal.equals(SEARCH);
    }

    private boolean isTaskPaneVisible() {
        final String sVal = _key.getStringValue(REP_INFO_PANE);
        if (sVal == null) {
            setPaneVisible(TASKS);
            return false;
        }

        return sVal.equals(TASKS);
    }

    /**
     * Unlike the other two checks this returns true on a missing entry; in getVisiblePane it runs
     * after the search check has already written "tasks".
     */
    private boolean isFolderPaneVisible() {
        final String sVal = _key.getStringValue(REP_INFO_PANE);
        if (sVal == null) {
            setPaneVisible(TASKS);
            return true;
        }

        return sVal.equals(FOLDERS);
    }

    void setPaneVisible(final String value) {
        _key.setStringValue(REP_INFO_PANE, value);
    }

    /**
     * Returned as stored, possibly null; no default is written.
     */
    String getPreviousSearches() {
        return _key.getStringValue(REP_INFO_PREVIOUS_SEARCHES);
    }

    void setPreviousSearches(final String value) {
        _key.setStringValue(REP_INFO_PREVIOUS_SEARCHES, value);
    }

    boolean isSearchMatchCase() {
        final Boolean result = _key.getBooleanValue(REP_INFO_MATCH_CASE);
        if (result == null) {
            setSearchMatchCase(false);
            return false;
        }

        return result.booleanValue();
    }

    void setSearchMatchCase(final boolean value) {
        _key.setBooleanValue(REP_INFO_MATCH_CASE, value);
    }

    boolean isSearchWholeWord() {
        final Boolean result = _key.getBooleanValue(REP_INFO_WHOLE_WORD);
        if (result == null) {
            setSearchWholeWord(false);
            return false;
        }

        return result.booleanValue();
    }

    void setSearchWholeWord(final boolean value) {
        _key.setBooleanValue(REP_INFO_WHOLE_WORD, value);
    }

    boolean isStatusBarVisible() {
        final Boolean result = _key.getBooleanValue(REP_INFO_STATUSBAR);
        if (result == null) {
            setStatusBarVisible(true);
            return true;
        }

        return result.booleanValue();
    }

    void setStatusBarVisible(final boolean value) {
        _key.setBooleanValue(REP_INFO_STATUSBAR, value);
    }

    /**
     * Defaults are (10, 10, 800, 570). A null or malformed entry throws inside the try and is
     * swallowed, keeping whatever was parsed before the failure: "20 -5 1024 768" gives (20, 0,
     * 1024, 768), "30 abc" gives (30, 10, 800, 570), and null gives all defaults.
     */
    Rectangle getViewerBounds() {
        final String sVal = _key.getStringValue(REP_INFO_LOCATION);

        final Rectangle result = new Rectangle();
        result.x = 10;
        result.y = 10;
        result.width = 800;
        result.height = 570;

        try {
            final StringTokenizer st = new StringTokenizer(sVal);
            if (st.hasMoreTokens()) {
                result.x = Integer.parseInt(st.nextToken());
            }
            if (st.hasMoreTokens()) {
                result.y = Integer.parseInt(st.nextToken());

                // Make sure that the window can always be moved.
                if (result.y < 0) {
                    result.y = 0;
                }
            }
            if (st.hasMoreTokens()) {
                result.width = Integer.parseInt(st.nextToken());
            }
            if (st.hasMoreTokens()) {
                result.height = Integer.parseInt(st.nextToken());
            }
        } catch (final Exception e) {
        }

        return result;
    }

    /**
     * Clamps y on the caller's own Rectangle, then formats it as "x y width height", the form
     * getViewerBounds parses.
     */
    void setViewerBounds(final Rectangle value) {
        // Make sure that the window can always be moved.
        if (value.y < 0) {
            value.y = 0;
        }

        final StringBuffer sb = new StringBuffer(Integer.toString(value.x));
        sb.append(' ');
        sb.append(Integer.toString(value.y));
        sb.append(' ');
        sb.append(Integer.toString(value.width));
        sb.append(' ');
        sb.append(Integer.toString(value.height));

        _key.setStringValue(REP_INFO_LOCATION, sb.toString().trim());
    }

    /**
     * A missing entry yields NORMAL without storing it.
     */
    int getViewerState() {
        final Integer result = _key.getIntegerValue(REP_INFO_STATE);
        if (result == null) {
            return JFrame.NORMAL;
        }

        final int value = result.intValue();
        // MAXIMIZED_BOTH is the union of the vertical and horizontal bits, so it is tested first.
        // Other bits such as ICONIFIED are dropped, e.g. a stored 7 (ICONIFIED plus both maximized
        // bits) reads as MAXIMIZED_BOTH and a stored 1 reads as NORMAL.
        if ((value & JFrame.MAXIMIZED_BOTH) == JFrame.MAXIMIZED_BOTH) {
            return JFrame.MAXIMIZED_BOTH;
        } else if ((value & JFrame.MAXIMIZED_VERT) == JFrame.MAXIMIZED_VERT) {
            return JFrame.MAXIMIZED_VERT;
        } else if ((value & JFrame.MAXIMIZED_HORIZ) == JFrame.MAXIMIZED_HORIZ) {
            return JFrame.MAXIMIZED_HORIZ;
        }

        return JFrame.NORMAL;
    }

    /**
     * Reduces the state the same way before storing, so an iconified, unmaximized frame is saved
     * as NORMAL.
     */
    void setViewerState(final int state) {
        if ((state & JFrame.MAXIMIZED_BOTH) == JFrame.MAXIMIZED_BOTH) {
            _key.setIntegerValue(REP_INFO_STATE, JFrame.MAXIMIZED_BOTH);
        } else if ((state & JFrame.MAXIMIZED_VERT) == JFrame.MAXIMIZED_VERT) {
            _key.setIntegerValue(REP_INFO_STATE, JFrame.MAXIMIZED_VERT);
        } else if ((state & JFrame.MAXIMIZED_HORIZ) == JFrame.MAXIMIZED_HORIZ) {
            _key.setIntegerValue(REP_INFO_STATE, JFrame.MAXIMIZED_HORIZ);
        } else {
            _key.setIntegerValue(REP_INFO_STATE, JFrame.NORMAL);
        }
    }

    /**
     * The integer getters return their default without storing it; here 200.
     */
    int getBottomSplitterLocation() {
        final Integer result = _key.getIntegerValue(REP_INFO_BOTTOM_SPLITTER);
        if (result == null) {
            return BOTTOM_SPLITTER_DEFAULT;
        }

        return result.intValue();
    }

    void setBottomSplitterLocation(final int value) {
        _key.setIntegerValue(REP_INFO_BOTTOM_SPLITTER, value);
    }

    /**
     * Default 265, the 400-pixel minimum window width less the left pane's 135.
     */
    int getSplitterLocation() {
        final Integer result = _key.getIntegerValue(REP_INFO_SPLITTER);
        if (result == null) {
            return SPLITTER_DEFAULT;
        }

        return result.intValue();
    }

    void setSplitterLocation(final int value) {
        _key.setIntegerValue(REP_INFO_SPLITTER, value);
    }

    /**
     * Unboxes the stored Integer; the constructor writes REPOSITORY_VERSION, so on a fresh
     * instance this reads 5 unless setRepositoryVersion changed it.
     */
    int getRepositoryVersion() {
        return _key.getIntegerValue(REP_INFO_VERSION);
    }
    
    /**
     * Sets the version of the repository.
     * 
     * @param value An int specifying the new repository version.
     */
    void setRepositoryVersion(final int value) {
        _key.setIntegerValue(REP_INFO_VERSION, value);
    }
    

    int getTabPlacement() {
        final Integer result = _key.getIntegerValue(REP_INFO_TAB_PLACEMENT);
        if (result == null) {
            return DEFAULT_TAB_PLACEMENT;
        }

        return result.intValue();
    }

    void setTabPlacement(final int value) {
        _key.setIntegerValue(REP_INFO_TAB_PLACEMENT, value);
    }

    /**
     * A missing entry reads as an empty string, not null, here and in getLastBrowseDir and
     * getLastTipProviderId.
     */
    String getMRUConnectionProfiles() {
        final String result = _key.getStringValue(REP_INFO_MRU_CONN_PROF);
        if (result == null) {
            return "";
        }

        return result;
    }

    void setMRUConnectionProfiles(final String value) {
        _key.setStringValue(REP_INFO_MRU_CONN_PROF, value);
    }

    // The directory most recently browsed to in any browse dialog
    String getLastBrowseDir() {
        final String result = _key.getStringValue(REP_INFO_BROWSE_DIR);
        if (result == null) {
            return "";
        }

        return result;
    }

    void setLastBrowseDir(final String value) {
        _key.setStringValue(REP_INFO_BROWSE_DIR, value);
    }

    /**
     * A missing entry stores and returns true, so the dialog shows until the flag is cleared.
     */
    boolean isWelcomeTaskDialogShown() {
        final Boolean result = _key.getBooleanValue(REP_INFO_WELCOME_TASK);
        if (result == null) {
            setWelcomeTaskDialogShown(true);
            return true;
        }

        return result.booleanValue();
    }

    void setWelcomeTaskDialogShown(final boolean value) {
        _key.setBooleanValue(REP_INFO_WELCOME_TASK, value);
    }

    boolean areStartupTipsShown() {
        final Boolean result = _key.getBooleanValue(REP_INFO_STARTUP_TIPS);
        if (result == null) {
            setStartupTipsShown(true);
            return true;
        }

        return result.booleanValue();
    }

    void setStartupTipsShown(final boolean value) {
        _key.setBooleanValue(REP_INFO_STARTUP_TIPS, value);
    }

    String getLastTipProviderId() {
        final String result = _key.getStringValue(REP_INFO_LAST_TIP_PROVIDER_ID);
        if (result == null) {
            return "";
        }

        return result;
    }

    void setLastTipProviderId(final String value) {
        _key.setStringValue(REP_INFO_LAST_TIP_PROVIDER_ID, value);
    }

    /**
     * Reads through the primitive getIntValue lookup and clamps any negative result to 0, e.g. -1
     * becomes 0; getNextTipNumber applies the same clamp.
     */
    int getTipCount() {
        // Get the tip count.  Default is having seen no Tips.
        int tipCount = _key.getIntValue(REP_INFO_TIP_COUNT);
        if (tipCount < 0)
            tipCount = 0;
        return tipCount;
    }

    void setTipCount(final int value) {
        _key.setIntegerValue(REP_INFO_TIP_COUNT, value);
    }

    int getNextTipNumber() {
        // Get which tip we're supposed to show next
        int tipNum = _key.getIntValue(REP_INFO_NEXT_TIP_NUMBER);
        if (tipNum < 0) {
            tipNum = 0;
        }

        return tipNum;
    }

    void setNextTipNumber(final int value) {
        _key.setIntegerValue(REP_INFO_NEXT_TIP_NUMBER, value);
    }

    /**
     * Default is three comma-separated widths: 170, 80 and 800.
     */
    String getSearchColumnWidths() {
        final String result = _key.getStringValue(REP_INFO_SEARCH_COL_WIDTHS);
        if (result == null) {
            return "170,80,800";
        }

        return result;
    }

    void setSearchColumnWidths(final String value) {
        _key.setStringValue(REP_INFO_SEARCH_COL_WIDTHS, value);
    }

    /**
     * Looks in ProviderData/<providerId>, e.g. "ProviderData/abc" for id "abc". When that key or
     * its Autoload entry is missing, it stores true through setProviderAutoload and returns true,
     * so a provider autoloads until set otherwise.
     */
    boolean isProviderAutoload(final String providerId) {
        final RepositoryKey key = _upRepository.openKey(REP_INFO_PROVIDER_KEY
                + '/' + providerId, true);
        if (key != null) {
            final Boolean result = key.getBooleanValue(REP_INFO_PROVIDERS_AUTOLOAD);
            if (result != null) {
                return result.booleanValue();
            } else {
                setProviderAutoload(providerId, true);
            }
        } else {
            setProviderAutoload(providerId, true);
        }

        return true;
    }

    /**
     * Opens the sub-key with false and writes to it without a null check, as setConnProfAutostart
     * does.
     */
    void setProviderAutoload(final String providerId,
            final boolean autoLoadValue) {
        final RepositoryKey providerKey = 
            _upRepository.openKey(REP_INFO_PROVIDER_KEY + '/' + providerId,
                false);

        providerKey.setBooleanValue(REP_INFO_PROVIDERS_AUTOLOAD, 
            autoLoadValue);
    }

    /**
     * The caller supplies the default: when ConnectionProfileData/<connProfName> or its Autostart
     * entry is missing, that default is stored and returned; a stored value takes precedence over
     * it.
     */
    boolean isConnProfAutostart(final String connProfName, 
            final boolean connProfAutostart) {

        final RepositoryKey key = 
            _upRepository.openKey(REP_INFO_CP_KEY + '/' + connProfName, true);

        if (key != null) {
            final Boolean result = key.getBooleanValue(REP_INFO_CP_AUTOSTART);

            if (result != null) {
                return result.booleanValue();
            }
            else {
                setConnProfAutostart(connProfName, connProfAutostart);
            }
        }
        else {
            setConnProfAutostart(connProfName, connProfAutostart);
        }

        return connProfAutostart;
    }

    void setConnProfAutostart(final String connProfName,
            final boolean connProfAutostart) {

        final RepositoryKey key = _upRepository.openKey(
            REP_INFO_CP_KEY + '/' + connProfName, false);

        key.setBooleanValue(REP_INFO_CP_AUTOSTART, connProfAutostart);
    }
    
    /**
     * Parses leniently like getViewerBounds, with defaults of 670 by 405: "800" alone gives 800 by
     * 405, and a null or non-numeric entry keeps the defaults.
     */
    Dimension getConnProfDlgSize() {
        final String sVal = _key.getStringValue(REP_INFO_CP_DLG_SIZE);

        final Dimension result = new Dimension();
        result.width = 670;  // default width
        result.height = 405; // default height
        
        try {
            final StringTokenizer st = new StringTokenizer(sVal);
            if (st.hasMoreTokens()) {
                result.width = Integer.parseInt(st.nextToken());
            }
            if (st.hasMoreTokens()) {
                result.height = Integer.parseInt(st.nextToken());
            }
        } catch (final Exception e) {
        }

        return result;
    }

    /**
     * Written as "width height", the form getConnProfDlgSize parses.
     */
    void setConnProfDlgSize(final Dimension value) {
        final StringBuffer sb = new StringBuffer(Integer.toString(value.width));
        sb.append(' ');
        sb.append(Integer.toString(value.height));

        _key.setStringValue(REP_INFO_CP_DLG_SIZE, sb.toString().trim());
    }
    
    /**
     * Default lists five widths; no default is stored.
     */
    String getConnProfDlgColumnWidths() {
        final String result = 
            _key.getStringValue(REP_INFO_CP_DLG_COL_WIDTHS);
        
        if (result == null)
            return "150, 100, 195, 100, 200";
        else 
            return result;
    }
    
    void setConnProfDlgColumnWidths(final String value) {
        _key.setStringValue(REP_INFO_CP_DLG_COL_WIDTHS, value);
    }
}
