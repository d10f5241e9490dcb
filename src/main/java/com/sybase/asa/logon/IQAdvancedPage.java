package com.sybase.asa.logon;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The advanced page for IQ: the server's parameters plus login redirection and the node type.
 */
class IQAdvancedPage extends ASAAdvancedPage
{
    private static final String[] REDIRECT_VALUES = new String[] { "ON", "OFF" };
    private static final String[] IQ_NODE_VALUES = new String[] { "ANY", "COORDINATOR", "READER", "WRITER" };

    IQAdvancedPage( String name, boolean showConnName )
    {
        super( name, showConnName );
    }

    /**
     * The IQ rows go just before the "(other)" row, which stays last.
     */
    protected void createProps()
    {
        super.createProps();
        LogonResourcesBase bRes = LogonResourcesBase.getBundle();
        PropertyMetaData redirect = new PropertyMetaData( "Redirect", "LoginRedirection",
                bRes.get( "IQ_ADV_REDIRECT_DESC" ), PropertyMetaData.PropType.ENUM );
        redirect.setEnumValues( REDIRECT_VALUES );
        PropertyMetaData node = new PropertyMetaData( "NodeType", "NodeType",
                bRes.get( "IQ_ADV_NODE" ), PropertyMetaData.PropType.ENUM );
        node.setEnumValues( IQ_NODE_VALUES );
        // Arrays.asList is fixed-size, so it is copied into an ArrayList before inserting.
        ArrayList<PropertyMetaData> props = new ArrayList<PropertyMetaData>( Arrays.asList( _props ) );
        // Each insert lands at size - 1, giving ..., Redirect, NodeType, (other). The parent's
        // list must not be empty, or the index is -1 and throws.
        props.add( props.size() - 1, redirect );
        props.add( props.size() - 1, node );
        _props = props.toArray( new PropertyMetaData[0] );
    }
}
