/*
 * Defines what the logon dialog needs from a pluggable logon source: setup from a host and initial
 * connection info, a panel built from GP_ flags, a display name, icon, help and tool buttons,
 * validation, and the connect call that returns a JDBC Connection.
 */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLWarning;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JPanel;

public
interface
LogonSource
{
    /**
     * Bit flags passed to getPanel; the values 0x1 and 0x2 don't overlap, so they can be combined
     * with bitwise OR.
     */
    static final int GP_EMBEDDED = 0x1;
    static final int GP_SHOW_CONNECTION_NAME = 0x2;
            
    void setLogonSourceHost( LogonSourceHost host );
    void setInitialConnectionInfo( AbstractConnectionInfo info );
    void destroy();
    Dimension getPreferredSize();
    JPanel getPanel( int gpFlags );
    void notifyConnectOK();
    String getHelpContextId();
    void setInitialFocus();
    String getDisplayName();
    Icon getIcon();
    boolean hasHelp();
    void showHelp();
    Connection connect( ArrayList<SQLWarning> arrayList, AbstractConnectionInfo connInfo, ClassLoader loader );
    AbstractConnectionInfo getConnectionInfo();
    void notifyLogonSourceSelected( boolean isSelected );
    Object[] getTools();
    void notifyToolClicked( int toolIndex );
    boolean validate();
    void notifyCancelClicked();

    void reportConnectionFailure( Exception e, AbstractConnectionInfo connInfo );
    void setClassLoader( ClassLoader loader );

}
