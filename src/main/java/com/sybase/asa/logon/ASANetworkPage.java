/*
 * Holds the metadata for TCP/IP connection parameters. Each entry has short and long names, a
 * localized description and a value type, and some also get enum choices, units or a range.
 * getTCPMetaData builds the array on first request. destroyUI clears it, along with the encryption
 * array, so the next request rebuilds it. The attribute calls after the array literal address
 * entries by position, so the literal's order must be kept.
 */
package com.sybase.asa.logon;

public class ASANetworkPage extends NetworkPageBase {

    /**
     * Index order: 0 BCAST, 1 CPORT, 2 DOBROAD, 3 IP, 4 LDAP, 5 LOCAL, 6 ME, 7 Port, 8 RCVBUFSZ, 9
     * SNDBUFSZ, 10 TO, 11 VERIFY, 12 (other).
     */
    private PropertyMetaData[] _tcpProps;
    private PropertyMetaData[] _encProps;

    /**
     * Fixed choices for DOBROAD; edits are disabled for that entry.
     */
    static final String[] DOBROAD_VALUES = new String[] {
        "ALL", "NONE", "DIRECT", "YES", "NO"
    };

    /**
     * Choices for LDAP; that entry also accepts typed values.
     */
    static final String[] LDAP_VALUES = new String[] {
        "YES", "NO"
    };

    static final String[] TLS_TYPE_VALUES = new String[] {
        "RSA"
    };

    public ASANetworkPage(String name) {
        super(name);
    }

    /**
     * Drops both cached arrays before the base class tears down its UI.
     */
    public void destroyUI(){
        // release the property meta data
        _tcpProps = null;
        _encProps = null;
        super.destroyUI();
    }

    public PropertyMetaData[] getTCPMetaData() {
        // Repeated calls return the same array until destroyUI clears it.
        if (_tcpProps == null )
            createTCPProps();
        return _tcpProps;
    }

    private void createTCPProps() {
        LogonResourcesBase bRes = LogonResourcesBase.getBundle();
        _tcpProps = new PropertyMetaData[] {
            // BCAST (Broadcast)
            new PropertyMetaData("BCAST",
                "Broadcast",
                bRes.get("SQLA_NETWORK_BROADCAST_DESC"),
                PropertyMetaData.PropType.STRING ),

            // CPORT (ClientPort)
            new PropertyMetaData("CPORT",
                "ClientPort",
                bRes.get("SQLA_NETWORK_CLIENT_PORT_DESC"),
                PropertyMetaData.PropType.STRING ),

            // DOBROAD (DoBroadcast)
            new PropertyMetaData("DOBROAD",
                "DoBroadcast",
                bRes.get("SQLA_NETWORK_DO_BROADCAST_DESC"),
                PropertyMetaData.PropType.ENUM ),

            // IP (Host)
            new PropertyMetaData("IP",
                "Host",
                bRes.get("SQLA_NETWORK_HOST_DESC"),
                PropertyMetaData.PropType.STRING ),

            // LDAP (LDAP)
            new PropertyMetaData("LDAP",
                "LDAP",
                bRes.get("SQLA_NETWORK_LDAP_DESC"),
                PropertyMetaData.PropType.ENUM ),

            // LOCAL (LocalOnly)
            new PropertyMetaData("LOCAL",
                "LocalOnly",
                bRes.get("SQLA_NETWORK_LOCAL_ONLY_DESC"),
                PropertyMetaData.PropType.BOOLEAN ),

            // ME (MyIP)
            new PropertyMetaData("ME",
                "MyIP",
                bRes.get("SQLA_NETWORK_MY_IP_DESC"),
                PropertyMetaData.PropType.STRING ),

            // Port
            new PropertyMetaData("Port",
                "Port",
                bRes.get("SQLA_NETWORK_PORT_DESC"),
                PropertyMetaData.PropType.INTEGER ),

            // RCVBUFSZ (ReceiveBufferSize)
            new PropertyMetaData("RCVBUFSZ",
                "ReceiveBufferSize",
                bRes.get("SQLA_NETWORK_RECEIVE_BUFFER_SIZE_DESC"),
                PropertyMetaData.PropType.INTEGER ),

            // SNDBUFSZ (SendBufferSize)
            new PropertyMetaData("SNDBUFSZ",
                "SendBufferSize",
                bRes.get("SQLA_NETWORK_SEND_BUFFER_SIZE_DESC"),
                PropertyMetaData.PropType.INTEGER ),

            // TO (Timeout)
            new PropertyMetaData("TO",
                "Timeout",
                bRes.get("SQLA_NETWORK_TIMEOUT_DESC"),
                PropertyMetaData.PropType.INTEGER ),

            // VERIFY (VerifyServerName)
            new PropertyMetaData("VERIFY",
                "VerifyServerName",
                bRes.get("SQLA_NETWORK_VERIFY_SERVER_NAME_DESC"),
                PropertyMetaData.PropType.BOOLEAN ),

            // other
            new PropertyMetaData("(other)",
                "(other)",
                bRes.get("SQLA_NETWORK_OTHER_DESC"),
                PropertyMetaData.PropType.STRING ),
        };

        // Set attributes for the above properties.
        _tcpProps[1].setHasUnits( false );
        // These indexes depend on the literal above: 2 is DOBROAD, 4 is LDAP, 8 and 9 are the
        // buffer sizes, and 10 is TO. Inserting or reordering entries shifts these settings onto
        // the wrong properties.
        _tcpProps[2].setEnumAllowsEdits( false );
        _tcpProps[2].setEnumValues( DOBROAD_VALUES );

        _tcpProps[4].setEnumAllowsEdits( true );
        _tcpProps[4].setEnumValues( LDAP_VALUES );
        // Only the two buffer sizes are marked as having units.
        _tcpProps[8].setHasUnits( true );
        _tcpProps[9].setHasUnits( true );

        // Timeout gets a lower bound of 0 and no practical upper bound.
        _tcpProps[10].setHasUnits( false );
        _tcpProps[10].setValidRange( 0L,
                                     Long.MAX_VALUE );
    }
}
