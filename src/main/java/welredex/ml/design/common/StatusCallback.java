package welredex.ml.design.common;

/**
 * Receives the progress reports of long model work such as script generation.
 */
public interface StatusCallback
{
    /**
     * StatusReport has no members, so a callback can only count or forward the reports.
     */
    void reportStatus(StatusReport statusReport, Object userData);
}
