/*
 * Shows the update-service settings of an UpdateServiceClient as an options page and keeps the
 * page and the client in step. The constructor builds the controls and registers this object as
 * their item listener. initialize then copies the client's frequency, its three update-kind flags
 * and the performance-data value into the controls. From then on, itemStateChanged writes each
 * change straight to the client, so edits take effect as they are made rather than on
 * confirmation. validateChanges repairs an empty kind selection and saves the performance panel.
 * destroy detaches the check-box listeners and releases the help manager that all instances share.
 */
package welredex.updateService;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.DialogUtils;
import com.sybase.util.OEMSupport;
import com.sybase.util.PerformanceDataPanel;
import com.sybase.util.SAHelpManager;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.UserDataComboBox;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class UpdateServiceClientCustomizationPage
    extends JPanel
    implements ItemListener, CustomizationPage
{
    /**
     * creates the customization pane in Options Dialog and used in the event handler
     */

    UpdateServiceClientCustomizationPage(UpdateServiceClient us)
    {
        // The page's own grid has four rows. Row 0 holds the update group, row 1 the optional
        // performance panel, row 98 the shared-preferences note and row 99 vertical glue.
        super(new GridBagLayout());
        _updateServiceClient = us;
        //outer panel
        JPanel mainPanel = new JPanel(new GridBagLayout());
        //panel for updates stuff
        mainPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(
                UpdateServiceClient.getI18NMessage("CUSTOMIZER_CHECK_FOR_UPDATES_TITLE")),
            BorderFactory.createEmptyBorder(0, 10, 10, 10)));

        // This is the master switch. When it is cleared, itemStateChanged stores Frequency.NEVER
        // and enableComponents greys out everything in panelUs.
        _enableCheckForUpdates = new SybCheckBox(UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_CHECK_FOR_UPDATES_CB"));
        _enableCheckForUpdates.addItemListener(this);
        //add everything but the check box to this panel (so it can be enabled or disabled
        //as a group)
        JPanel panelUs = new JPanel(new GridBagLayout());
        // This panel is kept so that enableComponents can disable the frequency combo and the
        // three kind boxes as one group. The master check box is outside it, so it stays usable.
        _checkForUpdatesPanel = panelUs;

        JLabel frequencyLabel = new SybLabel(UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_FREQUENCY_LABEL"));
        // The display strings and the Frequency values are paired by position, so both arrays must
        // keep the same length and order. The combo's user data, not its text, is what reaches the
        // client.
        _frequency =
            new UserDataComboBox(new String[]{
                UpdateServiceClient.getI18NMessage("CUSTOMIZER_DAILY"),
                UpdateServiceClient.getI18NMessage("CUSTOMIZER_WEEKLY"),
                UpdateServiceClient.getI18NMessage("CUSTOMIZER_MONTHLY"),
                UpdateServiceClient.getI18NMessage("CUSTOMIZER_ON_STARTUP")},
                                new Object[] {
                                UpdateServiceClient.Frequency.DAILY,
                                UpdateServiceClient.Frequency.WEEKLY,
                                UpdateServiceClient.Frequency.MONTHLY,
                                UpdateServiceClient.Frequency.ON_STARTUP
                                });
        _frequency.addItemListener(this);
        frequencyLabel.setLabelFor(_frequency);
        JLabel checkForLabel = new SybLabel(UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_CHECK_FOR_LABEL"));
        _expressBugFix = new SybCheckBox(UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_EXPRESS_BUG_FIX"));
        _maintenanceRelease = new SybCheckBox(UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_MAINTENANCE_RELEASE"));
        _notices = new SybCheckBox(UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_NOTICES"));
        _expressBugFix.addItemListener(this);
        _maintenanceRelease.addItemListener(this);
        _notices.addItemListener(this);
        panelUs.add(frequencyLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                            GridBagConstraints.LINE_START,
                                                            GridBagConstraints.NONE,
                                                            new Insets(0, 0, 5, 5), 0, 0));
        panelUs.add(_frequency, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                        GridBagConstraints.LINE_START,
                                                        GridBagConstraints.NONE,
                                                        new Insets(0, 0, 5, 0), 0, 0));
        panelUs.add(checkForLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                          GridBagConstraints.LINE_START,
                                                          GridBagConstraints.NONE,
                                                          new Insets(0, 0, 0, 0), 0, 0));
        panelUs.add(_expressBugFix, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                                           GridBagConstraints.LINE_START,
                                                           GridBagConstraints.NONE,
                                                           new Insets(0, 0, 0, 0), 0, 0));
        panelUs.add(_maintenanceRelease, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                                            GridBagConstraints.LINE_START,
                                                            GridBagConstraints.NONE,
                                                            new Insets(0, 0, 0, 0), 0, 0));
        panelUs.add(_notices, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                                                     GridBagConstraints.LINE_START,
                                                     GridBagConstraints.NONE,
                                                     new Insets(0, 0, 0, 0), 0, 0));
        // This glue in column 99 has weightx 1.0, so it takes all spare width and keeps columns 0
        // and 1 packed at the left. Its gridheight of 0 is REMAINDER, so it spans every row.
        panelUs.add(Box.createHorizontalGlue(), new GridBagConstraints(99, 0, 1, 0, 1.0, 0.0,
                                                                       GridBagConstraints.LINE_START,
                                                                       GridBagConstraints.HORIZONTAL,
                                                                       new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(_enableCheckForUpdates, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                                                      GridBagConstraints.LINE_START,
                                                                      GridBagConstraints.HORIZONTAL,
                                                                      new Insets(0, 0, 10, 0), 0, 0));
        mainPanel.add(panelUs, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                                        GridBagConstraints.LINE_START,
                                                        GridBagConstraints.HORIZONTAL,
                                                        new Insets(0, 20, 0, 0), 0, 0));
        add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.FIRST_LINE_START,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 10, 0), 0, 0));

        // The panel is always created, because initialize and validateChanges call it whether or
        // not it is shown; leaving it null would make those calls throw.
        _pdp = new PerformanceDataPanel();
        if (OEMSupport.getOEMSupport().isPerformanceDataUIVisible())
            add(_pdp, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.FIRST_LINE_START,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 0, 10, 0), 0, 0));

        // Rows 98 and 99 lie far below the rows used above, so the note and the glue stay at the
        // bottom even if rows are added in between.
        add(new SybMultiLineLabel(UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_SHARED_PREFERENCES_LABEL")), new GridBagConstraints(0, 98, 1, 1, 1.0, 0.0,
                                                               GridBagConstraints.LINE_START,
                                                               GridBagConstraints.HORIZONTAL,
                                                               new Insets(10, 0, 0, 0), 0, 0));
        // The glue's weighty of 1.0 absorbs extra height, so the content sits at the top of the
        // page instead of being centred vertically.
        add(Box.createVerticalGlue(), new GridBagConstraints(0, 99, 1, 1, 0.0, 1.0,
                                                             GridBagConstraints.FIRST_LINE_START,
                                                             GridBagConstraints.VERTICAL,
                                                             new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Initialize the customization page and display the current values.
     */
    public void initialize()
    {
        UpdateServiceClient.Frequency frequency = _updateServiceClient.getFrequency();
        if (frequency == UpdateServiceClient.Frequency.NEVER)
        {
            // The combo keeps whatever it showed before. Ticking the box again later therefore
            // sends that earlier choice to the client.
            _enableCheckForUpdates.setSelected(false);
        }
        else
        {
            // The listeners are already attached at this point, so any state change made by these
            // setSelected calls also runs itemStateChanged, which writes the control values
            // straight back to the client.
            _enableCheckForUpdates.setSelected(true);
            _frequency.setSelectedByUserData(frequency);
        }
        _expressBugFix.setSelected(_updateServiceClient.getCheckForEBF());
        _maintenanceRelease.setSelected(
            _updateServiceClient.getCheckForMaintenanceRelease());
        _notices.setSelected(_updateServiceClient.getCheckForInformation());
        _pdp.setInitialValue();

        // This brings the group's enabled state in line with the master box. It also covers the
        // case where no event fired because the box already had this value.
        enableComponents();
    }

    /**
     * If no kind of update is selected, all kinds are selected.  The
     * performance data setting is then saved.
     */
    public boolean validateChanges()
    {
        // For example, if the user clears Patches, Support packages and Other notices, all three
        // come back ticked. Through the listeners, each re-tick also calls the matching client
        // setter with true, so the client is not left checking for nothing.
        if (!_expressBugFix.isSelected() && !_maintenanceRelease.isSelected() && !_notices.isSelected())
        {
            _expressBugFix.setSelected(true);
            _maintenanceRelease.setSelected(true);
            _notices.setSelected(true);
        }

        // The performance panel is saved here, on validation. The update settings, by contrast,
        // were already pushed to the client as they changed.
        _pdp.save();

        return true;
    }

    /**
     * Get the title of the custom page.
     *
     * @return               The title of the page.
     */
    public String getTitle()
    {
        return UpdateServiceClient.getI18NMessage("CUSTOMIZER_TITLE");
    }

    /**
     * The help manager field is static, so destroying any one page releases it for every page.
     * showHelp simply creates a new manager the next time help is asked for.
     */
    public void destroy()
    {
        _enableCheckForUpdates.removeItemListener(this);
        _expressBugFix.removeItemListener(this);
        _maintenanceRelease.removeItemListener(this);
        _notices.removeItemListener(this);

        if (_helpManager != null)
        {
            _helpManager.releaseResources();
            _helpManager = null;
        }
    }
    /**
     * Show the help for this component.
     */
    public void showHelp()
    {
        if (_helpManager == null)
            _helpManager = new SAHelpManager();

        // windowForComponent returns the window that holds this page, or null if the page is not
        // yet inside a window.
        _helpManager.showHelpIndex("HELP_UPDATE_SERVICE_CLIENT_CUSTOMIZATION", SwingUtilities.windowForComponent(this));
    }
    /**
     * Get the panel to display.
     *
     * @return               The panel to display in the dialog.
     */
    public java.awt.Component getComponent()
    {
        return this;
    }


    /**
     * Disables or re-enables panelUs to match the master box. The cookie returned by
     * disableControls is kept until enableControls consumes it, so a non-null cookie means the
     * group is currently disabled. The null checks make repeated calls harmless and stop a second
     * disable from replacing the first cookie.
     */
    private void enableComponents()
    {
        if (_enableCheckForUpdates.isSelected())
        {
            if (_updatesPanelEnablingCookie != null)
            {
                DialogUtils.enableControls(_updatesPanelEnablingCookie);
                _updatesPanelEnablingCookie = null;
            }
        }
        else
        {
            if (_updatesPanelEnablingCookie == null)
                _updatesPanelEnablingCookie = DialogUtils.disableControls(_checkForUpdatesPanel);
        }
    }

    /**
     * Method to implement the ItemListener interface.  Passes each change
     * straight on to the update service client.
     */
    public void itemStateChanged(ItemEvent ie)
    {
        // Every item event, select or deselect alike, is handled by reading the control's current
        // state. Several events for one change therefore just repeat the same write.
        Object source = ie.getSource();
        // The master box and the combo together decide the frequency. For example, with the box
        // ticked and Weekly chosen, the client gets WEEKLY. Clearing the box sends NEVER, and
        // ticking it again sends WEEKLY once more, because the combo kept its choice.
        if (source == _enableCheckForUpdates || source == _frequency)
        {
            if (_enableCheckForUpdates.isSelected())
            {
                UpdateServiceClient.Frequency frequency =
                    (UpdateServiceClient.Frequency) _frequency.getSelectedUserData();
                _updateServiceClient.setFrequency(
                    frequency);
            }
            else
                _updateServiceClient.setFrequency(
                    UpdateServiceClient.Frequency.NEVER);

            // Only these two sources can change whether the group should be enabled, so only they
            // refresh it.
            enableComponents();
        }
        else if (source == _expressBugFix)
            _updateServiceClient.setCheckForEBF(_expressBugFix.isSelected());
        else if (source == _maintenanceRelease)
            _updateServiceClient.setCheckForMaintenanceRelease(_maintenanceRelease.isSelected());
        else if (source == _notices)
            _updateServiceClient.setCheckForInformation(_notices.isSelected());
    }


    private UpdateServiceClient _updateServiceClient;
    private static SAHelpManager _helpManager = null;

    private SybCheckBox _enableCheckForUpdates;
    private JPanel _checkForUpdatesPanel;
    private UserDataComboBox _frequency;
    private SybCheckBox _expressBugFix;
    private SybCheckBox _maintenanceRelease;
    private SybCheckBox _notices;
    /**
     * This is non-null only while the group is disabled. It holds the value that enableControls
     * needs to undo disableControls.
     */
    private Object _updatesPanelEnablingCookie = null;
    private PerformanceDataPanel _pdp;
}
