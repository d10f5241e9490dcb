/*
 * Backs a Swing table for editing synchronization table mappings. Each row is an
 * MLTableMappingEditorMapping, and its TableMapping and sync settings are spread across ten
 * columns: status, the consolidated and remote table pair, download options and conflict options.
 * Static lookup tables turn status codes and enum values into icons, tool tips and localized
 * names. A family of static "not applicable reason" checks decides, per row, whether each setting
 * column holds a value. getValueAt and the text getters consult those checks, and getComparable
 * uses the text getters as sort keys. Edits arrive through setValueAt, which writes into the row's
 * TableMapping and fires a row update; sorting reorders the row vector in place with a comparator
 * built on this model.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.SQLAnyUtils;

import welredex.ml.design.mapping.ConflictDetection;
import welredex.ml.design.mapping.ConflictResolution;
import welredex.ml.design.mapping.DownloadDeleteSubset;
import welredex.ml.design.mapping.DownloadSubset;
import welredex.ml.design.mapping.DownloadType;
import welredex.ml.design.mapping.MappingDirection;
import welredex.ml.design.mapping.TableMapping;
import welredex.ml.design.schema.DSchema;
import welredex.ml.design.schema.DTableReference;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

/**
 * Per isCellEditable, only COL_MAPPING_DIRECTION is editable. The other columns are read-only,
 * though setValueAt still has a branch for each of them.
 */
class MLTableMappingEditorTableModel extends AbstractTableModel {
    // column numbers for the table model
    static final int ALL_COLUMN_COUNT  = 10;
    static final int INITIAL_COLUMN_COUNT = 4;
    static final int SUBSET_COLUMN_COUNT  = 3;
    /**
     * The COL_ indices 0 to 9 index COLUMN_NAMES, COLUMN_TOOLTIPS, COLUMN_WIDTHS and
     * COLUMN_ALIGNMENTS. Adding a column means extending all four arrays in the same order and
     * raising ALL_COLUMN_COUNT, which getColumnCount returns.
     */
    static final int COL_STATUS           = 0;
    static final int COL_CONSOLIDATED_TABLE = 1; 
    static final int COL_MAPPING_DIRECTION  = 2; 
    static final int COL_REMOTE_TABLE       = 3; 
    static final int COL_DOWNLOAD_TYPE       = 4; 
    static final int COL_DOWNLOAD_DELETES    = 5; 
    static final int COL_DOWNLOAD_SUBSET     = 6; 
    static final int COL_DOWNLOAD_DELETE_SUBSET = 7; 
    static final int COL_CONFLICT_DETECTION     = 8; 
    static final int COL_CONFLICT_RESOLUTION    = 9; 
    
    /**
     * Resolved once through Support.getString when the class initializes, so header text is fixed
     * for the life of the class.
     */
    static final String[] COLUMN_NAMES = {Support.getString("TBLH_STATUS_ABRV"),
                                          Support.getString("TBLH_CONSOLIDATED_TABLE"),
                                          Support.getString("TBLH_MAPPING_DIRECTION"),
                                          Support.getString("TBLH_REMOTE_TABLE"),
                                          Support.getString("TBLH_DOWNLOAD_TYPE"),
                                          Support.getString("TBLH_DOWNLOAD_DELETES"),
                                          Support.getString("TBLH_DOWNLOAD_SUBSET"),
                                          Support.getString("TBLH_DOWNLOAD_DELETE_SUBSET"),
                                          Support.getString("TBLH_CONFLICT_DETECTION"),
                                          Support.getString("TBLH_CONFLICT_RESOLUTION")};
    static final String[] COLUMN_TOOLTIPS = {Support.getString("TBLH_STATUS_TTIP"),
                                             Support.getString("TBLH_CONSOLIDATED_TABLE_TTIP"),
                                             Support.getString("TBLH_MAPPING_DIRECTION_TTIP"),
                                             Support.getString("TBLH_REMOTE_TABLE_TTIP"),
                                             Support.getString("TBLH_DOWNLOAD_TYPE_TTIP"),
                                             Support.getString("TBLH_DOWNLOAD_DELETES_TTIP"),
                                             Support.getString("TBLH_DOWNLOAD_SUBSET_TTIP"),
                                             Support.getString("TBLH_DOWNLOAD_DELETE_SUBSET_TTIP"),
                                             Support.getString("TBLH_CONFLICT_DETECTION_TTIP"),
                                             Support.getString("TBLH_CONFLICT_RESOLUTION_TTIP")};
    /**
     * One width per column in column order; index 7, the download delete subset column, is the
     * widest at 130.
     */
    static final int[] COLUMN_WIDTHS = {40, 100, 100, 100, 90, 100, 100, 130, 100, 100};
    static final int[] COLUMN_ALIGNMENTS = {SwingConstants.CENTER, 
                                            SwingConstants.LEFT, 
                                            SwingConstants.CENTER, 
                                            SwingConstants.LEFT, 
                                            SwingConstants.LEFT, 
                                            SwingConstants.CENTER, 
                                            SwingConstants.LEFT, 
                                            SwingConstants.LEFT, 
                                            SwingConstants.LEFT,
                                            SwingConstants.LEFT};
    
    /**
     * Maps the integer returned by TableMapping.getStatus to an icon. Keys run from -1 to 3; any
     * other status makes getStatusIcon(int) return null, since LinkedHashMap.get yields null for
     * an absent key.
     */
    static final LinkedHashMap<Integer,ImageIcon> STATUS_ICONS=new LinkedHashMap<Integer,ImageIcon>();
    static {
        STATUS_ICONS.put(-1, MLPluginImageConstants.ICON_QUESTION);
        STATUS_ICONS.put(0, MLPluginImageConstants.ICON_NONE);
        STATUS_ICONS.put(1, MLPluginImageConstants.ICON_INFO);
        STATUS_ICONS.put(2, MLPluginImageConstants.ICON_WARNING);
        STATUS_ICONS.put(3, MLPluginImageConstants.ICON_ERROR);
    }
    
