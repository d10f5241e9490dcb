package welredex.ml.design.mapping;

/**
 * How conflicts between uploaded and consolidated rows are detected.
 */
public enum ConflictDetection
{
    /**
     * A new SyncSettings starts at ROW_BASED.
     */
    NONE, ROW_BASED, COLUMN_BASED
}
