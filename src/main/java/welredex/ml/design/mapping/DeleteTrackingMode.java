package welredex.ml.design.mapping;

/**
 * How deleted consolidated rows are remembered for download: in a shadow table, or by a column that marks rows as deleted.
 */
public enum DeleteTrackingMode
{
    /**
     * SHADOW reads the table named with the "_delete" suffix; LOGICAL reads the table itself.
     */
    SHADOW, LOGICAL
}
