package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController2;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.SybFileFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.Icon;

// page used to get the additional classpath entries of the plugin to register
class RegisterPlugInWizardPage3 extends DefaultSCPageController implements
    SCPageController2, ScjResourceConstants, ActionListener, IHelpConstants {

  private ScjViewerSupport _viewerSupport;
  private ScjSession _session;

  private SCTextArea _jtexta_additionalPaths;
  private SCButton _jcb_browse;

  RegisterPlugInWizardPage3(ScjViewerSupport viewerSupport,
      SCDialogSupport dialogSupport, ScjSession session) {

    super(dialogSupport, new RegisterPluginWizJPanel3());

    _session = session;
    _viewerSupport = viewerSupport;

    RegisterPluginWizJPanel3 jpanel = (RegisterPluginWizJPanel3) getJPanel();

    // get all references
    _jcb_browse = jpanel.jcb_browse;
    _jtexta_additionalPaths = jpanel.jtexta_additionalPaths;

    // set label and label mnem
    jpanel.jlabel_label.setText(_session.getString("STR_REG_WP3_LABEL"));
    // Tying the label to the text area lets the label's mnemonic move focus to the paths field.
    jpanel.jlabel_label.setLabelFor(_jtexta_additionalPaths);

    // set button labels
    _jcb_browse.setText(_session.getString("STR_REG_WP1_JCB_BROWSE"));

    // add our listeners
    _jcb_browse.addActionListener(this);
  }

  public void releaseResources() {
    // This undoes the listener added in the constructor so the page is no longer referenced by the
    // button after release.
    _jcb_browse.removeActionListener(this);

    super.releaseResources();
  }

  public void onHelp() {
    _session.showHelpIndex("HELP_REGISTERPLUGINWIZ_INDEX",
        _dialogSupport);
  }

  // returns the entered paths joined by the path separator
  String getAdditionalClasspath() {
    StringBuffer sbuf = new StringBuffer();
    StringTokenizer st;
    // Trimming drops blank lines at the start and end, but blank lines in the middle produce no
    // empty entries because StringTokenizer skips runs of separators.
    String paths = _jtexta_additionalPaths.getText().trim();

    if (paths != null && paths.length() > 0) {
      // Only '\n' separates entries, so a line ending in '\r' keeps that character inside its
      // path.
      st = new StringTokenizer(paths, "\n");
      while (st.hasMoreTokens()) {
        // The separator goes only between entries, so "a.jar\nb.jar" becomes "a.jar:b.jar" on Unix
        // or "a.jar;b.jar" on Windows.
        if (sbuf.length() > 0) {
          sbuf.append(File.pathSeparator);
        }
        sbuf.append(st.nextToken());
      }
    }

    // An empty text area yields an empty string rather than null.
    return ((sbuf.length() == 0) ? "" : sbuf.toString());
  }

  // prompt user for new jar filenames
  private void browseButtonPressed() {
    File selectedFile = null;

    SybFileFilter fileFilters[] = { new SybFileFilter("jar",
        _session.getString("STR_JAR_FILTER")) };

    // Show a file chooser dialog starting at the last browsed directory
    selectedFile = Utilities.showFileChooser(_dialogSupport.getJDialog(),
        _session.getUserPrefRepositoryInfo().getLastBrowseDir(), null,
        fileFilters, 0, false);

    // If selectedFile is null, the user canceled out of the file chooser
    // dialog
    if (selectedFile != null) {
      // Trimming first means a trailing newline left by the user does not produce an empty line
      // before the appended path.
      StringBuffer paths = new StringBuffer(_jtexta_additionalPaths.getText()
          .trim());
      if (paths.length() > 0) {
        paths.append('\n');
      }

      // append the new Path
      paths.append(selectedFile.toString());

      // The whole text is replaced, so any caret position or selection the user had is lost.
      _jtexta_additionalPaths.setText(paths.toString());
      // remember the directory of the selected file
      _session.getUserPrefRepositoryInfo().setLastBrowseDir(
          selectedFile.getParent());
    }
  }

  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == _jcb_browse) {
      browseButtonPressed();
    }
  }

  // SCPageController implementation

  // page name on quick wizard...
  public String getQuickWizardPageName() {
    return _session.getString("STR_REG_WP3_TITLE");
  }

  // description of page on quick wizard
  public String getQuickWizardPageDescription() {
    return _session.getString("STR_REG_WP3_DESCRIPTION");
  }

  // icon on quick wizard
  public Icon getQuickWizardPageIcon() {
    return null;
  }

  // tool tip on quick wizard for page
  public String getQuickWizardPageTitleToolTip() {
    return null;
  }

  // can this page be shown on the quick wizard
  public boolean canQuickWizardPageBeShown() {
    return true;
  }

  // this page holds no mandatory information
  public boolean doesQuickWizardPageContainManditoryInformation() {
    // Returning false lets the quick wizard finish with this page left empty.
    return false;
  }

}
