package com.sybase.util;

import com.sybase.util.win32.Registry;
import com.sybase.util.win32.Win32Util;
import com.sybase.util.win32.WindowsSystemFont;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

public class UIUtils
{
    /**
     * Sets the locale as the default for the JVM. This is the only way
     * to override the locale provided by the operating system. An attempt
     * is made to parse the locale to obtain the language, country and
     * variant.
     *
     * @param sLocale The new locale (e.g. "fr_FR")
     */
    public static void setLocale(String sLocale)
    {
        // the Sybase format providers are installed only on the first call
        boolean shouldInstallProviders = false;
        Locale locale = Locale.getDefault();
        // The first call records the OS locale and is the only one that installs the format
        // providers; later calls only change the default.
        if (_originalLocale == null)
        {
            _originalLocale = locale;
            shouldInstallProviders = true;
        }
        String sLanguage = locale.getLanguage();
        String sCountry = locale.getCountry();
        String sVariant = locale.getVariant();
        // Missing fields keep the current default's values: "fr" keeps the current country and
        // variant, while "fr_FR_x" sets all three.
        String[] tokens = sLocale.split("_");
        if (tokens.length == 3)
            sVariant = tokens[2];
        if (tokens.length >= 2)
            sCountry = tokens[1];
        if (tokens.length >= 1)
            sLanguage = tokens[0];
        // Traditional Chinese regions fall back to English with no country or variant.
        if (sLanguage.equalsIgnoreCase("zh") &&
            (sCountry.equalsIgnoreCase("HK") ||
             sCountry.equalsIgnoreCase("MO") ||
             sCountry.equalsIgnoreCase("TW")))
        {
            // Traditional Chinese locales fall back to English.
            sLanguage = "en";
            sVariant = "";
            sCountry = "";
        }

        // The "_sybase" marker is appended to the variant only once; getLocale strips it again.
        // Equal locales are not reset or counted.
        if (!sVariant.endsWith("_sybase"))
            sVariant += "_sybase";
        Locale sybaseLocale = new Locale(sLanguage, sCountry, sVariant);
        if (!sybaseLocale.equals(locale)) {
            Locale.setDefault(sybaseLocale);
            FeatureTracker.increment("locale", sLanguage+"_"+sCountry);
        }
        
        if (shouldInstallProviders) {
            SybDecimalFormatSymbolsProvider.install();
            SybDateFormatProvider.install();
        }
    }
    
    /**
     * Returns the current locale. This locale may be different from the
     * locale originally provided by the OS as the locale can be explicitly
     * set programmatically.
     * 
     * @return The current locale
     */
    public static Locale getLocale()
    {
        Locale locale = Locale.getDefault();
        
        // Separate the _sybase part of the variant
        String sVariant = locale.getVariant();
        // Removes the "_sybase" marker so callers see the plain locale; other locales are returned
        // as they are.
        if (sVariant != null && sVariant.endsWith("_sybase"))
        {
            sVariant = sVariant.substring(0, sVariant.length() - "_sybase".length());
            locale = new Locale(locale.getLanguage(), locale.getCountry(), sVariant);
        }

        return locale;
    }

    /**
     * @return The Locale provided by the OS or the JVM if user did not
     *         call setLocale
     */
    static Locale getOriginalLocale()
    {
        if (_originalLocale == null)
            _originalLocale = Locale.getDefault();
        return _originalLocale;
    }

