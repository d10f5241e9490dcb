/*
 * Builds and shows a modal, resizable properties dialog for one project, with a single General
 * page showing the project's icon, display name, type and read-only directory, plus radio buttons
 * for the remote database type. showDialog creates the controller, and the controller builds the
 * page. The page's deploy turns the selected button into _newRemoteDatabaseType on the outer
 * object, and the outer deploy then writes that value to the project. So the page must deploy
 * before the dialog does; otherwise the project receives whatever the field holds, which is null
 * until the page has deployed.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyRadioButton;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.Platform;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

/**
 *  the properties sheet / wizard for the Project
 */
class ProjectProperties extends  SQLAnyBasePropertiesDialogController
{
    /**
     * Set in the constructor before the page is built, because GeneralPage reads it while filling
     * in its rows. It is cleared in releaseResources, so deploy must not run after release.
     */
    private ProjectBO _projectBO;
    /**
     * Written only by GeneralPage.deploy and read only by the outer deploy; it stays null until
     * the page has deployed.
     */
    private Project.Type _newRemoteDatabaseType;

    // this is where we keep the information for each tab
    private class GeneralPage extends SQLAnyBasePropertiesPageController
                                                implements ActionListener
    {
        /**
         * Both buttons share a ButtonGroup and one of them is selected during construction. deploy
         * relies on this and treats anything other than the SQL Anywhere button as UltraLite.
         */
        private SQLAnyRadioButton _sqlAnywhereRadioButton;
        private SQLAnyRadioButton _ultraliteRadioButton;

        private GeneralPage( SCDialogSupport support )
        {
            super( support, Support.getString( "TABP_GENERAL" ) );

            // add the project icon, which is only a label.

            JLabel icon = new SQLAnyLabel( MLPluginImageConstants.ICON_PROJECT_L );

            _panel.add( icon, 0, 0, 1, 1, 0, 0,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS );

            // and add the directory name

            JLabel projectName = new SQLAnyLabel( ProjectProperties.this._projectBO.getDisplayName() );

            _panel.add( projectName, 1, 0, 1, 1, 0, 0,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS );

            // add our separator line

            JComponent sep = new JSeparator();
            _panel.add( sep, 0, 1, 0, 1, 0, 0,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS );

            // add the type, for completeness.

            JLabel labelLabel = new SQLAnyLabel( Support.getString( "LABC_TYPE" ) );

            _panel.add( labelLabel, 0, 2, 1, 1, 0, 0,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS );

            JLabel typeLabel = new SQLAnyLabel( Support.getString( "LABL_PROJECT" ) );

            _panel.add( typeLabel, 1, 2, 1, 1, 0, 0,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS );

            // add the project's disk location

            SQLAnyTextField directoryTextField = new SQLAnyTextField( this, 40 );
            // The directory is displayed but cannot be edited, and nothing in this dialog reads
            // the field back.
            directoryTextField.setText( ProjectProperties.this._projectBO.getDirectory().getPath() );
            directoryTextField.setEditable( false );

            JLabel directoryLabel = new SQLAnyLabel(
                                    Support.getString(
                                    "PROJECT_PROP_LBCM_DIRECTORY" ) );
            // Ties the label to the field, so the label's mnemonic, if it has one, moves focus to
            // the directory field.
            directoryLabel.setLabelFor(directoryTextField);

            _panel.add( directoryLabel, 0, 3, 1, 1, 0, 0,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS );

            _panel.add( directoryTextField, 1, 3, 1, 1, 1.0, 0,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS );

            // where we will store the remote database type for this instance.

            JLabel remoteDBTypeLabel =
                                    new SQLAnyLabel(
                                    Support.getString(
                                    "PROJECT_PROP_LABC_REM_TYPE" ) );
            ButtonGroup bg = new ButtonGroup();
            _sqlAnywhereRadioButton = new SQLAnyRadioButton(
                               Support.getString( "PROJECT_PROP_RADB_SQLANYWHERE" ) );
            _ultraliteRadioButton = new SQLAnyRadioButton(
                               Support.getString( "PROJECT_PROP_RADB_ULTRALITE" ) );
            bg.add( _sqlAnywhereRadioButton );
            bg.add( _ultraliteRadioButton );

            // The initial selection mirrors the project. SQLANYWHERE selects the first button, and
            // any other type selects UltraLite, so a project of some third type is saved back as
            // ULTRALITE on deploy.
            if( _projectBO.getProject().getRemoteDatabaseType() ==
                                                      Project.Type.SQLANYWHERE )
            {
                _sqlAnywhereRadioButton.setSelected( true );
            }
            else
            {
                _ultraliteRadioButton.setSelected( true );
            }

            // only add the radio buttons on Windows, Linux and macOS.
            if( Platform.isWindows() || Platform.isLinux() || Platform.isMacOS() )
            {
                // On other platforms the buttons are never added to the panel, but they still
                // exist and keep the initial selection above, so deploy writes back the project's
                // type as mapped there.
                _panel.add( remoteDBTypeLabel, 0, 4, 1, 1, 0, 0,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST );
                _panel.add( _sqlAnywhereRadioButton, 1, 4, 1, 1, 1.0, 0,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_FIRST );
                _panel.add( _ultraliteRadioButton, 1, 5, 1, 1, 1.1, 0,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS_LAST );
            }

            // Create and add a component to act as a vertical spacer (otherwise, the
            // space for the first rows gets stretched, which looks weird).
            _panel.add( Box.createVerticalGlue(), 0, 99, 1, 1, 0, 1, GridBagConstraints.LINE_START,
                        GridBagConstraints.VERTICAL, new Insets( 150, 0, 0, 0 ) );

            // Both buttons report to actionPerformed below; releaseResources detaches these same
            // listeners.
            _sqlAnywhereRadioButton.addActionListener( this );
            _ultraliteRadioButton.addActionListener( this );
        }


        /**
         * Only translates the selection into a type on the outer object and always returns true;
         * nothing is written to the project here.
         */
        public boolean deploy()
        {
            // deploy just sets the remote database type as above, in
            // the containing dialog.

            if( _sqlAnywhereRadioButton.isSelected() )
            {
                _newRemoteDatabaseType = Project.Type.SQLANYWHERE;
            }
            else
            {
                _newRemoteDatabaseType = Project.Type.ULTRALITE;
            }
            return true;
        }

        @Override
        public void actionPerformed( ActionEvent e )
        {
            Object object;

            object = e.getSource();

            // Only the two radio buttons mark the page modified; events from any other source are
            // ignored.
            if( object == _sqlAnywhereRadioButton || object == _ultraliteRadioButton )
            {
                setModified( true );
            }

        }

        @Override
        public void releaseResources()
        {
           // Listeners are removed before the fields are nulled, because once nulled the buttons
           // can no longer be reached to detach them. After this, deploy would dereference null,
           // so the page must not deploy.
           _sqlAnywhereRadioButton.removeActionListener( this );
           _ultraliteRadioButton.removeActionListener( this );
           _sqlAnywhereRadioButton = null;
           _ultraliteRadioButton = null;
           super.releaseResources();
       }


        public void showHelp()
        {
            Support.showHelpIndex( "HELP_ML_PROJ_PROP_GENERAL", _dialogSupport );
        }
    }

