package welredex.ml.design.mapping;

/**
 * Which rows are downloaded: all, those of the synchronizing user, those of the remote database, or those a custom expression picks.
 */
public enum DownloadSubset
{
    /**
     * USER compares with {ml s.username}, REMOTE with {ml s.remote_id}; CUSTOM is raw SQL text.
     */
    NONE, USER, REMOTE, CUSTOM
}
