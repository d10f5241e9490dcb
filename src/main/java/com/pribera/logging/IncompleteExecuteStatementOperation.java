/*
 * Subclass of ExecuteStatementOperation that adds no behavior; both constructors pass their
 * arguments, including an ObjectReader, straight to the superclass.
 */
package com.pribera.logging;

import java.io.IOException;

class IncompleteExecuteStatementOperation extends ExecuteStatementOperation {

	IncompleteExecuteStatementOperation(Operations operations, long time, String enclosingStatementText) {
		super(operations, time, enclosingStatementText);
	}

	IncompleteExecuteStatementOperation(ObjectReader r) throws IOException {
		super(r);
	}

}
