/*
 * Builds and runs a modal logon dialog that stacks one panel per logon source in a card layout,
 * switched by a combo box whose item positions match the source indexes. Each source gets the
 * dialog as its LogonSourceHost, through which it can enable the Connect button or the combo and
 * ask for advanced options. Connect validates the shown source, asks the client, and on success
 * saves preferences and closes; every way of closing destroys all sources before disposing the
 * dialog.
 */
package com.sybase.asa.logon;

import com.sybase.mobilink.plugin.Preferences;
import com.sybase.util.SybButton;
import com.sybase.util.SybMenuItem;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Makes the logon dialog: the panels of the given logon sources, a choice among them, the Tools
 * menu and the Connect, Cancel and Help buttons.
 */
public final class LogonDialogFactory
{
    private LogonDialogFactory()
    {
    }

    /**
     * Shows the modal logon dialog and returns once it is closed.
     *
     * @param title the title, or null for the first source's database type
     * @param tools extra tools for each source, or null
     * @param additionalLinesAfterURL not used by this dialog
     * @param helpContextId not used by this dialog; each source gives its own help
     */
    public static JDialog create( Window owner, String title, Image icon, LogonSource[] sources,
                                  int selected, LogonTool[][] tools, LogonDialogClient client,
                                  int additionalLinesAfterURL, String helpContextId )
    {
        // The dialog is application modal, so setVisible blocks until close disposes it; the
        // caller gets the dialog back only after that.
        LogonDialog dlg = new LogonDialog( owner, title, icon, sources, selected, tools, client );
        dlg.setVisible( true );
        return dlg;
    }

    static class LogonDialog extends JDialog implements LogonSourceHost
    {
        private final LogonSource[] _sources;
        private final LogonTool[][] _extraTools;
        private final LogonDialogClient _client;
        private final JComboBox<String> _sourceCombo = new JComboBox<String>();
        private final CardLayout _cards = new CardLayout();
        private final JPanel _cardPanel = new JPanel( _cards );
        private final SybButton _ok;
        private final SybButton _tools;
        private final SybButton _help;
        /**
         * Index of the source on view; -1 until the constructor's first select, so that call has
         * no previous source to deselect.
         */
        private int _current = -1;

        LogonDialog( Window owner, String title, Image icon, LogonSource[] sources, int selected,
                     LogonTool[][] tools, LogonDialogClient client )
        {
            super( owner, title, ModalityType.APPLICATION_MODAL );
            _sources = sources;
            _extraTools = tools;
            _client = client;
            LogonResourcesBase res = LogonResourcesBase.getBundle();
            if( icon != null ) {
                setIconImage( icon );
            }
            // made before the panels, which may already enable or disable it
            _ok = new SybButton( res.get( "CONNECT_BTTN" ) );
            for( int i = 0; i < sources.length; i++ ) {
                sources[i].setLogonSourceHost( this );
                // The card name is the source's index as text, the same name select shows; each
                // source gets its host before its panel is built.
                _cardPanel.add( sources[i].getPanel( LogonSource.GP_EMBEDDED ), Integer.toString( i ) );
                _sourceCombo.addItem( sources[i].getDisplayName() );
            }
            SybButton cancel = new SybButton( res.get( "Cancel" ) );
            _tools = new SybButton( res.get( "Tools" ) );
            _help = new SybButton( res.get( "Help" ) );
            _ok.addActionListener( e -> handleOK() );
            cancel.addActionListener( e -> handleCancel() );
            _tools.addActionListener( e -> showTools() );
            _help.addActionListener( e -> _sources[_current].showHelp() );
            _sourceCombo.addActionListener( e -> select( _sourceCombo.getSelectedIndex() ) );

            JPanel buttons = new JPanel( new FlowLayout( FlowLayout.TRAILING ) );
            buttons.add( _tools );
            buttons.add( _ok );
            buttons.add( cancel );
            buttons.add( _help );
            JPanel content = new JPanel( new BorderLayout( 0, 8 ) );
            content.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );
            // With a single source the combo is built but never shown.
            if( sources.length > 1 ) {
                content.add( _sourceCombo, BorderLayout.NORTH );
            }
            content.add( _cardPanel, BorderLayout.CENTER );
            content.add( buttons, BorderLayout.SOUTH );
            setContentPane( content );
            getRootPane().setDefaultButton( _ok );
            // Closing the window runs the same cancel path as the Cancel button, so the current
            // source is told and every source is destroyed.
            setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
            addWindowListener( new WindowAdapter() {
                public void windowClosing( WindowEvent e )
                {
                    handleCancel();
                }
            } );
            // Clamps the requested index into range: with three sources, 5 becomes 2 and -1
            // becomes 0.
            _sourceCombo.setSelectedIndex( Math.max( 0, Math.min( selected, sources.length - 1 ) ) );
            // Whether or not setting the index already fired the combo listener, this makes sure a
            // card is shown; select skips an index that is already current.
            select( _sourceCombo.getSelectedIndex() );
            pack();
            setLocationRelativeTo( owner );
        }

