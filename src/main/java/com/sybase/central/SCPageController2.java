package com.sybase.central;

import javax.swing.Icon;

/**
 * This interface is used so that a SCPageController2 is uniquely
 * identified for use in a quick wizard.  A QuickWizard only
 * includes the pages found by doing an instanceof test on the
 * QuickWizard SCPageControllers as they are retrieved through
 * the SCProvider2.getPropertyExtensionPages() method.
 *
 */
public interface SCPageController2 extends SCPageController
{

  // returns the icon for the image that the user will click
  /**
   * The icon for this quick wizard page.  This would be the icon of the
   * group that this page represents.
   */
  public Icon getQuickWizardPageIcon();


  /**
   * The tool tip for this quick wizard page.  This would be the tool tip 
   * for the group that this page represents.
   */
  public String getQuickWizardPageTitleToolTip();


  /**
   * The name for this quick wizard page.  This would be the name of the
   * group that this page represents.
   */
  public String getQuickWizardPageName();


  /**
   * The description for this quick wizard page.  This would be
   * a more detailed description of the options for this quick wizard page.
   */
  public String getQuickWizardPageDescription();

  /**
   * Can this page be shown for the currently selected item.
   * The item must extend the SCItemInContainer interface.
   * If the returned valued is not sensitive to the state of
   * the currently selected item, then using this method may 
   * be unnecessary.
   */
  public boolean canQuickWizardPageBeShown();


  /**
   * Does this page contain information that the user must make
   * a selection on for the quick wizard page to be completed
   * successfully.  Again, there are no specific fields involved
   * with this method, but the basic gist is that options in a 
   * dialog are optional for completing the action performed 
   * by the invoking command, and options in a quick wizard page
   * are required for completing the action performed by the 
   * invoking command.
   */
  public boolean doesQuickWizardPageContainManditoryInformation();

}
