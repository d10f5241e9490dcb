/*
 * Declares what a result-set table needs from its host: a way to run SQL, to refetch row values,
 * and to run callbacks, plus a check on whether a table may be edited. It also declares the UI
 * hooks the host can use to report an SQL error or an unexpected row count, and these hooks answer
 * with a NextAction.
 */
package com.sybase.resultSetTable;

import java.sql.SQLException;

public interface ResultSetTableClient {
    public void setUI(UI ui);

    public UI getUI();

    public enum Operation {
        NONE,
        INSERT,
        UPDATE,
        DELETE,
        MULTIPLE_DELETE,
        REFETCH_AFTER_INSERT,
        REFETCH_AFTER_UPDATE,
        REFETCH_LONG_VALUE,
        SUBSEQUENT_MULTIPLE_DELETE,
    }

    public enum NextAction {
        RETRY,
        COMPLETE,
        CANCEL,
        CANCEL_ALL,
    }

    public interface UI {

        /**
         * The answer is a NextAction for the given Operation, so one handler can serve inserts,
         * updates, deletes and refetches alike.
         */
        public NextAction
            handleSQLException(Operation operation, SQLException e);

        public NextAction
            warnMultipleRowsAffected(Operation operation,
                                      int rowCount);

        public void warnNoRowsAffected(Operation operation);
        public void warnDataNotRefetched(Operation operation);
    }

    public interface RefetchCallback {
        public void processRefetchedRowData(Object fetchedValues[]);
    }


    public NextAction executeSQL(ResultSetTable table,
                                 Operation operation,
                                 String sql,
                                 Object[] params,
                                 int[] paramTypes);

    /**
     * Unlike executeSQL, this returns a boolean and passes the fetched row values to
     * refetchCallback instead of returning them.
     */
    public boolean executeRefetchSQL(ResultSetTable table,
                                     Operation operation,
                                     String sql,
                                     Object[] params,
                                     int[] paramTypes,
                                     RefetchCallback refetchCallback);
    public void executeCallback(ResultSetTable table,
                                Runnable callback);

    public boolean isTableEditable(String catalog,
                                   String schema,
                                   String table);

}
