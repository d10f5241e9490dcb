package welredex.ml.design.deploy;

/**
 * The files a deployment can write: SQL files that set up a database, and the database files of
 * new remote databases.
 */
public enum DeployItem
{
    /**
     * Each item is switched on and given a location separately in DeploySettings.
     */
    CONSOLIDATED_FILE,
    SA_REMOTE_FILE,
    SA_REMOTE_DATABASE_FILE,
    UL_REMOTE_FILE,
    UL_REMOTE_DATABASE_FILE
}