    /**
     * Install the LookAndFeel.
     */
    public static void installLookAndFeel()
    {
        // Runs only once per JVM; _lafInstalled is set even if the setup below threw.
        if (_lafInstalled)
            return;

        try
        {
            String theme = System.getProperty("swing.defaultlaf");
            if (theme == null)
            {
                // set system theme
                if (Platform.isWindows() || Platform.isMacOS()) 
                    theme = UIManager.getSystemLookAndFeelClassName();
                else 
                    theme = "javax.swing.plaf.metal.MetalLookAndFeel";
            }
            UIManager.setLookAndFeel(theme);

            // enable Sybase focus manager
            String sybFocusManagerProp = System
                    .getProperty("com.sybase.util.sybFocusManager");
            if (sybFocusManagerProp == null
                    || !sybFocusManagerProp.equals("0"))
                SybFocusManager.install();

            // enable SybAWTListener
            Toolkit.getDefaultToolkit().addAWTEventListener(
                    new SybAWTEventListener(), AWTEvent.MOUSE_EVENT_MASK);

            // Update some console messages
            Locale systemLocale = Locale.getDefault();

            if (systemLocale.getLanguage().equals("ja"))
            {
                UIManager.put("ColorChooser.okText", "OK");
                UIManager.put("ColorChooser.cancelText", "\u30ad\u30e3\u30f3\u30bb\u30eb");
                UIManager.put("OptionPane.cancelButtonText", "\u30ad\u30e3\u30f3\u30bb\u30eb");
            }

            if (theme.equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"))
                installWindowsFixes();

            if (theme.equals("javax.swing.plaf.metal.MetalLookAndFeel"))
                installMetalFixes();

            if (theme.equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel"))
                installMotifFixes();
            
            if (Platform.isMacOS())
                installMacFixes();
            
            // Configure my L&F for those who don't have it
            String metalProp = System
                    .getProperty("com.sybase.util.crossPlatformFixes");
            if (metalProp == null || !metalProp.equals("0"))
                installCrossPlatformFixes();
        }
        catch (Throwable t)
        {
            // Failures other than the access bridge are swallowed; the fixes after the failing
            // step are then skipped, but installation is still marked done.
            if (t.getMessage() != null && t.getMessage().indexOf("AccessBridge") != -1)
            {
                // the access bridge failed to load: give up
                Toolkit.getDefaultToolkit().beep();
                System.exit(-1);
            }
        }

        _lafInstalled = true;

        // Enable EventMonitor (unless explicitly disabled)
        String eventMonitorProp = System.getProperty("com.sybase.util.eventMonitor");
        if (eventMonitorProp == null || !eventMonitorProp.equals("0"))
            EventMonitor.install();

        resetAWTToolkitResources();

        // don't leave the working directory in a missing folder or in system32
        if (Platform.isVista())
        {
            // On Vista the working directory is moved to the user's home when it does not exist,
            // is not a directory or ends in system32. It stays unchanged if the home folder is
            // missing too.
            String userDir = Fortify.cleanse(System.getProperty("user.dir"));
            File f = new File(userDir);
            if (!f.exists() 
                    || !f.isDirectory() 
                    || userDir.toLowerCase().endsWith(":\\windows\\system32"))
            {
                File newf = new File(Fortify.checkedGetenv("HOMEDRIVE") + Fortify.checkedGetenv("HOMEPATH"));
                if (newf.exists() && newf.isDirectory())
                    System.setProperty("user.dir", newf.getAbsolutePath());
            }
        }
        
        // Track monitor sizes
        GraphicsDevice[] screens = GraphicsEnvironment.
            getLocalGraphicsEnvironment().getScreenDevices();
        for (int i = 0, n = screens.length; i < n; i++)
        {
            DisplayMode dm = screens[i].getDisplayMode(); 
            int width, height;
            if (dm != null)
            {
                width = dm.getWidth();
                height = dm.getHeight();
            }
            else
            {
                // A screen without a display mode is counted as 0x0.
                width = 0; height = 0;
            }
            FeatureTracker.increment("monitor", Integer.toString(width) + "x" + Integer.toString(height));
        }
    }

    /**
     * reset toolkit resource so it uses the correct localized resources (specifically key names).
     */
    public static void resetAWTToolkitResources()
    {
        try
        {
            Toolkit t = Toolkit.getDefaultToolkit();
            // The static resources field of Toolkit is read and replaced by reflection. Any
            // failure throws an AssertionError, which, when called from installLookAndFeel,
            // propagates because it comes after the try block. The bundle is replaced only if one
            // was already loaded.
            Field resourcesFld = Toolkit.class.getDeclaredField("resources");
            resourcesFld.setAccessible(true);
            ResourceBundle rb = (ResourceBundle) resourcesFld.get(null);
            if (rb != null)
                resourcesFld.set(null, KeyNameResourcesBase.getBundle());
        }
        catch (Exception e)
        {
            // not good
            // either code has changed, or KeyNameResourcesBase is inaccessible.
            throw new AssertionError("The fix that ensures AWT uses the correct localized resources is broken. See UIUtils.resetAWTToolkitResources() for details.");
        }
    }

    /**
     * @return true iff mnemonics should be hidden in user interface elements
     * depending on whether the alt key is down
     */
    static boolean isMnemonicHidden()
    {
        return false;
    }

    /**
     * @return true iff current L&F is windows L&F
     */
    public static boolean isWindowsLAF()
    {
        return UIManager.getLookAndFeel().getClass().getName().equals(
                "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    }

    /**
     * Mac L&F fixes
     * Should be called after lookAndFeel is set.
     */
    static void installMacFixes()
    {
        MacRootPaneUI.install();
    }
    
    /**
     * @return true iff xp look and feel is active.
     */
    public static boolean isXPLookAndFeelActive()
    {
        return isXP();
    }

    /**
     * @return true iff xp look and feel is active.
     */
    static boolean isXP()
    {
        // the toolkit reports whether a visual style theme is active
        boolean active = false;
        Object o = Toolkit.getDefaultToolkit().getDesktopProperty(
                "win.xpstyle.themeActive");
        if (o != null && o instanceof Boolean)
            active = ((Boolean)o).booleanValue();
        return active;
    }
    
    /**
     * Cross Platform L&F fixes if necessary
     * Should be called after lookAndFeel is set.
     */
    static void installCrossPlatformFixes()
    {
        UIDefaults defaults = UIManager.getDefaults();

        // rewire a specialized TableUI unless Synth or GTK is active
        if (!UIManager.getLookAndFeel().getID().equals("Synth")
                && !UIManager.getLookAndFeel().getID().equals("GTK"))
        {
        	// The previous TableUI class is kept under "Default_TableUI" before being replaced, so
        	// the replacement can reach it.
        	defaults.putDefaults(new Object[] { "Default_TableUI",
                    defaults.get("TableUI"), "TableUI",
                    "com.sybase.util.SybTableUI" });
        }

        // remove ctrl h from textComponent default bindings
        // so that Help Contents menu can get ctrl h.
        removeKeystrokeBinding(defaults, "ctrl H", "TextField.focusInputMap",
                "PasswordField.focusInputMap", "TextArea.focusInputMap",
                "TextPane.focusInputMap", "EditorPane.focusInputMap");

        // remove native ctrl n, ctrl p bindings from text areas
        removeKeystrokeBinding(defaults, "ctrl N", "TextArea.focusInputMap", "TextPane.focusInputMap",
                "EditorPane.focusInputMap");
        removeKeystrokeBinding(defaults, "ctrl P", "TextArea.focusInputMap", "TextPane.focusInputMap",
                "EditorPane.focusInputMap");    

        // rewire a specialized TableHeaderUI
        defaults.putDefaults(new Object[] { "Default_TableHeaderUI",
                defaults.get("TableHeaderUI"), "TableHeaderUI",
                "com.sybase.util.SybTableHeaderUI" });

        // TextArea's font should be monospace.
        boolean useMonospaceFont = true;

        Font f2 = (Font) defaults.get("TextArea.font");
        if (f2 != null)
        {
            JLabel tmp = new JLabel();
            FontMetrics metrics = tmp.getFontMetrics(f2);

            // A font in which 'l' and 'W' are equally wide is taken as monospaced and kept.
            // Otherwise, or when the font is missing, 12-point Monospaced is installed.
            if (f2.canDisplay('l') && f2.canDisplay('W')
                    && (metrics.charWidth('l') == metrics.charWidth('W')))
            {
                useMonospaceFont = false;
            }
        }

        if (useMonospaceFont)
        {
            defaults.putDefaults(new Object[] { "TextArea.font",
                    new Font("Monospaced", Font.PLAIN, 12) });
        }
    }

    /**
     * Remove given key stroke from input maps so that the user will not be
     * prevented from global key stroke action.
     * 
     * @param defaults the defaults
     * @param keystroke keystroke to be removed
     * @param inputMapNames input maps
     */
    private static void removeKeystrokeBinding(UIDefaults defaults,
            String keystroke, String... inputMapNames)
    {
        KeyStroke key = KeyStroke.getKeyStroke(keystroke);

        InputMap map;

        for (int i = 0; i < inputMapNames.length; i++)
        {
            map = (InputMap) defaults.get(inputMapNames[i]);

            if (map != null)
                map.remove(key);
        }
    }

    /**
     * Metal L&F fixes
     * Should be called after lookAndFeel is set.
     */
    private static void installMetalFixes()
    {
        ArrayList defaults = new ArrayList();

        // rewire a specialized OptionPaneUI that has the option/message/buttons
        // internationalized.
        defaults.add("OptionPaneUI");
        defaults.add("com.sybase.util.OptionPaneUI");

        // now put the defaults for the desired look and feel
        UIManager.getDefaults().putDefaults(defaults.toArray());
    }

    /**
     * Motif L&F fixes
     * Should be called after lookAndFeel is set.
     */
    private static void installMotifFixes()
    {
        UIDefaults d = UIManager.getDefaults();
        
        ArrayList defaults = new ArrayList();

        // rewire a specialized OptionPaneUI that has the option/message/buttons
        // internationalized.
        defaults.add("OptionPaneUI");
        defaults.add("com.sybase.util.OptionPaneUI");
        
        // make cut, paste, copy shortcuts work as on Windows
        Object obj;
        obj = d.get("TextField.focusInputMap");
        if (obj != null && obj instanceof InputMap) {
            addCutCopyPasteKeyMap((InputMap)obj);
        }
        obj = d.get("TextArea.focusInputMap");
        if (obj != null && obj instanceof InputMap) {
            addCutCopyPasteKeyMap((InputMap)obj);
        }
        obj = d.get("PasswordField.focusInputMap");
        if (obj != null && obj instanceof InputMap) {
            addCutCopyPasteKeyMap((InputMap)obj);
        }

        // now put the defaults for the desired look and feel
        d.putDefaults(defaults.toArray());
    }

    /**
     * Add Cut, Copy, Paste key map.
     * @param inputMap  input map
     */
    private static void addCutCopyPasteKeyMap(InputMap inputMap)
    {
        KeyStroke cutKey = KeyStroke.getKeyStroke("CUT");
        // Ctrl-X/C/V are bound to whatever action the CUT/COPY/PASTE keys have in the same map; a
        // missing action puts null.
        inputMap.put(KeyStroke.getKeyStroke("ctrl X"), inputMap.get(cutKey));
        KeyStroke copyKey = KeyStroke.getKeyStroke("COPY");
        inputMap.put(KeyStroke.getKeyStroke("ctrl C"), inputMap.get(copyKey));
        KeyStroke pasteKey = KeyStroke.getKeyStroke("PASTE");
        inputMap.put(KeyStroke.getKeyStroke("ctrl V"), inputMap.get(pasteKey));
    }
    

    /**
     * Xp/2000 fixes
     */
    private static void installWindowsFixes()
    {
        boolean enableWindowsSystemColors = true;
        boolean enableWindowsSystemFonts = true;

        String windowsSystemColorsProp = System.getProperty("com.sybase.util.windowsSystemColors");
        if (windowsSystemColorsProp != null && windowsSystemColorsProp.equals("0"))
            enableWindowsSystemColors = false;

        String windowsSystemFontsProp = System.getProperty("com.sybase.util.windowsSystemFonts");
        if (windowsSystemFontsProp != null && windowsSystemFontsProp.equals("0"))
            enableWindowsSystemFonts = false;

        // fix highlighting colors issues
        if (enableWindowsSystemColors)
        {
            // installs initial colors
            fixWindowsColors();

            // listen for adjustments to the theme when changed
            // (happens when user selects a new theme in the display properties dialog).
            PropertyChangeListener pcl = new PropertyChangeListener()
            {
                // Reapplies the colors when the theme changes, because SystemColor values may
                // differ under the new theme.
                public void propertyChange(PropertyChangeEvent evt)
                {
                    fixWindowsColors();
                }
            };

            Toolkit.getDefaultToolkit().addPropertyChangeListener(
                    "win.xpstyle.themeActive", pcl);
        }

        // fonts
        if (enableWindowsSystemFonts)
            fixWindowsFonts();
    }

    /**
     * Fix highlight colors for Windows L&F (XP and Win 2000)
     */
    private static void fixWindowsColors()
    {
        Insets topLeft = new Insets(1, 1, 1, 1);

        Border etchedInBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                SystemColor.controlLtHighlight, SystemColor.controlHighlight,
                SystemColor.controlDkShadow, SystemColor.controlShadow);

        Border etchedOutBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED,
                SystemColor.controlHighlight, SystemColor.controlShadow);

        Border plainBlackEdge = BorderFactory.createLineBorder(SystemColor.controlText, 1);

        MyFocusCellHighlightBorder tmpBorder = new MyFocusCellHighlightBorder();

        // install disabled foreground and background
        UIDefaults defaults = UIManager.getDefaults();
        ArrayList tableDefaults = new ArrayList();

        // use WindowsTabbedPaneUI
        tableDefaults.add("TabbedPaneUI");
        tableDefaults.add("com.sybase.util.WindowsTabbedPaneUI");

        // Change the foreground color of disabled buttons to dark grey
        tableDefaults.add("Button.disabledForeground");
        tableDefaults.add(SystemColor.controlShadow);

        // Change the background color of disabled buttons
        tableDefaults.add("Button.disabledBackground");
        tableDefaults.add(SystemColor.controlLtHighlight);

        // Change button foreground
        tableDefaults.add("Button.focus");
        tableDefaults.add(SystemColor.controlText);

        if (isWindows2000LAF())
        {
            // Change the foreground color of enabled labels to the window text color
            tableDefaults.add("Label.foreground");
            tableDefaults.add(SystemColor.windowText);
        }

        // Change the foreground color of disabled labels to dark grey
        tableDefaults.add("Label.disabledForeground");
        tableDefaults.add(SystemColor.controlShadow);

        // Change the shadow color of disabled labels
        tableDefaults.add("Label.disabledShadow");
        tableDefaults.add(SystemColor.controlLtHighlight);

        // Change focus foreground
        tableDefaults.add("CheckBox.focus");
        tableDefaults.add(SystemColor.controlText);

        // Change focus foreground
        tableDefaults.add("RadioButton.focus");
        tableDefaults.add(SystemColor.controlText);

        // Change textfield background and content area selection color
        // correctly.
        tableDefaults.add("TextFieldUI");
        tableDefaults.add("com.sybase.util.SybWindowsTextFieldUI");

        tableDefaults.add("FormattedTextFieldUI");
        tableDefaults.add(
                 "com.sybase.util.SybWindowsFormattedTextFieldUI");

        // make margin of textarea small
        tableDefaults.add("TextArea.margin");
        tableDefaults.add(topLeft);

        // use SybWindowsTextAreaUI
        tableDefaults.add("TextAreaUI");
        tableDefaults.add("com.sybase.util.SybWindowsTextAreaUI");

        // add plain border to combo lists
        try
        {
            // The combo popup border is a static field in the platform class, set reflectively.
            // Runtime exceptions propagate; checked reflection failures keep the default border.
            Class c = Class.forName("javax.swing.plaf.basic.BasicComboPopup");
            Field f = c.getDeclaredField("LIST_BORDER");
            f.setAccessible(true);
            f.set(null, new LineBorder(SystemColor.controlText, 1));
        }
        catch (RuntimeException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            ;
        }

        // remove ctrl-n, ctrl-p from menubar processing so these
        // should become available for the parent windows.
        UIDefaults d = UIManager.getDefaults();
        // Removing the menu bar window bindings frees ctrl-N and ctrl-P for the parent windows.
        d.remove("MenuBar.windowBindings");

        // Change disabled menu items foreground color
        tableDefaults.add("MenuItem.disabledForeground");
        tableDefaults.add(SystemColor.controlShadow);

        tableDefaults.add("RadioButtonMenuItem.disabledForeground");
        tableDefaults.add(SystemColor.controlShadow);

        tableDefaults.add("CheckBoxMenuItem.disabledForeground");
        tableDefaults.add(SystemColor.controlShadow);

        // make border of scrollpane look like text field
        tableDefaults.add("ScrollPane.border");
        tableDefaults.add(etchedInBorder);

        // make border of titledborder look plain
        if (isWindows2000LAF())
        {
            tableDefaults.add("TitledBorder.border");
            tableDefaults.add(etchedOutBorder);
        }

        // titledborder title color uses the window text color
        if (isWindows2000LAF())
        {
            tableDefaults.add("TitledBorder.titleColor");
            tableDefaults.add(SystemColor.windowText);
        }

        // set viewport background
        tableDefaults.add("Viewport.background");
        tableDefaults.add(SystemColor.window);

        // rewire a specialized TableUI that understands WindowsTable
        tableDefaults.add("TableUI");
        tableDefaults.add("com.sybase.util.WindowsTableUI");

        // table default text uses the window text color
        tableDefaults.add("Table.foreground");
        tableDefaults.add(SystemColor.windowText);

        // table autostart row edit support
        tableDefaults.add("Table.focusCellForeground");
        tableDefaults.add(SystemColor.windowText);

        // table cell line color change
        if (isXPLookAndFeelActive())
        {
            tableDefaults.add("Table.focusCellHighlightBorder");
            tableDefaults.add(BorderFactory.createLineBorder(
                            getSelectionBorderColor(), 1));

            tableDefaults.add("Table.selectionBackground");
            tableDefaults.add(getSelectionBackground());

            tableDefaults.add("Table.selectionForeground");
            tableDefaults.add(getSelectionForeground());
        }
        else
        {
            tableDefaults.add("Table.focusCellHighlightBorder");
            tableDefaults.add(tmpBorder);

            tableDefaults.add("Table.selectionBackground");
            // In the non-XP case the entries are put with null values.
            tableDefaults.add(null);

            tableDefaults.add("Table.selectionForeground");
            tableDefaults.add(null);
        }
        
        // List defaults
        tableDefaults.add("List.focusCellHighlightBorder");
        tableDefaults.add(tmpBorder);

        // rewire specialized ListUI that understands selected row focus
        tableDefaults.add("ListUI");
        tableDefaults.add("com.sybase.util.WindowsListUI");
        
        // System default hash color is too faint, use a stronger shade
        tableDefaults.add("Tree.hash");
        tableDefaults.add(SystemColor.textInactiveText);

        // rewire specialized TreeUI
        tableDefaults.add("TreeUI");
        tableDefaults.add("com.sybase.util.WindowsTreeUI");

        // Change expanded icon
        tableDefaults.add("Tree.expandedIcon");
        tableDefaults.add(new ExpandedTreeIcon());

        // Change collapsed icon
        tableDefaults.add("Tree.collapsedIcon");
        tableDefaults.add(new CollapsedTreeIcon());

        if (isXPLookAndFeelActive())
        {
            tableDefaults.add("Tree.selectionBackground");
            tableDefaults.add(getSelectionBackground());

            tableDefaults.add("Tree.selectionForeground");
            tableDefaults.add(getSelectionForeground());

            tableDefaults.add("Tree.selectionBorderColor");
            tableDefaults.add(getSelectionBorderColor());
        }
        else
        {
            tableDefaults.add("Tree.selectionBackground");
            tableDefaults.add(null);

            tableDefaults.add("Tree.selectionForeground");  
            tableDefaults.add(null);

            tableDefaults.add("Tree.selectionBorderColor");   
            tableDefaults.add(null);
        }

        tableDefaults.add("Tree.drawDashedFocusIndicator");
        // The dashed focus line is drawn only when the XP theme is not active.
        tableDefaults.add(isXPLookAndFeelActive() ? Boolean.FALSE
                : Boolean.TRUE);

        tableDefaults.add("ToolTip.border");
        tableDefaults.add(plainBlackEdge);

        // rewire specialized OptionPaneUI that has the
        // option/message/buttons
        // internationalized.
        tableDefaults.add("OptionPaneUI");
        tableDefaults.add("com.sybase.util.OptionPaneUI");

        // always show mnemonics on buttons
        UIManager.put("Button.showMnemonics", Boolean.TRUE);

        // now put the defaults for the desired look and feel
        defaults.putDefaults(tableDefaults.toArray());
    }

    /**
     * Fix fonts for Windows L&F (XP and Win 2000)
     */
    private static void fixWindowsFonts()
    {
        // In Japanese, Korean and Chinese locales, system fonts are only used
        // when the registry asks for it.
        try
        {
            String language = System.getProperty("user.language");
            // Under the CJK languages, system fonts are used only when the registry flag is
            // exactly "1"; without the registry helper they are skipped. A null user.language
            // throws here.
            if (language.equals("ja") || language.equals("ko") || language.equals("zh"))
            {
                if (!Registry.isInstalled())
                    return;

                String forceGUIFont = Registry.getValue(0,
                        "SOFTWARE\\SAP\\SQL Anywhere", "AlwaysUseSystemFonts");
                if (!"1".equals(forceGUIFont))
                    return;
            }
        }
        catch (SecurityException e)
        {
            return;
        }

        // install windows fonts
        if (WindowsSystemFont.isInstalled() && (!dbgEnabled() || dbgPrompt("Install windows fonts?")))
        {
            ArrayList fonts = new ArrayList();
            installWindowsFonts(fonts);

            if (fonts.size() > 0)
                UIManager.getDefaults().putDefaults(fonts.toArray());
        }

        // make size adjustment for the logical DPI setting stored in the registry.
        if (Registry.isInstalled())
        {
            String path = Registry.getValue(0,
                    "SYSTEM\\CurrentControlSet\\Hardware Profiles\\Current\\Software\\Fonts",
                    "LogPixels");
            

            if (path != null && path.length() != 0)
            {
                try
                {
                    // The registry value is read as hexadecimal text, e.g. "78" is 120 DPI; text
                    // that does not parse is ignored.
                    adjustForFontDPI(Integer.parseInt(path, 16));
                }
                catch (NumberFormatException e)
                {
                    ;
                }
            }
        }
    }

    /**
     * Install font attributes from Windows system into the UI defaults.
     * @param fonts ArrayList
     */
    private static void installWindowsFonts(ArrayList fonts)
    {
        String[] affectedKeys = { "Button.font", "CheckBox.font",
                "ComboBox.font", "EditorPane.font", "FormattedTextField.font",
                "Label.font", "List.font", "RadioButton.font", "Panel.font",
                "PasswordField.font", "ProgressBar.font", "ScrollPane.font",
                "TabbedPane.font", "Table.font", "TableHeader.font",
                "TextField.font", "TextPane.font", "TitledBorder.font",
                "ToggleButton.font", "Tree.font", "Viewport.font" };

        // Note: don't change font size if difference is less than 0.1
        float sysVal = new WindowsSystemFont(15).getFont()
                .getSize2D();

        UIDefaults defaults = UIManager.getDefaults();

        for (int k = 0; k < affectedKeys.length; k++)
        {
            Font f = (Font) defaults.get(affectedKeys[k]);
            // Sizes within 0.1 of the system font are left unchanged. Every listed key must hold a
            // Font, or f is null here.
            if (Math.abs(f.getSize2D() - sysVal) > 0.1f)
            {
                // keep the style, only change the size
                f = f.deriveFont(sysVal);
                fonts.add(affectedKeys[k]);
                fonts.add(new FontUIResource(f));
            }
        }
    }

    /**
     * Adjust font for any font setting.
     * @param logPixels the logical DPI
     */
    private static void adjustForFontDPI(int logPixels)
    {
        // Above 120 DPI nothing is scaled.
        if (logPixels > 120)
            // if greater then 120 DPI the system fonts sizes are big enough no
            // size adjustments needed.
            return;

        UIDefaults defaults = UIManager.getDefaults();

        // Adjust all font sizes if system font size is set to something
        // other than default.
        Enumeration i;
        String key;
        Object obj;
        Font font;
        i = defaults.keys();

        float size;
        // scale factor in percent; 96 DPI gives 100
        float factor = 21f * logPixels / 72f + 72f;

        if (factor == 100)
            return;

        if (dbgEnabled() && !dbgPrompt("Compensate for logical font size?"))
            return;

        // Every Font in the defaults is scaled, including ones that installWindowsFonts just
        // replaced.
        while (i.hasMoreElements())
        {
            key = i.nextElement().toString();
            obj = defaults.get(key);

            if (obj instanceof Font)
            {
                font = (Font) obj;
                size = font.getSize2D() * factor / 100f;
                font = font.deriveFont(font.getStyle(), size);
                defaults.put(key, new FontUIResource(font));
            }
        }
    }

    /**
     * Show a JPopupMenu at specified point, kept inside the work area.
     * @param popup
     * @param component component to which the location is related
     * @param p point
     */
    public static void showJPopupMenu(JPopupMenu popup, JComponent component, Point p)
    {
        // keep the popup inside the work area of the screen containing the point
        Point p2 = new Point(p);
        SwingUtilities.convertPointToScreen(p2, component);
        Rectangle r = UIUtils.getWorkArea(p2.x, p2.y);

        Dimension d = popup.getPreferredSize();
        // The popup is moved back on screen: right and bottom first, then left and top. A popup
        // larger than the work area ends up aligned at its top-left corner.
        if (p2.x + d.width > r.x + r.width)
            p2.x = r.x + r.width - d.width;
        if (p2.y + d.height > r.y + r.height)
            p2.y = r.y + r.height - d.height;
        if (p2.x < r.x)
            p2.x = r.x;
        if (p2.y < r.y)
            p2.y = r.y;

        SwingUtilities.convertPointFromScreen(p2, component);

        // Each show adds a one-shot listener to the enclosing tabbed pane that closes the popup on
        // the next tab change and then removes itself.
        installListeners(component, popup);

        component.requestFocusInWindow();
        popup.show(component, p2.x, p2.y);
    }

    /**
     * TabbedPane state change handler
     */
    private static class TabSelectionHandler implements ChangeListener
    {
        private JPopupMenu _popup;

        TabSelectionHandler(JPopupMenu popup)
        {
            _popup = popup;
        }

        /*
         * Closes the popup whenever the selected state of the tabbed pane
         * changes.
         */
        public void stateChanged(ChangeEvent e)
        {
            if (_popup != null && _popup.isVisible())
                _popup.setVisible(false);

            // this is very important as it removes all strong references between
            // this handler and the popup.
            _popup = null;
            ((JTabbedPane) e.getSource()).removeChangeListener(this);
        }

    }

    /**
     * Install tab listener to the JPopupMenu invoker.
     * @param component component
     * @param popup popup menu
     */
    private static void installListeners(JComponent component,
            JPopupMenu popup)
    {

        // listen for tab selection on the tabbed pane.
        // we quickly close the popup (so that the entire tab is drawn (correctly)).
        // we also remove the listeners as soon as we are notified/closed to square with the GC.
        JTabbedPane tabbedPane = null;
        if ((tabbedPane = (JTabbedPane) SwingUtilities.getAncestorOfClass(
                JTabbedPane.class, component)) != null)
        {
            TabSelectionHandler tabSelectionHandler = new TabSelectionHandler(
                    popup);
            tabbedPane.addChangeListener(tabSelectionHandler);
        }
    }

    /**
     * Ensures that the specified window is visible on screen (and not off left/right bottom/top).
     * IF the dialog is just off the right/bottom edge of the work area
     * then the popup is pulled in to ensure it is fully visible.
     * @param w window 
     */
    public static void ensureWindowIsVisible(Window w)
    {
        Rectangle workArea;
        Rectangle bounds;
        boolean needSetBounds = false;
        
        Point loc = new Point();
        // The work area is chosen from the window's top-left screen point.
        SwingUtilities.convertPointToScreen(loc, w);
        workArea = getWorkArea(loc.x, loc.y);
        bounds = w.getBounds();

        if (bounds.x < workArea.x)
        {
            bounds.x = workArea.x;
            needSetBounds = true;
        }

        if (bounds.y < workArea.y)
        {
            bounds.y = workArea.y;
            needSetBounds = true;
        }

        // A window wider than the work area is pinned to its left edge instead of pushed off the
        // left side.
        if (bounds.x + bounds.width > workArea.x + workArea.width)
        {
            // check width larger than workArea's
            if (bounds.width <= workArea.width)
                bounds.x = workArea.x + workArea.width - bounds.width;
            else
                bounds.x = workArea.x;
            needSetBounds = true;
        }

        if (bounds.y + bounds.height > workArea.y + workArea.height)
        {
            // check height larger than workArea's 
            if (bounds.height <= workArea.height)
                bounds.y = workArea.y + workArea.height - bounds.height;
            else
                bounds.y = workArea.y;
            needSetBounds = true;
        }

        if (needSetBounds)
            w.setBounds(bounds);
    }
    
    /**
     * Gets the work area in which (essentially) Windows application can show
     * without covering its 'brother' windows.
     * 
     * @return maximum work area
     */
    public static Rectangle getWorkArea()
    {
        return getWorkArea(0,0);
    }
    
    /**
     * Gets the work area in which Windows application can show
     * without covering its 'brother' windows. If more than one monitor,
     * returns the work area of monitor displaying the point. The picked point
     * should be in the visible work area.
     * 
     * @return maximum work area
     */
    public static Rectangle getWorkArea(int x, int y)
    {
        Rectangle r = null;

        // on Windows - get the work area without taskbars from the native helper
        if (onWindows() && Win32Util.isInstalled())
        {
            r = Win32Util.getWorkArea(x, y);  //calculates work area for the screen that contains the given point.
        }
        else
        {
            // use the bounds of the screen containing the point
            GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();

            for (GraphicsDevice device: devices)
            {
                Rectangle deviceBounds = device.getDefaultConfiguration().getBounds();
                if (deviceBounds.contains(x, y))
                {
                    return deviceBounds;
                }
            }

            // otherwise fall back to the maximum window bounds
            r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        }

        return r;
    }

    /**
     * @return true iff current LAF is Windows 2000.
     */
    static boolean isWindows2000LAF()
    {
        if (Platform.isWindows())
        {
            String os_version = System.getProperty("os.version");
            try
            {
                double dOS_version = Double.parseDouble(os_version);
                // Version 5.0 counts as Windows 2000. Later versions count only when no visual
                // style theme is active; an unparsable version counts as false.
                if (dOS_version == 5.0)
                {
                    return true;
                }
                else if (dOS_version < 5.0)
                {
                    return false;
                }
                else if (dOS_version > 5.0)
                {
                    if (!isXP())
                    {
                        return true;
                    }
                }
            }
            catch (NumberFormatException e)
            {
                return false;
            }
        }
        return false;
    }

    /**
     * @return true iff default theme should draw solid sort indicators
     */
    public static boolean shouldDrawSolidSortArrow()
    {
        if (Platform.isWindows())
        {
            String os_version = System.getProperty("os.version");
            try
            {
                double dOS_version = Double.parseDouble(os_version);
                // Solid arrows from version 5.1 on; non-Windows platforms and unparsable versions
                // also get them.
                return dOS_version >= 5.1;
            }
            catch (NumberFormatException e)
            {
                return true;
            }
        }

        return true;
    }

    /**
     * Are we running on a Windows platform?
     */
    static boolean onWindows()
    {
        String osName = System.getProperty("os.name");
        boolean onWindows = (osName != null && osName.length() > 0 && (osName
                .indexOf("Windows") != -1));
        return onWindows;
    }

    private static boolean dbgEnabled()
    {
        return false;
    }

    private static boolean dbgPrompt(String question)
    {
        return false;
    }

    /**
     * Debug output of the installed fonts; does nothing in this build.
     * @param out to print the fonts
     */
    static void printInstalledFonts(PrintStream out)
    {
    }

    /**
     * Debug output of the system colors; does nothing in this build.
     * @param out print stream to print the colors
     */
    static void printSystemColors(PrintStream out)
    {
    }

    /**
     * Print color to string.
     */
    private static String printColor(SystemColor color)
    {
        return "[r=" + color.getRed() + ",g=" + color.getGreen() + ",b="
                + color.getBlue() + "]";
    }

    /**
     * Debug output of the system fonts; does nothing in this build.
     * @param out stream to print
     */
    static void printSystemFonts(PrintStream out)
    {
    }

    /**
     * Debug output of the desktop properties; does nothing in this build.
     * @param out stream to print
     */
    static void printDesktopProperties(PrintStream out)
    {
    }

    /**
     * Create an explorer-bar panel.
     * @return a new explorerbar panel.
     */
    public static JPanel createExplorerBar()
    {
        JPanel panel = null;

        if (isXP())
        {
            Color color1, color2;

            color1 = getXPColor(Part.EBP_EXPLORERBAR, State.EBEBS_NORMAL,
                    Prop.TMT_GRADIENTCOLOR1);
            if (color1 == null)
                color1 = getXPColor("explorerbar.gradientcolor1",
                        Color.DARK_GRAY);
            color2 = getXPColor(Part.EBP_EXPLORERBAR, State.EBEBS_NORMAL,
                    Prop.TMT_GRADIENTCOLOR2);
            if (color2 == null)
                color2 = getXPColor("explorerbar.gradientcolor2",
                        Color.DARK_GRAY);

            panel = new GradientPanel(color1, color2);
        }

        if (panel == null)
        {
            panel = new JPanel();
            panel.setBackground(UIManager.getColor("Tree.background"));
        }

        return panel;
    }

    /**
     * Create an explorer-bar header panel.
     * @return a new explorer-bar header panel.
     */
    public static JPanel createExplorerBarHeader()
    {
        JPanel panel = null;

        if (isXP())
        {
            BufferedImage image;
            Insets sizingMargins;

            image = getXPImage(Part.EBP_NORMALGROUPHEAD, State.EBNGHS_NORMAL);
            if (image == null)
                image = getXPImage("explorerbar.normalgrouphead.imagefile");

            if (image != null)
            {
                sizingMargins = getXPMargin(Part.EBP_NORMALGROUPHEAD,
                        State.EBNGHS_NORMAL, Prop.TMT_SIZINGMARGINS);
                if (sizingMargins == null)
                    sizingMargins = getXPMargin("explorerbar.normalgrouphead.sizingmargins");

                panel = new ImagePanel(image, sizingMargins);
                panel.setBorder(BorderFactory.createEmptyBorder(3, 4, 3, 4));
            }
        }

        if (panel == null)
        {
            panel = new JPanel();
            panel.setBackground(SystemColor.control);
            panel.setBorder(BorderFactory.createLineBorder(SystemColor.control,
                    2));
        }

        panel.setForeground(getExplorerBarHeaderTextColor());
        return panel;
    }

    /**
     * Create an explorer-bar body panel.
     * @return a new explorer-bar body panel.
     */
    public static JPanel createExplorerBarGroup()
    {
        JPanel panel = null;

        if (isXP())
        {
            BufferedImage image;
            Insets sizingMargins, contentMargins;

            image = getXPImage(Part.EBP_NORMALGROUPBACKGROUND,
                    State.EBNGBS_NORMAL);
            if (image == null)
                image = getXPImage("explorerbar.normalgroupbackground.imagefile");

            if (image != null)
            {
                sizingMargins = getXPMargin(Part.EBP_NORMALGROUPBACKGROUND,
                        State.EBNGBS_NORMAL, Prop.TMT_SIZINGMARGINS);
                if (sizingMargins == null)
                    sizingMargins = getXPMargin("explorerbar.normalgroupbackground.sizingmargins");

                panel = new ImagePanel(image, sizingMargins);

                contentMargins = getXPMargin(Part.EBP_NORMALGROUPBACKGROUND,
                        State.EBNGBS_NORMAL, Prop.TMT_CONTENTMARGINS);
                if (contentMargins == null)
                    contentMargins = getXPMargin("explorerbar.normalgroupbackground.contentmargins");
                if (contentMargins != null)
                    panel.setBorder(BorderFactory.createEmptyBorder(
                            contentMargins.top, contentMargins.left,
                            contentMargins.bottom, contentMargins.right));
            }
        }

        if (panel == null)
        {
            panel = new JPanel();
            panel.setBackground(SystemColor.window);
            panel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 1, 1, 1,
                            SystemColor.control),
                    BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        }

        panel.setForeground(getExplorerBarGroupTextColor());
        return panel;
    }

    /**
     * @return the explorer-bar header text color
     */
    public static Color getExplorerBarHeaderTextColor()
    {
        return getExplorerBarGroupTextColor();
    }

    /**
     * @return the explorer-bar group text color.
     */
    public static Color getExplorerBarGroupTextColor()
    {
        Color color = null;

        if (isXP())
        {
            color = getXPColor(Part.EBP_NORMALGROUPBACKGROUND,
                    State.EBNGBS_NORMAL, Prop.TMT_TEXTCOLOR);
            if (color == null)
                color = getXPColor("explorerbar.normalgroupbackground.textcolor",
                        null);
        }

        if (color == null)
            color = SystemColor.windowText;

        return color;
    }

    /**
     * @return the explorer-bar expand-group button image.
     */
    public static ImageIcon getExplorerBarGroupExpandButton()
    {
        ImageIcon image = null;

        if (isXP())
        {
            BufferedImage img = getXPImage(Part.EBP_NORMALGROUPEXPAND,
                    State.EBNGES_NORMAL);
            if (img == null)
                img = getXPImage("explorerbar.normalgroupexpand.imagefile", 1);

            if (img != null)
                image = new ImageIcon(img);
        }

        if (image == null)
            image = ImageLoader.getImageIcon(ImageLoader.class, "expand",
                    1006);

        return image;
    }

    /**
     * @return the explorer-bar collapse-group button image. 
     */
    public static ImageIcon getExplorerBarGroupCollapseButton()
    {
        ImageIcon image = null;

        if (isXP())
        {
            BufferedImage img = getXPImage(Part.EBP_NORMALGROUPCOLLAPSE,
                    State.EBNGCS_NORMAL);
            if (img == null)
                img = getXPImage("explorerbar.normalgroupcollapse.imagefile", 1);

            if (img != null)
                image = new ImageIcon(img);
        }

        if (image == null)
            image = ImageLoader.getImageIcon(ImageLoader.class, "collapse",
                    1006);

        return image;
    }
    
    /**
     * Returns the language code for the product.
     * <p>
     * The code is an ISO language code, possibly followed by '_' and a
     * country code. "zh", "tw" and "hk" are mapped to "zh_CN", "zh_TW"
     * and "zh_HK".
     * 
     * @param envName the environmental variable to examine first
     * @param registryKey the registry group to look at next
     * @return the language code for the product
     */
    public static String getLanguageCode(String envName, String registryKey)
    {
        String localecode = null;

        if (envName != null)
            localecode = System.getenv(envName);
        // The per-user registry hive (1) is tried before the machine-wide one (0).
        if ((localecode == null) && Registry.isInstalled() && (registryKey != null))
        {
            localecode = Registry.getValue(1, registryKey, "Language");
            if (localecode == null)
                localecode = Registry.getValue(0, registryKey, "Language");
        }
        if (localecode == null)
        {
            localecode = Locale.getDefault().getLanguage();
            String locallanguage = Locale.getDefault().getCountry();
            if (!locallanguage.isEmpty())
                localecode += "_" + locallanguage; // e.g. en_US or pt_BR
        }
        
        // Bare codes are mapped after all lookups. A code that already carries a country, such as
        // "zh_TW", is returned as is.
        if (localecode.equalsIgnoreCase("zh"))
            localecode = "zh_CN";
        else if (localecode.equalsIgnoreCase("tw"))
            localecode = "zh_TW";
        else if (localecode.equalsIgnoreCase("hk"))
            localecode = "zh_HK";
        
        return localecode;
    }
 
    // package private constants.
    enum Part
    {
        EBP_EXPLORERBAR("explorerbar", 0), 
        EBP_NORMALGROUPBACKGROUND("explorerbar.normalgroupbackground", 5), 
        EBP_NORMALGROUPCOLLAPSE("explorerbar.normalgroupcollapse", 6), 
        EBP_NORMALGROUPEXPAND("explorerbar.normalgroupexpand", 7), 
        EBP_NORMALGROUPHEAD("explorerbar.normalgrouphead", 8);

        private final String name;
        private final int value;

        private Part(String name, int value)
        {
            this.name = name;
            this.value = value;
        }

        /**
         * The widget name is the part name up to the first dot, e.g. "explorerbar.normalgrouphead"
         * gives "explorerbar".
         */
        String getWidget()
        {
            int index = name.indexOf(".");
            return (index > 0) ? name.substring(0, index) : name;
        }

        @Override
        public String toString()
        {
            return name + '=' + value;
        }

        static Part getPart(String name)
        {
            Part parts[] = values();
            for (int i = 0; i < parts.length; i++)
                if (parts[i].name.equals(name))
                    return parts[i];
            return null;
        }
    }

    // package private constants.
    enum State
    {
        EBEBS_NORMAL(Part.EBP_EXPLORERBAR, "normal", 0), 
        EBNGHS_NORMAL(Part.EBP_NORMALGROUPHEAD, "normal", 0),
        EBNGBS_NORMAL(Part.EBP_NORMALGROUPBACKGROUND, "normal", 0), 
        EBNGCS_NORMAL(Part.EBP_NORMALGROUPCOLLAPSE, "normal", 1),
        EBNGCS_HOT(Part.EBP_NORMALGROUPCOLLAPSE, "hot", 2),
        EBNGCS_PRESSED(Part.EBP_NORMALGROUPCOLLAPSE, "pressed", 3), 
        EBNGES_NORMAL(Part.EBP_NORMALGROUPEXPAND, "normal", 1),
        EBNGES_HOT(Part.EBP_NORMALGROUPEXPAND, "hot", 2),
        EBNGES_PRESSED(Part.EBP_NORMALGROUPEXPAND, "pressed", 3);

        private final Part part;
        private final String stateName;
        private final int value;

        private State(Part part, String stateName, int value)
        {
            this.part = part;
            this.stateName = stateName;
            this.value = value;
        }

        @Override
        public String toString()
        {
            return part + "(" + stateName + "=" + value + ")";
        }

    }

    // package private constants.
    enum Prop
    {
        TMT_SIZINGMARGINS("sizingmargins", Insets.class, 3601),
        TMT_CONTENTMARGINS("contentmargins", Insets.class, 3602), 
        TMT_TEXTCOLOR("textcolor", Color.class, 3803),
        TMT_GRADIENTCOLOR1("gradientcolor1", Color.class, 3810),
        TMT_GRADIENTCOLOR2("gradientcolor2", Color.class, 3811);

        private final String propName;
        private final Class type;
        private final int value;

        Prop(String propName, Class type, int value)
        {
            this.propName = propName;
            this.type = type;
            this.value = value;
        }

        @Override
        public String toString()
        {
            return propName + '[' + type.getName() + "] = " + value;
        }
    }

    /**
     * Get images from XP. The image is transparent.
     * @param partId the part Id
     * @param stateId the state Id
     * @return the image
     */
    private static BufferedImage getXPImage(Part partId, State stateId)
    {
        BufferedImage image = null;
        try
        {
            // The theme reader is reached by reflection. Any failure (class missing, access
            // denied, different signature) leaves the result null, and callers then try the
            // desktop-property fallback.
            Class themeReaderClass = Class.forName("sun.awt.windows.ThemeReader");

            Method themeReaderGetPartSize = themeReaderClass.getDeclaredMethod(
                    "getPartSize", new Class[] { String.class,
                            Integer.TYPE, Integer.TYPE });
            themeReaderGetPartSize.setAccessible(true);
            Dimension dim = (Dimension) themeReaderGetPartSize.invoke(null,
                    new Object[] { partId.getWidget(), new Integer(partId.value),
                            new Integer(stateId.value) });

            // Pixels are painted straight into the int array backing this ARGB image, so the image
            // type must stay TYPE_INT_ARGB for the DataBufferInt cast.
            image = new BufferedImage(dim.width, dim.height,
                    BufferedImage.TYPE_INT_ARGB);

            Method themeReaderPaintBackground = themeReaderClass.getDeclaredMethod(
                    "paintBackground", new Class[] { int[].class, String.class,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE,
                            Integer.TYPE });
            themeReaderPaintBackground.setAccessible(true);
            DataBufferInt dbt = (DataBufferInt) image.getRaster().getDataBuffer();
            themeReaderPaintBackground.invoke(null, new Object[] { dbt.getData(),
                    partId.getWidget(), new Integer(partId.value),
                    new Integer(stateId.value), new Integer(0), new Integer(0),
                    new Integer(dim.width), new Integer(dim.height),
                    new Integer(dim.width) });
        }
        catch (Exception e)
        {
        }

        return image;
    }

    /**
     * Convert incoming image to transparent image.
     * @param image to convert
     * @param transparentColor color to set to transparent.
     *        If color is null then magenta is used
     * @return  transparent image
     */
    private static BufferedImage convertToTransparent(BufferedImage image,
            Color transparentColor)
    {
        int width = image.getWidth();
        int height = image.getHeight();

        BufferedImage newImage = GraphicsEnvironment.getLocalGraphicsEnvironment().
            getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(width, height, 
                    BufferedImage.BITMASK);

        int npixels[] = new int[width];
        for (int y = 0, i = 0; y < height; y++)
        {
            image.getRGB(0, y, width, 1, npixels, 0, width);
            int rgb = 0;
            if (transparentColor != null)
                rgb = transparentColor.getRGB() | 0xFF000000;
            else
                rgb = 0xFFFF00FF;
            // Pixels equal to the key color (opaque magenta by default) become fully transparent;
            // the alpha bits are forced on so opaque source pixels compare equal.
            for (i = 0; i < width; i++)
                if (npixels[i] == rgb)
                    npixels[i] = 0;
            newImage.setRGB(0, y, width, 1, npixels, 0, width);
        }

        return newImage;
    }

    /**
     * Get one image of a vertical stack of square images from XP.
     * @param imageId the key of the image
     * @param index the index of the image in the stack
     * @return the image, or null if the stack has no such image
     */
    private static BufferedImage getXPImage(String imageId, int index)
    {
        BufferedImage image = getXPImage(imageId);
        if (image != null)
        {
            int width = image.getWidth();
            int height = image.getHeight();
            // each image in the stack is as high as it is wide
            int frameHeight = width;
            // The image holds height / width frames. An index beyond the last full frame gives
            // null, not a partial image.
            if (index < height / frameHeight)
            {
                BufferedImage target = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                        .getDefaultConfiguration().createCompatibleImage(width, frameHeight, BufferedImage.BITMASK);
                int[] npixels = new int[width * frameHeight];
                // Copies frame index, which starts at row index * width, into its own image.
                image.getRGB(0, index * frameHeight, width, frameHeight, npixels, 0, width);
                target.setRGB(0, 0, width, frameHeight, npixels, 0, width);
                image = target;
            }
            else
                image = null;
        }
        return image;
    }

    /**
     * Get images from XP.
     * @param imageId the key of the image
     * @return the image
     */
    private static BufferedImage getXPImage(String imageId)
    {
        BufferedImage image = null;
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Map map = (Map) toolkit.getDesktopProperty("win.xpstyle.resources.strings");
        if (map != null)
        {
            image = (BufferedImage) map.get("Image " + imageId);
            if (image == null)
            {
                Object val = map.get(imageId);
                if (val != null)
                {
                    imageId = val.toString();
                    map = (Map) toolkit.getDesktopProperty("win.xpstyle.resources.images");
                    // The strings map yields a file name, which is then looked up in the separate
                    // images map.
                    image = (BufferedImage) map.get(imageId);
                    if (image != null
                            && image.getColorModel().getTransparency() == Transparency.OPAQUE)
                        // convert to transparent
                        image = convertToTransparent(image, null);
                }
            }
        }
        return image;
    }

    /**
     * Get margin for property
     * @param propName the property key
     * @return Insets
     */

    private static Insets getXPMargin(String propName)
    {
        Insets insets = null;
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Map properties;
        properties = (Map) toolkit.getDesktopProperty("win.xpstyle.resources.strings");
        if (properties != null)
        {
            Object obj = properties.get(propName);
            String value = (obj != null) ? obj.toString() : null;
            if (value != null && value.length() > 0)
            {
                StringTokenizer tok = new StringTokenizer(value, " \t,");
                if (tok.countTokens() == 4)
                {
                    try
                    {
                        int left = Integer.parseInt(tok.nextToken());
                        int right = Integer.parseInt(tok.nextToken());
                        int top = Integer.parseInt(tok.nextToken());
                        int bottom = Integer.parseInt(tok.nextToken());
                        // The theme string lists margins as left, right, top, bottom; Insets takes
                        // top, left, bottom, right.
                        insets = new Insets(top, left, bottom, right);
                    }
                    catch (NumberFormatException ex)
                    {
                    }
                }
            }
        }
        return insets;
    }

    /**
     * Get the theme margins.
     * @param partId partId
     * @param stateId stateId
     * @param prop property
     * @return the margins
     */
    private static Insets getXPMargin(Part partId, State stateId, Prop prop)
    {
        Insets dim = null;
        try
        {
            Class themeReaderClass = Class.forName("sun.awt.windows.ThemeReader");

            Method themeReaderGetMargins = themeReaderClass.getDeclaredMethod(
                    "getThemeMargins", new Class[] { String.class,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE });
            themeReaderGetMargins.setAccessible(true);
            dim = (Insets) themeReaderGetMargins.invoke(null, new Object[] { partId.getWidget(),
                    new Integer(partId.value), new Integer(stateId.value),
                    new Integer(prop.value) });
        }
        catch (Exception e)
        {
        }

        return dim;
    }

    /**
     * Get color from XP.
     * @param partId  part id
     * @param stateId state id
     * @param prop property
     * @return the color
     */
    private static Color getXPColor(Part partId, State stateId, Prop prop)
    {
        Color color = null;
        try
        {
            Class themeReaderClass = Class.forName("sun.awt.windows.ThemeReader");

            Method themeReaderGetMargins = themeReaderClass.getDeclaredMethod("getColor",
                    new Class[] { String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE });
            themeReaderGetMargins.setAccessible(true);
            color = (Color) themeReaderGetMargins.invoke(null, new Object[] { partId.getWidget(),
                    new Integer(partId.value), new Integer(stateId.value),
                    new Integer(prop.value) });
        }
        catch (Exception e)
        {
        }

        return color;
    }

    /**
     * Get color from XP.
     * @param colorId the color key
     * @param defaultColor the color to use if the color could not be found
     * @return the color
     */
    private static Color getXPColor(String colorId, Color defaultColor)
    {
        Map map;
        Color color = null;
        map = (Map) Toolkit.getDefaultToolkit().getDesktopProperty(
                "win.xpstyle.resources.strings");
        if (map != null)
        {
            color = (Color) map.get("Color " + colorId);
            if (color == null)
            {
                String rgb = (String) map.get(colorId);
                if (rgb != null && rgb.length() > 0)
                {
                    StringTokenizer tok = new StringTokenizer(rgb, " \t,");
                    // Only exactly three tokens parse as a color; anything else, or a non-number,
                    // falls back to defaultColor.
                    if (tok.countTokens() == 3)
                    {
                        try
                        {
                            int red = Integer.parseInt(tok.nextToken());
                            int green = Integer.parseInt(tok.nextToken());
                            int blue = Integer.parseInt(tok.nextToken());
                            color = new Color(red, green, blue);
                        }
                        catch (NumberFormatException ex)
                        {
                        }
                    }
                }
            }
        }

        if (color == null)
            color = defaultColor;

        return color;
    }

    /**
     * Shorten the pathname to fit in a component of the specified width.
     * <p>
     * Path components are replaced by an ellipsis from the middle of the
     * path until it fits.
     * </p><p>
     * Assumes the string is for a File, and uses the platform file separator.
     * </p>
     *
     * @param  path    The pathname to shorten. May not be &lt;code&gt;null&lt;/code&gt;.
     * @param  fm      The FontMetrics for the font the string will be displayed in.
     *                 May not be &lt;code&gt;null&lt;/code&gt;.
     * @param  width   The width of the display area (in pixels).
     * @return The shortened pathname.
     */

    public static String shrinkPathnameToWidth(String path, FontMetrics fm,
            int width)
    {
        return shrinkPathnameToWidth(path, fm, width, false);
    }

    /**
     * Shorten the pathname to fit in a component of the specified width.
     * <p>
     * Path components are replaced by an ellipsis from the middle of the
     * path until it fits.
     * </p><p>
     * Assumes the string is for a File, and uses the platform file separator.
     * </p>
     *
     * @param  path     The pathname to shorten. May not be &lt;code&gt;null&lt;/code&gt;.
     * @param  fm       The FontMetrics for the font the string will be displayed in.
     *                  May not be &lt;code&gt;null&lt;/code&gt;.
     * @param  width    The width of the display area (in pixels).
     * @param  centered measure component widths to keep the ellipsis centered
     * @return The shortened pathname.
     */

    public static String shrinkPathnameToWidth(String path, FontMetrics fm,
            int width, boolean centered)
    {
        String pSep = File.separator;

        // Returns the path unchanged when it already fits. A path with no separator has no
        // directories, so dirCount is 0.
        if (SwingUtilities.computeStringWidth(fm, path) <= width)
            return path;

        int ellipsisWidth = SwingUtilities.computeStringWidth(fm, "...");
        if (ellipsisWidth >= width)
            return "...";

        int sepWidth = SwingUtilities.computeStringWidth(fm, pSep);
        // File.separator is a regex here; a backslash must be doubled or split would fail on
        // Windows.
        String[] comps = path.split(pSep.replace("\\", "\\\\")); // need to escape for split
        int compCount = comps.length;
        String fileName = comps[compCount - 1];
        int fileNameWidth = SwingUtilities.computeStringWidth(fm, fileName);

        // the root (if any) and the directories between it and the file name
        String root;
        int rootWidth;
        int dirCount;
        String[] dirs;
        // For an absolute path the first component is the root (e.g. "C:" or "" for "/"), kept
        // with its separator; the directories exclude it and the file name.
        if (new File(path).isAbsolute())
        {
            root = comps[0] + pSep;
            rootWidth = SwingUtilities.computeStringWidth(fm, root);
            if (centered)
            {
                if (rootWidth + ellipsisWidth >= width)
                    return truncateString(root, fm, width, "", "...", "", false, true);
            }
            else if (SwingUtilities.computeStringWidth(fm, root + "...") >= width)
            {
                return truncateString(root, fm, width, "", "...", "", false, false);
            }
            dirCount = compCount - 2;
            dirs = new String[dirCount];
            System.arraycopy(comps, 1, dirs, 0, dirCount);
        }
        else
        {
            root = "";
            rootWidth = 0;
            dirCount = compCount - 1;
            dirs = new String[dirCount];
            System.arraycopy(comps, 0, dirs, 0, dirCount);
        }

        String pathShortened;
        if (centered)
        {
            int[] dirWidths = new int[dirCount];
            for (int k = 0; k < dirCount; k++)
                dirWidths[k] = SwingUtilities.computeStringWidth(fm, dirs[k]);

            if (rootWidth + ellipsisWidth + sepWidth + fileNameWidth > width)
            {
                // even the file name alone does not fit
                pathShortened = truncateString(fileName, fm, width, root + "...", "", "", true, true);
            }
            else
            {
                // The middle directory (index middle) is always hidden behind the ellipsis from
                // the start; the head keeps [0, middle) and the tail keeps [middle+1, dirCount).
                int middle = dirCount / 2;
                boolean even = dirCount % 2 == 0;
                // directories [0, headEnd) are shown before the ellipsis,
                // directories [tailStart, dirCount) after it
                int headEnd = middle;
                int tailStart = middle + 1;
                int headWidth = 0;
                for (int k = 0; k < headEnd; k++)
                    headWidth += dirWidths[k] + sepWidth;
                int tailWidth = 0;
                for (int k = tailStart; k < dirCount; k++)
                    tailWidth += sepWidth + dirWidths[k];

                // Same alternating removal as the non-centered branch, but on pixel widths
                // precomputed per directory rather than by re-measuring the string.
                while (rootWidth + headWidth + ellipsisWidth + tailWidth + sepWidth + fileNameWidth > width)
                {
                    // drop components alternately on either side of the middle
                    if (even)
                    {
                        if (middle - headEnd <= tailStart - middle - 1)
                            headEnd--;
                        else
                            tailStart++;
                    }
                    else if (middle - headEnd < tailStart - middle - 1)
                        headEnd--;
                    else
                        tailStart++;

                    headWidth = 0;
                    for (int k = 0; k < headEnd; k++)
                        headWidth += dirWidths[k] + sepWidth;
                    tailWidth = 0;
                    for (int k = tailStart; k < dirCount; k++)
                        tailWidth += sepWidth + dirWidths[k];
                }

                StringBuilder shortenedPath = new StringBuilder(root);
                for (int k = 0; k < headEnd; k++)
                {
                    shortenedPath.append(dirs[k]);
                    shortenedPath.append(pSep);
                }
                shortenedPath.append("...");
                for (int k = tailStart; k < dirCount; k++)
                {
                    shortenedPath.append(pSep);
                    shortenedPath.append(dirs[k]);
                }
                shortenedPath.append(pSep);
                shortenedPath.append(fileName);
                pathShortened = shortenedPath.toString();
            }
        }
        else
        {
            StringBuilder shortenedPath = new StringBuilder(root);
            shortenedPath.append("...");
            shortenedPath.append(pSep);
            shortenedPath.append(fileName);
            if (SwingUtilities.computeStringWidth(fm, shortenedPath.toString()) > width)
            {
                // even the file name alone does not fit
                shortenedPath.delete(root.length() + "...".length(), shortenedPath.length());
                pathShortened = truncateString(fileName, fm, width, shortenedPath.toString(), "", "", true, false);
            }
            else
            {
                int sepLength = pSep.length();
                int[] dirLengths = new int[dirCount];
                for (int k = 0; k < dirCount; k++)
                    dirLengths[k] = dirs[k].length();

                int middle = dirCount / 2;
                boolean even = dirCount % 2 == 0;
                int headEnd = middle;
                int tailStart = middle + 1;

                StringBuilder pathBuf = new StringBuilder(root);
                // length of the text before the ellipsis
                int headLength = root.length();
                for (int k = 0; k < headEnd; k++)
                {
                    pathBuf.append(dirs[k]);
                    pathBuf.append(pSep);
                    headLength += dirLengths[k] + sepLength;
                }
                pathBuf.append("...");
                // minus the length of the text after the ellipsis
                int tailOffset = 0;
                for (int k = tailStart; k < dirCount; k++)
                {
                    pathBuf.append(pSep);
                    pathBuf.append(dirs[k]);
                    tailOffset -= sepLength + dirLengths[k];
                }
                pathBuf.append(pSep);
                pathBuf.append(fileName);
                tailOffset -= sepLength + fileName.length();

                pathShortened = pathBuf.toString();
                // Stops once it fits. The whole-file-name case was handled above, so the loop ends
                // at most when both head and tail are empty.
                while (SwingUtilities.computeStringWidth(fm, pathShortened) > width)
                {
                    // drop components alternately on either side of the middle
                    if (even)
                    {
                        // Directories are dropped alternately on either side of the middle. For an
                        // even count the head side loses first on ties, which keeps the two sides
                        // balanced.
                        if (middle - headEnd <= tailStart - middle - 1)
                        {
                            headLength = headLength - dirLengths[headEnd - 1] - sepLength;
                            headEnd--;
                        }
                        else
                        {
                            tailOffset = tailOffset + dirLengths[tailStart] + sepLength;
                            tailStart++;
                        }
                    }
                    else if (middle - headEnd < tailStart - middle - 1)
                    {
                        headLength = headLength - dirLengths[headEnd - 1] - sepLength;
                        headEnd--;
                    }
                    else
                    {
                        tailOffset = tailOffset + dirLengths[tailStart] + sepLength;
                        tailStart++;
                    }
                    // tailOffset is zero or negative. It is the length of the text after the
                    // ellipsis, so pathBuf.length() + tailOffset marks where that text starts; the
                    // span between headLength and it (the old ellipsis and any dropped component)
                    // is replaced by a new ellipsis.
                    pathBuf.delete(headLength, pathBuf.length() + tailOffset);
                    pathBuf.insert(headLength, "...");
                    pathShortened = pathBuf.toString();
                }
            }
        }

        return pathShortened;
    }

    /**
     * Truncate a string with an ellipsis to fit in a component of the
     * specified width.
     *
     * @param  sb      The string to shorten. May not be &lt;code&gt;null&lt;/code&gt;.
     * @param  fm      The FontMetrics for the font the string will be displayed in.
     *                 May not be &lt;code&gt;null&lt;/code&gt;.
     * @param  width   The width of the display area (in pixels).
     * @return The shortened string.
     */
    public static String truncateString(String sb, FontMetrics fm, int width)
    {
        return truncateString(sb, fm, width, "", "", "...", false, false);
    }

    /**
     * Truncate a string with an ellipsis to fit in a component of the
     * specified width. The prefix and suffix are never truncated.
     *
     * @param  sb       The string to shorten. May not be &lt;code&gt;null&lt;/code&gt;.
     * @param  fm       The FontMetrics for the font the string will be displayed in.
     *                  May not be &lt;code&gt;null&lt;/code&gt;.
     * @param  width    The width of the display area (in pixels).
     * @param  prefix   The piece put before the string
     * @param  suffix   The piece put after the string
     * @param  ellipsis The piece that marks the removed text
     * @param  fromEnd  keep the end of the string (the text is removed from its start)
     * @param  measureTextOnly measure prefix, suffix and ellipsis once and
     *                  then only the remaining text
     * @return The shortened string.
     */
    public static String truncateString(String sb, FontMetrics fm, int width,
            String prefix, String suffix, String ellipsis, boolean fromEnd,
            boolean measureTextOnly)
    {
        String result = null;
        StringBuilder testBuf;
        int sbEditBase;

        if (measureTextOnly)
        {
            int ellipsisWidth = SwingUtilities.computeStringWidth(fm, ellipsis);
            int prefixWidth = SwingUtilities.computeStringWidth(fm, prefix);
            int suffixWidth = SwingUtilities.computeStringWidth(fm, suffix);

            if (prefixWidth + SwingUtilities.computeStringWidth(fm, sb) + suffixWidth <= width)
            {
                // entire string fits
                StringBuilder sr = new StringBuilder(prefix);
                sr.append(sb);
                sr.append(suffix);
                return sr.toString(); 
            }

            if (prefixWidth + ellipsisWidth + suffixWidth >= width)
            {
                StringBuilder smallResult = new StringBuilder(prefix);
                smallResult.append(ellipsis);
                smallResult.append(suffix);
                return smallResult.toString();
            }

            // from here on only the text itself is measured
            width = width - prefixWidth - suffixWidth - ellipsisWidth;
            testBuf = null;
            sbEditBase = 0;
        }
        else
        {
            testBuf = new StringBuilder(prefix);
            testBuf.append(sb);
            testBuf.append(suffix);

            String test = testBuf.toString();
            if (SwingUtilities.computeStringWidth(fm, test) <= width)
            {
                // perfect fit
                return test;
            }

            // not perfect - check for even minimal prefix/suffix
            StringBuilder testString = new StringBuilder(prefix);
            testString.append(ellipsis);
            testString.append(suffix);

            test = testString.toString();
            // If even prefix + ellipsis + suffix fills the width, that minimal form is returned,
            // which may be wider than width.
            if (SwingUtilities.computeStringWidth(fm, test) >= width)
                return test;

            // the text is edited after the prefix (and the leading ellipsis)
            sbEditBase = fromEnd ? (prefix.length() + ellipsis.length()) : prefix.length();
            if (fromEnd)
                testBuf.replace(prefix.length(), sbEditBase, ellipsis);
        }

        // the candidate lengths lie between rngStart and rngEnd
        int rngStart, rngEnd;

        // When keeping the tail, at least the first character is dropped (rngStart 1); when
        // keeping the head, at least the last one is dropped (rngEnd length - 1). The whole string
        // was already shown not to fit.
        if (fromEnd)
        {
            rngStart = 1;
            rngEnd = sb.length();
        }
        else
        {
            rngStart = 0;
            rngEnd = sb.length() - 1;
        }

        // The first probe is the longest possible cut. If it fits, no search is needed.
        String asf = sb.substring(rngStart, rngEnd);

        // width of the last candidate that was too wide
        int overWidth;
        if (measureTextOnly)
        {
            overWidth = SwingUtilities.computeStringWidth(fm, asf);
            if (overWidth <= width)
            {
                StringBuilder res = new StringBuilder(prefix);
                if (fromEnd)
                {
                    res.append(ellipsis);
                    res.append(asf);
                }
                else
                {
                    res.append(asf);
                    res.append(ellipsis);
                }
                res.append(suffix);
                return res.toString();
            }
        }
        else
        {
            testBuf.delete(sbEditBase, testBuf.length());
            testBuf.append(asf);
            if (!fromEnd)
                testBuf.append(ellipsis);
            testBuf.append(suffix);

            overWidth = SwingUtilities.computeStringWidth(fm, testBuf.toString());
            if (overWidth <= width)
                return testBuf.toString();
        }

        // width of the last candidate that fitted
        int fitWidth = 0;

        // alternate between an interpolated guess and the midpoint
        boolean runMid = false;

        // Binary search on the cut index. Loop invariant: the candidate at one end of the range
        // fits and the one at the other end is too wide; it stops when the two are adjacent.
        while ((rngEnd - rngStart) > 1)
        {
            int targI;
            if (runMid)
            {
                // Integer division: (width - fitWidth) / (overWidth - fitWidth) is 0 whenever
                // width is below overWidth, so this guess lands on rngStart and is nudged to
                // rngStart + 1 rather than interpolated.
                targI = (rngEnd - rngStart) * ((width - fitWidth) / (overWidth - fitWidth))
                        + rngStart;
                if (targI == rngStart)
                    targI++;
                else if (targI == rngEnd)
                    targI--;
            }
            else
            {
                // process midpoint
                targI = (rngStart + rngEnd) / 2;
            }

            if (fromEnd)
            {
                String tail = sb.substring(targI);
                int len;
                if (measureTextOnly)
                {
                    len = SwingUtilities.computeStringWidth(fm, tail);
                }
                else
                {
                    testBuf.delete(sbEditBase, testBuf.length());
                    testBuf.append(tail);
                    testBuf.append(suffix);
                    len = SwingUtilities.computeStringWidth(fm, testBuf
                            .toString());
                }
                if (len > width)
                {
                    rngStart = targI; // decr len
                    overWidth = len;
                }
                else
                {
                    rngEnd = targI; // incr len
                    fitWidth = len;
                    if (!measureTextOnly)
                        result = testBuf.toString();
                }
            }
            else
            {
                String head = sb.substring(0, targI);
                int len;
                if (measureTextOnly)
                {
                    len = SwingUtilities.computeStringWidth(fm, head);
                }
                else
                {
                    testBuf.delete(sbEditBase, testBuf.length());
                    testBuf.append(head);
                    testBuf.append(ellipsis);
                    testBuf.append(suffix);
                    len = SwingUtilities.computeStringWidth(fm, testBuf
                            .toString());
                }
                if (len > width)
                {
                    rngEnd = targI; // decr len
                    overWidth = len;
                }
                else
                {
                    rngStart = targI; // incr len
                    fitWidth = len;
                    if (!measureTextOnly)
                        result = testBuf.toString();
                }
            }

            runMid = !runMid;
        }

        // result stays null when measureTextOnly is set or when no probe fitted; the cut is then
        // rebuilt from the range end that fits (rngEnd when keeping the tail, rngStart when
        // keeping the head).
        if (result == null)
        {
            // compose the final result
            StringBuilder finalResult = new StringBuilder(prefix);

            if (fromEnd)
            {
                finalResult.append(ellipsis);
                finalResult.append(sb.substring(rngEnd));
            }
            else
            {
                finalResult.append(sb.substring(0, rngStart));
                finalResult.append(ellipsis);
            }

            finalResult.append(suffix);

            result = finalResult.toString();
        }

        return result;
    }
    
    /**
     * Ensure JTable columns line up by calculating preferred column widths which depend on looking at the
     * contents of the column.  This should only be
     * called from the Swing event thread since it accesses the JTable model.
     * @param jt The JTable
     * @param rowLimit limit to how many rows to be sized on, or -1 for the rows fitting the viewport.
     * @param maximumColumnWidth maximum amount to show
     * @param minimumColumnWidth minimum amount to show
     */
    public static void sizeTableColumnsToFit(JTable jt, int rowLimit, int maximumColumnWidth,
                                             int minimumColumnWidth)
    {
        assert (jt != null);
        assert (rowLimit >= -1);
        assert (maximumColumnWidth >= 0);
        assert (minimumColumnWidth >= 0);

        int cc = jt.getColumnCount();
        
        if (rowLimit == -1)
        {
            // -1 means the rows that fit the preferred viewport height, e.g. 400 / 16 = 25 rows.
            rowLimit = jt.getPreferredScrollableViewportSize().height / jt.getRowHeight();
        }
        
        // dont try to process too many rows for pathologically large tables.
        int processingRows = Math.min(jt.getRowCount(), rowLimit);
        
        for (int i=0; i<cc; i++)
        {
            sizeTableColumnToFit(jt, i, processingRows, maximumColumnWidth, minimumColumnWidth);
        }
        
        jt.sizeColumnsToFit(-1);
    }
    
    /**
     * Sets the preferred width of one JTable column from its header and the
     * contents of its first rows.  This should only be
     * called from the Swing event thread since it accesses the JTable model.
     */
    static void sizeTableColumnToFit(JTable jt, int col, int processingRows, int maximumColumnWidth,
                                     int minimumColumnWidth)
    {
        // ensure columns fit.
        Dimension interCellSpacing = jt.getIntercellSpacing();
           
        TableColumn tCol = jt.getColumnModel().getColumn(col);

        processingRows = Math.min(processingRows, jt.getRowCount());
        
        // keep track of padding for column header - use at least this size
        TableCellRenderer th = tCol.getHeaderRenderer();

        if (th == null)
        {
            JTableHeader thead = jt.getTableHeader();
            if (thead != null)
                th = thead.getDefaultRenderer();
        }

        // does heading exceed width??
        final int headerMarginWidth = (th != null) ? th.
                getTableCellRendererComponent(jt, tCol.getHeaderValue(), false, false, -1, col)
                .getPreferredSize().width : 0;
        
        // see if sort indicator is already reserved.
        boolean sortColOccupiesIndicatorSpace = false;
        RowSorter rs = jt.getRowSorter();

        if (rs != null)
        {
            List rsk = rs.getSortKeys();

            for (int k = 0; k < rsk.size(); k++)
            {
                RowSorter.SortKey sk = (RowSorter.SortKey) rsk.get(k);

                if (sk.getColumn() == col)
                {
                    sortColOccupiesIndicatorSpace = true;
                    break;
                }
            }
        }

        int maxWidth = headerMarginWidth;

        // 16 pixels are reserved for the sort arrow unless this column is already a sort key,
        // whose header presumably includes the arrow.
        if (!sortColOccupiesIndicatorSpace)
            maxWidth += 16; // allow extra for sort indicator

        // need to look at every cell in the column
        for (int i = 0; i < processingRows; i++)
        {
            final Component c = jt.getCellRenderer(i, col)
                    .getTableCellRendererComponent(jt, jt.getValueAt(i, col),
                            false, false, i, col);
            int cellPreferredWidth = c.getPreferredSize().width;

            maxWidth = Math.max(maxWidth, cellPreferredWidth);
        }

        // Spacing plus 4 pixels of padding are added before clamping. The minimum is applied last,
        // so it wins when it is greater than the maximum.
        maxWidth += (interCellSpacing.width + 4);
        
        if (maxWidth > maximumColumnWidth)
            maxWidth = maximumColumnWidth;
        
        if (maxWidth < minimumColumnWidth)
            maxWidth = minimumColumnWidth;

        tCol.setPreferredWidth(maxWidth);
    }
    
    /**
     * Reset CSS style for HTML so that the editor pane uses the same font
     * as a label.
     * @param editorPane editor pane for html
     */
    public static void resetHTMLEditorFont(JEditorPane editorPane)
    {
        Document doc = editorPane.getDocument();
        if (doc instanceof HTMLDocument)
        {
            StyleSheet ss = ((HTMLDocument)doc).getStyleSheet();
            if (ss != null)
            {
                // use the same font as the Label.
                JLabel label = new JLabel();
                Font f = label.getFont();
                int size = f.getSize(); // size is in pt unit, which same as
                                        // html unit
                ss.addRule("body { font : " + size + "pt " + f.getFamily()
                        + ";}");
            }
        }
    }

    /**
     * @return true iff a dialog modal is visible.
     */
    public static boolean isModalDialogOpen()
    {
        Window[] windows = Window.getWindows();
        for (Window w : windows)
        {
            if (w instanceof Dialog && w.isVisible() && ((Dialog)w).isModal())
                return true;
        }
        return false;
    }
    
    /**
     * @return title font use by internal frame
     */
    public static Font getTitleFont()
    {
        Font font;
        UIDefaults uiDefaults = UIManager.getDefaults(); 
        // Windows xp look and feel does not take into account title font
        if (Platform.isWindows() && isXPLookAndFeelActive())
            font = null;
        else
            font = uiDefaults.getFont("InternalFrame.titleFont");

        if (font == null)
        {
            font = uiDefaults.getFont("Label.font");
            if (font == null)
                font = new Font("Monospaced", Font.PLAIN, 12);
            font = font.deriveFont(font.getStyle(), font.getSize() + 3);
        }
        return font;
    }   
 
    /**
     * @return color used for hint text.
     */
    public static Color getHintTextColor()
    {
        // move 65% of the way from the window background to the window text color
        int fg = SystemColor.windowText.getRGB();
        int fgRed = (fg & 0xff0000) >>> 16;
        int fgGreen = (fg & 0xff00) >>> 8;
        int fgBlue = fg & 0xff;

        int bg = SystemColor.window.getRGB();
        int bgRed = (bg & 0xff0000) >>> 16;
        int bgGreen = (bg & 0xff00) >>> 8;
        int bgBlue = bg & 0xff;

        double ratio = 0.65;

        // Worked numbers: black text on white gives 255 + (0 - 255) * 0.65 = 90.25, cast to 90 per
        // channel.
        int redDelta = (int) ((fgRed - bgRed) * ratio);
        int red = (redDelta > 0) ? Math.min(255, bgRed + redDelta) : Math.max(0, bgRed + redDelta);

        int greenDelta = (int) ((fgGreen - bgGreen) * ratio);
        int green = (greenDelta > 0) ? Math.min(255, bgGreen + greenDelta) : Math.max(0, bgGreen + greenDelta);

        int blueDelta = (int) ((fgBlue - bgBlue) * ratio);
        int blue = (blueDelta > 0) ? Math.min(255, bgBlue + blueDelta) : Math.max(0, bgBlue + blueDelta);

        return new Color(red, green, blue);
    }
    
    public enum FocusKey
    {
        TAB, CONTROL_TAB
    }

    public static void setTabMovesFocus(JComponent component, FocusKey focusKey)
    {
        int modifier;
        if (focusKey  == FocusKey.TAB)
            modifier = 0;
        else
            modifier = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

        Set<KeyStroke> keySet = Collections.singleton(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, modifier));
        // The backward key is the same key with Shift added. These sets replace the component's
        // traversal keys, so the default keys no longer move focus.
        Set<KeyStroke> backwardKeySet = Collections.singleton(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, modifier | KeyEvent.SHIFT_MASK));
        
