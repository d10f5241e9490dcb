package welredex.ml.design.mapping;

/**
 * Which deleted rows are downloaded: all, those of the download subset, or those a custom expression picks.
 */
public enum DownloadDeleteSubset
{
    /**
     * SAME reuses the download subset conditions, qualified by the delete cursor's source table.
     */
    NONE, SAME, CUSTOM
}
