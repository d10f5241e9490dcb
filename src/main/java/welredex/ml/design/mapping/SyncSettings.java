/*
 * Holds one table mapping's download, delete-tracking and conflict choices as mutable fields that
 * check nothing themselves. TableMapping reads them in _isSettingsComplete, and when a choice
 * lacks a column it needs, getStatus gives STATUS_ERROR. The user and remote download subsets each
 * keep a parallel group of six fields: a join flag, a column used without a join, and a table plus
 * three column references used with one. getDownloadSubset picks which group counts, and that
 * group's join flag picks which of its members must be set. Custom subsets are kept as raw text
 * that nothing here parses.
 */
package welredex.ml.design.mapping;

import welredex.ml.design.schema.DColumnName;
import welredex.ml.design.schema.DColumnReference;
import welredex.ml.design.schema.DTableReference;

/**
 * How one table mapping downloads, deletes and resolves conflicts. A new instance holds the
 * defaults: timestamp-based download of all rows with deletes from a shadow table, and row-based
 * conflict detection where the consolidated row wins.
 */
public class SyncSettings implements java.io.Serializable
{
    /**
     * Only a type other than CUSTOM makes TableMapping check the user or remote subset fields, and
     * only when the table's direction downloads.
     */
    private DownloadType _downloadType = DownloadType.TIMESTAMP;
    private boolean _downloadDeletes = true;
    /**
     * With USER or REMOTE, the matching group of six fields below must be complete or TableMapping
     * reports STATUS_ERROR. For example, on a BOTH mapping of type TIMESTAMP, USER with the join
     * flag false and no non-join column set is incomplete.
     */
    private DownloadSubset _downloadSubset = DownloadSubset.NONE;
    private DownloadDeleteSubset _downloadDeleteSubset = DownloadDeleteSubset.NONE;
    /**
     * NONE here removes the need for a timestamp conflict column, whatever the resolution.
     */
    private ConflictDetection _conflictDetection = ConflictDetection.ROW_BASED;
    /**
     * Example: a new instance on an uploading mapping set to TIMESTAMP still has ROW_BASED
     * detection and a null conflict column below, so _isSettingsComplete is false and getStatus
     * gives STATUS_ERROR until setTimestampConflictColumn is called.
     */
    private ConflictResolution _conflictResolution = ConflictResolution.CONSOLIDATED;
    /**
     * Null until set; it is needed only for TIMESTAMP resolution with detection on an uploading
     * mapping.
     */
    private DColumnReference _timestampConflictColumn;
    private boolean _downloadTimestampFromShadowTable = false;
    private boolean _downloadTimestampUseColumnDefault = true;
    private DeleteTrackingMode _deleteTrackingMode = DeleteTrackingMode.SHADOW;
    /**
     * Both marker strings are stored as given; no setter here rejects null or checks that the two
     * differ.
     */
    private String _deletedValue = "Y";
    private String _nonDeletedValue = "N";
    /**
     * User subset group: when this flag is false, only the non-join column must be set. When it is
     * true, the join table, join column, join left and join right must all be non-null, and the
     * non-join column is not looked at.
     */
    private boolean _userDownloadSubsetJoin = false;
    private DColumnName _userDownloadSubsetNonJoinColumn;
    private DTableReference _userDownloadSubsetJoinTable;
    private DColumnReference _userDownloadSubsetJoinColumn;
    private DColumnReference _userDownloadSubsetJoinLeft;
    private DColumnReference _userDownloadSubsetJoinRight;
    /**
     * Remote subset group, with the same rule as the user group, checked only when the download
     * subset is REMOTE.
     */
    private boolean _remoteDownloadSubsetJoin = false;
    private DColumnName _remoteDownloadSubsetNonJoinColumn;
    private DTableReference _remoteDownloadSubsetJoinTable;
    private DColumnReference _remoteDownloadSubsetJoinColumn;
    private DColumnReference _remoteDownloadSubsetJoinLeft;
    private DColumnReference _remoteDownloadSubsetJoinRight;
    /**
     * Free text for CUSTOM subsets; TableMapping's completeness check does not look at these four,
     * so null text still causes no error there.
     */
    private String _customDownloadSubsetTableList;
    private String _customDownloadSubsetWhereClauses;
    private String _customDownloadDeleteSubsetTableList;
    private String _customDownloadDeleteSubsetWhereClauses;

    /**
     * These column names have defaults and are replaced only through the String setters at the
     * end, each of which wraps the name in a new DColumnName.
     */
    private DColumnName _downloadTimestampColumn = new DColumnName("last_modified");

    private DColumnName _deleteTrackingColumn = new DColumnName("deleted");

    private DColumnName _deleteTimestampColumn = new DColumnName("deleted_time");

