/*
 * Records a client disconnect as an operation, keeping the user and database name that were either
 * passed in or read back from the operations file. serialize writes the base fields, then user,
 * then database, in the same order the reading constructor reads them, so the two must change
 * together. A null user falls back to the base class's user, and a null database becomes the
 * unknown value in the title.
 */
package com.pribera.logging;

import java.io.IOException;

class DisconnectOperation extends Operation
{
	private String _user;
	private String _dbName;

	@Override
	protected OperationType getOperationType()
	{
		return OperationType.DISCONNECT;
	}

	/**
	 * A disconnect takes no time, so it ends when it starts.
	 */
	DisconnectOperation(Operations operations, long startTime, String user, String dbName)
	{
		super(operations, startTime, startTime);
		_user = user;
		_dbName = dbName;
	}

	DisconnectOperation(ObjectReader in) throws IOException
	{
		// The read order must match the write order in serialize, or every later field in the
		// stream is misread.
		super(in);
		_user = in.readString();
		_dbName = in.readString();
	}

	@Override
	protected void serialize(ObjectWriter out) throws IOException
	{
		super.serialize(out);
		out.writeString(_user);
		out.writeString(_dbName);
	}

	@Override
	String getUser()
	{
		// The user recorded at disconnect wins, and only a null one defers to Operation's own
		// getUser.
		return _user != null ? _user : super.getUser();
	}

	@Override
	String getTitleText()
	{
		return _bundle.get("DISCONNECT_OPERATION_TITLE", (_dbName == null ? _bundle.get("UNKNOWN_VALUE") : _dbName));
	}

	@Override
	String getName()
	{
		return _bundle.get("DISCONNECT_OPERATION_NAME");
	}

	@Override
	public String toString()
	{
		return "Disconnect: " + super.getToStringText()
			+ ",\n    user=" + (_user == null ? "(Unknown)" : _user)
			+ ",dbName=" + (_dbName == null ? "(Unknown)" : _dbName);
	}
}