    /**
     * Status 0 maps to a null tool tip, so it shows none, the same result as a code outside -1..3.
     */
    static final LinkedHashMap<Integer,String> STATUS_TOOLTIPS = new LinkedHashMap<Integer, String>();
    static {
        STATUS_TOOLTIPS.put(-1, Support.getString("TBLT_STATUS_INVALID"));
        STATUS_TOOLTIPS.put(0, null);
        STATUS_TOOLTIPS.put(1, Support.getString("TBLT_STATUS_INFO"));
        STATUS_TOOLTIPS.put(2, Support.getString("TBLT_STATUS_WARNING"));
        STATUS_TOOLTIPS.put(3, Support.getString("TBLT_STATUS_ERROR"));
    }
    
    /**
     * Insertion order fixes iteration order: null (not synchronized) first, then BOTH, DOWNLOAD,
     * UPLOAD. LinkedHashSet accepts the null element. UPLOAD_VALUE has an icon and tool tip below
     * but is not in this set.
     */
    static final LinkedHashSet<MappingDirection> MAPPING_DIRECTIONS=new LinkedHashSet<MappingDirection>();
    static {
        MAPPING_DIRECTIONS.add(null);
        MAPPING_DIRECTIONS.add(MappingDirection.BOTH);
        MAPPING_DIRECTIONS.add(MappingDirection.DOWNLOAD);
        MAPPING_DIRECTIONS.add(MappingDirection.UPLOAD);
    }
    
    /**
     * LinkedHashMap permits the null key, so unsynchronized rows, which the mapping overloads
     * reduce to a null direction, still find an icon here.
     */
    static final LinkedHashMap<MappingDirection,ImageIcon> MAPPING_DIRECTION_ICONS=new LinkedHashMap<MappingDirection,ImageIcon>();
    static {
        MAPPING_DIRECTION_ICONS.put(null, MLPluginImageConstants.ICON_SYNCDIS);
        MAPPING_DIRECTION_ICONS.put(MappingDirection.BOTH, MLPluginImageConstants.ICON_BIDIRECTIONAL);
        MAPPING_DIRECTION_ICONS.put(MappingDirection.DOWNLOAD, MLPluginImageConstants.ICON_DOWNLOAD_ONLY);
        MAPPING_DIRECTION_ICONS.put(MappingDirection.UPLOAD, MLPluginImageConstants.ICON_UPLOAD_ONLY);
        MAPPING_DIRECTION_ICONS.put(MappingDirection.UPLOAD_VALUE, MLPluginImageConstants.ICON_UPLOAD_VALUE);
    }
    
    static final LinkedHashMap<MappingDirection,String> MAPPING_DIRECTION_TOOLTIPS=new LinkedHashMap<MappingDirection,String>();
    static {
        MAPPING_DIRECTION_TOOLTIPS.put(null, Support.getString("TBLT_NOT_SYNCHRONIZED"));
        MAPPING_DIRECTION_TOOLTIPS.put(MappingDirection.BOTH, Support.getString("TBLT_BIDIRECTIONAL"));
        MAPPING_DIRECTION_TOOLTIPS.put(MappingDirection.DOWNLOAD, Support.getString("TBLT_DOWNLOAD_ONLY"));
        MAPPING_DIRECTION_TOOLTIPS.put(MappingDirection.UPLOAD, Support.getString("TBLT_UPLOAD_ONLY"));
        MAPPING_DIRECTION_TOOLTIPS.put(MappingDirection.UPLOAD_VALUE, Support.getString("TBLT_UPLOAD_VALUE"));
    }
    
    // define download type strings
    static final LinkedHashMap<DownloadType,String> DOWNLOAD_TYPE_NAMES=new LinkedHashMap<DownloadType,String>();
    static {
        // Only these three download types have names; getDownloadTypeText returns null for any
        // type missing from this map.
        DOWNLOAD_TYPE_NAMES.put(DownloadType.TIMESTAMP, Support.getString("TBLC_TIMESTAMP"));
        DOWNLOAD_TYPE_NAMES.put(DownloadType.SNAPSHOT, Support.getString("TBLC_SNAPSHOT"));
        DOWNLOAD_TYPE_NAMES.put(DownloadType.CUSTOM, Support.getString("TBLC_CUSTOM"));
    }
    
    static final LinkedHashMap<DownloadSubset,String> DOWNLOAD_SUBSET_NAMES=new LinkedHashMap<DownloadSubset,String>();
    static {
        DOWNLOAD_SUBSET_NAMES.put(DownloadSubset.NONE, Support.getString("TBLC_NONE"));
        DOWNLOAD_SUBSET_NAMES.put(DownloadSubset.USER, Support.getString("TBLC_USER"));
        DOWNLOAD_SUBSET_NAMES.put(DownloadSubset.REMOTE, Support.getString("TBLC_REMOTE"));
        DOWNLOAD_SUBSET_NAMES.put(DownloadSubset.CUSTOM, Support.getString("TBLC_CUSTOM"));
    }
    
