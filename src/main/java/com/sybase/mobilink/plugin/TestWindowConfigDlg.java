/*
 * Modal dialog that gathers MobiLink test-window settings into a TestSettings. The outer dialog
 * wraps an inner grid-bag page in a SybOptionPane and reacts to the pane's four buttons through
 * propertyChange. The page moves data between TestSettings and its controls with initControls and
 * getSettings. Choosing a server command line refills the protocol list from that command line's
 * options, and each protocol change regenerates the communication parameters. Callers construct
 * the dialog, call showDialog (which blocks), then read getSettings, which is null unless OK
 * passed validation.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.util.SQLAnyCheckBox;
import com.sybase.sqlanywhere.util.SQLAnyComboBox;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybOptionPane;

import welredex.ml.design.deploy.StreamType;
import welredex.ml.design.test.TestSettings;
import welredex.ml.design.test.TestSettings.SyncType;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * The dialog that collects settings required by the ML Test Window.
 *
 */
class TestWindowConfigDlg extends JDialog implements PropertyChangeListener {

    /**
     * Consolidated database the test targets; its name is copied into every accepted TestSettings,
     * and the command-line list shows only command lines whose consolidated database is this same
     * object.
     */
    Project.DatabaseInfo _consDB;
    ProjectBO _projectBO; // owning project

    SybOptionPane _optionPane;
    TestWindowConfigDlgPage _dlgPage;
    /**
     * Applied to the page by the Restore button; it is never written back, so Restore can be
     * pressed any number of times.
     */
    TestSettings _defaultSettings;     // corresponds to initial defaults
    TestSettings _initSettings;     // settings shown when the dialog opens
    /**
     * Null until OK passes validation, and reset to null by Cancel; showDialog's result and
     * getSettings both read it.
     */
    TestSettings _chosenSettings;

    /**
     * The option pane reports which button was pressed by its label, so propertyChange compares
     * against these same strings.
     */
    static final String RESTORE_BTN = Support.getString("TESTWINCONFIG_DLG_BTTN_RESTORE_DEFAULT");
    static final String OK_BTN = Support.getString("TESTWINCONFIG_DLG_BTTN_OK");
    static final String CANCEL_BTN = Support.getString("TESTWINCONFIG_DLG_BTTN_CANCEL");
    static final String HELP_BTN = Support.getString("TESTWINCONFIG_DLG_BTTN_HELP");

    /**
     * Combo entries double as the lookup keys for the enum conversions below, so a protocol or
     * sync type is identified by these localized labels.
     */
    private static final String
    BIDIRECTIONAL = Support.getString("TESTWINCONFIG_DLG_CMBO_BIDIRECTIONAL"),
    UPLOAD_ONLY = Support.getString("TESTWINCONFIG_DLG_CMBO_UPLOAD_ONLY"),
    DOWNLOAD_ONLY = Support.getString("TESTWINCONFIG_DLG_CMBO_DNLD_ONLY"),

    TCPIP_STR  = Support.getString("TESTWINCONFIG_DLG_CMBO_TCPIP"),
    HTTP_STR   = Support.getString("TESTWINCONFIG_DLG_CMBO_HTTP"),
    HTTPS_STR  = Support.getString("TESTWINCONFIG_DLG_CMBO_HTTPS"),
    TLS_STR    = Support.getString("TESTWINCONFIG_DLG_CMBO_TLS"),

    DEFAULT_ML_CMDLINE = Support.getString("TESTWINCONFIG_DLG_CMBO_DEFAULT_CMDLINE");