    /**
     * Every setter stores its argument unchecked, null included; consistency between fields is
     * judged later by TableMapping, not here.
     */
    public DownloadType getDownloadType() { return _downloadType; }
    public void setDownloadType(DownloadType value) { _downloadType = value; }
    public boolean getDownloadDeletes() { return _downloadDeletes; }
    public void setDownloadDeletes(boolean value) { _downloadDeletes = value; }
    public DownloadSubset getDownloadSubset() { return _downloadSubset; }
    public void setDownloadSubset(DownloadSubset value) { _downloadSubset = value; }
    public DownloadDeleteSubset getDownloadDeleteSubset() { return _downloadDeleteSubset; }
    public void setDownloadDeleteSubset(DownloadDeleteSubset value) { _downloadDeleteSubset = value; }
    public ConflictDetection getConflictDetection() { return _conflictDetection; }
    public void setConflictDetection(ConflictDetection value) { _conflictDetection = value; }
    public ConflictResolution getConflictResolution() { return _conflictResolution; }
    public void setConflictResolution(ConflictResolution value) { _conflictResolution = value; }
    public DColumnReference getTimestampConflictColumn() { return _timestampConflictColumn; }
    public void setTimestampConflictColumn(DColumnReference value) { _timestampConflictColumn = value; }
    public boolean isDownloadTimestampFromShadowTable() { return _downloadTimestampFromShadowTable; }
    public void setDownloadTimestampFromShadowTable(boolean value) { _downloadTimestampFromShadowTable = value; }
    public boolean getDownloadTimestampUseColumnDefault() { return _downloadTimestampUseColumnDefault; }
    public void setDownloadTimestampUseColumnDefault(boolean value) { _downloadTimestampUseColumnDefault = value; }
    public DeleteTrackingMode getDeleteTrackingMode() { return _deleteTrackingMode; }
    public void setDeleteTrackingMode(DeleteTrackingMode value) { _deleteTrackingMode = value; }
    public String getDeletedValue() { return _deletedValue; }
    public void setDeletedValue(String value) { _deletedValue = value; }
    public String getNonDeletedValue() { return _nonDeletedValue; }
    public void setNonDeletedValue(String value) { _nonDeletedValue = value; }
    public boolean isUserDownloadSubsetJoin() { return _userDownloadSubsetJoin; }
    public void setUserDownloadSubsetJoin(boolean value) { _userDownloadSubsetJoin = value; }
    public DColumnName getUserDownloadSubsetNonJoinColumn() { return _userDownloadSubsetNonJoinColumn; }
    public void setUserDownloadSubsetNonJoinColumn(DColumnName value) { _userDownloadSubsetNonJoinColumn = value; }
    public DTableReference getUserDownloadSubsetJoinTable() { return _userDownloadSubsetJoinTable; }
    public void setUserDownloadSubsetJoinTable(DTableReference value) { _userDownloadSubsetJoinTable = value; }
    public DColumnReference getUserDownloadSubsetJoinColumn() { return _userDownloadSubsetJoinColumn; }
    public void setUserDownloadSubsetJoinColumn(DColumnReference value) { _userDownloadSubsetJoinColumn = value; }
    public DColumnReference getUserDownloadSubsetJoinLeft() { return _userDownloadSubsetJoinLeft; }
    public void setUserDownloadSubsetJoinLeft(DColumnReference value) { _userDownloadSubsetJoinLeft = value; }
    public DColumnReference getUserDownloadSubsetJoinRight() { return _userDownloadSubsetJoinRight; }
    public void setUserDownloadSubsetJoinRight(DColumnReference value) { _userDownloadSubsetJoinRight = value; }
    public boolean isRemoteDownloadSubsetJoin() { return _remoteDownloadSubsetJoin; }
    public void setRemoteDownloadSubsetJoin(boolean value) { _remoteDownloadSubsetJoin = value; }
    public DColumnName getRemoteDownloadSubsetNonJoinColumn() { return _remoteDownloadSubsetNonJoinColumn; }
    public void setRemoteDownloadSubsetNonJoinColumn(DColumnName value) { _remoteDownloadSubsetNonJoinColumn = value; }
    public DTableReference getRemoteDownloadSubsetJoinTable() { return _remoteDownloadSubsetJoinTable; }
    public void setRemoteDownloadSubsetJoinTable(DTableReference value) { _remoteDownloadSubsetJoinTable = value; }
    public DColumnReference getRemoteDownloadSubsetJoinColumn() { return _remoteDownloadSubsetJoinColumn; }
    public void setRemoteDownloadSubsetJoinColumn(DColumnReference value) { _remoteDownloadSubsetJoinColumn = value; }
    public DColumnReference getRemoteDownloadSubsetJoinLeft() { return _remoteDownloadSubsetJoinLeft; }
    public void setRemoteDownloadSubsetJoinLeft(DColumnReference value) { _remoteDownloadSubsetJoinLeft = value; }
    public DColumnReference getRemoteDownloadSubsetJoinRight() { return _remoteDownloadSubsetJoinRight; }
    public void setRemoteDownloadSubsetJoinRight(DColumnReference value) { _remoteDownloadSubsetJoinRight = value; }
    public String getCustomDownloadSubsetTableList() { return _customDownloadSubsetTableList; }
    public void setCustomDownloadSubsetTableList(String value) { _customDownloadSubsetTableList = value; }
    public String getCustomDownloadSubsetWhereClauses() { return _customDownloadSubsetWhereClauses; }
    public void setCustomDownloadSubsetWhereClauses(String value) { _customDownloadSubsetWhereClauses = value; }
    public String getCustomDownloadDeleteSubsetTableList() { return _customDownloadDeleteSubsetTableList; }
    public void setCustomDownloadDeleteSubsetTableList(String value) { _customDownloadDeleteSubsetTableList = value; }
    public String getCustomDownloadDeleteSubsetWhereClauses() { return _customDownloadDeleteSubsetWhereClauses; }
    public void setCustomDownloadDeleteSubsetWhereClauses(String value) { _customDownloadDeleteSubsetWhereClauses = value; }
    public DColumnName getDownloadTimestampColumn() { return _downloadTimestampColumn; }
    /**
     * A new DColumnName is made on each call, so an object returned earlier by the getter keeps
     * the old name.
     */
    public void setDownloadTimestampColumn(String name) { _downloadTimestampColumn = new DColumnName(name); }
    public DColumnName getDeleteTrackingColumn() { return _deleteTrackingColumn; }
    public void setDeleteTrackingColumn(String name) { _deleteTrackingColumn = new DColumnName(name); }
    public DColumnName getDeleteTimestampColumn() { return _deleteTimestampColumn; }
    public void setDeleteTimestampColumn(String name) { _deleteTimestampColumn = new DColumnName(name); }
}