    static final LinkedHashMap<DownloadDeleteSubset,String> DOWNLOAD_DELETE_SUBSET_NAMES=new LinkedHashMap<DownloadDeleteSubset,String>();
    static {
        // NONE is shown with the "all" label and SAME with the "downloaded" label, so the display
        // text differs from the enum names.
        DOWNLOAD_DELETE_SUBSET_NAMES.put(DownloadDeleteSubset.NONE, Support.getString("TBLC_ALL"));
        DOWNLOAD_DELETE_SUBSET_NAMES.put(DownloadDeleteSubset.SAME, Support.getString("TBLC_DOWNLOADED"));
        DOWNLOAD_DELETE_SUBSET_NAMES.put(DownloadDeleteSubset.CUSTOM, Support.getString("TBLC_CUSTOM"));
    }
    
    static final LinkedHashMap<ConflictDetection,String> CONFLICT_DETECTION_NAMES=new LinkedHashMap<ConflictDetection,String>();
    static {
        CONFLICT_DETECTION_NAMES.put(ConflictDetection.NONE, Support.getString("TBLC_NONE"));
        CONFLICT_DETECTION_NAMES.put(ConflictDetection.ROW_BASED, Support.getString("TBLC_ROW_BASED"));
        CONFLICT_DETECTION_NAMES.put(ConflictDetection.COLUMN_BASED, Support.getString("TBLC_COLUMN_BASED"));
    }
    
    static final LinkedHashMap<ConflictResolution,String> CONFLICT_RESOLUTION_NAMES=new LinkedHashMap<ConflictResolution,String>();
    static {
        // CONSOLIDATED shows the first-in-wins label and REMOTE the last-in-wins label; sorting
        // uses these labels, not enum order.
        CONFLICT_RESOLUTION_NAMES.put(ConflictResolution.CONSOLIDATED, Support.getString("TBLC_FIRST_IN_WINS"));
        CONFLICT_RESOLUTION_NAMES.put(ConflictResolution.REMOTE, Support.getString("TBLC_LAST_IN_WINS"));
        CONFLICT_RESOLUTION_NAMES.put(ConflictResolution.TIMESTAMP, Support.getString("TBLC_LATEST_WINS"));
        CONFLICT_RESOLUTION_NAMES.put(ConflictResolution.CUSTOM, Support.getString("TBLC_CUSTOM"));
    }
    
    // instance member variables    
    private MLTableMappingEditorComparator _comparator=new MLTableMappingEditorComparator(this);
    /**
     * Sort state read back through getSortColumn and isAscending; it starts ascending on the
     * consolidated table column.
     */
    private int _sortColumn=COL_CONSOLIDATED_TABLE;
    private boolean _isAscending=true;
    /**
     * Stays -1 until the first setValueAt call, which records its column even when nothing
     * changes.
     */
    private int _userEditedColumn=-1;
    private MLTableMappingEditor _mappingEditor;
    /**
     * The caller's vector, kept by reference from setDataVector and sorted in place. It is null
     * until then and after destroy, and several methods return null, 0 or false in that state.
     */
    private Vector<MLTableMappingEditorMapping> _mappings;
    
    /**
     * Returns null for unsynchronized rows. Otherwise it computes the status against the editor's
     * consolidated and remote schemas and stores it in _statuses. This is the only place in this
     * file that fills the cache, so getStatus(mapping) returns whatever this call last stored for
     * the row.
     */
    static Icon getStatusIcon(MLTableMappingEditorMapping mapping,
                              MLTableMappingEditor          mappingEditor)
    {
        if (!mapping.isSynchronized()) {
            return null;
        } else {
            int status=mapping.getTableMapping().
                getStatus(mappingEditor.getDatabaseSyncModel().getConsolidatedSchema(),
                          mappingEditor.getDatabaseSyncModel().getASARemoteSchema());
            _statuses.put(mapping, status);
            return getStatusIcon(status);
        }
    }
    
    static Icon getStatusIcon(int status) {
        return STATUS_ICONS.get(status);
    }
    
    /**
     * Reads the value cached by getStatusIcon(mapping, editor) and unboxes the Integer on return.
     */
    static int getStatus(MLTableMappingEditorMapping mapping) {
        return _statuses.get(mapping);
    }
    
    /**
     * Unlike getStatusIcon, this gates on isFullyDefined rather than isSynchronized and recomputes
     * the status on each call without touching _statuses.
     */
    static String getStatusToolTip(MLTableMappingEditorMapping mapping,
                                   MLTableMappingEditor          mappingEditor)
    {
        if (!mapping.isFullyDefined()) {
            return null;
        } else {
            return getStatusToolTip(mapping.getTableMapping().
                                    getStatus(mappingEditor.getDatabaseSyncModel().getConsolidatedSchema(),
                                              mappingEditor.getDatabaseSyncModel().getASARemoteSchema()));
        }
    }
    
    static String getStatusToolTip(int status) {
        return STATUS_TOOLTIPS.get(status);
    }
    
    static Icon getMappingDirectionIcon(MLTableMappingEditorMapping mapping) {
        // Unsynchronized rows are treated as the null direction, which has its own icon in
        // MAPPING_DIRECTION_ICONS.
        MappingDirection direction=mapping.isSynchronized()?mapping.getTableMapping().getDirection():null;
        return getMappingDirectionIcon(direction);
    }
    
    static Icon getMappingDirectionIcon(MappingDirection direction) {
        return MAPPING_DIRECTION_ICONS.get(direction);
    }
    
    /**
     * Uses the same null fallback as the icon, which gives the not-synchronized tool tip.
     */
    static String getMappingDirectionToolTip(MLTableMappingEditorMapping mapping) {
        MappingDirection direction=mapping.isSynchronized()?mapping.getTableMapping().getDirection():null;
        return getMappingDirectionToolTip(direction);
    }
    
