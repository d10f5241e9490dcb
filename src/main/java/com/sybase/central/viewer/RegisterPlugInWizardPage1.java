/*
 * First page of the plug-in registration wizard, where the user names either a .jpr registration
 * file or a plug-in JAR by typing or browsing. Two radio buttons switch which text field and
 * browse button are enabled. Each radio change and each edit of either field recomputes the
 * enabled standard buttons through determineButtonMask. The dialog controller reads the radio
 * button and both text fields directly when the wizard finishes, and releaseResources removes the
 * listeners the constructor adds.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController2;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.SybFileFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Package-visible fields are the ones the dialog controller reads at finish, while the browse
 * buttons stay private.
 */
class RegisterPlugInWizardPage1 extends DefaultSCPageController implements SCPageController2, ScjResourceConstants, ActionListener, ItemListener, DocumentListener, IHelpConstants { 
  private ScjViewerSupport _viewerSupport;
  private ScjSession _session;

  JRadioButton _jradiob_regFile;
  SCTextField _jtextf_regFile;
  private SCButton _jcb_browseReg;

  private JRadioButton _jradiob_jarFile;
  SCTextField _jtextf_jarFile;
  private SCButton _jcb_browseJar;

  RegisterPlugInWizardPage1(ScjViewerSupport viewerSupport,
			                SCDialogSupport dialogSupport, 
                            ScjSession session) {
	super(dialogSupport, new RegisterPluginWizJPanel1());

	_session = session;
	_viewerSupport = viewerSupport;

	RegisterPluginWizJPanel1 jp = (RegisterPluginWizJPanel1)getJPanel();

	_jradiob_regFile = jp.jradiob_regFile;
	_jtextf_regFile = jp.jtextf_regFile;
	_jcb_browseReg = jp.jcb_browseReg;

	_jradiob_jarFile = jp.jradiob_jarFile;
	_jtextf_jarFile = jp.jtextf_jarFile;
	_jcb_browseJar = jp.jcb_browseJar;

	// disable the JAR file option by default
	_jtextf_jarFile.setEnabled(false);
	_jcb_browseJar.setEnabled(false);

	jp.jtexta_label.setText(_session.getString("STR_REG_WP1_LABEL"));
	_jradiob_regFile.setText(_session.getString("STR_REG_WP1_RB_REGFILE"));	
	_jcb_browseReg.setText(_session.getString("STR_REG_WP1_JCB_BROWSE"));	
	_jradiob_jarFile.setText(_session.getString("STR_REG_WP1_RB_JARFILE"));	
	_jcb_browseJar.setText(_session.getString("STR_REG_WP1_JCB_BROWSE"));

	// The page is its own listener for all six controls, so releaseResources has to remove the
	// same six registrations.
	_jradiob_regFile.addItemListener(this);
	_jtextf_regFile.getDocument().addDocumentListener(this);
	_jcb_browseReg.addActionListener(this);
	_jradiob_jarFile.addItemListener(this);
	_jtextf_jarFile.getDocument().addDocumentListener(this);
	_jcb_browseJar.addActionListener(this);    
  }

  public void releaseResources() {
	// Removal mirrors the constructor one for one, so the controls no longer call back into this
	// page.
	_jradiob_regFile.removeItemListener(this);
	_jtextf_regFile.getDocument().removeDocumentListener(this);
	_jcb_browseReg.removeActionListener(this);
	_jradiob_jarFile.removeItemListener(this);
	_jtextf_jarFile.getDocument().removeDocumentListener(this);
	_jcb_browseJar.removeActionListener(this);

    super.releaseResources();
  }

  public void onInitDialog() {
	// Focus starts on the .jpr field, the option whose controls are enabled at start.
	_jtextf_regFile.requestFocusInWindow();
  }

  public void onHelp() {
    _session.showHelpIndex("HELP_REGISTERPLUGINWIZ_INDEX", _dialogSupport);
  }

  /**
   * Returns the same mask the listeners push on every change, so the first state and later updates
   * agree.
   */
  public int getEnabledStandardButtons() {
	return determineButtonMask();
  }

  // Helper method to return a button mask that can be passed to _dialogSupport
  private int determineButtonMask() {
	// Value to return.
	int default_button_mask;

	// more buttons are enabled once a file has been given for the selected option
	if ((_jradiob_regFile.isSelected() && 
         _jtextf_regFile.getText().trim().length() != 0) ||
        (_jradiob_jarFile.isSelected() && 
         _jtextf_jarFile.getText().trim().length() != 0)) {
	  // Only the field of the selected option counts, and whitespace alone counts as empty.
	  // Example: a single space in the .jpr field with its option selected yields the other mask.
	  default_button_mask = 16777322;
	} else {
	  default_button_mask = 10;
	}

	return default_button_mask;
  }

