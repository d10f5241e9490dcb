package welredex.ml.design.jdbc;

/**
 * Kinds of database a schema or deployment can be for.
 */
public enum DatabaseKind
{
    /** SQL Anywhere as a remote database */
    ASA,
    /** SQL Anywhere as a consolidated database */
    SA,
    DB2,
    IQ,
    MYS,
    /** UltraLite as a remote database */
    UL
}