    static String getMappingDirectionToolTip(MappingDirection direction) {
        return MAPPING_DIRECTION_TOOLTIPS.get(direction);
    }
    
    /**
     * Each is...Applicable check is derived from its reason method, so the yes/no answer and the
     * shown explanation cannot disagree.
     */
    static boolean isDownloadTypeApplicable(MLTableMappingEditorMapping mapping) {
        return downloadTypeNotApplicableReason(mapping)==null;
    }
    
    /**
     * A null result means the download type column applies. A row that is not fully defined is
     * rejected before getDirection is called; after that, a direction whose isDownload is false
     * rejects the row.
     */
    static String downloadTypeNotApplicableReason(MLTableMappingEditorMapping mapping) {
        String reason=null;
        if (!mapping.isFullyDefined()) {
            reason=Support.getString("MAPPINGEDIT_SENT_MAPPING_NOT_DEFINED");
        } else if (!mapping.getTableMapping().getDirection().isDownload()) {
            reason=Support.getString("MAPPINGEDIT_SENT_TABLE_NOT_DOWNLOADED");
        }
        return reason;
    }
    
    /**
     * The text getters share one pattern: null when the column does not apply, otherwise the
     * localized name of the current setting. getComparable uses them as sort keys, so rows sort by
     * label text rather than by enum order.
     */
    static String getDownloadTypeText(MLTableMappingEditorMapping mapping) {
        String result=null;
        if (isDownloadTypeApplicable(mapping)) {
            DownloadType downloadType=mapping.getTableMapping().getSyncSettings().getDownloadType();
            result=DOWNLOAD_TYPE_NAMES.get(downloadType);
        }
        return result;
    }
    
    static boolean isDownloadDeletesApplicable(MLTableMappingEditorMapping mapping) {
        return downloadDeletesNotApplicableReason(mapping)==null;
    }
    
    /**
     * Starts from the download type reason, so every row rejected there is rejected here with that
     * message. Only after that does a CUSTOM download type add its own reason.
     */
    static String downloadDeletesNotApplicableReason(MLTableMappingEditorMapping mapping) {
        String reason=downloadTypeNotApplicableReason(mapping);
        if (reason==null && mapping.getTableMapping().getSyncSettings().getDownloadType().equals(DownloadType.CUSTOM)) {
            reason=Support.getString("MAPPINGEDIT_SENT_IMPLEMENT_DNLD_DELETE_CURSOR");
        }
        return reason;
    }
    
    /**
     * Returns false, not null, when download deletes do not apply, so getComparable sorts such
     * rows as unchecked. getValueAt returns null for the same cell.
     */
    static Boolean getDownloadDeletesValue(MLTableMappingEditorMapping mapping) {
        Boolean result=false;
        if (isDownloadDeletesApplicable(mapping)) {
            result=mapping.getTableMapping().getSyncSettings().getDownloadDeletes();
        }
        return result;
    }
    
    static String getDownloadDeletesToolTip(MLTableMappingEditorMapping mapping) {
        String result=null;
        if (isDownloadDeletesApplicable(mapping)) {
            // Picks the checked or unchecked tool tip key from the current download-deletes flag.
            result=Support.getString(mapping.getTableMapping().getSyncSettings().getDownloadDeletes()?
                                     "TBLT_DOWNLOAD_DELETES_CHECKED":
                                     "TBLT_DOWNLOAD_DELETES_UNCHECKED");
        }
        return result;
    }
    
    static boolean isDownloadSubsetApplicable(MLTableMappingEditorMapping mapping) {
        return downloadSubsetNotApplicableReason(mapping)==null;
    }
    
    /**
     * Same structure as downloadDeletesNotApplicableReason, but with its own message for a CUSTOM
     * download type.
     */
    static String downloadSubsetNotApplicableReason(MLTableMappingEditorMapping mapping) {
        String reason=downloadTypeNotApplicableReason(mapping);
        if (reason==null && mapping.getTableMapping().getSyncSettings().getDownloadType().equals(DownloadType.CUSTOM)) {
            reason=Support.getString("MAPPINGEDIT_SENT_IMPLEMENT_SUBSET_LOGIC_IN_CURSOR");
        }
        return reason;
    }
    
    static boolean isDownloadDeleteSubsetApplicable(MLTableMappingEditorMapping mapping) {
        return downloadDeleteSubsetNotApplicableReason(mapping)==null;
    }
    
    /**
     * Checks run in a fixed order, and the first failure supplies the message: CUSTOM type, then
     * anything downloadSubsetNotApplicableReason rejects, then subset NONE, then a non-TIMESTAMP
     * type, then deletes not downloaded. For example, a fully defined downloading row with
     * TIMESTAMP type, USER subset and deletes off passes the first four checks and stops at the
     * deletes message.
     */
    static String downloadDeleteSubsetNotApplicableReason(MLTableMappingEditorMapping mapping) {
        String reason=null;
        if (mapping.getTableMapping().getSyncSettings().getDownloadType().equals(DownloadType.CUSTOM)) {
            reason=Support.getString("MAPPINGEDIT_SENT_IMPLEMENT_DEL_SUBSET_LOGIC_IN_CURSOR");
        }
        // Reached only when the CUSTOM check found nothing, so for a CUSTOM row its message wins
        // over the one downloadSubsetNotApplicableReason would give.
        if (reason==null) {
            reason=downloadSubsetNotApplicableReason(mapping);
            if (reason==null) {
                if (mapping.getTableMapping().getSyncSettings().getDownloadSubset()==
                    DownloadSubset.NONE)
                {
                    reason=Support.getString("MAPPINGEDIT_SENT_SUBSET_STRATEGY_IS_NONE");
                } else if (mapping.getTableMapping().getSyncSettings().getDownloadType()!=
                           DownloadType.TIMESTAMP)
                {
                    // CUSTOM was already rejected, so of the named download types this branch
                    // catches SNAPSHOT.
                    reason=Support.getString("MAPPINGEDIT_SENT_DNLD_STRATEGY_NOT_TIMESTAMP");
                } else if (!mapping.getTableMapping().getSyncSettings().getDownloadDeletes()) {
                    reason=Support.getString("MAPPINGEDIT_SENT_DELS_NOT_DOWNLOADED");
                }
            }
        }
        return reason;
    }
    