  private void browseRegButtonPressed() { 
    SybFileFilter[] filters = {new SybFileFilter("jpr", _session.getString("STR_PLUGIN_REGISTER_FILTER"))};

    // The chooser opens in the last browse directory saved in user preferences, with the current
    // text as the proposed file. A null result, as on cancel, leaves the field unchanged.
    File f = Utilities.showFileChooser(_dialogSupport.getJDialog(),
                                       _session.getUserPrefRepositoryInfo().getLastBrowseDir(),
                                       _jtextf_regFile.getText(),
                                       filters,
                                       JFileChooser.FILES_ONLY,
                                       false);

    if (f != null) {
      _jtextf_regFile.setText(f.toString());
      // Both browse buttons share this preference, so the chosen file's folder becomes the
      // starting directory for either one next time.
      _session.getUserPrefRepositoryInfo().setLastBrowseDir(f.getParent());
    }
  }

  private void browseJarButtonPressed() { 
    // Works like the .jpr browse, but with a .jar filter.
    SybFileFilter[] filters = {new SybFileFilter("jar", _session.getString("STR_JAR_FILTER"))};

    File f = Utilities.showFileChooser(_dialogSupport.getJDialog(),
                                       _session.getUserPrefRepositoryInfo().getLastBrowseDir(),
                                       _jtextf_jarFile.getText(),
                                       filters,
                                       JFileChooser.FILES_ONLY,
                                       false);

    if (f != null) {
      _jtextf_jarFile.setText(f.toString());
      _session.getUserPrefRepositoryInfo().setLastBrowseDir(f.getParent());
    }
  }
  
  /** returns the step name of the Quick Wizard panel */
  public String getQuickWizardPageName() {
  	return _session.getString("STR_REG_WP1_TITLE");
  }

  /**
   * Returns a plain text description of a Quick Wizard panel.
   */
  public String getQuickWizardPageDescription() {
  	return _session.getString("STR_REG_WP1_DESCRIPTION");
  }

  /**
   * Returns an Icon for this Quick Wizard panel; this page has none.
   */ 
  public Icon getQuickWizardPageIcon() {
  	return null;
  }

  /** 
   * Returns the tool-tip of this Quick Wizard panel; this page has none.
   */ 
  public String getQuickWizardPageTitleToolTip() {
    return null;
  }

  /**
   * Returns a value indicating whether this Quick Wizard panel can be shown.
   */
  public boolean canQuickWizardPageBeShown() {
  	return true;
  }

  /**
   * Returns a value indicating whether this panel contains mandatory information.
   */
  public boolean doesQuickWizardPageContainManditoryInformation() {
    return false;
  }	

  //
  // ActionListener
  //

  public void actionPerformed(ActionEvent ae) {
	// One listener serves both browse buttons, so the event source decides which chooser opens.
	if (ae.getSource() == _jcb_browseReg) 
		browseRegButtonPressed();
	else if (ae.getSource() == _jcb_browseJar)
		browseJarButtonPressed();
  }

  //
  // ItemListener
  //
  public void itemStateChanged(ItemEvent ie) {
  	// The event's source alone decides which option's controls are enabled, whether the event is a
  	// select or a deselect. The mask is recomputed because the other field's text no longer
  	// counts.
  	if (ie.getSource() == _jradiob_regFile) {
		_jtextf_regFile.setEnabled(true);
		_jcb_browseReg.setEnabled(true);
		_jtextf_jarFile.setEnabled(false);
		_jcb_browseJar.setEnabled(false);
		_dialogSupport.setEnabledStandardButtons(determineButtonMask());
	} else if (ie.getSource() == _jradiob_jarFile) {
		_jtextf_jarFile.setEnabled(true);
		_jcb_browseJar.setEnabled(true);
		_jtextf_regFile.setEnabled(false);
		_jcb_browseReg.setEnabled(false);
		_dialogSupport.setEnabledStandardButtons(determineButtonMask());
	}
  }

  //
  // DocumentListener
  //

  public void changedUpdate(DocumentEvent e) {
	// Any insert, remove or attribute change in either field recomputes the mask.
	_dialogSupport.setEnabledStandardButtons(determineButtonMask());
  }

  public void insertUpdate(DocumentEvent e) {
	// Delegates, so all three document events share one handler.
	changedUpdate(e);
  }

  public void removeUpdate(DocumentEvent e) {
	changedUpdate(e);
  }

}
