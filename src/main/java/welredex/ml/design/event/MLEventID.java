package welredex.ml.design.event;

/**
 * Events that the synchronization server runs a script for. T_ events are table events.
 */
public enum MLEventID
{
    /** selects the rows to download */
    T_DOWNLOAD_CURSOR,
    /** selects the primary keys of the rows to delete in the remote database */
    T_DOWNLOAD_DELETE_CURSOR
}
