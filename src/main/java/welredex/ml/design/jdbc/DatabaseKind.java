package welredex.ml.design.jdbc;

/**
 * Kinds of database a schema or deployment can be for.
 */
public enum DatabaseKind
{
    /** the server's own database as a remote database */
    ASA,
    /** the server's own database as a consolidated database */
    SA,
    DB2,
    IQ,
    MYS,
    /** the small device database as a remote database */
    UL
}
