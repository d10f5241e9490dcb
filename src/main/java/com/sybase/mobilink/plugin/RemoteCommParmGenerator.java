/*
 * Finds, in a project's command-line info, the spec for one network protocol type and keeps its
 * host, port and extra options as strings, each empty rather than null when absent. The
 * constructor does all the work. The getters only return the stored values, and getAllOpts joins
 * the non-empty ones into one semicolon-separated string. Extra options are gathered only for TLS
 * and HTTPS; every other protocol gets an empty option string.
 */
package com.sybase.mobilink.plugin;

import com.sybase.mobilink.Project;

/**
 * class to process the set of network protocol cmd-line parms in the Project
 * MLCmdLineInfo object.  This class provides access to various options
 * in each protocol.  At present, we have host, port, and other options.
 */
class RemoteCommParmGenerator
{
    private String _host;
    private String _port;
    private String _otherOpts;

    String getHost()
    {
        return _host;
    }

    String getPort()
    {
        return _port;
    }

    String getOtherOpts()
    {
       return _otherOpts;
    }

    /**
     * For example, host "h", an empty port and other options "fips=y" build "host=h;fips=y;", and
     * trimming the last character gives "host=h;fips=y". With all three empty the result is "".
     * The constructor never leaves a field null, so the isEmpty checks need no null test.
     */
    String getAllOpts()
    {
        StringBuilder sb = new StringBuilder( 512 );

        if( !_host.isEmpty() )
        {
            sb.append( "host=" );
            sb.append( _host );
            sb.append( ";" );
        }

        if( !_port.isEmpty() )
        {
            sb.append( "port=" );
            sb.append( _port );
            sb.append( ";" );
        }

        if( !_otherOpts.isEmpty() )
        {
            sb.append( _otherOpts );
            sb.append( ";" );
        }

        // trim off the trailing ;

        int len = sb.length();
        // Each appended part ends with ";", so when the builder is not empty its last character is
        // always that separator.
        if( len > 0 )
        {
            sb.deleteCharAt( len - 1 );
        }

        return sb.toString();
    }

    RemoteCommParmGenerator( Project.MLCmdLineInfo mlCmdLineInfo,
                             Project.MLProtocolType protocolType )
    {
        Project.MLProtocolSpec mlProtocolSpec = null;
        StringBuilder sb = new StringBuilder( 512 );

        _host = "";
        _port = "";
        _otherOpts = "";

        // find the current instance of the network protocol selected

        Project.MLProtocolSpec networkProtocolArray[] = (Project.MLProtocolSpec[]) mlCmdLineInfo.getOption(
                Project.MLCmdLineInfo.MLOptions.REMOTE_NETWORK_PROTOCOL );

        // A null array leaves all three values as the empty strings set above.
        if( networkProtocolArray != null )
        {
            for( Project.MLProtocolSpec mLProtocolSpec : networkProtocolArray )
            {
                // There is no break, so if several specs share the type, the last one in the array
                // wins.
                if( mLProtocolSpec.getProtocolType() == protocolType )
                {
                    mlProtocolSpec = mLProtocolSpec;
                }
            }
        }

        if( mlProtocolSpec != null )
        {
            // get the host

            _host = (String) mlProtocolSpec.getOption( Project.MLProtocolOption.HOST );
            if( _host == null )
            {
                _host = "";
            }

            // get the port

            _port = (String) mlProtocolSpec.getOption( Project.MLProtocolOption.PORT );
            if( _port == null )
            {
                _port = "";
            }

            // now get the other option for this protocol.
            // This is more complicated because it is arbitrary.

            if( protocolType == Project.MLProtocolType.TLS ||
                protocolType == Project.MLProtocolType.HTTPS )
            {
                boolean notFirstOpt = false;

                // e2ee_type
                String optString;

                // notFirstOpt puts a ";" only between options and never before the first one. For
                // example, no e2ee_type, fips "Yes" and tls_type "x" give "fips=y;tls_type=x".
                optString = (String) mlProtocolSpec.getOption(
                          Project.MLProtocolOption.E2EE_TYPE );
                if( optString != null )
                {
                    sb.append( "e2ee_type=" );
                    sb.append( optString );
                    notFirstOpt = true;
                }


                // fips
                optString = (String) mlProtocolSpec.getOption(
                         Project.MLProtocolOption.FIPS );
                if( optString != null )
                {
                    if( notFirstOpt)
                    {
                        sb.append( ";" );
                    }

                    sb.append( "fips=" );
                    // fips is compared ignoring case, so "YES" becomes "y" and "No" becomes "n";
                    // any other text is copied unchanged.
                    if( optString.compareToIgnoreCase("yes") == 0 )
                    {
                        sb.append( "y" );
                    }
                    else if( optString.compareToIgnoreCase("no") == 0 )
                    {
                        sb.append( "n" );
                    }
                    else
                    {
                        sb.append( optString );
                    }
                    notFirstOpt = true;
                }

                // tls_type
                optString = (String) mlProtocolSpec.getOption(
                         Project.MLProtocolOption.TLS_TYPE );
                if( optString != null )
                {
                    if( notFirstOpt)
                    {
                        sb.append( ";" );
                    }

                    sb.append( "tls_type=" );
                    sb.append( optString );
                    notFirstOpt = true;
                }

                _otherOpts = sb.toString();
            }
            else
            {
                // there are no other options in this protocol, so just
                // return an empty string.
                _otherOpts = "";
            }
        }
    }
}
