/*
 * Collects the choices a deployment of a synchronization model needs as plain mutable fields, with
 * no checks and no defaults beyond those shown. Per-item choices live in two EnumMaps keyed by
 * DeployItem: one says whether an item is written, the other says where and in which encoding. The
 * schema handling of the consolidated and remote databases lives in two DatabaseDeploy objects
 * reached through their getters. Callers fill an instance through the setters and read it back
 * later, and nothing here imposes an order on those calls.
 */
package welredex.ml.design.deploy;

import welredex.ml.design.jdbc.DatabaseKind;

import java.util.EnumMap;
import java.util.Map;

/**
 * What a deployment of a synchronization model writes and where: which items are produced, the
 * schema handling of the consolidated and remote databases, what is run afterwards, and the
 * connection a new remote database synchronizes through.
 */
public class DeploySettings
{
    /** the deployment name that marks files written by this version of the deployment */
    public static final String CURRENT_DEPLOY_VERSION = "deploy-1";

    /** what is run against the consolidated database after the files are written */
    public enum ConsDeployAction
    {
        NONE, EXEC_CONS
    }

    /** what is done with the remote database after the files are written */
    public enum RemoteDeployAction
    {
        NONE, EXEC_NEW
    }

    /**
     * Chosen separately for the consolidated and the remote database in DatabaseDeploy, where
     * NO_SCHEMA_DEPLOY is the starting value.
     */
    public enum SchemaDeployType
    {
        NO_SCHEMA_DEPLOY, DEPLOY_SCHEMA_AND_OVERWRITE
    }

    /**
     * The schema handling of one database of the deployment.
     */
    public static class DatabaseDeploy
    {
        private SchemaDeployType _schemaDeploy = SchemaDeployType.NO_SCHEMA_DEPLOY;

        public SchemaDeployType getSchemaDeploy()
        {
            return _schemaDeploy;
        }

        public void setSchemaDeploy(SchemaDeployType schemaDeploy)
        {
            _schemaDeploy = schemaDeploy;
        }
    }

    /**
     * Both DatabaseDeploy objects are final and created with the settings, so their schema
     * handling is changed through getConsDeploy or getRemoteDeploy and the returned object, never
     * by replacing it; each starts at NO_SCHEMA_DEPLOY.
     */
    private final DatabaseDeploy _consDeploy = new DatabaseDeploy();

    private final DatabaseDeploy _remoteDeploy = new DatabaseDeploy();

    /**
     * An item never passed to setDeployEnabled has no entry here, and isDeployEnabled reads that
     * as false, so on a new instance every item reads as disabled.
     */
    private final Map<DeployItem, Boolean> _deployEnabled = new EnumMap<DeployItem, Boolean>(DeployItem.class);

    /**
     * There are no defaults: getDeployLocation returns null for an item whose location was never
     * set, even when the item is enabled.
     */
    private final Map<DeployItem, FileLocation> _deployLocations = new EnumMap<DeployItem, FileLocation>(DeployItem.class);

    private DatabaseKind _remoteDatabaseKind;
    private boolean _deployToConsolidated;
    private boolean _deployToRemote;
    private boolean _deployToMobiLinkServer;
    private String _mobiLinkUser;
    private String _mobiLinkPassword;
    private int _deployInstallationVersion;
    private String _generatedBy;
    private String _deploymentName;
    /**
     * Neither action has an initializer, so both getters return null, not NONE, until the matching
     * setter is called.
     */
    private ConsDeployAction _consDeployAction;
    private RemoteDeployAction _remoteDeployAction;
    private String _deployRemoteUID;
    private String _deployRemotePwd;
    private String _subscriptionName;
    private String _syncProfileName;
    private String _syncProfileParams;
    private String _clientHost;
    /**
     * The port is kept as text, so nothing here checks that it is a number or in range.
     */
    private String _clientPort;
    private String _clientStreamParams;
    private StreamType _clientStreamType;

    public DatabaseDeploy getConsDeploy() { return _consDeploy; }
    /**
     * Comparing with Boolean.TRUE instead of unboxing the map value turns a missing entry (null)
     * into false rather than a NullPointerException.
     */
    public boolean isDeployEnabled(DeployItem item) { return Boolean.TRUE.equals(_deployEnabled.get(item)); }
    public FileLocation getDeployLocation(DeployItem item) { return _deployLocations.get(item); }
    public ConsDeployAction getConsDeployAction() { return _consDeployAction; }
    public RemoteDeployAction getRemoteDeployAction() { return _remoteDeployAction; }
    public String getDeployRemoteUID() { return _deployRemoteUID; }
    public String getDeployRemotePwd() { return _deployRemotePwd; }
    public String getGeneratedBy() { return _generatedBy; }
    public DatabaseDeploy getRemoteDeploy() { return _remoteDeploy; }
    public String getMobiLinkUser() { return _mobiLinkUser; }
    public String getSubscriptionName() { return _subscriptionName; }
    public String getSyncProfileName() { return _syncProfileName; }
    public String getSyncProfileParams() { return _syncProfileParams; }
    public String getClientHost() { return _clientHost; }
    public String getClientPort() { return _clientPort; }
    public String getClientStreamParams() { return _clientStreamParams; }
    public StreamType getClientStreamType() { return _clientStreamType; }
    /**
     * Each call replaces the earlier value for that item, and the boolean is boxed into the map.
     */
    public void setDeployEnabled(DeployItem item, boolean enabled) { _deployEnabled.put(item, enabled); }
    public void setDeployLocation(DeployItem item, FileLocation location) { _deployLocations.put(item, location); }
    public void setRemoteDatabaseKind(DatabaseKind value) { _remoteDatabaseKind = value; }
    public void setDeployToConsolidated(boolean value) { _deployToConsolidated = value; }
    public void setDeployToRemote(boolean value) { _deployToRemote = value; }
    public void setDeployToMobiLinkServer(boolean value) { _deployToMobiLinkServer = value; }
    public void setMobiLinkUser(String value) { _mobiLinkUser = value; }
    public void setMobiLinkPassword(String value) { _mobiLinkPassword = value; }
    public void setDeployInstallationVersion(int value) { _deployInstallationVersion = value; }
    public void setGeneratedBy(String value) { _generatedBy = value; }
    public void setDeploymentName(String value) { _deploymentName = value; }
    public void setConsDeployAction(ConsDeployAction value) { _consDeployAction = value; }
    public void setRemoteDeployAction(RemoteDeployAction value) { _remoteDeployAction = value; }
    public void setDeployRemoteUID(String value) { _deployRemoteUID = value; }
    public void setDeployRemotePwd(String value) { _deployRemotePwd = value; }
    public void setSubscriptionName(String value) { _subscriptionName = value; }
    public void setSyncProfileName(String value) { _syncProfileName = value; }
    public void setSyncProfileParams(String value) { _syncProfileParams = value; }
    public void setClientHost(String value) { _clientHost = value; }
    public void setClientPort(String value) { _clientPort = value; }
    public void setClientStreamParams(String value) { _clientStreamParams = value; }
    public void setClientStreamType(StreamType value) { _clientStreamType = value; }
}