    /**
     * Both _consDB and _projectBO must be assigned before the page is built, because the page
     * constructor fills the command-line list from them.
     */
    TestWindowConfigDlg ( JDialog parent_dialog,
                          ProjectBO projectBO,
                          Project.DatabaseInfo consDB,
                          TestSettings initSettings,
                          TestSettings defaultSettings ) {

        super( parent_dialog, Support.getString("TESTWINCONFIG_DLG_WINT_TEST_WIN_CONFIG"));

        String[] options = { RESTORE_BTN, OK_BTN, CANCEL_BTN, HELP_BTN };
        _consDB = consDB;
        _projectBO = projectBO;

        _initSettings = initSettings;

        _defaultSettings = defaultSettings;

        // The page constructor already selects the default command line, so the controls are
        // usable even when no initial settings are given.
        _dlgPage = new TestWindowConfigDlgPage();
        _optionPane = new SybOptionPane( _dlgPage, -1, -1,
                                         null, options,
                                         OK_BTN); // default button
        // All button handling goes through propertyChange on the pane's value rather than through
        // listeners on the buttons.
        _optionPane.addPropertyChangeListener(this);
        setContentPane(_optionPane);

        // With null initial settings the controls keep the state the page constructor gave them.
        if ( initSettings != null )
            _dlgPage.initControls( initSettings );

        this.pack();
        // The minimum size is pinned to the packed preferred size, so the grid-bag layout cannot
        // be squeezed below what it needs.
        setMinimumSize( getPreferredSize( ) );
        setResizable( false );
        // Being modal, setVisible(true) in showDialog blocks until propertyChange hides the
        // dialog.
        setModal( true );

    }


    /**
     * Opens the project's command-line set and looks up the named entry. Returns null when open()
     * reports failure; otherwise it returns whatever findItem yields, cast to MobilinkCmdLineBO.
     */
    static MobilinkCmdLineBO getCurMLCmdLineBO(ProjectBO projectBO, String cmdlineName_ ) {
        MobilinkCmdLineBO mlCmdLineSetBO = null ;

        MobilinkCmdLineSetBO mlCmdLineSetsSetBO = projectBO.getMobilinkCmdLineSetBO();

        if ( mlCmdLineSetsSetBO.open() ) {
            mlCmdLineSetBO = (MobilinkCmdLineBO)
                             mlCmdLineSetsSetBO.findItem(cmdlineName_);

        }

        return mlCmdLineSetBO;
    }

    /**
     * Maps a sync type to its combo label; null input gives null, which initControls treats as
     * "leave the selection alone".
     */
    static String syncTypeToString( TestSettings.SyncType syncType ) {
        String result = null;
        if ( syncType  == null )
            return result;

        switch ( syncType ) {
        case BIDIRECTIONAL:
            result= BIDIRECTIONAL;
            break;
        case UPLOAD_ONLY:
            result= UPLOAD_ONLY;
            break;
        case DOWNLOAD_ONLY:
            result= DOWNLOAD_ONLY;
            break;
        }

        return result;
    }


    /**
     * The switch needs a non-null streamType; getSettings calls this only after checking
     * getRemoteStreamType() != null. Any constant not listed falls through to null.
     */
    static Project.MLProtocolType streamTypeToMLProtocolType( StreamType streamType ) {
        switch ( streamType ) {
        case TCPIP:
            return Project.MLProtocolType.TCPIP;
        case HTTP:
            return Project.MLProtocolType.HTTP;
        case HTTPS:
            return Project.MLProtocolType.HTTPS;
        case TLS:
            return Project.MLProtocolType.TLS;
        }

        return  null;
    }

    /**
     * Inverse of the label matching in getSettings; null input or an unlisted constant gives null.
     */
    static String streamTypeToStr( StreamType streamType ) {
        String result = null;
        if ( streamType  == null )
            return result;

        switch ( streamType ) {
        case TCPIP:
            result = TCPIP_STR;
            break;
        case HTTP:
            result = HTTP_STR;
            break;
        case HTTPS:
            result = HTTPS_STR;
            break;
        case TLS:
            result = TLS_STR;
            break;
        }

        return result;
    }

    public @Override void propertyChange( PropertyChangeEvent e ) {
        String propertyName = e.getPropertyName();

        // Only value changes of this dialog's own option pane are handled.
        if ( e.getSource() == _optionPane &&
                e.getPropertyName().equals(JOptionPane.VALUE_PROPERTY )) {
            Object value = e.getNewValue();

            // Resetting the value to null (as several branches do) fires a second event with a
            // null new value, which this check ignores.
            if (value != null ) {
                if (value.equals(RESTORE_BTN)) {
                    _dlgPage.initControls( _defaultSettings );
                    // Clearing the value lets the same button be pressed again, because the pane
                    // fires only when its value changes; the dialog stays open.
                    _optionPane.setValue(null);

                } else if ( value.equals(OK_BTN)) {
                    _chosenSettings = new TestSettings();
                    // On failure (a blank user id) getSettings has already shown an error, and
                    // clearing the value keeps the dialog open for correction. _chosenSettings
                    // stays non-null but is discarded by the next OK.
                    if (_dlgPage.getSettings(_chosenSettings)) {
                        setVisible(false);
                    } else {
                        _optionPane.setValue(null);
                    }

                } else if ( value.equals(CANCEL_BTN)) {
                    // Nulling the result makes showDialog return false even if an earlier OK had
                    // filled it.
                    _chosenSettings = null;
                    setVisible(false);

                } else if ( value.equals(HELP_BTN)) {
                    Support.showHelpIndex( "HELP_ML_TEST_WINDOW_CONFIG", this );
                    _optionPane.setValue( null);
                }
            }
        }
    }



