package welredex.ml.design.mapping;

/**
 * How rows are chosen for download: changed since the last download, all rows, or by a custom script.
 */
public enum DownloadType
{
    /**
     * Only TIMESTAMP adds a time condition and allows a delete cursor; CUSTOM adds no subset.
     */
    TIMESTAMP, SNAPSHOT, CUSTOM
}
