/*
 * Stand-in for the query tool host's preference type (the host program is not in the tree).
 */
package sybase.isql;

/**
 * A named plug-in preference; the permanent value ignores a value set for one connection only.
 */
public interface ISQLPreference
{
    String getName();

    String getValue();

    String getPermanentValue();

    boolean isLocked();
}