    // this is a static method that is called to display the dialog.

    static boolean showDialog( Window parent, ProjectBO projectBO )
    {
        // Each call creates a new ProjectProperties controller, so no selection carries over
        // between showings; the result of render is returned unchanged.
        SCDialogSupport dialogSupport = Support.createDialogSupport( parent );
        dialogSupport.setDialogController( new ProjectProperties( dialogSupport, projectBO ) );
        // The title is the PROJECT_PROP_WINT text, formatted with the project's display name as
        // its only argument.
        dialogSupport.setTitle( MessageText.format( Support.getString( "PROJECT_PROP_WINT" ),
                                                new Object[]{projectBO.getDisplayName()} ) );
        dialogSupport.setResizable( true );
        dialogSupport.setStandardButtons( true );
        dialogSupport.setModal( true );

        return dialogSupport.render();
    }

    // don't instantiate this, call from the static context above.

    private ProjectProperties( SCDialogSupport dialogSupport, ProjectBO projectBO )
    {
        super( dialogSupport, null );

        // only 1 page, but this does what we want.

        _projectBO = projectBO;
        // _projectBO is assigned first because the GeneralPage constructor reads it for the
        // display name, the directory and the current remote type.
        _pageControllers = new SCPageController[]{
                            new GeneralPage( dialogSupport )};
    }

    @Override
    public void releaseResources()
    {
        // Dropping the project reference means the outer deploy cannot run after release.
        _projectBO = null;
        super.releaseResources();
    }

    public boolean deploy()
    {
        // Writes whatever GeneralPage.deploy stored; if that has not run, this passes null.
        _projectBO.getProject().setRemoteDatabaseType( _newRemoteDatabaseType );
        return true;
    }
}