    static String getDownloadSubsetText(MLTableMappingEditorMapping mapping) {
        String result=null;
        if (isDownloadSubsetApplicable(mapping)) {
            DownloadSubset downloadSubset=mapping.getTableMapping().getSyncSettings().getDownloadSubset();
            result=DOWNLOAD_SUBSET_NAMES.get(downloadSubset);
        }
        return result;
    }
    
    static String getDownloadDeleteSubsetText(MLTableMappingEditorMapping mapping) {
        String result=null;
        if (isDownloadDeleteSubsetApplicable(mapping)) {
            DownloadDeleteSubset downloadDeleteSubset=
                mapping.getTableMapping().getSyncSettings().getDownloadDeleteSubset();
            result=DOWNLOAD_DELETE_SUBSET_NAMES.get(downloadDeleteSubset);
        }
        return result;
    }
    
    static boolean isConflictDetectionApplicable(MLTableMappingEditorMapping mapping) {
        return conflictDetectionNotApplicableReason(mapping)==null;
    }
    
    /**
     * Mirrors the download check on the upload side. Rows that are not fully defined, or whose
     * direction's isUpload is false, have no conflict settings.
     */
    static String conflictDetectionNotApplicableReason(MLTableMappingEditorMapping mapping) {
        String reason=null;
        if (!mapping.isFullyDefined()) {
            reason=Support.getString("MAPPINGEDIT_SENT_MAPPING_NOT_DEFINED");
        } else if (!mapping.getTableMapping().getDirection().isUpload()) {
            reason=Support.getString("MAPPINGEDIT_SENT_TABLE_NOT_UPLOADED");
        }
        return reason;
    }
    
    static String getConflictDetectionText(MLTableMappingEditorMapping mapping) {
        String result=null;
        if (isConflictDetectionApplicable(mapping)) {
            ConflictDetection conflictDetection=
                mapping.getTableMapping().getSyncSettings().getConflictDetection();
            result=CONFLICT_DETECTION_NAMES.get(conflictDetection);
        }
        return result;
    }
    
    /**
     * Needs conflict detection to apply and to be something other than NONE. For example, an
     * uploading row with ROW_BASED detection shows a resolution, while the same row with NONE
     * leaves the column null. Unlike the other columns, this one has no reason-text method.
     */
    static boolean isConflictResolutionApplicable(MLTableMappingEditorMapping mapping) {
        return (isConflictDetectionApplicable(mapping) &&
                !mapping.getTableMapping().getSyncSettings().getConflictDetection().
                equals(ConflictDetection.NONE));
    }
    
    static String getConflictResolutionText(MLTableMappingEditorMapping mapping) {
        String result=null;
        if (isConflictResolutionApplicable(mapping)) {
            ConflictResolution conflictResolution=
                mapping.getTableMapping().getSyncSettings().getConflictResolution();
            result=CONFLICT_RESOLUTION_NAMES.get(conflictResolution);
        }
        return result;
    }
    
    /**
     * The editor supplies the DatabaseSyncModel whose consolidated and remote schemas are used for
     * status computation and remote-table edits.
     */
    MLTableMappingEditorTableModel(MLTableMappingEditor mappingEditor) {
        _mappingEditor=mappingEditor;
    }
    
    /**
     * After this, _sortDataVector skips sorting for lack of a comparator. getRow and getValueAt
     * return null and getRowCount returns 0 until setDataVector is called again.
     */
    void destroy() {
        _comparator=null;
        _mappingEditor=null;
        _mappings=null;
    }
    
    Vector <MLTableMappingEditorMapping> getDataVector() {
        return _mappings;
    }
    
    /**
     * Stores the given vector itself, sorts it in place by the current column and direction, and
     * fires a full data-changed event.
     */
    void setDataVector(Vector<MLTableMappingEditorMapping> mappings) {
        _mappings=mappings;
        _sortDataVector();
    }
    
    /**
     * Guards only the no-data case; an index outside 0..size-1 still makes Vector.get throw.
     */
    MLTableMappingEditorMapping getRow(int index) {
        if (_mappings==null) {
            return null;
        } else {
            return _mappings.get(index);
        }
    }
    
    /**
     * Appends without resorting, so the new row stays last until sort or resort runs; the insert
     * event names only that index.
     */
    void addRow(MLTableMappingEditorMapping mapping) {
        int row=_mappings.size();
        _mappings.add(mapping);
        fireTableRowsInserted(row, row);
    }
    
    /**
     * Later rows shift up by one; the delete event names only the removed index.
     */
    void removeRow(int row) {
        _mappings.remove(row);
        fireTableRowsDeleted(row, row);
    }
    
    int getSortColumn() {
        return _sortColumn;
    }
    
    boolean isAscending() {
        return _isAscending;
    }
    
    int getUserEditedColumn() {
        return _userEditedColumn;
    }
    
    /**
     * Stores the column and direction before sorting, because _sortDataVector takes no arguments
     * and the comparator is built on this model.
     */
    void sort(int column, boolean ascending) {
        _sortColumn=column;
        _isAscending=ascending;
        _sortDataVector();
    }
    