        component.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keySet);
        component.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeySet);
    }

    /**
     * Tint color by specified amount.
     * 
     * tint(someColor, otherColor, 0) returns same color as "outerColor", 
     * tint(someColor, otherColor, 1) returns same color as "innerColor", 
     * tint(someColor, otherColor, .5) return color somewhere in the middle given by amount
     * @param outerColor  Outer color
     * @param innerColor  Inner color
     * @param amount value between 0 and 1
     * @return new tinted color.
     */
    public static Color tint(Color outerColor, Color innerColor, float amount)
    {
        if (amount < 0)
        {
            throw new IllegalArgumentException("Negative tint amount is not allowed");
        }
        if (amount > 1f)
        {
            throw new IllegalArgumentException("Tint amount > 1 is not allowed");
        }

        int red1 = outerColor.getRed();
        int green1 = outerColor.getGreen();
        int blue1 = outerColor.getBlue();

        int red2 = innerColor.getRed();
        int green2 = innerColor.getGreen();
        int blue2 = innerColor.getBlue();

        // Linear blend per channel: amount 0.25 from 0 to 200 gives 50. Alpha is not carried over.
        Color result = new Color(Math.round(red1 + ((red2 - red1) * amount)),
                Math.round(green1 + ((green2 - green1) * amount)),
                Math.round(blue1 + ((blue2 - blue1) * amount)));

        return result;
    }

    /**
     * @return unfocused table selection foreground color
     */
    static Color getUnfocusedSelectionForeground()
    {
        return SystemColor.controlText;
    }

    /**
     * @return unfocused table selection background color
     */
    static Color getUnfocusedSelectionBackground()
    {
        return tint(SystemColor.control, SystemColor.controlText, 0.1f);
    }
    
    /**
     * Return the background color to apply on a selected table cell:
     *
     * @return Returns the background color to apply on a selected table cell.
     */
    public static Color getSelectionBackground()
    {
        if (isXPLookAndFeelActive())
            return _xpSelectionBackgroundColor;
        else
            return UIManager.getDefaults().
                    getColor("Table.selectionBackground");
    }
    
    private static Color _xpSelectionBorderColor = new Color(125, 162, 206);
    private static Color _xpSelectionBackgroundColor = new Color(205, 226, 252);

    /**
     * @return table selection border color
     */
    static Color getSelectionBorderColor()
    {
        if (isXPLookAndFeelActive())
        {
            return _xpSelectionBorderColor;
        }
        else
        {
            return SystemColor.black;
        }
    }
    
    /**
     * @return table selection foreground color
     */
    static Color getSelectionForeground()
    {
        if (isXPLookAndFeelActive())
            return SystemColor.textText;
        else
            return SystemColor.textHighlightText;
    }

    private static boolean _lafInstalled = false;
    private static Locale _originalLocale = null;
}
