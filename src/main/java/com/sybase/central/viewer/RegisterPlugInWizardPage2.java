package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController2;
import com.sybase.central.lang.ScjResourceConstants;

import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * Second wizard page. It only holds the load-on-startup check box, which the controller reads when
 * the wizard finishes.
 */
class RegisterPlugInWizardPage2 extends DefaultSCPageController implements SCPageController2, ScjResourceConstants, IHelpConstants { 
  private ScjViewerSupport _viewerSupport;
  private ScjSession _session;
  
  /**
   * This field is read directly by RegisterPlugInDialogController, both for .jpr entries and for
   * activating the provider.
   */
  JCheckBox _jcheckb_loadOnStartup;

  RegisterPlugInWizardPage2(ScjViewerSupport viewerSupport,
			                SCDialogSupport dialogSupport, 
                            ScjSession session) {
	super(dialogSupport, new RegisterPluginWizJPanel2());
	_session = session;
	_viewerSupport = viewerSupport;

	_jcheckb_loadOnStartup = ((RegisterPluginWizJPanel2)getJPanel()).jcheckb_loadOnStartup;
	_jcheckb_loadOnStartup.setText(_session.getString("STR_REG_WP2_STARTUP_CB"));
  }

  public void onHelp() {
    _session.showHelpIndex("HELP_REGISTERPLUGINWIZ_INDEX", _dialogSupport);
  }

  /**
   * This page has no input to validate, so it always returns the same fixed mask.
   */
  public int getEnabledStandardButtons() {
	return 16777338;
  }

  /** returns the step name of the Quick Wizard panel */
  public String getQuickWizardPageName() {
  	return _session.getString("STR_REG_WP2_TITLE");
  }

  /**
   * Returns a plain text description of a Quick Wizard panel.
   */
  public String getQuickWizardPageDescription() {
  	return _session.getString("STR_REG_WP2_DESCRIPTION");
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
}
