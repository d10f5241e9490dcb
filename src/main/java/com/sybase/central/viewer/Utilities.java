package com.sybase.central.viewer;

import com.sybase.util.FileLocator;
import com.sybase.util.Fortify;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * General utility functions.
 */
class Utilities {

    private static final String DELIMETER = ","; //$NON-NLS-1$
    private static final char SINGLE_QUOTE_CHAR = 0x27;
    private static final char QUOTE_CHAR        = 0x22;
    private static final char ESC_CHAR          = 0x00;

    /**
     * Matches one double-quoted item whose embedded quotes are doubled, the same form quote()
     * produces, so "a""b" is one match.
     */
    private static final String REGEXP_PROFILE_STRING = "\"([^\"]+|(\"\"))*\""; //$NON-NLS-1$

    /**
     * Brings up the general use file chooser for the user to choose whatever
     * sort of file is needed.
     */
    static File showFileChooser(Component parentComponent, String dirName, String fileName, SybFileFilter[] filters, int whichButton, boolean withProviderFilters) {
        File result = null;
        File dir = null;
        File file = null;

        // SybFileChooser option flags: selection mode depends on whichButton
        int options = 1;

        // Any other whichButton value leaves only the base flag set; the meaning of each bit
        // belongs to SybFileChooser.
        if (whichButton == 0)
            options |= 0x10;
        else if (whichButton == 1)
            options |= 0x20;
        else if (whichButton == 2)
            options |= 0x30;

        SybFileChooser chooser = new SybFileChooser(options);
        chooser.setFilters(filters, 0);

        // Both names are passed through Fortify.cleanse before they are used to build File
        // objects.
        fileName = Fortify.cleanse(fileName);
        dirName = Fortify.cleanse(dirName);

        if ((fileName != null) && (fileName.length() > 0)) {
            file = new File(fileName);

            // If file doesn't exist, check if parent exists
            // and use that, otherwise, use the dir name.
            if (!file.exists()) {
                // A name with no directory part has a null parent, so dirName is used instead.
                File parentDir = file.getParentFile();
                if ((parentDir == null) || !parentDir.exists()) {
                    //use dir name
                    dir = new File(dirName);
                }
                else {
                    //use parent
                    dir = parentDir;
                }
                // The nonexistent file is still handed to the chooser as the initial selection,
                // together with the chosen directory.
                file = new File(fileName);
            }
            else {
                // check if it is a dir
                if (!file.isFile()) {
                    // An existing path that is not a regular file is treated as the starting
                    // directory, with no file preselected.
                    dir = file;
                    file = null;
                }
            }
        }
        else
            dir = new File(dirName);

        File chooser_result = null;
        // The dialog is parented to the enclosing window; a component outside any window gives a
        // null parent.
        Window dialogParent = (Window) SwingUtilities.getAncestorOfClass(Window.class, parentComponent);
        boolean accept = chooser.showDialog(dialogParent, dir, file);

        // A cancelled dialog returns null, never the previous selection.
        if (accept)
            chooser_result = chooser.getSelectedFile();

        return chooser_result;
    }

    /**
     * Brings up the general use file chooser for the user to choose whatever
     * sort of file is needed.
     */
    static File showFileChooser(Component parentComponent, String dirName, SybFileFilter[] filters, boolean withProviderFilters) {
        // This overload always uses fixed options 18 and starts with no file preselected.
        SybFileChooser chooser = new SybFileChooser(18);
        chooser.setFilters(filters, 0);

        File dir = null;
        // A null or empty dirName leaves dir null, so the chooser decides the starting directory.
        if ((dirName != null) && (dirName.length() != 0)) {
            dirName = Fortify.cleanse(dirName);
            dir = new File(dirName);
        }

        File chooser_result = null;
        Window dialogParent = (Window) SwingUtilities.getAncestorOfClass(Window.class, parentComponent);
        boolean accept = chooser.showDialog(dialogParent, dir, null);

        if (accept)
            chooser_result = chooser.getSelectedFile();

        return chooser_result;
    }