        private void select( int index )
        {
            if( index < 0 || index == _current ) {
                return;
            }
            // The old source is told it lost the selection before the new one is told it gained
            // it.
            if( _current >= 0 ) {
                _sources[_current].notifyLogonSourceSelected( false );
            }
            _current = index;
            _cards.show( _cardPanel, Integer.toString( index ) );
            LogonSource source = _sources[index];
            source.notifyLogonSourceSelected( true );
            // Only a dialog still without a title takes the source's database type title; once a
            // non-empty title is set, switching sources keeps it, and a title passed to create is
            // never replaced.
            if( title() == null && source instanceof LogonSource12 ) {
                setTitle( ( (LogonSource12) source ).getDatabaseTypeTitle() );
            }
            _help.setEnabled( source.hasHelp() );
            source.setInitialFocus();
        }

        private String title()
        {
            String t = getTitle();
            return t == null || t.isEmpty() ? null : t;
        }

        private void showTools()
        {
            JPopupMenu menu = new JPopupMenu();
            final LogonSource source = _sources[_current];
            Object[] tools = source.getTools();
            // The source's own tools come first, each tied to its position in getTools; a null
            // array adds none.
            for( int i = 0; tools != null && i < tools.length; i++ ) {
                final int index = i;
                SybMenuItem item = new SybMenuItem( tools[i].toString() );
                item.addActionListener( e -> source.notifyToolClicked( index ) );
                menu.add( item );
            }
            // Extra tools are looked up by the current source's index; a short or null table, or a
            // null row, adds nothing.
            if( _extraTools != null && _current < _extraTools.length && _extraTools[_current] != null ) {
                for( final LogonTool tool : _extraTools[_current] ) {
                    SybMenuItem item = new SybMenuItem( tool.getText() );
                    item.addActionListener( e -> tool.toolClicked( this, source ) );
                    menu.add( item );
                }
            }
            menu.show( _tools, 0, _tools.getHeight() );
        }

        private void handleOK()
        {
            LogonSource source = _sources[_current];
            // A source that fails validation keeps the dialog open without the client being asked.
            if( !source.validate() ) {
                return;
            }
            // No client means the source is accepted; a client returning false keeps the dialog
            // open. The source is told before close destroys it.
            if( _client == null || _client.handleOK( this, source ) ) {
                source.notifyConnectOK();
                Preferences.makePermanent();
                close();
            }
        }

        private void handleCancel()
        {
            _sources[_current].notifyCancelClicked();
            close();
        }

        private void close()
        {
            // All sources are destroyed, not only the one shown.
            for( LogonSource s : _sources ) {
                s.destroy();
            }
            dispose();
        }

        public void enableOKButton( boolean enable )
        {
            _ok.setEnabled( enable );
        }

        public void enableSourceComboBox( boolean enable )
        {
            _sourceCombo.setEnabled( enable );
        }

        public void setShowAdvancedOptions( boolean show )
        {
            LogonSource source = _sources[_current];
            // Sources that cannot hide advanced options ignore the request; pack resizes the
            // dialog to the panel's new size.
            if( source instanceof LogonSource12 && ( (LogonSource12) source ).supportsHidingAdvancedOptions() ) {
                ( (LogonSource12) source ).showAdvancedOptions( show );
                pack();
            }
        }

        public void simulateOKButtonClick()
        {
            // Runs the same path as Connect, including validation, but does not check whether the
            // Connect button is enabled.
            handleOK();
        }
    }
}
