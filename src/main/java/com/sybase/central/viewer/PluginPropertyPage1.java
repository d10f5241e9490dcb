/*
 * Controls the general page of the plugin property dialog. The constructor fills the
 * PluginPropJPanel1 with resource texts, the plugin icon and name, the stored autoload preference
 * and the entry's classpath, and only then attaches listeners. Edits to the classpath field and
 * toggles of the check box set two separate modified flags through setModified. onOk writes back
 * only what those flags mark: the trimmed classpath to the entry, and the autoload choice to the
 * user preferences. When the repository is not writeable, the classpath cannot be edited or
 * browsed.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCViewerSupport;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.SybFileFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PluginPropertyPage1
    extends DefaultSCPageController
    implements ScjResourceConstants, DocumentListener, ItemListener,
    ActionListener, IHelpConstants {

    PluginPropertyPage1(SCViewerSupport viewerSupport,
            SCDialogSupport dialogSupport, ScjSession session,
            ProviderEntry entry) {
        // The page owns a new PluginPropJPanel1, which getJPanel returns and which is cast back
        // below.
        super(dialogSupport, new PluginPropJPanel1());

        _viewerSupport = viewerSupport;
        _session = session;
        _providerEntry = entry;

        PluginPropJPanel1   jpanel = (PluginPropJPanel1)getJPanel();

        _jlabel_picture         = jpanel.jlabel_picture;
        _jlabel_plugin          = jpanel.jlabel_plugin;
        _jcheckb_loadOnStartup  = jpanel.jcheckb_loadOnStartup;
        _jtextf_classpath       = jpanel.jtextf_pluginClasspath;
        _jcb_browse             = jpanel.jcb_browse;

        jpanel.jlabel_type.setText(_session.getString("STR_PLUGIN_PROP_TYPE_LBL"));
        jpanel.jlabel_typeName.setText(_session.getString("STR_PLUGIN_PROP_TYPE_NAME_LBL"));
        jpanel.jlabel_classPath.setText(_session.getString("STR_PLUGIN_PROP_CLASS_PATH_LBL"));
        jpanel.jlabel_classPath.setLabelFor(_jtextf_classpath);
        _jcb_browse.setText(_session.getString("STR_PLUGIN_PROP_BROWSE_BTN"));
        _jcheckb_loadOnStartup.setText(_session.getString("STR_PLUGIN_PROP_STARTUP_CB"));

        _jlabel_picture.setIcon(SCImageLoader.getImageIcon("plugin", 1002));
        _jlabel_plugin.setText(entry.getName());
        // The check box and field are filled before their listeners are added on the lines below,
        // so this initial state does not mark the page as modified.
        boolean isLoadOnStartup = _session.getUserPrefRepositoryInfo().
            isProviderAutoload(entry.getProviderId());
        _jcheckb_loadOnStartup.setSelected(isLoadOnStartup);
        _jtextf_classpath.setText(entry.getClasspath());

        _jtextf_classpath.getDocument().addDocumentListener(this);
        _jcheckb_loadOnStartup.addItemListener(this);
        _jcb_browse.addActionListener(this);


        // Only the classpath is locked. The check box stays enabled because autoload is stored in
        // user preferences rather than in the repository.
        if (!_session.isSCRepositoryWriteable()) {
            _jtextf_classpath.setEditable(false);
            _jcb_browse.setEnabled(false);
        }

    }

    /**
     * Removes the three listeners added in the constructor before the base class releases its
     * resources.
     */
    public void releaseResources() {
        _jtextf_classpath.getDocument().removeDocumentListener(this);
        _jcheckb_loadOnStartup.removeItemListener(this);
        _jcb_browse.removeActionListener(this);

        super.releaseResources();
    }

    public String getPageTitle() {
        return _session.getString("STR_PROP_GENERAL_PAGE");
    }

    public void onInitDialog() {
        _jtextf_classpath.requestFocusInWindow();
    }

    public void onHelp() {
        _session.showHelpIndex("HELP_PLUGINPROP_INDEX", _dialogSupport);
    }

    /**
     * Keeps the user on this page while the trimmed classpath is empty (all-space text counts as
     * empty). The check is skipped when the repository is read-only, because the field cannot be
     * edited then.
     */
    public boolean onKillActive() {
        // don't allow empty plugin path if the plugin classpath field is editable.
        if (_jtextf_classpath.getText().trim().length() == 0
                && _session.isSCRepositoryWriteable()) {
            _viewerSupport.messageBoxString(_dialogSupport.getJDialog(),
                _session.getString("STR_PLUGIN_PROP_BAD_PATH"),
                1);
            return false;
        }
        return true;
    }

    /**
     * Reports only the classpath flag; a changed startup check box alone makes this return false.
     */
    public boolean isModified() {
        return _isModified;
    }

    /**
     * Sets the startup flag or the classpath flag, as the second argument chooses, then sets the
     * standard buttons from the first argument and the field text alone, ignoring the other flag.
     * A change that leaves the field blank enables set 10, a change with text enables 15, and
     * clearing a flag enables 11.
     */
    void setModified(boolean isModified, boolean isStartupLoadModified) {
        if (isStartupLoadModified) {
            _startupLoadModified = isModified;
        } else {
            _isModified = isModified;
        }

        if (isModified) {
            if (_jtextf_classpath.getText().trim().length() == 0) {
                _dialogSupport.setEnabledStandardButtons(10);
            } else {
                _dialogSupport.setEnabledStandardButtons(15);
            }
        } else {
            _dialogSupport.setEnabledStandardButtons(11);
        }
    }

    public boolean onOk() {
        // plugin path is editable only when the repository is writeable
        if (_session.isSCRepositoryWriteable() && _isModified) {
            _providerEntry.setClasspath(_jtextf_classpath.getText().trim());
        }

        // Written whenever the check box was toggled, even if it was toggled back to its starting
        // value.
        if (_startupLoadModified) {
            _session.getUserPrefRepositoryInfo().setProviderAutoload(
                _providerEntry.getProviderId(),
                _jcheckb_loadOnStartup.isSelected());
        }

        // Always accepts; empty paths are already rejected in onKillActive.
        return true;
    }

    /**
     * Opens a single-file chooser filtered to jar files, starting from the last browse directory
     * and the current field text.
     */
    private void browseButtonPressed() {
        String      initialDir = null;
        String      selectedFile = null;
        SybFileFilter[] filters = { new SybFileFilter("jar",
            _session.getString("STR_JAR_FILTER")) };

        File        theFile = Utilities.showFileChooser(_dialogSupport.getJDialog(),
            _session.getUserPrefRepositoryInfo().getLastBrowseDir(),
            _jtextf_classpath.getText(), filters,
            JFileChooser.FILES_ONLY, false);

        // A null result leaves the field and the saved directory unchanged. A chosen file replaces
        // the field text, which fires the document listener and marks the classpath modified. Its
        // parent directory is then saved as the next starting directory.
        if (theFile != null) {
            _jtextf_classpath.setText(theFile.toString());
            _session.getUserPrefRepositoryInfo().setLastBrowseDir(theFile.getParent());
        }
    }

    // DocumentListener
    public void changedUpdate(DocumentEvent e) {
        setModified(true, false);
    }

    public void insertUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    // ItemListener
    public void itemStateChanged(ItemEvent e) {
        setModified(true, true);
    }


    // ActionListener
    public void actionPerformed(ActionEvent e) {
        // Only the browse button is registered, but the source is still checked before acting.
        if (e.getSource() == _jcb_browse) {
            browseButtonPressed();
        }
    }

    private SCViewerSupport _viewerSupport;
    private ScjSession _session;
    private ProviderEntry _providerEntry;
    private JLabel  _jlabel_picture;
    private JLabel  _jlabel_plugin;
    private JTextField _jtextf_classpath;
    private SCButton _jcb_browse;
    private JCheckBox _jcheckb_loadOnStartup;

    /**
     * Set by edits to the classpath field; read by isModified and onOk.
     */
    private boolean _isModified = false;
    /**
     * Set by toggles of the startup check box; read only by onOk.
     */
    private boolean _startupLoadModified = false;
}