    /**
     * Grid-bag page holding the controls. Rows are spaced by uneven steps of r (10, 5, 1, 3);
     * empty GridBag rows take no height, so the gaps only fix the order. A gridwidth of 0 is
     * GridBagConstraints.REMAINDER, so those components span the rest of their row.
     */
    class TestWindowConfigDlgPage extends SQLAnyGridBagPanel
        implements ActionListener {

        // MobiLink uid
        private SQLAnyTextField _mlUidField;
        // MobiLink password
        private SQLAnyTextField _mlPwdField;
        private SQLAnyTextField _authParmsField;

        // MobiLink command line
        private SQLAnyComboBox<String> _mlCmdLineCombo;
        private SQLAnyComboBox<String> _syncTypeCombo;

        private SQLAnyComboBox<String> _remoteCommProtocolCombo;
        private SQLAnyTextField _remoteCommField;

        private SQLAnyCheckBox _alwaysUseChkBx;

        private SybButton _editCmdLineBtn;
        private SybButton _editRemoteCommBtn;

        private SybButton _okBtn;
        private SybButton _cancelBtn;
        private SybButton _helpBtn;
        private SybButton _restoreBtn;


        /**
         * Business object of the selected command line; null while the default entry is selected,
         * and used to read protocol and stream options.
         */
        private MobilinkCmdLineBO _curMLCmdLineBO = null;

        /**
         * The last command line and protocol the action handler processed. Both start empty, so
         * the first selection is always treated as a change; afterwards repeated events carrying
         * the same name are ignored.
         */
        private String _curMLCmdLineName = "";
        private String _curMLProtocolName = "";



        class MLCmdLineItem
        {
            MLCmdLineItem ( Project.MLCmdLineInfo lineInfo)
            {
            }
        }


        /**
         * Traced row numbers: user label 10 and field 15, password 20/25, auth 30/35, command line
         * label 40 and combo 45 with its View button in column 1, protocol label 46 and combo 47,
         * comm label 50 and field 55 with its Edit button, sync type 60/65, checkbox 70.
         */
        TestWindowConfigDlgPage() {

            int r=0; // grid row

            String[] syncTypeChoices = {
                BIDIRECTIONAL,
                UPLOAD_ONLY,
                DOWNLOAD_ONLY
            };

            SQLAnyLabel uidLabel = new SQLAnyLabel( Support.getString("TESTWINCONFIG_DLG_LBCM_ML_USER"));
            uidLabel.setLabelFor(_mlUidField);

            add( uidLabel,
                 new GridBagConstraints( 0,r+=10,0,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_FIRST, 0, 0));

            _mlUidField = new SQLAnyTextField();
            add( _mlUidField,
                 new GridBagConstraints( 0,r+=5,0,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_LAST, 0, 0));
            uidLabel.setLabelFor(_mlUidField);


            SQLAnyLabel pwdLabel = new SQLAnyLabel( Support.getString("TESTWINCONFIG_DLG_LBCM_ML_PASSWORD"));

            add( pwdLabel,
                 new GridBagConstraints( 0,r+=5,0,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_FIRST, 0, 0));

            _mlPwdField = new SQLAnyTextField();
            add( _mlPwdField,
                 new GridBagConstraints( 0,r+=5,0,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_LAST, 0, 0));

            pwdLabel.setLabelFor(_mlPwdField);



            SQLAnyLabel authParmsLabel = new SQLAnyLabel( Support.getString("TESTWINCONFIG_DLG_LBCM_AUTH_PARMS"));

            add( authParmsLabel,
                 new GridBagConstraints( 0,r+=5,0,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_FIRST, 0, 0));

            _authParmsField = new SQLAnyTextField();
            add( _authParmsField,
                 new GridBagConstraints( 0,r+=5,0,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_LAST, 0, 0));

            authParmsLabel.setLabelFor(_authParmsField);





            SQLAnyLabel mlCmdLineLbl = new SQLAnyLabel( Support.getString("TESTWINCONFIG_DLG_LBCM_ML_CMDLINE"));

            add( mlCmdLineLbl,
                 new GridBagConstraints( 0,r+=5,0,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_FIRST, 0, 0));

            _mlCmdLineCombo = new SQLAnyComboBox();
            // Width 1, unlike the full-width rows, leaves column 1 of the same row free for the
            // View button.
            add(_mlCmdLineCombo,
                 new GridBagConstraints( 0,r+=5,1,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_LAST, 0, 0));

            mlCmdLineLbl.setLabelFor(_mlCmdLineCombo);

            // Must run before the listener is attached further down, so adding items here triggers
            // no command-line handling.
            fillMLCmdLineList();


            _editCmdLineBtn = new SybButton( Support.getString("TESTWINCONFIG_DLG_BTTE_VIEW"));
            add( _editCmdLineBtn,
                 new GridBagConstraints( 1,r,1,1,
                         0.0/*Button won't grow when panel is resized*/, 0.0,
                         GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                        SQLAnyPanelConstants.INSETS_LAST,
                        0, 0));
            _editCmdLineBtn.addActionListener(this);


            // Protocol Selection
            SQLAnyLabel protocolSelLabel = new SQLAnyLabel( Support.getString("TESTWINCONFIG_DLG_LBCM_COMM_PROTOCOL"));


            add( protocolSelLabel,
                 new GridBagConstraints( 0,r+=1,0,1,
                                         1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_FIRST, 0, 0));

            _remoteCommProtocolCombo = new SQLAnyComboBox();

            add( _remoteCommProtocolCombo,
                 new GridBagConstraints( 0,r+=1,1,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_LAST, 0, 0));

            protocolSelLabel.setLabelFor(_remoteCommProtocolCombo);




            SQLAnyLabel commParmsLabel = new SQLAnyLabel( Support.getString("TESTWINCONFIG_DLG_LBCM_COMM_PARMS"));

            add( commParmsLabel,
                 new GridBagConstraints( 0,r+=3,0,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_FIRST, 0, 0));

             _remoteCommField = new SQLAnyTextField();
            add(_remoteCommField,
                 new GridBagConstraints( 0,r+=5,1,1,
                                         1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_LAST, 0, 0));

            commParmsLabel.setLabelFor(_remoteCommField);


            _editRemoteCommBtn = new SybButton( Support.getString("TESTWINCONFIG_DLG_BTTE_EDIT"));
            add( _editRemoteCommBtn,
                 new GridBagConstraints( 1,r,1,1,
                         0.0/*Button won't grow when panel is resized*/, 0.0,
                         GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                        SQLAnyPanelConstants.INSETS_LAST,
                        0, 0));
            _editRemoteCommBtn.addActionListener(this);


            // Sync Type Selection
            SQLAnyLabel syncTypeLabel = new SQLAnyLabel( Support.getString("TESTWINCONFIG_DLG_LBCM_SYNC_TYPE"));

            add( syncTypeLabel,
                 new GridBagConstraints( 0,r+=5,0,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS, 0, 0));

             _syncTypeCombo = new SQLAnyComboBox(syncTypeChoices);
            add(_syncTypeCombo,
                 new GridBagConstraints( 0,r+=5,0,1,
                        1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        SQLAnyPanelConstants.INSETS_LAST, 0, 0));

            syncTypeLabel.setLabelFor(_syncTypeCombo);

            // Always Use These Check Box
            _alwaysUseChkBx = new SQLAnyCheckBox(Support.getString("TESTWINCONFIG_DLG_CHKB_ALWAYS_USE"));
            add(_alwaysUseChkBx,
                new GridBagConstraints( 0,r+=5,0,1,
                                        1.0, 0.0, GridBagConstraints.LINE_START,
                                        GridBagConstraints.HORIZONTAL,
                       SQLAnyPanelConstants.INSETS, 0, 0));


            /* The action listeners are added only after the combo
               boxes have been filled, so that filling them fires
               no events  */
            _remoteCommProtocolCombo.addActionListener(this);
            _mlCmdLineCombo.addActionListener(this);

            // If this selection fires an action event, actionPerformed runs the
            // default-command-line branch, since _curMLCmdLineName is still empty. That branch
            // puts a single TCP/IP protocol entry in place and fills the comm field with the fixed
            // default parameters.
            _mlCmdLineCombo.setSelectedItem( DEFAULT_ML_CMDLINE );

        } // constructor()


        /**
         * Copies the controls into settings and returns false only when the user id is blank. A
         * blank password or auth field is stored as null; a null comm field is stored as "".
         */
        private boolean getSettings( TestSettings settings )
        {
            settings.setDBName( _consDB.getName());

            String mlUserId = _mlUidField.getText();
            // Example: an empty user field shows the error dialog and returns false before
            // anything after setDBName is written.
            if ( mlUserId == null || mlUserId.isEmpty()) {
                SybOptionPane.showMessageDialog( TestWindowConfigDlg.this,
                    Support.getString("TESTWINCONFIG_DLG_ERRM_ML_USER_BLANK"),
                    Support.getString("TESTWINCONFIG_DLG_WINT_TEST_WIN_CONFIG"),
                    SybOptionPane.ERROR_MESSAGE
                );
                return false;
            } else {
                settings.setMlUserId(mlUserId);
            }

            String mlPwd = _mlPwdField.getText();
            if ( mlPwd == null || mlPwd.isEmpty()) {
                mlPwd = null;
            }
            settings.setMlPassword( mlPwd );


            String authParms = _authParmsField.getText();
            if ( authParms == null || authParms.isEmpty()) {
                authParms = null;
            }
            settings.setAuthParms( authParms );


            String streamTypeStr = _remoteCommProtocolCombo.getSelectedString();

            // Labels are matched by equals, so any label other than the four protocol strings
            // yields a null stream type, as does an empty selection.
            if ( streamTypeStr != null && ! streamTypeStr.isEmpty())
            {

                if ( streamTypeStr.equals( TCPIP_STR ))
                    settings.setRemoteStreamType(StreamType.TCPIP);
                else if ( streamTypeStr.equals( HTTP_STR ))
                    settings.setRemoteStreamType(StreamType.HTTP);
                else if ( streamTypeStr.equals( HTTPS_STR ))
                    settings.setRemoteStreamType(StreamType.HTTPS);
                else if ( streamTypeStr.equals( TLS_STR ))
                    settings.setRemoteStreamType(StreamType.TLS);
                else
                    settings.setRemoteStreamType(null);
            } else {
                settings.setRemoteStreamType(null);
            }


            String cmdLineName = _mlCmdLineCombo.getSelectedString();
            // getSelectedString is assumed non-null here because the list always contains at least
            // the default entry.
            if ( ! cmdLineName.equals( DEFAULT_ML_CMDLINE ))
            {
                settings.setMlCmdLine(cmdLineName);

                if ( settings.getRemoteStreamType() != null ) {
                    // Relies on _curMLCmdLineBO matching the selected name, which actionPerformed
                    // keeps in step. The server's options for the chosen protocol are stored so
                    // the test run can reuse them.
                    String lastServerProtoOpts = _curMLCmdLineBO.getCmdLineInfo().getStreamOptStr(
                                                     streamTypeToMLProtocolType( settings.getRemoteStreamType()));
                    settings.setLastServerProtocolOpts( lastServerProtoOpts );
                }

            }


            String commParms = _remoteCommField.getText();
            if ( commParms == null ) {
                // It's ok if the user blanked remote comm params.
                commParms = "";
            }
            settings.setRemoteCommParms(commParms);


            String syncTypeStr = _syncTypeCombo.getSelectedString();

            // Matches the three sync labels; an empty selection stores a null sync type.
            if ( syncTypeStr != null && ! syncTypeStr.isEmpty())
            {
                if ( syncTypeStr.equals( UPLOAD_ONLY ))
                    settings.setSyncType(SyncType.UPLOAD_ONLY);
                else if ( syncTypeStr.equals(DOWNLOAD_ONLY ))
                    settings.setSyncType(SyncType.DOWNLOAD_ONLY);
                else if ( syncTypeStr.equals(BIDIRECTIONAL ))
                    settings.setSyncType(SyncType.BIDIRECTIONAL);
                else
                    settings.setRemoteStreamType(null);
            } else {
                settings.setSyncType(null);
            }

            // Always Use These
            settings.setAlwaysUseThese( _alwaysUseChkBx.isSelected() );

            return true;
        } // getSettings()



        /**
         * Order matters here. Selecting the command line and then the protocol can fire action
         * events that regenerate the comm field, so the saved comm parameters are written
         * afterwards and win. Unlike the other text fields, a null password leaves the password
         * field's current text in place.
         */
        private void initControls( TestSettings settings )
        {
            String mlUid = settings.getMlUserId();
            if ( mlUid == null )
                mlUid = "";
            _mlUidField.setText(mlUid);

            String mlPwd = settings.getMlPassword();
            if ( mlPwd != null )
                _mlPwdField.setText(mlPwd);

            String authParms = settings.getAuthParms();
            if ( authParms == null )
                authParms = "";
            _authParmsField.setText(authParms);

            String mlCmdLineName = settings.getMlCmdLine();
            if ( mlCmdLineName == null )
                mlCmdLineName = DEFAULT_ML_CMDLINE;

            int numItems = _mlCmdLineCombo.getItemCount();
            // An unknown command-line name matches no entry and leaves the current selection
            // unchanged. A match calls setSelectedIndex, which lets actionPerformed refill the
            // protocol list for that command line.
            for (	int i = 0; i < numItems; i ++ )
            {
                if ( _mlCmdLineCombo.getItemAt(i).equals(mlCmdLineName) )
                {
                    _mlCmdLineCombo.setSelectedIndex(i);
                    break;
                }
            }

            // We should correctly set the protocol to be
            // compatible ml_cmdline line options:
            StreamType streamType = null;
            // A null stream type defaults to TCP/IP, the one protocol every protocol list built by
            // this page can contain.
            if ( settings.getRemoteStreamType() == null   )
                streamType = StreamType.TCPIP;
            else
                streamType  = settings.getRemoteStreamType();

            String streamTypeStr = streamTypeToStr( streamType );
            // On an uneditable JComboBox a label absent from the list leaves the selection
            // unchanged, so an incompatible saved protocol is silently dropped.
            _remoteCommProtocolCombo.setSelectedItem( streamTypeStr );


            String commParms = settings.getRemoteCommParms();
            if ( commParms == null )
                commParms = "";
            _remoteCommField.setText(commParms);


            // A null sync type shows as bidirectional, matching the first combo entry.
            SyncType syncType = settings.getSyncType();
            if ( syncType == null )
                syncType = SyncType.BIDIRECTIONAL;
            String syncTypeStr = syncTypeToString( syncType );
            if ( syncTypeStr != null )
                _syncTypeCombo.setSelectedItem(syncTypeStr);


            _alwaysUseChkBx.setSelected(settings.getAlwaysUseThese());

        } // initControls()


        /**
         * Index 0 is always the default entry. The project's command lines follow, kept only when
         * their consolidated database is the identical object held in _consDB.
         */
        private void fillMLCmdLineList() {
            _mlCmdLineCombo.removeAllItems();
            _mlCmdLineCombo.addItem( DEFAULT_ML_CMDLINE );

            Project project = _projectBO.getProject();

            Project.MLCmdLineInfo cmdLine;
            for ( Project.MLCmdLineInfo _cmdLine : project.getMLCmdLines() )
            {
                cmdLine = _cmdLine;
                if ( cmdLine.getConsDB() == _consDB )
                {
                    _mlCmdLineCombo.addItem(cmdLine.getName());
                }
            }

        }

        /**
         * Rebuilds the protocol combo from the current command line's remote-network option; it
         * requires _curMLCmdLineBO to be non-null. Callers detach the protocol listener first so
         * the rebuild triggers no parameter regeneration. Returns the index of selectedProtocol,
         * matched by reference, or 0.
         */
        private int fillProtocolList( String selectedProtocol )
        {
            int indexOfSelectedProtocol = 0;

            Project.MLCmdLineInfo cmdLineInfo = _curMLCmdLineBO.getCmdLineInfo();
             _remoteCommProtocolCombo.removeAllItems();

            Project.MLProtocolSpec [] protocolSpecArray =
                (Project.MLProtocolSpec [])
                 cmdLineInfo.getOption(
                     Project.MLCmdLineInfo.MLOptions.REMOTE_NETWORK_PROTOCOL ) ;

            if ( protocolSpecArray != null )
            {
                // TCP/IP and OE both map to one TCP/IP entry. Example: specs TCPIP, OE, HTTP give
                // the list TCP/IP, HTTP.
                boolean hasTcpipProtocol = false;

                for ( Project.MLProtocolSpec protocolSpec : protocolSpecArray )
                {
                    String protocolStr = null;

                    switch ( protocolSpec.getProtocolType() )
                    {
                    case TCPIP:
                        if ( hasTcpipProtocol == false)
                        {
                            protocolStr = TCPIP_STR;
                            hasTcpipProtocol = true;
                        }
                        break;
                    case HTTP:
                        protocolStr = HTTP_STR;
                        break;
                    case HTTPS:
                        protocolStr = HTTPS_STR;
                        break;
                    case TLS:
                        protocolStr = TLS_STR;
                        break;
                    case OE:
                        // We map OE to a single TCP/IP entry..
                        if ( hasTcpipProtocol == false)
                        {
                            protocolStr = TCPIP_STR;
                            hasTcpipProtocol = true;
                        }
                        break;
                    } // switch

                    if ( protocolStr != null )
                    {
                        _remoteCommProtocolCombo.addItem(protocolStr);
                        // A match uses the index of the item just added, which is the last one.
                        if (    selectedProtocol != null
                             && protocolStr == selectedProtocol )
                        {
                            indexOfSelectedProtocol =
                                _remoteCommProtocolCombo.getItemCount() -1;
                        }
                    }
                }

            } else {
                // Unknown protocols, assume tcpip
                _remoteCommProtocolCombo.addItem(TCPIP_STR);
            }

            return indexOfSelectedProtocol;
        }

        /**
         * Compares by reference, which holds because the protocol combo is only ever filled with
         * these label constants; any other string yields null.
         */
        private Project.MLProtocolType strToMLProtocolType( String  str ) {
            Project.MLProtocolType result = null;
            if ( str == TCPIP_STR )
                result = Project.MLProtocolType.TCPIP;
            else if ( str == HTTP_STR  )
                result = Project.MLProtocolType.HTTP;
            else if ( str == HTTPS_STR )
                result = Project.MLProtocolType.HTTPS;
            else if ( str == TLS_STR )
                result = Project.MLProtocolType.TLS;
            return result;
        } // strToMLProtocolType()



        /**
         * With a command line selected, the comm field is regenerated from that command line's
         * options for the selected protocol. This replaces whatever the user had typed there.
         */
        private void fillRemoteCommParms()
        {
            if ( _curMLCmdLineBO != null )
            {
                Project.MLProtocolType protocolType =
                    strToMLProtocolType( (String )_remoteCommProtocolCombo.getSelectedItem());

                RemoteCommParmGenerator cmdLineParmGen =
                    new RemoteCommParmGenerator(_curMLCmdLineBO.getCmdLineInfo(), protocolType);
                _remoteCommField.setText(cmdLineParmGen.getAllOpts());
            } else
            {   // Default parms:
                // Fixed fallback used while the default command line is selected.
                _remoteCommField.setText( "host=localhost;port=2439" );
            }
        } // fillRemoteCommParms()


        /**
        * Fill the fields of the ML cmd line  based upon the
        * selected ML window config field.
        * @param evt
        */
        @Override
        public void actionPerformed( ActionEvent evt ) {
            // Handles a command-line change, then a protocol change, then the View and Edit
            // buttons.
            if ( evt.getSource() == _mlCmdLineCombo )
            {
                // The edit button is disabled when the default command line is selected.
                String cmdLineName = (String ) _mlCmdLineCombo.getSelectedItem();

                // Equal names are skipped, so re-firing the current selection neither rebuilds the
                // protocol list nor overwrites the comm field.
                if ( cmdLineName != null
                     && cmdLineName.equals(_curMLCmdLineName) == false   ) {
                    // Keep the protocol combo from firing while it is refilled
                    _remoteCommProtocolCombo.removeActionListener( this );

                    // Reference comparison works because the default entry in the combo is this
                    // same constant, added by fillMLCmdLineList.
                    if ( cmdLineName == DEFAULT_ML_CMDLINE ) {
                        // The null check covers events fired before the constructor creates the
                        // button.
                        if (_editCmdLineBtn != null ) _editCmdLineBtn.setEnabled(false);
                        _curMLCmdLineBO = null;
                        _curMLCmdLineName = cmdLineName;
                         _remoteCommProtocolCombo.removeAllItems();
                         _remoteCommProtocolCombo.addItem(TCPIP_STR) ;
                    } else
                    {
                        if (_editCmdLineBtn != null ) _editCmdLineBtn.setEnabled(true);
                        _curMLCmdLineBO = getCurMLCmdLineBO( _projectBO, cmdLineName );
                        _curMLCmdLineName = cmdLineName;
                        // Passing null keeps the first protocol of the rebuilt list selected.
                        fillProtocolList( null );
                    }
                    // The protocol listener is re-attached before the single explicit
                    // regeneration. Recording the resulting protocol name makes the next protocol
                    // event with that name a no-op.
                    _remoteCommProtocolCombo.addActionListener( this );
                    fillRemoteCommParms();
                    _curMLProtocolName = _remoteCommProtocolCombo.getSelectedString();
                }
            } else if ( evt.getSource() == _remoteCommProtocolCombo )
            {
                String protoName =  (String ) _remoteCommProtocolCombo.getSelectedItem();
                // Only a real protocol change regenerates the parameters; the user's text survives
                // events that re-select the same protocol.
                if ( protoName != null && protoName.equals(_curMLProtocolName) == false  ) {
                    fillRemoteCommParms();
                    _curMLProtocolName = protoName;
                }
            } else if ( evt.getSource() == _editCmdLineBtn )
            {
                // Does nothing while the default entry is selected, which also has the button
                // disabled.
                if ( _curMLCmdLineBO != null )
                {
                    MobilinkCmdLineProperties.showDialog(
                        TestWindowConfigDlg.this, _curMLCmdLineBO, false, true);
                    // If the command line no longer belongs to this database, drop it
                    // from the list; otherwise refresh its name.

                    if ( _curMLCmdLineBO.getCmdLineInfo().getConsDB() != _consDB )
                    {
                        // Remove from list
                        int index = _mlCmdLineCombo.getSelectedIndex();
                        // The command-line listener stays attached here. If removing the selected
                        // entry moves the selection, the command-line branch reloads state for the
                        // new entry.
                        _mlCmdLineCombo.removeItemAt( index );
                    } else // Rename
                    {
                        // Name might have changed:
                        _mlCmdLineCombo.removeActionListener(this);

                        // The listener is detached so that removing, reinserting and reselecting
                        // the entry does not rerun the command-line branch.
                        int index = _mlCmdLineCombo.getSelectedIndex();
                        _mlCmdLineCombo.removeItemAt( index );
                        _mlCmdLineCombo.insertItemAt(
                            _curMLCmdLineBO.getCmdLineInfo().getName(), index );
                        _mlCmdLineCombo.setSelectedIndex( index );
                        _mlCmdLineCombo.addActionListener(this);
                    }
                }


            } else if ( evt.getSource() == _editRemoteCommBtn )
            {
                // Can be null when the protocol label is not one of the four constants; the value
                // is passed on unchanged.
                Project.MLProtocolType protocolType =
                    strToMLProtocolType( (String )_remoteCommProtocolCombo.getSelectedItem());

                SCDialogSupport scDialogSupport =
                    Support.createDialogSupport(TestWindowConfigDlg.this);
                DeployWizNetOptDlg netOptDlg =
                    new DeployWizNetOptDlg( scDialogSupport,
                                            _remoteCommField.getText(),
                                            protocolType,
                                            true /* Editable */ );

                // The field changes only when the options dialog reports acceptance; otherwise the
                // current text stays.
                if ( netOptDlg.showDialog() ) {
                    _remoteCommField.setText( netOptDlg.getOptString() );
                }
            }  // if cases...
        }




    } // class TestWindowConfigDlgPage


    /**
     * Centers on the owner and blocks, since the dialog is modal, until OK or Cancel hides it.
     * Returns true only after a validated OK.
     */
    public boolean showDialog() {
        setLocationRelativeTo( this.getOwner());
        this.setVisible(true);

        return _chosenSettings != null;
    }



    /**
    Returns the settings collected.
      */
    public TestSettings getSettings() {
        // Null after Cancel or before any successful OK; otherwise the object built by the last
        // accepted OK.
        return _chosenSettings;
    }
}