    /**
     * 
     * @param name String - the file name
     * 
     * @return boolean
     */
    static boolean doesFileExist(String name) {
        boolean retval = false;

        File file = null;

        // Any failure while checking, including a null name, is reported as false.
        try {
            file = new File(name);
            if (file.exists())
                retval = true;
            file = null;
        }
        catch (Exception e) {
            file = null;
            retval = false;
        }
        return retval;
    }
    
    /**
     * Joins the non-empty items as quoted strings separated by commas; null and empty items are
     * skipped, so ["a", "", "b"] gives "a","b".
     */
    static String buildProfileStringList(ArrayList<String> Arr_obj)
    {
        StringBuffer buff = null;
        String[] arr = Arr_obj.toArray(new String[Arr_obj.size()]);
        
        buff = new StringBuffer();
        
        for (String item: arr)
        {
            // Skipping empty items also keeps the list from starting with a delimiter, since a
            // comma is only added after the first written item.
            if (item != null && item.length() != 0)
            {
                if (buff.length() > 0)
                    buff.append( DELIMETER);
        
                buff.append( quote(item));
            }
        }
        return buff.toString();
    }

    /**
     * Only quoted items are picked out; text between matches, such as the commas, is ignored, so
     * "a","b""c" gives a and b"c.
     */
    static ArrayList<String> parseProfileStringListIntoArrayList(String value)
    {
        Pattern pattern = null;
        Matcher matcher = null;
        ArrayList<String> list = null;
        pattern = Pattern.compile(REGEXP_PROFILE_STRING);
        list = new ArrayList<String>();

        matcher = pattern.matcher(value);
        while (matcher.find())
        {
            String quotedString = matcher.group();           
            list.add(unquote(quotedString));
        }
        return list;
    }
  
    /**
     * Takes a string and returns quoted version of it .
     * 
     * @param s String - the string to quote
     * 
     * @return String - the quoted string
     */
    static String quote(String s) {
        // Null is passed through unchanged rather than quoted.
        if (s == null) {
            return s;
        }
        int n = s.length();
        int p = 0;
        // Worst case is every character being a quote, so two slots per character plus the two
        // enclosing quotes; "ab" needs at most 6.
        char[] c = new char[n*2+2];

        c[p++] = QUOTE_CHAR;
        int i = 0;

        while (i < n) {
            char ch = s.charAt(i);

            c[p++] = ch;
            i++;
            switch (ch) {
            case QUOTE_CHAR:
                c[p++] = QUOTE_CHAR;
                break;

            default:
                break;
            }
        }

        c[p++] = QUOTE_CHAR;

        return new String(c, 0, p);
    }

    static String unquote(String s) {
        // Strings of length 0 or 1, or with neither a quote nor ESC_CHAR, are returned as they
        // are.
        if (s == null || s.length() <= 1 || (s.indexOf(QUOTE_CHAR) == -1
                && s.indexOf(ESC_CHAR) == -1)) {
            return s;
        }

        int n = s.length(), begin, end;

        // The outer quotes are stripped only when the first quote is at index 0 and the last at
        // the end; otherwise the whole string is scanned.
        if (s.indexOf(QUOTE_CHAR) == 0 && s.lastIndexOf(QUOTE_CHAR) == n - 1) {
            begin = 1;
            end = n - 1;
        } else {
            begin = 0;
            end = n;
        }

        char[] c = new char[end - begin];

        int p = 0;
        int i = begin;

        while (i < end) {
            char ch = s.charAt(i);

            // A doubled quote collapses to one quote, so the inner text a""b becomes a"b; a lone
            // quote is copied as it is.
            if (ch == QUOTE_CHAR && i < end - 1
                    && s.charAt(i + 1) == QUOTE_CHAR) {
                c[p++] = QUOTE_CHAR;
                i++;
            } else {
                c[p++] = ch;
            }
            i++;
        }

        return new String(c, 0, p);
    }

    /**
     * Returns the outer panel and the header label; the outer panel redirects focus requests to
     * comp.
     */
    static ArrayList<JComponent> addHeaderToComponent(JComponent comp, String labelText) {
        return addHeaderToComponent(comp, labelText, (SCViewerToolBarButton) null);
    }

    static ArrayList<JComponent> addHeaderToComponent(JComponent comp, String labelText, SCViewerToolBarButton button) {
        return addHeaderToComponent(comp, labelText, null, button);
    }