    /**
     * Reapplies the current sort. setValueAt never resorts, so rows whose sort value changed stay
     * put until this or sort is called.
     */
    void resort() {
        _sortDataVector();
    }
    
    /**
     * Gives the sort key for one cell. Status uses the computed status for fully defined rows and
     * 0 otherwise. The table columns use an owner-qualified name string rather than the
     * DTableReference that getValueAt returns. The setting columns reuse the text getters, which
     * give null where the column does not apply, except download deletes, which gives false.
     */
    Comparable getComparable(MLTableMappingEditorMapping mapping, int col) {
        Comparable comparable=null;
        TableMapping tableMapping=mapping.getTableMapping();
        switch (col) {
        case COL_STATUS:
            comparable=
                mapping.isFullyDefined()?
                    tableMapping.getStatus(_mappingEditor.getDatabaseSyncModel().getConsolidatedSchema(),
                                           _mappingEditor.getDatabaseSyncModel().getASARemoteSchema()):
                0;
            break;
        case COL_CONSOLIDATED_TABLE:
            DTableReference source=tableMapping.getConsolidatedTable();
            comparable=SQLAnyUtils.buildNameWithOwner(source.getTableName(), source.getOwnerName());
            break;
        case COL_MAPPING_DIRECTION:
            comparable=mapping.isSynchronized()?tableMapping.getDirection():null;
            break;
        case COL_REMOTE_TABLE:
            // Only fully defined rows get a remote name; other rows keep a null key.
            if (mapping.isFullyDefined()) {
                DTableReference remote=tableMapping.getRemoteTable();
                comparable=SQLAnyUtils.buildNameWithOwner(remote.getTableName(), remote.getOwnerName());
            }
            break;
        case COL_DOWNLOAD_TYPE:
            comparable=getDownloadTypeText(mapping);
            break;
        case COL_DOWNLOAD_DELETES:
            comparable=getDownloadDeletesValue(mapping);
            break;
        case COL_DOWNLOAD_SUBSET:
            comparable=getDownloadSubsetText(mapping);
            break;
        case COL_DOWNLOAD_DELETE_SUBSET:
            comparable=getDownloadDeleteSubsetText(mapping);
            break;
        case COL_CONFLICT_DETECTION:
            comparable=getConflictDetectionText(mapping);
            break;
        case COL_CONFLICT_RESOLUTION:
            comparable=getConflictResolutionText(mapping);
            break;
        }
        return comparable;
    }
    
    /**
     * Returns an editable column related to the given cell, or -1 when there is none or no data.
     * Most columns map to the direction column; the dependent setting columns first test their
     * controlling column. isCellEditable returns false for COL_DOWNLOAD_TYPE and
     * COL_CONFLICT_DETECTION, so those tests currently resolve to COL_MAPPING_DIRECTION.
     */
    int getNeighbouringEditableColumn(int row, int col) {
        if (_mappings==null) {
            return -1;
        }
        MLTableMappingEditorMapping mapping=_mappings.get(row);
        int retval=-1;
        switch (col) {
        case COL_STATUS:
        case COL_CONSOLIDATED_TABLE:
            retval=COL_MAPPING_DIRECTION;
            break;
        case COL_MAPPING_DIRECTION:
            // nowhere to go
            break;
        case COL_REMOTE_TABLE:
            // A synchronized row's remote table cell gets -1 here; hasMenuButton gives that same
            // cell a menu button. An unsynchronized row maps to the direction column.
            retval=mapping.isSynchronized()?-1:COL_MAPPING_DIRECTION;
            break;
        case COL_DOWNLOAD_TYPE:
            retval=COL_MAPPING_DIRECTION;
            break;
        case COL_DOWNLOAD_DELETES:
        case COL_DOWNLOAD_SUBSET:
        case COL_DOWNLOAD_DELETE_SUBSET:
            retval=(isCellEditable(row, COL_DOWNLOAD_TYPE)?
                            COL_DOWNLOAD_TYPE:
                            COL_MAPPING_DIRECTION);
            break;
        case COL_CONFLICT_DETECTION:
            retval=COL_MAPPING_DIRECTION;
            break;
        case COL_CONFLICT_RESOLUTION:
            retval=(isCellEditable(row, COL_CONFLICT_DETECTION)?
                            COL_CONFLICT_DETECTION:
                            COL_MAPPING_DIRECTION);
            break;
        }
        return retval;
    }
    
    /**
     * Only the remote table cell of a synchronized row has a menu button; every other column
     * returns false. Unlike getValueAt, this reads the row without first checking for missing
     * data.
     */
    public boolean hasMenuButton(int row, int col) {
        MLTableMappingEditorMapping mapping=_mappings.get(row);
        switch (col) {
        case COL_STATUS:
        case COL_CONSOLIDATED_TABLE:
        case COL_MAPPING_DIRECTION:
        case COL_DOWNLOAD_TYPE:
        case COL_DOWNLOAD_DELETES:
        case COL_DOWNLOAD_SUBSET:
        case COL_DOWNLOAD_DELETE_SUBSET:
        case COL_CONFLICT_DETECTION:
        case COL_CONFLICT_RESOLUTION:
            return false;
        case COL_REMOTE_TABLE:
            return mapping.isSynchronized();
        }
        return false;
    }
    
