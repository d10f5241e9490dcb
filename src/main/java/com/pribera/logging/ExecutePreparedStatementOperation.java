/*
 * Models one execution of a prepared statement: it keeps bound parameter values by position and
 * links itself to the PrepareStatementOperation that supplies its SQL. That link is either passed
 * to the constructor or looked up once through the shared Operations by connection ID and
 * statement handle. The SQL it yields feeds the title, clipboard and toString text. Parameters are
 * written after the superclass state and read back in the same order by the ObjectReader
 * constructor.
 */
package com.pribera.logging;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Operation representing the execution of a prepared statement.
 */
class ExecutePreparedStatementOperation extends StatementExecution {

    /**
     * Positional parameter values; null entries are printed as NULL by toString.
     */
    private ArrayList<String>        _parms = new ArrayList<String>();
    /**
     * Records that a lookup already ran, so a failed search is not repeated on every call.
     */
    private boolean                  _hasLookedForPrepareStatementOperation = false;
    private PrepareStatementOperation _prepareStatementOperation;
    
    @Override
    protected OperationType getOperationType() {
        return OperationType.EXECUTE_PREPARED_STATEMENT;
    }

    ExecutePreparedStatementOperation(Operations operations, long connectionID, long statementHandle, PrepareStatementOperation prepareStatementOperation) {
        super(operations, connectionID, 0L);
        _statementHandle = statementHandle;
        _prepareStatementOperation = prepareStatementOperation;
        // A supplied prepare operation counts as a finished lookup.
        if (_prepareStatementOperation != null) {
            _hasLookedForPrepareStatementOperation = true;
        }
    }
    
    @Override
    protected void serialize(ObjectWriter objectWriter) throws IOException {
        
        super.serialize(objectWriter);
        // Must stay after super.serialize, matching the read order in the ObjectReader
        // constructor.
        objectWriter.writeStringArrayList(_parms);
        
    }
    
    ExecutePreparedStatementOperation(ObjectReader objectReader) throws IOException {

        super(objectReader);
        // The prepare link is not restored here and the lookup flag stays false, so
        // getPrepareStatementOperation searches on its first call.
        _parms = objectReader.readStringArrayList();
        
    }
    
    void setParameter(int parameterIndex, String value) {
        // Pads with nulls so indexes may arrive in any order; setting index 2 on an empty list
        // gives [null, null, value].
        while (parameterIndex >= _parms.size()) {
            _parms.add(null);
        }
        _parms.set(parameterIndex, value);
    }
    
    ArrayList<String> getParameters() {
        // Returns the live list, so caller changes alter this operation's parameters.
        return _parms;
    }
    
    PrepareStatementOperation getPrepareStatementOperation() {
        
        if (_prepareStatementOperation == null) {
            if (_hasLookedForPrepareStatementOperation) {
                // We've already looked. No point in retrying
                return null;
            } else {
                // Set before searching, so a miss sticks: later calls return null without
                // searching, even if a matching prepare appears afterwards.
                _hasLookedForPrepareStatementOperation = true;
                if (_connectionID != -1) {   // If -1 we don't have a connection anyway
                    Operation candidateOperation = _operations.getLastOperationForStatementHandle(_connectionID, _statementHandle);
                    // Only a PrepareStatementOperation is accepted; any other last operation on
                    // the handle leaves the link null.
                    if (candidateOperation != null
                    && candidateOperation instanceof PrepareStatementOperation) {
                        _prepareStatementOperation = (PrepareStatementOperation)candidateOperation;
                    }
                }
            }
        }
        
        return _prepareStatementOperation;
    }
    
    String getSQL() {
		
    	String result = null; // Not found yet
    	PrepareStatementOperation prepareOperation = getPrepareStatementOperation();
    	if (prepareOperation != null) {
    		result = prepareOperation.getSQL();
    	}
    	
		return result;
	}
    
    @Override
    String getTitleText() {
        String SQL;
        
        // Find the prepare operation for this statement handle if not known yet
        if (_prepareStatementOperation == null) {
            // The return value is unused; the call fills _prepareStatementOperation as a side
            // effect.
            getPrepareStatementOperation();    // Looks backwards for most recent operation
        }
        
        if (_prepareStatementOperation != null) {
            SQL = OperationRenderer.formatSQLForTitle(_prepareStatementOperation.getSQL());
        } else {
            SQL = _bundle.get("UNKNOWN_VALUE");
        }

        return _bundle.get("EXECUTE_PREPARED_STATEMENT_OPERATION_TITLE", SQL);
    }
    
    @Override
    String getName() {
        return _bundle.get("EXECUTE_PREPARED_STATEMENT_OPERATION_NAME");
    }
    
    @Override
    public String toString() {
        
        StringBuilder toStringBuffer = new StringBuilder();
        
        toStringBuffer.append("Execute Prepared Statement: ");
        toStringBuffer.append(super.getToStringText());
        toStringBuffer.append("\n  statementHandle=");
        toStringBuffer.append(_statementHandle);
        if (_connectionID != -1) {   // If -1 we don't have a connection anyway
            // Searches again on every call instead of using the cached link, so the SQL shown
            // follows the current last operation for the handle.
            Operation candidateOperation = _operations.getLastOperationForStatementHandle(_connectionID, _statementHandle);
            if (candidateOperation != null
            && candidateOperation instanceof PrepareStatementOperation) {
                toStringBuffer.append("\n  SQL: ");
                toStringBuffer.append(ExecuteStatementOperation.formatSQL(((PrepareStatementOperation)candidateOperation).getSQL()));
            }
        }
        toStringBuffer.append("\n  Parms: ");
        for (int parmNumber = 0; parmNumber < _parms.size(); parmNumber++) {
            if (parmNumber > 0) {
                toStringBuffer.append(',');
            }
            if (_parms.get(parmNumber) == null) {
                toStringBuffer.append("NULL");
            } else {
                toStringBuffer.append(_parms.get(parmNumber));
            }
        }
        
        return toStringBuffer.toString();
        
    }
    
    @Override
    String getClipboardText() {
        String result = getSQL();
        // Null means no prepare operation could be linked.
        if (result == null) {
            // No associated prepare operation was found
            result = super.getClipboardText();  // Fall back to default if we don't have sql
        }
        return result;
    }

}
