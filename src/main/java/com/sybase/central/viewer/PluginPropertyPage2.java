/*
 * Property page for a provider entry that shows whether the provider uses a classloader, shows its
 * classloader id, and lets the user edit the provider's additional classpath with one entry per
 * line. The constructor splits the stored path-separator-joined classpath into lines in the text
 * area. onOk joins the lines back and writes them to the entry, but only when the repository is
 * writable and the text has changed. Document events set the modified flag, which switches the
 * dialog's standard buttons. The browse button appends a chosen jar path, and releaseResources
 * detaches the listeners the constructor attached.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCViewerSupport;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.SybFileFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Registers itself as the document listener of the text area and as the action listener of the
 * browse button.
 */
class PluginPropertyPage2 extends DefaultSCPageController
        implements ScjResourceConstants, ActionListener, DocumentListener, IHelpConstants {

    private SCViewerSupport _viewerSupport = null;

    private ScjSession _session = null;

    private ProviderEntry _providerEntry = null;

    private SCMultiLineLabel _jtexta_label = null;

    private SCTextArea _jtexta_additionalPaths = null;

    private SCButton _jcb_browse = null;

    /**
     * Set to true by any document event and checked by onOk before it writes anything.
     */
    private boolean _isModified = false;

    PluginPropertyPage2(SCViewerSupport viewerSupport, SCDialogSupport dialogSupport,
            ScjSession session, ProviderEntry providerEntry)
    {
        // The panel is created here and cast back from getJPanel so the constructor can reach its
        // public components.
        super(dialogSupport, new PluginPropJPanel2());

        _viewerSupport = viewerSupport;
        _session = session;
        _providerEntry = providerEntry;

        // assign GUI references for quick and easy access
        PluginPropJPanel2 jpanel2 = (PluginPropJPanel2) getJPanel();
        _jtexta_label = jpanel2.jtexta_label;
        _jtexta_additionalPaths = jpanel2.jtexta_additionalPaths;
        _jcb_browse = jpanel2.jcb_browse;

        // show/hide default classloader info
        if (_providerEntry.isClassloaderUsed())
        {
            jpanel2.jlabel_classloaderLabel
                    .setText(_session.getString("STR_PLUGIN_PROP_CLOADER_LBL"));

            // The glue is hidden while the classloader rows are shown, and shown in the else
            // branch when those rows are hidden.
            jpanel2.glue.setVisible(false);

            jpanel2.jlabel_classloaderIdLabel
                    .setText(_session.getString("STR_PLUGIN_PROP_CLOADER_ID_LBL"));

            // A null or empty id shows the localized STR_PLUGIN_PROP_NONE string instead of a
            // blank label.
            if (_providerEntry.getClassloaderId() != null
                    && _providerEntry.getClassloaderId().length() > 0)
            {
                jpanel2.jlabel_classloaderId.setText(_providerEntry.getClassloaderId());
            }
            else
            // no classloader id is set
            {
                jpanel2.jlabel_classloaderId
                        .setText(_session.getString("STR_PLUGIN_PROP_NONE"));
            }
        }
        else
        // provider does not use a classloader
        {
            jpanel2.jlabel_classloaderLabel
                    .setText(_session.getString("STR_PLUGIN_PROP_NO_CLOADER_LBL"));

            // hide the classloader id and additional path controls
            jpanel2.glue.setVisible(true);
            // Without a classloader, the id labels, the path label, the scroll pane and the browse
            // button are all hidden.
            jpanel2.jlabel_classloaderIdLabel.setVisible(false);
            jpanel2.jlabel_classloaderId.setVisible(false);
            _jtexta_label.setVisible(false);
            jpanel2.jscrollp_1.setVisible(false);
            _jcb_browse.setVisible(false);
        }

        // assign localized strings
        _jtexta_label.setText(_session.getString("STR_PLUGIN_PROP_LABEL"));
        _jcb_browse.setText(_session.getString("STR_PLUGIN_PROP_BROWSE_BTN"));

        // populate the "additional paths" JTextArea
        setupPaths();

        // add listeners
        _jtexta_additionalPaths.getDocument().addDocumentListener(this);
        _jcb_browse.addActionListener(this);

        // if repository is readonly, disable controls
        if (!_session.isSCRepositoryWriteable())
        {
            // On a read-only repository the controls are locked, and onOk checks writability again
            // before writing.
            _jtexta_additionalPaths.setEditable(false);
            _jcb_browse.setEnabled(false);
        }

    }

    /**
     * Runs before the document listener is attached, so filling the text area does not flag the
     * page as modified.
     */
    private void setupPaths()
    {
        String absFilenames = _providerEntry.getAdditionalClasspath();
        StringBuffer paths = new StringBuffer();
        StringTokenizer st;

        if (absFilenames != null)
        {
            // StringTokenizer skips empty tokens. With ";" as the separator, "a.jar;;b.jar"
            // becomes the two lines "a.jar" and "b.jar". A null value leaves the area empty.
            st = new StringTokenizer(absFilenames, File.pathSeparator);
            while (st.hasMoreTokens())
            {
                if (paths.length() > 0)
                    paths.append('\n');

                paths.append(st.nextToken());
            }
        }
        _jtexta_additionalPaths.setText(paths.toString());
    }

    /**
     * Removes exactly the two listeners the constructor added, then lets the superclass release
     * its own resources.
     */
    public void releaseResources()
    {
        // remove listeners
        _jtexta_additionalPaths.getDocument().removeDocumentListener(this);
        _jcb_browse.removeActionListener(this);

        super.releaseResources();
    }

    public String getPageTitle()
    {
        return _session.getString("STR_PROP_ADVANCED_PAGE");
    }

    public void onInitDialog()
    {
        _jtexta_additionalPaths.requestFocusInWindow();
    }

    public void onHelp()
    {
        _session.showHelpIndex("HELP_PLUGINPROP_INDEX", _dialogSupport);
    }

    public boolean isModified()
    {
        return _isModified;
    }

    /**
     * Passes one of two fixed button masks to the dialog, depending on the flag.
     */
    void setModified(boolean isModified)
    {
        _isModified = isModified;
        if (_isModified)
            _dialogSupport.setEnabledStandardButtons(15);
        else
            _dialogSupport.setEnabledStandardButtons(11);
    }

    /**
     * Does the reverse of setupPaths. With ";" as the separator, the text "a.jar\n\nb.jar" becomes
     * "a.jar;b.jar", and blank lines are dropped. Blank text gives "".
     */
    private String getAdditionalClasspath()
    {
        StringBuffer buf = new StringBuffer();
        String paths = _jtexta_additionalPaths.getText().trim();

        if (paths != null && paths.length() > 0)
        {
            StringTokenizer st = new StringTokenizer(paths, "\n");

            while (st.hasMoreTokens())
            {
                if (buf.length() > 0)
                    buf.append(File.pathSeparator);
                buf.append(st.nextToken());
            }
        }

        if (buf.length() == 0)
            return "";
        else
            return buf.toString();
    }

    /**
     * Returns true whether or not anything was written.
     */
    public boolean onOk()
    {
        // get data from the gui
        if (_session.isSCRepositoryWriteable() && _isModified)
            _providerEntry.setAdditionalClasspath(getAdditionalClasspath());

        return true;
    }

    /**
     * Opens a chooser with a single jar filter, starting in the last browse directory stored in
     * user preferences.
     */
    private void browseButtonPressed()
    {
        StringBuffer paths;

        // define a file filter
        SybFileFilter[] filters = new SybFileFilter[] { new SybFileFilter("jar",
                _session.getString("STR_JAR_FILTER")) };

        // display the file chooser and get the file selected
        File selectedPath = Utilities.showFileChooser(_dialogSupport.getJDialog(),
                _session.getUserPrefRepositoryInfo().getLastBrowseDir(), null, filters,
                0, false);

        if (selectedPath != null)
        {
            // The trimmed text gets a newline only when it is non-empty, so the first chosen path
            // does not start with a blank line.
            paths = new StringBuffer(_jtexta_additionalPaths.getText().trim());
            if (paths.length() > 0)
                paths.append('\n');
            paths.append(selectedPath.toString());
            // setText fires document events, so adding a path also marks the page modified.
            _jtexta_additionalPaths.setText(paths.toString());

            // remember the new last visited folder
            _session.getUserPrefRepositoryInfo().setLastBrowseDir(selectedPath
                    .getParent());
        }
    }

    // ***************************************************************************
    // DocumentListener Interface
    // ***************************************************************************

    public void changedUpdate(DocumentEvent e)
    {
        // insertUpdate and removeUpdate both delegate here, so any edit enables the buttons for
        // the modified state.
        setModified(true);
    }

    public void insertUpdate(DocumentEvent e)
    {
        changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e)
    {
        changedUpdate(e);
    }

    // ***************************************************************************
    // ActionListener Interface
    // ***************************************************************************

    public void actionPerformed(ActionEvent evt)
    {
        // Only events from the browse button are handled, and any other source is ignored.
        if (evt.getSource() == _jcb_browse)
            browseButtonPressed();
    }
}
