/*
 * Checks a remote update service for available updates, keeps the user's update-check preferences,
 * and shows the outcome in a dialog. Preferences are read once from an XML properties file in the
 * user configuration directory, when the singleton is created. They are written back after each
 * check that passes the policy test, and when customization changes are accepted.
 * showCheckForUpdatesDialog builds a modeless dialog that starts a background thread; the thread
 * decides by policy whether to check, locates installed.ini, and queries one URL per enabled
 * update type. It reports progress through an interface whose calls a proxy replays on the Swing
 * event thread, and the dialog switches between a checking card and a results card.
 */
package welredex.updateService;

import com.welredex.errorreporting.ExceptionHandler;
import com.welredex.updates.UpdateHelper;
import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizerHost;
import com.sybase.util.DialogUtils;
import com.sybase.util.FileUtil;
import com.sybase.util.Fortify;
import com.sybase.util.HTMLWindow;
import com.sybase.util.ImageLoader;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.UIUtils;
import com.sybase.util.win32.Registry;

import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.InvalidPropertiesFormatException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class UpdateServiceClient implements Customizable
{
    /**
     * The single shared instance, created on first use by getInstance. The dialog, the checker
     * thread and the customization page all read and write this one object's preference fields.
     */
    private static UpdateServiceClient _this = null;
    
    /**
     * Policy for automatic checks. The constant name is what save writes under the frequency key
     * and what load2 parses back with valueOf.
     */
    enum Frequency { ON_STARTUP, DAILY, WEEKLY, MONTHLY, NEVER };
    
    /**
     * Serves as the starting frequency and as the fallback when the stored frequency name matches
     * no constant.
     */
    private static Frequency DEFAULT_FREQUENCY = Frequency.DAILY;
    
    /**
     * Per-user XML properties file. loadPreferences reads it, save writes it, and load2 deletes it
     * when its XML cannot be parsed.
     */
    private File _preferencesFile;
    /**
     * Time of the last check in milliseconds since the epoch. Left at 0, it falls in 1970, so
     * every calendar comparison in shouldCheck sees a different year and a check runs.
     */
    private long _lastCheckDate = 0;
    private Frequency _frequency = DEFAULT_FREQUENCY;
    /**
     * Committed preferences. These defaults stay in effect for any key that is absent or empty in
     * the preferences file.
     */
    private boolean _checkForEBF = true;
    private boolean _checkForVerifiedBugFix = true;
    private boolean _checkForMaintenanceRelease = true;
    private boolean _checkForInformation = true;
    
    // used by customization
    private long _newLastCheckDate = 0;
    /**
     * Pending copies edited by the setters while customization is open. _newFrequency stays null
     * until getCustomizable or setFrequency fills it, and acceptChanges tests it before
     * committing.
     */
    private Frequency _newFrequency;
    private boolean _newCheckForEBF;
    private boolean _newCheckForVerifiedBugFix;
    private boolean _newCheckForMaintenanceRelease;
    private boolean _newCheckForInformation;
    
    /**
     * Each call to showCheckForUpdatesDialog replaces this with a newly built dialog.
     */
    private CheckForUpdatesDialog _checkForUpdatesDialog;

    /**
     * Keys in the preferences XML. Booleans are stored as "1" or "0" and the frequency as an enum
     * constant name.
     */
    static final String LAST_CHECK_DATE = "lastCheckDate";
    static final String FREQUENCY = "frequency";
    static final String EXPRESS_BUG_FIX = "expressBugFix";
    static final String VERIFIED_BUG_FIX = "verifiedBugFix";
    static final String MAINTENANCE_RELEASE = "maintenanceRelease";
    static final String INFORMATION = "information";
    
    /**
     * Keys passed to getI18NMessage to fetch the dialog's text from the resource bundle.
     */
    static final String ANALYZING_INSTALLED_COMPONENTS = "ANALYZING_INSTALLED_COMPONENTS";
    static final String CONTACTING_THE_UPDATE_SERVER = "CONTACTING_THE_UPDATE_SERVER";
    static final String CHECKING_FOR_UPDATES_TITLE = "CHECKING_FOR_UPDATES_TITLE";
    static final String CHECKING_FOR_UPDATES = "CHECKING_FOR_UPDATES";
    static final String UPDATES_ARE_AVAILABLE_TITLE = "UPDATES_ARE_AVAILABLE_TITLE";
    static final String YOU_ARE_UP_TO_DATE_TITLE = "YOU_ARE_UP_TO_DATE_TITLE";
    static final String YOU_ARE_UP_TO_DATE_MSG = "YOU_ARE_UP_TO_DATE_MSG";
    static final String COULD_NOT_CHECK_FOR_UPDATES = "COULD_NOT_CHECK_FOR_UPDATES";
    static final String ERROR_MALFORMED_URL = "ERROR_MALFORMED_URL"; 
    static final String ERROR_COULD_NOT_ESTABLISH_CONNECTION = "ERROR_COULD_NOT_ESTABLISH_CONNECTION";
    static final String ERR_UNEXPECTED_RESPONSE = "ERR_UNEXPECTED_RESPONSE";
    static final String BROWSER_TITLE = "BROWSER_TITLE";
    static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    static final String OK_BUTTON = "OK_BUTTON";
    static final String YES_BUTTON = "YES_BUTTON";
    static final String NO_BUTTON = "NO_BUTTON";
    static final String DETAILS_LABEL = "DETAILS_LABEL";

    // customization panel
    static final String CUSTOMIZER_TITLE = "CUSTOMIZER_TITLE";
    static final String MAINT_RELEASE_IS_AVAILABLE_MSG = "MAINT_RELEASE_IS_AVAILABLE_MSG";
    static final String EBF_IS_AVAILABLE_MSG = "EBF_IS_AVAILABLE_MSG";
    static final String INFO_IS_AVAILABLE_MSG = "INFO_IS_AVAILABLE_MSG";
    static final String VIEW_UPDATES_NOW_MSG = "VIEW_UPDATES_NOW_MSG";
    static final String CUSTOMIZER_CHECK_FOR_UPDATES_TITLE = "CUSTOMIZER_CHECK_FOR_UPDATES_TITLE";
    static final String CUSTOMIZER_CHECK_FOR_UPDATES_CB = "CUSTOMIZER_CHECK_FOR_UPDATES_CB";
    static final String CUSTOMIZER_FREQUENCY_LABEL = "CUSTOMIZER_FREQUENCY_LABEL";
    static final String CUSTOMIZER_ON_STARTUP = "CUSTOMIZER_ON_STARTUP";
    static final String CUSTOMIZER_DAILY = "CUSTOMIZER_DAILY";
    static final String CUSTOMIZER_WEEKLY = "CUSTOMIZER_WEEKLY";
    static final String CUSTOMIZER_MONTHLY = "CUSTOMIZER_MONTHLY";
    static final String CUSTOMIZER_CHECK_FOR_LABEL = "CUSTOMIZER_CHECK_FOR_LABEL";
    static final String CUSTOMIZER_EXPRESS_BUG_FIX = "CUSTOMIZER_EXPRESS_BUG_FIX";
    static final String CUSTOMIZER_VERIFIED_BUG_FIX = "CUSTOMIZER_VERIFIED_BUG_FIX";
    static final String CUSTOMIZER_MAINTENANCE_RELEASE = "CUSTOMIZER_MAINTENANCE_RELEASE";
    static final String CUSTOMIZER_NOTICES = "CUSTOMIZER_NOTICES";
    static final String CUSTOMIZER_PERFORMANCE_DATA_TITLE = "CUSTOMIZER_PERFORMANCE_DATA_TITLE";
    static final String CUSTOMIZER_SEND_PERFORMANCE_DATA_CB = "CUSTOMIZER_SEND_PERFORMANCE_DATA_CB";
    static final String CUSTOMIZER_SHARED_PREFERENCES_LABEL = "CUSTOMIZER_SHARED_PREFERENCES_LABEL";

    /**
     * Creating the instance is also when preferences are read from disk. Later calls return the
     * same object and do not reload the file.
     */
    public static UpdateServiceClient getInstance()
    {
        if (_this == null)
        {
            _this = new UpdateServiceClient();
        }
        return _this;
    }

    private UpdateServiceClient()
    {
        _preferencesFile = new File(Platform.getUserConfigurationDirectory(null), ".updateservice17");
        // Loading here, before any other method can run, means the getters and the checker see the
        // file's values instead of the field defaults.
        loadPreferences();

        // Asks the JDK networking layer to use the operating system's proxy settings for the HTTP
        // connections that urlHasMessages opens later.
        System.setProperty("java.net.useSystemProxies", "true");
    }
    
    /**
     * Any failure to open, lock or read the file returns quietly and leaves the field defaults in
     * place; parsing is handed to load2.
     */
    private void loadPreferences()
    {
        /*
         * Reads the user's preferences file under a shared lock. An empty file is
         * re-read up to 15 times, 200 ms apart, before giving up.
         */
        
        RandomAccessFile raf;
        
        // number of times an empty preferences file has been retried
        int sleepCount = 0;
        
        // Each pass opens a fresh handle, because the empty-file path closes the previous handle
        // before it sleeps.
        while (true) {
            try {
                // Read-only open fails when the file does not exist yet, so a first run keeps
                // every default.
                raf = new RandomAccessFile(_preferencesFile, "r");
            } catch (FileNotFoundException fnfe) {
                // it is ok for the preferences file to not exist
                return;
            }
            try {
                // The third argument asks for a shared lock over the whole file. Other readers may
                // hold it at the same time, while a writer's exclusive lock must wait for it.
                raf.getChannel().lock(0, Long.MAX_VALUE, true);
            } catch (IOException ioe) {
                return;
            }

            try {
                int fileSize = (int)raf.length();
                
                // save opens a FileOutputStream, which truncates the file, before it takes its
                // lock and writes. A zero length can therefore mean a write is under way. With 15
                // retries of 200 ms, the wait is at most about 3 seconds.
                if (fileSize == 0) {
                    // Closing also releases the shared lock, so a writer can finish during the
                    // sleep.
                    raf.close();
                    if (sleepCount == 15) {
                        // give up rather than looping for a long time
                        return;
                    }
                    try {
                        Thread.currentThread().sleep(200);
                        sleepCount++;
                        continue;
                    } catch (InterruptedException ie) {
                        // when interrupted, fall through and read the file as it is
                    }
                }
                
                byte[] bytes;
                bytes = new byte[fileSize];

                // The file is read whole and closed, which releases the lock, before any parsing.
                // The lock is therefore held only for the read itself.
                raf.readFully(bytes);
                raf.close();

                InputStream is2 = new ByteArrayInputStream(bytes);
                
                // load2 may delete the file on bad XML; this handle is already closed by then.
                load2(is2);
                return;
            } catch (IOException ioe) {
                return;
            }
        }
    }
    
    /**
     * Copies each recognized key from an XML properties stream into the committed fields, and
     * ignores unknown keys. A bad number becomes 0 and a bad frequency name becomes
     * DEFAULT_FREQUENCY. For booleans, any value other than "1" means false, so "true" reads as
     * false.
     */
    private void load2(InputStream is) throws IOException
    {
        boolean dataProblem = false;
        Properties properties = new Properties();
        
        try
        {
            properties.loadFromXML(is);
            if (!properties.isEmpty())
            {
                for (Enumeration e = properties.propertyNames(); e.hasMoreElements(); )
                {
                    String key = e.nextElement().toString();
                    String value = properties.getProperty(key);
                    // An empty value leaves that field at whatever it already holds, rather than
                    // resetting it.
                    if (value == null || value.isEmpty()) {
                        // so what - continue; 
                        continue;
                    }
                    if (key.equals(LAST_CHECK_DATE))
                    {
                        try 
                        {
                        	// A non-numeric value such as "abc" resets the date to 0, which makes
                        	// the next policy check run.
                        	_lastCheckDate = Long.valueOf(value);
                        }
                        catch (NumberFormatException nfe)
                        {
                        	_lastCheckDate = 0;
                        }
                    }
                    else if (key.equals(FREQUENCY))
                    {
                        try
                        {
                            // The lookup is case-sensitive: "WEEKLY" parses, while "weekly" fails
                            // and falls back to DAILY.
                            _frequency = Frequency.valueOf(Frequency.class, value);
                        }
                        catch (IllegalArgumentException iae)
                        {
                            _frequency = DEFAULT_FREQUENCY;
                        }
                    }
                    else if (key.equals(EXPRESS_BUG_FIX))
                    {
                        _checkForEBF = "1".equals(value);
                    } 
                    else if (key.equals(VERIFIED_BUG_FIX))
                    {
                        _checkForVerifiedBugFix = "1".equals(value);
                    } 
                    else if (key.equals(MAINTENANCE_RELEASE))
                    {
                        _checkForMaintenanceRelease = "1".equals(value);
                    }
                    else if (key.equals(INFORMATION))
                    {
                    	_checkForInformation = "1".equals(value);
                    }
                }
            }
        }
        catch (InvalidPropertiesFormatException ipfe)
        {
            dataProblem = true;
        }
        
        if (dataProblem)
        {
            // After deletion, the next load finds no file and starts from defaults, until a later
            // save writes valid XML.
            _preferencesFile.delete();
        }
    }
    
    /**
     * Getters return the committed values, never the pending edits made through the setters.
     */
    Frequency getFrequency()
    {
        return _frequency;
    }
    
    void setFrequency(Frequency frequency)
    {
        // Only stages the change. Nothing takes effect or reaches the file until acceptChanges.
        _newFrequency = frequency;
    }
    
    boolean getCheckForEBF()
    {
        return _checkForEBF;
    }

    void setCheckForEBF(boolean checkForEBF)
    {
        _newCheckForEBF = checkForEBF;
    }

    boolean getCheckForMaintenanceRelease()
    {
        return _checkForMaintenanceRelease;
    }

    void setCheckForMaintenanceRelease(boolean checkForMaintenanceRelease)
    {
        _newCheckForMaintenanceRelease = checkForMaintenanceRelease;
    }
    
    boolean getCheckForInformation()
    {
    	return _checkForInformation;
    }
    
    void setCheckForInformation(boolean checkForInformation)
    {
    	_newCheckForInformation = checkForInformation;
    }
    
    /**
     * Writes every committed field, including the last check date, in the same "1"/"0" and
     * enum-name format that load2 reads. Any I/O failure leaves the file as it was at that point.
     */
    private void save()
    {
        Properties properties = new Properties();
        properties.setProperty(LAST_CHECK_DATE, Long.toString(_lastCheckDate));
        properties.setProperty(FREQUENCY, _frequency.toString());
        properties.setProperty(EXPRESS_BUG_FIX, (_checkForEBF ? "1" : "0"));
        properties.setProperty(VERIFIED_BUG_FIX, (_checkForVerifiedBugFix ? "1" : "0"));
        properties.setProperty(MAINTENANCE_RELEASE, (_checkForMaintenanceRelease ? "1" : "0"));
        properties.setProperty(INFORMATION, (_checkForInformation ? "1": "0"));

        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The XML is serialized into memory first, so the file is truncated only once the
            // complete bytes are ready to write.
            properties.storeToXML(baos, null);
            byte[] b = baos.toByteArray();
            // Opening the stream truncates the file at once, and the exclusive lock comes only
            // after that; this is the window in which loadPreferences may see a zero length.
            FileOutputStream fos = new FileOutputStream(_preferencesFile);
            fos.getChannel().lock();
            fos.write(b);
            // Closing the stream also releases the exclusive lock.
            fos.close();
            // Access is narrowed again after every write, since the stream may have created the
            // file anew.
            FileUtil.limitAccessToCurrentUser(_preferencesFile);
        }
        catch (IOException ioe)
        {
            // write failures are ignored silently
        }
    }
    
    /**
     * checkUnconditionally bypasses the frequency policy. showUnconditionally shows the dialog and
     * its progress at once; otherwise the dialog appears only if updates are found.
     */
    public void showCheckForUpdatesDialog(java.awt.Window window, 
        boolean checkUnconditionally, boolean showUnconditionally)
    {
        _checkForUpdatesDialog = new CheckForUpdatesDialog(window, checkUnconditionally, showUnconditionally);
    }
    
    /**
     * Returns null when no installed.ini is found or UpdateHelper.init rejects its folder.
     * Otherwise it returns the page for the enabled update types, passed in the order maintenance,
     * information, EBF.
     */
    public String getUpdateURL()
    {
        String updateURL = null;
        File installPath = findInstalledIni();
        if (installPath != null) {
            if (UpdateHelper.init(installPath.getParent())) {
                updateURL = UpdateHelper.getUpdatesURL(
                        _checkForMaintenanceRelease, _checkForInformation, _checkForEBF);
            }
        }
        return updateURL;
    }
    
    /**
     * Seeds every pending value from the committed ones. A page that changes only some settings
     * then does not overwrite the others with false or null when the changes are accepted.
     */
    public Customizable getCustomizable()
    {
        _newFrequency = _frequency;
        _newCheckForEBF = _checkForEBF;
        _newCheckForInformation = _checkForInformation;
        _newCheckForMaintenanceRelease = _checkForMaintenanceRelease;

        return this;
    }
    
    /**
     * True when any location searched by findInstalledIni holds an existing installed.ini.
     */
    public static boolean canCheckForUpdates()
    {
        File installedIniPath = findInstalledIni();
        return (installedIniPath != null);
    }
    
    /**
     * Searches in order: the sybase.native.executable property as a directory, the SQLANY17
     * environment variable, the registry value (on Windows only), and the parent directory of that
     * same property. It returns the first installed.ini that exists, or null when none does.
     */
    private static File findInstalledIni()
    {
        File iniPath;
        // first check the 'sybase.native.executable' property and, if it is set,
        // look for installed.ini in that path
		String runtimePath  = System.getProperty("sybase.native.executable");
		if ( runtimePath != null && !runtimePath.isEmpty())
		{
			// Here the property is treated as a directory: "/a/b" yields "/a/b/installed.ini".
			File fileObj = new File(Fortify.cleanse(runtimePath));
			iniPath = new File(fileObj.getPath(), "installed.ini");

            if (iniPath.exists())
            {
                return iniPath;
            }
        }
        // next, if present, check SQLANY17; if it's not, read from registry
        String sqlany17 = Fortify.checkedGetenv("SQLANY17");
        if (sqlany17 != null && !sqlany17.isEmpty())
        {
        	File fileObj = new File(sqlany17);
			iniPath = new File(fileObj.getPath(), "installed.ini");
            if (iniPath.exists())
            {
                return iniPath;
            }
        }
        // The registry is consulted only on Windows, and only when the Registry helper reports
        // that it is available.
        if (Platform.isWindows() && Registry.isInstalled())
        {
            String sqlany17Dir = Registry.getValue(0,
                    "SOFTWARE\\SAP\\SQL Anywhere\\17.0", "Location");
            if (sqlany17Dir != null && !sqlany17Dir.isEmpty())
            {
            	File fileObj = new File(sqlany17Dir);
				iniPath = new File(fileObj.getPath(), "installed.ini");
                if (iniPath.exists())
                {
                    return iniPath;
                }
            }
        }
        // finally, check the actual runtime executable location.
		runtimePath  = System.getProperty("sybase.native.executable");
		if ( runtimePath != null && !runtimePath.isEmpty())
		{
			File fileObj = new File(Fortify.cleanse(runtimePath));
			// The same property is now treated as a file path and its parent is searched: "/a/b"
			// yields "/a/installed.ini".
			iniPath = new File(fileObj.getParent(), "installed.ini");
            if (iniPath.exists())
            {
                return iniPath;
            }
        }

        return null;
    }
    
    public CustomizationPage[] getCustomizationPages()
    {
        // A single page, backed by this object, which it edits through the package-private getters
        // and setters.
        return new CustomizationPage[] { new UpdateServiceClientCustomizationPage(this) };        
    }
    
    public Icon getCustomizationGroupIcon()
    {
        return ASAComponentsImageLoader.getImageIcon("update_service", 1001);
    }

    public String getCustomizationGroupTitle()
    {
        return getI18NMessage(CUSTOMIZER_TITLE);
    }

    public void acceptChanges()
    {
        // A null _newFrequency means nothing was staged, so no change is made and nothing is
        // saved. Otherwise save writes the new values together with the current last check date.
        if (_newFrequency != null)
        {
            _frequency = _newFrequency;
            _checkForEBF = _newCheckForEBF;
            _checkForInformation = _newCheckForInformation;
            _checkForMaintenanceRelease = _newCheckForMaintenanceRelease;
            save();
        }
    }

    /**
     * Leaves the committed values untouched. The staged values are reseeded by the next
     * getCustomizable.
     */
    public void rejectChanges()
    {
    }

    public CustomizerHost getCustomizerHost()
    {
        // not used
        return null;
    }

    public void setCustomizerHost(CustomizerHost theHost)
    {
        // not used            
    }
    
    /**
     * Looks up a message in the package resource bundle. A missing bundle or key is passed to
     * ExceptionHandler and yields "", so a label shows empty text instead of throwing.
     */
    static final String getI18NMessage(String key)
    {
        String result;
        try
        {
        	ResourceBundle bundle = ResourceBundle.getBundle("welredex.updateService.UpdateServiceClientResourceBundle");
        	result = (String)bundle.getObject(key);
        }
        catch (MissingResourceException mre)
        {
            ExceptionHandler.handleException(mre);
            result = "";
        }
        return result;
    }
    
    /**
     * Callbacks from UpdateChecker to the dialog. After the policy test passes, the checker
     * reports analyzing and then contacting the server, then usually one result: updates, no
     * updates or error. A cancellation is reported after that.
     */
    private interface UpdateCheckerOutput
    {
        void notifyAnalyzingInstalledComponents();
            
        void notifyContactingServer();
                    
        void notifyUpdatesAvailable(boolean maintenanceRelease, boolean ebf, boolean information);
       
        void notifyNoUpdates();
  
        void notifyError(String errorMsg);
            
        void notifyCancelled();
            
        /** tell UI that check was not done due to policy */
        void notifyNoCheckDone();
    }
    
    /**
     * InvocationHandler behind a dynamic proxy. Each call the checker thread makes on the proxy is
     * re-run on the Swing event dispatch thread against the wrapped target.
     */
    private static class UpdateCheckerOutputRelay implements InvocationHandler
    {
        private UpdateCheckerOutput _passthru;
        
        static UpdateCheckerOutput newInstance(UpdateCheckerOutput v)
        {
            // The proxy implements only UpdateCheckerOutput. All of its methods return void, so
            // invoke returning null is valid for every one of them.
            return(UpdateCheckerOutput) Proxy.newProxyInstance(
                    UpdateCheckerOutput.class.getClassLoader(),
                    new Class[] { UpdateCheckerOutput.class },
                    new UpdateCheckerOutputRelay(v));
        }

        private UpdateCheckerOutputRelay(UpdateCheckerOutput passthru)
        {
            _passthru = passthru;
        }
        
        /**
         * Returns at once without waiting for the dialog. invokeLater runs queued calls in the
         * order they were made, so the dialog sees progress and results in sequence. Exceptions
         * thrown by the target are swallowed.
         */
        public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable
        {
            // The UpdateChecker thread calls methods on CheckForUpdatesDialog, which
            // alter Swing components; SwingUtilities.invokeLater runs them on the
            // event dispatch thread.
        	
        	javax.swing.SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                   try {
                       method.invoke(_passthru, args);
                   } catch(Throwable t) {
                       // ignored
                   }
               }
            });
            
            return null;
        }
    }
    
    /**
     * Background thread that performs one check and reports each step through _output.
     */
    private class UpdateChecker extends java.lang.Thread
    {
        private UpdateCheckerOutput _output;
        /**
         * Set by the dialog on the event thread and read by run on this thread. Both accessors are
         * synchronized, so the change becomes visible across threads.
         */
        private boolean _cancel = false;

        // if false, a check will only be done according to the check policy.
        // If true, a check will be done regardless of policy
        private boolean _checkUnconditionally = false;

        UpdateChecker(UpdateCheckerOutput v, boolean checkUnconditionally)
        {
            assert v != null;
            setName("UpdateChecker");
            // Runs at the lowest priority so the network work yields to the user interface.
            setPriority(Thread.MIN_PRIORITY);
            _output = v;
            _checkUnconditionally = checkUnconditionally;
        }

        synchronized void setCancel()
        {
            _cancel = true;
        }
        
        synchronized boolean getCancel()
        {
            return _cancel;
        }
        
        /**
         * Determines whether we should check for updates by examining the
         * last check date/time along with the check frequency.
         * 
         * @return A boolean to determine whether we need to check for updates or not.
         */
        private boolean shouldCheck()
        {
            boolean shouldRun = false;
            // With the default date 0 the last check falls in 1970, so every calendar-based
            // frequency sees a different year and checks.
            GregorianCalendar lastCheckDate = new GregorianCalendar();
            lastCheckDate.setTime(new Date(_lastCheckDate));
            GregorianCalendar currentDate = new GregorianCalendar();
            
            // Reads the outer instance's committed frequency. The later branches use the same
            // field through the unqualified name.
            if (UpdateServiceClient.this._frequency == Frequency.NEVER)
            {
                shouldRun = false;
            }
            else if (_frequency == Frequency.ON_STARTUP)
            {
                shouldRun = true;
            }
            else if (_frequency == Frequency.DAILY)
            {
                // Compares calendar days, not elapsed time: a check at 23:59 and the next run at
                // 00:01 count as different days.
                shouldRun = lastCheckDate.get(GregorianCalendar.YEAR) != currentDate.get(GregorianCalendar.YEAR) || 
                    lastCheckDate.get(GregorianCalendar.DAY_OF_YEAR) != currentDate.get(GregorianCalendar.DAY_OF_YEAR);
            }   
            else if (_frequency == Frequency.WEEKLY)
            {
                // WEEK_OF_YEAR follows the default locale's week rules. YEAR is compared as well,
                // so two dates in different years trigger a check even when their week numbers
                // match.
                shouldRun = lastCheckDate.get(GregorianCalendar.YEAR) != currentDate.get(GregorianCalendar.YEAR) ||
                    lastCheckDate.get(GregorianCalendar.WEEK_OF_YEAR) != currentDate.get(GregorianCalendar.WEEK_OF_YEAR);
            }
            else if (_frequency == Frequency.MONTHLY)
            {
                // MONTH alone would match the same month a year later, hence the YEAR test. A
                // check on the last day of one month followed by a run on the first day of the
                // next triggers a check after one day.
                shouldRun = lastCheckDate.get(GregorianCalendar.YEAR) != currentDate.get(GregorianCalendar.YEAR) ||
                    lastCheckDate.get(GregorianCalendar.MONTH) != currentDate.get(GregorianCalendar.MONTH);                
            }
                                
            return shouldRun;
        }        

        
        /**
         * Asks one "has updates" URL whether it has messages. The result is true only when the
         * first line of the response body equals "hasMessages". An empty body or an HTTP 400 gives
         * false, and other I/O errors and malformed URLs propagate to run.
         */
        private boolean urlHasMessages(String urlString)
            throws java.io.IOException, java.net.MalformedURLException
        {          
            BufferedReader reader = null;
            HttpURLConnection uc = null;
            try
            {
                URL url = new URL(urlString);
                uc = (HttpURLConnection)url.openConnection();
                uc.setDoInput(true);
                uc.setDoOutput(true);
                uc.setUseCaches(false);                
                reader = new BufferedReader(new InputStreamReader(uc.getInputStream()));
                String result = reader.readLine();
                if (result == null)
                {
                    return false;
                }
                // The comparison is exact: surrounding whitespace or any other text gives false.
                return (result.equals("hasMessages"));                
            }
            // if we have a MalformedURLException, we'll pass it up the
            // stack to be handled. 
            catch (java.net.MalformedURLException mue)
            {
                throw mue;
            }
            catch (IOException ioe)
            {
                try {
                    // A 400 response counts as "no messages" rather than a failure. The guard and
                    // inner catch cover getResponseCode, which can itself throw when no response
                    // arrived.
                    if (uc != null && uc.getResponseCode() == 400)
                    {
                        return false;
                    }
                } catch (IOException ioe_ignore) {}
                // Other failures reach run, which reports that no connection could be established.
                throw ioe;
            }
            finally
            {
                if (reader != null)
                {
                    try { reader.close(); } catch (IOException ioe) {}
                }
            }        
        }

        
        public void run()
        {
            String errorMsg = null;
            
            // A forced check skips the policy test. Otherwise, when the policy says no,
            // notifyNoCheckDone tears down the dialog, and the return comes before the save, so
            // the last check date is unchanged.
            if (!_checkUnconditionally && !shouldCheck())
            {
                _output.notifyNoCheckDone();
                return;
            }
            
            boolean maintenanceReleaseAvailable = false;
            boolean ebfAvailable = false;
            boolean infoAvailable = false;
            
            _output.notifyAnalyzingInstalledComponents();
            
            File installPath;
            // The labeled block lets each outcome break straight to the shared cancel report and
            // save steps below.
            checkDone:
            {
                if (UpdateHelper.isInstalled())
                {
                    installPath = findInstalledIni();
                    // A missing installed.ini, or a folder that init rejects, is reported as "no
                    // updates" rather than as an error.
                    if (installPath == null)
                    {
                        _output.notifyNoUpdates();
                        break checkDone;
                    }
                    if (!UpdateHelper.init(installPath.getParent()))
                    {
                        _output.notifyNoUpdates();
                        break checkDone;
                    }
                    
                    _output.notifyContactingServer();
                    
                    // Cancellation is checked only here and after the queries. A cancel during a
                    // network request takes effect once that request returns.
                    if (getCancel()) break checkDone;
                    
                    try
                    {       
                        // One request per enabled type, in the order maintenance, information,
                        // EBF. An exception in one request skips the remaining ones and reports
                        // the error.
                        if (_checkForMaintenanceRelease){
                            String maintenanceReleaseURL = UpdateHelper.getHasUpdatesURL(true, false, false);
                            maintenanceReleaseAvailable = urlHasMessages(maintenanceReleaseURL);
                        }
                        
                        if (_checkForInformation){
                            String infoURL = UpdateHelper.getHasUpdatesURL(false, true, false);
                            infoAvailable = urlHasMessages(infoURL);
                        }
                        
                        if (_checkForEBF){
                            String ebfURL = UpdateHelper.getHasUpdatesURL(false, false, true);
                            ebfAvailable = urlHasMessages(ebfURL);
                        }
                        
                        // With maintenance false, EBF true and information false, this calls
                        // notifyUpdatesAvailable(false, true, false) and skips the no-updates
                        // report.
                        if (maintenanceReleaseAvailable || ebfAvailable || infoAvailable)
                        {
                            _output.notifyUpdatesAvailable(maintenanceReleaseAvailable, ebfAvailable, infoAvailable);
                            break checkDone;
                        }
                    }
                    catch (java.net.MalformedURLException mue)
                    {
                        errorMsg = getI18NMessage(ERROR_MALFORMED_URL);
                        _output.notifyError(errorMsg);
                        break checkDone;
                    }
                    catch (java.io.IOException ioe)
                    {
                        errorMsg = getI18NMessage(ERROR_COULD_NOT_ESTABLISH_CONNECTION);
                        _output.notifyError(errorMsg);
                        break checkDone;
                    }
                    
                    // Reached when every enabled query answered no. If no type is enabled, no
                    // request is made and this still reports no updates.
                    if (!getCancel())
                    {
                        _output.notifyNoUpdates();
                    }
                    
                }   
            }
            
            // The flag is read again here, so a cancellation is reported even if a result was
            // already queued for the dialog.
            if (getCancel())
            {
                _output.notifyCancelled();
            }
            
            // persist the last check date on the event dispatch thread
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _lastCheckDate = System.currentTimeMillis();
                    save();
                }
            });          
        }
    }
       
    /**
     * Built once per showCheckForUpdatesDialog call. It is the checker's output, the listener for
     * its own buttons, and the listener for its own window events.
     */
    private class CheckForUpdatesDialog 
        extends JDialog 
        implements ActionListener, UpdateCheckerOutput, WindowListener
    {
        private UpdateChecker _checker;
        
        private JPanel _cardPanel;
        private CardLayout _cardLayout;
        private CheckingPanel _checkingPanel;
        private ResultsPanel _resultsPanel;
        
        private JButton _yesButton;
        private JButton _noButton;
        private JButton _okButton;
        private JButton _cancelButton;
        
        private JPanel _buttonPanel;
        private CardLayout _buttonPanelLayout;
        
        private static final String CANCEL_BUTTON_PANEL = "CANCEL";
        private static final String OK_BUTTON_PANEL = "OK";
        private static final String YES_NO_BUTTON_PANEL = "YES_NO";
        
        /**
         * When false, the dialog stays hidden through progress, no-update and error results, and
         * appears only when updates are available.
         */
        private boolean _showUnconditionally;
        
        /**
         * Set by notifyUpdatesAvailable and read by showUpdates when the user answers yes.
         */
        private String _url;
        
        CheckForUpdatesDialog(java.awt.Window window, boolean checkUnconditionally,
            boolean showUnconditionally)
        {
            // Modeless, so the owner window stays usable while the check runs.
            super(window, Dialog.ModalityType.MODELESS);
            _showUnconditionally = showUnconditionally;
            _cardLayout = new CardLayout();
            _cardPanel = new JPanel(_cardLayout);
            _checkingPanel = new CheckingPanel();
            _resultsPanel = new ResultsPanel();     
            // Each card is registered under the name returned by that panel's getID, which is its
            // class name.
            _cardPanel.add(_checkingPanel, _checkingPanel.getID());
            _cardPanel.add(_resultsPanel, _resultsPanel.getID());      
            
            // initialize all the button related information
            _cancelButton = new SybButton(getI18NMessage(CANCEL_BUTTON));
            _cancelButton.addActionListener(this);
            
            _okButton = new SybButton(getI18NMessage(OK_BUTTON));
            _okButton.addActionListener(this);

            _yesButton = new SybButton(getI18NMessage(YES_BUTTON));
            _yesButton.addActionListener(this);
        
            _noButton = new SybButton(getI18NMessage(NO_BUTTON));
            _noButton.addActionListener(this);
                        
            DialogUtils.makeComponentsSameWidth(new JComponent[] { _yesButton, _noButton });
            
            _buttonPanelLayout = new CardLayout();
            _buttonPanel = new JPanel(_buttonPanelLayout);
            
            JPanel panel;
            
            panel = new JPanel(new GridBagLayout());
            panel.add(_cancelButton, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 0, 0, 0), 0, 0));
            // Button cards: cancel while checking, OK after a no-update or error result, and
            // yes/no when updates are available.
            _buttonPanel.add(panel, CANCEL_BUTTON_PANEL);
          
            panel = new JPanel(new GridBagLayout());
            panel.add(_okButton, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 0, 0, 0), 0, 0));
            _buttonPanel.add(panel, OK_BUTTON_PANEL);
            
            panel = new JPanel(new GridBagLayout());
            panel.add(_yesButton, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.LINE_END, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 0, 0, 2), 0, 0));
            panel.add(_noButton, new GridBagConstraints(2, 0, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 2, 0, 0), 0, 0));
            _buttonPanel.add(panel, YES_NO_BUTTON_PANEL);
             
            JPanel contentPanel = new JPanel(new GridBagLayout());
            contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            contentPanel.add(_cardPanel, new GridBagConstraints(0, 0, 
                1, 1, 1, 0, 
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 0, 0, 0), 0, 0));
            // The 400-pixel strut in its own row sets the minimum content width, so pack does not
            // shrink the dialog to fit the labels.
            contentPanel.add(Box.createHorizontalStrut(400), new GridBagConstraints(0, 1, 
                1, 1, 0, 0, 
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 0, 0, 0), 0, 0));     
            contentPanel.add(_buttonPanel, new GridBagConstraints(0, 2,
                1, 1, 1, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(10, 0, 0, 0), 0, 0));
            
            {
                // Escape only hides the dialog. It neither calls destroy nor cancels the checker.
                // It is registered in the window-wide input maps of both the cancel and OK
                // buttons.
                AbstractAction action = new AbstractAction()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        CheckForUpdatesDialog.this.setVisible(false);
                    }
                };
               
                KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
                InputMap inputMap = _cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
                ActionMap actionMap = _cancelButton.getActionMap();
                
                if (inputMap != null && actionMap != null){
                    inputMap.put(keyStroke, "cancel");
                    actionMap.put("cancel", action);
                }
                
                inputMap = _okButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
                actionMap = _okButton.getActionMap();
                
                if (inputMap != null && actionMap != null){
                    inputMap.put(keyStroke, "cancel");
                    actionMap.put("cancel", action);
                }
            }            
            getContentPane().add(contentPanel);
            
            setTitle(getI18NMessage(CHECKING_FOR_UPDATES_TITLE));
            // Sized with both cards present, including the results card's five blank placeholder
            // lines, so the window fits the larger of the two.
            pack();
            setResizable(false);
            setLocationRelativeTo(window);
            // Close requests are routed through windowClosing, which calls destroy.
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            addWindowListener(this);
                  
            // we need to bring this dialog to top only if showUnconditionally
            // flag is set to true.
            if (showUnconditionally)
            {
                showOurselves();
            }
           
            // The checker receives the relay proxy rather than the dialog, so its notify calls
            // reach the dialog on the event thread. It starts last, after every component exists.
            _checker = new UpdateChecker(UpdateCheckerOutputRelay.newInstance(this), checkUnconditionally);
            _checker.start();                
        }
        
        private void showOurselves()
        {
            UIUtils.ensureWindowIsVisible(this);
            setVisible(true);
        }
        
        /**
         * Cancel sets the checker's flag and hides the dialog; the checker later calls
         * notifyCancelled, which destroys it. Yes opens the updates page and then destroys the
         * dialog. OK and No only destroy it.
         */
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            if (source == _cancelButton)
            {
                if (_checker != null)
                {
                    _checker.setCancel();
                }
                setVisible(false);
            }
            else if (source == _yesButton)
            {
                showUpdates();
                destroy();
            }
            else if (source == _okButton || source == _noButton)
            {
                destroy();
            }
        }
        
        /**
         * Hides the dialog and detaches its listeners and components. Nothing here makes it
         * visible again.
         */
        private void destroy()
        {
            setVisible(false);
            removeWindowListener(this);
            _okButton.removeActionListener(this);
            _cancelButton.removeActionListener(this);
            _yesButton.removeActionListener(this);
            _noButton.removeActionListener(this);
            
            DialogUtils.removeComponents(this);
        }
        
        /**
         * Relies on _url, which notifyUpdatesAvailable sets in the same event-thread call that
         * reveals the yes button.
         */
        private void showUpdates()
        {
            String url = _url;
            
            // when the built-in browser isn't supported, pass the language,
            // user agent and (for Japanese) charset as URL arguments
            if(!HTMLWindow.isBrowserSupported()&& url.indexOf('?') > -1)
            {
            	String acceptLang = Locale.getDefault().getLanguage();
                url += "&Accept-Language=" + acceptLang;
                url+="&User-Agent=SC500";
                if (acceptLang.equals("ja")) {
                    url += "&Accept-Charset=Shift_JIS";
                }
            }
            HTMLWindow.open(url, getI18NMessage(BROWSER_TITLE), null, 400, 400);
        }
        
        public void notifyNoCheckDone()
        {
            // The policy ruled out a check. The dialog, visible only if showUnconditionally was
            // set, is torn down.
            destroy();
        }
        
        public void notifyAnalyzingInstalledComponents()
        {
            // Progress text is updated only when the dialog was shown from the start.
            if (_showUnconditionally)
            {
                _cardLayout.show(_cardPanel, _checkingPanel.getID());
                _checkingPanel.setMessage(getI18NMessage(ANALYZING_INSTALLED_COMPONENTS));
            }
        }
        
        public void notifyContactingServer()
        {
            if (_showUnconditionally)
            {
                _cardLayout.show(_cardPanel, _checkingPanel.getID());
                _checkingPanel.setMessage(getI18NMessage(CONTACTING_THE_UPDATE_SERVER));
            }
        }
        
        public void notifyUpdatesAvailable(boolean maintenanceRelease, boolean ebf, boolean information)
        {
        	// The maintenance message comes first with no leading newline; the EBF and information
        	// messages are each preceded by '\n'. With maintenance and information, the text is M,
        	// newline, I, a blank line, then the view-now prompt. With EBF alone, the text starts
        	// with an empty line.
        	StringBuilder sb = new StringBuilder();
        	if (maintenanceRelease)
        		sb.append(getI18NMessage(MAINT_RELEASE_IS_AVAILABLE_MSG));
        	if (ebf)
        	{
        		sb.append('\n');
        		sb.append(getI18NMessage(EBF_IS_AVAILABLE_MSG));
        	}
        	if (information)
        	{
        		sb.append('\n');
        		sb.append(getI18NMessage(INFO_IS_AVAILABLE_MSG));
        	}
        	sb.append("\n\n");
        	sb.append(getI18NMessage(VIEW_UPDATES_NOW_MSG));
        	
        	_resultsPanel.setMessage(getI18NMessage(UPDATES_ARE_AVAILABLE_TITLE), sb.toString());
            _cardLayout.show(_cardPanel, _resultsPanel.getID());
            _buttonPanelLayout.show(_buttonPanel, YES_NO_BUTTON_PANEL);
            // Pressing Enter now triggers Yes.
            getRootPane().setDefaultButton(_yesButton);
            
            // Arguments follow the same order as in getUpdateURL: maintenance, information, EBF.
            _url = UpdateHelper.getUpdatesURL(maintenanceRelease, information, ebf);
            
            // This is the only result that reveals a dialog that was kept hidden.
            if (!_showUnconditionally)
            {
                showOurselves(); 
            }
        }
        
        public void notifyNoUpdates()
        {              
            // A visible dialog stays open to show the up-to-date message with OK. A hidden one is
            // destroyed without ever appearing.
            if (_showUnconditionally)
            {
                _cardLayout.show(_cardPanel, _resultsPanel.getID());
                _resultsPanel.setMessage(getI18NMessage(YOU_ARE_UP_TO_DATE_TITLE),
                    getI18NMessage(YOU_ARE_UP_TO_DATE_MSG));
                _buttonPanelLayout.show(_buttonPanel, OK_BUTTON_PANEL);
                getRootPane().setDefaultButton(_okButton);
            }
            else
            {
                destroy();
            }
        }
        
        public void notifyError(String errorMsg)
        {
            if (_showUnconditionally)
            {
                _cardLayout.show(_cardPanel, _resultsPanel.getID());
                _resultsPanel.setErrorMessage(getI18NMessage(COULD_NOT_CHECK_FOR_UPDATES),
                    errorMsg);
                
                _buttonPanelLayout.show(_buttonPanel, OK_BUTTON_PANEL);
                getRootPane().setDefaultButton(_okButton);
                // Repacks because the error header gains an icon and the message may be longer
                // than the blank placeholder lines.
                pack();
            }
            else
            {
                destroy();
            }
        }
        
        /**
         * Interface UpdateCheckerOutput method called when the user cancelled the check.
         */
        public void notifyCancelled() {
            // Called after a cancellation, even when a result has already been shown.
            destroy();
        }
        
        public void windowActivated(WindowEvent windowEvent) { }
        public void windowClosed(WindowEvent windowEvent) { }
        public void windowDeactivated(WindowEvent windowEvent) { }
        public void windowDeiconified(WindowEvent windowEvent) { }
        public void windowIconified(WindowEvent windowEvent) { }
        public void windowOpened(WindowEvent windowEvent) { }
        /**
         * Closing the window tears the dialog down, just as OK does.
         */
        public void windowClosing(WindowEvent windowEvent)
        {
            destroy();
        }
    }
        
    /**
     * Card shown while checking: a bold header, an indeterminate progress bar, and a status line
     * set through setMessage.
     */
    private static class CheckingPanel extends JPanel
    {
        private JLabel _headerLabel = new JLabel(getI18NMessage(CHECKING_FOR_UPDATES));
        private JLabel _status;
        private JProgressBar _progress;
        
        CheckingPanel()
        {
            super(new GridBagLayout());
            
            configureLabelForHeading(_headerLabel);
            
            _progress = new JProgressBar();
            // Indeterminate, since the checker reports steps but no fraction of work done.
            _progress.setIndeterminate(true);
            
            // A single space gives the label its height before the first status message arrives.
            _status = new JLabel(" ");
            
            add(_headerLabel, new GridBagConstraints(0, 0,
                1, 1, 1, 0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 0), 0, 0));
            add(_progress, new GridBagConstraints(0, 1,
                1, 1, 1, 0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 0), 0, 0));
            add(_status, new GridBagConstraints(0, 2,
                1, 1, 1, 0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        
        String getID()
        {
            // The class name serves as the CardLayout key and differs from ResultsPanel's, so the
            // two cards never clash.
            return this.getClass().getName();
        }
          
        void setMessage(String text)
        {
            _status.setText(text);
        }
    }
    
    private static void configureLabelForHeading(JLabel l)
    {
    	Font f = l.getFont();
        // A 12-point font becomes 15-point bold.
        Font newFont = f.deriveFont(Font.BOLD, f.getSize2D() * 1.25f); // 125% of the current size
        l.setFont(newFont);
    }
    
    /**
     * Card shown once a result is in: a bold header and multi-line details, with an error icon for
     * failures.
     */
    private static class ResultsPanel extends JPanel
    {
        private JLabel _headerLabel = new JLabel(" ");
        private SybMultiLineLabel _detailsLabel;
        
        ResultsPanel()
        {
            super(new GridBagLayout());
            
            configureLabelForHeading(_headerLabel);
                      
            // Five blank lines reserve height for multi-line messages, so the initial pack sizes
            // the dialog for results as well as for the checking card.
            _detailsLabel = new SybMultiLineLabel(" \n \n \n \n \n");
            
            add(_headerLabel, new GridBagConstraints(0, 0,
                1, 1, 1, 0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 0), 0, 0));
          
            // Full weight and BOTH fill let the details take any extra space in the card.
            add(_detailsLabel, new GridBagConstraints(0, 1,
                1, 1, 1, 1,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        
        String getID()
        {
            return this.getClass().getName();
        }
        
        void setMessage(String header, String details)
        {
            _headerLabel.setText(header);
            _detailsLabel.setText(details);
        }
        
        void setErrorMessage(String header, String details)
        {
            _headerLabel.setText(header);
            // Adds the error icon to the header; setMessage does not clear it.
            _headerLabel.setIcon(ImageLoader.getImageIcon(getClass(), "error", 1003));
            _detailsLabel.setText(details);
        }
    }

    
    /**
     * set the help file to be used for the related property pages.
     */
    public static void setHelpFolder(String helpHomeFolder, String helpFile, String helpTopic) {
    	//do nothing;
    }
    
    private static boolean dbgEnabled()
    {
        return false;
    }    
}
