package com.sybase.central;

import javax.swing.JPanel;

/**
 * <code>SCPageController</code> is an interface that you can use
 * to add your own tabbed pages to the Properties, Options dialogs.
 */

public interface SCPageController
{
  /**
   * Gets the <code>JPanel</code> to display in the tab when the
   * user clicks on the newly added tab whose title is returned by
   * <code>getPageTitle()</code>.
   *
   * @return	a <code>JPanel</code> that is associated with this
   *		tab or if null, a slot is created.
   *
   * @see	#getPageTitle
   */

  public JPanel getJPanel();

  /**
   * Reports whether the user has changed anything on this page since it was shown.
   */
  public boolean isModified();

  /**
   * Notifies this page to initialize its component(s) once its
   * <code>getJPanel</code> is actually displayed in the UI through a
   * click on a tab for the user.
   */

  public void onInitDialog();

  /**
   * Notfies this page that the previous page has to display itself.
   * This method is called by command id SCDialogSupport.cmdBack.
   *
   * @return	true if it is possible to proceed to the back page
   */

  public boolean onWizardBack();

  /**
   * Notifies this page that the Next command has been clicked;
   * if this method returns true, onKillActive() will still get called;
   * if false, onKillActive() will not get called.
   *
   * @return	cmdPerformed if the command was executed, cmdInvalidState if the command couldn't execute
   */

  public int onWizardNext();

  /** 
   * Notifies this page that the Finish command was clicked.
   */
  
  public boolean onWizardFinish();

  /**
   * Notifies this page to return the title of the page for which
   * this controller manages. This title will show up in the tab
   * as a "Name" label.
   *
   * @return	a <code>String</code> that is the title of the page
   */

  public String getPageTitle();

  /**
   * Notifies this page that the user has clicked the OK
   * button of the host's tabbed window.
   *
   * @return	true to indicate that it is possible to close
   */

  public boolean onOk();

  /**
   * Notifies this page that the user has clicked the Cancel
   * button on the host's tabbed window.
   *
   * @return	true to indicate that it is possible to close
   */

  public boolean onCancel();

  /**
   * Notifies this page that the user has clicked the Help
   * button on the host's tabbed window.
   */

  public void onHelp();

  /**
   * Notifies this page that a tab has just been triggered on and
   * the page is now active.
   *
   * @return	false no longer needed
   */

  public boolean onSetActive();

  /**
   * Notifies this page that a tab has just been triggered off and
   * it is now inactive.
   *
   * @return	false change, input value is invalid
   */

  public boolean onKillActive();

  /**
   * Notifies this page to return a bitmask indicating which of the
   * standard dialog buttons to enable.
   *
   * @return	a bitmask indicating which of the standard dialog buttons to enable
   */

  public int getEnabledStandardButtons();

  /**
   * Notifies this page that the component can release its
   * resources.
   */

  public void releaseResources();

}
