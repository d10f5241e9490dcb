package welredex.ml.design.mapping;

/**
 * Which row wins a detected conflict: the consolidated one, the uploaded one, the later one by timestamp, or a custom script decides.
 */
public enum ConflictResolution
{
    /**
     * A new SyncSettings starts at CONSOLIDATED.
     */
    CONSOLIDATED, REMOTE, TIMESTAMP, CUSTOM
}