    static ArrayList<JComponent> addHeaderToComponent(final JComponent comp, String labelText, Icon labelIcon,
            SCViewerToolBarButton button) {

        GridBagLayout panelLayout = new GridBagLayout();
        GridBagLayout labelLayout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        ArrayList<JComponent> components = new ArrayList<JComponent>();

        // Focus requests on the wrapper go to the wrapped component, so callers can focus the
        // panel directly.
        JPanel pnl = new JPanel(panelLayout) {
            public void requestFocus() {
                comp.requestFocus();
            }

            public boolean requestFocusInWindow() {
                return comp.requestFocusInWindow();
            }
        };
        components.add(pnl);
        JPanel labp = new JPanel(labelLayout);

        JLabel label = new SCLabel(labelText);
        label.setIcon(labelIcon);
        components.add(label);
        // The label takes its colour from the header panel, not from any inherited label default.
        label.setForeground(labp.getForeground());
        labp.setBorder(BorderFactory.createEtchedBorder());
        labp.add(label);

        if (button != null)
            labp.add(button);

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 3, 0, 0);

        // The label fills the row, pushing the optional button to the right edge.
        labelLayout.setConstraints(label, gbc);

        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);

        if (button != null) {
            labelLayout.setConstraints(button, gbc);
        }

        pnl.add(labp);

        pnl.add(comp);

        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The header sits in row 0 with no vertical weight, so all spare height goes to comp in
        // row 1.
        panelLayout.setConstraints(labp, gbc);

        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = gbc.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        panelLayout.setConstraints(comp, gbc);

        return components;
    }

    /**
     * Strip out the first backslash from each occurance of a double backslash.
     */
    static String stripExtraBackslashes(String s) {
        // Only backslash pairs are collapsed: a\\b becomes a\b, while single backslashes stay; a
        // trailing single backslash is dropped.
        StringBuffer sb = new StringBuffer();

        int i = 0;
        int k;

        for (;;) {
            k = s.indexOf('\\', i);
            if (k < 0)
                break;
            sb.append(s.substring(i, k));
            // A backslash at the very end ends the scan and is left out of the result.
            if (s.length() <= k + 1) {
                i = k + 1;
                break;
            }

            if (s.charAt(k + 1) == '\\')
                i = k + 2;
            else
                i = k + 1;

            sb.append('\\');
        }

        sb.append(s.substring(i, s.length()));

        return sb.toString();
    }

    /**
     * Reads the relevant data out of a .jpr file.
     * 
     * @param fileName String - the name of the .jpr file.
     * @return String[] - a String array containing the data read: plugin name,
     * plugin id, plugin class, plugin file, additional classpath,
     * classloader id, grant statements and initial load order. Entries
     * that didn't exist in the file are null.
     * @throws Exception
     */
    static String[] readJPRFile(String fileName) throws Exception {
        String str = null;
        String[] out = new String[8];

        // Prep the array to hold our info as well as place nulls in the
        // before reading the file since we are not guaranteed that all these
        // properties exist.
        out[0] = null;
        out[1] = null;
        out[2] = null;
        out[3] = null;
        out[4] = null;
        out[5] = null;
        out[6] = null;
        out[7] = null;

        try {
            // The file is read as UTF-8, the same encoding createJPRFile writes.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName),"UTF-8"))) {
                // An empty file makes readLine return null, so this line throws before the loop.
                str = br.readLine().trim();

                // Scan through the file. If we recognize a line, then fill
                // the new array passed in.
                while (str != null) {
                    // Each key is assumed to be followed by one separator character, which is
                    // skipped by the +1.
                    if (str.startsWith("PluginName")) // Name
                        out[0] = str.substring("PluginName".length() + 1, str
                                .length());
                    else if (str.startsWith("PluginId")) // ID
                        out[1] = str.substring("PluginId".length() + 1, str
                                .length());
                    else if (str.startsWith("PluginClass")) // Startup
                        out[2] = str.substring("PluginClass".length() + 1, str
                                .length());
                    else if (str.startsWith("PluginFile")) { // Filename
                        out[3] = stripExtraBackslashes(str.substring(
                                "PluginFile".length() + 1, str.length()));
                        // Only the plugin file path is cleansed; the other values are returned as
                        // read.
                        out[3] = Fortify.cleanse(out[3]);
                    } else if (str.startsWith("AdditionalClasspath")) { // Classpath
                        // Set the classpath portion of it.
                        out[4] = stripExtraBackslashes(str.substring(
                                "AdditionalClasspath".length() + 1, str.length()));
                    } else if (str.startsWith("ClassloaderId")) // Classloader ID
                        out[5] = str.substring("ClassloaderId".length() + 1,
                                str.length());
                    else if (str.startsWith("GrantStatements")) { // Grant statements
                        out[6] = str.substring("GrantStatements".length() + 1,
                                str.length());
                        // A blank grant statement is reported as null, as if the key were absent.
                        if (out[6].trim().length() == 0)
                            out[6] = null;
                    } else if (str.startsWith("InitialLoadOrder")) { // Load order
                        out[7] = str.substring(
                                "InitialLoadOrder".length() + 1, str.length());
                    }

                    // Only the first line is trimmed; later lines are matched as read, so leading
                    // spaces stop a key from being recognised.
                    str = br.readLine();
                }

            }
        } catch (Exception e) {
            throw e;
        }
        return out;
    }

    /**
     * Creates a .jpr file that Sybase Central can read from a .jar file
     * given to it.
     * 
     * @param jprFileName String - the name of the .jpr file to generate.
     * @param jarFileName String - the name of the .jar file to use.
     * @param loadOrder String - the number as a String to use as the load order.
     * @return true - if the method succeeded
     * false - if the method failed.
     */
    static boolean createJPRFile(String jprFileName, String jarFileName, String loadOrder) {
        String name = null;
        String id = null;
        String classloaderID = null;
        String startup = null;
        StringTokenizer tok = null;
        StringBuilder addJARsPathList = null;

        FileOutputStream fos = null;
        PrintWriter ps = null;
        File f = null;

        // Read the file's data
        try {
            name = SCJARManifestReader.getPluginNameFromJARManifest(jarFileName);
            id = SCJARManifestReader.getPluginIdFromJARManifest(jarFileName);
            classloaderID = SCJARManifestReader.getClassloaderIdFromJARManifest(jarFileName);
            startup = SCJARManifestReader.getStartupClassFromJARManifest(jarFileName);
        } catch (Exception ex) {
            return false;
        }

        // If the manifest has no plugin name, the plugin id is used as the name.
        if (name == null || name.length() == 0) {
            name = id;
        }

        // get the additional JARs
        tok = null;
        try {
            // Every listed JAR must be found by FileLocator, or the .jpr is not written.
            tok = new StringTokenizer(SCJARManifestReader.getAdditionalJARsFromJARManifest(jarFileName));
            addJARsPathList = new StringBuilder();
            while (tok.hasMoreTokens()) {
                f = FileLocator.find(tok.nextToken());
                if (f == null) {
                    return false;
                }
                if (addJARsPathList.length() > 0)
                    addJARsPathList.append(File.pathSeparator);
                addJARsPathList.append(f.getPath());
            }
        } catch (Exception ex) {
            // Any other error reading the additional JARs is tolerated and written as an empty
            // classpath.
            addJARsPathList = null;
        }

        if (addJARsPathList == null)
            addJARsPathList = new StringBuilder("");

        // Write the .jpr file to disk

        try {
            // An existing .jpr file of the same name is overwritten.
            fos = new FileOutputStream(jprFileName);
            ps = new PrintWriter(new OutputStreamWriter(fos, "UTF-8"));
            ps.println("PluginName=" + name);
            ps.println("PluginId=" + id);
            ps.println("PluginClass=" + startup);
            ps.println("PluginFile=" + jarFileName);
            ps.println("AdditionalClasspath=" + addJARsPathList.toString());
            ps.println("ClassloaderId=" + classloaderID);
            ps.println("InitialLoadOrder=" + loadOrder);
        } catch (IOException e) {
            return false;
        } finally {
            // The writer is closed first so buffered text is flushed before the underlying stream
            // is closed.
            if (ps != null) {
                ps.close();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }

        return true;
    }

}