    /**
     * COLUMN_NAMES has exactly ten entries, so col must be 0 to 9.
     */
    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    }
    
    /**
     * Zero rows before setDataVector and after destroy.
     */
    public int getRowCount() {
        return _mappings==null?0:_mappings.size();
    }
    
    /**
     * Reports all ten columns whatever the row content.
     */
    public int getColumnCount() {
        return ALL_COLUMN_COUNT;
    }
    
    /**
     * Returns model objects rather than text: a DTableReference for the table columns,
     * MappingDirection and setting enums, a Boolean for deletes and an Integer status. A cell
     * whose setting does not apply is null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (_mappings==null) {
            return null;
        }
        Object retval=null;
        MLTableMappingEditorMapping mapping=_mappings.get(rowIndex);
        TableMapping tableMapping=mapping.getTableMapping();
        switch (columnIndex) {
        case COL_STATUS:
            // Status is computed for synchronized rows and is 0 otherwise; getComparable tests
            // isFullyDefined instead.
            retval=mapping.isSynchronized()?
                        tableMapping.getStatus(_mappingEditor.getDatabaseSyncModel().getConsolidatedSchema(),
                                               _mappingEditor.getDatabaseSyncModel().getASARemoteSchema()):
                           0;
            break;
        case COL_CONSOLIDATED_TABLE:
            retval=tableMapping.getConsolidatedTable();
            break;
        case COL_MAPPING_DIRECTION:
            retval=mapping.isSynchronized()?tableMapping.getDirection():null;
            break;     
        case COL_REMOTE_TABLE:
            // The remote table is shown only for fully defined rows.
            retval=mapping.isFullyDefined()?tableMapping.getRemoteTable():null;
            break;
        case COL_DOWNLOAD_TYPE:
            retval=isDownloadTypeApplicable(mapping)?
                        tableMapping.getSyncSettings().getDownloadType():
                        null;
            break;
        case COL_DOWNLOAD_DELETES:
            retval=isDownloadDeletesApplicable(mapping)?
                        tableMapping.getSyncSettings().getDownloadDeletes():
                        null;
            break;
        case COL_DOWNLOAD_SUBSET:
            retval=isDownloadSubsetApplicable(mapping)?
                            tableMapping.getSyncSettings().getDownloadSubset():
                            null;
            break;
        case COL_DOWNLOAD_DELETE_SUBSET:
            retval=isDownloadDeleteSubsetApplicable(mapping)?
                        tableMapping.getSyncSettings().getDownloadDeleteSubset():
                        null;
            break;
        case COL_CONFLICT_DETECTION:
            retval=isConflictDetectionApplicable(mapping)?
                        tableMapping.getSyncSettings().getConflictDetection():
                        null;
            break;
        case COL_CONFLICT_RESOLUTION:
            retval=isConflictResolutionApplicable(mapping)?
                        tableMapping.getSyncSettings().getConflictResolution():
                            null;
            break;
        }
        return retval;
    }
    
    /**
     * Each branch compares the new value with the current getValueAt result using
     * SQLAnyUtils.equals and writes only when they differ, so re-selecting the same value fires no
     * event. Setting changes also set the TableMapping's revalidate flag. The row is not resorted.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        MLTableMappingEditorMapping mapping=_mappings.get(rowIndex);
        TableMapping tableMapping=mapping.getTableMapping();
        boolean changed=false;
        // Set before the switch, so it records the attempted column even for read-only or
        // unchanged cells.
        _userEditedColumn=columnIndex;
        switch (columnIndex) {
        case COL_STATUS:
        case COL_CONSOLIDATED_TABLE:
            break;
        case COL_MAPPING_DIRECTION:
            MappingDirection direction=(MappingDirection)value;
            // getValueAt returns null for an unsynchronized row, so choosing null there changes
            // nothing.
            if (!SQLAnyUtils.equals(direction, (MappingDirection)getValueAt(rowIndex, columnIndex))) {
                // A null direction unsynchronizes the row and marks it for deletion, but the row
                // stays in the vector.
                if (direction==null) {
                    mapping.setSynchronized(false);
                    mapping.setMarkedForDeletion(true);
                } else {
                    mapping.setSynchronized(true);
                    mapping.setMarkedForDeletion(false);
                    // Runs after setSynchronized(true), because checkIntegrity passes
                    // unsynchronized rows unchecked. If another synchronized row already uses this
                    // remote table, the remote table is cleared so the two rows do not share it.
                    if (!checkIntegrity(rowIndex)) {
                        tableMapping.setRemoteTable(null);
                    }
                    // Applied whether or not the remote table was just cleared.
                    tableMapping.propagateDirection(direction);
                }
                changed=true;
            }
            break;
        case COL_REMOTE_TABLE:
            DTableReference remote=(DTableReference)value;
            // A null choice is ignored, so this column cannot clear a remote table. getValueAt
            // returns null for a row that is not fully defined, so any non-null choice counts as a
            // change there.
            if (!SQLAnyUtils.equals(remote, (DTableReference)getValueAt(rowIndex, columnIndex)) &&
                remote!=null)
            {
                DSchema consolidatedSchema=_mappingEditor.getDatabaseSyncModel().getConsolidatedSchema();
                DSchema asaRemoteSchema=_mappingEditor.getDatabaseSyncModel().getASARemoteSchema();
                // Builds a new TableMapping from the schema tables found for the consolidated
                // reference and the chosen remote reference. The old mapping is passed as the
                // third argument only when it is enabled.
                TableMapping newTableMapping=
                    TableMapping.guessNewMapping(consolidatedSchema.findTable(tableMapping.
                                                                                getConsolidatedTable()),
                                                 asaRemoteSchema.findTable(remote),
                                                 tableMapping.isEnabled()?tableMapping:null);
                // The existing sync settings and enabled flag are set on the new mapping, so
                // download and conflict choices carry over to the new remote table.
                newTableMapping.setSyncSettings(tableMapping.getSyncSettings());
                newTableMapping.setEnabled(tableMapping.isEnabled());
                // The row now holds the new TableMapping, while the local tableMapping still
                // refers to the old one.
                mapping.setTableMapping(newTableMapping);
                changed=true;
            }
            break;
        case COL_DOWNLOAD_TYPE:
            DownloadType downloadType=(DownloadType)value;
            if (!SQLAnyUtils.equals(downloadType, (DownloadType)getValueAt(rowIndex, columnIndex))) {
                // Changing the type can change which dependent columns apply, for example CUSTOM
                // blanks the deletes and subset columns.
                tableMapping.getSyncSettings().setDownloadType(downloadType);
                tableMapping.setRevalidate(true);
                changed=true;
            }
            break;
        case COL_DOWNLOAD_DELETES:
            Boolean downloadDeletes=(Boolean)value;
            if (!SQLAnyUtils.equals(downloadDeletes, (Boolean)getValueAt(rowIndex, columnIndex))) {
                tableMapping.getSyncSettings().setDownloadDeletes(downloadDeletes);
                tableMapping.setRevalidate(true);
                changed=true;
            }
            break;
        case COL_DOWNLOAD_SUBSET:
            DownloadSubset downloadSubset=(DownloadSubset)value;
            if (!SQLAnyUtils.equals(downloadSubset, (DownloadSubset)getValueAt(rowIndex, columnIndex))) {
                tableMapping.getSyncSettings().setDownloadSubset(downloadSubset);
                tableMapping.setRevalidate(true);
                changed=true;
            }
            break;
        case COL_DOWNLOAD_DELETE_SUBSET:
            DownloadDeleteSubset downloadDeleteSubset=(DownloadDeleteSubset)value;
            if (!SQLAnyUtils.equals(downloadDeleteSubset,
                                    (DownloadDeleteSubset)getValueAt(rowIndex, columnIndex)))
            {
                tableMapping.getSyncSettings().setDownloadDeleteSubset(downloadDeleteSubset);
                tableMapping.setRevalidate(true);
                changed=true;
            }
            break;
        case COL_CONFLICT_DETECTION:
            ConflictDetection conflictDetection=(ConflictDetection)value;
            if (!SQLAnyUtils.equals(conflictDetection,
                                    (ConflictDetection)getValueAt(rowIndex, columnIndex)))
            {
                tableMapping.getSyncSettings().setConflictDetection(conflictDetection);
                tableMapping.setRevalidate(true);
                changed=true;
            }
            break;
        case COL_CONFLICT_RESOLUTION:
            ConflictResolution conflictResolution=(ConflictResolution)value;
            if (!SQLAnyUtils.equals(conflictResolution,
                                    (ConflictResolution)getValueAt(rowIndex, columnIndex)))
            {
                tableMapping.getSyncSettings().setConflictResolution(conflictResolution);
                tableMapping.setRevalidate(true);
                changed=true;
            }
            break;
        }
        // A single row-updated event covers the edited cell and any dependent cells that became
        // applicable or not.
        if (changed) {
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }
    
    /**
     * Only the mapping direction column returns true; every other column returns false, and with
     * no data nothing is editable.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (_mappings==null) {
            // no mappings yet
            return false;
        }
        boolean retval=false;
        switch (columnIndex) {
        case COL_STATUS:
        case COL_CONSOLIDATED_TABLE:
            retval=false;
            break;
        case COL_MAPPING_DIRECTION:
            retval=true;
            break;
        case COL_REMOTE_TABLE:
        case COL_DOWNLOAD_TYPE:
        case COL_DOWNLOAD_DELETES:
        case COL_DOWNLOAD_SUBSET:
        case COL_DOWNLOAD_DELETE_SUBSET:
        case COL_CONFLICT_DETECTION:
        case COL_CONFLICT_RESOLUTION:
            retval=false;
            break;
        }
        return retval;
    }
    
    /**
     * Returns false only when this row is synchronized, has a remote table, and another
     * synchronized row has an equal remote table. Example: rows 0 and 2 are both synchronized on
     * the same remote table; checkIntegrity(0) skips index 0 and returns false at index 2.
     * Unsynchronized rows and rows without a remote table pass.
     */
    public boolean checkIntegrity(int row) {
        MLTableMappingEditorMapping mapping=_mappings.get(row);
        if (mapping==null || !mapping.isSynchronized()) {
            return true;
        }
        
        DTableReference remoteTable=mapping.getTableMapping().getRemoteTable();
        if (remoteTable==null) {
            return true;
        }
        
        for (int ii=0; ii<_mappings.size(); ii++) {
            // Skips the row itself so that it is not compared with its own remote table.
            if (ii!=row) {
                MLTableMappingEditorMapping checkMapping=_mappings.get(ii);
                if (checkMapping!=null &&
                    checkMapping.isSynchronized() &&
                    remoteTable.equals(checkMapping.getTableMapping().getRemoteTable()))
                {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Sorting is skipped when there is no data or after destroy, but the data-changed event fires
     * either way, so the table still refreshes.
     */
    private void _sortDataVector() {
        if (_mappings!=null && _comparator!=null) {
            Collections.sort(_mappings, _comparator);
        }
        fireTableDataChanged();
    }
    
    /**
     * Static, so every model instance shares this status cache. Weak keys let an entry drop once
     * its mapping is no longer strongly referenced elsewhere.
     */
    private static WeakHashMap<MLTableMappingEditorMapping,Integer> _statuses=
                                    new WeakHashMap<MLTableMappingEditorMapping, Integer>();
}
