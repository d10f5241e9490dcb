/*
 * Carries the choices for one test synchronization of a model against a consolidated database as a
 * serializable, mutable bean: which database and server user to use, how the server is started and
 * reached, and which direction to sync. Each field has a plain getter and setter with no checks,
 * so nulls and empty strings pass through unchanged. The settings can be built empty and filled
 * field by field, or filled at once by the long constructor.
 */
package welredex.ml.design.test;

import welredex.ml.design.deploy.StreamType;

/**
 * The settings of a test run of a synchronization model against one consolidated database:
 * the user to synchronize as, the server command line and stream, and the direction.
 */
public class TestSettings implements java.io.Serializable
{
    /**
     * Direction of the test run: both ways, upload only or download only.
     */
    public enum SyncType
    {
        BIDIRECTIONAL, UPLOAD_ONLY, DOWNLOAD_ONLY
    }

    private String _dbName;
    private String _mlUserId;
    private String _mlPassword;
    private String _authParms;
    private String _mlCmdLine;
    private StreamType _remoteStreamType;
    private String _remoteCommParms;
    /**
     * The long constructor takes no value for this field, so it stays null until its setter is
     * called.
     */
    private String _lastServerProtocolOpts;
    private SyncType _syncType;
    private boolean _alwaysUseThese;

    /**
     * Leaves every String, the stream type and the sync type null and the flag false.
     */
    public TestSettings()
    {
    }

    /**
     * Fills every field except the last server protocol options.
     */
    public TestSettings(String dbName, String mlUserId, String mlPassword, String authParms, String mlCmdLine,
                        StreamType remoteStreamType, String remoteCommParms, SyncType syncType,
                        boolean alwaysUseThese)
    {
        _dbName = dbName;
        _mlUserId = mlUserId;
        _mlPassword = mlPassword;
        _authParms = authParms;
        _mlCmdLine = mlCmdLine;
        _remoteStreamType = remoteStreamType;
        _remoteCommParms = remoteCommParms;
        _syncType = syncType;
        _alwaysUseThese = alwaysUseThese;
    }

    public String getDBName() { return _dbName; }
    public void setDBName(String value) { _dbName = value; }
    public String getMlUserId() { return _mlUserId; }
    public void setMlUserId(String value) { _mlUserId = value; }
    public String getMlPassword() { return _mlPassword; }
    public void setMlPassword(String value) { _mlPassword = value; }
    public String getAuthParms() { return _authParms; }
    public void setAuthParms(String value) { _authParms = value; }
    public String getMlCmdLine() { return _mlCmdLine; }
    public void setMlCmdLine(String value) { _mlCmdLine = value; }
    public StreamType getRemoteStreamType() { return _remoteStreamType; }
    public void setRemoteStreamType(StreamType value) { _remoteStreamType = value; }
    public String getRemoteCommParms() { return _remoteCommParms; }
    public void setRemoteCommParms(String value) { _remoteCommParms = value; }
    public String getLastServerProtocolOpts() { return _lastServerProtocolOpts; }
    public void setLastServerProtocolOpts(String value) { _lastServerProtocolOpts = value; }
    public SyncType getSyncType() { return _syncType; }
    public void setSyncType(SyncType value) { _syncType = value; }
    public boolean getAlwaysUseThese() { return _alwaysUseThese; }
    public void setAlwaysUseThese(boolean value) { _alwaysUseThese = value; }
}
